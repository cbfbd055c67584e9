/*
 * Exposes an info layout's root LinearLayout and its three TextViews as public fields, plus two
 * protected variables that subclasses bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.article.list2.OnDataChangeListener;
import app.reader.detail.NameEditItem;

public abstract class InfoBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView countText;

    protected OnDataChangeListener itemViewModel;
    protected NameEditItem viewModel;

    /**
     * The views arrive in a fixed order: root, then the title, subtitle and count texts.
     */
    protected InfoBinding(Object obj, View view, int i, LinearLayout linearLayout,
                          TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.rootLayout = linearLayout;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.countText = textView3;
    }
}
