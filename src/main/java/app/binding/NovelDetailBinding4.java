/*
 * Binds one row of a novel list, showing a MyNovelListItemViewModel and sending clicks to a
 * MyNovelListView handler. Setters, six observables and one StateFlow OR bits into dirtyFlags
 * under the instance lock. executeBindings swaps that word to zero, reads only the model values
 * whose bits are set and re-registers what it read, then writes each group of views under the same
 * mask. Four IndexedClickListener instances with ids 1 to 4 route clicks on the root, name text,
 * edit button and more button into clickItem. clickItem reads the handler and model at click time.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import format.TextBindingAdapter;
import kotlinx.coroutines.flow.StateFlow;
import app.model3.ImageItem;
import app.mynovel.MyNovelListItemViewModel;
import app.mynovel.MyNovelListView;
import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public class NovelDetailBinding4 extends AbstractDetailBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Layout views reached only by id; slots 16 to 19 are filled by mapBindings and passed to the
     * base constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.col_badge_container, 16);
        sViewsWithIds.put(R.id.col_result_container, 17);
        sViewsWithIds.put(R.id.followBarrier, 18);
        sViewsWithIds.put(R.id.guideline9, 19);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView priceView;
    @NonNull
    private final TextView countView;
    @NonNull
    private final View.OnClickListener retryClickListener;
    @NonNull
    private final View.OnClickListener detailClickListener;
    @NonNull
    private final View.OnClickListener shareClickListener;
    @NonNull
    private final View.OnClickListener followClickListener;
    /**
     * Bit map: 0x1 to 0x40 are observable slots 0 to 6, 0x80 the handler, 0x100 the model and
     * 0x200 a full refresh. The starting all-ones value is replaced by invalidateAll in the
     * constructor.
     */
    private long dirtyFlags = -1L;

    public NovelDetailBinding4(DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots: index 0 is the root, 1 to 15 are the bound views and 16 to 19 the id-only
        // views.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Id 69 stores the handler and id 135 the novel model; any other id returns false.
        if (69 == variableId) {
            setHandler((MyNovelListView) value);
        } else if (135 == variableId) {
            setNovel((MyNovelListItemViewModel) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 secondary icon, 1
        // view count, 2 saving-mode flow, 3 cover, 4 tertiary icon, 5 primary icon, 6 edit date.
        // Match them by slot and bit, not by the names of the handler methods.
        switch (localFieldId) {
            case 0: {
                return onChangeRank((ObservableInt) object, fieldId);
            }
            case 1: {
                return onChangeTitle((ObservableField<String>) object, fieldId);
            }
            case 2: {
                return onChangeEnabled((StateFlow<Boolean>) object, fieldId);
            }
            case 3: {
                return onChangeStatus((ObservableField<ImageItem>) object, fieldId);
            }
            case 4: {
                return onChangeCount((ObservableInt) object, fieldId);
            }
            case 5: {
                return onChangeProgress((ObservableInt) object, fieldId);
            }
            case 6: {
                return onChangeSummary((ObservableField<String>) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Picks the action from the listener id fixed in the constructor. Id 1 (root) opens the
     * detail, 2 (name text) shows the menu, 3 (edit button) shows article info and 4 (more button)
     * opens the collaboration dialog; other ids do nothing.
     */
    @Override
    public void clickItem(int sourceId, View callbackArg0) {
        // localize variables for thread safety
        MyNovelListView handler = this.detailState;
        MyNovelListItemViewModel item = this.detailModel;

        switch (sourceId) {
            case 1: {
                if (handler != null) {
                    handler.openItemDetail(item);
                }
                break;
            }
            case 2: {
                if (handler != null) {
                    handler.showItemMenu(item);
                }
                break;
            }
            case 3: {
                // This case calls getArticle on the model, so it also needs a non-null model. The
                // other cases pass a possibly null model straight to the handler.
                if (handler != null && item != null) {
                    handler.showArticleInfo(item.getArticle());
                }
                break;
            }
            case 4: {
                if (handler != null) {
                    handler.showCollaborationDialog(item);
                }
                break;
            }
        }
    }

    private boolean onChangeTitle(ObservableField<String> ObservableField, int fieldId) {
        // A whole-value change (field id 0) of slot 1 marks 0x2, which refreshes only ratingText's
        // text.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCount(ObservableInt ObservableInt, int fieldId) {
        // Slot 4 marks 0x10, which re-applies timeText's text size.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStatus(ObservableField<ImageItem> ObservableField, int fieldId) {
        // Slot 3 marks 0x8, which reloads the badge image.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSummary(ObservableField<String> ObservableField, int fieldId) {
        // Slot 6 marks 0x40, which rewrites titleView's text.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRank(ObservableInt ObservableInt, int fieldId) {
        // Slot 0 marks 0x1, which re-applies the text size shared by eight text views.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProgress(ObservableInt ObservableInt, int fieldId) {
        // Slot 5 marks 0x20, which re-applies priceView's text size.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEnabled(StateFlow<Boolean> StateFlow, int fieldId) {
        // Slot 2 is the StateFlow; it marks 0x4, which reloads the badge image with the current
        // flag.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * No mask in executeBindings tests 0x80, because the handler is read only when a click
     * arrives. The rebind requested here therefore changes no view.
     */
    public void setHandler(@Nullable MyNovelListView handler) {
        this.detailState = handler;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * 0x100 is in every model-dependent mask, so a new model re-reads all values and moves all
     * seven registrations to the new model's observables.
     */
    public void setNovel(@Nullable MyNovelListItemViewModel novel) {
        this.detailModel = novel;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear the pending bits under the lock; bits set after this trigger another
        // pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MyNovelListItemViewModel item = this.detailModel;
        boolean itemIsUnpublished;
        boolean noPendingCollaboration;
        String itemEditDate;
        String itemViewCount;
        int itemPrimaryIconValue;
        int itemTertiaryIconValue;
        Drawable itemStatusIcon2;
        String itemCollaboratorButtonText;
        Spanned itemSpannedTitle;
        String itemCommentCountText;
        String itemQuantityText;
        CharSequence itemBottomText;
        ImageItem itemImage;
        boolean itemHasPendingCollaboration;
        RawButton.ButtonType itemCollaboratorButtonStyle;
        String itemTopText;
        Drawable itemCollaborationIcon;
        String itemChapterText;
        boolean itemIsPublished;
        Boolean itemViewCountEnabledValue;
        int itemSecondaryIconValue;
        // 0x37f covers every bit except the handler bit. With only 0x80 pending, all locals take
        // their empty defaults and no view block below runs.
        if ((dirtyFlags & 0x37fL) != 0) {
            if ((dirtyFlags & 0x301L) != 0) {
                ObservableInt itemSecondaryIcon;
                if (item != null) {
                    itemSecondaryIcon = item.getSecondaryIcon();
                } else {
                    itemSecondaryIcon = null;
                }
                // Registering slot 0 to the current model's observable replaces any earlier
                // registration, so an old model stops triggering rebinds.
                this.updateRegistration(0, itemSecondaryIcon);
                if (itemSecondaryIcon != null) {
                    itemSecondaryIconValue = itemSecondaryIcon.get();
                } else {
                    itemSecondaryIconValue = 0;
                }
            } else {
                itemSecondaryIconValue = 0;
            }
            // These values are not observable, so they are read only when the model changed or a
            // full refresh is pending.
            long variableFlags = dirtyFlags & 0x300L;
            if (variableFlags != 0) {
                if (item != null) {
                    itemHasPendingCollaboration = item.hasPendingCollaboration();
                    itemStatusIcon2 = item.getStatusIcon2();
                    itemIsUnpublished = item.getUnpublished();
                    itemChapterText = item.getChapterText();
                    // The icon needs a Context, taken from the root view.
                    itemCollaborationIcon = item.getCollaborationIcon(getRoot().getContext());
                    itemCollaboratorButtonStyle = item.getCollaboratorButtonStyle();
                    itemCollaboratorButtonText = item.getCollaboratorActionText();
                    itemSpannedTitle = item.getSpannedTitle();
                    itemCommentCountText = item.getCommentCountText();
                    itemQuantityText = item.getRatingCountText();
                    itemTopText = item.getCollaboratorStatusText();
                    itemBottomText = item.getAuthorDisplayText();
                } else {
                    itemCollaborationIcon = null;
                    itemHasPendingCollaboration = false;
                    itemStatusIcon2 = null;
                    itemIsUnpublished = false;
                    itemChapterText = null;
                    itemCollaboratorButtonStyle = null;
                    itemCollaboratorButtonText = null;
                    itemSpannedTitle = null;
                    itemCommentCountText = null;
                    itemQuantityText = null;
                    itemTopText = null;
                    itemBottomText = null;
                }
                if (variableFlags != 0) {
                    dirtyFlags |= itemHasPendingCollaboration ? 0x2000L : 0x1000L;
                }
                noPendingCollaboration = !itemHasPendingCollaboration;
                // With a null model, unpublished stays false, so published is true and the
                // published-only views are shown with null texts.
                itemIsPublished = !itemIsUnpublished;
                if ((dirtyFlags & 0x300L) != 0) {
                    dirtyFlags |= !itemHasPendingCollaboration ? 0x800L : 0x400L;
                }
            } else {
                noPendingCollaboration = false;
                itemCollaborationIcon = null;
                itemHasPendingCollaboration = false;
                itemStatusIcon2 = null;
                itemIsUnpublished = false;
                itemChapterText = null;
                itemCollaboratorButtonStyle = null;
                itemCollaboratorButtonText = null;
                itemSpannedTitle = null;
                itemCommentCountText = null;
                itemQuantityText = null;
                itemTopText = null;
                itemBottomText = null;
                itemIsPublished = false;
            }
            if ((dirtyFlags & 0x302L) != 0) {
                ObservableField<String> itemViewCountField;
                if (item != null) {
                    itemViewCountField = item.getViewCountField();
                } else {
                    itemViewCountField = null;
                }
                this.updateRegistration(1, itemViewCountField);
                if (itemViewCountField != null) {
                    itemViewCount = itemViewCountField.get();
                } else {
                    itemViewCount = null;
                }
            } else {
                itemViewCount = null;
            }
            if ((dirtyFlags & 0x30cL) != 0) {
                StateFlow<Boolean> itemViewCountEnabled;
                ObservableField<ImageItem> itemImageItem;
                if (item != null) {
                    itemViewCountEnabled = item.getInternetSavingModeFlow();
                    itemImageItem = item.getCoverObservable();
                } else {
                    itemViewCountEnabled = null;
                    itemImageItem = null;
                }
                // The StateFlow is registered through the Kotlin helper instead of
                // updateRegistration. Its value is null when the model or flow is missing, and
                // that null is passed on to setImage.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, itemViewCountEnabled);
                this.updateRegistration(3, itemImageItem);
                itemViewCountEnabledValue = itemViewCountEnabled != null ? itemViewCountEnabled.getValue() : null;
                if (itemImageItem != null) {
                    itemImage = itemImageItem.get();
                } else {
                    itemImage = null;
                }
            } else {
                itemViewCountEnabledValue = null;
                itemImage = null;
            }
            if ((dirtyFlags & 0x310L) != 0) {
                ObservableInt itemTertiaryIcon;
                if (item != null) {
                    itemTertiaryIcon = item.getTertiaryIcon();
                } else {
                    itemTertiaryIcon = null;
                }
                this.updateRegistration(4, itemTertiaryIcon);
                if (itemTertiaryIcon != null) {
                    itemTertiaryIconValue = itemTertiaryIcon.get();
                } else {
                    itemTertiaryIconValue = 0;
                }
            } else {
                itemTertiaryIconValue = 0;
            }
            if ((dirtyFlags & 0x320L) != 0) {
                ObservableInt itemPrimaryIcon;
                if (item != null) {
                    itemPrimaryIcon = item.getPrimaryIcon();
                } else {
                    itemPrimaryIcon = null;
                }
                this.updateRegistration(5, itemPrimaryIcon);
                if (itemPrimaryIcon != null) {
                    itemPrimaryIconValue = itemPrimaryIcon.get();
                } else {
                    itemPrimaryIconValue = 0;
                }
            } else {
                itemPrimaryIconValue = 0;
            }
            if ((dirtyFlags & 0x340L) != 0) {
                ObservableField<String> itemEditDateField;
                if (item != null) {
                    itemEditDateField = item.getEditDateField();
                } else {
                    itemEditDateField = null;
                }
                this.updateRegistration(6, itemEditDateField);
                if (itemEditDateField != null) {
                    itemEditDate = itemEditDateField.get();
                } else {
                    itemEditDate = null;
                }
            } else {
                itemEditDate = null;
            }
        } else {
            itemStatusIcon2 = null;
            itemTopText = null;
            noPendingCollaboration = false;
            itemChapterText = null;
            itemBottomText = null;
            itemCollaborationIcon = null;
            itemCollaboratorButtonStyle = null;
            itemCollaboratorButtonText = null;
            itemSpannedTitle = null;
            itemCommentCountText = null;
            itemQuantityText = null;
            itemSecondaryIconValue = 0;
            itemHasPendingCollaboration = false;
            itemIsUnpublished = false;
            itemIsPublished = false;
            itemImage = null;
            itemViewCountEnabledValue = null;
            itemEditDate = null;
            itemViewCount = null;
            itemPrimaryIconValue = 0;
            itemTertiaryIconValue = 0;
        }
        // Recomputed because the earlier variable was scoped to the branch above. It is zero
        // whenever neither the model bit nor the refresh bit is set.
        long variableFlags = dirtyFlags & 0x300L;
        boolean primaryButtonVisible;
        boolean pendingViewVisible;
        if (variableFlags != 0) {
            // primaryButtonVisible means published with no pending collaboration;
            // pendingViewVisible means published with one pending. Example: a published item with
            // a pending request shows timeText and hides editButton. An unpublished item hides
            // both and shows dateText, divider and moreButton instead.
            primaryButtonVisible = noPendingCollaboration ? itemIsPublished : false;
            if (itemHasPendingCollaboration) {
                pendingViewVisible = itemIsPublished;
            } else {
                pendingViewVisible = false;
            }
        } else {
            primaryButtonVisible = false;
            pendingViewVisible = false;
        }
        // Every view here depends only on non-observable model values.
        if (variableFlags != 0) {
            TextBindingAdapter.setText(this.titleText, itemTopText);
            ViewBindingAdapters.setVisible(this.titleText, itemIsPublished);
            TextBindingAdapter.setText(this.dateText, itemCommentCountText);
            ViewBindingAdapters.setVisible(this.dateText, itemIsUnpublished);
            ViewBindingAdapters.setVisible(this.divider, itemIsUnpublished);
            TextBindingAdapter.setText(this.countText, itemChapterText);
            ViewBindingAdapters.setVisible(this.countText, itemIsPublished);
            TextBindingAdapter.setText(this.subtitleText, itemQuantityText);
            ViewBindingAdapters.setVisible(this.subtitleText, itemIsPublished);
            ViewBindingAdapters.setVisible(this.nameText, itemIsPublished);
            TextBindingAdapter.setText(this.priceView, itemSpannedTitle);
            TextBindingAdapter.setDrawableStart(this.countView, itemCollaborationIcon);
            TextBindingAdapter.setText(this.countView, itemBottomText);
            ViewBindingAdapters.setVisible(this.editButton, primaryButtonVisible);
            ViewBindingAdapters.setVisible(this.moreButton, itemIsUnpublished);
            this.moreButton.setRawButtonText(itemCollaboratorButtonText);
            ButtonBindingAdapter.bindListener(this.moreButton, itemCollaboratorButtonStyle);
            // ratingText gets the same status drawable at both its start and its end.
            format.BindingAdapters.setEndDrawable(this.ratingText, itemStatusIcon2);
            TextBindingAdapter.setDrawableStart(this.ratingText, itemStatusIcon2);
            ViewBindingAdapters.setVisible(this.ratingText, itemIsPublished);
            ViewBindingAdapters.setVisible(this.timeText, pendingViewVisible);
            ViewBindingAdapters.setVisible(this.footerFrame, itemIsPublished);
        }
        // One size resource from slot 0 is applied to eight text views; it is 0 when the model or
        // observable is missing.
        if ((dirtyFlags & 0x301L) != 0) {
            ViewBindingAdapters.setTextSizeRes(this.titleText, itemSecondaryIconValue);
            ViewBindingAdapters.setTextSizeRes(this.dateText, itemSecondaryIconValue);
            ViewBindingAdapters.setTextSizeRes(this.countText, itemSecondaryIconValue);
            ViewBindingAdapters.setTextSizeRes(this.subtitleText, itemSecondaryIconValue);
            ViewBindingAdapters.setTextSizeRes(this.nameText, itemSecondaryIconValue);
            ViewBindingAdapters.setTextSizeRes(this.titleView, itemSecondaryIconValue);
            ViewBindingAdapters.setTextSizeRes(this.countView, itemSecondaryIconValue);
            ViewBindingAdapters.setTextSizeRes(this.ratingText, itemSecondaryIconValue);
        }
        if ((dirtyFlags & 0x30cL) != 0) {
            // Runs when either the cover or the saving-mode flow changes, so the image reloads
            // with the current flag.
            ImageBindingAdapter.setImage(this.badgeIcon, itemImage, null, null, null, false, itemViewCountEnabledValue);
        }
        // Only a full refresh attaches the listeners. They never need replacing, because each
        // click reads the handler and model afresh.
        if ((dirtyFlags & 0x200L) != 0) {
            this.nameText.setOnClickListener(this.shareClickListener);
            this.rootLayout.setOnClickListener(this.detailClickListener);
            this.editButton.setOnClickListener(this.followClickListener);
            this.moreButton.setOnClickListener(this.retryClickListener);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // titleView shows the edit date from slot 6.
            TextBindingAdapter.setText(this.titleView, itemEditDate);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            ViewBindingAdapters.setTextSizeRes(this.priceView, itemPrimaryIconValue);
        }
        // ratingText's text comes from the view-count observable in slot 1, separately from its
        // drawables above.
        if ((dirtyFlags & 0x302L) != 0) {
            TextBindingAdapter.setText(this.ratingText, itemViewCount);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            ViewBindingAdapters.setTextSizeRes(this.timeText, itemTertiaryIconValue);
        }
    }

    /**
     * True while any bit is still waiting for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns 0x200 and discards other bits; every view mask includes this bit, so the next
        // pass refreshes everything.
        synchronized (this) {
            dirtyFlags = 0x200;
        }
        requestRebind();
    }

    private NovelDetailBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields, one per observable slot. Array entries are cast to the view types
        // the base constructor expects, in its parameter order.
        super(bindingComponent, root, 7
                , (Barrier) bindings[18], (Barrier) bindings[19], (TextView) bindings[4]
                , (TextView) bindings[9], (View) bindings[10], (TextView) bindings[6]
                , (TextView) bindings[7], (ImageView) bindings[1], (TextView) bindings[8]
                , (RawButton) bindings[14], (RawButton) bindings[15], (TextView) bindings[5]
                , (FrameLayout) bindings[16], (FrameLayout) bindings[17], (TextView) bindings[13]
                , (FrameLayout) bindings[11]);
        // Clears the tags mapBindings used to find views.
        this.titleText.setTag(null);
        this.dateText.setTag(null);
        this.divider.setTag(null);
        this.countText.setTag(null);
        this.subtitleText.setTag(null);
        this.badgeIcon.setTag(null);
        this.nameText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[12];
        this.titleView.setTag(null);
        this.priceView = (TextView) bindings[2];
        this.priceView.setTag(null);
        this.countView = (TextView) bindings[3];
        this.countView.setTag(null);
        this.editButton.setTag(null);
        this.moreButton.setTag(null);
        this.ratingText.setTag(null);
        this.timeText.setTag(null);
        this.footerFrame.setTag(null);
        setRootTag(root);
        // listeners
        this.retryClickListener = new IndexedClickListener(this, 4);
        this.detailClickListener = new IndexedClickListener(this, 1);
        this.shareClickListener = new IndexedClickListener(this, 2);
        this.followClickListener = new IndexedClickListener(this, 3);
        // Schedules the first full binding pass.
        invalidateAll();
    }

}
