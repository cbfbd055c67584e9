/*
 * Binds a card layout to a DonateItemRow and a DonateResultListener. Each setter stores its value,
 * ORs a bit into dirtyFlags and requests a rebind. executeBindings then copies the flags under the
 * lock, clears them, and pushes the row's name, price, image URL and two visibility states into
 * the views. A full invalidation also applies fixed sizes, outline clipping and the root click
 * listener. Clicks on the root come back through clickItem, which hands the current row to the
 * current listener.
 */
package bindings;

import app.binding.adapters.ImageBindingAdapter;

import app.binding.adapters.ViewBindingAdapters;
import app.binding.ArticleCardBinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapters.ViewAdapters;
import app.donate3.DonateResultListener;
import app.donate4.DonateItemRow;
import app.ui.listener.IndexedClickListener;
import format.BindingAdapters;

/**
 * Acts as its own click handler: the IndexedClickListener built in the constructor calls back into
 * clickItem.
 */
public class ArticleCardBinding3Impl extends ArticleCardBinding3 implements IndexedClickListener.ClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener clickListener;

    /**
     * Pending-work bits: 1 means the listener changed, 2 the row changed, and 4 a full rebind. It
     * is read and written only inside synchronized blocks on this object.
     */
    private long dirtyFlags;

    public ArticleCardBinding3Impl(DataBindingComponent bindingComponent, View root) {
        // mapBindings locates 9 views under root and passes the array to the private constructor;
        // slots 6 to 8 are found through the view ids registered in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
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
            // Assigns rather than ORs, so earlier pending bits are dropped. Bit 4 alone is enough,
            // because the row branch in executeBindings tests mask 6 (2|4) and so also runs.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (the constructor passes a local field count of 0), so no field
        // change can schedule a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 69 selects the listener and 135 the row; a value of the wrong type fails at
        // the cast with ClassCastException.
        if (69 == variableId) {
            this.setViewModel((DonateResultListener)variable);
        } else {
            if (135 != variableId) {
                return false;
            }

            this.setAudioModel((DonateItemRow)variable);
        }

        return true;
    }

    public void setViewModel(@Nullable DonateResultListener listener) {
        this.presenter = listener;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        // Bit 1 is in no mask that executeBindings tests, so a new listener changes no views; it
        // is read only when a click arrives.
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setAudioModel(@Nullable DonateItemRow newData) {
        this.dataModel = newData;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags = 0L;

        synchronized (this) {
            // Snapshot and clear under the lock, so a setter that runs during binding sets fresh
            // bits for the next pass instead of being wiped.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        DonateItemRow audioModel = this.dataModel;
        long initFlags = flags & 4L;
        if (initFlags != 0L && initFlags != 0L) {
            flags |= 2208L;
        }

        String imageUrl;
        int coverVisibility = 0;
        String name;
        int arrowVisibility;
        String price;
        // Mask 6 covers a row change (2) and a full rebind (4).
        long modelFlags = flags & 6L;
        if (modelFlags != 0L) {
            boolean isPackage;
            boolean isSpecial;
            if (audioModel != null) {
                isPackage = audioModel.isPackage();
                isSpecial = audioModel.getSpecial();
                price = audioModel.getPrice();
                imageUrl = audioModel.getDescription();
                name = audioModel.getName();
            } else {
                name = null;
                imageUrl = null;
                price = null;
                isPackage = false;
                isSpecial = false;
            }

            if (modelFlags != 0L) {
                flags |= isPackage ? 16L : 8L;
            }

            if ((flags & 6L) != 0L) {
                flags |= isSpecial ? 1024L : 512L;
            }

            // Android visibility values: 0 is VISIBLE and 8 is GONE. Example: isPackage true with
            // isSpecial false gives arrowVisibility 0 and coverVisibility 8. A null row gives 8
            // for both, and null texts.
            arrowVisibility = isPackage ? 0 : 8;
            if (!isSpecial) {
                coverVisibility = 8;
            }
        } else {
            imageUrl = null;
            name = null;
            price = null;
            arrowVisibility = 0;
        }

        // Runs only after invalidateAll, including the call made at the end of construction.
        if ((flags & 4L) != 0L) {
            ViewBindingAdapters.setLayoutWidth(this.badgeImage, this.badgeImage.getResources().getDimension(2131165665));
            ViewBindingAdapters.setLayoutHeight(this.badgeImage, this.badgeImage.getResources().getDimension(2131165662));
            ViewBindingAdapters.setLayoutHeight(this.rootLayout, this.rootLayout.getResources().getDimension(2131165660));
            this.rootLayout.setOnClickListener(this.clickListener);
            ViewAdapters.setClipToOutline(this.coverImage, true);
            ViewAdapters.setClipToOutline(this.arrowImage, true);
        }

        if ((flags & 6L) != 0L) {
            // The image URL comes from getDescription and the body text from getPrice.
            ImageBindingAdapter.loadImageUrl(this.badgeImage, imageUrl);
            BindingAdapters.setText(this.titleText, name);
            BindingAdapters.setText(this.bodyText, price);
            this.coverImage.setVisibility(coverVisibility);
            this.arrowImage.setVisibility(arrowVisibility);
        }
    }

    @Override
    public final void clickItem(int sourceId, View view) {
        // sourceId is not checked because only one listener, id 1, exists. Both values are read at
        // click time, so a null row is still passed on when a listener is set.
        DonateItemRow item = this.dataModel;
        DonateResultListener listener = this.presenter;
        if (listener != null) {
            listener.onDonateResult(item);
        }

    }

    private ArticleCardBinding3Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView)bindings[8], (Guideline)bindings[7], (ImageView)bindings[1], (TextView)bindings[4], (TextView)bindings[5], (ImageView)bindings[2], (ImageView)bindings[3], (Guideline)bindings[6]);
        // Overwritten by the invalidateAll call at the end of this constructor, which leaves only
        // bit 4 set.
        this.dirtyFlags = -1L;
        // Clearing the tags removes the binding markers that mapBindings used to locate these
        // views.
        this.badgeImage.setTag((Object)null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.titleText.setTag((Object)null);
        this.bodyText.setTag((Object)null);
        this.coverImage.setTag((Object)null);
        this.arrowImage.setTag((Object)null);
        this.setRootTag(root);
        // Id 1 is what clickItem later receives as sourceId.
        this.clickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    static {
        // Maps view ids to binding slots 6, 7 and 8, the views located by id rather than by
        // binding tag. These are the two guidelines and the first image view handed to the
        // superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364632, 6);
        sViewsWithIds.put(2131362972, 7);
        sViewsWithIds.put(2131362328, 8);
    }
}
