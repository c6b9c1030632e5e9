/*
 * Handles a response for MainActivity by copying status flags, the wallet amount, a mobile number
 * and messages into activity fields, showing the balance and saving several values in MyPrf. The
 * account block flag can send the user to login and stop there, and the maintenance flag opens
 * maintenancescreen. betting_status then shows or hides nine home controls together. When status
 * is "true" it saves app_link, sets the countdown flag once and appends one GameResult per result
 * entry to bannerItems. Any throwable in onResponse ends in the failure toast.
 */
package app.matka.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.e.AnmolMatka.MainActivity;
import com.e.AnmolMatka.R;
import com.e.AnmolMatka.login;
import com.e.AnmolMatka.maintenancescreen;

import app.matka.ui.model.GameResult;

import com.google.gson.JsonObject;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MainActivityCallback implements Callback<JsonObject> {
    public final MainActivity activity;

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        try {
            // The dialog is dismissed before parsing, so neither a failing status code nor a JSON
            // failure leaves it showing.
            this.activity.getProgressDialog().dismiss();
            // Only a 2xx response is parsed. For any other code the method ends after the dismiss
            // above, with no toast.
            if (response.isSuccessful()) {
                // The Gson body is converted back to text and reparsed with org.json, and an
                // unparsable body goes to the catch.
                JSONObject jsob = new JSONObject(response.body().toString());
                // The whole body is logged at error level under the tag ttttt.
                Log.e("ttttt", String.valueOf(jsob));
                // mainActivity is a local alias reused for each checked assignment below.
                MainActivity mainActivity = this.activity;
                String value = jsob.getString("withdraw_status");
                Intrinsics.checkNotNullExpressionValue(value, "jsob.getString(\"withdraw_status\")");
                // These two checks throw on a null activity or a null value before the assignment,
                // and the exception lands in the catch.
                Objects.requireNonNull(mainActivity);
                Intrinsics.checkNotNullParameter(value, "<set-?>");
                mainActivity.withdrawStatus = value;
                // These fields are assigned without the null checks, but a missing key still
                // throws JSONException from getString.
                this.activity.maintenanceStatus = jsob.getString("maintainence_msg_status");
                this.activity.maintenanceMessage = jsob.getString("app_maintainence_msg");
                this.activity.shareText = jsob.getString("share_msg");
                // wallet_amt is kept as text. It is shown in the balance view and saved under
                // wallet_amt.
                this.activity.walletAmount = jsob.getString("wallet_amt");
                this.activity.mobileNumber = jsob.getString("mobile_no");
                // bettingStatus and accountBlockStatus drive the navigation and visibility steps
                // below and are not saved to MyPrf.
                this.activity.bettingStatus = jsob.getString("betting_status");
                mainActivity = this.activity;
                // transfer_point_status is stored both on the activity and under the same key in
                // MyPrf.
                value = jsob.getString("transfer_point_status");
                Intrinsics.checkNotNullExpressionValue(value, "jsob.getString(\"transfer_point_status\")");
                Objects.requireNonNull(mainActivity);
                Intrinsics.checkNotNullParameter(value, "<set-?>");
                mainActivity.transferPointStatus = value;
                this.activity.accountBlockStatus = jsob.getString("account_block_status");
                // An unset balance view throws here, before the block check runs, and the catch
                // turns it into the failure toast. The message names tvbalance, not the field
                // read.
                TextView balanceView = this.activity.balanceText;
                if (null == balanceView) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvbalance");
                    throw null;
                } else {
                    // The balance is shown before any redirect, so it updates even when login
                    // opens next.
                    balanceView.setText(this.activity.walletAmount);
                    Intent intent;
                    // An account_block_status of "0" clears user_id and mobile from MyPrf, opens
                    // login and finishes this screen, and the rest of the response is not handled.
                    if (Intrinsics.areEqual(this.activity.accountBlockStatus, "0")) {
                        // MyPrf is opened in private mode; it is the same file the rest of this
                        // handler writes.
                        SharedPreferences prefs = this.activity.getSharedPreferences("MyPrf",
                                Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        Intrinsics.checkNotNullExpressionValue(editor, "getSharedPreferences(\"My\u2026text.MODE_PRIVATE).edit()");
                        // Only user_id and mobile are removed, and other MyPrf keys stay.
                        editor.remove("user_id");
                        editor.remove("mobile");
                        // commit writes synchronously, so the removed keys are stored before login
                        // starts.
                        editor.commit();
                        intent = new Intent(this.activity, login.class);
                        // FLAG_ACTIVITY_CLEAR_TOP brings an existing login activity in the task
                        // forward and closes the activities above it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        this.activity.startActivity(intent);
                        // The fade animations replace the default transition into login.
                        this.activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                        this.activity.finish();
                        return;
                    }

                    // These keys are written on every successful response that did not open login.
                    SharedPreferences prefs = this.activity.getSharedPreferences("MyPrf", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    Intrinsics.checkNotNullExpressionValue(editor, "this@MainActivity.getSha\u2026                 ).edit()");
                    // mobileNumber is saved under whatappnumber and maintenanceMessage under
                    // maintenancemsg, so readers of MyPrf must use these exact keys.
                    editor.putString("withdrawstatus", this.activity.withdrawStatus);
                    editor.putString("wallet_amt", this.activity.walletAmount);
                    editor.putString("whatappnumber", this.activity.mobileNumber);
                    editor.putString("maintenancemsg", this.activity.maintenanceMessage);
                    editor.putString("transfer_point_status", this.activity.transferPointStatus);
                    editor.putString("share_msg", this.activity.shareText);
                    // apply queues the write, and commit then writes it again synchronously on
                    // this thread.
                    editor.apply();
                    editor.commit();
                    // finish does not end this method. The visibility updates and, when status is
                    // "true", the result parsing below still run for the finishing activity.
                    if (Intrinsics.areEqual(this.activity.maintenanceStatus, "1")) {
                        // No flags are set, so the screen opens with the default launch behaviour.
                        intent = new Intent(this.activity, maintenancescreen.class);
                        this.activity.startActivity(intent);
                        this.activity.finish();
                    }

                    // One visibility value is applied to all nine controls so they switch
                    // together.
                    int visibility;
                    LinearLayout layout;
                    // Only the exact string "0" hides the controls. Any other betting_status, such
                    // as "1" or an unexpected value, shows them.
                    if (Intrinsics.areEqual(this.activity.bettingStatus, "0")) {
                        visibility = View.GONE;
                        // Each unset control throws with the name given in the call, for example
                        // walletll for walletLayout. The catch then shows the failure toast, and
                        // later controls keep their old visibility.
                        layout = this.activity.walletLayout;
                        if (null == layout) {
                            Intrinsics.throwUninitializedPropertyAccessException("walletll");
                            throw null;
                        }

                        layout.setVisibility(visibility);
                        layout = this.activity.winHistoryLayout;
                        if (null == layout) {
                            Intrinsics.throwUninitializedPropertyAccessException("winrelay");
                            throw null;
                        }

                        layout.setVisibility(visibility);
                        layout = this.activity.bidHistoryLayout;
                        if (null == layout) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvbidhistory");
                            throw null;
                        }

                        layout.setVisibility(visibility);
                        layout = this.activity.gameRatesLayout;
                        if (null == layout) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvrates");
                            throw null;
                        }

                        layout.setVisibility(visibility);
                        layout = this.activity.howToPlayLayout;
                        if (null == layout) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvplay");
                            throw null;
                        }

                        layout.setVisibility(visibility);
                        // The main game button is a Button rather than a LinearLayout, so it is
                        // checked through its own local.
                        Button mainGameButton = this.activity.mainGameButton;
                        if (null == mainGameButton) {
                            Intrinsics.throwUninitializedPropertyAccessException("maingamebtn");
                            throw null;
                        }

                        mainGameButton.setVisibility(visibility);
                        // The starline button is reached through a static accessor on MainActivity
                        // that takes the activity.
                        MainActivity.getStarlineButton(this.activity).setVisibility(visibility);
                        layout = this.activity.addPointsLayout;
                        if (null == layout) {
                            Intrinsics.throwUninitializedPropertyAccessException("lvaddpoints");
                            throw null;
                        }

                        layout.setVisibility(visibility);
                        layout = this.activity.mainWalletLayout;
                        if (null == layout) {
                            Intrinsics.throwUninitializedPropertyAccessException("lvwallet");
                            throw null;
                        }

                        layout.setVisibility(visibility);
                    } else {
                        // This branch mirrors the one above with VISIBLE, so a change to the set
                        // of controls must be made in both.
                        visibility = View.VISIBLE;
                        layout = this.activity.walletLayout;
                        if (null == layout) {
                            Intrinsics.throwUninitializedPropertyAccessException("walletll");
                            throw null;
                        }

                        layout.setVisibility(visibility);
                        layout = this.activity.winHistoryLayout;
                        if (null == layout) {
                            Intrinsics.throwUninitializedPropertyAccessException("winrelay");
                            throw null;
                        }

                        layout.setVisibility(visibility);
                        layout = this.activity.bidHistoryLayout;
                        if (null == layout) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvbidhistory");
                            throw null;
                        }

                        layout.setVisibility(visibility);
                        layout = this.activity.gameRatesLayout;
                        if (null == layout) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvrates");
                            throw null;
                        }

                        layout.setVisibility(visibility);
                        layout = this.activity.howToPlayLayout;
                        if (null == layout) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvplay");
                            throw null;
                        }

                        layout.setVisibility(visibility);
                        Button mainGameButton = this.activity.mainGameButton;
                        if (null == mainGameButton) {
                            Intrinsics.throwUninitializedPropertyAccessException("maingamebtn");
                            throw null;
                        }

                        mainGameButton.setVisibility(visibility);
                        MainActivity.getStarlineButton(this.activity).setVisibility(visibility);
                        layout = this.activity.addPointsLayout;
                        if (null == layout) {
                            Intrinsics.throwUninitializedPropertyAccessException("lvaddpoints");
                            throw null;
                        }

                        layout.setVisibility(visibility);
                        layout = this.activity.mainWalletLayout;
                        if (null == layout) {
                            Intrinsics.throwUninitializedPropertyAccessException("lvwallet");
                            throw null;
                        }

                        layout.setVisibility(visibility);
                    }

                    // The starline button receives the chosen visibility once more after the
                    // branch.
                    MainActivity.getStarlineButton(this.activity).setVisibility(visibility);
                    this.activity.getProgressDialog().dismiss();
                    // status is checked only after the block, maintenance and visibility steps, so
                    // those steps run even when status is not "true".
                    if (jsob.getString("status").equals("true")) {
                        this.activity.appLink = jsob.getString("app_link");
                        mainActivity = this.activity;
                        // Each of these keys must be present. A missing one makes getString throw,
                        // and the catch shows the failure toast before any result is added.
                        value = jsob.getString("user_current_version");

                        Intrinsics.checkNotNullExpressionValue(value, "jsob.getString(\"user_current_version\")");
                        Objects.requireNonNull(mainActivity);
                        Intrinsics.checkNotNullParameter(value, "<set-?>");
                        mainActivity = this.activity;
                        value = jsob.getString("user_minimum_version");
                        Intrinsics.checkNotNullExpressionValue(value, "jsob.getString(\"user_minimum_version\")");
                        Objects.requireNonNull(mainActivity);
                        Intrinsics.checkNotNullParameter(value, "<set-?>");
                        mainActivity = this.activity;
                        value = jsob.getString("pop_status");
                        Intrinsics.checkNotNullExpressionValue(value, "jsob.getString(\"pop_status\")");
                        Objects.requireNonNull(mainActivity);
                        Intrinsics.checkNotNullParameter(value, "<set-?>");
                        mainActivity = this.activity;
                        value = jsob.getString("message");
                        Intrinsics.checkNotNullExpressionValue(value, "jsob.getString(\"message\")");
                        Objects.requireNonNull(mainActivity);
                        Intrinsics.checkNotNullParameter(value, "<set-?>");
                        mainActivity = this.activity;
                        value = jsob.getString("link");
                        Intrinsics.checkNotNullExpressionValue(value, "jsob.getString(\"link\")");
                        Objects.requireNonNull(mainActivity);
                        Intrinsics.checkNotNullParameter(value, "<set-?>");
                        mainActivity = this.activity;
                        value = jsob.getString("link_btn_text");
                        Intrinsics.checkNotNullExpressionValue(value, "jsob.getString(\"link_btn_text\")");
                        Objects.requireNonNull(mainActivity);
                        Intrinsics.checkNotNullParameter(value, "<set-?>");
                        mainActivity = this.activity;
                        value = jsob.getString("action_type");
                        Intrinsics.checkNotNullExpressionValue(value, "jsob.getString(\"action_type\")");
                        Objects.requireNonNull(mainActivity);
                        Intrinsics.checkNotNullParameter(value, "<set-?>");
                        mainActivity = this.activity;
                        value = jsob.getString("action_btn_text");
                        Intrinsics.checkNotNullExpressionValue(value, "jsob.getString(\"action_btn_text\")");
                        Objects.requireNonNull(mainActivity);
                        Intrinsics.checkNotNullParameter(value, "<set-?>");
                        mainActivity = this.activity;
                        value = jsob.getString("app_date");
                        Intrinsics.checkNotNullExpressionValue(value, "jsob.getString(\"app_date\")");
                        Objects.requireNonNull(mainActivity);
                        Intrinsics.checkNotNullParameter(value, "<set-?>");
                        // MyPrf is reopened here, and app_link is saved only when status is
                        // "true".
                        SharedPreferences appPrefs = this.activity.getSharedPreferences("MyPrf",
                                Context.MODE_PRIVATE);
                        SharedPreferences.Editor appEditor = appPrefs.edit();
                        Intrinsics.checkNotNullExpressionValue(appEditor, "this@MainActivity.getSha\u2026                 ).edit()");
                        // maintenancemsg is written again here with the same value saved above.
                        appEditor.putString("app_link", this.activity.appLink);
                        appEditor.putString("maintenancemsg", this.activity.maintenanceMessage);

                        appEditor.apply();
                        appEditor.commit();
                        // This logs the editor object itself, not the stored values.
                        Log.e("mmaa", String.valueOf(appEditor));
                        // The comparison is case-sensitive. Once countdown is "0" it becomes "1"
                        // in both MyPrf and the field, so later responses handled by this activity
                        // skip this step.
                        if (kotlin.text.StringsKt.equals(this.activity.countdown, "0", false)) {
                            appPrefs = this.activity.getSharedPreferences("MyPrf", Context.MODE_PRIVATE);
                            appEditor = appPrefs.edit();
                            Intrinsics.checkNotNullExpressionValue(appEditor, "this@MainActivity.getSha\u2026                 ).edit()");
                            // The pref is written as a string, matching the string comparison
                            // above.
                            appEditor.putString("countdown", "1");
                            appEditor.apply();
                            appEditor.commit();
                            // Updating the field keeps this block from running again for this
                            // activity instance.
                            this.activity.countdown = "1";
                        }

                        int index;
                        JSONObject jobject;
                        int length;
                        JSONArray jarray;
                        // The array length is read once, and each entry becomes one GameResult
                        // appended to bannerItems in array order. The list is not cleared here, so
                        // an array of three entries adds three items after any already present.
                        for (length = (jarray = jsob.getJSONArray("result")).length(), index = 0; index < length; ++index) {
                            jobject = jarray.getJSONObject(index);
                            // bannerItems is read from the activity on each pass and receives
                            // every parsed entry.
                            ArrayList<GameResult> items = this.activity.bannerItems;
                            // Keys are read in a fixed order. A missing key throws and stops the
                            // loop, and entries already added stay in the list.
                            String close_result = jobject.getString("close_result");
                            Intrinsics.checkNotNullExpressionValue(close_result, "jobject.getString(\"close_result\")");
                            String close_time = jobject.getString("close_time");
                            Intrinsics.checkNotNullExpressionValue(close_time, "jobject.getString(\"close_time\")");
                            String game_id = jobject.getString("game_id");
                            Intrinsics.checkNotNullExpressionValue(game_id, "jobject.getString(\"game_id\")");
                            String game_name = jobject.getString("game_name");
                            Intrinsics.checkNotNullExpressionValue(game_name, "jobject.getString(\"game_name\")");
                            String game_name_hindi = jobject.getString("game_name_hindi");
                            Intrinsics.checkNotNullExpressionValue(game_name_hindi, "jobject.getString(\"game_name_hindi\")");
                            String game_name_letter = jobject.getString("game_name_letter");
                            Intrinsics.checkNotNullExpressionValue(game_name_letter, "jobject.getString(\"game_name_letter\")");
                            String msg = jobject.getString("msg");
                            Intrinsics.checkNotNullExpressionValue(msg, "jobject.getString(\"msg\")");
                            // msg_status is the only field read as an int; the rest are read as
                            // strings.
                            int msg_status = jobject.getInt("msg_status");
                            String open_result = jobject.getString("open_result");
                            Intrinsics.checkNotNullExpressionValue(open_result, "jobject.getString(\"open_result\")");
                            String open_time = jobject.getString("open_time");
                            Intrinsics.checkNotNullExpressionValue(open_time, "jobject.getString(\"open_time\")");
                            String open_time_sort = jobject.getString("open_time_sort");
                            Intrinsics.checkNotNullExpressionValue(open_time_sort, "jobject.getString(\"open_time_sort\")");
                            String web_chart_url = jobject.getString("web_chart_url");
                            Intrinsics.checkNotNullExpressionValue(web_chart_url, "jobject.getString(\"web_chart_url\")");
                            // Twelve values go to the GameResult constructor by position, so their
                            // order here must match its parameters.
                            items.add(new GameResult(close_result, close_time, game_id, game_name, game_name_hindi, game_name_letter, msg, msg_status, open_result, open_time, open_time_sort, web_chart_url));
                        }
                    } else if (response.code() == 500) {
                        this.activity.getProgressDialog().dismiss();
                        Toast.makeText(this.activity, "Internal server error", Toast.LENGTH_SHORT).show();
                    } else {
                        this.activity.getProgressDialog().dismiss();
                        Toast.makeText(this.activity, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Throwable e) {
            // Any JSON failure shows the failure toast.
            Toast.makeText(this.activity, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A transport failure dismisses the dialog and shows the exception's message, and no activity
     * fields or preferences change.
     */
    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        this.activity.getProgressDialog().dismiss();
        Toast.makeText(this.activity, t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * The activity is held for the callback's lifetime and is used for views, preferences and
     * navigation.
     */
    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }
}
