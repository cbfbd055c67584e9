/*
 * Binds one chat novel item and its action listener to a message row. The row has a root
 * ConstraintLayout, avatar, menu and name views, and four included child bindings for character
 * name, character image, voice content and a switch button. setItem and setActions store their
 * objects and raise dirty bits 0x80 and 0x40. Each of the item's six observable fields is
 * registered in its own slot, and a change in that slot raises bit 1 << slot through
 * onFieldChange. executeBindings snapshots and clears the bits, re-reads only the fields whose
 * masks are dirty, pushes the values into views and child setters, then runs the child bindings at
 * once. Taps come back through IndexedClickListener to clickItem, which passes the current item to
 * the matching listener method.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.ViewBindingAdapter;
import format.BackgroundBindingAdapter;
import app.chatnovel.create.ItemActionListener;
import app.chatnovel.create.BaseChatNovelItem;
import app.model3.ImageItem;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelMessageModel;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelVoiceMessageModel;

// app.binding.ChatNovelMessageItemBinding
public class ChatNovelMessageItemBinding extends FrameGridCompactBinding implements IndexedClickListener.ClickHandler {

    /**
     * Built once in the static block and shared by every instance; it tells mapBindings which
     * child layouts sit inside which parent slots.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout;
    private final ImageView avatarImage;
    private final ImageView menuImage;
    /**
     * The four included bindings keep their own dirty flags, so invalidateAll, hasPendingBindings,
     * setLifecycleOwner and executeBindings each forward to all four of them.
     */
    private final BindingBase switchButtonView;
    private final ChatNovelBinding3 contentVoiceView;
    private final FrameLayout contentFrame;
    /**
     * Each click listener is an IndexedClickListener holding a fixed index; a tap calls clickItem
     * on this binding with that index.
     */
    private final View.OnClickListener avatarClickListener;
    private final View.OnClickListener voiceClickListener;
    private final View.OnClickListener menuClickListener;
    private final View.OnClickListener frameClickListener;
    private final TextView nameTextView;
    private final View.OnClickListener bodyClickListener;
    private final View.OnClickListener switchClickListener;

    private final CharacterImageBinding characterImageView;

    private final StyledTextBinding characterNameView;
    private long mDirtyFlags = -1L;

    static {
        // 0x11 (17) binding slots: indices 0–9 are views in this layout, 0xa–0xd are the included
        // child bindings, and 0xe–0x10 are views found by id only.
        sIncludes = new ViewDataBinding.IncludedLayouts(0x11);
        // The include inside the view at slot 3 is placed in slot 0xa, which the constructor casts
        // to StyledTextBinding; the slot numbers here and those casts must stay in step.
        sIncludes.setIncludes(
                3,
                new String[] {"chat_novel_message_character_name"},
                new int[] {0xa},
                new int[] {2131558494});
        // Slot 4's include lands in 0xb and becomes characterImageView.
        sIncludes.setIncludes(
                4,
                new String[] {"chat_novel_message_character_image"},
                new int[] {0xb},
                new int[] {2131558493});
        // Slot 5's include lands in 0xc and becomes contentVoiceView.
        sIncludes.setIncludes(
                5,
                new String[] {"chat_novel_message_content_voice"},
                new int[] {0xc},
                new int[] {2131558507});
        // Slot 6's include lands in 0xd and becomes switchButtonView, which this class only
        // invalidates, checks, gives the lifecycle owner and executes, never setting a variable on
        // it.
        sIncludes.setIncludes(
                6,
                new String[] {"chat_novel_switch_button"},
                new int[] {0xd},
                new int[] {2131558523});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363485, 0xe);
        sViewsWithIds.put(2131362433, 0xf);
        sViewsWithIds.put(2131362267, 0x10);
    }
    public ChatNovelMessageItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills the 17-slot array in the slot order fixed above. The casts in the
        // private constructor depend on that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 0x11, sIncludes, sViewsWithIds));
    }
    private ChatNovelMessageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0x6 is the number of observable fields this binding can watch, matching local field ids
        // 0–5 in onFieldChange.
        super(bindingComponent, root, 0x6
                , (android.widget.FrameLayout) bindings[0x4]
                , (android.widget.FrameLayout) bindings[0x3]
                , (android.widget.FrameLayout) bindings[0x10]
                , (android.widget.RelativeLayout) bindings[0xf]
                , (android.widget.ImageView) bindings[0x9]
                , (android.widget.FrameLayout) bindings[0xe]
                , (android.widget.FrameLayout) bindings[0x6]
                , (android.widget.ImageView) bindings[0x7]
                );
        // Clearing the tags stops the data binding tag markers from being left on the views once
        // they are mapped.
        this.frameOne.setTag(null);
        this.frameTwo.setTag(null);
        this.iconOne.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage = (android.widget.ImageView) bindings[0x1];
        this.avatarImage.setTag(null);
        this.menuImage = (android.widget.ImageView) bindings[0x2];
        this.menuImage.setTag(null);
        // Each included binding is registered as a contained child right after its cast, before
        // anything calls into it.
        this.characterNameView = (StyledTextBinding) bindings[0xa];
        setContainedBinding(this.characterNameView);
        this.characterImageView = (CharacterImageBinding) bindings[0xb];
        setContainedBinding(this.characterImageView);
        this.contentFrame = (android.widget.FrameLayout) bindings[0x5];
        this.contentFrame.setTag(null);
        this.contentVoiceView = (ChatNovelBinding3) bindings[0xc];
        setContainedBinding(this.contentVoiceView);
        this.switchButtonView = (BindingBase) bindings[0xd];
        setContainedBinding(this.switchButtonView);
        this.nameTextView = (android.widget.TextView) bindings[0x8];
        this.nameTextView.setTag(null);
        this.frameFive.setTag(null);
        this.iconTwo.setTag(null);
        // The listeners are created after the views are mapped and before invalidateAll, so the
        // first executeBindings (under flag 0x100) can attach them.
        setRootTag(root);
        // listeners
        this.avatarClickListener = new IndexedClickListener(this, 0x1);
        // The index picks the case in clickItem; with the hookups in executeBindings, avatar tap 1
        // goes to onItemOpen, menu 2 to onItemMove, frameOne 3 to onItemImageClick, contentFrame 4
        // to onItemSelect, frameFive 5 to onItemEdit and iconTwo 6 to onItemLongClick.
        this.bodyClickListener = new IndexedClickListener(this, 0x3);
        this.voiceClickListener = new IndexedClickListener(this, 0x5);
        this.menuClickListener = new IndexedClickListener(this, 0x2);
        this.frameClickListener = new IndexedClickListener(this, 0x4);
        this.switchClickListener = new IndexedClickListener(this, 0x6);
        // This call has to come after all four included bindings are assigned, because
        // invalidateAll calls invalidateAll on each of them and would fail on an unset field.
        invalidateAll();
    }
    /**
     * Sets only the 0x100 bit, which stands for a full rebind. Every mask tested in
     * executeBindings includes 0x100, so all sections run. The child bindings are invalidated too,
     * because they keep their own dirty state.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        this.characterNameView.invalidateAll();
        this.characterImageView.invalidateAll();
        this.contentVoiceView.invalidateAll();
        this.switchButtonView.invalidateAll();
        // The rebind is requested only after the child flags are raised, so the scheduled pass
        // finds work in both this binding and its children.
        requestRebind();
    }
    /**
     * Reports pending work if this binding or any included binding still has dirty flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns at the first binding found dirty; the children are asked only once this
        // binding's own flags are all clear.
        if (this.characterNameView.hasPendingBindings()) {
            return true;
        }
        if (this.characterImageView.hasPendingBindings()) {
            return true;
        }
        if (this.contentVoiceView.hasPendingBindings()) {
            return true;
        }
        if (this.switchButtonView.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only ids 69 and 135 are accepted; any other id returns false and leaves both models
            // unchanged.
            if (69 == variableId) {
                setActions((ItemActionListener) variable);
            }
            else if (135 == variableId) {
                setItem((BaseChatNovelItem) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setActions(ItemActionListener Actions) {
        // The listener field is written outside the lock; only the dirty bit is set under it.
        this.frameActionModel = Actions;
        synchronized(this) {
            // Bit 0x40 is outside mask 0x1bf, so a pass with only this bit reads nothing from the
            // item. Worked case: flags 0x40 give 0x40 & 0x140 != 0, so only the voice view's state
            // is reset.
            mDirtyFlags |= 0x40L;
        }
        // 0x45 is 69 in hex, the same id that setVariable uses for actions.
        notifyPropertyChanged(0x45);
        super.requestRebind();
    }
    public void setItem(BaseChatNovelItem Item) {
        this.frameListModel = Item;
        synchronized(this) {
            // Every item mask (0x181, 0x182, 0x184, 0x188, 0x180, 0x190, 0x1a0) contains 0x80, so
            // a new item re-reads and re-registers all six fields, replacing the watches on the
            // old item's fields.
            mDirtyFlags |= 0x80L;
        }
        // 0x87 is 135 in hex, the item variable id.
        notifyPropertyChanged(0x87);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // All four included bindings get the same lifecycle owner as this one.
        this.characterNameView.setLifecycleOwner(lifecycleOwner);
        this.characterImageView.setLifecycleOwner(lifecycleOwner);
        this.contentVoiceView.setLifecycleOwner(lifecycleOwner);
        this.switchButtonView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0
        // getBackground, 1 getStyleField, 2 getAvatarField, 3 getTitleField, 4 getTextSizeField, 5
        // getFontIndexField. A true result makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeImageDrawable((ObservableField<Drawable>) object, fieldId);
            case 1 :
                return onChangeState((ObservableInt) object, fieldId);
            case 2 :
                return onChangeVoiceContent((ObservableField<ImageItem>) object, fieldId);
            case 3 :
                return onChangeCharacterName((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeProgress((ObservableFloat) object, fieldId);
            case 5 :
                return onChangeVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeImageDrawable(ObservableField<Drawable> ImageDrawable, int fieldId) {
        // Only a change reported with field id 0 raises the bit; any other id returns false and
        // causes no rebind. The other five handlers follow the same pattern with their own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeState(ObservableInt State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVoiceContent(ObservableField<ImageItem> VoiceContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCharacterName(ObservableField<String> CharacterName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 reaches only the name view's font size, under mask 0x190.
     */
    private boolean onChangeProgress(ObservableFloat Progress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 reaches only the name view's color, under mask 0x1a0.
     */
    private boolean onChangeVisibility(ObservableInt Visibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while binding
        // sets fresh bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item and listener are read once into locals, so every section of this pass uses the
        // same pair.
        ItemActionListener frameActionModel = this.frameActionModel;
        BaseChatNovelItem frameListModel = this.frameListModel;
        // These defaults stand when the item or a field is null: no drawable, color 0, null name,
        // nameVisible false, size 0f and a null character.
        ImageItem frameListModelVoiceContent = null;
        Drawable frameListModelImageDrawable = null;
        int frameListModelColor = 0;
        String frameListModelCharacterName = null;
        boolean frameListModelNameVisible = false;
        float frameListModelProgress = 0f;
        int avatarVisibility = 0;
        int menuVisibility = 0;
        int iconOneVisibility = 0;
        int switchVisibility = 0;
        ChatNovelVoiceMessageModel frameListModelMessageModelCharacter = null;

        // 0x1bf is every bit except 0x40 (actions only), since the actions alone need no read from
        // the item.
        if ((dirtyFlags & 0x1bfL) != 0) {
            // Each item section tests its own field bit plus 0x80 and 0x100; here 0x181 is 0x1 +
            // 0x80 + 0x100, so a background change, a new item or a full rebind all re-read the
            // drawable.
            if ((dirtyFlags & 0x181L) != 0) {
                ObservableField<Drawable> frameListModelImageDrawableField = null;

                if (frameListModel != null) {
                    // read frameListModel.imageDrawable
                    frameListModelImageDrawableField = frameListModel.getBackground();
                }
                // Registration always runs, even with a null item or field, so any watch on a
                // previously bound item's field is replaced or dropped.
                updateRegistration(0, frameListModelImageDrawableField);

                if (frameListModelImageDrawableField != null) {
                    // read frameListModel.imageDrawable.get()
                    frameListModelImageDrawable = frameListModelImageDrawableField.get();
                }
            }
            // Worked states: 1 makes frameFive and iconTwo VISIBLE and iconOne GONE; 2 makes the
            // avatar VISIBLE; 3 makes the menu VISIBLE. Any value other than 1 makes the switch
            // views GONE and iconOne VISIBLE.
            if ((dirtyFlags & 0x182L) != 0) {
                ObservableInt frameListModelState = null;
                // A null item or null style field leaves the value at 0, which counts as not 1:
                // avatar, menu and switch views go GONE and iconOne goes VISIBLE.
                int frameListModelStateValue = 0;

                if (frameListModel != null) {
                    // read frameListModel.state
                    frameListModelState = frameListModel.getStyleField();
                }
                updateRegistration(1, frameListModelState);

                if (frameListModelState != null) {
                    // read frameListModel.state.get()
                    frameListModelStateValue = frameListModelState.get();
                }

                // read frameListModel.state == 2
                boolean frameListModelState2 = (frameListModelStateValue == 2);
                // read frameListModel.state == 3
                boolean frameListModelState3 = (frameListModelStateValue == 3);
                // read frameListModel.state != 1
                boolean frameListModelStateNot1 = (frameListModelStateValue != 1);
                // These bits above 0x100 record which branch of each state test was taken. No
                // later code reads them.
                if((dirtyFlags & 0x182L) != 0) {
                    if(frameListModelState2) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x182L) != 0) {
                    if(frameListModelState3) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x182L) != 0) {
                    if(frameListModelStateNot1) {
                            dirtyFlags |= 0x1400L;
                    }
                    else {
                            dirtyFlags |= 0xa00L;
                    }
                }

                // read frameListModel.state == 2 ? View.VISIBLE : View.GONE
                avatarVisibility = ((frameListModelState2) ? (View.VISIBLE) : (View.GONE));
                // read frameListModel.state == 3 ? View.VISIBLE : View.GONE
                menuVisibility = ((frameListModelState3) ? (View.VISIBLE) : (View.GONE));
                // read frameListModel.state != 1 ? View.GONE : View.VISIBLE
                switchVisibility = ((frameListModelStateNot1) ? (View.GONE) : (View.VISIBLE));
                // read frameListModel.state != 1 ? View.VISIBLE : View.GONE
                iconOneVisibility = ((frameListModelStateNot1) ? (View.VISIBLE) : (View.GONE));
            }
            // The ImageItem from getAvatarField is what later goes to
            // characterImageView.setViewModel under the same mask 0x184.
            if ((dirtyFlags & 0x184L) != 0) {
                ObservableField<ImageItem> frameListModelVoiceContentField = null;

                if (frameListModel != null) {
                    // read frameListModel.voiceContent
                    frameListModelVoiceContentField = frameListModel.getAvatarField();
                }
                updateRegistration(2, frameListModelVoiceContentField);

                if (frameListModelVoiceContentField != null) {
                    // read frameListModel.voiceContent.get()
                    frameListModelVoiceContent = frameListModelVoiceContentField.get();
                }
            }
            // The string from getTitleField becomes the name view's label under mask 0x188, and is
            // null when the item or its field is null.
            if ((dirtyFlags & 0x188L) != 0) {
                ObservableField<String> frameListModelCharacterNameField = null;

                if (frameListModel != null) {
                    // read frameListModel.characterName
                    frameListModelCharacterNameField = frameListModel.getTitleField();
                }
                updateRegistration(3, frameListModelCharacterNameField);

                if (frameListModelCharacterNameField != null) {
                    // read frameListModel.characterName.get()
                    frameListModelCharacterName = frameListModelCharacterNameField.get();
                }
            }
            // This section has no observable of its own, so it re-runs only when the item itself
            // changes (0x80) or on a full rebind.
            if ((dirtyFlags & 0x180L) != 0) {
                ChatNovelMessageModel frameListModelMessageModel = null;

                // isSelectable decides nameTextView's visibility through setVisibleIfTrue, and
                // getModel's result, after the cast, becomes the voice view's character; with a
                // null item they stay false and null.
                if (frameListModel != null) {
                    // read frameListModel.nameVisible
                    frameListModelNameVisible = frameListModel.isSelectable();
                    // read frameListModel.messageModel
                    frameListModelMessageModel = frameListModel.getModel();
                }
                if (frameListModelMessageModel != null) {
                    // This cast throws ClassCastException if the item holds a message model that
                    // is not a ChatNovelVoiceMessageModel.
                    frameListModelMessageModelCharacter = (ChatNovelVoiceMessageModel) frameListModelMessageModel;
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                ObservableFloat frameListModelProgressField = null;

                if (frameListModel != null) {
                    // read frameListModel.progress
                    frameListModelProgressField = frameListModel.getTextSizeField();
                }
                updateRegistration(4, frameListModelProgressField);

                if (frameListModelProgressField != null) {
                    // read frameListModel.progress.get()
                    frameListModelProgress = frameListModelProgressField.get();
                }
            }
            // Registration slot 5 watches the item's color, even though its handler is named
            // onChangeVisibility.
            if ((dirtyFlags & 0x1a0L) != 0) {
                ObservableInt frameListModelColorField = null;

                if (frameListModel != null) {
                    // read frameListModel.color
                    frameListModelColorField = frameListModel.getFontIndexField();
                }
                updateRegistration(5, frameListModelColorField);

                if (frameListModelColorField != null) {
                    // read frameListModel.color.get()
                    frameListModelColor = frameListModelColorField.get();
                }
            }
        }
        // One-time setup that runs only after invalidateAll. Listeners and color filters do not
        // depend on the item.
        if ((dirtyFlags & 0x100L) != 0) {
            // These run only on passes carrying 0x100, so the listeners are attached once after
            // construction. setItem and setActions alone never re-attach them; clicks read the
            // current item in clickItem instead.
            this.frameOne.setOnClickListener(this.bodyClickListener);
            ViewBindingAdapters.applyColorFilterImage(this.iconOne, true);
            this.avatarImage.setOnClickListener(this.avatarClickListener);
            this.menuImage.setOnClickListener(this.menuClickListener);
            this.contentFrame.setOnClickListener(this.frameClickListener);
            // setEnabled is a setter on the voice child binding, fed a constant true on each full
            // rebind rather than a value from the item.
            this.contentVoiceView.setEnabled(Boolean.TRUE);
            this.frameFive.setOnClickListener(this.voiceClickListener);
            ViewBindingAdapters.applyColorFilterImage(this.iconTwo, true);
            this.iconTwo.setOnClickListener(this.switchClickListener);
        }
        // switchVisibility drives both frameFive and iconTwo, so those two show and hide together,
        // always opposite to iconOne.
        if ((dirtyFlags & 0x182L) != 0) {
            this.iconOne.setVisibility(iconOneVisibility);
            this.avatarImage.setVisibility(avatarVisibility);
            this.menuImage.setVisibility(menuVisibility);
            this.frameFive.setVisibility(switchVisibility);
            this.iconTwo.setVisibility(switchVisibility);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // A null drawable, from a null item or field, is still passed to the adapter rather
            // than skipped.
            BackgroundBindingAdapter.setBackground(this.rootLayout, frameListModelImageDrawable
            );
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // The color comes from getFontIndexField and is 0 when that field or the item is null.
            this.characterNameView.setColor(frameListModelColor);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            this.characterNameView.setLabel(frameListModelCharacterName);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // The progress value is passed to the name view as its font size.
            this.characterNameView.setFontSize(frameListModelProgress);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // A null ImageItem is passed on unchanged when the item, its field or the field's
            // value is null.
            this.characterImageView.setViewModel(frameListModelVoiceContent);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            this.contentVoiceView.setCharacter(frameListModelMessageModelCharacter);
            ViewBindingAdapters.setVisibleIfTrue(this.nameTextView, frameListModelNameVisible);
        }
        // 0x140 means the actions changed or a full rebind happened. The actions object is passed
        // in as the voice view's state.
        if ((dirtyFlags & 0x140L) != 0) {
            // The editor's item actions handle voice picks only when the screen also listens for them.
            this.contentVoiceView.setState(frameActionModel instanceof app.chatnovel.create.VoiceSelectListener
                    ? (app.chatnovel.create.VoiceSelectListener) frameActionModel : null);
        }
        // The child bindings are run synchronously here, so the values set above show up in the
        // same frame.
        executeBindingsOn(this.characterNameView);
        executeBindingsOn(this.characterImageView);
        executeBindingsOn(this.contentVoiceView);
        executeBindingsOn(this.switchButtonView);
    }
    // Listener Stub Implementations
    @Override
    public final void clickItem(int flag, View view) {
        // Each case re-reads the listener and item at tap time, so a tap after setItem reaches the
        // new item even before the next binding pass.
        switch(flag) {
            case 1: {
                ItemActionListener frameActionModel = this.frameActionModel;
                BaseChatNovelItem frameListModel = this.frameListModel;
                // A null listener ignores the tap; a null item is passed through as is.
                if (frameActionModel != null) {
                    frameActionModel.onItemOpen(frameListModel);
                }
                break;
            }
            case 3: {
                ItemActionListener frameActionModel = this.frameActionModel;
                BaseChatNovelItem frameListModel = this.frameListModel;
                if (frameActionModel != null) {
                    // Cases 3 and 6 also hand over the tapped view; the other cases pass only the
                    // item.
                    frameActionModel.onItemImageClick(view, frameListModel);
                }
                break;
            }
            case 5: {
                ItemActionListener frameActionModel = this.frameActionModel;
                BaseChatNovelItem frameListModel = this.frameListModel;
                if (frameActionModel != null) {
                    frameActionModel.onItemEdit(frameListModel);
                }
                break;
            }
            case 2: {
                ItemActionListener frameActionModel = this.frameActionModel;
                BaseChatNovelItem frameListModel = this.frameListModel;
                if (frameActionModel != null) {
                    frameActionModel.onItemMove(frameListModel);
                }
                break;
            }
            case 4: {
                ItemActionListener frameActionModel = this.frameActionModel;
                BaseChatNovelItem frameListModel = this.frameListModel;
                if (frameActionModel != null) {
                    frameActionModel.onItemSelect(frameListModel);
                }
                break;
            }
            case 6: {
                ItemActionListener frameActionModel = this.frameActionModel;
                BaseChatNovelItem frameListModel = this.frameListModel;
                if (frameActionModel != null) {
                    frameActionModel.onItemLongClick(view, frameListModel);
                }
                break;
            }
        }
    }
}
