/*
 * Binds a chat-novel item layout of 17 mapped views, four of them included layouts with their own
 * bindings, to a view model and a click listener. Six observables from the view model are
 * registered as local fields 0 to 5. A change to one sets that field's dirty bit, and a rebind
 * runs executeBindings, which refreshes only the sections whose bits are set. setViewModel sets
 * bit 0x80, which every data section tests, and invalidateAll sets 0x100, which every section and
 * the listener setup test. Six IndexedClickListener instances carry indexes that clickItem maps to
 * toolbarModel callbacks.
 */
package app.binding;

import app.chatnovel.create.BaseChatNovelItem;
import com.dorvoza.readawrite.R;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.ViewBindingAdapters;
import app.chatnovel.create.ItemActionListener;
import app.chatnovel.create.CreateChatNovelUnSupportedViewModel;
import app.model3.ImageItem;
import app.ui.listener.IndexedClickListener;

/**
 * Implements ClickHandler so the six listeners built in the constructor can call back into
 * clickItem with their fixed index.
 */
public class ChatNovelItemBinding23 extends BaseLayoutBinding implements IndexedClickListener.ClickHandler {

    /**
     * Describes which slots of the 17-entry bindings array hold included layouts; it is filled
     * once in the static block.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps view ids to bindings-array slots 14 to 16; see the static block.
     */
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    // views
    @NonNull
    private final android.widget.ImageView prevButton;
    @NonNull
    private final android.widget.ImageView nextButton;
    @NonNull
    private final android.widget.FrameLayout switchContainer;

    /**
     * Each listener wraps this binding with a fixed index: play 1, share 2, reply 3, like 4,
     * report 5, menu 6. clickItem switches on that index, so the index decides the callback, not
     * the field name.
     */
    private final android.view.View.OnClickListener shareClickListener;
    private final android.view.View.OnClickListener likeClickListener;
    private final android.view.View.OnClickListener menuClickListener;
    private final android.view.View.OnClickListener replyClickListener;
    private final android.view.View.OnClickListener playClickListener;
    private final android.view.View.OnClickListener reportClickListener;
    // binding fields
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Included binding that receives, in executeBindings, the name text, the float from
     * getTextSizeField and the int from getFontIndexField.
     */
    @NonNull
    private final StyledTextBinding characterNameView;
    /**
     * Included binding that receives the ImageItem from getAvatarField.
     */
    @NonNull
    private final CharacterImageBinding characterImageView;
    /**
     * Included binding that receives, through setValue, the same int that characterNameView gets
     * through setColor.
     */
    @NonNull
    private final IntegerValueBinding contentUnsupportedView;
    /**
     * Included binding whose variables are never set here; it is only invalidated, given the
     * lifecycle owner, checked for pending work and executed along with the others.
     */
    @NonNull
    private final BindingBase switchButtonView;
    /**
     * Shown or hidden from viewModel.isSelectable() through setVisibleIfTrue.
     */
    @NonNull
    private final android.widget.TextView titleText;
    // update flags
    private long mDirtyFlags = -1L;

    static {
        // There are seventeen slots, indexes 0 to 16, matching the count passed to mapBindings.
        // Each setIncludes call below puts one included layout inside the view at its first index
        // and stores its binding at the slot in the int array. For example, the character name
        // layout sits inside slot 3 and its binding goes to slot 10.
        INCLUDES = new ViewDataBinding.IncludedLayouts(17);
        INCLUDES.setIncludes(3, new String[]{"chat_novel_message_character_name"}
                , new int[]{10}, new int[]{R.layout.chat_novel_message_character_name});
        INCLUDES.setIncludes(4, new String[]{"chat_novel_message_character_image"}
                , new int[]{11}, new int[]{R.layout.chat_novel_message_character_image});
        INCLUDES.setIncludes(5, new String[]{"chat_novel_message_content_unsupported"}
                , new int[]{12}, new int[]{R.layout.chat_novel_message_content_unsupported});
        INCLUDES.setIncludes(6, new String[]{"chat_novel_switch_button"}
                , new int[]{13}, new int[]{R.layout.chat_novel_switch_button});
        // Views reached by id fill slots 14, 15 and 16, so slots 0 to 9 hold the views cast in the
        // constructor and slots 10 to 13 hold the included bindings.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.bookRelative, 14);
        VIEWS_WITH_IDS.put(R.id.layoutFrame, 15);
        VIEWS_WITH_IDS.put(R.id.chatBackImage, 16);
    }

