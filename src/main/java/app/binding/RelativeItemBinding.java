/*
 * Concrete binding for a RelativeLayout panel with one text view that binds no data: onFieldChange
 * rejects every change, setVariable reads nothing, and executeBindings only clears the dirty flag.
 * mapBindings places the root in slot 0 and the view with id text_view in slot 1, both handed to
 * the superclass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.R;

public class RelativeItemBinding extends TitledPanelBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray viewIds;

	static {
		includedLayouts = null;
		viewIds = new SparseIntArray();
		viewIds.put(R.id.text_view, 1);
	}

	/**
	 * Set to 1 by invalidateAll and reset to 0 by executeBindings; hasPendingBindings reports
	 * whether it is non-zero.
	 */
	private long dirtyFlags;

	public RelativeItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIds));
	}

	private RelativeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (TextView) bindings[1]);
		// All bits set keeps the binding pending until invalidateAll narrows the flag to 1.
		dirtyFlags = -1L;
		panel.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		// Clearing the flag is the whole pass, since this layout has no bound values.
		synchronized (this) {
			dirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object object) {
		// Returns true for any id, known or not, without storing the object.
		boolean variableSet = true;
		return variableSet;
	}
}
