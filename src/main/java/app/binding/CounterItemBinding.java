/*
 * Abstract data-binding base that exposes a counter TextView and holds a ConsentPresenter and a
 * ConsentDescriptionState for a concrete subclass to assign.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.consent.ConsentDescriptionState;
import app.consent.ConsentPresenter;

public abstract class CounterItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView counterText;

    /**
     * No setters are declared here, so only subclasses can assign these two fields.
     */
    protected ConsentPresenter firstItem;

    protected ConsentDescriptionState secondItem;

    protected CounterItemBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount, TextView counterTxt) {
        super(bindingComponent, root, localFieldCount);
        this.counterText = counterTxt;
    }
}
