/*
 * Binds one donated-item row: a container, an image and a title. Callers pass in a presenter and a
 * DonateItemRow through the setters or setVariable. Each setter records a dirty bit and schedules
 * a rebind. executeBindings later reads those bits, loads the item's shadow image and shows "x"
 * followed by the row position. The presenter is never drawn: it is read only when the container
 * is tapped, through an IndexedClickListener that calls back into clickItem.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapters;
import donate.callback.CommentAdapter;
import com.dorvoza.readawrite.business.donate.model.DonateItem;
import format.TextBindingAdapter;
import app.ui.listener.IndexedClickListener;
import app.state.DonateItemRow;

public class DonateItemBinding extends CommentBinding implements IndexedClickListener.ClickHandler {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includes = null;
        viewIdMap = null;
    }

    // views
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final TextView titleText;
    // listeners
    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * Bit 0x1 marks a new presenter, 0x2 a new row and 0x4 a full refresh. Starting at -1 sets
     * every bit, so hasPendingBindings reports work even before invalidateAll in the constructor
     * narrows the flags to 0x4.
     */
    private long dirtyFlags = -1;

    public DonateItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills a three-slot array with the layout's views: slot 0 is the container, slot 1 the
        // image and slot 2 the title, in the order the private constructor reads them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }

    private DonateItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new IndexedClickListener(this, 1);
        // Sets only the refresh bit, so the first executeBindings attaches the click listener and
        // draws the row even if no setter has been called yet.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than these two returns false, which tells the caller that this binding does
        // not take that variable.
        if (69 == variableId) {
            setPresenter((CommentAdapter) variable);
        } else if (135 == variableId) {
            setDonateItem((DonateItemRow) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable CommentAdapter Presenter) {
        this.commentAdapter = Presenter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Observers of the binding are told at once, but the views change only later, when
        // executeBindings runs.
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setDonateItem(@Nullable DonateItemRow DonateItem) {
        this.commentModel = DonateItem;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A setter that runs during the bind
            // then sets a fresh bit and gets its own later pass, and its change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String stringFormatXD = null;
        String donateItemDonatedItemShadowImageUrl = null;
        int donateItemPosition = 0;
        DonateItemRow donateItem = this.commentModel;
        DonateItem donateItemDonatedItem = null;

        // 0x6 matches a new row or a full refresh but not a presenter change alone. For example,
        // after only setPresenter the flags are 0x1, 0x1 & 0x6 is 0, and no view is touched.
        if ((dirtyFlags & 0x6L) != 0) {


            // With a null row the position stays 0 and the item stays null, so the title reads
            // "x0" and a null URL goes to the image loader.
            if (donateItem != null) {
                // read donateItem.Position
                donateItemPosition = donateItem.getPosition();
                // read donateItem.DonatedItem
                donateItemDonatedItem = donateItem.getDonatedItem();
            }


            // read "x" + donateItem.Position
            stringFormatXD = "x" + donateItemPosition;


            if (donateItemDonatedItem != null) {
                // read donateItem.DonatedItem.ShadowImageUrl
                donateItemDonatedItemShadowImageUrl = donateItemDonatedItem.getShadowImageUrl();
            }
        }
        // The listener is attached only on a full refresh, because it reads the presenter and the
        // row at click time and never needs to be attached again.
        if ((dirtyFlags & 0x4L) != 0) {
            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapters.loadPlaceholderFit(this.imageView, donateItemDonatedItemShadowImageUrl);
            TextBindingAdapter.setText(this.titleText, stringFormatXD);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // This assignment replaces any pending bits rather than adding to them. The 0x4 bit
            // alone still passes the 0x6 test in executeBindings, so the row is read again.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    // Listener Stub Implementations
    @Override
    public final void clickItem(int id, View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        CommentAdapter presenter = commentAdapter;
        // donateItem
        DonateItemRow donateItem = commentModel;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // The fields were copied into locals first, so one click sees a single presenter and row.
        // With no presenter the click does nothing. The row is passed on as it is, so onLoaded may
        // receive null. The id is ignored because this binding creates only listener 1.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {




            presenter.onLoaded(donateItem);
        }
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): donateItem
        flag 2 (0x4L): null
    flag mapping end*/
}
