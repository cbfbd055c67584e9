/*
 * Binds a row layout whose frame view, when tapped, tells a TagActionListener handler to take
 * TagAction.NO_ACTION. The constructor maps the layout's views into an array, passes the
 * FrameLayout and two images to FrameImagesBinding, tags the root and asks for a full rebind.
 * executeBindings then attaches one shared IndexedClickListener to the frame. A long of dirty
 * bits, guarded by synchronizing on this, records what changed between setHandler, invalidateAll
 * and the next binding pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorvoza.readawrite.R;

import app.reader.chapter.TagAction;
import app.reader.chapter.TagActionListener;
import app.ui.listener.IndexedClickListener;

public class ActionBinding extends FrameImagesBinding implements
        IndexedClickListener.ClickHandler
 {

    /**
     * Maps layout view ids to slots in the bindings array, so mapBindings puts constraintLayout2,
     * leftImage and rightImage at indices 2, 3 and 4.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout2, 2);
        sViewsWithIds.put(R.id.leftImage, 3);
        sViewsWithIds.put(R.id.rightImage, 4);
    }

    // views
    private final RelativeLayout container;


    private final View.OnClickListener clickListener;

    public ActionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: index 0 is the root container, index 1 the FrameLayout, and 2 to 4 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            );

        this.frame.setTag(null);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);

        setRootTag(root);

        // Source id 1 stands for the frame; clickItem does not check it because only one view is
        // clickable.
        this.clickListener = new IndexedClickListener(this, 1);

        invalidateAll();
    }

     @Override
     protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
         switch (localFieldId) {
         }
         return false;
     }

     @Override
     public boolean setVariable(int variableId, Object value) {
         switch (variableId) {
             case 69:
                 setHandler((TagActionListener) value);
                 break;
             default:
                 return false;
         }
         return true;
    }

    public void setHandler(TagActionListener handler) {
        this.imageHandler = handler;
        synchronized (this) {
            // Bit 0x1 marks the handler, but executeBindings binds nothing from it because
            // clickItem reads imageHandler at tap time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Read and clear the bits together under the lock, so a change made during this pass is
        // kept for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // 0x2 is only set by a full rebind
        if ((dirtyFlags & 0x2L) != 0L) {

            this.frame.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    // implementations
    @Override
    public final void clickItem(int sourceId, View view) {
        // inputs
        TagActionListener handler = this.imageHandler;
        // action
        if (handler != null) {
            // Does nothing until setHandler has given a non-null handler.
            handler.onTagAction(TagAction.NO_ACTION);
        }
    }

    // fields
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1;
}
