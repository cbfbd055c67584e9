/*
 * Binds a selectable character item to a row with a cover image, a caption and a background frame,
 * and forwards row clicks to a content view model. Two observables of the item, its image URL and
 * its selected flag, are registered under local ids 0 and 1 and mark bits 1 and 2. Setting the
 * view model marks 4, setting the item marks 8, and invalidateAll marks 16. executeBindings reads
 * again only the values whose masks match those bits, and the click listener goes through
 * clickItem.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.chatnovel.create.ChatNovelView;
import app.ui.listener.IndexedClickListener;
import app.binding.adapters.ResourceUtils;

import com.dorvoza.readawrite.ui.createnovel.chatnovel.CharacterSelectWithMessageItem;

public class ChatNovelItemBinding19 extends ChatNovelBinding9 implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts and no extra id lookups, so mapBindings maps only the four tagged
        // views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout itemLayout;
    @NonNull
    private final FrameLayout backgroundFrame;
    @NonNull
    private final ImageView coverImage;
    @NonNull
    private final TextView captionText;
    // variables
    private long mDirtyFlags = -1L;
    // listeners
    private final View.OnClickListener mItemClickCallback;

    public ChatNovelItemBinding19(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ChatNovelItemBinding19(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observables watched, matching local ids 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2);
        this.itemLayout = (LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.backgroundFrame = (FrameLayout) bindings[1];
        this.backgroundFrame.setTag(null);
        this.coverImage = (ImageView) bindings[2];
        this.coverImage.setTag(null);
        this.captionText = (TextView) bindings[3];
        this.captionText.setTag(null);
        setRootTag(root);
        // Id 1 is passed back to clickItem as indexedField, which clickItem does not check. The
        // listener is created before invalidateAll so the first pass can attach it.
        mItemClickCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch (localFieldId) 
        {
            case 0:
                // Local id 0 is the getImageUrl() field registered in executeBindings, so URL
                // changes set bit 1.
                return onChangeTextField((ObservableField<String>) object, fieldId);
            case 1:
                // Local id 1 is the getSelected() flag, so selection changes set bit 2.
                return onChangeVisibleFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTextField(ObservableField<String> globalLive, int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                        mDirtyFlags |= 1L;
                    }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVisibleFlag(ObservableBoolean observableBoolean, int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                        mDirtyFlags |= 2L;
                    }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {
        boolean variableSet = true;
        // Two ids are accepted: 69 for the view model and 135 for the item. Any other id returns
        // false.
        if (69 == variableId) 
        {
            setContentItem((ChatNovelView) variable);
        }
        else if (135 == variableId) 
        {
            setItem((CharacterSelectWithMessageItem) variable);
        }
        else 
        {
            variableSet = false;
        }
        return variableSet;
    }
    public void setContentItem(@Nullable ChatNovelView createNovelContentModel) 
    {
        // The view model is used only by clickItem. Bit 4 is in none of the masks in
        // executeBindings, so this rebind updates no views.
        this.mViewModel = createNovelContentModel;
        synchronized(this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setItem(@Nullable CharacterSelectWithMessageItem item) 
    {
        // Bit 8 is in every data mask (0x19, 0x18, 0x1a), so a new item refreshes the URL, the
        // caption and the background.
        this.mChatHandler = item;
        synchronized(this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 16 is in every mask in executeBindings, so the next pass rebinds every view and
                // attaches the click listener.
                mDirtyFlags = 16L;
        }
        requestRebind();
    }


    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared under the lock, so changes made during the pass set fresh bits
            // for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String chatHandlerCoverUrl = null;
        String chatHandlerCaption = null;
        Drawable getBackground = null;

        CharacterSelectWithMessageItem chatHandler = this.mChatHandler;
        // 0x1b covers bits 1, 2, 8 and 16. A pass with only bit 4 set skips all reads.
        if ((dirtyFlags & 0x1bL) != 0)
        {
            boolean getMBackground = false;
            if ((dirtyFlags & 0x19L) != 0) 
            {
                ObservableField<String> field = null;
                if (chatHandler != null) {
                    field = chatHandler.getImageUrl();
                }
                // Registering on each pass moves the listener to the current item's field. A null
                // item leaves the URL null.
                updateRegistration(0, field);
                if (field != null) {
                    chatHandlerCoverUrl = field.get();
                }
            }

            if ((dirtyFlags & 0x18L) != 0)
            {

                if (chatHandler != null) {
                    // The caption is read as a plain value, so it refreshes only on a new item or
                    // a full pass (0x18), never through a registration.
                    chatHandlerCaption = chatHandler.getCaption();
                }
            }

            if ((dirtyFlags & 0x1aL) != 0) 
            {
                ObservableBoolean obs = null;
                if (chatHandler != null) {
                    obs = chatHandler.getSelected();
                }
                updateRegistration(1, obs);
                if (obs != null) {
                    getMBackground = obs.get();
                }

                // Bits 64 and 32 record the branch taken; nothing below reads them.
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (getMBackground) {
                        dirtyFlags |= 64L;
                    } else {
                        dirtyFlags |= 32L;
                    }
                }

                // Example: selected true with getCurrentTheme() returning 3 takes the first
                // drawable, and any other theme takes the second. Selected false, or a null item,
                // leaves the background null.
                if (getMBackground) {
                    if (((ResourceUtils.getCurrentTheme()) == 3)) {
                        getBackground = AppCompatResources.getDrawable(this.backgroundFrame.getContext(), 2131232002);
                    } else {
                        getBackground = AppCompatResources.getDrawable(this.backgroundFrame.getContext(), 2131232003);
                    }
                }
            }

        }
        if ((dirtyFlags & 0x10L) != 0) 
        {
            // Attached only on a full pass (bit 16). The same listener object serves for the
            // binding's whole life.
            this.itemLayout.setOnClickListener(this.mItemClickCallback);
        }
        if ((dirtyFlags & 0x1aL) != 0) 
        {
            // Runs on bit 2, 8 or 16, so a deselect also sets the background to null.
            ViewBindingAdapter.setBackground(this.backgroundFrame, getBackground);
        }
        if ((dirtyFlags & 0x19L) != 0) 
        {
            ViewBindingAdapters.loadCoverImage(this.coverImage, chatHandlerCoverUrl);
        }
        if ((dirtyFlags & 0x18L) != 0) 
        {
            TextViewBindingAdapter.setText(this.captionText, chatHandlerCaption);
        }
    }

    @Override
    public final void clickItem(int indexedField, View view) {

        // Both variables are read when the click happens, not when the row was bound.
        ChatNovelView createNovelContentModel = this.mViewModel;
		
        CharacterSelectWithMessageItem item = this.mChatHandler;
        if (createNovelContentModel != null)
        {
            // The item may be null here and is passed as is. With no view model the click does
            // nothing.
            createNovelContentModel.showCreateNovelOptions(item);
        }
    }
}
