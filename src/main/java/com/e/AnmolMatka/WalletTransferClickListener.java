/*
 * Handles clicks on the wallet's transfer button: mode 0 opens the transferpoints screen, and mode
 * 1 shows a refusal toast. Wallet.loadWallet picks the mode from transferPointStatus.
 */
package com.e.AnmolMatka;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

public final class WalletTransferClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;


    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0: {
                Intent intent = new Intent((Wallet)target, transferpoints.class);
                ((Wallet)target).startActivity(intent);
                return;
            }
            case 1: {
                Toast.makeText((Wallet)target, "You are not allowed to transfer points, Please contact to Admin", Toast.LENGTH_SHORT).show();
                return;

            }
            default:
                // Any other mode fails on click, because throw null raises a NullPointerException.
                throw null;
        }

    }

    public WalletTransferClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
}
