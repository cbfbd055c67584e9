/*
 * Drives a tag-selection section from a TagSelectionViewModel (modelB) and a TagSelectionView
 * (modelA): a selected-count summary, a suggestion flow, a result list, a bottom list adapter and
 * the visibility rules that tie them together. Setters and observable callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings then snapshots and clears those bits,
 * re-registers the five observables it reads from modelB into slots 0 to 4, and writes only the
 * views whose dependency masks match. A click on the footer layout goes through clickItem to
 * modelB.resetLoading().
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoza.readawrite.ui.view.FlowLayout;

import java.util.List;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ItemRecyclerAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.briderix.TagSelectionView;
import app.briderix.TagSelectionViewModel;
import app.model3.ListItem2;
import app.search.CheckBindingAdapter;
import app.ui.listener.IndexedClickListener;
import format.TextBindingAdapter;

public class CommentSectionBinding extends RecyclerBinding6 implements IndexedClickListener.ClickHandler
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have an id but no binding expression to their places in the
     * 13-entry array filled by mapBindings; entries 10 to 12 come from here.
     */
    private static final SparseIntArray sViewsWithIds;
    private final TextView commentCountText;
    private final FrameLayout contentFrame;
    private final FlowLayout tagsLayout;
    private final View.OnClickListener mCallback1;
    /**
     * Pending work as bits: 0x1 to 0x10 are observable slots 0 to 4, 0x20 is modelA, 0x40 is
     * modelB, 0x80 is full invalidation. Higher bits are only added inside executeBindings to
     * choose branches. Every read and write locks on this.
     */
    private long mDirtyFlags = -1L;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(2131364518, 10);
        CommentSectionBinding.sViewsWithIds.put(2131363510, 11);
        CommentSectionBinding.sViewsWithIds.put(2131364677, 12);
    }
    
    public CommentSectionBinding(final DataBindingComponent bindingComponent, final View view) {
        // mapBindings walks the view tree and fills a 13-entry array of views; the private
        // constructor casts each entry to its view type.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 13, CommentSectionBinding.sIncludes, CommentSectionBinding.sViewsWithIds));
    }
    
    private CommentSectionBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The 5 passed to the base is the number of observable slots; the array indices chosen
        // here decide which layout view lands in each base field.
        super(bindingComponent, view, 5, (RelativeLayout)array[0], (View)array[2], (ImageView)array[11], (RecyclerView)array[7], (TextView)array[6], (LinearLayout)array[4], (RecyclerView)array[5], (TextView)array[1], (RelativeLayout)array[10], (TextView)array[12]);
        // Clears the layout tags that mapBindings read to locate these views.
        this.rootLayout.setTag((Object)null);
        this.divider.setTag((Object)null);
        this.commentCountText = (TextView)array[3];
        this.commentCountText.setTag((Object)null);
        this.contentFrame = (FrameLayout)array[8];
        this.contentFrame.setTag((Object)null);
        this.tagsLayout = (FlowLayout)array[9];
        this.tagsLayout.setTag((Object)null);
        this.topList.setTag((Object)null);
        this.titleText.setTag((Object)null);
        this.footerLayout.setTag((Object)null);
        this.bottomList.setTag((Object)null);
        this.countText.setTag((Object)null);
        this.setRootTag(view);
        // Listener id 1 forwards footer clicks to clickItem; it is attached only on the
        // full-invalidation pass.
        this.mCallback1 = new IndexedClickListener(this, 1);
        // Narrows the flags from -1 to 0x80 and requests the first pass, which takes every branch
        // below because every dependency mask contains 0x80.
        this.invalidateAll();
    }
    
    /**
     * Slot 4 callback (modelB.getHasInput()). Field id 0 means the value itself changed and marks
     * 0x10; any other id returns false, so no rebind follows.
     */
    private boolean onChangeEnabledFlag(final ObservableBoolean observableBoolean, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Slot 3 callback (modelB.getLoading()); id 0 marks bit 0x8.
     */
    private boolean onChangeExpandedFlag(final ObservableBoolean observableBoolean, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Slot 1 callback (modelB.getResultList()); id 0 marks bit 0x2.
     */
    private boolean onChangeCommentList(final ObservableField<List<ListItem2>> list, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Slot 0 callback (modelB.getSelectedTags()); id 0 marks bit 0x1.
     */
    private boolean onChangeFooterList(final ObservableField<List<ListItem2>> list, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Slot 2 callback (modelB.getSuggestions()); id 0 marks bit 0x4.
     */
    private boolean onChangeReplyList(final ObservableField<List<ListItem2>> list, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // n is the slot index given to updateRegistration in executeBindings, so each cast holds
        // only while each slot keeps the same observable type.
        switch (n) {
            default: {
                return false;
            }
            case 4: {
                return this.onChangeEnabledFlag((ObservableBoolean)o, n2);
            }
            case 3: {
                return this.onChangeExpandedFlag((ObservableBoolean)o, n2);
            }
            case 2: {
                return this.onChangeReplyList((ObservableField<List<ListItem2>>)o, n2);
            }
            case 1: {
                return this.onChangeCommentList((ObservableField<List<ListItem2>>)o, n2);
            }
            case 0: {
                return this.onChangeFooterList((ObservableField<List<ListItem2>>)o, n2);
            }
        }
    }
    
    @Override
    public boolean setVariable(final int n, final Object o) {
        // Only variable ids 69 and 135 are accepted; any other id returns false to tell the caller
        // this layout lacks that variable.
        if (69 == n) {
            this.setModelA((TagSelectionView)o);
        }
        else {
            if (135 != n) {
                return false;
            }
            this.setModelB((TagSelectionViewModel)o);
        }
        return true;
    }
    
    @Override
    public final void clickItem(int n, View view) {
        // The field is read once so the null check and the call use the same object; n and view
        // are ignored, and with no modelB the click does nothing.
        final TagSelectionViewModel modelB = this.modelB;
        if (modelB != null) {
            modelB.resetLoading();
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the -1 the field starts with before invalidateAll
        // replaces it.
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x80 alone suffices because every binding branch tests it.
            this.mDirtyFlags = 128L;
        }
        this.requestRebind();
    }
    
    @Override
    public void setModelA(final TagSelectionView modelA) {
        this.modelA = modelA;
        synchronized (this) {
            // 0x20 only appears in the 0xE2 and 0xE4 masks, so a new modelA rebinds just the
            // result list and the suggestion flow, the two bindings that take modelA.
            this.mDirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }
    
    @Override
    public void setModelB(final TagSelectionViewModel modelB) {
        this.modelB = modelB;
        synchronized (this) {
            // 0x40 is in every modelB-dependent mask, so a new modelB rebinds every view branch
            // except the one-time 0x80 block.
            this.mDirtyFlags |= 64L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change that arrives during binding sets
            // fresh bits and schedules another pass instead of being lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final TagSelectionView modelA = this.modelA;
        final TagSelectionViewModel modelB = this.modelB;
        boolean newNovel;
        List<ListItem2> selectedTags;
        String emptyMessage;
        ObservableField<List<ListItem2>> resultListField;
        List<ListItem2> resultList;
        List<ListItem2> availableTags;
        boolean enabled;
        boolean notEnabled;
        String countLabel;
        ItemRecyclerAdapter listAdapter;
        // Bits 0x1 to 0x80 are the only ones set from outside; with none set, every value below
        // keeps its null or false default.
        if ((0xFFL & mDirtyFlags) != 0x0L) {
            // 0xC1 is full invalidation, modelB, or slot 0: re-read newNovel and the selected
            // tags.
            if ((mDirtyFlags & 0xC1L) != 0x0L) {
                ObservableField<List<ListItem2>> selectedTagsField;
                if (modelB != null) {
                    newNovel = modelB.isNewNovel();
                    selectedTagsField = modelB.getSelectedTags();
                }
                else {
                    selectedTagsField = null;
                    newNovel = false;
                }
                // Registering on each pass moves the slot 0 listener to whatever field modelB
                // returns now, or drops it when that is null.
                this.updateRegistration(0, selectedTagsField);
                if ((mDirtyFlags & 0xC0L) != 0x0L) {
                    mDirtyFlags |= newNovel ? 512L : 256L;
                }
                // 0x800 (new novel) or 0x400 (otherwise) picks which count string gets formatted
                // further down, so only one of the two is built.
                if ((mDirtyFlags & 0xC1L) != 0x0L) {
                    if (newNovel) {
                        mDirtyFlags |= 0x800L;
                    }
                    else {
                        mDirtyFlags |= 0x400L;
                    }
                }
                if ((mDirtyFlags & 0xC0L) != 0x0L) {
                    // The count label follows newNovel and is rebuilt only on full invalidation or
                    // a new modelB, not when the selection changes.
                    countLabel = this.countText.getResources().getString(newNovel ? 2131952440 : 2131952445);
                }
                else {
                    countLabel = null;
                }
                if (selectedTagsField != null) {
                    selectedTags = selectedTagsField.get();
                }
                else {
                    selectedTags = null;
                }
                // getEmptyMessage receives the current selected-tags list, which can be null.
                emptyMessage = modelB != null ? modelB.getEmptyMessage(selectedTags) : null;
            }
            else {
                countLabel = null;
                selectedTags = null;
                emptyMessage = null;
                newNovel = false;
            }
            if ((mDirtyFlags & 0xC0L) != 0x0L && modelB != null) {
                listAdapter = modelB.getListAdapter();
            }
            else {
                listAdapter = null;
            }
            // 0xE2 includes modelA (0x20) because the result list is later bound together with
            // modelA.
            if ((mDirtyFlags & 0xE2L) != 0x0L) {
                if (modelB != null) {
                    resultListField = modelB.getResultList();
                }
                else {
                    resultListField = null;
                }
                this.updateRegistration(1, resultListField);
                if (resultListField != null) {
                    resultList = resultListField.get();
                }
                else {
                    resultList = null;
                }
            }
            else {
                resultListField = null;
                resultList = null;
            }
            // Same pattern as the result list: 0xE4 is full invalidation, modelA, modelB or slot
            // 2, since the suggestions are also bound with modelA.
            if ((mDirtyFlags & 0xE4L) != 0x0L) {
                ObservableField<List<ListItem2>> availableTagsField;
                if (modelB != null) {
                    availableTagsField = modelB.getSuggestions();
                }
                else {
                    availableTagsField = null;
                }
                this.updateRegistration(2, availableTagsField);
                if (availableTagsField != null) {
                    availableTags = availableTagsField.get();
                }
                else {
                    availableTags = null;
                }
            }
            else {
                availableTags = null;
            }
            // 0xDA covers has-input, loading and the result list plus modelB and full
            // invalidation, the inputs of the title and list visibilities.
            if ((mDirtyFlags & 0xDAL) != 0x0L) {
                ObservableBoolean enabledFlag;
                if (modelB != null) {
                    enabledFlag = modelB.getHasInput();
                }
                else {
                    enabledFlag = null;
                }
                this.updateRegistration(4, enabledFlag);
                if (enabledFlag != null) {
                    enabled = enabledFlag.get();
                }
                else {
                    enabled = false;
                }
                // 0xD2: with enabled false, bit 0x10000 asks the block below to decide title
                // visibility from the result list size.
                if ((mDirtyFlags & 0xD2L) != 0x0L) {
                    if (enabled) {
                        mDirtyFlags |= 0x20000L;
                    }
                    else {
                        mDirtyFlags |= 0x10000L;
                    }
                }
                // 0xD8: with enabled false, bits 0xA000 are added so the loading flag is read and
                // registered below.
                if ((mDirtyFlags & 0xD8L) != 0x0L) {
                    notEnabled = !enabled;
                    mDirtyFlags |= !enabled ? 40960L : 20480L;
                }
                else {
                    notEnabled = false;
                }
            }
            else {
                enabled = false;
                notEnabled = false;
            }
        }
        else {
            countLabel = null;
            availableTags = null;
            selectedTags = null;
            emptyMessage = null;
            listAdapter = null;
            resultListField = null;
            resultList = null;
            enabled = false;
            newNovel = false;
            notEnabled = false;
        }
        boolean titleVisible;
        // Runs only when enabled is false. If only has-input changed (0x10 is in 0xD2 but not in
        // 0xE2), the earlier read was skipped, so the result field is fetched again here. A list
        // of 3 gives titleVisible true; null or 0 items gives false.
        if ((mDirtyFlags & 0x10000L) != 0x0L) {
            if (modelB != null) {
                resultListField = modelB.getResultList();
            }
            this.updateRegistration(1, resultListField);
            if (resultListField != null) {
                resultList = resultListField.get();
            }
            titleVisible = (resultList != null ? resultList.size() : 0) != 0;
        }
        else {
            titleVisible = false;
        }
        String limitedCountText;
        String newNovelCountText;
        // Builds only the count string chosen by 0x400 or 0x800; both format selectedCount and
        // maxTagCount, e.g. 2 selected of a maximum 5 gives getString(id, 2, 5). A null modelB or
        // list counts as 0.
        if ((mDirtyFlags & 0xC00L) != 0x0L) {
            int maxTagCount;
            if (modelB != null) {
                maxTagCount = modelB.getMaxTagCount();
            }
            else {
                maxTagCount = 0;
            }
            int selectedCount;
            if (selectedTags != null) {
                selectedCount = selectedTags.size();
            }
            else {
                selectedCount = 0;
            }
            if ((mDirtyFlags & 0x400L) != 0x0L) {
                limitedCountText = this.commentCountText.getResources().getString(2131952441, Integer.valueOf(selectedCount), Integer.valueOf(maxTagCount));
            }
            else {
                limitedCountText = null;
            }
            newNovelCountText = (mDirtyFlags & 0x800L) != 0x0L ? this.commentCountText.getResources().getString(2131952436, Integer.valueOf(selectedCount), Integer.valueOf(maxTagCount)) : null;
        }
        else {
            limitedCountText = null;
            newNovelCountText = null;
        }
        boolean expanded;
        boolean collapsed;
        if ((mDirtyFlags & 0xA000L) != 0x0L) {
            ObservableBoolean expandedFlag;
            if (modelB != null) {
                // Slot 3 is read from modelB.getLoading() only on the enabled-false path that set
                // 0xA000; collapsed is its negation when 0x2000 is set.
                expandedFlag = modelB.getLoading();
            }
            else {
                expandedFlag = null;
            }
            this.updateRegistration(3, expandedFlag);
            if (expandedFlag != null) {
                expanded = expandedFlag.get();
            }
            else {
                expanded = false;
            }
            if ((mDirtyFlags & 0x2000L) != 0x0L) {
                collapsed = !expanded;
            }
            else {
                collapsed = false;
            }
        }
        else {
            expanded = false;
            collapsed = false;
        }
        final long summaryDirty = mDirtyFlags & 0xC1L;
        // newNovel true takes the new-novel count text, false the limited one; both came from the
        // 0xC00 block.
        final String countSummary = summaryDirty != 0x0L ? (newNovel ? newNovelCountText : limitedCountText) : null;
        final long visibilityDirty = mDirtyFlags & 0xD8L;
        // the expanded/collapsed views only show while the enabled flag is off
        if (visibilityDirty != 0x0L) {
            if (!notEnabled) {
                collapsed = false;
            }
            if (!notEnabled) {
                expanded = false;
            }
        }
        else {
            expanded = false;
            collapsed = false;
        }
        final long titleDirty = mDirtyFlags & 0xD2L;
        // enabled true always shows the title; otherwise titleVisible keeps the result-list test
        // from above, e.g. enabled false with an empty list hides it.
        if (titleDirty != 0x0L) {
            if (enabled) {
                titleVisible = true;
            }
        }
        else {
            titleVisible = false;
        }
        // One-time work on full invalidation: the divider's gone state, the footer click listener
        // and the bottom list's item animator setting.
        if ((mDirtyFlags & 0x80L) != 0x0L) {
            ViewBindingAdapters.setGoneIfTrue(this.divider, Boolean.FALSE);
            this.footerLayout.setOnClickListener(this.mCallback1);
            ImageBindingAdapter.setItemAnimatorEnabled(this.bottomList, false);
        }
        if (summaryDirty != 0x0L) {
            // Summary and empty message are written together whenever 0xC1 is dirty, even when
            // they came out null.
            TextBindingAdapter.setText(this.commentCountText, countSummary);
            TextBindingAdapter.setText(this.titleText, emptyMessage);
        }
        if (visibilityDirty != 0x0L) {
            // On the enabled-false path contentFrame follows the loading flag and topList its
            // negation, e.g. loading true shows contentFrame and hides topList.
            ViewBindingAdapters.setVisibleIfTrue(this.contentFrame, expanded);
            ViewBindingAdapters.setVisibleIfTrue(this.topList, collapsed);
        }
        if ((0xD0L & mDirtyFlags) != 0x0L) {
            // 0xD0: the tag flow's visibility follows the has-input flag directly.
            ViewBindingAdapters.setVisibleIfTrue(this.tagsLayout, enabled);
        }
        if ((mDirtyFlags & 0xE4L) != 0x0L) {
            // Suggestions are laid out in the flow with modelA passed along; both trailing
            // arguments are null.
            ImageBindingAdapter.bindFlowItems(this.tagsLayout, availableTags, modelA, null, null);
        }
        if ((mDirtyFlags & 0xE2L) != 0x0L) {
            ViewBindingAdapters.setItems(this.topList, resultList, modelA);
        }
        if (titleDirty != 0x0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.titleText, titleVisible);
        }
        if ((mDirtyFlags & 0xC0L) != 0x0L) {
            // Adapter and count label depend on modelB alone, so only 0xC0 rewrites them.
            ViewBindingAdapters.setAdapterWithOffset(this.bottomList, listAdapter);
            TextBindingAdapter.setText(this.countText, countLabel);
        }
    }
}
