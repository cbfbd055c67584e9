/*
 * Abstract binding base with a single button view and two variables, an item and a model, held in
 * protected fields for subclasses.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.callback.Dismissable;
import com.dorvoza.readawrite.ui.view.button.RawButton;
import app.reader.chapter.PlaceholderItem2;

public abstract class RawButtonBinding3 extends ViewDataBinding {

    // views
    public final RawButton button;
    // variables
    protected Dismissable mItem;
    protected PlaceholderItem2 mModel;

    protected RawButtonBinding3(Object bindingComponent, View root, int localFieldId, RawButton button) {
        super(bindingComponent, root, localFieldId);

        this.button = button;
    }
}
