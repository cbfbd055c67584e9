/*
 * Binds one checkable category row: a ManageCategoryOptionItem supplies the row text and an
 * observable checked state, and a CategoryInfoView receives row clicks. Setters and the observable
 * callback OR bits into dirtyFlags and request a rebind. executeBindings then snapshots and clears
 * those bits under the lock and updates only the views whose masks match. The checked
 * ObservableBoolean sits in local-field slot 0, so its changes return through onFieldChange as bit
 * 0x1.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.managecategory.item.ManageCategoryOptionItem;
import managecategory.CategoryInfoView;
import app.binding.adapters.ViewBindingAdapter;

import com.dorvoza.readawrite.R;

public class CheckableItemBinding extends CheckBoxBinding implements IndexedClickListener.ClickHandler {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	/**
	 * The row_layout id maps to binding slot 4, a view located by id rather than by a binding tag.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.row_layout, 4);
	}

	/**
	 * Starts with every bit set so that the first pass refreshes everything. The constructor's
	 * invalidateAll replaces this value with 0x8.
	 */
	private long dirtyFlags = -1L;

	private final LinearLayout rootLayout;
	private final View.OnClickListener onClickListener;

	public CheckableItemBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	/**
	 * Only property id 0 marks bit 0x1. Any other id is ignored and returns false, so no rebind is
	 * scheduled.
	 */
	private boolean onCheckedChanged(ObservableBoolean observableValue, int observableFieldIndex) {
		boolean b = false;

		if (observableFieldIndex == 0) {

			synchronized (this) {
				dirtyFlags |= 0x1L;
			}

			b = true;
		}

		return b;
	}

	@Override
	protected boolean onFieldChange(int changedFlag, Object observableValue, int observedIndex) {

		boolean b = false;

		switch (changedFlag) {

			case 0:
				b = onCheckedChanged((ObservableBoolean) observableValue, observedIndex);
				break;
		}

		return b;
	}

	@Override
	public boolean setVariable(int variableId, Object object) {
		boolean b = true;

		if (69 == variableId) {
			setArticle((CategoryInfoView) object);
		} else if (135 == variableId) {
			setStatus((ManageCategoryOptionItem) object);
		} else {
			b = false;
		}

		return b;
	}

	/**
	 * Sets bit 0x2, which no mask in executeBindings tests, so no view is refreshed. clickItem
	 * reads the stored presenter when a click arrives.
	 */
	public void setArticle(CategoryInfoView article) {
		this.presenter = article;

		synchronized (this) {
			dirtyFlags |= 0x2L;
		}

		notifyPropertyChanged(69);
		super.requestRebind();
	}

	public void setStatus(ManageCategoryOptionItem status) {
		this.viewModel = status;

		synchronized (this) {
			dirtyFlags |= 0x4L;
		}

		notifyPropertyChanged(135);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;

		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

		ManageCategoryOptionItem viewModel = this.viewModel;

		String viewModelName = null;
		boolean viewModelCheckedStateK = false;

		ObservableBoolean viewModelCheckedState = null;

		// Bits: 0x1 is a checked-state change, 0x4 a new view model and 0x8 a full invalidate.
		// Example: after setStatus alone, dirtyFlags is 0x4. Then 0x4 & 0xd and 0x4 & 0xc are
		// non-zero, so both the check box and the text update, while 0x4 & 0x8 is zero and the
		// listener is not reattached.
		long flagChecked = dirtyFlags & 0xdL;
		long flagName = dirtyFlags & 0xcL;
		long flagBackground = dirtyFlags & 0x8L;

		if (flagChecked != 0) {

			if (flagName != 0 && viewModel != null) {
				viewModelName = viewModel.getName();
			}

			if (viewModel != null) {
				viewModelCheckedState = viewModel.getCheckedState();
			}

			// Re-registering slot 0 on every pass moves observation to the current
			// ObservableBoolean and drops the old one. A null value just clears the slot.
			updateRegistration(0, viewModelCheckedState);

			if (viewModelCheckedState != null) {
				viewModelCheckedStateK = viewModelCheckedState.get();
			}

		}

		if (flagChecked != 0L) {
			CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelCheckedStateK);
		}

		// Runs only after invalidateAll, which the constructor calls, so the color filter and
		// click listener are applied once rather than on every data change.
		if (flagBackground != 0L) {
			ViewBindingAdapters.applyColorFilterButton(this.checkBox, true);
			this.rootLayout.setOnClickListener(this.onClickListener);
		}

		if (flagName != 0L) {
			TextViewBindingAdapter.setText(this.rowText, viewModelName);
		}

	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {

			if (dirtyFlags == 0) {
				return false;
			}
		}

		return true;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x8L;
		}
		requestRebind();
	}


	@Override
	public final void clickItem(int flag, View view) {

		CategoryInfoView article = this.presenter;
		ManageCategoryOptionItem status = this.viewModel;

		if (article != null) {
			article.showCategoryInfo(status);
		}
	}

	private CheckableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 1
				, (ImageView) bindings[4]
				, (CheckBox) bindings[2]
				, (RelativeLayout) bindings[0]
				, (TextView) bindings[3]);

		this.checkBox.setTag(null);
		this.rowLayout.setTag(null);

		this.rootLayout = (LinearLayout) bindings[1];
		this.rootLayout.setTag(null);
		this.rowText.setTag(null);


		setRootTag(root);
		this.onClickListener = new IndexedClickListener(this, 1);
		invalidateAll();
	}
}
