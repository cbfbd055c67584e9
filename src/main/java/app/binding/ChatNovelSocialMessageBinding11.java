/*
 * Binds one social-style chat-novel message row. The constructor maps the inflated view tree into
 * slots. executeBindings then copies values from a CreateChatNovelSocialViewModel into views and
 * four included child bindings, and six clickable views are routed to an ItemActionListener. All
 * shared state lives in one dirty-flag long: setters, invalidateAll and observable change
 * callbacks set bits, and executeBindings reads and clears them, recomputes only the groups whose
 * mask bits are set, re-registers observers and runs the child bindings. Clicks pass through
 * IndexedClickListener instances with ids 1–6 into clickItem, which reads the current listener and
 * view model when the click happens.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.ViewBindingAdapters;
import app.chatnovel.create.CreateChatNovelSocialViewModel;
import app.chatnovel.create.ItemActionListener;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.BR;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialMessageModel;
import app.model3.ImageItem;
import format.BackgroundBindingAdapter;

public class ChatNovelSocialMessageBinding11 extends NavigationFrameBinding implements IndexedClickListener.ClickHandler {

    /**
     * Layout metadata built once for the class and given to mapBindings: which included layouts
     * sit under which parent slot, and which id-only views get fixed slots.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized 17 to match the slot count passed to mapBindings. Each setIncludes call places one
        // included layout under parent slot 3, 4, 5 or 6 and stores its binding in slot 10, 11, 12
        // or 13 respectively.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(3, new String[]{"chat_novel_message_character_name"},
                new int[]{10},
                new int[]{R.layout.chat_novel_message_character_name});
        sIncludes.setIncludes(4, new String[]{"chat_novel_message_character_image"},
                new int[]{11},
                new int[]{R.layout.chat_novel_message_character_image});
        sIncludes.setIncludes(5, new String[]{"chat_novel_message_content_social_readtwit_no_image"},
                new int[]{12},
                new int[]{R.layout.chat_novel_message_content_social_readtwit_no_image});
        sIncludes.setIncludes(6, new String[]{"chat_novel_switch_button"},
                new int[]{13}, new int[]{R.layout.chat_novel_switch_button});
        // Views found only by id get slots 14–16. They are handed to the superclass constructor
        // and receive no data in this class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ava_name_layout, 14);
        sViewsWithIds.put(R.id.comment_container, 15);
        sViewsWithIds.put(R.id.comment_count_container, 16);
    }

    private final ImageView characterImage;

    private final CharacterImageBinding includedCharacterImage;

    private final StyledTextBinding includedCharacterName;

    private final BindingBase includedSwitch;

    private final ConstraintLayout rootLayout;

    private final ImageView shareImage;

    private final FrameLayout switchContainer;

    private final TextView characterName;

    // Listener Stubs
    @Nullable
    private final View.OnClickListener readTwitClickListener;

    private final View.OnClickListener shareClickListener;

    private final View.OnClickListener contentClickListener;

    private final View.OnClickListener characterClickListener;

    private final View.OnClickListener followClickListener;

    private final View.OnClickListener switchClickListener;

    // Bit set of pending binding updates
    private long mDirtyFlags = -1L;

    public ChatNovelSocialMessageBinding11(DataBindingComponent bindingComponent, View
            view) {
        // mapBindings walks the inflated tree once and fills a 17-element array. Every slot index
        // read in the private constructor refers to that array.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, sIncludes, sViewsWithIds));
    }

    private ChatNovelSocialMessageBinding11(DataBindingComponent bindingComponent, View
            view, Object[] bindings) {
        // The 7 is the number of observable local fields, ids 0–6, that onFieldChange dispatches
        // on. Slots 3, 4, 6, 7, 9, 12, 14, 15 and 16 become superclass views.
        super(bindingComponent, view, 7
                , (FrameLayout) bindings[4]
                , (FrameLayout) bindings[3]
                , (FrameLayout) bindings[16]
                , (RelativeLayout) bindings[15]
                , (ImageView) bindings[9]
                , (FrameLayout) bindings[14]
                , (ChatNovelSocialMessageBinding4) bindings[12]
                , (FrameLayout) bindings[6]
                , (ImageView) bindings[7]
        );
        // Clearing the tags removes the layout tags mapBindings used to locate these views, once
        // each view has been captured.
        this.flButtonSetting.setTag(null);
        this.flButtonTopics.setTag(null);
        this.imgLogo.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.characterImage = (ImageView) bindings[1];
        this.characterImage.setTag(null);
        this.shareImage = (ImageView) bindings[2];
        this.shareImage.setTag(null);
        this.includedCharacterName = (StyledTextBinding) bindings[10];
        // setContainedBinding attaches the child to this binding, so a rebind request from the
        // child is routed through this one.
        setContainedBinding(this.includedCharacterName);
        this.includedCharacterImage = (CharacterImageBinding) bindings[11];
        setContainedBinding(this.includedCharacterImage);
        this.switchContainer = (FrameLayout) bindings[5];
        this.switchContainer.setTag(null);
        this.includedSwitch = (BindingBase) bindings[13];
        setContainedBinding(this.includedSwitch);
        this.characterName = (TextView) bindings[8];
        this.characterName.setTag(null);
        // toolbar is a superclass field. setLifecycleOwner, hasPendingBindings, invalidateAll and
        // executeBindings all treat it like the three included bindings.
        setContainedBinding(this.toolbar);
        this.flNavigationCreateFooter.setTag(null);
        this.btnClose2.setTag(null);
        setRootTag(view);
        // Each listener carries a fixed id that clickItem switches on. The first pass under bit
        // 0x200 attaches them: 6 to btnClose2, 2 to shareImage, 4 to switchContainer, 1 to
        // characterImage, 3 to flButtonSetting and 5 to flNavigationCreateFooter.
        this.readTwitClickListener = new IndexedClickListener
                (this, 6);
        this.shareClickListener = new IndexedClickListener
                (this, 2);
        this.contentClickListener = new IndexedClickListener
                (this, 4);
        this.characterClickListener = new IndexedClickListener
                (this, 1);
        this.followClickListener = new IndexedClickListener
                (this, 3);
        this.switchClickListener = new IndexedClickListener
                (this, 5);
        // Replaces the flags with 0x200 and schedules a pass, so the first pass attaches listeners
        // and color filters and reads every value.
        invalidateAll();
    }

    /**
     * Every onChange handler reacts only to a whole-object change (BR._all). A property-specific
     * change returns false and leaves the flags unchanged. Bit 0x4 is tested by no mask in
     * executeBindings, so it only makes hasPendingBindings report true and lets the child passes
     * run.
     */
    private boolean onChangeContentNoImage(ChatNovelSocialMessageBinding4 contentNoImage,
                                           int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 0, the background Drawable field. Bit 0x1 falls within masks 0x37b and
     * 0x301, so the next pass rereads the field and resets the root background.
     */
    private boolean onChangeContentImage(ObservableField<Drawable> contentImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 3, the ImageItem field. Bit 0x8 leads to a fresh setViewModel call on
     * includedCharacterImage.
     */
    private boolean onChangeSwitchButton(ObservableField<ImageItem> switchButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 4, the String field. Bit 0x10 leads to a fresh setLabel call on
     * includedCharacterName.
     */
    private boolean onChangeCharacterName(ObservableField<String> characterName
            , int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 5, the float field. Bit 0x20 leads to a fresh setFontSize call on
     * includedCharacterName.
     */
    private boolean onChangeAlpha(ObservableFloat alpha, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 6, the int field. Bit 0x40 leads to a fresh setColor call on
     * includedCharacterName.
     */
    private boolean onChangeCommentCount(ObservableInt commentCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 1, the message-type int. Bit 0x2 recomputes all five visibility values
     * in the next pass.
     */
    private boolean onChangeMessageType(ObservableInt messageType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field ids match the first argument of updateRegistration in executeBindings: 0
     * background, 1 message type, 3 image item, 4 name string, 5 float, 6 int. Id 2 is the
     * contentNoImage child binding. Unknown ids return false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeContentImage((ObservableField<Drawable>) object, fieldId);
            case 1:
                return onChangeMessageType((ObservableInt) object, fieldId);
            case 2:
                return onChangeContentNoImage((ChatNovelSocialMessageBinding4) object, fieldId);
            case 3:
                return onChangeSwitchButton((ObservableField<ImageItem>) object, fieldId);
            case 4:
                return onChangeCharacterName((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeAlpha((ObservableFloat) object, fieldId);
            case 6:
                return onChangeCommentCount((ObservableInt) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded to all four child bindings so their observers follow the same lifecycle as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.includedCharacterName.setLifecycleOwner(lifecycleOwner);
        this.includedCharacterImage.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
        this.includedSwitch.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 69 and 135 are the ids the two setters also pass to notifyPropertyChanged. Any other id
        // returns false, telling the caller this layout has no such variable.
        if (69 == variableId) {
            setListener((ItemActionListener) variable);
        } else if (135 == variableId) {
            setViewModel((CreateChatNovelSocialViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock. A change that arrives while this pass runs
        // sets a fresh bit and is handled by the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals keep their defaults (0, null, false) when the view model or an observable
        // is null. For example, a null view model yields message type 0.
        float viewModelPostFontAlpha = 0;
        String viewModelProfileFullName = null;
        int viewModelPostMessageType = 0;
        ImageItem viewModelProfileImage = null;
        boolean viewModelPostIsCharacter = false;
        boolean viewModelPostIsShare = false;
        boolean viewModelPostIsNotPost = false;
        boolean viewModelPostNameVisible = false;
        int viewModelPostLogoVisibility = 0;
        Drawable viewModelPostBackgroundImage = null;
        int viewModelPostCharacterVisibility = 0;
        CreateChatNovelSocialViewModel viewModel = this.gridViewModel;
        int viewModelPostFooterVisibility = 0;
        int viewModelPostCommentCount = 0;
        ChatNovelSocialMessageModel viewModelPostModel = null;
        int viewModelPostShareVisibility = 0;
        ObservableField<Drawable> viewModelBackgroundImage = null;
        ObservableInt viewModelMessageType = null;
        ObservableField<ImageItem> viewModelContentImage = null;
        ObservableField<String> viewModelCharacterName = null;
        ObservableFloat viewModelFontAlpha = null;
        ObservableInt viewModelCommentCount = null;

        // 0x37b covers every bit that feeds a computed value: 0x1, 0x2, 0x8, 0x10, 0x20, 0x40,
        // 0x100 and 0x200. Each inner mask pairs one observable bit with 0x300, so a new view
        // model or a full invalidate recomputes that value too.
        if ((dirtyFlags & 0x37bL) != 0) {

            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.backgroundImage
                        viewModelBackgroundImage = viewModel.getBackground();
                    }
                    // updateRegistration moves this binding's observer to the field the current
                    // view model returns, or drops it on null. After that, changes to a previous
                    // view model's field no longer trigger a rebind.
                    updateRegistration(0, viewModelBackgroundImage);

                    if (viewModelBackgroundImage != null) {
                        viewModelPostBackgroundImage = viewModelBackgroundImage.get();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.messageType
                        viewModelMessageType = viewModel.getStyleField();
                    }
                    updateRegistration(1, viewModelMessageType);

                    if (viewModelMessageType != null) {
                        viewModelPostMessageType = viewModelMessageType.get();
                    }

                    // Type 2 shows the character image, type 3 the share image, any type but 1 the footer
                    viewModelPostIsCharacter = viewModelPostMessageType == 2;
                    viewModelPostIsShare = viewModelPostMessageType == 3;
                    viewModelPostIsNotPost = viewModelPostMessageType != 1;
                if((dirtyFlags & 0x302L) != 0) {
                        if(viewModelPostIsCharacter) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                }
                if((dirtyFlags & 0x302L) != 0) {
                        if(viewModelPostIsShare) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                }
                if((dirtyFlags & 0x302L) != 0) {
                        if(viewModelPostIsNotPost) {
                                dirtyFlags |= 0x2800L;
                        }
                        else {
                                dirtyFlags |= 0x1400L;
                        }
                }
                    // Worked values. Type 1 gives logo, character and share GONE with footer
                    // VISIBLE. Type 2 gives character VISIBLE, footer GONE and logo VISIBLE. Type
                    // 3 gives share VISIBLE, footer GONE and logo VISIBLE. Type 0, as with a null
                    // view model, gives only the logo.
                    viewModelPostCharacterVisibility = (viewModelPostIsCharacter) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    viewModelPostShareVisibility = (viewModelPostIsShare) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    viewModelPostFooterVisibility = (viewModelPostIsNotPost) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                    viewModelPostLogoVisibility = (viewModelPostIsNotPost) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            // These two values come from plain getters, not observables. They refresh only after
            // setViewModel or invalidateAll (bits 0x100/0x200), and with a null view model they
            // stay null and false.
            if ((dirtyFlags & 0x300L) != 0 && viewModel != null) {
                    // read viewModel.messageModel
                    viewModelPostModel = viewModel.getModel();
                    // read viewModel.nameVisible
                    viewModelPostNameVisible = viewModel.isSelectable();
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contentImage
                        viewModelContentImage = viewModel.getAvatarField();
                    }
                    updateRegistration(3, viewModelContentImage);

                    if (viewModelContentImage != null) {
                        viewModelProfileImage = viewModelContentImage.get();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.characterName
                        viewModelCharacterName = viewModel.getTitleField();
                    }
                    updateRegistration(4, viewModelCharacterName);

                    if (viewModelCharacterName != null) {
                        viewModelProfileFullName = viewModelCharacterName.get();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fontAlpha
                        viewModelFontAlpha = viewModel.getTextSizeField();
                    }
                    updateRegistration(5, viewModelFontAlpha);

                    if (viewModelFontAlpha != null) {
                        viewModelPostFontAlpha = viewModelFontAlpha.get();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.commentCount
                        viewModelCommentCount = viewModel.getFontIndexField();
                    }
                    updateRegistration(6, viewModelCommentCount);

                    if (viewModelCommentCount != null) {
                        viewModelPostCommentCount = viewModelCommentCount.get();
                    }
            }
        }
        // Bit 0x200 is set only by invalidateAll, so listeners and color filters are applied once
        // per full invalidate, not on every pass.
        if ((dirtyFlags & 0x200L) != 0) {

            this.flButtonSetting.setOnClickListener(this.followClickListener);
            ViewBindingAdapters.applyColorFilterImage(this.imgLogo, true);
            this.characterImage.setOnClickListener(this.characterClickListener);
            this.shareImage.setOnClickListener(this.shareClickListener);
            this.switchContainer.setOnClickListener(this.contentClickListener);
            this.flNavigationCreateFooter.setOnClickListener(this.switchClickListener);
            ViewBindingAdapters.applyColorFilterImage(this.btnClose2, true);
            this.btnClose2.setOnClickListener(this.readTwitClickListener);
        }
        // btnClose2 takes the footer's visibility, so both are shown only for message type 1.
        if ((dirtyFlags & 0x302L) != 0) {

            this.imgLogo.setVisibility(viewModelPostLogoVisibility);
            this.characterImage.setVisibility(viewModelPostCharacterVisibility);
            this.shareImage.setVisibility(viewModelPostShareVisibility);
            this.flNavigationCreateFooter.setVisibility(viewModelPostFooterVisibility);
            this.btnClose2.setVisibility(viewModelPostFooterVisibility);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // The Drawable may be null when the view model or its field is null. The adapter
            // receives it as is.
            BackgroundBindingAdapter.setBackground(this.rootLayout, viewModelPostBackgroundImage);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            // The int read from getFontIndexField goes to the included name binding's color
            // setter.
            this.includedCharacterName.setColor(viewModelPostCommentCount);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            this.includedCharacterName.setLabel(viewModelProfileFullName);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            this.includedCharacterName.setFontSize(viewModelPostFontAlpha);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // Receives the current ImageItem, or null when the view model or its field is null.
            this.includedCharacterImage.setViewModel(viewModelProfileImage);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // Runs under the same 0x300 mask as the reads above, so it never pushes the false or
            // null defaults of a pass that skipped those reads.
            ViewBindingAdapters.setVisibleIfTrue(this.characterName, viewModelPostNameVisible);
            this.toolbar.setModel(viewModelPostModel);
        }
        // Child passes run on every call, even when no bit of this binding was set, so pending
        // changes inside a child are applied here.
        ViewDataBinding.executeBindingsOn(this.includedCharacterName);
        ViewDataBinding.executeBindingsOn(this.includedCharacterImage);
        ViewDataBinding.executeBindingsOn(this.toolbar);
        ViewDataBinding.executeBindingsOn(this.includedSwitch);
    }

    /**
     * Stored in a superclass field that clickItem reads at click time. Bit 0x80 is tested by no
     * value mask, so the pass this triggers updates only the children.
     */
    public void setListener(@Nullable ItemActionListener listener) {
        this.sideViewModel = listener;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 0x100 falls within every value mask, so a new view model rereads all fields and moves
     * each observer registration to its fields.
     */
    public void setViewModel(@Nullable CreateChatNovelSocialViewModel viewModel) {
        this.gridViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true if this binding has any bit set or if any of the four children has work
        // pending. It checks them in order and stops at the first hit.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includedCharacterName.hasPendingBindings()) {
            return true;
        }
        if (this.includedCharacterImage.hasPendingBindings()) {
            return true;
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        if (this.includedSwitch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Since 0x200 falls within every mask, this one bit redoes
            // every group; the four children are invalidated as well.
            mDirtyFlags = 0x200L;
        }
        this.includedCharacterName.invalidateAll();
        this.includedCharacterImage.invalidateAll();
        this.toolbar.invalidateAll();
        this.includedSwitch.invalidateAll();
        requestRebind();
    }

    @Override
    public final void clickItem(int button, View view) {
        switch (button) {
            // Id 1 comes from characterImage.
            case 1: {
                final ItemActionListener posthandler = this.sideViewModel;
                final CreateChatNovelSocialViewModel postitem = this.gridViewModel;

                if (posthandler != null) {
                    posthandler.onItemOpen(postitem);
                }
                break;
            }
            // Id 2 comes from shareImage.
            case 2: {
                final ItemActionListener posthandler = this.sideViewModel;
                final CreateChatNovelSocialViewModel postitem = this.gridViewModel;

                if (posthandler != null) {
                    posthandler.onItemMove(postitem);
                }
                break;
            }
            // Id 3 comes from flButtonSetting; the clicked view is passed along with the view
            // model.
            case 3: {
                final ItemActionListener posthandler = this.sideViewModel;
                final CreateChatNovelSocialViewModel postitem = this.gridViewModel;

                if (posthandler != null) {
                    posthandler.onItemImageClick(view, postitem);
                }
                break;
            }
            // Id 4 comes from switchContainer.
            case 4: {
                final ItemActionListener posthandler = this.sideViewModel;
                final CreateChatNovelSocialViewModel postitem = this.gridViewModel;

                if (posthandler != null) {
                    posthandler.onItemSelect(postitem);
                }
                break;
            }
            // Id 5 comes from flNavigationCreateFooter, which is visible only for message type 1.
            case 5: {
                final ItemActionListener posthandler = this.sideViewModel;
                final CreateChatNovelSocialViewModel postitem = this.gridViewModel;

                if (posthandler != null) {
                    posthandler.onItemEdit(postitem);
                }
                break;
            }
            // Id 6 comes from btnClose2, also visible only for message type 1; the clicked view is
            // passed along.
            case 6: {
                final ItemActionListener posthandler = this.sideViewModel;
                final CreateChatNovelSocialViewModel postitem = this.gridViewModel;

                if (posthandler != null) {
                    posthandler.onItemLongClick(view, postitem);
                }
                break;
            }
            // Only ids 1–6 are created in the constructor, so any other value is ignored.
            default:
                break;
        }
    }
}
