/*
 * Binds a ZoomViewModel onto a photo page that contains an included retry layout. Four
 * ObservableBoolean fields of the model (showError, showCover, showLoading, showOriginal) each
 * drive one view's visibility, and two click listeners call the model's close and init. The setter
 * and the observers set bits in mDirtyFlags under the object's lock. executeBindings clears those
 * bits and re-reads only the observables whose masks hit, then binds the included layout.
 * invalidateAll, hasPendingBindings and setLifecycleOwner also act on the included binding, so it
 * is invalidated, counted as pending and given the same owner along with this one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.photoview.PhotoView;

import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import app.reader.chapter.ZoomViewModel;

public class PhotoViewerBinding3 extends PhotoBinding implements IndexedClickListener.ClickHandler {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // The LinearLayout at slot 5 holds an included tap_to_retry layout; its binding goes into
        // slot 6 and is passed to the superclass as controlsView.
        sIncludes.setIncludes(
            5
            , new String[] {"tap_to_retry"}
            , new int[] {6}
            , new int[] {R.layout.tap_to_retry});
    }
    /**
     * These ids take slots 7 and 8; the root and bound views use slots 0 to 5, and the included
     * binding uses slot 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_reload, 7);
        sViewsWithIds.put(R.id.progress_loading, 8);
    }
    private final RelativeLayout mboundView0;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;

    // bits 0-4: observed fields and included layout, bit 5: pageModel, bit 6: initial bind
    private long mDirtyFlags = -1L;

    public PhotoViewerBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PhotoViewerBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observed local fields: slots 0, 1, 2 and 4 are the model's ObservableBooleans
        // registered in executeBindings, and slot 3 is handled in onFieldChange as the included
        // binding.
        super(bindingComponent, root, 5
            , (TextView) bindings[1]
            , (ImageView) bindings[3]
            , (AbstractSettingItemBinding) bindings[6]
            , (ProgressBar) bindings[7]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[5]
            , (RelativeLayout) bindings[4]
            , (PhotoView) bindings[2]
            );
        this.pageNumber.setTag(null);
        this.pageImage.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
                this.mboundView0.setTag(null);
        // Makes this binding the container of the included one, so rebind requests from the
        // included binding go through this binding.
        setContainedBinding(this.controlsView);
        this.bottomBar.setTag(null);
        this.contentLayout.setTag(null);
        this.photoView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new IndexedClickListener(this, 1);
        mCallback2 = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 6 is set; every mask in executeBindings includes it, so the next pass
                // re-reads all four observables and reattaches both listeners.
                mDirtyFlags = 64L;
        }
        // The included binding keeps its own dirty bits, so it has to be invalidated separately.
        controlsView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending included binding also counts, since its views are bound only from this
        // binding's executeBindings.
        if (controlsView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner, so any LiveData it observes follows
        // the same owner as this one.
        controlsView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 135 is the only accepted id and routes to setPageModel; any other id returns false.
        if (135 == variableId) {
            setPageModel((ZoomViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPageModel(ZoomViewModel PageModel) {
        this.pageModel = PageModel;
        synchronized(this) {
            // Bit 5 marks the model as replaced. It is in every read mask (0x61, 0x62, 0x64,
            // 0x70), so all four observables are re-read, but it is not in the listener mask 0x40.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls in executeBindings: slot 0 is showError, 1 is
        // showCover, 2 is showLoading and 4 is showOriginal.
        switch (localFieldId) {
            case 0 :
                return onChangeEmpty((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeError((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeRetry((AbstractSettingItemBinding) object, fieldId);
            case 4 :
                return onChangeDone((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmpty(ObservableBoolean Empty, int fieldId) {
        // Observable notifications arrive with fieldId 0; other ids are ignored and no rebind is
        // requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(ObservableBoolean Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeError(ObservableBoolean Error, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRetry(AbstractSettingItemBinding Retry, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 3 is in none of the masks in executeBindings, so it only marks the
                    // binding pending; the rebind pass it triggers then reaches executeBindingsOn
                    // for the included binding.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDone(ObservableBoolean Done, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take and clear the bits under the lock, so changes made during this pass schedule a
            // new one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ZoomViewModel pageModel = this.pageModel;
        boolean errorGet;
        boolean coverVisibleGet;
        boolean loadingGet;
        boolean originalVisibleGet;

        // 0x77 is every bit except bit 3; when none of them is set, all four values stay false and
        // none of this binding's own views is touched.
        if ((dirtyFlags & 0x77L) != 0) {
            // Mask 0x61 means slot 0 changed, a new model, or the initial bind. For example, if
            // only showCover fires, onFieldChange sets bit 1 and dirty is 0x2, so only the 0x62
            // branch re-reads and only photoView's visibility is reapplied.
            if ((dirtyFlags & 0x61L) != 0) {
                    ObservableBoolean error;
                    if (pageModel != null) {
                        error = pageModel.getShowError();
                    }
                    else {
                        error = null;
                    }
                    // Re-registering on each pass moves the observer to the current model's field;
                    // null drops the old observer, and a missing field reads as false.
                    updateRegistration(0, error);
                    if (error != null) {
                        errorGet = error.get();
                    }
                    else {
                        errorGet = false;
                    }
            }
            else {
                    errorGet = false;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                    ObservableBoolean pageModelCoverVisible;
                    if (pageModel != null) {
                        pageModelCoverVisible = pageModel.getShowCover();
                    }
                    else {
                        pageModelCoverVisible = null;
                    }
                    updateRegistration(1, pageModelCoverVisible);
                    if (pageModelCoverVisible != null) {
                        coverVisibleGet = pageModelCoverVisible.get();
                    }
                    else {
                        coverVisibleGet = false;
                    }
            }
            else {
                    coverVisibleGet = false;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                    ObservableBoolean loading;
                    if (pageModel != null) {
                        loading = pageModel.getShowLoading();
                    }
                    else {
                        loading = null;
                    }
                    updateRegistration(2, loading);
                    if (loading != null) {
                        loadingGet = loading.get();
                    }
                    else {
                        loadingGet = false;
                    }
            }
            else {
                    loadingGet = false;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                    ObservableBoolean originalVisible;
                    if (pageModel != null) {
                        originalVisible = pageModel.getShowOriginal();
                    }
                    else {
                        originalVisible = null;
                    }
                    updateRegistration(4, originalVisible);
                    if (originalVisible != null) {
                        originalVisibleGet = originalVisible.get();
                    }
                    else {
                        originalVisibleGet = false;
                    }
            }
            else {
                    originalVisibleGet = false;
            }
        }
        else {
            errorGet = false;
            coverVisibleGet = false;
            originalVisibleGet = false;
            loadingGet = false;
        }
        // pageNumber follows showOriginal, bottomBar follows showError, contentLayout follows
        // showLoading, and photoView follows showCover through setVisibleOrInvisible.
        if ((dirtyFlags & 0x70L) != 0) {
                ViewBindingAdapters.setVisibleIfTrue(this.pageNumber, originalVisibleGet);
        }
        // Listeners are set only on the initial bind; clickItem reads pageModel at tap time, so
        // swapping the model needs no reattachment.
        if ((dirtyFlags & 0x40L) != 0) {
                this.pageImage.setOnClickListener(mCallback1);
                this.bottomBar.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x61L) != 0) {
                ViewBindingAdapters.setVisibleIfTrue(this.bottomBar, errorGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
                ViewBindingAdapters.setVisibleIfTrue(this.contentLayout, loadingGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
                ViewBindingAdapters.setVisibleOrInvisible(this.photoView, coverVisibleGet);
        }
        // The included binding is bound at the end of every pass, whichever bits were dirty.
        androidx.databinding.ViewDataBinding.executeBindingsOn(controlsView);
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {

                // pageModel is read at tap time, so a tap while no model is set does nothing.
                // Source 1 is pageImage, which calls close, and source 2 is bottomBar, which calls
                // init.
                switch(sourceId) {
                case 1: {
                        ZoomViewModel pageModel = this.pageModel;
                        if (pageModel != null) {
                                pageModel.close();
                        }
                        break;
                }

                case 2: {
                        ZoomViewModel pageModel = this.pageModel;
                        if (pageModel != null) {
                                pageModel.init();
                        }
                        break;
                }

        }
    }
}
