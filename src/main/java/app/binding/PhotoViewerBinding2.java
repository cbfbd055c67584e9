/*
 * Binds a two-page manga row onto a layout with two photo views and two progress bars. The row's
 * right page loads into firstPhotoView and its left page into secondPhotoView. Each page's
 * getSelected() ObservableBoolean drives one progress bar's visibility. setPhoto and invalidateAll
 * mark dirty bits that executeBindings splits up, so a flag toggle touches only its own bar while
 * a new row reloads both images.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapters;
import app.items.CartoonAdapterItemKt;
import app.items.MangaImageItem;
import app.items.MangaPageRowItem;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.photoview.PhotoView;

public class PhotoViewerBinding2 extends PhotoGuideBinding {

	private static final ViewDataBinding.IncludedLayouts sPlaceholders;
	private static final SparseIntArray sViewIds;

	static {
		sPlaceholders = null;
		// The guideline has an id but no expression and fills slot 5 of the 6-slot array.
		sViewIds = new SparseIntArray();
		sViewIds.put(R.id.guideline, 5);
	}

	private final ProgressBar mLoadingBar;
	private final ProgressBar mProgressBar;
	// views
	private final ConstraintLayout mRootLayout;
	/**
	 * Bits are 0x1 left page flag, 0x2 right page flag, 0x4 new row and 0x8 full rebind.
	 */
	private long mDirtyFlags = -1L;

	public PhotoViewerBinding2(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sPlaceholders, sViewIds));
	}

	@Override
	protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
		// Slot 0 is registered to the left page's flag and slot 1 to the right page's.
		switch (index) {
			case 0:
				return onLoadingChanged((ObservableBoolean) localFieldObject, fieldId);
			case 1:
				return onErrorChanged((ObservableBoolean) localFieldObject, fieldId);
		}
		return false;
	}

	// leftItem
	private boolean onLoadingChanged(ObservableBoolean localFieldObject, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					mDirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}

	// rightItem
	private boolean onErrorChanged(ObservableBoolean localFieldObject, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					mDirtyFlags |= 0x2L;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Only id 135 is accepted; any other returns false.
		if (135 == variableId) {
			setPhoto((MangaPageRowItem) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	// item
	public void setPhoto(MangaPageRowItem photo) {
		this.viewModel = photo;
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
			mDirtyFlags = 0L;
		}
		MangaPageRowItem item = this.viewModel;
		// true when the second item is missing, which hides the first photo view
		boolean loadingProgressBar = false;
		boolean loadingLoadingBar;
		MangaImageItem leftItem;
		MangaImageItem rightItem;
		boolean loadingLoading;
		// 0xf is every bit. 0xe means a full rebind, a new row or a right-flag change, and 0xd is
		// the same with the left flag.
		if ((0xfL & dirtyFlags) != 0L) {
			if ((dirtyFlags & 0xeL) != 0L) {
				if (item != null) {
					rightItem = item.getRightPage();
				} else {
					rightItem = null;
				}
				// Whether to hide firstPhotoView is decided only on a row change or a full rebind,
				// mask 0xc. A right-flag toggle alone leaves it false, but that value is then not
				// applied, since the image block also needs 0xc.
				if ((dirtyFlags & 0xcL) != 0L && rightItem == null) {
					loadingProgressBar = true;
				} else {
					loadingProgressBar = false;
				}
				ObservableBoolean loadingFlag;
				if (rightItem != null) {
					loadingFlag = rightItem.getSelected();
				} else {
					loadingFlag = null;
				}
				updateRegistration(1, loadingFlag);
				// With no right page the flag falls back to false. For example, setPhoto with a
				// null right page makes loadingProgressBar true and passes false for mLoadingBar.
				loadingLoadingBar = loadingFlag != null ? loadingFlag.get() : false;
			} else {
				rightItem = null;
				loadingLoadingBar = false;
				loadingProgressBar = false;
			}
			if ((dirtyFlags & 0xdL) != 0L) {
				if (item != null) {
					leftItem = item.getLeftPage();
				} else {
					leftItem = null;
				}
				ObservableBoolean loadingFlag;
				if (leftItem != null) {
					loadingFlag = leftItem.getSelected();
				} else {
					loadingFlag = null;
				}
				// Slot 0 moves to the current left page's flag.
				updateRegistration(0, loadingFlag);
				if (loadingFlag != null) {
					loadingLoading = loadingFlag.get();
				} else {
					loadingLoading = false;
				}
			} else {
				leftItem = null;
				loadingLoading = false;
			}
		} else {
			leftItem = null;
			loadingLoading = false;
			loadingLoadingBar = false;
			rightItem = null;
		}
		// Images load and firstPhotoView's gone state changes only on a new row or a full rebind,
		// never on a flag toggle. Null pages go to loadCartoonInto as they are.
		if ((0xcL & dirtyFlags) != 0L) {
			CartoonAdapterItemKt.loadCartoonInto(this.firstPhotoView, rightItem);
			ViewBindingAdapters.setGone(this.firstPhotoView, loadingProgressBar);
			CartoonAdapterItemKt.loadCartoonInto(this.secondPhotoView, leftItem);
		}
		if ((dirtyFlags & 0xeL) != 0L) {
			// mLoadingBar follows the right page's flag and mProgressBar the left page's.
			ViewBindingAdapters.setVisible(this.mLoadingBar, loadingLoadingBar);
		}
		if ((dirtyFlags & 0xdL) != 0L) {
			ViewBindingAdapters.setVisible(this.mProgressBar, loadingLoading);
		}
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
			// 0x8 is in every mask, so the next pass re-reads both pages.
			mDirtyFlags = 0x8L;
		}
		requestRebind();
	}

	private PhotoViewerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// There are 2 observed slots. Bindings 3 and 4 are the photo views, 1 and 2 the progress
		// bars, and 0 the root.
		super(bindingComponent, root, 2
				, (Guideline) bindings[5]
				, (PhotoView) bindings[3]
				, (PhotoView) bindings[4]
		);
		this.firstPhotoView.setTag(null);
		this.mRootLayout = (ConstraintLayout) bindings[0];
		this.mRootLayout.setTag(null);
		this.mLoadingBar = (ProgressBar) bindings[1];
		this.mLoadingBar.setTag(null);
		this.mProgressBar = (ProgressBar) bindings[2];
		this.mProgressBar.setTag(null);
		this.secondPhotoView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
}
