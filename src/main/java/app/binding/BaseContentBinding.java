/*
 * Abstract binding base that stores a presenter and a retry item. Subclasses implement the
 * setters, and those setters must assign these protected fields for the getters to return them.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model3.TapToRetryItem;

public abstract class BaseContentBinding extends ViewDataBinding {

	protected app.binding.adapters.BasePresenter presenter;

	protected TapToRetryItem item;


	protected BaseContentBinding(Object arg0, View arg1, int arg2) {
		super(arg0, arg1, arg2);
	}

	public abstract void setPresenter(app.binding.adapters.BasePresenter presenter);

	public abstract void setItem(TapToRetryItem item);

    public app.binding.adapters.BasePresenter getPresenter() {
        return presenter;
    }

    public TapToRetryItem getItem() {
        return item;
    }
}
