/*
 * Abstract binding base for a settings row. Its views are header, body and footer layouts, three
 * icons, title, value, caption, subtitle and footnote texts, and divider and spacer views. Two
 * bindable variables, an item state and a presenter, each have an abstract setter and a getter
 * over the protected field. The constructor stores the thirteen views in the order given, with no
 * checks.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.sectionicon.SettingItemState;
import app.sectionicon.SettingPresenter;

public abstract class DetailBinding5 extends ViewDataBinding {
	@NonNull
	public final View dividerView;

	@NonNull
	public final RelativeLayout headerLayout;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final View spacerView;

	@NonNull
	public final ImageView iconOne;

	@NonNull
	public final ImageView iconTwo;

	@NonNull
	public final ImageView iconThree;

	@NonNull
	public final RelativeLayout bodyLayout;

	@NonNull
	public final RelativeLayout footerLayout;

	@NonNull
	public final TextView valueText;

	@NonNull
	public final TextView captionText;

	@NonNull
	public final TextView subtitleText;

	@NonNull
	public final TextView footnoteText;

	@Bindable
	protected SettingItemState summaryModel;

	@Bindable
	protected SettingPresenter detailModel;

	/**
	 * Two plain View parameters, the divider and the spacer, sit among typed ones. The order must
	 * match the field list, or views will be swapped silently.
	 */
	protected DetailBinding5(Object _bindingComponent, View _root, int _localFieldCount,
	                         View dividerView, RelativeLayout headerLayout, TextView titleText,
	                         View spacerView, ImageView iconOne, ImageView iconTwo,
	                         ImageView iconThree, RelativeLayout bodyLayout,
	                         RelativeLayout footerLayout, TextView valueText,
	                         TextView captionText, TextView subtitleText, TextView footnoteText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.dividerView = dividerView;
		this.headerLayout = headerLayout;
		this.titleText = titleText;
		this.spacerView = spacerView;
		this.iconOne = iconOne;
		this.iconTwo = iconTwo;
		this.iconThree = iconThree;
		this.bodyLayout = bodyLayout;
		this.footerLayout = footerLayout;
		this.valueText = valueText;
		this.captionText = captionText;
		this.subtitleText = subtitleText;
		this.footnoteText = footnoteText;
	}

	/**
	 * Returns the protected field, which is null until a state is assigned.
	 */
	@Nullable
	public SettingItemState getSummaryModel() {
		return this.summaryModel;
	}

	public abstract void setSummaryModel(@Nullable SettingItemState summaryModel);
	public abstract void setDetailModel(@Nullable SettingPresenter detailModel);

    /**
     * Unlike getSummaryModel it carries no nullable annotation, but it too returns null until a
     * presenter is assigned.
     */
    public SettingPresenter getDetailModel() {
        return detailModel;
    }
}
