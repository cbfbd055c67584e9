/*
 * Binds a PinImageItem presenter to a clickable constraint layout that holds two images and a
 * progress bar. Setting the presenter, a LiveData change or invalidateAll sets bits in dirtyFlags
 * and requests a rebind. executeBindings then takes and clears those bits under the lock and
 * updates only the views whose masks match. Root clicks go through an IndexedClickListener to
 * clickItem, which forwards them to the presenter.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.R;
import app.model3.ImageItem;
import app.sharelocation.PinImageItem;

public class LoadingItemBinding3 extends ImageProgressBinding3 implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener onRootClick;
    /**
     * The bits are 0x1 for a LiveData slot 0 change, 0x2 for a slot 1 change, 0x4 when the
     * presenter is set and 0x8 for full invalidation; the constructor's invalidateAll replaces the
     * starting -1 with 0x8.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the progress bar is found by id, into slot 3 of the four-slot array that
        // mapBindings fills; the root and both images take the other slots.
        sViewsWithIds.put(R.id.progressBar, 3);
    }

    public LoadingItemBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LoadingItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
                , (ProgressBar) bindings[3]
        );
        this.imageView.setTag(null);
        this.secondaryImageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.onRootClick = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    private boolean onChangeLoading(LiveData<Boolean> observable, int i) {
        // Only a fieldId of 0 marks the binding dirty; any other field id is reported as no
        // change.
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisible(LiveData<Boolean> observable, int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoading((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeVisible((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 135 is accepted, and its value is cast to PinImageItem, so any other
        // type throws ClassCastException.
        if (135 == variableId) {
            setPresenter((PinImageItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(PinImageItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 matches masks 0xd, 0xe and 0xc, so a new presenter refreshes the visibility,
            // image and alpha but leaves the scale and click listener as they are.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final PinImageItem viewModel = this.viewModel;
        float rootAlpha = 0.0F;
        ImageItem image;
        Boolean value;
        if ((0xfL & dirtyFlags) != 0L) {
            // Mask 0xd covers slot 0, the presenter and full invalidation; registering getSelected
            // into slot 0 makes its later changes set bit 0x1.
            if ((dirtyFlags & 0xdL) != 0L) {
                LiveData<Boolean> visible = viewModel != null ? viewModel.getSelected() : null;
                updateLiveDataRegistration(0, visible);
                value = visible != null ? visible.getValue() : null;
            } else {
                value = null;
            }
            // Mask 0xe covers slot 1, the presenter and full invalidation, and the same
            // getSelected LiveData is registered into slot 1. A null LiveData or value unboxes to
            // false and gives alpha 0.4. For example, a slot 1 change alone sets 0x2, which
            // matches only this branch and the final alpha write.
            long alphaDirtyFlags = dirtyFlags & 0xeL;
            if (alphaDirtyFlags != 0L) {
                LiveData<Boolean> loading = viewModel != null ? viewModel.getSelected() : null;
                updateLiveDataRegistration(1, loading);
                boolean enabled = ViewDataBinding.safeUnbox(loading != null ? loading.getValue() : null);
                if (alphaDirtyFlags != 0L) {
                    dirtyFlags |= enabled ? 32L : 16L;
                }
                // dimmed while not enabled
                rootAlpha = enabled ? 1.0F : 0.4F;
            }
            // A null presenter yields a null image.
            if ((dirtyFlags & 0xcL) != 0L && viewModel != null) {
                image = viewModel.getUiState();
            } else {
                image = null;
            }
        } else {
            rootAlpha = 0.0F;
            value = null;
            image = null;
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            ViewBindingAdapters.setVisibleOrInvisible(this.imageView, value);
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            ImageBindingAdapter.setImage(this.secondaryImageView, image, this.progressBar, null, null, false, null);
        }
        // Scale and the click listener depend on no variable, so they are applied only on full
        // invalidation.
        if ((0x8L & dirtyFlags) != 0L) {
            ImageBindingAdapter.setScale(this.rootLayout, 1.1F);
            this.rootLayout.setOnClickListener(this.onRootClick);
        }
        // Alpha is written only when this branch computed it above, so the 0.0 default never
        // reaches the view.
        if ((dirtyFlags & 0xeL) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.rootLayout.setAlpha(rootAlpha);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, but 0x8 alone matches every mask in executeBindings,
            // so all views are rebound.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int flag, View view) {
        final PinImageItem viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onItemClicked();
        }
    }

}
