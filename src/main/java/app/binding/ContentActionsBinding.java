/*
 * Declares the shared view holder for a data-bound layout with a send and a cancel button, two
 * text inputs, six text views and three bound variables. Concrete subclasses supply the setters
 * for primaryModel, secondaryModel and flag. This class stores those values in protected fields
 * and exposes getters that return whatever was last stored there.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.button.RawButton;

import app.briderix.FormStepListener;
import app.briderix.NovelNameFormView;

public abstract class ContentActionsBinding extends ViewDataBinding {
    public final RawButton sendButton;
    public final EditText commentInput;
    public final EditText replyInput;
    public final RawButton cancelButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView dateText;
    public final TextView countText;
    public final TextView statusText;
    public final TextView footerText;
    protected NovelNameFormView primaryModel;

    /**
     * Receives each view already resolved by the subclass and keeps it in a final field; the
     * replyInputLayout argument is stored as replyInput.
     */
    protected ContentActionsBinding(Object bindingComponent, View view, int localFieldCount, RawButton sendButton, EditText commentInput, EditText replyInputLayout, RawButton cancelButton, TextView titleText, TextView subtitleText, TextView dateText, TextView countText, TextView statusText, TextView footerText) {
        super(bindingComponent, view, localFieldCount);
        this.sendButton = sendButton;
        this.commentInput = commentInput;
        this.replyInput = replyInputLayout;
        this.cancelButton = cancelButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.countText = countText;
        this.statusText = statusText;
        this.footerText = footerText;
    }

    /**
     * The getters below only read the protected fields, so each returns null until a subclass
     * setter writes it.
     */
    public abstract void setSecondaryModel(FormStepListener secondaryModel);

    public abstract void setFlag(Boolean flag);

    public abstract void setPrimaryModel(NovelNameFormView primaryModel);

    protected FormStepListener secondaryModel;

    protected Boolean flag;

    public NovelNameFormView getPrimaryModel() {
        return primaryModel;
    }

    public FormStepListener getSecondaryModel() {
        return secondaryModel;
    }

    public Boolean getFlag() {
        return flag;
    }
}
