/*
 * Binds a list layout with two included layouts whose visibility follows two observable booleans
 * on the bound settings presenter. Taps on one of them go to a dismiss callback. Each pass reads
 * the presenter's enabled and strict-enabled booleans, observes them as local fields 3 and 2, and
 * shows or hides the two wrapper layouts from their current values. A later set() on either
 * boolean comes back through onFieldChange as a dirty bit, so only the affected branch is reread.
 * The dismiss callback is read only when tapped. The two includes are invalidated, checked and
 * executed together with this binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.ui.DismissCallback;
import com.dorvoza.readawrite.ui.view.CustomScrollbarRecyclerView;
import app.model3.CensorshipSettings;

public class ScrollListBinding3 extends ScrollbarListBinding2 implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots; slots 1 and 2 each hold one include whose binding fills slots 3 and 4
        // respectively.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1,
                new String[] {"loading_indicator"},
                new int[] {3},
                new int[] {2131558889});
        sIncludes.setIncludes(2,
                new String[] {"tap_to_retry"},
                new int[] {4},
                new int[] {2131559511});
        sViewsWithIds = new SparseIntArray();
        // Views with these ids fill slots 5 and 6, cast below to TextView and
        // CustomScrollbarRecyclerView.
        sViewsWithIds.put(2131364210, 5);
        sViewsWithIds.put(2131363871, 6);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView2;
    @NonNull
    private final RelativeLayout mboundView3;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback20;

    public ScrollListBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ScrollListBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observed local fields: 0 and 1 are the included bindings, 2 is the strict-enabled
        // boolean and 3 is the enabled boolean.
        super(bindingComponent, root, 4
            , (LoadingProgressBinding2) bindings[3]
            , (CustomScrollbarRecyclerView) bindings[6]
            , (TextView) bindings[5]
            , (AbstractSettingItemBinding) bindings[4]
            );
        // Links the included binding so its rebind requests are served by this binding's pass.
        setContainedBinding(this.toolbarInclude);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Field names don't follow slot numbers: mboundView2 is slot 1 and mboundView3 is slot 2.
        this.mboundView2 = (RelativeLayout) bindings[1];
        this.mboundView2.setTag(null);
        this.mboundView3 = (RelativeLayout) bindings[2];
        this.mboundView3.setTag(null);
        setContainedBinding(this.progressInclude);
        setRootTag(root);
        // listeners
        mCallback20 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the constant bit 0x40 and invalidates both includes so all three are
                // refreshed in one pass.
                mDirtyFlags = 0x40L;
        }
        toolbarInclude.invalidateAll();
        progressInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending for this binding.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        if (progressInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 85 sets the dismiss callback and 135 the presenter; other ids return false.
            if (85 == variableId) {
                setViewModel((DismissCallback) variable);
            }
            else if (135 == variableId) {
                setPresenter((CensorshipSettings) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DismissCallback ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // executeBindings never tests 0x10; the callback is only read in clickItem.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable CensorshipSettings Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x20 lies in both masks 0x64 and 0x68, so a new presenter rereads and re-registers
            // both booleans.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarInclude.setLifecycleOwner(lifecycleOwner);
        // Both includes get the same lifecycle owner as this binding.
        this.progressInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onRetryStateChanged((LoadingProgressBinding2) object, fieldId);
            case 1 :
                return onLoadingStateChanged((AbstractSettingItemBinding) object, fieldId);
            case 2 :
                return onVisibleChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onEmptyChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onRetryStateChanged(LoadingProgressBinding2 AndroidxDatabindingViewDataBindingSafeUnboxSpinner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingStateChanged(AbstractSettingItemBinding AndroidxDatabindingViewDataBindingSafeUnboxErrorView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onVisibleChanged(ObservableBoolean AndroidxDatabindingViewDataBindingSafeUnboxPresenterFahrwasser, int fieldId) {
        // ObservableBoolean.set notifies with field id 0, which sets bit 0x4 here; other field ids
        // are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmptyChanged(ObservableBoolean AndroidxDatabindingViewDataBindingSafeUnboxPresenterOzeanischesBinnenland, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 lies only in mask 0x68, so an enabled change reruns just that branch
                    // and mboundView2's visibility.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set during the pass survive for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CensorshipSettings presenter = mPresenter;
        ObservableBoolean presenterFahrwasser = null;
        ObservableBoolean presenterOzeanischesBinnenland = null;
        boolean presenterOzeanischesBinnenlandGet = false;
        boolean presenterFahrwasserGet = false;

        // 0x6c combines strict-enabled 0x4, enabled 0x8, presenter 0x20 and constant 0x40; the
        // inner masks split it per boolean.
        if ((dirtyFlags & 0x6cL) != 0) {

            if ((dirtyFlags & 0x64L) != 0) {

                if (presenter != null) {
                    // read presenter.strictEnabled
                    presenterFahrwasser = presenter.getStrictEnabled();
                }
                // Observes the boolean as local field 2; a null value, as with no presenter,
                // clears the previous observation on that field.
                updateRegistration(2, presenterFahrwasser);

                if (presenterFahrwasser != null) {
                    // read presenter.strictEnabled.get()
                    presenterFahrwasserGet = presenterFahrwasser.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                if (presenter != null) {
                    // read presenter.enabled
                    presenterOzeanischesBinnenland = presenter.getEnabled();
                }
                // Same for local field 3; after this, enabled.set(...) returns through
                // onEmptyChanged as bit 0x8.
                updateRegistration(3, presenterOzeanischesBinnenland);

                if (presenterOzeanischesBinnenland != null) {
                    // read presenter.enabled.get()
                    presenterOzeanischesBinnenlandGet = presenterOzeanischesBinnenland.get();
                }
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Example: with no presenter the value stays false and mboundView2 is hidden.
            ViewBindingAdapters.setVisibleIfTrue(this.mboundView2, presenterOzeanischesBinnenlandGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // The click listener is attached once per full invalidation, only when 0x40 is set.
            this.mboundView3.setOnClickListener(mCallback20);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Example: strictEnabled.set(true) sets bit 0x4, so the next pass reruns only the 0x64
            // branch, shows mboundView3 and leaves mboundView2 untouched.
            ViewBindingAdapters.setVisibleIfTrue(this.mboundView3, presenterFahrwasserGet);
        }
        // Both includes are executed on every pass, whatever the flags.
        executeBindingsOn(toolbarInclude);
        executeBindingsOn(progressInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): spinner
        flag 1 (0x2L): errorView
        flag 2 (0x4L): presenter.strictEnabled
        flag 3 (0x8L): presenter.enabled
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): presenter
        flag 6 (0x40L): null
    flag mapping end*/
    @Override
    public final void clickItem(int callbackId, View callbackArg_0) {
        // viewModel
        DismissCallback viewModel = mViewModel;
        // viewModel != null

        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // viewModel.onDismiss()
        if (viewModelJavaLangObjectNull) {


            // The callback id is not checked; a null callback drops the tap.
            viewModel.onDismiss();
        }
    }
}
