/*
 * Abstract binding that exposes an input container, a message field and a send button, and holds
 * an input option and an input status. Subclasses must implement the two setters. Each getter
 * returns whatever value was last stored in its protected field.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import chapterlist.ui.InputOption;
import chapterlist.ui.InputStatus;

public abstract class InputFormBinding extends ViewDataBinding {

    /**
     * Public final view references, assigned once in the constructor.
     */
    public final LinearLayout inputContainer;
    public final EditText messageInput;
    public final ImageView sendButton;

    protected InputOption inputOption;
    protected InputStatus inputStatus;
    protected InputFormBinding(Object bindingComponent, View root, int localFieldCount, ImageView sendButton, EditText messageInput, LinearLayout inputContainer) {
        super(bindingComponent, root, localFieldCount);
        this.sendButton = sendButton;
        this.messageInput = messageInput;
        this.inputContainer = inputContainer;
    }

    public abstract void setInputOption(InputOption inputOption);

    public abstract void setInputStatus(InputStatus inputStatus);

    /**
     * Returns the stored field, which is null until a subclass setter assigns it.
     */
    public InputOption getInputOption() {
        return inputOption;
    }

    public InputStatus getInputStatus() {
        return inputStatus;
    }
}
