/*
 * Keeps two protected variables, a ButtonData and a DialogChoiceLifecycle, for a layout with no
 * exposed views. No setters or getters are declared for them, so only a subclass can assign or
 * read them.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.utils.ButtonData;
import app.utils.DialogChoiceLifecycle;

public abstract class SectionBinding2 extends ViewDataBinding {
    protected ButtonData sectionHandler;
    protected DialogChoiceLifecycle sectionModel;
    protected SectionBinding2(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
