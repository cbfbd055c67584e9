/*
 * Binds a settings screen to a NewProfileViewModel. Seven views get click listeners that all
 * funnel into clickItem, where a fixed index picks the view-model call. The Boolean LiveData from
 * getVipLive sets the switch and the visibility of two texts, and getVersionText fills coinLabel.
 * Bit 1 marks a LiveData change, 2 a new model and 4 a full refresh. Setters and the LiveData
 * callback only set bits and request a rebind; executeBindings applies what the bits select.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.kyleduo.switchbutton.SwitchButton;

import app.binding.text.TextViewBindings;
import app.binding.adapters.ViewBindingAdapters;
import profile.NewProfileViewModel;
import profile.SettingType;

public class SettingsMainBinding extends SwitchSettingsBinding3 implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback7;
    private long dirtyFlags;
    private final ConstraintLayout rootLayout;
    private final TextView titleText;
    private final TextView subtitleText;

    static {
        // Slots 13 to 16 are filled by looking up these view ids instead of binding tags, and all
        // four are handed to the superclass constructor.
        sViewsWithIds.put(2131361932, 13);
        sViewsWithIds.put(2131364097, 14);
        sViewsWithIds.put(2131363322, 15);
        sViewsWithIds.put(2131362798, 16);
    }

    public SettingsMainBinding(DataBindingComponent bindingComponent, View view) {
        // 17 is the number of slots, 0 to 16, that mapBindings fills.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 17, sIncludes, sViewsWithIds));
    }

    private SettingsMainBinding(DataBindingComponent bindingComponent, View view, Object[] object) {
        // Slots are positional and many share a type, so this cast list must keep the superclass
        // parameter order or views land in the wrong fields.
        super(bindingComponent, view, 1, (RelativeLayout) object[13], (RelativeLayout) object[10], (RelativeLayout) object[11], (RelativeLayout) object[4], (LinearLayout) object[16], (ImageView) object[2], (SwitchButton) object[9], (RelativeLayout) object[6], (TextView) object[15], (RelativeLayout) object[1], (RelativeLayout) object[5], (LinearLayout) object[3], (ConstraintLayout) object[14], (TextView) object[12]);
        // Replaced by 4 when invalidateAll runs at the end of the constructor.
        this.dirtyFlags = -1L;
        this.notificationRow.setTag(null);
        this.themeRow.setTag(null);
        this.fontRow.setTag(null);
        this.avatarImage.setTag(null);
        this.switchButton.setTag(null);
        this.languageRow.setTag(null);
        this.logoutRow.setTag(null);
        this.rootLayout = (ConstraintLayout) object[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) object[7];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) object[8];
        this.subtitleText.setTag(null);
        this.deleteRow.setTag(null);
        this.footerLayout.setTag(null);
        this.coinLabel.setTag(null);
        setRootTag(view);
        // Field suffix and click index differ, and only the index counts. themeRow (6) leads to
        // CONTACT_US, fontRow (2) to DISPLAY_SETTING, languageRow (4) to the pin code and
        // coinLabel (7) to the user id. deleteRow (3) leads to PERFORMANCE_SETTING,
        // notificationRow (5) to the update option and logoutRow (1) to logout.
        this.mCallback1 = new IndexedClickListener(this, 6);
        this.mCallback2 = new IndexedClickListener(this, 2);
        this.mCallback3 = new IndexedClickListener(this, 4);
        this.mCallback4 = new IndexedClickListener(this, 7);
        this.mCallback5 = new IndexedClickListener(this, 3);
        this.mCallback6 = new IndexedClickListener(this, 5);
        this.mCallback7 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Called for the LiveData in slot 0; only property id 0 marks bit 1, and any other id returns
     * false.
     */
    private boolean onChangeLoadingState(LiveData<Boolean> vipLive, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Only slot 0, the LiveData, is ever registered, so other slots are ignored.
        if (i != 0) {
            return false;
        }
        return this.onChangeLoadingState((LiveData<Boolean>) obj, i2);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (135 == i) {
            this.setSettingsModel((NewProfileViewModel) obj);
            return true;
        }
        return false;
    }

    @Override
    public void setSettingsModel(NewProfileViewModel settingsModel) {
        this.settingsModel = settingsModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NewProfileViewModel settingsModel = this.settingsModel;
        Boolean vip = null;
        String version = null;
        // Mask 7 means any change, so the LiveData is re-read and re-registered every pass. The
        // version text is fetched only for bits 2 or 4 (mask 6), since a LiveData update cannot
        // change it. Example: the LiveData emits, so flags become 1; the switch and texts update
        // while coinLabel keeps its text.
        long dirtyFlags2 = dirtyFlags & 7;
        boolean visible = false;
        if (dirtyFlags2 != 0) {
            LiveData<Boolean> vipLive = null;
            if (settingsModel != null) {
                vipLive = settingsModel.getVipLive();
            }
            // Points slot 0 at the current model's LiveData. LiveData is observed through the
            // binding's lifecycle owner, so without an owner no updates arrive.
            this.updateLiveDataRegistration(0, vipLive);
            if (vipLive != null) {
                vip = vipLive.getValue();
            }
            // safeUnbox turns a null value, a missing model or a missing LiveData into false for
            // the switch, while the nullable Boolean itself goes to both visibility adapters.
            visible = ViewDataBinding.safeUnbox(vip);
            if ((dirtyFlags & 6) != 0 && settingsModel != null) {
                version = settingsModel.getVersionText();
            }
        }
        // Bit 4 is set only by invalidateAll, so listeners, fixed visibility and color filters are
        // applied once per full refresh.
        if ((dirtyFlags & 4) != 0) {
            notificationRow.setOnClickListener(mCallback6);
            ViewBindingAdapters.setVisibleIfTrue(notificationRow, true);
            themeRow.setOnClickListener(mCallback1);
            ViewBindingAdapters.setGoneIfTrue(fontRow, false);
            fontRow.setOnClickListener(mCallback2);
            ViewBindingAdapters.applyColorFilterImage(avatarImage, true);
            languageRow.setOnClickListener(mCallback3);
            ViewBindingAdapters.applyColorFilterRelative(logoutRow, true);
            logoutRow.setOnClickListener(mCallback7);
            deleteRow.setOnClickListener(mCallback5);
            coinLabel.setOnClickListener(mCallback4);
        }
        if (dirtyFlags2 != 0) {
            switchButton.setCheckedImmediately(visible);
            ViewBindingAdapters.setVisibleIfTrue(titleText, vip);
            ViewBindingAdapters.setGoneIfTrue(subtitleText, vip);
        }
        if ((dirtyFlags & 6) != 0) {
            TextViewBindings.setText(coinLabel, version);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 drops other bits, yet masks 7, 6 and 4 all include bit 4, so a full pass
            // still runs every step.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int i, View view) {
        switch (i) {
            case 1:
                NewProfileViewModel vm1 = this.settingsModel;
                if (vm1 != null) {
                    vm1.onLogoutClicked();
                }
                break;
            case 2:
                NewProfileViewModel vm2 = this.settingsModel;
                if (vm2 != null) {
                    vm2.onSettingTypeClicked(SettingType.DISPLAY_SETTING);
                }
                break;
            case 3:
                NewProfileViewModel vm3 = this.settingsModel;
                if (vm3 != null) {
                    vm3.onSettingTypeClicked(SettingType.PERFORMANCE_SETTING);
                }
                break;
            case 4:
                NewProfileViewModel vm4 = this.settingsModel;
                if (vm4 != null) {
                    vm4.onPinCodeClicked();
                }
                break;
            case 5:
                NewProfileViewModel vm5 = this.settingsModel;
                if (vm5 != null) {
                    vm5.onUpdateNowOptionClicked(true);
                }
                break;
            case 6:
                NewProfileViewModel vm6 = this.settingsModel;
                if (vm6 != null) {
                    vm6.onSettingTypeClicked(SettingType.CONTACT_US);
                }
                break;
            case 7:
                NewProfileViewModel vm7 = this.settingsModel;
                if (vm7 != null) {
                    vm7.onUserIdClicked();
                }
                break;
        }
    }
}
