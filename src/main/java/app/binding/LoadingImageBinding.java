/*
 * Binds a clickable image tile to a MapImageItem. It observes the item's getSelected
 * LiveData<Boolean> under two local field slots: one value drives image and overlay visibility,
 * the other the root's alpha. It also loads the item's ImageItem into the badge image together
 * with a progress bar, and sends root clicks to onItemClicked. Setters and observer callbacks only
 * OR bits into mDirtyFlags and ask for a rebind. executeBindings then takes and clears the flags
 * under the lock and reruns only the steps whose mask overlaps them.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapter;
import app.model3.ImageItem;
import app.sharelocation.MapImageItem;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.R;

public class LoadingImageBinding extends ImageLoaderBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // mapBindings gets five slots: the progress view is found by id and placed at slot 4, and
        // the constructor reads slots 0 to 3 as the root, two images and the overlay.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress, 4);
    }

    @NonNull

    private final ConstraintLayout constraintLayout;
    @NonNull

    private final View overlay;
    @Nullable
    private final OnClickListener clickListener;
    /**
     * Bit 1 means slot 0's value changed, bit 2 means slot 1's value changed, bit 4 means the view
     * model was replaced, and bit 8 means full invalidation. The -1 start is overwritten with 8
     * when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * Only fieldId 0, a change to the whole LiveData value, sets bit 1 and returns true so a
     * rebind is scheduled; any other id is ignored.
     */
    private boolean onChangeIsVisible(LiveData<Boolean> state, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeIsEnabled(LiveData<Boolean> state, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slot numbers match the updateLiveDataRegistration calls in executeBindings: slot 0 sets bit
     * 1 and slot 1 sets bit 2.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeIsVisible((LiveData) object, fieldId);
            case 1:
                return this.onChangeIsEnabled((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only variable id 135 is accepted; any other id returns false to tell the caller it was not
     * handled here.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        if (135 == variableId) {
            this.setViewModel((MapImageItem) variable);
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * Sets bit 4 so every view-model step reruns, notifies listeners of id 135, then requests a
     * rebind instead of binding at once.
     */
    public void setViewModel(@Nullable MapImageItem viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change that arrives during binding sets fresh
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        MapImageItem viewModel = this.mViewModel;
        float alpha = 0.0F;
        ImageItem uiState = null;
        boolean enabled = false;
        Boolean visible = null;
        // 15 covers bits 1, 2, 4 and 8. Mask 13 (bits 1, 4, 8) and mask 14 (bits 2, 4, 8) re-read
        // each value when its own observer fired, when the view model changed, or on full
        // invalidation.
        if ((15L & dirtyFlags) != 0L) {
            long updatedFlags;
            LiveData<Boolean> viewState;

            if ((dirtyFlags & 13L) != 0L) {
                viewState = null;
                if (viewModel != null) {
                    viewState = viewModel.getSelected();
                }

                // Re-registering on each pass moves the observer to the current view model's
                // LiveData, or drops it when there is none.
                this.updateLiveDataRegistration(0, viewState);
                if (viewState != null) {
                    visible = viewState.getValue();
                }
            }

            if ((14L & dirtyFlags) != 0L) {
                viewState = null;
                if (viewModel != null) {
                    viewState = viewModel.getSelected();
                }

                this.updateLiveDataRegistration(1, viewState);
                Boolean enabledValue = null;
                if (viewState != null) {
                    enabledValue = viewState.getValue();
                }

                // A null value unboxes to false, so a view model whose LiveData holds nothing
                // gives alpha 0.4.
                enabled = ViewDataBinding.safeUnbox(enabledValue);
                if ((dirtyFlags & 14L) != 0L) {
                    if (enabled) {
                        updatedFlags = dirtyFlags | 32L;
                    } else {
                        updatedFlags = dirtyFlags | 16L;
                    }

                    dirtyFlags = updatedFlags;
                }

                // Dim the item while it is disabled
                if (enabled) {
                    alpha = 1.0F;
                } else {
                    alpha = 0.4F;
                }
            }

            // Mask 12 (bits 4 and 8) re-reads the image state only when the view model changes or
            // on full invalidation, not when an observed value flips.
            if ((dirtyFlags & 12L) != 0L && viewModel != null) {
                uiState = viewModel.getUiState();
            }
        }

        if ((dirtyFlags & 13L) != 0L) {
            ViewBindingAdapters.setVisibleOrInvisible(this.image, visible);
            ViewBindingAdapters.setVisibleIfTrue(this.overlay, visible);
        }

        if ((dirtyFlags & 12L) != 0L) {
            ImageBindingAdapter.setImage(this.badgeImage, uiState, this.progress, null, null, false, null);
        }

        // setAlpha is skipped on SDK levels below 11.
        if ((dirtyFlags & 14L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.constraintLayout.setAlpha(alpha);
        }

        // Press scale and the click listener never change, so they are applied only on full
        // invalidation.
        if ((dirtyFlags & 8L) != 0L) {
            ListBindingAdapters.setPressScale(this.constraintLayout, 1.1F);
            this.constraintLayout.setOnClickListener(this.clickListener);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    /**
     * The view model is read at click time, so later setViewModel calls take effect without a
     * rebind; a null view model makes the click do nothing.
     */
    @Override
    public final void clickItem(int sourceId, View view) {
        MapImageItem viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.onItemClicked();
        }

    }

    /**
     * The superclass receives slots 2 and 1 as images and slot 4 as the progress bar. Tags are
     * cleared after the views are located, and setRootTag stores this binding on the root. The
     * listener carries source id 1 back into clickItem, and invalidateAll schedules the first full
     * bind.
     */
    private LoadingImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (ImageView) bindings[2], (ImageView) bindings[1], (ProgressBar) bindings[4]);
        this.image.setTag(null);
        this.badgeImage.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.overlay = (View) bindings[3];
        this.overlay.setTag(null);
        this.setRootTag(root);
        this.clickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * Maps the root's views into five slots, then delegates to the private constructor.
     */
    public LoadingImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
}
