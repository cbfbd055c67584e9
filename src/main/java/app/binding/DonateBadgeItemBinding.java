/*
 * Binds one conversation row from a ConversationItem. The item supplies three observables: an int
 * used as the text color of two text views, a drawable for the root container's background, and
 * another int used as the text color of two other views. It also supplies plain fields for avatar,
 * name, time, message, online, pinned and badge. Setters and change callbacks only set dirty bits.
 * executeBindings snapshots and clears them, re-reads the matching item parts, re-registers
 * observables, writes the views and then runs the included badge binding. Two
 * IndexedClickListeners route taps on a container and on the icon back to the presenter, which
 * opens or deletes the current item.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import format.BackgroundBindingAdapter;
import format.BindingAdapters;
import app.article.list2.SegmentState;
import app.binding.adapters.ViewBindingAdapters;
import app.privatemessage.list.ConversationItem;
import app.privatemessage.list.PrivateMessageListPresenter;

import com.dorvoza.readawrite.R;

/**
 * Dirty bits are 1 for primaryIconRes, 2 for icon, 4 for secondaryIconRes, 8 for the included
 * badge binding, 16 for the presenter, 32 for the item and 64 for a full refresh.
 */
public class DonateBadgeItemBinding extends CardItemBinding5 implements IndexedClickListener.ClickHandler {

    private static final SparseIntArray sViewsWithIds;
    private static final IncludedLayouts sIncludes;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;

    private final RelativeLayout firstContainer;
    private final RelativeLayout secondContainer;
    private final TextView titleText;
    private final RelativeLayout thirdContainer;
    /**
     * Guarded by synchronized (this); setters and callbacks OR bits in, and executeBindings swaps
     * the value out for 0.
     */
    private long mDirtyFlags;

