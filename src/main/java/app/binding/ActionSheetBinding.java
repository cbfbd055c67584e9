/*
 * Binds an action-sheet layout to a TagActionListener. The constructor maps five views, hands four
 * of them to the superclass and keeps the root itself. The first executeBindings after
 * invalidateAll attaches one click listener to the left frame. setActionModel only swaps the
 * stored listener and marks the binding dirty. A click calls onTagAction(TagAction.NO_ACTION) on
 * whichever listener is stored at that moment, so replacing the model never needs the click wiring
 * to be redone.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.R;

import app.reader.chapter.TagAction;
import app.reader.chapter.TagActionListener;

public class ActionSheetBinding extends FrameImageBinding2 implements IndexedClickListener.ClickHandler {

    // region array

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids to slots in the array that mapBindings returns. Slot 4 (yesIcon) and slot 3
     * (notIcon) are passed to the superclass in that order, so each id must stay on its slot.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.actionLayout, 2);
        viewIdMap.put(R.id.notIcon, 3);
        viewIdMap.put(R.id.yesIcon, 4);
    }

    // endregion

    // region variables

    private final View.OnClickListener clickListener;
    private final RelativeLayout rootLayout;
    /**
     * Starts at -1 so that every bit is set until the constructor's invalidateAll replaces it. Bit
     * 0x1 marks a new action model and bit 0x2 marks the one-time listener wiring.
     */
    private long dirtyFlags = -1L;

    // endregion

    // region constructor

    public ActionSheetBinding(final DataBindingComponent bindingComponent, final View view) {
        // A count of 5 sizes the bindings array for slots 0 to 4. Slot 0 is the root, slots 1 and
        // 2 are the two frames and slots 3 and 4 are the icons.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includedLayouts, viewIdMap));
    }

    private ActionSheetBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (FrameLayout) bindings[1], (FrameLayout) bindings[2], (ImageView) bindings[4], (ImageView) bindings[3]);
        leftFrame.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(view);
        // Index 1 comes back as the id argument of clickItem, which this class does not read.
        clickListener = new IndexedClickListener(this, 1);
        // Sets the flags to 2 and requests a rebind, so the first pass attaches the click
        // listener.
        invalidateAll();
    }

    // endregion

    // region overrides

    @Override protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing the flags inside one lock means a setter that runs during this
            // pass marks the next pass, and its change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Only invalidateAll sets bit 0x2. setActionModel sets bit 0x1, which is not tested here,
        // so a model change leaves the existing listener in place.
        if ((dirtyFlags & 2L) != 0) {
            leftFrame.setOnClickListener(clickListener);
        }
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }

        return true;
    }

    @Override public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override public boolean setVariable(int index, Object object) {
        switch (index) {
            // 69 is the variable id for the action model. Any other id falls through to false,
            // which tells the caller the variable was not taken.
            case 69:
                setActionModel((TagActionListener) object);
                return true;
        }
        return false;
    }

    @Override protected boolean onFieldChange(int index, Object object, int t) {
        return false;
    }

    // endregion

    // region methods

    public void setActionModel(final TagActionListener actionModel) {
        actionListener = actionModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Observers of property 69 are notified before the rebind is scheduled.
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    // endregion

    // region click listener

    @Override public final void clickItem(int id, View view) {
        // Reading the field once keeps the null check and the call on the same reference even if
        // the model is replaced concurrently.
        final TagActionListener actionModel = actionListener;
        if (actionModel != null) {
            actionModel.onTagAction(TagAction.NO_ACTION);
        }
    }

    // endregion
}
