/*
 * Shows a progress bar over a WebView while a LoadingViewModel's active flag is true and hides it
 * with GONE otherwise. The WebView is found by id only and is not touched by the binding code;
 * only the progress bar and the root are tagged. setWebState stores the model and raises a bit,
 * and slot 0 observes the active ObservableBoolean, so flipping it also schedules a pass.
 * executeBindings recomputes the visibility whenever any of its three bits is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.status.LoadingViewModel;

import com.dorvoza.readawrite.R;

public class WebProgressBinding extends WebViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.web_content_view, 2);
    }

    private final RelativeLayout mRoot;
    /**
     * Bits: 0x1 active flag changed, 0x2 model set, 0x4 full invalidation; the starting value is
     * overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public WebProgressBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private WebProgressBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // A local field count of 1 reserves the observer slot used for the active flag.
        super(bindingComponent, root, 1
                , (ProgressBar) bindings[1]
                , (WebView) bindings[2]
        );
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private boolean onChangeLoading(ObservableBoolean Loading, int fieldId) {
        // Field id 0 is a change of the boolean's value; returning true makes the base class
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 135 is handled; other ids return false.
        if (135 == variableId) {
            setWebState((LoadingViewModel) variable);
        }
            else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWebState(LoadingViewModel WebState) {
        this.viewModel = WebState;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoadingViewModel webState = viewModel;
        // webState.loading.get() ? View.VISIBLE : View.GONE
        int webStateViewVISIBLEViewGONE = 0;
        // webState.loading.get()
        boolean webStateLoadingGet = false;
        // webState.loading
        ObservableBoolean webStateLoading = null;


        // The 0x7 mask covers all three bits, so any change reads the flag again and resets the
        // visibility.
        if ((dirtyFlags & 0x7L) != 0) {
                if (webState != null) {
                    // read webState.loading
                    webStateLoading = webState.active;
                }
                // Points slot 0 at the current model's active flag, so a new model moves the
                // observer with it; with no model, null is passed.
                updateRegistration(0, webStateLoading);


                if (webStateLoading != null) {
                    // read webState.loading.get()
                    webStateLoadingGet = webStateLoading.get();
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(webStateLoadingGet) {
                        dirtyFlags |= 0x10L;
                    }
                    else {
                        dirtyFlags |= 0x8L;
                    }
                }


                // For example, an active flag of true gives VISIBLE; a null model or flag leaves
                // the value false and gives GONE, so the bar stays hidden until a loading model is
                // set.
                webStateViewVISIBLEViewGONE = webStateLoadingGet ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.progressBar.setVisibility(webStateViewVISIBLEViewGONE);
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside the 0x7 mask, so a full pass always sets the bar's visibility.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
