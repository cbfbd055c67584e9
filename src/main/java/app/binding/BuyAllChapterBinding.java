/*
 * Binds a BuyAllChapterViewModel to a chapter purchase screen. It copies the article name, accent
 * color and chapter count into views, mirrors three LiveData values (all selected, selected count,
 * messages) into the check box, root alpha and subtitle, and sends four view clicks back to the
 * view model. Each change source sets one bit in mDirtyFlags, and executeBindings snapshots and
 * clears those bits, then recomputes only the values whose mask overlaps them. The view model bit
 * and the full-invalidate bit sit in every mask, so a new view model or invalidateAll refreshes
 * everything, while one LiveData change refreshes only its own views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ViewBindingAdapters;
import format.BindingAdapters;
import format.CheckedBindingAdapter;
import app.ui.listener.IndexedClickListener;

import com.dorvoza.readawrite.ui.reader.detail.view.buyallchapter.ChapterBuy;

import reader.buyallchapter.BuyAllChapterViewModel;

import java.util.List;

public class BuyAllChapterBinding extends ChatNovelCommentBinding implements IndexedClickListener.ClickHandler {

    /**
     * No included layouts, so mapBindings has only the views of this layout to resolve.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Gives three view ids the binding slots 7, 8 and 9 so mapBindings can find those views by id;
     * the other slots of the ten-slot array are located by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    // view ids mapped to their binding indexes
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364477, 7);
        sViewsWithIds.put(2131362238, 8);
        sViewsWithIds.put(2131362154, 9);
    }

    @NonNull
    private final CheckBox checkBox;

    @NonNull
    private final TextView titleText5;

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Pending-change bits: 1 all-selected LiveData, 2 selected-count LiveData, 4 messages
     * LiveData, 8 view model, 16 full invalidate. The all-ones start value is replaced with 16 by
     * the invalidateAll call in the constructor.
     */
    private long mDirtyFlags = -1L;

    public BuyAllChapterBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private BuyAllChapterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed to the superclass is the number of observed local fields, matching the
        // three cases in onFieldChange; the seven views fill the inherited fields by slot.
        super(bindingComponent, root, 3, ((TextView) (bindings[2])), ((ImageView) (bindings[9])), ((TextView) (bindings[6])), ((RecyclerView) (bindings[8])), ((ImageView) (bindings[1])), ((FrameLayout) (bindings[0])), ((TextView) (bindings[7])));
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.actionIcon.setTag(null);
        this.checkBox = ((CheckBox) (bindings[3]));
        this.checkBox.setTag(null);
        this.titleText5 = ((TextView) (bindings[4]));
        this.titleText5.setTag(null);
        this.rootLayout = ((ConstraintLayout) (bindings[5]));
        this.rootLayout.setTag(null);
        this.loadingContainer.setTag(null);
        // Each listener carries the source id that clickItem switches on: 1 action icon, 2 check
        // box, 3 count text, 4 root layout, as attached in executeBindings.
        callback4 = new IndexedClickListener(this, 4);
        callback2 = new IndexedClickListener(this, 2);
        callback3 = new IndexedClickListener(this, 3);
        callback1 = new IndexedClickListener(this, 1);

        setRootTag(root);
        // invalidateAll sets only bit 16, which every mask in executeBindings includes, so the
        // first pass binds all values and attaches the click listeners.
        invalidateAll();
    }

    @NonNull
    private final View.OnClickListener callback4;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration in executeBindings: 0
        // all-selected, 1 selected count, 2 messages; any other index reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeEnabledLiveData((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeCountLiveData((LiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeTitleLiveData((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    @Nullable
    private final View.OnClickListener callback2;

    @Nullable
    private final View.OnClickListener callback3;

    /**
     * Only fieldId 0, a change of the LiveData value, marks bit 1, which executeBindings tests
     * through mask 25 to refresh the check box; returning true asks for a rebind.
     */
    private boolean onChangeEnabledLiveData(androidx.lifecycle.MutableLiveData<Boolean> data, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Nullable
    private final View.OnClickListener callback1;

    /**
     * Marks bit 2, tested through mask 26, so only the root layout alpha is recomputed.
     */
    private boolean onChangeCountLiveData(LiveData<Integer> data, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 2L;
                    }
                    return true;
                }
        }
        return false;
    }

    /**
     * Marks bit 4, tested through mask 28, so only the subtitle text is recomputed.
     */
    private boolean onChangeTitleLiveData(androidx.lifecycle.MediatorLiveData<java.lang.String> data, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 4L;
                    }
                    return true;
                }
        }
        return false;
    }

    /**
     * Sets the variable.
     *
     * @param variable The variable identifier.
     * @param obj The variable value.
     * @return {@code true} if the variable is set, {@code false} otherwise.
     */
    @Override
    public boolean setVariable(int variable, Object obj) {
        // Only variable id 135 is taken; a value that is not a BuyAllChapterViewModel makes the
        // cast throw ClassCastException.
        boolean variableSet = true;
        if (135 == variable) {
            setViewModel(((BuyAllChapterViewModel) obj));
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BuyAllChapterViewModel ViewModel) {
        // The view model object itself is not observed, so values from its plain getters change on
        // screen only after another setViewModel or invalidateAll; its LiveData are registered
        // later in executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(135);
        // Schedules executeBindings rather than binding right away, so several changes before the
        // next frame share one pass.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving while binding sets fresh bits
        // and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String subtitleValue = null;
        int subtitleColor = 0;
        java.lang.String viewModelTitle = null;
        java.lang.Integer viewModelSubtitleColor = null;
        List<ChapterBuy> viewModelChapters = null;
        float rootLayoutAlpha = 0;
        boolean noneSelected = false;
        int chapterCount = 0;
        java.lang.String countText = null;
        boolean allChecked = false;
        BuyAllChapterViewModel viewModel = mViewModel;
        // 31 covers all five bits; each inner mask is one source bit plus 8 and 16, so a
        // selected-count change (bit 2) passes only mask 26.
        if ((dirtyFlags & 31L) != 0) {
            // Mask 24 is view model or full invalidate, since these values come from plain getters
            // with no observation.
            if ((dirtyFlags & 24L) != 0) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.getArticleName();
                    viewModelSubtitleColor = viewModel.getAccentColor();
                    viewModelChapters = viewModel.getChapters();
                }
                // safeUnbox turns a null accent color, including the no-view-model case, into 0.
                subtitleColor = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSubtitleColor);
                if (viewModelChapters != null) {
                    chapterCount = viewModelChapters.size();
                }
                // Formats a string resource with the chapter count as argument; a null view model
                // or chapter list gives a count of 0.
                countText = this.titleText5.getResources().getString(2131951920, chapterCount);
            }
            if ((dirtyFlags & 25L) != 0) {
                LiveData<Boolean> viewModelAllChecked = null;
                if (viewModel != null) {
                    viewModelAllChecked = viewModel.getAllSelected();
                }
                // Registering at index 0 routes later value changes through onFieldChange case 0;
                // a null LiveData drops any earlier registration, so a replaced view model's
                // LiveData stops being observed.
                updateLiveDataRegistration(0, viewModelAllChecked);
                // A null LiveData or a null value reads as false, leaving the check box unchecked.
                allChecked = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAllChecked != null ? viewModelAllChecked.getValue() : null);
            }
            if ((dirtyFlags & 26L) != 0) {
                LiveData<Integer> viewModelSelectedCount = null;
                if (viewModel != null) {
                    viewModelSelectedCount = viewModel.getSelectedCount();
                }
                updateLiveDataRegistration(1, viewModelSelectedCount);
                // A null count reads as 0, so with no view model the layout is also treated as
                // having none selected.
                noneSelected = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelectedCount != null ? viewModelSelectedCount.getValue() : null) == 0;
                if ((dirtyFlags & 26L) != 0) {
                    if (noneSelected) {
                        dirtyFlags |= 64L;
                    }
                    else {
                        dirtyFlags |= 32L;
                    }
                }
                // For example, a selected count of 0 gives alpha 0.5 and a count of 3 gives 1.0.
                rootLayoutAlpha = noneSelected ? 0.5f : 1.0f;
            }
            if ((dirtyFlags & 28L) != 0) {
                LiveData<java.lang.String> viewModelSubtitle = null;
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.getMessages();
                }
                updateLiveDataRegistration(2, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    subtitleValue = viewModelSubtitle.getValue();
                }
            }
        }
        // Views are written only for the bits that computed their values; locals left at their
        // defaults are never applied.
        if ((dirtyFlags & 24L) != 0) {
            BindingAdapters.setText(this.titleText, viewModelTitle);
            this.subtitleText.setTextColor(subtitleColor);
            BindingAdapters.setText(this.titleText5, countText);
        }
        if ((dirtyFlags & 28L) != 0) {
            BindingAdapters.setText(this.subtitleText, subtitleValue);
        }
        // Listeners and the check box color filter do not depend on data, so they are set only on
        // a full invalidate and not on view model or LiveData changes.
        if ((dirtyFlags & 16L) != 0) {
            this.actionIcon.setOnClickListener(callback1);
            ViewBindingAdapters.applyColorFilterButton(this.checkBox, true);
            this.checkBox.setOnClickListener(callback2);
            this.titleText5.setOnClickListener(callback3);
            this.rootLayout.setOnClickListener(callback4);
        }
        if ((dirtyFlags & 25L) != 0) {
            CheckedBindingAdapter.setChecked(this.checkBox, allChecked);
        }
        if ((dirtyFlags & 26L) != 0) {
            // View.setAlpha exists only from API 11, hence the build check.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 11) {
                this.rootLayout.setAlpha(rootLayoutAlpha);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, including the 16 left by invalidateAll, means a binding pass is still
        // owed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing drops other pending bits, but bit 16 alone passes every
            // mask, so nothing is skipped.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // sourceId comes from the listeners built in the constructor; each case reads mViewModel
        // at click time and ignores the click when none is set. Cases 2 and 3 both call
        // toggleAllChapters, so tapping the check box or the count text acts the same.
        switch (sourceId) {
            case 1 :
                // ViewModel != null
                boolean ViewModelNotNull1 = false;
                BuyAllChapterViewModel ViewModel1 = this.mViewModel;
                ViewModelNotNull1 = (ViewModel1) != (null);
                if (ViewModelNotNull1) {
                    ViewModel1.notifyEmpty();
                }
                break;
            case 2 :
                // ViewModel != null
                boolean ViewModelNotNull2 = false;
                BuyAllChapterViewModel ViewModel2 = this.mViewModel;
                ViewModelNotNull2 = (ViewModel2) != (null);
                if (ViewModelNotNull2) {
                    ViewModel2.toggleAllChapters();
                }
                break;
            case 3 :
                // ViewModel != null
                boolean ViewModelNotNull3 = false;
                BuyAllChapterViewModel ViewModel3 = this.mViewModel;
                ViewModelNotNull3 = (ViewModel3) != (null);
                if (ViewModelNotNull3) {
                    ViewModel3.toggleAllChapters();
                }
                break;
            case 4 :
                // ViewModel != null
                boolean ViewModelNotNull4 = false;
                BuyAllChapterViewModel ViewModel4 = this.mViewModel;
                ViewModelNotNull4 = (ViewModel4) != (null);
                if (ViewModelNotNull4) {
                    // The root layout still receives this click when dimmed to alpha 0.5; the
                    // alpha does not disable it.
                    ViewModel4.buySelectedChapters();
                }
                break;
        }
    }
}
