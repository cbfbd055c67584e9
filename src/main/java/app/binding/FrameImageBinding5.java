/*
 * Abstract binding base for a layout with a frame container and an image view: the constructor
 * hands root and field count to ViewDataBinding and keeps both views, while the
 * LoginWithAccountViewModel setter is left to a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.login.LoginWithAccountViewModel;

public abstract class FrameImageBinding5 extends ViewDataBinding {

	@NonNull
	public final FrameLayout container;
	@NonNull
	public final ImageView imageView;
	/**
	 * Returned as-is by getModel, so it is null until something assigns it.
	 */
	protected LoginWithAccountViewModel model;

	protected FrameImageBinding5(Object bindingComponent, View root, int localFieldCount, FrameLayout container, ImageView imageView) {
		super(bindingComponent, root, localFieldCount);
		this.container = container;
		this.imageView = imageView;
	}

	public abstract void setModel(@Nullable LoginWithAccountViewModel model);

    public LoginWithAccountViewModel getModel() {
        return model;
    }
}
