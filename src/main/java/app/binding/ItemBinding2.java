/*
 * Binds one DonateGroupItem row: a container, an icon, a label, a badge and the inherited
 * labelText view are filled from the item. Setters and observable callbacks only OR bits into
 * dirtyFlags and request a rebind. executeBindings later swaps those bits out under the lock and
 * updates only the views whose bit masks match. The ObservableInt from getIconRes is registered as
 * local field 0 and the item itself as local field 1, so changes to either flow back through
 * onFieldChange. A click on the container hands the current item to the ButtonViewModel presenter,
 * if one is set.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapter;
import format.BindingAdapters;
import donate.callback.ButtonViewModel;
import app.ui.listener.IndexedClickListener;
import app.state.DonateGroupItem;

public class ItemBinding2 extends TextSettingBinding implements IndexedClickListener.ClickHandler {

    /**
     * Both null: there are no included layouts and no id-to-slot table, so mapBindings fills its
     * five slots from the views' binding tags alone.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = null;
    private final ImageView icon;

    private final LinearLayout container;
    private final TextView label;
    private final ImageView badge;

    /**
     * Bit set of pending work: 0x1 icon-res value changed, 0x2 item replaced, 0x4 presenter set,
     * 0x8/0x10/0x20 item fields 26/79/125, 0x40 full refresh. It starts at -1, but the
     * constructor's invalidateAll overwrites it with 0x40.
     */
    private long dirtyFlags = -1L;

    public ItemBinding2(DataBindingComponent bindingComponent, View view) {
        // mapBindings returns a five-slot array of the tagged views; the private constructor
        // unpacks it by index.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view,
                5, INCLUDES, VIEW_IDS));
    }

    private ItemBinding2(DataBindingComponent bindingComponent, View view, Object[] viewChildBinding) {
        // Slot 2 is passed up as the inherited labelText view. The 2 is the number of observable
        // local fields (0 and 1) this binding registers.
        super(bindingComponent, view, 2,
                (TextView) viewChildBinding[2]);
        this.container = (LinearLayout) viewChildBinding[0];
        // The tags held the markers mapBindings used to find each view; they are cleared once the
        // views are captured.
        this.container.setTag(null);
        this.icon = (ImageView) viewChildBinding[1];
        this.icon.setTag(null);
        this.label = (TextView) viewChildBinding[3];
        this.label.setTag(null);
        this.badge = (ImageView) viewChildBinding[4];
        this.badge.setTag(null);
        this.labelText.setTag(null);
        this.setRootTag(view);
        // listeners
        clickHandler = new IndexedClickListener(this, 1);
        // Marks a full refresh (0x40) so the first executeBindings sets the listener and all view
        // state.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCount((ObservableInt) object, fieldId);
            case 1 :
                return onChangeItem((DonateGroupItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCount(ObservableInt count, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(DonateGroupItem item, int fieldId) {
        // Field id 0 means the whole item changed (0x2). Ids 26, 79 and 125 set 0x8, 0x10 and
        // 0x20, so only the image URL, the name or the quantity text is re-read. Any other id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized(this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        }
        else if (fieldId == 125) {
            synchronized(this) {
                this.dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {  boolean variableSet = true;
        if (69 == variableId) {
            setPresenter((ButtonViewModel) variable);
        }
        else if (135 == variableId) {
            setItem((DonateGroupItem) variable);
        }
        else {
            variableSet = false;
        } return variableSet;
    }

    /**
     * Bit 0x4 lies outside every mask tested in executeBindings, so a new presenter updates no
     * view; it is read only when clickItem runs.
     */
    public void setPresenter(ButtonViewModel Presenter) {
        this.mDataModel = Presenter;
        synchronized(this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step, so changes that arrive during the bind
        // set fresh bits and schedule another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The row's item is read from mPresenter, which setItem fills.
        DonateGroupItem item = this.mPresenter;
        int textColor = 0;
        String badgeText = null;
        String countText = null;
        float itemScale = 0.0f;
        ObservableInt item1 = null;
        boolean itemNull = false;
        int itemNullContainerVB = 0;
        boolean item1IsSummary = false;
        int item1IsSummaryGONEBadgeVB = 0;
        String iconUrl = null;
        // 0x7B is the union of every bit that needs item data. With none of them set, all locals
        // keep their defaults.
        if ((dirtyFlags & 0x7BL) != 0) {
            if ((dirtyFlags & 0x43L) != 0) {
                // Re-registering slot 0 moves the observer to the new item's ObservableInt, or
                // drops it when the item is null. Its value, 0 if absent, becomes the text colour
                // of both labels.
                item1 = item != null ? item.getIconRes() : null;
                updateRegistration(0, item1);
                textColor = item1 != null ? item1.get() : 0;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                countText = (item) != (null) ? item.getQuantityText() : null;
            }
            if ((dirtyFlags & 0x4AL) != 0) {
                iconUrl = (item) != (null) ? item.imageUrl() : null;
            }
            // Example: a null item gives container visibility 8 (View.GONE), scale 0.0f and badge
            // visibility 0. A non-null summary item gives container 0 and badge 8, which hides the
            // badge.
            if ((dirtyFlags & 0x42L) != 0) {
                itemNull = (item) == (null);
                if ((dirtyFlags & 0x42L) != 0) {
                    if (itemNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // Scale and the summary flag are read only from a non-null item; otherwise they
                // stay 0.0f and false.
                if (!(itemNull)) {
                    itemScale = item.getScale();
                    item1IsSummary = item.isSummary();
                }
                if ((dirtyFlags & 0x42L) != 0) {
                    if (item1IsSummary) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                itemNullContainerVB = (itemNull) ? 8 : 0;
                item1IsSummaryGONEBadgeVB = (item1IsSummary) ? 8 : 0;
            }
            if ((dirtyFlags & 0x52L) != 0) {
                badgeText = (item) != (null) ? item.getName() : null;
            }
        }
        // Width, container visibility and badge visibility change only when the item is replaced
        // or on a full refresh.
        if ((dirtyFlags & 0x42L) != 0) {
            ViewBindingAdapter.setWidthDP(this.container, itemScale);
            this.container.setVisibility(itemNullContainerVB);
            this.badge.setVisibility(item1IsSummaryGONEBadgeVB);
        }
        // The listener and the badge colour filter do not depend on data, so they are applied only
        // on a full refresh.
        if ((dirtyFlags & 0x40L) != 0) {
            this.container.setOnClickListener(clickHandler);
            ViewBindingAdapters.applyColorFilterImage(this.badge, true);
        }
        if ((dirtyFlags & 0x4AL) != 0) {
            ViewBindingAdapters.loadPlaceholderFit(this.icon, iconUrl);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            BindingAdapters.setText(this.label, countText);
        }
        // Bit 0x1 fires when the ObservableInt value changes, recolouring both text views without
        // touching anything else.
        if ((dirtyFlags & 0x43L) != 0) {
            this.label.setTextColor(textColor);
            this.labelText.setTextColor(textColor);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            BindingAdapters.setText(this.labelText, badgeText);
        }
    }

    // Listener Stub Implementations
    private final View.OnClickListener clickHandler;
    @Override
    public final void clickItem(int position, View callbackArg_0) {
        ButtonViewModel presenter = this.mDataModel;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // item
        DonateGroupItem item = this.mPresenter;

        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.initState(item);
        }
    }

    public void setItem(DonateGroupItem Item) {
        // Registering before storing makes slot 1 observe the new item, so its later property
        // changes reach onChangeItem. Bit 0x2 then re-reads every item-derived value.
        updateRegistration(1, Item);
        this.mPresenter = Item;
        synchronized(this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) { return true; }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
            synchronized(this) {
                dirtyFlags = 0x40L;
            }
            requestRebind();

    }

}
