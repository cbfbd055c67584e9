/*
 * Binds one chat-novel message row: an ItemViewModel feeds three included layouts (character name,
 * character image, sticker content) and an icon ImageView, and a ReaderCallbacks handler receives
 * clicks on the frames and icon. Setters and observable callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits, rereads only the sections
 * whose masks they hit, pushes the values into the views and child bindings, and then runs the
 * child bindings. Observables taken from the item are registered in slots 0 to 5, so their changes
 * come back through onFieldChange as single dirty bits.
 */
package app.binding;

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
import app.binding.adapters.ViewBindingAdapters;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelMessageModel;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelStickerMessageModel;
import app.ui.listener.IndexedClickListener;
import app.ui.listener.IndexedLongClickListener;
import app.model3.ImageItem;
import app.chatnovel.reader.ChatNovelItemViewModel;
import app.chatnovel.reader.ChatNovelReaderCallbacks;

public class ChatNovelMessageBinding37 extends TwoFrameBinding4 implements IndexedLongClickListener.LongClickListener, IndexedClickListener.ClickHandler  {

    /**
     * Describes eight binding slots. Slots 1, 2 and 4 are container views that each hold one
     * included layout, and those layouts' bindings land in slots 5, 6 and 7.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;

    /**
     * Runs once per class load, so every instance shares the same include table.
     */
    static
    {
        includes = new ViewDataBinding.IncludedLayouts(8);
        includes.setIncludes(
            1, new String[] {"chat_novel_message_character_name"}, new int[] {5}, new int[] {2131558494});
        includes.setIncludes(
            2, new String[] {"chat_novel_message_character_image"}, new int[] {6}, new int[] {2131558493});
        includes.setIncludes(
            4, new String[] {"chat_novel_message_content_sticker"}, new int[] {7}, new int[] {2131558504});
        // With no id map, only tagged views and includes are collected into the bindings array.
        viewIds = null;
    }

    /**
     * Bits 0x1 to 0x20 are the six observables in registration slots 0 to 5, 0x40 is the handler,
     * 0x80 is the item and 0x100 is a full rebind. The initial all-ones value makes
     * hasPendingBindings true until the constructor's invalidateAll replaces it with 0x100.
     */
    private long mDirtyFlags = -1L;
    // views
    private final FrameLayout contentFrame;
    private final ImageView imageView;
    private final ConstraintLayout rootLayout;
    /**
     * Each included binding is owned by this one through setContainedBinding, and is invalidated,
     * given a lifecycle owner and executed along with it.
     */
    private final StyledTextBinding characterNameBinding;
    private final CharacterImageBinding characterImageBinding;
    private final ChatNovelBinding2 contentStickerBinding;
    // listeners
    private final View.OnLongClickListener content1;
    /**
     * Each listener is created once and reused; the number given to it is the source id that the
     * switch statements in clickItem and onIndexedLongClick dispatch on.
     */
    private final View.OnLongClickListener firstFrameLongClick;
    private final View.OnClickListener firstFrame1;
    private final View.OnClickListener icon;
    private final View.OnClickListener image1;

