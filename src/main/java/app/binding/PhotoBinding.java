/*
 * Abstract binding base for an image page with one bindable zoom view model. Its views are
 * page-number and error texts, a page image, a photo view, a loading bar, a bottom bar, a content
 * layout, and a nested setting-item binding for controls. The constructor stores them. Subclasses
 * implement setPageModel, and getPageModel returns the protected field, which is null until
 * assigned.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.photoview.PhotoView;

import app.reader.chapter.ZoomViewModel;

public abstract class PhotoBinding extends ViewDataBinding {
	@NonNull
	public final TextView pageNumber;

	@NonNull
	public final ImageView pageImage;

	/**
	 * Unlike the other fields, this is a nested binding rather than a view; its own root view and
	 * variables are reached through it.
	 */
	@NonNull
	public final AbstractSettingItemBinding controlsView;

	@NonNull
	public final ProgressBar loadingBar;

	@NonNull
	public final TextView errorText;

	@NonNull
	public final LinearLayout bottomBar;

	@NonNull
	public final RelativeLayout contentLayout;

	@NonNull
	public final PhotoView photoView;

	@Bindable
	protected ZoomViewModel pageModel;

	protected PhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
	                       TextView pageNumber, ImageView pageImage,
	                       AbstractSettingItemBinding controlsView, ProgressBar loadingBar,
	                       TextView errorText, LinearLayout bottomBar, RelativeLayout contentLayout,
	                       PhotoView photoView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.pageNumber = pageNumber;
		this.pageImage = pageImage;
		this.controlsView = controlsView;
		this.loadingBar = loadingBar;
		this.errorText = errorText;
		this.bottomBar = bottomBar;
		this.contentLayout = contentLayout;
		this.photoView = photoView;
	}

	public abstract void setPageModel(@Nullable ZoomViewModel zoomViewModel);

    public ZoomViewModel getPageModel() {
        return pageModel;
    }
}
