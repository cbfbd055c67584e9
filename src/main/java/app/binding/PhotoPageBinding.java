/*
 * Binds a two-page row to a MangaPageRowItem. It loads the left and right MangaImageItem into two
 * PhotoViews and hides the right one when the row has no right page. Each page's selected
 * ObservableBoolean drives its own progress bar and is observed in its own local slot, so a flip
 * reruns only that page's step. Setters and callbacks set bits in mDirtyFlags and request a
 * rebind. executeBindings clears the bits and applies only the matching steps.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapter;
import app.items.CartoonAdapterItemKt;
import app.items.MangaImageItem;
import app.items.MangaPageRowItem;

import com.dorvoza.readawrite.ui.view.photoview.PhotoView;

public class PhotoPageBinding extends PhotoPagerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {

        // There are six slots; one view id is mapped to slot 5, which the constructor passes on as
        // a Guideline.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362942, 5);
    }

    @NonNull

    private final ConstraintLayout constraintLayout;
    @NonNull
    private final ProgressBar contentProgress;
    @NonNull
    private final ProgressBar loadingProgress;

    /**
     * Bit 1 is the left page's flag (slot 0), bit 2 the right page's flag (slot 1), bit 4 a new
     * view model, and bit 8 full invalidation. The constructor's invalidateAll replaces the -1
     * start with 8.
     */
    private long mDirtyFlags = -1L;

    private boolean onChangeIsLoading(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeIsVisible(ObservableBoolean observable, int fieldId) {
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
     * Slot 0 is the left page's flag and slot 1 the right page's, matching the updateRegistration
     * calls below.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeIsLoading((ObservableBoolean) object, fieldId);
            case 1:
                return this.onChangeIsVisible((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        if (135 == variableId) {
            this.setViewModel((MangaPageRowItem) variable);
            return handled;
        } else {
            handled = false;
            return handled;
        }
    }

    /**
     * Bit 4 makes both photos and both progress bars refresh on the next pass.
     */
    public void setViewModel(@Nullable MangaPageRowItem viewModel) {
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
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        MangaPageRowItem viewModel = this.mViewModel;
        long pendingFlags = 15L & dirtyFlags;
        boolean rightMissing = false;
        ObservableBoolean isLoading = null;
        MangaImageItem leftItem = null;
        boolean isVisible = false;
        boolean leftSelected = false;
        MangaImageItem rightMissingItem = null;
        if (pendingFlags != 0L) {
            // Mask 14 (bits 2, 4, 8) re-reads the right page and its flag.
            if ((14L & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    rightMissingItem = viewModel.getRightPage();
                }

                // This is true only on a view-model change or full invalidation with no right
                // page. For example, a row holding only a left page gives true and the right photo
                // is hidden. If only bit 2 fired it stays false, but the photo block below does
                // not run then.
                rightMissing = (dirtyFlags & 12L) != 0L && rightMissingItem == null;

                if (rightMissingItem != null) {
                    isLoading = rightMissingItem.getSelected();
                }

                // Moves slot 1 onto the current right page's flag, or unregisters it when there is
                // none.
                this.updateRegistration(1, isLoading);
                if (isLoading != null) {
                    isVisible = isLoading.get();
                }
            }

            if ((13L & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    leftItem = viewModel.getLeftPage();
                }

                // Reset so the right page's flag cannot carry into the left registration.
                isLoading = null;
                if (leftItem != null) {
                    isLoading = leftItem.getSelected();
                }

                this.updateRegistration(0, isLoading);
                if (isLoading != null) {
                    leftSelected = isLoading.get();
                }
            }
        }

        // Bits 4 or 8 only. Because 12 lies inside both 13 and 14, both page items have already
        // been fetched whenever this block runs.
        if ((12L & dirtyFlags) != 0L) {
            CartoonAdapterItemKt.loadCartoonInto(this.leftPhoto, leftItem);
            CartoonAdapterItemKt.loadCartoonInto(this.rightPhoto, rightMissingItem);
            ViewBindingAdapters.setGoneIfTrue(this.rightPhoto, rightMissing);
        }

        if ((13L & dirtyFlags) != 0L) {
            // The left page's flag drives loadingProgress.
            ViewBindingAdapters.setVisibleIfTrue(this.loadingProgress, leftSelected);
        }

        if ((dirtyFlags & 14L) != 0L) {
            // The right page's flag drives contentProgress.
            ViewBindingAdapters.setVisibleIfTrue(this.contentProgress, isVisible);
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

    private PhotoPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 4 are the PhotoViews and slot 5 is the Guideline; slots 0 to 2 are the root
        // and two progress bars. invalidateAll schedules the first full bind.
        super(bindingComponent, root, 2, (Guideline) bindings[5], (PhotoView) bindings[3], (PhotoView) bindings[4]);
        this.leftPhoto.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.loadingProgress = (ProgressBar) bindings[1];
        this.loadingProgress.setTag(null);
        this.contentProgress = (ProgressBar) bindings[2];
        this.contentProgress.setTag(null);
        this.rightPhoto.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public PhotoPageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
}
