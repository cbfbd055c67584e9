/*
 * Keeps a social chat-novel message row in step with a ChatNovelSocialItem model and a
 * ChatNovelReaderCallbacks presenter, which are stored in the inherited contentModel and
 * headerModel fields. setModel and setPresenter set dirty bits 128 and 64. Six observable fields
 * of the model, registered on slots 0 to 5, set bits 1 to 32 through onFieldChange.
 * executeBindings clears the bits under the lock, pushes the changed values into three included
 * bindings and the image view, and then runs the included bindings. Click and long-click listeners
 * carry index numbers back to clickItem and onIndexedLongClick, which call the presenter with the
 * current model.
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

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.chatnovel.reader.ChatNovelSocialItem;
import app.model3.ImageItem;
import app.ui.listener.IndexedClickListener;
import app.ui.listener.IndexedLongClickListener;

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialMessageModel;

/**
 * Binds a social chat message row: three included layouts, an image view and click and long-click
 * listeners all routed through index numbers.
 */
public class ChatNovelSocialMessageBinding8 extends DualFrameBinding2 implements IndexedClickListener.ClickHandler, IndexedLongClickListener.LongClickListener {
    /**
     * Records which mapped views hold included layouts and where their bindings land; filled once
     * in the static block.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Null, so no view is located by id.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Pending-change bits: 1 to 32 for the six observable slots, 64 for the presenter, 128 for the
     * model and 256 for a full invalidate.
     */
    private long mDirtyFlags;
    /**
     * Name binding at index 5; it gets color, style, label, font size and the size model.
     */
    private final StyledTextBinding mIncludedLayout0;
    /**
     * Image binding at index 6; it gets the content style item and the force-censor flag.
     */
    private final CharacterImageBinding mIncludedLayout1;
    /**
     * Readbook binding at index 7; it gets the message model and uses the force-censor flag for
     * its visibility.
     */
    private final ChatNovelSocialMessageBinding mIncludedLayout3;
    /**
     * Click index 3, attached to mboundView3 on a full invalidate.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    /**
     * ImageView at index 3; its resource comes from the text color field and its visibility from
     * the avatar-visible field.
     */
    private final ImageView mboundView3;
    /**
     * FrameLayout at index 4 that holds the readbook layout; clicks on it send index 5 and long
     * clicks send index 4.
     */
    private final FrameLayout mboundView4;
    private final View.OnClickListener mCallback3;
    private final ConstraintLayout mboundView0;
    /**
     * Long-click index 1 on headerFrame; mCallback50 below is index 4 on mboundView4.
     */
    private final View.OnLongClickListener mCallback49;
    private final View.OnLongClickListener mCallback50;

    static {
        // Eight mapped views: indexes 0 to 4 are in this layout and 5 to 7 are the included
        // layouts.
        INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        // Views 1, 2 and 4 contain the included layouts, whose bindings go to indices 5, 6 and 7;
        // the constructor casts those slots to the child binding types.
        INCLUDES.setIncludes(1, new String[]{"chat_novel_message_character_name"}, new int[]{5}, new int[]{2131558494});
        INCLUDES.setIncludes(2, new String[]{"chat_novel_message_character_image"}, new int[]{6}, new int[]{2131558493});
        INCLUDES.setIncludes(4, new String[]{"chat_novel_message_content_social_readbook_no_image"}, new int[]{7}, new int[]{2131558499});
        VIEWS_WITH_IDS = null;
    }

