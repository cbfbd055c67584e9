/*
 * Binds a title, a visibility flag and a list to a linear container, its recycler view and a title
 * text view. Each setter stores its value, ORs in one dirty bit under the lock, notifies its
 * property id and requests a rebind. executeBindings then copies and clears the bits and updates
 * only the views whose bits, or the invalidate bit 0x20, are set. No observable fields are
 * registered, so onFieldChange marks nothing.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.adapters.ViewBindingAdapters;
import app.model3.ListItem2;
import format.TextBindingAdapter;

public class ListPanelBinding2 extends AbstractInfoBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;
	@NonNull
	private final LinearLayout container;
	@NonNull
	private final RecyclerView recyclerView;
	/**
	 * Bits: 1 text, 2 enabled, 4 data, 8 items, 0x20 full invalidation. The constructor replaces
	 * the starting value through invalidateAll.
	 */
	private long dirtyFlags = -1L;

	@Override
	public void setText(@Nullable String text) {
		this.text = text;
		synchronized(this) {
			this.dirtyFlags |= 1L;
		}

		this.notifyPropertyChanged(38);
		super.requestRebind();
	}

	@Override
	public void setEnabled(@Nullable Boolean enabled) {
		this.enabled = enabled;
		synchronized(this) {
			this.dirtyFlags |= 2L;
		}

		this.notifyPropertyChanged(57);
		super.requestRebind();
	}

	@Override
	public void setData(@Nullable Object data) {
		this.data = data;
		synchronized(this) {
			this.dirtyFlags |= 4L;
		}

		notifyPropertyChanged(85);
		super.requestRebind();
	}

	public void setCount(@Nullable Integer number) {
		this.number = number;
	}

	@Override
	public void setItems(@Nullable List<ListItem2> items) {
		this.items = items;
		synchronized(this) {
			this.dirtyFlags |= 8L;
		}

		notifyPropertyChanged(62);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object value) {
		boolean handled = false;
		// Ids route to setters: 38 text, 57 enabled, 85 data, 62 items, 33 count. An unknown id
		// returns false, and a value of the wrong type throws ClassCastException at the cast.
		if (38 == variableId) {
			this.setText((String) value);
			handled = true;
		} else if (57 == variableId) {
			this.setEnabled((Boolean) value);
			handled = true;
		} else if (85 == variableId) {
			this.setData(value);
			handled = true;
		} else if (62 == variableId) {
			this.setItems((List<ListItem2>) value);
			handled = true;
		} else if (33 == variableId) {
			this.setCount((Integer) value);
			handled = true;
		}

		return handled;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

		String text = this.text;
		Boolean enabled = this.enabled;
		Object data = this.data;
		List<ListItem2> items = this.items;

		// Visibility follows the enabled flag, refreshed on bit 2 or on invalidation.
		if ((0x22L & dirtyFlags) != 0) {
			ViewBindingAdapters.setVisibleIfTrue(this.container, enabled);
		}

		// Mask 0x2c fires on data (4), items (8) or invalidation, and the list is always rebound
		// with both. For example, setData alone gives 0x4 & 0x2c = 4, which rebinds the current
		// items with the new data.
		if ((dirtyFlags & 0x2cL) != 0) {
			ViewBindingAdapters.setItems(this.recyclerView, items, data);
		}

		// titleView belongs to the superclass, which received it from bindings index 1.
		if ((dirtyFlags & 0x21L) != 0) {
			TextBindingAdapter.setText(this.titleView, text);
		}

	}

	public boolean hasPendingBindings() {
		synchronized(this) {
			if (this.dirtyFlags != 0L) return true;
			return false;
		}
	}

	public void invalidateAll() {
		synchronized(this) {
			this.dirtyFlags = 32L;
		}

		this.requestRebind();
	}

	public ListPanelBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// Three views are mapped: 0 the container, 1 the title passed to the superclass, 2 the
		// recycler view.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private ListPanelBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// A local field count of 0 means there are no observable slots.
		super(bindingComponent, root, 0, (TextView) bindings[1]);
		this.container = (LinearLayout) bindings[0];
		this.container.setTag((Object) null);
		this.recyclerView = (RecyclerView) bindings[2];
		this.recyclerView.setTag((Object) null);
		this.titleView.setTag((Object) null);
		this.setRootTag(root);
		this.invalidateAll();
	}
}
