/*
 * Binds one notification card. The constructor maps nine views from the inflated layout. setItem
 * and setPresenter store the item and the presenter, and executeBindings copies item values onto
 * the views. Every change sets a bit in dirtyFlags and requests a rebind. executeBindings takes
 * and clears those bits in one locked step, then refreshes only the views whose masks match. Four
 * observables on the item (count, icon, size and label) are watched in slots 0 to 3, so a change
 * to any of them marks only its own views dirty. A click on the description container goes to the
 * presenter with the current item.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;

import app.ui.listener.IndexedClickListener;
import app.notification.ui.NotificationAdapterItem;
import app.notification.ui.ArticlePresenter;
import common.CommonBindingAdapters;
import app.binding.adapters.ListBindingAdapters;

/**
 * Implementing ClickHandler lets the single IndexedClickListener built in the constructor call
 * back into clickItem.
 */
public class ArticleCardBinding8 extends ShapeableCardBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

    private static final SparseIntArray INCLUDES = null;

    private final ShapeableImageView coverImage;
    private final View.OnClickListener clickListener;
    private final TextView titleView;

    private final ConstraintLayout rootLayout;
    /**
     * Pending-update bits are 0x1 count, 0x2 icon, 0x4 size, 0x8 label, 0x10 presenter, 0x20 item
     * and 0x40 full invalidation. The field starts at -1 (every bit set), so hasPendingBindings
     * reports true even before invalidateAll narrows it to 0x40.
     */
    private long dirtyFlags = -1L;

    public ArticleCardBinding8(DataBindingComponent component, View rootView) {
        // Nine is the size of the view array; the private constructor reads every index from 0 to
        // 8.
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 9, INCLUDED_LAYOUTS, INCLUDES));
    }

    private ArticleCardBinding8(DataBindingComponent component, View rootView, Object[] layoutBindings) {
        // The 4 is the number of observable slots the base keeps, matching registration slots 0 to
        // 3 in executeBindings. Indices 1, 2 and 5 to 8 go to the views held by the superclass.
        super(component, rootView, 4, (ConstraintLayout) layoutBindings[2], (TextView) layoutBindings[6],
                (ConstraintLayout) layoutBindings[1], (TextView) layoutBindings[7], (ShapeableImageView) layoutBindings[8],
                (TextView) layoutBindings[5]);

        // Tags are cleared once mapBindings has used them to locate each view.
        titleText.setTag(null);
        subtitleText.setTag(null);
        descriptionContainer.setTag(null);
        this.root.setTag(null);
        this.cardImage.setTag(null);
        this.rootLayout = (ConstraintLayout) layoutBindings[0];
        this.rootLayout.setTag(null);
        this.coverImage = (ShapeableImageView) layoutBindings[3];
        this.coverImage.setTag(null);
        this.titleView = (TextView) layoutBindings[4];
        this.titleView.setTag(null);
        footerText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(rootView);
        // listeners
        this.clickListener = new IndexedClickListener(this, 1);
        // invalidate all
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock is needed because setters and observable callbacks write dirtyFlags while this
        // method reads it.
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces any pending bits rather than adding to them. 0x40 is part of every
            // mask tested in executeBindings, so one pass refreshes every view. It also attaches
            // the click listener and the footer font weight, which only this bit triggers.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object observable, int field) {
        // index is the slot given to updateRegistration: 0 count, 1 icon, 2 size, 3 label. An
        // unknown slot returns false, so no rebind is requested.
        switch (index) {
            case 0:
                return onCountChanged((ObservableInt) observable, field);
            case 1:
                return onIconChanged((ObservableField<Drawable>) observable, field);
            case 2:
                return onSizeChanged((ObservableInt) observable, field);
            case 3:
                return onLabelChanged((ObservableField<String>) observable, field);
        }
        return false;
    }

    private boolean onCountChanged(ObservableInt observable, int field) {
        // Only field id 0 marks the count views dirty. Returning true makes the base class request
        // a rebind.
        switch (field) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onIconChanged(ObservableField<Drawable> observable, int field) {
        switch (field) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onSizeChanged(ObservableInt observable, int field) {
        switch (field) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onLabelChanged(ObservableField<String> observable, int field) {
        switch (field) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // 69 selects the presenter and 135 the item. A value of the wrong type fails its cast with
        // ClassCastException. Any other id returns false so the caller knows it was not handled.
        if (69 == variableId) {
            setPresenter((ArticlePresenter) value);
        } else if (135 == variableId) {
            setItem((NotificationAdapterItem) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field variables
        NotificationAdapterItem cardIconViewModel = this.cardViewModel;

        // init all flags for all children
        String cardViewModelTitle = null;
        String cardViewModelSubtitle = null;
        Drawable cardViewModelGetIconObservableGet = null;
        boolean cardViewModelVisible = false;
        String cardViewModelCoverUrl = null;
        Spanned cardViewModelDescription = null;
        int cardViewModelColorRes = 0;
        boolean cardViewModelIsExpandedBoolean = false;
        int cardViewModelDescriptionTextViewNumLines = 0;
        String cardViewModelGetLabelObservableGet = null;
        int cardViewModelGetCountObservableGet = 0;
        int cardViewModelGetSizeObservableGet = 0;
        ObservableField<Drawable> cardViewModelIconObservable = null;
        ObservableInt cardViewModelCountObservable = null;
        ObservableField<String> cardViewModelLabelObservable = null;
        ObservableInt cardViewModelSizeObservable = null;

        // 0x6f covers the item bit, the full-invalidation bit and the four observable bits. It
        // leaves out the presenter bit 0x10 because the presenter is read only on click. Example:
        // after setItem alone the flags are 0x20, which matches this mask and every inner one. So
        // the plain fields are read and all four observables are fetched and re-registered.
        if ((dirtyFlags & 0x6fL) != 0) {
            if ((dirtyFlags & 0x60L) != 0) {
                // With no item, every value keeps its default: null text, false, 0 and a one-line
                // footer.
                if (cardIconViewModel != null) {
                    // read cardIconViewModel.title
                    cardViewModelTitle = cardIconViewModel.getMessage();
                    // read cardIconViewModel.visible
                    cardViewModelVisible = cardIconViewModel.hasDefaultText();
                    // read cardIconViewModel.subtitle
                    cardViewModelSubtitle = cardIconViewModel.getDefaultText();
                    // read cardIconViewModel.cover
                    cardViewModelCoverUrl = cardIconViewModel.getLink();
                    // read cardIconViewModel.colorRes
                    cardViewModelColorRes = cardIconViewModel.getHighlightColor();
                    // read cardIconViewModel.description
                    cardViewModelDescription = cardIconViewModel.getText();
                    // read cardIconViewModel.expanded
                    cardViewModelIsExpandedBoolean = cardIconViewModel.isMessageBlank();
                }

                if ((dirtyFlags & 0x60L) != 0) {
                    // isMessageBlank returning true gives the footer two lines; false gives it
                    // one.
                    if (cardViewModelIsExpandedBoolean) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }

                // read cardIconViewModel.expanded ? 2 : 1
                cardViewModelDescriptionTextViewNumLines = ((cardViewModelIsExpandedBoolean) ? (2) : (1));
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (cardIconViewModel != null) {
                    // read cardIconViewModel.countObservable
                    cardViewModelCountObservable = cardIconViewModel.getTextSize();
                }
                // Re-registering slot 0 moves the listener from the previous item's count
                // observable to this one. When the item or its observable is null, passing null
                // drops the old registration, so a stale item can no longer mark this card dirty.
                updateRegistration(0, cardViewModelCountObservable);

                // A null observable leaves the count at 0, and that 0 is what bindInt receives
                // below.
                if (cardViewModelCountObservable != null) {
                    // read cardIconViewModel.countObservable.get()
                    cardViewModelGetCountObservableGet = cardViewModelCountObservable.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (cardIconViewModel != null) {
                    // read cardIconViewModel.iconObservable
                    cardViewModelIconObservable = cardIconViewModel.getBackgroundDrawable();
                }
                // Slot 1 follows the same pattern for the icon drawable; a null observable leaves
                // the drawable null.
                updateRegistration(1, cardViewModelIconObservable);

                if (cardViewModelIconObservable != null) {
                    // read cardIconViewModel.iconObservable.get()
                    cardViewModelGetIconObservableGet = cardViewModelIconObservable.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (cardIconViewModel != null) {
                    // read cardIconViewModel.sizeObservable
                    cardViewModelSizeObservable = cardIconViewModel.getSecondaryTextSize();
                }
                // Slot 2 follows the same pattern for the size value, which defaults to 0.
                updateRegistration(2, cardViewModelSizeObservable);

                if (cardViewModelSizeObservable != null) {
                    // read cardIconViewModel.sizeObservable.get()
                    cardViewModelGetSizeObservableGet = cardViewModelSizeObservable.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (cardIconViewModel != null) {
                    // read cardIconViewModel.labelObservable
                    cardViewModelLabelObservable = cardIconViewModel.getTitleObservable();
                }
                // Slot 3 follows the same pattern for the label string, which defaults to null.
                updateRegistration(3, cardViewModelLabelObservable);

                if (cardViewModelLabelObservable != null) {
                    // read cardIconViewModel.labelObservable.get()
                    cardViewModelGetLabelObservableGet = cardViewModelLabelObservable.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x60L) != 0) {
            // 0x60 means an item change or a full invalidation. These views depend only on plain
            // item getters, not on observables.
            ViewBindingAdapters.setVisibleIfTrue(this.titleText, cardViewModelVisible);
            TextViewBindingAdapter.setText(this.subtitleText, cardViewModelSubtitle);
            CommonBindingAdapters.loadImage(this.cardImage, cardViewModelCoverUrl, 0, null);
            // The highlight color int is wrapped in a drawable and used as the cover image
            // background.
            ViewBindingAdapter.setBackground(this.coverImage, Converters.convertColorToDrawable(cardViewModelColorRes));
            TextViewBindingAdapter.setText(this.titleView, cardViewModelTitle);
            this.footerText.setMaxLines(cardViewModelDescriptionTextViewNumLines);
            TextViewBindingAdapter.setText(this.footerText, cardViewModelDescription);
        }
        // This runs on a count change (0x1) as well as on an item change, and the same count goes
        // to both subtitleText and the root view.
        if ((dirtyFlags & 0x61L) != 0) {
            CommonBindingAdapters.bindInt(this.subtitleText, cardViewModelGetCountObservableGet);
            CommonBindingAdapters.bindInt(this.root, cardViewModelGetCountObservableGet);
        }
        // Only invalidateAll sets 0x40, so the listener and the fixed font weight are applied on
        // the first pass and after a full invalidation, not on every item change.
        if ((dirtyFlags & 0x40L) != 0) {
            this.descriptionContainer.setOnClickListener(clickListener);
            ImageBindingAdapter.setFontWeight(this.footerText, 1);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // The label is the title line's text; its visibility is bound above.
            TextViewBindingAdapter.setText(this.titleText, cardViewModelGetLabelObservableGet);
        }
        // The icon drawable becomes the root layout background; a null drawable clears it.
        if ((dirtyFlags & 0x62L) != 0) {
            ViewBindingAdapter.setBackground(this.rootLayout, cardViewModelGetIconObservableGet);
        }
        // The size observable's value, or 0 when absent, is bound to the footer.
        if ((dirtyFlags & 0x64L) != 0) {
            CommonBindingAdapters.bindInt(this.footerText, cardViewModelGetSizeObservableGet);
        }
    }

    /**
     * 0x10 is in no mask, so the pass this requests changes nothing on screen; the new presenter
     * is used at the next click.
     */
    public void setPresenter(ArticlePresenter Presenter) {
        this.cardItemViewModel = Presenter;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * 0x20 is in every item mask, so the next pass rebinds all item-derived views and re-registers
     * all four observables.
     */
    public void setItem(NotificationAdapterItem Item) {
        this.cardViewModel = Item;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    // callback impls
    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // cardIconViewModel
        NotificationAdapterItem item = null;
        // presenter
        ArticlePresenter presenter = this.cardItemViewModel;
        // cardIconViewModel
        item = this.cardViewModel;

        // sourceId is not read, since this card has one click listener. With no presenter the
        // click is ignored; the item is passed along even when it is null.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            // presenter.onArticleClick(cardIconViewModel)
            presenter.onNotificationItemClick(item);
        }
    }
}
