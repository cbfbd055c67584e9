/*
 * Binds a ChatNovelDescriptionItem and a CreateChatNovelItemListener to a message row. The row's
 * frame holds an included layout, and of its two ImageViews one is shown and the other hidden
 * depending on the item's font size index. The item's background ObservableField and fontSizeIndex
 * ObservableInt are observed in local slots 0 and 1. Their changes and the setters set dirty bits
 * that executeBindings reads to choose which views to update. Each pass also runs the included
 * binding, and invalidateAll, hasPendingBindings and setLifecycleOwner are forwarded to it so both
 * stay in step.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import com.dorvoza.readawrite.R;

/**
 * Covers the unchecked cast of the slot-0 object to ObservableField<Drawable> in onFieldChange.
 */
@SuppressWarnings("unchecked")
public class ChatNovelUnsupportedMessageBinding extends BaseImageBinding2 implements IndexedClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;
    static {
        // Five binding slots; inside slot 1 (the frame) the layout
        // chat_novel_message_content_unsupported is included, and its binding is stored at index 4
        // of the array from mapBindings.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        INCLUDES.setIncludes(
            1,
            new String[] {"chat_novel_message_content_unsupported"},
            new int[] {4},
            new int[] {R.layout.chat_novel_message_content_unsupported});
        VIEW_IDS = null;
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    private final app.binding.IntegerValueBinding includedUnsupportedContent;
    // listeners
    private final android.view.View.OnClickListener contentClickListener;
    private final android.view.View.OnClickListener retryClickListener;

    public ChatNovelUnsupportedMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }
    private ChatNovelUnsupportedMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 reserves slot 0 for the background observable and slot 1 for the font
        // size index.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        this.frameView.setTag(null);
        this.leftImage.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.includedUnsupportedContent = (app.binding.IntegerValueBinding) bindings[4];
        // Making the include a contained binding means its rebind requests are handled through
        // this binding.
        setContainedBinding(this.includedUnsupportedContent);
        this.rightImage.setTag(null);
        setRootTag(root);
        // listeners
        contentClickListener = new IndexedClickListener(this, 2);
        retryClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemIcon((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onChangeItemVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableField and ObservableInt notify with fieldId 0 on set, which sets bit 0x1 here and
     * 0x2 in the next method; other ids are not handled.
     */
    private boolean onChangeItemIcon(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ItemIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemVisibility(androidx.databinding.ObservableInt ItemVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedUnsupportedContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 69 and 135 route to the handler and item setters; other ids return false.
        if (69 == variableId) {
            setHandler((app.chatnovel.create.CreateChatNovelItemListener) variable);
        }
        else if (135 == variableId) {
            setItem((app.chatnovel.create.ChatNovelDescriptionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Bit meanings: 0x1 background value, 0x2 font size index value, 0x4 handler, 0x8 item,
        // 0x10 full refresh.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.chatnovel.create.ChatNovelDescriptionItem item = this.bannerModel;
        androidx.databinding.ObservableInt itemFontSizeIndex = null;
        Drawable itemIconDrawable = null;
        int leftImageVisibility = 0;
        int rightImageVisibility = 0;
        // 0x1b is 0x10|0x8|0x2|0x1; the handler bit 0x4 is left out because clickItem reads
        // itemListener only when a click arrives.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                        androidx.databinding.ObservableField<Drawable> itemIcon = null;
                        if (item != null) {
                            itemIcon = item.getBackground();
                        }
                        // Re-registering slot 0 drops the previous item's background field, so its
                        // later changes no longer mark this binding dirty; a null item or field
                        // leaves the drawable null.
                        updateRegistration(0, itemIcon);


                        if (itemIcon != null) {
                            itemIconDrawable = itemIcon.get();
                        }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                        if (item != null) {
                            itemFontSizeIndex = item.getFontSizeIndex();
                        }
                        // Slot 1 is swapped the same way for the font size field; a null item or
                        // field leaves the index at 0.
                        updateRegistration(1, itemFontSizeIndex);


                        int itemFontSizeIndexValue = 0;
                        if (itemFontSizeIndex != null) {
                            itemFontSizeIndexValue = itemFontSizeIndex.get();
                        }


                        // font size index 1 shows the right image instead of the left one
                        boolean isFontSizeIndexOne = itemFontSizeIndexValue == 1;
                        if (isFontSizeIndexOne) {
                                dirtyFlags |= 0xa0L;
                        }
                        else {
                                dirtyFlags |= 0x140L;
                        }
                        // Example: index 1 gives left GONE and right VISIBLE; index 0, a null
                        // field or any other value gives left VISIBLE and right GONE.
                        leftImageVisibility = isFontSizeIndexOne ? android.view.View.GONE : android.view.View.VISIBLE;
                        rightImageVisibility = isFontSizeIndexOne ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // Listeners are attached only on the full-refresh bit 0x10, since they read handler and
        // item themselves at click time.
        if ((dirtyFlags & 0x10L) != 0) {

            this.frameView.setOnClickListener(this.retryClickListener);
            this.rightImage.setOnClickListener(this.contentClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.leftImage.setVisibility(leftImageVisibility);
            this.rightImage.setVisibility(rightImageVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // A null item or field passes a null drawable to the background adapter.
            format.BackgroundBindingAdapter.setBackground(this.rootLayout, itemIconDrawable);
        }
        // Runs on every pass, even with no local bits set, so pending changes in the included
        // layout are applied together with this binding's own.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.includedUnsupportedContent);
    }
    @Override
    public final void clickItem(int index, View view) {
        // Index 1 is the frame listener and index 2 the right image listener; each reads the
        // current handler and item, and does nothing when no handler is set.
        switch (index) {
            case 1: {
                app.chatnovel.create.CreateChatNovelItemListener handler = this.itemListener;
                app.chatnovel.create.ChatNovelDescriptionItem item = this.bannerModel;
                if (handler != null) {
                    handler.onItemSelect(item);
                }
                break;
            }
            case 2: {
                app.chatnovel.create.CreateChatNovelItemListener handler = this.itemListener;
                app.chatnovel.create.ChatNovelDescriptionItem item = this.bannerModel;
                if (handler != null) {
                    handler.onItemClick(view, item);
                }
                break;
            }
        }
    }

    public void setHandler(app.chatnovel.create.CreateChatNovelItemListener Handler) {
        this.itemListener = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setItem(app.chatnovel.create.ChatNovelDescriptionItem Item) {
        this.bannerModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work in the included binding, since its changes are applied by this
        // binding's executeBindings.
        if (this.includedUnsupportedContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // Invalidating the include as well makes a full refresh cover the included layout too.
        this.includedUnsupportedContent.invalidateAll();
        requestRebind();
    }
}
