/*
 * Binds one chat-novel message row. It reads observable values from a ChatNovelItemViewModel and
 * pushes them into its own views and three included child bindings. It forwards clicks and long
 * clicks on three views to a ChatNovelReaderCallbacks. Setters and observable changes only set
 * bits in mDirtyFlags and ask for a rebind; executeBindings later snapshots those bits and updates
 * only the views whose inputs changed. Bits 0x1 to 0x100 track observable slots 0 to 8, 0x200 the
 * handler, 0x400 the view model and 0x800 a full invalidation.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelMessageModel;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelTextMessageModel;

import app.ui.listener.IndexedClickListener;
import app.ui.listener.IndexedLongClickListener;
import app.model3.ImageItem;
import app.chatnovel.reader.ChatNovelItemViewModel;
import app.chatnovel.reader.ChatNovelReaderCallbacks;

/**
 * Implements both indexed listener interfaces so that this one instance is the target of all five
 * listeners created in the constructor.
 */
public class ChatNovelMessageBinding41 extends TwoPaneFrameBinding implements IndexedClickListener.ClickHandler, IndexedLongClickListener.LongClickListener {

    /**
     * Filled in the static block. For the views at binding indices 1, 2 and 4 it names the layout
     * included inside each one and the binding index (5, 6 or 7) where that included binding is
     * stored.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because every view here is found through its binding tag rather than by view id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Child bindings for the three included layouts. The methods below forward the lifecycle
     * owner, invalidation, pending checks and execution to each of them.
     */
    @NonNull
    private final StyledTextBinding characterNameBinding;
    @NonNull
    private final CharacterImageBinding characterImageBinding;
    @NonNull
    private final ImageView characterImage;
    @NonNull
    private final FrameLayout contentLayout;
    @NonNull
    private final TextSizeBinding contentTextBinding;
    /**
     * Five listeners created once in the constructor and attached in executeBindings. The index
     * each one carries selects the case in clickItem or onIndexedLongClick.
     */
    @Nullable
    private final View.OnClickListener contentClickListener;
    @Nullable
    private final View.OnLongClickListener contentLongClickListener;
    @Nullable
    private final View.OnClickListener imageClickListener;
    @Nullable
    private final View.OnClickListener rootClickListener;
    @Nullable
    private final View.OnLongClickListener rootLongClickListener;

