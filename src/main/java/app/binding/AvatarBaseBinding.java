/*
 * Abstract data-binding base for a ranked-avatar row. It holds final references to six views and
 * two protected variables, an item and a click listener, that a concrete binding fills in and
 * reads.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import topdonor.TopDonorItem;

public abstract class AvatarBaseBinding extends ViewDataBinding {

	public final TextView amountText;
	public final ImageView badgeImage;
	public final ShapeableImageView avatarImage;
	public final TextView rankText;
	public final View container;
	public final TextView nameText;

	/**
	 * Left null here, and this class declares no setter for it, so a subclass has to assign it.
	 */
	protected TopDonorItem item;
	protected View.OnClickListener onClickListener;

	protected AvatarBaseBinding(Object arg0, View arg1, int arg2, TextView nameText, View container, TextView amountText,
			ImageView badgeImage, ShapeableImageView avatarImage, TextView rankText) {

		super(arg0, arg1, arg2);

		this.amountText = amountText;
		this.badgeImage = badgeImage;
		this.avatarImage = avatarImage;
		this.rankText = rankText;
		this.container = container;
		this.nameText = nameText;
	}

}
