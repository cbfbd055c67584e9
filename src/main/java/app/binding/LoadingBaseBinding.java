/*
 * Abstract data-binding base holding a layout's root RelativeLayout, message TextView and
 * ProgressBar, which a subclass passes in, plus a loading flag for subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LoadingBaseBinding extends ViewDataBinding {

	public final RelativeLayout rootLayout;
	public final TextView messageText;
	public final ProgressBar loadingBar;
	/**
	 * Defaults to false and is not set here; subclasses manage it.
	 */
	protected boolean isLoading;

	protected LoadingBaseBinding(Object arg0, View arg1, int arg2, RelativeLayout rootLayout, ProgressBar loadingBar,
			TextView messageText) {
		// The first three arguments pass unchanged to ViewDataBinding.
		super(arg0, arg1, arg2);

		this.rootLayout = rootLayout;
		this.loadingBar = loadingBar;
		this.messageText = messageText;
	}


}
