/*
 * Binds one article row to an ArticleItem and an ArticleSelectionListener held in
 * SettingsItemBinding's fields. The row is a root LinearLayout with an ImageView, a
 * RelativeLayout, a WebView and a TextView. dirtyFlags marks a new listener (1), a new item (2) or
 * a full invalidation (4), and executeBindings reads the item only on bits 2 or 4. It renders the
 * item's content into the WebView and shows either the content views or the TextView, depending on
 * whether the content is blank. Click listeners on the image, the relative layout and the text
 * each forward the current item to the listener.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapter;
import app.chatnovel.create.ArticleItem;
import app.chatnovel.create.ArticleSelectionListener;

public class WebViewBinding3 extends SettingsItemBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private final ImageView imageView;
    private final RelativeLayout relativeLayout;
    private final WebView webView;
    private final TextView textView;
    private final View.OnClickListener callbackTitle;
    private final View.OnClickListener callbackBody;
    private final View.OnClickListener callbackFooter;
    private long dirtyFlags;

    public WebViewBinding3(DataBindingComponent bindingComponent, View view) {
        // Locates five views, indexed 0 for the root, 1 for the image, 2 for the relative layout,
        // 3 for the web view and 4 for the text.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private WebViewBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // No observable fields are declared, so onFieldChange never marks anything dirty and
        // updates arrive only through the setters.
        super(bindingComponent, view, 0);
        this.dirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        ImageView imageView = (ImageView) bindings[1];
        this.imageView = imageView;
        imageView.setTag(null);
        RelativeLayout relativeLayout = (RelativeLayout) bindings[2];
        this.relativeLayout = relativeLayout;
        relativeLayout.setTag(null);
        WebView webView = (WebView) bindings[3];
        this.webView = webView;
        webView.setTag(null);
        TextView textView = (TextView) bindings[4];
        this.textView = textView;
        textView.setTag(null);
        setRootTag(view);
        // clickItem receives ids 3, 2 and 1 to tell the text, relative layout and image apart.
        this.callbackTitle = new IndexedClickListener(this, 3);
        this.callbackBody = new IndexedClickListener(this, 2);
        this.callbackFooter = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Id 69 selects the listener and 135 the item; any other id returns false.
        if (69 == variableId) {
            setPresenter((ArticleSelectionListener) object);
        } else {
            if (135 != variableId) {
                return false;
            }
            setItem((ArticleItem) object);
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set during binding carry over to the next
            // pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ArticleItem articleItem = this.secondViewModel;
        boolean empty = false;
        String content = null;
        float textSize = 0.0f;
        // A listener change alone (bit 1) rebinds nothing, because the listener is read only when
        // a click arrives.
        long itemFlags = 6L & flags;
        int textColor;
        boolean contentVisible;
        if (itemFlags != 0L) {
            if (articleItem != null) {
                content = articleItem.getContent();
                // getChapterCount and getRating fill the third and fourth arguments of
                // loadReaderHtml.
                empty = articleItem.isContentBlank();
                textColor = articleItem.getChapterCount();
                textSize = articleItem.getRating();
            } else {
                textColor = 0;
            }
            // With a null item, empty stays false: the image and web view are shown, the text is
            // hidden, and loadReaderHtml gets null content with 0 and 0.0.
            contentVisible = !empty;
        } else {
            contentVisible = false;
            textColor = 0;
        }
        if (itemFlags != 0L) {
            // Blank content hides the image and web view and shows the text view instead; the two
            // groups are always set opposite to each other.
            ViewBindingAdapters.setVisibleIfTrue(this.imageView, contentVisible);
            ViewBindingAdapters.setVisibleIfTrue(this.webView, contentVisible);
            ImageBindingAdapter.loadReaderHtml(this.webView, content, textColor, textSize);
            ViewBindingAdapters.setVisibleIfTrue(this.textView, empty);
        }
        if ((flags & 4L) != 0L) {
            // The listeners are fixed objects, so they are attached only on the full bind.
            this.imageView.setOnClickListener(this.callbackFooter);
            this.relativeLayout.setOnClickListener(this.callbackBody);
            this.textView.setOnClickListener(this.callbackTitle);
        }
    }

    public void setPresenter(ArticleSelectionListener articleSelectionListener) {
        this.firstViewModel = articleSelectionListener;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Bit 1 still requests a rebind, even though executeBindings has nothing to update for it.
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setItem(ArticleItem articleItem) {
        this.secondViewModel = articleItem;
        synchronized (this) {
            // Bit 2 makes the next pass reload the HTML and visibility from this item.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the constructor's -1 with 4, so the first pass binds everything, listeners
            // included.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // listener.ClickCallbacks.ClickCallback
    public final void clickItem(int sourceId, View view) {
        // All three source ids end in the same call: the current item, possibly null, goes to the
        // listener, and without a listener the click is dropped.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    ArticleSelectionListener articleSelectionListener = this.firstViewModel;
                    ArticleItem articleItem = this.secondViewModel;
                    if (articleSelectionListener != null) {
                        articleSelectionListener.onArticleSelected(articleItem);
                        return;
                    }
                    return;
                }
                return;
            }
            ArticleSelectionListener articleSelectionListener2 = this.firstViewModel;
            ArticleItem articleItem2 = this.secondViewModel;
            if (articleSelectionListener2 != null) {
                articleSelectionListener2.onArticleSelected(articleItem2);
                return;
            }
            return;
        }
        ArticleSelectionListener articleSelectionListener3 = this.firstViewModel;
        ArticleItem articleItem3 = this.secondViewModel;
        if (articleSelectionListener3 != null) {
            articleSelectionListener3.onArticleSelected(articleItem3);
        }
    }
}
