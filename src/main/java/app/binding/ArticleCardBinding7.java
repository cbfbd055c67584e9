/*
 * Binds an article list item and a click listener onto a card layout that includes two info
 * layouts and a publisher block. Each input owns a bit in mDirtyFlags: the two setters, seven
 * observed slots routed through onFieldChange, and invalidateAll. executeBindings takes a snapshot
 * of the bits, reads only the values whose bits are set, and pushes them to the views and included
 * bindings. Observables are re-registered on each pass that reads them, so a later change fires
 * onFieldChange, sets its bit and schedules another pass. Clicks on the root go through an
 * IndexedClickListener back into clickItem.
 */
package app.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import articleinfo.ArticleInfo;
import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ItemClickListener;
import app.binding.adapters.ViewBindingAdapters;
import kotlinx.coroutines.flow.StateFlow;
import app.items.ArticleListItem;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.FixRatioImageView;
import com.dorvoza.readawrite.ui.view.FixRatioShapeableImageView;
import com.dorvoza.readawrite.ui.view.HorizontalRecyclerView;
import app.model3.ImageItem;
import app.model3.ListItem2;
import format.TextBindingAdapter;

import java.util.List;

public class ArticleCardBinding7 extends ContentBaseBinding implements IndexedClickListener.ClickHandler {

	/**
	 * Slot 0, the root, includes the publisher block at binding slot 14. Slot 1 includes the two
	 * info layouts at slots 12 and 13.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = new ViewDataBinding.IncludedLayouts(16);
		sIncludes.setIncludes(0, new String[]{"block_publisher_article_item"}, new int[]{14}, new int[]{R.layout.block_publisher_article_item});
		sIncludes.setIncludes(1, new String[]{"article_item_info", "article_item_info_lnw"}, new int[]{12, 13}, new int[]{R.layout.article_item_info, R.layout.article_item_info_lnw});
		sViewsWithIds = new SparseIntArray();
		// touchView has an id but no binding expression, and it lands in slot 15 of the 16-slot
		// array.
		sViewsWithIds.put(R.id.touchView, 15);
	}

	/**
	 * The included publisher-block binding is not passed to the base constructor, so this class
	 * forwards the lifecycle owner, invalidation and pending checks to it itself.
	 */
	private final AbstractDualTextBinding mBlockPublisher;
	private final View.OnClickListener mCallback;
	private final ConstraintLayout mRootView;
	/**
	 * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x200.
	 * Bits 0x1 to 0x40 are observed slots 0 to 6, 0x80 is card data, 0x100 is the list item and
	 * 0x200 is a full rebind. executeBindings also ORs 0x400, 0x1000 and 0x2000 into its local
	 * copy.
	 */
	private long mDirtyFlags = -1L;

	public ArticleCardBinding7(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
	}

	@Override
	protected boolean onFieldChange(int index, Object observable, int fieldId) {
		// index is the local slot given to updateRegistration or updateStateFlowRegistration, and
		// slots 0 to 6 map to bits 0x1 through 0x40.
		switch (index) {
			case 0:
				return onCountChanged((ObservableInt) observable, fieldId);
			case 1:
				return onFollowChanged((StateFlow<Boolean>) observable, fieldId);
			case 2:
				return onTitleChanged((ObservableField<ImageItem>) observable, fieldId);
			case 3:
				return onAuthorChanged((ImageTextBaseBinding) observable, fieldId);
			case 4:
				return onCommentChanged((PageContentBinding) observable, fieldId);
			case 5:
				return onBookmarkChanged((StateFlow<Boolean>) observable, fieldId);
			case 6:
				return onUserChanged((StateFlow<widget.ArticleInfo>) observable, fieldId);
		}
		return false;
	}

	/**
	 * Slot 0 holds the ObservableInt from the stats' getTextSize(), so bit 0x1 only re-runs the
	 * icon block, mask 0x301.
	 */
	private boolean onCountChanged(ObservableInt observable, int fieldId) {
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

	/**
	 * Slot 1 is the internet-saving-mode flow, so bit 0x2 only re-runs the cover image block, mask
	 * 0x306.
	 */
	private boolean onFollowChanged(StateFlow<Boolean> observable, int fieldId) {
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

	/**
	 * Slot 2 is the cover ObservableField, and like slot 1 it only feeds the cover image call.
	 */
	private boolean onTitleChanged(ObservableField<ImageItem> observable, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					mDirtyFlags |= 0x4L;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Bits 0x8 and 0x10 are outside the 0x3e7 mask. On their own they skip every value read and
	 * reach only the executeBindingsOn calls at the end of the pass.
	 */
	private boolean onAuthorChanged(ImageTextBaseBinding observable, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					mDirtyFlags |= 0x8L;
				}
				return true;
			}
		}
		return false;
	}

