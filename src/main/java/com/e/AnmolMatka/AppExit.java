package com.e.AnmolMatka;

import android.os.Process;

public final class AppExit {
    /**
     * Ends the app's process.
     */
    public static void exitApp() {
        Process.killProcess(Process.myPid());
    }
}
