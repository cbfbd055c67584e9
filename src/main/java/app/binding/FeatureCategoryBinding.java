/*
 * Binds one category row of a feature-management list: an item view model supplies a label and a
 * feature type, and the type decides which of three text views are shown. Setters store the
 * presenter or item in superclass fields and raise bits in mDirtyFlags; executeBindings later
 * snapshots and clears those bits and touches only the views tied to them. Two
 * IndexedClickListener instances route taps into clickItem with index 1 or 2, and clickItem reads
 * the presenter at tap time.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapter;
import app.managecategory.item.ManageCategoryFeatureItem;
import managecategory.LoadingView;
import app.ui.listener.IndexedClickListener;
import app.binding.adapters.TextBindings;

import com.dorvoza.readawrite.ui.main.managefeature.ManageFeatureType;

public class FeatureCategoryBinding extends ArticleTextBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout;
    private final TextView titleText;

    private final View.OnClickListener groupClickListener;
    private final View.OnClickListener itemClickListener;

    /**
     * Bit 0x1 marks a new presenter, 0x2 a new item view model and 0x4 a full rebind; starting at
     * -1 sets every bit until the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = null;
        SparseIntArray viewsWithIds = null;
        sIncludes = includedLayouts;
        sViewsWithIds = viewsWithIds;
    }

    public FeatureCategoryBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root layout, slots 1 and 2 are handed to the superclass constructor and
        // slot 3 is the title view, so the count of 4 covers slots 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FeatureCategoryBinding(DataBindingComponent bindingComponent, View root,
                                          Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1], (TextView) bindings[2]);
        this.priceText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.authorText.setTag(null);
        setRootTag(root);
        // listeners
        this.groupClickListener = new IndexedClickListener(this, 1);
        this.itemClickListener = new IndexedClickListener(this, 2);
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable ids 69 and 135 are accepted; any other id returns false so the caller can
        // tell the variable was not consumed.
        if (69 == variableId) {
            setPresenter((LoadingView) variable);
        } else if (135 == variableId) {
            setItemViewModel((ManageCategoryFeatureItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(LoadingView presenter) {
        this.statusInfo = presenter;
        synchronized (this) {
            // Bit 0x1 falls outside every mask in executeBindings, so a new presenter changes no
            // view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setItemViewModel(ManageCategoryFeatureItem itemViewModel) {
        this.titleView = itemViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter running during the pass
            // raises fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ManageCategoryFeatureItem itemViewModel = this.titleView;
        String itemTitle = null;
        Object itemType = null;
        // 0x6 joins the item bit with the full-rebind bit, so both a new item and invalidateAll
        // refresh the label and the three visibilities.
        long itemFlags = 0x6L & dirtyFlags;
        boolean isGroup;
        boolean isHomeCategory;

        if (itemFlags != 0) {
            if (itemViewModel != null) {
                itemType = itemViewModel.getFeatureType();
                itemTitle = itemViewModel.getLabel();
            } else {
                itemTitle = null;
            }
            // With no item the type stays null, both checks yield false and all three views below
            // are hidden while priceText gets null text. A group type shows priceText and
            // authorText; a home category type shows only titleText.
            isGroup = itemType instanceof ManageFeatureType.ManageFeatureGroup;
            isHomeCategory = itemType instanceof ManageFeatureType.ManageHomeFeatureCategory;
        } else {
            isGroup = false;
            isHomeCategory = false;
        }
        if (itemFlags != 0) {
            TextBindings.setText(this.priceText, itemTitle);
            ViewBindingAdapters.setVisibleIfTrue(this.priceText, isGroup);
            ViewBindingAdapters.setVisibleIfTrue(this.titleText, isHomeCategory);
            ViewBindingAdapters.setVisibleIfTrue(this.authorText, isGroup);
        }
        // The listeners never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.titleText.setOnClickListener(itemClickListener);
            this.authorText.setOnClickListener(groupClickListener);
        }
    }

    @Override
    public final void clickItem(int viewId, View view) {
        switch (viewId) {
            // Tap on authorText asks the presenter to show loading; with no presenter set nothing
            // happens.
            case 1: {
                LoadingView presenter = this.statusInfo;
                if (presenter != null) {
                    presenter.showLoading();
                }
                break;
            }
            // Tap on titleText resets the category only when the presenter is a
            // ManageFeaturePresenter; any other LoadingView ignores it.
            case 2: {
                LoadingView presenter = this.statusInfo;
                if (presenter instanceof com.dorvoza.readawrite.ui.main.managefeature.ManageFeaturePresenter) {
                    ((com.dorvoza.readawrite.ui.main.managefeature.ManageFeaturePresenter) presenter).onClickResetCategory();
                }
                break;
            }
        }
    }
}
