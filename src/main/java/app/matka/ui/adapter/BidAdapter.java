/*
 * Shows the pending bids held in a list that the caller owns. Each entry is a two-string array of
 * digit, then points. A delete reports the row's points string to the CategoryClickCallback, then
 * removes the entry from the shared list and notifies the RecyclerView. The caller therefore sees
 * the points while the row still exists.
 */
package app.matka.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.e.AnmolMatka.R;

import app.matka.ui.adapter.listener.CategoryClickCallback;

import java.util.ArrayList;

/**
 * Lists the bids, each a digit and its points. Delete tells the callback the row's points, then
 * removes the row.
 */
public final class BidAdapter extends RecyclerView.Adapter<BidAdapter.ViewHolder> {
    public final ArrayList<String[]> bids;
    public final CategoryClickCallback callback;

    public BidAdapter(ArrayList<String[]> bids, CategoryClickCallback callback) {
        this.bids = bids;
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bid, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Index 0 is the digit and index 1 the points; an array shorter than two throws here.
        String[] bid = bids.get(position);
        holder.digitText.setText(bid[0]);
        holder.pointsText.setText(bid[1]);
        holder.deleteText.setOnClickListener(view -> {
            // The position is read at click time rather than taken from the bound position,
            // because earlier deletions shift the rows. After row 0 of three is deleted, the old
            // row 2 sits at index 1.
            int index = holder.getAdapterPosition();
            callback.onCategoryClick(view, bids.get(index)[1]);
            // Removing from bids also removes the entry from the caller's list, since both refer
            // to the same ArrayList.
            bids.remove(index);
            notifyItemRemoved(index);
        });
    }

    @Override
    public int getItemCount() {
        return bids.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView digitText, pointsText, deleteText;

        public ViewHolder(View view) {
            super(view);
            digitText = view.findViewById(R.id.tvdigit);
            pointsText = view.findViewById(R.id.tvpoints);
            deleteText = view.findViewById(R.id.tvdelete);
        }
    }
}
