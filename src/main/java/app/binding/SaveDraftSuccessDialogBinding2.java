/*
 * Binds a save-draft dialog to a SaveDraftSuccessDialogViewModel, which supplies the message and
 * the published state, and to a PublishChapterPresenter, which handles the four button clicks.
 * Setters mark bits in mDirtyFlags and request a rebind. executeBindings updates the title and
 * message only when the view model or a full invalidation is pending, and attaches click listeners
 * only on a full invalidation. Clicks reach clickItem through IndexedClickListener ids, and the
 * presenter is read at click time.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.briderix.PublishChapterPresenter;

import com.dorvoza.readawrite.ui.createnovel.SaveDraftSuccessDialogViewModel;
import com.dorvoza.readawrite.ui.view.button.RawButton;

import format.BindingAdapters;

public class SaveDraftSuccessDialogBinding2 extends BaseSaveDraftBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final RawButton cancelButton;
    @Nullable
    private final OnClickListener cancelClickListener;
    @NonNull
    private final RawButton saveButton;
    @Nullable
    private final OnClickListener saveClickListener;
    @NonNull
    private final RawButton discardButton;
    @Nullable
    private final OnClickListener discardClickListener;
    @NonNull
    private final TextView messageView;
    @Nullable
    private final OnClickListener closeClickListener;
    /**
     * Bits: 1 presenter, 2 view model, 4 full invalidation. Bit 1 appears in no mask in
     * executeBindings, since the presenter is used only in clickItem.
     */
    private long mDirtyFlags;

    public SaveDraftSuccessDialogBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0, the bound views at 1 to 5, and the close image at 6, which
        // is passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SaveDraftSuccessDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields, so onFieldChange never has a slot to handle.
        super(bindingComponent, root, 0, (ImageView) bindings[6]);
        this.mDirtyFlags = -1L;
        closeButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        titleView = (TextView) bindings[1];
        titleView.setTag(null);
        saveButton = (RawButton) bindings[2];
        saveButton.setTag(null);
        cancelButton = (RawButton) bindings[3];
        cancelButton.setTag(null);
        discardButton = (RawButton) bindings[4];
        discardButton.setTag(null);
        messageView = (TextView) bindings[5];
        messageView.setTag(null);
        setRootTag(root);
        // Listener ids pick their case in clickItem: 1 save, 2 cancel, 3 discard, 4 close.
        discardClickListener = new IndexedClickListener(this, 3);
        closeClickListener = new IndexedClickListener(this, 4);
        saveClickListener = new IndexedClickListener(this, 1);
        cancelClickListener = new IndexedClickListener(this, 2);
        // Called after the listeners are created, because the pass it schedules attaches them.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 69 sets the presenter and 135 the view model; any other id returns false, and a wrongly
        // typed value throws ClassCastException at the cast.
        if (69 == variableId) {
            setDraftItem((PublishChapterPresenter) variable);
        } else if (135 != variableId) {
            return false;
        } else {
            setViewModel((SaveDraftSuccessDialogViewModel) variable);
        }
        return true;
    }

    @Override
    public void setDraftItem(@Nullable PublishChapterPresenter DraftItem) {
        this.mDraftItem = DraftItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SaveDraftSuccessDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean show = false;
        boolean VisibleIfTrue = false;
        boolean isMessageEmpty = false;
        SaveDraftSuccessDialogViewModel viewModel = this.mViewModel;
        Spanned message = null;
        // Mask 6 means the view model changed or a full invalidation is pending. For example, with
        // no view model the message stays null, so isMessageEmpty is true and the message view is
        // hidden. The published state stays false, so the title is shown.
        if ((6 & dirtyFlags) != 0) {
            if (viewModel != null) {
                message = viewModel.getNotificationMessage();
                VisibleIfTrue = viewModel.isArticlePublished();
            }
            isMessageEmpty = TextUtils.isEmpty(message);
            show = !VisibleIfTrue;
        }
        if ((4 & dirtyFlags) != 0) {
            // The listeners depend on no bound data, so they are set only on a full invalidation.
            this.closeButton.setOnClickListener(this.closeClickListener);
            this.saveButton.setOnClickListener(this.saveClickListener);
            this.cancelButton.setOnClickListener(this.cancelClickListener);
            this.discardButton.setOnClickListener(this.discardClickListener);
        }
        if ((dirtyFlags & 6) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.titleView, show);
            BindingAdapters.setText(this.messageView, message);
            ViewBindingAdapters.setGoneIfTrue(this.messageView, isMessageEmpty);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone is enough, because it is part of both masks that executeBindings checks.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // Each id calls a different presenter method: 1 publishNow, 2 onScheduledPublish, 3
        // onLaterPublish, 4 onCloseDialog. Nothing happens while no presenter is set.
        if (sourceId == 1) {
            PublishChapterPresenter draftItem = this.mDraftItem;
            if (draftItem != null) {
                draftItem.publishNow();
            }
        } else if (sourceId == 2) {
            PublishChapterPresenter draftItem2 = this.mDraftItem;
            if (draftItem2 != null) {
                draftItem2.onScheduledPublish();
            }
        } else if (sourceId == 3) {
            PublishChapterPresenter draftItem3 = this.mDraftItem;
            if (draftItem3 != null) {
                draftItem3.onLaterPublish();
            }
        } else if (sourceId == 4) {
            PublishChapterPresenter draftItem4 = this.mDraftItem;
            if (draftItem4 != null) {
                draftItem4.onCloseDialog();
            }
        }
    }
}
