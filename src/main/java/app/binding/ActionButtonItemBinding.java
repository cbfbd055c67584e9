/*
 * Keeps one list row's views in step with an item object and sends two kinds of taps to a listener
 * object. Setters and observable callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later copies and clears those bits under the same lock. It then reads the item
 * and its three observables, re-registers the observables in slots 0 to 2, and pushes to the views
 * only the values whose bits are set. Taps go through IndexedClickListener into clickItem, which
 * reads the current listener and item at tap time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.button.RawButton;

import app.ui.listener.IndexedClickListener;

public class ActionButtonItemBinding extends RawButtonLayoutBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ImageView icon;
    // listeners
    private final View.OnClickListener mOnClickListener;
    private final View.OnClickListener mOnLongClickListener;
    /**
     * Bit layout: 0x1 subtitle observable, 0x2 loading-state observable, 0x4 expanded observable,
     * 0x8 listener, 0x10 item, 0x20 full invalidation. It starts at -1 (all bits set) until the
     * constructor's invalidateAll narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;

    public ActionButtonItemBinding(DataBindingComponent bindings, View root) {
        // mapBindings fills a four-slot array with the views found under root, and the private
        // constructor unpacks indices 0 to 3 from it.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 4, sIncludes, sViewsWithIds));
    }
    private ActionButtonItemBinding(DataBindingComponent bindings, View root, Object[] values) {
        // The 3 is the number of observable slots, matching localFieldIds 0, 1 and 2 used by
        // onFieldChange and updateRegistration.
        super(bindings, root, 3
                , (RawButton) values[3]
                , (LinearLayout) values[0]
                , (TextView) values[2]
        );
        // Initialize views
        this.actionButton.setTag(null);
        this.icon = (ImageView)values[1];
        this.icon.setTag(null);
        this.containerLayout.setTag(null);
        this.titleText.setTag(null);
        // Set root view
        setRootTag(root);
        // Set listeners
        this.mOnClickListener = new IndexedClickListener(this,1);
        this.mOnLongClickListener = new IndexedClickListener(this,2);
        // Do complete constructor
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object o, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 subtitle, 1 loading state, 2
        // expanded. An unknown slot returns false, so no rebind is requested.
        switch(localFieldId) {
            case 0 :
                return onTitleChanged((ObservableField<String>) o, fieldId);
            case 1 :
                return onEnabledChanged((androidx.databinding.ObservableBoolean) o, fieldId);
            case 2 :
                return onFlagChanged((androidx.databinding.ObservableBoolean) o, fieldId);
        }
        return false;
    }
    private boolean onFlagChanged(ObservableBoolean flag, int fieldId) {
        // Only fieldId 0 marks the row dirty; any other property id reported by the observable
        // returns false and is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    private boolean onTitleChanged(ObservableField<String> title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    private boolean onEnabledChanged(ObservableBoolean enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int localFieldId, Object o) {
        // setter
        boolean functionHandled = false;
        // 69 and 135 are the same ids these setters pass to notifyPropertyChanged; any other id is
        // left unhandled and returns false.
        if (69 == localFieldId) {
            setListener((app.myfollow.EditMyFollowView) o);
            functionHandled = true;
            return functionHandled;
        } else  if (135 == localFieldId) {
            setItem((app.author.item.AuthorInfoItem) o);
            functionHandled = true;
            return functionHandled;
        }
        return functionHandled;
    }
    @Override
    protected void executeBindings() {
        // Read flags
        long dirtyFlags;
        // The bits are copied and cleared under the lock, so a bit set by an observable callback
        // during this pass stays for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        boolean flagsButtonSelected = false;
        androidx.databinding.ObservableBoolean flags = null;
        androidx.databinding.ObservableBoolean enabled = null;
        boolean enabledGetValue = false;
        app.author.item.AuthorInfoItem item = this.viewModel;
        float itemIconSize = 0.0F;
        float titleMargin = 0.0F;
        java.lang.String titleTextContent = null;
        float itemAvatarSize = 0.0F;
        ObservableField<String> title = null;
        RawButton.ButtonType enabledButtonValue = null;
        java.lang.String imageUrl = null;
        java.lang.String titleContent = null;

        // 0x37 covers the three observable bits plus the item and full-invalidation bits. A
        // listener change alone (0x8) skips every branch, since clickItem reads the listener when
        // tapped.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                if (item != null) {
                    // read item.subtitle
                    title = item.getSubtitle();
                }
                // Registration runs even when item is null, so a null title unhooks whatever
                // observable slot 0 watched before.
                updateRegistration(0, title);


                if (title != null) {
                    // read item.subtitle.get()
                    titleContent = title.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (item != null) {
                    // read item.loadingState
                    enabled = item.getLoadingState();
                }
                updateRegistration(1, enabled);


                if (enabled != null) {
                    // read item.loadingState.get()
                    enabledGetValue = enabled.get();
                }
                if((dirtyFlags & 0x32L) != 0) {
                    if(enabledGetValue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // A true loading state selects PRIMARY_TEXT_CARD_BG_LINE2_BORDER; false, or a
                // missing observable, selects PRIMARY_LINK. The choice is applied below through
                // bindListener.
                if(enabledGetValue) {
                        enabledButtonValue = RawButton.ButtonType.PRIMARY_TEXT_CARD_BG_LINE2_BORDER;
                }
                else {
                        enabledButtonValue = RawButton.ButtonType.PRIMARY_LINK;
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (item != null) {
                    // read item.expanded
                    flags = item.isExpanded();
                }
                updateRegistration(2, flags);


                if (flags != null) {
                    // read item.expanded.get()
                    flagsButtonSelected = flags.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {

            // These plain getters are read only when the item changed or everything was
            // invalidated, never on observable changes. A null item leaves the sizes and margin at
            // 0 and the text and url null.
            if (item != null) {
                // read item.margin
                titleMargin = item.getMargin();
                // read item.iconSize
                itemIconSize = item.getIconSize();
                // read item.imageUrl
                imageUrl = item.getImageUrl();
                // read item.title
                titleTextContent = item.getTitle();
                // read item.avatarSize
                itemAvatarSize = item.getAvatarSize();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {
            // The button width comes from avatarSize, while the icon is sized square from
            // iconSize.
            app.binding.adapters.ViewBindingAdapters.setWidthPx(this.actionButton, itemAvatarSize);
            app.binding.adapters.ViewBindingAdapters.setWidthPx(this.icon, itemIconSize);
            app.binding.adapters.ViewBindingAdapters.setHeightPx(this.icon, itemIconSize);
            app.binding.adapters.ViewBindingAdapters.loadImageWithCallback(this.icon, imageUrl, null);
            app.binding.adapters.ViewBindingAdapters.setLeftMargin(this.titleText, titleMargin);
            format.TextBindingAdapter.setText(this.titleText, titleTextContent);
        }
        // Example: a subtitle change sets only 0x1. Since 0x1 & 0x31 is nonzero, this text is
        // updated, while the 0x30 block above is skipped and the sizes, image and title stay as
        // they were.
        if ((dirtyFlags & 0x31L) != 0) {
            this.actionButton.setRawButtonText(titleContent);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            app.binding.adapters.ViewBindingAdapters.setActivatedState(this.actionButton, flagsButtonSelected);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter.bindListener(this.actionButton, enabledButtonValue);
        }
        // Listeners are attached only on full invalidation, so setItem and setListener never
        // re-attach them.
        if ((dirtyFlags & 0x20L) != 0) {
            this.actionButton.setOnClickListener(this.mOnLongClickListener);
            this.containerLayout.setOnClickListener(this.mOnClickListener);
        }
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
            // Assignment replaces any pending bits, and the 0x20 bit alone is enough to make every
            // branch in executeBindings run.
            mDirtyFlags = 0x20L;
        }

        // Notify if necessary
        this.requestRebind();
    }

    @Override
    public final void clickItem(int position, View view) {
        // position is the index each IndexedClickListener was built with. The item may be null and
        // is passed on as is, while a null listener makes the tap do nothing.
        switch (position) {
            case 1: {
                app.myfollow.EditMyFollowView listViewModel = this.listViewModel;
                app.author.item.AuthorInfoItem item = this.viewModel;
                if (listViewModel != null) {
                    listViewModel.onItemMoved(item);
                }
                break;
            }
            case 2: {
                app.myfollow.EditMyFollowView listViewModel = this.listViewModel;
                app.author.item.AuthorInfoItem item = this.viewModel;
                if (listViewModel != null) {
                    listViewModel.openItemDetail(item);
                }
                break;
            }
        }
    }
    public void setListener(app.myfollow.EditMyFollowView listener) {
        // The listener is stored before the flag, so a tap after this line already uses it; bit
        // 0x8 triggers no view update in executeBindings.
        this.listViewModel = listener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setItem(app.author.item.AuthorInfoItem item) {
        // 0x10 is in every branch mask of executeBindings, so a new item refreshes all views
        // except the click listeners.
        this.viewModel = item;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }
}
