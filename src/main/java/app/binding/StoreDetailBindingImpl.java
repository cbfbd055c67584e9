/*
 * Binds one store article row. A StoreArticleItemViewModel and an ItemInteractionListener are
 * pushed in through setUser and setPresenter; each setter sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings takes and clears those bits under the object lock and rewrites only the
 * affected views: title, ended marker, word count and footer from the user; the tag flow from the
 * user and presenter; and the cover image from two observables the user exposes. Changes to those
 * observables arrive through onFieldChange, and a tap on infoPanel returns through clickItem to
 * the presenter.
 */
package app.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.store.viewmodel.StoreArticleItemViewModel;
import com.dorvoza.readawrite.ui.view.FixRatioShapeableImageView;
import com.dorvoza.readawrite.ui.view.FlowLayout;

import java.util.List;

import articleinfo.ArticleInfo;
import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ItemClickListener;
import app.binding.adapters.ItemInteractionListener;
import app.binding.adapters.ViewBindingAdapters;
import kotlinx.coroutines.flow.StateFlow;
import app.model3.ImageItem;
import app.search.CheckBindingAdapter;
import app.ui.listener.IndexedClickListener;

public class StoreDetailBindingImpl extends StoreFlowBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Maps view ids to their index in the bindings array
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener mCallback1;
    /**
     * Dirty bits: 1 is the internet-saving StateFlow, 2 the cover field, 4 the presenter, 8 the
     * user, and 16 a full rebind. The -1 start value is replaced when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        // Views without binding expressions are found by id and placed at slots 7 and 8.
        // mapBindings fills the remaining slots, 0 to 6, from the views' binding tags.
        sViewsWithIds.put(2131361983, 7);
        sViewsWithIds.put(2131363006, 8);
    }

    public StoreDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots are needed: the highest index used is 8, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private StoreDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: the StateFlow at slot 0 and the cover
        // field at slot 1. The casts must follow the StoreFlowBinding constructor's parameter
        // order.
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[7], (TextView) bindings[5], (FlowLayout) bindings[6], (LinearLayout) bindings[0], (TextView) bindings[2], (ImageView) bindings[8], (FixRatioShapeableImageView) bindings[1], (TextView) bindings[4], (LinearLayout) bindings[3]);
        // These tags were needed only so mapBindings could find the views, so they are cleared
        // once the fields are set.
        this.titleView.setTag(null);
        this.tagFlow.setTag(null);
        this.infoPanel.setTag(null);
        this.statusView.setTag(null);
        this.coverPhoto.setTag(null);
        this.priceView.setTag(null);
        this.footerPanel.setTag(null);
        setRootTag(root);
        // Index 1 is handed back as the position argument of clickItem, which ignores it here.
        this.mCallback1 = new IndexedClickListener(this, 1);
        // Sets bit 16, so the first executeBindings writes every view, attaches the click callback
        // created just above and registers the observables.
        invalidateAll();
    }

    /**
     * Handles local field 1, the cover ObservableField. Only fieldId 0 counts; it sets bit 2 so
     * the next pass reloads the cover. Any other id returns false.
     */
    private boolean onChangeUserList(ObservableField<ImageItem> imageItemObservableList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 0, the internet-saving StateFlow. It sets bit 1, which the 0x1b mask
     * picks up so the cover is redrawn with the new flag.
     */
    private boolean onChangeIsLoading(StateFlow<Boolean> observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match the slots registered in executeBindings: 0 through
        // updateStateFlowRegistration and 1 through updateRegistration.
        switch (localFieldId) {
            case 0:
                return onChangeIsLoading((StateFlow) object, fieldId);
            case 1:
                return onChangeUserList((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 69 and 135 are the only variables this layout accepts; returning false tells the
        // caller that any other id is unknown here.
        if (69 == variableId) {
            setPresenter((ItemInteractionListener) variable);
        } else if (135 == variableId) {
            setUser((StoreArticleItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(ItemInteractionListener presenter) {
        this.mDetailPresenter = presenter;
        // Bit 4 appears only in the 0x1c tag mask, so a new presenter re-binds the tag flow alone;
        // clickItem reads mDetailPresenter at tap time.
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock means a change marked during this pass sets a
            // fresh bit and is kept for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ItemInteractionListener presenter = this.mDetailPresenter;
        StoreArticleItemViewModel user = this.mViewModel;
        // Bits 4, 8 and 16: the tag flow depends on both the presenter and the user.
        long tagDirtyFlags = 0x1cL & dirtyFlags;
        boolean isEnded = false;
        List defaultTagItems = null;
        Spanned spannedTitle;
        boolean viewHorizontalVisible;
        Boolean internetSaving;
        ImageItem cover;
        List tagItems;
        String wordCountText;
        // 0x1f includes every bit, so this branch is skipped only when nothing is dirty.
        if ((0x1fL & dirtyFlags) != 0L) {
            // Runs for a new user or a full rebind. With a null user, the title and word count
            // fall back to null and both flags fall back to false.
            if ((dirtyFlags & 0x18L) != 0L) {
                boolean isHighlighted;
                ArticleInfo articleInfo;
                if (user != null) {
                    isHighlighted = user.isHighlighted();
                    spannedTitle = user.getSpannedTitle();
                    isEnded = user.isEnded();
                    articleInfo = user.getStatsViewModel();
                } else {
                    spannedTitle = null;
                    articleInfo = null;
                    isHighlighted = false;
                    isEnded = false;
                }
                // The footer is shown only when the item is not highlighted.
                viewHorizontalVisible = !isHighlighted;
                wordCountText = articleInfo != null ? articleInfo.getWordCountText() : null;
            } else {
                spannedTitle = null;
                wordCountText = null;
                viewHorizontalVisible = false;
                isEnded = false;
            }
            // 0x1b covers both observables, the user and a full rebind, but not the presenter bit.
            if ((dirtyFlags & 0x1bL) != 0L) {
                StateFlow<Boolean> isLoading;
                ObservableField<ImageItem> userList;
                if (user != null) {
                    isLoading = user.getInternetSavingModeFlow();
                    userList = user.getCoverObservable();
                } else {
                    isLoading = null;
                    userList = null;
                }
                // Re-registering on each pass moves observation onto the current user's flow and
                // field; passing null drops the earlier registration, so a replaced user no longer
                // triggers this row.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, isLoading);
                updateRegistration(1, userList);
                internetSaving = isLoading != null ? isLoading.getValue() : null;
                cover = userList != null ? userList.get() : null;
            } else {
                internetSaving = null;
                cover = null;
            }
            // When only observable bits are set, tagItems stays null but is never applied, because
            // the 0x1c check below fails. Example: a cover change gives flags 2, so 0x1f passes,
            // 0x18 and 0x1c fail, and only the final setImage step runs.
            tagItems = tagDirtyFlags != 0L && user != null ? user.getTagItems() : defaultTagItems;
        } else {
            wordCountText = null;
            spannedTitle = null;
            tagItems = null;
            cover = null;
            internetSaving = null;
            viewHorizontalVisible = false;
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, spannedTitle);
            ViewBindingAdapters.setVisibleIfTrue(this.statusView, isEnded);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, wordCountText);
            ViewBindingAdapters.setVisibleIfTrue(this.footerPanel, viewHorizontalVisible);
        }
        // One-time setup on a full rebind: the flow is capped at one line and the click callback
        // is attached.
        if ((0x10L & dirtyFlags) != 0L) {
            this.tagFlow.setMaxLine(1);
            this.infoPanel.setOnClickListener(this.mCallback1);
        }
        if (tagDirtyFlags != 0L) {
            ImageBindingAdapter.bindFlowItems(this.tagFlow, tagItems, presenter, null, null);
        }
        // internetSaving is null when the user or its flow is null, and is passed on as a Boolean
        // in that state.
        if ((dirtyFlags & 0x1bL) != 0L) {
            ImageBindingAdapter.setImage(this.coverPhoto, cover, null, null, null, false, internetSaving);
        }
    }

    /**
     * Bit 8 belongs to every user-derived mask: 0x18, 0x1b and 0x1c.
     */
    public void setUser(StoreArticleItemViewModel User) {
        this.mViewModel = User;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because every mask in executeBindings contains bit 16, so
            // that bit alone forces a full rebind.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int position, View target) {
        ItemClickListener presenter = this.mDetailPresenter;
        StoreArticleItemViewModel user = this.mViewModel;
        if (presenter != null) {
            presenter.onItemClicked(user);
        }
    }
}
