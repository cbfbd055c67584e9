/*
 * Abstract base binding holding one title TextView and a protected PlaceholderItem variable for a
 * subclass to bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import managecategory.PlaceholderItem;

public abstract class SingleTextBinding3 extends ViewDataBinding {

	// variables.
	protected PlaceholderItem mStatusHolder;
	// views
	public final TextView mTitleView;

	/**
	 * Stores the view as given and passes the field count on to ViewDataBinding.
	 */
	protected SingleTextBinding3(Object _bindingComponent, View _root, int _localFieldCount
			, TextView mTitleView
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.mTitleView = mTitleView;
	}

}
