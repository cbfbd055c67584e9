/*
 * Binds a LetterLiteModeItem into a row whose height follows the item's expanded ObservableBoolean
 * and whose icon shows the item's view state, and forwards row clicks to a ChapterListView. Four
 * dirty bits drive it: 1 for a change in the watched expanded value, 2 for the label model, 4 for
 * the item and 8 for full invalidation. Any item change re-registers the expanded observable, so
 * the one being watched belongs to the current item. The label is read only at click time, so no
 * mask in executeBindings includes bit 2.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.chatnovel.reader.LetterSelectionListener;
import app.items.LetterLiteModeItem;
import app.model3.ImageItem;
import app.ui.listener.IndexedClickListener;
import format.BackgroundBindingAdapter;
import reader.chapter.presenter.ChapterListView;
import app.binding.adapters.ListBindingAdapters;

public class ObservableToggleBinding extends ToolbarBinding7 implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id; the two mapped views are slot 0, the root LinearLayout, and slot
     * 1, the icon.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private final ImageView iconView;
    private final View.OnClickListener onSelectClickListener;
    private long dirtyFlags;

    public ObservableToggleBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 2, sIncludes, sViewsWithIds));
    }

    private ObservableToggleBinding(DataBindingComponent component, View view, Object[] objArr) {
        // A local field count of 1 gives the single slot used for the expanded ObservableBoolean.
        super(component, view, 1);
        this.dirtyFlags = -1;
        this.rootLayout = (LinearLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) objArr[1];
        this.iconView.setTag(null);
        setRootTag(view);
        // clickItem ignores listener id 1; the listener exists so that a click reaches clickItem
        // through this handler.
        this.onSelectClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, filled by updateRegistration in executeBindings.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeEnabled((ObservableBoolean) object, fieldId);
    }

    private boolean onChangeEnabled(ObservableBoolean observableBoolean, int fieldId) {
        // Field id 0 means the whole observable changed, which is how ObservableBoolean reports a
        // new value.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {
        // Id 69 selects the label model and 135 the item; any other id returns false.
        if (69 == variableId) {
            setLabelModel((ChapterListView) obj);
        } else if (135 != variableId) {
            return false;
        } else {
            setItemAction((LetterLiteModeItem) obj);
        }
        return true;
    }

    public void setLabelModel(ChapterListView labelModel) {
        this.chapterListView = labelModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setItemAction(LetterLiteModeItem itemAction) {
        this.letterItem = itemAction;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        ImageItem textImageItem;
        ObservableBoolean observableBoolean;
        float f;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LetterLiteModeItem letterLiteModeItem = this.letterItem;
        float f2 = 0.0f;
        // Mask 13 covers bits 1, 4 and 8, so a change in the expanded value, a new item or a full
        // invalidation each recompute the height.
        if ((13 & j) != 0) {
            // Mask 12 (item or full invalidation) limits the icon to item changes. Example:
            // toggling expanded alone gives j = 1, so 13 & 1 is non-zero and the height is
            // recomputed, while 12 & 1 is 0, textImageItem stays null and the icon adapter below
            // is skipped.
            if ((12 & j) == 0 || letterLiteModeItem == null) {
                textImageItem = null;
            } else {
                textImageItem = letterLiteModeItem.getViewState();
            }
            if (letterLiteModeItem != null) {
                observableBoolean = letterLiteModeItem.getExpanded();
            } else {
                observableBoolean = null;
            }
            // Moves the listener to the current item's observable, replacing any earlier one, and
            // registers nothing when the item is null.
            updateRegistration(0, observableBoolean);
            // A null item or observable counts as collapsed.
            boolean z = observableBoolean != null ? observableBoolean.get() : false;
            if ((13 & j) != 0) {
                if (z) {
                    j |= 32;
                } else {
                    j |= 16;
                }
            }
            // Expanded takes its height from a dimension resource; collapsed gives a height of 0.
            if (z) {
                f = this.rootLayout.getResources().getDimension(2131165387);
            } else {
                f = 0.0f;
            }
            f2 = f;
        } else {
            textImageItem = null;
        }
        if ((13 & j) != 0) {
            BackgroundBindingAdapter.setLayoutHeight(this.rootLayout, f2);
        }
        // The click listener is attached only on a full invalidation, which the constructor
        // triggers once.
        if ((8 & j) != 0) {
            this.rootLayout.setOnClickListener(this.onSelectClickListener);
        }
        if ((j & 12) != 0) {
            app.binding.adapters.ImageBindingAdapter.setImage(this.iconView, textImageItem, null, null, null, false, null);
        }
    }

    @Override
    public final void clickItem(int listenerId, View view) {
        // Both fields are read at click time; a null item is passed on as it is, and a null label
        // drops the click.
        LetterSelectionListener label = this.chapterListView;
        LetterLiteModeItem item = this.letterItem;
        if (label != null) {
            label.onLetterChanged(item);
        }
    }
}
