/*
 * Binds one social-style chat message row: it maps the inflated views and three included child
 * bindings into slots, then pushes values from a ChatNovelSocialItem and a
 * ChatNovelReaderCallbacks into them. Each observable on the item is registered in one of six
 * local slots. A change to one of them sets a bit in dirtyFlags, and setting either variable sets
 * its own bit, all under the instance lock. executeBindings snapshots and clears those bits,
 * re-reads only the observables whose bits are set, hands the results to the child bindings and
 * the image view, and then runs the children's own bindings. Clicks and long clicks come back
 * through clickItem and onIndexedLongClick by a numeric source id and are forwarded to the
 * callbacks object with the current item.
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

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.model3.ImageItem;
import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.chatnovel.reader.ChatNovelSocialItem;
import app.ui.listener.IndexedClickListener;
import app.ui.listener.IndexedLongClickListener;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialMessageModel;

/**
 * Implements both indexed listener interfaces so the five listener objects built in the
 * constructor can route back here by source id.
 */
public class ChatNovelSocialMessageBinding15 extends FrameLayoutPairBinding2 implements IndexedClickListener.ClickHandler, IndexedLongClickListener.LongClickListener {
    
    /**
     * Nine slots: mapBindings fills an array of this size, and the constructor reads indexes 0 to
     * 8 from it.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(9);
    private static final SparseIntArray VIEW_ID_MAP;
    
    static {
        // The include hosted by the view in slot 1, 2 or 3 puts its child binding in slot 5, 6 or
        // 7 respectively, and the constructor casts those slots to the three child binding types.
        INCLUDES.setIncludes(1, new String[]{"chat_novel_message_character_name"}, new int[]{5}, new int[]{2131558494});
        INCLUDES.setIncludes(2, new String[]{"chat_novel_message_character_image"}, new int[]{6}, new int[]{2131558493});
        INCLUDES.setIncludes(3, new String[]{"chat_novel_message_content_social_readtwit_no_image"}, new int[]{7}, new int[]{2131558502});
        VIEW_ID_MAP = new SparseIntArray();
        // Slot 8 is found by view id rather than by tag, and becomes the LinearLayout passed to
        // the base class.
        VIEW_ID_MAP.put(R.id.msgLinear1Layout, 8);
    }

    // views
    private final ImageView imageView;
    /**
     * Child bindings for the three included layouts; each receives values in executeBindings and
     * is invalidated, flushed and given the lifecycle owner together with this binding.
     */
    private final StyledTextBinding characterNameInclude;
    private final CharacterImageBinding characterImageInclude;
    private final ChatNovelSocialMessageBinding4 readTwitNoImageInclude;
    private final ConstraintLayout rootLayout;
    private final FrameLayout frameLayout;

    // listeners
    private final android.view.View.OnClickListener imageClickListener;
    private final android.view.View.OnLongClickListener nameLongClickListener;
    private final android.view.View.OnLongClickListener frameLongClickListener;
    private final android.view.View.OnClickListener frameClickListener;
    private final android.view.View.OnClickListener nameClickListener;

    /**
     * Bits 0x1 to 0x20 stand for observable slots 0 to 5, 0x40 for the callbacks variable, 0x80
     * for the item variable and 0x100 for a full rebind. Starting at -1 sets every bit, and the
     * constructor's invalidateAll then narrows it to 0x100.
     */
    private long dirtyFlags = -1L;
    
    public ChatNovelSocialMessageBinding15(DataBindingComponent bindingComponent, View root) {
        // Maps the root's view tree into the nine-slot array before the private constructor
        // unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_ID_MAP));
    }
    
