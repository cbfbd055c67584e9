/*
 * Abstract binding for a single root frame layout. Its static inflate helpers build it from the
 * account-setting root layout resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.R;

public abstract class FrameBinding4 extends ViewDataBinding {
	@NonNull
	public final FrameLayout rootFrame;

	protected FrameBinding4(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout rootFrame) {
		super(_bindingComponent, _root, _localFieldCount);
		this.rootFrame = rootFrame;
	}

	@NonNull
	public static FrameBinding4 inflate(@NonNull LayoutInflater inflater) {
		// Takes the default binding component from DataBindingUtil, then defers to the
		// two-argument overload.
		return FrameBinding4.inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static FrameBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// Inflates with no parent and with attachToParent false, so the caller must add the
		// returned root view to a hierarchy itself.
		return (FrameBinding4)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account_setting_root, null, false, component);
	}
}
