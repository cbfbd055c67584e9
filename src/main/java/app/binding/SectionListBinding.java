/*
 * Binds an article-list layout to a PublisherArticleListViewModel, showing or hiding two side
 * layouts and a loading container, and forwards a button tap to an ArticleListListener. Six
 * observable field slots are used: 0 the header's visible flag, 1 isOwnArticleList, 2 the loading
 * binding, 3 headerData, 4 showAuthorSelector and 5 the view model itself. Their changes set bits
 * 0x1, 0x2, 0x4, 0x8, 0x10 and 0x20, while setAdapter sets 0x40 and invalidateAll sets 0x80.
 * executeBindings takes and clears the bits, then re-reads and re-registers the observables whose
 * inputs changed. It applies visibilities only where the matching mask is set, then runs the
 * included loading binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.publisher.articlelist.ArticleListListener;
import app.binding.adapters.EmptyStateViewModel;
import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.button.RawButton;
import publisher.PublisherArticleListViewModel;

public class SectionListBinding extends ArticleListBinding2 implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_INDEX_MAP;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final RawButton actionButton;
    @NonNull
    private final android.widget.FrameLayout containerFrame;
    @Nullable
    private final View.OnClickListener onClickCallback;
    // bit flags of the bindings that still have to be run
    private long mDirtyFlags;

    static {
        // Eleven slots: the frame in slot 5 includes loading_indicator, whose binding fills slot
        // 6.
        INCLUDES = new ViewDataBinding.IncludedLayouts(11);
        INCLUDES.setIncludes(5, new String[]{"loading_indicator"}, new int[]{6}, new int[]{R.layout.loading_indicator});
        // Views found by id go to slots 7 to 10, which the constructor casts to
        // SwipeRefreshLayout, RecyclerView and two TextViews.
        VIEW_INDEX_MAP = new SparseIntArray();
        VIEW_INDEX_MAP.put(2131363784, 7);
        VIEW_INDEX_MAP.put(2131363871, 8);
        VIEW_INDEX_MAP.put(2131364210, 9);
        VIEW_INDEX_MAP.put(R.id.viewArticle, 10);
    }

    public SectionListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDES, VIEW_INDEX_MAP));
    }

    private SectionListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable field slots, matching cases 0 to 5 in onFieldChange; the
        // bindings-array entries are handed to the parent's fields by index.
        super(bindingComponent, root, 6
                , (android.widget.ImageView) bindings[4]
                , (LoadingBinding8) bindings[6]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[10]
        );
        this.mDirtyFlags = -1L;
        this.imageView.setTag(null);
        this.setContainedBinding(this.emptyView);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton = (RawButton) bindings[2];
        this.actionButton.setTag(null);
        this.containerFrame = (android.widget.FrameLayout) bindings[5];
        this.containerFrame.setTag(null);
        this.leftLayout.setTag(null);
        this.rightLayout.setTag(null);
        this.setRootTag(root);
        // Built once and attached to actionButton only on full invalidation.
        this.onClickCallback = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * Only a change id of 0 marks the bit and asks for a rebind; any other id returns false.
     */
    private boolean onLoadingBindingChanged(LoadingBinding8 data, int oldValue) {
        switch (oldValue) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    private boolean onItemChanged(PublisherArticleListViewModel data, int oldValue) {
        switch (oldValue) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    private boolean onToggleChanged(EmptyStateViewModel data, int oldValue) {
        switch (oldValue) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    private boolean onSelectedChanged(ObservableBoolean data, int oldValue) {
        switch (oldValue) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onEnabledChanged(ObservableBoolean data, int oldValue) {
        switch (oldValue) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    private boolean onVisibleChanged(ObservableBoolean data, int oldValue) {
        switch (oldValue) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int i, Object data, int oldValue) {
        // Each slot id maps to one dirty bit; an unknown slot returns false and requests no
        // rebind.
        switch (i) {
            case 0 :
                return onSelectedChanged((ObservableBoolean) data, oldValue);
            case 1 :
                return onVisibleChanged((ObservableBoolean) data, oldValue);
            case 2 :
                return onLoadingBindingChanged((LoadingBinding8) data, oldValue);
            case 3 :
                return onToggleChanged((EmptyStateViewModel) data, oldValue);
            case 4 :
                return onEnabledChanged((ObservableBoolean) data, oldValue);
            case 5 :
                return onItemChanged((PublisherArticleListViewModel) data, oldValue);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.emptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 85 sets the adapter and 135 the view model; any other id returns false.
        if (85 == variableId) {
            setAdapter((ArticleListListener) variable);
        }
        else if (135 == variableId) {
            setViewModel((PublisherArticleListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAdapter(@Nullable ArticleListListener Adapter) {
        // The adapter is used only by clicks, so bit 0x40 appears in no view update mask.
        this.adapter = Adapter;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable PublisherArticleListViewModel ViewModel) {
        // Registering slot 5 on the model itself means a change id of 0 from it sets 0x20, which
        // re-reads every observable below just as a new model would.
        this.updateRegistration(5, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        boolean notWebtoonListLog = false;
        boolean webtoonListLogIn = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxWebtoonListViewModelEnableGroupRepositionLogInWebtoonListViewModelEnableGroupReposition = false;
        ObservableBoolean webtoonListViewModelEnableGroupReposition = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxEmptyHeaderViewModelVisible = false;
        EmptyStateViewModel emptyHeaderViewModel = null;
        ObservableBoolean emptyHeaderViewModelVisible = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxEmptyFooterViewModelVisible = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxEmptyFooterViewModelEnable = false;
        ObservableBoolean webtoonListViewModelHideTitle = null;
        PublisherArticleListViewModel viewModel = this.viewModel;

        // 0xbb is 0x80, 0x20, 0x10, 0x8, 0x2 and 0x1, the union of the two masks below; bits 0x4
        // and 0x40 never trigger work here.
        if ((dirtyFlags & 0xbbL) != 0) {

            // 0xab leaves out 0x10, since showAuthorSelector affects neither the own-list flag nor
            // the side layouts.
            if ((dirtyFlags & 0xabL) != 0) {
                if (viewModel != null) {
                    webtoonListViewModelHideTitle = viewModel.isOwnArticleList;
                }
                // Registration follows the current observable; a null model registers null and the
                // flag reads as false.
                this.updateRegistration(1, webtoonListViewModelHideTitle);


                if (webtoonListViewModelHideTitle != null) {
                    webtoonListLogIn = webtoonListViewModelHideTitle.get();
                }


                // Exactly one of 0x800 (flag true) or 0x400 is set, and exactly one of 0x200 (flag
                // false) or 0x100; the block below tests 0x800 and 0x200, so it runs whenever this
                // block did.
                if ((dirtyFlags & 0xabL) != 0) {
                    if (webtoonListLogIn) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }
                notWebtoonListLog = !webtoonListLogIn;
                if ((dirtyFlags & 0xabL) != 0) {
                    if (!webtoonListLogIn) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }
            }
            // 0xb0 is 0x80, 0x20 and 0x10, so only a full pass, a new model or a
            // showAuthorSelector change re-reads this flag.
            if ((dirtyFlags & 0xb0L) != 0) {
                if (viewModel != null) {
                    webtoonListViewModelEnableGroupReposition = viewModel.showAuthorSelector;
                }
                this.updateRegistration(4, webtoonListViewModelEnableGroupReposition);


                if (webtoonListViewModelEnableGroupReposition != null) {
                    androidxDatabindingViewDataBindingSafeUnboxWebtoonListViewModelEnableGroupRepositionLogInWebtoonListViewModelEnableGroupReposition = webtoonListViewModelEnableGroupReposition.get();
                }
            }
        }
        // the header visibility is read for either state of the own-list flag
        if ((dirtyFlags & 0xa00L) != 0) {
            // Both headerData and its visible field are registered, in slots 3 and 0, so replacing
            // either or toggling visible triggers a rebind; a null at any step leaves the value
            // false.
            if (viewModel != null) {
                emptyHeaderViewModel = viewModel.headerData;
            }
            this.updateRegistration(3, emptyHeaderViewModel);


            if (emptyHeaderViewModel != null) {
                emptyHeaderViewModelVisible = emptyHeaderViewModel.visible;
            }
            this.updateRegistration(0, emptyHeaderViewModelVisible);


            if (emptyHeaderViewModelVisible != null) {
                androidxDatabindingViewDataBindingSafeUnboxEmptyHeaderViewModelVisible = emptyHeaderViewModelVisible.get();
            }
        }
        if ((dirtyFlags & 0xabL) != 0) {
            // leftLayout gets the header's visible value only when isOwnArticleList is false,
            // rightLayout only when it is true. Example: flag true and visible true give left
            // false and right true; visible false hides both.
            androidxDatabindingViewDataBindingSafeUnboxEmptyFooterViewModelVisible =
                        notWebtoonListLog ? androidxDatabindingViewDataBindingSafeUnboxEmptyHeaderViewModelVisible : false;
            androidxDatabindingViewDataBindingSafeUnboxEmptyFooterViewModelEnable =
                        webtoonListLogIn ? androidxDatabindingViewDataBindingSafeUnboxEmptyHeaderViewModelVisible : false;
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Fixed settings applied once per full invalidation: the image colour-filter flag and
            // the button listener.
            ViewBindingAdapters.applyColorFilterImage(this.imageView, true);
            this.actionButton.setOnClickListener(this.onClickCallback);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
            // The loading container takes the showAuthorSelector value through setVisibleIfTrue.
            ViewBindingAdapters.setVisibleIfTrue(containerFrame, androidxDatabindingViewDataBindingSafeUnboxWebtoonListViewModelEnableGroupRepositionLogInWebtoonListViewModelEnableGroupReposition);
        }
        if ((dirtyFlags & 0xabL) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.leftLayout, androidxDatabindingViewDataBindingSafeUnboxEmptyFooterViewModelVisible);
            ViewBindingAdapters.setVisibleIfTrue(this.rightLayout, androidxDatabindingViewDataBindingSafeUnboxEmptyFooterViewModelEnable);
        }

        // The included loading binding runs after this pass so its own pending changes are applied
        // alongside it.
        ViewDataBinding.executeBindingsOn(emptyView);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any dirty bit or the included loading binding does.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x80 instead of ORing; every mask above includes 0x80, so a full pass covers
            // any bits it drops.
            this.mDirtyFlags = 0x80L;
        }
        this.emptyView.invalidateAll();
        this.requestRebind();
    }


    @Override
    public final void clickItem(int AssentId, View view) {
        ArticleListListener androidxDatabindingViewDataBindingSafeUnboxAdapter = adapter;
        if (androidxDatabindingViewDataBindingSafeUnboxAdapter != null) {
            androidxDatabindingViewDataBindingSafeUnboxAdapter.onReloadRequested();
        }
    }
}
