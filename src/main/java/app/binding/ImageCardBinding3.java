/*
 * Binds a card whose FrameLayout container forwards taps to a TagActionListener. The constructor
 * creates a click listener with id 1 and sets the full-rebind bit, so the first executeBindings
 * attaches that listener to the container. clickItem reads the handler at tap time, so setHandler
 * only flags bit 1 and notifies observers, and executeBindings changes no views for that bit.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.R;

import app.reader.chapter.TagAction;
import app.reader.chapter.TagActionListener;

public class ImageCardBinding3 extends FrameImageBinding4 implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts includes;

    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;
    private long dirtyFlags;

    public ImageCardBinding3(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0, the container FrameLayout at 1, and the view with R.id.image
        // at 2, which is the only index viewsWithIds assigns by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private ImageCardBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (ImageView) bindings[2]);
        this.dirtyFlags = -1L;
        this.containerLayout.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean defaultValue = false;

        // Only id 69 is accepted; every other id leaves the value unset and returns false.
        if (69 == variableId) {
            setHandler((TagActionListener) variable);
            defaultValue = true;
        }
        return defaultValue;
    }

    public void setHandler(TagActionListener handler) {
        this.presenter = handler;
        synchronized (this) {
            // Bit 1 records a handler change, and notifyPropertyChanged(69) tells the binding's
            // property observers before the rebind is scheduled.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Bit 2 is set only by invalidateAll, so the listener is attached on the first pass and
        // after later full invalidations, but never on a handler-only change.
        if ((dirtyFlags & 2L) != 0) {
            this.containerLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View view) {
        // The handler is copied to a local so the null check and the call use the same reference;
        // sourceId is ignored, and a null handler drops the tap.
        TagActionListener h = this.presenter;
        if (h != null) {
            h.onTagAction(TagAction.NO_ACTION);
        }
    }

    static {
        includes = null;

        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.image, 2);
    }
}
