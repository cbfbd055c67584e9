/*
 * Abstract binding base for the dialog_fragment_save_edit_success layout. It holds an EditText, a
 * label TextView and a CommentItemViewModel that a subclass such as CommentEditBindingImpl binds.
 * inflate supplies the default binding component to inflateInternal, which inflates through
 * ViewDataBinding and casts the result to this type.
 */
package app.binding2;

import com.dorvoza.readawrite.R;
import app.profile.edit.CommentItemViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentEditNameBinding extends ViewDataBinding {

    @NonNull
    public final EditText editText;

    @NonNull
    public final TextView labelText;

    /**
     * Protected so that the subclass's setViewModel stores it and its executeBindings reads the
     * model's text LiveData.
     */
    protected CommentItemViewModel viewModel;

    /**
     * CommentEditBindingImpl passes bindings[1] as editText and bindings[2] as labelText, with 1
     * local field.
     */
    protected FragmentEditNameBinding(Object bindingComponent, View root, int localFieldCount, EditText editText, TextView labelText) {
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
        this.labelText = labelText;
    }

    @NonNull
    public static FragmentEditNameBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflateInternal(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentEditNameBinding inflateInternal(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        return (FragmentEditNameBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_fragment_save_edit_success, viewGroup, attachToParent, component);
    }

    public abstract void setViewModel(@Nullable CommentItemViewModel commentItemViewModel);
}
