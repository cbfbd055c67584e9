/*
 * Binds a horizontal home-section view model to a layout that includes two sub-layouts, a loading
 * section and a tap-to-retry block, turning seven observable booleans and fields into view
 * visibility, text and adapters. Setters and observable callbacks only OR bits into dirtyFlags and
 * request a rebind. executeBindings then takes a snapshot of those bits, reads only the view-model
 * values whose bits are set, updates the views, and finally runs both included bindings. Four
 * indexed click listeners send taps back through clickItem to the presenter with the view model's
 * type, and a tap does nothing unless both presenter and view model are set.
 */
package app.binding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.HomeFanFicHorizontalAdapterItem;
import app.binding.adapters.BooleanCallback;
import app.binding.adapters.ItemRecyclerAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.model3.TapToRetryItem;
import format.TextBindingAdapter;
import app.ui.listener.IndexedClickListener;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.HorizontalRecyclerView;

public class ExpandableSectionBinding extends HorizontalListBinding7 implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        // Seventeen binding slots: slot 12 hosts the loading_section include, whose binding lands
        // in slot 14, and slot 13 hosts tap_to_retry, whose binding lands in slot 15.
        INCLUDES = new ViewDataBinding.IncludedLayouts(17);
        INCLUDES.setIncludes(12,
                new String[]{"loading_section"},
                new int[]{14},
                new int[]{R.layout.loading_section});
        INCLUDES.setIncludes(13,
                new String[]{"tap_to_retry"},
                new int[]{15},
                new int[]{R.layout.tap_to_retry});
        // These views are found by resource id rather than by binding tag; scrollView2 fills slot
        // 16, the last of the 17.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.scrollView2, 16);
    }

    @NonNull
    private final LinearLayout sectionRoot;
    @NonNull
    private final FrameLayout sectionHeader;
    /**
     * Included binding from slot 14; the lifecycle owner, invalidateAll, the pending-binding check
     * and executeBindings are each forwarded to it.
     */
    @NonNull
    private final LinearTextBinding4 loadingSection;
    @NonNull
    private final LinearLayout contentRoot;
    @NonNull
    private final FrameLayout emptyView2;
    @NonNull
    private final TextView titleView;

    /**
     * Bits 0x400 to 0x2000 are only ever set on the local copy inside executeBindings, to record
     * which branch a derived visibility needs. The initial -1 is overwritten with 0x200 when the
     * constructor ends by calling invalidateAll.
     */
    private long dirtyFlags = -1;

    /**
     * Receives every click; it is read only in clickItem, so swapping it needs no view update.
     */
    @Nullable
    private BooleanCallback mPresenter;

    /**
     * Each listener carries an index that clickItem switches on: retry 3, header 1, more 4, item
     * 2.
     */
    @Nullable
    private final View.OnClickListener retryClickListener;

    @Nullable
    private final View.OnClickListener headerClickListener;

    @Nullable
    private final View.OnClickListener moreClickListener;

    @Nullable
    private final View.OnClickListener itemClickListener;

    public ExpandableSectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, INCLUDES, VIEW_IDS));
    }

    /**
     * The local id is the slot the observable was registered in, and it selects the dirty bit 1 <<
     * id, for example slot 4 (hint) sets 0x10. Returning true tells the framework to schedule a
     * rebind; any unknown id returns false and changes nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVisibleState((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeLoadingState((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeRetryState((AbstractSettingItemBinding) object, fieldId);
            case 3:
                return onChangeExpandedState((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeEmptyState((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeTitleState((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeHeaderState((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Only whole-object notifications (field id 0, which ObservableBoolean.set sends) mark the
     * bit; any other field id leaves the binding clean. The same pattern repeats for every
     * observable below.
     */
    private boolean onChangeVisibleState(ObservableBoolean VisibleState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingState(ObservableBoolean LoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 lies outside every mask executeBindings tests, so it only keeps hasPendingBindings
     * true until the next pass clears it.
     */
    private boolean onChangeRetryState(AbstractSettingItemBinding RetryState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeExpandedState(ObservableBoolean ExpandedState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmptyState(ObservableBoolean EmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleState(ObservableField<String> TitleState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeaderState(ObservableBoolean HeaderState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Passes the owner to both included bindings so their observers follow the same lifecycle as
     * this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadingSection.setLifecycleOwner(lifecycleOwner);
        emptyView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Sends layout variables by id: 69 sets the presenter and 135 the view model; the casts throw
     * if the value has the wrong type, and any other id returns false so the caller knows the
     * variable was not used here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            setItem((BooleanCallback) variable);
        } else if (135 == variableId) {
            setViewModel((HomeFanFicHorizontalAdapterItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Flags 0x80, which no view update in executeBindings tests; clicks read mPresenter directly
     * when they happen.
     */
    public void setItem(@Nullable BooleanCallback Item) {
        this.mPresenter = Item;
        synchronized (this) {
            dirtyFlags |= 0x80;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Stores the view model in the inherited item field and flags 0x100, which is part of each
     * mask that reads the view model, so the next pass rereads every observable and moves each
     * registration to the new objects.
     */
    public void setViewModel(@Nullable HomeFanFicHorizontalAdapterItem ViewModel) {
        this.item = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x100;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * Also true while either included binding still has work, so a caller that waits for settled
     * views waits for the sub-layouts too.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (loadingSection.hasPendingBindings()) {
            return true;
        }
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns 0x200 rather than ORing it, dropping other bits; 0x200 is in every view mask, so the
     * next pass redoes all views, all registrations and the one-time listener setup.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x200;
        }
        loadingSection.invalidateAll();
        emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copy and clear under the lock: a change that arrives while views are being updated sets
        // fresh bits and schedules another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Each bit of dirtyFlags marks a changed observable (0x1..0x40), variable (0x80, 0x100) or the first bind (0x200)
        HomeFanFicHorizontalAdapterItem viewModel = this.item;
        // Declared outside the branches so the section-header step can reuse it when the view
        // model is null.
        ObservableBoolean emptyState = null;
        boolean visible;
        boolean notVisible;
        boolean hasTagAdapter;
        boolean loading;
        boolean notLoading;
        boolean expanded;
        SpannableStringBuilder description;
        ItemRecyclerAdapter adapter;
        boolean showMore;
        String title;
        ItemRecyclerAdapter tagAdapter;
        boolean headerVisible;
        TapToRetryItem retryItem;
        int titleColor;
        boolean empty;
        ObservableBoolean headerState;
        // 0x37b covers every bit that requires reading the view model; a pass started only by 0x4
        // or 0x80 falls through to the defaults below.
        if ((dirtyFlags & 0x37bL) != 0L) {
            // The spinner is reread with the tags bit 0x40 as well, because the empty view
            // combines both flags.
            long visibleFlags = dirtyFlags & 0x341L;
            if (visibleFlags != 0L) {
                ObservableBoolean visibleState;
                if (viewModel != null) {
                    visibleState = viewModel.getSpinnerVisible();
                } else {
                    visibleState = null;
                }
                // Registering slot 0 moves the observer to the new object; with a null view model
                // it unregisters and visible falls back to false.
                updateRegistration(0, visibleState);
                if (visibleState != null) {
                    visible = visibleState.get();
                } else {
                    visible = false;
                }
                notVisible = !visible;
                // Records which branch is needed: 0x2000 (spinner hidden) makes a later step read
                // the tags flag for the empty view, while 0x1000 (spinner shown) leaves the empty
                // view hidden.
                if (visibleFlags != 0L) {
                    if (!visible) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            } else {
                visible = false;
                notVisible = false;
            }
            // These are plain getters with no observer, so they are read only on a view-model
            // change or a full rebind.
            if ((dirtyFlags & 0x300L) != 0L) {
                Integer color;
                if (viewModel != null) {
                    description = viewModel.getTitleSpannable();
                    retryItem = viewModel.getTagState();
                    color = viewModel.getGroupId();
                    showMore = viewModel.isExpandable();
                    adapter = viewModel.getHomeAdapter();
                    tagAdapter = viewModel.getTagAdapter();
                } else {
                    description = null;
                    retryItem = null;
                    color = null;
                    adapter = null;
                    tagAdapter = null;
                    showMore = false;
                }
                // safeUnbox turns a null group id into 0 instead of throwing on unboxing.
                titleColor = ViewDataBinding.safeUnbox(color);
                // contentRoot is shown only when a tag adapter exists.
                hasTagAdapter = tagAdapter != null;
            } else {
                description = null;
                retryItem = null;
                adapter = null;
                tagAdapter = null;
                titleColor = 0;
                showMore = false;
                hasTagAdapter = false;
            }
            // Progress is reread together with the hint bit 0x10, because the section header
            // depends on both.
            long loadingFlags = dirtyFlags & 0x312L;
            if (loadingFlags != 0L) {
                ObservableBoolean loadingState;
                if (viewModel != null) {
                    loadingState = viewModel.getProgressVisible();
                } else {
                    loadingState = null;
                }
                updateRegistration(1, loadingState);
                if (loadingState != null) {
                    loading = loadingState.get();
                } else {
                    loading = false;
                }
                notLoading = !loading;
                // 0x800 (not loading) triggers the hint lookup that decides the section header;
                // 0x400 leaves the header hidden.
                if (loadingFlags != 0L) {
                    if (!loading) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
            } else {
                loading = false;
                notLoading = false;
            }
            if ((dirtyFlags & 0x308L) != 0L) {
                ObservableBoolean expandedState;
                if (viewModel != null) {
                    expandedState = viewModel.getTagGroupVisible();
                } else {
                    expandedState = null;
                }
                updateRegistration(3, expandedState);
                if (expandedState != null) {
                    expanded = expandedState.get();
                } else {
                    expanded = false;
                }
            } else {
                expanded = false;
            }
            if ((dirtyFlags & 0x310L) != 0L) {
                if (viewModel != null) {
                    emptyState = viewModel.getHintVisible();
                } else {
                    emptyState = null;
                }
                updateRegistration(4, emptyState);
                if (emptyState != null) {
                    empty = emptyState.get();
                } else {
                    empty = false;
                }
            } else {
                emptyState = null;
                empty = false;
            }
            if ((dirtyFlags & 0x320L) != 0L) {
                ObservableField<String> titleState;
                if (viewModel != null) {
                    titleState = viewModel.getTitleField();
                } else {
                    titleState = null;
                }
                updateRegistration(5, titleState);
                if (titleState != null) {
                    title = titleState.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            if ((dirtyFlags & 0x340L) != 0L) {
                if (viewModel != null) {
                    headerState = viewModel.getTagsVisible();
                } else {
                    headerState = null;
                }
                updateRegistration(6, headerState);
                if (headerState != null) {
                    headerVisible = headerState.get();
                } else {
                    headerVisible = false;
                }
            } else {
                headerVisible = false;
                headerState = null;
            }
        } else {
            description = null;
            adapter = null;
            retryItem = null;
            tagAdapter = null;
            headerState = null;
            title = null;
            visible = false;
            notVisible = false;
            loading = false;
            notLoading = false;
            expanded = false;
            titleColor = 0;
            empty = false;
            headerVisible = false;
            showMore = false;
            hasTagAdapter = false;
        }
        boolean showSectionHeader;
        // Runs only when progress is off, and shows the header when the hint is off. Example:
        // progress false and hint false give showSectionHeader true; progress false and hint true
        // give false.
        if ((dirtyFlags & 0x800L) != 0L) {
            ObservableBoolean state = viewModel != null ? viewModel.getHintVisible() : emptyState;
            updateRegistration(4, state);
            if (state != null) {
                empty = state.get();
            }
            showSectionHeader = !empty;
        } else {
            showSectionHeader = false;
        }
        boolean showEmptyView;
        // Runs only when the spinner is off, and shows the empty view when the tags row is hidden
        // too. Example: spinner false and tags false give showEmptyView true; tags true gives
        // false.
        if ((dirtyFlags & 0x2000L) != 0L) {
            if (viewModel != null) {
                headerState = viewModel.getTagsVisible();
            }
            updateRegistration(6, headerState);
            if (headerState != null) {
                headerVisible = headerState.get();
            }
            showEmptyView = !headerVisible;
        } else {
            showEmptyView = false;
        }
        // Clamps both derived results: without a fresh progress read, or while loading, the
        // section header stays hidden, and without a fresh spinner read, or while the spinner
        // shows, the empty view stays hidden.
        long loadingFlags = dirtyFlags & 0x312L;
        if (loadingFlags == 0L || !notLoading) {
            showSectionHeader = false;
        }
        long visibleFlags = dirtyFlags & 0x341L;
        if (visibleFlags == 0L || !notVisible) {
            showEmptyView = false;
        }
        // headerFrame follows the progress flag directly.
        if ((dirtyFlags & 0x302L) != 0L) {
            ViewBindingAdapters.setVisible(this.headerFrame, loading);
        }
        if (loadingFlags != 0L) {
            ViewBindingAdapters.setVisible(this.sectionHeader, showSectionHeader);
        }
        // Pushes the static view-model values: the title spannable, both adapters, the retry item
        // into the included tap_to_retry binding, the visibility of the more bar and the title
        // colour.
        if ((dirtyFlags & 0x300L) != 0L) {
            ViewBindingAdapters.setVisible(this.contentRoot, hasTagAdapter);
            TextBindingAdapter.setText(this.titleView, description);
            ViewBindingAdapters.setAdapterWithOffset(this.recyclerView, tagAdapter);
            ViewBindingAdapters.setAdapterWithOffset(this.itemList, adapter);
            this.emptyView.setItem(retryItem);
            ViewBindingAdapters.setVisible(this.bottomBar, showMore);
            this.titleText.setTextColor(titleColor);
        }
        if (visibleFlags != 0L) {
            ViewBindingAdapters.setVisible(this.emptyView2, showEmptyView);
        }
        if ((dirtyFlags & 0x308L) != 0L) {
            ViewBindingAdapters.setVisible(this.listLayout, expanded);
        }
        // First bind only: nested scrolling on itemList is turned off from API 21, where that
        // method exists, and the four listeners are attached once, since their fields never
        // change.
        if ((dirtyFlags & 0x200L) != 0L) {
            if (getBuildSdkInt() >= 21) {
                this.itemList.setNestedScrollingEnabled(false);
            }
            this.topFrame.setOnClickListener(moreClickListener);
            this.bottomBar.setOnClickListener(itemClickListener);
            this.contentFrame.setOnClickListener(retryClickListener);
            this.titleText.setOnClickListener(headerClickListener);
        }
        // topFrame shows with the hint flag, and its click reloads the section.
        if ((dirtyFlags & 0x310L) != 0L) {
            ViewBindingAdapters.setVisible(this.topFrame, empty);
        }
        // footerFrame follows the spinner flag.
        if ((dirtyFlags & 0x301L) != 0L) {
            ViewBindingAdapters.setVisible(this.footerFrame, visible);
        }
        // contentFrame follows the tags flag, and its click refreshes the tags.
        if ((dirtyFlags & 0x340L) != 0L) {
            ViewBindingAdapters.setVisible(this.contentFrame, headerVisible);
        }
        // titleText takes the observable title; the spannable description goes to titleView
        // instead.
        if ((dirtyFlags & 0x320L) != 0L) {
            TextBindingAdapter.setText(this.titleText, title);
        }
        // The included bindings run last, so the retry item set above is applied in this same
        // pass.
        executeBindingsOn(loadingSection);
        executeBindingsOn(emptyView);
    }

    /**
     * Hands the mapped views to the superclass with a local field count of 7, matching observable
     * slots 0 to 6. It then clears the binding tags, links both included bindings, creates the
     * four listeners and finally schedules the first full pass.
     */
    private ExpandableSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
                , (FrameLayout) bindings[12], (LinearLayout) bindings[1], (HorizontalRecyclerView) bindings[6],
                (RecyclerView) bindings[11], (AbstractSettingItemBinding) bindings[15], (FrameLayout) bindings[13], (RelativeLayout) bindings[3],
                (FrameLayout) bindings[7], (FrameLayout) bindings[8], (TextView) bindings[2], (RelativeLayout) bindings[16]
        );
        // Clears the tags that mapBindings used to find each view.
        this.headerFrame.setTag(null);
        this.sectionRoot = (LinearLayout) bindings[0];
        this.sectionRoot.setTag(null);
        this.sectionHeader = (FrameLayout) bindings[10];
        this.sectionHeader.setTag(null);
        this.loadingSection = (LinearTextBinding4) bindings[14];
        // Linking the include lets it share this binding's rebind scheduling.
        setContainedBinding(this.loadingSection);
        this.contentRoot = (LinearLayout) bindings[4];
        this.contentRoot.setTag(null);
        this.emptyView2 = (FrameLayout) bindings[5];
        this.emptyView2.setTag(null);
        this.titleView = (TextView) bindings[9];
        this.titleView.setTag(null);
        this.listLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.itemList.setTag(null);
        setContainedBinding(this.emptyView);
        this.topFrame.setTag(null);
        this.bottomBar.setTag(null);
        this.footerFrame.setTag(null);
        this.contentFrame.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        this.retryClickListener = new IndexedClickListener(this, 3);
        this.headerClickListener = new IndexedClickListener(this, 1);
        this.moreClickListener = new IndexedClickListener(this, 4);
        this.itemClickListener = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Each case copies the presenter and view model into locals and does nothing unless both are
     * set. Indices 1 (titleText) and 2 (bottomBar) both toggle expansion, 3 (contentFrame)
     * refreshes tags and 4 (topFrame) reloads the section, each keyed by the view model's type.
     */
    @Override
    public final void clickItem(int _internalCallbackType, View view) {
        switch (_internalCallbackType) {
            case 1: {
                BooleanCallback presenter = mPresenter;
                HomeFanFicHorizontalAdapterItem viewModel = item;
                if (presenter != null && viewModel != null) {
                    presenter.onExpandToggle(viewModel.getType());
                }
                break;
            }
            case 2: {
                BooleanCallback presenter = mPresenter;
                HomeFanFicHorizontalAdapterItem viewModel = item;
                if (presenter != null && viewModel != null) {
                    presenter.onExpandToggle(viewModel.getType());
                }
                break;
            }
            case 3: {
                BooleanCallback presenter = mPresenter;
                HomeFanFicHorizontalAdapterItem viewModel = item;
                if (presenter != null && viewModel != null) {
                    presenter.onPopularTagRefresh(viewModel.getType());
                }
                break;
            }
            case 4: {
                BooleanCallback presenter = mPresenter;
                HomeFanFicHorizontalAdapterItem viewModel = item;
                if (presenter != null && viewModel != null) {
                    presenter.reloadSection(viewModel.getType());
                }
                break;
            }
        }
    }
}
