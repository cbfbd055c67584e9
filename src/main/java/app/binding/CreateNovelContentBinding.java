/*
 * Binds one article card: title and author text, a cover image that also follows an
 * internet-saving flag, and a content-layout click forwarded to a callback with the bound item.
 * Setters and change handlers only OR bits into mDirtyFlags and request a rebind. executeBindings
 * takes and clears those bits under the lock and touches only the views whose bits are set. Slot 0
 * must hold the StateFlow and slot 1 the cover field, because onFieldChange routes changes by that
 * index.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ItemClickListener;
import app.model3.ImageItem;
import app.addtomylist.ArticleItem;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.ui.store.viewmodel.BaseArticleViewModel;
import com.dorvoza.readawrite.ui.view.FixRatioShapeableImageView;

import kotlinx.coroutines.flow.StateFlow;

public class CreateNovelContentBinding extends ArticleCardBinding2 implements IndexedClickListener.ClickHandler
{
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    private final View.OnClickListener clickListener;
    /**
     * Bits are 0x1 StateFlow, 0x2 cover field, 0x4 callback, 0x8 data and 0x10 full invalidate.
     * The -1 start value is replaced by 0x10 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    
    static {
        // There are no included layouts. VIEWS_WITH_IDS maps one view id to binding slot 4, the
        // ConstraintLayout; mapBindings finds the other slots through their layout tags.
        INCLUDES = null;
        (VIEWS_WITH_IDS=new SparseIntArray()).put(2131361983, 4);
    }
    
    public CreateNovelContentBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, CreateNovelContentBinding.INCLUDES, CreateNovelContentBinding.VIEWS_WITH_IDS));
    }
    
    private CreateNovelContentBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 2, (ConstraintLayout) array[4], (TextView) array[2], (TextView) array[3], (LinearLayout) array[0], (FixRatioShapeableImageView) array[1]);
        this.titleView.setTag(null);
        this.authorView.setTag(null);
        this.contentLayout.setTag(null);
        this.imageView.setTag(null);
        this.setRootTag(view);
        this.clickListener = new IndexedClickListener(this, 1);
        // Called last so the first pass binds every view, including the click listener.
        this.invalidateAll();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        if (n != 0) {
            if (n != 1) {
                return false;
            }
            return this.onChangeCallbackField((ObservableField)o, n2);
        }
        return this.onChangeEnabledField((StateFlow)o, n2);
    }
    
    @Override
    public boolean setVariable(final int n, final Object o) {
        boolean b = true;
        // Variable id 69 selects the callback and 135 the data item; any other id returns false to
        // report the variable as not accepted.
        if (69 == n) {
            this.setCallback((ItemClickListener)o);
        }
        else {
            if (135 != n) {
                b = false;
                return b;
            }
            this.setData((ArticleItem)o);
        }
        return b;
    }
    
    public void setCallback(final ItemClickListener viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 is tested by no mask in executeBindings. The callback is read only when a
            // click arrives, so setting it updates no view.
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final BaseArticleViewModel model = this.model;
        ImageItem k;
        Boolean value;
        String author;
        String title = null;
        // 0x1B spans the StateFlow, cover, data and invalidate bits. Example: a cover change alone
        // gives 0x2, so only the image is rebound; setData gives 0x8 and also refreshes both
        // texts.
        final long coverFlags = 0x1BL & mDirtyFlags;
        if (coverFlags != 0x0L) {
            StateFlow<Boolean> internetSavingFlow = null;
            ObservableField<ImageItem> coverField = null;
            if (model != null) {
                internetSavingFlow = model.getInternetSavingModeFlow();
                coverField = model.getCoverObservable();
            }
            // Registration is redone on each pass so a new model swaps the observed flow and
            // field; with a null model both slots observe nothing.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, internetSavingFlow);
            this.updateRegistration(1, coverField);
            value = (internetSavingFlow != null) ? internetSavingFlow.getValue() : null;
            k = (coverField != null) ? coverField.get() : null;
            // Title and author are read only when data or a full invalidate is pending, which
            // matches the text update below.
            if ((mDirtyFlags & 0x18L) != 0x0L && model != null) {
                author = model.getAuthor();
                title = model.getTitle();
            }
            else {
                author = null;
            }
        }
        else {
            author = null;
            k = null;
            value = null;
        }
        if ((mDirtyFlags & 0x18L) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.authorView, author);
        }
        if ((mDirtyFlags & 0x10L) != 0x0L) {
            // Set only on a full invalidate, since the listener object never changes.
            this.contentLayout.setOnClickListener(this.clickListener);
        }
        if (coverFlags != 0x0L) {
            ImageBindingAdapter.setImage(this.imageView, k, null, null, null, false, value);
        }
    }
    
    public void setData(final ArticleItem model) {
        this.model = model;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }
    
    /**
     * Handles slot 1, the cover ObservableField. Only change id 0 marks bit 0x2; any other id
     * returns false.
     */
    private boolean onChangeCallbackField(final ObservableField<ImageItem> field, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
            return true;
        }
    }
    
    /**
     * Handles slot 0, the internet-saving StateFlow, and marks bit 0x1 for change id 0.
     */
    private boolean onChangeEnabledField(final StateFlow<Boolean> stateFlow, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
            return true;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 passes every mask in executeBindings, so the next pass rebinds the texts, the
            // image and the click listener.
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }
    
    @Override
    public final void clickItem(int n, View view) {
        // The index is ignored because only one listener exists. The data item is passed even when
        // null, but nothing happens without a callback.
        final ItemClickListener viewModel = this.viewModel;
        final ArticleItem model = this.model;
        if (viewModel != null) {
            viewModel.onItemClicked(model);
        }
    }
}
