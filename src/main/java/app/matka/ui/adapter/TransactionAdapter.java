/*
 * Binds the wallet's TransactionItem list to item_transaction rows, one row per item in list
 * order. Each row copies amount, note and date as strings into its three text views without
 * formatting. The adapter holds the list it is given, so WalletTransactionsCallback can fill that
 * list and set a new adapter over it.
 */
package app.matka.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.e.AnmolMatka.R;

import app.matka.ui.model.TransactionItem;

import java.util.ArrayList;

/**
 * Lists the wallet's transactions: amount, note and date.
 */
public final class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.ViewHolder> {
    public final ArrayList<TransactionItem> transactions;

    public TransactionAdapter(ArrayList<TransactionItem> transactions) {
        this.transactions = transactions;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView adds the row itself while the parent's layout
        // params still apply to it.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transaction, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TransactionItem item = transactions.get(position);
        // The amount is shown as the server's string, with no sign or currency added.
        holder.amountText.setText(item.getAmount());
        holder.noteText.setText(item.getNote());
        holder.dateText.setText(item.getDate());
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView amountText, noteText, dateText;

        public ViewHolder(View view) {
            super(view);
            amountText = view.findViewById(R.id.tvamount);
            noteText = view.findViewById(R.id.tvnote);
            dateText = view.findViewById(R.id.tvdate);
        }
    }
}
