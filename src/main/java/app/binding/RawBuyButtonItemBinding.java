/*
 * Keeps one chapter list row in step with a ChapterItemViewModel and forwards its clicks to a
 * ShowAllChapterListener. Setters and observable-field callbacks set bits in mDirtyFlags under
 * this object's lock and request a rebind. executeBindings later takes a snapshot of those bits,
 * clears them, re-reads only the inputs whose bits are set and writes the results to the matching
 * views. Seven observable fields of the view model are registered under local ids 0 to 6 and the
 * view model itself under id 7, so a change in any of them comes back through onFieldChange as a
 * dirty bit. Clicks on the content layout and on the buy button reach clickItem through
 * IndexedClickListener.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ViewDataBinding;

import format.TextBindingAdapter;
import app.adapters.ViewAttributeAdapter;
import app.article.list2.ChapterItemViewModel;
import app.binding.adapters.ViewBindingAdapters;
import app.peldero.ShowAllChapterListener;
import app.ui.listener.IndexedClickListener;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.rawbuybutton.RawBuyButton;
import com.dorvoza.readawrite.ui.view.rawbuybutton.RawBuyButtonKt;

/**
 * Binds one list item built around a RawBuyButton to a ChapterItemViewModel and an
 * ShowAllChapterListener. Each bit of mDirtyFlags marks one input that needs rebinding. Bits 0x1 to 0x40
 * are observable fields 0 to 6 of the view model. 0x80 is the view model itself, 0x100 the click
 * handler, 0x200 the view model's property 120, and 0x400 a full rebind. Bits 0x800 to 0x10000 are
 * only set on the local copy inside executeBindings.
 */
@SuppressWarnings("unchecked,deprecation")
public class RawBuyButtonItemBinding extends RawBuyItemBinding implements IndexedClickListener.ClickHandler {

    /**
     * No included layouts are passed to mapBindings, so every view comes from this layout's own
     * tree.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps views that carry an id but no binding expression to slots 28 to 32 of the bindings
     * array, so mapBindings can place them by id.
     */
    private static final android.util.SparseIntArray sViewIndices;
    static {
        // Filled once per class load and shared by every instance, since the slot layout is the
        // same for each row.
        sViewIndices = new android.util.SparseIntArray();
        sViewIndices.put(R.id.first_action_free_layout, 28);
        sViewIndices.put(R.id.first_action_paid_layout, 29);
        sViewIndices.put(R.id.lock_icon, 30);
        sViewIndices.put(R.id.second_action_bookmarked_layout, 31);
        sViewIndices.put(R.id.second_action_free_layout, 32);
    }
    // one bit per observed field or variable that needs rebinding
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Views that only this subclass reaches; the other views are fields of RawBuyItemBinding,
     * filled by the super constructor call.
     */
    private final android.widget.LinearLayout containerLayout;
    private final android.widget.LinearLayout lowerLayout;
    private final android.widget.TextView countText;
    private final android.widget.TextView priceText;
    private final android.widget.TextView subtitleText3;
    private final android.widget.TextView descriptionText;
    private final android.widget.TextView pointsText;
    private final android.widget.FrameLayout freeFrame;
    private final android.widget.FrameLayout badgeFrame;
    private final android.widget.FrameLayout paidFrame;
    private final android.widget.TextView priceSpanText;
    // listeners
    private final android.view.View.OnClickListener firstClickListener;
    /**
     * firstClickListener carries source id 1 and is set on contentLayout; secondClickListener
     * carries id 2 and is handed to the buy button; clickItem switches on these ids.
     */
    private final android.view.View.OnClickListener secondClickListener;

