package com.e.AnmolMatka

import android.view.View
import h.e.a.a.g.c

/**
 * Calls dismiss() on the given c when clicked. It holds that reference for as long as the listener
 * lives.
 */
class DismissClickListener(val dialog: c) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }

}
