/*
 * Binds a banner section with three visual states driven by the indicator item's loading and
 * showError observables. While loading, the container holding the included loading section is
 * shown. On error, the clickable tap-to-retry container is shown. Otherwise the banner is visible.
 * Setters and observable callbacks set bits in dirtyFlags. executeBindings snapshots and clears
 * them, recomputes only what they cover, then runs both included bindings. Bits: 0x1 showError,
 * 0x2 loading, 0x4 banner item, 0x8 indicator item, 0x10 full invalidation.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.banner.BannerSectionViewModel;
import app.banner.BannerView2;
import app.binding.adapters.ViewBindingAdapter;
import app.model3.TapToRetryItem;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.banner.BannerWithIndicator;

public class BannerBinding3 extends BannerBinding2 implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    
    @Nullable
    private final View.OnClickListener clickCallback;
    private long dirtyFlags = -1;
    @androidx.annotation.Nullable
    private final AbstractSettingItemBinding retrySection;
    @androidx.annotation.Nullable
    private final LinearTextBinding4 loadingSection;
    @androidx.annotation.NonNull
    private final RelativeLayout rootLayout;
    @androidx.annotation.NonNull
    private final FrameLayout frameContainer;
    
    static {
        // Six binding slots: the view at index 2 hosts the loading_section include bound at index
        // 4, and the view at index 3 hosts tap_to_retry bound at index 5.
        includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        includedLayouts.setIncludes(2, new String[]{"loading_section"}, new int[]{4}, new int[]{R.layout.loading_section});
        includedLayouts.setIncludes(3, new String[]{"tap_to_retry"}, new int[]{5}, new int[]{R.layout.tap_to_retry});
        viewsWithIds = null;
    }
    
    public BannerBinding3(@Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }
    
    private BannerBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable slots: 0 for showError and 1 for loading. Array slot 1 (the banner)
        // and slot 3 (the retry container) go to the superclass, while slot 2, the loading
        // container, is kept here.
        super(bindingComponent, root, 2
            , (BannerWithIndicator) bindings[1]
            , (FrameLayout) bindings[3]
            );
        this.mBannerView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.frameContainer = (FrameLayout) bindings[2];
        this.frameContainer.setTag(null);
        this.loadingSection = (LinearTextBinding4) bindings[4];
        setContainedBinding(this.loadingSection);
        this.retrySection = (AbstractSettingItemBinding) bindings[5];
        setContainedBinding(this.retrySection);
        this.mFrameContainer.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback = new IndexedClickListener(this, 1);
        // invalidate all pending bindings
        invalidateAll();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers here must match the updateRegistration calls in executeBindings: 0 is
        // showError, 1 is loading.
        switch (localFieldId) {
        case 0 :
            return onChangeIndicatorItemShowError((ObservableBoolean) object, fieldId);
        case 1 :
            return onChangeIndicatorItemLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIndicatorItemShowError(ObservableBoolean indicatorItemShowError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIndicatorItemLoading(ObservableBoolean indicatorItemLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The included bindings receive the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.loadingSection.setLifecycleOwner(lifecycleOwner);
        this.retrySection.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {  
        boolean variableSet = true;
        // Id 69 sets the banner item and 135 the indicator item; any other id returns false.
        if (69 == variableId) {
            setBannerItem((BannerView2) variable);
        }
        else if (135 == variableId) {
            setIndicatorItem((BannerSectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BannerSectionViewModel indicatorItem = mIndicatorItem;
        // the banner is hidden while loading or while the error view is shown
        boolean bannerHidden = true;
        ObservableBoolean indicatorItemShowError = null;
        // Banner visibility; the value 0 equals View.VISIBLE and is kept when neither loading nor
        // error applies.
        int bannerViewVISIBLEMboundView5VISIBLE =  0;
        TapToRetryItem status;
        int paddingResId;
        boolean indicatorItemShowErrorGet;
        boolean indicatorItemLoadingGet;
        int indicatorItemLoading1;
        int indicatorItemShowError1;

        // 0x1b gathers every bit that can change the banner, loading or error views; a banner item
        // change (0x4) alone skips all of this.
        if ((dirtyFlags & 0x1bL) != 0) {
            // Status and padding are read only for a new indicator item or full invalidation; the
            // placeholder values set otherwise are never applied, since they are written under the
            // same 0x18 mask.
            if ((dirtyFlags & 0x18L) != 0 && indicatorItem != null) {
                // read indicatorItem.getStatus()
                status = indicatorItem.getStatus();
                // read indicatorItem.getPaddingResId()
                paddingResId = indicatorItem.getPaddingResId();
            }
            else {
                status = null;
                paddingResId = 0;
            }
            // 0x19 limits the showError read to a showError change, a new indicator item or full
            // invalidation.
            long showErrorDirtyFlags = dirtyFlags & 0x19L;
            if (showErrorDirtyFlags != 0) {

                if (indicatorItem != null) {
                    // read indicatorItem.showError
                    indicatorItemShowError = indicatorItem.showError;
                }
                else {
                    indicatorItemShowError = null;
                }
                // Re-registering slot 0 on the current showError field, or clearing it when there
                // is none, stops a replaced item's field from triggering rebinds.
                updateRegistration(0, indicatorItemShowError);

                if (indicatorItemShowError != null) {
                    // read indicatorItem.showError.get()
                    indicatorItemShowErrorGet = indicatorItemShowError.get();
                }
                else {
                    indicatorItemShowErrorGet = false;
                }
                if (showErrorDirtyFlags != 0) {
                    if (indicatorItemShowErrorGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // read indicatorItemShowError.get() ? View.VISIBLE : View.GONE
                indicatorItemShowError1 = indicatorItemShowErrorGet ? View.VISIBLE : View.GONE;
            }
            else {
                indicatorItemShowError = null;
                indicatorItemShowErrorGet = false;
                indicatorItemShowError1 = 0;
            }

            ObservableBoolean indicatorItemLoading;
            // Loading is read whenever any 0x1b bit is set, because the banner's visibility
            // depends on it in every case.
            if (indicatorItem != null) {
                // read indicatorItem.loading
                indicatorItemLoading = indicatorItem.loading;
            }
            else {
                indicatorItemLoading = null;
            }
            updateRegistration(1, indicatorItemLoading);

            if (indicatorItemLoading != null) {
                // read indicatorItem.loading.get()
                indicatorItemLoadingGet = indicatorItemLoading.get();
            }
            else {
                indicatorItemLoadingGet = false;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (indicatorItemLoadingGet) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // 0x800 records that loading is false, which makes the block below re-read showError
            // for the banner decision.
            if ((dirtyFlags & 0x1bL) != 0) {
                if (indicatorItemLoadingGet) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

            // The loading container is VISIBLE while loading and GONE otherwise, recomputed only
            // when loading or the item changed.
            if ((dirtyFlags & 0x1aL) != 0) {
                // read indicatorItemLoading.get() ? View.VISIBLE : View.GONE
                indicatorItemLoading1 = indicatorItemLoadingGet ? View.VISIBLE : View.GONE;
            }
            else {
                indicatorItemLoading1 = 0;
            }
        }
        else {
            status = null;
            paddingResId = 0;
            indicatorItemLoading1 = 0;
            indicatorItemLoadingGet = false;
            indicatorItemShowError1 = 0;
            indicatorItemShowErrorGet = false;
        }
        // Needed when only loading changed, since the showError block was skipped and left
        // indicatorItemShowErrorGet false. Example: loading flips to false with dirtyFlags 0x2
        // while an error is showing. 0x2 & 0x19 is 0, so showError is read here as true, and the
        // banner stays hidden instead of reappearing.
        if ((dirtyFlags & 0x800L) != 0) {
            if (indicatorItem != null) {
                indicatorItemShowError = indicatorItem.showError;
            }
            updateRegistration(0, indicatorItemShowError);
            if (indicatorItemShowError != null) {
                indicatorItemShowErrorGet = indicatorItemShowError.get();
            }
            if ((dirtyFlags & 0x19L) != 0) {
                dirtyFlags |= !indicatorItemShowErrorGet ? 0x20L : 0x40L;
            }
        }
        long bannerDirtyFlags = dirtyFlags & 0x1bL;
        // Example: loading true keeps bannerHidden at its initial true, so the banner becomes
        // INVISIBLE. With loading false and showError false, bannerHidden is false and the banner
        // gets 0, View.VISIBLE.
        if (bannerDirtyFlags != 0) {
            if (!indicatorItemLoadingGet) {
                bannerHidden = indicatorItemShowErrorGet;
            }
            if (bannerDirtyFlags != 0) {
                dirtyFlags |= bannerHidden ? 0x400L : 0x200L;
            }
            if (bannerHidden) {
                // INVISIBLE rather than GONE keeps the banner's space in the layout while another
                // state is shown.
                bannerViewVISIBLEMboundView5VISIBLE = View.INVISIBLE;
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The bottom margin uses the item's padding resource id (0 with no item), and the
            // retry section receives the item's status.
            ViewBindingAdapters.setBottomMarginRes(this.mBannerView, paddingResId);
            this.retrySection.setItem(status);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            this.mBannerView.setVisibility(bannerViewVISIBLEMboundView5VISIBLE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.frameContainer.setVisibility(indicatorItemLoading1);
        }
        // The retry click listener is fixed, so it is attached only on full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mFrameContainer.setOnClickListener(this.clickCallback);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The retry container is VISIBLE only while showError is true, otherwise GONE.
            this.mFrameContainer.setVisibility(indicatorItemShowError1);
        }
        // Included bindings run after this binding's own updates, so the status just given to the
        // retry section is applied in the same pass.
        ViewDataBinding.executeBindingsOn(this.loadingSection);
        ViewDataBinding.executeBindingsOn(this.retrySection);
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {

        // localize variables for thread safety
        BannerView2 bannerItem = mBannerItem;

        if (bannerItem != null) {
            bannerItem.refreshBanners();
        }
    }

    @Override
    public void setBannerItem(@Nullable BannerView2 BannerItem) {
        // The banner item drives no view: bit 0x4 is outside every mask in executeBindings, and
        // only clickItem reads the field.
        this.mBannerItem = BannerItem;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setIndicatorItem(@Nullable BannerSectionViewModel IndicatorItem) {
        // Bit 0x8 is inside every view-state mask, so a new item refreshes all three states and
        // both observable registrations.
        this.mIndicatorItem = IndicatorItem;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, since executeBindings runs them.
        if (loadingSection.hasPendingBindings()) {
            return true;
        }
        if (retrySection.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 alone suffices because it is inside every mask; the included bindings are also
            // invalidated so they fully rebind in the same pass.
            dirtyFlags = 0x10L;
        }
        loadingSection.invalidateAll();
        retrySection.invalidateAll();
        requestRebind();
    }
}
