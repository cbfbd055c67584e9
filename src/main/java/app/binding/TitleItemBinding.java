/*
 * Binds a root TextView to a TitleItem, copying the item's top padding, bottom padding and title
 * onto the view. setTitleViewModel stores the item, sets bit 0x1 and requests a rebind, and
 * invalidateAll sets 0x2. executeBindings takes a snapshot of the bits, clears them, and applies
 * all three values when either bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public class TitleItemBinding extends ContentItemBinding3 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static
    {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final TextView mboundView0;
    // pending rebind flags
    private long mDirtyFlags = -1L;

    public TitleItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TitleItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // paddingTop receives the snapshot of the dirty flags below, not a padding value.
        long paddingTop = 0;
        String contentViewTitle = null;
        float contentViewPaddingBottom = 0f;
        float contentViewPaddingTop = 0f;

        // The copy and reset happen in one locked step, so a setter that runs after this keeps its
        // bit for the next pass.
        synchronized(this) {
            paddingTop = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // Read once per pass; a null item leaves the default values declared above in place.
            com.dorvoza.readawrite.ui.TitleItem contentView = this.contentView;

        // 0x3 covers both bits, so either a new item or a full rebind refreshes all three
        // properties.
        if ((paddingTop & 0x3L) != 0L) {

                    // For example, setTitleViewModel(null) leaves flags of 0x1, and the view then
                    // gets 0f for both paddings and a null title.
                    if (contentView != null) {
                        // read contentView.paddingTop
                        contentViewPaddingTop = contentView.getPaddingTop();
                        // read contentView.title
                        contentViewTitle = contentView.getTitle();
                        // read contentView.paddingBottom
                        contentViewPaddingBottom = contentView.getPaddingBottom();
                    }
        }
        if ((paddingTop & 0x3L) != 0L) {

            format.BackgroundBindingAdapter.setPaddingTop(this.mboundView0, contentViewPaddingTop);
            format.BackgroundBindingAdapter.setPaddingBottom(this.mboundView0, contentViewPaddingBottom);
            format.BindingAdapters.setText(this.mboundView0, contentViewTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 alone still passes the 0x3 test, so a full rebind reapplies everything.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 135 is the only id accepted, and it is the same id this binding's notification uses.
        if (135 == variableId) {
            setTitleViewModel((com.dorvoza.readawrite.ui.TitleItem) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }
    public void setTitleViewModel(com.dorvoza.readawrite.ui.TitleItem TitleViewModel) {
        this.contentView = TitleViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }
}