    /**
     * mapBindings walks the inflated tree and fills eight slots, which the private constructor
     * then casts.
     */
    public ChatNovelSocialMessageBinding8(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                return onChangeLabel((ObservableField) obj, i2);
            case 1:
                return onChangeImageModel((ObservableField) obj, i2);
            case 2:
                return onChangeImageVisible((ObservableBoolean) obj, i2);
            case 3:
                return onChangeImageResId((ObservableField) obj, i2);
            case 4:
                return onChangeFontSize((ObservableFloat) obj, i2);
            case 5:
                return onChangeColorResId((ObservableInt) obj, i2);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes made during the pass set new bits for
            // the next pass instead of being dropped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Copied to locals once, so the whole pass uses one presenter and one model.
        ChatNovelReaderCallbacks chatNovelReaderCallbacks = this.headerModel;
        ChatNovelSocialItem chatNovelSocialItem = this.contentModel;
        long j = dirtyFlags;
        // Mask 320 is the presenter bit 64 plus the full-invalidate bit 256.
        long styleFlags = 320 & j;
        float fontSize = 0.0f;
        ImageItem imageItem;
        boolean z;
        Integer imageResId;
        boolean dynamicBoolean;
        int dynamicValue;
        String label;
        ChatNovelSocialMessageModel chatNovelSocialMessageModel;
        // 447 is every bit this pass reads from the model: observable bits 1 to 32, model bit 128
        // and full bit 256.
        if ((447 & j) != 0) {
            // Each mask is 384 (model bit 128 plus full bit 256) plus one observable bit; 385 adds
            // the label bit 1.
            if ((j & 385) != 0) {
                ObservableField<String> labelField = chatNovelSocialItem != null ? chatNovelSocialItem.getDisplayName() : null;
                // Registers the observable on slot 0 so onFieldChange case 0 marks bit 1; a null
                // field drops the old registration.
                updateRegistration(0, labelField);
                label = labelField != null ? labelField.get() : null;
            } else {
                label = null;
            }
            if ((j & 386) != 0) {
                ObservableField<ImageItem> imageField = chatNovelSocialItem != null ? chatNovelSocialItem.getContentStyle() : null;
                updateRegistration(1, imageField);
                imageItem = imageField != null ? imageField.get() : null;
            } else {
                imageItem = null;
            }
            if ((j & 388) != 0) {
                ObservableBoolean imageVisibleField = chatNovelSocialItem != null ? chatNovelSocialItem.getAvatarVisible() : null;
                updateRegistration(2, imageVisibleField);
                dynamicBoolean = imageVisibleField != null ? imageVisibleField.get() : false;
            } else {
                dynamicBoolean = false;
            }
            // These two come from plain getters with no observable, so only a model change or full
            // invalidate refreshes them.
            if ((j & 384) != 0 && chatNovelSocialItem != null) {
                chatNovelSocialMessageModel = chatNovelSocialItem.getModel();
                z = chatNovelSocialItem.isForceCensorContent();
            } else {
                chatNovelSocialMessageModel = null;
                z = false;
            }
            if ((j & 392) != 0) {
                ObservableField<Integer> imageResIdField = chatNovelSocialItem != null ? chatNovelSocialItem.getTextColor() : null;
                updateRegistration(3, imageResIdField);
                imageResId = imageResIdField != null ? imageResIdField.get() : null;
            } else {
                imageResId = null;
            }
            // Unlike the neighbouring reads, this one has no else branch: fontSize keeps its 0.0
            // initial value when the model or the field is null.
            if ((j & 400) != 0) {
                ObservableFloat fontSizeField = chatNovelSocialItem != null ? chatNovelSocialItem.getFontSize() : null;
                updateRegistration(4, fontSizeField);
                if (fontSizeField != null) {
                    fontSize = fontSizeField.get();
                }
            }
            // The int from getFontIndex is what setColor receives below; it is 0 when the model or
            // the field is null.
            if ((j & 416) != 0) {
                ObservableInt colorResIdField = chatNovelSocialItem != null ? chatNovelSocialItem.getFontIndex() : null;
                updateRegistration(5, colorResIdField);
                dynamicValue = colorResIdField != null ? colorResIdField.get() : 0;
            } else {
                dynamicValue = 0;
            }
        } else {
            chatNovelSocialMessageModel = null;
            imageItem = null;
            dynamicValue = 0;
            label = null;
            imageResId = null;
            dynamicBoolean = false;
            z = false;
        }
        // Listeners are set only on a full invalidate because they never change after
        // construction.
        if ((j & 256) != 0) {
            this.headerFrame.setOnLongClickListener(this.mCallback49);
            this.headerFrame.setOnClickListener(this.mCallback2);
            this.mboundView3.setOnClickListener(this.mCallback1);
            this.mboundView4.setOnLongClickListener(this.mCallback50);
            this.mboundView4.setOnClickListener(this.mCallback3);
        }
        if ((j & 416) != 0) {
            this.mIncludedLayout0.setColor(dynamicValue);
        }
        // Runs on a presenter change or a full invalidate; the name binding takes the presenter as
        // its style.
        if (styleFlags != 0) {
            this.mIncludedLayout0.setStyle(chatNovelReaderCallbacks);
        }
        if ((j & 385) != 0) {
            this.mIncludedLayout0.setLabel(label);
        }
        if ((400 & j) != 0) {
            this.mIncludedLayout0.setFontSize(fontSize);
        }
        if ((384 & j) != 0) {
            // The whole model item goes to the name layout, which reads its sizing from it.
            this.mIncludedLayout0.setSizeModel(chatNovelSocialItem);
            this.mIncludedLayout1.setFlag(z);
            // The same flag sets both the character image flag and the readbook layout visibility.
            this.mIncludedLayout3.setIsVisible(z);
            this.mIncludedLayout3.setMessage(chatNovelSocialMessageModel);
        }
        if ((j & 386) != 0) {
            this.mIncludedLayout1.setViewModel(imageItem);
        }
        if ((j & 392) != 0) {
            // The Integer from getTextColor becomes the image view's resource; it is null when the
            // model or the field is null.
            ImageBindingAdapter.setImageResourceId(this.mboundView3, imageResId);
        }
        if ((j & 388) != 0) {
            // dynamicBoolean is false when the model or its avatar-visible field is null.
            ViewBindingAdapters.setVisibleIfTrue(this.mboundView3, dynamicBoolean);
        }
        // Included layouts are run in the same pass so they show the values pushed above.
        ViewDataBinding.executeBindingsOn(this.mIncludedLayout0);
        ViewDataBinding.executeBindingsOn(this.mIncludedLayout1);
        ViewDataBinding.executeBindingsOn(this.mIncludedLayout3);
    }