    private ChatNovelSocialMessageBinding15(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots this binding can register; the base class receives
        // the frames from slots 2 and 1 and the layout from slot 8.
        super(bindingComponent, root, 6
                , (FrameLayout) bindings[2]
                , (FrameLayout) bindings[1]
                , (LinearLayout) bindings[8]
        );
        
        // init
        this.leftFrame.setTag(null);
        // Clearing the tags drops the markers mapBindings matched on; setRootTag below then tags
        // the root itself.
        this.rightFrame.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        
        this.characterNameInclude = (StyledTextBinding) bindings[5];
        setContainedBinding(this.characterNameInclude);
        this.characterImageInclude = (CharacterImageBinding) bindings[6];
        setContainedBinding(this.characterImageInclude);
        this.readTwitNoImageInclude = (ChatNovelSocialMessageBinding4) bindings[7];
        setContainedBinding(this.readTwitNoImageInclude);
        this.frameLayout = (FrameLayout) bindings[3];
        this.frameLayout.setTag(null);
        this.imageView = (ImageView) bindings[4];
        this.imageView.setTag(null);

        // wire listeners
        setRootTag(root);
        // Each listener carries a fixed source id: name long click 1, name click 2, frame long
        // click 3, frame click 4, image click 5. clickItem and onIndexedLongClick switch on these
        // ids.
        this.imageClickListener = new IndexedClickListener(this, 5);
        this.nameLongClickListener = new IndexedLongClickListener(this, 1);
        this.frameLongClickListener = new IndexedLongClickListener(this, 3);
        this.frameClickListener = new IndexedClickListener(this, 4);
        this.nameClickListener = new IndexedClickListener(this, 2);

        // Marks a full rebind so the first executeBindings reads every value and attaches the
        // listeners.
        invalidateAll();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, so each case
        // casts to the type registered in that slot; an unknown slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeCharacter((ObservableField<ImageItem>) object, fieldId);
            case 1:
                return onChangeFlag((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeText((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeCount((ObservableField<Integer>) object, fieldId);
            case 4:
                return onChangeAlpha((ObservableFloat) object, fieldId);
            case 5:
                return onChangeIndex((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets the bit for its slot, one shifted left by the slot number, so slot 3 (text
     * color) sets 0x8. Only fieldId 0 counts; any other id leaves the flags alone and returns
     * false.
     */
    private boolean onChangeCharacter(ObservableField<ImageItem> Field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlag(ObservableBoolean Field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeText(ObservableField<String> Field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCount(ObservableField<Integer> Field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlpha(ObservableFloat Field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIndex(ObservableInt Field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Children get the same owner so they observe under the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.characterNameInclude.setLifecycleOwner(lifecycleOwner);
        this.characterImageInclude.setLifecycleOwner(lifecycleOwner);
        this.readTwitNoImageInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 69 and 135 are the two variable ids handled here; any other id returns false so the
        // caller knows the variable was not applied.
        if (69 == variableId) {
            setViewModel((ChatNovelReaderCallbacks) variable);
        } else if (135 == variableId) {
            setModel((ChatNovelSocialItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ChatNovelReaderCallbacks viewModel) {
        // The callbacks go into the base field dataModel; bit 0x40 only drives setStyle in
        // executeBindings.
        this.dataModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setModel(ChatNovelSocialItem model) {
        // A new item sets 0x80, which every item-derived mask in executeBindings contains, so all
        // six observables are re-registered against the new item and re-read.
        this.viewModel = model;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding has any bit set or any child still has unexecuted bindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (characterNameInclude.hasPendingBindings()) {
            return true;
        }
        if (characterImageInclude.hasPendingBindings()) {
            return true;
        }
        if (readTwitNoImageInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Overwrites rather than ORs, because 0x100 is contained in every mask in executeBindings,
        // so it alone triggers every branch.
        synchronized (this) {
            // 0x100 marks a full rebind, which also attaches the click listeners
            this.dirtyFlags = 0x100L;
        }
        characterNameInclude.invalidateAll();
        characterImageInclude.invalidateAll();
        readTwitNoImageInclude.invalidateAll();
        // Runs after the children are invalidated so the scheduled pass also flushes them.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change arriving during binding sets a bit
            // for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChatNovelReaderCallbacks callbacks = this.dataModel;
        ChatNovelSocialItem model = this.viewModel;

        // sub field variables
        ChatNovelSocialMessageModel socialMessage = null;
        boolean flag = false;
        ImageItem contentStyle = null;
        boolean avatarVisible = false;
        float fontSize = 0.0F;
        String displayName = null;
        Integer color = null;
        int fontIndex = 0;

        // 0x1bf is every bit except 0x40, so a change to only the callbacks skips all item reads.
        if ((dirtyFlags & 0x1bfL) != 0L) {
            // Each read mask pairs one slot bit with 0x180, and the same mask guards the matching
            // setter below, so a local left at its default is never pushed out. Example: only the
            // display name changed gives 0x4; 0x4 & 0x184 is nonzero, so displayName is read and
            // setLabel runs while the other reads and setters are skipped.
            if ((dirtyFlags & 0x181L) != 0L) {
                ObservableField<ImageItem> contentStyleField = null;
                if (model != null) {
                    contentStyleField = model.getContentStyle();
                }
                // updateRegistration moves slot 0's listener to the current item's field, or drops
                // it when the item or field is null, in which case contentStyle stays null.
                updateRegistration(0, contentStyleField);
                if (contentStyleField != null) {
                    contentStyle = contentStyleField.get();
                }
            }

            if ((dirtyFlags & 0x182L) != 0L) {
                ObservableBoolean avatarVisibleField = null;
                if (model != null) {
                    avatarVisibleField = model.getAvatarVisible();
                }
                updateRegistration(1, avatarVisibleField);
                if (avatarVisibleField != null) {
                    avatarVisible = avatarVisibleField.get();
                }
            }

            // These two are plain values, not observables, so they refresh only on a new item or a
            // full rebind.
            if ((dirtyFlags & 0x180L) != 0L) {
                if (model != null) {
                    socialMessage = model.getModel();
                    flag = model.isForceCensorContent();
                }
            }

            if ((dirtyFlags & 0x184L) != 0L) {
                ObservableField<String> displayNameField = null;
                if (model != null) {
                    displayNameField = model.getDisplayName();
                }
                updateRegistration(2, displayNameField);
                if (displayNameField != null) {
                    displayName = displayNameField.get();
                }
            }

            if ((dirtyFlags & 0x188L) != 0L) {
                ObservableField<Integer> colorField = null;
                if (model != null) {
                    colorField = model.getTextColor();
                }
                updateRegistration(3, colorField);
                if (colorField != null) {
                    color = colorField.get();
                }
            }

            if ((dirtyFlags & 0x190L) != 0L) {
                ObservableFloat fontSizeField = null;
                if (model != null) {
                    fontSizeField = model.getBaseFontSize();
                }
                updateRegistration(4, fontSizeField);
                if (fontSizeField != null) {
                    fontSize = fontSizeField.get();
                }
            }

            if ((dirtyFlags & 0x1a0L) != 0L) {
                ObservableInt fontIndexField = null;
                if (model != null) {
                    fontIndexField = model.getFontIndex();
                }
                updateRegistration(5, fontIndexField);
                if (fontIndexField != null) {
                    fontIndex = fontIndexField.get();
                }
            }
        }

        // wire listeners
        if ((dirtyFlags & 0x100L) != 0) {
            // Listeners are attached only on a full rebind because the listener objects never
            // change after construction.
            this.leftFrame.setOnLongClickListener(this.nameLongClickListener);
            this.leftFrame.setOnClickListener(this.nameClickListener);
            this.frameLayout.setOnLongClickListener(this.frameLongClickListener);
            this.frameLayout.setOnClickListener(this.frameClickListener);

            this.imageView.setOnClickListener(this.imageClickListener);
        }

        // child binding executors
        if ((dirtyFlags & 0x1a0L) != 0L) {
            // The slot 5 value from getFontIndex is the argument the name child's setColor
            // receives.
            characterNameInclude.setColor(fontIndex);
        }

        if ((dirtyFlags & 0x140L) != 0L) {
            // Only the callbacks bit or a full rebind reaches the child's setStyle.
            characterNameInclude.setStyle(callbacks);
        }

        if ((dirtyFlags & 0x184L) != 0L) {
            characterNameInclude.setLabel(displayName);
        }

        if ((dirtyFlags & 0x190L) != 0L) {
            characterNameInclude.setFontSize(fontSize);
        }

        if ((dirtyFlags & 0x180L) != 0L) {
            // The item itself, its message model and the censor flag go to the children together
            // whenever the item changes.
            characterNameInclude.setSizeModel(model);
            characterImageInclude.setFlag(flag);
            readTwitNoImageInclude.setFlag(flag);
            readTwitNoImageInclude.setModel(socialMessage);
        }

        if ((dirtyFlags & 0x181L) != 0L) {
            characterImageInclude.setViewModel(contentStyle);
        }

        if ((dirtyFlags & 0x188L) != 0L) {
            // The slot 3 value from getTextColor is the argument handed to setImageResource for
            // imageView; it is null when no item or field exists.
            ImageBindingAdapter.setImageResource(imageView, color);
        }

        if ((dirtyFlags & 0x182L) != 0L) {
            // avatarVisible defaults to false, so a null item or field hides the image through
            // this adapter.
            ViewBindingAdapters.setVisibleIfTrue(imageView, avatarVisible);
        }

        // Children flush their own pending bindings after receiving the new values, on every pass,
        // even when no bit was set here.
        executeBindingsOn(characterNameInclude);
        executeBindingsOn(characterImageInclude);
        executeBindingsOn(readTwitNoImageInclude);
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // Ids 2, 4 and 5 come from the click listeners; each forwards the current item, possibly
        // null, to one callbacks method, and a null callbacks object makes the click a no-op. Ids
        // 1 and 3 belong to long-click listeners and fall to default.
        switch (sourceId) {
            case 4: {
                ChatNovelReaderCallbacks callbacks = this.dataModel;
                ChatNovelSocialItem model = this.viewModel;
                if (callbacks != null) {
                    callbacks.onItemBound(model);
                }
                return;
            }
            case 5: {
                ChatNovelReaderCallbacks callbacks = this.dataModel;
                ChatNovelSocialItem model = this.viewModel;
                if (callbacks != null) {
                    callbacks.onItemUnbound(model);
                }
                return;
            }
            case 2: {
                ChatNovelReaderCallbacks callbacks = this.dataModel;
                ChatNovelSocialItem model = this.viewModel;
                if (callbacks != null) {
                    callbacks.onItemClick(model);
                }
                return;
            }
            default:
        }
    }

    @Override
    public final boolean onIndexedLongClick(int sourceId, View callbackArg_0) {
        // Both long-click ids return the callbacks' isItemVisible result for the current item;
        // with no callbacks, or for any other id, the result is false.
        switch (sourceId) {
            case 1: {
                ChatNovelReaderCallbacks callbacks = this.dataModel;
                ChatNovelSocialItem model = this.viewModel;
                return callbacks != null ? callbacks.isItemVisible(model) : false;
            }
            case 3: {
                ChatNovelReaderCallbacks callbacks = this.dataModel;
                ChatNovelSocialItem model = this.viewModel;
                return callbacks != null ? callbacks.isItemVisible(model) : false;
            }
            default:
        }
        return false;
    }

}
