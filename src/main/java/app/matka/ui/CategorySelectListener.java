/*
 * Treats the category_id string as an integer amount on the gamebidstarline screen: it adds the
 * amount to the wallet view's balance, subtracts it from totalAmount and refreshes the wallet
 * view.
 */
package app.matka.ui;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.e.AnmolMatka.gamebidstarline;

import app.matka.ui.adapter.listener.CategoryClickCallback;

import kotlin.jvm.internal.Intrinsics;

public final class CategorySelectListener implements CategoryClickCallback {
    public final gamebidstarline activity;

    @Override
    public void onCategoryClick(View view, String category_id) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(category_id, "category_id");
        // The size is read before anything changes. When exactly one entry remains, the whole bid
        // list view is hidden.
        if (this.activity.bidList.size() == 1) {
            this.activity.getBidListView().setVisibility(View.GONE);
        }
        gamebidstarline screen = this.activity;
        // Both operands are parsed from text, so non-numeric wallet text or a non-numeric id
        // throws NumberFormatException. For example, a wallet of 500 with id 20 gives 520.
        screen.updatedBalance = Integer.parseInt(screen.getWalletView().getText().toString()) + Integer.parseInt(category_id);
        screen = this.activity;
        String value = this.activity.totalAmount;
        Intrinsics.checkNotNull(value);
        // totalAmount must be a non-null numeric string; "100" with id 20 becomes "80".
        screen.totalAmount = String.valueOf(Integer.parseInt(value) - Integer.parseInt(category_id));
        TextView walletView = this.activity.getWalletView();
        String balanceText = String.valueOf(this.activity.updatedBalance);

        walletView.setText(balanceText);
        Log.e("digits  ", "screen  3    " + Integer.parseInt(this.activity.totalAmount) + "      " + this.activity.updatedBalance);
    }

    public CategorySelectListener(gamebidstarline activity) {
        this.activity = activity;
    }
}
