/*
 * Abstract binding base that exposes the views of a button bar as public final fields: cancel,
 * confirm and help buttons, an icon, a title, and left and right panels. It declares no bindable
 * variables. A subclass receives the views already located and passes them through the
 * constructor, which only stores them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.button.RawButton;

public abstract class ButtonBarBinding5 extends ViewDataBinding {
	@NonNull
	public final RawButton cancelButton;

	@NonNull
	public final RawButton confirmButton;

	@NonNull
	public final ImageView iconView;

	@NonNull
	public final RawButton helpButton;

	@NonNull
	public final LinearLayout leftPanel;

	@NonNull
	public final LinearLayout rightPanel;

	@NonNull
	public final TextView titleView;

	/**
	 * Callers must pass each view in exactly this parameter order. Three parameters share the
	 * RawButton type, so swapping them compiles but binds the wrong button.
	 */
	protected ButtonBarBinding5(Object _bindingComponent, View _root, int _localFieldCount,
	                            RawButton cancelButton, RawButton confirmButton,
	                            ImageView iconView, RawButton helpButton,
	                            LinearLayout leftPanel, LinearLayout rightPanel,
	                            TextView titleView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.cancelButton = cancelButton;
		this.confirmButton = confirmButton;
		this.iconView = iconView;
		this.helpButton = helpButton;
		this.leftPanel = leftPanel;
		this.rightPanel = rightPanel;
		this.titleView = titleView;
	}
}
