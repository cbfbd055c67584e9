/*
 * Binds a dialog-style layout to a DialogContent and a ConsentActionListener. A WebView shows the
 * content's HTML, one TextView shows its skip text, the label view shows its accept text, and two
 * views forward clicks to the listener. setHandler and setItemModel each store a value, set a
 * dirty bit and request a rebind. executeBindings takes a snapshot of the bits, clears them,
 * refreshes the three content views when the model bit or the full bit is set, and attaches the
 * click listeners only on a full rebind. clickItem picks onAgree or onDecline by the listener's
 * id, reading the handler at click time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.adapters.ViewBindingAdapters;
import app.consent.ConsentActionListener;
import app.consent.DialogContent;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.R;

public class WebItemBinding extends LabelFrameBinding implements IndexedClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static
    {
        sIncludes = null;
        // Slot 5 is a FrameLayout found by id; it is passed to the base class, and no expression
        // here sets anything on it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.footerHeader, 5);
    }
    // views
    private final LinearLayout mboundView0;
    /**
     * The WebView receives the model's HTML through loadHtmlContent.
     */
    private final WebView mboundView1;
    private final TextView mboundView2;
    /**
     * This container sends its clicks to the listener with id 2, which calls onAgree.
     */
    private final LinearLayout mboundView4;
    // pending rebind flags
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * The two listeners share this binding as their handler and differ only by id: 1 for decline
     * and 2 for agree.
     */
    private final android.view.View.OnClickListener mCallback1;

    public WebItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WebItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (FrameLayout) bindings[5]
            );
        this.labelView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.webkit.WebView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[3];
        this.mboundView4.setTag(null);
        setRootTag(root);
        this.mCallback2 = new IndexedClickListener(this, 2);
        // Both listeners must exist before invalidateAll, because the pass it schedules attaches
        // them.
        this.mCallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // setHandler sets bit 0x1, setItemModel 0x2 and invalidateAll 0x4.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DialogContent itemModel = this.secondaryState;
        java.lang.String itemModelHtmlContent = null;
        java.lang.String itemModelDeclineText = null;
        java.lang.String itemModelLabel = null;

        // After setItemModel alone the flags are 0x2: 0x2 & 0x6 refreshes the texts and HTML,
        // while 0x2 & 0x4 is zero, so the listeners are not attached again.
        if ((dirtyFlags & 0x6L) != 0) {

                    // A null model leaves all three strings null, and those nulls are still passed
                    // to the adapters below.
                    if (itemModel != null) {
                        // read itemModel.htmlContent
                        itemModelHtmlContent = itemModel.getHtml();
                        // read itemModel.declineText
                        itemModelDeclineText = itemModel.getSkipBtnText();
                        // read itemModel.label
                        itemModelLabel = itemModel.getAcceptBtnText();
                    }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The label view gets the accept text and mboundView2 the skip text.
            format.BindingAdapters.setText(this.labelView, itemModelLabel);
            ViewBindingAdapters.loadHtmlContent(this.mboundView1, itemModelHtmlContent);
            format.BindingAdapters.setText(this.mboundView2, itemModelDeclineText);
        }
        // Listeners are attached only on a full rebind. They need no update when the handler
        // changes, because clickItem reads the handler field at click time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView2.setOnClickListener(mCallback1);
            this.mboundView4.setOnClickListener(mCallback2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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

    // callback impls
    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // Id 2 calls onAgree and id 1 calls onDecline; any other id, or a null handler, does
        // nothing.
        switch(sourceId) {
            case 2:
            {
                // primaryState != null
                boolean primaryStateJavaLangObjectNull = false;
                // primaryState
                ConsentActionListener primaryState = this.primaryState;

                primaryStateJavaLangObjectNull = (primaryState) != (null);
                if (primaryStateJavaLangObjectNull) {

                    primaryState.onAgree();
                }
                break;
            }
            case 1:
            {
                // primaryState != null
                boolean primaryStateJavaLangObjectNull = false;
                // primaryState
                ConsentActionListener primaryState = this.primaryState;

                primaryStateJavaLangObjectNull = (primaryState) != (null);
                if (primaryStateJavaLangObjectNull) {

                    primaryState.onDecline();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // These ids match the ones the setters notify with; any other id returns false.
        if (69 == variableId) {
            setHandler((ConsentActionListener) variable);
        }
        else if  (135 == variableId) {
            setItemModel((DialogContent) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }
    /**
     * No view depends on the handler, so the new value takes effect at the next click, through
     * clickItem.
     */
    public void setHandler(ConsentActionListener Handler) {
        this.primaryState = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2, which makes the next pass refresh the label, the HTML and the skip text.
     */
    public void setItemModel(DialogContent ItemModel) {
        this.secondaryState = ItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }
}
