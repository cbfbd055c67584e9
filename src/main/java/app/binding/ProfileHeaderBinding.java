/*
 * Binds an article grid cell: a cover image and a title taken from the item model, plus a root
 * click that reports the item to a GridArticleListener. The model supplies two observed sources, a
 * StateFlow<Boolean> at local field 0 and an ObservableField of the cover at local field 1, which
 * executeBindings re-registers whenever the model changes or everything is invalidated. Dirty bits
 * are 0x1 and 0x2 for those sources, 0x4 for the callback, 0x8 for the model and 0x10 for
 * invalidate.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.dorvoza.readawrite.BR;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.store.viewmodel.BaseArticleViewModel;
import com.dorvoza.readawrite.ui.view.FixRatioShapeableImageView;

import app.binding.adapters.ImageBindingAdapter;
import app.model3.ImageItem;
import kotlinx.coroutines.flow.StateFlow;
import app.ui.listener.IndexedClickListener;
import storearticle.GridArticleItem;
import storearticle.GridArticleListener;
import format.TextBindingAdapter;

public class ProfileHeaderBinding extends BaseConstraintBarrierBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The barrier carries no binding expressions, so it is found by id into slot 3; slots 0 to
        // 2 are the tagged root, image and title views.
        sViewsWithIds.put(R.id.barrier, 3);
    }

    // listeners
    private final View.OnClickListener mClickListener;

    private long mDirtyFlags = -1L;

    public ProfileHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the three tagged views and the barrier.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ProfileHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields match the StateFlow and cover registrations in executeBindings.
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[0], (Barrier) bindings[3], (FixRatioShapeableImageView) bindings[1],
                (TextView) bindings[2]);

        this.rootLayout.setTag(null);

        this.articleImage.setTag(null);
        this.titleText.setTag(null);

        setRootTag(root);

        // Index 1 comes back as callbackArg to clickItem, which ignores it.
        mClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelEnabled((StateFlow<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelItems((ObservableField<ImageItem>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            setCallback((GridArticleListener) variable);
        } else if (135 == variableId) {
            setViewModel((GridArticleItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCallback(@Nullable GridArticleListener Callback) {
        this.listener = Callback;
        synchronized (this) {
            // Bit 0x4 lies outside both masks in executeBindings, so setting the callback updates
            // no view; clickItem reads it at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setViewModel(@Nullable GridArticleItem ViewModel) {
        this.itemModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 is in both masks, so a new model re-registers its flow and cover and
            // re-reads the title, image and enabled value.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 satisfies every mask, so after construction the click listener is attached once
            // and all views are filled.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseArticleViewModel viewModel = this.itemModel;
        Boolean viewModelEnabled = null;
        ImageItem articleImageItem = null;
        String viewModelTitle = null;
        ObservableField<ImageItem> viewModelItems = null;
        StateFlow<Boolean> viewModelObservableEnabled = null;
        // 0x1b joins the flow, cover, model and invalidate bits; a change to either observed
        // source re-reads both values and rebinds the image.
        if ((dirtyFlags & 0x1bL) != 0) {

            if (viewModel != null) {
                // read viewModel.enabled
                viewModelObservableEnabled = viewModel.getInternetSavingModeFlow();
                // read viewModel.imageItem
                viewModelItems = viewModel.getCoverObservable();
            }
            // Registration runs even when the model is null, passing null to drop any old
            // subscription before the new sources are read.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelObservableEnabled);
            updateRegistration(1, viewModelItems);


            if (viewModelObservableEnabled != null) {
                // read viewModel.enabled.value
                viewModelEnabled = viewModelObservableEnabled.getValue();
            }
            if (viewModelItems != null) {
                // read viewModel.imageItem.value
                articleImageItem = viewModelItems.get();
            }

            // The title is not observed; it is re-read only when the model is replaced or
            // everything is invalidated, so a title change inside the same model does not reach
            // the view.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.rootLayout.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // Example: a flow change sets only 0x1, which still matches 0x1b, so setImage runs
            // again with the current cover and the new Boolean, which is null if the flow or model
            // is missing.
            ImageBindingAdapter.setImage(this.articleImage, articleImageItem, null, null, null, false, viewModelEnabled);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextBindingAdapter.setText(this.titleText, viewModelTitle);
        }
    }

    private boolean onChangeViewModelEnabled(StateFlow<Boolean> ViewModelEnabled, int fieldId) {
        // Both handlers react only to whole-object notifications, set their own bit and return
        // true to request a rebind; other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelItems(ObservableField<ImageItem> ViewModelItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    // callback impls
    @Override
    public final void clickItem(int callbackArg, View callbackArg0) {
        // localize variables for thread safety
        GridArticleListener callback = this.listener;
        GridArticleItem viewModel = this.itemModel;

        // Only the listener must exist; the item model is passed even when null.
        if (callback != null) {
            callback.onGridItemClick(viewModel);
        }
    }
}
