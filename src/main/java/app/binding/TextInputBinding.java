/*
 * Holds three text edit fields and a TextInputLayout for a form, together with a FormViewModel and
 * a ChangePasswordPresenter variable. Subclasses implement the abstract setters to store and apply
 * them. The getters return mViewModel and mActionHandler, which are null until assigned.
 */
package app.binding;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.ViewDataBinding;

import app.changepassword.ChangePasswordPresenter;
import app.changepassword.FormViewModel;

public abstract class TextInputBinding extends ViewDataBinding {

    // views
    public final TextInputEditText nameInput;
    public final TextInputEditText emailInput;
    public final TextInputEditText phoneInput;
    public final TextInputLayout phoneLayout;
    // variables
    protected ChangePasswordPresenter mActionHandler;
    protected FormViewModel mViewModel;

    protected TextInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextInputEditText nameInput
        , TextInputEditText emailInput
        , TextInputEditText phoneInput
        , TextInputLayout phoneLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
    }
    /**
     * Subclasses decide how a new FormViewModel is stored and applied to the views. getViewModel
     * only reads back mViewModel.
     */
    public abstract void setViewModel(FormViewModel ViewModel);
    public FormViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setActionHandler(ChangePasswordPresenter ActionHandler);

    public ChangePasswordPresenter getActionHandler() {
        return mActionHandler;
    }
}
