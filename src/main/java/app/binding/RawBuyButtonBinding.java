/*
 * Keeps a chapter row with a buy button in step with a ChapterItemViewModel and sends the row's
 * two clicks to a ChapterItemListener. The setters and the observable-change handlers only set
 * dirty bits and request a rebind. executeBindings later takes those bits, reads only the model
 * values whose bits are set, registers the model's observables in slots 0 to 6 and pushes the
 * values into the views. Clicks on the sixth row and the buy button reach clickItem through two
 * indexed listeners. The constructor's closing invalidateAll makes the first pass bind everything,
 * including the sixth-row click listener.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.article.list2.ChapterItemViewModel;
import app.binding.adapters.ViewBindingAdapters;
import app.publisher2.ChapterItemListener;

import com.dorvoza.readawrite.BR;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.rawbuybutton.RawBuyButton;
import com.dorvoza.readawrite.ui.view.rawbuybutton.RawBuyButtonKt;

/**
 * Binds the raw buy button row to a ChapterItemViewModel and forwards its two clicks to an
 * ChapterItemListener. Each bit of mDirtyFlags marks one input that changed: 0x1 to 0x40 are the
 * observables registered in slots 0 to 6, 0x80 is the view model itself, 0x100 the callbacks,
 * 0x200 view model property 120, and 0x400 a full invalidation. Bits from 0x800 upward are set
 * only inside executeBindings to record which branch a derived value took.
 */
public class RawBuyButtonBinding extends RawBuyBinding implements IndexedClickListener.ClickHandler {
    /**
     * Null because this layout has no included layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view IDs to binding-array slots for views that mapBindings finds by ID rather than by
     * binding tag.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Final and created once in the constructor, so each listener is attached to its view without
     * a fresh object on every rebind.
     */
    @Nullable private final View.OnClickListener callback1;
    @Nullable private final View.OnClickListener callback2;

