/*
 * Binds the root of create_chat_assign_tag with zero observed local fields. setRootTag tags the
 * root with this binding, so DataBindingUtil.getBinding can find it again from the view.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of the layout create_chat_assign_tag, which binds no variable. */
public class CreateChatAssignTagBinding extends ViewDataBinding {

    public CreateChatAssignTagBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    /**
     * Returning false tells the data binding caller that no variable with this id exists here.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
