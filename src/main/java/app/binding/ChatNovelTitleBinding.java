/*
 * Binds a selectable chapter row to a ChapterSelectItem and a ChapterItemClickListener. setItem
 * and setPresenter store their model, set a dirty bit and request a rebind. executeBindings then
 * takes and clears the bits and updates only the views whose masks match. The item's selected
 * ObservableBoolean is registered in local slot 0, so its changes arrive through onFieldChange as
 * bit 0x1. A click on the root goes through IndexedClickListener to clickItem, which passes the
 * current item to the presenter.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapters;
import app.briderix.ChapterItemClickListener;
import app.briderix.ChapterSelectItem;
import app.ui.listener.IndexedClickListener;
import format.TextBindingAdapter;

/**
 * Binds a selectable chapter row. Only its selected flag is observable; title and name are read
 * once per item.
 */
public class ChatNovelTitleBinding extends TextPairBinding implements IndexedClickListener.ClickHandler {

    /**
     * No includes; two id-only views fill slots 4 and 5 of the six mapped.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private final ImageView imageView;
    private final View.OnClickListener clickListener;
    /**
     * Pending-update bits, always read and written under synchronized(this); executeBindings takes
     * and clears them in one step.
     */
    private long dirtyFlags;

    static {
        VIEW_ID_MAP.put(2131364433, 4);
        VIEW_ID_MAP.put(2131364644, 5);
    }

    public ChatNovelTitleBinding(DataBindingComponent component, View view) {
        // mapBindings walks the view tree into six slots, which the private constructor then casts
        // and hands out.
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, INCLUDES, VIEW_ID_MAP));
    }    private ChatNovelTitleBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The 1 is the number of observable local fields; slot 0 is the only one, used for the
        // item's selected flag.
        super(component, view, 1
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[4]
                , (View) bindings[5]
                );
        // Everything starts dirty; the invalidateAll call at the end then replaces this with the
        // full-rebind bit.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tags that mapBindings used to find these views leaves them as ordinary
        // views.
        this.rootLayout.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        this.setRootTag(view);
        // listeners
        this.clickListener = new IndexedClickListener(this, 1);
        // This runs last, after every field is assigned, because the rebind it requests reads
        // those fields.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This layout has no included bindings, so a nonzero flag set is the only sign of
            // pending work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-rebind bit; 0x4 item, 0x2 presenter, 0x1 the selected observable.
            this.dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Setting the presenter changes no view, since 0x2 falls in no executeBindings mask except the
     * implied full rebind; only clicks read it.
     */
    public void setPresenter(@Nullable ChapterItemClickListener Presenter) {
        this.secondaryModel = Presenter;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        // Uses the same id that setVariable routes to setPresenter.
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setItem(@Nullable ChapterSelectItem Item) {
        // The model is stored before the bit is set, so the next executeBindings reads the new
        // item.
        this.primaryModel = Item;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (69 == variableId) {
            setPresenter((ChapterItemClickListener) variable);
        }
        else if (135 == variableId) {
            setItem((ChapterSelectItem) variable);
        }
        else {
            // An unknown id returns false, so the caller can tell this binding lacks that
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is ever registered, by updateRegistration in executeBindings.
                return onChangeObservableBoolean((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObservableBoolean(ObservableBoolean ObservableBoolean, int fieldId) {
        // Field id 0 means the whole observable changed, which is how ObservableBoolean.set
        // notifies.
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock keeps any change made during this pass for the
            // next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChapterSelectItem item = primaryModel;
        ObservableBoolean itemSelected = null;
        boolean androidXDatabindingObservableSelected = false;
        String stringItemTitle = null;
        String stringItemName = null;
        boolean stringItemIsName = false;

        // 0xd = 0x8 | 0x4 | 0x1: re-read the selected flag when the item changes, on a full
        // rebind, or when the flag itself changes.
        if ((dirtyFlags & 0xdL) != 0) {
            // Example: a selection change alone sets 0x1, and 0x1 & 0xc is 0, so the title and
            // subtitle are neither read nor reapplied; only the image visibility updates.
            if ((dirtyFlags & 0xcL) != 0) {
                if(item != null) {
                    stringItemIsName = item.getHasSubtitle();
                    stringItemTitle = item.getTitle();
                    stringItemName = item.getSubtitle();
                }
            }
                    // Registration is refreshed for any of those bits, so a replaced item moves
                    // the listener off the old flag.
                    if(item != null) {
                        itemSelected = item.getSelected();
                    }
            // With a null item this registers null, which drops the old listener and leaves
            // selected false, so the image is hidden.
            updateRegistration(0, itemSelected);
            if (itemSelected != null) {
                androidXDatabindingObservableSelected = itemSelected.get();
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener is final and never changes, so setting it once per full rebind is
            // enough.
            this.rootLayout.setOnClickListener(this.clickListener);
            // The image colour filter is fixed, so it is applied only on a full rebind.
            ViewBindingAdapters.applyColorFilterImage(this.imageView, true);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.imageView, androidXDatabindingObservableSelected);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextBindingAdapter.setText(this.nameText, stringItemName);
            // The name view is shown only when the item reports a subtitle; a null item gives
            // false and hides it.
            ViewBindingAdapters.setVisibleIfTrue(this.nameText, stringItemIsName);
            TextBindingAdapter.setText(this.timeText, stringItemTitle);
        }
    }

    @Override
    public final void clickItem(int index, View view) {
        // The fields are read at click time, so a presenter set after the last rebind still gets
        // the click.
        ChapterItemClickListener secondaryModel = this.secondaryModel;
        ChapterSelectItem item = this.primaryModel;
        if (secondaryModel != null) {
            // The item is passed as is, even when it is null.
            secondaryModel.onItemClick(item);
        }
    }
}
