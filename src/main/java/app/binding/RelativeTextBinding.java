/*
 * Binds a HeaderItem's header text into a TextView inside a RelativeLayout. setItem stores the
 * item and sets bit 1, and invalidateAll sets bit 2. executeBindings takes and clears the flags
 * under the lock and, if either bit is set, reads getHeaderText, or null when no item is set, and
 * writes it to the text view. The view registered by id lands in slot 2 and goes to the
 * superclass, while slots 0 and 1 are kept here.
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

import app.listitem.HeaderItem;
import bindingadapters.TextViewAdapters;

public class RelativeTextBinding extends RelativeBaseBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray viewIds;

	static {
		includedLayouts = null;
		viewIds = new SparseIntArray();
		// Maps this view id to slot 2 of the bindings array, which the constructor passes to the
		// superclass.
		viewIds.put(2131364265, 2);
	}

	@NonNull
	private final RelativeLayout rootLayout;
	@NonNull
	private final TextView textView;
	private long dirtyFlags;

	public RelativeTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
	}

	private RelativeTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// No observed fields, so 0 is passed as the count; onFieldChange accordingly rejects every
		// change.
		super(bindingComponent, root, 0, (RelativeLayout) bindings[2]);
		dirtyFlags = -1L;
		rootLayout = (RelativeLayout) bindings[0];
		rootLayout.setTag(null);
		textView = (TextView) bindings[1];
		textView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		HeaderItem item = this.viewModel;

		String viewHeaderText = null;

		// Both the item bit (1) and the full-rebind bit (2) trigger the read; after invalidateAll
		// the flags are 0x2, and 0x2 & 0x3 = 2, so the text view is set even with no item and then
		// shows null.
		if ((dirtyFlags & 0x3L) != 0) {

			if (item != null) {
				viewHeaderText = item.getHeaderText();
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {
			TextViewAdapters.setText(this.textView, viewHeaderText);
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
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object object) {
		boolean variableSet = true;
		// 135 is the only accepted id; any other returns false so the caller sees it was not
		// handled.
		if (135 == variableId) {
			setItem((HeaderItem) object);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	/**
	 * Not an observable, so later changes inside the same item are not seen; only calling setItem
	 * again refreshes the text.
	 */
	public void setItem(@Nullable HeaderItem Item) {
		this.viewModel = Item;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(135);
		super.requestRebind();
	}
}
