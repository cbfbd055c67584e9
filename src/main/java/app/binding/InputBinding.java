/*
 * Exposes an input layout's edit text, message text, progress bar and submit RawButton as public
 * final fields. It also holds a shortcut-description view model that is set through the abstract
 * setViewModel and read by getViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.shortcutdescription.CreateShortcutDescriptionViewModel;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public abstract class InputBinding extends ViewDataBinding {

    public final EditText inputText;
    public final TextView messageText;
    public final ProgressBar progressBar;
    public final RawButton submitButton;
    protected CreateShortcutDescriptionViewModel viewModel;

    /**
     * Parameters arrive in the order edit text, progress bar, button, message, which differs from
     * the field order. Subclasses must follow the parameter order.
     */
    protected InputBinding(Object object, View view, int fieldId, EditText editText, ProgressBar progressBar, RawButton submitButton,
                           TextView messageText) {
        super(object, view, fieldId);
        this.inputText = editText;
        this.progressBar = progressBar;
        this.submitButton = submitButton;
        this.messageText = messageText;
    }

    public abstract void setViewModel(CreateShortcutDescriptionViewModel createShortcutDescriptionViewModel);

    public CreateShortcutDescriptionViewModel getViewModel() {
        return viewModel;
    }
}
