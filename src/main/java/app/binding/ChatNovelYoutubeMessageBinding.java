/*
 * Keeps a YouTube message row in step with its item and callbacks objects. setItem, setViewModel
 * and the six onChange handlers only set bits in mDirtyFlags and request a rebind. executeBindings
 * then copies and clears the bits, re-reads and re-registers just the item fields those bits name,
 * and pushes the values to the name, character image and YouTube includes and to the message
 * image. The container's click and long press, and the image's click, return through indexed
 * listeners to clickItem or onIndexedLongClick, which forward to the callbacks with the current
 * item. invalidateAll sets the full-rebind bit, which also attaches those listeners.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import format.BindingAdapters;
import app.binding.adapters.ViewBindingAdapter;
import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.chatnovel.reader.ChatNovelReaderYoutubeViewModel;
import app.model3.ImageItem;
import app.ui.listener.IndexedClickListener;
import app.ui.listener.IndexedLongClickListener;

/**
 * Binds the YouTube chat message layout with the same structure and dirty-bit scheme as the reader
 * message binding, except the content include is the YouTube content view bound from
 * ChatNovelReaderYoutubeViewModel.
 */
public class ChatNovelYoutubeMessageBinding extends FrameAdapterBinding
            implements IndexedLongClickListener.LongClickListener, IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * The listener objects are created once in the constructor and attached again on each full
     * rebind. The int given to each one is the source id the handlers receive.
     */
    private final View.OnLongClickListener mOnLongClickCallback;
    private final ConstraintLayout mRootLayout;
    private final CharacterImageBinding mIncludeCharacterImage;
    private final StyledTextBinding mIncludeCharacterName;
    private final ViewModelBinding2 mIncludeYoutubeContent;
    private final ImageView mMessageImage;
    private final View.OnClickListener mOnClickCallback;
    private final View.OnClickListener mOnImageClickCallback;
    /**
     * The bit for each observed field is 1 shifted left by its slot: 0x1 for slot 0 up to 0x20 for
     * slot 5. 0x40 marks new callbacks, 0x80 a new item and 0x100 a full rebind.
     */
    private long mDirtyFlags;

    static {
        // Slots 1 to 3 host includes whose bindings sit at indexes 5 to 7; the size 8 must match
        // the count given to mapBindings.
        final ViewDataBinding.IncludedLayouts includes = INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        includes.setIncludes(1, new String[]{"chat_novel_message_character_name"}, new int[]{5}, new int[]{2131558494});
        includes.setIncludes(2, new String[]{"chat_novel_message_character_image"}, new int[]{6}, new int[]{2131558493});
        includes.setIncludes(3, new String[]{"chat_novel_reader_message_content_youtube"}, new int[]{7}, new int[]{2131558519});
        // With no id map, mapBindings locates views only through their tags and the includes.
        VIEWS_WITH_IDS = null;
    }

    public ChatNovelYoutubeMessageBinding(final DataBindingComponent bindingComponent, final View view) {
        // Eight slots: 0 to 4 are tagged views, and 5 to 7 are the include bindings.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, ChatNovelYoutubeMessageBinding.INCLUDES, ChatNovelYoutubeMessageBinding.VIEWS_WITH_IDS));
    }

    private ChatNovelYoutubeMessageBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The 6 matches the observable slots 0 to 5 registered in executeBindings.
        super(bindingComponent, view, 6, (FrameLayout)array[2], (FrameLayout)array[1], (LinearLayout)array[3]);
        // All bits set until invalidateAll narrows the flags to 0x100.
        this.mDirtyFlags = -1L;
        // container, overlay and content are base-class fields taken from slots 2, 1 and 3. Their
        // binding tags are cleared like those of the other tagged views.
        this.container.setTag((Object)null);
        this.overlay.setTag((Object)null);
        this.mRootLayout = (ConstraintLayout)array[0];
        this.mRootLayout.setTag((Object)null);
        this.mIncludeCharacterName = (StyledTextBinding)array[5];
        this.setContainedBinding(this.mIncludeCharacterName);
        this.mIncludeCharacterImage = (CharacterImageBinding)array[6];
        this.setContainedBinding(this.mIncludeCharacterImage);
        this.mIncludeYoutubeContent = (ViewModelBinding2)array[7];
        this.setContainedBinding(this.mIncludeYoutubeContent);
        this.mMessageImage = (ImageView)array[4];
        this.mMessageImage.setTag((Object)null);
        this.content.setTag((Object)null);
        this.setRootTag(view);
        // Ids 1, 2 and 3 are handled in onIndexedLongClick and onIndexedClick.
        this.mOnLongClickCallback = (View.OnLongClickListener)new IndexedLongClickListener(this, 1);
        this.mOnClickCallback = (View.OnClickListener)new IndexedClickListener(this, 2);
        this.mOnImageClickCallback = (View.OnClickListener)new IndexedClickListener(this, 3);
        // Narrows the flags to 0x100 and schedules the first pass, which reads every field and
        // attaches the listeners.
        this.invalidateAll();
    }

    /**
     * Each handler marks one field's dirty bit when fieldId is 0, and ignores any other fieldId.
     */
    private boolean onChangeViewModelBoolean(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Slot 2's bit; executeBindings reads the avatar visibility again under mask 0x184.
            this.mDirtyFlags |= 0x4L;
            return true;
        }
    }

    private boolean onChangeViewModelCharacterImage(final ObservableField<ImageItem> field, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Slot 1's bit, tested by mask 0x182, which feeds the character image include.
            this.mDirtyFlags |= 0x2L;
            return true;
        }
    }

    private boolean onChangeViewModelFloat(final ObservableFloat observableFloat, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Slot 4's bit, tested by mask 0x190, which sets the name font size.
            this.mDirtyFlags |= 0x10L;
            return true;
        }
    }

    private boolean onChangeViewModelInt(final ObservableInt observableInt, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Slot 5's bit, tested by mask 0x1A0, which sets the name color.
            this.mDirtyFlags |= 0x20L;
            return true;
        }
    }

    private boolean onChangeViewModelInteger(final ObservableField<Integer> field, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Slot 3's bit, tested by mask 0x188, which sets the message image resource.
            this.mDirtyFlags |= 0x8L;
            return true;
        }
    }

    private boolean onChangeViewModelName(final ObservableField<String> field, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Slot 0's bit, tested by mask 0x181, which sets the name label.
            this.mDirtyFlags |= 0x1L;
            return true;
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 name, 1 image, 2 icon visibility, 3
        // icon resource, 4 text size, 5 color.
        switch (localFieldId) {
            // Unknown slots fall to the default case and report no change.
            case 5: {
                return this.onChangeViewModelInt((ObservableInt)object, fieldId);
            }
            case 4: {
                return this.onChangeViewModelFloat((ObservableFloat)object, fieldId);
            }
            case 3: {
                return this.onChangeViewModelInteger((ObservableField<Integer>)object, fieldId);
            }
            case 2: {
                return this.onChangeViewModelBoolean((ObservableBoolean)object, fieldId);
            }
            case 1: {
                return this.onChangeViewModelCharacterImage((ObservableField<ImageItem>)object, fieldId);
            }
            case 0: {
                return this.onChangeViewModelName((ObservableField<String>)object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each include gets the same owner as this row.
        this.mIncludeCharacterName.setLifecycleOwner(lifecycleOwner);
        this.mIncludeCharacterImage.setLifecycleOwner(lifecycleOwner);
        this.mIncludeYoutubeContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Only the two ids below are accepted. A value of the wrong type throws ClassCastException
        // at the cast.
        boolean handled = true;
        if (69 == variableId) {
            this.setViewModel((ChatNovelReaderCallbacks)variable);
        }
        else if (135 == variableId) {
            this.setItem((ChatNovelReaderYoutubeViewModel)variable);
        }
        else {
            handled = false;
        }
        return handled;
    }

    /**
     * Sets 0x80, which is part of every item-derived mask, so all fields are re-read and
     * re-registered for the new item.
     */
    public void setItem(final ChatNovelReaderYoutubeViewModel adapter) {
        // The field lives in the base class and is read both by executeBindings and by the click
        // handlers.
        this.adapter = adapter;
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * 0x40 only forwards the callbacks to the name and YouTube includes.
     */
    public void setViewModel(final ChatNovelReaderCallbacks viewModel) {
        // Stored in the base class; the click handlers read it at click time.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked under the lock first, then each include is asked outside it.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.mIncludeCharacterName.hasPendingBindings()) {
            return true;
        }
        if (this.mIncludeCharacterImage.hasPendingBindings()) {
            return true;
        }
        if (this.mIncludeYoutubeContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        // Copy and clear under the lock, so changes that arrive during binding schedule another
        // pass.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Locals keep one pass consistent even if a setter replaces either object meanwhile.
        final ChatNovelReaderCallbacks viewModel = this.viewModel;
        final ChatNovelReaderYoutubeViewModel adapter = this.adapter;
        // Nonzero for 0x40 or 0x100, which are the two cases where the includes must see the
        // callbacks.
        final long viewModelDirty = 0x140L & mDirtyFlags;
        float nameTextSize = 0.0f;
        String characterName;
        ImageItem characterImage;
        boolean showCharacterImage;
        Integer iconRes;
        boolean iconVisible;
        int nameColor;
        // 0x1BF is every bit except viewModel-only 0x40, so a callbacks swap skips all item reads.
        if ((0x1BFL & mDirtyFlags) != 0x0L) {
            // Example: a name change sets 0x1. Then 0x1BF & 0x1 is nonzero, only this 0x181 branch
            // reads a field, and below only setLabel runs.
            if ((mDirtyFlags & 0x181L) != 0x0L) {
                ObservableField<String> nameField;
                if (adapter != null) {
                    nameField = adapter.getDisplayName();
                }
                else {
                    nameField = null;
                }
                // Registration is updated even with a null field, which moves the listener off the
                // old item's field.
                this.updateRegistration(0, nameField);
                if (nameField != null) {
                    characterName = nameField.get();
                }
                else {
                    characterName = null;
                }
            }
            else {
                // This default is never applied, because setLabel is guarded by the same 0x181
                // mask.
                characterName = null;
            }
            if ((mDirtyFlags & 0x182L) != 0x0L) {
                ObservableField<ImageItem> imageField;
                if (adapter != null) {
                    imageField = adapter.getContentStyle();
                }
                else {
                    imageField = null;
                }
                this.updateRegistration(1, imageField);
                if (imageField != null) {
                    characterImage = imageField.get();
                }
                else {
                    characterImage = null;
                }
            }
            else {
                characterImage = null;
            }
            if ((mDirtyFlags & 0x184L) != 0x0L) {
                ObservableBoolean observableBoolean;
                if (adapter != null) {
                    // Avatar visibility decides whether the message image is shown.
                    observableBoolean = adapter.getAvatarVisible();
                }
                else {
                    observableBoolean = null;
                }
                this.updateRegistration(2, observableBoolean);
                if (observableBoolean != null) {
                    iconVisible = observableBoolean.get();
                }
                else {
                    iconVisible = false;
                }
            }
            else {
                iconVisible = false;
            }
            // Read once and not observed; it only refreshes when the item is set again or on a
            // full invalidate.
            showCharacterImage = (mDirtyFlags & 0x180L) != 0x0L && adapter != null ? adapter.isForceCensorContent() : false;
            if ((mDirtyFlags & 0x188L) != 0x0L) {
                ObservableField<Integer> iconField;
                if (adapter != null) {
                    // The Integer from getTextColor becomes the message image's resource id below.
                    iconField = adapter.getTextColor();
                }
                else {
                    iconField = null;
                }
                this.updateRegistration(3, iconField);
                if (iconField != null) {
                    iconRes = iconField.get();
                }
                else {
                    iconRes = null;
                }
            }
            else {
                iconRes = null;
            }
            if ((mDirtyFlags & 0x190L) != 0x0L) {
                ObservableFloat observableFloat;
                if (adapter != null) {
                    observableFloat = adapter.getBaseFontSize();
                }
                else {
                    observableFloat = null;
                }
                this.updateRegistration(4, observableFloat);
                if (observableFloat != null) {
                    // A null float field leaves the size at 0.0f, and that value is still applied.
                    nameTextSize = observableFloat.get();
                }
            }
            if ((mDirtyFlags & 0x1A0L) != 0x0L) {
                ObservableInt observableInt;
                if (adapter != null) {
                    // The int from getFontIndex becomes the name include's color.
                    observableInt = adapter.getFontIndex();
                }
                else {
                    observableInt = null;
                }
                this.updateRegistration(5, observableInt);
                if (observableInt != null) {
                    nameColor = observableInt.get();
                }
                else {
                    nameColor = 0;
                }
            }
            else {
                nameColor = 0;
            }
        }
        else {
            // Reached when no item-related bit is set. No later mask that applies these values can
            // match then, so they are never pushed.
            characterName = null;
            characterImage = null;
            nameColor = 0;
            showCharacterImage = false;
            iconRes = null;
            iconVisible = false;
        }
        // 0x100 is only set by invalidateAll(), so listeners are attached once per full rebind
        if ((0x100L & mDirtyFlags) != 0x0L) {
            // The container gets long press 1 and click 2, and the image gets click 3.
            this.container.setOnLongClickListener(this.mOnLongClickCallback);
            this.container.setOnClickListener(this.mOnClickCallback);
            this.mMessageImage.setOnClickListener(this.mOnImageClickCallback);
        }
        if ((0x1A0L & mDirtyFlags) != 0x0L) {
            this.mIncludeCharacterName.setColor(nameColor);
        }
        if (viewModelDirty != 0L) {
            this.mIncludeCharacterName.setStyle(viewModel);
            // The same callbacks object styles the name and goes to the YouTube include as its
            // second value.
            this.mIncludeYoutubeContent.setSecond(viewModel);
        }
        if ((mDirtyFlags & 0x181L) != 0x0L) {
            this.mIncludeCharacterName.setLabel(characterName);
        }
        if ((0x190L & mDirtyFlags) != 0x0L) {
            this.mIncludeCharacterName.setFontSize(nameTextSize);
        }
        if ((mDirtyFlags & 0x180L) != 0x0L) {
            // The whole item becomes the name's size model and the YouTube include's first value,
            // together with the unobserved censor flag.
            this.mIncludeCharacterName.setSizeModel(adapter);
            this.mIncludeCharacterImage.setFlag(showCharacterImage);
            this.mIncludeYoutubeContent.setFirst(adapter);
        }
        if ((mDirtyFlags & 0x182L) != 0x0L) {
            this.mIncludeCharacterImage.setViewModel(characterImage);
        }
        if ((0x188L & mDirtyFlags) != 0x0L) {
            // A null resource id from a missing item or field is passed on unchanged.
            BindingAdapters.setImageRes(this.mMessageImage, iconRes);
        }
        if ((mDirtyFlags & 0x184L) != 0x0L) {
            ViewBindingAdapter.setVisible(this.mMessageImage, iconVisible);
        }
        // Runs the includes' pending work now, so the whole row is updated together.
        ViewDataBinding.executeBindingsOn(this.mIncludeCharacterName);
        ViewDataBinding.executeBindingsOn(this.mIncludeCharacterImage);
        ViewDataBinding.executeBindingsOn(this.mIncludeYoutubeContent);
    }

    @Override
    public final void clickItem(int sourceId, View view) {
        // Any source id other than 2 or 3 is ignored.
        switch (sourceId) {
            // Source 3 is the message image and calls onItemUnbound with the current item, which
            // may be null.
            case 3: {
                final ChatNovelReaderCallbacks viewModel = this.viewModel;
                final ChatNovelReaderYoutubeViewModel adapter = this.adapter;
                if (viewModel != null) {
                    viewModel.onItemUnbound(adapter);
                    break;
                }
                break;
            }
            // Source 2 is the container's click and reports onItemClick with the current item.
            case 2: {
                final ChatNovelReaderCallbacks viewModel2 = this.viewModel;
                final ChatNovelReaderYoutubeViewModel adapter2 = this.adapter;
                if (viewModel2 != null) {
                    viewModel2.onItemClick(adapter2);
                    break;
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public final boolean onIndexedLongClick(final int sourceId, final View view) {
        // The source id is not consulted, so any long press answers the visibility query. Without
        // callbacks the press is not consumed.
        final ChatNovelReaderCallbacks viewModel = this.viewModel;
        final ChatNovelReaderYoutubeViewModel adapter = this.adapter;
        return viewModel != null && viewModel.isItemVisible(adapter);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 is 0x100, which is in every mask, so it forces a full re-read and reattaches the
            // listeners.
            this.mDirtyFlags = 256L;
        }
        // The includes hold their own dirty state, so they are invalidated alongside this binding.
        this.mIncludeCharacterName.invalidateAll();
        this.mIncludeCharacterImage.invalidateAll();
        this.mIncludeYoutubeContent.invalidateAll();
        this.requestRebind();
    }
}
