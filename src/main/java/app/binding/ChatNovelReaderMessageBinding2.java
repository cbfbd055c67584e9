/*
 * Binds one chat-novel reader message row. It reads observable values from a
 * ChatNovelReaderImageViewModel item, pushes them into three included layouts and a message image,
 * and forwards clicks on the row to a ChatNovelReaderCallbacks object. Setters and
 * observable-change handlers only set bits in dirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock, re-reads and re-registers just the changed
 * observables, and calls only the matching setters. The item and the callbacks live in the
 * superclass fields itemModel and stateModel, which the event handlers also read when a click
 * happens.
 */
package app.binding;

import android.view.View;

import android.util.SparseIntArray;

import androidx.databinding.ObservableBoolean;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import app.ui.listener.IndexedLongClickListener;
import app.model3.ImageItem;
import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.chatnovel.reader.ChatNovelReaderImageViewModel;

/**
 * Implements both indexed listener interfaces, so the three listener objects built in the
 * constructor call back into clickItem and onIndexedLongClick with their own index.
 */
public class ChatNovelReaderMessageBinding2 extends SectionBaseBinding implements IndexedClickListener.ClickHandler, IndexedLongClickListener.LongClickListener {

    /**
     * Tells mapBindings which container view holds which included layout and which array slot
     * receives that include's binding.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Left null, so mapBindings looks up no views by resource ID.
     */
    private static final SparseIntArray viewsWithIds;

    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
    /**
     * These three included bindings come from array slots 5, 6 and 7. Their pending work and
     * lifecycle owner follow this binding.
     */
    private final StyledTextBinding mboundView1;
    private final CharacterImageBinding mboundView2;
    private final DetailSectionBinding mboundView3;
    private final android.widget.ImageView messageImage;
    /**
     * Created once in the constructor and attached only on a full rebind (bit 0x100). Each one
     * carries the index that clickItem or onIndexedLongClick receives.
     */
    private final android.view.View.OnClickListener avatarClickListener;
    private final android.view.View.OnLongClickListener messageLongClickListener;
    private final android.view.View.OnClickListener imageClickListener;
    // One bit per observed field and variable; 0x100 requests a full rebind
    private long dirtyFlags = -1;

    static {
        // Eight slots in the mapped array: 0 to 4 hold views of this layout and 5 to 7 hold the
        // included bindings.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The include inside the view at index 1 is bound into slot 5. Likewise index 2 goes to
        // slot 6 and index 3 to slot 7, matching the casts in the private constructor.
        includedLayouts.setIncludes(
            1,
            new String[]{"chat_novel_message_character_name"},
            new int[]{5},
            new int[]{
                com.dorvoza.readawrite.R.layout.chat_novel_message_character_name
            }
        );
        includedLayouts.setIncludes(
            2,
            new String[]{"chat_novel_message_character_image"},
            new int[]{6},
            new int[]{
                com.dorvoza.readawrite.R.layout.chat_novel_message_character_image
            }
        );
        includedLayouts.setIncludes(
            3,
            new String[]{"chat_novel_reader_message_content_image"},
            new int[]{7},
            new int[]{
                com.dorvoza.readawrite.R.layout.chat_novel_reader_message_content_image
            }
        );
        viewsWithIds = null;
    }

