/*
 * Binds a typing-message row: a character name include, a character image include and an image
 * view are driven by a typing-message model, while a click on one container goes to a separate
 * callbacks object. Setters and four observable listeners each set one bit in mDirtyFlags and
 * request a rebind. executeBindings snapshots and clears the bits, re-reads only the values whose
 * masks hit, re-registers the observables it read, and pushes results into the includes and the
 * image view. Bits 0x1 to 0x8 track observables, 0x10 and 0x20 the variables, 0x40 a full
 * invalidation.
 */
package app.binding;

import com.dorvoza.readawrite.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.model3.ImageItem;
import app.ui.listener.IndexedClickListener;

public class ChatNovelMessageBinding extends FrameImageBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // There are seven slots: in view slot 1 the character-name include is bound into slot 4,
        // and in view slot 2 the character-image include into slot 5.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        includedLayouts.setIncludes(1, 
            new String[] {"chat_novel_message_character_name"},
            new int[] {4},
            new int[] {R.layout.chat_novel_message_character_name});
        includedLayouts.setIncludes(2, 
            new String[] {"chat_novel_message_character_image"},
            new int[] {5},
            new int[] {R.layout.chat_novel_message_character_image});
        viewsWithIds = new SparseIntArray();
        // The view with id characterImage takes slot 6, which the constructor passes to the
        // superclass.
        viewsWithIds.put(R.id.characterImage, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
    @NonNull
    private final StyledTextBinding characterNameBinding;
    @NonNull
    private final CharacterImageBinding characterImageBinding;
    @NonNull
    private final ImageView characterImage;
    // listeners

    @NonNull
    private final View.OnClickListener clickListener;

    // region onChange

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, and each slot
        // owns one dirty bit, from 0x1 for slot 0 to 0x8 for slot 3.
        switch (localFieldId) {
            case 0 :
                return onChangeCharacterNameObservable((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeCountObservable((ObservableInt) object, fieldId);
            case 2 :
                return onChangeCharacterImageObservable((androidx.databinding.ObservableField<ImageItem>) object, fieldId);
            case 3 :
                return onChangeIndexObservable((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCharacterNameObservable(androidx.databinding.ObservableField<String> ObservableString, int fieldId) {
        // fieldId 0 is what an ObservableField or ObservableInt sends when its value is set; any
        // other id is ignored and reports no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCountObservable(ObservableInt ObservableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCharacterImageObservable(androidx.databinding.ObservableField<ImageItem> ObservableImageItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIndexObservable(ObservableInt ObservableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    // endregion onChange

    public ChatNovelMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }
    private ChatNovelMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, matching cases 0 to 3 of onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            );
        this.leftContainer.setTag(null);
        this.rightContainer.setTag(null);
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        // Slots 4 and 5 hold the include bindings, and marking them contained routes their rebind
        // requests through this binding.
        this.characterNameBinding = (StyledTextBinding) bindings[4];
        setContainedBinding(this.characterNameBinding);
        this.characterImageBinding = (CharacterImageBinding) bindings[5];
        setContainedBinding(this.characterImageBinding);
        this.characterImage = (android.widget.ImageView) bindings[3];
        this.characterImage.setTag(null);
        setRootTag(root);
        // Index 1 is passed back to clickItem, which ignores it because this is the only listener.
        this.clickListener = new IndexedClickListener(ChatNovelMessageBinding.this, 1);
        // mDirtyFlags starts with every bit set from its initializer; this call narrows it to 0x40
        // and invalidates both includes.
        invalidateAll();
    }

    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        characterNameBinding.setLifecycleOwner(lifecycleOwner);
        characterImageBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 69 sets the callbacks object and 135 the typing-message model; other ids return
        // false.
        if (69 == variableId) {
            setViewModel((app.chatnovel.reader.ChatNovelReaderCallbacks) variable);
        }
        else if (135 == variableId) {
            setCharacterItem((app.chatnovel.reader.ChatNovelReaderTypingMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable app.chatnovel.reader.ChatNovelReaderCallbacks ViewModel) {
        this.secondaryViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setCharacterItem(@Nullable app.chatnovel.reader.ChatNovelReaderTypingMessageViewModel ViewModel) {
        this.imageViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 appears in every model-reading mask in executeBindings, so a new model
            // refreshes all of its values at once.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    // region finaly

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<String> characterNameObservable = null;
        app.chatnovel.reader.ChatNovelReaderCallbacks secondaryViewModel = this.secondaryViewModel;
        androidx.databinding.ObservableField<ImageItem> characterImageObservable = null;
        ImageItem imageViewModelBubbleStyle = null;
        app.chatnovel.reader.ChatNovelReaderTypingMessageViewModel imageViewModel = this.imageViewModel;
        ObservableInt countObservable = null;
        ObservableInt indexObservable = null;
        int count = 0;
        int imageViewModelFontIndex = 0;

        ImageItem characterImageGet = null;
        java.lang.String characterNameGet = null;
        boolean countContentCensorLevel = false;
        // Mask 0x6f is every bit except 0x10. When only the callbacks object changed, no model
        // value is read and only the setStyle step under mask 0x50 runs.
        if ((dirtyFlags & 0x6fL) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {
                if (imageViewModel != null) {
                    // read ImageViewModel.displayName
                    characterNameObservable = imageViewModel.getDisplayName();
                }
                // This is called even when the observable is null, so replacing or clearing the
                // model drops the listener on the old displayName and watches the new one in slot
                // 0.
                updateRegistration(0, characterNameObservable);
                if (characterNameObservable != null) {
                    // read ImageViewModel.displayName.get()
                    characterNameGet = characterNameObservable.get();
                }
            }

            // bubbleStyle and the censor flag are plain values, not observables, so they refresh
            // only on a full invalidation or a new model (mask 0x60).
            if ((dirtyFlags & 0x60L) != 0) {
                if (imageViewModel != null) {
                    // read ImageViewModel.bubbleStyle
                    imageViewModelBubbleStyle = imageViewModel.getBubbleStyle();
                    // read ImageViewModel.isForceCensorContent2
                    countContentCensorLevel = imageViewModel.isForceCensorContent();
                }
            }

            if ((dirtyFlags & 0x62L) != 0) {
                if (imageViewModel != null) {
                    // read ImageViewModel.typingDots
                    countObservable = imageViewModel.getTypingDots();
                }
                // For example, when the typing dots change, onChangeCountObservable sets 0x2. 0x2
                // & 0x62 is nonzero, but 0x2 against 0x61, 0x60, 0x64 and 0x68 is 0, so only the
                // count is read and only setImageResourceId runs.
                updateRegistration(1, countObservable);
                if (countObservable != null) {
                    // read ImageViewModel.typingDots.get()
                    count = countObservable.get();
                }
            }

            if ((dirtyFlags & 0x64L) != 0) {
                if (imageViewModel != null) {
                    // read ImageViewModel.contentStyle
                    characterImageObservable = imageViewModel.getContentStyle();
                }
                updateRegistration(2, characterImageObservable);
                if (characterImageObservable != null) {
                    // read ImageViewModel.contentStyle.get()
                    characterImageGet = characterImageObservable.get();
                }
            }

            if ((dirtyFlags & 0x68L) != 0) {
                if (imageViewModel != null) {
                    // read ImageViewModel.fontIndex
                    indexObservable = imageViewModel.getFontIndex();
                }
                updateRegistration(3, indexObservable);
                if (indexObservable != null) {
                    // read ImageViewModel.fontIndex.get()
                    imageViewModelFontIndex = indexObservable.get();
                }
            }
        }

        // Bit 0x40 is set only by invalidateAll, so the listener is attached on a full refresh,
        // such as the one the constructor makes, and not on model changes.
        if ((dirtyFlags & 0x40L) != 0) {
            this.leftContainer.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // With a null model, or a null fontIndex observable, the default 0 is passed as the
            // color.
            this.characterNameBinding.setColor(imageViewModelFontIndex);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            this.characterNameBinding.setStyle(secondaryViewModel);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.characterNameBinding.setLabel(characterNameGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.characterNameBinding.setSizeModel(imageViewModel);
            this.characterImageBinding.setFlag(countContentCensorLevel);
            // A null model still pushes its defaults here: a null bubble style to the image and
            // false to the censor flag.
            app.binding.adapters.ImageBindingAdapter.setImage(this.characterImage, imageViewModelBubbleStyle, null, null, null, false, null);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.characterImageBinding.setViewModel(characterImageGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The typing-dots count goes to the same image view as a resource id, so when both
            // masks hit it runs after setImage in the order shown.
            app.binding.adapters.ImageBindingAdapter.setImageResourceId(this.characterImage, count);
        }
        // Flushes both includes now so their views match the values just pushed within this pass.
        ViewDataBinding.executeBindingsOn(this.characterNameBinding);
        ViewDataBinding.executeBindingsOn(this.characterImageBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include also counts, since executeBindings flushes them.
        if (characterNameBinding.hasPendingBindings()) {
            return true;
        }
        if (characterImageBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns instead of ORing, and 0x40 alone satisfies every mask in
            // executeBindings, so all values are re-read.
            mDirtyFlags = 0x40L;
        }
        characterNameBinding.invalidateAll();
        characterImageBinding.invalidateAll();
        requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public final void clickItem(int viewID, View view) {
        // Both fields are copied to locals and read at click time. The typing-message model is
        // passed as is, even when null, while a null callbacks object skips the click.
        app.chatnovel.reader.ChatNovelReaderCallbacks viewModel = this.secondaryViewModel;
        app.chatnovel.reader.ChatNovelReaderTypingMessageViewModel model = this.imageViewModel;
        if (viewModel != null) {
            viewModel.onItemClick(model);
        }
    }
    // endregion finaly
}
