package com.e.AnmolMatka.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * The PIN's dots: one CheckBox for each of the codeLength digits, checked while that digit is
 * entered. code holds the digits entered so far.
 */
public class PFCodeView extends LinearLayout {
    public String code = "";
    public int codeLength = 4;
    public CodeListener listener;
    public final ArrayList<CheckBox> codeViews = new ArrayList<>();

    public PFCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < codeLength; i++) {
            CheckBox dot = new CheckBox(context);
            dot.setClickable(false);
            codeViews.add(dot);
            addView(dot);
        }
    }

    public void setListener(CodeListener listener) {
        this.listener = listener;
    }

    public void clearCode() {
        code = "";
        for (CheckBox dot : codeViews) {
            dot.setChecked(false);
        }
    }

    /**
     * Set on the view when a full code is to be checked.
     */
    public interface CodeListener {
    }
}
