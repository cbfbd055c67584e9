/*
 * Binds one SchedulePriceContent to a row: the root ConstraintLayout takes the item's drawable as
 * its background, and the label shows the item's formatted date in the item's date color. setItem
 * and invalidateAll only set bits in mDirtyFlags under the instance lock and request a rebind.
 * executeBindings later takes and clears those bits and pushes the values into the views.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapter;
import app.schedule.SchedulePriceContent;

import format.BackgroundBindingAdapter;
import format.BindingAdapters;

public class ChatNovelItemBinding13 extends IconTextBinding2 {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps one view ID to binding slot 2, which the private constructor casts to ImageView for the
	 * superclass; slots 0 and 1 are the root and the label.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(2131362993, 2);
	}

	private final ConstraintLayout mboundView0;
	/**
	 * Bit 0x1 means the item changed and bit 0x2 means full invalidation; starting at -1 keeps
	 * hasPendingBindings true until the first pass.
	 */
	private long mDirtyFlags = -1;

	public ChatNovelItemBinding13(final DataBindingComponent bindingComponent, final View root) {
		this(
				bindingComponent,
				root,
				ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds)
		);
	}

	private ChatNovelItemBinding13(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0,
				(ImageView) bindings[2]
				, (TextView) bindings[1]
		);
		this.mboundView0 = (ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.label.setTag(null);

		setRootTag(root);
		// Sets the full-refresh bit so the first pass writes every view even if setItem is never
		// called.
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
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object,
	                                int fieldId
	) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// 19 is the only variable ID this binding accepts; any other ID returns false so the
		// caller knows the variable was not taken.
		if (19 == variableId) {
			setItem((SchedulePriceContent) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setItem(SchedulePriceContent item) {
		this.mItem = item;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(19);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		SchedulePriceContent item = this.mItem;
		boolean getFormattedDateLength0 = false;
		String itemGetFormattedDateString = null;
		Drawable itemGetDrawableThisRClassIdContextContext = null;
		int itemGetFormattedDateColorThisRClassIdContextContextInt = 0;

		// Mask 0x3 covers both the item bit and the invalidate bit. With a null item all values
		// keep their defaults: null text and background, color 0, and a label that is not made
		// visible.
		if ((dirtyFlags & 0x3L) != 0) {
			if (item != null) {
				// read item.getFormattedDate()
				itemGetFormattedDateString = item.getFormattedDate();
				itemGetDrawableThisRClassIdContextContext = item.getDrawable(this.getRoot().getContext());
				itemGetFormattedDateColorThisRClassIdContextContextInt = item.getFormattedDateColor(this.getRoot().getContext());
			}
			// the label is only shown for a non-empty date
			getFormattedDateLength0 = (itemGetFormattedDateString != null ? itemGetFormattedDateString.length() : 0) > 0;
		}
		if ((dirtyFlags & 0x3L) != 0) {
			BackgroundBindingAdapter.setBackground(this.mboundView0, itemGetDrawableThisRClassIdContextContext);
			BindingAdapters.setText(this.label, itemGetFormattedDateString);
			this.label.setTextColor(itemGetFormattedDateColorThisRClassIdContextContextInt);
			ViewBindingAdapters.setVisibleIfTrue(this.label, getFormattedDateLength0);
		}
	}

}
