/*
 * Abstract binding for a profile form with name and bio inputs, a code field, a progress bar and a
 * save button, bound to a ProfileViewModel. The static inflate methods build an instance from a
 * fixed layout resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.dorvoza.readawrite.ui.profile.ProfileViewModel;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public abstract class ProfileEditBinding extends ViewDataBinding {
    public final TextInputEditText bioInput;
    public final EditText codeInput;
    public final ProgressBar loadingBar;
    public final TextInputEditText nameInput;
    public final RawButton saveButton;
    protected ProfileViewModel profileState;

    public abstract void setProfileState(ProfileViewModel profileViewModel);

    /**
     * The first TextInputEditText becomes nameInput and the second bioInput, so swapping them
     * compiles silently.
     */
    protected ProfileEditBinding(Object obj, View view, int i, TextInputEditText textInputEditText, TextInputEditText textInputEditText2, ProgressBar progressBar, RawButton button, EditText editText) {
        super(obj, view, i);
        this.nameInput = textInputEditText;
        this.bioInput = textInputEditText2;
        this.loadingBar = progressBar;
        this.saveButton = button;
        this.codeInput = editText;
    }

    @Deprecated
    public static ProfileEditBinding inflateWithBinding(LayoutInflater layoutInflater, Object obj) {
        // A null parent and attachToParent false mean the returned root view is detached, and the
        // caller must add it to a hierarchy.
        return (ProfileEditBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131558711, null, false, obj);
    }

    public static ProfileEditBinding inflate(LayoutInflater layoutInflater) {
        // Uses the default DataBindingComponent, which DataBindingUtil returns as null unless one
        // was set.
        return inflateWithBinding(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public ProfileViewModel getProfileState() {
        return profileState;
    }
}
