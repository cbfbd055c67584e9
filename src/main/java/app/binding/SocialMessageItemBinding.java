/*
 * Binds a list row from a view model: a background drawable, an integer layout type that picks
 * which icons and buttons show, and avatar, name, color and size values passed to four included
 * child bindings. Setters and the seven per-field change handlers only OR bits into dirtyFlags.
 * executeBindings then copies and clears the bits, re-registers each observable under its local
 * field id, updates just the views whose bits are set, and finally flushes the children. Six
 * IndexedClickListener instances carry ids 1 to 6 back into clickItem, which forwards each tap to
 * the actions listener along with the current view model.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import format.BackgroundBindingAdapter;
import app.ui.listener.IndexedClickListener;
import app.chatnovel.create.CreateChatNovelSocialViewModel;
import app.chatnovel.create.ItemActionListener;
import app.model3.ImageItem;
import app.binding.adapters.ViewBindingAdapters;

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialMessageModel;

public class SocialMessageItemBinding extends OverlayItemBinding implements IndexedClickListener.ClickHandler   {

    /**
     * Slots 3 to 6 are container views whose included layouts become child bindings in slots 10 to
     * 13. viewsWithIds adds three views found by ID in slots 14 to 16, giving 17 slots in all.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;
    private final ImageView openIcon;
    private final ImageView moveIcon;
    private final StyledTextBinding characterNameBinding;
    private final CharacterImageBinding characterImageBinding;
    private final FrameLayout contentContainer;
    private final BindingBase switchButtonBinding;
    private final TextView messageText;

    private final View.OnClickListener optionIconClick;
    private final View.OnClickListener moveIconClick;
    private final View.OnClickListener contentClick;
    private final View.OnClickListener switchButtonClick;
    private final View.OnClickListener openIconClick;
    private final View.OnClickListener characterImageClick;

    /**
     * Starts fully set; the constructor's invalidateAll replaces it with 0x200. Bits 0x1 to 0x40
     * are local fields 0 to 6 (bit 1 << id). 0x80 marks new actions, 0x100 a new view model and
     * 0x200 a full rebind.
     */
    private long dirtyFlags = -1L;
  
    static {
         includedLayouts = new ViewDataBinding.IncludedLayouts(17);
        includedLayouts.setIncludes(3, new String[] {"chat_novel_message_character_name"}, new int[] {10}, new int[] {2131558494});
        includedLayouts.setIncludes(4, new String[] {"chat_novel_message_character_image"}, new int[] {11}, new int[] {2131558493});
        includedLayouts.setIncludes(5, new String[] {"chat_novel_message_content_social_readbook_no_image"}, new int[] {12}, new int[] {2131558499});
        includedLayouts.setIncludes(6, new String[] {"chat_novel_switch_button"}, new int[] {13}, new int[] {2131558523});
        viewsWithIds  =  new  SparseIntArray (); 
        viewsWithIds.put(2131363485, 14);
        viewsWithIds.put(2131362433, 15);
        viewsWithIds.put(2131362267, 16);
         }

    public SocialMessageItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includedLayouts, viewsWithIds));
    }

    private SocialMessageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots, matching local field ids 0 to 6 in
        // onFieldChange. The next nine arguments hand mapped slots to the superclass fields used
        // below.
        super(bindingComponent, root, 7
            , (FrameLayout) bindings[4], (FrameLayout) bindings[3], (FrameLayout) bindings[16], (RelativeLayout) bindings[15], (ImageView) bindings[9], (FrameLayout) bindings[14]
            , (ChatNovelSocialMessageBinding) bindings[12], (FrameLayout) bindings[6], (ImageView) bindings[7]
            );

        // mapBindings has already located each view, so its layout tag is cleared.
        this.frame1.setTag( null );

        this.frame2.setTag( null );

        this.icon.setTag( null );

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag( null );

        this.openIcon = (ImageView) bindings[1];
        this.openIcon.setTag( null );

        this.moveIcon = (ImageView) bindings[2];
        this.moveIcon.setTag( null );

        this.characterNameBinding = (StyledTextBinding) bindings[10];
        // setContainedBinding makes this binding the container of the child, so the child's rebind
        // requests go through this binding.
        setContainedBinding( this.characterNameBinding);

        this.characterImageBinding = (CharacterImageBinding) bindings[11];
        setContainedBinding( this.characterImageBinding);

        this.contentContainer = (FrameLayout) bindings[5];
        this.contentContainer.setTag( null );

        this.switchButtonBinding = (BindingBase) bindings[13];
        setContainedBinding( this.switchButtonBinding);

        this.messageText = (TextView) bindings[8];
        this.messageText.setTag( null );

        setContainedBinding( this.include);

        this.frame5.setTag( null );

        this.badge.setTag( null );


        setRootTag( root );

        // Each listener calls clickItem with its fixed id, so these ids must stay in step with the
        // cases there: 1 open icon, 2 move icon, 3 the frame1 click, 4 content container, 5
        // frame5, 6 badge.
        this.optionIconClick = new IndexedClickListener(this,  6);
        this.moveIconClick = new IndexedClickListener(this,  2);
        this.contentClick = new IndexedClickListener(this,  4);
        this.switchButtonClick = new IndexedClickListener(this,  5);
        this.openIconClick = new IndexedClickListener(this,  1);
        this.characterImageClick = new IndexedClickListener(this,  3);

        invalidateAll();
    }

    /**
     * Each handler sets its field's bit only for fieldId 0, which means the whole observable
     * changed. Any other id returns false and causes no rebind.
     */
    private boolean onChangeContent(ChatNovelSocialMessageBinding HolderCharacterNameBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                 dirtyFlags |= 0x10L;
                }
            return true;
        }
        return false;
    }

    private boolean onChangeImageDrawable(ObservableField<Drawable> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1;
                    }
            return true;
        }
        return false;
    }

    private boolean onChangeImageData(ObservableField<ImageItem> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
                    }
            return true;
        }
        return false;
    }

    private boolean onChangeName(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8;
                    }
            return true;
        }
        return false;
    }

    /**
     * Local field 5 holds the observable from getTextSizeField(); its bit 0x20 resends the value
     * to the name child through setFontSize.
     */
    private boolean onChangeAlpha(ObservableFloat observableFloat, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
                    }
            return true;
        }
        return false;
    }

    /**
     * Local field 6 holds the observable from getFontIndexField(); its bit 0x40 passes the value
     * to characterNameBinding.setColor.
     */
    private boolean onChangeSwitchState(ObservableInt observableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
                    }
            return true;
        }
        return false;
    }

    /**
     * Local field 1 holds the observable from getStyleField(); its bit 0x2 drives the visibility
     * block guarded by 0x302.
     */
    private boolean onChangeVisibility(ObservableInt observableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeImageDrawable((ObservableField<Drawable>) object, fieldId);
            case 1 :
                return onChangeVisibility((ObservableInt) object, fieldId);
            case 2 :
                return onChangeImageData((ObservableField<ImageItem>) object, fieldId);
            case 3 :
                return onChangeName((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeContent((ChatNovelSocialMessageBinding) object, fieldId);
            case 5 :
                return onChangeAlpha((ObservableFloat) object, fieldId);
            case 6 :
                return onChangeSwitchState((ObservableInt) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is passed to all four child bindings as well, so they observe against the same
        // lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.characterNameBinding.setLifecycleOwner(lifecycleOwner);
        this.characterImageBinding.setLifecycleOwner(lifecycleOwner);
        this.include.setLifecycleOwner(lifecycleOwner);
        this.switchButtonBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable ( int variableId , Object object ) {
        // Id 69 sets the actions listener and id 135 the view model. Other ids return false, and a
        // value of the wrong type fails its cast.
        boolean variableSet = true;
        if (69 == variableId) {
            setActions( (ItemActionListener) object);
        }
        else if (135 == variableId) {
            setViewModel( (CreateChatNovelSocialViewModel) object);
        }
        else
        {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means changes that arrive while binding set fresh
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CreateChatNovelSocialViewModel viewModel = this.mPresenter;
        ObservableField<Drawable> viewModelDrawable = null;
        Drawable ViewModelDrawableGet = null;
        ObservableInt viewModelLayoutType = null;
        int ViewModelLayoutTypeGet = 0;
        boolean viewModelLayoutTypeInt2 = false;
        boolean viewModelLayoutTypeInt3 = false;
        boolean viewModelLayoutTypeBoolean1 = false;
        int openIconVisibility = 0;
        int moveIconVisibility = 0;
        int actionIconVisibility = 0;
        int switchButtonVisibility = 0;
        boolean viewModelIsTextVisible = false;
        ChatNovelSocialMessageModel ViewModelModel3 = null;
        ObservableField<ImageItem> viewModelImage = null;
        ImageItem ViewModelImageGet = null;
        ObservableField<String> viewModelName = null;
        String ViewModelNameGet = null;
        ObservableFloat viewModelAlpha = null;
        float viewModelAlphaGet = 0;
        ObservableInt viewModelSwitchState = null;
        int viewModelSwitchStateGet = 0;

        // 0x36f gathers every bit that changes a read value. Each block below tests 0x300 (new
        // view model or full rebind) plus its own field bit, so one observable's change rereads
        // only its value. Example: a name change sets 0x8; 0x8 & 0x308 is nonzero while 0x8 &
        // 0x301 is zero, so only the label is reread and set.
        if ((dirtyFlags & 0x36fL) != 0) {
            if ((dirtyFlags & 0x301L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.drawable
                        viewModelDrawable = viewModel.getBackground();
                    }
                    // Registering on every reread moves observation to whatever observable the
                    // current view model returns, so later changes come back as local field 0.
                    // With a null view model the get() is skipped and a null drawable is applied.
                    this.updateRegistration(0, viewModelDrawable);
                    if (viewModelDrawable != null) {
                        // read viewModel.drawable.get()
                        ViewModelDrawableGet = viewModelDrawable.get();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.layoutType
                        viewModelLayoutType = viewModel.getStyleField();
                    }
                    this.updateRegistration(1, viewModelLayoutType);


                    if (viewModelLayoutType != null) {
                        // read viewModel.layoutType.get()
                        ViewModelLayoutTypeGet = viewModelLayoutType.get();
                    }
                    // With a null view model or field, the type reads as 0. The open and move
                    // icons are then hidden, and because 0 is not 1 the action icon shows. Type 1
                    // instead gives 8 (View.GONE) to all three icons and 0 (View.VISIBLE) to
                    // frame5 and badge.
                    viewModelLayoutTypeInt2 = (ViewModelLayoutTypeGet == 2);
                    viewModelLayoutTypeInt3 = (ViewModelLayoutTypeGet == 3);
                viewModelLayoutTypeBoolean1 = (ViewModelLayoutTypeGet != 1);
                if((dirtyFlags & 0x302L) != 0) {
                    if(viewModelLayoutTypeInt2) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x302L) != 0) {
                    if(viewModelLayoutTypeInt3) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x302L) != 0) {
                    if(viewModelLayoutTypeBoolean1) {
                        dirtyFlags |= 0x2800L;
                        }
                    else {
                        dirtyFlags |= 0x1400L;
                        }
                }
                // type 2 shows the open icon, type 3 the move icon; any type but 1 shows the
                // action icon and hides the switch button and the option icon
                openIconVisibility = viewModelLayoutTypeInt2 ? 0: 8;
                moveIconVisibility = viewModelLayoutTypeInt3 ? 0: 8;
                switchButtonVisibility = viewModelLayoutTypeBoolean1 ? 8: 0;
                actionIconVisibility = viewModelLayoutTypeBoolean1 ? 0: 8;
            }
            // The model and text flag come from plain getters, not observables, so they are reread
            // only when the view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x300L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.model3
                        ViewModelModel3 = viewModel.getModel();
                        // read viewModel.textVisible
                        viewModelIsTextVisible = viewModel.isFlagged();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.image
                        viewModelImage = viewModel.getAvatarField();
                    }
                    this.updateRegistration(2, viewModelImage);
                    if (viewModelImage != null) {
                        // read viewModel.image.get()
                        ViewModelImageGet = viewModelImage.get();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getTitleField();
                    }
                    this.updateRegistration(3, viewModelName);
                    if (viewModelName != null) {
                        // read viewModel.name.get()
                        ViewModelNameGet = viewModelName.get();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.alpha
                        viewModelAlpha = viewModel.getTextSizeField();
                    }
                    this.updateRegistration(5, viewModelAlpha);
                    if (viewModelAlpha != null) {
                        // read viewModel.alpha.get()
                        viewModelAlphaGet = viewModelAlpha.get();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.switchState
                        viewModelSwitchState = viewModel.getFontIndexField();
                    }
                    this.updateRegistration(6, viewModelSwitchState);
                    if (viewModelSwitchState != null) {
                        // read viewModel.switchState.get()
                        viewModelSwitchStateGet = viewModelSwitchState.get();
                    }
            }
        }
        // Listeners and color filters depend on no bound value, so they are set only on a full
        // rebind. The listeners read mPresenter and mModel when a click arrives, so a new view
        // model or actions listener needs nothing rebound here.
        if ((dirtyFlags & 0x200L) != 0) {

            this.frame1.setOnClickListener(characterImageClick);
            ViewBindingAdapters.applyColorFilterImage(this.icon, true);
            this.openIcon.setOnClickListener(openIconClick);
            this.moveIcon.setOnClickListener(moveIconClick);
            this.contentContainer.setOnClickListener(contentClick);
            this.frame5.setOnClickListener(switchButtonClick);
            ViewBindingAdapters.applyColorFilterImage(this.badge, true);
            this.badge.setOnClickListener(optionIconClick);
        }
        // frame5 and badge share switchButtonVisibility, so they always appear and disappear
        // together.
        if ((dirtyFlags & 0x302L) != 0) {
            this.icon.setVisibility(actionIconVisibility);
            this.openIcon.setVisibility(openIconVisibility);
            this.moveIcon.setVisibility(moveIconVisibility);
            this.frame5.setVisibility(switchButtonVisibility);
            this.badge.setVisibility(switchButtonVisibility);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            BackgroundBindingAdapter.setBackground(this.rootLayout, ViewModelDrawableGet);
        }
        // The name child takes three separate values: the getFontIndexField() value as color, the
        // getTitleField() value as label and the getTextSizeField() value as font size. Each is
        // sent only when its own bit or 0x300 is set.
        if ((dirtyFlags & 0x340L) != 0) {
            this.characterNameBinding.setColor(viewModelSwitchStateGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            this.characterNameBinding.setLabel(ViewModelNameGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            this.characterNameBinding.setFontSize(viewModelAlphaGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            this.characterImageBinding.setViewModel(ViewModelImageGet);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.messageText, viewModelIsTextVisible);
            this.include.setMessage(ViewModelModel3);
        }
        // Children run after this binding's setters, so they bind the values just pushed into them
        // in the same pass.
        ViewDataBinding.executeBindingsOn (this.characterNameBinding);
        ViewDataBinding.executeBindingsOn (this.characterImageBinding);
        ViewDataBinding.executeBindingsOn (this.include);
        ViewDataBinding.executeBindingsOn (this.switchButtonBinding);
    }

    /**
     * Actions are read only in clickItem, and no block in executeBindings tests 0x80, so this
     * rebind updates no view.
     */
    public void setActions(ItemActionListener Actions) {
        this.mModel = Actions;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    /**
     * Bit 0x100 is in every read mask through 0x300, so a new view model rereads and re-registers
     * all six observables and both plain values.
     */
    public void setViewModel(CreateChatNovelSocialViewModel ViewModel) {
        this.mPresenter = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings ( ) {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.characterNameBinding.hasPendingBindings()) {
            return true;
        }
        if (this.characterImageBinding.hasPendingBindings()) {
            return true;
        }
        if (this.include.hasPendingBindings()) {
            return true;
        }
        if (this.switchButtonBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public  void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, since 0x200 is contained in every mask in executeBindings.
            // Each child is invalidated too, so the whole row rebinds in one pass.
            dirtyFlags = 0x200L;
        }
        this.characterNameBinding.invalidateAll();
        this.characterImageBinding.invalidateAll();
        this.include.invalidateAll();
        this.switchButtonBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void clickItem(int id, View item) {
        // localize variables for thread safety
        // ViewModel
        CreateChatNovelSocialViewModel viewModel = this.mPresenter;
        // View
        View view = item;
        // Actions
        ItemActionListener actions = this.mModel;

        // With no actions listener set, a tap does nothing; the view model is passed on even when
        // it is null.
        if (actions != null) {

            switch(id) {

                case 1: {

                    actions.onItemOpen(viewModel);
                    break;
                }
                case 2: {

                    actions.onItemMove(viewModel);
                    break;
                }
                // Only ids 3 and 6 hand the clicked view to the listener along with the view
                // model.
                case 3: {

                    actions.onItemImageClick(view, viewModel);
                    break;
                }
                case 4: {

                    actions.onItemSelect(viewModel);
                    break;
                }
                case 5: {

                    actions.onItemEdit(viewModel);
                    break;
                }
                case 6: {

                    actions.onItemLongClick(view, viewModel);
                    break;
                }
            }
        }
    }

}
