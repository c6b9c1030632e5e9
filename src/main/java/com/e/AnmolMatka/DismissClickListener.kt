package com.e.AnmolMatka

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Calls dismiss() on the given BottomSheetDialog when clicked. It holds that reference for as long
 * as the listener lives.
 */
class DismissClickListener(val dialog: BottomSheetDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }

}
