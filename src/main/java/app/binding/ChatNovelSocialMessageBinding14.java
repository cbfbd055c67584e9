/*
 * Binds an editable social message item in the chat-novel creator. A
 * CreateChatNovelSocialViewModel, set as variable 135, supplies an observable background, style
 * value, avatar image, title, text size and font index, plus a message model and a selectable
 * flag. An ItemActionListener, set as variable 69, receives six clicks. Setters and observable
 * changes set bits in dirtyFlags and request a rebind; executeBindings takes and clears the bits,
 * reads only the affected values, and updates the root background, image visibilities, contentText
 * and the name, image and message includes. Click listeners and color filters are installed only
 * on the full refresh that invalidateAll triggers from the constructor.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.ViewBindingAdapter;
import app.chatnovel.create.ItemActionListener;
import app.chatnovel.create.CreateChatNovelSocialViewModel;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialMessageModel;
import app.model3.ImageItem;
import format.BackgroundBindingAdapter;
import app.ui.listener.IndexedClickListener;

public class ChatNovelSocialMessageBinding14 extends OverlayItemBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includeBindings;
    @Nullable
    private static final SparseIntArray viewIdToIndex;

    static {
        // There are 17 slots. Views 3, 4, 5 and 6 each host one include, whose binding lands in
        // slot 10, 11, 12 or 13 respectively: character name, character image, readtwit content
        // with image, and switch button.
        includeBindings = new ViewDataBinding.IncludedLayouts(17);
        includeBindings.setIncludes(3, new String[]{"chat_novel_message_character_name"}, new int[]{10}, new int[]{R.layout.chat_novel_message_character_name});
        includeBindings.setIncludes(4, new String[]{"chat_novel_message_character_image"}, new int[]{11}, new int[]{R.layout.chat_novel_message_character_image});
        includeBindings.setIncludes(5, new String[]{"chat_novel_message_content_social_readtwit_with_image"}, new int[]{12}, new int[]{R.layout.chat_novel_message_content_social_readtwit_with_image});
        includeBindings.setIncludes(6, new String[]{"chat_novel_switch_button"}, new int[]{13}, new int[]{R.layout.chat_novel_switch_button});
        // Three further views are located by resource id instead of by tag and stored in slots 14,
        // 15 and 16.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(2131363485, 14);
        viewIdToIndex.put(2131362433, 15);
        viewIdToIndex.put(2131362267, 16);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView leftImage;
    @NonNull
    private final ImageView rightImage;
    @NonNull
    private final FrameLayout socialTwitContainer;
    @NonNull
    private final TextView contentText;
    // listeners
    @Nullable
    private final View.OnClickListener replyClickListener;
    @Nullable
    private final View.OnClickListener shareClickListener;
    @Nullable
    private final View.OnClickListener likeClickListener;
    @Nullable
    private final View.OnClickListener readClickListener;
    @Nullable
    private final View.OnClickListener moreClickListener;
    @Nullable
    private final View.OnClickListener followClickListener;
    // binding
    @NonNull
    private final StyledTextBinding characterNameBinding;
    @NonNull
    private final CharacterImageBinding characterImageBinding;
    @NonNull
    private final BindingBase switchButtonBinding;
    /**
     * Bit map: 0x1 background, 0x2 style value, 0x4 avatar image, 0x8 title, 0x20 text size, 0x40
     * font index, 0x80 mModel, 0x100 mPresenter, 0x200 full refresh. The starting -1 is replaced
     * by 0x200 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public ChatNovelSocialMessageBinding14(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The public constructor maps all 17 slots, and the private one casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includeBindings, viewIdToIndex));
    }

    private ChatNovelSocialMessageBinding14(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives nine of the mapped slots, among them slot 12 cast to
        // ChatNovelSocialMessageBinding, and 7 as the number of observable slots, matching 0 to 6
        // in onFieldChange.
        super(bindingComponent, root, 7
                , (FrameLayout) bindings[4], (FrameLayout) bindings[3], (FrameLayout) bindings[16], (RelativeLayout) bindings[15], (ImageView) bindings[9], (FrameLayout) bindings[14], (ChatNovelSocialMessageBinding) bindings[12], (FrameLayout) bindings[6], (ImageView) bindings[7]
        );
        this.frame1.setTag(null);
        this.frame2.setTag(null);
        this.icon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftImage = (ImageView) bindings[1];
        this.leftImage.setTag(null);
        this.rightImage = (ImageView) bindings[2];
        this.rightImage.setTag(null);
        this.characterNameBinding = (StyledTextBinding) bindings[10];
        setContainedBinding(this.characterNameBinding);
        this.characterImageBinding = (CharacterImageBinding) bindings[11];
        setContainedBinding(this.characterImageBinding);
        this.socialTwitContainer = (FrameLayout) bindings[5];
        this.socialTwitContainer.setTag(null);
        // switchButtonBinding receives no variables from this binding. It is only linked,
        // invalidated, given the lifecycle owner and flushed.
        this.switchButtonBinding = (BindingBase) bindings[13];
        setContainedBinding(this.switchButtonBinding);
        this.contentText = (TextView) bindings[8];
        this.contentText.setTag(null);
        // include is the base-class field for the message content binding, and it is linked here
        // like the three bindings captured above.
        setContainedBinding(this.include);
        this.frame5.setTag(null);
        this.badge.setTag(null);
        setRootTag(root);
        // listeners
        this.replyClickListener = new IndexedClickListener(this, 3);
        this.shareClickListener = new IndexedClickListener(this, 5);
        this.likeClickListener = new IndexedClickListener(this, 1);
        this.readClickListener = new IndexedClickListener(this, 4);
        this.moreClickListener = new IndexedClickListener(this, 6);
        this.followClickListener = new IndexedClickListener(this, 2);
        // The first executeBindings after construction is a full pass that also installs the
        // listeners above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned rather than ORed, because 0x200 belongs to every mask in
            // executeBindings, so earlier bits would add nothing.
            dirtyFlags = 512L;
        }
        characterNameBinding.invalidateAll();
        characterImageBinding.invalidateAll();
        // All four included bindings are invalidated as well, so each of them redraws fully on the
        // next pass.
        include.invalidateAll();
        switchButtonBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Bindings are pending if this binding or any of its four includes still has unapplied
            // changes.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (characterNameBinding.hasPendingBindings()) {
            return true;
        }
        if (characterImageBinding.hasPendingBindings()) {
            return true;
        }
        if (include.hasPendingBindings()) {
            return true;
        }
        if (switchButtonBinding.hasPendingBindings()) {
            return true;
        }
        return false;
        }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        characterNameBinding.setLifecycleOwner(lifecycleOwner);
        characterImageBinding.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
        // Each include is given the same lifecycle owner as this binding.
        switchButtonBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used with updateRegistration: 0 background, 1 style value, 2
        // avatar image, 3 title, 5 text size, 6 font index. A whole-object change (fieldId 0) sets
        // the slot's bit and returns true so a rebind is scheduled.
        switch (localFieldId) {
        case 0 :
            return onChangeImageDrawable((ObservableField<Drawable>) object, fieldId);
        case 1 :
            return onChangeVisibilityValue((ObservableInt) object, fieldId);
        case 2 :
            return onChangeTwitData((ObservableField<ImageItem>) object, fieldId);
        case 3 :
            return onChangeNameText((ObservableField<String>) object, fieldId);
        case 4 :
            return onChangeSocialMessageModel((ChatNovelSocialMessageBinding) object, fieldId);
        case 5 :
            return onChangeAlphaValue((ObservableFloat) object, fieldId);
        case 6 :
            return onChangeStatusValue((ObservableInt) object, fieldId);
        }
        // An unknown slot reports no change.
        return false;
    }
    private boolean onChangeImageDrawable(ObservableField<Drawable> ImageDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibilityValue(ObservableInt VisibilityValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTwitData(ObservableField<ImageItem> TwitData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNameText(ObservableField<String> NameText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSocialMessageModel(ChatNovelSocialMessageBinding SocialMessageModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlphaValue(ObservableFloat AlphaValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusValue(ObservableInt StatusValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 69 stores the ItemActionListener through setViewModel, and 135 stores the view model
     * through setEventHandler. Any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch(variableId) {
            case 69 : {
                setViewModel((ItemActionListener) variable);
                return true;
            }
            case 135 : {
                setEventHandler((CreateChatNovelSocialViewModel) variable);
                return true;
            }
        }
        return false;
    }

    public void setViewModel(@Nullable ItemActionListener mModel) {
        // mModel and mPresenter are base-class fields. Bit 0x80 appears in no executeBindings
        // mask, so a new listener changes no view; clickItem reads mModel when a click arrives.
        this.mModel = mModel;
        synchronized(this) {
            dirtyFlags |= 128L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setEventHandler(@Nullable CreateChatNovelSocialViewModel mPresenter) {
        // Bit 0x100 is in every presenter-dependent mask, so a new view model re-reads and
        // re-registers all of its observables and plain getters.
        this.mPresenter = mPresenter;
        synchronized(this) {
            dirtyFlags |= 256L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The local copy shadows the field. It is taken and cleared under the lock, so changes
            // arriving during this pass set bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // mPresenter
        CreateChatNovelSocialViewModel mPresenter = this.mPresenter;
        // mPresenter.imageDrawable
        ObservableField<Drawable> avatarModelImageDrawable = null;
        // mPresenter.imageDrawable.get()
        Drawable avatarModelImageDrawableGet = null;
        // mPresenter.visibilityValue
        ObservableInt avatarModelVisibilityValue = null;
        // mPresenter.visibilityValue.get()
        int avatarModelVisibilityValueInt = 0;
        // mPresenter.visibilityValue.get() == 2
        boolean avatarModelVisibilityValueInt2 = false;
        // mPresenter.visibilityValue.get() == 3
        boolean avatarModelVisibilityValueInt3 = false;
        // mPresenter.visibilityValue.get() != 1
        boolean avatarModelVisibilityValueNotInt1 = false;
        // visibility of leftImage
        int leftImageVisibility = 0;
        // visibility of rightImage
        int rightImageVisibility = 0;
        // visibility of icon
        int coverImageVisibility = 0;
        // visibility of frame5 and badge
        int emptyFrameVisibility = 0;
        // mPresenter.nameText
        ObservableField<String> avatarModelNameText = null;
        // mPresenter.nameText.get()
        String avatarModelNameTextGet = null;
        // mPresenter.socialMessageModel
        ChatNovelSocialMessageModel avatarModelSocialMessageModel = null;
        // mPresenter.alphaValue
        ObservableFloat avatarModelAlphaValue = null;
        // avatarModelAlphaValue
        float avatarModelAlphaValueFloat = 0;
        // mPresenter.statusValue
        ObservableInt avatarModelStatusValue = null;
        // mPresenter.twitData
        ObservableField<ImageItem> avatarModelTwitData = null;
        // mPresenter.twitData.get()
        ImageItem avatarModelTwitDataGet = null;
        // avatarModelStatusValue
        int avatarModelStatusValueInt = 0;
        // mPresenter.isEdit
        boolean avatarModelSocialMessageModelIsEdit = false;

        // 0x36f collects every bit the reads below depend on. When only 0x80 is set, this whole
        // section is skipped.
        if ((dirtyFlags & 0x36fL) != 0) {


            if ((dirtyFlags & 0x301L) != 0) {

                    if (mPresenter != null) {
                        // read mPresenter.imageDrawable
                        avatarModelImageDrawable = mPresenter.getBackground();
                    }
                    // With no presenter, null is registered in slot 0, which drops the listener on
                    // the previous background observable, and the drawable stays null.
                    updateRegistration(0, avatarModelImageDrawable);


                    if (avatarModelImageDrawable != null) {
                        // read mPresenter.imageDrawable.get()
                        avatarModelImageDrawableGet = avatarModelImageDrawable.get();
                    }
                }
                    // Visibility values: 2 shows leftImage, 3 shows rightImage, and 1 shows
                    // icon while hiding frame5 and badge. Any other value shows
                    // frame5 and badge and hides icon.
                    if((dirtyFlags & 0x302L) != 0) {

                        if (mPresenter != null) {
                            // read mPresenter.visibilityValue
                            avatarModelVisibilityValue = mPresenter.getStyleField();
                        }
                        updateRegistration(1, avatarModelVisibilityValue);


                        // A missing style field leaves the value at 0, which matches none of 1, 2
                        // or 3.
                        if (avatarModelVisibilityValue != null) {
                            // read mPresenter.visibilityValue.get()
                            avatarModelVisibilityValueInt = avatarModelVisibilityValue.get();
                        }


                        // read mPresenter.visibilityValue.get() == 2
                        avatarModelVisibilityValueInt2 = (avatarModelVisibilityValueInt) == (2);
                        // read mPresenter.visibilityValue.get() == 3
                        avatarModelVisibilityValueInt3 = (avatarModelVisibilityValueInt) == (3);
                        // read mPresenter.visibilityValue.get() != 1
                        avatarModelVisibilityValueNotInt1 = (avatarModelVisibilityValueInt) != (1);
                        if((dirtyFlags & 0x302L) != 0) {
                            if(avatarModelVisibilityValueInt2) {
                                    dirtyFlags |= 0x20000L;
                            }
                            else {
                                    dirtyFlags |= 0x10000L;
                            }
                        }
                        if((dirtyFlags & 0x302L) != 0) {
                            if(avatarModelVisibilityValueInt3) {
                                    dirtyFlags |= 0x8000L;
                            }
                            else {
                                    dirtyFlags |= 0x4000L;
                            }
                        }
                        if((dirtyFlags & 0x302L) != 0) {
                            if(avatarModelVisibilityValueNotInt1) {
                                    dirtyFlags |= 0x2800L;
                            }
                            else {
                                    dirtyFlags |= 0x1400L;
                            }
                        }
                        // View.VISIBLE is 0 and View.GONE is 8. Value 2 gives leftImage 0 and
                        // rightImage 8, value 3 gives the reverse, and any other value hides both.
                        leftImageVisibility = avatarModelVisibilityValueInt2 ? 0 : 0x8;
                        rightImageVisibility = avatarModelVisibilityValueInt3 ? 0 : 0x8;
                        // Going by these two lines, value 1 gives frame5 and badge 0 and icon 8.
                        // Every other value, including 0 from a missing field, gives frame5 and
                        // badge 8 and icon 0. Example: value 3 shows rightImage and icon, and
                        // hides leftImage, frame5 and badge.
                        emptyFrameVisibility = avatarModelVisibilityValueNotInt1 ? 0x8 : 0;
                        coverImageVisibility = avatarModelVisibilityValueNotInt1 ? 0 : 0x8;
                    }
            // The message model and the selectable flag are plain getters and are not registered.
            // They are re-read only when the presenter changes (0x100) or on a full refresh.
            if ((dirtyFlags & 0x300L) != 0) {

                    if (mPresenter != null) {

                        // read mPresenter.socialMessageModel
                        avatarModelSocialMessageModel = mPresenter.getModel();
                        // read mPresenter.isEdit
                        avatarModelSocialMessageModelIsEdit = mPresenter.isSelectable();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (mPresenter != null) {
                        // read mPresenter.twitData
                        avatarModelTwitData = mPresenter.getAvatarField();
                    }
                    // Slot 2 follows the avatar field, whose value goes to
                    // characterImageBinding.setViewModel below.
                    updateRegistration(2, avatarModelTwitData);


                    if (avatarModelTwitData != null) {
                        // read mPresenter.twitData.get()
                        avatarModelTwitDataGet = avatarModelTwitData.get();
                    }
            }
            // Example: a title change sets 0x8. Only this read and setLabel below match 0x308, so
            // the other views are left as they are.
            if ((dirtyFlags & 0x308L) != 0) {

                    if (mPresenter != null) {
                        // read mPresenter.nameText
                        avatarModelNameText = mPresenter.getTitleField();
                    }
                    updateRegistration(3, avatarModelNameText);


                    if (avatarModelNameText != null) {
                        // read mPresenter.nameText.get()
                        avatarModelNameTextGet = avatarModelNameText.get();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (mPresenter != null) {
                        // read mPresenter.alphaValue
                        avatarModelAlphaValue = mPresenter.getTextSizeField();
                    }
                    // The slot 5 value goes to characterNameBinding.setFontSize, and it is 0 when
                    // there is no presenter or no field.
                    updateRegistration(5, avatarModelAlphaValue);


                    if (avatarModelAlphaValue != null) {
                        // read mPresenter.alphaValue.get()
                        avatarModelAlphaValueFloat = avatarModelAlphaValue.get();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (mPresenter != null) {
                        // read mPresenter.statusValue
                        avatarModelStatusValue = mPresenter.getFontIndexField();
                    }
                    // The slot 6 value goes to characterNameBinding.setColor, and it is 0 when
                    // there is no presenter or no field.
                    updateRegistration(6, avatarModelStatusValue);


                    if (avatarModelStatusValue != null) {
                        // read mPresenter.statusValue.get()
                        avatarModelStatusValueInt = avatarModelStatusValue.get();
                    }
            }
        }
        // Only a full refresh attaches the six click listeners and applies the color filter to
        // icon and badge. Partial passes leave them as they were.
        if ((dirtyFlags & 0x200L) != 0) {

            this.frame1.setOnClickListener(replyClickListener);
            ViewBindingAdapters.applyColorFilterImage(this.icon, true);
            this.leftImage.setOnClickListener(likeClickListener);
            this.rightImage.setOnClickListener(followClickListener);
            this.socialTwitContainer.setOnClickListener(readClickListener);
            this.frame5.setOnClickListener(shareClickListener);
            ViewBindingAdapters.applyColorFilterImage(this.badge, true);
            this.badge.setOnClickListener(moreClickListener);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // All five visibilities are written together from the single style value, so they stay
            // consistent with one another.
            this.icon.setVisibility(coverImageVisibility);
            this.leftImage.setVisibility(leftImageVisibility);
            this.rightImage.setVisibility(rightImageVisibility);
            this.frame5.setVisibility(emptyFrameVisibility);
            // badge shares frame5's visibility, so the two are always shown and hidden
            // together.
            this.badge.setVisibility(emptyFrameVisibility);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // With no presenter or no drawable, null is passed to the background adapter.
            BackgroundBindingAdapter.setBackground(this.rootLayout, avatarModelImageDrawableGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            this.characterNameBinding.setColor(avatarModelStatusValueInt);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            this.characterNameBinding.setLabel(avatarModelNameTextGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            this.characterNameBinding.setFontSize(avatarModelAlphaValueFloat);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            this.characterImageBinding.setViewModel(avatarModelTwitDataGet);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // contentText is shown only when isSelectable returned true. Without a presenter the
            // flag stays false and the view is hidden.
            ViewBindingAdapters.setVisibleIfTrue(this.contentText, avatarModelSocialMessageModelIsEdit);
            // The message model from getModel goes to the content include, and it is null when
            // there is no presenter.
            this.include.setMessage(avatarModelSocialMessageModel);
        }
        // All four includes are flushed on every pass, even when no bit here was set, so their own
        // pending changes apply in the same pass.
        ViewDataBinding.executeBindingsOn(this.characterNameBinding);
        ViewDataBinding.executeBindingsOn(this.characterImageBinding);
        ViewDataBinding.executeBindingsOn(this.include);
        ViewDataBinding.executeBindingsOn(this.switchButtonBinding);
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // mPresenter
        CreateChatNovelSocialViewModel mPresenter = null;
        // mModel
        ItemActionListener avatarModelStateModel = null;
        // mModel != null
        boolean stateModelJavaLangObjectNull = false;



        // Each case reads mModel and mPresenter at click time and does nothing when mModel is
        // null. mPresenter may be null and is passed through unchanged. Only ids 3 and 6 also pass
        // the clicked view, and an unmatched id does nothing.
        switch(sourceId) {
            case 3: {
                // avatarModelStateModel
                avatarModelStateModel = mModel;
                // mPresenter
                mPresenter = this.mPresenter;

                stateModelJavaLangObjectNull = (avatarModelStateModel) != (null);
                if (stateModelJavaLangObjectNull) {




                    // The view passed on is the clicked frame1.
                    avatarModelStateModel.onItemImageClick(callbackArg_0, mPresenter);
                }
                break;
            }
            case 5: {
                // avatarModelStateModel
                avatarModelStateModel = mModel;
                // mPresenter
                mPresenter = this.mPresenter;

                stateModelJavaLangObjectNull = (avatarModelStateModel) != (null);
                if (stateModelJavaLangObjectNull) {




                    avatarModelStateModel.onItemEdit(mPresenter);
                }
                break;
            }
            case 1: {
                // avatarModelStateModel
                avatarModelStateModel = mModel;
                // mPresenter
                mPresenter = this.mPresenter;

                stateModelJavaLangObjectNull = (avatarModelStateModel) != (null);
                if (stateModelJavaLangObjectNull) {




                    avatarModelStateModel.onItemOpen(mPresenter);
                }
                break;
            }
            case 4: {
                // avatarModelStateModel
                avatarModelStateModel = mModel;
                // mPresenter
                mPresenter = this.mPresenter;

                stateModelJavaLangObjectNull = (avatarModelStateModel) != (null);
                if (stateModelJavaLangObjectNull) {




                    avatarModelStateModel.onItemSelect(mPresenter);
                }
                break;
            }
            case 6: {
                // avatarModelStateModel
                avatarModelStateModel = mModel;
                // mPresenter
                mPresenter = this.mPresenter;

                stateModelJavaLangObjectNull = (avatarModelStateModel) != (null);
                if (stateModelJavaLangObjectNull) {




                    // The view passed on is the clicked badge, even though this is a click
                    // listener and not a long-click listener.
                    avatarModelStateModel.onItemLongClick(callbackArg_0, mPresenter);
                }
                break;
            }
            case 2: {
                // avatarModelStateModel
                avatarModelStateModel = mModel;
                // mPresenter
                mPresenter = this.mPresenter;

                stateModelJavaLangObjectNull = (avatarModelStateModel) != (null);
                if (stateModelJavaLangObjectNull) {




                    avatarModelStateModel.onItemMove(mPresenter);
                }
                break;
            }
        }
    }
}
