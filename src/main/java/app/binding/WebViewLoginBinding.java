/*
 * Binds a web presenter to a screen holding a web view, a progress bar and two containers, each of
 * which includes a layout: a tap-to-retry panel and a login-required panel. setWebPresenter stores
 * the presenter and sets bit 0x1, and executeBindings passes it to the login-required include as
 * that include's view model. Nothing is bound into the retry include, but it is still invalidated,
 * given the lifecycle owner and executed along with this binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.LifecycleAware;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.CustomWebView;

public class WebViewLoginBinding extends WebViewBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final AbstractSettingItemBinding mboundView1;
    private final ImagePreviewBinding mboundView2;
    /**
     * Bit 0x1 means a new presenter and 0x2 a full rebind; executeBindings tests both through the
     * 0x3 mask.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The tap_to_retry include inside view 1 is stored at bindings[3], and the
        // require_login_layout include inside view 2 at bindings[4]. web_container and
        // progress_loading are found by id and stored at 5 and 6.
        sIncludes.setIncludes(1, new String[]{"tap_to_retry"},
                new int[]{3}, new int[]{R.layout.tap_to_retry});
        sIncludes.setIncludes(2, new String[]{"require_login_layout"},
                new int[]{4}, new int[]{R.layout.require_login_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.web_container, 5);
        sViewsWithIds.put(R.id.progress_loading, 6);
    }

    public WebViewLoginBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private WebViewLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observable slots, so onFieldChange has nothing to handle. The base class
        // receives the progress bar, the login container, the web view and the retry container, in
        // that order.
        super(bindingComponent, root, 0
                , (android.widget.ProgressBar) bindings[6]
                , (android.widget.FrameLayout) bindings[2]
                , (com.dorvoza.readawrite.ui.view.CustomWebView) bindings[5]
                , (android.widget.FrameLayout) bindings[1]
                );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AbstractSettingItemBinding) bindings[3];
        setContainedBinding(this.mboundView1);

        this.mboundView2 = (ImagePreviewBinding) bindings[4];
        setContainedBinding(this.mboundView2);

        this.loadingContainer.setTag(null);
        this.webContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 alone passes the 0x3 test, so the login include gets the presenter again on
                // a full rebind; if no presenter was ever set, it receives null.
                mDirtyFlags = 0x2L;
        }
        mboundView1.invalidateAll();
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 96 is accepted, and it goes to setWebPresenter.
        if (96 == variableId) {
            setWebPresenter((LifecycleAware) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWebPresenter(LifecycleAware WebPresenter) {
        this.webPresenter = WebPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleAware webPresenter = this.webPresenter;

        if ((dirtyFlags & 0x3L) != 0) {

            // The presenter goes to the include without a null check, so a null presenter is
            // passed on as it is.
            this.mboundView2.setViewModel(webPresenter);
        }
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView2);
    }

}
