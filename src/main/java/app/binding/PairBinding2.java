/*
 * Abstract binding base with two bindable items, a dialog choice lifecycle and a notification
 * delay item. They are held in protected fields, with no setters, getters or views declared here.
 */
package app.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.utils.DialogChoiceLifecycle;
import app.utils.NotificationDelayItem;

public abstract class PairBinding2 extends ViewDataBinding {
	@Bindable
	protected NotificationDelayItem secondItem;

	@Bindable
	protected DialogChoiceLifecycle firstItem;

	protected PairBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}

}
