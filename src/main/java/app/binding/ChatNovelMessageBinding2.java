/*
 * Binds one chat-novel call message row. It reads observable fields from a
 * CreateChatNovelCallMessageViewModel item and pushes them into the row's views and four included
 * child bindings, and it routes five clicks to an ItemActionListener handler. State flows through
 * mDirtyFlags: setters, observable callbacks and invalidateAll OR in bits and request a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose bits are set.
 * Observable fields are registered again on each read, so swapping the item moves the change
 * listeners to the new item's fields, and clickItem reads the handler and item current at click
 * time.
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

import app.binding.adapters.ViewBindingAdapters;
import app.chatnovel.create.CreateChatNovelCallMessageViewModel;
import app.chatnovel.create.ItemActionListener;
import format.BackgroundBindingAdapter;
import app.ui.listener.IndexedClickListener;
import app.model3.ImageItem;

/**
 * Implements IndexedClickListener.ClickHandler so each of the five IndexedClickListener fields can
 * report its fixed index back to clickItem.
 */
public class ChatNovelMessageBinding2 extends AbstractPanelBinding implements IndexedClickListener.ClickHandler {

    /**
     * Layout tables passed to mapBindings in the public constructor; they decide which slots of
     * the 16-entry objects array hold included bindings and id-mapped views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each setIncludes call says the view at slot 3, 4, 5 or 6 holds an included layout whose
        // binding lands in slot 10, 11, 12 or 13. The constructor casts those slots to
        // StyledTextBinding, CharacterImageBinding, ValueBinding and BindingBase.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(3, new String[]{"chat_novel_message_character_name"}, new int[]{10}, new int[]{2131558494});
        sIncludes.setIncludes(4, new String[]{"chat_novel_message_character_image"}, new int[]{11}, new int[]{2131558493});
        sIncludes.setIncludes(5, new String[]{"chat_novel_create_message_content_call"}, new int[]{12}, new int[]{2131558486});
        sIncludes.setIncludes(6, new String[]{"chat_novel_switch_button"}, new int[]{13}, new int[]{2131558523});
        // Two views located by id rather than by tag go to slots 14 and 15, which the constructor
        // passes to the superclass as a FrameLayout and a RelativeLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363485, 14);
        sViewsWithIds.put(2131362433, 15);
    }

    /**
     * Pending-change bits, read and written under synchronized(this). Bits 1, 2, 8, 16, 32 and 64
     * stand for the item's observable fields, 4 for contentHeader, 128 for the handler, 256 for
     * the item and 512 for a full rebind. Starting at -1 sets every bit until the constructor's
     * invalidateAll replaces it with 512.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final ImageView leftIcon2;
    private final ImageView rightIcon2;
    private final BindingBase switchButtonLayout;
    private final TextView titleText;
    /**
     * Each listener carries the index clickItem switches on: switch 5, character 2, message 4,
     * avatar 1, back 3.
     */
    private final View.OnClickListener mSwitchListener;
    private final View.OnClickListener mCharacterListener;
    private final View.OnClickListener mMessageListener;
    private final View.OnClickListener mAvatarListener;
    private final View.OnClickListener mBackListener;

