/*
 * Abstract data-binding base that holds the app bar, toolbar, toolbar title, content frame and
 * bottom bar of one layout. A subclass passes each view to the constructor exactly once, and the
 * public final fields let callers reach them directly.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ToolbarBinding9 extends ViewDataBinding {

    public final AppBarLayout appBar;

    public final FrameLayout contentContainer;

    public final LinearLayout bottomBar;

    public final Toolbar toolbar;

    public final TextView toolbarTitle;

    protected ToolbarBinding9(Object obj, View view, int i, AppBarLayout appBarLayout, FrameLayout frameLayout, LinearLayout linearLayout, Toolbar toolbar, TextView textView) {
        super(obj, view, i);
        this.appBar = appBarLayout;
        this.contentContainer = frameLayout;
        this.bottomBar = linearLayout;
        this.toolbar = toolbar;
        this.toolbarTitle = textView;
    }
}
