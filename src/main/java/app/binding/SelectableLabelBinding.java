package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.BR;
import com.dorvoza.readawrite.ui.melridor.braberio.MelriDorSummaryInfoPresenterImpl;

import app.braberio.create.SelectableLabelItem;

/**
 * Binds the overview's select / cancel label (item_chat_novel_selectable_label) to its
 * SelectableLabelItem, set as the list's item: its label, shown while enabled, padded while
 * selecting.
 */
public class SelectableLabelBinding extends BrabeRioTextBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.dorvoza.readawrite.R.id.selectableLabelText, 1);
    }

    private final LinearLayout root;
    private long dirtyFlags = -1L;

    public SelectableLabelBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private SelectableLabelBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (TextView) bindings[1]);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.item == variableId) {
            model = (SelectableLabelItem) variable;
        } else if (BR.callback == variableId) {
            chatController = variable instanceof MelriDorSummaryInfoPresenterImpl ? (MelriDorSummaryInfoPresenterImpl) variable : null;
        } else {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        SelectableLabelItem label = model;
        if (label == null) return;
        textView.setText(label.getLabel());
        textView.setPadding(label.getPadding(), 0, label.getPadding(), 0);
        root.setVisibility(label.isEnabled() ? View.VISIBLE : View.GONE);
    }
}
