/*
 * Abstract base binding for a notification row: it keeps seven views as public final fields plus
 * two protected variables, a NotificationAdapterItem and an ArticlePresenter, for a subclass to
 * bind. It holds no binding logic of its own.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.notification.ui.NotificationAdapterItem;
import app.notification.ui.ArticlePresenter;

public abstract class ProfileItemBinding4 extends ViewDataBinding {

	// variables.
	protected NotificationAdapterItem mSummaryHolder;
	protected ArticlePresenter mTagHolder;
	// views
	public final ImageView mIconView;
	public final ImageView mCheckView;
	public final TextView mLabelView;
	public final ConstraintLayout mRootLayout;
	public final TextView mStatusView;
	public final RelativeLayout mActionLayout;
	public final TextView mSubtitleView;

	/**
	 * Each view is stored as given, and _localFieldCount goes to ViewDataBinding to size the
	 * observable slots a subclass can register.
	 */
	protected ProfileItemBinding4(Object _bindingComponent, View _root, int _localFieldCount
			, ImageView mIconView
			, ImageView mCheckView
			, TextView mLabelView
			, ConstraintLayout mRootLayout
			, TextView mStatusView
			, RelativeLayout mActionLayout
			, TextView mSubtitleView
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.mIconView = mIconView;
		this.mCheckView = mCheckView;
		this.mLabelView = mLabelView;
		this.mRootLayout = mRootLayout;
		this.mStatusView = mStatusView;
		this.mActionLayout = mActionLayout;
		this.mSubtitleView = mSubtitleView;
	}

}