    /**
     * Slots 2 and 1 of objArr go to the superclass frames and the other slots are cast here, so
     * each index must match the static table and the count given to mapBindings.
     */
    private ChatNovelSocialMessageBinding8(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Passes 6 as the local field count, matching the six observable slots handled in
        // onFieldChange.
        super(bindingComponent, view, 6, (FrameLayout) objArr[2], (FrameLayout) objArr[1]);
        // All bits stay set until invalidateAll replaces them with 256 at the end of the
        // constructor.
        this.mDirtyFlags = -1;
        this.headerFrame.setTag(null);
        this.contentFrame.setTag(null);
        this.mboundView0 = (ConstraintLayout) objArr[0];
        this.mboundView0.setTag(null);
        this.mIncludedLayout0 = (StyledTextBinding) objArr[5];
        // Registers each child as a contained binding, tying it to this one; executeBindings also
        // runs them directly.
        setContainedBinding(this.mIncludedLayout0);
        this.mIncludedLayout1 = (CharacterImageBinding) objArr[6];
        setContainedBinding(this.mIncludedLayout1);
        this.mboundView3 = (ImageView) objArr[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (FrameLayout) objArr[4];
        this.mboundView4.setTag(null);
        this.mIncludedLayout3 = (ChatNovelSocialMessageBinding) objArr[7];
        setContainedBinding(this.mIncludedLayout3);
        // Stores this binding on the root view, so it can be found from the view later.
        setRootTag(view);
        // Index numbers here must match the branches in clickItem and onIndexedLongClick: 2
        // header, 3 image view, 5 view 4 for clicks; 1 header, 4 view 4 for long clicks.
        this.mCallback1 = new IndexedClickListener(this, 3);
        this.mCallback2 = new IndexedClickListener(this, 2);
        this.mCallback49 = new IndexedLongClickListener(this, 1);
        this.mCallback3 = new IndexedClickListener(this, 5);
        this.mCallback50 = new IndexedLongClickListener(this, 4);
        // Called last, after the listeners are built, so the first pass does not set null
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 256; every mask in executeBindings includes it, so all outputs are
            // refreshed.
            this.mDirtyFlags = 256;
        }
        this.mIncludedLayout0.invalidateAll();
        this.mIncludedLayout1.invalidateAll();
        this.mIncludedLayout3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mIncludedLayout0.hasPendingBindings()) {
            return true;
        }
        if (this.mIncludedLayout1.hasPendingBindings()) {
            return true;
        }
        if (this.mIncludedLayout3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        boolean variable;
        if (69 == i) {
            // Id 69 sets the presenter (bit 64) and 135 the model (bit 128); both are read again
            // at click time.
            setPresenter((ChatNovelReaderCallbacks) obj);
            variable = true;
        } else if (135 != i) {
            variable = false;
        } else {
            setModel((ChatNovelSocialItem) obj);
            variable = true;
        }
        return variable;
    }

