/*
 * Binds one store article item from a StoreArticleItemViewModel, which is supplied through
 * setViewModel or setVariable. executeBindings reads the view model's title, author, ended state,
 * cover, scale and resource-id values into the inherited title, subtitle, label, cover and icon
 * views, and hands its stats object to an included ArticleBaseBinding. Six observables from the
 * view model are registered as local fields 0 to 5, and each change to one of them sets its own
 * bit in mDirtyFlags. executeBindings snapshots those bits, re-reads only the groups whose mask
 * matches, writes the affected views, and finally runs the included binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.ImageBindingAdapter;
import kotlinx.coroutines.flow.StateFlow;
import app.model3.ImageItem;
import com.dorvoza.readawrite.BR;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.store.viewmodel.StoreArticleItemViewModel;
import format.TextBindingAdapter;

public class ArticleItemInfoBinding extends StoreItemBinding2  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewIds;
    // views
    @NonNull
    private final ArticleBaseBinding articleInfoBinding;
    // runtime
    private long mDirtyFlags = -1L;

    public ArticleItemInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: 0 is the root, 1 to 5 the bound views, 6 the included ArticleBaseBinding, and
        // 7 to 9 the guidelines and barrier from sViewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewIds));
    }

    /**
     * Each onChange handler reacts only to a whole-object change (BR._all) and ORs in its own bit;
     * any other field id returns false, so no rebind is scheduled.
     */
    private boolean onChangeViewCount(ObservableInt ObservableInt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRating(ObservableFloat ObservableFloat, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAuthorList(ObservableField<ImageItem> ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsLoading(StateFlow<java.lang.Boolean> StateFlow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLikeCount(ObservableInt ObservableInt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommentCount(ObservableInt ObservableInt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * localFieldId is the slot given to updateRegistration in executeBindings: 0 internet-saving
     * flow, 1 view count, 2 cover, 3 scale, 4 icon resource id, 5 secondary icon resource id. Any
     * other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsLoading((StateFlow<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewCount((ObservableInt) object, fieldId);
            case 2 :
                return onChangeAuthorList((ObservableField<ImageItem>) object, fieldId);
            case 3 :
                return onChangeRating((ObservableFloat) object, fieldId);
            case 4 :
                return onChangeCommentCount((ObservableInt) object, fieldId);
            case 5 :
                return onChangeLikeCount((ObservableInt) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner, so both bindings observe under one
        // lifecycle.
        this.articleInfoBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 135 is accepted, the same id that setViewModel announces through
        // notifyPropertyChanged; any other id returns false and changes nothing.
        if (135 == variableId) {
            setViewModel((StoreArticleItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable StoreArticleItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Every group mask in executeBindings contains 0x40, so replacing the view model, even
            // with null, makes every view be rewritten.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot-and-clear inside the lock: a change that arrives while views are being
            // written sets fresh bits for the next pass and is not wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int commentCountViewModelIconResId = 0;
        com.dorvoza.readawrite.ui.store.viewmodel.StoreArticleItemViewModel viewModel = this.mViewModel;
        float scaleViewModelScaleGet = 0f;
        android.text.Spanned spannedTitleViewModelSpannedTitle = null;
        java.lang.String authorViewModelAuthor = null;
        androidx.databinding.ObservableField<app.model3.ImageItem> coverObservableViewModelCoverObservable = null;
        articleinfo.ArticleInfo statsViewModel = null;
        androidx.databinding.ObservableFloat scaleViewModelScale = null;
        androidx.databinding.ObservableInt iconResIdViewModel = null;
        int viewCountStatsViewModelViewCountGet = 0;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> internetSavingFlowViewModel = null;
        androidx.databinding.ObservableInt viewCountStatsViewModel = null;
        int likeCountViewModelSecondaryIconResIdGet = 0;
        boolean isEndedViewModel = false;
        app.model3.ImageItem coverObservableViewModelCoverObservableGet = null;
        androidx.databinding.ObservableInt secondaryIconResIdViewModel = null;
        java.lang.Boolean internetSavingFlowViewModelInternetSavingFlow = null;

        // 0xff covers all eight bits; these reads run only when some bit is set, and the writes
        // below use the same group masks.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc5 = 0x80|0x40|0x4|0x1, so the flow and the cover are read together because
            // setImage needs both. A cover change sets only 0x4; 0x4 matches this mask and none of
            // 0xc8, 0xc0, 0xd0, 0xc2 or 0xe0, so only the cover image is redrawn.
            if ((dirtyFlags & 0xc5L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.internetSavingFlow
                        internetSavingFlowViewModel = viewModel.getInternetSavingModeFlow();
                        // read viewModel.coverObservable
                        coverObservableViewModelCoverObservable = viewModel.getCoverObservable();
                    }
                // Registration runs even when viewModel is null; passing null drops the listener
                // on the previous observable, so an old view model no longer dirties this binding.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, internetSavingFlowViewModel);
                updateRegistration(2, coverObservableViewModelCoverObservable);


                    // When the view model or an observable is null, the value keeps its default
                    // (null, 0 or false), and that default is what the adapter receives.
                    if (internetSavingFlowViewModel != null) {
                        // read viewModel.internetSavingFlow.value
                        internetSavingFlowViewModelInternetSavingFlow = internetSavingFlowViewModel.getValue();
                    }
                    if (coverObservableViewModelCoverObservable != null) {
                        // read viewModel.coverObservable.get()
                        coverObservableViewModelCoverObservableGet = coverObservableViewModelCoverObservable.get();
                    }
            }
            // 0xc8 adds only the scale bit 0x8; its value becomes titleText's height in pixels.
            if ((dirtyFlags & 0xc8L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.scale
                        scaleViewModelScale = viewModel.getScale();
                    }
                updateRegistration(3, scaleViewModelScale);


                    if (scaleViewModelScale != null) {
                        // read viewModel.scale.get()
                        scaleViewModelScaleGet = scaleViewModelScale.get();
                    }
            }
            // 0xc0 holds only the view-model and invalidate bits: title, ended state and author
            // are plain getters with no listener, so they refresh only when the view model is set
            // or everything is invalidated.
            if ((dirtyFlags & 0xc0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.spannedTitle
                        spannedTitleViewModelSpannedTitle = viewModel.getSpannedTitle();
                        // read viewModel.isEnded()
                        isEndedViewModel = viewModel.isEnded();
                        // read viewModel.author
                        authorViewModelAuthor = viewModel.getAuthor();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.iconResId
                        iconResIdViewModel = viewModel.getIconResId();
                    }
                updateRegistration(4, iconResIdViewModel);


                    if (iconResIdViewModel != null) {
                        // read viewModel.iconResId.get()
                        commentCountViewModelIconResId = iconResIdViewModel.get();
                    }
            }
            // 0xc2 contains 0xc0, so whenever the 0xc0 write group runs, this block has also run
            // and statsViewModel holds the current stats object.
            if ((dirtyFlags & 0xc2L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.statsViewModel
                        statsViewModel = viewModel.getStatsViewModel();
                    }


                    if (statsViewModel != null) {
                        // read viewModel.statsViewModel.viewCount
                        viewCountStatsViewModel = statsViewModel.getTextSize();
                    }
                updateRegistration(1, viewCountStatsViewModel);


                    if (viewCountStatsViewModel != null) {
                        // read viewModel.statsViewModel.viewCount.get()
                        viewCountStatsViewModelViewCountGet = viewCountStatsViewModel.get();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.secondaryIconResId
                        secondaryIconResIdViewModel = viewModel.getLoadingCoverIconRes();
                    }
                // Slot 5 is the observable from getLoadingCoverIconRes(); its value is later
                // applied to subtitleText.
                updateRegistration(5, secondaryIconResIdViewModel);


                    if (secondaryIconResIdViewModel != null) {
                        // read viewModel.secondaryIconResId.get()
                        likeCountViewModelSecondaryIconResIdGet = secondaryIconResIdViewModel.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc8L) != 0) {

            // Each write uses the same mask as its read group, so a view is only written when its
            // inputs were just re-read and not with the defaults.
            app.binding.adapters.ViewBindingAdapters.setHeightPx(this.titleText, scaleViewModelScaleGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            TextBindingAdapter.setText(this.titleText, spannedTitleViewModelSpannedTitle);
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.labelText, isEndedViewModel);
            // The included binding receives the stats object read under 0xc2; because that mask
            // contains 0xc0, the object is current whenever this line runs.
            this.articleInfoBinding.setViewModel(statsViewModel);
            TextBindingAdapter.setText(this.subtitleText, authorViewModelAuthor);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            app.binding.adapters.ViewBindingAdapters.setTextSizeRes(this.titleText, commentCountViewModelIconResId);
        }
        if ((dirtyFlags & 0xc5L) != 0) {

            // setImage gets the cover item, three null arguments, false, and the flow's current
            // Boolean, which is null if the flow itself is null.
            ImageBindingAdapter.setImage(this.coverImage, coverObservableViewModelCoverObservableGet, null, null, null, false, internetSavingFlowViewModelInternetSavingFlow);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            app.binding.adapters.ViewBindingAdapters.setSizeRes(this.iconImage, viewCountStatsViewModelViewCountGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            app.binding.adapters.ViewBindingAdapters.setTextSizeRes(this.subtitleText, likeCountViewModelSecondaryIconResIdGet);
        }
        executeBindingsOn(articleInfoBinding);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own bits are clear.
        if (this.articleInfoBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x80 is left set; every group mask contains it, so the next pass re-reads and
            // rewrites everything.
            mDirtyFlags = 0x80L;
        }
        this.articleInfoBinding.invalidateAll();
        requestRebind();
    }

    static {
        sIncludes = new IncludedLayouts(10);
        // The include is declared on slot 0 (the root) and stored in slot 6, which the constructor
        // casts to ArticleBaseBinding.
        sIncludes.setIncludes(0, new String[]{"article_item_info_merge"}, new int[]{6}, new int[]{R.layout.article_item_info_merge});
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.avatarImage, 7);
        sViewIds.put(R.id.buttonImage, 8);
        sViewIds.put(R.id.tagBarrier, 9);
    }


    private ArticleItemInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // 6 is the number of local observable fields, matching slots 0 to 5 in onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (com.dorvoza.readawrite.ui.view.FixRatioImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Barrier) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags that mapBindings used to find each view; setRootTag then attaches this
        // binding to the root view.
        this.titleText.setTag(null);
        this.labelText.setTag(null);
        this.root.setTag(null);
        this.coverImage.setTag(null);
        this.subtitleText.setTag(null);
        this.articleInfoBinding = (ArticleBaseBinding) bindings[6];
        setContainedBinding(this.articleInfoBinding);
        this.iconImage.setTag(null);
        setRootTag(root);
        // Sets 0x80 and schedules a rebind, so every view is bound once even if no view model is
        // ever supplied.
        invalidateAll();
    }

}