    /**
     * mapBindings walks the root's view tree and fills an array of 33 slots, 0 to 32, that the
     * private constructor then casts view by view.
     */
    public RawBuyButtonItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewIndices));
    }
    /**
     * The 8 passed to super matches the local observation ids 0 to 7 used by updateRegistration
     * and onFieldChange.
     */
    private RawBuyButtonItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
            , (android.widget.FrameLayout) bindings[28]
            , (RawBuyButton) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[31]
            , (android.view.View) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]);
        // Each view found through its layout tag has that tag cleared once the binding holds it in
        // a field.
        this.buyButton.setTag(null);
        this.itemImage.setTag(null);
        this.cardView.setTag(null);
        this.titleText.setTag(null);
        this.priceLayout.setTag(null);
        this.actionRowOne.setTag(null);
        this.actionRowTwo.setTag(null);
        this.actionRowThree.setTag(null);
        this.actionRowFive.setTag(null);
        this.subtitleText.setTag(null);
        this.contentLayout.setTag(null);
        // Slot 0 is the layout root, which the base class does not expose as a named view.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[14];
        this.containerLayout.setTag(null);
        this.lowerLayout = (android.widget.LinearLayout) bindings[15];
        this.lowerLayout.setTag(null);
        this.countText = (android.widget.TextView) bindings[16];
        this.countText.setTag(null);
        this.priceText = (android.widget.TextView) bindings[21];
        this.priceText.setTag(null);
        this.subtitleText3 = (android.widget.TextView) bindings[22];
        this.subtitleText3.setTag(null);
        this.descriptionText = (android.widget.TextView) bindings[23];
        this.descriptionText.setTag(null);
        this.pointsText = (android.widget.TextView) bindings[27];
        this.pointsText.setTag(null);
        this.freeFrame = (android.widget.FrameLayout) bindings[4];
        this.freeFrame.setTag(null);
        this.badgeFrame = (android.widget.FrameLayout) bindings[7];
        this.badgeFrame.setTag(null);
        this.paidFrame = (android.widget.FrameLayout) bindings[8];
        this.paidFrame.setTag(null);
        this.priceSpanText = (android.widget.TextView) bindings[9];
        this.priceSpanText.setTag(null);
        this.footerText.setTag(null);
        this.footerIcon.setTag(null);
        this.labelTextOne.setTag(null);
        this.labelTextTwo.setTag(null);
        this.bottomLayout.setTag(null);
        // Stores this binding on the root view, so the binding for a given row view can be looked
        // up from the view.
        setRootTag(root);
        // listeners
        firstClickListener = new IndexedClickListener(this, 1);
        secondClickListener = new IndexedClickListener(this, 2);
        // Called last, after every view and both listeners exist, so the first executeBindings
        // sees bit 0x400 and writes every view, including the one-time click listener on
        // contentLayout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns instead of OR-ing because 0x400 is part of every mask tested in executeBindings,
        // so this bit alone forces every branch to run and the other bits add nothing.
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no child bindings to ask, so pending work means exactly that some dirty bit is
        // still set.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 69 and 135 are the binding ids for the click handler and the item view model; any other
        // id returns false, which tells the caller this layout has no such variable.
        boolean variableSet = true;
        if (69 == variableId) {
            setClickHandler((ShowAllChapterListener) variable);
        }
        else if (135 == variableId) {
            setItemViewModel((ChapterItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickHandler(@Nullable ShowAllChapterListener ClickHandler) {
        // The handler is stored in includedViewModel and is not registered for change events,
        // because only clickItem reads it, at click time.
        this.includedViewModel = ClickHandler;
        synchronized(this) {
            // No mask in executeBindings contains 0x100, so changing only the handler updates no
            // view; the new handler takes effect on the next click.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setItemViewModel(@Nullable ChapterItemViewModel ItemViewModel) {
        // Registers the new model in slot 7 before storing it, which also drops the listener on
        // the previous model, so only the current model's property changes reach onChangeField7.
        updateRegistration(7, ItemViewModel);
        this.itemViewModel = ItemViewModel;
        synchronized(this) {
            // Bit 0x80 is part of every model-derived mask, so a new model re-reads all getters
            // and re-registers all seven observable fields, including registering null when the
            // model is null.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true reports that a bit
        // was set and a rebind is needed, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeField0((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeField1((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeField2((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 3 :
                return onChangeField3((androidx.databinding.ObservableFloat) object, fieldId);
            case 4 :
                return onChangeField4((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeField5((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeField6((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeField7((ChapterItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeField0(androidx.databinding.ObservableBoolean itemViewModelBookmarked, int fieldId) {
        // Field id 0 is the whole-value change that an Observable field reports from set, so any
        // bookmark change sets bit 0x1 and only the footer icon is rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField1(androidx.databinding.ObservableBoolean itemViewModelDiscountActive, int fieldId) {
        // Bit 0x2 is in mask 0x482 for the discount views and in 0x4c2, so a discount change also
        // recomputes the buy-button type.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField2(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> itemViewModelBackgroundDrawable, int fieldId) {
        // Bit 0x4 only leads to the background of contentLayout being set again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField3(androidx.databinding.ObservableFloat itemViewModelContentAlpha, int fieldId) {
        // Bit 0x8 only leads to the shared alpha being written to the seven views listed in
        // executeBindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField4(androidx.databinding.ObservableBoolean itemViewModelBuyButtonEnabled, int fieldId) {
        // Bit 0x10 only leads to setEnabledIfSet being called on the buy button.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField5(androidx.databinding.ObservableBoolean itemViewModelBuyButtonVisible, int fieldId) {
        // Bit 0x20 only leads to setVisibleIfTrue being called on the buy button.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField6(androidx.databinding.ObservableBoolean itemViewModelPurchased, int fieldId) {
        // Bit 0x40 is in mask 0x4c2 for the buy-button type and in 0x4c0 for the buy click
        // listener, so one purchase-state change updates both.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField7(ChapterItemViewModel ItemViewModel, int fieldId) {
        // Id 0 means the whole model changed, so 0x80 re-reads everything; id 120 is a single
        // property that only feeds the title.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 120) {
            // Example: only property 120 fires, so dirtyFlags is 0x200. Mask 0x6ff passes, 0x480
            // fails so the getter block is skipped, 0x680 passes so getTitle is read, and only
            // labelTextTwo is written.
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared together under the lock, so a change that arrives while
        // views are being written sets fresh bits and gets its own later pass instead of being
        // lost.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every step of this pass uses the same model even if
        // setItemViewModel runs meanwhile.
        ChapterItemViewModel viewModel = itemViewModel;
        // Starts at 0.0F because the alpha block assigns it only when the alpha field exists;
        // every other local is assigned on every path.
        float contentAlpha = 0.0F;
        int count;
        boolean priceTextVisible;
        boolean countEnabled;
        boolean secondaryTextVisible;
        boolean alternateActionVisible;
        boolean actionRowsVisible;
        boolean discountActive;
        boolean discountInactive;
        boolean buyButtonEnabled;
        boolean buyButtonVisible;
        boolean purchased;
        float discountPrice;
        int labelTextSize;
        Spannable priceSpannable;
        String title;
        Drawable backgroundDrawable;
        String countString;
        String pointsString;
        String imageUrl;
        String labelString;
        boolean bookmarked;
        String headline;
        int subtitleColor;
        String footerString;
        String priceLabel;
        boolean badgeVisible;
        Drawable headlineDrawable;
        String descriptionString;
        boolean buyClickEnabled;
        String buyButtonText;
        String secondaryText;
        String subtitle;
        String priceString;
        ObservableBoolean discountActiveField;
        boolean contentVisible;

        // 0x6ff covers bits 0x1 to 0x80, 0x200 and 0x400; when none of them is set, every value
        // falls to the defaults in the final else branch.
        if ((dirtyFlags & 0x6ffL) != 0L) {
            // The plain getters are not observed one by one, so they are re-read only when the
            // model itself changed (0x80) or on a full rebind (0x400).
            long itemDirtyFlags = dirtyFlags & 0x480L;
            if (itemDirtyFlags != 0L) {
                float footerValue;
                boolean contentHidden;
                Float discountPriceValue;
                String label;
                // With a null model every text becomes null, every flag false and every number 0,
                // so the row is bound in an empty state instead of throwing.
                if (viewModel != null) {
                    footerValue = viewModel.getSecondTextValue();
                    badgeVisible = viewModel.isBadgeEnabled();
                    contentHidden = viewModel.isSixthRowHidden();
                    count = viewModel.getCount();
                    discountPriceValue = viewModel.getPrice();
                    secondaryText = viewModel.getTitleLabelText();
                    descriptionString = viewModel.getDescriptionText();
                    pointsString = viewModel.getDateText();
                    priceTextVisible = viewModel.isSubtitleVisible();
                    headline = viewModel.getFirstText();
                    priceString = viewModel.getSubtitleText();
                    labelTextSize = viewModel.getLabelTextSize();
                    countEnabled = viewModel.isCountEnabled();
                    secondaryTextVisible = viewModel.isTitleLabelVisible();
                    headlineDrawable = viewModel.getHeadlineDrawable();
                    buyButtonText = viewModel.getBuyButtonText();
                    subtitle = viewModel.getSecondaryPriceText();
                    priceSpannable = viewModel.getSpannedText();
                    imageUrl = viewModel.getImageUrl();
                    priceLabel = viewModel.getBuyButtonText();
                    alternateActionVisible = viewModel.isFirstRowVisible();
                    label = viewModel.getHashText();
                    subtitleColor = viewModel.getFirstTextColor();
                }
                else {
                    footerValue = 0.0F;
                    badgeVisible = false;
                    label = null;
                    contentHidden = false;
                    count = 0;
                    discountPriceValue = null;
                    secondaryText = null;
                    descriptionString = null;
                    pointsString = null;
                    priceTextVisible = false;
                    headline = null;
                    priceString = null;
                    labelTextSize = 0;
                    countEnabled = false;
                    secondaryTextVisible = false;
                    headlineDrawable = null;
                    buyButtonText = null;
                    subtitle = null;
                    priceSpannable = null;
                    imageUrl = null;
                    priceLabel = null;
                    alternateActionVisible = false;
                    subtitleColor = 0;
                }
                if (itemDirtyFlags != 0L) {
                    // Marks the countEnabled outcome in the local copy: 0x1000 when enabled, 0x800
                    // otherwise; countVisible below tests 0x1000.
                    if (countEnabled) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // The cast truncates toward zero, so a value of 3.9F gives 3 and the footer shows
                // "3"; -1.5F gives -1.
                int footerInt = (int) footerValue;
                contentVisible = !contentHidden;
                countString = java.lang.String.valueOf(count);
                // safeUnbox turns a null Float into 0.0F, so a missing price reaches
                // setDiscountPrice as zero.
                discountPrice = ViewDataBinding.safeUnbox(discountPriceValue);
                // Rows one and three are shown exactly when row two is hidden, and the other way
                // round.
                actionRowsVisible = !alternateActionVisible;
                // Java string concatenation turns a null label into the text "null", so a null
                // label yields "#null".
                labelString = "#" + label;
                footerString = java.lang.String.valueOf(footerInt);
            }
            else {
                footerString = null;
                badgeVisible = false;
                labelString = null;
                contentVisible = false;
                countString = null;
                count = 0;
                discountPrice = 0.0F;
                secondaryText = null;
                descriptionString = null;
                pointsString = null;
                priceTextVisible = false;
                headline = null;
                priceString = null;
                labelTextSize = 0;
                countEnabled = false;
                secondaryTextVisible = false;
                headlineDrawable = null;
                buyButtonText = null;
                subtitle = null;
                priceSpannable = null;
                imageUrl = null;
                priceLabel = null;
                alternateActionVisible = false;
                subtitleColor = 0;
                actionRowsVisible = false;
            }
            // Each observable block re-reads its field when its own bit or a model bit is set;
            // updateRegistration swaps the listener in that slot to the new field, or clears it
            // when the field is null.
            if ((dirtyFlags & 0x481L) != 0L) {
                ObservableBoolean bookmarkedField;
                if (viewModel != null) {
                    bookmarkedField = viewModel.getBookmarked();
                }
                else {
                    bookmarkedField = null;
                }
                updateRegistration(0, bookmarkedField);
                if (bookmarkedField != null) {
                    bookmarked = bookmarkedField.get();
                }
                else {
                    bookmarked = false;
                }
            }
            else {
                bookmarked = false;
            }
            // Read into discountActiveField, a variable declared at method level, because the type
            // step after this block may read the same field again.
            if ((dirtyFlags & 0x482L) != 0L) {
                if (viewModel != null) {
                    discountActiveField = viewModel.getDiscountVisible();
                }
                else {
                    discountActiveField = null;
                }
                updateRegistration(1, discountActiveField);
                if (discountActiveField != null) {
                    discountActive = discountActiveField.get();
                }
                else {
                    discountActive = false;
                }
                if ((dirtyFlags & 0x8000L) != 0L) {
                    if (discountActive) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // The inverse drives lowerLayout, so it shows exactly when the discount views
                // hide.
                discountInactive = !discountActive;
            }
            else {
                discountActiveField = null;
                discountActive = false;
                discountInactive = false;
            }
            // The title is a plain getter tied to property 120, so it is read with no registration
            // when 0x200, 0x80 or 0x400 is set.
            if ((dirtyFlags & 0x680L) != 0L && viewModel != null) {
                title = viewModel.getTitle();
            }
            else {
                title = null;
            }
            // A null field or a null model leaves the background drawable null.
            if ((dirtyFlags & 0x484L) != 0L) {
                ObservableField<Drawable> backgroundField;
                if (viewModel != null) {
                    backgroundField = viewModel.getBackground();
                }
                else {
                    backgroundField = null;
                }
                updateRegistration(2, backgroundField);
                if (backgroundField != null) {
                    backgroundDrawable = backgroundField.get();
                }
                else {
                    backgroundDrawable = null;
                }
            }
            else {
                backgroundDrawable = null;
            }
            // When the alpha field is null, contentAlpha stays 0.0F and every view in the alpha
            // list is set fully transparent.
            if ((dirtyFlags & 0x488L) != 0L) {
                ObservableFloat alphaField;
                if (viewModel != null) {
                    alphaField = viewModel.getAlpha();
                }
                else {
                    alphaField = null;
                }
                updateRegistration(3, alphaField);
                if (alphaField != null) {
                    contentAlpha = alphaField.get();
                }
            }
            // A missing field gives false, which is what setEnabledIfSet receives.
            if ((dirtyFlags & 0x490L) != 0L) {
                ObservableBoolean enabledField;
                if (viewModel != null) {
                    enabledField = viewModel.getBuyButtonEnabled();
                }
                else {
                    enabledField = null;
                }
                updateRegistration(4, enabledField);
                if (enabledField != null) {
                    buyButtonEnabled = enabledField.get();
                }
                else {
                    buyButtonEnabled = false;
                }
            }
            else {
                buyButtonEnabled = false;
            }
            // A missing field gives false, which setVisibleIfTrue receives for the buy button.
            if ((dirtyFlags & 0x4a0L) != 0L) {
                ObservableBoolean visibleField;
                if (viewModel != null) {
                    visibleField = viewModel.getBuyButtonVisible();
                }
                else {
                    visibleField = null;
                }
                updateRegistration(5, visibleField);
                if (visibleField != null) {
                    buyButtonVisible = visibleField.get();
                }
                else {
                    buyButtonVisible = false;
                }
            }
            else {
                buyButtonVisible = false;
            }
            // Mask 0x4c2 includes the discount bit 0x2 as well as the purchase bit, because the
            // buy-button type depends on both.
            long purchasedDirtyFlags = dirtyFlags & 0x4c2L;
            if (purchasedDirtyFlags != 0L) {
                ObservableBoolean purchasedField;
                if (viewModel != null) {
                    purchasedField = viewModel.getChecked();
                }
                else {
                    purchasedField = null;
                }
                updateRegistration(6, purchasedField);
                if (purchasedField != null) {
                    purchased = purchasedField.get();
                }
                else {
                    purchased = false;
                }
                if (purchasedDirtyFlags != 0L) {
                    // 0x10000 marks a purchased row; 0x8000 marks an unpurchased one, whose type
                    // then depends on the discount flag.
                    if (purchased) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x4c0L) != 0L) {
                        // A purchased row gets buyClickEnabled false; this is recomputed only for
                        // purchase, model or full-rebind bits (0x4c0), not for discount changes.
                        buyClickEnabled = !purchased;
                }
                else {
                        buyClickEnabled = false;
                }
            }
            else {
                purchased = false;
                buyClickEnabled = false;
            }
        }
        else {
            buyButtonEnabled = false;
            buyButtonVisible = false;
            priceLabel = null;
            headlineDrawable = null;
            imageUrl = null;
            buyButtonText = null;
            headline = null;
            contentVisible = false;
            subtitleColor = 0;
            subtitle = null;
            purchased = false;
            discountPrice = 0.0F;
            discountActiveField = null;
            bookmarked = false;
            count = 0;
            backgroundDrawable = null;
            contentAlpha = 0.0F;
            buyClickEnabled = false;
            labelString = null;
            priceTextVisible = false;
            footerString = null;
            badgeVisible = false;
            pointsString = null;
            countEnabled = false;
            secondaryTextVisible = false;
            descriptionString = null;
            secondaryText = null;
            priceString = null;
            countString = null;
            alternateActionVisible = false;
            actionRowsVisible = false;
            discountActive = false;
            discountInactive = false;
            labelTextSize = 0;
            priceSpannable = null;
            title = null;
        }
        // Needs both the 0x1000 mark from countEnabled and a positive count: with countEnabled
        // true, a count of 0 hides the container and a count of 3 shows it.
        boolean countVisible = (dirtyFlags & 0x1000L) != 0L && count > 0;
        // 0x8000 is set only when the purchased block ran and found the row unpurchased, which is
        // the only case where the discount decides the type.
        long typeDirtyFlags = dirtyFlags & 0x8000L;
        RawBuyButton.BuyButtonType expressionType;
        if (typeDirtyFlags != 0L) {
            // the discount flag is read here when only the purchase state changed
            if (viewModel != null) {
                discountActiveField = viewModel.getDiscountVisible();
            }
            updateRegistration(1, discountActiveField);
            if (discountActiveField != null) {
                discountActive = discountActiveField.get();
            }
            if (typeDirtyFlags != 0L) {
                if (discountActive) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // Example: not purchased with discount on gives DISCOUNT; not purchased with discount
            // off gives NORMAL.
            expressionType = discountActive ? RawBuyButton.BuyButtonType.DISCOUNT : RawBuyButton.BuyButtonType.NORMAL;
        }
        else {
            expressionType = null;
        }
        // The count container is written only inside the itemFlags block, so forcing false outside
        // it never reaches a view.
        long itemFlags = dirtyFlags & 0x480L;
        if (itemFlags != 0L) {
            if (!countEnabled) {
                countVisible = false;
            }
        }
        else {
            countVisible = false;
        }
        long typeFlags = dirtyFlags & 0x4c2L;
        // Purchase state outranks discount: a purchased row sets no 0x8000, so expressionType is
        // still null here and becomes PAID.
        if (typeFlags != 0L) {
            if (purchased) {
                expressionType = RawBuyButton.BuyButtonType.PAID;
            }
        }
        else {
            expressionType = null;
        }
        // Each view write is guarded by the same mask as the read of its input, so views whose
        // inputs did not change are left untouched.
        if ((dirtyFlags & 0x4a0L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.buyButton, buyButtonVisible);
        }
        if ((dirtyFlags & 0x490L) != 0L) {
            ViewBindingAdapters.setEnabledIfSet(this.buyButton, buyButtonEnabled);
        }
        // All plain-getter results are written together because they were all re-read together
        // under mask 0x480.
        if (itemFlags != 0L) {
            RawBuyButtonKt.setDiscountPrice(this.buyButton, discountPrice);
            RawBuyButtonKt.setRbText(this.buyButton, buyButtonText);
            // The image is loaded with 0 and null as its last two arguments.
            ViewBindingAdapters.loadImageWithPlaceholder(this.itemImage, imageUrl, 0, null);
            TextBindingAdapter.setText(this.titleText, headline);
            TextBindingAdapter.setDrawable(this.titleText, headlineDrawable);
            TextBindingAdapter.setText(this.priceLayout, priceLabel);
            ViewBindingAdapters.setVisibleIfTrue(this.actionRowOne, actionRowsVisible);
            ViewBindingAdapters.setVisibleIfTrue(this.actionRowTwo, alternateActionVisible);
            ViewBindingAdapters.setVisibleIfTrue(this.actionRowThree, actionRowsVisible);
            TextBindingAdapter.setText(this.subtitleText, subtitle);
            this.subtitleText.setTextColor(subtitleColor);
            // contentLayout is bound with setVisibleOrInvisible, unlike the setVisibleIfTrue calls
            // used for the other views in this block.
            ViewBindingAdapters.setVisibleOrInvisible(this.contentLayout, contentVisible);
            ViewBindingAdapters.setVisibleIfTrue(this.containerLayout, countVisible);
            TextBindingAdapter.setText(this.countText, countString);
            ViewBindingAdapters.setVisibleIfTrue(this.priceText, priceTextVisible);
            TextBindingAdapter.setText(this.priceText, priceString);
            ViewBindingAdapters.setVisibleIfTrue(this.subtitleText3, secondaryTextVisible);
            TextBindingAdapter.setText(this.subtitleText3, secondaryText);
            TextBindingAdapter.setText(this.descriptionText, descriptionString);
            TextBindingAdapter.setText(this.pointsText, pointsString);
            ViewBindingAdapters.setVisibleIfTrue(this.badgeFrame, badgeVisible);
            TextBindingAdapter.setText(this.priceSpanText, priceSpannable);
            TextBindingAdapter.setText(this.footerText, footerString);
            TextBindingAdapter.setText(this.labelTextOne, labelString);
            ViewBindingAdapters.setTextSizeRes(this.labelTextOne, labelTextSize);
        }
        if (typeFlags != 0L) {
            // Whenever typeFlags is non-zero, the purchased block set either 0x10000 or 0x8000, so
            // the type here is always PAID, DISCOUNT or NORMAL and never null.
            RawBuyButtonKt.setType(this.buyButton, expressionType);
        }
        if ((dirtyFlags & 0x4c0L) != 0L) {
            // The buy listener and buyClickEnabled both go to the adapter, which decides from the
            // flag how to treat the buy button's click listener.
            ViewAttributeAdapter.setOnClickListenerIf(this.buyButton, this.secondClickListener, buyClickEnabled);
        }
        // View.setAlpha exists from API level 11, so the shared alpha is applied only on builds at
        // that level or later.
        if ((dirtyFlags & 0x488L) != 0L && getBuildSdkInt() >= 11) {
            this.cardView.setAlpha(contentAlpha);
            this.titleText.setAlpha(contentAlpha);
            this.actionRowOne.setAlpha(contentAlpha);
            this.actionRowThree.setAlpha(contentAlpha);
            this.descriptionText.setAlpha(contentAlpha);
            this.labelTextOne.setAlpha(contentAlpha);
            this.bottomLayout.setAlpha(contentAlpha);
        }
        if ((dirtyFlags & 0x482L) != 0L) {
            // Row five and the free and paid frames show with the discount, while lowerLayout
            // (discountInactive) shows without it.
            ViewBindingAdapters.setVisibleIfTrue(this.actionRowFive, discountActive);
            ViewBindingAdapters.setVisibleIfTrue(this.lowerLayout, discountInactive);
            ViewBindingAdapters.setVisibleIfTrue(this.freeFrame, discountActive);
            ViewBindingAdapters.setVisibleIfTrue(this.paidFrame, discountActive);
        }
        if ((dirtyFlags & 0x400L) != 0L) {
            // The listener object never changes, so it is attached only on a full rebind, which
            // the constructor triggers once.
            this.contentLayout.setOnClickListener(this.firstClickListener);
        }
        if ((dirtyFlags & 0x484L) != 0L) {
            // A null drawable from a missing field or model is passed on as is.
            ViewAttributeAdapter.setBackground(this.contentLayout, backgroundDrawable);
        }
        if ((dirtyFlags & 0x481L) != 0L) {
            // The footer icon follows the bookmarked flag and hides when the field or model is
            // missing.
            ViewBindingAdapters.setVisibleIfTrue(this.footerIcon, bookmarked);
        }
        if ((dirtyFlags & 0x680L) != 0L) {
            // Runs for property 120 alone as well as for a model change, so a title update touches
            // only this view.
            TextBindingAdapter.setText(this.labelTextTwo, title);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // Id 1 comes from contentLayout and calls onChapterItemClick; id 2 comes from the buy
        // button and calls onBuyChapterClick. With no handler set, a click does nothing, and a
        // null model is passed through unchanged.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                ShowAllChapterListener clickHandler = includedViewModel;
                ChapterItemViewModel viewModel = itemViewModel;
                if (clickHandler != null) {
                    clickHandler.onChapterItemClick(viewModel);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                ShowAllChapterListener clickHandler = includedViewModel;
                ChapterItemViewModel viewModel = itemViewModel;
                if (clickHandler != null) {
                    clickHandler.onBuyChapterClick(viewModel);
                }
                break;
            }
        }
    }
}
