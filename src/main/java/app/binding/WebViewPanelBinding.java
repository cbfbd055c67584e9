/*
 * Binds a consent dialog. A web view shows the dialog content's HTML, two buttons show its button
 * texts, and clicks on the image and both buttons go to a ConsentActionListener. No observables
 * are registered, so only setListener, setPresenter and invalidateAll mark the binding dirty.
 * executeBindings then reads the content's strings at most once per pass. Bit 0x1 marks the action
 * listener, 0x2 the dialog content, and 0x4 the first bind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.button.RawButton;

import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import app.consent.ConsentActionListener;
import app.consent.DialogContent;

/**
 * Three IndexedClickListeners, with indices 1 to 3, send clicks from the image and both buttons
 * into clickItem.
 */
public class WebViewPanelBinding extends LayoutBindingBase implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;
    private final ImageView imageView;

    private final RawButton negativeButton;
    private final RawButton positiveButton;
    private final WebView webView;
    private final View.OnClickListener imageClickListener;
    private final View.OnClickListener negativeClickListener;
    private final View.OnClickListener positiveClickListener;


    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(2131364514, 5);
        WebViewPanelBinding.sViewsWithIds.put(2131364477, 6);
        WebViewPanelBinding.sViewsWithIds.put(2131364645, 7);
        WebViewPanelBinding.sViewsWithIds.put(2131363891, 8);
        WebViewPanelBinding.sViewsWithIds.put(2131364118, 9);
        WebViewPanelBinding.sViewsWithIds.put(2131363271, 10);
    }

    public WebViewPanelBinding(final DataBindingComponent bindingContext, final View view) {
        this(bindingContext, view, ViewDataBinding.mapBindings(bindingContext, view, 11, WebViewPanelBinding.sIncludes, WebViewPanelBinding.sViewsWithIds));
    }

    private WebViewPanelBinding(final DataBindingComponent bindingContext, final View view, final Object[] array) {
        // 0 observable slots matches onFieldChange, which handles none and always returns false.
        super(bindingContext, view, 0, (LinearLayout)array[10], (RelativeLayout)array[8], (FrameLayout)array[9], (TextView)array[6], (RelativeLayout)array[5], (View)array[7]);
        this.mDirtyFlags = -1L;

        this.imageView = (ImageView)array[1];
        this.imageView.setTag(null);
        this.webView = (WebView)array[2];
        this.webView.setTag(null);
        this.positiveButton = (RawButton)array[3];
        this.positiveButton.setTag(null);
        this.negativeButton = (RawButton)array[4];
        this.negativeButton.setTag(null);
        rootLayout = (ConstraintLayout) array[0];
        rootLayout.setTag( null );
        this.setRootTag(view);
        // clickItem sends index 3 (negative button) to onAgree and indices 1 (image) and 2
        // (positive button) to onDecline.
        this.imageClickListener = new IndexedClickListener(this, 1);
        this.negativeClickListener = new IndexedClickListener(this, 3);
        this.positiveClickListener = new IndexedClickListener(this, 2);


        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        if (69 == n) {
            this.setPresenter((ConsentActionListener)o);
        } else {
            if (135 != n) {
                return false;
            }
            this.setListener((DialogContent)o);
        }
        return true;
    }

    @Override
    public void setPresenter(final ConsentActionListener presenter) {
        this.actionListener = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setListener(final DialogContent listener) {
        this.dialogContent = listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final DialogContent listener = this.dialogContent;
        // Bits 0x2 and 0x4 both require the dialog texts to be rebound.
        final long contentFlags = dirtyFlags & 0x6L;
        String acceptBtnText;
        String content;
        String declineBtnText;
        // If a content bit is set but the content is null, all three strings stay null and null is
        // still passed to the web view loader and both buttons.
        if (contentFlags != 0x0L && listener != null) {
            acceptBtnText = listener.getAcceptBtnText();
            content = listener.getHtml();
            declineBtnText = listener.getSkipBtnText();
        } else {
            acceptBtnText = null;
            declineBtnText = null;
            content = null;
        }
        // Runs only on the first bind, so the three click listeners are attached once.
        if ((dirtyFlags & 0x4L) != 0x0L) {
            this.imageView.setOnClickListener(this.imageClickListener);
            this.positiveButton.setOnClickListener(this.positiveClickListener);
            this.negativeButton.setOnClickListener(this.negativeClickListener);
        }
        if (contentFlags != 0x0L) {
            ViewBindingAdapters.loadWebContent(this.webView, content);
            // The positive button gets the skip text and the negative button the accept text. This
            // matches clickItem, where the negative button's index calls onAgree.
            this.positiveButton.setRawButtonText(declineBtnText);
            this.negativeButton.setRawButtonText(acceptBtnText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0x0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside the 0x6 content mask, so the first pass both attaches the listeners
            // and loads the content when it is set.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final void clickItem(int n, View view) {
        // Local copies of the negative-button and positive-button indices. A null action listener
        // makes any click do nothing.
        final int n2 = 3;
        final int n3 = 2;
        if (n != 1) {
            if (n != n3) {
                if (n == n2) {
                    final ConsentActionListener presenter = this.actionListener;
                    if (presenter != null) {
                        presenter.onAgree();
                    }
                }
            } else {
                final ConsentActionListener presenter2 = this.actionListener;
                if (presenter2 != null) {
                    presenter2.onDecline();
                }
            }
        } else {
            final ConsentActionListener presenter3 = this.actionListener;
            if (presenter3 != null) {
                presenter3.onDecline();
            }
        }
    }
}
