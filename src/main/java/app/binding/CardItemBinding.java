/*
 * Binds a card row to a CardItem held as footer and an ArticlePresenter held as header. Setters
 * and observable callbacks OR bits into dirtyFlags and call requestRebind. executeBindings then
 * takes a snapshot of the bits and clears them under the lock. It re-reads and re-registers only
 * the footer observables whose bits are set, and pushes those values into the views. Local field
 * slots 0–4 tie each registered observable to one dirty bit through onFieldChange, so the slot
 * passed to updateRegistration must match the case that sets the bit its mask tests. Clicks on
 * cardLayout and on the subtitle view come back through IndexedClickListener to clickItem as
 * source ids 1 and 2.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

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

import format.BindingAdapters;
import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ArticlePresenter;
import app.binding.adapters.ViewBindingAdapter;
import app.storefront.CardItem;
import app.ui.listener.IndexedClickListener;

import com.dorvoza.readawrite.R;

/**
 * A {@link ProfileItemBinding} that shows a badge, texts and two clickable parts
 */
public class CardItemBinding extends ProfileItemBinding  implements IndexedClickListener.ClickHandler{
    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no binding tag to fixed slots in the bindings array. The static
     * block fills it during class initialization, before any constructor runs.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // views
    private final LinearLayout cardLayout;

    // click listener
    private final View.OnClickListener firstClickListener;
    /**
     * Listener 1 is attached to cardLayout and listener 2 to the subtitle view. Both are created
     * once and attached only when bit 0x80 is set.
     */
    private final View.OnClickListener secondClickListener;

    // variable
    private long dirtyFlags = -1;

    /**
     * mapBindings walks root and fills an 8-slot array with the tagged views plus the two ids in
     * sViewsWithIds; the private constructor unpacks that array.
     */
    public CardItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    static {
        // Slots 6 and 7 must match the indices the private constructor reads for these untagged
        // views.
        sViewsWithIds.put(R.id.dividerView, 6);
        sViewsWithIds.put(R.id.titleLayout, 7);
    }

