/*
 * Binds a list of GameResult objects to item_game rows, one row per game in list order. Each row
 * shows the name, the open and close results joined by a space, the open and close times joined by
 * a dash, and the message as it is. The list is kept, not copied, so changes the caller makes show
 * after a notify call.
 */
package app.matka.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.e.AnmolMatka.R;

import app.matka.ui.model.GameResult;

import java.util.ArrayList;

/**
 * Lists the games: each row shows the name, the results, the times and the message.
 */
public final class GameAdapter extends RecyclerView.Adapter<GameAdapter.ViewHolder> {
    public final Context context;
    public final ArrayList<GameResult> games;

    public GameAdapter(Context context, ArrayList<GameResult> games, String dateFilter, ArrayList<Integer> gameIds) {
        this.context = context;
        this.games = games;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the adapter's own context rather than the parent's, so it takes
        // that context's theme.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_game, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GameResult game = games.get(position);
        holder.nameText.setText(game.getGameName());
        // For example, openResult "120" and closeResult "450" show as "120 450"; two empty results
        // leave a single space.
        holder.resultText.setText(game.getOpenResult() + " " + game.getCloseResult());
        // For example, openTime "10:00" and closeTime "11:00" show as "10:00 - 11:00".
        holder.timeText.setText(game.getOpenTime() + " - " + game.getCloseTime());
        holder.msgText.setText(game.getMsg());
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText, resultText, timeText, msgText;

        public ViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tvgamename);
            resultText = view.findViewById(R.id.tvresult);
            timeText = view.findViewById(R.id.tvtime);
            msgText = view.findViewById(R.id.tvmsg);
        }
    }
}
