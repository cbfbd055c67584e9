/*
 * Binds a comment card to a ChatNovelSocialCommentItem: its title, its owner logo with the image
 * callback, and a caption built from the reply count. Two of the item's ObservableBooleans are
 * registered: noImageVisible in slot 1 sets the container's visibility, and expanded in slot 0
 * decides, together with hasReplies, whether the caption is shown. Tapping the caption goes
 * through IndexedClickListener to clickItem, which passes the item to the CommentExpandListener.
 * One included binding lives inside the container and is invalidated, checked and executed along
 * with this one.
 */
package app.binding;

import android.view.View;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import app.ui.listener.IndexedClickListener;

public class ChatNovelCardBinding extends AbstractLinearBinding2 implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    // views
    private final android.widget.FrameLayout containerLayout;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * The include inside the container, filled from binding slot 5.
     */
    private final EmptyStateBinding3 includedBinding;
    private final android.widget.TextView titleView;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    // property name -> invalidate flag mapping
    private long dirtyFlags = -1L;

    static {
        // There are nine slots: the root, views 1 to 4, the include at 5 inside the FrameLayout at
        // slot 2, and three views found by id at 6 to 8.
        includes = new ViewDataBinding.IncludedLayouts(9);
        includes.setIncludes(2, new String[]{"chat_novel_no_image_oval"},
                new int[]{5},
                new int[]{2131558513});
        viewIds = new SparseIntArray();
        viewIds.put(2131363132, 6);
        viewIds.put(2131362434, 7);
        viewIds.put(2131364629, 8);
    }

    public ChatNovelCardBinding(DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIds));
    }

    private ChatNovelCardBinding(DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // Two local fields, one per registered ObservableBoolean.
        super(bindingComponent, root, 2
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.FrameLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.TextView) bindings[4]
        );
        this.logoView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (android.widget.FrameLayout) bindings[2];
        this.containerLayout.setTag(null);
        this.includedBinding = (EmptyStateBinding3) bindings[5];
        setContainedBinding(this.includedBinding);
        this.titleView = (android.widget.TextView) bindings[3];
        this.titleView.setTag(null);
        this.captionView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    private boolean onChangeExpanded(ObservableBoolean expanded, int fieldId) {
        if (fieldId == 0) {
            // Bit 0x1 belongs to the 0x19 mask that decides the caption's visibility.
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeNoImageVisible(ObservableBoolean noImageVisible, int fieldId) {
        if (fieldId == 0) {
            // Bit 0x2 belongs to the 0x1a mask that sets the container's visibility.
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeExpanded((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeNoImageVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 69 stores the presenter and 135 the item, in the superclass fields settingsModel and
        // settingsHandler; other ids return false.
        switch (variableId) {
            case 69:
                setPresenter((app.chatnovel.social2.CommentExpandListener) variable);
                return true;
            case 135:
                setItem((app.chatnovel.social2.ChatNovelSocialCommentItem) variable);
                return true;
        }
        return false;
    }

    public void setPresenter(app.chatnovel.social2.CommentExpandListener Presenter) {
        this.settingsModel = Presenter;
        synchronized (this) {
            // No mask in executeBindings tests 0x4, so a new presenter only matters when the
            // caption is clicked.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setItem(app.chatnovel.social2.ChatNovelSocialCommentItem Item) {
        this.settingsHandler = Item;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int count = 0;
        app.chatnovel.social2.ChatNovelSocialCommentItem settings = this.settingsHandler;
        android.text.SpannableStringBuilder settingsGetTitle = null;
        app.model3.ImageItem settingsGetOwnerLogo = null;
        imageloader.ImageLoadCallback<android.graphics.drawable.Drawable> Target = null;
        boolean hasReply = false;
        java.lang.String caption = null;
        boolean e = false;
        androidx.databinding.ObservableBoolean loaded = null;
        androidx.databinding.ObservableBoolean selected = null;

        boolean selected_intProgress = false;
        // Bits are 0x1 expanded, 0x2 noImageVisible, 0x8 item and 0x10 full rebind. 0x1b covers
        // any of these, and 0x40 is a local bit meaning the item has replies.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x1aL) != 0) {
                // With a null item the observable is null, any earlier listener in slot 1 is
                // dropped, and the container is treated as false.
                loaded = settings != null ? settings.getNoImageVisible() : null;
                updateRegistration(1, loaded);
                selected_intProgress = loaded != null ? loaded.get() : false;
            }
            if ((dirtyFlags & 0x18L) != 0) {
                if (settings != null) {
                    count = settings.getReplyCount();
                    Target = settings.getImageCallback();
                    // The boolean handed to setImage is true only when an item is present.
                    e = true;
                    settingsGetOwnerLogo = settings.getOwnerLogo();
                    settingsGetTitle = settings.getTitle();
                } else {
                    count = 0;
                }
                android.content.res.Resources resource = captionView.getResources();
                Object[] captionArgs = new Object[]{count};
                // The caption is a string resource formatted with the reply count as its one
                // argument; a null item gives a count of 0.
                caption = resource.getString(2131953610, captionArgs);
            }
            if ((dirtyFlags & 0x19L) != 0) {
                hasReply = settings != null ? settings.hasReplies() : false;

                if ((dirtyFlags & 0x19L) != 0) {
                    // Example: an item with replies takes the 0x40 branch, so expanded is read and
                    // registered below. Without replies, expanded is neither read nor
                    // re-registered in this pass.
                    if (hasReply) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
            }
        }
        boolean selected_switchHasReply = false;
        if ((dirtyFlags & 0x40L) != 0) {
            selected = settings != null ? settings.getExpanded() : null;
            updateRegistration(0, selected);
            selected_switchHasReply = !(selected != null ? selected.get() : false);
        }
        boolean setSelectedAppearanceFixedLightHasReplySelected = false;
        if ((dirtyFlags & 0x19L) != 0) {
            // The caption shows only when there are replies and the item is not expanded.
            // hasReplies true with expanded false gives true; expanded true, or no replies, gives
            // false.
            setSelectedAppearanceFixedLightHasReplySelected = hasReply ? selected_switchHasReply : false;
        }
        if ((dirtyFlags & 0x18L) != 0) {
            app.binding.adapters.ImageBindingAdapter.setImage(this.logoView, settingsGetOwnerLogo, null, e, Target, false, null);
            format.BindingAdapters.setText(this.titleView, settingsGetTitle);
            format.BindingAdapters.setText(this.captionView, caption);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.containerLayout, selected_intProgress);
        }
        // The listener never changes, so it is set only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            this.captionView.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.captionView, setSelectedAppearanceFixedLightHasReplySelected);
        }
        // The include applies its own pending changes on every pass.
        ViewDataBinding.executeBindingsOn(includedBinding);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing the flags with 0x10 refreshes everything, since every mask above contains
            // 0x10, and the include is invalidated as well.
            dirtyFlags = 0x10L;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void clickItem(int value, View settingsViewDisabled) {
        app.chatnovel.social2.CommentExpandListener settingsClaims = this.settingsModel;
        app.chatnovel.social2.ChatNovelSocialCommentItem settings = this.settingsHandler;

        // Both fields are read once. Without a presenter nothing happens, while a null item is
        // still passed on.
        if (settingsClaims != null) {
            settingsClaims.onCommentExpanded(settings);
        }
    }
}
