/*
 * Copies an ArticleInfo's visibility flag, spanned text, start margin, width and height onto two
 * text views and the root layout, and forwards clicks on the title text to a ClickCallback.
 * Setters record changes as bits in dirtyFlags and request a rebind. executeBindings then
 * snapshots and clears those bits under the lock and runs only the blocks whose bits are set.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapter;
import widget.ArticleInfo;
import app.article.list2.ClickCallback;
import format.BindingAdapters;

/**
 * Binds an ArticleInfo (first state) and a ClickCallback (second state) to a title text, a
 * subtitle text and the root layout.
 */
public class ReaderPanelBinding extends AbstractDualTextBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;
    private final View.OnClickListener clickListener;
    /**
     * Bit 1 marks a new ClickCallback, bit 2 a new ArticleInfo and bit 4 a full invalidation.
     * executeBindings tests mask 6 for values and bit 4 for setup; it never tests bit 1.
     */
    private long dirtyFlags;
    private final ConstraintLayout rootLayout;

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Any id other than 85 or 135 returns false, telling the caller this binding does not own
        // that variable.
        if (85 == i) {
            setSecondState((ClickCallback) obj);
        } else if (135 != i) {
            return false;
        } else {
            setFirstState((ArticleInfo) obj);
        }
        return true;
    }

    @Override
    public void setSecondState(ClickCallback secondItemState) {
        this.mSecondState = secondItemState;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(85);
        // The views do not change here, and bit 1 is never tested. The new callback therefore
        // takes effect only through clickItem, which reads the field at click time.
        super.requestRebind();
    }

    @Override
    public void setFirstState(ArticleInfo articleInfo2) {
        this.mFirstState = articleInfo2;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        Spanned spannedValue;
        float defaultMargin;
        float aspectRatio;
        synchronized (this) {
            // Reading and resetting together means a setter that runs during this pass sets its
            // bit again for the next pass.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ArticleInfo articleInfo2 = this.mFirstState;
        boolean randomStyle = false;
        defaultMargin = 0.0f;
        float borderWidth = 0.0f;
        spannedValue = null;
        // Example: after only setFirstState, j is 2, so 6 & 2 is nonzero and values are read,
        // while 4 & 2 is zero and setup is skipped. After invalidateAll, j is 4 and both blocks
        // run.
        if ((6 & j) != 0) {
            if (articleInfo2 != null) {
                boolean titleVisible = articleInfo2.isTitleVisible();
                Spanned text = articleInfo2.getTitle();
                float margin = articleInfo2.getStartMargin();
                borderWidth = articleInfo2.getWidth();
                defaultMargin = margin;
                aspectRatio = articleInfo2.getHeight();
                randomStyle = titleVisible;
                spannedValue = text;
            } else {
                // A null ArticleInfo leaves zero margin and size, false visibility and null text,
                // and these are still applied below.
                aspectRatio = 0.0f;
            }
        } else {
            aspectRatio = 0.0f;
        }
        // Runs only on a full invalidation: it sets single-line mode on both texts and attaches
        // the click listener to titleText.
        if ((4 & j) != 0) {
            ListBindingAdapters.setSingleLine(this.titleText, true);
            this.titleText.setOnClickListener(this.clickListener);
            ListBindingAdapters.setSingleLine(this.subtitleText, true);
        }
        if ((j & 6) != 0) {
            BindingAdapters.setStartMargin(this.titleText, defaultMargin);
            ViewBindingAdapters.setVisibleIfTrue(this.titleText, randomStyle);
            // The ArticleInfo's title text goes to subtitleText; titleText receives only the
            // visibility flag and the margin.
            BindingAdapters.setSpannedText(this.subtitleText, spannedValue);
            BindingAdapters.setStartMargin(this.subtitleText, defaultMargin);
            ViewBindingAdapters.setWidthPx(this.rootLayout, borderWidth);
            ViewBindingAdapters.setHeightPx(this.rootLayout, aspectRatio);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than OR-ing them, leaving only bit 4. Mask 6 still covers
            // bit 4, so the values are reapplied.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int i, View view) {
        ClickCallback secondItemState = this.mSecondState;
        if (secondItemState != null) {
            secondItemState.onClick();
        }
    }

    public ReaderPanelBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, includedLayouts, viewsWithIds));
    }

    private ReaderPanelBinding(DataBindingComponent component, View view, Object[] objArr) {
        // Of the mapped views, index 2 is titleText, index 1 subtitleText and index 0 the root
        // layout.
        super(component, view, 0, (TextView) objArr[2], (TextView) objArr[1]);
        // Set to all bits here, but invalidateAll below immediately replaces the value with 4.
        this.dirtyFlags = -1L;
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }
}
