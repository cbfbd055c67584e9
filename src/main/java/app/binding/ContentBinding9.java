/*
 * Abstract binding base for a layout with a paragraph-comment view model as its one bindable
 * variable. Its views are title and subtitle text, cover, avatar and thumbnail images, overlay and
 * content frames, a recycler list, and card and footer layouts. The constructor stores the ten
 * located views in the order given. Reacting to the model is left to a subclass's setItemModel.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import app.paragraphcomment.CommentInParagraphViewModel;

public abstract class ContentBinding9 extends ViewDataBinding {
	@NonNull
	public final TextView titleText;

	@NonNull
	public final ImageView coverImage;

	@NonNull
	public final RelativeLayout cardLayout;

	@NonNull
	public final ImageView avatarImage;

	@NonNull
	public final ShapeableImageView thumbnail;

	@NonNull
	public final TextView subtitleText;

	@NonNull
	public final FrameLayout overlayFrame;

	@NonNull
	public final FrameLayout contentFrame;

	@NonNull
	public final RecyclerView listView;

	@NonNull
	public final RelativeLayout footerLayout;

	/**
	 * Holds the model last assigned; getItemModel returns it, and it stays null until set.
	 */
	@Bindable
	protected CommentInParagraphViewModel itemModel;

	/**
	 * Ten view parameters follow the count. Several share a type, so swapping two of them would
	 * compile but bind the wrong views.
	 */
	protected ContentBinding9(Object _bindingComponent, View _root, int _localFieldCount,
	                          TextView titleText, ImageView coverImage, RelativeLayout cardLayout,
	                          ImageView avatarImage, ShapeableImageView thumbnail, TextView subtitleText,
	                          FrameLayout overlayFrame, FrameLayout contentFrame, RecyclerView listView,
	                          RelativeLayout footerLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.titleText = titleText;
		this.coverImage = coverImage;
		this.cardLayout = cardLayout;
		this.avatarImage = avatarImage;
		this.thumbnail = thumbnail;
		this.subtitleText = subtitleText;
		this.overlayFrame = overlayFrame;
		this.contentFrame = contentFrame;
		this.listView = listView;
		this.footerLayout = footerLayout;
	}

	public abstract void setItemModel(@Nullable CommentInParagraphViewModel itemModel);

    public CommentInParagraphViewModel getItemModel() {
        return itemModel;
    }
}
