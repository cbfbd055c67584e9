/*
 * Binds a linear row holding one TextView whose taps report the bound TextItem to an
 * ArticleHomeView. The presenter is stored in the inherited adapter field and the item in
 * listener; each setter sets its bit, 1 or 2, and requests a rebind. executeBindings changes a
 * view only on the full-invalidation bit 4, when it attaches the click listener, so the text
 * view's contents are not set here and both variables are read only at tap time.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import content.TextItem;
import app.store.home2.ArticleHomeView;

public class ChatNovelTextBinding extends AbstractLinearBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @androidx.annotation.NonNull
    private final android.widget.TextView mTextView;

    private final View.OnClickListener mClickCallback;

    // Multi-Property fields
    private long mDirtyFlags = -1;

    public ChatNovelTextBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Two views are mapped: the root LinearLayout at index 0, handed to the superclass, and
        // the TextView at index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ChatNovelTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        this.contentContainer.setTag(null);
        this.mTextView = (android.widget.TextView) bindings[1];
        this.mTextView.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 69 is the presenter and 135 the item; other ids return false.
        if (69 == variableId) {
            setPresenter((ArticleHomeView) variable);
        }
        else if (135 == variableId) {
            setItem((TextItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setPresenter(@androidx.annotation.Nullable ArticleHomeView Presenter) {
        adapter = Presenter;
        synchronized(this) {
            // Bits 1 and 2 schedule a rebind, but executeBindings tests only bit 4, so setting the
            // presenter or item updates no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setItem(@androidx.annotation.Nullable TextItem Item) {
        listener = Item;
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
        if ((dirtyFlags & 0x4L) != 0) {
            this.mTextView.setOnClickListener(mClickCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits 1 and 2, which drive nothing, with the one bit that wires
                // the click listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // the only click source in this layout is the text view
        ArticleHomeView pageViewModel = adapter;

        TextItem viewModel = listener;
        // Without a presenter the tap is dropped; the item is passed even when null, so
        // onBannerSelected may receive null.
        if (pageViewModel != null) {
            pageViewModel.onBannerSelected(viewModel);
        }
    }
}
