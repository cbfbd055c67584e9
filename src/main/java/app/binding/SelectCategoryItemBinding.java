/*
 * Binds one parent-category row. The category's parent name always fills one text, while its
 * editing flag shows or hides both the editing icon and the text that holds the initial category
 * name. No observables are registered, so only the two setters mark the binding dirty and request
 * a rebind, and executeBindings then reads the category's getters once for each change. A single
 * click listener on the root passes the bound category to the handler.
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
import app.createnovel.selectcategory.SelectNewCategoryViewModel;
import format.TextBindingAdapter;
import app.ui.listener.IndexedClickListener;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.createnovel.selectnewcategory.ParentCategoryItem;

public class SelectCategoryItemBinding extends TwoImageTwoTextBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        // No included layouts; two views are found by resource id and fill slots 4 and 5 of the
        // six.
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.parentTextView, 4);
        VIEW_IDS.put(R.id.editingIconImageView, 5);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    private long dirtyFlags = -1;

    @Nullable
    private final View.OnClickListener clickListener;

    public SelectCategoryItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }

    /**
     * No observables are ever registered (the local field count is 0), so nothing besides the
     * setters can mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Id 69 sets the handler and 135 the category; any other id returns false, and a value of the
     * wrong type makes the cast throw.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            setHandler((SelectNewCategoryViewModel) variable);
        } else if (135 == variableId) {
            setCategory((ParentCategoryItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Flag 0x1 is not tested by executeBindings; the handler is read only when the row is clicked.
     */
    public void setHandler(@Nullable SelectNewCategoryViewModel Handler) {
        this.itemSource = Handler;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Flag 0x2 makes the next pass reread the category's getters.
     */
    public void setCategory(@Nullable ParentCategoryItem Category) {
        this.selectedCategory = Category;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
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

    /**
     * Overwrites the flags with 0x4, which the category mask also covers, so the next pass
     * reapplies texts and visibility and runs the one-time setup.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ParentCategoryItem category = this.selectedCategory;
        // 0x2 marks a changed category, 0x4 the first bind
        long categoryFlags = dirtyFlags & 0x6L;
        boolean categoryEditing;
        String categoryParentName;
        String categoryInitialCategoryName;
        // A null category, or a pass without 0x2 or 0x4, falls back to null texts and false; when
        // the category is null, the icon and the initial-name text are hidden and both texts are
        // cleared.
        if (categoryFlags != 0L && category != null) {
            categoryEditing = category.getEditing();
            categoryParentName = category.getParentName();
            categoryInitialCategoryName = category.getInitialCategoryName();
        } else {
            categoryParentName = null;
            categoryEditing = false;
            categoryInitialCategoryName = null;
        }
        // One-time setup: the colour filter on the icon and the click listener on the root.
        if ((dirtyFlags & 0x4) != 0) {
            ViewBindingAdapters.applyColorFilterImage(this.secondImage, true);
            this.mboundView0.setOnClickListener(clickListener);
        }
        // Example: editing true shows the icon and the initial name; editing false hides both,
        // though the name is still written into the hidden text.
        if (categoryFlags != 0L) {
            ViewBindingAdapters.setVisible(this.secondImage, categoryEditing);
            TextBindingAdapter.setText(this.firstText, categoryInitialCategoryName);
            ViewBindingAdapters.setVisible(this.firstText, categoryEditing);
            TextBindingAdapter.setText(this.secondText, categoryParentName);
        }
    }

    /**
     * Passes five mapped views to the superclass with zero local fields, clears the binding tags
     * on the tagged views, then builds the only listener before invalidateAll schedules the first
     * pass.
     */
    private SelectCategoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[5], (ImageView) bindings[1], (TextView) bindings[3]
                , (TextView) bindings[2], (View) bindings[4]
        );
        this.secondImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        setRootTag(root);
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    /**
     * The callback type is ignored because only one listener exists; the category is passed even
     * when null, and the click is dropped when no handler is set.
     */
    @Override
    public final void clickItem(int _internalCallbackType, View view) {
        SelectNewCategoryViewModel handler = itemSource;
        ParentCategoryItem category = selectedCategory;
        if (handler != null) {
            handler.onCategoryResult(category);
        }
    }
}
