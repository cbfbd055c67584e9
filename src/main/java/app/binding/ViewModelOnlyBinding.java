package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chat.DateHeaderItem;

/**
 * Base class for the layouts having a single view-model for binding.
 */
public abstract class ViewModelOnlyBinding extends ViewDataBinding
{
	// The ViewModel
	protected DateHeaderItem modelViewModel;

	// Constructor that comes from the generated Binding
	protected ViewModelOnlyBinding( Object dataBindingComponent, View binderRoot, int localFieldCount )
	{
		// The field count is passed unchanged to the data binding base class.
		super( dataBindingComponent, binderRoot, localFieldCount);
	}
}
