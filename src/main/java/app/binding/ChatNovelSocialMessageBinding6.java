/*
 * Binds one editable social-message row of the chat novel creation screen to a
 * CreateChatNovelSocialViewModel and routes taps on its views to an ItemActionListener. The public
 * constructor locates 17 views and included layouts through the two static maps, hands part of
 * them to AbstractMultiFrameBinding and wires six IndexedClickListeners back to clickItem. Every
 * bindable change sets a bit in mDirtyFlags: observable view-model fields do so through
 * onFieldChange, the two variables through their setters, and a full reset through invalidateAll.
 * executeBindings then takes and clears those bits, refreshes only the views whose bits are set,
 * and runs the four included bindings.
 */
package app.binding;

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

import format.BackgroundBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import app.chatnovel.create.CreateChatNovelSocialViewModel;
import app.chatnovel.create.ItemActionListener;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialMessageModel;
import app.model3.ImageItem;

/**
 * Implements ClickHandler so that each IndexedClickListener can call clickItem with its own fixed
 * id.
 */
public class ChatNovelSocialMessageBinding6 extends AbstractMultiFrameBinding implements IndexedClickListener.ClickHandler {

    /**
     * Tells mapBindings which slots hold included layouts; the static block at the bottom fills it
     * in.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts PROPERTY_MAP;
    /**
     * Maps view ids that carry no binding tag to slots 14 to 16 of the bindings array.
     */
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    /**
     * Each listener carries a fixed callback id from 1 to 6 that clickItem switches on. They are
     * built once in the constructor and attached to views only during a pass where the 512 bit is
     * set.
     */
    private final View.OnClickListener mHandlerForType5;
    private final View.OnClickListener mHandlerForType3;
    private final View.OnClickListener mHandlerForType1;
    private final View.OnClickListener mHandlerForType6;
    private final View.OnClickListener mHandlerForType4;
    private final View.OnClickListener mHandlerForType2;
    /**
     * Bit set of pending work: 1, 2, 8, 16, 32 and 64 for observable slots 0, 1, 3, 4, 5 and 6; 4
     * for slot 2; 128 for the handler; 256 for the view model; 512 for a full rebind. The
     * constructor's invalidateAll replaces the initial -1 with 512. Every access goes through
     * synchronized (this).
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView characterImage;
    @NonNull
    private final ImageView switchImage;
    @NonNull
    private final StyledTextBinding characterNameBinding;
    @NonNull
    private final CharacterImageBinding characterAvatarBinding;
    @NonNull
    private final FrameLayout contentContainer;
    /**
     * Included layouts are stored as bindings rather than views, so they get setContainedBinding
     * instead of a setTag call.
     */
    @NonNull
    private final BindingBase socialReadbookBinding;
    @NonNull
    private final TextView contentText;

