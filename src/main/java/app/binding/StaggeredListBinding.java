/*
 * Declares the views and variables of a staggered list page for concrete bindings to fill. The
 * constructor only stores the given views in public final fields and passes the observable-field
 * count up to ViewDataBinding. Subclasses set the two protected variables and do all the binding
 * work.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.settingcategory.CategoryEditView;
import app.settingcategory.SettingCategoryAdapterItem;

import com.dorvoza.readawrite.ui.createnovel.RawStaggeredHorizontalCustomView;

/**
 * A {@link ViewDataBinding} to handle views and variables of a staggered list
 */
public abstract class StaggeredListBinding extends ViewDataBinding {

    // page
    public final FrameLayout frameContainer;
    /**
     * Receives the constructor's horizontalStyle argument.
     */
    public final RawStaggeredHorizontalCustomView staggeredList;
    /**
     * A nested binding object rather than a view, used for the loading area.
     */
    public final AbstractSettingItemBinding loadingView;
    public final FrameLayout overlayFrame;
    public final RelativeLayout rootLayout;
    public final TextView titleText;
    public final RelativeLayout footerLayout;

    // variable
    protected SettingCategoryAdapterItem selectedStyle;
    /**
     * Both variables are left for subclasses to assign and bind.
     */
    protected CategoryEditView selectedTag;
    /**
     * Each argument is stored as given. localFieldCount sets how many observable slots the
     * framework keeps for the subclass.
     */
    protected StaggeredListBinding(Object component, View root, int localFieldCount
        , FrameLayout frameContainer
        , RawStaggeredHorizontalCustomView horizontalStyle
        , AbstractSettingItemBinding loadingView
        , FrameLayout overlayFrame
        , RelativeLayout rootLayout
        , TextView titleText
        , RelativeLayout footerLayout
    ) {

        super(component, root, localFieldCount);
        this.frameContainer = frameContainer;
        this.staggeredList = horizontalStyle;
        this.loadingView = loadingView;
        this.overlayFrame = overlayFrame;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.footerLayout = footerLayout;
    }

}
