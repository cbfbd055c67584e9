/*
 * Binds a single icon that opens a comment item's menu. The setters store a CommentItemListener
 * and a CommentItemViewModel, and the item is also observed as local field 0. executeBindings,
 * however, only wires the click listener and widens the touch area on a full invalidate. The
 * stored values matter at click time: clickItem reads both and calls the listener's onMenuClicked
 * with the clicked view and the item.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ListBindingAdapters;
import app.article.list2.CommentItemViewModel;
import app.ui.listener.IndexedClickListener;
import app.writecomment.CommentItemListener;

public class ItemActionBinding2 extends ChatNovelMessageBinding21
        implements IndexedClickListener.ClickHandler
{

    // Views
    @NonNull
    private final ImageView iconImage;

    // Bindings
    @Nullable
    private final View.OnClickListener clickListener;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    /**
     * Bits: 0x1 item set or changed, 0x2 listener set, 0x4 full invalidate; only 0x4 leads to any
     * view work.
     */
    private long dirtyFlags = -1L;

    public ItemActionBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    private ItemActionBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // One local field, the observed CommentItemViewModel.
        super(bindingComponent, root, 1
        );
        this.iconImage = (ImageView) bindings[0];
        this.iconImage.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // Field Change Handlers
    private boolean onItemChanged(CommentItemViewModel itemViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                // Only field id 0 sets 0x1; other field ids return false.
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 only ever holds the item registered by setItem, so the cast matches.
                return onItemChanged((CommentItemViewModel) object, fieldId);
        }
        return false;
    }

    // Binding Callbacks
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch(variableId) {
            // 69 takes the listener and 135 the item; a value of the wrong type for its id throws
            // ClassCastException at the cast.
            case 69: {
                setListener((CommentItemListener) variable);
                return true;
            }
            case 135: {
                setItem((CommentItemViewModel) variable);
                return true;
            }
        }
        return false;
    }

    // Model Setters
    public void setListener(@Nullable CommentItemListener model) {
        this.commentListener = model;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setItem(@Nullable CommentItemViewModel model) {
        // Registering before storing moves observation from any previous item to the new one, so
        // only the current item's changes set 0x1.
        updateRegistration(0, model);
        this.commentItem = model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Update Views
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs once per full invalidate; a new listener or item needs no rebind here because
            // clickItem reads the fields at click time.
            this.iconImage.setOnClickListener(this.clickListener);
            ImageBindingAdapter.expandTouchArea(this.iconImage, 5);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void clickItem(int viewId, View view) {
        // localize variables for thread safety
        CommentItemListener listener = this.commentListener;
        CommentItemViewModel item = this.commentItem;

        // The item may still be null when passed on; only a missing listener drops the click.
        if (listener != null) {
            listener.onMenuClicked(view, item);
        }
    }
}
