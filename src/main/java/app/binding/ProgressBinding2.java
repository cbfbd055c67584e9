/*
 * Abstract binding base that exposes a progress bar and a label text view, stored by the
 * constructor. It declares no bindable variables and holds no binding logic.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressBinding2 extends ViewDataBinding {
	@NonNull
	public final ProgressBar progressBar;

	@NonNull
	public final TextView labelView;

	protected ProgressBinding2(Object _bindingComponent, View _root, int _localFieldCount,
	                           ProgressBar progressBar, TextView labelView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.progressBar = progressBar;
		this.labelView = labelView;
	}
}
