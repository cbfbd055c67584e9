/*
 * Binds a ReaderControlViewModel to a layout with an icon, a title, a WebView and a title
 * container. Setting the view model or invalidating sets a dirty bit and requests a rebind.
 * executeBindings then reads the count, label and scale from the view model once and loads them
 * into the WebView through ImageBindingAdapter.loadReaderHtml. No fields are observed, so later
 * changes inside the view model reach the WebView only after the view model is set again or the
 * binding is invalidated. Clicks on the icon and the title reach clickItem through
 * IndexedClickListener and call requestShow or requestRefresh.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ListBindingAdapters;
import com.dorvoza.readawrite.R;
import app.ui.listener.IndexedClickListener;
import app.reader.control.ReaderControlViewModel;

public class WebViewLayoutBinding extends RelativeContainerBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;

    static {
        // title_container, found by id, sits at binding index 4 and goes to the superclass as its
        // RelativeLayout; indices 0 to 3 are the root, icon, title and WebView, for five slots in
        // all.
        VIEW_ID_MAP.put(R.id.title_container, 4);
    }

    private final RelativeLayout rootLayout;
    private final ImageView iconImage;
    private final TextView titleText;
    private final WebView webView;
    /**
     * Bit 1 marks a new view model and bit 2 a full rebind.
     */
    private long dirtyFlags;

    private WebViewLayoutBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero observed slots are declared, which matches onFieldChange never reporting a change.
        super(bindingComponent, view, 0, (RelativeLayout) bindings[4]);
        this.dirtyFlags = -1;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.webView = (WebView) bindings[3];
        this.webView.setTag(null);
        setRootTag(view);
        // In clickItem, id 1 stands for the icon and id 2 for the title.
        this.firstClickListener = new IndexedClickListener(this, 1);
        this.secondClickListener = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    public WebViewLayoutBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, INCLUDES, VIEW_ID_MAP));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 135 is handled; any other id returns false.
        if (135 != variableId) {
            return false;
        }
        setArticleViewModel((ReaderControlViewModel) variable);
        return true;
    }

    public void setArticleViewModel(ReaderControlViewModel readerViewModel) {
        // Stored in the inherited headerModel field, which clickItem also reads.
        this.headerModel = readerViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        int count;
        String label;
        float scale;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReaderControlViewModel readerViewModel = this.headerModel;
        long viewModelChanged = flags & 3;
        // With no view model, the WebView still gets a load call with count 0, a null label and
        // scale 0f; for example setArticleViewModel(null) leaves flags 1, 1 & 3 = 1, and the
        // defaults are used.
        if (viewModelChanged == 0 || readerViewModel == null) {
            count = 0;
            label = null;
            scale = 0.0f;
        } else {
            count = readerViewModel.getCount();
            label = readerViewModel.getLabel();
            scale = readerViewModel.getScale();
        }
        // Listeners are attached only on a full rebind.
        if ((flags & 2) != 0) {
            this.iconImage.setOnClickListener(this.firstClickListener);
            this.titleText.setOnClickListener(this.secondClickListener);
        }
        // Setting a view model or invalidating reloads the WebView every time, even when the
        // values are unchanged.
        if (viewModelChanged != 0) {
            ImageBindingAdapter.loadReaderHtml(this.webView, label, count, scale);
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
            // Bit 2 alone passes the mask 3, so a full rebind also reloads the WebView.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // app.ui.listener.IndexedClickListener.Listener
    public final void clickItem(int id, View view) {
        // Id 1 (the icon) calls requestShow and id 2 (the title) calls requestRefresh; other ids
        // and a null view model do nothing.
        if (id != 1) {
            if (id == 2) {
                ReaderControlViewModel articleViewModel2 = this.headerModel;
                if (articleViewModel2 != null) {
                    articleViewModel2.requestRefresh();
                }
            }
        } else {
            ReaderControlViewModel articleViewModel3 = this.headerModel;
            if (articleViewModel3 != null) {
                articleViewModel3.requestShow();
            }
        }
    }
}
