/*
 * Base binding whose only content is the nested ReaderLayoutBinding for the header, stored from
 * the constructor so subclasses and callers can reach its views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderBinding3 extends ViewDataBinding
{
	@NonNull
	public final ReaderLayoutBinding headerView;

	protected HeaderBinding3(Object _bindingComponent, View _root, int _localFieldCount, ReaderLayoutBinding headerView)
	{
		super(_bindingComponent, _root, _localFieldCount);
		this.headerView = headerView;
	}
}
