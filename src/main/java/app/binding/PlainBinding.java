/*
 * Abstract binding with no child views whose only state is a nullable ButtonViewModel field for
 * subclasses.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ButtonViewModel;

public abstract class PlainBinding extends ViewDataBinding {
    @Nullable
    protected ButtonViewModel viewModel;

    protected PlainBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
