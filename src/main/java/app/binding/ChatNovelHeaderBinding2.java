/*
 * Binds a promoted-article row to a PromotedArticleItem and a PromotedArticleListener using
 * Android data binding. Setters and observable change callbacks OR bits into dirtyFlags and
 * request a rebind. executeBindings snapshots and clears the flags, re-registers the item's
 * observables whose bits are set, and writes titles, text sizes and the cover image into the
 * inherited views. The root layout's single click listener routes through clickItem to the
 * listener, reading both variables at click time.
 */
package app.binding;

import com.dorvoza.readawrite.R;

import android.view.View;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import kotlinx.coroutines.flow.StateFlow;
import app.model3.ImageItem;
import app.ui.listener.IndexedClickListener;

public class ChatNovelHeaderBinding2 extends AbstractRelativeBinding2 implements IndexedClickListener.ClickHandler {

    /**
     * There are no included layouts; viewIds gives id-only views slots 6 and 7 of the 8-slot array
     * that mapBindings fills.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    // views
    private final android.widget.TextView titleView2;
    private final android.widget.RelativeLayout rootLayout;

    // listeners
    private final android.view.View.OnClickListener clickListener;

    // property name -> invalidate flag mapping
    private long dirtyFlags = -1L;

    static {
        includes = null;
        viewIds = new SparseIntArray();
        viewIds.put(R.id.title, 6);
        viewIds.put(R.id.leftTextLayout, 7);
    }

    public ChatNovelHeaderBinding2(DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIds));
    }

    private ChatNovelHeaderBinding2(DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // 4 is the number of local observable slots (0 to 3 in onFieldChange); slots 1 to 4, 6 and
        // 7 go to the parent class, while slots 0 and 5 are kept here.
        super(bindingComponent, root, 4
                , (android.widget.ImageView) bindings[7]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
        );
        this.titleView.setTag(null);
        this.secondaryImage.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView2 = (android.widget.TextView) bindings[5];
        this.titleView2.setTag(null);
        this.subtitleView.setTag(null);
        this.footerView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new IndexedClickListener(this, 1);
        // Replaces the initial -1 with 0x40 and schedules the first bind.
        invalidateAll();
    }

    private boolean onChangeCover(ObservableField<ImageItem> cover, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSelectedFlag(StateFlow<Boolean> selectedFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTextSizeRes(ObservableInt textSizeRes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeFooterTextSizeRes(ObservableInt footerTextSizeRes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bits: 0x1 text size field (local 0), 0x2 blocked flow (local 1), 0x4 cover (local 2), 0x8
     * footer size field (local 3), 0x10 listener, 0x20 item, 0x40 full rebind. Each handler counts
     * only fieldId 0, a whole-value change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTextSizeRes((ObservableInt) object, fieldId);
            case 1:
                return onChangeSelectedFlag((StateFlow<Boolean>) object, fieldId);
            case 2:
                return onChangeCover((ObservableField<ImageItem>) object, fieldId);
            case 3:
                return onChangeFooterTextSizeRes((ObservableInt) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 69 goes to setItem and 135 to setHandler; any other id returns false.
        switch (variableId) {
            case 69:
                setItem((storearticle.PromotedArticleListener) variable);
                return true;
            case 135:
                setHandler((storearticle.PromotedArticleItem) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setItem(storearticle.PromotedArticleListener Item) {
        this.itemModel = Item;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setHandler(storearticle.PromotedArticleItem Handler) {
        this.itemHandler = Handler;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int authorCount = 0;
        storearticle.PromotedArticleItem item = this.itemHandler;
        String itemAuthorCount = null;
        String itemAuthor = null;
        android.text.Spanned itemTitle = null;
        app.model3.ImageItem itemCover = null;
        StateFlow<Boolean> selectedFlag = null;
        java.lang.Boolean selectedFlagValue = null;
        ObservableField<ImageItem> coverList = null;
        ObservableInt textSizeRes = null;
        androidx.databinding.ObservableInt titleColor = null;
        int titleColorValue = 0;

        // 0x6f is the union of every bit that needs item reads; a change to only the listener
        // (0x10) skips them.
        if ((dirtyFlags & 0x6fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                // The ObservableInt from getCoverResId is registered as local 0; its value, 0 when
                // absent, becomes the text size resource for the title, author and subtitle views.
                textSizeRes = item != null ? item.getCoverResId() : null;
                updateRegistration(0, textSizeRes);

                authorCount = textSizeRes != null ? textSizeRes.get() : 0;
            }
            // The blocked flow and the cover share one mask, so the image is re-set with both
            // current values whenever either changes; a null item yields a null cover and a null
            // flag.
            if ((dirtyFlags & 0x66L) != 0) {
                if (item != null) {
                    selectedFlag = item.isBlockedFlow();
                    coverList = item.getCoverObservable();
                }

                // selectedFlag is registered through this helper as local id 1, not through
                // updateRegistration, because it is an StateFlow. Its changes still arrive
                // via case 1 in onFieldChange.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, selectedFlag);
                updateRegistration(2, coverList);
                selectedFlagValue = selectedFlag != null ? selectedFlag.getValue() : null;
                itemCover = coverList != null ? coverList.get() : null;
            }

            if ((dirtyFlags & 0x68L) != 0) {
                // The ObservableInt from getBadgeResId is local 3; its value, 0 when absent, sizes
                // only the footer text.
                titleColor = item != null ? item.getBadgeResId() : null;
                updateRegistration(3, titleColor);
                titleColorValue = titleColor != null ? titleColor.get() : 0;
            }
            // These are plain getters, not observables, so they are re-read only when the item is
            // replaced or on a full rebind.
            if ((dirtyFlags & 0x60L) != 0) {
                if (item != null) {
                    itemAuthorCount = item.getTitle();
                    itemTitle = item.getSpannedTitle();
                    itemAuthor = item.getAuthor();
                }
            }
        }
        // getTitle goes to titleView, getAuthor to titleView2 and the spanned title to footerView;
        // with no item, all three receive null.
        if ((dirtyFlags & 0x60L) != 0) {
            format.BindingAdapters.setText(this.titleView, itemAuthorCount);
            format.BindingAdapters.setText(this.titleView2, itemAuthor);
            format.BindingAdapters.setText(this.footerView, itemTitle);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            app.binding.adapters.ViewBindingAdapters.setTextSizeRes(this.titleView, authorCount);
            app.binding.adapters.ViewBindingAdapters.setTextSizeRes(this.titleView2, authorCount);
            app.binding.adapters.ViewBindingAdapters.setTextSizeRes(this.subtitleView, authorCount);
        }
        if ((dirtyFlags & 0x66L) != 0) {
            app.binding.adapters.ImageBindingAdapter.setImage(this.secondaryImage, itemCover, null, null, null, false, selectedFlagValue);
        }
        // The listener is attached only on a full rebind; it needs no re-attaching because it
        // reads the variables when tapped.
        if ((dirtyFlags & 0x40L) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            app.binding.adapters.ViewBindingAdapters.setTextSizeRes(this.footerView, titleColorValue);
        }
    }
    /**
     * With no included bindings, pending work is just this binding's own flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int value, View canAdjustbeCleaned) {
        storearticle.PromotedArticleListener Listener = this.itemModel;

        storearticle.PromotedArticleItem Handler = this.itemHandler;
        if (Listener != null) {
            Listener.onPromotedItemClick(Handler);
        }
    }
}
