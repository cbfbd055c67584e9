/*
 * Binds a search header: an EditText two-way bound to the view model's search text, icons and
 * layouts whose visibility follows observable flags, and click targets routed to a
 * SuggestListener. Three setters and four observable callbacks OR distinct bits into dirtyFlags.
 * executeBindings snapshots and clears those bits under the lock, reads and re-registers each
 * observable, then updates only the views whose masks include a set bit. Text typed by the user
 * flows out through searchTextWatcher into the same ObservableField that executeBindings reads.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import format.BindingAdapters;
import app.search.SearchViewModel;
import app.search.SuggestListener;
import app.binding.adapters.ViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.store.searchnew.SearchNewViewModel;

public class SearchBarBinding4 extends SearchNewBaseBinding implements IndexedClickListener.ClickHandler {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		// These five views are located by id in slots 6 to 10; slots 0 to 5 come from the layout's
		// binding tags.
		sViewsWithIds.put(R.id.top_layout, 6);
		sViewsWithIds.put(R.id.input_barrier, 7);
		sViewsWithIds.put(R.id.input_clear_icon, 8);
		sViewsWithIds.put(R.id.input_cover_layout, 9);
		sViewsWithIds.put(R.id.hide_keyboard_bar, 10);
	}

	private long dirtyFlags = -1L;

	private final View.OnClickListener onBackClickListener;
	private final View.OnClickListener onSearchClickListener;
	private final View.OnClickListener onClearClickListener;
	private final ConstraintLayout rootLayout22;

	/**
	 * This is the inverse direction of the search-text binding: on each edit it copies the
	 * EditText's text into the view model's ObservableField. If the view model or the field is
	 * null, the edit is dropped.
	 */
	private InverseBindingListener searchTextWatcher = new InverseBindingListener() {
		@Override
		public void onChange() {
			String textString = TextViewBindingAdapter.getTextString(searchInput);
			SearchNewViewModel viewModel = mSearchViewModel;
			if (viewModel != null) {
				androidx.databinding.ObservableField<String> searchText = viewModel.getSearchText();
				if (searchText != null) {
					searchText.set(textString);
				}
			}
		}
	};

	public SearchBarBinding4(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
	}

	/**
	 * Called for slot 2, which executeBindings registers with the header model's filter flag. Sets
	 * bit 0x4.
	 */
	private boolean onHistoryVisibleChanged(ObservableBoolean observableValue, int observableFieldIndex) {
		boolean b = false;

		if (observableFieldIndex == 0) {

			synchronized (this) {
				dirtyFlags |= 0x4L;
			}

			b = true;
		}

		return b;
	}

	/**
	 * Slot 0 holds the search text field; sets bit 0x1.
	 */
	private boolean onQueryChanged(androidx.databinding.ObservableField<String> observableValue, int observableFieldIndex) {
		boolean b = false;

		if (observableFieldIndex == 0) {

			synchronized (this) {
				dirtyFlags |= 0x1L;
			}

			b = true;
		}

		return b;
	}

	/**
	 * Slot 3 holds the view model's empty flag; sets bit 0x8.
	 */
	private boolean onLoadingChanged(ObservableBoolean observableValue, int observableFieldIndex) {
		boolean b = false;

		if (observableFieldIndex == 0) {

			synchronized (this) {
				dirtyFlags |= 0x8L;
			}

			b = true;
		}

		return b;
	}

	/**
	 * Slot 1 holds the pull-to-refresh flag; sets bit 0x2.
	 */
	private boolean onEmptyChanged(ObservableBoolean observableValue, int observableFieldIndex) {
		boolean b = false;

		if (observableFieldIndex == 0) {

			synchronized (this) {
				dirtyFlags |= 0x2L;
			}

			b = true;
		}

		return b;
	}

	@Override
	protected boolean onFieldChange(int changedFlag, Object observableFiled, int observedIndex) {
		boolean b = false;

		// Each case number is the slot passed to updateRegistration, so moving a slot there needs
		// the matching case and bit here.
		switch (changedFlag) {
			case 0:
				b = onQueryChanged((androidx.databinding.ObservableField<String>) observableFiled, observedIndex);
				break;

			case 1:
				b = onEmptyChanged((ObservableBoolean) observableFiled, observedIndex);
				break;

			case 2:
				b = onHistoryVisibleChanged((ObservableBoolean) observableFiled, observedIndex);
				break;

			case 3:
				b = onLoadingChanged((ObservableBoolean) observableFiled, observedIndex);
				break;
		}

		return b;
	}

	@Override
	public boolean setVariable(int variableId, Object object) {
		boolean b = true;

		if (85 == variableId) {
			setSearchTypeModel((SuggestListener) object);
		} else if (32 == variableId) {
			setSearchHeaderModel((SearchViewModel) object);
		} else if (135 == variableId) {
			setSearchViewModel((SearchNewViewModel) object);
		} else {
			b = false;
		}

		return b;
	}

	@Override
	public void setSearchHeaderModel(SearchViewModel searchHeaderModel) {
		// Bit 0x20 is used only by the filter mask 0xa4.
		this.mSearchHeaderModel = searchHeaderModel;

		synchronized (this) {
			dirtyFlags |= 0x20L;
		}

		notifyPropertyChanged(32);
		super.requestRebind();
	}

	@Override
	public void setSearchTypeModel(SuggestListener searchTypeModel) {
		// Bit 0x10 is used only by mask 0x90, which rebinds the search action and input adapters.
		this.mSearchTypeModel = searchTypeModel;

		synchronized (this) {
			dirtyFlags |= 0x10L;
		}

		notifyPropertyChanged(85);
		super.requestRebind();
	}

	@Override
	public void setSearchViewModel(SearchNewViewModel searchViewModel) {
		// Bit 0x40 appears in masks 0xc8, 0xc2 and 0xc1, so a new view model rereads all three of
		// its observables.
		this.mSearchViewModel = searchViewModel;

		synchronized (this) {
			dirtyFlags |= 0x40L;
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

		SuggestListener searchTypeModel = this.mSearchTypeModel;
		SearchViewModel searchHeaderModel = this.mSearchHeaderModel;
		SearchNewViewModel viewModel = this.mSearchViewModel;

		boolean viewModelEmptyK = false;
		boolean searchHeaderModelFilterActiveK = false;
		boolean viewModelPullToRefreshK = false;

		int viewModelVisible = 0;

		String viewModelSearchTextK = null;

		ObservableBoolean searchHeaderModelFilterActive = null;
		androidx.databinding.ObservableField<String> viewModelSearchText = null;
		ObservableBoolean viewModelPullToRefresh = null;
		ObservableBoolean viewModelEmpty = null;

		// Bits: 0x1 search text, 0x2 pull-to-refresh, 0x4 filter active, 0x8 empty, 0x10 type
		// model, 0x20 header model, 0x40 view model, 0x80 full invalidate. Example: typing sets
		// 0x1, so only 0xc1 and the outer 0xcb match, and only the input text is rewritten.
		long flagSearchTypeModePage = 0x90L & dirtyFlags;
		long flagView = 0xc8L & dirtyFlags;
		long flagContentLayoutThanSearchHeaderModelFilterActive = 0xa4L & dirtyFlags;
		long flagIconImageVisibileThanSearchViewModelPullToRefresh = 0xc2L & dirtyFlags;
		long flagInputField = 0xc1L & dirtyFlags;

		if (flagContentLayoutThanSearchHeaderModelFilterActive != 0) {

			if (searchHeaderModel != null) {
				searchHeaderModelFilterActive = searchHeaderModel.isFilterActive();
			}

			updateRegistration(2, searchHeaderModelFilterActive);

			if (searchHeaderModelFilterActive != null) {
				searchHeaderModelFilterActiveK = searchHeaderModelFilterActive.get();
			}
		}

		// 0xcb is the union of the three view-model masks, so the nested checks run only when one
		// of them can match.
		if ((0xcbL & dirtyFlags) != 0) {
			if ((dirtyFlags & flagInputField) != 0) {
				if (viewModel != null) {
					viewModelSearchText = viewModel.getSearchText();
				}

				updateRegistration(0, viewModelSearchText);

				if (viewModelSearchText != null) {
					viewModelSearchTextK = viewModelSearchText.get();
				}

			}

			if ((dirtyFlags & flagIconImageVisibileThanSearchViewModelPullToRefresh) != 0) {

				if (viewModel != null) {
					viewModelPullToRefresh = viewModel.getPullToRefresh();
				}

				updateRegistration(1, viewModelPullToRefresh);

				if (viewModelPullToRefresh != null) {
					viewModelPullToRefreshK = viewModelPullToRefresh.get();
				}

			}

			if ((dirtyFlags & flagView) != 0) {

				if (viewModel != null) {
					viewModelEmpty = viewModel.getEmpty();
				}

				updateRegistration(3, viewModelEmpty);

				if (viewModelEmpty != null) {
					viewModelEmptyK = viewModelEmpty.get();
				}

				// With a null view model, viewModelVisible stays 0, which is View.VISIBLE, so
				// rootLayout is shown.
				if (viewModel != null) {
					viewModelVisible = viewModel.toVisibility(viewModelEmptyK);
				}

			}
		}

		if ((0xc8L & dirtyFlags) != 0) {

			// titleText is shown when the empty flag is true; rootLayout's visibility comes from
			// toVisibility of that same flag.
			ViewBindingAdapters.setVisibleIfTrue(this.titleText, viewModelEmptyK);
			this.rootLayout.setVisibility(viewModelVisible);
		}


		// Listeners and the text watcher are attached only on a full invalidate, which the
		// constructor triggers. The handlers read the current models when an event fires, so later
		// setters do not need to reattach them.
		if ((0x80L & dirtyFlags) != 0) {
			this.titleText.setOnClickListener(this.onSearchClickListener);
			this.iconImage.setOnClickListener(this.onClearClickListener);
			this.rootLayout.setOnClickListener(this.onBackClickListener);
			TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, this.searchTextWatcher);
		}
		if ((0xc2L & dirtyFlags) != 0) {
			ViewBindingAdapters.setVisibleIfTrue(this.iconImage, viewModelPullToRefreshK);
		}
		if (flagContentLayoutThanSearchHeaderModelFilterActive != 0) {
			ViewBindingAdapters.setVisibleIfTrue(this.contentLayout, searchHeaderModelFilterActiveK);
		}
		if ((0xc1L & dirtyFlags) != 0) {
			TextViewBindingAdapter.setText(this.searchInput, viewModelSearchTextK);
		}
		if (flagSearchTypeModePage != 0) {
			BindingAdapters.bindSearchAction(this.searchInput, searchTypeModel);
			BindingAdapters.bindSearchInput(this.searchInput, searchTypeModel);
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
			dirtyFlags = 0x80L;
		}
		requestRebind();
	}

	@Override
	public final void clickItem(int flag, View view) {

		switch (flag) {

			case 1:
				SuggestListener searchTypeModel = this.mSearchTypeModel;
				if (searchTypeModel != null) {
					searchTypeModel.onSearchSubmit();
				}
				break;

			case 2:
				SuggestListener searchTypeModel2 = this.mSearchTypeModel;
				if (searchTypeModel2 != null) {
					searchTypeModel2.onClear2();
				}
				break;

			case 3:
				SuggestListener searchTypeModel3 = this.mSearchTypeModel;
				if (searchTypeModel3 != null) {
					searchTypeModel3.onBack();
				}
				break;
		}
	}

	private SearchBarBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 4 local observable slots, one for each updateRegistration index used in executeBindings.
		super(bindingComponent, root, 4
				, (ShapeableImageView) bindings[9]
				, (Barrier) bindings[7]
				, (TextView) bindings[5]
				, (ImageView) bindings[2]
				, (ImageView) bindings[10]
				, (RelativeLayout) bindings[3]
				, (ConstraintLayout) bindings[4]
				, (TextView) bindings[8]
				, (ConstraintLayout) bindings[6]
				, (EditText) bindings[1]
		);

		// Binding tags serve only mapBindings, so they are cleared once the references are held.
		this.titleText.setTag(null);
		this.iconImage.setTag(null);
		this.rootLayout.setTag(null);
		this.contentLayout.setTag(null);

		this.rootLayout22 = (ConstraintLayout) bindings[0];
		this.rootLayout22.setTag(null);
		this.searchInput.setTag(null);

		setRootTag(root);
		this.onBackClickListener = new IndexedClickListener(this, 2);
		this.onSearchClickListener = new IndexedClickListener(this, 3);
		this.onClearClickListener = new IndexedClickListener(this, 1);
		invalidateAll();
	}
}
