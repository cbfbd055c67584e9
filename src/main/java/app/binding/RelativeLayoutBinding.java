/*
 * Binds a RelativeLayout with a main frame, a bottom-left frame and two top-right images, passing
 * them to the ImageOverlayBinding constructor. Clicks on the main frame go through an
 * IndexedClickListener to clickItem, which sends TagAction.NO_ACTION to the current
 * TagActionListener. The handler is supplied through setVariable or setHandler and kept in the
 * inherited overlayItem field. executeBindings only attaches the click listener; it sets no data
 * on the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import app.reader.chapter.TagAction;
import app.reader.chapter.TagActionListener;
import app.ui.listener.IndexedClickListener;

import com.dorvoza.readawrite.R;

public class RelativeLayoutBinding extends ImageOverlayBinding implements IndexedClickListener.ClickHandler {
    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private final RelativeLayout rootLayout;
    private final View.OnClickListener clickListener;
    private long dirtyFlags = -1L;

    static {
        // Slots 2 to 4 are found by id. Slot 1 is missing from this map, so mapBindings finds the
        // main frame through its view tag, and slot 0 is the root.
        viewIdMap.put(R.id.bottom_left, 2);
        viewIdMap.put(R.id.top_right_icon, 3);
        viewIdMap.put(R.id.top_right, 4);
    }

    public RelativeLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    private RelativeLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is slot 1 then 2, then slot 4 (top_right) before slot 3 (top_right_icon). This
        // follows the superclass parameters, not slot order, so swapping them would mix up the two
        // images.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (FrameLayout) bindings[2], (ImageView) bindings[4], (ImageView) bindings[3]);
        // Clears the tag that mapBindings used to locate this untagged-by-id frame.
        this.primaryFrame.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    public void setHandler(TagActionListener handler) {
        this.overlayItem = handler;
        synchronized (this) {
            // Sets bit 1, which executeBindings ignores. This is harmless because clickItem reads
            // overlayItem at click time.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Bit 2 comes only from invalidateAll. For example, the constructor sets flags to 2, the
        // first pass sees 2 & 2 != 0 and attaches the listener, and later handler changes (bit 1)
        // leave it as it is.
        if ((j & 2) != 0) {
            this.primaryFrame.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 69 is applied, as the handler; every other id returns false.
        if (69 != variableId) {
            return false;
        }
        setHandler((TagActionListener) variable);
        return true;
    }

    @Override // IndexedClickListener.ClickHandler
    public final void clickItem(int index, View v) {
        // If no handler is set, the click is dropped. The index passed to the listener is not
        // used, so every click sends the same action.
        TagActionListener tagActionListener = this.overlayItem;
        if (tagActionListener != null) {
            tagActionListener.onTagAction(TagAction.NO_ACTION);
        }
    }
}
