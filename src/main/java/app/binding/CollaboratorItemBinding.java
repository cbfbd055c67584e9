/*
 * Binds a writer row to a UserItem2 set as the item variable, showing the writer's name and
 * loading the avatar image from a URL. One dirty bit covers every change. A tap passes the item's
 * user id to the SelectionListener set as the callback variable.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.BR;

import app.binding.adapters.ImageBindingAdapter;
import collaboration.SelectionListener;
import collaboration.UserItem2;

/**
 * Binds a writer row of an article (item_collaborator) to its UserItem2, set as the list's item:
 * the avatar and the pen name; a tap hands the writer's user id to the list's SelectionListener.
 */
public class CollaboratorItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The ids map the avatar to slot 1 and the name to slot 2, and the root takes slot 0 of the
     * three slots passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.dorvoza.readawrite.R.id.collaboratorAvatar, 1);
        sViewsWithIds.put(com.dorvoza.readawrite.R.id.collaboratorName, 2);
    }

    public final ImageView avatarImage;
    public final TextView nameText;
    private final LinearLayout root;
    private UserItem2 item;
    private SelectionListener callback;
    /**
     * The value -1 marks the binding dirty before the first invalidateAll narrows it to 0x1.
     */
    private long dirtyFlags = -1L;

    public CollaboratorItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private CollaboratorItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.root = (LinearLayout) bindings[0];
        this.avatarImage = (ImageView) bindings[1];
        this.nameText = (TextView) bindings[2];
        this.root.setTag(null);
        setRootTag(view);
        // The item and the callback are read when the tap happens, so a tap before both are set
        // does nothing.
        this.root.setOnClickListener(v -> {
            if (callback != null && item != null) callback.onSelected(item.getUserId());
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.item == variableId) {
            // A value of another type is stored as null rather than failing at a cast, and the row
            // then stops updating.
            item = variable instanceof UserItem2 ? (UserItem2) variable : null;
        } else if (BR.callback == variableId) {
            callback = variable instanceof SelectionListener ? (SelectionListener) variable : null;
        } else {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, which matches the local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared before the item is read, and a null item returns early, so the
        // views keep whatever they showed before.
        synchronized (this) {
            dirtyFlags = 0;
        }
        UserItem2 writer = item;
        if (writer == null) return;
        nameText.setText(writer.getAuthorName());
        ImageBindingAdapter.loadImageUrl(avatarImage, writer.getImageAuthor());
    }
}
