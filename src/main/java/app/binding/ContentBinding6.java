/*
 * Base binding that only holds two protected variables for subclasses, an ArticleItem and an
 * ArticleSelectionListener, and passes its arguments straight to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.ArticleItem;
import app.chatnovel.create.ArticleSelectionListener;

public abstract class ContentBinding6 extends ViewDataBinding
{
	protected ArticleItem secondaryContent;
	protected ArticleSelectionListener primaryContent;

	protected ContentBinding6(Object _bindingComponent, View _root, int _localFieldCount)
	{
		super(_bindingComponent, _root, _localFieldCount);
	}
}
