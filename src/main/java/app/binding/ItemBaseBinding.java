/*
 * Declares an abstract binding that holds a title TextView, a content LinearLayout and a
 * ColorThemeItem presenter variable. The constructor stores the two views, and nothing here
 * assigns the presenter.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.items.ColorThemeItem;

public abstract class ItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentLayout;
    @Nullable
    protected ColorThemeItem presenter;
    @NonNull
    public final TextView titleView;

    protected ItemBaseBinding(final Object o, final View view, final int n, final TextView titleView, final LinearLayout contentLayout) {
        super(o, view, n);
        this.titleView = titleView;
        this.contentLayout = contentLayout;
    }
}
