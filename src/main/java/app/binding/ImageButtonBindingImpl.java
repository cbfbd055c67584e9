/*
 * Binds an image button layout whose only variable is a TagActionListener, stored in coverState.
 * On a full rebind it attaches one click listener to frameContainer and loads fixed drawables into
 * imageOne and imageTwo; no observables are watched. A click calls onTagAction with NO_ACTION on
 * whatever listener is stored at that moment.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import app.ui.listener.IndexedClickListener;

import com.dorvoza.readawrite.R;

import app.reader.chapter.TagAction;
import app.reader.chapter.TagActionListener;

public class ImageButtonBindingImpl extends ConstraintImageBinding2 implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // These two views are located by id and fill slots 4 and 5 of the six-slot array; slots 0
        // to 3 are found by tag.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.background_container, 4);
        viewsWithIds.put(R.id.favorite_status_image, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Created once in the constructor with source id 1; clickItem ignores the id, as this layout
     * has a single clickable view.
     */
    private final View.OnClickListener mCallback29;

    public ImageButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private ImageButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots, so onFieldChange has nothing to handle and returns false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            );
        // Only the tag-located views, slots 0 to 3, get their tag cleared; slots 4 and 5 came from
        // viewsWithIds.
        this.frameContainer.setTag(null);
        this.imageOne.setTag(null);
        this.imageTwo.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback29 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Only id 69 is accepted; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            setListener((TagActionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Raises bit 0x1, which no block in executeBindings checks, because clickItem reads coverState
     * at click time and no view shows the listener.
     */
    public void setListener(@Nullable TagActionListener Listener) {
        this.coverState = Listener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Dirty bits: 0x1 listener set, 0x2 full rebind; the field starts all ones and is replaced by
     * 0x2 when the constructor calls invalidateAll.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
            if ((dirtyFlags & 0x2L) != 0) {
                dirtyFlags |= 0x4L;
                dirtyFlags |= 0x10L;
            }
        }

        // 0x2 is set only by invalidateAll, so the click listener and both drawables are applied
        // after construction or a full invalidate, never on a listener change.
        if ((dirtyFlags & 0x2L) != 0) {

            this.frameContainer.setOnClickListener(mCallback29);
            ImageView imageOne = this.imageOne;
            // The drawable is looked up by numeric resource id through AppCompatResources, using
            // the image view's own context.
            ImageViewBindingAdapter.setImageDrawable(imageOne, AppCompatResources.getDrawable(imageOne.getContext(), 2131231179));
            ImageView imageTwo = this.imageTwo;
            ImageViewBindingAdapter.setImageDrawable(imageTwo, AppCompatResources.getDrawable(imageTwo.getContext(), 2131231198));
        }
    }
    @Override
    public void invalidateAll() {
        // Assigning 0x2 drops any pending 0x1, which the full pass makes redundant.
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The listener is copied to a local so the null check and the call see the same object; with
     * no listener the click is ignored.
     */
    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        boolean listenerJavaLangObjectNull;
        // listener
        TagActionListener listener = this.coverState;

        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.onTagAction(TagAction.NO_ACTION);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
