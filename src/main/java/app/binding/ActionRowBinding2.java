/*
 * Binds a row whose frame view, when tapped, reports TagAction.NO_ACTION to the TagActionListener
 * set as variable 69. The constructor receives the four views found by mapBindings and passes the
 * frame and both images to FrameImagesBinding. It then calls invalidateAll so the first pass binds
 * everything. Setters and invalidateAll set bits in dirtyFlags under the object lock and request a
 * rebind; executeBindings swaps the flags to zero under the same lock and applies only the parts
 * whose bits were set. Taps reach clickItem through an IndexedClickListener built with index 1.
 */
package app.binding;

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
import app.ui.listener.IndexedClickListener;

public class ActionRowBinding2 extends FrameImagesBinding implements
        IndexedClickListener.ClickHandler {

    private final RelativeLayout rootLayout;
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Registers the two image view ids at binding slots 2 and 3, so mapBindings stores those views
     * at the array indices the private constructor reads back.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.titleFrameImageView, 2);
        viewsWithIds.put(R.id.subtitleFrameImageView, 3);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long dirtyFlags = -1L;

    public ActionRowBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than 69, telling the caller this binding has no such
        // variable.
        boolean variableSet = true;
        if (69 == variableId) {
            this.setHandler((TagActionListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    public void setHandler(TagActionListener handler) {

        this.imageHandler = handler;
        // Bit 0x1 marks the handler as changed; the lock keeps this update from racing the
        // copy-and-clear in executeBindings.
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing in one locked step means changes made during the pass set fresh
            // bits and schedule another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }


        // Bit 0x2 is set only by invalidateAll, so the listener is attached on a full rebind; the
        // handler itself is read in clickItem when the tap happens.
        if ((dirtyFlags & 0x2L) != 0L) {
            this.frame.setOnClickListener(this.clickListener);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags == 0L ? false : true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, leaving only the full-rebind bit that executeBindings
            // checks.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }


    private final View.OnClickListener clickListener;

    @Override
    public final void clickItem(int position, View view) {
        // Reads the field once into a local so the null check and the call see the same handler;
        // with no handler the tap does nothing.
        final TagActionListener handler = this.imageHandler;

        if (handler != null) {
            handler.onTagAction(TagAction.NO_ACTION);
            return;
        }
    }

    private ActionRowBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The frame is at bindings[1], and the two images are at slots 3 and 2 as registered in
        // viewsWithIds; a local field count of 0 means nothing is observed.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (ImageView) bindings[3], (ImageView) bindings[2]);
        this.frame.setTag(null);

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        // listeners
        this.clickListener = new IndexedClickListener(this, 1);
        // Runs last so the first binding pass can attach the click listener created just above.
        invalidateAll();
    }
}
