/*
 * Binds a collapsing banner layout to two variables: a ReaderSettingsObserver listener and a
 * FeedViewModel whose category list view model supplies an observable banner list and an
 * observable error flag. Setters and observable callbacks only OR bits into dirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits under the lock and pushes just the
 * affected values into bannerView. Bit 0x1 marks a banner list change, 0x2 an error flag change,
 * 0x4 a new listener, 0x8 a new view model and 0x10 a full invalidation, so each mask below names
 * the sources that one view property depends on.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.banner.BannerItem;
import app.banner.BannerSectionViewModel;
import app.campaign.FeedViewModel;
import app.storefront.ReaderSettingsObserver;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.ui.banner.BannerView;

import java.util.List;

public class CollapsingBannerBinding2 extends CollapsingBannerBinding {

    /**
     * No included layouts, so mapBindings resolves views only by id or by binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps view resource ids to their slot in the bindings array. Slots 0 and 1 are not listed
     * because mapBindings finds them by binding tag, and the constructor clears those tags.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131361944, 2);
        viewsWithIds.put(2131362339, 3);
        viewsWithIds.put(2131362070, 4);
        viewsWithIds.put(2131364513, 5);
        viewsWithIds.put(2131364477, 6);
        viewsWithIds.put(2131363338, 7);
        viewsWithIds.put(2131363092, 8);
        viewsWithIds.put(2131363089, 9);
        viewsWithIds.put(2131363589, 10);
        viewsWithIds.put(2131363781, 11);
        viewsWithIds.put(2131363862, 12);
    }

    private final CoordinatorLayout rootLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll call replaces it with 0x10.
     */
    private long dirtyFlags = -1L;


    private CollapsingBannerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding tracks, matching the ids 0 and 1
        // that executeBindings passes to updateRegistration for the banner list and the error
        // flag.
        super(bindingComponent, root, 2
                , (AppBarLayout) bindings[2]
                , (BannerView) bindings[1]
                , (NestedScrollView) bindings[4]
                , (CollapsingToolbarLayout) bindings[3]
                , (ShapeableImageView) bindings[9]
                , (ImageView) bindings[8]
                , (ImageView) bindings[7]
                , (TextView) bindings[10]
                , (SwipeRefreshLayout) bindings[11]
                , (RecyclerView) bindings[12]
                , (RelativeLayout) bindings[6]
                , (Toolbar) bindings[5]);
        // mapBindings located bannerView and the root through their binding tags; the tags are
        // cleared once the views are captured.
        this.bannerView.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public CollapsingBannerBinding2(DataBindingComponent bindingComponent, View root) {
        // Walks root once to fill a 13-slot array: index 0 is the root, 1 is bannerView, and 2 to
        // 12 come from viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, viewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 is part of every mask in executeBindings, so this
                // one bit forces every binding to be reapplied and the finer bits are not needed.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work; there are no included bindings to
            // ask.
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for unknown ids so the caller can tell the variable does not belong to
        // this layout; 69 selects the listener and 135 the view model.
        switch(variableId) {
            case 69 :
                setBannerListener((ReaderSettingsObserver) variable);
                return true;
            case 135 :
                setBannerViewModel((FeedViewModel) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the banner list, 1 for the
        // error flag.
        switch (localFieldId) {
        case 0 :
            return onChangeBannerState((ObservableField<List<BannerItem>>) object, fieldId);
        case 1 :
            return onChangePauseState((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBannerState(ObservableField<List<BannerItem>> object, int fieldId) {
        // Only fieldId 0, the whole-value change an ObservableField reports, sets bit 0x1; any
        // other field id returns false and no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePauseState(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change arriving mid-bind sets fresh
        // bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // bannerViewModel.bannerViewModel.banners
        ObservableField<List<BannerItem>> bannerViewModelBannerViewModelBanners = null;
        // bannerListener
        ReaderSettingsObserver bannerListener = collapsingViewModel;
        // bannerViewModel.bannerViewModel.banners.get()
        List<BannerItem> bannerViewModelBannerViewModelBannersGet = null;
        // bannerViewModel
        FeedViewModel bannerViewModel = feedViewModel;
        // bannerViewModel.bannerViewModel.hasError
        ObservableBoolean bannerViewModelBannerViewModelHasError = null;
        // bannerViewModel.bannerViewModel
        BannerSectionViewModel bannerViewModelBannerViewModel = null;
        // bannerViewModel.bannerViewModel.hasError.get()
        boolean bannerViewModelBannerViewModelHasErrorGet = false;

            // 0x1b covers the banner list, error flag, view model and full-invalidate bits; a
            // listener-only change (0x4) skips reading the view model entirely.
            if ((dirtyFlags & 0x1bL) != 0) {

                    if (bannerViewModel != null) {
                        // read bannerViewModel.bannerViewModel
                        bannerViewModelBannerViewModel = bannerViewModel.getCategoryListViewModel();
                    }


                    // Example: setBannerViewModel leaves 0x8, and 0x8 & 0x19 is nonzero, so the
                    // list is re-read and re-registered. A bare error-flag change (0x2) gives 0x2
                    // & 0x19 = 0 and skips this block.
                    if ((dirtyFlags & 0x19L) != 0) {

                        if (bannerViewModelBannerViewModel != null) {
                            // read bannerViewModel.bannerViewModel.banners
                            bannerViewModelBannerViewModelBanners = bannerViewModelBannerViewModel.banners;
                        }
                        // Called even with null, so slot 0 moves its listener to the current list
                        // or drops it when the view model or its banners are gone.
                        updateRegistration(0, bannerViewModelBannerViewModelBanners);


                        if (bannerViewModelBannerViewModelBanners != null) {
                            // read bannerViewModel.bannerViewModel.banners.get()
                            bannerViewModelBannerViewModelBannersGet = bannerViewModelBannerViewModelBanners.get();
                        }
                    }
                    // 0x1a = error flag, view model or full invalidation; a banner list change
                    // alone does not touch the pause state.
                    if ((dirtyFlags & 0x1aL) != 0) {

                        if (bannerViewModelBannerViewModel != null) {
                            // read bannerViewModel.bannerViewModel.hasError
                            bannerViewModelBannerViewModelHasError = bannerViewModelBannerViewModel.hasError;
                        }
                        // As with slot 0, a null here unregisters the previous hasError
                        // observable.
                        updateRegistration(1, bannerViewModelBannerViewModelHasError);


                        if (bannerViewModelBannerViewModelHasError != null) {
                            // read bannerViewModel.bannerViewModel.hasError.get()
                            bannerViewModelBannerViewModelHasErrorGet = bannerViewModelBannerViewModelHasError.get();
                        }
                    }
        }
        // 0x14 is the listener bit plus full invalidation, so a view model change does not reapply
        // the listener.
        if ((dirtyFlags & 0x14L) != 0) {

            this.bannerView.setListener(bannerListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // When the view model, its section view model or hasError is null, the flag stays
            // false, so setPause receives false.
            this.bannerView.setPause(bannerViewModelBannerViewModelHasErrorGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Both the list and the section view model are passed; the list is null whenever any
            // link in the chain is null.
            ImageBindingAdapter.setBannerItems(this.bannerView, bannerViewModelBannerViewModelBannersGet, bannerViewModelBannerViewModel);
        }
    }
    public void setBannerListener(ReaderSettingsObserver BannerListener) {
        // The listener is stored in collapsingViewModel, which executeBindings reads as
        // bannerListener.
        this.collapsingViewModel = BannerListener;
        synchronized(this) {
            // Sets only bit 0x4, so the next pass reapplies just the listener; id 69 matches the
            // one setVariable accepts.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setBannerViewModel(FeedViewModel BannerViewModel) {
        // Stored without registering: only the nested banners and hasError fields are observed, so
        // replacing the FeedViewModel itself is seen only through this setter.
        this.feedViewModel = BannerViewModel;
        synchronized(this) {
            // Bit 0x8 falls inside both 0x19 and 0x1a, so the banner list and the pause state are
            // both recomputed from the new view model.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }
}
