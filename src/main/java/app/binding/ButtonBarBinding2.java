/*
 * Abstract data-binding base for a LinearLayout holding two RawButtons, an EditText and two
 * TextViews, each kept as a public final field for callers to reach directly. The constructor
 * first hands the binding component, root view and local field count to ViewDataBinding, then
 * stores the views. A ShortcutViewModel enters only through the abstract setActions, whose
 * subclass implementation decides how the protected viewModel field is filled and bound.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.description.editor.ShortcutViewModel;

import com.dorvoza.readawrite.ui.view.button.RawButton;

public abstract class ButtonBarBinding2 extends ViewDataBinding {

    public final RawButton cancelButton;

    public final TextView descriptionLabel;

    public final LinearLayout rootLayout;

    public final RawButton saveButton;

    public final EditText shortcutInput;

    public final TextView shortcutLabel;

    protected ShortcutViewModel viewModel;

    protected ButtonBarBinding2(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, RawButton cancelButton, RawButton saveButton, EditText shortcutInput, TextView descriptionLabel, TextView shortcutLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.shortcutInput = shortcutInput;
        this.descriptionLabel = descriptionLabel;
        this.shortcutLabel = shortcutLabel;
    }

    public abstract void setActions(ShortcutViewModel viewModel);
}
