/*
 * Binds a RelativeLayout-rooted layout to a TagActionListener, so that a click on the left frame
 * calls onTagAction(TagAction.NO_ACTION) on it. setViewModel sets bit 0x1 in dirtyFlags and
 * invalidateAll sets bit 0x2. executeBindings takes and clears those bits and attaches the click
 * listener only when 0x2 is set. The listener is read when the click happens, not during binding,
 * so replacing it changes no view.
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

import app.reader.chapter.TagAction;
import app.reader.chapter.TagActionListener;
import com.dorvoza.readawrite.R;

public class ActionButtonsBinding2 extends FrameGridBinding2 implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        // Views known only by id get fixed slots in the bindings array; the private constructor
        // casts slot 2 to FrameLayout and slots 3 and 4 to ImageView.
        VIEWS_WITH_IDS.put(R.id.btn_inactive, 2);
        VIEWS_WITH_IDS.put(R.id.btn_quick_add_tag, 3);
        VIEWS_WITH_IDS.put(R.id.btn_show_quick_add_tag, 4);
    }
    /**
     * Begins with every bit set, but the constructor's invalidateAll overwrites it with 0x2 before
     * any binding pass runs.
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout root;
    private final View.OnClickListener clickListener;

    public ActionButtonsBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            setViewModel((TagActionListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(TagActionListener ViewModel) {
        this.mViewModel = ViewModel;
        // The update is locked because executeBindings reads and clears the same field under the
        // same lock, so a bit set during a pass is kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // A model change alone (0x1) needs nothing here, because clickItem reads mViewModel when
        // the click arrives.
        if ((dirtyFlags & 0x2L) != 0) {
            this.leftFrame.setOnClickListener(clickListener);
        }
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View view) {
        // The source id is not checked because the only listener is created with id 1; with no
        // model set, the click is dropped.
        TagActionListener viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onTagAction(TagAction.NO_ACTION);
        }
    }
    private ActionButtonsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[2]
            , (ImageView) bindings[4]
            , (ImageView) bindings[3]
            );
        this.leftFrame.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);

        setRootTag(root);
        clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }
}
