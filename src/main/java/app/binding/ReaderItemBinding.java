/*
 * Binds a MyNovelListItemViewModel to a list card with title, chapter text, cover image,
 * collaboration button and status text, and routes three click targets to a MyNovelListView. Five
 * observable values from the item sit in registration slots 0 to 4, each with its own dirty bit,
 * so a change to one reruns only the views that depend on it. setItem and setActionHandler store
 * into base-class fields, set bits 64 and 32 and request a rebind. executeBindings takes a
 * snapshot of the bits, reads what they select and writes the views.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.ui.view.button.RawButton;
import com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter;

import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapter;
import kotlinx.coroutines.flow.StateFlow;
import app.model3.ImageItem;
import app.mynovel.MyNovelListItemViewModel;
import app.mynovel.MyNovelListView;
import format.BindingAdapters;

public class ReaderItemBinding extends ButtonTextBinding3 implements IndexedClickListener.ClickHandler {

    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = null;

    private final RelativeLayout cardLayout;
    private final ConstraintLayout contentLayout;
    private final TextView titleText;
    private final ShapeableImageView coverImage;
    private final RelativeLayout badgeLayout;
    private final View.OnClickListener contentClick;
    private final View.OnClickListener deleteClick;
    /**
     * Dirty bits: 1 slot 0 (getSecondaryIcon), 2 slot 1 (isClickedState), 4 slot 2
     * (getCoverObservable), 8 slot 3 (getTertiaryIcon), 16 slot 4 (getPrimaryIcon), 32 handler
     * set, 64 item set, 128 full invalidation.
     */
    private long dirtyFlags;
    private final View.OnClickListener moreClick;

    public ReaderItemBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills nine views, indices 0 to 8. Indices 3, 4, 7 and 8 go to the base class
        // as label text, detail text, action button and status text; the rest are kept here.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, INCLUDES, VIEW_IDS));
    }

    private ReaderItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 5 is the number of observable registration slots, one for each item value registered
        // in executeBindings.
        super(bindingComponent, view, 5, (TextView) bindings[3], (TextView) bindings[4], (RawButton) bindings[7], (TextView) bindings[8]);
        this.dirtyFlags = -1;
        this.labelText.setTag(null);
        this.detailText.setTag(null);
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.cardLayout = relativeLayout;
        relativeLayout.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[1];
        this.contentLayout = constraintLayout;
        constraintLayout.setTag(null);
        ShapeableImageView shapeableImageView = (ShapeableImageView) bindings[2];
        this.coverImage = shapeableImageView;
        shapeableImageView.setTag(null);
        RelativeLayout badgeRelativeLayout = (RelativeLayout) bindings[5];
        this.badgeLayout = badgeRelativeLayout;
        badgeRelativeLayout.setTag(null);
        TextView textView = (TextView) bindings[6];
        this.titleText = textView;
        textView.setTag(null);
        this.actionButton.setTag(null);
        this.statusText.setTag(null);
        setRootTag(view);
        this.contentClick = new IndexedClickListener(this, 1);
        this.moreClick = new IndexedClickListener(this, 3);
        this.deleteClick = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Handles slot 2, the cover ObservableField, and sets bit 4 so the cover image rebinds.
     */
    private boolean onChangeItemsList(ObservableField<ImageItem> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Handles slot 4, the getPrimaryIcon value, and sets bit 16, which resizes labelText.
     */
    private boolean onChangeMaxLines(ObservableInt observableInt, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Handles slot 0, the getSecondaryIcon value, and sets bit 1, which resizes detailText and
     * titleText.
     */
    private boolean onChangeRank(ObservableInt observableInt, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Handles slot 1, the StateFlow from isClickedState, and sets bit 2. It shares mask 198 with
     * the cover because setImage takes both values.
     */
    private boolean onChangeSelected(StateFlow<Boolean> observableValue, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Handles slot 3, the getTertiaryIcon value, and sets bit 8, which resizes statusText.
     */
    private boolean onChangeViewCount(ObservableInt observableInt, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // These slot numbers must match the indices used with updateRegistration and
        // updateStateFlowRegistration in executeBindings, or the casts below would receive the
        // wrong type.
        switch (i) {
            case 0:
                return onChangeRank((ObservableInt) obj, i2);
            case 1:
                return onChangeSelected((StateFlow) obj, i2);
            case 2:
                return onChangeItemsList((ObservableField) obj, i2);
            case 3:
                return onChangeViewCount((ObservableInt) obj, i2);
            case 4:
                return onChangeMaxLines((ObservableInt) obj, i2);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Variable id 69 takes the action handler and 135 the item; any other id returns false to
        // show it was not handled.
        if (69 == i) {
            setActionHandler((MyNovelListView) obj);
            return true;
        } else if (135 != i) {
            return false;
        } else {
            setItem((MyNovelListItemViewModel) obj);
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long j;
        // The snapshot and clear happen under the lock, so changes made during binding set new
        // bits for another pass instead of being lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MyNovelListItemViewModel viewModel = mItemViewModel;
        int secondaryIcon;
        boolean unpublished;
        boolean pendingCollaboration;
        boolean noPendingCollaboration;
        int primaryIcon;
        int tertiaryIcon;
        Spanned labelContent;
        String chapterText;
        float lineSpacing;
        ImageItem imageItem;
        String collaboratorStatusText;
        Boolean selected;
        RawButton.ButtonType buttonType;
        // Mask 223 covers every bit from 1 to 128 except 32, so a handler change alone skips all
        // reads. Each inner mask joins 128 and 64 with one slot bit; for example, 193 = 128 + 64 +
        // 1.
        if ((j & 223) != 0) {
            if ((j & 193) != 0) {
                // Reading and registering in the same pass keeps slot 0 on the current item's
                // value; with no item the value becomes 0.
                ObservableInt secondaryIconField = viewModel != null ? viewModel.getSecondaryIcon() : null;
                updateRegistration(0, secondaryIconField);
                if (secondaryIconField != null) {
                    secondaryIcon = secondaryIconField.get();
                } else {
                    secondaryIcon = 0;
                }
            } else {
                secondaryIcon = 0;
            }
            // These plain getters are not observable and cannot set a bit of their own, so they
            // are reread only when the item is set or everything is invalidated.
            if ((j & 192) != 0) {
                if (viewModel != null) {
                    collaboratorStatusText = viewModel.getCollaboratorStatusText();
                    labelContent = viewModel.getSpannedTitle();
                    unpublished = viewModel.getUnpublished();
                    pendingCollaboration = viewModel.hasPendingCollaboration();
                    chapterText = viewModel.getChapterText();
                    lineSpacing = viewModel.getLineSpacing();
                    buttonType = viewModel.getCollaboratorButtonStyle();
                } else {
                    collaboratorStatusText = null;
                    labelContent = null;
                    unpublished = false;
                    pendingCollaboration = false;
                    chapterText = null;
                    lineSpacing = 0.0f;
                    buttonType = null;
                }
                if ((j & 192) != 0) {
                    j |= unpublished ? 512 : 256;
                }
                noPendingCollaboration = !pendingCollaboration;
            } else {
                noPendingCollaboration = false;
                collaboratorStatusText = null;
                labelContent = null;
                unpublished = false;
                pendingCollaboration = false;
                chapterText = null;
                lineSpacing = 0.0f;
                buttonType = null;
            }
            // Both the selection flow and the cover field are reread when either changes, because
            // setImage takes them together.
            if ((j & 198) != 0) {
                StateFlow<Boolean> selectedState;
                ObservableField<ImageItem> coverImageField;
                if (viewModel != null) {
                    selectedState = viewModel.isClickedState();
                    coverImageField = viewModel.getCoverObservable();
                } else {
                    selectedState = null;
                    coverImageField = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, selectedState);
                updateRegistration(2, coverImageField);
                // selected is a nullable Boolean; with no item or no flow it is null and reaches
                // setImage as null.
                selected = selectedState != null ? selectedState.getValue() : null;
                if (coverImageField != null) {
                    imageItem = coverImageField.get();
                } else {
                    imageItem = null;
                }
            } else {
                selected = null;
                imageItem = null;
            }
            if ((j & 200) != 0) {
                ObservableInt tertiaryIconField = viewModel != null ? viewModel.getTertiaryIcon() : null;
                updateRegistration(3, tertiaryIconField);
                if (tertiaryIconField != null) {
                    tertiaryIcon = tertiaryIconField.get();
                } else {
                    tertiaryIcon = 0;
                }
            } else {
                tertiaryIcon = 0;
            }
            if ((j & 208) != 0) {
                ObservableInt primaryIconField = viewModel != null ? viewModel.getPrimaryIcon() : null;
                updateRegistration(4, primaryIconField);
                if (primaryIconField != null) {
                    primaryIcon = primaryIconField.get();
                } else {
                    primaryIcon = 0;
                }
            } else {
                primaryIcon = 0;
            }
        } else {
            primaryIcon = 0;
            secondaryIcon = 0;
            noPendingCollaboration = false;
            buttonType = null;
            collaboratorStatusText = null;
            lineSpacing = 0.0f;
            labelContent = null;
            chapterText = null;
            imageItem = null;
            unpublished = false;
            pendingCollaboration = false;
            selected = null;
            tertiaryIcon = 0;
        }
        // The status text is shown only for unpublished items without a pending collaboration
        boolean showStatus = (j & 192) != 0 && unpublished ? noPendingCollaboration : false;
        // detailText and badgeLayout get noPendingCollaboration while actionButton gets
        // pendingCollaboration, so the two groups are switched in opposite directions.
        if ((j & 192) != 0) {
            BindingAdapters.setLineSpacing(this.labelText, lineSpacing);
            BindingAdapters.setText(this.labelText, labelContent);
            BindingAdapters.setText(this.detailText, chapterText);
            ViewBindingAdapters.setVisibleIfTrue(this.detailText, noPendingCollaboration);
            ViewBindingAdapters.setVisibleIfTrue(this.badgeLayout, noPendingCollaboration);
            ViewBindingAdapters.setVisibleIfTrue(this.actionButton, pendingCollaboration);
            this.actionButton.setRawButtonText(collaboratorStatusText);
            // Receives the style from getCollaboratorButtonStyle, or null when there is no item.
            ButtonBindingAdapter.bindListener(this.actionButton, buttonType);
            ViewBindingAdapters.setVisibleIfTrue(this.statusText, showStatus);
        }
        // Each size call reruns on its slot bit, the item bit or full invalidation: labelText uses
        // getPrimaryIcon, detailText and titleText use getSecondaryIcon, and statusText uses
        // getTertiaryIcon.
        if ((j & 208) != 0) {
            ViewBindingAdapters.setTextSizeRes(this.labelText, primaryIcon);
        }
        if ((j & 193) != 0) {
            ViewBindingAdapters.setTextSizeRes(this.detailText, secondaryIcon);
            ViewBindingAdapters.setTextSizeRes(this.titleText, secondaryIcon);
        }
        // Bit 128 is set only by invalidateAll, so the three listeners are attached on the first
        // bind and after a full invalidation, not each time the item changes.
        if ((j & 128) != 0) {
            this.contentLayout.setOnClickListener(this.contentClick);
            this.titleText.setOnClickListener(this.deleteClick);
            this.actionButton.setOnClickListener(this.moreClick);
        }
        if ((j & 198) != 0) {
            // The null and false arguments are fixed; only the image item and the selection value
            // change between passes.
            ImageBindingAdapter.setImage(this.coverImage, imageItem, null, null, null, false, selected);
        }
        if ((j & 200) != 0) {
            ViewBindingAdapters.setTextSizeRes(this.statusText, tertiaryIcon);
        }
    }

    /**
     * Bit 32 starts no view work; clickItem reads mActionModel at tap time.
     */
    public void setActionHandler(MyNovelListView myNovelListView) {
        this.mActionModel = myNovelListView;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 64 is part of every read mask, so a new item refreshes all item-derived views and all
     * five registrations.
     */
    public void setItem(MyNovelListItemViewModel myNovelListItemViewModel) {
        this.mItemViewModel = myNovelListItemViewModel;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 128;
        }
        requestRebind();
    }

    /**
     * Index 1 (contentLayout) calls showCollaborationDialog, 2 (titleText) navigateToArticle and 3
     * (actionButton) openItemDetail; other indices do nothing. Without a handler every tap is
     * dropped, while a null item is still passed on.
     */
    @Override
    public final void clickItem(int i, View view) {
        if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    MyNovelListView actionHandler = this.mActionModel;
                    MyNovelListItemViewModel item = this.mItemViewModel;
                    if (actionHandler != null) {
                        actionHandler.openItemDetail(item);
                    }
                }
            } else {
                MyNovelListView actionHandler = this.mActionModel;
                MyNovelListItemViewModel item = this.mItemViewModel;
                if (actionHandler != null) {
                    actionHandler.navigateToArticle(item);
                }
            }
        } else {
            MyNovelListView actionHandler = this.mActionModel;
            MyNovelListItemViewModel item = this.mItemViewModel;
            if (actionHandler != null) {
                actionHandler.showCollaborationDialog(item);
            }
        }
    }
}