    /**
     * objects is the array mapBindings filled; every slot index used here must agree with the
     * include and id tables above.
     */
    private ChatNovelMessageBinding2(DataBindingComponent bindingComponent, View root,
                                     Object[] objects) {
        // The 7 matches the seven local field ids, 0 to 6, that onFieldChange handles and that
        // updateRegistration uses in executeBindings.
        super(bindingComponent, root, 7
                , (FrameLayout) objects[4]
                , (RelativeLayout) objects[3]
                , (FrameLayout) objects[5]
                , (ValueBinding) objects[12]
                , (RelativeLayout) objects[15]
                , (ImageView) objects[9]
                , (FrameLayout) objects[14]
                , (FrameLayout) objects[6]
                , (ImageView) objects[7]
        );

        // These views carried tags only so mapBindings could find them, so the tags are cleared
        // once the views are captured.
        this.leftContainer.setTag(null);
        this.topPanel.setTag(null);
        this.centerContainer.setTag(null);
        // setContainedBinding links an included binding to this one; all four included bindings
        // are also invalidated, checked and executed together in the methods below.
        this.setContainedBinding(this.contentHeader);
        this.leftIcon.setTag(null);

        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.leftIcon2 = (ImageView)objects[1];
        this.leftIcon2.setTag(null);
        this.rightIcon2 = (ImageView) objects[2];
        this.rightIcon2.setTag(null);

        this.characterNameLayout = (StyledTextBinding) objects[10];
        this.setContainedBinding(this.characterNameLayout);
        this.characterImageLayout = (CharacterImageBinding) objects[11];
        this.setContainedBinding(this.characterImageLayout);

        this.switchButtonLayout = (BindingBase) objects[13];
        this.setContainedBinding(this.switchButtonLayout);
        this.titleText = (TextView) objects[8];
        this.titleText.setTag(null);
        this.footerContainer.setTag(null);
        this.rightIcon.setTag(null);

        this.setRootTag(root);
        this.mSwitchListener = new IndexedClickListener(this, 5);
        this.mCharacterListener = new IndexedClickListener(this, 2);
        this.mMessageListener = new IndexedClickListener(this, 4);
        this.mAvatarListener = new IndexedClickListener(this, 1);
        this.mBackListener = new IndexedClickListener(this, 3);

        // Must come last: invalidateAll reads the four child binding fields assigned above, and it
        // sets the full-rebind bit so the first executeBindings fills every view.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 512;
        }

