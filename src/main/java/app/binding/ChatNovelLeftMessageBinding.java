/*
 * Binds a left-side chat message row made of a title text view, an image view and an included
 * avatar layout. Setting the item or the handler sets a bit in dirtyFlags and requests a rebind.
 * executeBindings then reads the item's selection observable to choose the title colour and image,
 * pushes the item's view model into the avatar binding and attaches the click listener. Clicks go
 * to clickItem, which hands the current item to the handler's bindItem.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import format.BackgroundBindingAdapter;
import format.ColorBindingAdapter;
import app.binding.adapters.ImageBindingAdapter;
import app.ui.listener.IndexedClickListener;
import app.chatnovel.reader.ChatNovelItemViewModel;
import app.chatnovel.reader.MessageReaderMessageItem;
import app.reader.chapter.ReaderItemBinder;
import app.ui.resources.ResourceHelper;

public class ChatNovelLeftMessageBinding extends ImageWithAvatarBinding implements IndexedClickListener.ClickHandler  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray VIEWS_WITH_IDS;
    private final RelativeLayout rootLayout;
    private final TextView titleTextView;
    // listeners
    private final View.OnClickListener clickListener;
    // runtime
    private long dirtyFlags;

    public ChatNovelLeftMessageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private ChatNovelLeftMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches onFieldChange: slot 0 is the selection observable and
        // slot 1 is the included avatar binding.
        super(bindingComponent, root, 2, (ImageView)bindings[2], (FrameContainerBinding3)bindings[3]);
        this.dirtyFlags = -1L;
        this.imageView.setTag((Object)null);
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.titleTextView = (TextView)bindings[1];
        this.titleTextView.setTag((Object)null);
        // Makes this row the container of the avatar binding, so rebind requests from the avatar
        // go through this binding.
        this.setContainedBinding(this.avatarView);
        this.setRootTag(root);
        // clickItem ignores its sourceId, so the 1 passed here does not change what a click does.
        this.clickListener = new IndexedClickListener(this, 1);
        // Replaces the -1 start value with only the full-rebind bit 16 and also invalidates the
        // avatar binding.
        this.invalidateAll();
    }

    /**
     * Only a fieldId of 0 sets bit 2 and reports a change; any other property id from the avatar
     * binding is ignored.
     */
    private boolean onChangeInclude(FrameContainerBinding3 avatarBinding, int avatarIndex) {
        if (avatarIndex != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
    }

    /**
     * Bit 1 is inside mask 25 but not mask 24, so a selection toggle recolours the title and swaps
     * the image without resetting the avatar data.
     */
    private boolean onChangeEnabled(ObservableBoolean enabledObservable, int mapChangeFlag) {
        if (mapChangeFlag != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeEnabled((ObservableBoolean) object, fieldId);
            case 1:
                return this.onChangeInclude((FrameContainerBinding3) object, fieldId);
            default:
                return false;
        }
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.avatarView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Id 69 takes the ReaderItemBinder handler and id 135 takes the MessageReaderMessageItem. A
     * value of the wrong type throws ClassCastException, and any other id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            setHandler((ReaderItemBinder) variable);
        } else if (135 == variableId) {
            setItem((MessageReaderMessageItem) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setHandler(ReaderItemBinder Handler) {
        this.imageItemViewModel = Handler;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Flags are copied and cleared under the lock, so a setter that runs during this pass leaves
     * its bits for the next pass. Example: after only setItem the flags are 8. Both 8&25 and 8&24
     * are non-zero, so the colour, image and avatar data refresh. 8&16 is zero, so the listener is
     * not attached again.
     */
    protected void executeBindings() {
        long dirtyFlags_0 = 0L;
        synchronized(this) {
            dirtyFlags_0 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ObservableBoolean imageItemViewModelSelectedObservable = null;
        ChatNovelItemViewModel uiAvatarViewModelGet = null;
        int uiTitleColor = 0;
        Drawable uiImageSrc = null;
        boolean imageItemViewModelSelectedValue = false;
        MessageReaderMessageItem imageItemViewModel = this.imageViewModel;

        boolean dirtyFlags_0_0Obj1 = (dirtyFlags_0 & 25L) != 0L;
        if (dirtyFlags_0_0Obj1) {
            if (imageItemViewModel != null) {
                imageItemViewModelSelectedObservable = imageItemViewModel.getSelection();
            }

            // Registers the current observable as local field 0, or clears that slot when there is
            // no item or no selection, so later toggles reach onChangeEnabled.
            this.updateRegistration(0, imageItemViewModelSelectedObservable);
            if (imageItemViewModelSelectedObservable != null) {
                imageItemViewModelSelectedValue = imageItemViewModelSelectedObservable.get();
            }


            if ((dirtyFlags_0 & 25L) != 0L) {
                dirtyFlags_0 |= imageItemViewModelSelectedValue ? 320L : 160L ;
            }

            // With no item or no observable the selected value stays false, so the unselected
            // colour and image resources are used.
            int titleTitleColor = imageItemViewModelSelectedValue ? 2131101046 : 2131099718 ;
            uiTitleColor = ViewDataBinding.getColorFromResource(this.titleTextView, titleTitleColor) ;
            int uiImageSrcImageId = imageItemViewModelSelectedValue ? 2131231731 : 2131231001 ;
            uiImageSrc = ResourceHelper.getDrawable(this.imageView.getContext(), uiImageSrcImageId) ;
        }

        boolean dirtyFlags_0_0Obj3 = (dirtyFlags_0 & 24L) != 0L;
        if (dirtyFlags_0_0Obj3 && imageItemViewModel != null) {
            uiAvatarViewModelGet = imageItemViewModel.getViewModel();
        }

        if ((dirtyFlags_0 & 25L) != 0L) {
            ImageBindingAdapter.setImageDrawable(this.imageView, uiImageSrc);
            BackgroundBindingAdapter.setBackground(this.titleTextView, ColorBindingAdapter.convertColorToDrawable(uiTitleColor));
        }

        // Only invalidateAll sets bit 16, so the listener is attached once per full invalidation.
        if ((dirtyFlags_0 & 16L) != 0L) {
            this.titleTextView.setOnClickListener(this.clickListener);
        }

        if ((dirtyFlags_0 & 24L) != 0L) {
            this.avatarView.setData(uiAvatarViewModelGet);
        }
        // Runs on every pass whatever the flags, so pending changes in the avatar binding are
        // flushed together with this row.
        ViewDataBinding.executeBindingsOn(this.avatarView);

    }

    public void setItem(MessageReaderMessageItem Item) {
        this.imageViewModel = Item;
        synchronized(this) {
            this.dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * Returns true while this row has dirty bits. Otherwise the answer comes from the avatar
     * binding.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return this.avatarView.hasPendingBindings();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 16L;
        }

        this.avatarView.invalidateAll();
        this.requestRebind();
    }

    /**
     * Does nothing without a handler. With a handler, the current item is passed even when it is
     * null.
     */
    public final void clickItem(int sourceId, View callbackArg_0) {
        ReaderItemBinder imageItemViewModel = this.imageItemViewModel;
        MessageReaderMessageItem imageViewModel = this.imageViewModel;
        if (imageItemViewModel != null) {
            imageItemViewModel.bindItem(imageViewModel);
        }
    }

    static {
        // Includes the avatar layout under root slot 0 and binds it at index 3 of the mapped
        // array.
        INCLUDES.setIncludes(0, new String[]{"recyclerview_item_chat_novel_message_left"}, new int[]{3}, new int[]{2131559107});
        VIEWS_WITH_IDS = null;
    }
}
