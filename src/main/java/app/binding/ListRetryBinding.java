/*
 * Binds a list screen to a BlockTagListViewModel through three views: a progress container shown
 * while loading, a frame holding an included tap-to-retry layout shown when finished, and a title
 * shown only when the list is empty, nothing is loading and the load is not finished. Four
 * LiveData slots feed dirty bits: retry visibility, finished, loading and list. executeBindings
 * first derives emptiness and retry visibility as extra local bits from 0x40 to 0x200, then
 * applies them to the views. The included RelativeInfoBinding is kept in step: invalidation,
 * pending checks, the lifecycle owner and each binding pass are all forwarded to it. The retry
 * button calls showLoading.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvoza.readawrite.R;

public class ListRetryBinding extends ListLoadingBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // The included layout full_tap_to_retry_item sits inside the view at binding index 3 and
        // takes binding index 5 of the nine-slot array.
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        includes.setIncludes(3,
            new String[] {
                                                "full_tap_to_retry_item"}
            ,
            new int[] {
                                                5}
            ,
            new int[] {
                                                R.layout.full_tap_to_retry_item}
        );
        // Views that have an id but no binding expression are placed at indexes 6 to 8.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.tv_title, 6);
        viewsWithIds.put(R.id.recycler_view, 7);
        viewsWithIds.put(R.id.view_progressbar, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout retryContainer;
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    @NonNull
    private final RelativeInfoBinding retryItem;
    // listeners
    private final android.view.View.OnClickListener retryListener;

    // dirty flag
    private long dirtyFlags = -1L;

    public ListRetryBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    private ListRetryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the observed slot count. Slot 0 holds retry visibility (the loading LiveData, read
        // while the list is empty), slot 1 finished, slot 2 loading and slot 3 the list.
        super(bindingComponent, root, 4
            , (com.dorvoza.readawrite.ui.view.button.RawButton) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.retryButton.setTag(null);
        this.container.setTag(null);
        this.retryContainer = (android.widget.RelativeLayout) bindings[0];
        this.retryContainer.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[3];
        this.frameLayout.setTag(null);
        this.retryItem = (RelativeInfoBinding) bindings[5];
        // Registers retryItem as a child binding of this one. The explicit forwarding in the
        // methods below keeps both in step.
        setContainedBinding(this.retryItem);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        retryListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // 0x20 lies inside every mask this class tests (0x3f, 0x32, 0x34, 0x3b and
                    // 0x20), so it forces a full pass. The included binding is invalidated as well
                    // because it keeps its own dirty flags.
                    dirtyFlags = 0x20L;
        }
        retryItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work in the included layout, so a caller waiting for bindings sees
        // the retry item too.
        if (retryItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding receives the same owner, so LiveData in its own expressions is
        // observed as well.
        retryItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 135 is accepted, and it sets the view model. Any other id returns false.
        if (135 == variableId) {
            setViewModel((app.block.BlockTagListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.block.BlockTagListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x10 is in every view-model mask (0x32, 0x34 and 0x3b), so each property is re-read
            // and re-registered for the new model.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot sets one bit: 0 sets 0x1, 1 sets 0x2, 2 sets 0x4 and 3 sets 0x8. Only fieldId
        // 0 counts, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRetryVisible((app.utils.SingleLiveEvent<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelEmpty((app.utils.SingleLiveEvent<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelLoading((app.utils.SingleLiveEvent<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelList((androidx.lifecycle.MutableLiveData<java.util.List<app.model3.ListItem2>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRetryVisible(app.utils.SingleLiveEvent<java.lang.Boolean> ViewModelRetryVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmpty(app.utils.SingleLiveEvent<java.lang.Boolean> ViewModelEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(app.utils.SingleLiveEvent<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelList(androidx.lifecycle.MutableLiveData<java.util.List<app.model3.ListItem2>> ViewModelList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock. Bits 0x40 to 0x200 are then added only to
        // this local copy, to carry decisions between the stages below.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelEmpty = false;
        java.lang.Boolean viewModelLoadingGetValue = null;
        int viewModelListViewModelEmpty = 0;
        app.block.BlockTagListViewModel viewModel = this.viewModel;
        app.utils.SingleLiveEvent<java.lang.Boolean> viewModelFinished = null;
        java.lang.Boolean viewModelFinishedGetValue = null;
        boolean viewModelRetryOnEmptyVisible = false;
        boolean viewModelRetryVisibleGetValueBooleanBoxBoolean = false;
        boolean viewModelFinishedGetValueBooleanBoxBoolean = false;
        boolean viewModelRetryOnEmptyVisibleViewModelEmpty = false;

        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x32 covers finished (0x2), viewModel and full rebind. The finished value sets the
            // frame's visibility here and later feeds the title.
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.finished
                    viewModelFinished = viewModel.getFinishedState();
                }
                updateLiveDataRegistration(1, viewModelFinished);


                if (viewModelFinished != null) {
                    // read viewModel.finished.getValue()
                    viewModelFinishedGetValue = viewModelFinished.getValue();
                }
            }
            // 0x34 covers loading (0x4), viewModel and full rebind, and drives only the progress
            // container.
            if ((dirtyFlags & 0x34L) != 0) {
                app.utils.SingleLiveEvent<java.lang.Boolean> viewModelLoading = null;

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getProcessingState();
                }
                updateLiveDataRegistration(2, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                }
            }
            // 0x3b covers retry visibility, finished, list, viewModel and full rebind, which are
            // every input of the title, so emptiness is recomputed whenever any of them changes. A
            // null list counts as size 0 and is treated as empty.
            if ((dirtyFlags & 0x3bL) != 0) {
                androidx.lifecycle.LiveData<java.util.List<app.model3.ListItem2>> viewModelList = null;
                java.util.List<app.model3.ListItem2> viewModelListGetValue = null;

                if (viewModel != null) {
                    // read viewModel.list
                    viewModelList = viewModel.getTagsLiveData();
                }
                updateLiveDataRegistration(3, viewModelList);


                if (viewModelList != null) {
                    // read viewModel.list.getValue()
                    viewModelListGetValue = viewModelList.getValue();
                }


                // read viewModel.list.getValue().size()
                viewModelListViewModelEmpty = ((viewModelListGetValue) != null) ? (viewModelListGetValue.size()) : (0);
                // read viewModel.list.getValue().size() == 0
                viewModelEmpty = (viewModelListViewModelEmpty) == (0);
            // An empty list sets 0x80 and a non-empty one sets 0x40. Example: a list of three
            // items gives size 3, so empty is false, bit 0x40 is set and the title ends up hidden.
            if((dirtyFlags & 0x3bL) != 0) {
                if(viewModelEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            }
        }

        // Slot 0 is registered to the loading LiveData only on this empty-list path. A change
        // there sets 0x1, which is inside the title mask 0x3b. safeUnbox maps a null value to
        // false, so a null loading value makes retry visibility true.
        if ((dirtyFlags & 0x80L) != 0) {
                app.utils.SingleLiveEvent<java.lang.Boolean> viewModelLoading = null;


                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getProcessingState();
                }
                updateLiveDataRegistration(0, viewModelLoading);


                // read !viewModel.loading.getValue()
                viewModelRetryVisibleGetValueBooleanBoxBoolean = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
        }
        // This evaluates empty && !loading. A non-empty list gives false without looking at
        // loading.
        if ((dirtyFlags & 0x3bL) != 0) {

                // read viewModel.retryOnEmptyVisible = viewModel.empty & !viewModel.loading.getValue()
                viewModelRetryOnEmptyVisible = (viewModelEmpty) ? (viewModelRetryVisibleGetValueBooleanBoxBoolean) : (false);
            if((dirtyFlags & 0x3bL) != 0) {
                if(viewModelRetryOnEmptyVisible) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }

        // Reached only when retry-on-empty is true (bit 0x200). finished is read here so the title
        // can be hidden once loading has finished. safeUnbox turns a null finished value into
        // false, which keeps the title visible.
        if ((dirtyFlags & 0x200L) != 0) {



                if (viewModel != null) {
                    // read viewModel.finished
                    viewModelFinished = viewModel.getFinishedState();
                }
                updateLiveDataRegistration(1, viewModelFinished);


                if (viewModelFinished != null) {
                    // read viewModel.finished.getValue()
                    viewModelFinishedGetValue = viewModelFinished.getValue();
                }


                // read !viewModel.finished.getValue()
                viewModelFinishedGetValueBooleanBoxBoolean = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelFinishedGetValue);
        }
        // Example: an empty list, a null loading value and a null finished value give true && true
        // && true, so the title is shown. A finished value of true hides it.
        if ((dirtyFlags & 0x3bL) != 0) {

                // read viewModel.retryOnEmptyVisible & !viewModel.finished.getValue()
                viewModelRetryOnEmptyVisibleViewModelEmpty = (viewModelRetryOnEmptyVisible) ? (viewModelFinishedGetValueBooleanBoxBoolean) : (false);
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {

            // Attached only on a full rebind. The listener reaches clickItem, which calls
            // showLoading on the current view model.
            this.retryButton.setOnClickListener(retryListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The container's visibility follows the loading value, which is null when there is no
            // view model.
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.container, viewModelLoadingGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.frameLayout, viewModelFinishedGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Hands this view model to the included layout as its detail model whenever the model
            // is replaced or everything is invalidated.
            this.retryItem.setDetailModel(viewModel);
        }
        if ((dirtyFlags & 0x3bL) != 0) {

            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.title, viewModelRetryOnEmptyVisibleViewModelEmpty);
        }
        // Runs the included binding's pending updates after this binding's own, within the same
        // pass.
        executeBindingsOn(retryItem);
    }
    // Listener Stub Implementations
    @Override
    public final void clickItem(int viewId, View item) {
        // localize variables for thread safety
        // viewModel
        app.block.BlockTagListViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A tap with no view model does nothing. The local copy ensures the check and the call use
        // the same object.
        if (viewModelJavaLangObjectNull) {


            viewModel.showLoading();
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): viewModel.loading (list empty)
        flag 1 (0x2L): viewModel.finished
        flag 2 (0x4L): viewModel.loading
        flag 3 (0x8L): viewModel.list
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.list.getValue().size() != 0
        flag 7 (0x80L): viewModel.list.getValue().size() == 0
        flag 8 (0x100L): viewModel.retryOnEmptyVisible false
        flag 9 (0x200L): viewModel.retryOnEmptyVisible true
    flag mapping end*/
}