        this.characterNameLayout.invalidateAll();
        this.characterImageLayout.invalidateAll();
        this.contentHeader.invalidateAll();
        this.switchButtonLayout.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }

        if (characterNameLayout.hasPendingBindings()) {
            return true;
        }
        if (characterImageLayout.hasPendingBindings()) {
            return true;
        }
        if (contentHeader.hasPendingBindings()) {
            return true;
        }
        if (switchButtonLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0:
            return onChangeViewModelImage((ObservableField<Drawable>) object, fieldId);
        case 1:
            return onChangeViewModelType((ObservableInt) object, fieldId);
        case 2:
            return onChangeIncludedLayout((ValueBinding)object, fieldId);
        case 3:
            return onChangeViewModelContent((ObservableField<ImageItem>) object, fieldId);
        case 4:
            return onChangeViewModelName((ObservableField<String>) object, fieldId);
        case 5:
            return onChangeViewModelProgress((ObservableFloat) object, fieldId);
        case 6:
            return onChangeViewModelCount((ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 is the whole-value change an ObservableField sends when set; any other fieldId is
     * ignored and returns false. The six handlers below follow the same pattern.
     */
    private boolean onChangeViewModelImage(ObservableField<Drawable> viewModelImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelType(ObservableInt viewModelType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 marks a change reported by the included contentHeader binding; like the other bits, it
     * keeps hasPendingBindings true until executeBindings clears the flags.
     */
    private boolean onChangeIncludedLayout(ValueBinding includedLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelContent(ObservableField<ImageItem> viewModelContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelName(ObservableField<String> viewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelProgress(ObservableFloat viewModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCount(ObservableInt viewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.characterNameLayout.setLifecycleOwner(lifecycleOwner);
        this.characterImageLayout.setLifecycleOwner(lifecycleOwner);
        this.contentHeader.setLifecycleOwner(lifecycleOwner);
        this.switchButtonLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 69: {
                setHandler((ItemActionListener) variable);
                break;
            }
            case 135: {
                setItem((CreateChatNovelCallMessageViewModel) variable);
                break;
            }
            default:{
                return false;
            }
        }
        return true;
    }

    /**
     * Bit 128 only drives contentHeader.setSecondModel (mask 640). Clicks need no rebind, because
     * clickItem reads pageViewModel at the moment of the click.
     */
    public void setHandler(ItemActionListener Handler) {
        this.pageViewModel = Handler;
        synchronized(this) {
            this.mDirtyFlags |= 128;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 256 is part of every item-reading mask, so the next pass reads and registers all of the
     * new item's fields. Passing null resets the views to defaults: type 0, null name, no
     * background.
     */
    public void setItem(CreateChatNovelCallMessageViewModel Item) {
        this.viewModel = Item;
        synchronized(this) {
            this.mDirtyFlags |= 256;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemActionListener pageViewModel = this.pageViewModel;
        CreateChatNovelCallMessageViewModel animItem = this.viewModel;
        int androidxDatabindingViewDataBindingSafeUnboxAnimItemCount = 0;
        String animItemName = null;
        float animMessageVisibleFontSizeSize = 0;
        ImageItem imageItem = null;
        Drawable backgroundDrawable = null;
        boolean animItemTitleVisible = false;
        ObservableFloat animChaterFontSizeProgress = null;
        int androidxDatabindingViewDataBindingSafeUnboxAnimItemType = 0;
        int optionsAnimItemTypeTwoAsIntLeftIconAndroidxDatabindingViewDataBindingSafeUnboxAnimItemTypeRootViewAndroidxDatabindingViewDataBindingSafeUnboxAnimItemTypeTwoAsIntInt8LeftIcon2Int8 = 0;
        int optionsAnimItemTypeThreeAsIntRightIcon2AndroidxDatabindingViewDataBindingSafeUnboxAnimItemTypeRootViewAndroidxDatabindingViewDataBindingSafeUnboxAnimItemTypeThreeAsIntInt8RightIcon2Int8 = 0;
        int optionsAnimItemTypeOneAsIntFooterContainerAndroidxDatabindingViewDataBindingSafeUnboxAnimItemTypeRootViewAndroidxDatabindingViewDataBindingSafeUnboxAnimItemTypeOneAsIntInt8FooterContainer80 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxAnimItemTypeRootViewAndroidxDatabindingViewDataBindingSafeUnboxAnimItemTypeOneAsIntInt8LeftIcon0 = 0;

        // 891 covers all item-derived bits plus 256 and 512, but not 4 or 128. If only the handler
        // changed (flags 128), reading the item is skipped and only the 640 block below runs.
        if ((dirtyFlags & 891L) != 0) {


            if ((dirtyFlags & 769L) != 0) {
                    ObservableField<Drawable> animItemBackgroundDrawable = null;
                    if (animItem != null) {
                        // read animItem.backgroundDrawable
                        animItemBackgroundDrawable = animItem.getBackground();
                    }
                    // updateRegistration moves the listener for local id 0 to the current field,
                    // or drops it if the field is null, so a replaced item's old field no longer
                    // marks this binding dirty.
                    updateRegistration(0, animItemBackgroundDrawable);


                    if (animItemBackgroundDrawable != null) {
                        // read ViewModel.backgroundDrawable.get()
                        backgroundDrawable = animItemBackgroundDrawable.get();
                    }
            }

            if ((dirtyFlags & 770L) != 0) {
                    ObservableInt animItemType = null;
                    if (animItem != null) {
                        // read animItem.type
                        animItemType = animItem.getStyleField();
                    }
                    updateRegistration(1, animItemType);


                    if (animItemType != null) {
                        // read ViewModel.type.get()
                        androidxDatabindingViewDataBindingSafeUnboxAnimItemType = animItemType.get();
                    }


                    // Type picks the layout. 2 shows leftIcon2; 3 shows rightIcon2; 1 shows
                    // footerContainer and rightIcon and hides leftIcon. Any other value, including
                    // 0 for a null item, shows leftIcon alone. Note that Options1 is true when
                    // type is not 1. For example, with type 3, rightIcon2 and leftIcon are visible
                    // while leftIcon2, footerContainer and rightIcon are gone.
                    boolean Options2 = androidxDatabindingViewDataBindingSafeUnboxAnimItemType == 2;
                    boolean Options3 = androidxDatabindingViewDataBindingSafeUnboxAnimItemType == 3;
                    boolean Options1 = androidxDatabindingViewDataBindingSafeUnboxAnimItemType != 1;
                if((dirtyFlags & 770L) != 0) {
                    if(Options2) {
                            dirtyFlags |= 131072L;
                    }
                    else {
                            dirtyFlags |= 65536L;
                    }
                }
                if((dirtyFlags & 770L) != 0) {
                    if(Options3) {
                            dirtyFlags |= 32768L;
                    }
                    else {
                            dirtyFlags |= 16384L;
                    }
                }
                if((dirtyFlags & 770L) != 0) {
                    if(Options1) {
                            dirtyFlags |= 10240L;
                    }
                    else {
                            dirtyFlags |= 5120L;
                    }
                }
                optionsAnimItemTypeTwoAsIntLeftIconAndroidxDatabindingViewDataBindingSafeUnboxAnimItemTypeRootViewAndroidxDatabindingViewDataBindingSafeUnboxAnimItemTypeTwoAsIntInt8LeftIcon2Int8 = Options2 ? android.view.View.VISIBLE : android.view.View.GONE;
                optionsAnimItemTypeThreeAsIntRightIcon2AndroidxDatabindingViewDataBindingSafeUnboxAnimItemTypeRootViewAndroidxDatabindingViewDataBindingSafeUnboxAnimItemTypeThreeAsIntInt8RightIcon2Int8 = Options3 ? android.view.View.VISIBLE : android.view.View.GONE;
                optionsAnimItemTypeOneAsIntFooterContainerAndroidxDatabindingViewDataBindingSafeUnboxAnimItemTypeRootViewAndroidxDatabindingViewDataBindingSafeUnboxAnimItemTypeOneAsIntInt8FooterContainer80 = Options1 ? android.view.View.GONE : android.view.View.VISIBLE;
                androidxDatabindingViewDataBindingSafeUnboxAnimItemTypeRootViewAndroidxDatabindingViewDataBindingSafeUnboxAnimItemTypeOneAsIntInt8LeftIcon0 = Options1 ? android.view.View.VISIBLE : android.view.View.GONE;
            }

            if ((dirtyFlags & 776L) != 0) {
                    ObservableField<ImageItem> animItemImageItem = null;
                    if (animItem != null) {
                        // read animItem.imageItem
                        animItemImageItem = animItem.getAvatarField();
                    }
                    updateRegistration(3, animItemImageItem);


                    if (animItemImageItem != null) {
                        // read ViewModel.imageItem.get()
                        imageItem = animItemImageItem.get();
                    }
            }

            if ((dirtyFlags & 784L) != 0) {
                    ObservableField<String> animItemNameField = null;
                    if (animItem != null) {
                        // read animItem.name
                        animItemNameField = animItem.getTitleField();
                    }
                    updateRegistration(4, animItemNameField);

                    if (animItemNameField != null) {
                        animItemName = animItemNameField.get();
                    }
            }

            // titleVisible comes from isSelectable, which is not registered as an observable. It
            // is therefore refreshed only when the item is set again or everything is invalidated
            // (mask 768).
            if ((dirtyFlags & 768L) != 0) {

                if (animItem != null) {
                    // read animItem.titleVisible
                    animItemTitleVisible = animItem.isSelectable();
                }
            }

            // Local id 5; the float read here reaches characterNameLayout.setFontSize under mask
            // 800 (768 | 32).
            if ((dirtyFlags & 800L) != 0) {
                    if (animItem != null) {
                        // read animItem.progress
                        animChaterFontSizeProgress = animItem.getTextSizeField();
                    }
                    updateRegistration(5, animChaterFontSizeProgress);


                    if (animChaterFontSizeProgress != null) {
                        // read ViewModel.progress.get()
                        animMessageVisibleFontSizeSize = animChaterFontSizeProgress.get();
                    }
            }

            // The value from getFontIndexField feeds both contentHeader.setCount and
            // characterNameLayout.setColor below.
            if ((dirtyFlags & 832L) != 0) {
                    ObservableInt animItemCount = null;
                    if (animItem != null) {
                        // read animItem.count
                        animItemCount = animItem.getFontIndexField();
                    }
                    updateRegistration(6, animItemCount);


                    if (animItemCount != null) {
                        // read ViewModel.count.get()
                        androidxDatabindingViewDataBindingSafeUnboxAnimItemCount = animItemCount.get();
                    }
            }
        }
        // Listeners and color filters do not depend on data, so they are set only on a full rebind
        // (512). The mapping is: leftContainer to index 3 (onItemImageClick), leftIcon2 to 1
        // (onItemOpen), rightIcon2 to 2 (onItemMove), footerContainer to 4 (onItemEdit), and
        // rightIcon to 5 (onItemLongClick).
        if ((dirtyFlags & 512L) != 0) {
                this.leftContainer.setOnClickListener(mBackListener);
            ViewBindingAdapters.applyColorFilterImage(this.leftIcon, true);
                this.leftIcon2.setOnClickListener(mAvatarListener);
                this.rightIcon2.setOnClickListener(mCharacterListener);
                this.footerContainer.setOnClickListener(mMessageListener);
            ViewBindingAdapters.applyColorFilterImage(this.rightIcon, true);
                this.rightIcon.setOnClickListener(mSwitchListener);
        }
        if ((dirtyFlags & 832L) != 0) {
            this.contentHeader.setCount(androidxDatabindingViewDataBindingSafeUnboxAnimItemCount);
                this.characterNameLayout.setColor(androidxDatabindingViewDataBindingSafeUnboxAnimItemCount);
        }
        // 640 = 512 | 128: the handler is passed to contentHeader only when it changes or on a
        // full rebind.
        if ((dirtyFlags & 640L) != 0) {
                this.contentHeader.setSecondModel(pageViewModel);
        }
        // 768 = 512 | 256: contentHeader receives the whole item, and titleText is shown only when
        // isSelectable returned true.
        if ((dirtyFlags & 768L) != 0) {
                this.contentHeader.setFirstModel(animItem);
            ViewBindingAdapters.setVisibleIfTrue(this.titleText, animItemTitleVisible);
        }
        if ((dirtyFlags & 770L) != 0) {
                this.leftIcon.setVisibility(androidxDatabindingViewDataBindingSafeUnboxAnimItemTypeRootViewAndroidxDatabindingViewDataBindingSafeUnboxAnimItemTypeOneAsIntInt8LeftIcon0);
                this.leftIcon2.setVisibility(optionsAnimItemTypeTwoAsIntLeftIconAndroidxDatabindingViewDataBindingSafeUnboxAnimItemTypeRootViewAndroidxDatabindingViewDataBindingSafeUnboxAnimItemTypeTwoAsIntInt8LeftIcon2Int8);
                this.rightIcon2.setVisibility(optionsAnimItemTypeThreeAsIntRightIcon2AndroidxDatabindingViewDataBindingSafeUnboxAnimItemTypeRootViewAndroidxDatabindingViewDataBindingSafeUnboxAnimItemTypeThreeAsIntInt8RightIcon2Int8);
                this.footerContainer.setVisibility(optionsAnimItemTypeOneAsIntFooterContainerAndroidxDatabindingViewDataBindingSafeUnboxAnimItemTypeRootViewAndroidxDatabindingViewDataBindingSafeUnboxAnimItemTypeOneAsIntInt8FooterContainer80);
                // rightIcon reuses footerContainer's visibility value, so both views appear only
                // for type 1.
                this.rightIcon.setVisibility(optionsAnimItemTypeOneAsIntFooterContainerAndroidxDatabindingViewDataBindingSafeUnboxAnimItemTypeRootViewAndroidxDatabindingViewDataBindingSafeUnboxAnimItemTypeOneAsIntInt8FooterContainer80);
        }
        // 769 = 768 | 1: a new item, or a new drawable in its background field, sets rootLayout's
        // background. null is passed on when the item or the field is absent.
        if ((dirtyFlags & 769L) != 0) {
                BackgroundBindingAdapter.setBackgroundDrawable(this.rootLayout, backgroundDrawable);
        }
        // 784 = 768 | 16: the name text goes to characterNameLayout.setLabel, as null when there
        // is no item or field.
        if ((dirtyFlags & 784L) != 0) {
                this.characterNameLayout.setLabel(animItemName);
        }
        if ((dirtyFlags & 800L) != 0) {
                this.characterNameLayout.setFontSize(animMessageVisibleFontSizeSize);
        }
        // 776 = 768 | 8: the current ImageItem, or null, is handed to characterImageLayout.
        if ((dirtyFlags & 776L) != 0) {
                this.characterImageLayout.setViewModel(imageItem);
        }
        // The children run after this binding has pushed its values into them, so they bind the
        // new values within the same pass.
        executeBindingsOn(characterNameLayout);
        executeBindingsOn(characterImageLayout);
        executeBindingsOn(contentHeader);
        executeBindingsOn(switchButtonLayout);
    }
    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                    ItemActionListener pageViewModelAnimItemOnItemOpen18 = this.pageViewModel;
                    CreateChatNovelCallMessageViewModel viewModel = this.viewModel;

                    if (pageViewModelAnimItemOnItemOpen18 != null) {
                        pageViewModelAnimItemOnItemOpen18.onItemOpen(viewModel);
                    }
                break;
            }
            case 2: {
                    ItemActionListener pageViewModelAnimItemOnItemMove19 = this.pageViewModel;
                    CreateChatNovelCallMessageViewModel viewModel = this.viewModel;

                    if (pageViewModelAnimItemOnItemMove19 != null) {
                        pageViewModelAnimItemOnItemMove19.onItemMove(viewModel);
                    }
                break;
            }
            case 4: {
                    ItemActionListener pageViewModelAnimItemOnItemEdit20 = this.pageViewModel;
                    CreateChatNovelCallMessageViewModel viewModel = this.viewModel;

                    if (pageViewModelAnimItemOnItemEdit20 != null) {
                        pageViewModelAnimItemOnItemEdit20.onItemEdit(viewModel);
                    }
                break;
            }
            case 3: {
                    ItemActionListener pageViewModelAnimItemOnItemImageClick21 = this.pageViewModel;
                    CreateChatNovelCallMessageViewModel viewModel = this.viewModel;

                    if (pageViewModelAnimItemOnItemImageClick21 != null) {
                        pageViewModelAnimItemOnItemImageClick21.onItemImageClick(callbackArg_0, viewModel);
                    }
                break;
            }
            case 5: {
                    ItemActionListener pageViewModelAnimItemOnItemLongClick22 = this.pageViewModel;
                    CreateChatNovelCallMessageViewModel viewModel = this.viewModel;

                    if (pageViewModelAnimItemOnItemLongClick22 != null) {
                        pageViewModelAnimItemOnItemLongClick22.onItemLongClick(callbackArg_0, viewModel);
                    }
                break;
            }
        }
    }
    /**
     * Included bindings from slots 11 and 10; assigned once in the private constructor and driven
     * by executeBindings.
     */
    private final CharacterImageBinding characterImageLayout;
    private final StyledTextBinding characterNameLayout;
    /**
     * mapBindings walks root into a 16-slot array using the include and id tables, and the private
     * constructor then casts each slot to its view or binding type.
     */
    public ChatNovelMessageBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
}
