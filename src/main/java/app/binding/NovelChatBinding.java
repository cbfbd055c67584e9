/*
 * Keeps one chat-novel message row in step with a ChatNovelItemViewModel and a
 * ChatNovelReaderCallbacks. Six observables of the item are registered in slots 0 to 5, and each
 * change sets one bit in dirtyFlags. executeBindings then reads only the flagged values and pushes
 * them into the action image and three included bindings: character name, character image and gif
 * content. Setters and invalidateAll only mark bits and request a rebind, so views change on the
 * next binding pass. Five indexed listeners on the frames and the action image send taps and long
 * presses to clickItem and onIndexedLongClick, which read the callbacks at tap time.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LifecycleOwner;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelGifMessageModel;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelMessageModel;

import app.chatnovel.reader.ChatNovelItemViewModel;
import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapter;
import app.model3.ImageItem;
import app.ui.listener.IndexedClickListener;
import app.ui.listener.IndexedLongClickListener;

public class NovelChatBinding extends BaseFrameLinearBinding
        implements IndexedClickListener.ClickHandler, IndexedLongClickListener.LongClickListener {

    /**
     * Parent slots 1, 2 and 3 each hold one included layout, whose bindings land in slots 5, 6 and
     * 7; the size 9 matches the binding array built by mapBindings.
     */
    private static final IncludedLayouts includes;
    private static final SparseIntArray viewIds;

    static {
        includes = new IncludedLayouts(9);
        includes.setIncludes(1, new String[]{"chat_novel_message_character_name"}, new int[]{5}, new int[]{R.layout.chat_novel_message_character_name});
        includes.setIncludes(2, new String[]{"chat_novel_message_character_image"}, new int[]{6}, new int[]{R.layout.chat_novel_message_character_image});
        includes.setIncludes(3, new String[]{"chat_novel_message_content_gif"}, new int[]{7}, new int[]{R.layout.chat_novel_message_content_gif});
        viewIds = new SparseIntArray();
        // message_click_area is found by id rather than by binding tag and is stored in slot 8,
        // which the constructor passes to the base class as its LinearLayout.
        viewIds.put(R.id.message_click_area, 8);
    }

    // views
    private final ConstraintLayout root;
    private final StyledTextBinding characterNameBinding;
    private final CharacterImageBinding characterImageBinding;
    private final FrameLayout messageFrame;
    private final ChatNovelBindingBase gifBinding;
    private final ImageView actionImage;
    // listeners
    private final View.OnClickListener frameClickListener;
    private final View.OnClickListener contentClickListener;
    private final View.OnClickListener imageClickListener;
    private final View.OnLongClickListener contentLongClickListener;
    private final View.OnLongClickListener frameLongClickListener;
    // dirty flags
    private long dirtyFlags;

    public NovelChatBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // The 9 slots are the root (0), four tagged views (1 to 4), three included bindings (5 to
        // 7) and the id-only click area (8).
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, includes, viewIds));
    }

    private NovelChatBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) {
        // The 6 is the number of observable slots, matching localFieldId 0 to 5 in onFieldChange;
        // the views in slots 2, 1 and 8 become base-class fields, including leftFrame and
        // rightFrame.
        super(bindingComponent, view, 6, (FrameLayout) bindings[2], (FrameLayout) bindings[1], (LinearLayout) bindings[8]);
        // invalidateAll at the end of the constructor overwrites this, so the first pass runs with
        // only the full-refresh bit 0x100.
        this.dirtyFlags = -1L;
        this.leftFrame.setTag(null);
        this.rightFrame.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.characterNameBinding = (StyledTextBinding) bindings[5];
        // Registering each included binding as a child lets its rebind requests run through this
        // binding.
        setContainedBinding(this.characterNameBinding);
        this.characterImageBinding = (CharacterImageBinding) bindings[6];
        setContainedBinding(this.characterImageBinding);
        this.messageFrame = (FrameLayout) bindings[3];
        this.messageFrame.setTag(null);
        this.gifBinding = (ChatNovelBindingBase) bindings[7];
        setContainedBinding(this.gifBinding);
        this.actionImage = (ImageView) bindings[4];
        this.actionImage.setTag(null);
        setRootTag(view);
        // Listener indices are 1 (long press) and 2 (tap) on leftFrame, 3 (long press) and 4 (tap)
        // on messageFrame, and 5 (tap) on actionImage. clickItem and onIndexedLongClick switch on
        // these numbers, so changing one here means changing its case there.
        this.frameClickListener = new IndexedClickListener(this, 4);
        this.contentClickListener = new IndexedClickListener(this, 2);
        this.imageClickListener = new IndexedClickListener(this, 5);
        this.contentLongClickListener = new IndexedLongClickListener(this, 1);
        this.frameLongClickListener = new IndexedLongClickListener(this, 3);
        // Forces a full first pass, so listeners and every included value are set before the row
        // is shown.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Included bindings get the same owner, so anything lifecycle-aware inside them follows
        // this row.
        this.characterNameBinding.setLifecycleOwner(lifecycleOwner);
        this.characterImageBinding.setLifecycleOwner(lifecycleOwner);
        this.gifBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so slot n maps to bit 1<<n: 0
        // contentStyle 0x1, 1 avatarVisible 0x2, 2 displayName 0x4, 3 textColor 0x8, 4
        // baseFontSize 0x10, 5 fontIndex 0x20.
        switch (localFieldId) {
            case 0:
                return onChangeCharacter((ObservableField<ImageItem>) object, fieldId);
            case 1:
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeText((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeIntegerValue((ObservableField<Integer>) object, fieldId);
            case 4:
                return onChangeAlpha((ObservableFloat) object, fieldId);
            case 5:
                return onChangeVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCharacter(ObservableField<ImageItem> character, int fieldId) {
        // Only fieldId 0, a change to the whole observable value, marks the row dirty; any other
        // id returns false and schedules nothing.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeEnabled(ObservableBoolean enabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeText(ObservableField<String> text, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeIntegerValue(ObservableField<Integer> integerValue, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeAlpha(ObservableFloat alpha, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeVisibility(ObservableInt visibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own bits are checked first; the row still counts as pending while any included
            // binding has work, even with no bits set here.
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
        if (this.gifBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            // 69 is the click-handler variable and 135 the item variable; any other id returns
            // false.
            case 69: {
                setClickHandler((ChatNovelReaderCallbacks) variable);
                return true;
            }
            case 135: {
                setItem((ChatNovelItemViewModel) variable);
                return true;
            }
        }
        return false;

    }

    public void setClickHandler(@Nullable ChatNovelReaderCallbacks ClickHandler) {
        // The callbacks are read back from footerModel at tap time; bit 0x40 also re-runs setStyle
        // on the name binding.
        this.footerModel = ClickHandler;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setItem(@Nullable ChatNovelItemViewModel Item) {
        // Bit 0x80 is in every read mask, so a new item re-reads all six observables and moves
        // each slot's listener off the previous item's observables.
        this.contentModel = Item;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough: 0x100 is contained in every mask in executeBindings, so
            // any other set bit would add nothing.
            dirtyFlags = 0x100L;
        }
        this.characterNameBinding.invalidateAll();
        this.characterImageBinding.invalidateAll();
        this.gifBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change arriving during this pass sets a
            // fresh bit and leads to another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Object fields.
        ObservableField<ImageItem> character = null;
        ChatNovelGifMessageModel model_s = null;
        ChatNovelReaderCallbacks ClickHandler = this.footerModel;
        ObservableField<Integer> textColor = null;
        ObservableField<String> displayName = null;
        ObservableFloat baseFontSize = null;
        ChatNovelItemViewModel Item = this.contentModel;
        ObservableInt fontIndex = null;
        ObservableBoolean enabled = null;

        // Boolean flags.
        boolean model_v = false;
        boolean flag = false;

        // Float values.
        float alpha = 0.0f;

        // Object values.
        ImageItem character_viewModel = null;
        ChatNovelMessageModel model_n = null;
        Integer textColor_K = null;
        String displayName_K = null;

        // Integer values.
        int fontIndex_K = 0;

        // Invoke observable getters, for reading.
        if ((dirtyFlags & 0x1bfL) != 0) {
            // Read contentStyle.
            if ((dirtyFlags & 0x181L) != 0) {
                // The outer block runs for any bit except handler-only 0x40; each read adds 0x80
                // and 0x100 to its own bit, e.g. 0x181 for contentStyle, so a lone textColor
                // change skips this read. A null item yields null, false or 0.
                character = (Item != null) ? Item.getContentStyle() : null;
                // updateRegistration moves slot 0's listener to this observable, even when it is
                // null, so later changes arrive in onFieldChange with localFieldId 0.
                this.updateRegistration(0, character);
                character_viewModel = (character != null)
                        ? character.get() : null;
            }
            // Read avatarVisible.
            if ((dirtyFlags & 0x182L) != 0) {
                enabled = (Item != null) ? Item.getAvatarVisible() : null;
                this.updateRegistration(1, enabled);
                model_v = (enabled != null)
                        ? enabled.get() : false;
            }
            // Read displayName.
            if ((dirtyFlags & 0x184L) != 0) {
                displayName = (Item != null) ? Item.getDisplayName() : null;
                this.updateRegistration(2, displayName);
                displayName_K = (displayName != null)
                        ? displayName.get() : null;
            }
            // Read item.forceCensorContent item.model
            if ((dirtyFlags & 0x180L) != 0) {
                // forceCensorContent and the message model have no observable slot, so they
                // refresh only when the item is replaced or everything is invalidated.
                flag = (Item != null) ? Item.isForceCensorContent() : false;
                if (Item != null) {
                    // Read item.model
                    model_n = Item.getMessageModel();
                }
                // Requires the message model, when present, to be a ChatNovelGifMessageModel;
                // another subclass throws ClassCastException at this cast.
                model_s = (model_n != null)
                        ? (ChatNovelGifMessageModel) model_n : null;
            }
            // Read textColor.
            if ((dirtyFlags & 0x188L) != 0) {
                textColor = (Item != null) ? Item.getTextColor() : null;
                this.updateRegistration(3, textColor);
                textColor_K = (textColor != null)
                        ? textColor.get() : null;
            }
            // Read baseFontSize.
            if ((dirtyFlags & 0x190L) != 0) {
                baseFontSize = (Item != null) ? Item.getBaseFontSize() : null;
                this.updateRegistration(4, baseFontSize);
                // The baseFontSize value is held in alpha and later passed to setFontSize; a
                // missing observable gives 0.
                alpha = (baseFontSize != null)
                        ? baseFontSize.get() : 0;
            }
            // Read fontIndex.
            if ((dirtyFlags & 0x1a0L) != 0) {
                fontIndex = (Item != null) ? Item.getFontIndex() : null;
                this.updateRegistration(5, fontIndex);
                fontIndex_K = (fontIndex != null)
                        ? fontIndex.get() : 0;
            }
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Listeners are attached only on a full refresh; they need no resetting because they
            // read footerModel and contentModel when fired.
            this.leftFrame.setOnLongClickListener(this.contentLongClickListener);
            this.leftFrame.setOnClickListener(this.contentClickListener);
            this.messageFrame.setOnLongClickListener(this.frameLongClickListener);
            this.messageFrame.setOnClickListener(this.frameClickListener);
            this.actionImage.setOnClickListener(this.imageClickListener);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // The fontIndex value is what the name binding receives through setColor.
            this.characterNameBinding.setColor(fontIndex_K);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            // Bit 0x140 means a handler change or a full refresh; the callbacks object is passed
            // as the name binding's style.
            this.characterNameBinding.setStyle(ClickHandler);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            this.characterNameBinding.setLabel(displayName_K);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            this.characterNameBinding.setFontSize(alpha);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // Item, censor flag and gif model are pushed together because all three come from the
            // same 0x180 read.
            this.characterNameBinding.setSizeModel(Item);
            this.characterImageBinding.setFlag(flag);
            this.gifBinding.setItem(model_s);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.characterImageBinding.setViewModel(character_viewModel);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // Example: after only a textColor change the bits are 0x8, which matches 0x188, so
            // only the tint is reapplied.
            ListBindingAdapters.setTintColor(this.actionImage, textColor_K);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // avatarVisible controls whether the action image shows; it is false when the item or
            // the observable is null.
            ViewBindingAdapters.setVisibleIfTrue(this.actionImage, model_v);
        }
        // Included bindings are flushed last, so the values just set on them reach their views in
        // this same pass.
        executeBindingsOn(this.characterNameBinding);
        executeBindingsOn(this.characterImageBinding);
        executeBindingsOn(this.gifBinding);
    }

    @Override
    public final boolean onIndexedLongClick(int index, View view) {
        boolean handled = false;

        ChatNovelReaderCallbacks handler;
        ChatNovelItemViewModel item;

        switch (index) {
            default: {
                // Any index other than 1 or 3 is reported as not handled.
                return false;
            }
            case 1: {
                handler = this.footerModel;
                item = this.contentModel;
                if (handler != null) {
                    // The callback's boolean becomes the long-click result; with no handler it
                    // stays false. Index 3 on messageFrame behaves the same way.
                    handled = handler.isItemVisible(item);
                }
                break;
            }
            case 3: {
                handler = this.footerModel;
                item = this.contentModel;
                if (handler != null) {
                    handled = handler.isItemVisible(item);
                }
                break;
            }
        }
        return handled;
    }

    @Override
    public final void clickItem(int index, View view) {
        // Index 2 (leftFrame tap) calls onItemClick, 4 (messageFrame tap) onItemBound and 5
        // (actionImage tap) onItemUnbound. The item is passed as is, even if null, and a tap with
        // no handler is ignored.
        switch (index) {
            case 2: {
                ChatNovelReaderCallbacks clickHandler = this.footerModel;
                ChatNovelItemViewModel item = this.contentModel;
                if (clickHandler != null) {
                    clickHandler.onItemClick(item);
                }
                break;
            }
            case 4: {
                ChatNovelReaderCallbacks clickHandler = this.footerModel;
                ChatNovelItemViewModel item = this.contentModel;
                if (clickHandler != null) {
                    clickHandler.onItemBound(item);
                }
                break;
            }
            case 5: {
                ChatNovelReaderCallbacks clickHandler = this.footerModel;
                ChatNovelItemViewModel item = this.contentModel;
                if (clickHandler != null) {
                    clickHandler.onItemUnbound(item);
                }
                break;
            }
        }
    }
}
