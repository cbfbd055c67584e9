/*
 * Abstract base binding for an article item layout: it stores eleven view references as public
 * final fields and declares two protected variables, an ArticleItem and a ToggleListener. It has
 * no binding logic of its own. A concrete subclass passes the mapped views up through the
 * constructor and implements setVariable and executeBindings.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.addtomylist.ArticleItem;
import app.addtomylist.ToggleListener;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ArticleItemBinding4 extends ViewDataBinding {

	// variables.
	protected ArticleItem mTitleButton;
	protected ToggleListener mActionButton;
	// views
	public final RelativeLayout mHeaderLayout;
	public final ConstraintLayout mInfoLayout;
	public final ImageView mAvatarView;
	public final TextView mNameView;
	public final LinearLayout mTagsLayout;
	public final ImageView mBadgeView;
	public final TextView mDateView;
	public final ConstraintLayout mFooterLayout;
	public final RelativeLayout mMenuLayout;
	public final ShapeableImageView mCoverView;
	public final TextView mCountView;

	/**
	 * _localFieldCount goes to ViewDataBinding and sizes the table of observables a subclass can
	 * register, while each view argument is stored as given.
	 */
	protected ArticleItemBinding4(Object _bindingComponent, View _root, int _localFieldCount
			, RelativeLayout mHeaderLayout
			, ConstraintLayout mInfoLayout
			, ImageView mAvatarView
			, TextView mNameView
			, LinearLayout mTagsLayout
			, ImageView mBadgeView
			, TextView mDateView
			, ConstraintLayout mFooterLayout
			, RelativeLayout mMenuLayout
			, ShapeableImageView mCoverView
			, TextView mCountView
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.mHeaderLayout = mHeaderLayout;
		this.mInfoLayout = mInfoLayout;
		this.mAvatarView = mAvatarView;
		this.mNameView = mNameView;
		this.mTagsLayout = mTagsLayout;
		this.mBadgeView = mBadgeView;
		this.mDateView = mDateView;
		this.mFooterLayout = mFooterLayout;
		this.mMenuLayout = mMenuLayout;
		this.mCoverView = mCoverView;
		this.mCountView = mCountView;
	}

}
