/*
 * Binds a one-title row to a TitleItem. setTitleItem stores the model, marks bit 0x1 and requests
 * a rebind. executeBindings takes the bits and, when the model bit or the full-refresh bit 0x2 is
 * set, writes the title text and a top-margin resource to the single TextView. No observables are
 * registered, so changes inside a TitleItem appear only after it is set again or invalidateAll
 * runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import format.TextBindingAdapter;
import app.emailsetting.TitleItem;
import app.binding.adapters.ViewBindingAdapters;

public class TitleBinding2 extends AbstractSimpleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null: no views are reached by id alone.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleView;
    private long dirtyFlags = -1L;

    public TitleBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Only id 135 is handled; any other id returns false.
        if (135 == variableId) {
            setTitleItem((TitleItem) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitleItem(@Nullable TitleItem titleItem) {
        this.simpleModel = titleItem;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * Zero local fields are declared, so no observable ever calls in; this always reports no
     * change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String titleItemTitle = null;
        int getSpacingRes = 0;

        TitleItem titleItem = this.simpleModel;
        if ((dirtyFlags & 0x3L) != 0) {



            // A null item leaves the title null and the spacing 0, so the text is cleared and 0 is
            // passed as the margin resource.
            if (titleItem != null) {
                // read titleItem.title
                titleItemTitle = titleItem.getTitle();
                // read titleItem.spacingRes
                getSpacingRes = titleItem.getSpacingRes();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextBindingAdapter.setText(this.titleView, titleItemTitle);
            ViewBindingAdapters.setTopMarginRes(this.titleView, getSpacingRes);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 and 0x1 together form mask 0x3, so either bit rebinds both values.
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    private TitleBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0, since nothing here is observed.
        super(bindingComponent, root, 0
                );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
