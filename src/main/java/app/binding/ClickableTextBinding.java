/*
 * Binds a TocHeaderItem's text to a label and turns the whole row into a refresh trigger for an
 * ArticleView. Each setter stores its value in an inherited field, sets a dirty bit and requests a
 * rebind. executeBindings reads and clears those bits under the lock and pushes only the parts
 * they cover. A click on the root reaches clickItem through an IndexedClickListener, and clickItem
 * calls the handler.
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

import com.dorvoza.readawrite.R;

import app.article.view.ArticleView;
import app.article.view.TocHeaderItem;
import app.ui.listener.IndexedClickListener;
import format.TextBindingAdapter;

public class ClickableTextBinding extends AbstractItemBinding implements IndexedClickListener.ClickHandler{

    @NonNull
    private final ConstraintLayout root;

    private static final IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.textLabel, 2);
        sViewsWithIds.put(R.id.arrowRight, 3);
    }
    private final View.OnClickListener clickListener;

    /**
     * Bit 0x1 marks the handler, 0x2 the item and 0x4 a full rebind. Starting at -1 keeps every
     * bit set until the constructor's invalidateAll replaces the value with 0x4.
     */
    private long mDirtyFlags = -1L;
    public ClickableTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private ClickableTextBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (ImageView) bindings[3]
                , (View) bindings[2]
                , (TextView) bindings[1]
        );
        this.root = ((ConstraintLayout) bindings[0]);
        this.root.setTag(null);
        this.labelText.setTag(null);
        setRootTag(view);
        // listeners
        clickListener = new IndexedClickListener(this, 1);
        // This call comes last so that the first pass sees every view and the listener already
        // assigned.
        invalidateAll();
    }

    // callbacks
    @Override
    public final void clickItem(int index, View view) {
        // The index is ignored because only one listener exists. The handler is read into a local
        // once and skipped when null, so clicks do nothing until setHandler gets a non-null value.
        ArticleView articleView = cardModel;
        if (articleView != null) {
            articleView.onRefresh();
        }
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
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            setHandler((ArticleView)variable);
        }
        else if (135 == variableId) {
            setItem((TocHeaderItem)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(@Nullable ArticleView handler) {
        this.cardModel = handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setItem(@Nullable TocHeaderItem item) {
        this.titleModel = item;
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
            // The flags are read and zeroed under the lock, so a setter called during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        final TocHeaderItem item = this.titleModel;

        String itemText = null;

        // Mask 0x6 covers the item or a full rebind. After setItem alone the flags are 0x2, so the
        // label updates but the click listener under 0x4 is not reattached.
        final boolean hasItem = (dirtyFlags & 0x6L) != 0L;

        if (hasItem && item != null) {
            itemText = item.getText();
        }
        if ((dirtyFlags & 0x4L) != 0L) {
            this.root.setOnClickListener(this.clickListener);
        }
        if (hasItem) {
            TextBindingAdapter.setText(this.labelText, itemText);
        }
    }
}
