/*
 * Fills a content panel from two variables: an ArticleCoverItem supplies a background, texts and
 * three visibilities, and a ChatImageModel supplies an observable int passed as the text size
 * resource of three text views. Setters store the variable in a field inherited from
 * ChatMessageBinding2, set a dirty bit under the lock, notify the property and request a rebind.
 * executeBindings takes and clears the bits and applies only the groups whose mask matches. Local
 * field 0 tracks the iconResId observable, so its changes arrive through onFieldChange as bit 0x1.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.articlelist3.ArticleCoverItem;
import app.binding.adapters.ViewBindingAdapter;
import app.viewmodel.ChatImageModel;

import format.BackgroundBindingAdapter;
import format.BindingAdapters;

public class ContentPanelBinding extends ChatMessageBinding2 {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Puts the views found by these two ids into slots 8 and 9 of the bindings array, which the
     * constructor hands to the superclass as RelativeLayouts.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        int iconId = 2131362487;
        viewIds.put(iconId, 8);
        int actionZone = 2131363800;
        viewIds.put(actionZone, 9);
    }

    // views
    private final RelativeLayout rootLayout;
    private final TextView titleText3;
    private final TextView subtitleText;
    private final LinearLayout infoContainer;
    private final TextView dateText;
    private final TextView countText;
    // dirty flags: 0x1 icon resource, 0x2 chat image, 0x4 chat video, 0x8 everything
    private long dirtyFlags = -1;

    public ContentPanelBinding(final DataBindingComponent bindingComponent, final View root) {
        // Ten slots: 0 is the root, 1 to 7 are the views captured below, and 8 and 9 come from the
        // id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewIds));
    }
    private ContentPanelBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // One local field is reserved, for the iconResId observable.
        super(bindingComponent, root, 1
            , null
            , (RelativeLayout) bindings[8]
            , (ImageView) bindings[1]
            , (TextView) bindings[5]
            , (RelativeLayout) bindings[9]);
        // The tags mapBindings used to find each view are cleared once the view is captured,
        // including the superclass's thumbnailImage and titleText.
        this.thumbnailImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText3 = (TextView) bindings[2];
        this.titleText3.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.infoContainer = (LinearLayout) bindings[4];
        this.infoContainer.setTag(null);
        this.dateText = (TextView) bindings[6];
        this.dateText.setTag(null);
        this.countText = (TextView) bindings[7];
        this.countText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 8 is the full-refresh bit, contained in both masks 0xb and 0xc and tested alone for
            // the color filter, so the first pass applies everything.
            dirtyFlags = 8;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCountChanged((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onCountChanged(final ObservableInt count, final int fieldId) {
        // A change of the observable as a whole (fieldId 0) sets the icon bit; other ids report no
        // change.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setChatImage(final ChatImageModel ChatImage) {
        this.chatImageModel = ChatImage;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    @Override
    public void setChatVideo(final ArticleCoverItem ChatVideo) {
        this.chatVideoModel = ChatVideo;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        ChatImageModel chatImageModel = this.chatImageModel;
        ArticleCoverItem chatVideoModel = this.chatVideoModel;
        Drawable chatVideoModelBackground = null;
        int chatVideoModelInfoVisibility = 0;
        int chatImageModelIconResIdGet = 0;
        String chatVideoModelContentText = null;
        String chatVideoModelTitle = null;
        String chatVideoModelCaption = null;
        int chatVideoModelDateVisibility = 0;
        int chatVideoModelCountVisibility = 0;

        // 0xb is 0x8|0x2|0x1: the observable is re-read after a full refresh, a new ChatImageModel
        // or a change in its value.
        if ((dirtyFlags & 0xbL) != 0) {
            ObservableInt chatImageModelIconResId = null;
            if (chatImageModel != null) {
                chatImageModelIconResId = chatImageModel.iconResId;
            }
            // Re-registering on every pass moves the listener to the current model's observable,
            // or detaches it when there is none.
            updateRegistration(0, chatImageModelIconResId);
            if (chatImageModelIconResId != null) {
                chatImageModelIconResIdGet = chatImageModelIconResId.get();
            }
        }
        // 0xc is 0x8|0x4. With no ArticleCoverItem the locals keep their defaults: null texts and
        // background, and 0, which is View.VISIBLE, for the three visibilities.
        if ((dirtyFlags & 0xcL) != 0 && chatVideoModel != null) {
            chatVideoModelCountVisibility = chatVideoModel.getRemainingVisibility();
            chatVideoModelDateVisibility = chatVideoModel.getRankVisibility();
            chatVideoModelCaption = chatVideoModel.getAuthor();
            chatVideoModelTitle = chatVideoModel.getTitle();
            chatVideoModelContentText = chatVideoModel.getRankText();
            chatVideoModelInfoVisibility = chatVideoModel.getTotalVisibility();
            chatVideoModelBackground = chatVideoModel.getRankIcon();
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Runs only when bit 0x8 is set, which only invalidateAll sets, so the filter is
            // applied once per full refresh rather than on each model change.
            ViewBindingAdapters.applyColorFilterImage(this.thumbnailImage, true);
        }
        // Uses the same 0xc mask as the read above, so the views are written whenever those values
        // were recomputed.
        if ((dirtyFlags & 0xcL) != 0) {
            BackgroundBindingAdapter.setBackground(this.thumbnailImage, chatVideoModelBackground);
            BindingAdapters.setText(this.titleText3, chatVideoModelContentText);
            BindingAdapters.setText(this.subtitleText, chatVideoModelTitle);
            this.infoContainer.setVisibility(chatVideoModelInfoVisibility);
            this.dateText.setVisibility(chatVideoModelDateVisibility);
            this.countText.setVisibility(chatVideoModelCountVisibility);
            BindingAdapters.setText(this.titleText, chatVideoModelCaption);
        }
        // Example: a change in iconResId sets only 0x1; 0x1 & 0xb is nonzero so the new value
        // reaches the three text views, while 0x1 & 0xc is zero and the cover texts stay as they
        // are. A null model or observable passes 0.
        if ((dirtyFlags & 0xbL) != 0) {
            ViewBindingAdapters.setTextSizeRes(this.subtitleText, chatImageModelIconResIdGet);
            ViewBindingAdapters.setTextSizeRes(this.countText, chatImageModelIconResIdGet);
            ViewBindingAdapters.setTextSizeRes(this.titleText, chatImageModelIconResIdGet);
        }
    }
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
            // 83 routes to setChatImage and 135 to setChatVideo; unknown ids return false.
            if (83 == variableId) {
            setChatImage((ChatImageModel) variable);
        } else
            if (135 == variableId) {
            setChatVideo((ArticleCoverItem) variable);
        } else {
            return false;
        }
        return true;
    }

}
