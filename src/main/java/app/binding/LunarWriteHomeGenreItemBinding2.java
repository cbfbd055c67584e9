/*
 * Binds one genre tile, made of a root layout, an image and a name label, to a view model and a
 * click handler. Setters record which input changed as a bit in dirtyFlags and request a rebind.
 * executeBindings then clears the bits and updates only the affected views. Bit 1 marks the
 * handler, bit 2 the view model and bit 4 a full invalidation. Clicks on the root go through an
 * IndexedClickListener to clickItem, which reads both variables at click time.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.ui.store.home.lunarwrite.viewmodel.LunarWriteHomeGenreItemViewModel;

import app.store.home2.ArticleHomeView;

public class LunarWriteHomeGenreItemBinding2 extends LunarWriteBaseBinding implements IndexedClickListener.ClickHandler {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        VIEW_IDS = null;
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ShapeableImageView genreImage;
    @NonNull
    private final TextView genreName;
    @NonNull
    private final View.OnClickListener itemClickListener;
    // holder
    private long dirtyFlags = -1L;

    public LunarWriteHomeGenreItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, INCLUDES, VIEW_IDS));
    }

    /**
     * The array holds the three views found by mapBindings at indexes 0 to 2. The zero passed to
     * super means no observable fields are watched, which is why onFieldChange always returns
     * false.
     */
    private LunarWriteHomeGenreItemBinding2(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.genreImage = (ShapeableImageView) objects[1];
        this.genreImage.setTag(null);
        this.genreName = (TextView) objects[2];
        this.genreName.setTag(null);
        setRootTag(view);
        // Index 1 is passed back to clickItem, which ignores it.
        this.itemClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Routes id 69 to setHandler and id 135 to setViewModel; any other id returns false, so the
     * caller knows this binding has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        if (69 == variableId) {
            setHandler((ArticleHomeView) value);
        } else if (135 == variableId) {
            setViewModel((LunarWriteHomeGenreItemViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(@Nullable ArticleHomeView itemPresenter) {
        this.itemPresenter = itemPresenter;
        synchronized (this) {
            // Bit 1 alone falls outside the 0x6 mask in executeBindings, so a new handler changes
            // no view; it is only read when a click arrives.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setViewModel(@Nullable LunarWriteHomeGenreItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String genreText;
        int textColor;
        int backColor;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LunarWriteHomeGenreItemViewModel viewModel = this.viewModel;
        // Mask 0x6 covers a view model change or a full invalidation; if it is set while the view
        // model is null, the label is cleared and both colors become 0. Example: setViewModel
        // after the first bind leaves dirtyFlags at 2; 2 & 6 is nonzero, so text and colors
        // refresh, but 2 & 4 is zero, so the click listener is not reattached.
        if ((dirtyFlags & 0x6) == 0 || viewModel == null) {
            genreText = null;
            textColor = 0;
            backColor = 0;
        } else {
            genreText = viewModel.getDisplayName();
            textColor = viewModel.getTextColor();
            backColor = viewModel.getIconResId();
        }
        if ((dirtyFlags & 0x4) != 0) {
            this.rootLayout.setOnClickListener(this.itemClickListener);
        }
        if ((dirtyFlags & 0x6) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.genreImage, androidx.databinding.adapters.Converters.convertColorToDrawable(backColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.genreName, genreText);
            this.genreName.setTextColor(textColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of or-ing replaces the initial -1 with bit 4 alone, which both
            // attaches the click listener and refreshes the view-model views.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int index, View view) {
        ArticleHomeView itemPresenter = this.itemPresenter;
        LunarWriteHomeGenreItemViewModel viewModel = this.viewModel;
        if (itemPresenter != null && viewModel != null) {
            itemPresenter.showMessage(viewModel.getCategoryId(), viewModel.getCategoryName());
        }
    }
}
