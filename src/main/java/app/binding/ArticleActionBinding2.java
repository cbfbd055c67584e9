/*
 * Binds a chapter share model to a row holding a fixed-ratio cover image, a chapter-name text and
 * two flat buttons, and sends the buttons' clicks back to that model. setItemModel stores the
 * model in the inherited presenter field, sets a dirty bit and asks for a rebind. executeBindings
 * then reads the model's name, ratio and cover and pushes them to the views. The click listeners
 * are built once in the constructor and attached only on the full-rebind pass. clickItem reads
 * presenter at click time, so swapping the model never requires reattaching listeners.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ImageBindingAdapter;
import app.ui.listener.IndexedClickListener;
import app.briderix.ChapterShareViewModel;
import format.BindingAdapters;
import app.model3.ImageItem;
import format.BackgroundBindingAdapter;

import com.dorvoza.readawrite.ui.view.FixRatioShapeableImageView;
import com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public class ArticleActionBinding2 extends ButtonImageBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    private final TextView mboundView2;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Bit 0x1 means the item model changed and bit 0x2 means everything must be rebound. Starting
     * with all bits set keeps hasPendingBindings true until the constructor's invalidateAll
     * narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ArticleActionBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a five-slot array with the root at index 0 and the tagged views at
        // indexes 1 to 4; this layout has no includes and no id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ArticleActionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observable fields to watch, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
                , (com.dorvoza.readawrite.ui.view.button.RawButton) bindings[4]
                , (FixRatioShapeableImageView) bindings[1]
                , (com.dorvoza.readawrite.ui.view.button.RawButton) bindings[3]
                );
        this.firstButton.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.secondButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new IndexedClickListener(this, 1);
        // mCallback6 carries id 1 and mCallback5 carries id 2, matching the cases in clickItem.
        // executeBindings puts id 2 on the first button and id 1 on the second.
        mCallback5 = new IndexedClickListener(this, 2);
        invalidateAll();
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
                // Assigning instead of OR-ing is enough here, because both masks in
                // executeBindings include 0x2, so this bit alone runs every branch.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 135 is accepted; any other id returns false so the caller knows this
        // layout lacks that variable.
        if (135 == variableId) {
            setItemModel((ChapterShareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemModel(ChapterShareViewModel ItemModel) {
        // presenter is the field that both executeBindings and clickItem read.
        this.presenter = ItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setItemModel call during this
            // pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemModelChapterName = null;
        float itemModelCoverRatio = 0;
        ImageItem itemModelCoverModel = null;
        ChapterShareViewModel itemModel = this.presenter;

        // Mask 0x3 means the model changed or a full rebind is due. With a null model the locals
        // stay null, 0 and null, and those values are what get pushed to the views.
        if ((dirtyFlags & 0x3L) != 0) {



                if (itemModel != null) {
                    // read itemModel.chapterName
                    itemModelChapterName = itemModel.getChapterName();
                    // read itemModel.coverRatio
                    itemModelCoverRatio = itemModel.getCoverRatio();
                    // read itemModel.coverModel
                    itemModelCoverModel = itemModel.getCoverModel();
                }
        }
        // The listeners and the flat style never depend on the model, so they are set only when
        // bit 0x2 is set, not on every model change.
        if ((dirtyFlags & 0x2L) != 0) {
            this.firstButton.setOnClickListener(mCallback5);
            this.firstButton.setFlat(true);
            this.secondButton.setOnClickListener(mCallback6);
            this.secondButton.setFlat(true);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The cover ratio sets the image's fixed ratio. If there is no model, it is 0.
            this.imageView.setRatio(itemModelCoverRatio);
            ImageBindingAdapter.setImage(this.imageView, itemModelCoverModel, null, null, null, false, null);
            BindingAdapters.setText(this.mboundView2, itemModelChapterName);
        }
    }
    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {

        // A null presenter at click time makes either click do nothing.
        switch(sourceId) {
            // Id 2 comes from mCallback5 on the first button and calls onShareClicked.
            case 2: {

                ChapterShareViewModel itemModel = presenter;
                // itemModel != null
                boolean itemModelJavaLangObjectNull = false;
                itemModelJavaLangObjectNull = (itemModel) != (null);

                if (itemModelJavaLangObjectNull) {

                    itemModel.onShareClicked();
                }
                break;
            }
            // Id 1 comes from mCallback6 on the second button and calls onBackClicked.
            case 1: {

                ChapterShareViewModel itemModel = presenter;
                // itemModel != null
                boolean itemModelJavaLangObjectNull = false;
                itemModelJavaLangObjectNull = (itemModel) != (null);

                if (itemModelJavaLangObjectNull) {

                    itemModel.onBackClicked();
                }
                break;
            }
        }
    }

}
