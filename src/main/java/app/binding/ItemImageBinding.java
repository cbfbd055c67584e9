/*
 * Holds a binding over a single image view and a SortOrder variable under id 108. setArticleInfo
 * only stores the value. executeBindings reads no variable and only clears the dirty flags, so
 * this binding gives the image view nothing beyond clearing its tag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.utils.SortOrder;

public class ItemImageBinding extends ArticleInfoBinding2 {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;
    private final ImageView iconImage;
    private long dirtyFlags = -1;

    private ItemImageBinding(DataBindingComponent component, View view, Object[] objectArray) {
        // There are no observable slots, so onFieldChange has nothing to dispatch and always
        // returns false.
        super(component, view, 0);
        this.iconImage = (ImageView) objectArray[0];
        this.iconImage.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public ItemImageBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 1, includedLayouts, viewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int index, Object value, int n2) {
        return false;
    }

    @Override
    public boolean setVariable(int n, Object object) {
        if (108 == n) {
            setArticleInfo((SortOrder) object);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setArticleInfo(SortOrder articleInfo) {
        this.articleInfo = articleInfo;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is only ever set here and cleared by executeBindings; hasPendingBindings
            // reports true until that pass runs.
            this.dirtyFlags = 2;
        }

        requestRebind();
    }
}