    /**
     * Stores the presenter before setting bit 64, so the pass scheduled by requestRebind sees it;
     * notifyPropertyChanged(69) informs property listeners.
     */
    public void setPresenter(ChatNovelReaderCallbacks chatNovelReaderCallbacks) {
        this.headerModel = chatNovelReaderCallbacks;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 128 is in every value mask, so a new model refreshes all model-derived values and
     * re-registers each observable slot on the new model's fields.
     */
    public void setModel(ChatNovelSocialItem chatNovelSocialItem) {
        this.contentModel = chatNovelSocialItem;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mIncludedLayout0.setLifecycleOwner(lifecycleOwner);
        this.mIncludedLayout1.setLifecycleOwner(lifecycleOwner);
        this.mIncludedLayout3.setLifecycleOwner(lifecycleOwner);
    }

    private boolean onChangeLabel(ObservableField<String> labelField, int i) {
        // Only change id 0 (the whole value) marks the field dirty; other ids are ignored and
        // return false.
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 callback, for the content style field; bit 2 refreshes the image binding's view
     * model.
     */
    private boolean onChangeImageModel(ObservableField<ImageItem> imageField, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 callback, for the avatar-visible field; bit 4 refreshes the image view's visibility.
     */
    private boolean onChangeImageVisible(ObservableBoolean observableBoolean, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 callback, for the text color field; bit 8 refreshes the image view's resource.
     */
    private boolean onChangeImageResId(ObservableField<Integer> imageResIdField, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 callback, for the font size field; bit 16 refreshes the name binding's font size.
     */
    private boolean onChangeFontSize(ObservableFloat observableFloat, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 callback, for the font index field; bit 32 refreshes the value that the name binding
     * gets as its color.
     */
    private boolean onChangeColorResId(ObservableInt observableInt, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    // Both long-click listeners (ids 1 and 4) forward to the same presenter callback.
    @Override
    public final boolean onIndexedLongClick(int i, View view) {
        // Returns false when no presenter is set, so the long click is not consumed.
        if (i == 1) {
            // The presenter and model are read at click time, so the values from the latest
            // setPresenter and setModel calls are used.
            ChatNovelReaderCallbacks chatNovelReaderCallbacks = this.headerModel;
            ChatNovelSocialItem chatNovelSocialItem = this.contentModel;
            if (chatNovelReaderCallbacks != null) {
                return chatNovelReaderCallbacks.isItemVisible(chatNovelSocialItem);
            }
            return false;
        } else if (i == 4) {
            ChatNovelReaderCallbacks chatNovelReaderCallbacks = this.headerModel;
            ChatNovelSocialItem chatNovelSocialItem = this.contentModel;
            if (chatNovelReaderCallbacks != null) {
                return chatNovelReaderCallbacks.isItemVisible(chatNovelSocialItem);
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Each click index calls a different presenter method and passes the current model, which may
     * be null.
     */
    @Override
    public final void clickItem(int i, View view) {
        // Example: a tap on mboundView3 sends index 3 and calls onItemUnbound, and a tap on
        // mboundView4 sends 5 and calls onItemBound; with no presenter set, nothing happens.
        if (i == 2) {
            ChatNovelReaderCallbacks chatNovelReaderCallbacks = this.headerModel;
            ChatNovelSocialItem chatNovelSocialItem = this.contentModel;
            if (chatNovelReaderCallbacks != null) {
                chatNovelReaderCallbacks.onItemClick(chatNovelSocialItem);
            }
        } else if (i == 3) {
            ChatNovelReaderCallbacks chatNovelReaderCallbacks = this.headerModel;
            ChatNovelSocialItem chatNovelSocialItem = this.contentModel;
            if (chatNovelReaderCallbacks != null) {
                chatNovelReaderCallbacks.onItemUnbound(chatNovelSocialItem);
            }
        } else if (i == 5) {
            ChatNovelReaderCallbacks chatNovelReaderCallbacks = this.headerModel;
            ChatNovelSocialItem chatNovelSocialItem = this.contentModel;
            if (chatNovelReaderCallbacks != null) {
                chatNovelReaderCallbacks.onItemBound(chatNovelSocialItem);
            }
        }
    }
}
