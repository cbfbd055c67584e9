/*
 * Binds a root layout and a RawButton so that a button click calls onAddImageRow on the current
 * ChatNovelSocialPostView. The constructor maps both views, clears their tags, and creates one
 * IndexedClickListener with id 1 that routes clicks back to clickItem. It then calls
 * invalidateAll, which sets bit 2 and requests a rebind. executeBindings copies and clears the
 * flags under the lock and attaches the listener when bit 2 is set. setVariable accepts only id
 * 69.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.chatnovel.social.ChatNovelSocialPostView;
import app.ui.listener.IndexedClickListener;

import com.dorvoza.readawrite.ui.view.button.RawButton;

public class ChatNovelButtonBinding2 extends AbstractEventBinding_1 implements IndexedClickListener.ClickHandler {

    /**
     * Both stay null and are passed to mapBindings, meaning no included layouts and no views
     * mapped by id alone.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    /**
     * Bit 1 marks a new item and bit 2 a full rebind; every access synchronizes on this.
     */
    private long dirtyFlags;
    private ChatNovelSocialPostView statusModel;
    private final RelativeLayout root;
    private final RawButton button;
    private final View.OnClickListener listener1;

    public ChatNovelButtonBinding2(DataBindingComponent bindingComponent, View root) {
        // The layout holds two bound views: the root and the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    /**
     * Nothing is observed, so no field change ever needs a rebind.
     */
    @Override
    protected boolean onFieldChange(int i, Object obj, int i1) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object item) {
        boolean variableSet = true;
        // Any other id returns false to show the variable was not taken, and a non-null value of
        // the wrong type throws ClassCastException at the cast.
        if (69 == variableId) {
            setItem((ChatNovelSocialPostView) item);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 1 records the new item, but no binding reads it; clicks look the item up at click time.
     */
    public void setItem(ChatNovelSocialPostView action) {
        statusModel = action;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal = 0;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        // Only the full-invalidate bit 2 attaches the listener, so it is set once.
        if ((dirtyFlagsLocal & 2) != 0) {
            button.setOnClickListener(listener1);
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
            // This assigns rather than ORs, so a pending item bit 1 is dropped, which changes
            // nothing because no binding reads it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int i, View view) {
        // The field is read once into a local so the null check and the call use the same object;
        // with no item set, a click does nothing.
        ChatNovelSocialPostView model = statusModel;
        if (model != null) {
            model.onAddImageRow();
        }
    }

    private ChatNovelButtonBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // An observable count of 0 matches onFieldChange, which handles no field.
        super(bindingComponent, root, 0);
        // Start fully dirty until invalidateAll narrows this to bit 2.
        dirtyFlags = -1L;
        this.root = (RelativeLayout) bindings[0];
        button = (RawButton) bindings[1];
        this.root.setTag(null);
        button.setTag(null);
        setRootTag(root);
        listener1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    static {
        includes = null;
        viewsWithIds = null;
    }
}
