/*
 * Binds one feed entry view. A FeedItem held in statusModel supplies the thumbnail URL, title,
 * subtitle, background drawable and a flag that shows or hides a label, and a FeedPresenter held
 * in dataModel receives clicks. Each setter records which input changed as a bit in dirtyFlags and
 * asks for a rebind. executeBindings later takes and clears those bits under the lock, then writes
 * to the views only for the bits that were set. A click on the root layout goes through an
 * IndexedClickListener to clickItem, which passes the current item to the presenter.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import format.BackgroundBindingAdapter;
import format.BindingAdapters;
import app.feed2.FeedPresenter;
import app.feed2.ReplyListener;
import app.list2.FeedItem;

public class ArticleInfoBinding extends TextImageTextBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts BINDINGS;
    private static final SparseIntArray viewIdMap;
    /**
     * Bit mask of pending work: 1 for the presenter, 2 for the item and 4 for a full refresh that
     * also attaches the click listener. It starts with every bit set, and the constructor's
     * invalidateAll then replaces that with 4.
     */
    private long dirtyFlags = -1;
    private final RelativeLayout rootLayout;
    private final TextView titleText;

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. The value 4 alone is enough, because both the view writes (mask
        // 6) and the listener step (mask 4) test that bit.
        synchronized (this) {
            dirtyFlags = 4;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        // Any other id returns false, which tells the caller that this binding declares no such
        // variable.
        if (69 == variableId) {
            setItem((FeedPresenter) variable);
        } else if (135 == variableId) {
            setHandler((FeedItem) variable);
        }else {
            z = false;
        }
        return z;
    }

    public void setItem(FeedPresenter item) {
        // The field is stored before the bit is set, so the pass that the bit triggers reads the
        // new presenter.
        this.dataModel = item;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setHandler(FeedItem item) {
        this.statusModel = item;
        synchronized (this) {
            dirtyFlags |= 2;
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
        // Copies and clears the flags in one locked step, so a setter that runs during this pass
        // queues a new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FeedItem item = this.statusModel;
        int visibility = 0;
        String imageUrl = null;
        String titleName = null;
        String subtitleText = null;
        Drawable background = null;
        boolean labelVisible = false;
        String titleString = null;
        // Mask 6 covers the item bit (2) and the full-refresh bit (4), so a presenter-only change
        // (bit 1) skips all view writes.
        if ((dirtyFlags & 6) != 0) {
            // With a null item, every value stays null or false, so the views are cleared and the
            // label is hidden.
            if (item != null) {
                imageUrl = item.summary;
                titleName = item.title;
                background = item.icon;
                subtitleText = item.subtitle;
                labelVisible = item.hasIcon;
            }
            if ((dirtyFlags & 6) != 0) {
                if (labelVisible) {
                    dirtyFlags |= 16;
                }else {
                    dirtyFlags |= 8;
                }
            }
            // Formats the title through a string resource that takes the item's title as its
            // argument; this step still runs when titleName is null.
            titleString = this.title.getResources().getString(2131951955, titleName);
            // Example: hasIcon true gives View.VISIBLE (0); hasIcon false gives View.GONE (8).
            visibility = labelVisible ? 0 : 8;
        }
        if ((dirtyFlags & 6) != 0) {
            BindingAdapters.setText(this.title, titleString);
            ViewBindingAdapters.loadImageWithPlaceholder(this.thumbnail, imageUrl, 0, null);
            BackgroundBindingAdapter.setBackground(this.rootLayout, background);
            this.titleText.setVisibility(visibility);
            BindingAdapters.setText(this.subtitle, subtitleText);
        }
        // Only a full refresh attaches the listener, so it is not attached again on each item
        // change.
        if ((dirtyFlags & 4) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }

    static {
        BINDINGS = null;
        viewIdMap = null;
    }

    public ArticleInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Maps five views under the root, with no included layouts and no id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, BINDINGS,
                viewIdMap));
    }

    private ArticleInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // The parent constructor receives the views at indices 3, 1 and 2; index 0 is the root
        // layout and index 4 is the label text view, both stored below.
        super(bindingComponent, root, 0, (TextView) bindings[3], (ImageView) bindings[1],
                (TextView) bindings[2]);

        this.title.setTag(null);
        this.thumbnail.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // The 1 is passed back as eventId to clickItem. The listener is built before
        // invalidateAll, so the first pass has a listener to attach.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    private final View.OnClickListener clickListener;

    /**
     * Reads both fields at click time, so it uses whatever was set last. With no presenter the
     * click does nothing, while a null item is passed on unchanged.
     */
    @Override
    public final void clickItem(int eventId, View view) {
        final ReplyListener presenter
                = this.dataModel;

        final FeedItem item = this.statusModel;

        if (presenter != null) {
            presenter.onReplyRequested(item);
        }
    }
}
