/*
 * Binds a novel-list screen. The list state's observable flags control the progress bar, refresh
 * layout, header containers, empty container and buttons, while the header state goes to three
 * included layouts and receives clicks. Setters and observable callbacks only OR bits into
 * dirtyFlags and request a rebind. executeBindings later snapshots and clears those bits, then
 * updates just the views whose masks they hit. Bit 0x100 is a full rebind that also wires four
 * click listeners, which reach clickItem with a source id. Five included bindings are invalidated,
 * executed and checked for pending work together with this one.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.adapters.ViewBindingAdapter;
import app.mynovel.ActionListener;
import app.mynovel.MyNovelListState;
import app.mynovel.MyNovelListView;
import app.ui.listener.IndexedClickListener;

/**
 * Implements ClickHandler so each IndexedClickListener built in the constructor calls back into
 * clickItem with its fixed source id.
 */
public class NovelListBinding3 extends SwipeRecyclerBinding implements IndexedClickListener.ClickHandler {
    /**
     * Filled by the static block when the class loads and passed to mapBindings, so slots 11 to 15
     * come back as included bindings instead of plain views.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Created once in the constructor and attached only during a full rebind; each carries the
     * source id clickItem switches on: add 2, empty action 3, retry 1, login 4.
     */
    private final View.OnClickListener addNovelListener;
    private final View.OnClickListener emptyActionListener;
    private final View.OnClickListener retryListener, loginListener;
    private final ConstraintLayout constraintRoot;
    private final FrameLayout frameContainer;
    /**
     * These included bindings, plus the inherited toolbar, are cast from slots 11 to 15 and kept
     * in step with this one for lifecycle owner, invalidation, execution and pending checks.
     */
    private final ImagePreviewBinding requireLoginBinding;
    private final ProgressBar progressBar;
    private final AbstractSettingItemBinding tapToRetryBinding;
    private final FrameLayout emptyContainer;
    private final ButtonBindingBase emptySpecieBinding;
    private final ChatNovelImageBinding3 emptyLnwBinding;
    private final CardView addNovelCard;
    private final RelativeLayout relativeRoot;
    // Bits of pending changes; 0x100 marks a full rebind.
    private long dirtyFlags;

    /**
     * Resolves the root's view tree into 16 slots using the include table, then hands the array to
     * the private constructor that casts each slot.
     */
    public NovelListBinding3(DataBindingComponent dataBindingComponent2, View root2) {
        this(dataBindingComponent2, root2, ViewDataBinding.mapBindings(dataBindingComponent2, root2, 16,
                includedLayouts, viewsWithIds));
    }

    private NovelListBinding3(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Slots 14, 3, 7, 4, 5 and 2 go to the superclass as toolbar, empty icon, content frame,
        // refresh layout, recycler view and retry button.
        super(dataBindingComponent, root, 6, (BaseEditFormBinding) bindings[14],
                (ImageView) bindings[3], (FrameLayout) bindings[7],
                (SwipeRefreshLayout) bindings[4], (RecyclerView) bindings[5],
                (Button) bindings[2]);
        // Overwritten by invalidateAll at the end of this constructor, which sets it to exactly
        // 0x100.
        this.dirtyFlags = -1L;
        this.setContainedBinding(toolbar);
        // Clearing each tag removes the marker mapBindings used to find the view; the root instead
        // gets this binding through setRootTag.
        this.emptyIcon.setTag(null);
        this.contentFrame.setTag(null);
        this.relativeRoot = (RelativeLayout) bindings[0];
        this.relativeRoot.setTag(null);
        this.constraintRoot = (ConstraintLayout) bindings[1];
        this.constraintRoot.setTag(null);
        this.frameContainer = (FrameLayout) bindings[10];
        this.frameContainer.setTag(null);
        this.requireLoginBinding = (ImagePreviewBinding) bindings[15];
        this.setContainedBinding(requireLoginBinding);
        this.progressBar = (ProgressBar) bindings[6];
        this.progressBar.setTag(null);
        this.tapToRetryBinding = (AbstractSettingItemBinding) bindings[11];
        this.setContainedBinding(tapToRetryBinding);
        this.emptyContainer = (FrameLayout) bindings[8];
        this.emptyContainer.setTag(null);
        this.emptySpecieBinding = (ButtonBindingBase) bindings[12];
        this.setContainedBinding(emptySpecieBinding);
        this.emptyLnwBinding = (ChatNovelImageBinding3) bindings[13];
        this.setContainedBinding(emptyLnwBinding);
        this.addNovelCard = (CardView) bindings[9];
        this.addNovelCard.setTag(null);
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.retryButton.setTag(null);
        this.setRootTag(root);
        // The ids given here are the cases clickItem handles; reusing an id would send two views
        // to the same action.
        this.addNovelListener = new IndexedClickListener(this, 2);
        this.emptyActionListener = new IndexedClickListener(this, 3);
        this.retryListener = new IndexedClickListener(this, 1);
        this.loginListener = new IndexedClickListener(this, 4);
        // Schedules the first full pass, which wires the listeners and reads every flag.
        this.invalidateAll();
    }

