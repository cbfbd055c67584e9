/*
 * Binds one selectable image-or-sticker entry: an icon drawable taken from an ImageOrStickerItem,
 * and a click on the whole row that reports the item's type to a WriteCommentBoxListener. Each
 * setter stores its value, sets a dirty bit and requests a rebind. executeBindings applies the
 * drawable, and the click handler reads both fields at click time. Nothing here is observed, so
 * only the setters and invalidateAll lead to rebinds.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ImageBindingAdapter;
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.ImageOrStickerItem;
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.WriteCommentBoxListener;
import app.ui.listener.IndexedClickListener;

public class WriteCommentBinding3 extends WriteCommentBinding2 implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ImageView mIconView;
    @NonNull
    private final RelativeLayout mRootLayout;
    /**
     * Attached to the root layout only when the full-invalidation bit 4 is set.
     */
    @NonNull
    private final View.OnClickListener mClickListener;
    // Bit set of bindings that changed since the last executeBindings()
    private long mDirtyFlags = -1L;

    public WriteCommentBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Two binding slots: index 0 is the RelativeLayout root and index 1 is the icon.
        this(bindingComponent, view,  ViewDataBinding.mapBindings(bindingComponent,
                view, 2, sIncludes, sViewsWithIds));
    }

    private WriteCommentBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 0 observed slots, which is why onFieldChange always returns false.
        super(bindingComponent, view, 0);
        this.mRootLayout = (RelativeLayout)bindings[0];
        this.mRootLayout.setTag(null);
        this.mIconView = (ImageView)bindings[1];
        this.mIconView.setTag(null);
        this.setRootTag(view);
        // clickItem is this binding's handler method, and it does not read the index 1.
        this.mClickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 69 is the id the list's view holder hands its presenter under (BR.callback) and 135 the
        // comment id. Any other id is rejected with false.
        if(69 == variableId) {
            this.setPresenter((WriteCommentBoxListener)variable);
        } else {
            if(135 != variableId) {
                return false;
            }

            this.setComment((ImageOrStickerItem)variable);
        }
        return true;
    }

    /**
     * Bit 1 is outside mask 6, which guards the icon, so a new presenter updates no view. It is
     * read only in clickItem.
     */
    public void setPresenter(@Nullable WriteCommentBoxListener writeCommentView) {
        this.writeCommentView = writeCommentView;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 2 falls in mask 6, so a new comment reloads the icon drawable.
     */
    public void setComment(@Nullable ImageOrStickerItem commentViewModel) {
        this.commentViewModel = commentViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Drawable iconDrawable = null;

        ImageOrStickerItem commentViewModel = this.commentViewModel;
        // 6 is the comment bit 2 plus the invalidation bit 4. After setComment alone the flags are
        // 2: 6 & 2 = 2, so the drawable is fetched and set, while 4 & 2 = 0 leaves the listener
        // alone. A null comment sends a null drawable to the adapter.
        long viewModelFlags = 6L & dirtyFlags;
        if(viewModelFlags != 0L && commentViewModel != null) {
            iconDrawable = commentViewModel.getIconDrawable();
        }

        if((dirtyFlags & 4L) != 0L) {
            this.mRootLayout.setOnClickListener(this.mClickListener);
        }

        if(viewModelFlags != 0L) {
            ImageBindingAdapter.setImageDrawable(mIconView, iconDrawable);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check is made under the same lock the setters and executeBindings use.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns bit 4, which both the listener check and mask 6 test, so the next pass
            // redoes everything.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public final void clickItem(int index, View view) {
        // Reports only when both the listener and the item are set. The index and view are not
        // used.
        WriteCommentBoxListener commentBoxListener = this.writeCommentView;
        ImageOrStickerItem imageOrStickerItem = this.commentViewModel;
        if(commentBoxListener != null && imageOrStickerItem != null) {
            commentBoxListener.onImageOrStickerSelected(imageOrStickerItem.getType());
        }
    }

}
