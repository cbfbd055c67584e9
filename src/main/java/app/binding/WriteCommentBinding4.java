/*
 * Binds one sticker ImageView to a StickerItem. The item's URL is loaded with
 * loadImageWithPlaceholder, and a tap calls the WriteCommentBoxListener's onStickerPicked with
 * that item. No observable fields are registered, so only the setters and invalidateAll mark
 * mDirtyFlags. executeBindings clears them and reloads the image when the view model changed or on
 * full invalidation.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapter;
import app.comment.ui.StickerItem;
import app.ui.listener.IndexedClickListener;

import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.WriteCommentBoxListener;

public class WriteCommentBinding4 extends CommentWriterBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private final OnClickListener clickListener;
    @NonNull
    private final ImageView imageView;
    /**
     * Bit 1 means presenter set, bit 2 view model set, and bit 4 full invalidation. The
     * constructor's invalidateAll replaces the -1 start with 4.
     */
    private long mDirtyFlags = -1L;

    /**
     * Zero local field slots are reserved, so no observed change ever reaches this method.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Id 69 sets the presenter and id 135 the view model; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        if (69 == variableId) {
            this.setCommentPresenter((WriteCommentBoxListener) variable);
        } else {
            if (135 != variableId) {
                handled = false;
                return handled;
            }

            this.setCommentViewModel((StickerItem) variable);
        }

        return handled;
    }

    /**
     * Bit 1 alone leads to no view work in executeBindings, since the presenter is read only at
     * tap time.
     */
    public void setCommentPresenter(@Nullable WriteCommentBoxListener presenter) {
        this.mCommentView = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 2 makes the next pass reload the sticker image.
     */
    public void setCommentViewModel(@Nullable StickerItem viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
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

        StickerItem viewModel = this.mViewModel;
        String url = null;
        // Mask 6 is bits 2 and 4. With a null view model the URL stays null and is still handed to
        // the loader.
        if ((6L & dirtyFlags) != 0L && viewModel != null) {
            url = viewModel.getUrl();
        }

        // The listener never changes, so it is attached only on full invalidation.
        if ((4L & dirtyFlags) != 0L) {
            this.imageView.setOnClickListener(this.clickListener);
        }

        if ((dirtyFlags & 6L) != 0L) {
            ViewBindingAdapters.loadImageWithPlaceholder(this.imageView, url, 0, null);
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
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    /**
     * Both fields are read at tap time. A null view model is still passed to onStickerPicked,
     * while a null presenter makes the tap do nothing.
     */
    @Override
    public final void clickItem(int sourceId, View view) {
        WriteCommentBoxListener presenter = this.mCommentView;
        StickerItem viewModel = this.mViewModel;
        if (presenter != null) {
            presenter.onStickerPicked(viewModel);
        }

    }

    /**
     * The root itself is the ImageView at slot 0, and no local fields are reserved. The listener
     * carries source id 1, and invalidateAll schedules the first bind.
     */
    private WriteCommentBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.imageView = (ImageView) bindings[0];
        this.imageView.setTag(null);
        this.setRootTag(root);
        this.clickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * Maps one slot with no includes and no id-mapped views, then delegates.
     */
    public WriteCommentBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, (androidx.databinding.ViewDataBinding.IncludedLayouts) null, (SparseIntArray) null));
    }
}
