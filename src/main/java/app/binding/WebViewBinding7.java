/*
 * Binds a web view screen that has no data variables or observed fields: it finds five views by
 * id, passes them to the base class and keeps a single dirty bit that each pass clears.
 * executeBindings writes nothing to the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dorvoza.readawrite.R;

public class WebViewBinding7 extends WebViewBinding6 {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS;
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        // The five ids fill slots 1 to 5 of a six-slot array, and slot 0 is the root.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.progressContainer, 1);
        VIEW_IDS.put(R.id.webView, 2);
        VIEW_IDS.put(R.id.progressBar2, 3);
        VIEW_IDS.put(R.id.titleTxt, 4);
        VIEW_IDS.put(R.id.backIcon, 5);
    }

    public WebViewBinding7(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }

    private WebViewBinding7(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed slots; the base class receives slots 5, 1, 4, 3 and 2 in that order, cast as
        // shown.
        super(bindingComponent, root, 0, (ImageView) bindings[5], (RelativeLayout) bindings[1], (ProgressBar) bindings[4],
                (WebView) bindings[3], (RelativeLayout) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; the pass that follows resets it to 0, after which
            // hasPendingBindings returns false.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without storing the value.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