    @SuppressWarnings("UnusedDeclaration")
    public ChatNovelReaderMessageBinding2(
        androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root
    ) {
        // mapBindings walks root once and fills an eight-element array with views and included
        // bindings, which the private constructor then casts by slot.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            8,
            ChatNovelReaderMessageBinding2.includedLayouts,
            ChatNovelReaderMessageBinding2.viewsWithIds
        ));
    }
    //--------------------------------------------------------------------------------
    // Life-Cycle
    //--------------------------------------------------------------------------------

    private ChatNovelReaderMessageBinding2(
        androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root, final Object[] bindings
    ) {
        // Six is the number of observable slots this binding registers, local field ids 0 to 5 in
        // onFieldChange. Array slots 2, 1 and 3 are handed to the superclass as its two frames and
        // its bottom layout.
        super(bindingComponent, root, 6, (android.widget.FrameLayout) bindings[2], (android.widget.FrameLayout) bindings[1], (android.widget.LinearLayout) bindings[3]);
        // Clears the binding tags that mapBindings used to locate each view.
        this.leftFrame.setTag(null);
        this.rightFrame.setTag(null);
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.mboundView1 = (StyledTextBinding) bindings[5];
        // Links the included binding to this one, so its rebind requests go through this binding.
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (CharacterImageBinding) bindings[6];
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (DetailSectionBinding) bindings[7];
        setContainedBinding(this.mboundView3);
        this.messageImage = (android.widget.ImageView) bindings[4];
        this.messageImage.setTag(null);
        this.bottomLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        avatarClickListener = new IndexedClickListener(this, 2);
        messageLongClickListener = new IndexedLongClickListener(this, 1);
        imageClickListener = new IndexedClickListener(this, 3);
        // initiate
        invalidateAll();
    }

    //--------------------------------------------------------------------------------
    // Data Changed
    //--------------------------------------------------------------------------------

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own bits under the lock. Each included binding is then asked
        // outside the lock, and pending work in any of them counts as pending here.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView1.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView2.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x100 rather than ORing it in. Every mask tested in executeBindings includes
            // 0x100, so the next pass re-reads and re-registers every observable and reattaches
            // the listeners.
            dirtyFlags = 0x100L;
        }
        // Invalidates the included bindings too, so they redraw fully in the same scheduled pass.
        this.mboundView1.invalidateAll();
        this.mboundView2.invalidateAll();
        this.mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        final int localFieldId, final Object object, final int fieldId
    ) {
        // localFieldId is the slot that executeBindings passed to updateRegistration, and each
        // slot sets its own dirty bit; for example, slot 3 sets 0x8. A true result makes the base
        // class schedule a rebind. Unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeName((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1:
                return this.onChangeMessageContent(
                    (androidx.databinding.ObservableField<ImageItem>) object,
                    fieldId
                );
            case 2:
                return this.onChangeVisibility((ObservableBoolean) object, fieldId);
            case 3:
                return this.onChangeImageResource(
                    (androidx.databinding.ObservableField<Integer>) object,
                    fieldId
                );
            case 4:
                return this.onChangeFontSize((androidx.databinding.ObservableFloat) object, fieldId);
            case 5:
                return onChangeDisplayWidth((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the lifecycle owner down to each included binding, so all four share the same
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView1.setLifecycleOwner(lifecycleOwner);
        this.mboundView2.setLifecycleOwner(lifecycleOwner);
        this.mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // 69 and 135 are the only variable ids this binding accepts. Any other id returns false,
        // which tells the caller the variable was not taken.
        boolean variableSet = true;
        if (69 == variableId) {
            setViewModel((ChatNovelReaderCallbacks) variable);
        } else if (135 == variableId) {
            setItem((ChatNovelReaderImageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    //--------------------------------------------------------------------------------
    // Bind
    //--------------------------------------------------------------------------------

    @Override
    protected void executeBindings() {
        // Copies the bits and clears them under the lock. A change that arrives during binding
        // then sets fresh bits for the next pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads both models once into locals, so the whole pass uses one consistent pair even if a
        // setter runs meanwhile.
        final ChatNovelReaderCallbacks localSectionViewModel = stateModel;
        final ChatNovelReaderImageViewModel localListModel = itemModel;
        // These defaults stay when a value's bits are clear. They are never applied in that case,
        // because each setter below tests the same mask as its read.
        String nameLabel = null;
        ImageItem messageContentViewModel = null;
        int valueColor = 0;
        float fontSizeFontSize = 0;
        boolean visibleIfTrueVisible = false;
        Integer imageImageResourceId = null;
        boolean sizeFlag = false;
        // 447 is 0x1BF: the six observable bits, the item bit 0x80 and the full-rebind bit 0x100.
        // A change to the callbacks alone (0x40) skips every read here.
        if ((dirtyFlags & 447) != 0) {
            // 385 is 0x181. Example: after only the name field changes, dirtyFlags is 0x1, so this
            // read and the matching setLabel call run and every other item block is skipped.
            if ((dirtyFlags & 385) != 0) {
                final androidx.databinding.ObservableField<java.lang.String> nameField = (localListModel != null) ? localListModel.getDisplayName() : null;
                // Registers a listener on the current name field as slot 0 and drops the listener
                // on any earlier field. With a null field, nothing stays registered in that slot.
                updateRegistration(0, nameField);
                nameLabel = (nameField != null) ? nameField.get() : null;
            }
            if ((dirtyFlags & 386) != 0) {
                final androidx.databinding.ObservableField<ImageItem> messageContentField = (localListModel != null) ? localListModel.getContentStyle() : null;
                updateRegistration(1, messageContentField);
                messageContentViewModel = (messageContentField != null) ? messageContentField.get() : null;
            }
            if ((dirtyFlags & 388) != 0) {
                final ObservableBoolean visibleField = (localListModel != null) ? localListModel.getAvatarVisible() : null;
                updateRegistration(2, visibleField);
                // A missing item or field leaves the message image hidden, because
                // visibleIfTrueVisible falls back to false.
                visibleIfTrueVisible = (visibleField != null) ? visibleField.get() : false;
            }
            // 384 is 0x180 (item replaced or full rebind). isForceCensorContent is a plain call
            // with no registration, so later changes to it are not seen until the item is set
            // again or everything is invalidated.
            if ((dirtyFlags & 384) != 0) {
                sizeFlag = (localListModel != null) ? localListModel.isForceCensorContent() : false;
            }
            if ((dirtyFlags & 392) != 0) {
                // The Integer read here is what gets passed to ImageBindingAdapter below as the
                // image resource id of messageImage.
                final androidx.databinding.ObservableField<Integer> imageField = (localListModel != null) ? localListModel.getTextColor() : null;
                updateRegistration(3, imageField);
                imageImageResourceId = (imageField != null) ? imageField.get() : null;
            }
            if ((dirtyFlags & 400) != 0) {
                final androidx.databinding.ObservableFloat fontSizeField = (localListModel != null) ? localListModel.getBaseFontSize() : null;
                updateRegistration(4, fontSizeField);
                // A missing item or field gives a font size of 0.
                fontSizeFontSize = (fontSizeField != null) ? fontSizeField.get() : 0;
            }
            if ((dirtyFlags & 416) != 0) {
                final androidx.databinding.ObservableInt valueField = (localListModel != null) ? localListModel.getFontIndex() : null;
                updateRegistration(5, valueField);
                // Mask 416 is 0x1A0. This int is passed to the name include as its color.
                valueColor = (valueField != null) ? valueField.get() : 0;
            }
        }
        // Only a full rebind reaches this branch, so the listeners are attached once after
        // invalidateAll rather than on every change.
        if ((dirtyFlags & 256) != 0) {
            this.leftFrame.setOnLongClickListener(messageLongClickListener);
            this.leftFrame.setOnClickListener(avatarClickListener);
            this.messageImage.setOnClickListener(imageClickListener);
        }
        if ((dirtyFlags & 416) != 0) {
            this.mboundView1.setColor(valueColor);
        }
        // 320 is 0x140: the callbacks object is sent to two included bindings when it is replaced
        // or on a full rebind.
        if ((dirtyFlags & 320) != 0) {
            this.mboundView1.setStyle(localSectionViewModel);
            this.mboundView3.setDetailData(localSectionViewModel);
        }
        if ((dirtyFlags & 385) != 0) {
            this.mboundView1.setLabel(nameLabel);
        }
        if ((dirtyFlags & 400) != 0) {
            this.mboundView1.setFontSize(fontSizeFontSize);
        }
        // Replacing the item sends it directly to two included bindings, along with the censor
        // flag read above.
        if ((dirtyFlags & 384) != 0) {
            this.mboundView1.setSizeModel(localListModel);
            this.mboundView2.setFlag(sizeFlag);
            this.mboundView3.setItemData(localListModel);
        }
        if ((dirtyFlags & 386) != 0) {
            this.mboundView2.setViewModel(messageContentViewModel);
        }
        if ((dirtyFlags & 392) != 0) {
            // 392 is 0x188. A null id read from a missing field is passed to the adapter as-is.
            ImageBindingAdapter.setImageResourceId(this.messageImage, imageImageResourceId);
        }
        if ((dirtyFlags & 388) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.messageImage, visibleIfTrueVisible);
        }
        // Runs the included layouts' pending bindings now, in the same pass, after their variables
        // were set above.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.mboundView1);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.mboundView2);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.mboundView3);
    }

    //--------------------------------------------------------------------------------
    // Field
    //--------------------------------------------------------------------------------

    @SuppressWarnings({"unchecked", "unused", "RedundantSuppression"})
    private boolean onChangeName(androidx.databinding.ObservableField<String> field, final int fieldId) {
        // Only fieldId 0, the whole-value change these observables report, marks the name dirty
        // (0x1). Any other property id is ignored.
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

    @SuppressWarnings({"unchecked", "unused", "RedundantSuppression"})
    private boolean onChangeMessageContent(androidx.databinding.ObservableField<ImageItem> field, final int fieldId) {
        // Sets 0x2, which executeBindings tests with mask 386 (0x182) to refresh the character
        // image include.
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

    @SuppressWarnings({"unchecked", "unused", "RedundantSuppression"})
    private boolean onChangeVisibility(ObservableBoolean field, final int fieldId) {
        // Sets 0x4, tested with mask 388 (0x184) for the visibility of messageImage.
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

    @SuppressWarnings({"unchecked", "unused", "RedundantSuppression"})
    private boolean onChangeImageResource(androidx.databinding.ObservableField<Integer> field, final int fieldId) {
        // Sets 0x8, tested with mask 392 (0x188) for the image resource of messageImage.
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

    @SuppressWarnings({"unchecked", "unused", "RedundantSuppression"})
    private boolean onChangeFontSize(androidx.databinding.ObservableFloat field, final int fieldId) {
        // Sets 0x10, tested with mask 400 (0x190) for the name font size.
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

    @SuppressWarnings({"unchecked", "unused", "RedundantSuppression"})
    private boolean onChangeDisplayWidth(androidx.databinding.ObservableInt field, final int fieldId) {
        // Sets 0x20, tested with mask 416 (0x1A0) for the value passed to setColor.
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

    //--------------------------------------------------------------------------------
    // Events
    //--------------------------------------------------------------------------------

    @Override
    public final void clickItem(int index, View view) {
        // Index 2 comes from avatarClickListener on the frame and index 3 from imageClickListener
        // on messageImage. Both pass the current item, which may be null, to the callbacks, and do
        // nothing when no callbacks are set. Other indexes are ignored.
        switch (index) {
            case (2): {
                // localize viewModel
                final ChatNovelReaderCallbacks localSectionViewModel = stateModel;
                // localize model
                final ChatNovelReaderImageViewModel localListModel = itemModel;
                if (localSectionViewModel != null) {
                    localSectionViewModel.onItemClick(localListModel);
                }
                break;
            }
            case (3): {
                // localize viewModel
                final ChatNovelReaderCallbacks localSectionViewModel = stateModel;
                // localize model
                final ChatNovelReaderImageViewModel localListModel = itemModel;
                if (localSectionViewModel != null) {
                    localSectionViewModel.onItemUnbound(localListModel);
                }
                break;
            }
        }
    }

    @Override
    public final boolean onIndexedLongClick(final int index, final android.view.View view) {
        // localize viewModel
        final ChatNovelReaderCallbacks localSectionViewModel = stateModel;
        // localize model
        final ChatNovelReaderImageViewModel localListModel = itemModel;
        // The index is not checked. The long click counts as handled only when callbacks are set
        // and isItemVisible returns true for the current item.
        return (localSectionViewModel != null) && localSectionViewModel.isItemVisible(localListModel);
    }

    //--------------------------------------------------------------------------------
    // Setters
    //--------------------------------------------------------------------------------

    public void setViewModel(ChatNovelReaderCallbacks viewModel) {
        // Writes the superclass field that executeBindings and the click handlers read, marks bit
        // 0x40, notifies observers of variable 69, then schedules a rebind.
        super.stateModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setItem(ChatNovelReaderImageViewModel model) {
        // Bit 0x80 is in every item mask from 0x180 to 0x1A0, so replacing the item re-reads and
        // re-registers all six observables on the next pass.
        this.itemModel = model;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }
}