    static {
        // Eight binding slots: indices 0 to 4 are views of this layout and 5 to 7 are the included
        // bindings. The count matches the 8 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(
                1, new String[]{"chat_novel_message_character_name"},
                new int[]{5},
                new int[]{R.layout.chat_novel_message_character_name});
        sIncludes.setIncludes(
                2, new String[]{"chat_novel_message_character_image"},
                new int[]{6},
                new int[]{R.layout.chat_novel_message_character_image});
        sIncludes.setIncludes(
                4, new String[]{"chat_novel_message_content_text"},
                new int[]{7},
                new int[]{R.layout.chat_novel_message_content_text});
        sViewsWithIds = null;
    }

    public ChatNovelMessageBinding41(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree once. It returns the views and included
        // bindings in an array laid out as sIncludes describes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ChatNovelMessageBinding41(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable slots, matching localFieldIds 0 to 8 in onFieldChange. The
        // two frame views go to the superclass, which holds them as topFrame and bottomFrame.
        super(bindingComponent, root, 9
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[1]
            );
        // Clears the binding marker tag that mapBindings used to find each view.
        this.topFrame.setTag(null);
        this.bottomFrame.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.characterNameBinding = (StyledTextBinding) bindings[5];
        setContainedBinding(this.characterNameBinding);
        this.characterImageBinding = (CharacterImageBinding) bindings[6];
        setContainedBinding(this.characterImageBinding);
        this.characterImage = (ImageView) bindings[3];
        this.characterImage.setTag(null);
        this.contentLayout = (FrameLayout) bindings[4];
        this.contentLayout.setTag(null);
        this.contentTextBinding = (TextSizeBinding) bindings[7];
        setContainedBinding(this.contentTextBinding);
        // Tags the root with this binding so the binding can later be looked up from the root
        // view.
        setRootTag(root);
        // listeners
        this.contentClickListener = new IndexedClickListener(this, 2);
        this.contentLongClickListener = new IndexedLongClickListener(this, 4);
        this.imageClickListener = new IndexedClickListener(this, 3);
        this.rootClickListener = new IndexedClickListener(this, 5);
        this.rootLongClickListener = new IndexedLongClickListener(this, 1);
        // Marks everything dirty and schedules the first bind, so the listeners and all values are
        // applied on the first executeBindings pass.
        invalidateAll();
    }

    /**
     * Reports pending work if this binding has any dirty bit, or if any of the three child
     * bindings still has pending bindings. Only the flag check holds the lock; the child checks
     * run outside it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (characterNameBinding.hasPendingBindings()) {
            return true;
        }
        if (characterImageBinding.hasPendingBindings()) {
            return true;
        }
        if (contentTextBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Setting 0x800 alone is enough, because every mask tested in executeBindings
                // includes 0x800 and so a full pass runs. It also replaces the all-ones initial
                // value of mDirtyFlags.
                mDirtyFlags = 2048;
        }
        // Children are invalidated too, so each of them also rebinds fully when executeBindingsOn
        // runs them at the end of the next pass.
        characterNameBinding.invalidateAll();
        characterImageBinding.invalidateAll();
        contentTextBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot number given to updateRegistration in executeBindings. Each slot
        // has one handler that sets its own dirty bit; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCharacter((ObservableField<ImageItem>) object, fieldId);
            case 1 :
                return onChangeSelected((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeText((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeTextSize((ObservableFloat) object, fieldId);
            case 4 :
                return onChangeIconColor((ObservableInt) object, fieldId);
            case 5 :
                return onChangeTimestamp((ObservableField<Integer>) object, fieldId);
            case 6 :
                return onChangeImageAlpha((ObservableFloat) object, fieldId);
            case 7 :
                return onChangeDisplayMode((ObservableInt) object, fieldId);
            case 8 :
                return onChangeTextAlpha((ObservableFloat) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0, bit 0x1: the character image value. Every handler below follows the same rule: only
     * field id 0, a change of the whole value, sets the slot's bit and returns true so a rebind is
     * scheduled. Any other id returns false.
     */
    private boolean onChangeCharacter(ObservableField<ImageItem> CharacterViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4: the display name. For example, a new name sets 0x4; the outer mask 0xdff
     * and the 0xc04 blocks then match, so only the character name label is reset.
     */
    private boolean onChangeText(ObservableField<String> textViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40: feeds the font size of the character name binding.
     */
    private boolean onChangeImageAlpha(ObservableFloat observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100: feeds the alpha of the content text binding.
     */
    private boolean onChangeTextAlpha(ObservableFloat observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10: feeds the line spacing of the content text binding.
     */
    private boolean onChangeIconColor(ObservableInt observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8: feeds the font size of the content text binding.
     */
    private boolean onChangeTextSize(ObservableFloat observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80: one value drives both the character name color and the content text
     * padding.
     */
    private boolean onChangeDisplayMode(ObservableInt observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20: its Integer value is used to tint characterImage.
     */
    private boolean onChangeTimestamp(ObservableField<Integer> intViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2: its boolean decides whether characterImage is visible.
     */
    private boolean onChangeSelected(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Passes the same owner to all three included bindings, so they observe with the same
     * lifecycle as this one.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.characterNameBinding.setLifecycleOwner(lifecycleOwner);
        this.characterImageBinding.setLifecycleOwner(lifecycleOwner);
        this.contentTextBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 69 sets the handler and 135 sets the view model. Any other id returns false,
        // telling the caller that this layout has no such variable.
        boolean variableSet = true;
        if (69 == variableId) {
            setHandler((ChatNovelReaderCallbacks) variable);
        }
        else if (135 == variableId) {
            setViewModel((ChatNovelItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler in the inherited bottomModel. Bit 0x200 reruns only the 0xa00 block,
     * which passes the handler to the character name binding; the click methods read bottomModel
     * directly at click time.
     */
    public void setHandler(@Nullable ChatNovelReaderCallbacks Handler) {
        this.bottomModel = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Notifies observers of this binding under the variable id, then schedules
        // executeBindings.
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    /**
     * Stores the view model in the inherited topModel. Bit 0x400 is part of every value mask
     * (0xc01 to 0xd00), so replacing the model re-fetches every observable and re-registers all
     * nine slots.
     */
    public void setViewModel(@Nullable ChatNovelItemViewModel ViewModel) {
        this.topModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * Runs on each rebind. It reads the observables for every dirty slot, re-registers them,
     * writes the values to views and child bindings, and finally executes the children.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change that arrives during this pass sets
        // a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults that stay in place when the view model or an observable is null: null
        // references, false and zero.
        String characterLabel = null;
        ImageItem characterViewModel = null;
        Integer characterTimestampColor = null;
        boolean isSelected = false;
        int characterRoom = 0;
        boolean forceCensorContent = false;
        ChatNovelMessageModel characterModel = null;
        float characterTextSize = 0f;
        float characterImageAlpha = 0f;
        float characterTextAlpha = 0f;
        ObservableFloat characterImageAlphaObservable;
        ChatNovelTextMessageModel textContentViewModel = null;
        ObservableBoolean characterSelectedObservable;
        ObservableField<Integer> characterTimestampColorObservable;
        ObservableFloat characterTextSizeObservable;
        int characterDisplayMode = 0;
        ObservableField<ImageItem> characterViewModelObservable;
        ObservableInt characterDisplayModeObservable;
        ObservableField<String> characterLabelObservable;
        ObservableInt characterRoomObservable;
        ObservableFloat characterTextAlphaObservable;
        ChatNovelReaderCallbacks Handler = this.bottomModel;
        ChatNovelItemViewModel ViewModel = this.topModel;
        // 0xdff is every bit except 0x200, so a change of the handler alone skips all observable
        // reads.
        if ((dirtyFlags & 0xdffL) != 0) {

                // Each block runs when its own observable bit, the view model bit 0x400 or the
                // full-invalidate bit 0x800 is set; for example, 0xc01 = 0x800 | 0x400 | 0x1.
                if ((dirtyFlags & 0xc01L) != 0) {

                        if (ViewModel != null) {
                            characterViewModelObservable = ViewModel.getContentStyle();
                        }
                        else {
                            characterViewModelObservable = null;
                        }
                        // Registering replaces whatever slot 0 held before, so a previous view
                        // model's field stops triggering rebinds. A null argument just clears the
                        // slot.
                        updateRegistration(0, characterViewModelObservable);


                        if (characterViewModelObservable != null) {
                            characterViewModel = characterViewModelObservable.get();
                        }
                }
                if ((dirtyFlags & 0xc02L) != 0) {

                        if (ViewModel != null) {
                            characterSelectedObservable = ViewModel.getAvatarVisible();
                        }
                        else {
                            characterSelectedObservable = null;
                        }
                        updateRegistration(1, characterSelectedObservable);


                        if (characterSelectedObservable != null) {
                            isSelected = characterSelectedObservable.get();
                        }
                }
                if ((dirtyFlags & 0xc04L) != 0) {

                        if (ViewModel != null) {
                            characterLabelObservable = ViewModel.getDisplayName();
                        }
                        else {
                            characterLabelObservable = null;
                        }
                        updateRegistration(2, characterLabelObservable);


                        if (characterLabelObservable != null) {
                            characterLabel = characterLabelObservable.get();
                        }
                }
                if ((dirtyFlags & 0xc08L) != 0) {

                        if (ViewModel != null) {
                            characterTextSizeObservable = ViewModel.getFontSize();
                        }
                        else {
                            characterTextSizeObservable = null;
                        }
                        updateRegistration(3, characterTextSizeObservable);


                        if (characterTextSizeObservable != null) {
                            characterTextSize = characterTextSizeObservable.get();
                        }
                }
                if ((dirtyFlags & 0xc10L) != 0) {

                        if (ViewModel != null) {
                            characterRoomObservable = ViewModel.getPadding();
                        }
                        else {
                            characterRoomObservable = null;
                        }
                        updateRegistration(4, characterRoomObservable);


                        if (characterRoomObservable != null) {
                            characterRoom = characterRoomObservable.get();
                        }
                }
                // isForceCensorContent and getMessageModel are plain getters, not observables.
                // Their values are refreshed only when the view model is replaced or everything is
                // invalidated.
                if ((dirtyFlags & 0xc00L) != 0) {

                        if (ViewModel != null) {
                            forceCensorContent = ViewModel.isForceCensorContent();
                            characterModel = ViewModel.getMessageModel();
                        }
                        if (characterModel != null) {
                            // The message model must be a ChatNovelTextMessageModel; any other
                            // non-null subtype fails this cast with ClassCastException.
                            textContentViewModel = (ChatNovelTextMessageModel) characterModel;
                        }
                }
                if ((dirtyFlags & 0xc20L) != 0) {

                        if (ViewModel != null) {
                            characterTimestampColorObservable = ViewModel.getTextColor();
                        }
                        else {
                            characterTimestampColorObservable = null;
                        }
                        updateRegistration(5, characterTimestampColorObservable);


                        if (characterTimestampColorObservable != null) {
                            characterTimestampColor = characterTimestampColorObservable.get();
                        }
                }
                if ((dirtyFlags & 0xc40L) != 0) {

                        if (ViewModel != null) {
                            characterImageAlphaObservable = ViewModel.getBaseFontSize();
                        }
                        else {
                            characterImageAlphaObservable = null;
                        }
                        updateRegistration(6, characterImageAlphaObservable);


                        if (characterImageAlphaObservable != null) {
                            characterImageAlpha = characterImageAlphaObservable.get();
                        }
                }
                if ((dirtyFlags & 0xc80L) != 0) {

                        if (ViewModel != null) {
                            characterDisplayModeObservable = ViewModel.getFontIndex();
                        }
                        else {
                            characterDisplayModeObservable = null;
                        }
                        updateRegistration(7, characterDisplayModeObservable);


                        if (characterDisplayModeObservable != null) {
                            characterDisplayMode = characterDisplayModeObservable.get();
                        }
                }
                if ((dirtyFlags & 0xd00L) != 0) {

                        if (ViewModel != null) {
                            characterTextAlphaObservable = ViewModel.getLineSpace();
                        }
                        else {
                            characterTextAlphaObservable = null;
                        }
                        updateRegistration(8, characterTextAlphaObservable);


                        if (characterTextAlphaObservable != null) {
                            characterTextAlpha = characterTextAlphaObservable.get();
                        }
                }
        }

        // Listeners are attached only on a full invalidation, which the constructor triggers;
        // later passes leave them in place.
        if ((dirtyFlags & 0x800L) != 0) {

                // topFrame uses long-click index 1 (isItemVisible) and click index 2
                // (onItemClick). characterImage uses index 3 (onItemUnbound). contentLayout uses
                // long-click index 4 (isItemVisible) and click index 5 (onItemBound).
                this.topFrame.setOnLongClickListener(this.rootLongClickListener);
                this.topFrame.setOnClickListener(this.contentClickListener);
                this.characterImage.setOnClickListener(this.imageClickListener);
                this.contentLayout.setOnLongClickListener(this.contentLongClickListener);
                this.contentLayout.setOnClickListener(this.rootClickListener);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

                // The same integer from getFontIndex goes to both children: as the character name
                // color and as the content text padding.
                this.characterNameBinding.setColor(characterDisplayMode);
                this.contentTextBinding.setPadding(characterDisplayMode);
        }
        // 0xa00 is 0x800 | 0x200, so only a new handler or a full invalidation re-sends the style
        // to the character name binding.
        if ((dirtyFlags & 0xa00L) != 0) {

                this.characterNameBinding.setStyle(Handler);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

                this.characterNameBinding.setLabel(characterLabel);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

                this.characterNameBinding.setFontSize(characterImageAlpha);
        }
        // Runs whenever the view model itself changed. The children then receive the new model,
        // censor flag and text message even if no observable fired.
        if ((dirtyFlags & 0xc00L) != 0) {

                this.characterNameBinding.setSizeModel(ViewModel);
                this.characterImageBinding.setFlag(forceCensorContent);
                this.contentTextBinding.setMessage(textContentViewModel);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

                this.characterImageBinding.setViewModel(characterViewModel);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

                // When the view model or its field is null, a null Integer is passed to the
                // adapter as is.
                app.binding.adapters.ListBindingAdapters.setImageColor(this.characterImage, characterTimestampColor);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

                app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.characterImage, isSelected);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

                this.contentTextBinding.setFontSize(characterTextSize);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

                this.contentTextBinding.setLineSpacing(characterRoom);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

                this.contentTextBinding.setAlpha(characterTextAlpha);
        }
        // Children run last so they bind with the variables just set on them in this pass.
        executeBindingsOn(this.characterNameBinding);
        executeBindingsOn(this.characterImageBinding);
        executeBindingsOn(this.contentTextBinding);
    }

    /**
     * Called by the click listeners with their index; unknown indices do nothing. The handler and
     * model are read when the click happens, so a click with no handler is ignored, while a null
     * model is still passed to the handler.
     */
    @Override
    public final void clickItem(int handlerId, View view) {
        switch (handlerId) {
            case 2: {
                    ChatNovelReaderCallbacks handler = this.bottomModel;
                    ChatNovelItemViewModel item = this.topModel;

                    if (handler != null) {
                            handler.onItemClick(item);
                    }
                    break;
                }
            case 3: {
                    ChatNovelReaderCallbacks handler = this.bottomModel;
                    ChatNovelItemViewModel item = this.topModel;

                    if (handler != null) {
                            handler.onItemUnbound(item);
                    }
                    break;
                }
            case 5: {
                    ChatNovelReaderCallbacks handler = this.bottomModel;
                    ChatNovelItemViewModel item = this.topModel;

                    if (handler != null) {
                            handler.onItemBound(item);
                    }
                    break;
                }
        }
    }
    /**
     * Both long-click indices ask the handler whether the item is visible and return that answer
     * as whether the long click was consumed. With no handler, the method returns false.
     */
    @Override
    public final boolean onIndexedLongClick(int handlerId, View view) {
        boolean processed = false;
        switch (handlerId) {
            case 1: {
                    ChatNovelReaderCallbacks handler = this.bottomModel;
                    ChatNovelItemViewModel item = this.topModel;

                    if (handler != null) {
                        processed = handler.isItemVisible(item);
                    }
                    break;
                }
            case 4: {
                    ChatNovelReaderCallbacks handler = this.bottomModel;
                    ChatNovelItemViewModel item = this.topModel;

                    if (handler != null) {
                        processed = handler.isItemVisible(item);
                    }
                    break;
                }
        }

        return processed;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
