/*
 * Binds a donation event group to a row made of a cover image, two text views, a horizontal list
 * and the root layout's background. Setters and observable callbacks each OR one bit into
 * dirtyFlags and request a rebind. executeBindings later takes and clears those bits and updates
 * only the views whose inputs changed. The bits are 0x1 for the text-color observable, 0x2 for the
 * background-color observable, 0x4 for the presenter, 0x8 for the item and 0x10 for full
 * invalidation. Clicks on the cover go through an indexed listener into clickItem, which forwards
 * the current item to the presenter.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.text.Spanned;
import android.view.View;

import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.Converters;

import com.dorvoza.readawrite.R;

import java.util.List;

public class DonateGroupItemBinding extends ChannelHeaderBinding implements IndexedClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sVariables =
            null;
    private static final android.util.SparseIntArray sViews;

    static {
        // Maps the normal_content_view id to slot 5 of the bindings array, so mapBindings finds
        // that view by its id rather than by a binding tag.
        sViews = new android.util.SparseIntArray();
        sViews.put(R.id.normal_content_view, 5);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener clickListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x10
     * before any binding pass runs.
     */
    private long dirtyFlags = -1L;

    public DonateGroupItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated hierarchy and fills a six-slot array. Slot 0 is the root
        // layout, slots 1 to 4 are the bound views, and slot 5 comes from the id map above.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sVariables, sViews));
    }

    private DonateGroupItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 2 is the number of observable slots. Slot 0 follows the text-color
        // ObservableInt and slot 1 the background one, matching onFieldChange.
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[3]
                , (com.dorvoza.readawrite.ui.view.HorizontalRecyclerView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
        );
        // Clears the tags that were used to find these views, leaving each view's tag free for
        // other uses.
        this.titleView.setTag(null);
        this.recyclerView.setTag(null);
        this.dateView.setTag(null);
        this.coverImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // One listener with source id 1 is shared, and every click on it reaches clickItem on this
        // binding.
        clickListener = new IndexedClickListener(this, 1);
        // Sets bit 0x10 so the first pass binds every view and attaches the click listener.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = false;
        // Only ids 69 and 135 are handled. Any other id returns false, which tells the caller that
        // the variable does not belong to this layout.
        if (69 == variableId) {
            setPresenter((app.donate3.DonatePresenter) variable);
            handled = true;
        } else if (135 == variableId) {
            handled = true;
            setItem((app.donate4.DonateEventGroup) variable);
        }
        return handled;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTextColorChanged((androidx.databinding.ObservableInt) object
                        , fieldId);
            case 1:
                return onBackgroundColorChanged((androidx.databinding.ObservableInt) object
                        , fieldId);
        }
        return false;
    }

    private boolean onTextColorChanged(androidx.databinding.ObservableInt TextColor, int fieldId) {
        // Only field id 0, a change to the whole value of the ObservableInt, marks the color
        // dirty; any other id is ignored and returns false.
        switch (fieldId) {
            case 0: {
                // Locked because setters and observable callbacks may run on a different thread
                // from executeBindings.
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onBackgroundColorChanged(androidx.databinding.ObservableInt BackgroundColor, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Only the list binding uses the presenter, since it is passed to setItems, so bit 0x4 falls
     * only inside the list mask 0x1c.
     */
    public void setPresenter(app.donate3.DonatePresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setItem(app.donate4.DonateEventGroup Item) {
        // A new item dirties every view derived from it: the texts and cover (0x18), the text
        // color (0x19), the list (0x1c) and the background (0x1a).
        this.viewModel = Item;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies the bits and clears them under the lock. Any change that arrives during the pass
        // therefore sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.donate3.DonatePresenter presenter = this.presenter;
        app.donate4.DonateEventGroup item = this.viewModel;
        // 0x1c combines the presenter, item and full-invalidation bits, which are the inputs of
        // the list binding.
        long itemsDirty = dirtyFlags & 0x1cL;
        String itemCoverUrl;
        String itemTitle;
        Spanned itemPresentTitle;
        int textColor;
        List itemItems;
        int backgroundColor;

        // 0x1f is every input bit. When none is set, all values fall back to null or 0 and no view
        // is touched.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Cover, title and description are only read when the item changed or everything was
            // invalidated. A null item yields nulls, which are then written to clear those views.
            if ((dirtyFlags & 0x18L) != 0 && item != null) {
                itemCoverUrl = item.getThumbnailUrl();
                itemTitle = item.getTitle();
                itemPresentTitle = item.getDescription();
            } else {
                itemCoverUrl = null;
                itemTitle = null;
                itemPresentTitle = null;
            }
            // The text-color observable is re-registered whenever it or the item changes, so after
            // an item swap slot 0 listens to the new item's ObservableInt. A null item passes
            // null, which drops the old listener.
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableInt itemTextColor;
                if (item != null) {
                    itemTextColor = item.getTextColor();
                } else {
                    itemTextColor = null;
                }
                updateRegistration(0, itemTextColor);
                if (itemTextColor != null) {
                    textColor = itemTextColor.get();
                } else {
                    textColor = 0;
                }
            } else {
                textColor = 0;
            }
            // Example: calling setPresenter alone leaves the bits at 0x4. 0x4 & 0x1c is nonzero,
            // so the items are fetched and the list is rebound, while 0x4 & 0x18 is zero and the
            // texts are left as they are.
            itemItems = itemsDirty != 0 && item != null ? item.getItems() : null;
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableInt itemBackgroundColor;
                if (item != null) {
                    // getButtonText supplies the ObservableInt that is used here as the background
                    // color.
                    itemBackgroundColor = item.getButtonText();
                } else {
                    itemBackgroundColor = null;
                }
                updateRegistration(1, itemBackgroundColor);
                if (itemBackgroundColor != null) {
                    backgroundColor = itemBackgroundColor.get();
                } else {
                    backgroundColor = 0;
                }
            } else {
                backgroundColor = 0;
            }
        } else {
            itemCoverUrl = null;
            itemTitle = null;
            itemPresentTitle = null;
            itemItems = null;
            backgroundColor = 0;
            textColor = 0;
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // titleView receives the description and dateView receives the title.
            format.BindingAdapters.setText(this.titleView, itemPresentTitle);
            format.BindingAdapters.setText(this.dateView, itemTitle);
            app.binding.adapters.ViewBindingAdapters.loadImageWithPlaceholder(this.coverImage, itemCoverUrl, 0, null);
        }
        // Example: a text-color change alone gives 0x1. 0x1 & 0x19 is nonzero, so both text colors
        // update, while 0x1 & 0x18 is zero and the texts are not rewritten.
        if ((dirtyFlags & 0x19L) != 0) {
            this.titleView.setTextColor(textColor);
            this.dateView.setTextColor(textColor);
        }
        // Bit 0x10 is set only by invalidateAll, so the color filter and the cover click listener
        // are applied once per full rebind, not on every item change.
        if ((dirtyFlags & 0x10L) != 0) {
            ViewBindingAdapters.applyColorFilterText(this.titleView, true);
            this.coverImage.setOnClickListener(clickListener);
        }
        if (itemsDirty != 0) {
            ViewBindingAdapters.setItems(this.recyclerView, itemItems, presenter);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The integer color is wrapped in a drawable before it becomes the background; a null
            // item gives color 0.
            adapters.ViewBackgroundAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(backgroundColor));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits instead of ORing them in. 0x10 alone still reaches every branch
            // below, because each mask includes that bit.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit means a binding pass is still owed.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void clickItem(int __sourceId, View callbackArg_0) {
        app.donate3.DonatePresenter presenter = this.presenter;
        app.donate4.DonateEventGroup item = this.viewModel;


        if ((presenter) != (null)) {
            presenter.onLinkClick(item);
        }
    }

}
