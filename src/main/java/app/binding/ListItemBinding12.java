/*
 * Binds a row layout of a LinearLayout and four TextViews to a TopMenuItem, filling title, author,
 * group-writing and chapter-name texts, the summary view's visibility and the row height. The
 * chapter name is a StateFlow registered as observed field 0. A new value reaches onFieldChange,
 * sets its own dirty bit and refreshes only the footer text. Setting the item or invalidating
 * refreshes everything. executeBindings snapshots and clears the flags under the lock before
 * reading the item, so a change that arrives mid-bind is kept for the next pass.
 */
package app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import format.BindingAdapters;
import format.BackgroundBindingAdapter;
import app.items.TopMenuItem;
import kotlinx.coroutines.flow.StateFlow;
import reader.chapter.presenter.ChapterReaderView;
import app.binding.adapters.VisibilityAdapters;

public class ListItemBinding12 extends SummaryPanelBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // bit 0: chapter name changed, bit 2: item changed, bit 3: invalidate all,
    // bits 4/5: group writing empty / not empty
    private long mDirtyFlags;

    private final TextView summaryView;

    public ListItemBinding12(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Only fieldId 0, a change of the whole value, sets bit 0; any other id returns false and
     * leaves the flags unchanged.
     */
    private boolean markDirty(StateFlow<String> observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the chapter-name StateFlow registered in executeBindings, and it is the
        // only observed field.
        if (localFieldId == 0) {
            return markDirty((StateFlow) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (69 == variableId) {
            setCallback((ChapterReaderView) variable);
            return true;
        } else if (135 == variableId) {
            setItem((TopMenuItem) variable);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stores the callback only; no dirty bit is set and no rebind is requested.
     */
    public void setCallback(ChapterReaderView chapterReaderView) {
        this.summaryViewModel = chapterReaderView;
    }

    public void setItem(TopMenuItem topMenuItem) {
        this.detailViewModel = topMenuItem;
        synchronized (this) {
            // Bit 2 lies inside both the item mask 12 and the full mask 13, so a new item rebinds
            // every view.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        TopMenuItem topMenuItem = this.detailViewModel;
        String groupWriting = null;
        int topMenuHeight = 0;
        String titleText;
        String authorText;
        boolean hasGroupWriting;
        String chapterName;
        // Mask 13 is bits 0, 2 and 3, meaning a chapter-name change, a new item or a full
        // invalidation. With bit 0 alone, itemFlags is 0 and the item reads are skipped.
        if ((dirtyFlags & 13) != 0) {
            long itemFlags = dirtyFlags & 12;
            String groupText;
            if (itemFlags != 0) {
                if (topMenuItem != null) {
                    titleText = topMenuItem.getTitleText();
                    authorText = topMenuItem.getAuthorText();
                    topMenuHeight = topMenuItem.getTopMenuHeight();
                    groupText = topMenuItem.getGroupWriting();
                } else {
                    titleText = null;
                    authorText = null;
                    groupText = null;
                    topMenuHeight = 0;
                }
                // Null and empty both count as no group writing. For example, "" sets bit 16 and
                // leaves hasGroupWriting false, while "Team" sets bit 32 and makes it true.
                boolean empty = TextUtils.isEmpty(groupText);
                hasGroupWriting = !empty;
                if (itemFlags != 0) {
                    if (!empty) {
                        dirtyFlags |= 32;
                    } else {
                        dirtyFlags |= 16;
                    }
                }
            } else {
                titleText = null;
                authorText = null;
                groupText = null;
                topMenuHeight = 0;
                hasGroupWriting = false;
            }
            StateFlow<String> observableValue;
            if (topMenuItem != null) {
                observableValue = topMenuItem.getChapterName();
            } else {
                observableValue = null;
            }
            // Re-registers observed field 0 on every such pass, so a replaced item swaps the
            // watched flow and a null item stops observing. The current value is then read
            // directly.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, observableValue);
            if (observableValue != null) {
                groupWriting = observableValue.getValue();
            }
            // groupWriting held the flow value only for a moment; the chapter name is moved out
            // and the variable goes back to the group text.
            chapterName = groupWriting;
            groupWriting = groupText;
        } else {
            chapterName = null;
            titleText = null;
            authorText = null;
            hasGroupWriting = false;
        }
        long itemFlags = dirtyFlags & 12;
        // True only when the item part is being rebound, the group text is non-empty and bit 32
        // was set above. A chapter-name-only pass (flags 1) yields false, but it also skips the
        // item views below.
        boolean summaryVisible = itemFlags != 0L && hasGroupWriting ? (dirtyFlags & 32) != 0L && groupWriting != null : false;
        if (itemFlags != 0) {
            BindingAdapters.setText(primaryText, titleText);
            BindingAdapters.setText(secondaryText, authorText);
            BindingAdapters.setText(this.summaryView, groupWriting);
            VisibilityAdapters.setVisible(this.summaryView, summaryVisible);
            BackgroundBindingAdapter.setLayoutHeight(contentRow, topMenuHeight);
        }
        // The footer also updates when only the chapter name changed, and that is the only effect
        // of a bit-0 pass.
        if ((dirtyFlags & 13) != 0) {
            BindingAdapters.setText(footerText, chapterName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 3 alone is enough: it lies in both masks 12 and 13, so every view is rebound and
            // the flow is registered again.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    private ListItemBinding12(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The third argument, 1, is the number of observed local fields and matches the single
        // StateFlow slot.
        super(bindingComponent, view, 1, (TextView) bindings[1], (TextView) bindings[3], (LinearLayout) bindings[0], (TextView) bindings[2]);
        // All bits start set; invalidateAll below narrows them to bit 3.
        this.mDirtyFlags = -1L;
        primaryText.setTag(null);
        secondaryText.setTag(null);
        TextView textView = (TextView) bindings[4];
        this.summaryView = textView;
        textView.setTag(null);
        contentRow.setTag(null);
        footerText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
