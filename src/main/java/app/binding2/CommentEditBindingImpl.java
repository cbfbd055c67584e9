/*
 * Binds a CommentItemViewModel's text LiveData to an EditText in a layout whose root is a
 * ConstraintLayout. Changes set bits in mDirtyFlags under the instance lock: 1 for a text change,
 * 2 for a replaced view model and 4 for full invalidation. After requestRebind, executeBindings
 * snapshots and clears the bits, re-registers the text LiveData as local field 0, and writes its
 * value into editText. onFieldChange turns LiveData notifications for field 0 back into bit 1.
 */
package app.binding2;

import format.TextBindingAdapter;
import com.dorvoza.readawrite.BR;
import com.dorvoza.readawrite.R;
import app.profile.edit.CommentItemViewModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class CommentEditBindingImpl extends FragmentEditNameBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The label is found by view ID into slot 2 of the bindings array. Slot 0 is the root and
        // slot 1 the tagged EditText, which makes the 3 slots passed to mapBindings.
        sViewsWithIds.put(R.id.edit_name_label, 2);
    }

    public CommentEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CommentEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (EditText) bindings[1], (TextView) bindings[2]);
        // Clears the binding tags that mapBindings used to locate these views.
        this.editText.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(root);
        // Sets bit 4 so that the first executeBindings pulls the initial text.
        invalidateAll();
    }

    private boolean onChangeViewModelText(MutableLiveData<String> textData, int fieldId) {
        // Only whole-object notifications (BR._all) mark the text dirty; any other field ID
        // returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        String textValue;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CommentItemViewModel commentItemViewModel = this.viewModel;
        String boundText = null;
        if ((dirtyFlags & 7) != 0) {
            LiveData<String> textData = commentItemViewModel != null ? commentItemViewModel.getText() : null;
            // Registering again on each pass moves the observer to the new LiveData after a model
            // swap, and detaches it when the model is null.
            updateLiveDataRegistration(0, textData);
            if (textData != null) {
                textValue = textData.getValue();
                boundText = textValue;
            }
        } else {
            textValue = null;
            boundText = textValue;
        }
        if ((dirtyFlags & 7) != 0) {
            TextBindingAdapter.setText(this.editText, boundText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModelText((MutableLiveData) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((CommentItemViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(@Nullable CommentItemViewModel commentItemViewModel) {
        this.viewModel = commentItemViewModel;
        synchronized (this) {
            // Bit 2 makes executeBindings fetch getText() from the new model; a null model leaves
            // the EditText with null text.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }
}
