/*
 * Binds a reply item to a layout holding an icon image, a spanned title, a frame whose visibility
 * follows an ObservableBoolean, and an included placeholder binding. setItem stores the item and
 * marks bit 4, and invalidateAll marks bit 8 and also invalidates the included binding. A change
 * on the observed boolean arrives through onFieldChange and marks bit 1. executeBindings uses
 * these bits to pick which views to refresh, re-registers the boolean on each pass that touches
 * it, and always forwards to the included binding last.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.chatnovel.social2.ChatNovelSocialReplyItem;
import app.chatnovel.social2.CommentExpandListener;
import app.model3.ImageItem;
import imageloader.ImageLoadCallback;
import format.BindingAdapters;

public class ChatNovelNoImageBinding2 extends ImageSectionBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    private final ConstraintLayout rootLayout;
    private final FrameLayout imageFrame;
    private final EmptyStateBinding3 includedNoImageOval;
    private final TextView titleText;
    /**
     * Bit 1 means the observed boolean changed, bit 4 means the item was set, and bit 8 means a
     * full invalidation. The -1 start value is replaced by 8 in the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ChatNovelNoImageBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS));
    }

    /**
     * mapBindings fills eight slots. Slots 6, 1, 5 and 7 go to the superclass in the order its
     * constructor takes them, and the rest go to the fields below.
     */
    private ChatNovelNoImageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (LinearLayout) bindings[6], (ImageView) bindings[1],
                (FrameLayout) bindings[5], (LinearLayout) bindings[7]);
        // iconImage is the superclass field built from slot 1.
        this.iconImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageFrame = (FrameLayout) bindings[2];
        this.imageFrame.setTag(null);
        this.includedNoImageOval = (EmptyStateBinding3) bindings[4];
        this.setContainedBinding(this.includedNoImageOval);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the boolean registered in executeBindings, is observed. Other ids
        // report no change.
        return localFieldId == 0 && this.onChangeVisible((ObservableBoolean) object, fieldId);
    }

    private boolean onChangeVisible(ObservableBoolean visible, int fieldId) {
        // Field id 0 is the catch-all id that an ObservableBoolean notifies with.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included binding follows the same lifecycle owner.
        this.includedNoImageOval.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            this.setViewModel((CommentExpandListener) variable);
        } else if (135 == variableId) {
            this.setItem((ChatNovelSocialReplyItem) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(CommentExpandListener viewModel) {
        // Stored without a dirty bit or a rebind, and not read in executeBindings.
        this.viewModel = viewModel;
    }

    public void setItem(ChatNovelSocialReplyItem presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }

        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ChatNovelSocialReplyItem presenter = this.presenter;
        boolean visible = false;
        ImageItem itemK = null;
        ImageLoadCallback<Drawable> imageTarget = null;
        SpannableStringBuilder SpannableText = null;
        // Mask 13 is 1|4|8, so this block runs when the boolean changes, the item is set, or a
        // full pass runs.
        if ((dirtyFlags & 13) != 0) {
            ObservableBoolean visibleObserver = null;
            if (presenter != null) {
                visibleObserver = presenter.getLoadingState();
            }
            // Re-registering under local id 0 moves the observer to the current item's boolean, or
            // drops it when the item or the boolean is null.
            this.updateRegistration(0, visibleObserver);
            if (visibleObserver != null) {
                visible = visibleObserver.get();
            }
            // Mask 12 excludes bit 1, so when only the boolean changed (flags 1), the image and
            // text are not reloaded.
            if ((dirtyFlags & 12) != 0) {
                if (presenter != null) {
                    imageTarget = presenter.getImageTarget();
                    itemK = presenter.getItemState();
                    SpannableText = presenter.getSpannableText();
                }
            }

        }

        // The colour filter is applied only on the full pass from invalidateAll.
        if ((dirtyFlags & 8) != 0) {
            ViewBindingAdapters.applyColorFilterImage(this.iconImage, true);
        }
        if ((dirtyFlags & 12) != 0) {
            app.binding.adapters.ImageBindingAdapter.setImage(this.iconImage, itemK, null, null, imageTarget,false, null);
            BindingAdapters.setSpannedText(this.titleText, SpannableText);
        }
        if ((dirtyFlags & 13) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.imageFrame, visible);
        }
        // Runs on every pass, so the included placeholder's pending bindings are flushed together
        // with this one.
        ViewDataBinding.executeBindingsOn(this.includedNoImageOval);

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }

        // Pending work in the included binding also counts as pending.
        return this.includedNoImageOval.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }

        this.includedNoImageOval.invalidateAll();
        this.requestRebind();
    }


    static {
        (INCLUDES = new ViewDataBinding.IncludedLayouts(8)).setIncludes(2, new String[]{"chat_novel_no_image_oval"}, new int[]{4}, new int[]{2131558513});
        (VIEWS_WITH_IDS = new SparseIntArray()).put(2131363132, 5);
        VIEWS_WITH_IDS.put(2131362434, 6);
        VIEWS_WITH_IDS.put(2131364629, 7);
    }
}
