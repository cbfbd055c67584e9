/*
 * Binds a list screen with three included layouts to a DetailPresenter and a ListAdapterHolder.
 * The presenter is itself observed in slot 2, and its get() value shows or hides visibilityFrame;
 * the holder is handed to the included loadingBinding. Lifecycle owner, invalidation, pending
 * checks and execution are forwarded to footerBinding, loadingBinding and headerBinding, so the
 * parent and its children refresh together. Bits 0x1 and 0x2 mark changes from the included
 * bindings in slots 0 and 1, 0x4 the presenter, 0x8 the holder and 0x10 a full invalidation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoza.readawrite.ui.ListAdapterHolder;

import app.model3.DetailPresenter;

public class LoginRequiredBinding extends ListItemBinding11 {

    /**
     * Eight binding slots. Each setIncludes call gives the parent index, the include's layout
     * name, the slot it lands in and its layout resource.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts =
        new ViewDataBinding.IncludedLayouts(8);

    static {
        // The root (index 0) holds loading_indicator in slot 5, index 1 holds tap_to_retry in slot
        // 3, and index 2 holds require_login_layout in slot 4.
        includedLayouts.setIncludes(0, new String[] {"loading_indicator"}, new int[] {5}, new int[] {2131558889});
        includedLayouts.setIncludes(1, new String[] {"tap_to_retry"}, new int[] {3}, new int[] {2131559511});
        includedLayouts.setIncludes(2, new String[] {"require_login_layout"}, new int[] {4}, new int[] {2131559474});
    }

    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131364210, 6);
        viewsWithIds.put(2131363871, 7);
    }

    private final RelativeLayout rootLayout;
    /**
     * Included binding from slot 4. It is declared here, and executeBindings hands it the
     * ListAdapterHolder.
     */
    private final ImagePreviewBinding loadingBinding;
    /**
     * Parent of the included login layout; its visibility follows the presenter's get() value.
     */
    private final FrameLayout visibilityFrame;
    private long dirtyFlags = -1L;


    private LoginRequiredBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots: 0 and 1 for included bindings, 2 for the presenter,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 3
                , (LoadingProgressBinding2) bindings[5]
                , (RecyclerView) bindings[7]
                , (TextView) bindings[6]
                , (FrameLayout) bindings[1]
                , (AbstractSettingItemBinding) bindings[3]
                );
        // setContainedBinding links each included binding to this parent, so a rebind request from
        // the child is routed through this binding.
        setContainedBinding(headerBinding);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.visibilityFrame = (FrameLayout) bindings[2];
        this.visibilityFrame.setTag(null);
        this.loadingBinding = (ImagePreviewBinding) bindings[4];
        setContainedBinding(loadingBinding);
        this.frameContainer.setTag(null);
        setContainedBinding(footerBinding);
        setRootTag(root);
        invalidateAll();
    }
    public LoginRequiredBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root once and fills slots 0 to 7 from binding tags, include markers
        // and viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        footerBinding.setLifecycleOwner(lifecycleOwner);
        loadingBinding.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask, so one assignment forces every binding; each included
                // binding keeps its own flags and is invalidated separately.
                dirtyFlags = 0x10L;
        }
        footerBinding.invalidateAll();
        loadingBinding.invalidateAll();
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding also counts as pending here.
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 135 selects the presenter and 85 the list holder; any other id returns false.
        switch(variableId) {
            case 135 :
                setViewModel((DetailPresenter) variable);
                return true;
            case 85 :
                setViewData((ListAdapterHolder) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 2 :
            return onChangeLoginState((DetailPresenter) object, fieldId);
        case 1 :
            return onChangeRetryState((AbstractSettingItemBinding) object, fieldId);
        case 0 :
            return onChangeLoadingState((LoadingProgressBinding2) object, fieldId);
        }
        return false;
    }
    /**
     * Runs when the presenter itself reports a whole-object change (fieldId 0); bit 0x4 makes the
     * next pass re-read get().
     */
    private boolean onChangeLoginState(DetailPresenter object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRetryState(AbstractSettingItemBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingState(LoadingProgressBinding2 object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock; changes made during the pass set new bits and cause
        // another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ListAdapterHolder viewData = screenViewModel;
        DetailPresenter viewModel = pageViewModel;
        boolean viewModelGet = false;
        int viewModelGetVisibleGone = 0;

        // 0x15 also includes bit 0x1 from the loading binding, but the inner 0x14 check means only
        // a presenter change or a full invalidation re-reads get().
        if ((dirtyFlags & 0x15L) != 0) {

            if ((dirtyFlags & 0x14L) != 0) {

                    // With a null presenter get() is never called, viewModelGet stays false and
                    // the frame ends GONE.
                    if (viewModel != null) {
                        // read viewModel.get()
                        viewModelGet = viewModel.get();
                    }
                if ((dirtyFlags & 0x14L) != 0) {
                    if(viewModelGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read viewModel.get() ? View.VISIBLE : View.GONE
                    viewModelGetVisibleGone = viewModelGet ? View.VISIBLE : View.GONE;
            }
        }
        // Example: presenter.get() returns true, so visibilityFrame becomes VISIBLE; false or a
        // null presenter gives GONE.
        if ((dirtyFlags & 0x14L) != 0) {

                this.visibilityFrame.setVisibility(viewModelGetVisibleGone);
        }
        if ((dirtyFlags & 0x18L) != 0) {

                // Only a new holder (0x8) or a full invalidation passes it on; presenter changes
                // leave the included binding's variable alone.
                this.loadingBinding.setViewModel(viewData);
        }
        // Each included binding runs after its variables are set above, so it binds with the
        // values from this pass.
        ViewDataBinding.executeBindingsOn(footerBinding);
        ViewDataBinding.executeBindingsOn(loadingBinding);
        ViewDataBinding.executeBindingsOn(headerBinding);
    }

    public void setViewModel(DetailPresenter ViewModel) {
        // Registering first moves the slot-2 observer off the previous presenter; passing null
        // unregisters it.
        updateRegistration(2, ViewModel);
        this.pageViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }
    public void setViewData(ListAdapterHolder ViewData) {
        // Not observed: only replacing the holder through this setter (bit 0x8) reaches
        // loadingBinding.
        this.screenViewModel = ViewData;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
}
