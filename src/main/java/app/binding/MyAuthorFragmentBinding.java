/*
 * Binds a MyAuthorViewModel to a layout with a swipe-refresh list, a loading bar, a retry
 * container, an add-novel area holding an included header, and a confirm button. The visibility
 * LiveData, the list item state's enabled field and the empty-state LiveData each raise one dirty
 * bit. setViewModel raises 0x10 and invalidateAll 0x20. executeBindings reads the observables
 * those bits select and derives bits 0x40 to 0x200 within the pass to decide the confirm button.
 * It then updates the views. Clicks come back through clickItem and call onAction or
 * loadDataAuthor.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.adapters.ViewBindingAdapters;
import com.dorvoza.readawrite.ui.writing.myauthor.MyAuthorViewModel;
import com.dorvoza.readawrite.ui.view.button.RawButton;
import app.model3.TapToRetryItem;

public class MyAuthorFragmentBinding extends MyAuthorBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: the retry container in slot 3 includes a full retry item at slot 7, and
        // the add-novel container in slot 4 includes a button layout at slot 8, which becomes
        // authorInfoView.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(3,
            new String[] {"full_tap_to_retry_item"},
            new int[] {7},
            new int[] {2131558845});
        sIncludes.setIncludes(4,
            new String[] {"add_new_novel_button"},
            new int[] {8},
            new int[] {2131558442});
        sViewsWithIds = new SparseIntArray();
        // Three views found only by resource id take slots 9 to 11.
        sViewsWithIds.put(2131363264, 9);
        sViewsWithIds.put(2131363862, 10);
        sViewsWithIds.put(2131362778, 11);
    }
    private final ConstraintLayout rootLayout;
    private final FrameLayout retryContainer;
    private final RelativeInfoBinding fullTapToRetry;
    private final LinearLayout addNovelContainer;
    private final ProgressBar pbLoading;
    // click listeners, dispatched to clickItem by their id
    private final View.OnClickListener confirmClickListener;
    /**
     * Ids: 1 for the confirm button, 3 for the included header's root and 2 for the retry
     * container.
     */
    private final View.OnClickListener headerClickListener;
    private final View.OnClickListener retryClickListener;

    public MyAuthorFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MyAuthorFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots: 0 goes to onChangeViewModel, 1 is the visibility LiveData, 2 is
        // the list item state's enabled field and 3 is the empty-state LiveData.
        super(bindingComponent, root, 4
            , (RawButton) bindings[2]
            , (TextView) bindings[11]
            , (ImageView) bindings[5]
            , (BaseStringBinding) bindings[8]
            , (View) bindings[9]
            , (SwipeRefreshLayout) bindings[1]
            , (RecyclerView) bindings[10]
            );
        this.confirmButton.setTag(null);
        this.iconImage.setTag(null);
        // authorInfoView is the binding included at slot 8; it is invalidated, queried and
        // executed along with this one.
        setContainedBinding(this.authorInfoView);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.retryContainer = (FrameLayout) bindings[3];
        this.retryContainer.setTag(null);
        this.fullTapToRetry = (RelativeInfoBinding) bindings[7];
        setContainedBinding(this.fullTapToRetry);
        this.addNovelContainer = (LinearLayout) bindings[4];
        this.addNovelContainer.setTag(null);
        this.pbLoading = (ProgressBar) bindings[6];
        this.pbLoading.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        confirmClickListener = new IndexedClickListener(this, 1);
        headerClickListener = new IndexedClickListener(this, 3);
        retryClickListener = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 lies in every mask executeBindings tests apart from the derived bits, so the
            // next pass reads every observable and sets the listeners and the icon filter.
            this.mDirtyFlags = 0x20L;
        }
        fullTapToRetry.invalidateAll();
        authorInfoView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (fullTapToRetry.hasPendingBindings()) {
            return true;
        }
        if (authorInfoView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 135 is the only variable id accepted; any other id returns false.
        if (135 == variableId) {
            setViewModel((MyAuthorViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(MyAuthorViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every data mask but is not 0x20, so a new view model rebinds all data
            // without setting the listeners again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        fullTapToRetry.setLifecycleOwner(lifecycleOwner);
        authorInfoView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot raises its own bit, slot 0 to 0x1, slot 1 to 0x2, slot 2 to 0x4 and slot 3 to
        // 0x8, and only for fieldId 0.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((BaseStringBinding) object, fieldId);
            case 1 :
                return onChangeViewModelVisibility((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelListItemStateEnabled((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelEmptyStateVisible((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(BaseStringBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibility(androidx.lifecycle.LiveData<Boolean> ViewModelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelListItemStateEnabled(ObservableField<Boolean> ViewModelListItemStateEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyStateVisible(androidx.lifecycle.MutableLiveData<Boolean> ViewModelEmptyStateVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MyAuthorViewModel viewModel = this.viewModel;
        Boolean viewModelListItemStateEnabledGet = null;
        TapToRetryItem viewModelListItemState = null;
        // 0x3e joins bits 0x2 through 0x20, the bits that the data views below depend on.
        long viewModelDirtyFlags = dirtyFlags & 0x3eL;
        androidx.lifecycle.LiveData<Boolean> viewModelVisibility;
        Boolean viewModelVisibilityGetValue;
        boolean emptyStateHidden;
        ObservableField<Boolean> viewModelListItemStateEnabled;
        boolean listItemStateDisabled;
        Boolean viewModelEmptyStateVisibleGetValue;
        String viewModelGetTitle;
        if (viewModelDirtyFlags != 0L) {
            // 0x32 means visibility changed, new view model or full refresh; the value feeds the
            // loading bar and, later, the confirm button.
            if ((dirtyFlags & 0x32L) != 0L) {
                if (viewModel != null) {
                    viewModelVisibility = viewModel.getVisibility();
                } else {
                    viewModelVisibility = null;
                }
                updateLiveDataRegistration(1, viewModelVisibility);
                if (viewModelVisibility != null) {
                    viewModelVisibilityGetValue = viewModelVisibility.getValue();
                } else {
                    viewModelVisibilityGetValue = null;
                }
            } else {
                viewModelVisibility = null;
                viewModelVisibilityGetValue = null;
            }
            // The title is read only for 0x10 or 0x20, since no observable slot covers it.
            if ((dirtyFlags & 0x30L) != 0L && viewModel != null) {
                viewModelGetTitle = viewModel.getTitle();
            } else {
                viewModelGetTitle = null;
            }
            androidx.lifecycle.LiveData viewModelEmptyStateVisible;
            // The empty-state LiveData is read whenever any data bit is set, because the confirm
            // decision below needs it even when only the visibility or the enabled field changed.
            if (viewModel != null) {
                viewModelEmptyStateVisible = viewModel.getEmptyStateVisible();
            } else {
                viewModelEmptyStateVisible = null;
            }
            updateLiveDataRegistration(3, viewModelEmptyStateVisible);
            if (viewModelEmptyStateVisible != null) {
                viewModelEmptyStateVisibleGetValue = (Boolean) viewModelEmptyStateVisible.getValue();
            } else {
                viewModelEmptyStateVisibleGetValue = null;
            }
            // safeUnbox turns null into false, so a missing view model or LiveData value counts as
            // the empty state being hidden.
            boolean emptyStateVisible = ViewDataBinding.safeUnbox(viewModelEmptyStateVisibleGetValue);
            emptyStateHidden = !emptyStateVisible;
            if (viewModelDirtyFlags != 0L) {
                // These derived bits exist only in the local copy: 0x80 marks the empty state
                // hidden and 0x40 marks it shown; 0x80 later forces the enabled field to be read.
                if (!emptyStateVisible) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // 0x34 means enabled changed, new view model or full refresh.
            if ((dirtyFlags & 0x34L) != 0L) {
                if (viewModel != null) {
                    viewModelListItemState = viewModel.getListItemState();
                } else {
                    viewModelListItemState = null;
                }
                if (viewModelListItemState != null) {
                    viewModelListItemStateEnabled = viewModelListItemState.getEnabled();
                } else {
                    viewModelListItemStateEnabled = null;
                }
                updateRegistration(2, viewModelListItemStateEnabled);
                if (viewModelListItemStateEnabled != null) {
                    viewModelListItemStateEnabledGet = viewModelListItemStateEnabled.get();
                }
                // A null enabled value unboxes to false, which makes listItemStateDisabled true.
                listItemStateDisabled = !ViewDataBinding.safeUnbox(viewModelListItemStateEnabledGet);
            } else {
                viewModelListItemStateEnabledGet = null;
                viewModelListItemStateEnabled = null;
                listItemStateDisabled = false;
            }
        } else {
            viewModelListItemStateEnabledGet = null;
            viewModelVisibility = null;
            viewModelVisibilityGetValue = null;
            viewModelListItemStateEnabled = null;
            viewModelGetTitle = null;
            viewModelEmptyStateVisibleGetValue = null;
            listItemStateDisabled = false;
            emptyStateHidden = false;
        }
        // Example: with dirtyFlags 0x8 and the empty state now hidden, the 0x34 read above is
        // skipped, yet 0x80 is set. The list item state and its enabled field are therefore
        // fetched here to compute listItemStateDisabled for the confirm decision.
        if ((dirtyFlags & 0x80L) != 0L) {
            if (viewModel != null) {
                viewModelListItemState = viewModel.getListItemState();
            }
            if (viewModelListItemState != null) {
                viewModelListItemStateEnabled = viewModelListItemState.getEnabled();
            }
            updateRegistration(2, viewModelListItemStateEnabled);
            if (viewModelListItemStateEnabled != null) {
                viewModelListItemStateEnabledGet = viewModelListItemStateEnabled.get();
            }
            listItemStateDisabled = !ViewDataBinding.safeUnbox(viewModelListItemStateEnabledGet);
        }
        long confirmStateDirtyFlags = dirtyFlags & 0x3eL;
        // neither the empty state nor the retry item is shown
        boolean noEmptyStateAndDisabled;
        // The confirm button can show only when the empty state is hidden and the list item state
        // is not enabled; 0x200 records that case and 0x100 records the other.
        if (confirmStateDirtyFlags != 0L) {
            if (emptyStateHidden) {
                noEmptyStateAndDisabled = listItemStateDisabled;
            } else {
                noEmptyStateAndDisabled = false;
            }
            if (confirmStateDirtyFlags != 0L) {
                if (noEmptyStateAndDisabled) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        } else {
            noEmptyStateAndDisabled = false;
        }
        boolean confirmVisible;
        // Under 0x200 the visibility LiveData is read again, since its bit may not have been set;
        // dirtyFlags 0x4, for instance, leaves it unread above. The button then shows only if that
        // value is not true.
        if ((dirtyFlags & 0x200L) != 0L) {
            if (viewModel != null) {
                viewModelVisibility = viewModel.getVisibility();
            }
            updateLiveDataRegistration(1, viewModelVisibility);
            if (viewModelVisibility != null) {
                viewModelVisibilityGetValue = viewModelVisibility.getValue();
            }
            confirmVisible = !ViewDataBinding.safeUnbox(viewModelVisibilityGetValue);
        } else {
            confirmVisible = false;
        }
        long confirmDirtyFlags = dirtyFlags & 0x3eL;
        // Keeps the button hidden when no data bit is set or the empty-and-disabled condition
        // fails.
        if (confirmDirtyFlags == 0L || !noEmptyStateAndDisabled) {
            confirmVisible = false;
        }
        // Listeners and the icon's colour filter are set once per full refresh, not on data
        // changes.
        if ((dirtyFlags & 0x20L) != 0L) {
            this.confirmButton.setOnClickListener(confirmClickListener);
            ViewBindingAdapters.applyColorFilterImage(this.iconImage, true);
            this.authorInfoView.getRoot().setOnClickListener(headerClickListener);
            this.retryContainer.setOnClickListener(retryClickListener);
        }
        if (confirmDirtyFlags != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.confirmButton, confirmVisible);
        }
        if ((dirtyFlags & 0x30L) != 0L) {
            // 0x30 is a subset of 0x34, so the list item state passed to the retry item below was
            // read in this same pass.
            this.authorInfoView.setTitle(viewModelGetTitle);
            this.fullTapToRetry.setHeaderModel(viewModelListItemState);
            this.fullTapToRetry.setDetailModel(viewModel);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            // The retry container shows when the enabled value is true, and the refresh layout
            // receives the inverse, listItemStateDisabled.
            ViewBindingAdapters.setVisibleIfTrue(this.retryContainer, viewModelListItemStateEnabledGet);
            ViewBindingAdapters.setEnabledIfSet(this.refreshLayout, listItemStateDisabled);
        }
        if ((dirtyFlags & 0x38L) != 0L) {
            // The add-novel container follows the empty-state value directly, with null passed as
            // is.
            ViewBindingAdapters.setVisibleIfTrue(this.addNovelContainer, viewModelEmptyStateVisibleGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.pbLoading, viewModelVisibilityGetValue);
        }
        // Children run last, so they see the title, header and detail models set above.
        ViewDataBinding.executeBindingsOn(fullTapToRetry);
        ViewDataBinding.executeBindingsOn(authorInfoView);
    }

    @Override
    public final void clickItem(int i, View view) {
        switch(i) {
            // Cases 3 and 1, the header and the confirm button, both call onAction; case 2, the
            // retry container, reloads the author data. A null view model makes any click do
            // nothing.
            case 3: {
                // localize variables for thread safety
                MyAuthorViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                        viewModel.onAction();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                MyAuthorViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                        viewModel.onAction();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                MyAuthorViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                        viewModel.loadDataAuthor();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
