/*
 * Binds a SettingItem onto a settings row with a background drawable, title, description and a
 * SwitchButton, and sends row taps and switch taps to NotificationPresenter.onItemChanged. The
 * item's busy flag gates whether the row, the switch and the label are enabled, and its checked
 * flag sets the switch without animation. Dirty bits are 0x1 busy (slot 0), 0x2 checked (slot 1),
 * 0x4 presenter, 0x8 setting item and 0x10 full bind; executeBindings takes and clears them and
 * refreshes only the views whose mask overlaps.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

import app.binding.adapters.ViewBindingAdapters;
import format.TextBindingAdapter;
import format.ViewAdapter;
import app.ui.listener.IndexedClickListener;
import app.emailsetting.NotificationPresenter;
import app.emailsetting.SettingItem;

public class SwitchItemBinding extends AbstractRelativeBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final TextView descriptionView;
    private final SwitchButton switchButton;
    private final View.OnClickListener rootClickListener;
    private final RelativeLayout rootLayout;
    private final View.OnClickListener switchClickListener;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(2131362290, 4);
    }

    public SwitchItemBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, SwitchItemBinding.sIncludes, SwitchItemBinding.sViewsWithIds));
    }

    private SwitchItemBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Slots 4 and 2 go to the superclass, the latter as the label mLabel; two observable slots
        // are reserved.
        super(bindingComponent, view, 2, (RelativeLayout) bindings[4], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        (this.switchButton = (SwitchButton) bindings[1]).setTag(null);
        (this.descriptionView = (TextView) bindings[3]).setTag(null);
        this.mLabel.setTag(null);
        this.setRootTag(view);
        // Source id 2 marks switch taps and 1 marks row taps; clickItem tells them apart, though
        // both lead to the same call.
        this.switchClickListener = new IndexedClickListener(this, 2);
        this.rootClickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * Slot 1 is the item's checked flag; a change dirties only the switch state with 0x2.
     */
    private boolean onCheckedChanged(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0 is the item's busy flag; a change dirties the enabled state with 0x1.
     */
    private boolean onEnabledChanged(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 1: {
                return this.onCheckedChanged((ObservableBoolean) object, fieldId);
            }
            case 0: {
                return this.onEnabledChanged((ObservableBoolean) object, fieldId);
            }
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Variable id 69 takes the NotificationPresenter and 135 the SettingItem; any other id
        // returns false.
        if (69 == variableId) {
            this.setItemModel((NotificationPresenter) variable);
        }
        else {
            if (135 != variableId) {
                return false;
            }
            this.setItemPresenter((SettingItem) variable);
        }
        return true;
    }

    @Override
    public final void clickItem(int sourceId, View view) {
        // For either source id the current setting item, which may be null, is handed to the
        // presenter; any other id is ignored, and nothing runs without a presenter.
        if (sourceId != 1) {
            if (sourceId == 2) {
                final NotificationPresenter mItemModel = this.mItemModel;
                final SettingItem mItemPresenter = this.mItemPresenter;
                if (mItemModel != null) {
                    mItemModel.onItemChanged(mItemPresenter);
                }
            }
        } else {
            final NotificationPresenter mItemModel = this.mItemModel;
            final SettingItem mItemPresenter = this.mItemPresenter;
            if (mItemModel != null) {
                mItemModel.onItemChanged(mItemPresenter);
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final SettingItem mItemPresenter = this.mItemPresenter;
        boolean enabled = false;
        Drawable icon;
        boolean checked;
        String description;
        String title;
        if ((0x1BL & dirtyFlags) != 0L) {
            // 0x19 covers busy, setting item and full bind. For example, busy true gives enabled
            // false, while a null item or null busy flag gives enabled true.
            if ((dirtyFlags & 0x19L) != 0L) {
                ObservableBoolean busy;
                if (mItemPresenter != null) {
                    busy = mItemPresenter.getBusy();
                } else {
                    busy = null;
                }
                this.updateRegistration(0, busy);
                // the item can be used only while it is not busy
                enabled = !(busy != null ? busy.get() : false);
            } else {
                enabled = false;
            }
            // Icon, title and description are not observed, so they are refreshed together only
            // when the item is replaced or on a full bind.
            if ((dirtyFlags & 0x18L) != 0L && mItemPresenter != null) {
                icon = mItemPresenter.getIcon();
                title = mItemPresenter.getTitle();
                description = mItemPresenter.getDescription();
            } else {
                icon = null;
                title = null;
                description = null;
            }
            if ((dirtyFlags & 0x1AL) != 0L) {
                ObservableBoolean checkedState;
                if (mItemPresenter != null) {
                    checkedState = mItemPresenter.getChecked();
                } else {
                    checkedState = null;
                }
                // Re-registering slot 1 moves the listener to the current item's checked flag; a
                // null item gives unchecked.
                this.updateRegistration(1, checkedState);
                if (checkedState != null) {
                    checked = checkedState.get();
                } else {
                    checked = false;
                }
            } else {
                checked = false;
            }
        } else {
            checked = false;
            title = null;
            description = null;
            icon = null;
        }
        if ((0x18L & dirtyFlags) != 0L) {
            // View.setBackground exists only from API 16, so older builds keep their previous
            // background.
            if (ViewDataBinding.getBuildSdkInt() >= 16) {
                this.rootLayout.setBackground(icon);
            }
            TextBindingAdapter.setText(this.descriptionView, description);
            TextBindingAdapter.setText(this.mLabel, title);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            // Busy turns off the row click listener, the switch and the label together.
            ViewAdapter.setClickEnabled(this.rootLayout, this.rootClickListener, enabled);
            ViewBindingAdapters.setEnabledIfSet(this.switchButton, enabled);
            this.mLabel.setEnabled(enabled);
        }
        if ((0x10L & dirtyFlags) != 0L) {
            // The switch listener is attached once, on a full bind.
            this.switchButton.setOnClickListener(this.switchClickListener);
        }
        if ((dirtyFlags & 0x1AL) != 0L) {
            // setCheckedImmediately changes the switch state without its toggle animation.
            this.switchButton.setCheckedImmediately(checked);
        }
    }

    @Override
    public void setItemModel(final NotificationPresenter mItemModel) {
        this.mItemModel = mItemModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setItemPresenter(final SettingItem mItemPresenter) {
        this.mItemPresenter = mItemPresenter;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is 0x10, the full-bind bit that every view mask includes.
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }
}
