/*
 * Binds two images of which only firstImage responds to taps. setActionHandler stores a
 * TagActionListener, and a tap calls it with TagAction.NO_ACTION. The handler bit (1) triggers no
 * view work, because the handler is read at tap time. Only the full-rebind bit (2), set by
 * invalidateAll, attaches the click listener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.reader.chapter.TagAction;
import app.reader.chapter.TagActionListener;
import app.ui.listener.IndexedClickListener;

public class ImageButtonsBinding extends TwoImageBindingBase implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener clickListener;
    private long dirtyFlags;
    private final ConstraintLayout rootLayout;

    static {
        // Slot 2, the second ImageView, is located by this view id instead of by a binding tag,
        // which is why only firstImage has its tag cleared.
        sViewsWithIds.put(2131363057, 2);
    }

    public ImageButtonsBinding(DataBindingComponent componentComponent, View viewRoot) {
        this(componentComponent, viewRoot, ViewDataBinding.mapBindings(componentComponent, viewRoot, 3, sIncludes, sViewsWithIds));
    }

    private ImageButtonsBinding(DataBindingComponent componentComponent, View viewRoot, Object[] objects) {
        // Slots from mapBindings: 0 rootLayout, 1 firstImage, 2 the second image.
        super(componentComponent, viewRoot, 0, (ImageView) objects[1], (ImageView) objects[2]);
        this.dirtyFlags = -1;
        this.firstImage.setTag(null);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        setRootTag(viewRoot);
        // Assigned before invalidateAll so the first executeBindings can attach it.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 85 is accepted; every other id returns false and changes nothing.
        if (85 != variableId) {
            return false;
        }
        setActionHandler((TagActionListener) variable);
        return true;
    }

    public void setActionHandler(TagActionListener listener) {
        this.twoImageModel = listener;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 2 is set only by invalidateAll, so the listener is attached once per full rebind.
        if ((dirtyFlags & 2) != 0) {
            this.firstImage.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void clickItem(int position, View v) {
        TagActionListener tagActionListener = this.twoImageModel;
        // A tap does nothing until a handler is set. The position and view arguments are not used.
        if (tagActionListener != null) {
            tagActionListener.onTagAction(TagAction.NO_ACTION);
        }
    }
}
