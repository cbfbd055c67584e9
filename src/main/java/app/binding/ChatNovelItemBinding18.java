/*
 * Binds a chat-state model to a row that shows an image, a progress bar, a second image view, and
 * either a content layout or an included placeholder layout. Setting the model, or a change in any
 * of its three observable booleans, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings later takes a snapshot of those bits and updates only the views whose masks
 * match. The model's observables are registered again on each pass that reads them, so their
 * change callbacks reach onFieldChange with local ids 0 to 2. The lifecycle owner, invalidation,
 * pending checks and execution are all passed on to the included binding.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelDescriptionImageModel;
import imageloader.ImageLoadCallback;
import app.model3.ImageItem;

public class ChatNovelItemBinding18 extends ChatNovelBinding8
{

    /**
     * There are seven binding slots in all. Slot 5 (the FrameLayout) contains the included
     * chat_novel_no_image layout, and that layout's binding lands in slot 6.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsIdMap;
    static {
        includes = new ViewDataBinding.IncludedLayouts(7);
        includes.setIncludes(5, new String[] {
                "chat_novel_no_image"
            }, new int[] {
                6
            }, new int[] {
                R.layout.chat_novel_no_image
            });

        // No extra views are looked up by id, so only the seven mapped slots exist.
        viewsIdMap = null;
    }

    // views
    private final RelativeLayout rootLayout;
    private final RelativeLayout contentLayout;
    private final ProgressBar progressBar;
    private final android.widget.ImageView imageView3;
    private final FrameLayout frameLayout;

    /**
     * Binding of the included layout. Its pending state and execution are driven from this class
     * in hasPendingBindings and executeBindings.
     */
    private final ToggleImageTextBinding includedContent;
   // variables
    private long mDirtyFlags = -1L;


    public ChatNovelItemBinding18(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a seven-element array of views and bindings from the inflated root,
        // and the private constructor then casts it slot by slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsIdMap));
    }

    private ChatNovelItemBinding18(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable fields this binding can watch, matching local ids 0 to 2
        // in onFieldChange. Slot 2 becomes the inherited imageView.
        super(bindingComponent, root, 3
                , (android.widget.ImageView) bindings[2]
        );
        this.imageView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        this.imageView3 = (android.widget.ImageView) bindings[4];
        this.imageView3.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[5];
        this.frameLayout.setTag(null);
        this.includedContent = (ToggleImageTextBinding) bindings[6];
        // Registers the included binding as a child of this one, which the later calls on
        // includedContent rely on.
        setContainedBinding(this.includedContent);
        setRootTag(root);
        // Runs last, after every field is assigned, because it touches includedContent and
        // requests the first full bind.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Go by the bit each id sets: these ids match the updateRegistration calls in
        // executeBindings. Id 0 holds isLoading(), id 1 holds isLocalState() and sets 0x2, and id
        // 2 holds getErrorState() and sets 0x4. Unknown ids report no change.
        switch (localFieldId) {
        case 0 :
            return onChangeIsLoading((ObservableBoolean) object, fieldId);
        case 1 :
            return onChangeIsEmpty((ObservableBoolean) object, fieldId);
        case 2 :
            return onChangeHasImage((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsLoading(ObservableBoolean isLoading, int fieldId) {
        // Only fieldId 0 marks the row dirty. Any other property id returns false, and no rebind
        // follows.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIsEmpty(ObservableBoolean isEmpty, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeHasImage(ObservableBoolean hasImage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so both layouts observe on one lifecycle.
        includedContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 135 is the only id accepted here. Any other id leaves the binding unchanged and returns
        // false.
        if (135 == variableId) {
                setChatState((ChatNovelDescriptionImageModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

        @Override
        public void setChatState(ChatNovelDescriptionImageModel ChatState) {
            // The model is assigned before 0x8 is marked, so the next executeBindings reads the
            // new model. notifyPropertyChanged then informs observers of this binding, and
            // requestRebind schedules the pass.
            this.mChatState = ChatState;
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(135);
            super.requestRebind();
        }

    @Override
    protected void executeBindings() {
        // Bits are copied and cleared under the lock. A change arriving while views are being
        // updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field
        ChatNovelDescriptionImageModel mChatState = this.mChatState;
        ObservableBoolean isEmpty = null;
        ObservableBoolean isLoading = null;
        ObservableBoolean hasImage = null;
        // state
        boolean chatStateToggled = false;
        boolean android_databinding_viewAdapterSafeUnboxIsLoadingGet0 = false;
        boolean android_databinding_viewAdapterSafeUnboxHasImageGet0 = false;
        boolean android_databinding_viewAdapterSafeUnboxIsEmptyGet0 = false;
        boolean notIsEmpty = false;
        ImageItem chatStateImageItem = null;
        ImageLoadCallback<Drawable> chatStateImageLoadCallback = null;
        int isLoadingVisibility = 0;
        int hasImageVisibility = 0;

        // 0x1f covers bits 0 to 4: the three observables, the model and the initial pass. Example:
        // if only isLoading changed, the flags are 0x1, so the 0x19 block runs and the 0x18, 0x1a
        // and 0x1c blocks do not.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x18 is mChatState or the initial pass. The observable bits alone do not re-read the
            // image or toggle state.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (mChatState != null) {
                        // read mChatState.isCreateMessage()
                        chatStateToggled = mChatState.isCreateMessage();
                        // read mChatState.getContentSource()
                        chatStateImageItem = mChatState.getContentSource();
                        // read mChatState.getGlideListener()
                        chatStateImageLoadCallback = mChatState.getGlideListener();
                    }
            }
            // Runs for an isLoading change, a new model or the initial pass (0x1 | 0x8 | 0x10).
            if ((dirtyFlags & 0x19L) != 0) {

                        if (mChatState != null) {
                            // read mChatState.isLoading()
                            isLoading = mChatState.isLoading();
                        }
                        // Registering again on every run moves the listener to the observable of
                        // the current model. With a null model, isLoading stays null, the flag
                        // stays false, and the progress bar goes GONE.
                        updateRegistration(0, isLoading);


                        if (isLoading != null) {
                            // read isLoading.get()
                            android_databinding_viewAdapterSafeUnboxIsLoadingGet0 = isLoading.get();
                        }
                // Bits 0x100 and 0x80 record which branch was taken; nothing below reads them.
                if((dirtyFlags & 0x19L) != 0) {
                    if(android_databinding_viewAdapterSafeUnboxIsLoadingGet0) {
                            dirtyFlags |= 0x100L;
                    }
                        else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read isLoading.get() ? View.VISIBLE : View.GONE
                    isLoadingVisibility = ((android_databinding_viewAdapterSafeUnboxIsLoadingGet0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Runs for a change of the id 1 observable (bit 0x2), a new model or the initial pass.
            if ((dirtyFlags & 0x1aL) != 0) {

                        if (mChatState != null) {
                            // read mChatState.isLocalState()
                            hasImage = mChatState.isLocalState();
                        }
                        // Local id 1 holds the isLocalState() observable, so its changes reach
                        // onChangeIsEmpty and set 0x2.
                        updateRegistration(1, hasImage);


                        if (hasImage != null) {
                            // read hasImage.get()
                            android_databinding_viewAdapterSafeUnboxHasImageGet0 = hasImage.get();
                        }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(android_databinding_viewAdapterSafeUnboxHasImageGet0) {
                            dirtyFlags |= 0x40L;
                    }
                        else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read hasImage.get() ? View.VISIBLE : View.GONE
                    hasImageVisibility = ((android_databinding_viewAdapterSafeUnboxHasImageGet0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Runs for bit 0x4 (the getErrorState() observable), a new model or the initial pass.
            if ((dirtyFlags & 0x1cL) != 0) {

                        if (mChatState != null) {
                            // read mChatState.getErrorState()
                            isEmpty = mChatState.getErrorState();
                        }
                        updateRegistration(2, isEmpty);


                        if (isEmpty != null) {
                            // read isEmpty.get()
                            android_databinding_viewAdapterSafeUnboxIsEmptyGet0 = isEmpty.get();
                        }
                        // The two views below get opposite values, so contentLayout and the
                        // placeholder frame receive opposite visibility inputs. With a null model
                        // the error flag is false, so contentLayout gets true.
                        notIsEmpty = !android_databinding_viewAdapterSafeUnboxIsEmptyGet0;
            }
        }

        if ((dirtyFlags & 0x18L) != 0) {
            // Only the image item and the load callback come from the model; every other argument
            // is null or false. A null model passes a null item and a null callback.
            ImageBindingAdapter.setImage(this.imageView, chatStateImageItem, null, null, chatStateImageLoadCallback, false, null);
                this.includedContent.setFlagB(chatStateToggled);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.contentLayout, notIsEmpty);
            ViewBindingAdapters.setVisibleIfTrue(this.frameLayout, android_databinding_viewAdapterSafeUnboxIsEmptyGet0);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Example: isLoading true gives View.VISIBLE and false gives View.GONE; INVISIBLE is
            // never used.
            this.progressBar.setVisibility(isLoadingVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Uses the same true/false mapping as the progress bar, driven by the isLocalState()
            // value.
            this.imageView3.setVisibility(hasImageVisibility);
        }
        // Bit 0x10 is set only by invalidateAll, so flag A is set to true on a full pass and is
        // never changed by model updates.
        if ((dirtyFlags & 0x10L) != 0) {
                this.includedContent.setFlagA(true);
        }
        // Runs the included binding's pending updates inside this pass, so both layouts change
        // together.
        ViewDataBinding.executeBindingsOn(includedContent);
    }
    // Instance Methods
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending changes in the included binding count too, so this binding reports pending while
        // that one is.
        if (includedContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so stale bits are replaced by 0x10. Every mask in
            // executeBindings contains 0x10, so the next pass rebinds all views.
            mDirtyFlags = 0x10L;
        }
        includedContent.invalidateAll();
                requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): mChatState.isLoading()
        flag 1 (0x2L): mChatState.isLocalState()
        flag 2 (0x4L): mChatState.getErrorState()
        flag 3 (0x8L): mChatState
        flag 4 (0x10L): null
        flag 5 (0x20L): hasImage.get() is false
        flag 6 (0x40L): hasImage.get() is true
        flag 7 (0x80L): isLoading.get() is false
        flag 8 (0x100L): isLoading.get() is true
    flag mapping end*/
}
