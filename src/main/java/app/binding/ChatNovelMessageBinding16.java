/*
 * Binds one chat-novel message row: it lays out a character name, a character image and a
 * letter-style content view, and feeds them values read from an item view model and a callbacks
 * object. Setters and observable-change handlers only set bits in mDirtyFlags and request a
 * rebind; executeBindings later takes those bits, re-reads only the affected observables and
 * pushes the values into the views and the three included child bindings. Each observable is tied
 * to a numbered slot through updateRegistration, so its change comes back through onFieldChange
 * with the same slot number. Clicks and long clicks on the panes, the avatar and the content frame
 * come back through clickItem and onIndexedLongClick, which forward the current item to the
 * callbacks object.
 */
package app.binding;

import android.util.SparseIntArray;
import android.graphics.drawable.Drawable;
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

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import app.ui.listener.IndexedLongClickListener;
import app.model3.ImageItem;
import app.chatnovel.reader.ChatNovelItemViewModel;
import app.chatnovel.reader.ChatNovelReaderCallbacks;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelLetterMessageModel;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelMessageModel;

public class ChatNovelMessageBinding16 extends SplitPaneBinding implements IndexedClickListener.ClickHandler, IndexedLongClickListener.LongClickListener  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for the eight binding slots that mapBindings fills; each setIncludes call names
        // the parent slot, the slot that gets the included layout's binding, and its layout. For
        // example, the character name layout sits inside the view at bindings[1], and its binding
        // is stored at bindings[5].
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"chat_novel_message_character_name"},
            new int[] {5},
            new int[] {R.layout.chat_novel_message_character_name});
        sIncludes.setIncludes(2, 
            new String[] {"chat_novel_message_character_image"},
            new int[] {6},
            new int[] {R.layout.chat_novel_message_character_image});
        sIncludes.setIncludes(4, 
            new String[] {"chat_novel_message_content_letter"},
            new int[] {7},
            new int[] {R.layout.chat_novel_message_content_letter});
        // With no id map, mapBindings finds views only through their binding tags.
        sViewsWithIds = null;
    }
    
    // views
    @NonNull
    private final ConstraintLayout root;
    /**
     * The three child bindings keep their own dirty state; this class forwards invalidation,
     * pending checks, lifecycle owner and execution to each of them.
     */
    @NonNull
    private final StyledTextBinding characterName;
    @NonNull
    private final CharacterImageBinding characterImage;
    @NonNull
    private final ImageView avatarView;
    @NonNull
    private final FrameLayout contentFrame;
    @NonNull
    private final ChatItemBinding contentLetter;
    // listeners
    private final View.OnClickListener contentClickListener;
    private final View.OnLongClickListener contentLongClickListener;
    private final View.OnClickListener avatarClickListener;
    private final View.OnClickListener nameClickListener;
    private final View.OnLongClickListener nameLongClickListener;

    public ChatNovelMessageBinding16(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the eight-slot array that the
        // private constructor casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ChatNovelMessageBinding16(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots: updateRegistration uses indexes 0 to 5, and
        // onFieldChange switches on the same indexes.
        super(bindingComponent, root, 6
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[1]
            );
        // Tags are cleared once the views are mapped, so later binding passes do not mistake these
        // views for unmapped ones.
        this.leftPane.setTag(null);
        this.rightPane.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.characterName = (StyledTextBinding) bindings[5];
        // Registers the child as contained by this binding before any values are pushed into it.
        setContainedBinding(this.characterName);
        this.characterImage = (CharacterImageBinding) bindings[6];
        setContainedBinding(this.characterImage);
        this.avatarView = (ImageView) bindings[3];
        this.avatarView.setTag(null);
        this.contentFrame = (FrameLayout) bindings[4];
        this.contentFrame.setTag(null);
        this.contentLetter = (ChatItemBinding) bindings[7];
        setContainedBinding(this.contentLetter);
        setRootTag(root);
        // listeners
        contentClickListener = new IndexedClickListener(this, 5);
        contentLongClickListener = new IndexedLongClickListener(this, 1);
        avatarClickListener = new IndexedClickListener(this, 3);
        nameClickListener = new IndexedClickListener(this, 2);
        nameLongClickListener = new IndexedLongClickListener(this, 4);
        // Forces a full first pass so listeners, observable registrations and every view value are
        // set before the row is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: the 0x100 bit is part of every mask tested in
                // executeBindings, so it alone makes every branch run, and any earlier bits add
                // nothing.
                mDirtyFlags = 0x100L;
        }
        // Children hold separate flags, so they must be invalidated on their own or they would
        // keep stale values.
        characterName.invalidateAll();
        characterImage.invalidateAll();
        contentLetter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first; the children are asked only when this binding has
            // nothing pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (characterName.hasPendingBindings()) {
            return true;
        }
        if (characterImage.hasPendingBindings()) {
            return true;
        }
        if (contentLetter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 69 goes to the callbacks setter and id 135 to the item setter; any other id returns
        // false to show that the variable is not used by this layout.
        if (69 == variableId) {
            setChatViewModel((ChatNovelReaderCallbacks) variable);
        }
        else if (135 == variableId) {
            setItem((ChatNovelItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChatViewModel(@Nullable ChatNovelReaderCallbacks secondModel) {
        this.secondModel = secondModel;
        synchronized(this) {
            // The 0x40 bit appears only in the 0x140 mask, so new callbacks re-run setStyle and
            // setViewStateValue only; the click handlers read the field when the click happens.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(69);
        // This only schedules executeBindings; the values are not pushed to the views here.
        super.requestRebind();
    }
    public void setItem(@Nullable ChatNovelItemViewModel firstModel) {
        this.firstModel = firstModel;
        synchronized(this) {
            // The 0x80 bit is in every item mask (0x180 to 0x1bf), so a new item re-reads all six
            // observables and re-registers them. For example, 0x80 & 0x184 is 0x80, which is
            // nonzero.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        characterName.setLifecycleOwner(lifecycleOwner);
        characterImage.setLifecycleOwner(lifecycleOwner);
        contentLetter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 content style, 1 avatar
        // visibility, 2 display name, 3 icon drawable, 4 base font size, 5 font index. Each maps
        // to one bit, from 0x1 up to 0x20.
        switch (localFieldId) {
        case 0 :
            return onChangeMessageField((ObservableField<ImageItem>) object, fieldId);
        case 1 :
            return onChangeBoolField((ObservableBoolean) object, fieldId);
        case 2 :
            return onChangeNameField((ObservableField<String>) object, fieldId);
        case 3 :
            return onChangeBoxedIntField((ObservableField<Drawable>) object, fieldId);
        case 4 :
            return onChangeFloatField((ObservableFloat) object, fieldId);
        case 5 :
            return onChangeIntField((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMessageField(ObservableField<ImageItem> messageField, int fieldId) {
        // Only fieldId 0, the whole-value change, marks the slot dirty; returning true makes the
        // binding rebind, while other property ids return false and are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBoolField(ObservableBoolean boolField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNameField(ObservableField<String> nameField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBoxedIntField(ObservableField<Drawable> boxedIntField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFloatField(ObservableFloat floatField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIntField(ObservableInt intField, int fieldId) {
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
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults (false, null, 0) are what the views get when the item or one of its
        // observables is null.
        boolean firstModelAvatarVisibleGet = false;
        String firstModelDisplayNameGet = null;
        ChatNovelReaderCallbacks secondModel = this.secondModel;
        ChatNovelItemViewModel firstModel = this.firstModel;
        ImageItem firstModelContentStyleGet = null;
        boolean firstModelForceCensorContent = false;
        ChatNovelLetterMessageModel firstModelModelCast = null;
        Drawable firstModelAvatarResIdGet = null;
        float firstModelBaseFontSizeGet = 0;
        int firstModelFontIndexGet = 0;
        // Listeners and the letter's false flag are set only on a full invalidate. Long press on
        // leftPane goes to id 1, click on leftPane to id 2, click on the avatar to id 3, long
        // press on contentFrame to id 4, and click on contentFrame to id 5.
        if ((dirtyFlags & 0x100L) != 0) {
                this.leftPane.setOnLongClickListener(this.contentLongClickListener);
                this.leftPane.setOnClickListener(this.nameClickListener);
                this.avatarView.setOnClickListener(this.avatarClickListener);
                this.contentFrame.setOnLongClickListener(this.nameLongClickListener);
                this.contentFrame.setOnClickListener(this.contentClickListener);
            this.contentLetter.setFlag(Boolean.FALSE);
        }
        // 0x1bf is every bit except 0x40, so the item is not read at all when only the callbacks
        // object changed.
        if ((dirtyFlags & 0x1bfL) != 0) {


            if ((dirtyFlags & 0x181L) != 0) {
                    // read firstModel.contentStyle
                    ObservableField<ImageItem> firstModelContentStyle = null;
                if (firstModel != null) {
                    // read firstModel.contentStyle
                    firstModelContentStyle = firstModel.getContentStyle();
                }
                // Registration runs even with null, so the observable from a replaced or cleared
                // item stops sending changes into slot 0.
                updateRegistration(0, firstModelContentStyle);


                if (firstModelContentStyle != null) {
                    // read firstModel.contentStyle.get()
                    firstModelContentStyleGet = firstModelContentStyle.get();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    // read firstModel.avatarVisible
                    ObservableBoolean firstModelAvatarVisible = null;
                if (firstModel != null) {
                    // read firstModel.avatarVisible
                    firstModelAvatarVisible = firstModel.getAvatarVisible();
                }
                updateRegistration(1, firstModelAvatarVisible);


                if (firstModelAvatarVisible != null) {
                    // read firstModel.avatarVisible.get()
                    firstModelAvatarVisibleGet = firstModelAvatarVisible.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    // read firstModel.displayName
                    ObservableField<String> firstModelDisplayName = null;
                if (firstModel != null) {
                    // read firstModel.displayName
                    firstModelDisplayName = firstModel.getDisplayName();
                }
                updateRegistration(2, firstModelDisplayName);


                if (firstModelDisplayName != null) {
                    // read firstModel.displayName.get()
                    firstModelDisplayNameGet = firstModelDisplayName.get();
                }
            }
            // forceCensorContent and the message model are plain getters, not observables, so they
            // are re-read only when the item is replaced or everything is invalidated.
            if ((dirtyFlags & 0x180L) != 0) {

                    // read firstModel.forceCensorContent
                    // read firstModel.model
                    ChatNovelMessageModel firstModelModel = null;
                if (firstModel != null) {
                    // read firstModel.forceCensorContent
                    firstModelForceCensorContent = firstModel.isForceCensorContent();
                    // read firstModel.model
                    firstModelModel = firstModel.getMessageModel();
                }


                // Any non-null message model must be a ChatNovelLetterMessageModel, because the
                // cast throws ClassCastException for other types.
                if (firstModelModel != null) {
                    // read (ChatNovelLetterMessageModel) firstModel.model
                    firstModelModelCast = (ChatNovelLetterMessageModel) firstModelModel;
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    // read firstModel.avatarResId
                    ObservableField<Drawable> firstModelAvatarResId = null;
                if (firstModel != null) {
                    // read firstModel.avatarResId
                    firstModelAvatarResId = firstModel.getIconDrawable();
                }
                updateRegistration(3, firstModelAvatarResId);


                if (firstModelAvatarResId != null) {
                    // read firstModel.avatarResId.get()
                    firstModelAvatarResIdGet = firstModelAvatarResId.get();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    // read firstModel.baseFontSize
                    ObservableFloat firstModelBaseFontSize = null;
                if (firstModel != null) {
                    // read firstModel.baseFontSize
                    firstModelBaseFontSize = firstModel.getBaseFontSize();
                }
                updateRegistration(4, firstModelBaseFontSize);


                if (firstModelBaseFontSize != null) {
                    // read firstModel.baseFontSize.get()
                    firstModelBaseFontSizeGet = firstModelBaseFontSize.get();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    // read firstModel.fontIndex
                    ObservableInt firstModelFontIndex = null;
                if (firstModel != null) {
                    // read firstModel.fontIndex
                    firstModelFontIndex = firstModel.getFontIndex();
                }
                updateRegistration(5, firstModelFontIndex);


                if (firstModelFontIndex != null) {
                    // read firstModel.fontIndex.get()
                    firstModelFontIndexGet = firstModelFontIndex.get();
                }
            }
        }
        // Each view update uses the same mask as its read, so values that were not re-read are not
        // overwritten with defaults. For example, if only 0x10 is set, setFontSize is the only
        // update that runs.
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.characterName.setColor(firstModelFontIndexGet);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            this.characterName.setStyle(secondModel);
            // The callbacks object goes to both the name binding and the letter binding, so both
            // follow a change of callbacks.
            this.contentLetter.setViewStateValue(secondModel);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            this.characterName.setLabel(firstModelDisplayNameGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            this.characterName.setFontSize(firstModelBaseFontSizeGet);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // The name binding gets the whole item, not just the values read above.
            this.characterName.setSizeModel(firstModel);
            this.characterImage.setFlag(firstModelForceCensorContent);
            this.contentLetter.setChatViewValue(firstModelModelCast);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.characterImage.setViewModel(firstModelContentStyleGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.avatarView.setImageDrawable(firstModelAvatarResIdGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // The avatar's visibility follows avatarVisible through the binding adapter.
            ViewBindingAdapters.setVisibleIfTrue(this.avatarView, firstModelAvatarVisibleGet);
        }
        // Children execute last, so they see every variable set on them during this pass.
        executeBindingsOn(characterName);
        executeBindingsOn(characterImage);
        executeBindingsOn(contentLetter);
    }
    // callback impls
    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // Routes by source id: 5 (contentFrame click) calls onItemBound, 2 (leftPane click) calls
        // onItemClick, and 3 (avatar click) calls onItemUnbound. Any other id does nothing.
        switch(sourceId) {
            case 5: {
                // secondModel != null
                boolean secondModelNotNull = false;
                // The fields are copied into locals, so the null check and the call use the same
                // reference.
                ChatNovelReaderCallbacks secondModel = this.secondModel;
                ChatNovelItemViewModel firstModel = this.firstModel;


                secondModelNotNull = secondModel != null;
                // With no callbacks object set, the click is dropped.
                if (secondModelNotNull) {

                    secondModel.onItemBound(firstModel);
                }
                break;
            }
            case 2: {
                // secondModel != null
                boolean secondModelNotNull = false;
                ChatNovelReaderCallbacks secondModel = this.secondModel;
                ChatNovelItemViewModel firstModel = this.firstModel;


                secondModelNotNull = secondModel != null;
                if (secondModelNotNull) {

                    secondModel.onItemClick(firstModel);
                }
                break;
            }
            case 3: {
                // secondModel != null
                boolean secondModelNotNull = false;
                ChatNovelReaderCallbacks secondModel = this.secondModel;
                ChatNovelItemViewModel firstModel = this.firstModel;


                secondModelNotNull = secondModel != null;
                if (secondModelNotNull) {

                    secondModel.onItemUnbound(firstModel);
                }
                break;
            }
        }
    }
    @Override
    public final boolean onIndexedLongClick(int sourceId, android.view.View callbackArg_0) {
        // Both long-click ids, 1 (leftPane) and 4 (contentFrame), return isItemVisible for the
        // current item; true consumes the long press. A null callbacks object or an unknown id
        // returns false.
        switch (sourceId) {
            case 1: {
                // secondModel != null
                boolean secondModelIsItemVisibleFirstModel10 = false;
                // secondModel.isItemVisible(firstModel)
                boolean secondModelIsItemVisibleFirstModel = false;
                ChatNovelReaderCallbacks secondModel = this.secondModel;
                ChatNovelItemViewModel firstModel = this.firstModel;


                secondModelIsItemVisibleFirstModel10 = secondModel != null;
                if (secondModelIsItemVisibleFirstModel10) {



                    secondModelIsItemVisibleFirstModel = secondModel.isItemVisible(firstModel);
                }
                return secondModelIsItemVisibleFirstModel;
            }
            case 4: {
                // secondModel != null
                boolean secondModelIsItemVisibleFirstModel5 = false;
                // secondModel.isItemVisible(firstModel)
                boolean secondModelIsItemVisibleFirstModel = false;
                ChatNovelReaderCallbacks secondModel = this.secondModel;
                ChatNovelItemViewModel firstModel = this.firstModel;


                secondModelIsItemVisibleFirstModel5 = secondModel != null;
                if (secondModelIsItemVisibleFirstModel5) {



                    secondModelIsItemVisibleFirstModel = secondModel.isItemVisible(firstModel);
                }
                return secondModelIsItemVisibleFirstModel;
            }
        }
        return false;
    }
    //flags
    private long mDirtyFlags = 0xffffffffffffffffL;
}
