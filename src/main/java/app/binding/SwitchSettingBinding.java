/*
 * Binds a settings row (header, icon, two switches, status and summary texts) to an item model and
 * a toggle callback. Two ObservableBoolean properties of the model are watched in slots 0 and 1.
 * The slot 1 value drives switchButton2 both ways, so toggling it writes back through the inverse
 * listener. The slot 0 value drives the superclass switchButton and the summary text. Setters,
 * observable callbacks and invalidateAll OR bits into mDirtyFlags under the object's lock, and
 * executeBindings takes a snapshot of those bits, clears them, and refreshes only the views that
 * those bits cover; taps on the click area go to the callback.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import format.BindingAdapters;
import format.CheckedBindingAdapter;
import app.binding.adapters.ListBindingAdapters;
import app.ui.listener.IndexedClickListener;
import app.model3.ImageItem;
import app.chatnovel.create.ArticleHeaderItem;
import app.chatnovel.create.DateItemListener;
import app.chatnovel.create.DateItemViewModel;

import com.kyleduo.switchbutton.SwitchButton;
import com.dorvoza.readawrite.R;

public class SwitchSettingBinding extends SwitchRowBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private InverseBindingListener checkedChangeListener;
    private final View.OnClickListener clickListener;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;
    private final TextView titleTextView;
    private final ImageView iconImageView;
    private final TextView subtitleTextView;
    private final SwitchButton switchButton2;
    private final TextView statusTextView;
    private final LinearLayout clickArea;
    private final TextView summaryTextView;

    static {
        // The frame layout is found by id rather than by binding tag and gets index 9, after the
        // tagged views 0 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.switch_setting_frame_layout, 9);
    }

    public SwitchSettingBinding(DataBindingComponent component, View view) {
        // 10 is the size of the mapped view array, indices 0 to 9.
        this(component, view, ViewDataBinding.mapBindings(component, view, 10, sIncludes, sViewsWithIds));
    }

    private SwitchSettingBinding(DataBindingComponent component, View view, Object[] objects) {
        // A local field count of 2 gives slot 0 for the date-visible flag and slot 1 for the
        // time-visible flag.
        super(component, view, 2, (RelativeLayout) objects[9], (SwitchButton) objects[7]);
        // Writes the switch state back into the view model (two-way binding)
        this.checkedChangeListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // With no model, or a null time-visible field, a toggle only changes the view and
                // nothing is written back.
                boolean isSelected = SwitchSettingBinding.getSwitchButton(SwitchSettingBinding.this).isChecked();
                DateItemViewModel userFacebookPageViewModel = SwitchSettingBinding.this.switchItemViewModel;
                if (userFacebookPageViewModel != null) {
                    ObservableBoolean getIsShow = userFacebookPageViewModel.getTimeVisible();
                    if (getIsShow != null) {
                        // When the value changes, the field notifies slot 1, which marks bit 2 and
                        // re-binds switchButton2 to the value it already shows.
                        getIsShow.set(isSelected);
                    }
                }
            }
        };
        // All bits are set here, but invalidateAll at the end replaces them with 16, the full-bind
        // bit.
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) objects[0];
        this.rootLayout.setTag(null);
        this.titleTextView = (TextView) objects[1];
        this.titleTextView.setTag(null);
        this.iconImageView = (ImageView) objects[2];
        this.iconImageView.setTag(null);
        this.subtitleTextView = (TextView) objects[3];
        this.subtitleTextView.setTag(null);
        this.switchButton2 = (SwitchButton) objects[4];
        this.switchButton2.setTag(null);
        this.statusTextView = (TextView) objects[5];
        this.statusTextView.setTag(null);
        this.clickArea = (LinearLayout) objects[6];
        this.clickArea.setTag(null);
        this.summaryTextView = (TextView) objects[8];
        this.summaryTextView.setTag(null);
        this.switchButton.setTag(null);
        setRootTag(view);
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Static accessor through which the inverse listener reaches switchButton2.
     */
    static SwitchButton getSwitchButton(SwitchSettingBinding switchSettingBinding) {
        return switchSettingBinding.switchButton2;
    }

    /**
     * Slot 1 (time-visible): only property id 0 marks bit 2; other ids return false and schedule
     * nothing.
     */
    private boolean onChangeCheckedState(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0 (date-visible): only property id 0 marks bit 1.
     */
    private boolean onChangeEnabledState(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object o, int fieldId2) {
        switch (fieldId) {
            case 0:
                return onChangeEnabledState((ObservableBoolean) o, fieldId2);
            case 1:
                return onChangeCheckedState((ObservableBoolean) o, fieldId2);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Unknown ids return false, so the caller knows this layout lacks that variable.
        switch (variableId) {
            case 69:
                setCallback((DateItemListener) variable);
                variableSet = true;
                break;
            case 135:
                setViewModel((ArticleHeaderItem) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ArticleHeaderItem viewModel = this.switchItemViewModel;
        String headerTitle;
        boolean enabled;
        String summaryText;
        ImageItem extraData;
        String guid;
        boolean timeVisible;
        String statusText;
        // 0x1b is bits 1, 2, 8 and 16, every change that needs model values. A new callback alone
        // (bit 4) skips all view work, since clickItem reads the callback only when a tap happens.
        if ((dirtyFlags & 0x1bL) != 0L) {
            // Title, icon data and guid are re-read only for a new model or a full bind (0x18); a
            // null model leaves them null, which then clears those views.
            if ((dirtyFlags & 0x18L) != 0L && viewModel != null) {
                extraData = viewModel.getExtraData();
                headerTitle = viewModel.getHeaderTitle();
                guid = viewModel.getGuid();
            } else {
                extraData = null;
                headerTitle = null;
                guid = null;
            }
            // 0x19 is a date-visible change, a new model or a full bind.
            long enabledDirtyFlags = dirtyFlags & 0x19L;
            if (enabledDirtyFlags != 0L) {
                ObservableBoolean enableButton = viewModel != null ? viewModel.getDateVisible() : null;
                // Moves slot 0 onto the model's current observable, or unregisters it when null,
                // so a replaced model stops notifying this binding.
                updateRegistration(0, enableButton);
                // A missing model or field reads as false; for example, no model gives an
                // unchecked switchButton and the summary string for false.
                enabled = enableButton != null ? enableButton.get() : false;
                if (enabledDirtyFlags != 0L) {
                    dirtyFlags |= enabled ? 256L : 128L;
                }
                // Picks one of two string resources by the flag.
                summaryText = this.summaryTextView.getResources().getString(enabled ? 2131953948 : 2131953946);
            } else {
                enabled = false;
                summaryText = null;
            }
            // 0x1a is a time-visible change, a new model or a full bind.
            long timeVisibleDirtyFlags = dirtyFlags & 0x1aL;
            if (timeVisibleDirtyFlags != 0L) {
                ObservableBoolean timeVisibleObservable = viewModel != null ? viewModel.getTimeVisible() : null;
                updateRegistration(1, timeVisibleObservable);
                timeVisible = timeVisibleObservable != null ? timeVisibleObservable.get() : false;
                if (timeVisibleDirtyFlags != 0L) {
                    dirtyFlags |= timeVisible ? 64L : 32L;
                }
                // Picks one of two status string resources by the flag.
                statusText = this.statusTextView.getResources().getString(timeVisible ? 2131953945 : 2131953947);
            } else {
                statusText = null;
                timeVisible = false;
            }
        } else {
            statusText = null;
            guid = null;
            headerTitle = null;
            enabled = false;
            summaryText = null;
            timeVisible = false;
            extraData = null;
        }
        // Each block below uses the same mask its values were computed under, so a view never
        // receives a placeholder from a skipped branch.
        if ((dirtyFlags & 0x18L) != 0L) {
            BindingAdapters.setText(this.titleTextView, headerTitle);
            ImageBindingAdapter.setImage(this.iconImageView, extraData, null, null, null, false, null);
            BindingAdapters.setText(this.subtitleTextView, guid);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            CheckedBindingAdapter.setChecked(this.switchButton2, timeVisible);
            BindingAdapters.setText(this.statusTextView, statusText);
        }
        if ((dirtyFlags & 0x10L) != 0L) {
            // Neither listener ever changes, so both are attached only on a full bind (bit 16).
            CheckedBindingAdapter.setListeners(this.switchButton2, null, this.checkedChangeListener);
            this.clickArea.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            BindingAdapters.setText(this.summaryTextView, summaryText);
            // The superclass switch follows the date-visible flag, while switchButton2 follows
            // time-visible.
            this.switchButton.setCheckedImmediately(enabled);
        }
    }

    /**
     * Only stores the callback and marks bit 4; executeBindings does no view work for that bit
     * alone.
     */
    public void setCallback(DateItemListener dateItemListener) {
        this.switchViewModel = dateItemListener;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 8 re-reads every model-derived value and re-registers both observable slots against the
     * new model.
     */
    public void setViewModel(ArticleHeaderItem viewModel) {
        this.switchItemViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 16, which lies inside every mask in executeBindings, so
            // all views and both listeners are re-applied.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int clickId, View view) {
        DateItemListener callback = this.switchViewModel;
        ArticleHeaderItem viewModel = this.switchItemViewModel;
        // Only the callback is null-checked; the current model, possibly null, is passed on
        // unchanged.
        if (callback != null) {
            callback.onDateToggled(viewModel);
        }
    }
}
