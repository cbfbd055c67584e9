/*
 * Binds a card to a DonateArticleItem, showing its size label, article name, thumbnail and cover
 * image. Nothing is observed, so the views change only when setViewModel is called or everything
 * is invalidated. Each pass reads the four item properties together and hands them to binding
 * adapters.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvoza.readawrite.R;

public class ReadingCardBinding extends CardItemBinding3 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        // Id-only views take indexes 5 to 8 of the nine-slot array, after the root and the four
        // tagged views.
        viewsWithIds.put(R.id.title, 5);
        viewsWithIds.put(R.id.icon, 6);
        viewsWithIds.put(R.id.cover, 7);
        viewsWithIds.put(R.id.caption, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // dirty flag
    private long dirtyFlags = -1L;

    public ReadingCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    private ReadingCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observed slots, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            );
        this.title.setTag(null);
        this.icon.setTag(null);
        this.caption.setTag(null);
        this.cover.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // 0x2 falls in both tested masks (0x3 and 0x2), so a full pass also applies
                    // the cover's color filter.
                    dirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (135 == variableId) {
            setViewModel((app.reader.chapter.DonateArticleItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.reader.chapter.DonateArticleItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x1 matches only the 0x3 mask, so a new item refreshes text and images but does not
            // reapply the color filter.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are registered, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelSizeLabel = null;
        java.lang.String viewModelArticleName = null;
        app.model3.ImageItem viewModelCoverModel = null;
        app.reader.chapter.DonateArticleItem viewModel = this.viewModel;
        java.lang.String viewModelDonateThumbnailPath = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item all four values stay null and are passed to the adapters as
                // null.
                if (viewModel != null) {
                    // read viewModel.articleName
                    viewModelArticleName = viewModel.getArticleName();
                    // read viewModel.sizeLabel
                    viewModelSizeLabel = viewModel.getSizeLabel();
                    // read viewModel.donateThumbnailPath
                    viewModelDonateThumbnailPath = viewModel.getDonateThumbnailPath();
                    // read viewModel.coverModel
                    viewModelCoverModel = viewModel.getCoverModel();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The title view shows sizeLabel, while the caption view shows articleName.
            format.TextBindingAdapter.setText(this.title, viewModelSizeLabel);
            app.binding.adapters.ViewBindingAdapters.loadPlaceholderFit(this.icon, viewModelDonateThumbnailPath);
            format.TextBindingAdapter.setText(this.caption, viewModelArticleName);
            // Only the cover model is supplied. The remaining arguments are passed as null and
            // false.
            ImageBindingAdapter.setImage(this.cover, viewModelCoverModel, null, null, null, false, null);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only on a full rebind, not when the item changes.
            app.binding.adapters.ViewBindingAdapters.applyColorFilterImage(this.cover, true);
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
