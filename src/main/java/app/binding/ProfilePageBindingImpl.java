/*
 * Binds a profile and settings page layout to a NewProfileViewModel and a ListItemHost. Setting
 * either variable sets bit 0x800 in mDirtyFlags and requests a rebind, and observed LiveData
 * changes come in through onFieldChange, which sets one bit per local field. executeBindings then
 * takes and clears the flags, re-reads only the LiveData whose bits are set, re-registers them,
 * and pushes the values into views and the two included bindings. Clicks run the other way: 20
 * IndexedClickListener objects and one IndexedLongClickListener are built in the constructor and
 * attached during the full pass, and they call back into clickItem and onIndexedLongClick, which
 * forward to the profile view model when one is set.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.imageview.ShapeableImageView;
import com.kyleduo.switchbutton.SwitchButton;
import com.dorvoza.readawrite.ui.view.ScalableFrameLayout;
import com.dorvoza.readawrite.ui.view.button.RawButton;
import com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter;
import app.binding.adapters.ListItemHost;
import app.binding.adapters.ViewBindingAdapter;
import app.ui.listener.IndexedLongClickListener;
import profile.NewProfileViewModel;
import profile.SettingType;
import format.BindingAdapters;

/**
 * Implements both listener interfaces so that every click listener created in the constructor can
 * use this binding as its handler, with the integer index telling the cases apart.
 */
public class ProfilePageBindingImpl extends SettingsBinding2 implements IndexedClickListener.ClickHandler, IndexedLongClickListener.LongClickListener {

    /**
     * Describes the two layouts included in this page: the container in slot 2 gets an include
     * whose binding is stored at index 34, and the container in slot 3 gets one stored at index
     * 35. The constructor casts those two slots to AvatarImageBinding and ImageTextBinding7, and
     * 54 is the same array size that mapBindings is given.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 36 to 53, for views that are found by id rather than by a binding
     * tag; the constructor casts several of them, such as slot 38 as an ImageView and slot 37 as a
     * RelativeLayout, into fields of the superclass.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(54);
        sIncludes.setIncludes(2, new String[]{"new_profile_image_with_frame"}, new int[]{34}, new int[]{2131558963});
        sIncludes.setIncludes(3, new String[]{"textview_append_imageview_layout"}, new int[]{35}, new int[]{2131559517});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363739, 36);
        sViewsWithIds.put(2131363143, 37);
        sViewsWithIds.put(2131361961, 38);
        sViewsWithIds.put(2131364708, 39);
        sViewsWithIds.put(2131364706, 40);
        sViewsWithIds.put(2131364707, 41);
        sViewsWithIds.put(2131364709, 42);
        sViewsWithIds.put(2131364712, 43);
        sViewsWithIds.put(2131363547, 44);
        sViewsWithIds.put(2131364608, 45);
        sViewsWithIds.put(2131364609, 46);
        sViewsWithIds.put(2131363621, 47);
        sViewsWithIds.put(2131363405, 48);
        sViewsWithIds.put(2131364096, 49);
        sViewsWithIds.put(2131363204, 50);
        sViewsWithIds.put(2131362407, 51);
        sViewsWithIds.put(2131363322, 52);
        sViewsWithIds.put(2131362798, 53);
    }

    // views
    private final LinearLayout rootLayout;

    /**
     * These private views are read from fixed slots of the bindings array in the private
     * constructor (avatarImage2 from 12, avatarFrame from 20, nameText from 25, and so on) and are
     * not exposed through the superclass.
     */
    @Nullable
    private final ImageView avatarImage2;

    @Nullable
    private final FrameLayout avatarFrame;

    @Nullable
    private final TextView nameText;

    @Nullable
    private final TextView emailText;

    @Nullable
    private final TextView phoneText;

    @Nullable
    private final RelativeLayout headerLayout;

    @Nullable
    private final FrameLayout profileFrame;

    @Nullable
    private final FrameLayout badgeFrame;

    @Nullable
    private final ConstraintLayout infoLayout;

    /**
     * Each click listener is built in the constructor with the index in its name and this binding
     * as its handler, and is attached once in the 0x1000 pass of executeBindings; clickItem
     * switches on that index.
     */
    @Nullable
    private final View.OnClickListener mCallback14;

    @Nullable
    private final View.OnClickListener mCallback10;

    @Nullable
    private final View.OnClickListener mCallback15;

    @Nullable
    private final View.OnClickListener mCallback11;

    @Nullable
    private final View.OnClickListener mCallback20;