    /**
     * Inflated views are mapped into the eight-slot array first, and the private constructor then
     * takes its views from that array.
     */
    public ChatNovelMessageBinding37(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIds));
    }
    private ChatNovelMessageBinding37(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 matches the six local observable ids, 0 to 5, that updateRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 6
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            );
        // The tags were only needed to find these views while mapping, so they are cleared
        // afterwards.
        this.firstFrame.setTag(null);
        this.secondFrame.setTag(null);
        // Slot 0 is the root; slots 3 and 4 are the icon and content frame that this binding
        // updates itself.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.characterNameBinding = (StyledTextBinding) bindings[5];
        setContainedBinding(this.characterNameBinding);
        this.characterImageBinding = (CharacterImageBinding) bindings[6];
        setContainedBinding(this.characterImageBinding);
        this.imageView = (android.widget.ImageView) bindings[3];
        this.imageView.setTag(null);
        this.contentFrame = (android.widget.FrameLayout) bindings[4];
        this.contentFrame.setTag(null);
        this.contentStickerBinding = (ChatNovelBinding2) bindings[7];
        setContainedBinding(this.contentStickerBinding);
        setRootTag(root);
        // listeners
        this.content1 = new IndexedLongClickListener(this, 4);
        // Source ids: 1 is the first-frame long click, 2 the first-frame click, 3 the icon click,
        // 4 the content long click and 5 the content click.
        this.firstFrame1 = new IndexedClickListener(this, 2);
        this.firstFrameLongClick = new IndexedLongClickListener(this, 1);
        this.image1 = new IndexedClickListener(this, 5);
        this.icon = new IndexedClickListener(this, 3);
        // Schedules the first full pass, which also attaches the click listeners.
        invalidateAll();
    }

    /**
     * Overwrites any pending bits with 0x100; that loses nothing, because 0x100 is in every
     * section mask and so rereads everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        // The children are invalidated too, so their own views are fully refreshed when
        // executeBindingsOn runs them.
        characterNameBinding.invalidateAll();
        characterImageBinding.invalidateAll();
        contentStickerBinding.invalidateAll();
        // Schedules executeBindings instead of running it now, so several changes made in a row
        // are folded into one pass.
        requestRebind();
    }

    /**
     * Reports pending work if this binding or any of the three included bindings still has dirty
     * state.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked after this binding's flags, and the first true result returns
        // early.
        if (characterNameBinding.hasPendingBindings()) {
            return true;
        }
        if (characterImageBinding.hasPendingBindings()) {
            return true;
        }
        if (contentStickerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for any variable id this layout does not declare, so a caller setting
     * variables generically can tell the value was ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // The unchecked casts throw ClassCastException if a value of the wrong type arrives
            // under one of these ids.
            if (69 == variableId) {
                setHandler((ChatNovelReaderCallbacks) variable);
        }
        else if (135 == variableId) {
                setItem((ChatNovelItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The handler is held in a superclass field and is read at click time and by setStyle in
     * executeBindings.
     */
    public void setHandler(ChatNovelReaderCallbacks Handler) {
        this.secondViewModel = Handler;
        synchronized(this) {
            // Bit 0x40 sets only the name binding's style (mask 0x140). A handler change does not
            // touch the firstViewModel-derived views.
            mDirtyFlags |= 0x40L;
        }
        // Notifies observers of this binding itself, then schedules the pass that applies the new
        // bit.
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    /**
     * Storing the item alone changes no view; only the 0x80 bit and the rebind that follows do.
     */
    public void setItem(ChatNovelItemViewModel Item) {
        this.firstViewModel = Item;
        synchronized(this) {
            // Bit 0x80 is part of every firstViewModel section mask, so a new item rereads and re-registers
            // all six observables.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }
    /**
     * Forwards the owner to the three children so that their LiveData or lifecycle-aware bindings
     * follow the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        characterNameBinding.setLifecycleOwner(lifecycleOwner);
        characterImageBinding.setLifecycleOwner(lifecycleOwner);
        contentStickerBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The localFieldId is the slot given to updateRegistration, so each case must match the slot
     * where that observable type was registered in executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 holds the content style field; the handler name is kept as declared.
            case 0 :
                return onChangeItem((ObservableField<ImageItem>) object, fieldId);
            case 1 :
                return onChangeSelected((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeContent((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeBadge((ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeAlpha((ObservableFloat) object, fieldId);
            case 5 :
                return onChangeCount((ObservableInt) object, fieldId);
        }
        // An unknown slot marks nothing and reports no change.
        return false;
    }
    /**
     * Each onChange method reacts only to fieldId 0, the whole-object change that ObservableField
     * and the primitive observables send from set(). Any other id returns false and sets no bit.
     */
    private boolean onChangeItem(ObservableField<ImageItem> Item, int fieldId) {
        // For example, a call to set() on the content style field sets bit 0x1, which hits only
        // masks 0x181, 0x1bf and the image setViewModel step.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelected(ObservableBoolean Selected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContent(ObservableField<java.lang.String> Content, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlpha(ObservableFloat AlphaValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCount(ObservableInt Count, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBadge(ObservableField<java.lang.Integer> Badge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: setItem alone leaves 0x80. Every item section includes 0x80, so all six observables
     * are reread, but the listener block (0x100) and setStyle (0x140) are skipped. A later display
     * name change leaves only 0x4, so only the 0x184 section and setLabel run.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variables
        ChatNovelReaderCallbacks secondViewModel = this.secondViewModel;
        // Locals take the defaults below when the item or one of its observables is null, and
        // those defaults (null text, 0, 0f, false) are still pushed to the views.
        ChatNovelItemViewModel firstViewModel = this.firstViewModel;
        boolean item = false;
        java.lang.String content = null;
        int count = 0;
        ChatNovelMessageModel viewModel = null;
        boolean item1 = false;
        ImageItem item2 = null;
        ChatNovelStickerMessageModel viewModel1 = null;
        float alpha = 0f;
        ObservableBoolean selected = null;
        ObservableInt count1 = null;
        ObservableField<ImageItem> item3 = null;
        ObservableField<java.lang.String> content1 = null;
        ObservableField<java.lang.Integer> badge = null;
        ObservableFloat alphaValue = null;
        java.lang.Integer modelViewModelJavaLangInteger = null;

        // 0x1bf is every bit except the handler bit 0x40. A handler-only change skips all firstViewModel
        // reads.
        if ((dirtyFlags & 0x1bfL) != 0) {


            // The style field is reread when the item changes, on a full rebind, or when the field
            // itself fires.
            if ((dirtyFlags & 0x181L) != 0) {


                    // read firstViewModel.getContentStyle()
                    item3 = null;
                    if (firstViewModel != null) {
                        item3 = firstViewModel.getContentStyle();
                    }
                // Re-registering on each firstViewModel change moves the listener from the old item's
                // observable to the new one. Passing null just drops it.
                updateRegistration(0, item3);


                if (item3 != null) {
                    // read firstViewModel.getContentStyle().get()
                    item2 = item3.get();
                }
            }
            // The censor flag and the sticker firstViewModel are plain getters with no observable behind
            // them, so only a new item (0x80) or a full rebind rereads them.
            if ((dirtyFlags & 0x180L) != 0) {


                    // read firstViewModel.isForceCensorContent()
                    if (firstViewModel != null) {
                        // The cast below needs the message model to be a
                        // ChatNovelStickerMessageModel or null; any other type throws
                        // ClassCastException during binding.
                        item = firstViewModel.isForceCensorContent();
                        // read firstViewModel.getModel()
                        viewModel = firstViewModel.getMessageModel();
                    }


                    // read ((ChatNovelStickerMessageModel) firstViewModel.getModel())
                    viewModel1 = (ChatNovelStickerMessageModel) viewModel;
            }
            if ((dirtyFlags & 0x182L) != 0) {


                    // read firstViewModel.getAvatarVisible()
                    if (firstViewModel != null) {
                        selected = firstViewModel.getAvatarVisible();
                    }
                // Slot 1 must stay in step with case 1 of onFieldChange, which sets bit 0x2, the
                // bit that selects this section.
                updateRegistration(1, selected);


                if (selected != null) {
                    // read firstViewModel.getAvatarVisible().get()
                    item1 = selected.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {


                    // read firstViewModel.getDisplayName()
                    content1 = null;
                    if (firstViewModel != null) {
                        content1 = firstViewModel.getDisplayName();
                    }
                updateRegistration(2, content1);


                if (content1 != null) {
                    // read firstViewModel.getDisplayName().get()
                    content = content1.get();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {


                    // read firstViewModel.getTextColor()
                    badge = null;
                    if (firstViewModel != null) {
                        badge = firstViewModel.getTextColor();
                    }
                updateRegistration(3, badge);


                if (badge != null) {
                    // read firstViewModel.getTextColor().get()
                    modelViewModelJavaLangInteger = badge.get();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {


                    // read firstViewModel.getBaseFontSize()
                    alphaValue = null;
                    if (firstViewModel != null) {
                        alphaValue = firstViewModel.getBaseFontSize();
                    }
                updateRegistration(4, alphaValue);


                if (alphaValue != null) {
                    // read firstViewModel.getBaseFontSize().get()
                    alpha = alphaValue.get();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {


                    // read firstViewModel.getFontIndex()
                    count1 = null;
                    if (firstViewModel != null) {
                        count1 = firstViewModel.getFontIndex();
                    }
                updateRegistration(5, count1);


                if (count1 != null) {
                    // read firstViewModel.getFontIndex().get()
                    count = count1.get();
                }
            }
        }

        // Listeners are attached only on a full rebind. They read secondViewModel and firstViewModel when
        // clicked, so later item or handler changes need no reattachment.
        if ((dirtyFlags & 0x100L) != 0) {

            this.firstFrame.setOnLongClickListener(this.firstFrameLongClick);
            this.firstFrame.setOnClickListener(this.firstFrame1);
            this.imageView.setOnClickListener(this.icon);
            this.contentFrame.setOnLongClickListener(this.content1);
            this.contentFrame.setOnClickListener(this.image1);
        }
        // The font index value from slot 5 goes to the name binding's setColor.
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.characterNameBinding.setColor(count);
        }
        // This is the only step the handler bit reaches, so a new handler restyles the name and
        // nothing else.
        if ((dirtyFlags & 0x140L) != 0) {

            this.characterNameBinding.setStyle(secondViewModel);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            this.characterNameBinding.setLabel(content);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            this.characterNameBinding.setFontSize(alpha);
        }
        // These three values come from plain getters rather than observables, so they change only
        // with a new item or a full rebind.
        if ((dirtyFlags & 0x180L) != 0) {

            // The name binding receives the whole item, not one of its fields.
            this.characterNameBinding.setSizeModel(firstViewModel);
            this.characterImageBinding.setFlag(item);
            this.contentStickerBinding.setChatNovel(viewModel1);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.characterImageBinding.setViewModel(item2);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // A null text color is passed through to the adapter unchanged when the firstViewModel or its
            // field is missing.
            ListBindingAdapters.setImage(this.imageView, modelViewModelJavaLangInteger);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            ViewBindingAdapters.setVisible(this.imageView, item1);

        }
        // The children run last, after all their variables have been set in this pass, so they see
        // the new values before this call returns.
        executeBindingsOn(characterNameBinding);
        executeBindingsOn(characterImageBinding);
        executeBindingsOn(contentStickerBinding);
    }
    // Listener Stub Implementations
    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // Source ids 2, 3 and 5 are the click listeners made in the constructor. Any other id does
        // nothing.
        switch(sourceId) {
            case 2: {

                // Both fields are read when the click happens, not when the listener is attached,
                // so the current item and handler are used.
                ChatNovelReaderCallbacks secondViewModel = this.secondViewModel;
                ChatNovelItemViewModel firstViewModel = this.firstViewModel;

                // With no handler set, a click is dropped, and the item passed on may itself be
                // null.
                if (secondViewModel != null) {
                    secondViewModel.onItemClick(firstViewModel);
                }

                break;
            }
            case 3: {

                ChatNovelReaderCallbacks secondViewModel = this.secondViewModel;
                ChatNovelItemViewModel firstViewModel = this.firstViewModel;

                if (secondViewModel != null) {
                    secondViewModel.onItemUnbound(firstViewModel);
                }

                break;
            }
            case 5: {

                ChatNovelReaderCallbacks secondViewModel = this.secondViewModel;
                ChatNovelItemViewModel firstViewModel = this.firstViewModel;

                if (secondViewModel != null) {
                    secondViewModel.onItemBound(firstViewModel);
                }


                break;
            }
        }
    }
    /**
     * Handles long clicks from source ids 1 (first frame) and 4 (content frame); both ask the
     * handler's isItemVisible with the current item.
     */
    @Override
    public final boolean onIndexedLongClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {

                ChatNovelReaderCallbacks secondViewModel = this.secondViewModel;
                ChatNovelItemViewModel firstViewModel = this.firstViewModel;
                // Defaults to false, which reports the long click as not consumed when no handler
                // is set.
                boolean dataSourceOnLongClickModel = false;

                if (secondViewModel != null) {
                    // read secondViewModel.onLongClick(firstViewModel)
                    dataSourceOnLongClickModel = secondViewModel.isItemVisible(firstViewModel);
                }

                // The handler's answer is returned to Android as the long click's consumed flag.
                return dataSourceOnLongClickModel;
            }
            case 4: {

                ChatNovelReaderCallbacks secondViewModel = this.secondViewModel;
                ChatNovelItemViewModel firstViewModel = this.firstViewModel;
                boolean dataSourceOnLongClickModel = false;

                if (secondViewModel != null) {
                    // read secondViewModel.onLongClick(firstViewModel)
                    dataSourceOnLongClickModel = secondViewModel.isItemVisible(firstViewModel);
                }

                return dataSourceOnLongClickModel;
            }
        }
        // An unknown source id is reported as not consumed.
        return false;
    }
}
