/*
 * Abstract binding base for one image view bound to a dialog holder variable. The subclass
 * implements setImageModel, and getImageModel returns the protected field, which is null until
 * assigned.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.DialogHolder;

public abstract class IconBinding extends ViewDataBinding {
	@NonNull
	public final ImageView imageView;

	@Bindable
	protected DialogHolder imageModel;

	protected IconBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.imageView = imageView;
	}

	public abstract void setImageModel(@Nullable DialogHolder imageModel);

    public DialogHolder getImageModel() {
        return imageModel;
    }
}
