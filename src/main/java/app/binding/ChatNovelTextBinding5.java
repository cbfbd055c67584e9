/*
 * Binds a contact footer: a LinearLayout holding a label TextView and a title TextView filled from
 * a ContactFooterItem. setContent stores the item in viewModel, sets bit 1 and requests a rebind,
 * while invalidateAll sets bit 2. executeBindings rebuilds both texts when either bit is set and
 * makes the title selectable only on bit 2.
 */
package app.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.billing2.ContactFooterItem;
import app.binding.adapters.ViewBindingAdapter;
import format.TextBindingAdapter;

public class ChatNovelTextBinding5 extends TextBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;
    private long dirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;

    public ChatNovelTextBinding5(DataBindingComponent bindingComponent, View root) {
        // Three views are mapped: the LinearLayout at 0, the label TextView at 1 and the title at
        // 2, which the superclass holds as titleText.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    private ChatNovelTextBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // app.binding.TextBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // app.binding.TextBinding, androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites a pending bit 1 with 2; mask 3 in executeBindings includes 2, so the
            // content is still rebuilt.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // app.binding.TextBinding, androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // app.binding.TextBinding, androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Only id 135 is handled; other ids return false.
        if (135 != variableId) {
            return false;
        }
        setContent((ContactFooterItem) variable);
        return true;
    }

    public void setContent(ContactFooterItem content) {
        this.viewModel = content;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override // app.binding.TextBinding
    protected void executeBindings() {
        Spanned textQuest;
        String textNameQuest;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ContactFooterItem viewModel = this.viewModel;
        // Both values stay null when neither bit is set or no item is bound; with a bit set and no
        // item, setText still runs and receives null for both views.
        if ((dirtyFlags & 3) == 0 || viewModel == null) {
            textQuest = null;
            textNameQuest = null;
        } else {
            // The contact text is rebuilt as a Spanned from the root view's context on each
            // matching pass rather than cached.
            textQuest = viewModel.buildContactText(getRoot().getContext());
            textNameQuest = viewModel.getLabel();
        }
        if ((dirtyFlags & 3) != 0) {
            TextBindingAdapter.setText(this.mboundView1, textNameQuest);
            TextBindingAdapter.setText(this.titleText, textQuest);
        }
        // Selectability is set once per full invalidation; binding a new ContactFooterItem does
        // not repeat it.
        if ((dirtyFlags & 2) != 0) {
            ViewBindingAdapter.setTextSelectable(this.titleText, true);
        }
    }
}
