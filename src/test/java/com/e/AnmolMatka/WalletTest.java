/*
 * Tests the Wallet screen and the screens it opens. The cases cover balance refresh, the transfer
 * permission, transaction rows and the floating menu. They also cover withdrawing through the PIN
 * screen, transferring to another user, the refresh spinner on each outcome, and offline
 * snackbars. wallet() reaches Wallet from home() and waits for the balance. The tests then change
 * StubServer and pull to refresh or tap a menu button.
 */
package com.e.AnmolMatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

import stub.server.StubServer;

public class WalletTest extends AppTest {
    private static Wallet wallet() throws InterruptedException {
        Wallet wallet = open(home(), R.id.lvwallet, Wallet.class);
        await(() -> wallet.balanceText.length() > 0);
        return wallet;
    }

    private static void type(transferpoints screen, String mobile, String points) {
        ((EditText) screen.findViewById(R.id.edtmobile)).setText(mobile);
        ((EditText) screen.findViewById(R.id.edtpoints)).setText(points);
        screen.findViewById(R.id.btntransfer).performClick();
    }

    @Test
    public void balanceAndTransferButtonFollowEachLoad() throws Exception {
        Wallet wallet = wallet();
        assertEquals("500", wallet.balanceText.getText().toString());
        StubServer.users.get("1").wallet = 300;
        // Both are changed before the refresh: the balance must then read 300, and the transfer
        // button must refuse because transferPointStatus is "0".
        StubServer.transferPointStatus = "0";
        pullToRefresh(wallet.swipeRefresh);
        // The spinner is already on right after the listener runs, before any response has
        // arrived.
        assertTrue(wallet.swipeRefresh.isRefreshing());
        await(() -> !wallet.swipeRefresh.isRefreshing());
        assertEquals("300", wallet.balanceText.getText().toString());
        wallet.transferFab.performClick();
        assertEquals("You are not allowed to transfer points, Please contact to Admin", toast());
        // With user 1 removed, the refresh ends in an "Unknown user" snackbar.
        StubServer.users.remove("1");
        pullToRefresh(wallet.swipeRefresh);
        await(() -> "Unknown user".equals(snackbar(wallet)));
    }

    @Test
    public void transactionsAreListedWithTheirValues() throws Exception {
        // The transaction is added before the screen is opened, so the very first load lists it.
        StubServer.users.get("1").transactions.add(new StubServer.Transaction("+50", "Received from 9000000002", "16-12-2026"));
        Wallet wallet = wallet();
        await(() -> wallet.transactionList.getChildCount() == 1);
        View row = wallet.transactionList.getChildAt(0);
        assertEquals("+50", text(row, R.id.tvamount));
        assertEquals("Received from 9000000002", text(row, R.id.tvnote));
        assertEquals("16-12-2026", text(row, R.id.tvdate));
    }

    @Test
    public void mainButtonShowsAndHidesMenuAddOpensFundsBackCloses() throws Exception {
        Wallet wallet = wallet();
        View[] menu = {wallet.addFab, wallet.withdrawFab, wallet.transferFab};
        // mainFab toggles the three menu buttons between VISIBLE and GONE.
        wallet.mainFab.performClick();
        for (View item : menu) {
            assertEquals(View.VISIBLE, item.getVisibility());
        }
        wallet.mainFab.performClick();
        for (View item : menu) {
            assertEquals(View.GONE, item.getVisibility());
        }
        open(wallet, R.id.addfab, AddFunds.class);
        wallet.backImage.performClick();
        assertTrue(wallet.isFinishing());
    }

    @Test
    public void withdrawGoesThroughThePinAndShowsInTransactions() throws Exception {
        Withdrawfund form = open(wallet(), R.id.withdrawfab, Withdrawfund.class);
        // Empty fields are refused with a toast before any PIN screen is opened.
        form.findViewById(R.id.btnwithdraw).performClick();
        assertEquals("Please enter points and payment method", toast());
        ((EditText) form.findViewById(R.id.edtpoints)).setText("100");
        ((EditText) form.findViewById(R.id.edtpaymentmethod)).setText("UPI");
        SecurityPin pin = open(form, R.id.btnwithdraw, SecurityPin.class);
        // "2" marks the withdraw flow; typing 1234 submits the request and finishes the PIN
        // screen.
        assertEquals("2", pin.screen);
        LoginTest.type(pin, "1234");
        await(pin::isFinishing);
        assertEquals("Request submitted", toast());
        // A newly built Wallet lists the withdrawal as its single transaction, with the payment
        // method in the note: "Withdraw request (UPI)".
        Wallet wallet = Robolectric.buildActivity(Wallet.class).setup().get();
        await(() -> wallet.transactions.size() == 1);
        assertEquals("Withdraw request (UPI)", wallet.transactions.get(0).getNote());
    }

    @Test
    public void withdrawOutsideItsTimeOnlyToasts() throws Exception {
        // With withdrawStatus "0" the withdraw button only shows a toast.
        StubServer.withdrawStatus = "0";
        wallet().withdrawFab.performClick();
        assertEquals("You can withdraw only in Given time", toast());
    }

    @Test
    public void transferMovesPointsAtTheServerOrShowsItsMsg() throws Exception {
        transferpoints screen = open(wallet(), R.id.transferfab, transferpoints.class);
        type(screen, "9000000009", "50");
        // An unknown receiver number gives a snackbar, and the screen stays open.
        await(() -> "Unknown receiver mobile number".equals(snackbar(screen)));
        assertFalse(screen.isFinishing());
        type(screen, "9000000002", "50");
        await(() -> "Points transferred".equals(toast()));
        // 50 points move from user 1 to user 2, from 500 to 450 and from 200 to 250; the screen
        // then finishes and starts a new transferpoints.
        assertEquals(450, StubServer.users.get("1").wallet);
        assertEquals(250, StubServer.users.get("2").wallet);
        assertTrue(screen.isFinishing());
        next(screen, transferpoints.class);
    }

    @Test
    public void refreshSpinnerStopsOnEveryOutcome() throws Exception {
        Wallet wallet = wallet();
        StubServer.failNext = 500;
        pullToRefresh(wallet.swipeRefresh);
        // A 500 ends in the "Internal server error" toast and a 200 in the FAILURE toast, and the
        // spinner must be off after each.
        await(() -> "Internal server error".equals(toast()));
        assertFalse(wallet.swipeRefresh.isRefreshing());
        StubServer.failNext = 200;
        pullToRefresh(wallet.swipeRefresh);
        await(() -> FAILURE.equals(toast()));
        assertFalse(wallet.swipeRefresh.isRefreshing());
        // The spinner must stop even when StubServer is down.
        StubServer.down = true;
        pullToRefresh(wallet.swipeRefresh);
        await(() -> !wallet.swipeRefresh.isRefreshing());
        online(false);
        pullToRefresh(wallet.swipeRefresh);
        // Offline, the spinner is already off right after the listener runs, with no await.
        assertFalse(wallet.swipeRefresh.isRefreshing());
    }

    @Test
    public void offlineWalletAndTransferShowSnackbar() throws Exception {
        transferpoints screen = open(wallet(), R.id.transferfab, transferpoints.class);
        // The connection drops after the screen is open. Both the transfer tap and a newly built
        // Wallet must show the offline snackbar without any await.
        online(false);
        type(screen, "9000000002", "50");
        assertEquals("No Internet Connection", snackbar(screen));
        assertEquals("No Internet Connection", snackbar(Robolectric.buildActivity(Wallet.class).setup().get()));
    }
}
