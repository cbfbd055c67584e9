/*
 * Binds one chat-novel image item to a framed row that contains an included sub-binding for the
 * item's image message. Each setter stores its model, sets a dirty bit and requests a rebind.
 * executeBindings then reads and clears those bits under the lock and updates only the views they
 * cover. The included binding is shown and given the message only when the item's model is a
 * ChatNovelImageMessageModel. A click on the frame reports the current item to the listener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.chatnovel.create.ItemActionListener;
import app.chatnovel.create.ChatNovelImageItem;
import app.chatnovel.create.ChatNovelDescriptionItem;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelMessageModel;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelImageMessageModel;

public class ChatNovelMessageBinding24 extends ActionSheetBinding2 implements IndexedClickListener.ClickHandler {

    /**
     * Slot 0, the root frame, hosts one included layout, and that layout's binding lands in slot 1
     * of the mapped array.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {

        INCLUDES = new ViewDataBinding.IncludedLayouts(2);
        INCLUDES.setIncludes(0, new String[]{"chat_novel_message_content_image"}
                , new int[]{1}
                , new int[]{R.layout.chat_novel_message_content_image});
        // No id-only views are mapped, so the binding array holds just slots 0 and 1.
        VIEWS_WITH_IDS = null;
    }

    private final FrameLayout frameLayout;
    /**
     * Bit 1 marks an included-binding change, 2 the listener, 4 the item and 8 a full
     * invalidation; 0x10 to 0x80 record the model-type branch inside executeBindings. The -1 start
     * is replaced by 0x8 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final View.OnClickListener clickListener;

    public ChatNovelMessageBinding24(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
    }

    private ChatNovelMessageBinding24(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ChatNovelProgressBinding) bindings[1]
        );
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        // Links the included binding to this one as its container binding.
        setContainedBinding(toolbar);
        setRootTag(root);
        // listeners
        clickListener = new IndexedClickListener(this, 1);
        // Invalidate all.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is handled; any other slot returns false and triggers no rebind.
        switch (localFieldId) {
            case 0:
                return onContentChanged((ChatNovelProgressBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout observes the same lifecycle owner as this row.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 69 and 135 are the ones the setters pass to notifyPropertyChanged; an unknown id
        // returns false so the caller knows it was not applied.
        if (69 == variableId) {
            setSecondaryModel((ItemActionListener) variable);
        } else if (135 == variableId) {
            setPrimaryModel((ChatNovelImageItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSecondaryModel(ItemActionListener secondaryModel) {
        this.secondaryModel = secondaryModel;
        synchronized (this) {
            // Bit 2 lies outside every mask executeBindings tests, so a new listener redraws
            // nothing; clickItem reads the field when the click happens.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setPrimaryModel(ChatNovelImageItem primaryModel) {
        this.primaryModel = primaryModel;
        synchronized (this) {
            // Bit 4 falls inside mask 0xc, so a new item recomputes the visibility and the
            // included binding's item.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlagsLocal;
        ChatNovelImageMessageModel primaryModelImageFormat = null;
        int primaryModelImageImageVisibility;
        ChatNovelMessageModel messageValue;
        boolean messageValueBoolean = false;

        // Copy and reset the dirty flags.
        synchronized (this) {
            // Copying and clearing under the lock means bits set by a setter during this pass are
            // kept for the next pass instead of being lost.
            mDirtyFlagsLocal = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        ChatNovelImageItem primaryModel = this.primaryModel;
        // Example: an item whose getModel returns a ChatNovelImageMessageModel adds bits 0xa0 and
        // makes the include VISIBLE; any other model, or a null item, adds 0x50 and makes it GONE.
        if ((mDirtyFlagsLocal & 0xcL) != 0) {
            messageValue = ((primaryModel != null) ? primaryModel.getModel() : null);
            messageValueBoolean = (messageValue instanceof ChatNovelImageMessageModel);

            mDirtyFlagsLocal |= (messageValueBoolean) ? 0xa0L : 0x50L;
            primaryModelImageImageVisibility = (messageValueBoolean) ? View.VISIBLE : View.GONE;
        } else {
            messageValue = null;
            primaryModelImageImageVisibility = 0;
        }

        // Bit 0x20 is set only on the image branch, so the cast runs only on a
        // ChatNovelImageMessageModel.
        ChatNovelImageMessageModel imageMessage = (mDirtyFlagsLocal & 0x20L) != 0 && messageValue != null
                ? (ChatNovelImageMessageModel) messageValue
                : null;
        if ((mDirtyFlagsLocal & 0xcL) != 0 && messageValueBoolean) {
            primaryModelImageFormat = imageMessage;
        }

        // Bit 8 comes only from invalidateAll, so the click listener is attached once and not on
        // every item change.
        if ((mDirtyFlagsLocal & 0x8L) != 0) {
            frameLayout.setOnClickListener(this.clickListener);
        }

        if ((mDirtyFlagsLocal & 0xcL) != 0) {
            toolbar.getRoot().setVisibility(primaryModelImageImageVisibility);
            toolbar.setItem(primaryModelImageFormat);
        }

        // Runs the included binding's pending work in this same pass, after its item was set
        // above.
        executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed: bit 8 alone covers mask 0xc and the click-listener step.
            mDirtyFlags = 0x8L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final void clickItem(int index, View view) {
        ItemActionListener secondaryModel = this.secondaryModel;
        ChatNovelImageItem primaryModel = this.primaryModel;

        // A null listener drops the click, and a null item is passed on as it is.
        if (secondaryModel != null)
            secondaryModel.onItemSelect(primaryModel);
    }

    private boolean onContentChanged(ChatNovelProgressBinding content
            , int fieldId) {
        // Only field id 0 marks bit 1; any other id returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
}