    /**
     * Public entry point. mapBindings walks the root view and fills a 17-entry array using
     * PROPERTY_MAP and VIEW_ID_MAP, and the private constructor then casts each slot to its type.
     */
    public ChatNovelSocialMessageBinding6(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17,
                ChatNovelSocialMessageBinding6.PROPERTY_MAP, ChatNovelSocialMessageBinding6.VIEW_ID_MAP));
    }

    private ChatNovelSocialMessageBinding6(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // 7 is the number of observable slots, matching cases 0 to 6 in onFieldChange. The
        // bindings indexes passed here must line up with the order of the superclass parameters.
        super(bindingComponent, root, 7, (FrameLayout) bindings[4], (FrameLayout) bindings[3], (FrameLayout) bindings[16], (RelativeLayout) bindings[15], (ImageView) bindings[9], (FrameLayout) bindings[14], (AbstractChatMessageBinding) bindings[12], (FrameLayout) bindings[6], (ImageView) bindings[7]);
        // Clears the tags that mapBindings used to locate each view once the view has been mapped.
        this.firstFrame.setTag(null);
        this.secondFrame.setTag(null);
        this.firstImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.characterImage = (ImageView) bindings[1];
        this.characterImage.setTag(null);
        this.switchImage = (ImageView) bindings[2];
        this.switchImage.setTag(null);
        this.characterNameBinding = (StyledTextBinding) bindings[10];
        // Registering each included binding as contained makes this binding its parent.
        this.setContainedBinding(this.characterNameBinding);
        this.characterAvatarBinding = (CharacterImageBinding) bindings[11];
        this.setContainedBinding(this.characterAvatarBinding);
        this.contentContainer = (FrameLayout) bindings[5];
        this.contentContainer.setTag(null);
        this.socialReadbookBinding = (BindingBase) bindings[13];
        this.setContainedBinding(this.socialReadbookBinding);
        this.contentText = (TextView) bindings[8];
        this.contentText.setTag(null);
        // progressButton is assigned by the superclass, so it is only registered here.
        this.setContainedBinding(this.progressButton);
        this.fifthFrame.setTag(null);
        this.secondImage.setTag(null);
        // Stores this binding on the root view so that it can be looked up from the view.
        setRootTag(root);
        this.mHandlerForType5 = new IndexedClickListener(this, 5);
        this.mHandlerForType3 = new IndexedClickListener(this, 3);
        this.mHandlerForType1 = new IndexedClickListener(this, 1);
        this.mHandlerForType6 = new IndexedClickListener(this, 6);
        this.mHandlerForType4 = new IndexedClickListener(this, 4);
        this.mHandlerForType2 = new IndexedClickListener(this, 2);
        // Sets the 512 bit and requests the first rebind, so listeners, visibilities and text are
        // all applied once before any observable fires.
        invalidateAll();
    }


    /**
     * Called when a registered observable changes. localFieldId is the slot that was passed to
     * updateRegistration and selects which dirty bit to set. Returning true requests a rebind, and
     * an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeImageDrawable((ObservableField<Drawable>) object, fieldId);
            }
            case 1: {
                return this.onChangeVisibilityFlag((ObservableInt) object, fieldId);
            }
            case 2: {
                return this.onChangeSocialModel((AbstractChatMessageBinding) object, fieldId);
            }
            case 3: {
                return this.onChangeCharacterData((ObservableField<ImageItem>) object, fieldId);
            }
            case 4: {
                return this.onChangeNameText((ObservableField<String>) object, fieldId);
            }
            case 5: {
                return this.onChangeFloatValue((ObservableFloat) object, fieldId);
            }
            case 6: {
                return this.onChangeSwitchState((ObservableInt) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Only fieldId 0, a whole-object change, marks slot 2 dirty with bit 4. Any other property id
     * is ignored and returns false.
     */
    private boolean onChangeSocialModel(AbstractChatMessageBinding socialModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 4L;
                    return true;
                }
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Slot 0 sets bit 1, which executeBindings reads through the 769 mask to fetch the background
     * drawable again.
     */
    private boolean onChangeImageDrawable(ObservableField<Drawable> imageDrawable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                    return true;
                }
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Slot 3 sets bit 8, and the 776 mask then reads the avatar ImageItem again.
     */
    private boolean onChangeCharacterData(ObservableField<ImageItem> characterData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 8L;
                    return true;
                }
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Slot 4 sets bit 16, which the 784 mask reads for the title text.
     */
    private boolean onChangeNameText(ObservableField<String> nameText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 16L;
                    return true;
                }
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Slot 5 sets bit 32 for the text size, read through mask 800.
     */
    private boolean onChangeFloatValue(ObservableFloat floatValue, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 32L;
                    return true;
                }
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Slot 6 sets bit 64. The 832 mask then rereads the font index that becomes the name color.
     */
    private boolean onChangeSwitchState(ObservableInt switchState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 64L;
                    return true;
                }
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Slot 1 sets bit 2. Through the 770 mask, this recomputes every visibility from the style
     * value.
     */
    private boolean onChangeVisibilityFlag(ObservableInt visibilityFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                    return true;
                }
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Forwards the owner to all four included bindings so that their observers follow the same
     * lifecycle as this row.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.characterNameBinding.setLifecycleOwner(lifecycleOwner);
        this.characterAvatarBinding.setLifecycleOwner(lifecycleOwner);
        this.progressButton.setLifecycleOwner(lifecycleOwner);
        this.socialReadbookBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Id 69 goes to setHandler and 135 goes to setViewModel. Any other id returns false, which
     * tells the caller that this layout does not own the variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            this.setHandler((ItemActionListener) variable);
        } else if (135 == variableId) {
            this.setViewModel((CreateChatNovelSocialViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the listener in the superclass field listModel and sets bit 128. No mask in
     * executeBindings contains 128, because clickItem reads listModel at tap time rather than at
     * bind time.
     */
    public void setHandler(@Nullable ItemActionListener listModel) {
        this.listModel = listModel;
        synchronized (this) {
            this.mDirtyFlags |= 128L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Sets bit 256, which every mask in executeBindings includes. A new view model therefore
     * causes all of its fields to be reread and each observable to be re-registered.
     */
    public void setViewModel(@Nullable CreateChatNovelSocialViewModel stateModel) {
        this.stateModel = stateModel;
        synchronized (this) {
            this.mDirtyFlags |= 256L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * Takes a snapshot of mDirtyFlags and clears it under the lock. Changes that arrive during the
     * pass then set fresh bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Reading the field into a local keeps the whole pass working on one view model.
        final CreateChatNovelSocialViewModel stateModel = this.stateModel;
        Drawable backgroundImage2 = null;
        ObservableField<String> nameText = null;
        String nameTextValue = null;
        ObservableField<ImageItem> characterData = null;
        ImageItem characterItemData = null;
        ChatNovelSocialMessageModel socialMessageModel = null;
        boolean contentTextVisible = false;
        ObservableField<Drawable> imageDrawable = null;
        ObservableInt switchState = null;
        int visibilityFlag3 = 0;
        ObservableInt visibilityFlag2 = null;
        int color = 0;
        int visibilityFlag = 0;
        int firstImageVisibility = 0;
        int fifthFrameVisibility = 0;
        ObservableFloat fontSize = null;
        float fontSizeValue = 0.0f;

        // 891 is the union of every bit read below. When none of them is set, the read phase is
        // skipped, and each later write uses its local only under the same mask.
        if ((dirtyFlags & 891L) != 0x0L) {
            // 769 = 512 | 256 | 1: a full rebind, a new view model or a changed background.
            if ((dirtyFlags & 769L) != 0x0L) {
                if (stateModel != null) {
                    imageDrawable = stateModel.getBackground();
                }
                // Moves slot 0's listener onto the current observable, or drops it when the view
                // model or field is null, so that later changes reach onChangeImageDrawable.
                this.updateRegistration(0, imageDrawable);
                if (imageDrawable != null) {
                    backgroundImage2 = imageDrawable.get();
                }
            }
            // 770 = 512 | 256 | 2. A null view model or a null field leaves the style value at 0.
            if ((dirtyFlags & 770L) != 0x0L) {
                if (stateModel != null) {
                    visibilityFlag2 = stateModel.getStyleField();
                }
                this.updateRegistration(1, visibilityFlag2);
                int visibilityFlagValue = 0;
                if (visibilityFlag2 != null) {
                    visibilityFlagValue = visibilityFlag2.get();
                }
                // the message type (1, 2 or 3) decides which of the side views are shown
                boolean visibilityFlag3Equal = visibilityFlagValue == 2;
                boolean visibilityFlag4Equal = visibilityFlagValue == 3;
                boolean visibilityFlagNot = visibilityFlagValue != 1;
                if ((dirtyFlags & 770L) != 0x0L) {
                    if (visibilityFlag3Equal) {
                        dirtyFlags |= 131072L;
                    } else {
                        dirtyFlags |= 65536L;
                    }
                }
                if ((dirtyFlags & 770L) != 0x0L) {
                    if (visibilityFlag4Equal) {
                        dirtyFlags |= 32768L;
                    } else {
                        dirtyFlags |= 16384L;
                    }
                }
                if ((dirtyFlags & 770L) != 0x0L) {
                    if (visibilityFlagNot) {
                        dirtyFlags |= 10240L;
                    } else {
                        dirtyFlags |= 5120L;
                    }
                }
                // 8 is View.GONE and 0 is View.VISIBLE. Value 2 shows characterImage, hides
                // switchImage, fifthFrame and secondImage, and shows firstImage. Value 3 does the
                // same but swaps characterImage for switchImage. Value 1 hides both side images
                // and firstImage and shows fifthFrame and secondImage. Value 0 from a null field
                // hides both side images, fifthFrame and secondImage, and shows firstImage.
                visibilityFlag3 = visibilityFlag3Equal ? 0 : 8;
                visibilityFlag = visibilityFlag4Equal ? 0 : 8;
                fifthFrameVisibility = visibilityFlagNot ? 8 : 0;
                firstImageVisibility = visibilityFlagNot ? 0 : 8;
            }
            // 768 = 512 | 256. These two values come from plain getters, not observables, so they
            // refresh only on a full rebind or a new view model.
            if ((dirtyFlags & 768L) != 0x0L) {
                if (stateModel != null) {
                    socialMessageModel = stateModel.getModel();
                    contentTextVisible = stateModel.isSelectable();
                }
            }
            // 776 adds bit 8. Slot 3 is re-registered before the avatar item is read.
            if ((dirtyFlags & 776L) != 0x0L) {
                if (stateModel != null) {
                    characterData = stateModel.getAvatarField();
                }
                this.updateRegistration(3, characterData);
                if (characterData != null) {
                    characterItemData = characterData.get();
                }
            }
            if ((dirtyFlags & 784L) != 0x0L) {
                if (stateModel != null) {
                    nameText = stateModel.getTitleField();
                }
                this.updateRegistration(4, nameText);
                if (nameText != null) {
                    nameTextValue = nameText.get();
                }
            }
            // 800 adds bit 32. A null field leaves the size at 0.0f.
            if ((dirtyFlags & 800L) != 0x0L) {
                if (stateModel != null) {
                    fontSize = stateModel.getTextSizeField();
                }
                this.updateRegistration(5, fontSize);
                if (fontSize != null) {
                    fontSizeValue = fontSize.get();
                }
            }
            // 832 adds bit 64. The int from getFontIndexField is what later goes to setColor on
            // the name binding.
            if ((dirtyFlags & 832L) != 0x0L) {
                if (stateModel != null) {
                    switchState = stateModel.getFontIndexField();
                }
                this.updateRegistration(6, switchState);
                if (switchState != null) {
                    color = switchState.get();
                }
            }
        }
        // Only invalidateAll sets 512, so click listeners and color filters are attached once per
        // full rebind rather than on every change.
        if ((512L & dirtyFlags) != 0x0L) {
            this.firstFrame.setOnClickListener(this.mHandlerForType3);
            ViewBindingAdapters.applyColorFilterImage(this.firstImage, true);
            this.characterImage.setOnClickListener(this.mHandlerForType1);
            this.switchImage.setOnClickListener(this.mHandlerForType2);
            this.contentContainer.setOnClickListener(this.mHandlerForType4);
            this.fifthFrame.setOnClickListener(this.mHandlerForType5);
            ViewBindingAdapters.applyColorFilterImage(this.secondImage, true);
            this.secondImage.setOnClickListener(this.mHandlerForType6);
        }
        if ((770L & dirtyFlags) != 0x0L) {
            this.firstImage.setVisibility(firstImageVisibility);
            this.characterImage.setVisibility(visibilityFlag3);
            this.switchImage.setVisibility(visibilityFlag);
            this.fifthFrame.setVisibility(fifthFrameVisibility);
            // secondImage reuses fifthFrameVisibility, so the two views always appear and hide
            // together.
            this.secondImage.setVisibility(fifthFrameVisibility);
        }
        if ((769L & dirtyFlags) != 0x0L) {
            BackgroundBindingAdapter.setBackground(this.rootLayout, backgroundImage2);
        }
        if ((832L & dirtyFlags) != 0x0L) {
            this.characterNameBinding.setColor(color);
        }
        if ((784L & dirtyFlags) != 0x0L) {
            this.characterNameBinding.setLabel(nameTextValue);
        }
        if ((800L & dirtyFlags) != 0x0L) {
            this.characterNameBinding.setFontSize(fontSizeValue);
        }
        if ((776L & dirtyFlags) != 0x0L) {
            this.characterAvatarBinding.setViewModel(characterItemData);
        }
        // contentText is shown only when isSelectable() returns true. progressButton receives the
        // message model, which is null when there is no view model.
        if ((dirtyFlags & 768L) != 0x0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.contentText, contentTextVisible);
            this.progressButton.setMessageModel(socialMessageModel);
        }
        // The included bindings run on every pass, after this layout's own writes. Values just
        // handed to them, such as color, label, font size, avatar and message model, therefore
        // land in the same pass.
        ViewDataBinding.executeBindingsOn(this.characterNameBinding);
        ViewDataBinding.executeBindingsOn(this.characterAvatarBinding);
        ViewDataBinding.executeBindingsOn(this.progressButton);
        ViewDataBinding.executeBindingsOn(this.socialReadbookBinding);
    }

    /**
     * Reports pending work when this binding has any dirty bit or any of the four included
     * bindings does. They are checked in order, and the first true result returns.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.characterNameBinding.hasPendingBindings()) {
            return true;
        } else if (this.characterAvatarBinding.hasPendingBindings()) {
            return true;
        } else if (this.progressButton.hasPendingBindings()) {
            return true;
        } else if (this.socialReadbookBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 512 rather than OR-ing it in. Every mask in executeBindings contains 512, so
            // a full rebind recomputes everything no matter which bits were set before.
            this.mDirtyFlags = 512L;
        }
        // The included bindings are invalidated too, so their own views refresh on the next pass.
        this.characterNameBinding.invalidateAll();
        this.characterAvatarBinding.invalidateAll();
        this.progressButton.invalidateAll();
        this.socialReadbookBinding.invalidateAll();
        this.requestRebind();
    }

    /**
     * Dispatches a tap by the callback id each IndexedClickListener was built with: 1 from
     * characterImage opens, 2 from switchImage moves, 3 from firstFrame reports an image click, 4
     * from contentContainer selects, 5 from fifthFrame edits and 6 from secondImage reports a long
     * click. listModel and stateModel are read at tap time.
     */
    @Override
    public final void clickItem(int callbackId, View eventView) {
        // An id outside 1 to 6 matches no case and does nothing.
        switch(callbackId) {
            case 1: {
                final ItemActionListener listModel = this.listModel;
                final CreateChatNovelSocialViewModel stateModel = this.stateModel;
                // A null listener drops the tap, while a null view model is still passed through.
                boolean isItemPresent = listModel != null;
                if (isItemPresent) {
                    listModel.onItemOpen(stateModel);
                }
                break;
            }
            case 2: {
                final ItemActionListener listModel = this.listModel;
                final CreateChatNovelSocialViewModel stateModel = this.stateModel;
                boolean isItemPresent = listModel != null;
                if (isItemPresent) {
                    listModel.onItemMove(stateModel);
                }
                break;
            }
            case 3: {
                final ItemActionListener listModel = this.listModel;
                final CreateChatNovelSocialViewModel stateModel = this.stateModel;
                boolean isItemPresent = listModel != null;
                if (isItemPresent) {
                    // Cases 3 and 6 also pass the tapped view along with the view model.
                    listModel.onItemImageClick(eventView, stateModel);
                }
                break;
            }
            case 4: {
                final ItemActionListener listModel = this.listModel;
                final CreateChatNovelSocialViewModel stateModel = this.stateModel;
                boolean isItemPresent = listModel != null;
                if (isItemPresent) {
                    listModel.onItemSelect(stateModel);
                }
                break;
            }
            case 5: {
                final ItemActionListener listModel = this.listModel;
                final CreateChatNovelSocialViewModel stateModel = this.stateModel;
                boolean isItemPresent = listModel != null;
                if (isItemPresent) {
                    listModel.onItemEdit(stateModel);
                }
                break;
            }
            case 6: {
                final ItemActionListener listModel = this.listModel;
                final CreateChatNovelSocialViewModel stateModel = this.stateModel;
                boolean isItemPresent = listModel != null;
                if (isItemPresent) {
                    listModel.onItemLongClick(eventView, stateModel);
                }
                break;
            }
        }
    }

    static {
        (PROPERTY_MAP = new ViewDataBinding.IncludedLayouts(17)).setIncludes(3, new String[]{"chat_novel_message_character_name"}, new int[]{10}, new int[]{R.layout.chat_novel_message_character_name});
        // Each setIncludes call gives the slot of the containing view (3 to 6), the include tag,
        // the slot its binding fills (10 to 13) and the layout resource. Those binding slots are
        // the ones the private constructor casts to the four included binding types.
        ChatNovelSocialMessageBinding6.PROPERTY_MAP.setIncludes(4, new String[]{"chat_novel_message_character_image"}, new int[]{11}, new int[]{R.layout.chat_novel_message_character_image});
        ChatNovelSocialMessageBinding6.PROPERTY_MAP.setIncludes(5, new String[]{"chat_novel_message_content_social_readbook_with_image"}, new int[]{12}, new int[]{R.layout.chat_novel_message_content_social_readbook_with_image});
        ChatNovelSocialMessageBinding6.PROPERTY_MAP.setIncludes(6, new String[]{"chat_novel_switch_button"}, new int[]{13}, new int[]{R.layout.chat_novel_switch_button});
        (VIEW_ID_MAP = new SparseIntArray()).put(R.id.content_avatar, 14);
        // Views found by id rather than by tag fill slots 14 to 16, and all three are passed to
        // the superclass constructor.
        ChatNovelSocialMessageBinding6.VIEW_ID_MAP.put(R.id.header_frame, 15);
        ChatNovelSocialMessageBinding6.VIEW_ID_MAP.put(R.id.content_container, 16);
    }
}
