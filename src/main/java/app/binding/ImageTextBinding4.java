/*
 * Abstract binding base for an item layout with a fixed-ratio image, title, icon, subtitle, avatar
 * and count views, plus two variables: an item handler and the item itself. The constructor passes
 * the binding component, root and observed-field count to ViewDataBinding and keeps every view in
 * a final field. Subclasses implement the two setters, and the getters read back the protected
 * fields those setters can fill.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.FixRatioImageView;

import app.store.youmayalsolike.YouMayAlsoLikeItem;
import app.store.youmayalsolike.YouMayAlsoLikeItemHandler;

public abstract class ImageTextBinding4 extends ViewDataBinding {

	/**
	 * Both model fields start null and the getters return them unchanged.
	 */
	protected YouMayAlsoLikeItemHandler firstModel;
	protected YouMayAlsoLikeItem secondModel;
	@NonNull
	public final FixRatioImageView imageView;
	@NonNull
	public final TextView titleView;
	@NonNull
	public final ImageView iconView;
	@NonNull
	public final TextView subtitleView;
	@NonNull
	public final ImageView avatarView;
	@NonNull
	public final TextView countView;

	protected ImageTextBinding4(Object bindingComponent,
	                            View root,
	                            int localFieldCount,
	                            FixRatioImageView imageView,
	                            TextView titleView,
	                            ImageView iconView,
	                            TextView subtitleView,
	                            ImageView avatarView,
	                            TextView countView) {
		// localFieldCount sets how many observable slots ViewDataBinding tracks for this layout.
		super(bindingComponent, root, localFieldCount);
		this.imageView = imageView;
		this.titleView = titleView;
		this.iconView = iconView;
		this.subtitleView = subtitleView;
		this.avatarView = avatarView;
		this.countView = countView;
	}

	public abstract void setFirstModel(@Nullable YouMayAlsoLikeItemHandler firstModel);

	public abstract void setSecondModel(@Nullable YouMayAlsoLikeItem secondModel);

    public YouMayAlsoLikeItemHandler getFirstModel() {
        return firstModel;
    }

    public YouMayAlsoLikeItem getSecondModel() {
        return secondModel;
    }
}