    static {
        // There are thirteen slots. Slot 3 includes one layout whose binding lands at slot 11, and
        // the view with id title_item_wrapped is located by that id into slot 12.
        sIncludes = new IncludedLayouts(13);
        sIncludes.setIncludes(3, new String[]{"top_donate_badge_small"}, new int[]{11}, new int[]{2131559523});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_item_wrapped, 12);
    }

    public DonateBadgeItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private DonateBadgeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots, matching cases 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
                , (ImageView) bindings[10]
                , (TextView) bindings[6]
                , (ConstraintLayout) bindings[3]
                , (ImageView) bindings[2]
                , (ImageView) bindings[12]
                , (ImageView) bindings[5]
                , (TextView) bindings[8]
                , (TextView) bindings[4]
                , (ThreeLayoutBinding) bindings[11]
        );
        // Starts all-dirty. invalidateAll below replaces this with bit 64 and schedules the first
        // bind.
        this.mDirtyFlags = -1L;
        // Each setTag(null) clears the tag mapBindings used to locate that view.
        this.iconView.setTag((Object) null);
        this.titleView.setTag((Object) null);
        this.containerLayout.setTag((Object) null);
        this.badgeView.setTag((Object) null);
        this.firstContainer = (RelativeLayout) bindings[0];
        this.firstContainer.setTag((Object) null);
        this.secondContainer = (RelativeLayout) bindings[1];
        this.secondContainer.setTag((Object) null);
        this.thirdContainer = (RelativeLayout) bindings[7];
        this.thirdContainer.setTag((Object) null);
        this.titleText = (TextView) bindings[9];
        this.titleText.setTag((Object) null);
        this.arrowView.setTag((Object) null);
        this.subtitleView.setTag((Object) null);
        this.countView.setTag((Object) null);
        // Marking the included binding as contained routes its rebind requests through this
        // binding.
        this.setContainedBinding(this.actionView);
        this.setRootTag(root);
        // Id 1 opens the conversation and id 2 requests deletion; executeBindings decides which
        // view gets which listener.
        this.firstClickListener = new IndexedClickListener(this, 1);
        this.secondClickListener = new IndexedClickListener(this, 2);
        this.invalidateAll();
    }

    private boolean onChangeDonateBadge(ThreeLayoutBinding localFieldActionView, int mDirtyFlagsLocal) {
        // Only a whole-object change (property id 0) marks the bit. Any other property id returns
        // false and causes no rebind.
        if (mDirtyFlagsLocal == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIconDrawable(ObservableField<Drawable> localFieldIconDrawable, int mDirtyFlagsLocal) {
        if (mDirtyFlagsLocal == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIconVisibility(ObservableInt localFieldIconVisibility, int mDirtyFlagsLocal) {
        if (mDirtyFlagsLocal == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTextColor(ObservableInt localFieldTextColor, int mDirtyFlagsLocal) {
        if (mDirtyFlagsLocal == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldObservable, int mDirtyFlagsLocal) {
        // The index is the slot used in updateRegistration: 0 for primaryIconRes, 1 for icon, 2
        // for secondaryIconRes and 3 for the included binding.
        switch (index) {
            case 0:
                return this.onChangeIconVisibility((ObservableInt) localFieldObservable, mDirtyFlagsLocal);
            case 1:
                return this.onChangeIconDrawable((ObservableField<Drawable>) localFieldObservable, mDirtyFlagsLocal);
            case 2:
                return this.onChangeTextColor((ObservableInt) localFieldObservable, mDirtyFlagsLocal);
            case 3:
                return this.onChangeDonateBadge((ThreeLayoutBinding) localFieldObservable, mDirtyFlagsLocal);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.actionView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableID, Object variable) {
        boolean _result = true;
        // Returns false for ids it does not handle, so the caller knows the variable was not
        // taken.
        if (69 == variableID) {
            this.setViewModel((PrivateMessageListPresenter) variable);
        } else if (135 == variableID) {
            this.setItem((ConversationItem) variable);
        } else {
            _result = false;
        }
        return _result;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            dirtyFlagsLocal = this.mDirtyFlags;
            // Snapshot and clear under the lock, so changes during this pass set new bits and
            // trigger another pass.
            this.mDirtyFlags = 0L;
        }
        ObservableInt iconVisibilityLive = null, textColorLive = null;

        ObservableField<Drawable> iconDrawableLive = null;
        int textColor = 0, iconVisibility = 0;
        Drawable iconDrawable = null;

        SegmentState badge = null;
        ConversationItem itemModel = this.itemState;
        String groupName = null, userName = null, lastTime = null, lastMessage = null;
        String detailMessage = null;
        // These defaults apply when no item is set: every flag is false, every string null and
        // both ints 0.
        boolean showLock = false, showBadge = false, unreadVisible = false, labelHidden = false;

        // Dirty-flag bits select which bindings are refreshed.
        if ((dirtyFlagsLocal & 103L) != 0L) {
            // 97 = 64 | 32 | 1. With no item the slot 0 registration is dropped and the color
            // stays 0.
            if ((dirtyFlagsLocal & 97L) != 0L) {
                if (itemModel != null) {
                    iconVisibilityLive = itemModel.primaryIconRes;
                }
                this.updateRegistration(0, iconVisibilityLive);
                if (iconVisibilityLive != null) {
                    iconVisibility = iconVisibilityLive.get();
                }
            }
            // 98 = 64 | 32 | 2. With no item the drawable stays null and slot 1 is unregistered.
            if ((dirtyFlagsLocal & 98L) != 0L) {
                if (itemModel != null) {
                    iconDrawableLive = itemModel.icon;
                }
                this.updateRegistration(1, iconDrawableLive);
                if (iconDrawableLive != null) {
                    iconDrawable = iconDrawableLive.get();
                }
            }
            // 100 = 64 | 32 | 4. This value is read from secondaryIconRes but used only as a text
            // color below.
            if ((dirtyFlagsLocal & 100L) != 0L) {
                if (itemModel != null) {
                    textColorLive = itemModel.secondaryIconRes;
                }
                this.updateRegistration(2, textColorLive);
                if (textColorLive != null) {
                    textColor = textColorLive.get();
                }
            }
            // 96 = 64 | 32. These item fields are not observable, so they are re-read only for a
            // new item or a full refresh.
            if ((dirtyFlagsLocal & 96L) != 0L) {
                if (itemModel != null) {
                    groupName = itemModel.avatarUrl;
                    showBadge = itemModel.isOnline();
                    userName = itemModel.name;
                    badge = itemModel.badge;
                    labelHidden = !itemModel.pinned;
                    detailMessage = itemModel.lastTime;
                    lastMessage = itemModel.lastMessage;
                }
                // For example, pinned true gives labelHidden false and unreadVisible true, so
                // titleView is shown.
                unreadVisible = !labelHidden;
                // For example, a lastTime of "5m" becomes ":  5m" in the subtitle.
                lastTime = ":  " + detailMessage;
                // showLock is false only when lastTime equals "". A null lastTime leaves it true.
                showLock = !(detailMessage != null ? detailMessage.equals("") : false);
            }
        }
        // The listeners are final, so they are attached only on the full-refresh bit. The icon
        // gets id 2 (delete) and the second container gets id 1 (open).
        if ((dirtyFlagsLocal & 64L) != 0L) {
            this.iconView.setOnClickListener(this.secondClickListener);
            this.secondContainer.setOnClickListener(this.firstClickListener);
        }
        // The secondaryIconRes value colors the text of titleView and countView.
        if ((dirtyFlagsLocal & 100L) != 0L) {
            ViewBindingAdapters.setTextColor(this.titleView, textColor);
            ViewBindingAdapters.setTextColor(this.countView, textColor);
        }
        if ((dirtyFlagsLocal & 96L) != 0L) {
            ViewBindingAdapters.setVisible(this.titleView, unreadVisible);
            // The avatar URL is loaded into badgeView with no placeholder.
            ViewBindingAdapters.loadImage(this.badgeView, groupName, null);
            ViewBindingAdapters.setShown(this.thirdContainer, showLock);
            BindingAdapters.setText(this.titleText, lastMessage);
            ViewBindingAdapters.setVisible(this.arrowView, showBadge);
            BindingAdapters.setText(this.subtitleView, lastTime);
            BindingAdapters.setText(this.countView, userName);
            // The included binding's own pass is run by executeBindingsOn at the end of this
            // method.
            this.actionView.setItem(badge);
        }
        // 98 = 64 | 32 | 2: the icon drawable becomes the background of the root container.
        if ((dirtyFlagsLocal & 98L) != 0L) {
            // api via method : setBackground
            BackgroundBindingAdapter.setBackground(this.firstContainer, iconDrawable);
        }
        // The primaryIconRes value is applied as the text color of titleText and subtitleView.
        if ((dirtyFlagsLocal & 97L) != 0L) {
            ViewBindingAdapters.setTextColor(this.titleText, iconVisibility);
            ViewBindingAdapters.setTextColor(this.subtitleView, iconVisibility);
        }

        ViewDataBinding.executeBindingsOn(this.actionView);
    }

    /**
     * Sets bit 16, which no mask in executeBindings tests. The presenter is read only in
     * clickItem, so no view changes.
     */
    public void setViewModel(PrivateMessageListPresenter viewModel) {
        this.headerModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 32 is in every value mask, so a new item rebinds all observables and fields, but not the
     * click listeners.
     */
    public void setItem(ConversationItem item) {
        this.itemState = item;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.actionView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 64 alone, which every mask includes, so the next pass rewrites all views
            // and listeners.
            this.mDirtyFlags = 64L;
        }
        this.actionView.invalidateAll();
        this.requestRebind();
    }

    // Listener Stub Implementations
    @Override
    public final void clickItem(int id, View viewer) {
        // Both cases read the presenter and item at click time and pass the item even when it is
        // null. Only a missing presenter suppresses the call.
        switch (id) {
            case 1: {
                PrivateMessageListPresenter param = this.headerModel;
                ConversationItem itemLocal = this.itemState;
                if (param != null) {
                    param.openConversation(itemLocal);
                }
                break;
            }
            case 2: {
                PrivateMessageListPresenter param = this.headerModel;
                ConversationItem itemLocal = this.itemState;
                if (param != null) {
                    param.onDeleteRequested(itemLocal);
                }
                break;
            }
        }
    }
}
