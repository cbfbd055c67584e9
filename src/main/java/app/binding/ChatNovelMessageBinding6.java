/*
 * Binds one chat-novel reader message row, feeding a ChatNovelItemViewModel item and a
 * ChatNovelReaderCallbacks handler into three included bindings and a character image view. The
 * setters and the observable-change callbacks only OR bits into mDirtyFlags and ask for a rebind.
 * executeBindings later snapshots and clears those bits, re-reads only the observables whose bits
 * are set, and re-registers them so their later changes come back through onFieldChange. It then
 * flushes the included bindings. Clicks and long clicks from the frames and the image arrive as
 * indexed callbacks and go to the callbacks object together with the current item.
 */
package app.binding;

import com.dorvoza.readawrite.R;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapter;
import app.chatnovel.reader.ChatNovelItemViewModel;
import app.model3.ImageItem;
import app.ui.listener.IndexedClickListener;
import app.ui.listener.IndexedLongClickListener;

/**
 * Acts as the one handler for all five indexed listeners built in the constructor. The index each
 * listener carries picks the branch taken in onIndexedLongClick or clickItem.
 */
public class ChatNovelMessageBinding6 extends BaseFrameLinearAltBinding
        implements IndexedLongClickListener.LongClickListener, IndexedClickListener.ClickHandler {

    /**
     * Tells mapBindings which container views host included layouts and which slot each included
     * binding goes into. It is filled once in the static block.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps a view id that has no binding tag to its slot in the mapBindings array.
     */
    private static final SparseIntArray VIEW_ID_MAP;

    private final ConstraintLayout rootLayout;
    private final StyledTextBinding characterNameBinding;
    private final CharacterImageBinding characterImageBinding;
    private final FrameLayout contentFrame;
    private final IntegerValueBinding unsupportedContentBinding;
    private final ImageView characterImage;

    /**
     * Each listener is built once with a fixed source index and is attached to its view only on a
     * full refresh (bit 0x100). The handlers read the current item and callbacks at click time, so
     * replacing them needs no new listeners.
     */
    private final View.OnLongClickListener frameLongClickListener;
    private final View.OnClickListener frameClickListener;
    private final View.OnClickListener imageClickListener;
    private final View.OnClickListener contentClickListener;
    private final View.OnLongClickListener contentLongClickListener;

    // pending binding updates as bit flags; -1 marks everything dirty
    private long mDirtyFlags = -1;

    /**
     * Lets mapBindings walk the inflated tree into a nine-slot array, then hands that array to the
     * private constructor, which picks out views and included bindings by slot.
     */
    public ChatNovelMessageBinding6(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView,
                ViewDataBinding.mapBindings(bindingComponent, rootView, 9, INCLUDES, VIEW_ID_MAP));
    }

    /**
     * Only property id 0, the whole-value change of an androidx Observable field, marks bit 0x2.
     * Any other id returns false, which reports the change as not handled.
     */
    private boolean onChangeMessageContent(ObservableField<ImageItem> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * Bit 0x1 makes the next pass re-read getDisplayName and reset the name label.
     */
    private boolean onChangeCharacterName(ObservableField<String> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Bit 0x10 makes the next pass re-read getBaseFontSize and push it through setFontSize.
     */
    private boolean onChangeContentAlpha(ObservableFloat field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    /**
     * Bit 0x20 re-reads getFontIndex, whose value feeds both setColor and setValue.
     */
    private boolean onChangeContentIndex(ObservableInt field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    /**
     * Bit 0x8 re-reads getTextColor, which is applied to the character image as a resource id.
     */
    private boolean onChangeStatus(ObservableField<Integer> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    /**
     * Bit 0x4 re-reads getAvatarVisible, which drives the character image's visibility.
     */
    private boolean onChangeFlag(ObservableBoolean field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    /**
     * The slot number is the one passed to updateRegistration in executeBindings: 0 name, 1
     * content item, 2 avatar flag, 3 text colour, 4 font size and 5 font index. Each cast holds
     * because each slot is registered with only one observable type. Returning true tells the
     * framework a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int otherFieldId, Object object, int fieldId) {
        switch (otherFieldId) {
            case 0:
                return onChangeCharacterName((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeMessageContent((ObservableField<ImageItem>) object, fieldId);
            case 2:
                return onChangeFlag((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeStatus((ObservableField<Integer>) object, fieldId);
            case 4:
                return onChangeContentAlpha((ObservableFloat) object, fieldId);
            case 5:
                return onChangeContentIndex((ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * Forwards the owner to the three included bindings so they observe against the same lifecycle
     * as this row.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        characterNameBinding.setLifecycleOwner(lifecycleOwner);
        characterImageBinding.setLifecycleOwner(lifecycleOwner);
        unsupportedContentBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Variable id 69 takes the callbacks and 135 takes the item. Any other id returns false, so
     * the caller knows the variable is not part of this layout. A value of the wrong type makes
     * the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (69 == variableId) {
            setViewModel((app.chatnovel.reader.ChatNovelReaderCallbacks) value);
        }
        else if (135 == variableId) {
            setItem((app.chatnovel.reader.ChatNovelItemViewModel) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The flags are read and zeroed under the lock. A change that arrives while the views update
     * therefore sets a fresh bit and starts another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        app.chatnovel.reader.ChatNovelReaderCallbacks callbacksModel = footerModel;
        String nameString = null;
        ImageItem imageItem = null;
        boolean imageVisible = false;
        boolean characterVisible = false;
        Integer textColour = null;
        float fontSize = 0f;
        int fontIndex = 0;
        app.chatnovel.reader.ChatNovelItemViewModel messageModel = contentModel;
        // This is true when the callbacks changed (0x40) or on a full refresh (0x100), and it
        // gates setStyle below.
        final boolean viewModelNotNull = (dirtyFlags & 0x140L) != 0;

        // 0x1bf covers every bit except 0x40, so a pass where only the callbacks changed skips all
        // observable reads.
        if ((dirtyFlags & 0x1bfL) != 0) {
            // observable fields
            {
                // Each mask joins its own change bit with 0x80 (new item) and 0x100 (full
                // refresh). For example, a name change alone leaves flags 0x1, which hits 0x181
                // but misses 0x182, so only the name is re-read.
                if ((dirtyFlags & 0x181L) != 0) {
                    ObservableField<String> characterNameObs = (messageModel != null) ? messageModel.getDisplayName() : null;
                    // Registering on every read moves the listener to the new item's observable,
                    // or drops it when the item or the getter is null. Changes on a replaced item
                    // then stop arriving here.
                    updateRegistration(0, characterNameObs);
                    if (characterNameObs != null) {
                        nameString = characterNameObs.get();
                    }
                }

                if ((dirtyFlags & 0x182L) != 0) {
                    ObservableField<ImageItem> contentItemObs = (messageModel != null) ? messageModel.getContentStyle() : null;
                    updateRegistration(1, contentItemObs);
                    if (contentItemObs != null) {
                        imageItem = contentItemObs.get();
                    }
                }

                if ((dirtyFlags & 0x184L) != 0) {
                    ObservableBoolean characterPlaceholderObs = (messageModel != null) ? messageModel.getAvatarVisible() : null;
                    updateRegistration(2, characterPlaceholderObs);
                    if (characterPlaceholderObs != null) {
                        characterVisible = characterPlaceholderObs.get();
                    }
                }

                if ((dirtyFlags & 0x188L) != 0) {
                    ObservableField<Integer> colorobs = (messageModel != null) ? messageModel.getTextColor() : null;
                    updateRegistration(3, colorobs);
                    if (colorobs != null) {
                        textColour = colorobs.get();
                    }
                }

                if ((dirtyFlags & 0x190L) != 0) {
                    ObservableFloat fontSizeObs = (messageModel != null) ? messageModel.getBaseFontSize() : null;
                    updateRegistration(4, fontSizeObs);
                    if (fontSizeObs != null) {
                        fontSize = fontSizeObs.get();
                    }
                }

                if ((dirtyFlags & 0x1a0L) != 0) {
                    ObservableInt fontIndexObs = (messageModel != null) ? messageModel.getFontIndex() : null;
                    updateRegistration(5, fontIndexObs);
                    if (fontIndexObs != null) {
                        fontIndex = fontIndexObs.get();
                    }
                }
            }
            {
                // isForceCensorContent is a plain getter, not an observable. It is only re-read
                // when the item reference changes or on a full refresh, and its result is passed
                // to setFlag.
                if ((dirtyFlags & 0x180L) != 0) {
                    if (messageModel != null) {
                        imageVisible = messageModel.isForceCensorContent();
                    }
                }
                else {
                    imageVisible = false;
                }

            }
        }
        // Listeners are attached only on a full refresh, which the constructor triggers through
        // invalidateAll. leftFrame gets the index-1 long-click and index-2 click listeners,
        // contentFrame gets indices 3 and 4, and the image gets index 5.
        if ((dirtyFlags & 0x100L) != 0) {
            this.leftFrame.setOnLongClickListener(contentLongClickListener);
            this.leftFrame.setOnClickListener(frameClickListener);
            this.contentFrame.setOnLongClickListener(frameLongClickListener);
            this.contentFrame.setOnClickListener(contentClickListener);
            this.characterImage.setOnClickListener(imageClickListener);
        }
        // The same font index value goes to both setColor and setValue.
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.characterNameBinding.setColor(fontIndex);
            this.unsupportedContentBinding.setValue(fontIndex);
        }
        if (viewModelNotNull) {
            this.characterNameBinding.setStyle(callbacksModel);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.characterNameBinding.setLabel(nameString);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            this.characterNameBinding.setFontSize(fontSize);
        }
        // The whole item goes to the name binding only when the reference changes. Changes inside
        // the item are handled by the per-observable bits above.
        if ((dirtyFlags & 0x180L) != 0) {
            this.characterNameBinding.setSizeModel(messageModel);
            this.characterImageBinding.setFlag(imageVisible);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            this.characterImageBinding.setViewModel(imageItem);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // A null textColour, from no item, no observable or a null value, is passed straight
            // through to the adapter.
            ListBindingAdapters.setResourceId(this.characterImage, textColour);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.characterImage, characterVisible);
        }
        // Included bindings are flushed here so their views update in this pass rather than on a
        // later frame.
        ViewDataBinding.executeBindingsOn(characterNameBinding);
        ViewDataBinding.executeBindingsOn(characterImageBinding);
        ViewDataBinding.executeBindingsOn(unsupportedContentBinding);
    }

    /**
     * Source 1 (on leftFrame) and source 3 (on contentFrame) both ask isItemVisible about the
     * current item and return its answer as whether the long click was consumed. With no callbacks
     * bound, or with any other source, the click is not consumed.
     */
    @Override
    public final boolean onIndexedLongClick(int sourceId, View view) {
        switch (sourceId) {
            case 1: {
                app.chatnovel.reader.ChatNovelReaderCallbacks callbackObject = footerModel;
                ChatNovelItemViewModel item = contentModel;
                boolean callbackResult = callbackObject != null ? callbackObject.isItemVisible(item) : false;
                return callbackResult;
            }
            case 3: {
                app.chatnovel.reader.ChatNovelReaderCallbacks callbackObject = footerModel;
                ChatNovelItemViewModel item = contentModel;
                boolean callbackResult = callbackObject != null ? callbackObject.isItemVisible(item) : false;
                return callbackResult;
            }
        }
        return false;
    }

    /**
     * Sets bit 0x40 and tells observers about property 69. requestRebind schedules executeBindings
     * instead of running it inline.
     */
    public void setViewModel(app.chatnovel.reader.ChatNovelReaderCallbacks viewModel) {
        this.footerModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    /**
     * Bit 0x80 is in every observable mask from 0x181 to 0x1a0 and in 0x180. A new item therefore
     * re-reads every observable and rebinds every view derived from the item.
     */
    public void setItem(app.chatnovel.reader.ChatNovelItemViewModel item) {
        this.contentModel = item;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * Reports pending work while this row or any included binding still has unapplied bits. A
     * caller waiting for the row to settle therefore also waits for the children.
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
        if (unsupportedContentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets only 0x100. Every mask checked in executeBindings contains 0x100, so this one bit
     * refreshes everything, including the one-time listener setup.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        characterNameBinding.invalidateAll();
        characterImageBinding.invalidateAll();
        unsupportedContentBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Index 4 (contentFrame) calls onItemBound, index 5 (character image) calls onItemUnbound, and
     * index 2 (leftFrame) calls onItemClick. The item is read at click time and may be null.
     * Nothing happens when no callbacks are bound.
     */
    @Override
    public final void clickItem(int callbackId, View view) {
        switch(callbackId) {
            case 4: {
                app.chatnovel.reader.ChatNovelReaderCallbacks viewModel = footerModel;
                ChatNovelItemViewModel item = contentModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onItemBound(item);
                }
                break;
            }
            case 5: {
                app.chatnovel.reader.ChatNovelReaderCallbacks viewModel = footerModel;
                ChatNovelItemViewModel item = contentModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onItemUnbound(item);
                }
                break;
            }
            case 2: {
                app.chatnovel.reader.ChatNovelReaderCallbacks viewModel = footerModel;
                ChatNovelItemViewModel item = contentModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onItemClick(item);
                }
                break;
            }
        }
    }
    /**
     * The 6 passed to super is the number of observable registration slots that updateRegistration
     * and onFieldChange use. setContainedBinding links each included binding to this one as its
     * parent.
     */
    private ChatNovelMessageBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            );
        // mapBindings located these views through their binding tags, and the tags are cleared
        // once the views are held in fields.
        this.leftFrame.setTag(null);
        this.rightFrame.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.characterNameBinding = (StyledTextBinding) bindings[5];
        setContainedBinding(this.characterNameBinding);
        this.characterImageBinding = (CharacterImageBinding) bindings[6];
        setContainedBinding(this.characterImageBinding);
        this.contentFrame = (android.widget.FrameLayout) bindings[3];
        this.contentFrame.setTag(null);
        this.unsupportedContentBinding = (IntegerValueBinding) bindings[7];
        setContainedBinding(this.unsupportedContentBinding);
        this.characterImage = (android.widget.ImageView) bindings[4];
        this.characterImage.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        frameLongClickListener = new IndexedLongClickListener(this, 3);
        frameClickListener = new IndexedClickListener(this, 2);
        imageClickListener = new IndexedClickListener(this, 5);
        contentClickListener = new IndexedClickListener(this, 4);
        contentLongClickListener = new IndexedLongClickListener(this, 1);
        // Replaces the initial -1 with 0x100 and schedules the first full bind.
        invalidateAll();
    }
    static {
        // Nine slots match the mapBindings array size. Container slots 1, 2 and 3 each host one
        // included layout, whose bindings land in slots 5, 6 and 7.
        INCLUDES = new ViewDataBinding.IncludedLayouts(9);
        INCLUDES.setIncludes(1, 
            new String[] {"chat_novel_message_character_name"},
            new int[] {5},
            new int[] {R.layout.chat_novel_message_character_name});
        INCLUDES.setIncludes(2, 
            new String[] {"chat_novel_message_character_image"},
            new int[] {6},
            new int[] {R.layout.chat_novel_message_character_image});
        INCLUDES.setIncludes(3, 
            new String[] {"chat_novel_message_content_unsupported"},
            new int[] {7},
            new int[] {R.layout.chat_novel_message_content_unsupported});
        // The content frame carries no binding tag, so it is found by id and placed in slot 8,
        // which the constructor hands to the superclass.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.chat_novel_message_content_frame, 8);
    }
}