    public ChatNovelItemBinding23(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View view) {
        // mapBindings walks the view tree once and returns the 17-slot array that the private
        // constructor casts slot by slot. The casts must match the layout, or construction throws
        // ClassCastException.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 17, INCLUDES, VIEWS_WITH_IDS));
    }

    private ChatNovelItemBinding23(DataBindingComponent bindingComponent,
                                   View view,
                                   Object[] bindings) {
        // The 6 passed to the base class is the number of observable local fields, matching ids 0
        // to 5 used by updateRegistration and onFieldChange.
        super(bindingComponent, view, 6
                , (android.widget.FrameLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.FrameLayout) bindings[16]
                , (android.widget.RelativeLayout) bindings[15]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.FrameLayout) bindings[14]
                , (android.widget.FrameLayout) bindings[6]
                , (android.widget.ImageView) bindings[7]);
        // Tags are cleared on every view this binding owns, here and below, before setRootTag tags
        // the root view.
        this.frameView.setTag(null);
        this.leftRelative.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.prevButton = (android.widget.ImageView) bindings[1];
        this.prevButton.setTag(null);
        this.nextButton = (android.widget.ImageView) bindings[2];
        this.nextButton.setTag(null);
        this.characterNameView = (StyledTextBinding) bindings[10];
        // Registers each included binding as contained in this one; all four are also executed at
        // the end of executeBindings.
        setContainedBinding(this.characterNameView);
        this.characterImageView = (CharacterImageBinding) bindings[11];
        setContainedBinding(this.characterImageView);
        this.switchContainer = (android.widget.FrameLayout) bindings[5];
        this.switchContainer.setTag(null);
        this.contentUnsupportedView = (IntegerValueBinding) bindings[12];
        setContainedBinding(this.contentUnsupportedView);
        this.switchButtonView = (BindingBase) bindings[13];
        setContainedBinding(this.switchButtonView);
        this.titleText = (android.widget.TextView) bindings[8];
        this.titleText.setTag(null);
        this.bottomFrame.setTag(null);
        this.topImage.setTag(null);

