/*
 * Declares the view fields and inflation entry points for a layout bound through
 * ViewDataBinding.inflateInternal. The constructor only stores the views a subclass passes in,
 * including two included-layout bindings. inflateHome routes through inflateHomeWithObject with
 * the default component. setRefreshModel is left for a subclass to implement.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.binding.adapters.ListItemHost;
import profile.NewProfileViewModel;

public abstract class HomeFragmentBinding extends ViewDataBinding {

    @Nullable
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final RelativeLayout headerContainer;
    @Nullable
    public final FrameLayout loadingFrame;
    @Nullable
    public final SettingsBinding2 settingsInclude;
    @Nullable
    public final FrameLayout retryFrame;
    @Nullable
    public final SwitchSettingsBinding3 switchSettingsInclude;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final Toolbar toolbar;
    @Nullable
    public final ProgressBar progressBar;
    @Nullable
    public final TextView emptyText;
    @Nullable
    public final SwipeRefreshLayout swipeRefreshLayout;
    @Nullable
    public final TextView titleText;
    /**
     * A setter is declared only for homeRefreshModel. homeViewModel has neither setter nor getter
     * here, so only subclasses write or read it.
     */
    @Nullable
    protected NewProfileViewModel homeRefreshModel;
    @Nullable
    protected ListItemHost homeViewModel;

    /**
     * Each argument is stored in the field of the same name. Several neighbouring parameters share
     * a type, such as the two FrameLayouts or the TextViews near the end, so a swapped argument
     * compiles but wires the wrong view.
     */
    protected HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, ImageView backgroundImage, FrameLayout contentFrame, CoordinatorLayout coordinatorLayout, LinearLayout headerLayout, RelativeLayout headerContainer, FrameLayout loadingFrame, SettingsBinding2 settingsInclude, FrameLayout retryFrame, SwitchSettingsBinding3 switchSettingsInclude, RelativeLayout rootLayout, NestedScrollView scrollView, Toolbar toolbar, ProgressBar progressBar, TextView emptyText, SwipeRefreshLayout swipeRefreshLayout, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.backgroundImage = backgroundImage;
        this.contentFrame = contentFrame;
        this.coordinatorLayout = coordinatorLayout;
        this.headerLayout = headerLayout;
        this.headerContainer = headerContainer;
        this.loadingFrame = loadingFrame;
        this.settingsInclude = settingsInclude;
        this.retryFrame = retryFrame;
        this.switchSettingsInclude = switchSettingsInclude;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.progressBar = progressBar;
        this.emptyText = emptyText;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.titleText = titleText;
    }

    /**
     * Uses DataBindingUtil.getDefaultComponent(), so binding adapters supplied through the default
     * component apply to the inflated views.
     */
    @NonNull
    public static HomeFragmentBinding inflateHome(@NonNull LayoutInflater inflater) {
        return inflateHomeWithObject(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomeFragmentBinding inflateHomeWithObject(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, 2131558780, null, false, component);
    }

    /**
     * Abstract: the subclass decides how the model is stored and which parts of the layout are
     * rebound.
     */
    public abstract void setRefreshModel(@Nullable NewProfileViewModel model);
}
