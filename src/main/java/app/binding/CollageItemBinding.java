/*
 * Binds a list card showing a collage of preview images, a thumbnail, several texts and their text
 * sizes, all taken from a MyListItemViewModel. setItem and the observed text-size StateFlow mark
 * bits in dirtyFlags. executeBindings takes and clears those bits under the lock, reads each
 * needed getter once, then pushes values to the views grouped by mask. The StateFlow is registered
 * in local-field slot 0, so each emission returns through onFieldChange as bit 0x1 and redoes only
 * the text sizes. Two IndexedClickListeners route card and icon clicks to clickItem by index.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.mylistitem.MyListItemViewModel;
import app.mylistitem.TextSizeUiState;
import app.binding.adapters.ViewBindingAdapter;
import app.spacing.CollageBindingAdapter;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.RawDynamicCollageView;

import java.util.List;

public class CollageItemBinding extends GuidelineBinding implements IndexedClickListener.ClickHandler {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		// Slot 9 is the guideline, located by id; slots 0 to 8 come from the layout's binding
		// tags.
		sViewsWithIds.put(R.id.image_guide_line, 9);
	}

	/**
	 * All bits are set until the constructor's invalidateAll replaces the value with 0x4.
	 */
	private long dirtyFlags = -1L;

	private final ConstraintLayout cardLayout;
	private final View.OnClickListener onShareClickListener;
	private final View.OnClickListener onItemClickListener;

	private final RawDynamicCollageView collageView;

	private final ImageView avatarView;
	private final TextView titleView;
	private final TextView subtitleView;

	public CollageItemBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
	}

	/**
	 * Any property id other than 0 is ignored and returns false, leaving no rebind pending.
	 */
	private boolean onLoadingChanged(kotlinx.coroutines.flow.StateFlow<TextSizeUiState> observableValue, int observableFieldIndex) {

		boolean b = false;

		switch (observableFieldIndex) {
			case 0:

				synchronized (this) {
					dirtyFlags |= 0x1L;
				}

				b = true;
		}

		return b;
	}

	@Override
	protected boolean onFieldChange(int changedFlag, Object observableFiled, int observedIndex) {

		boolean b = false;

		switch (changedFlag) {
			case 0:
				b = onLoadingChanged((kotlinx.coroutines.flow.StateFlow<TextSizeUiState>) observableFiled, observedIndex);
				break;
		}

		return b;
	}

	@Override
	public boolean setVariable(int variableId, Object object) {
		boolean b = true;

		if (135 == variableId) {
			setItem((MyListItemViewModel) object);
		} else {
			b = false;
		}

		return b;
	}

	/**
	 * Sets bit 0x2, which selects both the content texts and the text sizes in executeBindings.
	 */
	public void setItem(MyListItemViewModel item) {
		this.presenter = item;

		synchronized (this) {
			dirtyFlags |= 0x2L;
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

		MyListItemViewModel presenter = this.presenter;

		int oldTextSize = 0;
		int newTextSize = 0;

		Drawable presenterThumbnailDrawable = null;
		String presenterViewCountText = null;
		String presenterTypeText = null;
		String presenterEditDateText = null;
		String presenterListTitle = null;
		String presenterArticleCountText = null;

		List<String> presenterPreviewList = null;

		TextSizeUiState textSize = null;
		kotlinx.coroutines.flow.StateFlow<TextSizeUiState> observableTextSizeState = null;

		// Bits: 0x1 is a text-size emission, 0x2 a new item and 0x4 a full invalidate. Example: an
		// emission alone gives dirtyFlags 0x1. Mask 0x7 matches, so the sizes refresh, but 0x6 and
		// 0x4 do not, so texts, images and listeners are left as they are.
		long flagListItemViewModel = 0x7L & dirtyFlags;
		long flagArticleCountPreviewList = 0x6L & dirtyFlags;
		long flagCardLayout = 0x4L & dirtyFlags;

		if (flagListItemViewModel != 0L) {

			if (flagArticleCountPreviewList != 0L && presenter != null) {
				presenterTypeText = presenter.getTypeText();
				presenterArticleCountText = presenter.getArticleCountText();
				presenterThumbnailDrawable = presenter.getThumbnailDrawable();
				presenterViewCountText = presenter.getViewCountText();
				presenterEditDateText = presenter.getEditDateText();
				presenterPreviewList = presenter.getPreviewList();
				presenterListTitle = presenter.getListTitle();
			}

			if (presenter != null) {
				observableTextSizeState = presenter.getTextSizeState();
			}

			// Re-registering on each pass moves observation to the current item's StateFlow;
			// passing null clears slot 0.
			ViewDataBindingKtx.updateStateFlowRegistration(this, 0, observableTextSizeState);

			if (observableTextSizeState != null) {
				textSize = observableTextSizeState.getValue();
			}

			// With no item or no state value, both sizes stay 0, and 0 is what setTextSizeRes
			// receives.
			if (textSize != null) {
				oldTextSize = textSize.getSmallResId();
				newTextSize = textSize.getSubBodyResId();
			}

		}

		// Listeners are attached only on a full invalidate, because clickItem reads the current
		// presenter at click time.
		if (flagCardLayout != 0L) {
			this.iconImage.setOnClickListener(this.onShareClickListener);
			this.cardLayout.setOnClickListener(this.onItemClickListener);
		}
		if (flagArticleCountPreviewList != 0L) {
			TextViewBindingAdapter.setText(this.firstText, presenterArticleCountText);
			TextViewBindingAdapter.setText(this.secondText, presenterViewCountText);
			TextViewBindingAdapter.setText(this.thirdText, presenterListTitle);
			CollageBindingAdapter.bindImages(this.collageView, presenterPreviewList);
			ImageViewBindingAdapter.setImageDrawable(this.avatarView, presenterThumbnailDrawable);
			TextViewBindingAdapter.setText(this.titleView, presenterTypeText);
			TextViewBindingAdapter.setText(this.subtitleView, presenterEditDateText);
		}
		if (flagListItemViewModel != 0L) {
			// firstText and thirdText take the small size; secondText, titleView and subtitleView
			// take the sub-body size.
			ViewBindingAdapters.setTextSizeRes(this.firstText, oldTextSize);
			ViewBindingAdapters.setTextSizeRes(this.secondText, newTextSize);
			ViewBindingAdapters.setTextSizeRes(this.thirdText, oldTextSize);
			ViewBindingAdapters.setTextSizeRes(this.titleView, newTextSize);
			ViewBindingAdapters.setTextSizeRes(this.subtitleView, newTextSize);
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
			dirtyFlags = 0x4L;
		}
		requestRebind();
	}


	@Override
	public final void clickItem(int flag, View view) {

		switch (flag) {
			case 1:
				MyListItemViewModel presenter1 = this.presenter;
				if (presenter1 != null) {
					presenter1.onListClick();
				}
				break;
			case 2:
				MyListItemViewModel presenter2 = this.presenter;
				if (presenter2 != null) {
					presenter2.onEditClick();
				}
				break;
		}
	}

	private CollageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 1 is the number of local observable slots, matching the single StateFlow registered
		// in slot 0.
		super(bindingComponent, root, 1
				, (Guideline) bindings[9]
				, (ImageView) bindings[8]
				, (TextView) bindings[3]
				, (TextView) bindings[4]
				, (TextView) bindings[2]
		);

		// Binding tags are needed only by mapBindings to find views, so each tag is cleared once
		// the reference is held.
		this.iconImage.setTag(null);
		this.firstText.setTag(null);
		this.secondText.setTag(null);
		this.thirdText.setTag(null);

		this.cardLayout = (ConstraintLayout) bindings[0];
		this.cardLayout.setTag(null);

		this.collageView = (RawDynamicCollageView) bindings[1];
		this.collageView.setTag(null);

		this.avatarView = (ImageView) bindings[5];
		this.avatarView.setTag(null);

		this.titleView = (TextView) bindings[6];
		this.titleView.setTag(null);

		this.subtitleView = (TextView) bindings[7];
		this.subtitleView.setTag(null);

		setRootTag(root);
		this.onShareClickListener = new IndexedClickListener(this, 2);
		this.onItemClickListener = new IndexedClickListener(this, 1);
		invalidateAll();
	}
}