    @NonNull private final RelativeLayout rootLayout21;
    @NonNull private final LinearLayout badgeContainer;
    @NonNull private final LinearLayout normalContainer;
    @NonNull private final TextView countText;
    @NonNull private final TextView subtitleText;
    @NonNull private final TextView titleLabel;
    @NonNull private final ImageView iconImage;
    @NonNull private final TextView priceText2;
    @NonNull private final ImageView arrowImage;
    @NonNull private final TextView dateText;
    @NonNull private final TextView labelText;
    @NonNull private final TextView descriptionText;
    @NonNull private final FrameLayout frameStart;
    @NonNull private final FrameLayout frameEnd;
    @NonNull private final TextView spannedText;
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces the value with 0x400
     * before any binding pass reads it.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 25 to 30 lie past every tag-located view (0 to 24), which keeps the constructor's
        // casts of bindings[25] to bindings[30] in line with this table.
        sViewsWithIds.put(R.id.leftRadioButton, 25);
        sViewsWithIds.put(R.id.txtLeftTitle, 26);
        sViewsWithIds.put(R.id.layout_secondrow, 27);
        sViewsWithIds.put(R.id.third_view, 28);
        sViewsWithIds.put(R.id.layout_labels, 29);
        sViewsWithIds.put(R.id.divide_line_sixth, 30);
    }

    /**
     * Public entry point: it collects the 31 views under root into one array, then hands it to the
     * private constructor, which casts each slot to its view type.
     */
    public RawBuyButtonBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private RawBuyButtonBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 8 passed here is the number of observable slots this binding uses, 0 to 6 for the
        // model's observables and 7 for the view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 8,
                (FrameLayout) bindings[25],
                 (RawBuyButton) bindings[9],
                 (LinearLayout) bindings[16],
                 (LinearLayout) bindings[27],
                 (LinearLayout) bindings[13],
                 (TextView) bindings[15],
                 (View) bindings[30],
                 (View) bindings[28],
                 (LinearLayout) bindings[29],
                 (LinearLayout) bindings[26],
                 (RelativeLayout) bindings[1],
                 (TextView) bindings[14],
                 (ImageView) bindings[7],
                 (TextView) bindings[3],
                 (TextView) bindings[8],
                 (ConstraintLayout) bindings[2]);
        // Clearing each bound view's tag removes the binding marker that mapBindings used to
        // locate it, so the tag is free for other use.
        this.buyButton.setTag(null);
        this.firstRow.setTag(null);
        this.thirdRow.setTag(null);
        this.firstText.setTag(null);
        this.sixthRow.setTag(null);
        // Slot 0 is the root view of the layout; the remaining slots up to 24 are tagged children.
        this.rootLayout21 = (RelativeLayout) bindings[0];
        this.rootLayout21.setTag(null);
        this.badgeContainer = (LinearLayout) bindings[10];
        this.badgeContainer.setTag(null);
        this.normalContainer = (LinearLayout) bindings[11];
        this.normalContainer.setTag(null);
        this.countText = (TextView) bindings[12];
        this.countText.setTag(null);
        this.subtitleText = (TextView) bindings[17];
        this.subtitleText.setTag(null);
        this.titleLabel = (TextView) bindings[18];
        this.titleLabel.setTag(null);
        this.iconImage = (ImageView) bindings[19];
        this.iconImage.setTag(null);
        this.priceText2 = (TextView) bindings[20];
        this.priceText2.setTag(null);
        this.arrowImage = (ImageView) bindings[21];
        this.arrowImage.setTag(null);
        this.dateText = (TextView) bindings[22];
        this.dateText.setTag(null);
        this.labelText = (TextView) bindings[23];
        this.labelText.setTag(null);
        this.descriptionText = (TextView) bindings[24];
        this.descriptionText.setTag(null);
        this.frameStart = (FrameLayout) bindings[4];
        this.frameStart.setTag(null);
        this.frameEnd = (FrameLayout) bindings[5];
        this.frameEnd.setTag(null);
        this.spannedText = (TextView) bindings[6];
        this.spannedText.setTag(null);
        this.secondText.setTag(null);
        this.priceIcon.setTag(null);
        this.priceText.setTag(null);
        this.discountText.setTag(null);
        this.rootLayout.setTag(null);
        // Records this binding on the root view so the binding can be looked up from the view
        // later.
        this.setRootTag(root);
        // listeners
        this.callback1 = new IndexedClickListener(this, 1);
        // Index 2 marks buy-button clicks, which clickItem routes to onItemAdded; index 1 on the
        // line above marks sixth-row clicks, routed to onItemRemoved.
        this.callback2 = new IndexedClickListener(this, 2);
        // Must come after the listener fields are set, because the first binding pass attaches
        // callback1 and callback2 to their views.
        invalidateAll();
    }

    /**
     * Handles change notifications from the view model registered in slot 7; returning true tells
     * the framework to schedule a rebind, false ignores the change.
     */
    private boolean onViewModelChanged(final ChapterItemViewModel ViewModel, final int fieldId) {
        // A whole-object change sets 0x80, which is part of every guard mask in executeBindings,
        // so every value is read again.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 120) {
            // only the title binding depends on this property
            synchronized(this) {
                // For example, a change to property 120 sets only 0x200; of the guard masks only
                // 0x680 includes it, so the next pass rewrites discountText and nothing else.
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // Any other property id leaves the dirty bits untouched and triggers no rebind.
        return false;
    }

    /**
     * Each observable handler below follows the same rule: only a whole-value notification
     * (BR._all) sets that slot's bit, and any other field id is ignored.
     */
    private boolean onFlag5Changed(final ObservableBoolean observable, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlag0Changed(final ObservableBoolean observable, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlag4Changed(final ObservableBoolean observable, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlag1Changed(final ObservableBoolean observable, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onDrawableChanged(final ObservableField<Drawable> observable, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlag6Changed(final ObservableBoolean observable, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onFloatChanged(final ObservableFloat observable, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The slot number selects the handler, and each cast holds because executeBindings
        // registers the same observable type in the same slot every time: 0 price icon, 1
        // discount, 2 background, 3 alpha, 4 buy-button visible, 5 buy-button activated, 6
        // checked, 7 view model.
        switch (localFieldId) {
            case 0 :
                return onFlag0Changed((ObservableBoolean) object, fieldId);
            case 1 :
                return onFlag1Changed((ObservableBoolean) object, fieldId);
            case 2 :
                return onDrawableChanged((ObservableField<Drawable>) object, fieldId);
            case 3 :
                return onFloatChanged((ObservableFloat) object, fieldId);
            case 4 :
                return onFlag4Changed((ObservableBoolean) object, fieldId);
            case 5 :
                return onFlag5Changed((ObservableBoolean) object, fieldId);
            case 6 :
                return onFlag6Changed((ObservableBoolean) object, fieldId);
            case 7 :
                return onViewModelChanged((ChapterItemViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        // Variable id 69 is the callbacks and 135 the view model; these are the same ids passed to
        // notifyPropertyChanged in their setters.
        var variableSet = true;
        if (69 == variableId) {
            this.setCallbacks((ChapterItemListener) variable);
        }
        else if (135 == variableId) {
            this.setViewModel((ChapterItemViewModel) variable);
        }
        else {
            // Returning false for any other id tells the caller that this binding has no such
            // variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable final ChapterItemViewModel ViewModel) {
        // Moves slot 7's listener from the previous model to this one, so changes on the old model
        // no longer reach onViewModelChanged; a null model simply leaves the slot unregistered.
        updateRegistration(7, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        // Tells observers of this binding that its view model variable changed.
        this.notifyPropertyChanged(135);
        // Only schedules executeBindings; no view is updated in this method.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        float titleAlpha = 0.0f;

        boolean activeTodayRelease;
        boolean foundBuyView;
        boolean recentlyChecked;
        boolean released;
        boolean availableFlag;
        int textColor;
        boolean isFreeForAdult;
        boolean active;
        boolean inactive;
        boolean available;
        boolean unlocked;
        boolean checked;
        int priceStyle;
        Spannable priceTextSpan;
        String monthDayText;
        String title;
        String releaseYearText;
        boolean buyClickable;
        String releaseDescription;
        String labelString;
        String placeholder;
        String numberPriceText;
        String originalPriceText;
        String secondaryPriceText;
        boolean readable;
        String releaseYearlessDate;
        Drawable price;
        String scheduleOriginalBahtPriceString;
        float scheduleBahtPrice;
        int chapterNumber;
        boolean activated;
        String chapterNumberText;
        boolean articleYearless;

        ObservableBoolean scheduleActive;
        ObservableBoolean artActiveState;
        ObservableBoolean availableObservable;
        ObservableBoolean checkedObservable;
        ObservableFloat alphaObservable;
        ObservableField<Drawable> backgroundObservable;

        // Taking the bits and clearing them under the lock means a change that arrives during this
        // pass sets fresh bits and causes another pass, rather than being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once so the whole pass works with a single model, even if setViewModel runs
        // meanwhile.
        var model = this.viewModel;

        // 0x6ff covers every input bit except the callbacks bit 0x100, because the listener is
        // read at click time in clickItem; a callbacks-only change takes the else branch and no
        // view setter below runs.
        if ((dirtyFlags & 0x6ffL) != 0L) {

            // The plain getters below are not observable, so they are read again only when the
            // model itself changes (0x80) or on a full invalidation (0x400).
            if ((dirtyFlags & 0x480L) != 0L) {
                float scheduleOriginalBahtPrice;
                boolean foundAvailable;
                Float scheduleBahtPriceValue;
                String priceColor;
                // Every plain model value is fetched in one place here, and the blocks after this
                // derive display values from these locals.
                if (model != null) {
                    scheduleOriginalBahtPrice = model.getSecondTextValue();
                    readable = model.isFrameStartVisible();
                    foundAvailable = model.isSixthRowHidden();
                    chapterNumber = model.getCount();
                    scheduleBahtPriceValue = model.getPrice();
                    scheduleOriginalBahtPriceString = model.getTitleLabelText();
                    releaseYearText = model.getDescriptionText();
                    labelString = model.getLabelText();
                    secondaryPriceText = model.getSecondaryPriceText();
                    activeTodayRelease = model.isSubtitleVisible();
                    releaseYearlessDate = model.getSubtitleText();
                    priceStyle = model.getPriceTextStyle();
                    foundBuyView = model.isBadgeEnabled();
                    recentlyChecked = model.isLabelVisible();
                    released = model.isTitleLabelVisible();
                    releaseDescription = model.getBuyButtonText();
                    numberPriceText = model.getFirstText();
                    priceTextSpan = model.getSpannedText();
                    monthDayText = model.getDateText();
                    availableFlag = model.isFirstRowVisible();
                    priceColor = model.getHashText();
                    textColor = model.getFirstTextColor();
                }
                else {
                    // Without a model every value falls back to false, 0 or null, so the views are
                    // cleared instead of keeping old data.
                    scheduleOriginalBahtPrice = 0.0f;
                    readable = false;
                    priceColor = null;
                    textColor = 0;
                    foundAvailable = false;
                    chapterNumber = 0;
                    scheduleBahtPriceValue = null;
                    scheduleOriginalBahtPriceString = null;
                    releaseYearText = null;
                    labelString = null;
                    secondaryPriceText = null;
                    activeTodayRelease = false;
                    releaseYearlessDate = null;
                    priceStyle = 0;
                    foundBuyView = false;
                    recentlyChecked = false;
                    released = false;
                    releaseDescription = null;
                    numberPriceText = null;
                    priceTextSpan = null;
                    monthDayText = null;
                    availableFlag = false;
                }
                // Records which way the badge-enabled flag went: 0x4000 when true, 0x2000 when
                // false; badgeVisible later tests 0x4000.
                if ((dirtyFlags & 0x480L) != 0L) {
                    if (foundBuyView) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // 0x1000 means the label is visible and 0x800 hidden; only in the hidden case does
                // the first-row flag decide between gone and invisible.
                if ((dirtyFlags & 0x480L) != 0L) {
                    if (recentlyChecked) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // Sets 0x100000 or 0x80000 from the first-row flag, and only when the label is
                // hidden (0x800).
                if ((dirtyFlags & 0x800L) != 0L) {
                    if (availableFlag) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                // The cast drops the fraction, so 49.9f becomes 49 and is shown as "49".
                int secondTextNumber = (int) scheduleOriginalBahtPrice;
                // The sixth row is shown when the model says it is not hidden, and the value is
                // passed to setVisibleOrInvisible, not setVisibleOrGone.
                articleYearless = !foundAvailable;
                // For example, a count of 3 becomes the text "3"; a count of 0 becomes "0", though
                // the badge is then hidden.
                chapterNumberText = String.valueOf(chapterNumber);
                // A null price from the model becomes 0.0f here, so setDiscountPrice always gets a
                // plain float.
                scheduleBahtPrice = ViewDataBinding.safeUnbox(scheduleBahtPriceValue);
                // The icon, secondary price, arrow and date views use this inverse of the
                // first-row flag, so they appear exactly when the first row does not.
                isFreeForAdult = !availableFlag;
                // Prefixes the model's hash text with "#", so "12" becomes "#12"; a null hash text
                // gives "#null" by Java string concatenation.
                placeholder = "#" + priceColor;
                originalPriceText = String.valueOf(secondTextNumber);
            }
            else {
                // These defaults are never shown, because every setter that uses them is guarded
                // by 0x480, which is clear on this path.
                originalPriceText = null;
                readable = false;
                placeholder = null;
                textColor = 0;
                articleYearless = false;
                chapterNumberText = null;
                chapterNumber = 0;
                scheduleBahtPrice = 0.0f;
                scheduleOriginalBahtPriceString = null;
                releaseYearText = null;
                labelString = null;
                secondaryPriceText = null;
                activeTodayRelease = false;
                releaseYearlessDate = null;
                priceStyle = 0;
                foundBuyView = false;
                recentlyChecked = false;
                released = false;
                releaseDescription = null;
                numberPriceText = null;
                priceTextSpan = null;
                monthDayText = null;
                availableFlag = false;
                isFreeForAdult = false;
            }
            // Each observable block follows one pattern: when its own bit, the model bit or the
            // full bit is set, fetch the observable from the model, register it in its slot so its
            // future changes reach onFieldChange, and read its current value, using false, null or
            // 0 when it is absent.
            if ((dirtyFlags & 0x481L) != 0L) {
                if (model != null) {
                    scheduleActive = model.getPriceIconVisible();
                } else {
                    scheduleActive = null;
                }
                // Registering null removes any listener the slot held for an earlier observable.
                this.updateRegistration(0, scheduleActive);
                if (scheduleActive != null) {
                    activated = scheduleActive.get();
                } else {
                    activated = false;
                }
            } else {
                activated = false;
            }
            // Slot 1 carries the discount flag; active and its inverse inactive choose between the
            // discount views and the normal container.
            if ((dirtyFlags & 0x482L) != 0L) {
                if (model != null) {
                    artActiveState = model.getDiscountVisible();
                } else {
                    artActiveState = null;
                }
                this.updateRegistration(1, artActiveState);
                if (artActiveState != null) {
                    active = artActiveState.get();
                } else {
                    active = false;
                }
                if ((dirtyFlags & 0x20000L) != 0L) {
                    if (active) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                inactive = !active;
            } else {
                artActiveState = null;
                active = false;
                inactive = false;
            }
            // The title is a plain getter, so it has no slot; it is read on a model change or when
            // property 120 changes.
            if ((dirtyFlags & 0x680L) != 0L) {
                if (model != null) {
                    title = model.getTitle();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            // The background drawable is observed in slot 2 and applied to the root layout further
            // down.
            if ((dirtyFlags & 0x484L) != 0L) {
                if (model != null) {
                    backgroundObservable = model.getBackground();
                } else {
                    backgroundObservable = null;
                }
                this.updateRegistration(2, backgroundObservable);
                if (backgroundObservable != null) {
                    price = backgroundObservable.get();
                } else {
                    price = null;
                }
            } else {
                price = null;
            }
            // If the model gives no alpha observable, titleAlpha keeps its starting 0.0f, so the
            // affected views are drawn fully transparent.
            if ((dirtyFlags & 0x488L) != 0L) {
                if (model != null) {
                    alphaObservable = model.getAlpha();
                } else {
                    alphaObservable = null;
                }
                this.updateRegistration(3, alphaObservable);
                if (alphaObservable != null) {
                    titleAlpha = alphaObservable.get();
                }
            }
            // Slot 4 controls whether the buy button is shown at all.
            if ((dirtyFlags & 0x490L) != 0L) {
                if (model != null) {
                    availableObservable = model.getBuyButtonVisible();
                } else {
                    availableObservable = null;
                }
                this.updateRegistration(4, availableObservable);
                if (availableObservable != null) {
                    available = availableObservable.get();
                } else {
                    available = false;
                }
            } else {
                available = false;
            }
            // Slot 5 drives the buy button's activated state.
            if ((dirtyFlags & 0x4a0L) != 0L) {
                if (model != null) {
                    scheduleActive = model.getBuyButtonActivated();
                } else {
                    scheduleActive = null;
                }
                this.updateRegistration(5, scheduleActive);
                if (scheduleActive != null) {
                    unlocked = scheduleActive.get();
                } else {
                    unlocked = false;
                }
            } else {
                unlocked = false;
            }
            // The checked flag feeds both the button mode and clickability, so this block runs
            // when checked (0x40) or the discount flag (0x2) changes, as well as on a model or
            // full change.
            if ((dirtyFlags & 0x4c2L) != 0L) {
                if (model != null) {
                    checkedObservable = model.getChecked();
                } else {
                    checkedObservable = null;
                }
                this.updateRegistration(6, checkedObservable);
                if (checkedObservable != null) {
                    checked = checkedObservable.get();
                } else {
                    checked = false;
                }
                // Checked sets 0x40000 and unchecked 0x20000; only the unchecked bit later lets
                // the discount flag choose between DISCOUNT and NORMAL.
                if ((dirtyFlags & 0x4c2L) != 0L) {
                    if (checked) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                // A checked chapter makes the buy button not clickable; clickability depends on
                // the checked flag alone, not on the discount bit 0x2.
                if ((dirtyFlags & 0x4c0L) != 0L) {
                    buyClickable = !checked;
                } else {
                    buyClickable = false;
                }
            } else {
                checked = false;
                buyClickable = false;
            }

        } else {
            // Only the callbacks bit can be set on this path, and every setter below is guarded by
            // bits that are clear here, so these defaults reach no view.
            checked = false;
            releaseDescription = null;
            secondaryPriceText = null;
            releaseYearlessDate = null;
            scheduleOriginalBahtPriceString = null;
            available = false;
            numberPriceText = null;
            textColor = 0;
            chapterNumberText = null;
            scheduleBahtPrice = 0.0f;
            unlocked = false;
            artActiveState = null;
            price = null;
            articleYearless = false;
            activated = false;
            chapterNumber = 0;
            titleAlpha = 0.0f;
            buyClickable = false;
            placeholder = null;
            originalPriceText = null;
            activeTodayRelease = false;
            readable = false;
            releaseYearText = null;
            foundBuyView = false;
            recentlyChecked = false;
            released = false;
            labelString = null;
            availableFlag = false;
            isFreeForAdult = false;
            active = false;
            inactive = false;
            priceStyle = 0;
            priceTextSpan = null;
            monthDayText = null;
            title = null;
        }
        // Shown only when the badge-enabled flag is true and the count is positive: badge enabled
        // with count 3 is shown, with count 0 it is hidden.
        boolean badgeVisible = (dirtyFlags & 0x4000L) != 0L && chapterNumber > 0;
        RawBuyButton.BuyButtonType buttonMode;
        // the unpaid button mode depends on the discount flag, so it is read again here
        if ((dirtyFlags & 0x20000L) != 0L) {
            if (model != null) {
                artActiveState = model.getDiscountVisible();
            }
            // Keeps slot 1 registered to the model's current discount observable before its value
            // is used for the button mode.
            this.updateRegistration(1, artActiveState);
            if (artActiveState != null) {
                active = artActiveState.get();
            }
            if ((dirtyFlags & 0x20000L) != 0L) {
                if (active) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            // While unchecked, the discount flag picks the mode: discount true gives DISCOUNT,
            // false gives NORMAL.
            buttonMode = active ? RawBuyButton.BuyButtonType.DISCOUNT : RawBuyButton.BuyButtonType.NORMAL;
        } else {
            buttonMode = null;
        }
        // Uses the View constants 0 VISIBLE, 4 INVISIBLE, 8 GONE: when the label is hidden it is
        // gone if the first row is visible and invisible otherwise, keeping its space; example:
        // label hidden with first row hidden gives 4.
        int labelVisibility = (dirtyFlags & 0x800L) != 0L ? availableFlag ? 8 : 4 : 0;
        // A visible label overrides the choice above with 0, and a disabled badge forces
        // badgeVisible to false.
        if ((dirtyFlags & 0x480L) != 0L) {
            if (recentlyChecked) {
                labelVisibility = 0;
            }
            if (!foundBuyView) {
                badgeVisible = false;
            }
        } else {
            labelVisibility = 0;
            badgeVisible = false;
        }
        // A checked chapter always shows PAID, whatever the discount flag: checked true gives
        // PAID, checked false with discount true gives DISCOUNT, both false gives NORMAL.
        if ((dirtyFlags & 0x4c2L) != 0L) {
            if (checked) {
                buttonMode = RawBuyButton.BuyButtonType.PAID;
            }
        } else {
            buttonMode = null;
        }
        // Each guard below uses the same mask that computed the value it applies, so a view is
        // touched only when one of its inputs changed.
        if ((dirtyFlags & 0x4a0L) != 0L) {
            ViewBindingAdapters.setActivatedState(this.buyButton, unlocked);
        }
        if ((dirtyFlags & 0x490L) != 0L) {
            ViewBindingAdapters.setVisibleOrGone(this.buyButton, available);
        }
        // All plain model values are applied together whenever the model changes or the binding is
        // fully invalidated.
        if ((dirtyFlags & 0x480L) != 0L) {
            RawBuyButtonKt.setDiscountPrice(this.buyButton, scheduleBahtPrice);
            RawBuyButtonKt.setRbText(this.buyButton, releaseDescription);
            ViewBindingAdapters.setVisibleOrGone(this.firstRow, availableFlag);
            TextViewBindingAdapter.setText(this.firstText, numberPriceText);
            this.firstText.setTextColor(textColor);
            // Invisible rather than gone, so the sixth row keeps its layout space when the model
            // says it is hidden.
            ViewBindingAdapters.setVisibleOrInvisible(this.sixthRow, articleYearless);
            ViewBindingAdapters.setVisibleOrGone(this.badgeContainer, badgeVisible);
            TextViewBindingAdapter.setText(this.countText, chapterNumberText);
            ViewBindingAdapters.setVisibleOrGone(this.subtitleText, activeTodayRelease);
            TextViewBindingAdapter.setText(this.subtitleText, releaseYearlessDate);
            ViewBindingAdapters.setVisibleOrGone(this.titleLabel, released);
            TextViewBindingAdapter.setText(this.titleLabel, scheduleOriginalBahtPriceString);
            ViewBindingAdapters.setVisibleOrGone(this.iconImage, isFreeForAdult);
            TextViewBindingAdapter.setText(this.priceText2, secondaryPriceText);
            ViewBindingAdapters.setVisibleOrGone(this.priceText2, isFreeForAdult);
            ViewBindingAdapters.setVisibleOrGone(this.arrowImage, isFreeForAdult);
            TextViewBindingAdapter.setText(this.dateText, monthDayText);
            ViewBindingAdapters.setVisibleOrGone(this.dateText, isFreeForAdult);
            TextViewBindingAdapter.setText(this.labelText, labelString);
            // Set directly with the computed constant because the label has three possible states,
            // not the two the visible helpers take.
            this.labelText.setVisibility(labelVisibility);
            TextViewBindingAdapter.setText(this.descriptionText, releaseYearText);
            ViewBindingAdapters.setVisibleOrGone(this.frameStart, readable);
            TextViewBindingAdapter.setText(this.spannedText, priceTextSpan);
            TextViewBindingAdapter.setText(this.secondText, originalPriceText);
            TextViewBindingAdapter.setText(this.priceText, placeholder);
            ViewBindingAdapters.setTextStyle(this.priceText, priceStyle);
        }
        // Guarded by 0x4c2 because the mode depends on both the checked and the discount flags.
        if ((dirtyFlags & 0x4c2L) != 0L) {
            RawBuyButtonKt.setType(this.buyButton, buttonMode);
        }
        // setOnClick attaches callback2 and sets clickability in one call, so a checked chapter
        // stays unclickable while keeping its listener.
        if ((dirtyFlags & 0x4c0L) != 0L) {
            ViewBindingAdapter.setOnClick(this.buyButton, callback2, buyClickable);
        }
        // The discount flag shows thirdRow and frameEnd and hides normalContainer, or the reverse,
        // so exactly one of the two groups is shown.
        if ((dirtyFlags & 0x482L) != 0L) {
            ViewBindingAdapters.setVisibleOrGone(this.thirdRow, active);
            ViewBindingAdapters.setVisibleOrGone(this.normalContainer, inactive);
            ViewBindingAdapters.setVisibleOrGone(this.frameEnd, active);
        }
        // Attached only on a full invalidation, which the constructor triggers; the listener never
        // changes, so later passes need not set it again.
        if ((dirtyFlags & 0x400L) != 0L) {
            this.sixthRow.setOnClickListener(callback1);
        }
        // View.setAlpha exists only from API level 11, so older platforms skip the alpha update.
        if ((dirtyFlags & 0x488L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.iconImage.setAlpha(titleAlpha);
            this.priceText2.setAlpha(titleAlpha);
            this.arrowImage.setAlpha(titleAlpha);
            this.dateText.setAlpha(titleAlpha);
            this.labelText.setAlpha(titleAlpha);
            this.descriptionText.setAlpha(titleAlpha);
            this.priceText.setAlpha(titleAlpha);
            this.discountText.setAlpha(titleAlpha);
        }
        if ((dirtyFlags & 0x481L) != 0L) {
            ViewBindingAdapters.setVisibleOrGone(this.priceIcon, activated);
        }
        // Runs on a model change or on property 120 alone, which is the only path that bit 0x200
        // reaches.
        if ((dirtyFlags & 0x680L) != 0L) {
            TextViewBindingAdapter.setText(this.discountText, title);
        }
        // The observable background drawable from slot 2 replaces the root layout's background; a
        // null drawable is passed as is.
        if ((dirtyFlags & 0x484L) != 0L) {
            ViewBindingAdapter.setBackground(this.rootLayout, price);
        }
    }

    /**
     * Stores the listener for clickItem to read at click time; bit 0x100 is outside the
     * executeBindings mask 0x6ff, so the requested pass updates no view.
     */
    public void setCallbacks(@Nullable final ChapterItemListener value) {
        this.presenter = value;
        synchronized (this) {
            // invalidate callbacks
            this.mDirtyFlags |= 0x100L;
        }
        // Notifies with variable id 69, the same id setVariable maps to this setter.
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including a callbacks-only change, counts as pending.
            if (this.mDirtyFlags == 0L) {
                return false;
            }
            else {
                return true;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x400 is inside every guard mask, so one full pass rebinds
            // everything and derives fresh branch bits.
            this.mDirtyFlags =0x400L;
        }
        this.requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // The source id is the index each IndexedClickListener was built with: 1 for the sixth
        // row, 2 for the buy button.
        switch (sourceId) {
            case 1:
                // The model and listener are read at click time, so a listener set after the last
                // binding pass is still used; a null model is passed on unchanged, and with no
                // listener the click does nothing.
                var model = this.viewModel;
                var presenter = this.presenter;
                if (presenter != null) {
                    presenter.onItemRemoved(model);
                }
                break;
            case 2:
                // Buy-button clicks go to onItemAdded with the current model, and only reach here
                // while the button is clickable, that is while the chapter is unchecked.
                model = this.viewModel;
                presenter = this.presenter;
                if (presenter != null) {
                    presenter.onItemAdded(model);
                }
                break;
        }
    }
}
