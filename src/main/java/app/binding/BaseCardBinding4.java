/*
 * Abstract binding base that holds two nested article-detail bindings, a primary and a secondary
 * one. The constructor stores them once the ViewDataBinding superclass is set up, and declares no
 * variables of its own.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseCardBinding4 extends ViewDataBinding {
	@NonNull
	public final ArticleDetailBinding4 primaryView;

	@NonNull
	public final ArticleDetailBinding4 secondaryView;

	protected BaseCardBinding4(Object _bindingComponent, View _root, int _localFieldCount,
	                           ArticleDetailBinding4 primaryView, ArticleDetailBinding4 secondaryView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.primaryView = primaryView;
		this.secondaryView = secondaryView;
	}
}
