/*
 * Holds a layout of eight views around a WebView with nothing bound to data: no variables are
 * stored and no observables are tracked. The seven views with ids are found through sViewsWithIds,
 * and the root at index 0 becomes containerLayout. Each binding pass only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class WebViewBinding9 extends WebViewBinding8 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Each id maps to its slot in the objects array; these views carry ids but no binding
        // expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363345, 1);
        sViewsWithIds.put(2131364481, 2);
        sViewsWithIds.put(2131362316, 3);
        sViewsWithIds.put(2131363410, 4);
        sViewsWithIds.put(2131363413, 5);
        sViewsWithIds.put(2131364215, 6);
        sViewsWithIds.put(2131364180, 7);
    }

    public WebViewBinding9(DataBindingComponent component, View root) {
        this(
                component,
                root,
                ViewDataBinding.mapBindings(component, root, 8, sIncludes, sViewsWithIds));
    }

    private WebViewBinding9(
            DataBindingComponent component,
            View root,
            Object[] objects) {
        // Zero observable local fields, matching onFieldChange, which never reports a change.
        super(
                component,
                root,
                0,
                (ImageView) objects[3],
                (RelativeLayout) objects[1],
                (LinearLayout) objects[4],
                (WebView) objects[5],
                (ConstraintLayout) objects[0],
                (ProgressBar) objects[7],
                (TextView) objects[6],
                (LinearLayout) objects[2]);
        this.mDirtyFlags = -1;
        // Only the root container had a binding tag to clear; the other views were found by id.
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Reports every id as accepted while storing nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to apply; clearing the flag is what makes hasPendingBindings return false
            // afterwards.
            mDirtyFlags = 0;
        }
        return;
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
            // One bit is enough since no field is tracked; it stays pending until the next
            // executeBindings clears it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
