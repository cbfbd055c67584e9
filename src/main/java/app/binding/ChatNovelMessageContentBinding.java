/*
 * Shows a reply header item's text in one TextView inside a ConstraintLayout using Android data
 * binding. setVariable routes id 135 to setContentModel, which stores the model and raises dirty
 * bit 0x1, while invalidateAll raises 0x2, and both request a rebind. executeBindings takes and
 * clears the flags under the lock and, if either bit is set, hands the model's text to
 * TextBindingAdapter. The text changes only when a model is set again or everything is
 * invalidated.
 */
package app.binding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import format.TextBindingAdapter;

import app.chatnovel.social2.ReplyHeaderItem;

public class ChatNovelMessageContentBinding extends ChatNovelMessageContentBindingBase {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = null;

    // views
    private final ConstraintLayout rootLayout;

    private final TextView contentText;

    // Dirty flag
    private long mDirtyFlags = -1;

    public ChatNovelMessageContentBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots are mapped, slot 0 the root layout and slot 1 the text view, matching the
        // casts in the private constructor; with both tables null, no included layouts or id-only
        // views are added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_IDS));
    }

    private ChatNovelMessageContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentText = (TextView) bindings[1];
        this.contentText.setTag(null);
        setRootTag(root);
        // Because of this call, the first pass binds even if no model is ever set, and it passes
        // null text.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false and leaves the model untouched.
        if (135 == variableId) {
            setContentModel((ReplyHeaderItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setContentModel(ReplyHeaderItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 marks the model; invalidateAll uses 0x2; mask 0x3 covers either.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReplyHeaderItem viewModel = this.viewModel;
        SpannableStringBuilder viewModelTextJavaLangObjectNull = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model gives null text, which is passed on to the adapter rather than skipped.
            viewModelTextJavaLangObjectNull = ((viewModel != null) ? viewModel.getText() : null);
        }

        // Worked case: after setContentModel alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so
        // the text is set.
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.contentText, viewModelTextJavaLangObjectNull);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only sets the invalidate bit; there are no included bindings to invalidate here.
            mDirtyFlags = 0x2L;
        }
        super.requestRebind();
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

}