    /**
     * Each onChange helper accepts only fieldId 0, the id an observable reports when its value is
     * set. It then ORs its own bit under the lock and returns true so a rebind is requested; any
     * other fieldId is ignored and returns false.
     */
    private boolean onChangeListState(BaseEditFormBinding viewModel, int dirty) {
        if (dirty == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 4 pairs with registration slot 2, the header flag; masks 0x184 read it.
     */
    private boolean onChangeEmptyFlag(ObservableBoolean observableBoolean, int dirty) {
        if (dirty == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 1 pairs with registration slot 0, the grid flag, read through masks 0x181 and 0x189.
     */
    private boolean onChangeIsLoading(ObservableBoolean observableBoolean, int dirty) {
        if (dirty == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 16 pairs with registration slot 4, the error flag, read through mask 0x190.
     */
    private boolean onChangeIsEmpty(ObservableBoolean observableBoolean, int dirty) {
        if (dirty == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 8 pairs with registration slot 3, the loading flag, read through masks 0x188 and 0x189.
     */
    private boolean onChangeIsRefreshing(ObservableBoolean observableBoolean, int dirty) {
        if (dirty == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 2 pairs with registration slot 1, the switch flag, read through mask 0x182.
     */
    private boolean onChangeIsError(ObservableBoolean observableBoolean, int dirty) {
        if (dirty == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean dirty = false;
        switch (localFieldId) {
            case 0: {
                dirty = this.onChangeIsLoading((ObservableBoolean) object, fieldId);
                break;
            }
            case 1: {
                dirty = this.onChangeIsError((ObservableBoolean) object, fieldId);
                break;
            }
            case 2: {
                dirty = this.onChangeEmptyFlag((ObservableBoolean) object, fieldId);
                break;
            }
            case 3: {
                dirty = this.onChangeIsRefreshing((ObservableBoolean) object, fieldId);
                break;
            }
            case 4: {
                dirty = this.onChangeIsEmpty((ObservableBoolean) object, fieldId);
                break;
            }
            case 5: {
                dirty = this.onChangeListState((BaseEditFormBinding) object, fieldId);
                break;
            }
        }
        return dirty;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.tapToRetryBinding.setLifecycleOwner(lifecycleOwner);
        this.emptySpecieBinding.setLifecycleOwner(lifecycleOwner);
        this.emptyLnwBinding.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
        this.requireLoginBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean result = true;
        if (69 == variableId) {
            this.setHeaderState((MyNovelListView) variable);
        } else if (135 == variableId) {
            this.setListState((MyNovelListState) variable);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void setHeaderState(MyNovelListView viewModel) {
        this.headerState = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 64L;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setListState(MyNovelListState viewModel) {
        this.listState = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 128L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        boolean visible = false;
        int visible2 = View.GONE;
        boolean visible3 = false;
        boolean visible4 = false;
        boolean visible5 = false;
        boolean visible6 = false;
        int visible7 = View.GONE;
        int visible8 = View.GONE;
        int visible9 = View.GONE;
        int visible10 = View.GONE;
        int visible11 = View.GONE;
        float space = 0f;
        int color = 0;
        long dirty = 0L;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MyNovelListView headerState = this.headerState;
        MyNovelListState listState = this.listState;
        ObservableBoolean loadingVisible = null;
        // List-derived values are recomputed only if a bit of 0x19f is set; each block
        // re-registers the observable it reads so a replaced list state stops reporting through
        // the old one.
        if ((0x19fL & dirty) != 0L) {
            if ((0x189L & dirty) != 0L) {
                // With a null listState the flag object is null, the registration is cleared and
                // visible3 stays false.
                ObservableBoolean gridVisible = listState != null ? listState.getGridVisible() : null;
                updateRegistration(0, gridVisible);
                if (gridVisible != null) {
                    visible3 = gridVisible.get();
                }
                // Higher bits ORed into the local copy record which branch a flag took; only
                // 0x8000 is read later, to re-read the loading flag when the grid flag is false.
                if ((0x189L & dirty) != 0L) {
                    if (visible3) {
                        dirty |= 0x10000L;
                    } else {
                        dirty |= 0x8000L;
                    }
                }
                if ((0x181L & dirty) != 0L) {
                    if (visible3) {
                        dirty |= 0x400000L;
                    } else {
                        dirty |= 0x200000L;
                    }
                }
                // progressBar follows the grid flag, true giving VISIBLE and false GONE; the
                // VISIBLE fallback only arises when 0x181 is clear, and then progressBar is not
                // updated.
                visible10 = ((0x181L & dirty) != 0L) ? ((visible3) ? View.VISIBLE
                        : View.GONE)
                        : View.VISIBLE;
            }
            if ((0x182L & dirty) != 0L) {
                ObservableBoolean switchVisible = listState != null ? listState.getSwitchVisible() : null;
                updateRegistration(1, switchVisible);
                if (switchVisible != null) {
                    visible5 = switchVisible.get();
                }
            }
            if ((0x184L & dirty) != 0L) {
                ObservableBoolean headerVisible = listState != null ? listState.getHeaderVisible() : null;
                updateRegistration(2, headerVisible);
                if (headerVisible != null) {
                    visible = headerVisible.get();
                }
                if ((0x184L & dirty) != 0L) {
                    if (visible) {
                        dirty |= 0x40400L;
                    } else {
                        dirty |= 0x20200L;
                    }
                }
                // The header flag swaps two containers: true shows constraintRoot and hides
                // frameContainer, false does the reverse.
                visible2 = ((visible) ? View.VISIBLE
                        : View.GONE);
                visible9 = ((visible) ? View.GONE
                        : View.VISIBLE);
            }
            if ((0x188L & dirty) != 0L) {
                loadingVisible = listState != null ? listState.getLoadingVisible() : null;
                updateRegistration(3, loadingVisible);
                if (loadingVisible != null) {
                    visible4 = loadingVisible.get();
                }
                if ((0x188L & dirty) != 0L) {
                    if (visible4) {
                        dirty |= 0x4000L;
                    } else {
                        dirty |= 0x2000L;
                    }
                }
                visible7 = ((visible4) ? View.VISIBLE
                        : View.GONE);
            }
            if ((0x190L & dirty) != 0L) {
                ObservableBoolean errorVisible = listState != null ? listState.getErrorVisible()
                        : null;
                updateRegistration(4, errorVisible);
                if (errorVisible != null) {
                    visible6 = errorVisible.get();
                }
                if ((0x190L & dirty) != 0L) {
                    if (visible6) {
                        dirty |= 4096L;
                    } else {
                        dirty |= 0x800L;
                    }
                }
                visible8 = ((visible6) ? View.VISIBLE
                        : View.GONE);
            }
            // Spacing and color are not registered as observables, so they refresh only when bit
            // 128 or 0x100 is set; a null listState leaves them at 0f and 0.
            if ((0x180L & dirty) != 0L && listState != null) {
                space = listState.getSpacing();
                color = listState.getItemColor();
            }
        }
        // With the grid hidden, the loading flag decides the refresh layout's visibility.
        if ((0x8000L & dirty) != 0L) {
            // A null listState falls back to the object fetched above, also null then, so the slot
            // is cleared and visible4 keeps its earlier false.
            ObservableBoolean loadingVisible2 = listState != null ? listState.getLoadingVisible() : loadingVisible;
            updateRegistration(3, loadingVisible2);
            if (loadingVisible2 != null) {
                visible4 = loadingVisible2.get();
            }
            if ((0x188L & dirty) != 0L) {
                if (visible4) {
                    dirty |= 0x4000L;
                } else {
                    dirty |= 0x2000L;
                }
            }
        }
        if ((0x189L & dirty) != 0L) {
            // The refresh layout shows only when both flags are false: grid false and loading
            // false give VISIBLE, either one true gives GONE.
            boolean gridOrLoading = visible3 || visible4;
            if ((0x189L & dirty) != 0L) {
                if (gridOrLoading) {
                    dirty |= 0x100000L;
                } else {
                    dirty |= 0x80000L;
                }
            }
            visible11 = ((gridOrLoading) ? View.GONE
                    : View.VISIBLE);
        }
        // Runs only on full rebinds. It sets the toolbar hint from a string resource, attaches all
        // four listeners and fixes the included empty layouts and add card to their initial
        // visibility; the listeners stay attached through later partial passes.
        if ((0x100L & dirty) != 0L) {
            this.toolbar.setHint(this.getRoot().getResources().
                    getString(2131951718));
            ViewBindingAdapters.applyColorFilterImage(this.emptyIcon, true);
            this.emptyIcon.setOnClickListener(this.addNovelListener);
            this.contentFrame.setOnClickListener(this.emptyActionListener);
            ViewBindingAdapters.setGoneIfTrue(this.emptySpecieBinding.getRoot(), false);
            ViewBindingAdapters.setVisibleIfTrue(this.emptyLnwBinding.getRoot(), false);
            this.addNovelCard.setOnClickListener(this.loginListener);
            ViewBindingAdapters.setVisibleIfTrue(this.addNovelCard, false);
            this.retryButton.setOnClickListener(this.retryListener);
        }
        if ((0x182L & dirty) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.emptyIcon, visible5);
            ViewBindingAdapters.setVisibleIfTrue(this.retryButton, visible5);
        }
        if ((0x188L & dirty) != 0L) {
            this.contentFrame.setVisibility(visible7);
        }
        if ((0x180L & dirty) != 0L) {
            // A color of 0 from a null listState still yields a transparent ColorDrawable rather
            // than leaving the old background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.relativeRoot, androidx.databinding.adapters.Converters.convertColorToDrawable(color));
            androidx.databinding.adapters.ViewBindingAdapter.setPadding(this.recyclerView, space);
        }
        if ((0x184L & dirty) != 0L) {
            this.constraintRoot.setVisibility(visible2);
            this.frameContainer.setVisibility(visible9);
        }
        if ((0x140L & dirty) != 0L) {
            // The same header state, possibly null, goes to three included layouts whenever bit 64
            // or 0x100 is set.
            this.requireLoginBinding.setViewModel(headerState);
            this.emptySpecieBinding.setItemModel(headerState);
            this.emptyLnwBinding.setViewModel(headerState);
        }
        if ((0x181L & dirty) != 0L) {
            this.progressBar.setVisibility(visible10);
        }
        if ((0x190L & dirty) != 0L) {
            this.emptyContainer.setVisibility(visible8);
        }
        if ((0x189L & dirty) != 0L) {
            this.refreshLayout.setVisibility(visible11);
        }
        // Included bindings flush their own pending work on every pass, even when this pass's
        // dirty bits did not touch them.
        ViewDataBinding.executeBindingsOn(this.tapToRetryBinding);
        ViewDataBinding.executeBindingsOn(this.emptySpecieBinding);
        ViewDataBinding.executeBindingsOn(this.emptyLnwBinding);
        ViewDataBinding.executeBindingsOn(this.toolbar);
        ViewDataBinding.executeBindingsOn(this.requireLoginBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.tapToRetryBinding.hasPendingBindings()) {
            return true;
        }
        if (this.emptySpecieBinding.hasPendingBindings()) {
            return true;
        }
        if (this.emptyLnwBinding.hasPendingBindings()) {
            return true;
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        if (this.requireLoginBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 256L;
        }
        this.tapToRetryBinding.invalidateAll();
        this.emptySpecieBinding.invalidateAll();
        this.emptyLnwBinding.invalidateAll();
        this.toolbar.invalidateAll();
        this.requireLoginBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View view) {
        switch (sourceId) {
            case 1: {
                MyNovelListView headerState2 = this.headerState;
                if (headerState2 != null) {
                    headerState2.refreshList();
                    break;
                }
                break;
            }
            case 2: {
                MyNovelListView headerState2 = this.headerState;
                if (headerState2 != null) {
                    headerState2.hideEmptyState();
                    break;
                }
                break;
            }
            case 3: {
                MyNovelListView headerState2 = this.headerState;
                if (headerState2 != null) {
                    headerState2.showEmptyState();
                    break;
                }
                break;
            }
            case 4: {
                // Case 4 reaches the header state through its ActionListener type to call
                // onAction.
                ActionListener headerState = this.headerState;
                if (headerState != null) {
                    headerState.onAction();
                    break;
                }
                break;
            }
        }
    }

    static {
        // Each entry gives the parent view slot, the include layout names, the binding slots they
        // fill and their layout resource ids; the filled slots match the constructor's casts.
        includedLayouts = new ViewDataBinding.IncludedLayouts(16);
        includedLayouts.setIncludes(7, new String[]{"tap_to_retry"}, new int[]{11}, new int[]{2131559511});
        includedLayouts.setIncludes(8, new String[]{"recyclerview_item_empty_my_novel_for_selected_specie",
                "recyclerview_item_empty_my_novel_lnw"}, new int[]{12, 13},
                new int[]{2131559241,
                        2131559242});
        includedLayouts.setIncludes(9, new String[]{"add_new_novel_button_lnw"}, new int[]{14}, new int[]{2131558443});
        includedLayouts.setIncludes(10, new String[]{"require_login_layout"}, new int[]{15}, new int[]{2131559474});
    }
}
