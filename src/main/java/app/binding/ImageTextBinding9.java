/*
 * Concrete binding for a row with a LinearLayout root, an icon ImageView and a title TextView, and
 * no bindable variables; its one bind pass applies a color filter to the icon. The constructor
 * maps the views, clears their tags and calls invalidateAll, which sets flag 0x1 and schedules
 * executeBindings. That pass clears the flags, so hasPendingBindings then returns false until
 * invalidateAll runs again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.R;

import app.binding.adapters.ViewBindingAdapters;

public class ImageTextBinding9 extends StatusBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The title is found by id and lands in slot 2 of the three-slot array; slots 0 and 1 come
        // from binding tags on the root and icon.
        sViewsWithIds.put(R.id.option_title, 2);
    }

    public ImageTextBinding9(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ImageTextBinding9(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[0]
            );
        // Clearing the tags that mapBindings used to locate these views keeps them from being read
        // as binding tags again.
        this.icon.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected void executeBindings() {
        // Flags are copied and reset under the lock, so an invalidateAll arriving during this pass
        // sets them anew and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            ViewBindingAdapters.applyColorFilterImage(this.icon, true);
        }
    }
    private  long dirtyFlags = 0xffffffffffffffffL;
}