    @Nullable
    private final View.OnClickListener mCallback8;

    @Nullable
    private final View.OnClickListener mCallback21;

    @Nullable
    private final View.OnClickListener mCallback9;

    @Nullable
    private final View.OnClickListener mCallback6;

    @Nullable
    private final View.OnClickListener mCallback18;

    /**
     * The only long-click listener, index 2, is attached to valueFour next to mCallback3, so that
     * view both opens the edit page on a tap and goes through onIndexedLongClick on a long press.
     */
    @Nullable
    private final View.OnLongClickListener mLongCallback2;

    @Nullable
    private final View.OnClickListener mCallback19;

    @Nullable
    private final View.OnClickListener mCallback7;

    @Nullable
    private final View.OnClickListener mCallback3;

    @Nullable
    private final View.OnClickListener mCallback16;

    @Nullable
    private final View.OnClickListener mCallback4;

    @Nullable
    private final View.OnClickListener mCallback12;

    @Nullable
    private final View.OnClickListener mCallback17;

    @Nullable
    private final View.OnClickListener mCallback5;

    @Nullable
    private final View.OnClickListener mCallback13;

    @Nullable
    private final View.OnClickListener mCallback1;

    // values
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills a 54-slot array using sIncludes and sViewsWithIds;
     * the private constructor then casts the slots into typed fields.
     */
    public ProfilePageBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }

    /**
     * Local field 3 holds the included AvatarImageBinding. Only fieldId 0, a change of the whole
     * object, sets bit 0x8 and returns true; any other fieldId returns false, so no rebind is
     * requested.
     */
    private boolean onProfileImageChanged(final AvatarImageBinding avatarViewModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 6 holds the included ImageTextBinding7, and a whole-object change sets bit 0x40.
     */
    private boolean onAppendTextChanged(final ImageTextBinding7 imageTextBinding, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 4 is registered in executeBindings with getUsernameLive. Bit 0x10 makes the
     * 0x1810 block re-read that LiveData and then set only nameText; for example, a flag value of
     * 0x10 leaves every other view untouched.
     */
    private boolean onNameChanged(final LiveData<String> liveData, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1 belongs to local field 0, the title (display name) live data.
     */
    private boolean onHeaderTitleChanged(final LiveData<String> liveData, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 5 is registered with getVipLive, so bit 0x20 re-reads the VIP value and updates
     * toggleSwitch, emailText and phoneText.
     */
    private boolean onLoadingChanged(final LiveData<Boolean> liveData, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 1 is registered with getProgressLive, and bit 0x2 updates only infoLayout's
     * visibility.
     */
    private boolean onEditModeChanged(final LiveData<Boolean> liveData, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 belongs to local field 2, the logged-in live data.
     */
    private boolean onVisibleChanged(final LiveData<Boolean> liveData, final int fieldId) {
        // Bit 0x4 re-reads isLoggedInLiveData and changes only groupOne's enabled state.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 belongs to local field 7, the coin balance live data.
     */
    private boolean onSubtitleChanged(final LiveData<String> liveData, final int fieldId) {
        // Bit 0x80 re-reads getCoinBalanceLive and sets only valueTwo's text.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 8 is registered with getLanguageLive, and bit 0x100 updates only avatarImage2's
     * visibility.
     */
    private boolean onEnabledChanged(final LiveData<Boolean> liveData, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x200 belongs to local field 9, the username live data.
     */
    private boolean onFooterChanged(final LiveData<String> liveData, final int fieldId) {
        // Bit 0x200 re-reads the second getUsernameLive registration and sets only valueFour's
        // text.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Routes a change by the local field index it was registered under (the first argument of
     * updateLiveDataRegistration) to the handler that owns that field's dirty bit. A true result
     * makes the base class schedule a rebind, and unknown indexes return false.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onHeaderTitleChanged((LiveData<String>) object, fieldId);
            case 1 :
                return onEditModeChanged((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onVisibleChanged((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onProfileImageChanged((AvatarImageBinding) object, fieldId);
            case 4 :
                return onNameChanged((LiveData<String>) object, fieldId);
            case 5 :
                return onLoadingChanged((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onAppendTextChanged((ImageTextBinding7) object, fieldId);
            case 7 :
                return onSubtitleChanged((LiveData<String>) object, fieldId);
            case 8 :
                return onEnabledChanged((LiveData<Boolean>) object, fieldId);
            case 9 :
                return onFooterChanged((LiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Passes the owner on to both included bindings so that their own LiveData observers follow
     * the same lifecycle as this page.
     */
    @Override
    public void setLifecycleOwner(final LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        profileImageBinding.setLifecycleOwner(owner);
        headerView.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (132 == variableId) {
            setSettingsViewModel((ListItemHost) variable);
        } else if (135 == variableId) {
            setProfileViewModel((NewProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSettingsViewModel(@Nullable final ListItemHost listItemHost) {
        this.settingsViewModel = listItemHost;
        synchronized (this) {
            this.mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }

    @Override
    public void setProfileViewModel(@Nullable final NewProfileViewModel profileViewModel) {
        this.profileViewModel = profileViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared together under the lock, so any change that comes in
        // during the pass sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        //region variables
        @Nullable
        final NewProfileViewModel profileViewModel = this.profileViewModel;
        // Every value starts as null or false and keeps that default when its view model is
        // missing. Each write block uses the same mask as its read block, so a default only
        // reaches views whose group is dirty. The outer guard mask 0x1bb7 is the union of all nine
        // read masks (0x1800 with 0x1, 0x2, 0x4, 0x10, 0x20, 0x80, 0x100 and 0x200).
        @Nullable
        LiveData<String> liveData0 = null;
        String inputText = null;
        @Nullable
        LiveData<Boolean> liveData1 = null;
        Boolean language = null;
        @Nullable
        LiveData<Boolean> liveData5 = null;
        Boolean progress = null;
        @Nullable
        ListItemHost delegate = this.settingsViewModel;
        Boolean avatarVisible = null;
        @Nullable
        com.dorvoza.readawrite.ui.FrameProfileViewModel frameProfileViewModel = null;
        @Nullable
        LiveData<String> liveData3 = null;
        String username = null;
        boolean vip = false;
        @Nullable
        RawButton.ButtonType buttonStyle = null;
        @Nullable
        LiveData<Boolean> liveData4 = null;
        Boolean vip2 = null;
        @Nullable
        String versionText = null;
        @Nullable
        String usernameText = null;
        @Nullable
        LiveData<String> liveData0_ = null;
        String headerText = null;
        @Nullable
        LiveData<String> liveData3_ = null;
        String usernameTextLive = null;
        boolean titleShown = false;
        boolean showingWelcome = false;
        //endregion

        if ((dirtyFlags & 0x1bb7L) != 0) {
            // liveData0_
            if ((dirtyFlags & 0x1801L) != 0) {
                // read profileViewModel.getTitleLiveData() -> liveData0_
                liveData0_ = (profileViewModel != null) ? profileViewModel.getTitleLiveData() : null;
                // Observes the title LiveData under local field 0; passing null drops the previous
                // observer, and re-registering the same LiveData on later passes keeps observing
                // it.
                updateLiveDataRegistration(0, liveData0_);

                // read profileViewModel.TitleLiveData -> usernameTextLive
                if (liveData0_ != null) {
                    // getValue is null until the LiveData holds a value, so headerView.setText can
                    // receive null.
                    usernameTextLive = liveData0_.getValue();
                }
            }
            // profileViewModel fields
            if ((dirtyFlags & 0x1800L) != 0) {
                // These plain getters are not observed. A change inside the view model shows up
                // here only after a setter (0x800) or invalidateAll (0x1000) marks this group.
                if (profileViewModel != null) {
                    buttonStyle = profileViewModel.getButtonStyle(); // read profileViewModel.getButtonStyle()
                    frameProfileViewModel = profileViewModel.getFrameProfileViewModel(); // read profileViewModel.getFrameProfileViewModel()
                    // headerText and versionText both come from getVersionText; one goes to
                    // labelTwo and the other to valueOne.
                    headerText = profileViewModel.getVersionText(); // read profileViewModel.getVersionText()
                    titleShown = profileViewModel.isTitleBarShown(); // read profileViewModel.isTitleBarShown()
                    showingWelcome = profileViewModel.isLoggedIn(); // read profileViewModel.isLoggedIn()
                    versionText = profileViewModel.getVersionText(); // read profileViewModel.getVersionText()
                }
            }
            // liveData1
            if ((dirtyFlags & 0x1802L) != 0) {
                // read profileViewModel.getProgressLive() -> liveData1
                liveData1 = (profileViewModel != null) ? profileViewModel.getProgressLive() : null;
                // liveData1 is assigned again in the language block later on, but the progress
                // value has already been copied into progress, so that reuse does not change what
                // infoLayout receives.
                updateLiveDataRegistration(1, liveData1);

                // read profileViewModel.Progress -> progress
                if (liveData1 != null) {
                    progress = liveData1.getValue();
                }
            }
            // liveData5
            if ((dirtyFlags & 0x1804L) != 0) {
                // read profileViewModel.isLoggedInLiveData() -> liveData5
                liveData5 = (profileViewModel != null) ? profileViewModel.isLoggedInLiveData() : null;
                // Registered as local field 2; the value is used only for groupOne's enabled
                // state.
                updateLiveDataRegistration(2, liveData5);

                // read profileViewModel.IsLoggedInLiveData -> avatarVisible
                if (liveData5 != null) {
                    avatarVisible = liveData5.getValue();
                }
            }
            // liveData3_
            if ((dirtyFlags & 0x1810L) != 0) {
                // read profileViewModel.getUsernameLive() -> liveData3_
                liveData3_ = (profileViewModel != null) ? profileViewModel.getUsernameLive() : null;
                // getUsernameLive is read here for local field 4 and again in the 0x1a00 block for
                // local field 9; the two registrations feed nameText and valueFour separately.
                updateLiveDataRegistration(4, liveData3_);

                // read profileViewModel.Username -> usernameText
                if (liveData3_ != null) {
                    usernameText = liveData3_.getValue();
                }
            }
            // liveData4
            if ((dirtyFlags & 0x1820L) != 0) {
                // read profileViewModel.getVipLive() -> liveData4
                liveData4 = (profileViewModel != null) ? profileViewModel.getVipLive() : null;
                updateLiveDataRegistration(5, liveData4);

                // read profileViewModel.Vip -> vip2
                if (liveData4 != null) {
                    // vip2 stays a nullable Boolean for the visibility adapters, while vip is its
                    // unboxed copy for the switch.
                    vip2 = liveData4.getValue();
                }

                // read safeUnbox(profileViewModel.Vip) -> vip
                vip = ViewDataBinding.safeUnbox(vip2);
            }
            // liveData0
            if ((dirtyFlags & 0x1880L) != 0) {
                // read profileViewModel.getCoinBalanceLive() -> liveData0
                liveData0 = (profileViewModel != null) ? profileViewModel.getCoinBalanceLive() : null;
                // Registered as local field 7; the coin balance string goes only to valueTwo.
                updateLiveDataRegistration(7, liveData0);

                // read profileViewModel.CoinBalance -> inputText
                if (liveData0 != null) {
                    inputText = liveData0.getValue();
                }
            }
            // liveData1
            if ((dirtyFlags & 0x1900L) != 0) {
                // read profileViewModel.getLanguageLive() -> liveData1
                liveData1 = (profileViewModel != null) ? profileViewModel.getLanguageLive() : null;
                // Registered as local field 8; the value read here goes only to avatarImage2's
                // visibility.
                updateLiveDataRegistration(8, liveData1);

                // read profileViewModel.Language -> language
                if (liveData1 != null) {
                    language = liveData1.getValue();
                }
            }
            // liveData3
            if ((dirtyFlags & 0x1a00L) != 0) {
                // read profileViewModel.getUsernameLive() -> liveData3
                liveData3 = (profileViewModel != null) ? profileViewModel.getUsernameLive() : null;
                // Registered as local field 9; this second username read goes only to valueFour.
                updateLiveDataRegistration(9, liveData3);

                // read profileViewModel.Username -> username
                if (liveData3 != null) {
                    username = liveData3.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            // Only a variable change or invalidateAll reaches this block. showingWelcome controls
            // both profileFrame and itemFour, and titleShown controls itemTwo.
            ButtonBindingAdapter.bindListener(this.actionButton, buttonStyle);
            this.profileImageBinding.setAuthor(frameProfileViewModel);
            ViewBindingAdapters.setVisibleIfTrue(this.profileFrame, showingWelcome);
            BindingAdapters.setText(this.labelTwo, headerText);
            ViewBindingAdapters.setVisibleIfTrue(this.itemTwo, titleShown);
            ViewBindingAdapters.setVisibleIfTrue(this.itemFour, showingWelcome);
            this.headerView.setImageModel(delegate);
            BindingAdapters.setText(this.valueOne, versionText);
        }
        // Bit 0x1000 is set only by invalidateAll and never by the setters, so listeners and
        // constant values are applied on a full pass only, which the constructor's invalidateAll
        // call starts.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.actionButton.setOnClickListener(this.mCallback7);
            this.headerRow.setOnClickListener(this.mCallback18);
            ViewBindingAdapters.setVisibleIfTrue(this.headerRow, true);
            this.mainRow.setOnClickListener(this.mCallback19);
            this.footerRow.setOnClickListener(this.mCallback11);
            ViewBindingAdapters.setGoneIfTrue(this.footerRow, false);
            this.switchRow.setOnClickListener(this.mCallback16);
            ViewBindingAdapters.setVisibleIfTrue(this.switchRow, true);
            // The aspect ratio of the included image binding is a constant and is pushed only in
            // the full pass.
            this.profileImageBinding.setRatio(1.26f);
            this.toggleRow.setOnClickListener(this.mCallback17);
            this.groupOne.setOnClickListener(this.mCallback20);
            ViewBindingAdapters.applyColorFilterImage(this.avatarImage2, true);
            ViewBindingAdapters.setGoneIfTrue(this.avatarFrame, false);
            ViewBindingAdapters.setVisibleIfTrue(this.badgeFrame, true);
            this.itemOne.setOnClickListener(this.mCallback9);
            this.itemTwo.setOnClickListener(this.mCallback10);
            this.itemThree.setOnClickListener(this.mCallback8);
            this.itemFour.setOnClickListener(this.mCallback4);
            this.itemFive.setOnClickListener(this.mCallback14);
            this.itemSix.setOnClickListener(this.mCallback13);
            this.itemSeven.setOnClickListener(this.mCallback12);
            this.itemEight.setOnClickListener(this.mCallback15);
            this.valueOne.setOnClickListener(this.mCallback21);

            this.groupSix.setOnClickListener(this.mCallback6);
            this.valueFour.setOnLongClickListener(this.mLongCallback2);
            this.valueFour.setOnClickListener(this.mCallback3);
            this.rowLast.setOnClickListener(this.mCallback1);
            this.constraintRoot.setOnClickListener(this.mCallback5);
            ViewBindingAdapters.setVisibleIfTrue(this.constraintRoot, true);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            // setCheckedImmediately sets the switch state without animation, so rebinding does not
            // replay a toggle animation.
            this.toggleSwitch.setCheckedImmediately(vip);
            // emailText and phoneText use opposite adapters on the same vip2, so for true the
            // first is shown and the second hidden.
            ViewBindingAdapters.setVisibleIfTrue(this.emailText, vip2);
            ViewBindingAdapters.setGoneIfTrue(this.phoneText, vip2);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            // avatarVisible comes from isLoggedInLiveData and may be null before that LiveData has
            // a value.
            ViewBindingAdapters.setEnabledIfSet(this.groupOne, avatarVisible);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.avatarImage2, language);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            BindingAdapters.setText(this.nameText, usernameText);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.infoLayout, progress);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            // This pushes the title into the included header binding; its own views update when
            // executeBindingsOn flushes it at the end of the pass.
            this.headerView.setText(usernameTextLive);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            BindingAdapters.setText(this.valueTwo, inputText);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            BindingAdapters.setText(this.valueFour, username);
        }
        // The included bindings are flushed after this binding has pushed setAuthor, setRatio,
        // setImageModel and setText, so they apply the new values in the same frame.
        ViewDataBinding.executeBindingsOn(this.profileImageBinding);
        ViewDataBinding.executeBindingsOn(this.headerView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.profileImageBinding.hasPendingBindings()) {
            return true;
        }
        if (this.headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1000L;
        }
        this.profileImageBinding.invalidateAll();
        this.headerView.invalidateAll();
        super.requestRebind();
    }

    @Override
    public final void clickItem(int index, View view) {
        switch (index) {

        // Index 1 comes from mCallback1 on rowLast; indexes 3 and 21 make the same call from
        // valueFour and valueOne.
        case 1 :
            // profileViewModel.onSettingTypeClicked(SettingType.EDIT_PROFILE_PAGE)
        {
            // profileViewModel != null
            final boolean guard2 = this.profileViewModel != null;

            // guard
            if (guard2) {
                this.profileViewModel.onSettingTypeClicked(SettingType.EDIT_PROFILE_PAGE);
            }
            break;
        }

        // Index 3 comes from mCallback3 on valueFour, whose text is the username from local field
        // 9.
        case 3 :
            // profileViewModel.onSettingTypeClicked(SettingType.EDIT_PROFILE_PAGE)
        {
            // profileViewModel != null
            final boolean guard2 = this.profileViewModel != null;

            // guard
            if (guard2) {
                this.profileViewModel.onSettingTypeClicked(SettingType.EDIT_PROFILE_PAGE);
            }
            break;
        }

        // Index 4 comes from mCallback4 on itemFour, which is visible only when isLoggedIn was
        // true during the last variable pass.
        case 4 :
            // profileViewModel.onUserIdClicked()
        {
            // profileViewModel != null
            final boolean guard2 = this.profileViewModel != null;

            // guard
            if (guard2) {
                this.profileViewModel.onUserIdClicked();
            }
            break;
        }

        // Index 5 comes from mCallback5 on constraintRoot, which the full pass makes visible.
        case 5 :
            // profileViewModel.onPlusClicked()
        {
            // profileViewModel != null
            final boolean guard2 = this.profileViewModel != null;

            // guard
            if (guard2) {
                this.profileViewModel.onPlusClicked();
            }
            break;
        }

        // Index 6, from groupSix, passes false, while index 18, from headerRow, calls the same
        // method with true.
        case 6 :
            // profileViewModel.onUpdateNowOptionClicked(false)
        {
            // profileViewModel != null
            final boolean guard2 = this.profileViewModel != null;

            // guard
            if (guard2) {
                this.profileViewModel.onUpdateNowOptionClicked(false);
            }
            break;
        }

        // Index 7 comes from mCallback7 on actionButton, whose style is bound from getButtonStyle.
        case 7 :
            // profileViewModel.onDeleteAccountClicked()
        {
            // profileViewModel != null
            final boolean guard2 = this.profileViewModel != null;

            // guard
            if (guard2) {
                this.profileViewModel.onDeleteAccountClicked();
            }
            break;
        }

        // Index 8 comes from mCallback8 on itemThree.
        case 8 :
            // profileViewModel.onSettingTypeClicked(SettingType.PURCHASED)
        {
            // profileViewModel != null
            final boolean guard2 = this.profileViewModel != null;

            // guard
            if (guard2) {
                this.profileViewModel.onSettingTypeClicked(SettingType.PURCHASED);
            }
            break;
        }

        // Index 9 comes from mCallback9 on itemOne.
        case 9 :
            // profileViewModel.onSettingTypeClicked(SettingType.ORDER_HISTORY)
        {
            // profileViewModel != null
            final boolean guard2 = this.profileViewModel != null;

            // guard
            if (guard2) {
                this.profileViewModel.onSettingTypeClicked(SettingType.ORDER_HISTORY);
            }
            break;
        }

        // Index 10 comes from itemTwo, which is visible only when isTitleBarShown is true.
        case 10 :
            // profileViewModel.onSettingTypeClicked(SettingType.PREORDER)
        {
            // profileViewModel != null
            final boolean guard2 = this.profileViewModel != null;

            // guard
            if (guard2) {
                this.profileViewModel.onSettingTypeClicked(SettingType.PREORDER);
            }
            break;
        }

        // Index 11 comes from mCallback11 on footerRow.
        case 11 :
            // profileViewModel.onSettingTypeClicked(SettingType.DISPLAY_SETTING)
        {
            // profileViewModel != null
            final boolean guard2 = this.profileViewModel != null;

            // guard
            if (guard2) {
                this.profileViewModel.onSettingTypeClicked(SettingType.DISPLAY_SETTING);
            }
            break;
        }

        // Indexes 12 to 15 come, in that order, from itemSeven, itemSix, itemFive and itemEight,
        // and each opens a different settings type.
        case 12 :
            // profileViewModel.onSettingTypeClicked(SettingType.PERFORMANCE_SETTING)
        {
            // profileViewModel != null
            final boolean guard2 = this.profileViewModel != null;

            // guard
            if (guard2) {
                this.profileViewModel.onSettingTypeClicked(SettingType.PERFORMANCE_SETTING);
            }
            break;
        }

        case 13 :
            // profileViewModel.onSettingTypeClicked(SettingType.OFFLINE_SETTING)
        {
            // profileViewModel != null
            final boolean guard2 = this.profileViewModel != null;

            // guard
            if (guard2) {
                this.profileViewModel.onSettingTypeClicked(SettingType.OFFLINE_SETTING);
            }
            break;
        }

        case 14 :
            // profileViewModel.onSettingTypeClicked(SettingType.NOTIFICATION_SETTING)
        {
            // profileViewModel != null
            final boolean guard2 = this.profileViewModel != null;

            // guard
            if (guard2) {
                this.profileViewModel.onSettingTypeClicked(SettingType.NOTIFICATION_SETTING);
            }
            break;
        }

        case 15 :
            // profileViewModel.onSettingTypeClicked(SettingType.PRIVACY_SETTING)
        {
            // profileViewModel != null
            final boolean guard2 = this.profileViewModel != null;

            // guard
            if (guard2) {
                this.profileViewModel.onSettingTypeClicked(SettingType.PRIVACY_SETTING);
            }
            break;
        }

        // Index 16 comes from mCallback16 on switchRow.
        case 16 :
            // profileViewModel.onLanguageClicked()
        {
            // profileViewModel != null
            final boolean guard2 = this.profileViewModel != null;

            // guard
            if (guard2) {
                this.profileViewModel.onLanguageClicked();
            }
            break;
        }

        // Index 17 comes from mCallback17 on toggleRow.
        case 17 :
            // profileViewModel.onPinCodeClicked()
        {
            // profileViewModel != null
            final boolean guard2 = this.profileViewModel != null;

            // guard
            if (guard2) {
                this.profileViewModel.onPinCodeClicked();
            }
            break;
        }

        // Index 18 comes from mCallback18 on headerRow.
        case 18 :
            // profileViewModel.onUpdateNowOptionClicked(true)
        {
            // profileViewModel != null
            final boolean guard2 = this.profileViewModel != null;

            // guard
            if (guard2) {
                this.profileViewModel.onUpdateNowOptionClicked(true);
            }
            break;
        }

        // Index 19 comes from mCallback19 on mainRow.
        case 19 :
            // profileViewModel.onSettingTypeClicked(SettingType.CONTACT_US)
        {
            // profileViewModel != null
            final boolean guard2 = this.profileViewModel != null;

            // guard
            if (guard2) {
                this.profileViewModel.onSettingTypeClicked(SettingType.CONTACT_US);
            }
            break;
        }

        // Index 20 comes from groupOne, whose enabled state follows isLoggedInLiveData.
        case 20 :
            // profileViewModel.onLogoutClicked()
        {
            // profileViewModel != null
            final boolean guard2 = this.profileViewModel != null;

            // guard
            if (guard2) {
                this.profileViewModel.onLogoutClicked();
            }
            break;
        }

        // Index 21 comes from valueOne, which shows the getVersionText value.
        case 21 :
            // profileViewModel.onSettingTypeClicked(SettingType.EDIT_PROFILE_PAGE)
        {
            // profileViewModel != null
            final boolean guard2 = this.profileViewModel != null;

            // guard
            if (guard2) {
                this.profileViewModel.onSettingTypeClicked(SettingType.EDIT_PROFILE_PAGE);
            }
            break;
        }

        }
    }

    /**
     * The index is ignored because mLongCallback2 is the only long-click listener. Returning false
     * when no view model is set leaves the long press unconsumed.
     */
    @Override
    public final boolean onIndexedLongClick(final int index, final View view) {
        // profileViewModel.copyUsernameIfLoggedIn()
        // guard
        return (this.profileViewModel != null) && this.profileViewModel.copyUsernameIfLoggedIn();
    }

    /**
     * Runs after mapBindings. The superclass receives the typed views and included bindings, and
     * this constructor then clears tags, links the included bindings, builds the listeners and
     * starts the first full pass.
     */
    private ProfilePageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 10 local fields matches the indexes 0 to 9 that onFieldChange handles;
        // slots 34 and 35 are the included bindings that sIncludes declared.
        super(bindingComponent, root, 10, (RawButton) bindings[14], (ImageView) bindings[38],
                (RelativeLayout) bindings[30], (LinearLayout) bindings[51],
                (RelativeLayout) bindings[31], (RelativeLayout) bindings[18],
                (LinearLayout) bindings[53], (ScalableFrameLayout) bindings[2],
                (RelativeLayout) bindings[37], (ImageView) bindings[50],
                (RelativeLayout) bindings[24], (AvatarImageBinding) bindings[34],
                (SwitchButton) bindings[29], (RelativeLayout) bindings[26],
                (TextView) bindings[52], (LinearLayout) bindings[32],
                (LinearLayout) bindings[48], (TextView) bindings[11],
                (RelativeLayout) bindings[16], (RelativeLayout) bindings[17],
                (RelativeLayout) bindings[15], (RelativeLayout) bindings[6],
                (ImageTextBinding7) bindings[35], (ImageView) bindings[44],
                (RelativeLayout) bindings[22], (RelativeLayout) bindings[21],
                (LinearLayout) bindings[47], (RelativeLayout) bindings[19],
                (RelativeLayout) bindings[23], (LinearLayout) bindings[36],
                (LinearLayout) bindings[49], (TextView) bindings[33],
                (TextView) bindings[13], (LinearLayout) bindings[10],
                (TextView) bindings[45], (RawButton) bindings[46],
                (TextView) bindings[4], (RelativeLayout) bindings[1],
                (ConstraintLayout) bindings[8], (TextView) bindings[40],
                (Barrier) bindings[41], (ShapeableImageView) bindings[39],
                (TextView) bindings[42], (TextView) bindings[43]);
        // Clears the tags that mapBindings used to find these views, so the views no longer carry
        // binding markers after they have been mapped.
        this.actionButton.setTag(null);
        this.headerRow.setTag(null);
        this.mainRow.setTag(null);
        this.footerRow.setTag(null);
        this.scalableContainer.setTag(null);
        this.switchRow.setTag(null);
        // Makes the included image binding a child of this one, so its rebinds and lifecycle are
        // tied to this page.
        setContainedBinding(this.profileImageBinding);
        this.toggleSwitch.setTag(null);
        this.toggleRow.setTag(null);
        this.groupOne.setTag(null);
        // The private view fields are read from their fixed slots here; these must be assigned
        // before invalidateAll, since the full pass writes to several of them.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage2 = (ImageView) bindings[12];
        this.avatarImage2.setTag(null);
        this.avatarFrame = (FrameLayout) bindings[20];
        this.avatarFrame.setTag(null);
        this.nameText = (TextView) bindings[25];
        this.nameText.setTag(null);
        this.emailText = (TextView) bindings[27];
        this.emailText.setTag(null);
        this.phoneText = (TextView) bindings[28];
        this.phoneText.setTag(null);
        this.headerLayout = (RelativeLayout) bindings[3];
        this.headerLayout.setTag(null);
        this.profileFrame = (FrameLayout) bindings[5];
        this.profileFrame.setTag(null);
        this.badgeFrame = (FrameLayout) bindings[7];
        this.badgeFrame.setTag(null);
        this.infoLayout = (ConstraintLayout) bindings[9];
        this.infoLayout.setTag(null);
        this.labelTwo.setTag(null);
        this.itemOne.setTag(null);
        this.itemTwo.setTag(null);
        this.itemThree.setTag(null);
        this.itemFour.setTag(null);
        // Links the included header binding in the same way as the image binding above.
        setContainedBinding(this.headerView);
        this.itemFive.setTag(null);
        this.itemSix.setTag(null);
        this.itemSeven.setTag(null);
        this.itemEight.setTag(null);
        this.valueOne.setTag(null);
        this.valueTwo.setTag(null);
        this.groupSix.setTag(null);
        this.valueFour.setTag(null);
        this.rowLast.setTag(null);
        this.constraintRoot.setTag(null);
        // Ties this binding to the root view so that it can be found again from that view.
        setRootTag(root);

        // The listeners must exist before invalidateAll, because the 0x1000 pass attaches them to
        // their views.
        this.mCallback14 = new IndexedClickListener(this, 14);
        this.mCallback10 = new IndexedClickListener(this, 10);
        this.mCallback15 = new IndexedClickListener(this, 15);
        this.mCallback11 = new IndexedClickListener(this, 11);
        this.mCallback20 = new IndexedClickListener(this, 20);
        this.mCallback8 = new IndexedClickListener(this, 8);
        this.mCallback21 = new IndexedClickListener(this, 21);
        this.mCallback9 = new IndexedClickListener(this, 9);
        this.mCallback6 = new IndexedClickListener(this, 6);
        this.mCallback18 = new IndexedClickListener(this, 18);
        this.mLongCallback2 = new IndexedLongClickListener(this, 2);
        this.mCallback19 = new IndexedClickListener(this, 19);
        this.mCallback7 = new IndexedClickListener(this, 7);
        this.mCallback3 = new IndexedClickListener(this, 3);
        this.mCallback16 = new IndexedClickListener(this, 16);
        this.mCallback4 = new IndexedClickListener(this, 4);
        this.mCallback12 = new IndexedClickListener(this, 12);
        this.mCallback17 = new IndexedClickListener(this, 17);
        this.mCallback5 = new IndexedClickListener(this, 5);
        this.mCallback13 = new IndexedClickListener(this, 13);
        this.mCallback1 = new IndexedClickListener(this, 1);
        // Replaces the initial all-bits flag value with 0x1000, invalidates both included bindings
        // and requests the first rebind.
        invalidateAll();
    }

}
