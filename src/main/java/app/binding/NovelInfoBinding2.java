/*
 * Concrete binding for a RelativeLayout wrapping a FlowLayout. It takes a TagViewListener and a
 * TagItemViewModel, stored in the inherited fields subtitleView and titleView. Each setter sets a
 * dirty bit under the lock, notifies its property id and requests a rebind. executeBindings then
 * rebuilds the flow from the view model's children whenever any bit is set. The static tables are
 * null, so the two views are found by mapBindings alone.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import format.BindingAdapters;
import app.coin.ui.TagItemViewModel;
import app.coin.ui.TagViewListener;

import com.dorvoza.readawrite.ui.view.FlowLayout;

import java.util.List;

public class NovelInfoBinding2 extends ItemBindingBase2 {

    private final RelativeLayout rootLayout;
    private final FlowLayout flowLayout;
    /**
     * Bit layout is 1 TagViewListener, 2 TagItemViewModel and 4 full invalidation. The -1 start
     * value is replaced by invalidateAll during construction.
     */
    private long dirtyFlags = -1L;

    public NovelInfoBinding2(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, (ViewDataBinding.IncludedLayouts)null, (SparseIntArray)null));
    }
    
    private NovelInfoBinding2(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.flowLayout = (FlowLayout)bindings[1];
        this.flowLayout.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Id 69 maps to the TagViewListener setter and 135 to the TagItemViewModel setter. Other
        // ids return false, and a value of the wrong type throws ClassCastException.
        if (69 == variableId) {
            this.setNovelInfo((TagViewListener)value);
        } else {
            if (135 != variableId) {
                return false;
            }
            this.setChapterList((TagItemViewModel)value);
        }
        return true;
    }

    public void setNovelInfo(TagViewListener novelInfo) {
        // The TagViewListener is stored in the inherited subtitleView field, and executeBindings
        // reads it back from there.
        this.subtitleView = novelInfo;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setChapterList(TagItemViewModel chapterList) {
        // The TagItemViewModel is stored in the inherited titleView field, which executeBindings
        // reads for getChildren.
        this.titleView = chapterList;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        TagViewListener novelInfo = this.subtitleView;
        TagItemViewModel chapterList = this.titleView;
        // Mask 7 covers all three bits, so any change rebinds the whole flow. For example, flags
        // of 1 from setNovelInfo give 7 & 1 = 1, which triggers a rebind using the current
        // children.
        long dirtyFlagsx = dirtyFlags & 7L;
        Object list = null;
        if (dirtyFlagsx != 0L) {
            // With no TagItemViewModel set, list stays null and null is what gets passed to
            // bindFlowItems.
            if (chapterList != null) {
                list = chapterList.getChildren();
            }
        }

        if (dirtyFlagsx != 0L) {
            // Both the children list and the listener are passed in one call, so a change to
            // either one re-runs the full flow binding. The last two arguments are always null.
            ImageBindingAdapter.bindFlowItems(this.flowLayout, (List)list, novelInfo, null, null);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This overwrites pending bits with 4, which still falls inside mask 7.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

}
