/*
 * Binds an icon toggle item to a row made of a container and a label. The item exposes an
 * observable drawable and an observable int, registered as local fields 0 and 1, so a change in
 * either one sets its dirty bit through onFieldChange and triggers a rebind. executeBindings then
 * reads only the parts whose bits are set: it colors the container from the int, uses the drawable
 * as the label's background and sets the label text. The bits are 0x1 for the icon, 0x2 for the
 * int, 0x4 for the item and 0x8 for a full invalidation.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.items.IconToggleItem;

import format.BackgroundBindingAdapter;
import format.BindingAdapters;
import format.ColorBindingAdapter;

public class ChatNovelBubbleBinding extends ListItemBinding5 {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = null;
	/**
	 * The constructor's invalidateAll replaces this with 0x8 before any bindings run.
	 */
	private long mDirtyFlags = -1;

	public ChatNovelBubbleBinding(final DataBindingComponent bindingComponent, final View root) {
		this(
				bindingComponent,
				root,
				ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds)
		);
	}

	private ChatNovelBubbleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 2,
				(LinearLayout) bindings[0]
				, (TextView) bindings[1]
		);
		this.container.setTag(null);
		this.label.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x8L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object,
	                                int fieldId
	) {
		switch (localFieldId) {
			case 0:
				return onChangeIcon((ObservableField) object, fieldId);
			case 1:
				return onChangeIndex((ObservableInt) object, fieldId);
		}
		return false;
	}

	/**
	 * fieldId 0 means the observable's whole value changed; any other id is ignored and returns
	 * false, so no rebind is scheduled.
	 */
	private boolean onChangeIcon(final ObservableField<Drawable> object, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeIndex(ObservableInt object, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (135 == variableId) {
			setItem((IconToggleItem) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setItem(IconToggleItem item) {
		this.mItem = item;
		synchronized (this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(135);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		IconToggleItem item = this.mItem;
		String itemLabelText = null;
		int indexKInt = 0;
		ObservableField<Drawable> icon = null;
		ObservableInt index = null;
		Drawable iconKDrawable = null;

		if ((dirtyFlags & 0xfL) != 0) {

			// 0xd is 0x1 | 0x4 | 0x8. For example, a new item (0x4) re-reads the icon field,
			// re-registers slot 0 to the new observable and fetches its drawable.
			if ((dirtyFlags & 0xdL) != 0) {
				// read item.icon
				icon = item != null ? item.getIcon() : null;
				// Registering again on each read moves the listener from the old item's observable
				// to the new one, or drops it when icon is null.
				updateRegistration(0, icon);


				if (icon != null) {
					iconKDrawable = icon.get();
				}
			}
			// 0xc is 0x4 | 0x8; the label is a plain value, so only a new item or a full
			// invalidation refreshes it.
			if ((dirtyFlags & 0xcL) != 0) {
				// read item.label
				itemLabelText = (item != null) ? item.getLabel() : null;
			}
			if ((dirtyFlags & 0xeL) != 0) {
				// read item.iconTint
				index = item != null ? item.getIconTint() : null;
				updateRegistration(1, index);


				if (index != null) {
					indexKInt = index.get();
				}
			}
		}
		if ((dirtyFlags & 0xeL) != 0) {
			// When the item or its int is null, indexKInt stays 0, and 0 is what gets passed to
			// getColorDrawable.
			BackgroundBindingAdapter.setBackground(this.container, ColorBindingAdapter.getColorDrawable(indexKInt));
		}
		if ((dirtyFlags & 0xdL) != 0) {
			BackgroundBindingAdapter.setBackground(this.label, iconKDrawable);
		}
		if ((dirtyFlags & 0xcL) != 0) {
			BindingAdapters.setText(this.label, itemLabelText);
		}
	}

}
