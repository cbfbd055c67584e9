/*
 * Binding for an image placeholder layout with a progress bar. It binds no variables and observes
 * nothing; it only holds view references and tracks whether its single invalidate bit has been
 * consumed.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.FixRatioImageView;

public class ImageLoadingBinding extends ImageProgressBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.progress_layout, 1);
		sViewsWithIds.put(R.id.loading_bar, 2);
		sViewsWithIds.put(R.id.placeholder_view, 3);
	}

	/**
	 * Starts with all bits set. invalidateAll sets it to 0x1 and executeBindings clears it, and
	 * that state is all hasPendingBindings reports.
	 */
	private long dirtyFlags = -1L;

	public ImageLoadingBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	@Override
	protected boolean onFieldChange(int changedFlag, Object observableFiled, int observedIndex) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object object) {
		// Returns true for any id and keeps nothing.
		return true;
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x1;
		}

		requestRebind();
	}

	private ImageLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// There are 0 local observable slots. Slot 0 is the root, and slots 1 to 3 are the views
		// located by id.
		super(bindingComponent, root, 0
				, (FrameLayout) bindings[2]
				, (FixRatioImageView) bindings[3]
				, (ProgressBar) bindings[1]
				, (RelativeLayout) bindings[0]
		);

		this.photoLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
}
