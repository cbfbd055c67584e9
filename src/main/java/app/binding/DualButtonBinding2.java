/*
 * Abstract base exposing a container layout, two RawButtons and a message text view passed in by a
 * subclass. It declares no variables or setters.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.button.RawButton;

public abstract class DualButtonBinding2 extends ViewDataBinding {

    @Nullable
    public final LinearLayout container;
    @Nullable
    public final RawButton primaryButton;
    @Nullable
    public final RawButton secondaryButton;
    @Nullable
    public final TextView messageText;
    /**
     * Each view is marked nullable, so callers must check a view before using it.
     */
    protected DualButtonBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , RawButton primaryButton
        , RawButton secondaryButton
        , TextView messageText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.messageText = messageText;
    }
}
