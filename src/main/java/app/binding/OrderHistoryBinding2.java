/*
 * Binds an order history screen to an OrderHistoryViewModel, which drives a progress bar, a retry
 * panel, the swipe-refresh visibility, a period label, a loading check box and an included
 * empty-state layout. Clicks go to an OrderHistoryPresenter. Setters, observable change callbacks
 * and invalidateAll only OR bits into mDirtyFlags and request a rebind. executeBindings takes and
 * clears those bits under the lock, rereads only the values whose bits are set, applies them, then
 * runs the two included bindings. The check box is two-way: its listener writes the checked state
 * back into showLoading.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.EmptyStateViewModel;
import app.orderhistory.OrderHistoryPresenter;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.profile.orderhistory.OrderHistoryViewModel;
import com.dorvoza.readawrite.ui.profile.orderhistory.TimePeriod;
import app.model3.TapToRetryItem;

public class OrderHistoryBinding2 extends app.binding.OrderHistoryBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Thirteen slots: the root (slot 0) includes the empty-state layout as a nested binding at
        // slot 10, and slot 3 includes the retry layout at slot 9.
        sIncludes = new IncludedLayouts(13);
        sIncludes.setIncludes(0,
                new String[]{"empty_layout"},
                new int[]{10},
                new int[]{R.layout.empty_layout});
        sIncludes.setIncludes(3,
                new String[]{"tap_to_retry"},
                new int[]{9},
                new int[]{R.layout.tap_to_retry});
        // Two more views found by id land in slots 11 and 12, which the constructor passes on as a
        // TextView and a RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364471, 11);
        sViewsWithIds.put(2131363871, 12);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ProgressBar mboundView1;
    @NonNull
    private final NestedScrollView mboundView2;
    @NonNull
    private final FrameLayout mboundView3;
    @NonNull
    private final AbstractSettingItemBinding tapToRetry;
    @NonNull
    private final CheckBox mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final ImageView mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // Inverse Binding Event Handlers

    // writes the check box state back to viewModel.showLoading
    private InverseBindingListener onCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when the check box state changes through the view. The new state is pushed into
            // showLoading; a null view model or a null field leaves the model untouched.
            boolean checked = OrderHistoryBinding2.this.mboundView5.isChecked();
            OrderHistoryViewModel value = OrderHistoryBinding2.this.mOrderHistoryViewModel;
            if (value != null) {
                ObservableBoolean set = value.getShowLoading();
                if (set != null) {
                    set.set(checked);
                }
            }
        }
    };
    /**
     * Bits 0x1 emptyState.message, 0x2 hasMore, 0x4 selectedPeriod, 0x8 emptyState.visible, 0x10
     * showRetry, 0x20 included layout, 0x40 emptyState, 0x80 showLoading, 0x100 presenter, 0x200
     * view model, 0x400 full invalidation. Bits 0x1 to 0x80 match observable slots 0 to 7.
     */
    private long mDirtyFlags = -1L;

    public OrderHistoryBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private OrderHistoryBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the count of observable slots, 0 to 7, that onFieldChange dispatches on.
        super(bindingComponent, root, 8
                , (app.binding.IconTextBinding3) bindings[10]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[12]
                , (android.widget.TextView) bindings[11]
        );
        // Registers the included empty-state binding as a child, so it is rebound, invalidated and
        // given a lifecycle owner along with this one.
        setContainedBinding(this.includedLayout);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.core.widget.NestedScrollView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        // Slot 9 is the binding of the included retry layout; it is a child in the same way as the
        // empty-state binding.
        this.tapToRetry = (app.binding.AbstractSettingItemBinding) bindings[9];
        setContainedBinding(this.tapToRetry);
        this.mboundView5 = (android.widget.CheckBox) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback3 = new IndexedClickListener(this, 3);
        this.mCallback1 = new IndexedClickListener(this, 1);
        this.mCallback2 = new IndexedClickListener(this, 2);
        // Sets 0x400 so the first executeBindings attaches the listeners and applies every value.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable java.lang.Object variable) {
        boolean variableSet = true;
        // The two accepted variable ids; any other returns false.
        if (69 == variableId) {
            setProfile((app.orderhistory.OrderHistoryPresenter) variable);
        } else if (135 == variableId) {
            setOrderHistoryViewModel((com.dorvoza.readawrite.ui.profile.orderhistory.OrderHistoryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProfile(@Nullable app.orderhistory.OrderHistoryPresenter Profile) {
        this.mProfile = Profile;
        synchronized (this) {
            // 0x100 lies outside every mask in executeBindings, so swapping the presenter
            // re-applies no view values; clickItem reads mProfile at the moment of the click.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setOrderHistoryViewModel(@Nullable com.dorvoza.readawrite.ui.profile.orderhistory.OrderHistoryViewModel ViewModel) {
        this.mOrderHistoryViewModel = ViewModel;
        synchronized (this) {
            // 0x200 lies inside every value mask, so a new view model rereads all its fields and
            // re-registers each observable slot.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public final void clickItem(int viewId, View view) {
        // localize variables for thread safety
        app.orderhistory.OrderHistoryPresenter profile = mProfile;

        // Ids 2 and 3 both call retry and id 1 calls onPullRefresh; an unknown id or a null
        // presenter does nothing.
        switch (viewId) {
            case 3: {
                if (profile != null) {
                    profile.retry();
                }
                break;
            }
            case 1: {
                if (profile != null) {
                    profile.onPullRefresh();
                }
                break;
            }
            case 2: {
                if (profile != null) {
                    profile.retry();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes made while binding set new bits and
            // cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderHistoryViewModel viewModel = mOrderHistoryViewModel;
        // Locals start at neutral defaults (0, null, false); these are what get applied when the
        // view model or a field is null.
        int viewModelHasMoreViewVISIBLEViewGONE = 0;
        String viewModelPeriodLabel = null;
        int viewModelShowRetryViewGONEViewVISIBLE = 0;
        int viewModelShowRetryViewVISIBLEViewGONE = 0;
        TapToRetryItem viewModelLoadingState = null;
        String viewModelEmptyStateMessage1 = null;
        float viewModelEmptyStateHeight = 0.0f;
        boolean viewModelEmptyStateVisible1 = false;
        float viewModelEmptyStateWidth = 0.0f;
        ObservableBoolean viewModelShowLoading = null;
        boolean viewModelShowLoading1 = false;
        Drawable viewModelEmptyStateIcon = null;

        // 0x6df is every bit except 0x20 and 0x100, so neither an included-layout change nor a
        // presenter change rereads the view model.
        if ((dirtyFlags & 0x6dfL) != 0) {
            if ((dirtyFlags & 0x602L) != 0) {
                ObservableBoolean viewModelHasMore = null;
                if (viewModel != null) {
                    // read viewModel.hasMore
                    viewModelHasMore = viewModel.getHasMore();
                }
                // Slot 1 now follows the current hasMore field; a null field releases the previous
                // registration.
                updateRegistration(1, viewModelHasMore);

                boolean viewModelHasMore1 = false;
                if (viewModelHasMore != null) {
                    viewModelHasMore1 = viewModelHasMore.get();
                }
                // Example: hasMore true gives View.VISIBLE for the progress bar, while false or a
                // null field gives View.GONE.
                if (viewModelHasMore1) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
                // read viewModel.hasMore.get() ? View.VISIBLE : View.GONE
                viewModelHasMoreViewVISIBLEViewGONE = viewModelHasMore1 ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x604L) != 0) {
                ObservableField<TimePeriod> viewModelSelectedPeriod = null;
                if (viewModel != null) {
                    // read viewModel.selectedPeriod
                    viewModelSelectedPeriod = viewModel.getSelectedPeriod();
                }
                updateRegistration(2, viewModelSelectedPeriod);

                // A null field yields a null period, which is still passed to getPeriodLabel; with
                // no view model the label stays null.
                TimePeriod viewModelSelectedPeriodGet = viewModelSelectedPeriod != null ? viewModelSelectedPeriod.get() : null;
                if (viewModel != null) {
                    // read viewModel.getPeriodLabel(viewModel.selectedPeriod.get())
                    viewModelPeriodLabel = viewModel.getPeriodLabel(viewModelSelectedPeriodGet);
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {
                ObservableBoolean viewModelShowRetry = null;
                if (viewModel != null) {
                    // read viewModel.showRetry
                    viewModelShowRetry = viewModel.getShowRetry();
                }
                updateRegistration(4, viewModelShowRetry);

                // showRetry drives two opposite visibilities: true shows the retry scroll view and
                // hides swipeRefresh, false (or a null field) does the reverse, so exactly one of
                // them is visible.
                boolean viewModelShowRetry1 = false;
                if (viewModelShowRetry != null) {
                    viewModelShowRetry1 = viewModelShowRetry.get();
                }
                if (viewModelShowRetry1) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
                if (viewModelShowRetry1) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
                // read viewModel.showRetry.get() ? View.GONE : View.VISIBLE
                viewModelShowRetryViewGONEViewVISIBLE = viewModelShowRetry1 ? android.view.View.GONE : android.view.View.VISIBLE;
                // read viewModel.showRetry.get() ? View.VISIBLE : View.GONE
                viewModelShowRetryViewVISIBLEViewGONE = viewModelShowRetry1 ? android.view.View.VISIBLE : android.view.View.GONE;
            }

            // loadingState is read as a plain value with no registration, so it is reread only for
            // a new view model or a full invalidation (0x600).
            if ((dirtyFlags & 0x600L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loadingState
                    viewModelLoadingState = viewModel.getLoadingState();
                }
            }
            // A change notification from emptyState itself sets 0x40, which lies in all three
            // nested masks below, so message, size, icon and visibility are all reread; emptyState
            // is registered at slot 6.
            if ((dirtyFlags & 0x649L) != 0) {
                EmptyStateViewModel viewModelEmptyState = null;
                if (viewModel != null) {
                    // read viewModel.emptyState
                    viewModelEmptyState = viewModel.getEmptyState();
                }
                updateRegistration(6, viewModelEmptyState);

                if ((dirtyFlags & 0x641L) != 0) {
                    ObservableField<String> viewModelEmptyStateMessage = null;
                    if (viewModelEmptyState != null) {
                        // read viewModel.emptyState.message
                        viewModelEmptyStateMessage = viewModelEmptyState.getMessage();
                    }
                    // The message field is registered at slot 0, so a set on it alone sets 0x1 and
                    // refreshes just the label.
                    updateRegistration(0, viewModelEmptyStateMessage);

                    if (viewModelEmptyStateMessage != null) {
                        // read viewModel.emptyState.message.get()
                        viewModelEmptyStateMessage1 = viewModelEmptyStateMessage.get();
                    }
                }
                // Width, icon and height are plain getters; they are refreshed only when
                // emptyState notifies or the view model or invalidation bits are set.
                if ((dirtyFlags & 0x640L) != 0) {
                    if (viewModelEmptyState != null) {
                        // read viewModel.emptyState.width
                        viewModelEmptyStateWidth = viewModelEmptyState.getWidth();
                        // read viewModel.emptyState.icon
                        viewModelEmptyStateIcon = viewModelEmptyState.getIcon();
                        // read viewModel.emptyState.height
                        viewModelEmptyStateHeight = viewModelEmptyState.getHeight();
                    }
                }
                if ((dirtyFlags & 0x648L) != 0) {
                    ObservableBoolean viewModelEmptyStateVisible2 = null;
                    if (viewModelEmptyState != null) {
                        // read viewModel.emptyState.visible
                        viewModelEmptyStateVisible2 = viewModelEmptyState.visible;
                    }
                    // visible is read as a public field and registered at slot 3.
                    updateRegistration(3, viewModelEmptyStateVisible2);
                    if (viewModelEmptyStateVisible2 != null) {
                        // read viewModel.emptyState.visible.get()
                        viewModelEmptyStateVisible1 = viewModelEmptyStateVisible2.get();
                    }
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showLoading
                    viewModelShowLoading = viewModel.getShowLoading();
                }
                // The field object itself is kept alongside its value because bindClickToggle
                // receives the ObservableBoolean, not the boolean.
                updateRegistration(7, viewModelShowLoading);

                if (viewModelShowLoading != null) {
                    // read viewModel.showLoading.get()
                    viewModelShowLoading1 = viewModelShowLoading.get();
                }
            }
        }
        // Each apply mask below is a subset of the mask that read its value above, so a value is
        // never applied while still at its unread default.
        if ((dirtyFlags & 0x640L) != 0) {
            this.includedLayout.setIcon(viewModelEmptyStateIcon);
            this.includedLayout.setEndAlpha(viewModelEmptyStateWidth);
            this.includedLayout.setStartAlpha(viewModelEmptyStateHeight);
        }
        if ((dirtyFlags & 0x641L) != 0) {
            this.includedLayout.setLabel(viewModelEmptyStateMessage1);
        }
        if ((dirtyFlags & 0x648L) != 0) {
            // The included layout's root follows emptyState.visible; a null emptyState passes
            // false.
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.includedLayout.getRoot(), viewModelEmptyStateVisible1);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            this.mboundView1.setVisibility(viewModelHasMoreViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            this.mboundView2.setVisibility(viewModelShowRetryViewVISIBLEViewGONE);
            // Applied under the same 0x610 bits that computed the two opposite visibilities.
            this.swipeRefresh.setVisibility(viewModelShowRetryViewGONEViewVISIBLE);
        }
        // 0x400 comes only from invalidateAll, so the listeners, the check box tint call and its
        // inverse listener are attached once per full invalidation rather than on every value
        // change.
        if ((dirtyFlags & 0x400L) != 0) {
            this.mboundView3.setOnClickListener(mCallback1);
            app.binding.adapters.ViewBindingAdapters.applyColorFilterButton(this.mboundView5, true);
            // A null checked-change listener with onCheckedListener as the attribute-changed
            // listener sends user toggles back through onCheckedListener.
            CompoundButtonBindingAdapter.setListeners(this.mboundView5, null, onCheckedListener);
            this.mboundView7.setOnClickListener(mCallback2);
            this.mboundView8.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            // setItem only updates the child's variable; executeBindingsOn at the end applies it
            // in this same pass.
            this.tapToRetry.setItem(viewModelLoadingState);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            // After a user toggle writes showLoading, the field's change sets 0x80 and this line
            // re-applies the checked state from the model.
            CompoundButtonBindingAdapter.setChecked(this.mboundView5, viewModelShowLoading1);
            app.binding.adapters.ViewBindingAdapters.bindClickToggle(this.mboundView6, viewModelShowLoading);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, viewModelPeriodLabel);
        }
        // Children run after this binding so the values just handed to them are applied in the
        // same pass.
        executeBindingsOn(tapToRetry);
        executeBindingsOn(includedLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts as pending here.
        if (tapToRetry.hasPendingBindings()) {
            return true;
        }
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: other pending bits can be dropped because 0x400 lies inside
            // every mask in executeBindings.
            mDirtyFlags = 0x400L;
        }
        // The included bindings are invalidated too, so they fully rebind when executeBindingsOn
        // reaches them.
        tapToRetry.invalidateAll();
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to both included bindings so they follow this binding's lifecycle.
        tapToRetry.setLifecycleOwner(lifecycleOwner);
        includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and each slot maps to the bit of
        // the same position.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelEmptyStateMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelHasMore((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelSelectedPeriod((androidx.databinding.ObservableField<com.dorvoza.readawrite.ui.profile.orderhistory.TimePeriod>) object, fieldId);
            case 3:
                return onChangeViewModelEmptyStateVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelShowRetry((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5:
                return onChangeIncludedLayout((app.binding.IconTextBinding3) object, fieldId);
            case 6:
                return onChangeViewModelEmptyState((app.binding.adapters.EmptyStateViewModel) object, fieldId);
            case 7:
                return onChangeViewModelShowLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelEmptyStateMessage(androidx.databinding.ObservableField<java.lang.String> ViewModelEmptyStateMessage, int fieldId) {
        // Only fieldId 0, the whole-value notification, counts; other field ids return false and
        // leave the flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHasMore(androidx.databinding.ObservableBoolean ViewModelHasMore, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSelectedPeriod(androidx.databinding.ObservableField<com.dorvoza.readawrite.ui.profile.orderhistory.TimePeriod> ViewModelSelectedPeriod, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEmptyStateVisible(androidx.databinding.ObservableBoolean ViewModelEmptyStateVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShowRetry(androidx.databinding.ObservableBoolean ViewModelShowRetry, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludedLayout(app.binding.IconTextBinding3 IncludedLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x20 is outside every mask in executeBindings, so the resulting pass only
                // reaches executeBindingsOn for the children.
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEmptyState(app.binding.adapters.EmptyStateViewModel ViewModelEmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x40 triggers rereads of every emptyState property and re-registration of its
                // nested message and visible fields.
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShowLoading(androidx.databinding.ObservableBoolean ViewModelShowLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x80 re-applies both the check box state and the click-toggle binding on the
                // text view.
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
}
