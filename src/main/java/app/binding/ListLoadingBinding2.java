/*
 * Binds an article UI model to a screen that wraps a swipe container and a list, together with a
 * loading-indicator include, a tap-to-retry include and a clickable image. The model's
 * loadingState and retryState ObservableBooleans are watched through registration slots 0 and 1.
 * Their changes, setUiModel and invalidateAll each set a dirty bit. executeBindings then passes
 * each include's root and the current value to setVisibleIfTrue. Clicks on the retry root and on
 * the image go to the model through clickItem, which reads viewModel at click time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ViewBindingAdapters;
import app.article.ArticleUiModel;
import app.ui.listener.IndexedClickListener;

import com.dorvoza.readawrite.R;

public class ListLoadingBinding2 extends RecyclerLayoutBinding2 implements IndexedClickListener.ClickHandler  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout mboundView0;
    private final LoadingProgressBinding2 mboundView2;
    private final TitleBinding3 mboundView3;
    private final ImageView mboundView1;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback5;
    /**
     * The bits are: 0x1 loadingState changed, 0x2 retryState changed, 0x4 new UI model, 0x8 full
     * rebind.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Both includes sit directly under the root (index 0) and are stored at bindings[2] and
        // [3]. The swipe container and main views are found by id and stored at indexes 4 and 5.
        sIncludes.setIncludes(0, new String[]{"loading_indicator", "tap_to_retry_connection"},
                new int[]{2, 3}, new int[]{R.layout.loading_indicator,
                        R.layout.tap_to_retry_connection});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_container, 4);
        sViewsWithIds.put(R.id.main, 5);
    }

    public ListLoadingBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListLoadingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 observable slots match onFieldChange's two cases. bindings[5], the main view, is
        // passed as the RecyclerView and bindings[4] as the swipe container.
        super(bindingComponent, root, 2
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.widget.RelativeLayout) bindings[4]
                );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LoadingProgressBinding2) bindings[2];
        setContainedBinding(this.mboundView2);

        this.mboundView3 = (TitleBinding3) bindings[3];
        setContainedBinding(this.mboundView3);

        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new IndexedClickListener(this, 1);
        // mCallback6 (id 1) goes on the image and mCallback5 (id 2) on the retry include's root,
        // matching clickItem's cases.
        mCallback5 = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x8 is part of every mask in executeBindings, so this one bit rebinds both
                // visibilities and reattaches the listeners.
                mDirtyFlags = 0x8L;
        }
        mboundView2.invalidateAll();
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (135 == variableId) {
            setUiModel((ArticleUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUiModel(ArticleUiModel UiModel) {
        // viewModel is the inherited field that both executeBindings and clickItem read.
        this.viewModel = UiModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The slot numbers match the updateRegistration calls in executeBindings: 0 for
                // loadingState and 1 for retryState.
                return onChangeLoadingState((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeRetryState((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingState(ObservableBoolean ObservableBoolean, int fieldId) {
        // fieldId 0 means the boolean's value changed; other property ids are reported as
        // unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRetryState(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean UiModelLoadingState = null;
        ArticleUiModel UiModel = this.viewModel;
        boolean UiModelLoadingStateGet = false;
        boolean UiModelRetryStateGet = false;
        ObservableBoolean UiModelRetryState = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd stands for a loading change, a model change or a full rebind. A retry-only
            // change (0x2) neither re-reads loadingState nor reapplies its visibility, since the
            // same mask guards both.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (UiModel != null) {
                        // read UiModel.loadingState
                        UiModelLoadingState = UiModel.getLoadingState();
                    }
                    // Re-registering slot 0 moves the observer to the current model's field, or
                    // drops it when the model or field is null; in that case the value stays
                    // false.
                    updateRegistration(0, UiModelLoadingState);


                    if (UiModelLoadingState != null) {
                        // read UiModel.loadingState.get()
                        UiModelLoadingStateGet = UiModelLoadingState.get();
                    }
            }
            // 0xe makes the same choice for retryState, with 0x2 in place of 0x1.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (UiModel != null) {
                        // read UiModel.retryState
                        UiModelRetryState = UiModel.getRetryState();
                    }
                    updateRegistration(1, UiModelRetryState);


                    if (UiModelRetryState != null) {
                        // read UiModel.retryState.get()
                        UiModelRetryStateGet = UiModelRetryState.get();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.mboundView2.getRoot(), UiModelLoadingStateGet);
        }
        // The listeners never depend on the model, so they are attached only on the full-rebind
        // pass.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView3.getRoot().setOnClickListener(mCallback5);
            this.mboundView1.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.mboundView3.getRoot(), UiModelRetryStateGet);
        }
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView3);
    }
    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {

        // Id 2 is the retry include's root and calls onRetryClicked; id 1 is the image and calls
        // onImageClicked. A null model makes either click do nothing.
        switch(sourceId) {
            case 2: {

                ArticleUiModel UiModel = viewModel;
                // UiModel != null
                boolean UiModelJavaLangObjectNull = false;
                UiModelJavaLangObjectNull = (UiModel) != (null);

                if (UiModelJavaLangObjectNull) {

                    UiModel.onRetryClicked();
                }
                break;
            }
            case 1: {

                ArticleUiModel UiModel = viewModel;
                // UiModel != null
                boolean UiModelJavaLangObjectNull = false;
                UiModelJavaLangObjectNull = (UiModel) != (null);

                if (UiModelJavaLangObjectNull) {

                    UiModel.onImageClicked();
                }
                break;
            }
        }
    }

}
