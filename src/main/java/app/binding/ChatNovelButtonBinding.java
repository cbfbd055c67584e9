/*
 * Binds a content item to a clickable row whose label shows the item's placeholder text in its
 * placeholder color, and turns clicks on the inner container into a refresh call on the presenter.
 * Each setter stores its variable, sets a dirty bit and requests a rebind; executeBindings reads
 * the bits once under the lock. The bits are 0x1 for the presenter, 0x2 for the view model and 0x4
 * for a full invalidation. The click listener is created once, attached only on a full
 * invalidation, and reads the presenter at click time instead of capturing it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import format.TextBindingAdapter;
import app.ui.listener.IndexedClickListener;
import app.chatnovel.create.ContentItem;
import app.chatnovel.create.Refreshable;

public class ChatNovelButtonBinding extends LabelBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final RelativeLayout mRoot;
    private final LinearLayout mContainer;
    // listeners
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    public ChatNovelButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes,
                sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding is built with zero observable fields, so a field change never needs a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            setPresenter((Refreshable) variable);
        } else if (135 == variableId) {
            setViewModel((ContentItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(Refreshable presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // Bit 0x1 is in neither mask that executeBindings checks; it only marks the binding as
            // pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setViewModel(ContentItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int labelTextColorOld = 0;
        java.lang.String labelTextOld = null;
        // field references
        ContentItem viewModel = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        viewModel = this.viewModel;
        // 0x6 is 0x2 | 0x4. With a null view model, the label gets color 0, which is fully
        // transparent as an ARGB int, and null text.
        if ((dirtyFlags & 0x6L) != 0) {

            if (viewModel != null) {
                labelTextColorOld = viewModel.getPlaceholderColor();
                labelTextOld = viewModel.getPlaceholder();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.label.setTextColor(labelTextColorOld);
            TextBindingAdapter.setText(this.label, labelTextOld);
        }
        // The listener is never replaced, so it only needs to be attached again after a full
        // invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mContainer.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void clickItem(int sourceId, View view) {
        // sourceId is ignored because this binding creates only one listener, with id 1.
        Refreshable callbackPresenter1 = presenter;
        // presenter != null
        boolean presenterNotnull1 = (callbackPresenter1) != (null);
        if (presenterNotnull1) {
            callbackPresenter1.refresh();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private ChatNovelButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
        );
        this.label.setTag(null);
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mContainer = (LinearLayout) bindings[1];
        this.mContainer.setTag(null);

        // The click listener is created after this call and before invalidateAll, so the first
        // executeBindings has a listener to attach.
        setRootTag(root);
        // listeners
        mCallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }
}