	private boolean onCommentChanged(PageContentBinding observable, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					mDirtyFlags |= 0x10L;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Slot 5 is the blocked flow, and bit 0x20 re-runs root clickability and publisher-block
	 * visibility.
	 */
	private boolean onBookmarkChanged(StateFlow<Boolean> observable, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					mDirtyFlags |= 0x20L;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Slot 6 is the article-info flow that feeds the publisher block's first state.
	 */
	private boolean onUserChanged(StateFlow<widget.ArticleInfo> observable, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					mDirtyFlags |= 0x40L;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		infoLayout.setLifecycleOwner(lifecycleOwner);
		statsLayout.setLifecycleOwner(lifecycleOwner);
		mBlockPublisher.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Id 85 is the card data and 135 is the list item. Any other id returns false, so the
		// caller knows this layout has no such variable.
		boolean variableSet = true;
		if (85 == variableId) {
			setCardData((ItemClickListener) variable);
		} else if (135 == variableId) {
			setUserData((ArticleListItem) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		// Reads and clears the flags under the same lock the setters use. A change that arrives
		// mid-pass therefore sets fresh bits for the next pass.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		ItemClickListener itemViewModel = this.itemViewModel;
		ArticleListItem listViewModel = this.listViewModel;
		int icon;
		Boolean showPublisherBlock;
		boolean rootClickable;
		widget.ArticleInfo publisherBlockData;
		Boolean coverFlag;
		ImageItem coverImageItem;
		Spanned title;
		float coverRatio;
		String subtitle;
		ArticleInfo articleInfo;
		float sizeRatio;
		List<ListItem2> listItems;
		// 0x3e7 is the union of every input bit except 0x8 and 0x10. When none of them is set, all
		// values take the defaults in the else branch.
		if ((0x3e7L & dirtyFlags) != 0L) {
			// 0x306 means a full rebind, a new list item, or a change in slot 1 or 2.
			if ((dirtyFlags & 0x306L) != 0L) {
				StateFlow<Boolean> coverFlagValue;
				ObservableField<ImageItem> coverImageField;
				if (listViewModel != null) {
					coverFlagValue = listViewModel.getInternetSavingModeFlow();
					coverImageField = listViewModel.getCoverObservable();
				} else {
					coverFlagValue = null;
					coverImageField = null;
				}
				// Re-registering on each pass ties slot 1 to the current item's flow, replacing
				// the one registered for the previous item.
				ViewDataBindingKtx.updateStateFlowRegistration(this, 1, coverFlagValue);
				updateRegistration(2, coverImageField);
				if (coverFlagValue != null) {
					coverFlag = coverFlagValue.getValue();
				} else {
					coverFlag = null;
				}
				if (coverImageField != null) {
					coverImageItem = coverImageField.get();
				} else {
					coverImageItem = null;
				}
			} else {
				coverFlag = null;
				coverImageItem = null;
			}
			// 0x300 is set only by invalidateAll or setUserData, so the item's plain getters are
			// read only when the item itself may have changed.
			long layoutFlags = dirtyFlags & 0x300L;
			if (layoutFlags != 0L) {
				boolean large;
				if (listViewModel != null) {
					title = listViewModel.getSpannedTitle();
					// Both ratios come from getCoverRatio(); one goes to setSizeRatio and the
					// other to the view's own setRatio.
					sizeRatio = listViewModel.getCoverRatio();
					coverRatio = listViewModel.getCoverRatio();
					subtitle = listViewModel.getAuthor();
					large = listViewModel.isLarge();
				} else {
					title = null;
					sizeRatio = 0.0F;
					coverRatio = 0.0F;
					subtitle = null;
					large = false;
				}
				// Bits 0x1000 and 0x2000 record the large-layout state of the item.
				if (layoutFlags != 0L) {
					dirtyFlags |= large ? 8192L : 4096L;
				}
			} else {
				title = null;
				sizeRatio = 0.0F;
				coverRatio = 0.0F;
				subtitle = null;
			}
			// Tag items are recomputed when either variable changes (mask 0x380) because setItems
			// also receives the card data.
			if ((dirtyFlags & 0x380L) != 0L && listViewModel != null) {
				listItems = listViewModel.getTagItems();
			} else {
				listItems = null;
			}
			if ((dirtyFlags & 0x301L) != 0L) {
				if (listViewModel != null) {
					articleInfo = listViewModel.getStats();
				} else {
					articleInfo = null;
				}
				ObservableInt iconObservable;
				if (articleInfo != null) {
					iconObservable = articleInfo.getTextSize();
				} else {
					iconObservable = null;
				}
				// Slot 0 follows the text-size ObservableInt of the current stats object, and with
				// no item or stats the icon falls back to 0.
				updateRegistration(0, iconObservable);
				icon = iconObservable != null ? iconObservable.get() : 0;
			} else {
				icon = 0;
				articleInfo = null;
			}
			if ((dirtyFlags & 0x320L) != 0L) {
				StateFlow<Boolean> showPublisherBlockValue;
				if (listViewModel != null) {
					showPublisherBlockValue = listViewModel.isBlockedFlow();
				} else {
					showPublisherBlockValue = null;
				}
				ViewDataBindingKtx.updateStateFlowRegistration(this, 5, showPublisherBlockValue);
				if (showPublisherBlockValue != null) {
					showPublisherBlock = showPublisherBlockValue.getValue();
				} else {
					showPublisherBlock = null;
				}
				// safeUnbox turns a null value into false, so with no item the root stays
				// clickable. For example, the flow emitting true makes rootClickable false.
				rootClickable = !ViewDataBinding.safeUnbox(showPublisherBlock);
			} else {
				showPublisherBlock = null;
				rootClickable = false;
			}
			if ((dirtyFlags & 0x340L) != 0L) {
				StateFlow<widget.ArticleInfo> publisherBlockValue;
				if (listViewModel != null) {
					publisherBlockValue = listViewModel.getArticleInfoFlow();
				} else {
					publisherBlockValue = null;
				}
				ViewDataBindingKtx.updateStateFlowRegistration(this, 6, publisherBlockValue);
				if (publisherBlockValue != null) {
					publisherBlockData = publisherBlockValue.getValue();
				} else {
					publisherBlockData = null;
				}
			} else {
				publisherBlockData = null;
			}
		} else {
			sizeRatio = 0.0F;
			title = null;
			articleInfo = null;
			coverRatio = 0.0F;
			subtitle = null;
			publisherBlockData = null;
			listItems = null;
			showPublisherBlock = null;
			rootClickable = false;
			icon = 0;
			coverImageItem = null;
			coverFlag = null;
		}
		long layoutFlags = dirtyFlags & 0x300L;
		if (layoutFlags != 0L && layoutFlags != 0L) {
			dirtyFlags |= 0x400L;
		}
		if ((dirtyFlags & 0x800L) != 0L && listViewModel != null) {
			listViewModel.refreshLayout();
		}
		long bindLayoutFlags = dirtyFlags & 0x300L;
		// Bit 0x200 comes only from invalidateAll. These fixed values and the root click listener
		// are therefore applied on the first pass and after each full invalidation, not on
		// ordinary item changes.
		if ((dirtyFlags & 0x200L) != 0L) {
			Group groupView = this.groupView;
			Boolean falseValue = Boolean.FALSE;
			ViewBindingAdapters.setGone(groupView, falseValue);
			ViewBindingAdapters.setVisible(statsLayout.getRoot(), falseValue);
			rootLayout.setOnClickListener(mCallback);
			ViewBindingAdapters.setVisible(dateText, falseValue);
			ViewBindingAdapters.setVisible(dividerView, falseValue);
		}
		// Runs only for a new item or a full rebind. authorText and dateText both receive the
		// author string, and both info layouts get the same stats object.
		if (bindLayoutFlags != 0L) {
			ViewBindingAdapters.setSizeRatio(this.coverImage, sizeRatio);
			coverImage.setRatio(coverRatio);
			infoLayout.setItem(articleInfo);
			statsLayout.setItem(articleInfo);
			TextBindingAdapter.setText(titleText, title);
			TextBindingAdapter.setText(authorText, subtitle);
			TextBindingAdapter.setText(dateText, subtitle);
			ViewBindingAdapters.setVisible(countText, false);
			ViewBindingAdapters.setVisible(nameText, false);
		}
		if ((dirtyFlags & 0x306L) != 0L) {
			// The internet-saving flag goes in as the last argument next to the cover image; the
			// three nulls and false are fixed.
			ImageBindingAdapter.setImage(coverImage, coverImageItem, null, null, null, false, coverFlag);
		}
		if ((dirtyFlags & 0x320L) != 0L) {
			// Clickability is the negation of the same flag that sets the publisher block's
			// visibility.
			ViewBindingAdapters.setClickable(rootLayout, rootClickable);
			ViewBindingAdapters.setVisible(mBlockPublisher.getRoot(), showPublisherBlock);
		}
		if ((dirtyFlags & 0x340L) != 0L) {
			mBlockPublisher.setFirstState(publisherBlockData);
		}
		if ((dirtyFlags & 0x301L) != 0L) {
			ViewBindingAdapters.setIcon(iconImage, icon);
		}
		if ((dirtyFlags & 0x380L) != 0L) {
			ViewBindingAdapters.setItems(this.recyclerList, listItems, itemViewModel);
		}
		// Included bindings are flushed at the end of every pass, after their items were set
		// above, so they apply those values within this pass.
		ViewDataBinding.executeBindingsOn(infoLayout);
		ViewDataBinding.executeBindingsOn(statsLayout);
		ViewDataBinding.executeBindingsOn(mBlockPublisher);
	}

	/**
	 * Stores the listener, marks bit 0x80, notifies property 85 and schedules a rebind.
	 */
	public void setCardData(ItemClickListener itemViewModel) {
		this.itemViewModel = itemViewModel;
		synchronized (this) {
			mDirtyFlags |= 0x80L;
		}
		notifyPropertyChanged(85);
		super.requestRebind();
	}

	/**
	 * Bit 0x100 is inside every mask in executeBindings, so a new item re-reads all values and
	 * re-registers all observables.
	 */
	public void setUserData(ArticleListItem listViewModel) {
		this.listViewModel = listViewModel;
		synchronized (this) {
			mDirtyFlags |= 0x100L;
		}
		notifyPropertyChanged(135);
		super.requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (infoLayout.hasPendingBindings()) {
			return true;
		}
		if (statsLayout.hasPendingBindings()) {
			return true;
		}
		if (mBlockPublisher.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs. 0x200 is in every mask, so the next pass recomputes all
			// values, and the included bindings are invalidated too.
			mDirtyFlags = 0x200L;
		}
		infoLayout.invalidateAll();
		statsLayout.invalidateAll();
		mBlockPublisher.invalidateAll();
		requestRebind();
	}

	@Override
	public final void clickItem(int index, View view) {
		ItemClickListener itemViewModel = this.itemViewModel;
		ArticleListItem listViewModel = this.listViewModel;
		if (itemViewModel != null) {
			itemViewModel.onItemClicked(listViewModel);
		}
	}

	private ArticleCardBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 7 is the number of observed local slots, matching indices 0 to 6 in onFieldChange; the
		// casts follow the slot numbers mapBindings filled.
		super(bindingComponent, root, 7
				, (Group) bindings[3]
				, (FixRatioImageView) bindings[7]
				, (PageContentBinding) bindings[12]
				, (ImageTextBaseBinding) bindings[13]
				, (ConstraintLayout) bindings[1]
				, (TextView) bindings[2]
				, (TextView) bindings[5]
				, (TextView) bindings[6]
				, (View) bindings[11]
				, (TextView) bindings[9]
				, (FixRatioShapeableImageView) bindings[15]
				, (TextView) bindings[8]
				, (ImageView) bindings[4]
				, (HorizontalRecyclerView) bindings[10]
		);
		// Clearing the tags removes the binding markers that mapBindings read from the layout.
		this.groupView.setTag(null);
		this.coverImage.setTag(null);
		// setContainedBinding links each included binding to this one as its parent.
		setContainedBinding(this.infoLayout);
		setContainedBinding(this.statsLayout);
		this.rootLayout.setTag(null);
		this.titleText.setTag(null);
		this.authorText.setTag(null);
		this.dateText.setTag(null);
		this.dividerView.setTag(null);
		this.countText.setTag(null);
		this.nameText.setTag(null);
		this.mRootView = (ConstraintLayout) bindings[0];
		this.mRootView.setTag(null);
		this.mBlockPublisher = (AbstractDualTextBinding) bindings[14];
		setContainedBinding(this.mBlockPublisher);
		this.iconImage.setTag(null);
		this.recyclerList.setTag(null);
		setRootTag(root);
		// listener
		mCallback = new IndexedClickListener(this, 1);
		// Sets bit 0x200 and schedules the first pass, which attaches mCallback to the root, so
		// the callback is created just before.
		invalidateAll();
	}
}
