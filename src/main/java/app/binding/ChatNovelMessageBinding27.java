/*
 * Binds one chat novel message row whose frame wraps an included YouTube content layout.
 * setRightTab stores the listener and setLeftTab stores the view model; each sets its own bit in
 * mDirtyFlags and requests a rebind. executeBindings takes and clears the bits, checks whether the
 * view model's model is a ChatNovelYoutubeMessageModel, then sets the include's visibility and
 * hands it that model or null. A click on the frame passes the current view model to the
 * listener's onItemSelect.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.chatnovel.create.ItemActionListener;
import app.chatnovel.create.CreateChatNovelYoutubeViewModel;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelMessageModel;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelYoutubeMessageModel;

public class ChatNovelMessageBinding27 extends PageTabBinding implements IndexedClickListener.ClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    static {
        // Layout slot 0 (the frame) contains the YouTube content layout, and that layout's binding
        // sits in slot 1. This gives the 2 slots requested from mapBindings.
        sIncludes.setIncludes(0
                , new String[]{"chat_novel_message_content_youtube"}, new int[]{1}, new int[]{R.layout.chat_novel_message_content_youtube});


    }

    private final AbstractPriceItemBinding mChatContent;
    @NonNull
    private final FrameLayout mRootLayout;


    private final View.OnClickListener mOnClickListener;


    /**
     * Bit 0x1 marks the listener, 0x2 the view model and 0x4 a full invalidation. The
     * constructor's invalidateAll replaces the starting -1 with 0x4.
     */
    private long mDirtyFlags = -1L;


    public ChatNovelMessageBinding27(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ChatNovelMessageBinding27(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mChatContent = (AbstractPriceItemBinding) bindings[1];
        setContainedBinding(this.mChatContent);
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        this.mOnClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The superclass is given 0 observable slots, so nothing registers here and no field
        // change marks a bit.
        return false;
    }

    @Override
    public void setLifecycleOwner(@NonNull final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mChatContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Id 69 is cast to the listener and id 135 to the view model. Any other id leaves
        // variableSet false.
        if (69 == variableId) {
            this.setRightTab((ItemActionListener) variable);
        } else if (135 == variableId) {
            this.setLeftTab((CreateChatNovelYoutubeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRightTab(@Nullable final ItemActionListener RightTab) {
        this.mRightTab = RightTab;
        synchronized (this) {
            // Only bit 0x1 is set here, and it lies outside the 0x6 mask. A new listener therefore
            // rebinds no view; it matters only when clickItem reads it.
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setLeftTab(@Nullable final CreateChatNovelYoutubeViewModel LeftTab) {
        this.mLeftTab = LeftTab;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CreateChatNovelYoutubeViewModel leftTab = this.mLeftTab;
        ChatNovelYoutubeMessageModel chatNovelContentModel2 = null;
        int model0 = 0;
        boolean ChatNovelYoutubeMessageModel_model_instanceof = false;
        ChatNovelMessageModel model = null;

        // Mask 0x6 admits a new view model (0x2) or a full invalidation (0x4). A listener change
        // alone skips the model read.
        if ((dirtyFlags & 0x6L) != 0) {


            model = leftTab != null ? leftTab.getModel() : null;

            ChatNovelYoutubeMessageModel_model_instanceof = model instanceof ChatNovelYoutubeMessageModel;


            if ((dirtyFlags & 0x6L) != 0) {
                if (ChatNovelYoutubeMessageModel_model_instanceof) {
                    // 0x50 includes bit 0x10, which permits the cast below; 0x28 leaves it clear.
                    // For example, a null view model gives a null model, which fails instanceof
                    // and adds 0x28.
                    dirtyFlags |= 0x50L;
                } else {
                    dirtyFlags |= 0x28L;
                }
            }


            // the included youtube content is only shown for youtube messages
            model0 = ChatNovelYoutubeMessageModel_model_instanceof ? View.VISIBLE : View.GONE;
        }

        // The cast runs only after the instanceof check set bit 0x10 and only for a non-null
        // model, so it cannot meet another model type.
        ChatNovelYoutubeMessageModel chatNovelContentModel = (dirtyFlags & 0x10L) != 0 && model != null
                ? (ChatNovelYoutubeMessageModel) model : null;
        if ((dirtyFlags & 0x6L) != 0 && ChatNovelYoutubeMessageModel_model_instanceof) {
            chatNovelContentModel2 = chatNovelContentModel;
        }
        // Visibility and model go to the include together, so a hidden include holds null rather
        // than a stale or unrelated model.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mChatContent.getRoot().setVisibility(model0);
            this.mChatContent.setViewModel(chatNovelContentModel2);

        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Bit 0x4 comes only from invalidateAll, so the click listener is attached once per
            // full invalidation.
            this.mRootLayout.setOnClickListener(mOnClickListener);

        }

        // The included binding runs its pending work now, in the same pass as this frame.
        executeBindingsOn(mChatContent);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;

            }
        }
        if (mChatContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites every pending bit with 0x4. That bit falls inside 0x6, so the next pass
            // rereads the model and reattaches the listener.
            this.mDirtyFlags = 0x4L;
        }
        mChatContent.invalidateAll();
        requestRebind();
    }

    @Override
    public final void clickItem(int viewId, View view) {


        // Both fields are read at click time. Without a listener the click is dropped, while a
        // null view model is still forwarded.
        final ItemActionListener rightTab1 = this.mRightTab;

        final CreateChatNovelYoutubeViewModel leftTab1 = this.mLeftTab;

        if (rightTab1 != null) {

            rightTab1.onItemSelect(leftTab1);
        }
    }
}
