/*
 * Binds a title row from a TitleItem: text, text color and top margin on the TextView, and bottom
 * margin on the root layout. There are no observables, so only setViewModel and invalidateAll
 * schedule work. executeBindings applies all four values together whenever either bit is set.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import collaboration.TitleItem;
import app.binding.adapters.ViewBindingAdapter;

public class TitleBinding4 extends CollaborationTitleBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Null because every view here has a binding tag; the root is slot 0 and the TextView is slot
	 * 1.
	 */
	private static final SparseIntArray sViewsWithIds = null;
	private long dirtyFlags = -1L;
	private final ConstraintLayout rootLayout;

	public TitleBinding4(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	@Override
	protected boolean onFieldChange(int arg0, Object arg1, int arg2) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object object) {
		boolean b = true;

		if (135 == variableId) {
			setViewModel((TitleItem)object);
		} else {
			b = false;
		}

		return b;
	}

	public void setViewModel(TitleItem viewModel) {
		this.viewModel = viewModel;

		synchronized (this) {
			dirtyFlags |= 0x1L;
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

		TitleItem viewModel = this.viewModel;

		float viewModelTopMargin = 0.0F;
		float viewModelBottomMargin = 0.0F;
		int viewModelColorRes = 0;
		String viewModelTitle = null;

		// 0x1 comes from setViewModel and 0x2 from invalidateAll, and either one refreshes every
		// value. A null view model yields margins of 0.0, color 0 and null text.
		long flagViewModel = dirtyFlags & 0x3L;

		if (flagViewModel != 0) {

			if (viewModel != null) {
				viewModelTopMargin = viewModel.getTopMargin();
				viewModelColorRes = viewModel.getColorRes();
				viewModelTitle = viewModel.getTitle();
				viewModelBottomMargin = viewModel.getBottomMargin();
			}
		}

		if (flagViewModel != 0) {
			ViewBindingAdapters.setBottomMargin(rootLayout, viewModelBottomMargin);
			ViewBindingAdapters.setTopMargin(textView, viewModelTopMargin);
			TextViewBindingAdapter.setText(textView, viewModelTitle);
			this.textView.setTextColor(viewModelColorRes);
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
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}

	private TitleBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 0 local observable slots; the TextView in slot 1 is passed to the superclass.
		super(bindingComponent, root, 0
				, (TextView) bindings[1]
		);

		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.textView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
}
