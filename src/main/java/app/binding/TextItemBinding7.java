/*
 * Binds a TrophyHeaderItem to a header row made of two text views and an icon. setItemModel stores
 * the item and marks bit 0x2, and executeBindings reads the name, heading and subtitle. It then
 * loads the name as an image URL into the icon and sets the two texts. The header-model variable
 * is only stored, and no binding reads it. No observables are registered, so the views change only
 * through the setters or invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapters;
import format.TextBindingAdapter;
import trophy.detail.HeaderModel;
import trophy.detail.TrophyHeaderItem;

public class TextItemBinding7 extends TitleBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mRoot;

    // 0x2 item model, 0x4 full rebind
    private long mDirtyFlags = -1L;
    public TextItemBinding7(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped by binding tag into slots 0 to 3; slot 0 is the root
        // ConstraintLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TextItemBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The text view at index 3, the image at index 1 and the text view at index 2 go to the
        // base constructor, which owns titleView, iconView and subtitleView. The 0 means no local
        // field slots, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Sets only the full-rebind bit 0x4 in place of the -1 start value, so the first pass
        // binds every view.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            setHeaderModel((HeaderModel) variable);
        }
        else if (135 == variableId) {
            setItemModel((TrophyHeaderItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHeaderModel(@Nullable HeaderModel HeaderModel) {
        // No dirty bit or rebind follows, because executeBindings never reads this field.
        this.mTitlePresenter = HeaderModel;
    }
    public void setItemModel(@Nullable TrophyHeaderItem ItemModel) {
        this.mTitleModel = ItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TrophyHeaderItem itemModel = mTitleModel;

        String itemModelName = null;
        String itemModelHeading = null;
        String itemModelSubtitle = null;

        // 0x6 matches a new item model (0x2) or a full rebind (0x4). A null model leaves all three
        // strings null, so both text views get null text and the icon gets a null URL.
        if ((dirtyFlags & 0x6L) != 0) {

            boolean itemModelNull = (itemModel) == (null);

            if (!itemModelNull) {

                // read itemModel.name
                itemModelName = itemModel.getName();

                // read itemModel.heading
                itemModelHeading = itemModel.getHeading();

                // read itemModel.subtitle
                itemModelSubtitle = itemModel.getSubtitle();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The subtitle goes to titleView and the heading to subtitleView.
            TextBindingAdapter.setText(this.titleView, itemModelSubtitle);
            // The item's name is passed as the image URL argument, together with a 0 and a null
            // that are passed on as they are.
            ViewBindingAdapters.loadImageUrl(this.iconView, itemModelName, 0, null);
            TextBindingAdapter.setText(this.subtitleView, itemModelHeading);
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