        setRootTag(view);
        // Indexes must stay in 1 to 6, because clickItem has one case for each and does nothing
        // for any other value.
        this.shareClickListener = new IndexedClickListener(this, 2);
        this.likeClickListener = new IndexedClickListener(this, 4);
        this.menuClickListener = new IndexedClickListener(this, 6);
        this.replyClickListener = new IndexedClickListener(this, 3);
        this.playClickListener = new IndexedClickListener(this, 1);
        this.reportClickListener = new IndexedClickListener(this, 5);
        // Replaces the initial -1 flags with 0x100, invalidates the included bindings and
        // schedules the first bind, which attaches the listeners and reads every observable.
        invalidateAll();
    }

    /**
     * Field id 0 is the whole-value change these observables report. Any other id is ignored and
     * returns false, so no rebind is requested. Each handler sets bit 1 << localFieldId; here that
     * is 0x1 for field 0, reread under mask 0x181.
     */
    private boolean onChangeImage(ObservableField<Drawable> image, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Sets bit 0x4 for local field 2, the avatar field; executeBindings rereads it under mask
     * 0x184.
     */
    private boolean onChangeMessage(ObservableField<ImageItem> message, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    /**
     * Sets bit 0x8 for local field 3, which the section masked 0x188 reads.
     */
    private boolean onChangeName(ObservableField<String> name, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    /**
     * Sets bit 0x10 for local field 4; the float read under mask 0x190 goes to setFontSize.
     */
    private boolean onChangeAlpha(ObservableFloat alpha, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    /**
     * Sets bit 0x20 for local field 5; the int read under mask 0x1a0 goes to setColor and
     * setValue.
     */
    private boolean onChangeVisibility(ObservableInt visibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2_0L;
        }
        return true;
    }

    /**
     * Sets bit 0x2 for local field 1; mask 0x182 then recomputes all five visibilities from it.
     */
    private boolean onChangeType(ObservableInt type, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers must match the ids passed to updateRegistration in executeBindings, since
        // each case casts the object to that field's observable type. Unknown ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeImage((ObservableField<Drawable>) object, fieldId);
            case 1:
                return onChangeType((ObservableInt) object, fieldId);
            case 2:
                return onChangeMessage((ObservableField<ImageItem>) object, fieldId);
            case 3:
                return onChangeName((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeAlpha((ObservableFloat) object, fieldId);
            case 5:
                return onChangeVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The four included bindings get the same owner as this item.
        super.setLifecycleOwner(lifecycleOwner);
        this.characterNameView.setLifecycleOwner(lifecycleOwner);
        this.characterImageView.setLifecycleOwner(lifecycleOwner);
        this.contentUnsupportedView.setLifecycleOwner(lifecycleOwner);
        this.switchButtonView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Ids 69 and 135 are the toolbarModel and view model variable ids, the same ones passed to
     * notifyPropertyChanged in the setters. Any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        if (69 == variableId) {
            setPresenter((ItemActionListener) value);
        } else if (135 == variableId) {
            setViewModel((CreateChatNovelUnSupportedViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A null toolbarModel is allowed; clicks are then ignored in clickItem.
     */
    public void setPresenter(@Nullable ItemActionListener toolbarModel) {
        this.toolbarModel = toolbarModel;
        synchronized (this) {
            // Bit 0x40 is in no mask tested by executeBindings, so a new toolbarModel changes no
            // view. clickItem reads the field at the moment of each click instead.
            mDirtyFlags |= 0x4_0L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setViewModel(@Nullable CreateChatNovelUnSupportedViewModel viewModel) {
        this.menuModel = viewModel;
        synchronized (this) {
            // Bit 0x80 is in every data mask, 0x180 through 0x1a0. A new view model therefore
            // rereads all six observables, moves their registrations to the new instances, and
            // reruns the visibility and title sections.
            mDirtyFlags |= 0x8_0L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a change that arrives while views are
        // being set raises bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // These defaults stand whenever the view model or an observable is null: type 0, null
        // drawable, null item and name, scale 0, int 0 and title flag false.
        int type = 0;
        ObservableInt typeField = null;
        ObservableField<Drawable> image = null;
        Drawable imageDrawable = null;
        int secondaryVisibility = 0;
        int nextVisibility = 0;
        ObservableField<ImageItem> message = null;
        ImageItem messageItem = null;
        float alpha = 0;
        java.lang.String titleStringName = null;
        int visibility = 0;
        int textVisibility = 0;
        int mainVisibility = 0;
        boolean message_type_title = false;
        ObservableField<String> name = null;
        ObservableFloat nameSizeScale = null;
        ObservableInt nameColor = null;

        // Read once so every section in this pass uses the same view model instance.
        BaseChatNovelItem viewModel = this.menuModel;

        // 0x1bf is every bit from 0x1 to 0x100 except 0x40, the presenter bit, so only data
        // changes, a new view model or a full invalidate reach the reads below.
        if ((dirtyFlags & 0x1bfL) != 0) {


            if ((dirtyFlags & 0x181L) != 0) {
                if (viewModel != null) {
                    // read viewModel.image
                    image = viewModel.getBackground();
                }
                // Registering with local id 0 makes later changes to this observable arrive in
                // onFieldChange case 0. Passing null, as happens without a view model, drops the
                // previous registration.
                updateRegistration(0, image);


                if (image != null) {
                    // read viewModel.image.get()
                    imageDrawable = image.get();
                }
            }
            long typeDirtyFlags = dirtyFlags & 0x182L;
            if (typeDirtyFlags != 0) {
                if (viewModel != null) {
                    // read viewModel.type
                    typeField = viewModel.getStyleField();
                }
                updateRegistration(1, typeField);


                if (typeField != null) {
                    // read viewModel.type.get()
                    type = typeField.get();
                }
                // Example: type 2 makes prevButton and imageView VISIBLE, and nextButton,
                // bottomFrame and topImage GONE. Type 1 hides imageView and both buttons, and
                // shows bottomFrame and topImage. With no type field, type stays 0: both buttons
                // GONE, imageView VISIBLE, and the other two GONE.
                boolean showPrev = type == 2;
                boolean showNext = type == 3;
                boolean showMain = type != 1;
                // these flag bits are not read below
                if (typeDirtyFlags != 0) {
                    dirtyFlags |= showPrev ? 0x10000L : 0x8000L;
                }
                if ((dirtyFlags & 0x182L) != 0) {
                    dirtyFlags |= showNext ? 0x4000L : 0x2000L;
                }
                if ((dirtyFlags & 0x182L) != 0) {
                    dirtyFlags |= showMain ? 0x1400L : 0xa00L;
                }
                // textVisibility is always the inverse of mainVisibility and drives both
                // bottomFrame and topImage.
                secondaryVisibility = showPrev ? View.VISIBLE : View.GONE;
                nextVisibility = showNext ? View.VISIBLE : View.GONE;
                textVisibility = showMain ? View.GONE : View.VISIBLE;
                mainVisibility = showMain ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                if (viewModel != null) {
                    // read viewModel.message
                    message = viewModel.getAvatarField();
                }
                updateRegistration(2, message);


                if (message != null) {
                    // read viewModel.message.get()
                    messageItem = message.get();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                if (viewModel != null) {
                    // read viewModel.name
                    name = viewModel.getTitleField();
                }
                updateRegistration(3, name);


                if (name != null) {
                    // read viewModel.name.get()
                    titleStringName = name.get();
                }
            }
            // isSelectable is a plain getter, not a registered observable. It refreshes only when
            // the view model changes or on a full invalidate, both covered by mask 0x180.
            if ((dirtyFlags & 0x180L) != 0) {
                if (viewModel != null) {
                    // read viewModel.titleVisible
                    message_type_title = viewModel.isSelectable();
                }
            }
            // The ObservableFloat from getTextSizeField is read into alpha and later passed to
            // setFontSize.
            if ((dirtyFlags & 0x190L) != 0) {
                if (viewModel != null) {
                    // read viewModel.nameSizeScale
                    nameSizeScale = viewModel.getTextSizeField();
                }
                updateRegistration(4, nameSizeScale);


                if (nameSizeScale != null) {
                    // read viewModel.nameSizeScale.get()
                    alpha = nameSizeScale.get();
                }
            }
            // The int from getFontIndexField is read into visibility. No view visibility is set
            // from it; it goes to setColor and setValue.
            if ((dirtyFlags & 0x1a0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.nameColor
                    nameColor = viewModel.getFontIndexField();
                }
                updateRegistration(5, nameColor);


                if (nameColor != null) {
                    // read viewModel.nameColor.get()
                    visibility = nameColor.get();
                }
            }
        }

        // Listeners and color filters do not depend on data, so they are attached only on a full
        // invalidate. Each listener's index decides which toolbarModel method clickItem calls.
        if ((dirtyFlags & 0x100L) != 0) {
            this.frameView.setOnClickListener(replyClickListener);
            ViewBindingAdapters.applyColorFilterImage(this.imageView, true);
            this.prevButton.setOnClickListener(playClickListener);
            this.nextButton.setOnClickListener(shareClickListener);
            this.switchContainer.setOnClickListener(likeClickListener);
            this.bottomFrame.setOnClickListener(reportClickListener);
            ViewBindingAdapters.applyColorFilterImage(this.topImage, true);
            this.topImage.setOnClickListener(menuClickListener);
        }
        // The write-back blocks repeat the read masks, so each view is set only when the values it
        // depends on may have changed.
        if ((dirtyFlags & 0x182L) != 0) {
            this.imageView.setVisibility(mainVisibility);
            this.prevButton.setVisibility(secondaryVisibility);
            this.nextButton.setVisibility(nextVisibility);
            this.bottomFrame.setVisibility(textVisibility);
            this.topImage.setVisibility(textVisibility);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // imageDrawable is still passed when it is null, which happens with no view model or
            // an empty drawable field.
            format.BackgroundBindingAdapter.setBackground(this.rootLayout, imageDrawable);
        }
        if ((dirtyFlags & 0x1_a0L) != 0) {

            this.characterNameView.setColor(visibility);
            this.contentUnsupportedView.setValue(visibility);
        }
        if ((dirtyFlags & 0x1_88L) != 0) {

            this.characterNameView.setLabel(titleStringName);
        }
        if ((dirtyFlags & 0x1_90L) != 0) {

            this.characterNameView.setFontSize(alpha);
        }
        if ((dirtyFlags & 0x1_84L) != 0) {

            this.characterImageView.setViewModel(messageItem);
        }
        // titleText gets false when there is no view model.
        if ((dirtyFlags & 0x1_80L) != 0) {

            ViewBindingAdapters.setVisibleIfTrue(this.titleText, message_type_title);
        }
        // The included bindings run last so they apply the variables set above in this same pass.
        // hasPendingBindings checks the same four.
        executeBindingsOn(this.characterNameView);
        executeBindingsOn(this.characterImageView);
        executeBindingsOn(this.contentUnsupportedView);
        executeBindingsOn(this.switchButtonView);
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked first, then each included binding in turn; any pending one makes
        // the whole item pending.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (characterNameView.hasPendingBindings()) {
            return true;
        }
        if (characterImageView.hasPendingBindings()) {
            return true;
        }
        if (contentUnsupportedView.hasPendingBindings()) {
            return true;
        }
        if (switchButtonView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing: 0x100 alone is enough, because every mask in
            // executeBindings includes it.
            mDirtyFlags = 0x1_00L;
        }
        characterNameView.invalidateAll();
        characterImageView.invalidateAll();
        contentUnsupportedView.invalidateAll();
        switchButtonView.invalidateAll();
        requestRebind();
    }

    /**
     * Indexes 1 to 6 match the IndexedClickListener instances created in the constructor.
     * Presenter and view model are read at click time, and nothing happens without a toolbarModel.
     * The view model may be null.
     */
    @Override
    public final void clickItem(int viewId, View view) {
        switch (viewId) {
            // Index 1 comes from the listener on prevButton.
            case 1: {
                // toolbarModel
                ItemActionListener toolbarModel = this.toolbarModel;
                // viewModel
                BaseChatNovelItem viewModel = this.menuModel;
                // toolbarModel != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (toolbarModel) != (null);
                if (presenterJavaLangObjectNull) {



                    toolbarModel.onItemOpen(viewModel);
                }
                break;
            }
            // Index 2 comes from nextButton and leads to onItemMove.
            case 2: {
                // toolbarModel
                ItemActionListener toolbarModel = this.toolbarModel;
                // viewModel
                BaseChatNovelItem viewModel = this.menuModel;
                // toolbarModel != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (toolbarModel) != (null);
                if (presenterJavaLangObjectNull) {



                    toolbarModel.onItemMove(viewModel);
                }
                break;
            }
            // Index 3 comes from frameView. This callback and the one for index 6 also receive the
            // clicked view.
            case 3: {
                // toolbarModel
                ItemActionListener toolbarModel = this.toolbarModel;
                // viewModel
                BaseChatNovelItem viewModel = this.menuModel;
                // toolbarModel != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (toolbarModel) != (null);
                if (presenterJavaLangObjectNull) {



                    toolbarModel.onItemImageClick(view, viewModel);
                }
                break;
            }
            // Index 4 comes from switchContainer.
            case 4: {
                // toolbarModel
                ItemActionListener toolbarModel = this.toolbarModel;
                // viewModel
                BaseChatNovelItem viewModel = this.menuModel;
                // toolbarModel != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (toolbarModel) != (null);
                if (presenterJavaLangObjectNull) {



                    toolbarModel.onItemSelect(viewModel);
                }
                break;
            }
            // Index 5 comes from bottomFrame, which is set visible only when type is 1.
            case 5: {
                // toolbarModel
                ItemActionListener toolbarModel = this.toolbarModel;
                // viewModel
                BaseChatNovelItem viewModel = this.menuModel;
                // toolbarModel != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (toolbarModel) != (null);
                if (presenterJavaLangObjectNull) {



                    toolbarModel.onItemEdit(viewModel);
                }
                break;
            }
            // Index 6 comes from topImage, which is also set visible only when type is 1. It is
            // attached with setOnClickListener, so an ordinary click triggers it.
            case 6: {
                // toolbarModel
                ItemActionListener toolbarModel = this.toolbarModel;
                // viewModel
                BaseChatNovelItem viewModel = this.menuModel;
                // toolbarModel != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (toolbarModel) != (null);
                if (presenterJavaLangObjectNull) {



                    toolbarModel.onItemLongClick(view, viewModel);
                }
                break;
            }
        }
    }
}
