/*
 * Holds the title, subtitle, icon and content layout of a profile item row, plus a presenter and a
 * tap-to-retry item as bindable variables. Subclasses implement the two setters. The getters
 * return the stored fields unchanged, and they are null until assigned.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.BasePresenter;
import app.model3.TapToRetryItem;

public abstract class ProfileItemBinding6 extends ViewDataBinding
{
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView iconView;

    @Nullable
    protected BasePresenter presenter;

    @Nullable
    protected TapToRetryItem viewModel;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Views are passed in a fixed order (title, icon, content layout, subtitle) that differs from
     * the order of the field declarations.
     */
    protected ProfileItemBinding6(Object bindingComponent, View view, int localFieldCount, TextView titleText, ImageView iconView, LinearLayout contentLayout, TextView subtitleText) 
    {
        super(bindingComponent, view, localFieldCount);
        this.titleText = titleText;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
    }

    public abstract void setPresenter(@Nullable BasePresenter basePresenter);

    public abstract void setViewModel(@Nullable TapToRetryItem tapToRetryItem);

    public BasePresenter getPresenter() {
        return presenter;
    }

    public TapToRetryItem getViewModel() {
        return viewModel;
    }
}
