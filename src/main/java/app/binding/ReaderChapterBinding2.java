/*
 * Binds a chapter row to search-related variables: a root LinearLayout holding a clickable
 * container, a filter-state image, a title and an included header binding. Setters store a
 * variable, mark a dirty bit and request a rebind; observables read during executeBindings are
 * registered, and their changes come back through onFieldChange as further dirty bits.
 * executeBindings takes and clears the dirty mask under the lock and updates only the views whose
 * masks overlap it, then runs the header's own bindings. Clicks on the container and title reach
 * clickItem with source ids 1 and 2.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import format.BindingAdapters;

public class ReaderChapterBinding2 extends ProfileBinding4 implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits: 0x1 header, 0x2 link.filterActive, 0x4 badge.leftIconRes, 0x8 badge.emptyFlag,
     * 0x10 badge.tagHintIcon, 0x20 profile, 0x40 follow, 0x80 pinned, 0x100 link, 0x200 badge,
     * 0x400 full rebind. 0x800 and 0x1000 are set only inside executeBindings to record which
     * emptyFlag branch was taken. Starting at -1 keeps every bit set until invalidateAll in the
     * constructor narrows it to 0x400.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mRootLayout;
    private final ImageView mImageView;
    private final TextView mTitleView;

    static {
        // Six binding slots; slot 4 is an included layout placed inside the view at slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"search_tag"}, new int[]{4}, new int[]{2131559480});
        // Maps a view that has an id but no binding expression to slot 5, which the constructor
        // passes to the parent as its ImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362834, 5);
    }

    private final View.OnClickListener mClickListener1;
    private final View.OnClickListener mClickListener2;

    /**
     * mapBindings walks the inflated tree once and returns the 6-slot array that the private
     * constructor unpacks.
     */
    public ReaderChapterBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ReaderChapterBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 5 covers the observable ids 0 to 4 used by updateRegistration and
        // onFieldChange; slots 1, 5 and 4 fill the parent's container, image and header fields.
        super(bindingComponent, root, 5
                , (RelativeLayout) bindings[1], (ImageView) bindings[5], (ListBinding4) bindings[4]
        );
        // The tags used in the layout to locate views are cleared once each view has been
        // captured.
        this.container.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mImageView = (ImageView) bindings[2];
        this.mImageView.setTag(null);
        this.mTitleView = (TextView) bindings[3];
        this.mTitleView.setTag(null);
        // Marks this binding as the header's container before any rebind is requested.
        setContainedBinding(this.header);
        setRootTag(root);
        // The index given to each listener is the case that clickItem switches on: 1 for the
        // container, 2 for the title.
        mClickListener1 = new IndexedClickListener(this, 1);
        mClickListener2 = new IndexedClickListener(this, 2);
        // Schedules the first bind with just the 0x400 bit set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x400 is part of every view-updating mask in executeBindings, so one pass refreshes all
        // views; the header is invalidated too because its bindings run separately.
        synchronized (this) {
            mDirtyFlags = 1024;
        }
        this.header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Bindings are pending if any dirty bit is set here or if the header still has its own
        // pending work; the lock guards only the read of mDirtyFlags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Each onChange handler counts only fieldId 0, meaning the whole observable changed: it sets
     * its bit and returns true so a rebind follows, while any other fieldId returns false.
     */
    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTagViewModel(ListBinding4 TagViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelectedCount(ObservableInt SelectedCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTextColor(ObservableInt TextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelected(ObservableBoolean Selected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTagViewModel((ListBinding4) object, fieldId);
            case 1:
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeTextColor((ObservableInt) object, fieldId);
            case 3:
                return onChangeSelected((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeSelectedCount((ObservableInt) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (85 == variableId) {
            setProfile((app.search.TagSearchView) variable);
        } else if (86 == variableId) {
            setFollow((app.search.SearchParamsUpdater) variable);
        } else if (37 == variableId) {
            setPinned((Boolean) variable);
        } else if (32 == variableId) {
            setLink((app.search.SearchViewModel) variable);
        } else if (135 == variableId) {
            setBadge((app.search.TagSearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProfile(app.search.TagSearchView Profile) {
        this.profile = Profile;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    public void setFollow(app.search.SearchParamsUpdater Follow) {
        this.follow = Follow;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public void setPinned(Boolean Pinned) {
        this.pinned = Pinned;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setLink(app.search.SearchViewModel Link) {
        this.link = Link;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setBadge(app.search.TagSearchViewModel Badge) {
        this.badge = Badge;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so a change that arrives mid-pass sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean linkFilterActive = false;
        int badgeLeftIconRes = 0;
        int badgeTextColor = 0;
        boolean badgeHasItems = false;
        app.search.TagSearchView profileModel = this.profile;
        Boolean pinned = this.pinned;
        boolean profileModelIsEmpty = false;
        int badgeItemSpacing = 0;
        app.search.SearchViewModel linkModel = this.link;
        ObservableBoolean linkModelFilterActive = null;
        app.search.TagSearchViewModel badgeModel = this.badge;
        app.binding.adapters.ItemRecyclerAdapter badgeAdapter = null;
        ObservableInt badgeModelLeftIconRes = null;
        ObservableBoolean badgeModelEmptyFlag = null;
        ObservableInt badgeModelTagHintIcon = null;

        // 0x502 means a full rebind, a replaced link or a filterActive change. updateRegistration
        // runs even when the observable is null, dropping the old listener, and a null link yields
        // false.
        if ((dirtyFlags & 0x502L) != 0) {
            // read link.filterActive
            if (linkModel != null) {
                linkModelFilterActive = linkModel.isFilterActive();
            }
            updateRegistration(1, linkModelFilterActive);
            linkFilterActive = (linkModelFilterActive != null) ? linkModelFilterActive.get() : false;
        }
        // 0x69c is the union of the four badge masks below, so the badge getters are skipped
        // entirely when none of them is dirty.
        if ((dirtyFlags & 0x69cL) != 0) {

            if ((dirtyFlags & 0x604L) != 0) {
                // read badge.leftIconRes
                if (badgeModel != null) {
                    badgeModelLeftIconRes = badgeModel.getLeftIconRes();
                }
                updateRegistration(2, badgeModelLeftIconRes);
                badgeLeftIconRes = (badgeModelLeftIconRes != null) ? badgeModelLeftIconRes.get() : 0;
            }
            // Spacing and adapter are plain values, not observables, so they refresh only when the
            // badge is replaced or on a full rebind.
            if ((dirtyFlags & 0x600L) != 0) {

                if (badgeModel != null) {
                    // read badge.itemSpacing
                    badgeItemSpacing = badgeModel.getItemSpacing();
                    // read badge.adapter
                    badgeAdapter = badgeModel.getAdapter();
                }
            }
            // 0x688 also holds the pinned bit 0x80, because container visibility depends on both
            // emptyFlag and pinned.
            if ((dirtyFlags & 0x688L) != 0) {

                if (badgeModel != null) {
                    // read badge.emptyFlag
                    badgeModelEmptyFlag = badgeModel.getEmptyFlag();
                }
                updateRegistration(3, badgeModelEmptyFlag);
                badgeHasItems = (badgeModelEmptyFlag != null) ? badgeModelEmptyFlag.get() : false;
                // Records which branch was taken: 0x800 when the flag is true and 0x1000 when it
                // is false; 0x1000 gates the pinned read below.
                if ((dirtyFlags & 0x688L) != 0) {
                    if (badgeHasItems) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                // Example: emptyFlag false gives badgeHasItems false, profileModelIsEmpty true and
                // bit 0x1000.
                profileModelIsEmpty = !(badgeHasItems);
            }
            if ((dirtyFlags & 0x610L) != 0) {

                if (badgeModel != null) {
                    // read badge.tagHintIcon
                    badgeModelTagHintIcon = badgeModel.getTagHintIcon();
                }
                updateRegistration(4, badgeModelTagHintIcon);
                badgeTextColor = (badgeModelTagHintIcon != null) ? badgeModelTagHintIcon.get() : 0;
            }
        }

        // the container is only shown while the flag is unset and pinned is true
        boolean containerVisible = false;
        // safeUnbox turns a null pinned into false.
        if ((dirtyFlags & 0x1000L) != 0) {

            containerVisible = ViewDataBinding.safeUnbox(pinned);
        }
        if ((dirtyFlags & 0x688L) != 0) {

            // Example: emptyFlag false and pinned TRUE set 0x1000, so containerVisible becomes
            // true and this step keeps it. With emptyFlag true, 0x800 is set instead and
            // containerVisible stays false.
            containerVisible = (profileModelIsEmpty) ? (containerVisible) : false;
        }
        if ((dirtyFlags & 0x600L) != 0) {

            // One spacing value sets the container and title heights in pixels and the header's
            // position, so all three change together.
            app.binding.adapters.ViewBindingAdapters.setHeightPx(this.container, badgeItemSpacing);
            app.binding.adapters.ViewBindingAdapters.setHeightPx(this.mTitleView, badgeItemSpacing);
            this.header.setPosition(badgeItemSpacing);
            this.header.setListModel(badgeAdapter);
        }
        if ((dirtyFlags & 0x400L) != 0) {

            // Listeners and the image color filter depend on no variable, so they are applied only
            // on a full rebind.
            this.container.setOnClickListener(mClickListener1);
            app.binding.adapters.ViewBindingAdapters.applyColorFilterImage(this.mImageView, true);
            this.mTitleView.setOnClickListener(mClickListener2);
        }
        if ((dirtyFlags & 0x688L) != 0) {

            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.container, containerVisible);
        }
        if ((dirtyFlags & 0x502L) != 0) {

            // Visibility follows link.filterActive, which is false when link or its observable is
            // null.
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.mImageView, linkFilterActive);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            // The title color comes from badge.tagHintIcon, or 0 when it is absent.
            this.mTitleView.setTextColor(badgeTextColor);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            BindingAdapters.setLeftIconRes(this.mTitleView, badgeLeftIconRes);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            // Title visibility follows badgeHasItems, which is the emptyFlag value as read.
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.mTitleView, badgeHasItems);
        }
        if ((dirtyFlags & 0x420L) != 0) {

            // Only a profile change or a full rebind pushes the item model into the header.
            this.header.setItemModel(profileModel);
        }
        // Runs the header's pending bindings after this binding's views are set, on every pass.
        executeBindingsOn(this.header);
    }

    @Override
    public final void clickItem(int sourceId, View view) {
        switch (sourceId) {
            case 1: {
                app.search.SearchParamsUpdater viewModel = this.follow;
                if (viewModel != null) {
                    viewModel.clearFilters();
                }
                break;
            }
            case 2: {
                app.search.TagSearchView profileModel = this.profile;
                if (profileModel != null) {
                    profileModel.hideTagLoading();
                }
                break;
            }
        }
    }
}
