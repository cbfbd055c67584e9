/*
 * Abstract base binding that holds no view references, only a protected ToolbarViewModel for
 * subclasses to set and bind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.toolbar.ToolbarViewModel;

public abstract class ToolbarBinding2 extends ViewDataBinding {
    protected ToolbarViewModel viewModel;

    protected ToolbarBinding2(Object bindingComponent, View root, int fieldCount) {
        super(bindingComponent, root, fieldCount);
    }
}