    /**
     * Slot 3 (cardLayout) is kept here. The other slots go to the ProfileItemBinding constructor,
     * along with 5 as the number of observable local fields.
     */
    private CardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (ImageView) bindings[6]
            , (TextView) bindings[4]
            , (ImageView) bindings[1]
            , (View) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (RelativeLayout) bindings[0]
        );
        // inflation includes views
        this.title.setTag(null);
        // Clearing each tag removes the marker that mapBindings used to locate the view.
        this.badge.setTag(null);
        this.cardLayout = (LinearLayout) bindings[3];
        this.cardLayout.setTag(null);
        this.subtitle.setTag(null);
        this.countText.setTag(null);
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so the binding can be looked up from that view.
        setRootTag(root);
        // Source ids 1 and 2 are what clickItem switches on to tell the two click targets apart.
        this.firstClickListener = new IndexedClickListener(this, 1);
        this.secondClickListener = new IndexedClickListener(this, 2);
        // Replaces the initial -1 with 0x80. That bit matches every mask in executeBindings, so
        // the first pass binds all views and attaches the click listeners.
        invalidateAll();
    }

    /**
     * Routes a change from a registered slot to its dirty bit: slot 0 to 0x1, 1 to 0x2, 2 to 0x4,
     * 3 to 0x8 and 4 to 0x10. Returning true asks the framework to rebind. executeBindings fills
     * the slots as 0 subtitle, 1 image, 2 title, 3 enabled and 4 selected, so a title change
     * arrives as slot 2 and is handled by onSubtitleChanged.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onIconChanged((ObservableField<Drawable>) object, fieldId);
            case 2:
                return onSubtitleChanged((ObservableField<String>) object, fieldId);
            case 3:
                return onSelectedChanged((ObservableBoolean) object, fieldId);
            case 4:
                return onVisibleChanged((ObservableBoolean) object, fieldId);
        }
        // An unknown slot id leaves dirtyFlags untouched and reports no change.
        return false;
    }

    /**
     * on 'visible' boolean changed
     * @return ok
     */
    private boolean onVisibleChanged(ObservableBoolean observable, int fieldId) {
        // Only fieldId 0, the whole-value change that ObservableBoolean.set sends, counts; other
        // property ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x10 makes executeBindings re-read footer.getSelected() and update
                // cardLayout visibility (mask 0xd0).
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * on 'selected' boolean changed
     * @return ok
     */
    private boolean onSelectedChanged(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x8 re-reads the enabled flag and updates the subtitle view's visibility
                // (mask 0xc8).
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * on {@link ObservableField} String for title changed
     * @return ok
     */
    private boolean onTitleChanged(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 re-reads the subtitle field, whose text is shown in the title view (mask
                // 0xc1).
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * on {@link ObservableField} String for subtitle changed
     * @return ok
     */
    private boolean onSubtitleChanged(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x4 re-reads the title field, whose text is shown in countText (mask 0xc4).
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * on {@link ObservableField} {@link Drawable} for badge changed
     * @return ok
     */
    private boolean onIconChanged(ObservableField<Drawable> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x2 re-reads the image field, then sets the badge drawable and its
                // visibility (mask 0xc2).
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable ids 69 (header) and 135 (footer). Returning false for any other id
     * tells the caller this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A value of the wrong type fails with ClassCastException at this cast.
        if (69 == variableId) {
            setHeader((ArticlePresenter) variable);
        } else if (135 == variableId) {
            setFooter((CardItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setHeader(ArticlePresenter viewModel) {
        // The header's bit 0x20 is left out of every view mask (for example 0xdf), so a new header
        // updates no view. The header is read only at click time.
        this.header = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        // Observers of this binding are told that variable 69 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setFooter(CardItem viewModel) {
        this.footer = viewModel;
        synchronized (this) {
            // Bit 0x40 is in every data mask (0xc1 through 0xd0), so a new footer re-reads and
            // re-registers all five observables.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The snapshot and clear happen under the lock. A change that arrives during the bind
        // therefore sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // These defaults apply when the footer or an observable is null: texts stay null, the
        // badge is hidden, and setVisibleIfTrue receives false for cardLayout and the subtitle
        // view.
        String titleText = null;
        String subtitleText = null;
        boolean showImage = false;
        Drawable badgeImage = null;

        boolean selected = false, showText = false;

        // has data based on view model
        CardItem footer = this.footer;
        // 0xdf covers bits 0x1–0x10, 0x40 and 0x80 but not 0x20, so a header-only change skips
        // every data read.
        if ((dirtyFlags & 0xdfL) != 0) {

            // display title
            if ((dirtyFlags & 0xc4L) != 0) {
                // Title branch: entered for bit 0x4, a new footer, or full invalidation.
                ObservableField<String> stringObservable;
                stringObservable = null;
                if (footer != null) {
                    stringObservable = footer.getTitle();
                }

                // Registering slot 2 on every pass moves the listener to the new footer's field.
                // Passing null removes the old registration.
                updateRegistration(2, stringObservable);
                if (stringObservable != null) {
                    titleText = stringObservable.get();
                }
            }

            // badge
            if ((dirtyFlags & 0xc2L) != 0) {
                ObservableField<Drawable> drawableObservable;
                drawableObservable = null;
                if (footer != null) {
                    drawableObservable = footer.getImage();
                }

                // showImage starts true and is cleared when no drawable is found. For example, a
                // null footer or an empty image field leaves badgeImage null, so showImage becomes
                // false.
                showImage = true;
                updateRegistration(1, drawableObservable);
                if (drawableObservable != null) {
                    badgeImage = drawableObservable.get();
                }
                if (badgeImage == null) {
                    showImage = false;
                }
            }
            // subtitle
            if ((dirtyFlags & 0xc1L) != 0) {
                ObservableField<String> stringObservable;
                stringObservable = null;
                if (footer != null) {
                    stringObservable = footer.getSubtitle();
                }

                // Slot 0 holds the subtitle field, and its changes set bit 0x1 through
                // onTitleChanged.
                updateRegistration(0, stringObservable);
                if (stringObservable != null) {
                    subtitleText = stringObservable.get();
                }
            }

            // is enabled with text
            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableBoolean booleanObservable;
                booleanObservable = null;
                if (footer != null) {
                    booleanObservable = footer.getEnabled();
                }

                // Slot 3 holds the enabled flag, and onSelectedChanged maps its changes to bit
                // 0x8.
                updateRegistration(3, booleanObservable);
                if (booleanObservable != null) {
                    showText = booleanObservable.get();
                }
            }

            // selected
            if ((dirtyFlags & 0xd0L) != 0) {
                ObservableBoolean booleanObservable;
                booleanObservable = null;
                if (footer != null) {
                    booleanObservable = footer.getSelected();
                }

                // Slot 4 holds the selected flag, and onVisibleChanged maps its changes to bit
                // 0x10.
                updateRegistration(4, booleanObservable);
                if (booleanObservable != null) {
                    selected = booleanObservable.get();
                }
            }
        }

        // Each view update tests the same mask as its data read, so a view changes only when its
        // value was recomputed in this pass.
        if ((dirtyFlags & 0xc1L) != 0) {

            // display subtitle
            BindingAdapters.setText(this.title, subtitleText);
        }
        // The drawable and the badge's visibility are updated together, so an empty image also
        // hides the badge.
        if ((dirtyFlags & 0xc2L) != 0) {

            // display badge and visibility
            ImageBindingAdapter.setImageDrawable(this.badge, badgeImage);
            ViewBindingAdapters.setVisibleIfTrue(this.badge, showImage);
        }
        // Only invalidateAll sets 0x80, so listeners are attached once per full invalidation, not
        // on every data change.
        if ((dirtyFlags & 0x80L) != 0) {

            // click listeners
            this.cardLayout.setOnClickListener(this.firstClickListener);
            this.subtitle.setOnClickListener(this.secondClickListener);
        }
        // Worked example: footer.getSelected() becomes false, which reaches slot 4 and sets 0x10.
        // Mask 0xd0 then matches, and cardLayout receives false.
        if ((dirtyFlags & 0xd0L) != 0) {

            // card visibility
            ViewBindingAdapters.setVisibleIfTrue(this.cardLayout, selected);
        }
        // The subtitle view's visibility follows the enabled flag, which defaults to false without
        // a footer.
        if ((dirtyFlags & 0xc8L) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.subtitle, showText);
        }
        // countText shows the footer's title field, read under mask 0xc4.
        if ((dirtyFlags & 0xc4L) != 0) {

            // display title
            BindingAdapters.setText(this.countText, titleText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including a header-only 0x20 that updates no view.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The plain assignment drops other bits. That loses nothing, because 0x80 alone
            // matches every mask and every value is recomputed.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Both header and footer must be set, otherwise the click is ignored. When both are set,
     * getCategoryItem is called on the footer and the presenter method receives null.
     */
    @Override
    public final void clickItem(int sourceId, View view) {
        CardItem item;
        ArticlePresenter presenter;
        // Any source id other than 1 or 2 does nothing.
        switch (sourceId) {

            // Source 1 comes from cardLayout and calls onPrimaryClick.
            case 1:
                presenter = this.header;
                item = this.footer;
                if (presenter != null && item != null) {
                    item.getCategoryItem();
                    presenter.onPrimaryClick(null);
                }
                break;
            // Source 2 comes from the subtitle view and calls onSecondaryClick.
            case 2:
                presenter = this.header;
                item = this.footer;
                if (presenter != null && item != null) {
                    item.getCategoryItem();
                    presenter.onSecondaryClick(null);
                }
                break;
        }
    }

}
