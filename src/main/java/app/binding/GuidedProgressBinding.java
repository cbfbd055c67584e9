/*
 * Binds an author-list dialog layout to an AuthorListDialogViewModel. The model's loading flag
 * drives the progress bar, and its empty-state item fills an included retry layout and toggles the
 * content layout and frame view. Three clicked views call back into the model. Setting the model,
 * or a change in an observed value, only ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings later uses those bits to decide which views to touch, then flushes the included
 * binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoza.readawrite.ui.view.button.RawButton;
import app.binding.adapters.ViewBindingAdapters;
import app.authorlist.dialog.AuthorListDialogViewModel;
import app.model3.TapToRetryItem;
import app.ui.listener.IndexedClickListener;

public class GuidedProgressBinding extends GuidelineButtonBaseBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts emptyBindings;

    // views
    private final FrameLayout frameLayout;
    private final ConstraintLayout contentLayout;
    private final ProgressBar progressBar;
    /**
     * Pending-work bits: 0x1 loading changed, 0x2 included binding changed, 0x4 empty-state
     * enabled flag changed, 0x8 model replaced, 0x10 full rebind. It starts at -1, but the
     * constructor's invalidateAll resets it to 0x10 before any pass runs. Every read and write
     * happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener clickListener1;
    private final android.view.View.OnClickListener clickListener2;
    private final android.view.View.OnClickListener clickListener3;

    private static final SparseIntArray viewIdMap;
    static {
        // Slot 5 is the container of the one included layout and slot 6 its binding, so
        // mapBindings builds that child binding while walking the view tree.
        emptyBindings = new ViewDataBinding.IncludedLayouts(9);
        emptyBindings.setIncludes(5,  new String[] {"tap_to_retry"},
                new int[] { 6 },
                new int[] { 2131559511 });
        // Views without a binding tag are located by resource ID into slots 7 and 8, which the
        // constructor casts to the RecyclerView and the Guideline.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131363862, 7);
        viewIdMap.put(2131362934, 8);
    }

    public GuidedProgressBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 9, emptyBindings, viewIdMap));
    }
    /**
     * bindings holds nine slots, with slot 0 the root FrameLayout. Each cast must match the
     * inflated layout or construction throws ClassCastException. The 3 passed up equals the number
     * of local field IDs onFieldChange handles.
     */
    private GuidedProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (RawButton) bindings[3]
                , (Guideline) bindings[8]
                , (RawButton) bindings[2]
                , (RecyclerView) bindings[7]
                , (FrameLayout) bindings[5]
                , (AbstractSettingItemBinding) bindings[6]);
        // mapBindings found these views through their tags, so once the references are stored each
        // tag is reset to null.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[4];
        this.progressBar.setTag(null);
        this.frameView.setTag(null);
        this.setContainedBinding(this.statusView);
        setRootTag(root);
        // Each listener carries the source ID that clickItem switches on: 1 for the secondary
        // button, 2 for the primary button, 3 for the frame view. They must exist before
        // invalidateAll, because the first pass attaches them.
        this.clickListener1 = new IndexedClickListener(this, 1);
        this.clickListener2 = new IndexedClickListener(this, 2);
        this.clickListener3 = new IndexedClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only 0x10 is set, but every mask in executeBindings includes it, so the next pass
            // recomputes all views and attaches the listeners.
            mDirtyFlags = 16;
        }
        this.statusView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (statusView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
    // Only variable ID 135 is accepted, the same ID that setViewModel announces. Any other ID
    // returns false so the caller knows it was ignored.
    if (135 == variableId) {
            setViewModel((AuthorListDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(AuthorListDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of masks 0x19, 0x1c and 0x18, so a new model re-reads loading, the
            // empty state and the retry item. Listeners are not reattached because clickItem reads
            // the model at click time.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and zeroing the flags under the lock means a change arriving during
            // this pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelEmptyStateEnabledGet = null;
        TapToRetryItem viewModelEmptyState = null;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        ObservableField<java.lang.Boolean> viewModelEmptyStateEnabled = null;
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        boolean viewModelLoadingGet = false;
        AuthorListDialogViewModel viewModel = this.mViewModel;

        if ((dirtyFlags & 0x1dL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.isLoading();
                    }
                    // Registers the current loading object as local field 0, replacing any earlier
                    // one, so a later change arrives in onFieldChange. A null argument, as with a
                    // null model, drops the observer.
                    updateRegistration(0, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.get()
                        viewModelLoadingGet = viewModelLoading.get();
                    }
                    if((dirtyFlags & 0x19L) != 0) {
                        if(viewModelLoadingGet) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                    // read viewModel.loading.get() ? View.VISIBLE : View.GONE
                    viewModelLoadingViewVISIBLEViewGONE = viewModelLoadingGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1cL) != 0) {


                if (viewModel != null) {
                    // read viewModel.emptyState
                    viewModelEmptyState = viewModel.getEmptyState();
                }


                if (viewModelEmptyState != null) {
                    // read viewModel.emptyState.enabled
                    viewModelEmptyStateEnabled = viewModelEmptyState.getEnabled();
                }
                updateRegistration(2, viewModelEmptyStateEnabled);


                if (viewModelEmptyStateEnabled != null) {
                    // read viewModel.emptyState.enabled.get()
                    viewModelEmptyStateEnabledGet = viewModelEmptyStateEnabled.get();
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.primaryButton.setOnClickListener(this.clickListener2);
            this.secondaryButton.setOnClickListener(this.clickListener1);
            this.frameView.setOnClickListener(this.clickListener3);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewBindingAdapters.setGone(this.contentLayout, viewModelEmptyStateEnabledGet);
            ViewBindingAdapters.setVisible(this.frameView, viewModelEmptyStateEnabledGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.progressBar.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Mask 0x18 leaves out 0x1 and 0x4, so a change to loading or enabled alone never
            // re-pushes the item to the retry binding.
            this.statusView.setItem(viewModelEmptyState);
        }
        // Runs last so the included binding applies the item set earlier in this same pass.
        executeBindingsOn(statusView);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onRetryBindingChanged((AbstractSettingItemBinding) object, fieldId);
            case 2 :
                return onEnabledChanged((ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 (the whole object changed) marks bit 0x2 and returns true. Any other property
     * ID is ignored.
     */
    private boolean onRetryBindingChanged(AbstractSettingItemBinding RetryBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingChanged(ObservableBoolean Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledChanged(ObservableField<java.lang.Boolean> emptyStateEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        AuthorListDialogViewModel viewModel = this.mViewModel;


        // With a null model, every click is dropped. Source 2 adds, 1 manages and 3 clears.
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            switch(sourceId) {
                case 2: {
                    viewModel.requestAddAuthor();
                    break;
                }
                case 1: {
                    viewModel.requestManageAuthors();
                    break;
                }
                case 3: {
                    viewModel.onClear();
                    break;
                }
            }
        }
    }
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        statusView.setLifecycleOwner(lifecycleOwner);
    }
}
