/*
 * Binds a character entry view to a CharacterItem: its title, description, icon and enabled flag
 * fill the child views, and its observable selected flag picks the root layout's background. The
 * setters and the selected-flag handler only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and updates just the views they cover. A tap
 * on the root comes back through clickItem, which gives the current item to the handler read at
 * tap time.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapters;
import app.chatnovel.create.CharacterItem;
import app.chatnovel.create.CharacterSelectPresenter;
import app.ui.listener.IndexedClickListener;
import app.ui.resources.ResourceHelper;
import format.TextBindingAdapter;
import adapters.ViewBackgroundAdapter;

public class ChatNovelMessageCharacterBinding extends TextModelBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private final View.OnClickListener itemClickListener;

    private final TextView descriptionView;

    private final TextView titleView;

    private final LinearLayout rootLayout;

    private final ImageView iconView;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x8. The
     * bits are 0x1 for a selected-flag change, 0x2 for a new handler, 0x4 for a new item and 0x8
     * for a full rebind.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ChatNovelMessageCharacterBinding(
        DataBindingComponent bindingComponent,
        View root
    ) {
        // mapBindings gathers the five tagged views of the layout into an array indexed 0 to 4,
        // which the private constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ChatNovelMessageCharacterBinding(
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings
    ) {
        // A local field count of 1 means only the item's selected flag is observed, under local
        // field id 0. The view at index 3 becomes the inherited textView.
        super(
            bindingComponent,
            root,
            1,
            (TextView) bindings[3]
        );
        this.textView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.descriptionView = (TextView) bindings[4];
        this.descriptionView.setTag(null);
        setRootTag(root);
        this.itemClickListener = new IndexedClickListener(this, 1);
        // Runs last so that the full rebind it schedules finds every view field already assigned.
        invalidateAll();
    }

    private boolean onChangeHidden(ObservableBoolean field, int fieldId) {
        // fieldId 0 means the whole observable changed; any other property id is ignored and
        // reported as not handled.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHidden((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            setItemHandler((CharacterSelectPresenter) variable);
        }
        else if (135 == variableId) {
            setMessageItem((CharacterItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemHandler(CharacterSelectPresenter ItemHandler) {
        // No mask in executeBindings includes 0x2, because the handler is only read at tap time.
        // The bit still makes hasPendingBindings report true until the next pass.
        this.primaryModel = ItemHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setMessageItem(CharacterItem MessageItem) {
        this.secondaryModel = MessageItem;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Bits are copied and cleared under the lock, so a change that arrives during the pass
            // sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean messageItemSelectedGetBoolean1MessageItemSelected = false;
        java.lang.String messageItemDescription = null;
        java.lang.String messageItemTitle = null;
        ObservableBoolean messageItemSelected = null;
        boolean messageItemEnabled = false;
        java.lang.String messageItemName = null;
        CharacterItem messageItem = this.secondaryModel;
        Drawable messageItemSelectedGetBoolean1RootLayoutAndroidDrawableBgCharacterItemRootMeMessageItemSelectedGetBoolean1RootLayoutAndroidDrawableBgCharacterItemNormalNull = null;
        // Mask 0xd covers a selection change, a new item or a full rebind. Example: a selection
        // toggle sets only 0x1. Since 0x1 & 0xd is nonzero, the background is redone. Since 0x1 &
        // 0xc is 0, the texts and icon are left as they are.
        if ((dirtyFlags & 0xdL) != 0) {

            if ((dirtyFlags & 0xcL) != 0) {

                if (messageItem != null) {
                    // read messageItem.name
                    messageItemName = messageItem.getName();
                    // read messageItem.enabled
                    messageItemEnabled = messageItem.getEnabled();
                    // read messageItem.description
                    messageItemDescription = messageItem.getDescription();
                    // read messageItem.title
                    messageItemTitle = messageItem.getTitle();
                }
            }
            messageItemSelected = (messageItem != null) ? messageItem.getSelected() : null;
            // Moves local field 0 onto the current item's selected flag, so a replaced item's flag
            // stops driving this view. With a null item, nothing is observed.
            updateRegistration(0, messageItemSelected);

            // A null item or null flag counts as not selected, which gives the second drawable.
            if (messageItemSelected != null) {
                // read messageItem.selected.get()
                messageItemSelectedGetBoolean1MessageItemSelected = messageItemSelected.get();
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (messageItemSelectedGetBoolean1MessageItemSelected) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }

            messageItemSelectedGetBoolean1RootLayoutAndroidDrawableBgCharacterItemRootMeMessageItemSelectedGetBoolean1RootLayoutAndroidDrawableBgCharacterItemNormalNull = messageItemSelectedGetBoolean1MessageItemSelected ? ResourceHelper.getDrawable(this.rootLayout.getContext(), 2131232446) : ResourceHelper.getDrawable(this.rootLayout.getContext(), 2131232439);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            TextBindingAdapter.setText(this.textView, messageItemTitle);
            ViewBindingAdapters.loadCoverImage(this.iconView, messageItemName);
            ViewBindingAdapters.setVisibleIfTrue(this.titleView, messageItemEnabled);
            TextBindingAdapter.setText(this.descriptionView, messageItemDescription);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ViewBackgroundAdapter.setBackgroundDrawable(this.rootLayout, messageItemSelectedGetBoolean1RootLayoutAndroidDrawableBgCharacterItemRootMeMessageItemSelectedGetBoolean1RootLayoutAndroidDrawableBgCharacterItemNormalNull);
        }
        // The listener never changes after construction, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            this.rootLayout.setOnClickListener(this.itemClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int protoIndex, View v) {
        // Both values are read when the tap happens, so the latest ones are used. A null handler
        // drops the tap, while a null item is passed on as is.
        CharacterSelectPresenter itemHandler = this.primaryModel;
        CharacterItem messageItem = this.secondaryModel;

        boolean itemHandlerJavaLangObjectNull = (itemHandler != null);
        if (itemHandlerJavaLangObjectNull) {

            itemHandler.onItemClicked(messageItem);
        }
    }
}
