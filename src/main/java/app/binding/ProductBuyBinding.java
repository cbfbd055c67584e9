/*
 * Binds a row built from a SortOptionItem, with price, subtitle, a label from an observable string
 * and a buy button whose visibility follows an observable boolean, and forwards clicks to a
 * SortOptionListener. setItem registers the item as local field 2, and executeBindings registers
 * the item's two observable members as fields 0 and 1, so a change in any of them reaches
 * onFieldChange and sets its dirty bit. executeBindings snapshots and clears those bits under the
 * lock and updates only the views whose masks overlap them. Clicks on the container and the buy
 * button go through IndexedClickListener into clickItem, which reads the current listener and item
 * at click time.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.article.list2.SortOptionItem;
import app.binding.adapters.ViewBindingAdapters;
import app.publisher2.SortOptionListener;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.rawbuybutton.RawBuyButton;

public class ProductBuyBinding extends RawBuyBaseBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
        null;
    /**
     * Slots 7 and 8 are filled by looking up these ids; they are passed to the base class, and no
     * binding expression here updates them.
     */
    private static final SparseIntArray sViewsWithIds =
        new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.zWidgetView, 7);
        sViewsWithIds.put(R.id.amountViewBackground, 8);
    }
    // views
    private final LinearLayout container2;
    private final TextView priceView2;
    // listeners

    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;

    public ProductBuyBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 to 6 are bound views, and 7 and 8 come from the id lookup above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ProductBuyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local observable fields: the boolean (0), the string field (1) and the item (2),
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 3, (RawBuyButton) bindings[3], (TextView) bindings[2], (TextView) bindings[1],
                (ImageView) bindings[8], (LinearLayout) bindings[7], (TextView) bindings[5], (RelativeLayout) bindings[4]);
        this.buyButton.setTag(null);
        this.priceView.setTag(null);
        this.subtitleView.setTag(null);
        this.container2 = (LinearLayout) bindings[0];
        this.container2.setTag(null);
        this.priceView2 = (TextView) bindings[6];
        this.priceView2.setTag(null);
        this.countView.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Id 2 marks container clicks and id 1 marks buy button clicks; clickItem switches on
        // these ids.
        firstClickListener = new IndexedClickListener(this, 2);
        secondClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 256 is 0x100, which is part of every mask and is the only bit that reattaches the
            // click listeners, so a full invalidation refreshes everything.
            dirtyFlags = 256;
        }
        requestRebind();
    }
        
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The casts rely on executeBindings and setItem having registered exactly these
                // objects under ids 0 to 2.
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeItem((SortOptionItem) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 sets 0x4, the item bit found in every item-derived mask, so a whole-item
     * notification refreshes all item views; each other known id sets one property bit.
     */
    private boolean onChangeItem(SortOptionItem object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 122: {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 123: {
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
            case 11: {
                synchronized(this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
            case 81: {
                synchronized(this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A change to the boolean marks 0x1, so only the buy button visibility is reapplied.
     */
    private boolean onChangeEnabled(ObservableBoolean object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A change to the string marks 0x2, which only the countView mask 0x106 contains.
     */
    private boolean onChangeTitle(ObservableField<String> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (69 == variableId) {
            setHandler((SortOptionListener) variable);
        }
        else 
        if (135 == variableId) {
            setItem((SortOptionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SortOptionItem viewModel = this.viewModel;
        int priceColor = 0;
        boolean buyButtonVisible = false;
        int subtitleTextSize;
        int topMargin;
        Drawable priceBackground;
        int secondPriceVisibility;
        String price;
        String title;
        String subtitle;

        // 0x1f7 is bits 0 to 8 except 0x8, the handler bit, so changing the handler alone reads
        // nothing from the item.
        if ((dirtyFlags & 0x1f7L) != 0) {
            // Text size, top margin and price background share one mask, so they are always
            // refreshed together.
            if ((dirtyFlags & 0x104L) != 0 && viewModel != null) {
                subtitleTextSize = viewModel.getIconResId();
                topMargin = viewModel.getSizeRes();
                priceBackground = viewModel.getIcon();
            } else {
                subtitleTextSize = 0;
                topMargin = 0;
                priceBackground = null;
            }
            if ((dirtyFlags & 0x184L) != 0 && viewModel != null) {
                secondPriceVisibility = viewModel.getVisibility();
            } else {
                secondPriceVisibility = 0;
            }
            if ((dirtyFlags & 0x105L) != 0) {
                // Registered again on each matching pass, so a new item's boolean replaces the old
                // one as field 0; a null item or field leaves buyButtonVisible false.
                ObservableBoolean buyButtonVisibleField = viewModel != null ? viewModel.getLoadingState() : null;
                updateRegistration(0, buyButtonVisibleField);
                if (buyButtonVisibleField != null) {
                    buyButtonVisible = buyButtonVisibleField.get();
                }
            }
            if ((dirtyFlags & 0x144L) != 0 && viewModel != null) {
                price = viewModel.getLabel();
            } else {
                price = null;
            }
            if ((dirtyFlags & 0x124L) != 0 && viewModel != null) {
                priceColor = viewModel.getTextColorRes();
            }
            if ((dirtyFlags & 0x106L) != 0) {
                // Field 1 is registered again in the same way. Example: a change to the string
                // sets 0x2, and 0x2 & 0x106 is nonzero, so the new value is read and written to
                // countView while the other views stay as they are.
                ObservableField<String> titleField = viewModel != null ? viewModel.getSortLabel() : null;
                updateRegistration(1, titleField);
                title = titleField != null ? titleField.get() : null;
            } else {
                title = null;
            }
            if ((dirtyFlags & 0x114L) != 0 && viewModel != null) {
                subtitle = viewModel.getCountText();
            } else {
                subtitle = null;
            }
        } else {
            subtitleTextSize = 0;
            topMargin = 0;
            secondPriceVisibility = 0;
            priceBackground = null;
            price = null;
            subtitle = null;
            title = null;
        }
        // Listeners are attached only on a full invalidation, which the constructor triggers; they
        // need no refresh later because they read the handler and item when clicked.
        if ((dirtyFlags & 0x100L) != 0) {
            this.buyButton.setOnClickListener(secondClickListener);
            this.container.setOnClickListener(firstClickListener);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.buyButton, buyButtonVisible);
        }
        if ((dirtyFlags & 0x124L) != 0) {
            this.priceView.setTextColor(priceColor);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.priceView, priceBackground);
            ViewBindingAdapters.setTextSizeRes(this.subtitleView, subtitleTextSize);
            ViewBindingAdapters.setTopMarginRes(this.container2, topMargin);
        }
        if ((dirtyFlags & 0x144L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, price);
        }
        if ((dirtyFlags & 0x114L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            this.priceView2.setVisibility(secondPriceVisibility);
        }
        if ((dirtyFlags & 0x106L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countView, title);
        }
    }

    public void setHandler(SortOptionListener detailViewModel) {
        this.detailViewModel = detailViewModel;
        synchronized(this) {
            // The 0x8 bit is tested by no mask in executeBindings, because the handler is used
            // only by clickItem.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setItem(SortOptionItem viewModel) {
        // Registering as local field 2 sends SortOptionItem property changes to onChangeItem; the
        // 0x4 bit then refreshes every item-derived view and registers fields 0 and 1 again from
        // the new item.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }
    @Override
    public final void clickItem(int viewClickedId, View view) {
        switch(viewClickedId) {
        // A container click passes the current item, which may be null, to onEvent.
        case 2:
            SortOptionListener dvm = detailViewModel;
            SortOptionItem vm = viewModel;
            if (dvm != null) {
                dvm.onEvent(vm);
            }
            break;
        // A buy button click calls onClear without the item.
        case 1:
            SortOptionListener handler = detailViewModel;
            if (handler != null) {
                handler.onClear();
            }
            break;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        [0] 0x1 = viewModel.buyButtonVisible
        [1] 0x2 = viewModel.title
        [2] 0x4 = viewModel
        [3] 0x8 = detailViewModel
        [4] 0x10 = viewModel.subtitle
        [5] 0x20 = viewModel.priceColor
        [6] 0x40 = viewModel.price
        [7] 0x80 = viewModel.secondPriceVisibility
        [8] 0x100 = null
        flag mapping end*/
}
