// Replacement for PinLockView's com.andrognito.pinlockview.IndicatorDots (the library is not
// served by any registry here): one dot for each digit of the PIN, filled for each digit typed.
package com.andrognito.pinlockview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Shows one oval for each PIN digit, dark gray for each digit typed. Their size and colors are
 * fixed here, unlike the library, whose attributes set dot size, spacing and drawables.
 */
public class IndicatorDots extends LinearLayout {
    private static final int FILLED = Color.DKGRAY;
    private static final int EMPTY = Color.LTGRAY;

    public IndicatorDots(Context context) {
        this(context, null);
    }

    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    void setPinLength(int pinLength) {
        removeAllViews();
        int size = Math.round(14 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pinLength; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        updateDots(0);
    }

    void updateDots(int typed) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i < typed ? FILLED : EMPTY);
            getChildAt(i).setBackground(shape);
        }
    }
}
