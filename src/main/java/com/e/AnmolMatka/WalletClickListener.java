/*
 * Handles clicks on the wallet screen, with the mode passed at construction choosing the action.
 * It can go back, show or hide the secondary buttons, open the add-funds or withdraw screen, or
 * show the withdraw-time toast.
 */
package com.e.AnmolMatka;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

public final class WalletClickListener implements View.OnClickListener {
    /**
     * Typed as Object, but every case casts it to Wallet, so any other target throws
     * ClassCastException when clicked.
     */
    public final Object target;
    public final int mode;


    @Override
    public final void onClick(View view) {
        // mode tells which view of the wallet screen this listener is attached to
        switch (mode) {
            case 0:
                ((Wallet) target).onBackPressed();
                return;
            case 1:
                // From fabState 0 it shows all three secondary buttons and moves to 1; from 1 it
                // hides them and resets to 0; any other value changes nothing.
                if (((Wallet) target).fabState == 0) {
                    ((Wallet) target).addFab.setVisibility(View.VISIBLE);
                    ((Wallet) target).withdrawFab.setVisibility(View.VISIBLE);
                    Wallet.getTransferFab(((Wallet) target)).setVisibility(View.VISIBLE);
                    ((Wallet) target).fabState++;
                } else if (((Wallet) target).fabState == 1) {
                    ((Wallet) target).addFab.setVisibility(View.GONE);
                    ((Wallet) target).withdrawFab.setVisibility(View.GONE);
                    Wallet.getTransferFab(((Wallet) target)).setVisibility(View.GONE);
                    ((Wallet) target).fabState = 0;
                }
                return;

            case 2:
                Intent intent = new Intent((Wallet) target, AddFunds.class);
                ((Wallet) target).startActivity(intent);
                return;

            case 3:
                ((Wallet) target).onBackPressed();
                return;

            case 4:
                Intent intent1 = new Intent((Wallet) target, Withdrawfund.class);
                ((Wallet) target).startActivity(intent1);
                return;

            case 5:
                Toast.makeText((Wallet) target, "You can withdraw only in Given time", Toast.LENGTH_SHORT).show();
                return;
            default:
                // Any mode outside 0 to 5 fails on click, because throw null raises a
                // NullPointerException.
                throw null;
        }

    }

    public WalletClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
}
