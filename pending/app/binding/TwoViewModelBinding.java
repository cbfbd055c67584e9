package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import id.CharacterItem;
import id.ClickCallback;

/**
 * Base class for the layouts having two view-models for binding.
 */
public abstract class TwoViewModelBinding extends ViewDataBinding
{
	// The first ViewModel
	protected ClickCallback headerViewModel;

	// The second ViewModel
	protected CharacterItem contentViewModel;

	// Constructor that comes from the generated Binding
	protected TwoViewModelBinding(Object dataBindingComponent, View binderRoot, int localFieldCount)
	{
		// The field count is the number of observed fields the subclass binding keeps track of.
		super(dataBindingComponent, binderRoot, localFieldCount);
	}
}
