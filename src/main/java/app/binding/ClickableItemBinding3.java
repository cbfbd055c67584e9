/*
 * Binds a layout whose frame container, when tapped, sends a no-action tag event to the bound
 * listener. The constructor maps views into three slots, creates one click listener and schedules
 * a first pass. executeBindings attaches that listener only after a full invalidation. clickItem
 * reads the listener variable at tap time, so setting the variable needs no view update. Setters
 * and the binding pass share the dirty flags under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.listener.IndexedClickListener;
import app.reader.chapter.TagAction;
import app.reader.chapter.TagActionListener;
import com.dorvoza.readawrite.R;

public class ClickableItemBinding3 extends FrameImageBinding6 implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The view with this id fills slot 2 of the mapped array, which the constructor passes to
        // the superclass as its ImageView.
        sViewsWithIds.put(R.id.statusImage, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback25;

    public ClickableItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three is the slot count, so valid indexes are 0 to 2; the private constructor casts each
        // slot to the view type the superclass expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ClickableItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[2]
            );
        // Clears the tags that mapBindings used to find these views once they have been captured
        // into fields.
        this.frameContainer.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the constant-bindings bit 0x2 is set. The field starts with every bit set,
                // but this call replaces it during construction, and executeBindings tests no
                // other bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 69 is the same id that setItem reports through notifyPropertyChanged; any other id
            // returns false, telling the caller the variable was not taken.
            if (69 == variableId) {
                setItem((TagActionListener) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable TagActionListener Item) {
        this.mPresenter = Item;
        synchronized(this) {
            // Bit 0x1 makes hasPendingBindings report work, although executeBindings only acts on
            // 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setter that runs during the
            // pass sets a fresh bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs once per full invalidation: the constructor leaves flags at 0x2, so the
            // listener is attached, while a later setItem yields only 0x1 and skips this.
            this.frameContainer.setOnClickListener(mCallback25);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
    @Override
    public final void clickItem(int viewId, View view) {
        // presenter
        TagActionListener presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // With no listener bound the tap is ignored.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onTagAction(TagAction.NO_ACTION);
        }
    }
}
