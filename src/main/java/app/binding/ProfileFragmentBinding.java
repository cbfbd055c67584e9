/*
 * Binds a profile-editing form layout to an EditPublisherViewModel held in pageModel, and forwards
 * user edits and clicks back to that model. The constructor maps the inflated view tree into a
 * 36-slot array, stores the views, builds nine click listeners, then calls invalidateAll. When the
 * model or one of its LiveData values changes, a bit is set in dirtyFlags and a rebind is
 * requested. executeBindings then reads only the model values whose bits are set, re-registers
 * their LiveData, and writes them into views and into the included AvatarImageBinding. The four
 * EditTexts push typed text back into model LiveData through inverse listeners, and clickItem
 * sends each click source to one model action.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.editpublisher.EditPublisherViewModel;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.FrameProfileViewModel;
import com.dorvoza.readawrite.ui.view.FixRatioImageView;
import com.dorvoza.readawrite.ui.view.ScalableFrameLayout;
import com.dorvoza.readawrite.ui.view.button.RawButton;
import app.model3.ImageItem;
import imageloader.ImageLoadCallback;

public class ProfileFragmentBinding extends WebFormBinding implements IndexedClickListener.ClickHandler {

    // ============================================================
    // region SparceIntArray
    // ============================================================

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * VIEW_IDS maps five view ids that carry no binding expressions to slots 31 to 35 of the
     * bindings array, so mapBindings can still find those views and the private constructor can
     * pass them to the superclass.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    static {
        // Sized for 36 binding slots. The include registered on slot 7 (the ScalableFrameLayout)
        // inflates new_profile_image_with_frame into slot 30, and the private constructor casts
        // that slot to AvatarImageBinding and passes it up as toolbarView.
        INCLUDES = new ViewDataBinding.IncludedLayouts(36);
        INCLUDES.setIncludes(7, new String[]{"new_profile_image_with_frame"}, new int[]{30}, new int[]{ R.layout.new_profile_image_with_frame });

        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.frame_cover, 31);
        VIEW_IDS.put(R.id.textView_nickname, 32);
        VIEW_IDS.put(R.id.textView_avatar_title, 33);
        VIEW_IDS.put(R.id.textView_stickers, 34);
        VIEW_IDS.put(R.id.textView_introduce, 35);
    }

    // endregion

    // ============================================================
    // region Text Listeners And Dirty Flags
    // ============================================================

    private InverseBindingListener firstTextListener = new InverseBindingListener() {
        // Each of the four inverse listeners runs when the user edits its EditText and copies the
        // text into one model LiveData: titleEdit to getDisplayName, bodyEdit to
        // getFacebookAddress, tagEdit to getTwitterAddress and aliasEdit to getPageAddress.
        // pageModel is read at edit time, so a null model or a null LiveData drops the edit.
        @Override
        public void onChange() {
            String editText = TextViewBindingAdapter.getTextString(titleEdit);
            EditPublisherViewModel model = pageModel;
            if (model != null) {
                // getDisplayName is the same LiveData that executeBindings registers as local
                // field 4 and writes back into titleEdit, so these two form a two-way binding.
                MutableLiveData<String> val = model.getDisplayName();
                // setValue notifies the registered observer, which marks the field dirty, and the
                // next pass writes the same text back. TextViewBindingAdapter.setText leaves the
                // view unchanged when the text already matches, which keeps the round trip from
                // looping.
                if (val != null) val.setValue(editText);
            }
        }
    };

    private InverseBindingListener secondTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String editText = TextViewBindingAdapter.getTextString(bodyEdit);
            EditPublisherViewModel model = pageModel;
            if (model != null) {
                // Local field 0 in executeBindings observes this same LiveData and writes it into
                // bodyEdit.
                MutableLiveData<String> val = model.getFacebookAddress();

                if (val != null) val.setValue(editText);
            }
        }
    };

    private InverseBindingListener thirdTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String editText = TextViewBindingAdapter.getTextString(tagEdit);
            EditPublisherViewModel model = pageModel;
            if (model != null) {
                // Local field 12 in executeBindings observes this same LiveData and writes it into
                // tagEdit.
                MutableLiveData<String> val = model.getTwitterAddress();

                if (val != null) val.setValue(editText);
            }
        }
    };

    private InverseBindingListener fourthTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String editText = TextViewBindingAdapter.getTextString(aliasEdit);
            EditPublisherViewModel model = pageModel;
            if (model != null) {
                // Local field 10 in executeBindings observes this same LiveData and writes it into
                // aliasEdit.
                MutableLiveData<String> val = model.getPageAddress();

                if (val != null) val.setValue(editText);
            }
        }
    };

    /**
     * Bit map: 0x1 to 0x4000 are set by onFieldChange for local fields 0 to 14, where the bit is 1
     * << localFieldId. 0x8000 is set by setPageModel and 0x10000 by invalidateAll. Bits above
     * 0x10000 are written only to the local copy inside executeBindings. Access is guarded by
     * synchronized(this). The starting -1 is replaced with 0x10000 by invalidateAll at the end of
     * the constructor.
     */
    private long dirtyFlags  = -1;

    // endregion

    // ============================================================
    // region Fields
    // ============================================================

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final TextView titleView;

    @NonNull
    private final ImageView avatarView;

    @NonNull
    private final LinearLayout contentLayout;

    /**
     * firstPanel and secondPanel are driven by opposite values of getPageAddressEdit: firstPanel
     * follows the value and secondPanel follows its negation.
     */
    @NonNull
    private final ConstraintLayout firstPanel;

    @NonNull
    private final ConstraintLayout secondPanel;

    @NonNull
    private final TextView nameView;

    @NonNull
    private final TextView editView;

    @NonNull
    private final TextView countView;

    @NonNull
    private final TextView messageView;

    @NonNull
    private final LinearLayout actionLayout;

    /**
     * The checked state follows isPublicPage through local field 2, and a click calls
     * togglePublic. The checkbox itself does not write the value back.
     */
    @NonNull
    private final CheckBox agreeCheckBox;

    @NonNull
    private final TextView submitView;

    /**
     * Visibility follows isPublicPage through local field 1, which is a separate registration from
     * the checkbox's.
     */
    @NonNull
    private final FrameLayout frameContainer;

    @NonNull
    private final RelativeLayout leftLayout;

    /**
     * leftImage shows the model's getDefaultCover, which is re-read only on a model change or a
     * full invalidate. rightImage shows the observed getCover value.
     */
    @NonNull
    private final FixRatioImageView leftImage;

    @NonNull
    private final FixRatioImageView rightImage;
    @NonNull
    private final RelativeLayout rightLayout;

    @NonNull
    private final ScalableFrameLayout scalableFrame;

    @NonNull
    private final TextView footerView;

    // endregion

    // ============================================================
    // region Constructor
    // ============================================================

    public ProfileFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 36-slot array using view tags, INCLUDES and
        // VIEW_IDS. The private constructor then reads fixed indices from it, so the slot numbers
        // used there, in INCLUDES and in VIEW_IDS have to agree with the layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 36, INCLUDES, VIEW_IDS));
    }
    private ProfileFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 15 is the count of local observable fields. It matches cases 0 to 14 in
        // onFieldChange and the registration ids used in executeBindings. The remaining arguments
        // hand the superclass its view fields from fixed slots.
        super(bindingComponent, root, 15
                , (ConstraintLayout) bindings[20]
                , (RawButton) bindings[19]
                , (EditText) bindings[9]
                , (EditText) bindings[15]
                , (EditText) bindings[21]
                , (EditText) bindings[24]
                , (AvatarImageBinding) bindings[30]
                , (TextView) bindings[33]
                , (TextView) bindings[35]
                , (TextView) bindings[34]
                , (TextView) bindings[10]
                , (TextView) bindings[32]
                , (TextView) bindings[16]
                , (TextView) bindings[31]
                , (ConstraintLayout) bindings[23]
                , (WebView) bindings[12]);

        // mapBindings locates bound views by their tags. Clearing the tags once the views are
        // stored leaves each view's tag free.
        containerLayout.setTag(null);
        submitButton.setTag(null);
        titleEdit.setTag(null);
        bodyEdit.setTag(null);
        tagEdit.setTag(null);
        aliasEdit.setTag(null);

        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);

        titleView = (TextView) bindings[1];
        titleView.setTag(null);

        avatarView = (ImageView) bindings[11];
        avatarView.setTag(null);

        contentLayout = (LinearLayout) bindings[13];
        contentLayout.setTag(null);

        firstPanel = (ConstraintLayout) bindings[14];
        firstPanel.setTag(null);

        secondPanel = (ConstraintLayout) bindings[17];
        secondPanel.setTag(null);

        nameView = (TextView) bindings[18];
        nameView.setTag(null);

        editView = (TextView) bindings[2];
        editView.setTag(null);

        countView = (TextView) bindings[22];
        countView.setTag(null);

        messageView = (TextView) bindings[25];
        messageView.setTag(null);

        actionLayout = (LinearLayout) bindings[26];
        actionLayout.setTag(null);

        agreeCheckBox = (CheckBox) bindings[27];
        agreeCheckBox.setTag(null);

        submitView = (TextView) bindings[28];
        submitView.setTag(null);

        frameContainer = (FrameLayout) bindings[29];
        frameContainer.setTag(null);

        leftLayout = (RelativeLayout) bindings[3];
        leftLayout.setTag(null);

        leftImage = (FixRatioImageView) bindings[4];
        leftImage.setTag(null);

        rightImage = (FixRatioImageView) bindings[5];
        rightImage.setTag(null);

        rightLayout = (RelativeLayout) bindings[6];
        rightLayout.setTag(null);

        scalableFrame = (ScalableFrameLayout) bindings[7];
        scalableFrame.setTag(null);

        footerView = (TextView) bindings[8];
        footerView.setTag(null);

        // Links the included AvatarImageBinding to this binding as its child. setLifecycleOwner,
        // hasPendingBindings, invalidateAll and executeBindings below also forward to it
        // explicitly.
        setContainedBinding(toolbarView);

        hintLabel.setTag(null);
        statusLabel.setTag(null);
        bottomLayout.setTag(null);
        webView.setTag(null);

        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);

        // Each listener is built with this handler and a source id, and clickItem switches on that
        // id. The ids map to actions as follows: 6 saves, 1 cancels, 2 enables the page address, 3
        // goes home, 4 goes to the page, 5 shows a dialog, and 7, 8 and 9 toggle public.
        firstClickListener = new IndexedClickListener(this, 6);
        secondClickListener = new IndexedClickListener(this, 1);
        thirdClickListener = new IndexedClickListener(this, 9);
        fourthClickListener = new IndexedClickListener(this, 2);
        fifthClickListener = new IndexedClickListener(this, 3);
        sixthClickListener = new IndexedClickListener(this, 7);
        seventhClickListener = new IndexedClickListener(this, 5);
        eighthClickListener = new IndexedClickListener(this, 4);
        ninthClickListener = new IndexedClickListener(this, 8);

        // invalidateAll sets 0x10000, and every model mask in executeBindings includes that bit.
        // So the first pass runs the one-time setup block and reads every model value.
        invalidateAll();
    }

    // endregion

    // ============================================================
    // region ClickListeners
    // ============================================================

    @Nullable
    private final View.OnClickListener firstClickListener;

    /**
     * secondClickListener (id 1) is attached to titleView and leads to emitCancel.
     * firstClickListener (id 6) is on submitButton and leads to onClickSave.
     */
    @Nullable
    private final View.OnClickListener secondClickListener;

    /**
     * thirdClickListener (id 9) is attached to submitView and leads to togglePublic, the same
     * action as sixthClickListener and ninthClickListener.
     */
    @Nullable
    private final View.OnClickListener thirdClickListener;

    /**
     * fourthClickListener (id 2) is attached to editView and leads to enablePageAddress.
     */
    @Nullable
    private final View.OnClickListener fourthClickListener;

    /**
     * fifthClickListener (id 3) is attached to leftLayout and leads to emitNavigateHome.
     */
    @Nullable
    private final View.OnClickListener fifthClickListener;

    @Nullable
    private final View.OnClickListener sixthClickListener;

    /**
     * seventhClickListener (id 5) is attached to avatarView and leads to emitShowDialog.
     * eighthClickListener (id 4) is on rightLayout and leads to emitNavigateToPage.
     */
    @Nullable
    private final View.OnClickListener seventhClickListener;

    @Nullable
    private final View.OnClickListener eighthClickListener;

    @Nullable
    private final View.OnClickListener ninthClickListener;

    // endregion

    // ============================================================
    // region OnBindingChange
    // ============================================================

    private boolean onProfileImageChanged(AvatarImageBinding obj, int fieldId) {

        // Local field 3 is the included AvatarImageBinding. Only fieldId 0, the id for a change to
        // the whole object, sets bit 0x8; any other property id is reported as not handled.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }

        return false;
    }

    /**
     * Local field 4 is the getDisplayName LiveData. Its bit 0x10 reruns the block that reads it
     * and the setText on titleEdit.
     */
    private boolean onStatusTextChanged(MutableLiveData<String> obj, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }

        return false;
    }

    /**
     * Local field 13 is getPageAddressError. Bit 0x2000 refreshes hintLabel's text and its gone
     * state.
     */
    private boolean onHeaderTextChanged(LiveData<String> obj, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }

        return false;
    }

    /**
     * Local field 5 is getPageAddressEdit. Bit 0x20 recomputes isRegistered and the visibility of
     * both panels.
     */
    private boolean onEnabledFlagChanged(LiveData<Boolean> obj, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }

        return false;
    }

    /**
     * Local field 12 is getTwitterAddress. Bit 0x1000 rewrites tagEdit.
     */
    private boolean onSubtitleTextChanged(MutableLiveData<String> obj, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }

        return false;
    }

    /**
     * Local field 6 is getDisplayNameDuplicate. Bit 0x40 updates countView's visibility.
     */
    private boolean onVisibleFlagChanged(LiveData<Boolean> obj, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }

        return false;
    }

    /**
     * Local field 8 is getCover. Bit 0x100 reloads rightImage.
     */
    private boolean onPageChanged(LiveData<ImageItem> obj, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }

        return false;
    }

    /**
     * Local field 11 is getLogo. Bit 0x800 resets the included binding's title.
     */
    private boolean onFooterTextChanged(LiveData<String> obj, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }

        return false;
    }

    /**
     * Local field 9 is getIntro. Bit 0x200 reloads the webView content.
     */
    private boolean onNameTextChanged(LiveData<String> obj, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }

        return false;
    }

    /**
     * Local field 2 is isPublicPage as observed for the checkbox. Bit 0x4 updates its checked
     * state.
     */
    private boolean onFirstToggleChanged(LiveData<Boolean> obj, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }

        return false;
    }

    /**
     * Local field 1 is the other registration of isPublicPage. Bit 0x2 updates frameContainer's
     * visibility.
     */
    private boolean onSecondToggleChanged(LiveData<Boolean> obj, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }

        return false;
    }

    /**
     * Local field 0 is getFacebookAddress. Bit 0x1 rewrites bodyEdit.
     */
    private boolean onTitleTextChanged(MutableLiveData<String> obj, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }

    /**
     * Local field 7 is getDisplayNameError. Bit 0x80 refreshes statusLabel's text and gone state.
     */
    private boolean onHintTextChanged(LiveData<String> obj, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }

        return false;
    }

    /**
     * Local field 10 is getPageAddress. Bit 0x400 rewrites aliasEdit.
     */
    private boolean onCaptionTextChanged(MutableLiveData<String> obj, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }

        return false;
    }

    /**
     * Local field 14 is getPageAddressDuplicate. Bit 0x4000 updates messageView's visibility.
     */
    private boolean onActiveFlagChanged(LiveData<Boolean> obj, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }


        return false;
    }

    // Marks the matching dirty flag when an observed field changes
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object field, int fieldId) {

        // localFieldId is the id under which executeBindings registered the object. Returning true
        // makes the base class request a rebind; an unknown id returns false and triggers nothing.
        switch (localFieldId) {

            case 0:
                return onTitleTextChanged((MutableLiveData) field, fieldId);
            case 1:
                return onSecondToggleChanged((LiveData) field, fieldId);
            case 2:
                return onFirstToggleChanged((LiveData) field, fieldId);
            case 3:
                return onProfileImageChanged((AvatarImageBinding) field, fieldId);
            case 4:
                return onStatusTextChanged((MutableLiveData) field, fieldId);
            case 5:
                return onEnabledFlagChanged((LiveData) field, fieldId);
            case 6:
                return onVisibleFlagChanged((LiveData) field, fieldId);
            case 7:
                return onHintTextChanged((LiveData) field, fieldId);
            case 8:
                return onPageChanged((LiveData) field, fieldId);
            case 9:
                return onNameTextChanged((LiveData) field, fieldId);
            case 10:
                return onCaptionTextChanged((MutableLiveData) field, fieldId);
            case 11:
                return onFooterTextChanged((LiveData) field, fieldId);
            case 12:
                return onSubtitleTextChanged((MutableLiveData) field, fieldId);
            case 13:
                return onHeaderTextChanged((LiveData) field, fieldId);
            case 14:
                return onActiveFlagChanged((LiveData) field, fieldId);
        }

        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // LiveData registered through updateLiveDataRegistration is observed against this owner.
        // Passing the owner on lets the include's own LiveData be observed as well.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarView.setLifecycleOwner(lifecycleOwner);
    }

    // endregion

    // ============================================================
    // region Assignments
    // ============================================================

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        // 135 is the only variable id this binding accepts, and it routes to setPageModel. Any
        // other id leaves state unchanged and returns false.
        if (135 == variableId) {
            setPageModel((EditPublisherViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setPageModel(@Nullable EditPublisherViewModel pageModel) {
        // Bit 0x8000 is part of every model mask in executeBindings. The next pass therefore
        // re-reads every value and re-registers every LiveData against the new model. A null model
        // registers null, so the old model's LiveData stop being observed.
        this.pageModel = pageModel;

        synchronized (this) {
            dirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(135);
        // requestRebind schedules executeBindings rather than running it here, so several changes
        // before the next frame are handled in one pass.
        super.requestRebind();
    }

    // endregion

    // ============================================================
    // region Execute Bindings
    // ============================================================

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // sets a fresh bit and schedules another pass instead of being wiped.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Local Variables
        String titleText = null;
        boolean agreeChecked = false;

        ImageLoadCallback<Drawable> loadCallback = null;
        FrameProfileViewModel profile = null;
        String statusText = null;
        String nicknameText = null;
        String nicknameErrorText = null;
        String captionText = null;
        String hintText = null;
        String contentErrorText = null;
        String bodyText = null;
        ImageItem pageImage = null;
        Boolean successVisible = null;
        Boolean registerVisible = null;
        String emailText = null;
        ImageItem avatarImage = null;
        Boolean errorVisible = null;

        // Local Booleans
        boolean isStatusError = false;
        boolean isContentError = false;
        boolean isRegistered = false;
        boolean isPublic = false;

        EditPublisherViewModel model = pageModel;

        // 0x1fff7 covers bits 0x1 through 0x10000 except 0x8. When none of these is set, every
        // model read is skipped and the locals keep their null or false defaults.
        if ((dirtyFlags & 0x1fff7L) != 0L) {

            // 0x18000 means invalidateAll or a new model. These four getters return plain values,
            // not LiveData, so they are re-read only in those two cases.
            if ((dirtyFlags & 0x18000L) != 0L) {

                if (model != null) {
                    nicknameText = model.getPageUrl();
                    avatarImage = model.getDefaultCover();
                    profile = model.getFrameProfileViewModel();
                    loadCallback = model.getPicSuccessListener();
                }


            }

            // Each mask is 0x18000 plus one field bit. For example, if only getFacebookAddress
            // changed, the flags are 0x1, so only this block and the bodyEdit setText run; after
            // setPageModel the flags are 0x8000 and every block runs.
            if ((dirtyFlags & 0x18001L) != 0L) {

                // Read Local Variables
                LiveData<String> textLiveData = null;
                if (model != null) textLiveData = model.getFacebookAddress();
                // Registering under an id that is already in use replaces the previous observer. A
                // new model, or a new LiveData returned by the model, is therefore observed from
                // this point on.
                updateLiveDataRegistration(0, textLiveData);

                if (textLiveData != null) bodyText = textLiveData.getValue();

            }

            if ((dirtyFlags & 0x18002L) != 0L) {

                // Read Local Variables
                LiveData<Boolean> visibleLiveData = null;
                if (model != null) visibleLiveData = model.isPublicPage();
                // isPublicPage is registered both here as id 1 and below as id 2. A change to it
                // sets both bits, so frameContainer and the checkbox update together.
                updateLiveDataRegistration(1, visibleLiveData);

                if (visibleLiveData != null) registerVisible = visibleLiveData.getValue();
            }

            if ((dirtyFlags & 0x18004L) != 0L) {

                // Read Local Variables
                LiveData<Boolean> toggleLiveData = null;
                if (model != null) toggleLiveData = model.isPublicPage();
                updateLiveDataRegistration(2, toggleLiveData);

                // safeUnbox turns a null Boolean into false, so a LiveData with no value leaves
                // the checkbox unchecked.
                agreeChecked = ViewDataBinding.safeUnbox(toggleLiveData != null ? toggleLiveData.getValue() : null);

            }

            if ((dirtyFlags & 0x18010L) != 0L) {

                // Read Local Variables
                LiveData<String> textLiveData = null;
                if (model != null) textLiveData = model.getDisplayName();
                updateLiveDataRegistration(4, textLiveData);

                if (textLiveData != null) titleText = textLiveData.getValue();

            }

            if ((dirtyFlags & 0x18020L) != 0L) {

                // Read Local Variables
                LiveData<Boolean> toggleLiveData = null;
                if (model != null) toggleLiveData = model.getPageAddressEdit();
                updateLiveDataRegistration(5, toggleLiveData);

                isRegistered = ViewDataBinding.safeUnbox(toggleLiveData != null ? toggleLiveData.getValue() : null);

                if ((dirtyFlags & 0x18020L) != 0) {
                    // Records in the local flag copy which branch isRegistered took. For example,
                    // getPageAddressEdit holding true sets 0x40000.
                    dirtyFlags |= isRegistered
                            ? 0x40000L
                            : 0x20000L ;
                }

                // Because isPublic is the negation, getPageAddressEdit true shows firstPanel and
                // hides secondPanel, while false or null does the reverse.
                isPublic = !isRegistered;

                if ((dirtyFlags & 0x18020L) != 0) {
                    dirtyFlags |= isPublic
                            ? 0x400000L
                            : 0x200000L ;
                }
            }

            if ((dirtyFlags & 0x18040L) != 0L) {

                // Read Local Variables
                LiveData<Boolean> toggleLiveData = null;
                if (model != null) toggleLiveData = model.getDisplayNameDuplicate();
                updateLiveDataRegistration(6, toggleLiveData);

                if (toggleLiveData != null) successVisible = toggleLiveData.getValue();
            }

            if ((dirtyFlags & 0x18080L) != 0L) {

                // Read Local Variables
                LiveData<String> formLiveData = null;
                if (model != null) formLiveData = model.getDisplayNameError();
                updateLiveDataRegistration(7, formLiveData);

                if (formLiveData != null) statusText = formLiveData.getValue();

                // A null getDisplayNameError value sets 0x1000000. A non-null value sets 0x800000,
                // which lets the empty-text check below run.
                isStatusError = (statusText == null);

                if ((dirtyFlags & 0x18080L) != 0) {
                    dirtyFlags |= isStatusError
                            ? 0x1000000L
                            : 0x800000L;
                }
            }

            if ((dirtyFlags & 0x18100L) != 0L) {

                // Read Local Variables
                LiveData<ImageItem> imageLiveData = null;
                if (model != null) imageLiveData = model.getCover();
                updateLiveDataRegistration(8, imageLiveData);

                if (imageLiveData != null) pageImage = imageLiveData.getValue();
            }

            if ((dirtyFlags & 0x18200L) != 0L) {

                // Read Local Variables
                LiveData<String> formLiveData = null;
                if (model != null) formLiveData = model.getIntro();
                updateLiveDataRegistration(9, formLiveData);

                if (formLiveData != null) nicknameErrorText = formLiveData.getValue();
            }

            if ((dirtyFlags & 0x18400L) != 0L) {

                // Read Local Variables
                LiveData<String> textLiveData = null;
                if (model != null) textLiveData = model.getPageAddress();
                updateLiveDataRegistration(10, textLiveData);

                if (textLiveData != null) captionText = textLiveData.getValue();

            }

            if ((dirtyFlags & 0x18800L) != 0L) {

                // Read Local Variables
                LiveData<String> formLiveData = null;
                if (model != null) formLiveData = model.getLogo();
                updateLiveDataRegistration(11, formLiveData);

                if (formLiveData != null) hintText = formLiveData.getValue();

            }

            if ((dirtyFlags & 0x19000L) != 0L) {

                // Read Local Variables
                LiveData<String> textLiveData = null;
                if (model != null) textLiveData = model.getTwitterAddress();
                updateLiveDataRegistration(12, textLiveData);

                if (textLiveData != null) contentErrorText = textLiveData.getValue();

            }

            if ((dirtyFlags & 0x1a000L) != 0L) {

                // Read Local Variables
                LiveData<String> formLiveData = null;
                if (model != null) formLiveData = model.getPageAddressError();
                updateLiveDataRegistration(13, formLiveData);

                if (formLiveData != null) emailText = formLiveData.getValue();

                // Same pattern as the status text: a null getPageAddressError value sets 0x100000,
                // and a non-null value sets 0x80000 for the empty-text check.
                isContentError = (emailText == null);

                if ((dirtyFlags & 0x1a000L) != 0) {
                    dirtyFlags |= isContentError
                            ? 0x100000L
                            : 0x80000L;
                }
            }

            if ((dirtyFlags & 0x1c000L) != 0L) {

                // Read Local Variables
                LiveData<Boolean> toggleLiveData = null;
                if (model != null) toggleLiveData = model.getPageAddressDuplicate();
                updateLiveDataRegistration(14, toggleLiveData);

                if (toggleLiveData != null) errorVisible = toggleLiveData.getValue();

            }
        }

        // A label is hidden when its text is null or empty
        boolean statusEmpty = ((dirtyFlags & 0x800000L) != 0L && statusText != null) ? statusText.isEmpty() : false;
        // idErrorHidden starts as the empty check on a non-null page address error and becomes
        // true below for null. The results are: null gives true, "" gives true, and any other text
        // gives false, which shows the label.
        boolean idErrorHidden = ((dirtyFlags & 0x80000L) != 0L && emailText != null) ? emailText.isEmpty() : false;

        // When this mask is zero, hintLabel is not touched in this pass and idErrorHidden is
        // simply reset to false.
        long hintLabelFlags = dirtyFlags & 0x1a000L;
        if (hintLabelFlags != 0L) {
            if (isContentError) {
                idErrorHidden = true;
            }
        } else {
            idErrorHidden = false;
        }

        long statusLabelFlags = dirtyFlags & 0x18080L;
        // The same rule applies to statusLabel: null error text gives true, "" gives true, and any
        // other text gives false, which shows the label. When the mask is zero the label is
        // skipped.
        boolean nicknameErrorHidden = statusLabelFlags != 0L ? (isStatusError ? true : statusEmpty) : false;

        // 0x10000 comes only from invalidateAll, so this block runs on the first pass and after a
        // full invalidate but not for setPageModel alone. It attaches the listeners and the fixed
        // visibility, tint and ratio that do not depend on the model.
        if ((dirtyFlags & 0x10000L) != 0) {

            ViewBindingAdapters.setVisible(containerLayout, Boolean.TRUE);
            submitButton.setOnClickListener(firstClickListener);

            // Only the inverse listener is installed; the before, on and after text callbacks are
            // null. Edits from the user then flow back to the model through the listeners above.
            TextViewBindingAdapter.setTextWatcher(titleEdit, null, null, null, firstTextListener);
            TextViewBindingAdapter.setTextWatcher(bodyEdit, null, null, null, secondTextListener);
            TextViewBindingAdapter.setTextWatcher(tagEdit, null, null, null, thirdTextListener);
            TextViewBindingAdapter.setTextWatcher(aliasEdit, null, null, null, fourthTextListener);

            titleView.setOnClickListener(secondClickListener);

            avatarView.setOnClickListener(seventhClickListener);

            ViewBindingAdapters.setVisible(contentLayout, Boolean.TRUE);

            editView.setOnClickListener(fourthClickListener);

            actionLayout.setOnClickListener(sixthClickListener);

            ViewBindingAdapters.applyColorFilterButton(agreeCheckBox, true);
            agreeCheckBox.setOnClickListener(ninthClickListener);

            submitView.setOnClickListener(thirdClickListener);

            leftLayout.setOnClickListener(fifthClickListener);

            ViewBindingAdapters.applyColorFilterImage(leftImage, true);
            ViewBindingAdapters.applyColorFilterImage(rightImage, true);

            rightLayout.setOnClickListener(eighthClickListener);

            ViewBindingAdapters.setVisible(footerView, Boolean.TRUE);

            // Sets a fixed 1.6 ratio on the included binding. It is applied to the include before
            // executeBindingsOn runs at the end of this method.
            toolbarView.setRatio(1.6f);

            ViewBindingAdapters.setVisible(bottomLayout, Boolean.TRUE);
        }

        // Each EditText receives the value read above, which is null when the model or its
        // LiveData is missing.
        if ((dirtyFlags & 0x18010L) != 0L) {
            TextViewBindingAdapter.setText(titleEdit, titleText);
        }

        if ((dirtyFlags & 0x18001L) != 0L) {
            TextViewBindingAdapter.setText(bodyEdit, bodyText);
        }

        if ((dirtyFlags & 0x19000L) != 0L) {
            TextViewBindingAdapter.setText(tagEdit, contentErrorText);
        }

        if ((dirtyFlags & 0x18400L) != 0L) {
            TextViewBindingAdapter.setText(aliasEdit, captionText);
        }

        if ((dirtyFlags & 0x18020L) != 0L) {

            ViewBindingAdapters.setVisible(firstPanel, isRegistered);
            ViewBindingAdapters.setVisible(secondPanel, isPublic);
        }

        // These values are not observed, so changes made inside the model later do not reach
        // nameView, leftImage or the include until the model is set again or everything is
        // invalidated.
        if ((dirtyFlags & 0x18000L) != 0L) {

            TextViewBindingAdapter.setText(nameView, nicknameText);
            ImageBindingAdapter.setImage(leftImage, avatarImage, null, null, null, false, null);

            toolbarView.setAuthor(profile);
            toolbarView.setImageSource(loadCallback);
        }

        if ((dirtyFlags & 0x18040L) != 0L) {

            // setVisible receives the Boolean as read, which may be null when the LiveData holds
            // no value.
            ViewBindingAdapters.setVisible(countView, successVisible);
        }

        if ((dirtyFlags & 0x1c000L) != 0L) {

            ViewBindingAdapters.setVisible(messageView, errorVisible);
        }

        if ((dirtyFlags & 0x18004L) != 0L) {

            CompoundButtonBindingAdapter.setChecked(agreeCheckBox, agreeChecked);
        }
        if ((dirtyFlags & 0x18002L) != 0L) {

            ViewBindingAdapters.setVisible(frameContainer, registerVisible);


        }
        if ((dirtyFlags & 0x18100L) != 0L) {

            ImageBindingAdapter.setImage(rightImage, pageImage, null, null, null, false, null);


        }
        if ((dirtyFlags & 0x18800L) != 0L) {

            toolbarView.setTitle(hintText);
        }

        // hintLabel shows the getPageAddressError text and is gone when that text is null or
        // empty.
        if (hintLabelFlags != 0L) {
            TextViewBindingAdapter.setText(hintLabel, emailText);

            ViewBindingAdapters.setGone(hintLabel, idErrorHidden);


        }
        if (statusLabelFlags != 0L) {

            // statusLabel shows the getDisplayNameError text and is gone when that text is null or
            // empty.
            TextViewBindingAdapter.setText(statusLabel, statusText);
            ViewBindingAdapters.setGone(statusLabel, nicknameErrorHidden);


        }
        if ((dirtyFlags & 0x18200L) != 0L) {


            // Loads the getIntro text into the web view whenever local field 9 changes or the
            // model is replaced.
            ViewBindingAdapters.loadContent(webView, nicknameErrorText);
        }

        // Runs the include's pending bindings in the same pass, so the author, image source, title
        // and ratio set above take effect immediately.
        ViewDataBinding.executeBindingsOn(toolbarView);
    }

    // Also reports pending bindings of the included layout
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A change pending only in the included binding still counts as pending for this one.
        if (toolbarView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Marks every binding dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so any other pending bits are dropped; 0x10000
            // alone already makes every block in executeBindings run.
            dirtyFlags = 0x10000L;
        }
        // The include is invalidated as well, so its own bindings are redone in the next pass.
        toolbarView.invalidateAll();
        requestRebind();
    }

    // Called by the click listeners with their source id
    @Override
    public final void clickItem(int sourceId, View view) {

        // An id outside 1 to 9 does nothing, and every case does nothing while pageModel is null.
        switch(sourceId) {

            case 1: {

                EditPublisherViewModel model = pageModel;

                if (model != null) model.emitCancel();

                break;
            }

            case 2: {

                EditPublisherViewModel model = pageModel;

                if (model != null) model.enablePageAddress();

                break;
            }

            case 3: {

                EditPublisherViewModel model = pageModel;

                if (model != null) model.emitNavigateHome();

                break;
            }

            case 4: {

                EditPublisherViewModel model = pageModel;

                if (model != null) model.emitNavigateToPage();

                break;
            }

            case 5: {

                EditPublisherViewModel model = pageModel;

                if (model != null) model.emitShowDialog();

                break;
            }

            case 6: {

                EditPublisherViewModel model = pageModel;

                if (model != null) model.onClickSave();

                break;
            }

            case 7: {

                EditPublisherViewModel model = pageModel;

                // Ids 7, 8 and 9 all call togglePublic. They come from actionLayout, agreeCheckBox
                // and submitView respectively.
                if (model != null) model.togglePublic();

                break;
            }

            case 8: {

                EditPublisherViewModel model = pageModel;

                if (model != null) model.togglePublic();

                break;
            }

            case 9: {

                EditPublisherViewModel model = pageModel;

                if (model != null) model.togglePublic();

                break;
            }
        }
    }
    // endregion

}
