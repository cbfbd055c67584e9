/*
 * Text view for reader content. It makes links in its text clickable through LinkMovementMethod,
 * treats text sizes as a percentage of a 16 sp base, and applies fonts by index while keeping the
 * typeface it had before the first font change.
 */
package com.dorvoza.readawrite.ui.reader.detail.view;

import app.binding.adapters.ViewBindingAdapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ReaderViewContentTextView extends AppCompatTextView {
    private Typeface originalTypeface;

    public ReaderViewContentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupMovementMethod();
    }

    private void setupMovementMethod() {
        this.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Calls the superclass directly, so the 14 is used as a plain size in sp and is not scaled as
     * a percentage.
     */
    public void setDefaultTextSize() {
        super.setTextSize(14);
    }

    /**
     * Only the first call records the typeface; later calls keep that first value rather than the
     * font set by an earlier call.
     */
    public void setFontType(int fontIndex) {
        if (this.originalTypeface == null)
            this.originalTypeface = getTypeface();

        ViewBindingAdapters.setFontByIndex(this, fontIndex);
    }

    /**
     * Reads the argument as a percentage of 16 sp: 100 gives 16, 150 gives 24 and 50 gives 8.
     */
    @Override
    public void setTextSize(float percent) {
        super.setTextSize((float)(percent * 16 / 100));
    }
}
