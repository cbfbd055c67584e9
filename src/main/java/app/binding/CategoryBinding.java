/*
 * Binds a fan-tag warning layout of fourteen views to a FanTagWarningViewModel (filter) and a
 * FanTagWarningPresenter (sort). Setters and observable callbacks each set a bit in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits and updates only the
 * views whose inputs changed. The filter's action choice, fanfic flag and child-category list are
 * observed through registration slots 0–2, so their changes come back through onFieldChange.
 * Clicks and spinner selections arrive in clickItem and onIndexedItemSelected, which forward them
 * to whatever presenter is set at that moment.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ImageBindingAdapter;

import app.binding.adapters.ViewBindingAdapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ResourceUtils;
import app.binding.adapters.ItemRecyclerAdapter;
import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapter;
import app.briderix.FanTagWarningPresenter;
import app.briderix.FanTagWarningViewModel;
import app.briderix.FanficTagAction;
import app.ui.listener.IndexedItemSelectedListener;
import app.ui.resources.ResourceHelper;

import com.dorvoza.readawrite.business.articles.model.ChildCategory;
import com.dorvoza.readawrite.ui.view.button.RawButton;

import format.BackgroundBindingAdapter;
import format.BindingAdapters;
import format.CheckedBindingAdapter;
import androidx.databinding.adapters.AdapterViewBindingAdapter;

import java.util.List;

public class CategoryBinding extends FilterBinding implements IndexedClickListener.ClickHandler, IndexedItemSelectedListener.ItemClickListenerOwner {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = null;
	// views
	private final RelativeLayout mboundView0;
	private final LinearLayout mboundView1;
	private final ProgressBar mboundView11;
	private final RawButton mboundView12;
	private final RawButton mboundView13;
	private final LinearLayout mboundView5;
	private final LinearLayout mboundView7;
	private final RadioButton mboundView8;
	private final RelativeLayout mboundView9;
	// listeners
	private final View.OnClickListener mCallback;
	private final View.OnClickListener mCallback2;
	private final View.OnClickListener mCallback4;
	private final View.OnClickListener mCallback5;
	private final View.OnClickListener mCallback6;
	private final AdapterViewBindingAdapter.OnItemSelected mCallback10;
	private final View.OnClickListener mCallback3;
	/**
	 * Pending-update bits are 0x1 choice, 0x2 fanfic flag, 0x4 child categories, 0x8 sort, 0x10
	 * filter and 0x20 full rebind; 0x40 and above are set only on the local copy inside
	 * executeBindings. Starting at -1 marks every bit dirty until the constructor's invalidateAll
	 * replaces the value.
	 */
	private long mDirtyFlags = -1;

	public CategoryBinding(final DataBindingComponent bindingComponent, final View root) {
		// mapBindings collects the 14 tagged views into an array, and the private constructor
		// casts each slot to its view type.
		this(
				bindingComponent,
				root,
				ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds)
		);
	}

	private CategoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 3 is the number of observable slots, matching updateRegistration indexes 0–2 in
		// executeBindings and the three cases in onFieldChange.
		super(bindingComponent, root, 3,
				(ImageView) bindings[2]
				, (RecyclerView) bindings[6]
				, (RadioButton) bindings[3]
				, (TextView) bindings[4]
				, (Spinner) bindings[10]
		);
		// Each mapped view's tag is cleared once the view has been found, so the lookup tags don't
		// stay on the views.
		this.icon.setTag(null);
		this.mboundView0 = (RelativeLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView1 = (LinearLayout) bindings[1];
		this.mboundView1.setTag(null);
		this.mboundView11 = (ProgressBar) bindings[11];
		this.mboundView11.setTag(null);
		this.mboundView12 = (RawButton) bindings[12];
		this.mboundView12.setTag(null);
		this.mboundView13 = (RawButton) bindings[13];
		this.mboundView13.setTag(null);
		this.mboundView5 = (LinearLayout) bindings[5];
		this.mboundView5.setTag(null);
		this.mboundView7 = (LinearLayout) bindings[7];
		this.mboundView7.setTag(null);
		this.mboundView8 = (RadioButton) bindings[8];
		this.mboundView8.setTag(null);
		this.mboundView9 = (RelativeLayout) bindings[9];
		this.mboundView9.setTag(null);
		this.list.setTag(null);
		this.radioButton.setTag(null);
		this.title.setTag(null);
		this.spinner.setTag(null);

		setRootTag(root);
		// listeners
		mCallback5 = new IndexedClickListener(this, 6);
		mCallback3 = new IndexedClickListener(this, 4);
		mCallback = new IndexedClickListener(this, 2);
		mCallback4 = new IndexedClickListener(this, 7);
		mCallback2 = new IndexedClickListener(this, 1);
		mCallback10 = new IndexedItemSelectedListener(this, 5);
		mCallback6 = new IndexedClickListener(this, 3);
		// Schedules the first full bind, replacing the initial -1 with 0x20.
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// True from any setter or observable change until executeBindings clears the flags.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs, because 0x20 alone is enough: every mask tested in
			// executeBindings (0x30, 0x31, 0x32, 0x34, 0x37) includes it.
			mDirtyFlags = 0x20L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object,
	                                int fieldId
	) {
		// localFieldId is the slot passed to updateRegistration; returning true records the change
		// and asks for a rebind, while an unknown slot returns false.
		switch (localFieldId) {
			case 0:
				return onChangeChoice((ObservableField) object, fieldId);
			case 1:
				return onChangeFlag((ObservableBoolean) object, fieldId);
			case 2:
				return onChangeChildCategories((ObservableField) object, fieldId);
		}
		return false;
	}

	private boolean onChangeChoice(final ObservableField<FanficTagAction> object, final int fieldId) {
		// fieldId 0 reports the whole observable changing; other property ids are ignored and
		// return false.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeFlag(ObservableBoolean object, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeChildCategories(final ObservableField<List<ChildCategory>> object, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	@Override
	public final void onIndexedItemSelected(final int index, final AdapterView parent, final View view, final int position, final long id) {
		// The presenter is read when the selection happens, so a newly set sort takes effect
		// without rebinding; the listener index is ignored and only the spinner position is passed
		// on.
		FanTagWarningPresenter sort = this.mSort;
		if (sort != null) {
			sort.onCategorySelected(position);
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Unknown variable ids return false, so the caller can tell that the variable doesn't
		// belong to this layout.
		if (69 == variableId) {
			setSort((FanTagWarningPresenter) variable);
		} else if (135 == variableId) {
			setFilter((FanTagWarningViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setSort(FanTagWarningPresenter sort) {
		this.mSort = sort;
		synchronized (this) {
			// No mask in executeBindings tests bit 0x8, because the sort is read only by the click
			// and selection callbacks, so this rebind updates no view.
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(69);
		super.requestRebind();
	}

	@Override
	public void setFilter(FanTagWarningViewModel filter) {
		this.mFilter = filter;
		synchronized (this) {
			// 0x10 falls inside every data mask, so a new filter re-reads all its values and moves
			// the three observable registrations to the new filter's fields.
			mDirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(135);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		// Copying and clearing the flags under the lock means a change that arrives during binding
		// sets fresh bits and is handled by the next pass instead of being lost.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		FanTagWarningViewModel filter = this.mFilter;
		int connectionType = 0;
		boolean noConnection = false;
		// The theme value is read only on a full rebind; otherwise connectionType stays 0,
		// noConnection stays false and the background block is skipped.
		if ((dirtyFlags & 0x20L) != 0) {
			// read ResourceUtils.getCurrentTheme()
			connectionType = ResourceUtils.getCurrentTheme();
			noConnection = connectionType == 0;

			if ((dirtyFlags & 0x20L) != 0) {
				if (noConnection) {
					dirtyFlags |= 0x80L;
				} else {
					dirtyFlags |= 0x40L;
				}
			}
		}
		Spannable warningText = null;
		ItemRecyclerAdapter fanTagList = null;
		boolean hasAction = false;
		boolean isRemoveFanfic = false;
		boolean isChangeToFanfic = false;
		boolean fanficEnabled = false;
		List<String> categoryNames = null;
		if ((dirtyFlags & 0x37L) != 0) {
			if ((dirtyFlags & 0x30L) != 0) {
				// With a null filter, warningText and fanTagList stay null and are still pushed to
				// the title and the list.
				if (filter != null) {
					// read filter.buildWarningText()
					warningText = filter.buildWarningText();
					// read filter.getFanTagList()
					fanTagList = filter.getFanTagList();
				}
			}
			if ((dirtyFlags & 0x31L) != 0) {
				ObservableField<FanficTagAction> choice = filter != null
						? filter.getActionState()
						: null;
				// Registering slot 0 with the current field keeps onChangeChoice following
				// whichever filter is set. A null choice leaves every action flag false.
				updateRegistration(0, choice);

				FanficTagAction action = choice != null ? choice.get() : null;
				// For example, REMOVE_FANFIC makes hasAction and isRemoveFanfic true: mboundView12
				// is enabled, mboundView5 shown and radioButton checked, while mboundView8 is
				// unchecked and mboundView9 hidden.
				hasAction = action != null;
				isRemoveFanfic = action == FanficTagAction.REMOVE_FANFIC;
				isChangeToFanfic = action == FanficTagAction.CHANGE_TO_FANFIC;
			}
			if ((dirtyFlags & 0x32L) != 0) {
				// read filter.getFanficEnabled()
				ObservableBoolean flag = filter != null
						? filter.getFanficEnabled()
						: null;
				updateRegistration(1, flag);

				// A missing flag leaves fanficEnabled false, and that value is still passed to
				// setVisibleIfTrue for mboundView11.
				if (flag != null) {
					fanficEnabled = flag.get();
				}
			}
			if ((dirtyFlags & 0x34L) != 0) {
				ObservableField<List<ChildCategory>> childCategoriesField = filter != null
						? filter.getAction()
						: null;
				updateRegistration(2, childCategoriesField);

				// getCategoryNames receives null when the field is absent or holds no list.
				List<ChildCategory> childCategories = childCategoriesField != null ? childCategoriesField.get() : null;
				// read filter.getCategoryNames(childCategories)
				categoryNames = filter != null ? filter.getCategoryNames(childCategories) : null;
			}
		}
		// connection type 0 or 2 selects the first background
		boolean useFirstBackground = false;
		// Traced: a theme value of 0 sets noConnection and picks the first drawable below. A value
		// of 2 set 0x40 earlier and passes this test. A value of 1 also set 0x40 but fails the
		// equality, so it gets the second drawable.
		if ((dirtyFlags & 0x40L) != 0 && connectionType == 2) {
			useFirstBackground = true;
		}
		Drawable backgroundDrawable = null;
		if ((dirtyFlags & 0x20L) != 0) {
			if (noConnection) {
				useFirstBackground = true;
			}
			if ((dirtyFlags & 0x20L) != 0) {
				if (useFirstBackground) {
					dirtyFlags |= 0x200L;
				} else {
					dirtyFlags |= 0x100L;
				}
			}
			// The drawable is resolved with mboundView1's context, since mboundView1 is the view
			// it is applied to below.
			Context context = mboundView1.getContext();
			int drawableId = useFirstBackground ? 2131231071 : 2131231070;
			backgroundDrawable = ResourceHelper.getDrawable(context, drawableId);
		}
		// Listeners, color filters and the recycler setting depend on none of the filter's data,
		// so they are applied only on a full rebind.
		if ((dirtyFlags & 0x20L) != 0) {
			this.icon.setOnClickListener(mCallback2);
			BackgroundBindingAdapter.setBackground(this.mboundView1, backgroundDrawable);
			mboundView12.setOnClickListener(mCallback5);
			mboundView13.setOnClickListener(mCallback4);
			mboundView7.setOnClickListener(mCallback3);
			ViewBindingAdapters.applyColorFilterButton(mboundView8, true);
			ListBindingAdapters.setRecyclerEnabled(this.list, false);

			this.radioButton.setOnClickListener(mCallback);
			ViewBindingAdapters.applyColorFilterButton(this.radioButton, true);
			this.title.setOnClickListener(mCallback6);
			AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinner, mCallback10, null, null);
		}
		// Each block below runs when its own input bit, the filter bit 0x10 or the full-rebind bit
		// 0x20 is set. For example, a fanfic-flag change (0x2) reaches only mboundView11.
		if ((dirtyFlags & 0x32L) != 0) {
			ViewBindingAdapters.setVisibleIfTrue(mboundView11, fanficEnabled);
		}
		if ((dirtyFlags & 0x31L) != 0) {
			ViewBindingAdapters.setEnabledIfSet(mboundView12, hasAction);
			ViewBindingAdapters.setVisibleIfTrue(mboundView5, isRemoveFanfic);
			CheckedBindingAdapter.setChecked(mboundView8, isChangeToFanfic);
			ViewBindingAdapters.setVisibleIfTrue(mboundView9, isChangeToFanfic);
			CheckedBindingAdapter.setChecked(this.radioButton, isRemoveFanfic);
		}
		if ((dirtyFlags & 0x30L) != 0) {
			// fanTagList and warningText are computed under the same 0x30 mask, so they are always
			// applied together.
			ViewBindingAdapters.setAdapterWithOffset(this.list, fanTagList);
			BindingAdapters.setText(this.title, warningText);
		}
		if ((dirtyFlags & 0x34L) != 0) {
			ImageBindingAdapter.setSpinnerItems(this.spinner, categoryNames);
		}
	}

	@Override
	public final void clickItem(int sourceId, View callbackArg_0) {
		switch (sourceId) {
			case 1: {
				// localize variables for thread safety
				FanTagWarningPresenter sort = this.mSort;
				boolean sortNULL = false;
				sortNULL = (sort) != null;
				if (sortNULL) {
					sort.dismissDialog();
				}
				break;
			}
			case 2: {
				// localize variables for thread safety
				FanTagWarningPresenter sort1 = this.mSort;
				boolean sortNULL3 = false;
				sortNULL3 = (sort1) != null;
				if (sortNULL3) {
					sort1.onSelectRemoveFanFic();
				}
				break;
			}
			case 3: {
				// localize variables for thread safety
				FanTagWarningPresenter sort3 = this.mSort;
				boolean sortNULL1 = false;
				sortNULL1 = (sort3) != null;
				if (sortNULL1) {
					sort3.onSelectRemoveFanFic();
				}
				break;
			}
			case 4: {
				// localize variables for thread safety
				FanTagWarningPresenter sort = this.mSort;
				boolean sortNULL = false;
				sortNULL = (sort) != null;
				if (sortNULL) {
					sort.onSelectChangeToFanFic();
				}
				break;
			}
			case 6: {
				// localize variables for thread safety
				FanTagWarningPresenter sort2 = this.mSort;
				boolean sortNULL2 = false;
				sortNULL2 = (sort2) != null;
				if (sortNULL2) {
					sort2.onConfirm();
				}
				break;
			}
			case 7: {
				// localize variables for thread safety
				FanTagWarningPresenter sort = this.mSort;
				boolean sortNULL = false;
				sortNULL = (sort) != null;
				if (sortNULL) {
					sort.dismissDialog();
				}
				break;
			}
		}
	}
}
