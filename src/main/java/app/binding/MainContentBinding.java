/*
 * Abstract binding for a screen layout with several lists, headers and overlay containers,
 * exposing each one as a final field along with two layout variables. The subclass implements
 * setHeaderModel and setDialogModel, which store values into the protected headerModel and
 * dialogModel fields. The getters only read those fields, so both return null until a setter has
 * stored a value. profileHeader is the nested binding of an included layout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.topfantag.AllTopFanTagHost;
import com.dorvoza.readawrite.ui.store.storecategory.dialog.StoreCategorySettingViewModel;

public abstract class MainContentBinding extends androidx.databinding.ViewDataBinding {

    public final CoordinatorLayout coordinatorLayout;
    public final LinearLayout topLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView iconImage;
    public final TextView actionText;
    public final RelativeLayout headerLayout;
    public final RecyclerView listView;
    public final FrameLayout listFrame;
    public final LinearLayout bottomLayout;
    public final FrameLayout footerFrame;
    public final RecyclerView secondList;
    public final FrameLayout emptyFrame;
    public final LinearLayout emptyLayout;
    public final RecyclerView thirdList;
    public final RelativeLayout overlayLayout;
    public final FrameLayout overlayFrame;
    /**
     * Nested binding for the included profile header layout; that layout's own views are reached
     * through it.
     */
    public final ProfileBinding4 profileHeader;
    public final RelativeLayout bannerLayout;
    public final View divider;
    public final RelativeLayout toolbarLayout;
    public final RecyclerView bottomList;





    /**
     * Implemented by the subclass; getHeaderModel only reads the field, so a value shows up there
     * only after the subclass stores it.
     */
    public abstract void setHeaderModel(AllTopFanTagHost headerModel);
    protected AllTopFanTagHost headerModel;


    /**
     * Same pattern as the header model: the subclass stores the value and getDialogModel returns
     * the field.
     */
    public abstract void setDialogModel(StoreCategorySettingViewModel dialogModel);
    protected StoreCategorySettingViewModel dialogModel;

    protected MainContentBinding(Object binding, View content, int callback, CoordinatorLayout coordinatorLayout, LinearLayout topLayout, TextView titleText, TextView subtitleText, ImageView iconImage, TextView actionText, RelativeLayout headerLayout, RecyclerView listView, FrameLayout listFrame, LinearLayout bottomLayout, FrameLayout footerFrame, RecyclerView secondList, FrameLayout emptyFrame, LinearLayout emptyLayout, RecyclerView thirdList, RelativeLayout overlayLayout, FrameLayout overlayFrame, ProfileBinding4 profileHeader, RelativeLayout bannerLayout, View divider, RelativeLayout toolbarLayout, RecyclerView bottomList) {
        // callback is passed to ViewDataBinding as its count of observable slots. Every reference
        // below is final, so it is set once here.
        super(binding, content, callback);

        this.coordinatorLayout = coordinatorLayout;
        this.topLayout = topLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.actionText = actionText;
        this.headerLayout = headerLayout;
        this.listView = listView;
        this.listFrame = listFrame;
        this.bottomLayout = bottomLayout;
        this.footerFrame = footerFrame;
        this.secondList = secondList;
        this.emptyFrame = emptyFrame;
        this.emptyLayout = emptyLayout;
        this.thirdList = thirdList;
        this.overlayLayout = overlayLayout;
        this.overlayFrame = overlayFrame;
        this.profileHeader = profileHeader;
        this.bannerLayout = bannerLayout;
        this.divider = divider;
        this.toolbarLayout = toolbarLayout;
        this.bottomList = bottomList;
    }

    public AllTopFanTagHost getHeaderModel() {
        return headerModel;
    }

    public StoreCategorySettingViewModel getDialogModel() {
        return dialogModel;
    }
}
