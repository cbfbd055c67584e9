/*
 * Abstract binding with no view references, holding only an IconToggleItem in viewModel that
 * subclasses assign and read.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.items.IconToggleItem;

public abstract class ViewModelBinding extends ViewDataBinding {

  protected IconToggleItem viewModel;

  protected ViewModelBinding(Object bindingComponent, View root, int localFieldCount
      ) {
    super(bindingComponent, root, localFieldCount);
  }

}
