/*
 * Binds a form screen to a ProfileViewModel. Eleven observable fields of the view model are read
 * and pushed into text views, edit fields, visibility helpers, an int adapter and an avatar
 * background. Three edit fields write typed text back into view-model fields through inverse
 * listeners. Every trigger only ORs a bit into dirtyFlags and requests a rebind; the triggers are
 * a new view model from setProfileState, a field notification reaching onFieldChange, and
 * invalidateAll. executeBindings then takes the bits, re-reads and re-registers only the fields
 * whose bits are set, and applies them. Clicks on the save button come back through clickItem.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import format.BindingAdapters;
import format.ColorBindingAdapter;
import adapters.ViewBackgroundAdapter;
import app.ui.listener.IndexedClickListener;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.dorvoza.readawrite.ui.profile.ProfileViewModel;
import com.dorvoza.readawrite.ui.view.button.RawButton;
import common.CommonBindingAdapters;
import app.binding.adapters.VisibilityBindingAdapter;

/**
 * Implements ClickHandler so that clickListener, built with this instance, can route save-button
 * clicks to clickItem.
 */
public class ProfileBinding extends ProfileEditBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = null;
    // views
    private final RelativeLayout rootLayout;
    private final TextView titleText;
    private final TextView subtitleText;
    private final LinearLayout infoLayout;
    private final ConstraintLayout contentLayout;
    private final ShapeableImageView avatarImage;
    private final TextView countText;
    private final TextView statusText;
    // listeners
    private final View.OnClickListener clickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener nameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited text back to profileState.name
            String nameGet = BindingAdapters.getText(nameInput);
            // profileState is read when the edit happens, not when the listener was created, so
            // edits always reach whichever view model is bound at that moment.
            ProfileViewModel viewState = profileState;
            if (viewState != null) {
                ObservableField<String> viewStateName = viewState.getUsernameInput();
                if (viewStateName != null) {
                    // If profileState or its username field is null, the edit is dropped. Setting
                    // the field notifies slot 2, which marks bit 0x4 and schedules writing the
                    // same field back into nameInput.
                    viewStateName.set(nameGet);
                }
            }
        }
    };
    private InverseBindingListener bioListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited text back to profileState.website
            String websiteGet = BindingAdapters.getText(bioInput);
            ProfileViewModel viewState = profileState;
            if (viewState != null) {
                // Text typed into bioInput is stored in getPasswordInput(). That same field is
                // registered in slot 8 and displayed back in bioInput through bit 0x100.
                ObservableField<String> viewStateWebsite = viewState.getPasswordInput();
                if (viewStateWebsite != null) {
                    viewStateWebsite.set(websiteGet);
                }
            }
        }
    };
    private InverseBindingListener codeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited text back to profileState.location
            String locationGet = BindingAdapters.getText(codeInput);
            ProfileViewModel viewState = profileState;
            if (viewState != null) {
                // Text typed into codeInput is stored in getConfirmPasswordInput(). That field is
                // registered in slot 4 and displayed back in codeInput through bit 0x10.
                ObservableField<String> viewStateLocation = viewState.getConfirmPasswordInput();
                if (viewStateLocation != null) {
                    viewStateLocation.set(locationGet);
                }
            }
        }
    };

    public ProfileBinding(DataBindingComponent bindingComponent, View root) {
        // Thirteen tagged views are collected, at indices 0 to 12 of the array passed to the
        // private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, INCLUDES, VIEW_IDS));
    }
    private ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 here is the number of observable slots, and it must match slots 0 to 10 used by
        // updateRegistration and onFieldChange. The five views passed up become fields of the
        // superclass.
        super(bindingComponent, root, 11
                , (TextInputEditText) bindings[10]
                , (TextInputEditText) bindings[4]
                , (ProgressBar) bindings[12]
                , (RawButton) bindings[11]
                , (EditText) bindings[2]
                );
        // Each mapped view's tag is cleared once the view has been picked up, so the layout tags
        // used to locate views do not stay on them.
        this.nameInput.setTag(null);
        this.bioInput.setTag(null);
        this.loadingBar.setTag(null);
        this.saveButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.infoLayout = (LinearLayout) bindings[5];
        this.infoLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[6];
        this.contentLayout.setTag(null);
        this.avatarImage = (ShapeableImageView) bindings[7];
        this.avatarImage.setTag(null);
        this.countText = (TextView) bindings[8];
        this.countText.setTag(null);
        this.statusText = (TextView) bindings[9];
        this.statusText.setTag(null);
        this.codeInput.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new IndexedClickListener(this, 1);
        // invalidateAll runs last so that clickListener is already assigned by the time the
        // full-rebind pass attaches it to saveButton.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Earlier bits are therefore dropped, but every mask in
                // executeBindings includes 0x1000, so every branch runs anyway.
                dirtyFlags = 0x1000L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 135 is handled, and it goes to setProfileState. A value of another type fails
        // the cast, and any other id returns false.
        if (135 == variableId) {
            setProfileState((ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProfileState(ProfileViewModel ProfileState) {
        this.profileState = ProfileState;
        synchronized(this) {
            // Every read mask includes 0x800, so a new view model causes all eleven fields to be
            // re-read and re-registered. The watcher and click-listener setup is tied only to
            // 0x1000, so it is not repeated.
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, from 0 to 10. An unknown
        // slot returns false, and no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onAvatarChanged((ObservableInt) object, fieldId);
            case 1 :
                return onVisibleChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return setNameChanged((ObservableField<String>) object, fieldId);
            case 3 :
                return onEmailChanged((ObservableField<String>) object, fieldId);
            case 4 :
                return onLocationChanged((ObservableField<String>) object, fieldId);
            case 5 :
                return onSubtitleChanged((ObservableField<String>) object, fieldId);
            case 6 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 7 :
                return onCountChanged((ObservableInt) object, fieldId);
            case 8 :
                return onWebsiteChanged((ObservableField<String>) object, fieldId);
            case 9 :
                return onEnabledChanged((ObservableBoolean) object, fieldId);
            case 10 :
                return onDescriptionChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is what ObservableInt and ObservableField report when their whole value is set. It
     * marks bit 0x1, and returning true lets the base class request the rebind. Any other fieldId
     * is ignored.
     */
    private boolean onAvatarChanged(ObservableInt AvatarChanged, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern for the loading flag in slot 1, marking bit 0x2.
     */
    private boolean onVisibleChanged(ObservableBoolean VisibleChanged, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2, the username input, marks bit 0x4.
     */
    private boolean setNameChanged(ObservableField<String> NameChanged, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3 holds getConfirmPasswordError and marks bit 0x8.
     */
    private boolean onEmailChanged(ObservableField<String> EmailChanged, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 4 holds getConfirmPasswordInput and marks bit 0x10.
     */
    private boolean onLocationChanged(ObservableField<String> LocationChanged, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 5 holds getPasswordError and marks bit 0x20.
     */
    private boolean onSubtitleChanged(ObservableField<String> SubtitleChanged, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 6 holds getUsernameError and marks bit 0x40.
     */
    private boolean onTitleChanged(ObservableField<String> TitleChanged, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 7 holds getWidthField and marks bit 0x80.
     */
    private boolean onCountChanged(ObservableInt CountChanged, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 8 holds getPasswordInput and marks bit 0x100.
     */
    private boolean onWebsiteChanged(ObservableField<String> WebsiteChanged, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 9 holds getSaveEnabled and marks bit 0x200.
     */
    private boolean onEnabledChanged(ObservableBoolean EnabledChanged, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 10 holds getDescriptionField and marks bit 0x400.
     */
    private boolean onDescriptionChanged(ObservableField<String> DescriptionChanged, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared as one step under the lock. A notification that arrives
        // mid-pass therefore sets a new bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProfileViewModel ProfileState = profileState;
        // These defaults, 0, false or null, are what reach the views when profileState or one of
        // its fields is null.
        int AvatarObservableIntGet = 0;
        boolean VisibleObservableBooleanGet = false;
        String NameObservableFieldGet = null;
        String EmailObservableFieldGet = null;
        String LocationObservableFieldGet = null;
        String SubtitleObservableFieldGet = null;
        String TitleObservableFieldGet = null;
        int CountObservableIntGet = 0;
        String WebsiteObservableFieldGet = null;
        boolean EnabledObservableBooleanGet = false;
        String DescriptionObservableFieldGet = null;

        // 0x1fff covers all 13 flag bits. Each inner mask is one field bit plus 0x1800, the
        // view-model bit and the full-rebind bit.
        if ((dirtyFlags & 0x1fffL) != 0) {
            // Example: setProfileState leaves the flags at 0x800, and 0x800 & 0x1801 is non-zero,
            // so the colour is read. A colour notification alone gives 0x1, which also passes this
            // mask but no other field mask.
            if ((dirtyFlags & 0x1801L) != 0) {
                ObservableInt AvatarObservableInt = null;
                if (ProfileState != null) {
                    // read profileState.avatarColor
                    AvatarObservableInt = ProfileState.getColorField();
                }
                // Points slot 0 at the current observable, or clears it when that is null. After a
                // view model is swapped, the old view model's field therefore stops marking bits
                // here.
                updateRegistration(0, AvatarObservableInt);
                if (AvatarObservableInt != null) {
                    AvatarObservableIntGet = AvatarObservableInt.get();
                }
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                ObservableBoolean VisibleObservableBoolean = null;
                if (ProfileState != null) {
                    // read profileState.visible
                    VisibleObservableBoolean = ProfileState.isLoading();
                }
                updateRegistration(1, VisibleObservableBoolean);
                if (VisibleObservableBoolean != null) {
                    VisibleObservableBooleanGet = VisibleObservableBoolean.get();
                }
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                ObservableField<String> NameObservableField = null;
                if (ProfileState != null) {
                    // read profileState.name
                    NameObservableField = ProfileState.getUsernameInput();
                }
                updateRegistration(2, NameObservableField);
                if (NameObservableField != null) {
                    NameObservableFieldGet = NameObservableField.get();
                }
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                ObservableField<String> EmailObservableField = null;
                if (ProfileState != null) {
                    // read profileState.email
                    EmailObservableField = ProfileState.getConfirmPasswordError();
                }
                updateRegistration(3, EmailObservableField);
                if (EmailObservableField != null) {
                    EmailObservableFieldGet = EmailObservableField.get();
                }
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                ObservableField<String> LocationObservableField = null;
                if (ProfileState != null) {
                    // read profileState.location
                    LocationObservableField = ProfileState.getConfirmPasswordInput();
                }
                updateRegistration(4, LocationObservableField);
                if (LocationObservableField != null) {
                    LocationObservableFieldGet = LocationObservableField.get();
                }
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                ObservableField<String> SubtitleObservableField = null;
                if (ProfileState != null) {
                    // read profileState.subtitle
                    SubtitleObservableField = ProfileState.getPasswordError();
                }
                updateRegistration(5, SubtitleObservableField);
                if (SubtitleObservableField != null) {
                    SubtitleObservableFieldGet = SubtitleObservableField.get();
                }
            }
            if ((dirtyFlags & 0x1840L) != 0) {
                ObservableField<String> TitleObservableField = null;
                if (ProfileState != null) {
                    // read profileState.title
                    TitleObservableField = ProfileState.getUsernameError();
                }
                updateRegistration(6, TitleObservableField);
                if (TitleObservableField != null) {
                    TitleObservableFieldGet = TitleObservableField.get();
                }
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                ObservableInt CountObservableInt = null;
                if (ProfileState != null) {
                    // read profileState.count
                    CountObservableInt = ProfileState.getWidthField();
                }
                updateRegistration(7, CountObservableInt);
                if (CountObservableInt != null) {
                    CountObservableIntGet = CountObservableInt.get();
                }
            }
            if ((dirtyFlags & 0x1900L) != 0) {
                ObservableField<String> WebsiteObservableField = null;
                if (ProfileState != null) {
                    // read profileState.website
                    WebsiteObservableField = ProfileState.getPasswordInput();
                }
                updateRegistration(8, WebsiteObservableField);
                if (WebsiteObservableField != null) {
                    WebsiteObservableFieldGet = WebsiteObservableField.get();
                }
            }
            if ((dirtyFlags & 0x1a00L) != 0) {
                ObservableBoolean EnabledObservableBoolean = null;
                if (ProfileState != null) {
                    // read profileState.enabled
                    EnabledObservableBoolean = ProfileState.getSaveEnabled();
                }
                updateRegistration(9, EnabledObservableBoolean);
                if (EnabledObservableBoolean != null) {
                    EnabledObservableBooleanGet = EnabledObservableBoolean.get();
                }
            }
            if ((dirtyFlags & 0x1c00L) != 0) {
                ObservableField<String> DescriptionObservableField = null;
                if (ProfileState != null) {
                    // read profileState.description
                    DescriptionObservableField = ProfileState.getDescriptionField();
                }
                updateRegistration(10, DescriptionObservableField);
                if (DescriptionObservableField != null) {
                    DescriptionObservableFieldGet = DescriptionObservableField.get();
                }
            }
        }
        // Each write uses the same mask as its read. A value is only applied in a pass that
        // actually read it; otherwise the default would overwrite the view.
        if ((dirtyFlags & 0x1804L) != 0) {
            BindingAdapters.setText(this.nameInput, NameObservableFieldGet);
        }
        // Runs only on a full rebind, so the text watchers and click listener are installed once
        // per invalidateAll, not on every field change.
        if ((dirtyFlags & 0x1000L) != 0) {
            BindingAdapters.setTextWatcher(this.nameInput, null, null, null, nameListener);
            BindingAdapters.setTextWatcher(this.bioInput, null, null, null, bioListener);
            this.saveButton.setOnClickListener(clickListener);
            BindingAdapters.setTextWatcher(this.codeInput, null, null, null, codeListener);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            BindingAdapters.setText(this.bioInput, WebsiteObservableFieldGet);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            // The boolean from isLoading() decides, through setVisibleIfTrue, how loadingBar is
            // shown. It is false when there is no view model.
            ViewBindingAdapters.setVisibleIfTrue(this.loadingBar, VisibleObservableBooleanGet);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            // titleText shows the value of getConfirmPasswordError().
            BindingAdapters.setText(this.titleText, EmailObservableFieldGet);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            BindingAdapters.setText(this.subtitleText, SubtitleObservableFieldGet);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            // The boolean from getSaveEnabled() is passed to setVisibleIfTrue for infoLayout.
            ViewBindingAdapters.setVisibleIfTrue(this.infoLayout, EnabledObservableBooleanGet);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            // The int from getWidthField() is handed to bindInt on contentLayout. It is 0 when
            // there is no view model.
            CommonBindingAdapters.bindInt(this.contentLayout, CountObservableIntGet);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            // The colour int is turned into a drawable and set as avatarImage's background. With
            // no view model, colour 0 is used.
            ViewBackgroundAdapter.setBackground(this.avatarImage, ColorBindingAdapter.colorToDrawable(AvatarObservableIntGet));
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            // countText shows the value of getDescriptionField().
            BindingAdapters.setText(this.countText, DescriptionObservableFieldGet);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            // statusText shows the value of getUsernameError().
            BindingAdapters.setText(this.statusText, TitleObservableFieldGet);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            BindingAdapters.setText(this.codeInput, LocationObservableFieldGet);
        }
    }
    // callback impls
    @Override
    public final void clickItem(int index, View view) {
        // The index is not used. Copying profileState into a local before the null check means the
        // same instance is both checked and called. With no view model bound, the click does
        // nothing.
        ProfileViewModel profileState = this.profileState;
        if (profileState != null) {
            profileState.onClickConfirm();
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profileState.avatarColor
        flag 1 (0x2L): profileState.visible
        flag 2 (0x4L): profileState.name
        flag 3 (0x8L): profileState.email
        flag 4 (0x10L): profileState.location
        flag 5 (0x20L): profileState.subtitle
        flag 6 (0x40L): profileState.title
        flag 7 (0x80L): profileState.count
        flag 8 (0x100L): profileState.website
        flag 9 (0x200L): profileState.enabled
        flag 10 (0x400L): profileState.description
        flag 11 (0x800L): profileState
        flag 12 (0x1000L): full rebind
    flag mapping end*/
}
