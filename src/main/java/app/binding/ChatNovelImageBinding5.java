/*
 * Displays a chat-novel image message: the image itself, a progress bar, a thumbnail overlay, and
 * an included no-image layout inside a frame shown when loading failed. Three observable booleans
 * from the message model (loading, local and load-failed state) are registered as local fields 0,
 * 1 and 2; a change in one sets bit 1, 2 or 4. setItem sets bit 8, setIsLoading bit 16 and
 * invalidateAll bit 32. executeBindings derives extra bits from the load-failed value to decide
 * which other states to read, updates only views whose mask was hit, then binds the included
 * layout.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapters;
import com.dorvoza.readawrite.BR;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelImageMessageModel;
import app.model3.ImageItem;
import imageloader.ImageLoadCallback;

public class ChatNovelImageBinding5 extends ChatNovelProgressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(6);
        // The included no-image layout sits inside view 4, the frame container, and its binding
        // lands in slot 5 of the six mapped views.
        INCLUDES.setIncludes(4,
                new String[]{"chat_novel_no_image"},
                new int[]{5},
                new int[]{R.layout.chat_novel_no_image});
        VIEWS_WITH_IDS = null;
    }

    private final ConstraintLayout constraintRoot;
    private final ToggleImageTextBinding includedNoImage;
    private final FrameLayout frameContainer;
    private long dirtyFlags = -1L;

    public ChatNovelImageBinding5(DataBindingComponent bindings, View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 6, INCLUDES,
                VIEWS_WITH_IDS));
    }

    private ChatNovelImageBinding5(DataBindingComponent bindings, View root, Object[] views) {
        // Three local fields are reserved for the observable booleans registered in
        // executeBindings; views 1 to 3 are the image, progress bar and thumbnail held by the
        // superclass.
        super(bindings, root, 3, (ImageView) views[1],
                (ProgressBar) views[2],
                (ImageView) views[3]);
        this.imageView.setTag(null);
        this.progressBar.setTag(null);
        this.constraintRoot = (ConstraintLayout) views[0];
        this.constraintRoot.setTag(null);
        this.frameContainer = (FrameLayout) views[4];
        this.frameContainer.setTag(null);
        this.includedNoImage = (ToggleImageTextBinding) views[5];
        // The included binding is attached as a child of this one and is driven from
        // executeBindingsOn, hasPendingBindings and invalidateAll below.
        setContainedBinding(this.includedNoImage);
        this.thumbnailView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeShowFlag(ObservableBoolean observableBoolean, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 1, the bit for local field 0, the model's
        // loading state; other field ids return false.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeEnabledFlag(ObservableBoolean observableBoolean, int fieldId) {
        // Bit 4 belongs to local field 2, the load-failed state.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeLoadingFlag(ObservableBoolean observableBoolean, int fieldId) {
        // Bit 2 belongs to local field 1, the model's local state.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot number passed to updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeShowFlag((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeLoadingFlag((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeEnabledFlag((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner to) {
        // Forwarded so that the included layout observes with the same lifecycle owner.
        super.setLifecycleOwner(to);
        this.includedNoImage.setLifecycleOwner(to);
    }

    @Override
    public boolean setVariable(int id, Object variable) {
        // 135 is the mItem variable id and 35 the loading id; any other id is reported as not
        // handled.
        if (135 == id) {
            setItem((ChatNovelImageMessageModel) variable);
        } else if (35 != id) {
            return false;
        } else {
            setIsLoading((Boolean) variable);
        }
        return true;
    }

    @Override
    public void setIsLoading(@Nullable Boolean mIsLoading) {
        this.mIsLoading = mIsLoading;
        synchronized (this) {
            // Bit 16 is part only of mask 56 (besides the outer 63), so a loading change reruns
            // just the setImage call.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable ChatNovelImageMessageModel mItem) {
        this.mItem = mItem;
        synchronized (this) {
            // Bit 8 marks the mItem dirty; almost every mask includes it because all state comes
            // from the mItem.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean loadFailed;
        boolean isCreateMessage;
        boolean isLocal;
        boolean showImage;
        ImageItem imageItem;
        ImageLoadCallback<Drawable> imageLoadListener;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ChatNovelImageMessageModel chatNovelImageMessageModel = this.mItem;
        boolean showThumbnail = false;
        Boolean loading = this.mIsLoading;
        // Mask 63 covers every input bit from 1 to 32; with none set, all derived values take
        // their defaults.
        if ((dirtyFlags & 63) != 0) {
            // Mask 40 is the item bit 8 plus the full-refresh bit 32.
            if ((dirtyFlags & 40) != 0 && chatNovelImageMessageModel != null) {
                isCreateMessage = chatNovelImageMessageModel.isCreateMessage();
            } else {
                isCreateMessage = false;
            }
            // Mask 56 adds the isLoading bit 16 to 40, because setImage also receives the loading
            // flag.
            if ((dirtyFlags & 56) != 0 && chatNovelImageMessageModel != null) {
                imageItem = chatNovelImageMessageModel.getImageRequest();
            } else {
                imageItem = null;
            }
            if ((dirtyFlags & 56) != 0 && chatNovelImageMessageModel != null) {
                imageLoadListener = chatNovelImageMessageModel.getImageLoadListener();
            } else {
                imageLoadListener = null;
            }
            if ((dirtyFlags & 47) != 0) {
                ObservableBoolean loadFailedState = chatNovelImageMessageModel != null ? chatNovelImageMessageModel.getLoadFailedState() : null;
                // Registration happens even for a null state so a previously observed state from
                // an old mItem is dropped.
                updateRegistration(2, loadFailedState);
                // A null failed state counts as not failed, so the image is shown.
                loadFailed = loadFailedState != null ? loadFailedState.get() : false;
                showImage = !loadFailed;
                // Mask 46 (bits 2, 4, 8, 32) decides whether the thumbnail is recomputed. When the
                // image is visible, bit 128 asks for a fresh read of the local state. When loading
                // failed, bit 64 is set instead; nothing reads it, so isLocal stays false.
                if ((dirtyFlags & 46) != 0) {
                    if (!loadFailed) {
                        dirtyFlags |= 128;
                    } else {
                        dirtyFlags |= 64;
                    }
                }
                // Mask 45 (bits 1, 4, 8, 32) does the same for the progress bar, with bit 512
                // reading the loading state only while the image is visible. Example: a
                // loading-state change gives flags 1; 1 & 47 reads the failed state, say false,
                // and 1 & 45 adds 512. The loading state is then read, and only the progress bar
                // is updated, since masks 44, 46, 40, 56 and 32 all miss bit 1.
                if ((dirtyFlags & 45) != 0) {
                    if (!loadFailed) {
                        dirtyFlags |= 512;
                    } else {
                        dirtyFlags |= 256;
                    }
                }
            } else {
                // Reached only when bit 16 alone is set; both values stay false, which no output
                // uses because only mask 56 applies.
                showImage = false;
                loadFailed = false;
            }
        } else {
            imageItem = null;
            imageLoadListener = null;
            loadFailed = false;
            isCreateMessage = false;
            showImage = false;
        }
        boolean showProgress;
        if ((dirtyFlags & 512) != 0) {
            ObservableBoolean progressState = chatNovelImageMessageModel != null ?
                    chatNovelImageMessageModel.getLoadingState() :
                    null;
            updateRegistration(0, progressState);
            showProgress = progressState != null ? progressState.get() : false;
        } else {
            showProgress = false;
        }
        if ((dirtyFlags & 128) != 0) {
            ObservableBoolean localState = chatNovelImageMessageModel != null ?
                    chatNovelImageMessageModel.getLocalState() :
                    null;
            updateRegistration(1, localState);
            isLocal = localState != null ? localState.get() : false;
        } else {
            isLocal = false;
        }
        if ((dirtyFlags & 46) != 0) {
            // The thumbnail shows only for a visible image whose local state is true.
            showThumbnail = showImage ? isLocal : false;
        }
        if ((dirtyFlags & 45) != 0) {
            showProgress = showImage ? showProgress : false;
        }
        if ((dirtyFlags & 44) != 0) {
            // Whenever this mask is hit, mask 47 was hit too, so showImage is the negation of
            // loadFailed and the image and failure frame never show together.
            ViewBindingAdapters.setVisibleIfTrue(this.imageView, showImage);
            ViewBindingAdapters.setVisibleIfTrue(this.frameContainer, loadFailed);
        }
        if ((dirtyFlags & 56) != 0) {
            // The adapter gets the image request together with the isLoading value and the model's
            // load listener.
            ImageBindingAdapter.setImage(this.imageView, imageItem, null, loading, imageLoadListener, false, null);
        }
        if ((dirtyFlags & 45) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.progressBar, showProgress);
        }
        if ((dirtyFlags & 40) != 0) {
            this.includedNoImage.setFlagB(isCreateMessage);
        }
        if ((dirtyFlags & 32) != 0) {
            // The included layout's flag A is set true only on a full refresh; nothing else here
            // changes it.
            this.includedNoImage.setFlagA(true);
        }
        if ((dirtyFlags & 46) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.thumbnailView, showThumbnail);
        }
        // The included binding runs last in every pass, after this binding's own views are set.
        executeBindingsOn(this.includedNoImage);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts as pending here.
        if (this.includedNoImage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 32 is set; it is in every output mask, and the included layout is told to
            // redo all its bindings as well.
            this.dirtyFlags = 32;
        }
        this.includedNoImage.invalidateAll();
        requestRebind();
    }
}
