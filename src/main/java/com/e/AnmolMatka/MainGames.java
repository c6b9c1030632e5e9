/*
 * Shows a list of games fetched from a server in a vertical RecyclerView with pull-to-refresh.
 * onCreate binds the views, prepares a reusable progress dialog, reads the stored user id from the
 * "MyPrf" preferences and calls loadGames. The swipe listener calls loadGames again. loadGames
 * posts the user and player ids to the getGames endpoint. On a "true" status it turns each element
 * of the "result" array into a GameResult appended to gameList, then sets a fresh GameAdapter over
 * that list. gameList is shared between the refresh listener, which clears it, and the response
 * callback, which fills it.
 */
package com.e.AnmolMatka;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.matka.ui.adapter.GameAdapter;
import app.matka.ui.model.GameResult;
import app.matka.ui.network.ApiClient;
import app.matka.ui.network.NetworkUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import org.json.JSONArray;
import org.json.JSONObject;

public final class  MainGames extends AppCompatActivity {
    public RecyclerView recyclerView;
    /**
     * Created once and kept for the activity's life. Each successful response appends to it, and
     * only the refresh listener empties it, so every new adapter receives this same instance.
     */
    public final ArrayList<GameResult> gameList =  new ArrayList<GameResult>();
    public ImageView imageBack;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Replaced in onCreate by the stored "user_id", which is null when no id was saved; it is sent
     * unchanged in every request.
     */
    public String userId = "";
    /**
     * Never assigned in this class, so each request carries an empty player_id.
     */
    public String playerId ="";
    /**
     * Passed unchanged, together with dateFilter, to each GameAdapter; nothing here adds to
     * gameIds or changes dateFilter from empty.
     */
    public final ArrayList<Integer> gameIds = new ArrayList<>();
    public String dateFilter = "";
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_games);

        // Initialize views
        this.imageBack = findViewById(R.id.imgback);
        Intrinsics.checkNotNullExpressionValue(this.imageBack, "findViewById(R.id.imgback)");

        this.recyclerView = findViewById(R.id.rcvhome);
        Intrinsics.checkNotNullExpressionValue(this.recyclerView, "findViewById(R.id.rcvhome)");

        this.swipeRefreshLayout = findViewById(R.id.swipeToRefresh);
        Intrinsics.checkNotNullExpressionValue(this.swipeRefreshLayout, "findViewById(R.id.swipeToRefresh)");

        // Set up the back arrow functionality
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onBackPressed();
            }
        });
        // The dialog is shown, given a transparent window background and the custom progress
        // layout, stored in the field and hidden straight away, so loadGames can show it later
        // with this look. An exception while styling is swallowed, so the screen still opens.
        ProgressDialog mProgressDialog = new ProgressDialog(MainGames.this);
        try {
            mProgressDialog.show();
            mProgressDialog.setCancelable(false);
            Window window = mProgressDialog.getWindow();
            Intrinsics.checkNotNull(window);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mProgressDialog.setContentView(R.layout.layout_progress);

        } catch (Exception e) {
        }
        this.progressDialog = mProgressDialog;
        mProgressDialog.dismiss();

        // getString returns null when "user_id" is missing, and that null is what loadGames sends.
        SharedPreferences prefs = getSharedPreferences("MyPrf", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(prefs, "this@MainGames.getShared…f\", Context.MODE_PRIVATE)");
        userId = prefs.getString("user_id", null);
        // The first load is only queued here; its adapter is attached later in the response
        // callback, after the layout manager below is set.
        loadGames();
        // Set the SwipeRefreshLayout properties and listener
        swipeRefreshLayout.setColorSchemeResources(R.color.black);
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // The response callback is delivered later on the main thread, so clearing the
                // list after queuing the request still happens first, and the fresh rows are
                // appended to an empty list. The swipe spinner is stopped at once because
                // progressDialog shows progress instead.
                loadGames();
                gameList.clear();
                SwipeRefreshLayout refreshLayout = swipeRefreshLayout;
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mSwipeRefreshLayout");
                    throw null;
                }
            }
        });
        // Adds dividers between rows and lays them out top to bottom; no adapter is attached until
        // a response arrives.
        recyclerView.addItemDecoration(new DividerItemDecoration(MainGames.this, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(MainGames.this, LinearLayoutManager.VERTICAL, false));
        swipeRefreshLayout.setAnimation(AnimationUtils.loadAnimation(MainGames.this, R.anim.slideup));
    }
    public final void loadGames() {
        // Without a connection nothing is requested: the dialog is dismissed and a toast is shown.
        boolean checkInternet = NetworkUtils.isConnected(this);
        if (checkInternet) {
            progressDialog.show();
            // Gson's addProperty stores a null userId as a JSON null rather than omitting the key.
            JsonObject params = new JsonObject();
            params.addProperty("app_key", "YOUR_APP_KEY");
            params.addProperty("user_id", userId);
            params.addProperty("player_id", playerId);
            ApiClient.service.getGames(params).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    try {
                        progressDialog.dismiss();
                        // A non-2xx response skips the whole block below, so the dialog is
                        // dismissed but no message appears.
                        if (response.isSuccessful()) {
                            // The Gson body is turned back into text and parsed again with
                            // org.json. An empty body makes body() null, so this line throws and
                            // ends in the catch toast.
                            String jsonString = response.body().toString();
                            JSONObject jObj = new JSONObject(jsonString);
                            Log.e("ttttt", String.valueOf(jObj));
                            progressDialog.dismiss();

                            // Success requires status to read as the text "true"; any other value
                            // goes to the error toasts.
                            if (jObj.getString("status").equals("true")) {

                                JSONArray jsonArray = jObj.getJSONArray("result");
                                // Every element must carry each field read below. A missing key or
                                // a non-integer msg_status throws JSONException, which the catch
                                // turns into the generic toast, while rows added before it stay in
                                // gameList.
                                for (int i = 0, size = jsonArray.length(); i < size; i++) {
                                    JSONObject jobject = jsonArray.getJSONObject(i);

                                    GameResult gameObject = new GameResult(

                                            jobject.getString("close_result"),
                                            jobject.getString("close_time"),
                                            jobject.getString("game_id"),
                                            jobject.getString("game_name"),
                                            jobject.getString("game_name_hindi"),
                                            jobject.getString("game_name_letter"),
                                            jobject.getString("msg"),
                                            jobject.getInt("msg_status"),
                                            jobject.getString("open_result"),
                                            jobject.getString("open_time"),
                                            jobject.getString("open_time_sort"),
                                            jobject.getString("web_chart_url")

                                    );
                                    gameList.add(gameObject);
                                }

                                // Show the loaded games
                                GameAdapter adapter = new GameAdapter(MainGames.this, gameList, dateFilter, gameIds);
                                recyclerView.setAdapter(adapter);
                            } else {

                                if (response.code() == 500) {
                                    progressDialog.dismiss();
                                    Toast.makeText(MainGames.this, "Internal server error", Toast.LENGTH_SHORT).show();
                                } else {
                                    progressDialog.dismiss();
                                    Toast.makeText(MainGames.this, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    } catch (Throwable error) {
                        // Any parse or JSON error lands here; the dialog was already dismissed as
                        // the first step of the try.
                        Toast.makeText(MainGames.this, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Called for network or conversion failures rather than HTTP error codes; the
                    // exception's message is shown as a toast.
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(t, "t");
                    progressDialog.dismiss();
                    Toast.makeText(MainGames.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            progressDialog.dismiss();
            Toast.makeText(MainGames.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
}
