/*
 * Binds a ManageCategoryGroupItem and a CategoryChangeListener to a category row with a title,
 * check box, thumbnail and nested RecyclerView. Three observables of the item are registered in
 * slots 0 to 2 and set bits 0x1 to 0x4 when they change; setPresenter sets 0x8, setItem 0x10 and
 * invalidateAll 0x20. executeBindings takes and clears the mask, reads only the sources whose bits
 * are set, and applies alpha, checked state, visibility, spacing and the nested adapter. A tap on
 * rootLayout forwards the current item to the presenter.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ItemRecyclerAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.managecategory.item.ManageCategoryGroupItem;
import app.ui.listener.IndexedClickListener;
import format.CheckedBindingAdapter;
import format.TextBindingAdapter;
import managecategory.CategoryChangeListener;

public class ProfileSectionBinding extends RecyclerSectionBinding implements IndexedClickListener.ClickHandler {

    /**
     * Both are null because the layout has no includes and every one of its 9 slots carries a
     * binding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout rootLayout15;
    // listeners
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    public ProfileSectionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ProfileSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observer slots, matching cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
                , (FrameLayout) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (CheckBox) bindings[3]
                , (ImageView) bindings[1]
                , (RelativeLayout) bindings[2]
                , (RecyclerView) bindings[8]
        );
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        this.checkBox.setTag(null);
        this.thumbnail.setTag(null);
        this.rootLayout.setTag(null);
        this.rootLayout15 = (ConstraintLayout) bindings[0];
        this.rootLayout15.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new IndexedClickListener(this, 1);
        // Sets 0x20 so the first pass binds every view and attaches the click listener.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            setPresenter((CategoryChangeListener) variable);
        } else if (135 == variableId) {
            setItem((ManageCategoryGroupItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The presenter bit 0x8 is outside every mask in executeBindings (0x37 lacks it), so the
     * presenter is used only at click time.
     */
    public void setPresenter(CategoryChangeListener Presenter) {
        this.mViewModel = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * 0x10 appears in every data mask, so a new item re-reads all sources and moves the three
     * registrations onto it.
     */
    public void setItem(ManageCategoryGroupItem Item) {
        this.mState = Item;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        // Replaces pending bits; every mask includes 0x20, so all blocks still run.
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelVisible((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelTitle((ObservableField<CharSequence>) object, fieldId);
        }
        return false;
    }

    /**
     * Sets 1 << slot only for whole-value changes (fieldId 0); any other field id is ignored.
     */
    private boolean onChangeViewModelVisible(ObservableBoolean ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<CharSequence> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock keeps changes that arrive during the pass for the next
        // one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ManageCategoryGroupItem item = mState;
        CharSequence viewModelTitleGet = null;
        ItemRecyclerAdapter itemAdapterItem = null;
        RecyclerView.LayoutManager itemCreateLayoutManager = null;
        float viewModelStartPadding = 0;
        boolean hasItems = false;
        boolean viewModelVisibleGet = false;
        boolean viewModelHidden = false;
        boolean itemCheckable = false;
        boolean itemThumbnailEnabled = false;
        boolean viewModelLoadingGet = false;
        float viewModelAlpha = 0;

        if ((dirtyFlags & 0x37L) != 0) {
            // Plain getters read only on an item swap or full invalidation; hasItems is false both
            // for a null adapter and for an adapter with 0 items.
            if ((dirtyFlags & 0x30L) != 0) {
                itemAdapterItem = item != null ? item.getAdapterItem() : null;
                itemCreateLayoutManager = item != null ? item.createLayoutManager(this.recyclerView) : null;
                viewModelStartPadding = item != null ? item.getTopMargin() : 0;
                hasItems = (itemAdapterItem != null ? itemAdapterItem.getItemCount() : 0) != 0;
            }
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableBoolean viewModelVisible = item != null ? item.getAllSelected() : null;
                updateRegistration(0, viewModelVisible);
                viewModelVisibleGet = viewModelVisible != null ? viewModelVisible.get() : false;
                // The inverse drives subtitleText, so exactly one of subtitleText and footerText
                // is visible.
                viewModelHidden = !viewModelVisibleGet;
            }
            long loadingFlags = dirtyFlags & 0x32L;
            if (loadingFlags != 0) {
                ObservableBoolean viewModelLoading = null;
                if (item != null) {
                    // hasSwitch and isCollapsible are not observed, but they are re-read whenever
                    // the toggle-state observable changes because they share this block.
                    itemCheckable = item.hasSwitch();
                    viewModelLoading = item.getToggleState();
                    itemThumbnailEnabled = item.isCollapsible();
                }
                updateRegistration(1, viewModelLoading);
                // record which side of each conditional binding was taken
                if (loadingFlags != 0) {
                    // With a null item both booleans stay false, so 0x40 and 0x100 are the bits
                    // set here; they go only into the local copy.
                    dirtyFlags |= itemCheckable ? 0x80L : 0x40L;
                }
                if ((dirtyFlags & 0x32L) != 0) {
                    dirtyFlags |= itemThumbnailEnabled ? 0x200L : 0x100L;
                }
                viewModelLoadingGet = viewModelLoading != null ? viewModelLoading.get() : false;
                // Alpha is derived from the toggle state; with no item it stays 0.
                viewModelAlpha = item != null ? item.getAlpha(viewModelLoadingGet) : 0;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableField<CharSequence> viewModelTitle = item != null ? item.getTitleObservable() : null;
                updateRegistration(2, viewModelTitle);
                viewModelTitleGet = viewModelTitle != null ? viewModelTitle.get() : null;
            }
        }
        boolean thumbnailVisible = false;
        boolean checkBoxChecked = false;
        if ((dirtyFlags & 0x32L) != 0) {
            // Example: hasSwitch true and toggle on gives a checked box; hasSwitch false leaves it
            // unchecked whatever the toggle says, and the same rule applies to the thumbnail with
            // isCollapsible.
            thumbnailVisible = itemThumbnailEnabled ? viewModelLoadingGet : false;
            checkBoxChecked = itemCheckable ? viewModelLoadingGet : false;
        }

        if ((dirtyFlags & 0x32L) != 0) {
            // View.setAlpha exists only from API level 11, hence the guard.
            if (getBuildSdkInt() >= 11) {
                this.container.setAlpha(viewModelAlpha);
                this.titleText.setAlpha(viewModelAlpha);
                this.checkBox.setAlpha(viewModelAlpha);
            }
            CheckedBindingAdapter.setChecked(this.checkBox, checkBoxChecked);
            ViewBindingAdapters.setVisibleOrInvisible(this.thumbnail, thumbnailVisible);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The container is gone when the nested list is empty, and the check box is gone when
            // the item has no switch.
            ViewBindingAdapters.setVisibleOrGone(this.container, hasItems);
            ViewBindingAdapters.setVisibleOrGone(this.checkBox, itemCheckable);
            // One value from getTopMargin is applied as both start padding and start margin of the
            // root.
            ViewBindingAdapters.setStartPadding(this.rootLayout15, viewModelStartPadding);
            ViewBindingAdapters.setStartMargin(this.rootLayout15, viewModelStartPadding);
            ViewBindingAdapters.setAdapterWithOffset(this.recyclerView, itemAdapterItem);
            ImageBindingAdapter.setLayoutManager(this.recyclerView, itemCreateLayoutManager);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            ViewBindingAdapters.setVisibleOrGone(this.subtitleText, viewModelHidden);
            ViewBindingAdapters.setVisibleOrGone(this.footerText, viewModelVisibleGet);
        }
        // Only on full invalidation, since the check-box tint and the click listener do not depend
        // on data.
        if ((dirtyFlags & 0x20L) != 0) {
            ViewBindingAdapters.applyColorFilterButton(this.checkBox, true);
            this.rootLayout.setOnClickListener(mCallback1);
        }
    }

    // callback
    @Override
    public final void clickItem(int callbackArg_1, View callbackArg_0) {
        // localize variables for thread safety
        // item
        ManageCategoryGroupItem item = mState;
        // presenter
        CategoryChangeListener presenter = mViewModel;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        // With no presenter the tap is ignored; the item is passed as read, even when null.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onCategoryChanged(item);
        }
    }
}
