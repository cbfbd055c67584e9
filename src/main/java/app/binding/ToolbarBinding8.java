/*
 * Abstract binding base for a screen with an app bar and toolbar, a logo, title, subtitle and
 * status texts, an action bar and a content frame, plus a collapsible flag. The constructor stores
 * the eight views in order. Subclasses implement setCollapsible, and getCollapsible returns the
 * protected Boolean, which is null, not false, until assigned.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ToolbarBinding8 extends ViewDataBinding {
	@NonNull
	public final AppBarLayout appBar;

	@NonNull
	public final FrameLayout contentFrame;

	@NonNull
	public final LinearLayout actionBar;

	@NonNull
	public final ImageView logoImage;

	@NonNull
	public final Toolbar toolbar;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final TextView subtitleText;

	@NonNull
	public final TextView statusText;

	/**
	 * A boxed Boolean, so it has three states: true, false and unset null.
	 */
	@Bindable
	protected Boolean collapsible;

	protected ToolbarBinding8(Object _bindingComponent, View _root, int _localFieldCount,
	                          AppBarLayout appBar, FrameLayout contentFrame, LinearLayout actionBar,
	                          ImageView logoImage, Toolbar toolbar, TextView titleText,
	                          TextView subtitleText, TextView statusText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.appBar = appBar;
		this.contentFrame = contentFrame;
		this.actionBar = actionBar;
		this.logoImage = logoImage;
		this.toolbar = toolbar;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.statusText = statusText;
	}

	public abstract void setCollapsible(@Nullable Boolean collapsible);

    public Boolean getCollapsible() {
        return collapsible;
    }
}
