/*
 * Binds a list screen to two variables: the view model in detailState, whose observable flags
 * drive the visibility of the title, subtitle, list and progress bar, and the presenter in
 * summaryState, handed to the included search box and called on retry clicks. Setters and
 * observable callbacks only set bits in dirtyFlags and request a rebind; executeBindings later
 * snapshots those bits, refreshes just the views whose masks match, then flushes the two included
 * bindings. Observers on detailState's observables are re-registered on each pass, so swapping
 * detailState moves them to the new object's fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;

import com.dorvoza.readawrite.R;

import app.model3.TapToRetryItem;

import youtube.search.YoutubeSearchPresenter;
import youtube.search.YoutubeSearchViewModel;

public class CharacterListBindingImpl extends TextRecyclerBinding2 implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Nine binding slots: indices 0 to 6 are views of this layout, 7 and 8 receive the
        // bindings of included layouts.
        includes = new ViewDataBinding.IncludedLayouts(9);
        // The FrameLayout in slot 1 includes search_box_with_back_button, whose binding lands in
        // slot 7 and is passed to the superclass as the InputFormBinding argument.
        includes.setIncludes(1
            , new String[] {"search_box_with_back_button"}
            , new int[] {7}
            , new int[] {R.layout.search_box_with_back_button});
        // The FrameLayout in slot 5 (retryContainer) includes tap_to_retry; its binding lands in
        // slot 8 and becomes retryView.
        includes.setIncludes(5
            , new String[] {"tap_to_retry"}
            , new int[] {8}
            , new int[] {R.layout.tap_to_retry});
        // Null because every bound view in this layout is located by tag, not by id.
        viewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.ProgressBar progressBar;
    @NonNull
    private final android.widget.FrameLayout retryContainer;
    @NonNull
    private final AbstractSettingItemBinding retryView;
    /**
     * Single listener created once in the constructor and attached to retryContainer only on a
     * full rebind.
     */
    private final View.OnClickListener mCallback28;

    public CharacterListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a nine-element array using includes and
        // viewsWithIds; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }
    private CharacterListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, matching cases 0 to 3 of onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (InputFormBinding) bindings[7]
            , (android.widget.FrameLayout) bindings[1]
            );
        // Clears the tag used to locate this view during mapping; slots 0 to 6 are all cleared
        // this way.
        this.titleText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[4];
        this.progressBar.setTag(null);
        this.retryContainer = (android.widget.FrameLayout) bindings[5];
        this.retryContainer.setTag(null);
        this.retryView = (AbstractSettingItemBinding) bindings[8];
        // Registers the included binding as a child of this one, as is done for the other included
        // binding further down.
        setContainedBinding(this.retryView);
        this.subtitleText.setTag(null);
        this.itemList.setTag(null);
        setContainedBinding(this.emptyState);
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        mCallback28 = new IndexedClickListener(this, 1);
        // Sets the full-rebind bit so the first pass binds every view, including the retry click
        // listener.
        invalidateAll();
    }

    /**
     * Forwards the owner to both included bindings so any LiveData they observe uses the same
     * lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.emptyState.setLifecycleOwner(lifecycleOwner);
        this.retryView.setLifecycleOwner(lifecycleOwner);
    }
    /**
     * Variable id 69 goes to summaryState and 135 to detailState; any other id returns false so
     * the caller can tell this layout does not use it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            setSummaryState((YoutubeSearchPresenter) variable);
        }
        else if (135 == variableId) {
            setDetailState((YoutubeSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSummaryState(@Nullable YoutubeSearchPresenter SummaryState) {
        this.summaryState = SummaryState;
        // The lock pairs with the one in executeBindings: a bit set after a pass has copied the
        // flags survives into the next pass instead of being wiped by the reset.
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setDetailState(@Nullable YoutubeSearchViewModel DetailState) {
        this.detailState = DetailState;
        synchronized(this) {
            // Bit 0x20 is part of every mask in executeBindings that reads detailState, so
            // replacing it rereads all of its values.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 emptyState, 1 emptyVisible, 2 retry,
     * 3 loadingState; returning true tells the framework that a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeDetailStateEmptyState((ObservableBoolean) object, fieldId);
        case 1 :
            return onChangeDetailStateEmptyVisible((ObservableBoolean) object, fieldId);
        case 2 :
            return onChangeRetryState((InputFormBinding) object, fieldId);
        case 3 :
            return onChangeDetailStateLoadingState((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetailStateEmptyState(ObservableBoolean YoutubeSearchViewModelEmptyState, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableBoolean reports when set, mapped here
        // to bit 0x1; other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailStateEmptyVisible(ObservableBoolean YoutubeSearchViewModelEmptyVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRetryState(InputFormBinding RetryState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 appears only in the 0x68 masks, so a loading change refreshes nothing but the
     * progress bar.
     */
    private boolean onChangeDetailStateLoadingState(ObservableBoolean YoutubeSearchViewModelLoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Dirty bits: 0x1 emptyState, 0x2 emptyVisible, 0x4 retry, 0x8 loadingState, 0x10
     * summaryState, 0x20 detailState, 0x40 full rebind; the field starts all ones and is replaced
     * by 0x40 when the constructor calls invalidateAll.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset under the lock, so changes arriving while views are updated set fresh
        // bits and cause another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean detailStateEmptyStateBoolean = false;
        boolean detailStateEmptyVisibleBooleanInvDetailStateEmptyVisibleBoolean = false;
        int detailStateEmptyStateViewVISIBLEViewGONE = 0;
        YoutubeSearchPresenter summaryState = this.summaryState;
        boolean detailStateLoadingStateBoolean = false;
        boolean detailStateEmptyVisibleBoolean = false;
        YoutubeSearchViewModel detailState = this.detailState;
        TapToRetryItem detailStateSearchModel = null;
        ObservableBoolean detailStateLoadingState = null;
        ObservableBoolean detailStateEmptyState = null;
        ObservableBoolean detailStateEmptyVisible = null;
        int progressBarVISIBLEProgressBarGONEDetailStateLoadingStateBooleanDetailStateLoadingStateBoolean = 0;

        // 0x6b is the union of the detailState masks below (0x61, 0x62, 0x60, 0x68);
        // summaryState's 0x10 is left out because its value is only passed through.
        if ((dirtyFlags & 0x6bL) != 0) {


            // Runs on a detailState swap, a full rebind, or an emptyState change. Example:
            // emptyState set to true raises only 0x1, so this block and the subtitle update run
            // and subtitleText becomes VISIBLE.
            if ((dirtyFlags & 0x61L) != 0) {
                    if (detailState != null) {
                        // read detailState.emptyState
                        detailStateEmptyState = detailState.getEmptyState();
                    }
                // Re-registering slot 0 on each pass through this block makes the observer follow
                // the current detailState's emptyState rather than an old one.
                updateRegistration(0, detailStateEmptyState);


                    if (detailStateEmptyState != null) {
                        // read detailState.emptyState.boolean
                        detailStateEmptyStateBoolean = detailStateEmptyState.get();
                }


                if ((dirtyFlags & 0x61L) != 0) {
                    if(detailStateEmptyStateBoolean) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // A null detailState or observable leaves the boolean false, so the subtitle
                // becomes GONE.
                detailStateEmptyStateViewVISIBLEViewGONE = detailStateEmptyStateBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Both the emptyVisible value and its negation are kept, because titleText and
            // itemList take opposite values.
            if ((dirtyFlags & 0x62L) != 0) {
                    if (detailState != null) {
                        // read detailState.emptyVisible
                        detailStateEmptyVisible = detailState.getEmptyVisible();
                    }
                updateRegistration(1, detailStateEmptyVisible);


                    if (detailStateEmptyVisible != null) {
                        // read detailState.emptyVisible.boolean
                        detailStateEmptyVisibleBoolean = detailStateEmptyVisible.get();
                }


                // read !detailState.emptyVisible.boolean
                detailStateEmptyVisibleBooleanInvDetailStateEmptyVisibleBoolean = !detailStateEmptyVisibleBoolean;
            }
            // searchModel is read through a plain getter, not an observable, so it is reread only
            // when detailState changes or on a full rebind.
            if ((dirtyFlags & 0x60L) != 0) {


                    if (detailState != null) {
                        // read detailState.searchModel
                        detailStateSearchModel = detailState.getSearchModel();
                }
            }
            // loadingState true maps to VISIBLE; false, or a null detailState or observable, maps
            // to GONE for the progress bar.
            if ((dirtyFlags & 0x68L) != 0) {
                    if (detailState != null) {
                        // read detailState.loadingState
                        detailStateLoadingState = detailState.getLoadingState();
                    }
                // Observer for slot 3 follows the current loadingState object.
                updateRegistration(3, detailStateLoadingState);


                    if (detailStateLoadingState != null) {
                        // read detailState.loadingState.boolean
                        detailStateLoadingStateBoolean = detailStateLoadingState.get();
                }


                if ((dirtyFlags & 0x68L) != 0) {
                    if(detailStateLoadingStateBoolean) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                progressBarVISIBLEProgressBarGONEDetailStateLoadingStateBooleanDetailStateLoadingStateBoolean = detailStateLoadingStateBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }

        // titleText gets the emptyVisible flag and itemList its negation; with emptyVisible true,
        // titleText is passed true and itemList false.
        if ((dirtyFlags & 0x62L) != 0) {

            ViewBindingAdapters.setVisibleIfTrue(this.titleText, detailStateEmptyVisibleBoolean);
            ViewBindingAdapters.setVisibleIfTrue(this.itemList, detailStateEmptyVisibleBooleanInvDetailStateEmptyVisibleBoolean);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.progressBar.setVisibility(progressBarVISIBLEProgressBarGONEDetailStateLoadingStateBooleanDetailStateLoadingStateBoolean);
        }
        // mCallback28 never changes, so it is attached only on a full rebind (0x40).
        if ((dirtyFlags & 0x40L) != 0) {

            this.retryContainer.setOnClickListener(mCallback28);
        }
        // The retry item and detailState itself are pushed into the included bindings whenever
        // detailState changes; their own bindings run at the end of this method.
        if ((dirtyFlags & 0x60L) != 0) {

            this.retryView.setItem(detailStateSearchModel);
            this.emptyState.setInputStatus(detailState);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.subtitleText.setVisibility(detailStateEmptyStateViewVISIBLEViewGONE);
        }
        // summaryState reaches the search box only here, on its own change (0x10) or a full
        // rebind.
        if ((dirtyFlags & 0x50L) != 0) {

            this.emptyState.setInputOption(summaryState);
        }
        // Flushes the included bindings after this pass has set their variables, so their views
        // take the new values in this same pass.
        ViewDataBinding.executeBindingsOn(this.emptyState);
        ViewDataBinding.executeBindingsOn(this.retryView);
    }
    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, since 0x40 is in every mask and already forces every block; the
        // included bindings are invalidated as well.
        synchronized(this) {
            dirtyFlags = 0x40L;
        }
        emptyState.invalidateAll();
        retryView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending when this binding has any dirty bit or either included binding has work of its
        // own.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        if (retryView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Both fields are copied to locals so the null check and the call see the same objects. With
     * no summaryState the click does nothing; detailState is passed even when null.
     */
    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // summaryState
        YoutubeSearchPresenter summaryState = this.summaryState;
        // detailState
        YoutubeSearchViewModel detailState = this.detailState;
        // summaryState != null
        boolean summaryStateJavaLangObjectNull = false;



        summaryStateJavaLangObjectNull = (summaryState) != (null);
        if (summaryStateJavaLangObjectNull) {


            summaryState.bindViewModel(detailState);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
