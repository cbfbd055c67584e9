/*
 * The model's likeIconRes ObservableInt is passed as a text size resource, and its checked
 * ObservableBoolean sets visibility. Three observable slots are watched: slot 0 is likeIconRes,
 * slot 1 is checked, and slot 2 is the model itself, which set bits 1, 2 and 4. The listener sets
 * bit 8 and a full invalidation sets 16. executeBindings registers the nested observables again
 * whenever the model or they change, so watching follows the current model.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapters;
import app.article.list2.CommentItemViewModel;
import app.ui.listener.IndexedClickListener;
import app.writecomment.CommentItemListener;

// Binds a comment item to a clickable counter text view.
public class ChatNovelCounterBinding2 extends SectionBinding implements
        IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final TextView countView;
    private final View.OnClickListener clickCallback;
    /**
     * The -1 start value is replaced by 16 in the constructor through invalidateAll.
     */
    private long dirtyFlags = -1L;

    public ChatNovelCounterBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ChatNovelCounterBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 3 local fields matches slots 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3);
        this.countView = (TextView) bindings[0];
        this.countView.setTag(null);

        this.setRootTag(root);
        this.clickCallback = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * Only a field id of 0 marks the item dirty. Any other field id returns false and does not
     * trigger a rebind. The same rule holds for the two methods below.
     */
    private boolean onModelChanged(CommentItemViewModel model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onCountChanged(ObservableInt countValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onLikedChanged(ObservableBoolean likedValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number says which registered observable fired, so the object can be cast to
        // that slot's type.
        switch (localFieldId) {
            case 0:
                return this.onCountChanged((ObservableInt) object, fieldId);
            case 1:
                return this.onLikedChanged((ObservableBoolean) object, fieldId);
            case 2:
                return this.onModelChanged((CommentItemViewModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 sets only the full-invalidation bit, which the masks in executeBindings cover:
            // 23, 21, 22 and 16 all contain it.
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Id 69 takes the listener and id 135 takes the item; any other id returns false.
        switch (variableId) {
            case 69:
                this.setListener((CommentItemListener) value);
                return true;
            case 135:
                this.setItem((CommentItemViewModel) value);
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int textSizeRes = 0;

        boolean visibleIfTrue = false;

        CommentItemViewModel model = this.header;
        ObservableInt likeIconRes;
        ObservableBoolean liked;

        // Mask 23 is 16, 4, 2 and 1. A change to the listener alone (bit 8) skips this block,
        // because the listener affects only clicks.
        if ((dirtyFlags & 23L) != 0L) {
            // Mask 21 is 16, 4 and 1: likeIconRes is read again after a full invalidation, a model
            // change or a change to that field. Mask 22 below does the same for checked.
            if ((dirtyFlags & 21L) != 0L) {
                likeIconRes = model != null ? model.likeIconRes : null;
                // This swaps the observable watched in slot 0 to the current model's field,
                // dropping the old one. A null value leaves the slot empty.
                this.updateRegistration(0, likeIconRes);
                // The value falls back to 0 when the model or its field is null. The same 0 is
                // then passed on to setTextSizeRes.
                textSizeRes = likeIconRes != null ? likeIconRes.get() : 0;
            }
            if ((dirtyFlags & 22L) != 0L) {
                liked = model != null ? model.getChecked() : null;
                this.updateRegistration(1, liked);
                visibleIfTrue = liked != null ? liked.get() : false;
            }
        }

        if ((dirtyFlags & 16L) != 0L) {
            // The click listener is attached only on a full invalidation, because it never
            // changes.
            this.countView.setOnClickListener(this.clickCallback);
        }
        if ((dirtyFlags & 21L) != 0L) {
            ViewBindingAdapters.setTextSizeRes(this.countView, textSizeRes);
        }
        if ((dirtyFlags & 22L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.countView, visibleIfTrue);
        }
    }

    public void setListener(@Nullable CommentItemListener listener) {
        this.viewModel = listener;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setItem(@Nullable CommentItemViewModel item) {
        // The item is registered in slot 2 before it is stored, so its own notifications set bit
        // 4. A null item clears the slot.
        this.updateRegistration(2, item);
        this.header = item;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    // Counter is clickable.
    @Override
    public final void clickItem(int position, View v) {
        // Both fields are read at click time, so the model passed to onPinClicked may be null.
        // Without a listener the tap does nothing.
        CommentItemListener listener = this.viewModel;

        CommentItemViewModel model = this.header;

        if (listener != null) {
            listener.onPinClicked(model);
        }
    }
}
