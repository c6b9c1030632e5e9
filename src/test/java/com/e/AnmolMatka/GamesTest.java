/*
 * Tests the main games list, the game rates and the starline bid screens against StubServer.
 * Screens are reached from home() through open(), and each test awaits the network result before
 * checking it. Between loads the tests change StubServer fields (games, ratesOpen, failNext) to
 * see how a screen handles new data, a closed state and errors. bid and assertBids drive the
 * starline bid form and check the list size, the wallet shown and the running total together.
 */
package com.e.AnmolMatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.robolectric.Robolectric;

import stub.server.StubServer;

public class GamesTest extends AppTest {
    private static void bid(gamebidstarline screen, String digit, String points) {
        ((EditText) screen.findViewById(R.id.edtdigit)).setText(digit);
        ((EditText) screen.findViewById(R.id.edtpoints)).setText(points);
        screen.findViewById(R.id.btnadd).performClick();
    }

    /**
     * These three values must move together. Each added bid lowers the wallet shown and raises the
     * total by its points: 500 minus 100 and 50 leaves 350, with a total of 150.
     */
    private static void assertBids(gamebidstarline screen, int count, String wallet, String total) {
        assertEquals(count, screen.bidList.size());
        assertEquals(wallet, screen.getWalletView().getText().toString());
        assertEquals(total, screen.totalAmount);
    }

    @Test
    public void mainGamesListsGamesRefreshesAndGoesBack() throws Exception {
        MainGames games = open(home(), R.id.maingamebtn, MainGames.class);
        // StubServer lists three games; the rows are counted only once the RecyclerView has laid
        // them out.
        await(() -> games.recyclerView.getChildCount() == 3);
        View row = games.recyclerView.getChildAt(0);
        assertEquals("KALYAN", text(row, R.id.tvgamename));
        assertEquals("123-6 ***-*", text(row, R.id.tvresult));
        assertEquals("03:45 PM - 05:45 PM", text(row, R.id.tvtime));
        assertEquals("Betting is running", text(row, R.id.tvmsg));
        // Exactly one item decoration must be present on the list.
        assertEquals(1, games.recyclerView.getItemDecorationCount());
        // Removing the third game on the server and refreshing must shrink the adapter to two,
        // which shows that a refresh loads the list again.
        StubServer.games.remove(2);
        pullToRefresh(games.swipeRefreshLayout);
        await(() -> games.recyclerView.getAdapter().getItemCount() == 2);
        // With failNext at 500 the next response is an error, and here only the dismissal of the
        // progress dialog is checked.
        StubServer.failNext = 500;
        pullToRefresh(games.swipeRefreshLayout);
        await(() -> !games.progressDialog.isShowing());
        // With failNext at 200 the expected outcome is the FAILURE toast.
        StubServer.failNext = 200;
        pullToRefresh(games.swipeRefreshLayout);
        await(() -> FAILURE.equals(toast()));
        games.imageBack.performClick();
        assertTrue(games.isFinishing());
    }

    @Test
    public void mainGamesOfflineToasts() {
        online(false);
        Robolectric.buildActivity(MainGames.class).setup();
        // No await is needed: the offline toast is already there once setup returns.
        assertEquals("No Internet Connection", toast());
    }

    @Test
    public void gameRatesShowPairsOrTheServersMsgOrFailure() throws Exception {
        MainActivity home = home();
        Gamerates rates = open(home, R.id.gameratesll, Gamerates.class);
        await(() -> rates.tvfullsangam.length() > 0);
        for (TextView field : new TextView[]{rates.tvsinglevalue, rates.tvjodivalue, rates.tvsinglepana, rates.tvdoublevalue,
                rates.tvtriplepana, rates.tvhalfsangam, rates.tvfullsangam}) {
            // All seven rate fields show the same "10 - 95" pair from StubServer.
            assertEquals("10 - 95", field.getText().toString());
        }
        // With ratesOpen false the screen shows the server's message in a snackbar instead of
        // rates.
        StubServer.ratesOpen = false;
        Gamerates closed = open(home, R.id.gameratesll, Gamerates.class);
        await(() -> "Rates are not available".equals(snackbar(closed)));
        // Here a 500 ends in the "Internal server error" toast, whereas MainGames is only checked
        // for closing its dialog.
        StubServer.failNext = 500;
        open(home, R.id.gameratesll, Gamerates.class);
        await(() -> "Internal server error".equals(toast()));
    }

    @Test
    public void starlineButtonOpensBidSetup() throws Exception {
        starline screen = open(home(), R.id.btnstarline, starline.class);
        gamebidstarline bids = open(screen, R.id.btnplay, gamebidstarline.class);
        // The test waits for the date field to be disabled before reading the setup values.
        await(() -> !bids.edtdate.isEnabled());
        assertEquals("500", bids.getWalletView().getText().toString());
        // The date is shown as today in dd-MM-yyyy, while the datee preference stores it in
        // LocalDate's ISO form, yyyy-MM-dd.
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), bids.edtdate.getText().toString());
        assertEquals(10, bids.minBidAmount);
        assertEquals(10000, bids.maxBidAmount);
        assertEquals(LocalDate.now().toString(), prefs().getString("datee", null));
    }

    @Test
    public void bidsWithinLimitsAreAddedAndDeletedBack() throws Exception {
        signIn();
        // Built directly after signIn, skipping the starline screen, because only the bid form is
        // under test.
        gamebidstarline screen = Robolectric.buildActivity(gamebidstarline.class).setup().get();
        await(() -> !screen.edtdate.isEnabled());
        // 5 points is below the minimum of 10, so the bid is refused with the toast.
        bid(screen, "5", "5");
        assertEquals("Enter a digit and points from 10 to 10000, within your wallet", toast());
        // 600 lies within 10 to 10000 but is more than the 500 in the wallet, so no bid is added
        // and the wallet and total stay unchanged.
        bid(screen, "5", "600");
        assertBids(screen, 0, "500", "0");
        bid(screen, "5", "100");
        bid(screen, "7", "50");
        assertBids(screen, 2, "350", "150");
        assertEquals(View.VISIBLE, screen.getBidListView().getVisibility());
        await(() -> screen.getBidListView().getChildCount() == 2);
        // Deleting the first row, digit 5 for 100 points, gives those points back: the wallet goes
        // from 350 to 450 and the total from 150 to 50.
        screen.getBidListView().getChildAt(0).findViewById(R.id.tvdelete).performClick();
        assertBids(screen, 1, "450", "50");
        assertEquals(View.VISIBLE, screen.getBidListView().getVisibility());
        await(() -> screen.getBidListView().getChildCount() == 1);
        screen.getBidListView().getChildAt(0).findViewById(R.id.tvdelete).performClick();
        assertBids(screen, 0, "500", "0");
        // Once the last bid is deleted the list is hidden (GONE), not just left empty.
        assertEquals(View.GONE, screen.getBidListView().getVisibility());
    }
}
