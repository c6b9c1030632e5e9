package app.matka.ui.adapter.listener;

import android.view.View;

/**
 * Told when a row's control is clicked, with the row's value.
 */
public interface CategoryClickCallback {
    void onCategoryClick(View view, String category_id);
}
