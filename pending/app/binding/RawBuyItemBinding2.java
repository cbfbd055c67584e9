/*
 * Binds a chapter row layout to a ChapterItemViewModel and an ArticleView click handler, using
 * view fields inherited from ListBinding2 plus eleven views of its own. setViewModel,
 * setClickHandler and the per-slot change handlers only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits, re-reads the view-model values whose
 * bits are set, re-registers their observables in local slots 0–9, and writes the results to the
 * views. onFieldChange routes each observable change to its handler by slot number. secondRow's
 * click listener is an IndexedClickListener built on this object, and its clickItem callback
 * passes the current view model to the click handler's onDataLoaded.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.article.view.ArticleView;
import binding.ViewBindings;
import app.article.list2.ChapterItemViewModel;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.rawbuybutton.RawBuyButton;

public class RawBuyItemBinding2 extends ListBinding2 implements IndexedClickListener.ClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sends the second_row id to index 15 of the 16-element array that mapBindings fills. The
        // constructor reads indices 0–14 from the layout's binding tags, and this view is the one
        // found by id.
        final SparseIntArray wb = new SparseIntArray();
        wb.put(R.id.second_row, 15);
        sViewsWithIds = wb;
    }

    @NonNull
    private final ImageView mBadgeImage;
    @NonNull
    private final ImageView mCoverImage;
    @NonNull
    private final TextView mTitleLabel;
    @NonNull
    private final TextView mSubtitleLabel;
    @NonNull
    private final LinearLayout mPriceRow;
    @NonNull
    private final TextView mPriceLabel;
    @NonNull
    private final LinearLayout mDiscountRow;
    @NonNull
    private final RelativeLayout mStatusRow;
    @NonNull
    private final ImageView mStatusIcon;
    @NonNull
    private final RelativeLayout mPromoRow;
    @NonNull
    private final RawBuyButton mBuyButton;


    private final View.OnClickListener mOnClickListener;


    /**
     * Bits 0x1 to 0x100 stand for observable slots 0–8, 0x200 for a replaced or wholly changed
     * view model, 0x400 for a new click handler, 0x800 for view-model property 120, and 0x1000 for
     * a full invalidate. The field starts at -1, with every bit set, until the constructor's
     * invalidateAll narrows it to 0x1000.
     */
    private long mDirtyFlags = -1L;


    public RawBuyItemBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings walks root once and fills the 16-element view array that the private
        // constructor then casts and stores.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private RawBuyItemBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 10 is the number of observable slots (0–9) that updateRegistration and onFieldChange use
        // in this class. The array indices pick the views the superclass keeps as fields.
        super(bindingComponent, root, 10
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[15]
        );
        // Clears the binding tags that the layout used to locate these views, so none of them is
        // left on the views after mapping.
        this.firstRow.setTag(null);
        this.secondRow.setTag(null);
        this.mBadgeImage = (ImageView) bindings[10];
        this.mBadgeImage.setTag(null);
        this.mCoverImage = (ImageView) bindings[11];
        this.mCoverImage.setTag(null);
        this.mTitleLabel = (TextView) bindings[13];
        this.mTitleLabel.setTag(null);
        this.mSubtitleLabel = (TextView) bindings[14];
        this.mSubtitleLabel.setTag(null);
        this.mPriceRow = (LinearLayout) bindings[3];
        this.mPriceRow.setTag(null);
        this.mPriceLabel = (TextView) bindings[4];
        this.mPriceLabel.setTag(null);
        this.mDiscountRow = (LinearLayout) bindings[5];
        this.mDiscountRow.setTag(null);
        this.mStatusRow = (RelativeLayout) bindings[6];
        this.mStatusRow.setTag(null);
        this.mStatusIcon = (ImageView) bindings[7];
        this.mStatusIcon.setTag(null);
        this.mPromoRow = (RelativeLayout) bindings[8];
        this.mPromoRow.setTag(null);
        this.mBuyButton = (RawBuyButton) bindings[9];
        this.mBuyButton.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        // Attaches this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // Built around this object as its ClickHandler, with index 1. clickItem is that handler's
        // callback.
        this.mOnClickListener = new IndexedClickListener(this, 1);
        // Sets only 0x1000, which every group mask in executeBindings contains, so the first pass
        // runs every group, including the one-time listener setup.
        invalidateAll();
    }

    /**
     * fieldId 0 is the id for a change to the whole observable. It sets 0x200, which every read
     * group includes, so every value is re-read. fieldId 120 sets 0x800, which only the title
     * group (0x1a00) checks. Any other id returns false and causes no rebind.
     */
    private boolean onChangeViewModel(final ChapterItemViewModel ViewModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;

        } else if (fieldId == 120) {
            synchronized (this) {
                this.mDirtyFlags |= 0x800L;
            }
            return true;

        }
        return false;
    }

    /**
     * Slot 8 holds getChapterAlpha. Bit 0x100 refreshes the alpha of titleView and subtitleView.
     */
    private boolean onChangeAlpha(final ObservableFloat Alpha, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;

        }
        return false;
    }

    /**
     * Slot 3 holds isPriceVisible. Bit 0x8 refreshes mStatusRow's visibility.
     */
    private boolean onChangeShowPromo(final ObservableBoolean ShowPromo, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;

        }
        return false;
    }

    /**
     * Slot 0 holds getAvailable. Bit 0x1 refreshes mDiscountRow's visibility.
     */
    private boolean onChangeShowBadge(final ObservableBoolean ShowBadge, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;

        }
        return false;
    }

    /**
     * Slot 1 also holds getAvailable, registered a second time. Bit 0x2 refreshes mPromoRow's
     * visibility.
     */
    private boolean onChangeIsFree(final ObservableBoolean IsFree, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;

        }
        return false;
    }

    /**
     * Slot 4 holds getGiftVisible. Bit 0x10 refreshes mPriceRow's visibility.
     */
    private boolean onChangeIsOwned(final ObservableBoolean IsOwned, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;

        }
        return false;
    }

    /**
     * Slot 5 holds getTocIcon. Bit 0x20 refreshes secondRow's background.
     */
    private boolean onChangeCoverDrawable(final ObservableField<Drawable> CoverDrawable, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;

        }
        return false;
    }

    /**
     * Slot 2 holds getDateText. Bit 0x4 refreshes mPriceLabel's text.
     */
    private boolean onChangeTitleText(final ObservableField<String> TitleText, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;

        }
        return false;
    }

    /**
     * Slot 7 holds getChecked. Bit 0x80 refreshes the visibility of mBadgeImage and mBuyButton.
     */
    private boolean onChangeIsLocked(final ObservableBoolean IsLocked, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;

        }
        return false;
    }

    /**
     * Slot 6 holds getPriceColor. Bit 0x40 refreshes subtitleView's text color.
     */
    private boolean onChangeTextColor(final ObservableInt TextColor, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;

        }
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot number given to updateRegistration, so each cast matches the
        // type registered in that slot. A true result makes the binding schedule a rebind, and an
        // unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return this.onChangeShowBadge((ObservableBoolean) object, fieldId);
            case 1:
                return this.onChangeIsFree((ObservableBoolean) object, fieldId);
            case 2:
                return this.onChangeTitleText((ObservableField<String>) object, fieldId);
            case 3:
                return this.onChangeShowPromo((ObservableBoolean) object, fieldId);
            case 4:
                return this.onChangeIsOwned((ObservableBoolean) object, fieldId);
            case 5:
                return this.onChangeCoverDrawable((ObservableField<Drawable>) object, fieldId);
            case 6:
                return this.onChangeTextColor((ObservableInt) object, fieldId);
            case 7:
                return this.onChangeIsLocked((ObservableBoolean) object, fieldId);
            case 8:
                return this.onChangeAlpha((ObservableFloat) object, fieldId);
            case 9:
                return this.onChangeViewModel((ChapterItemViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // 69 and 135 are the variable ids of the click handler and the view model. Any other id
        // returns false and stores nothing, and a variable of the wrong type fails its cast with
        // ClassCastException.
        if (69 == variableId) {
            this.setClickHandler((ArticleView) variable);
        } else if (135 == variableId) {
            this.setViewModel((ChapterItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickHandler(@Nullable final ArticleView ClickHandler) {
        // Bit 0x400 is outside the 0x1bff mask, so the rebind this requests reads and writes
        // nothing. clickItem reads listModel only at click time.
        this.listModel = ClickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setViewModel(@Nullable final ChapterItemViewModel ViewModel) {
        // Slot 9 now watches the new model, so its property changes reach onChangeViewModel.
        // Passing null leaves the slot watching nothing.
        updateRegistration(9, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means a pass is due. This includes the state right after
            // construction, before the first executeBindings.
            if (this.mDirtyFlags != 0L) {
                return true;

            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // An assignment rather than an OR, because 0x1000 alone already selects every group.
            this.mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Takes and clears the bits under the lock, so a change that arrives while views are being
        // written sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ChapterItemViewModel viewModel = this.viewModel;
        // These defaults are what a dirty group writes when viewModel is null: hidden views, null
        // text, color 0 and alpha 0.
        boolean isCrunchyGet = false;
        String viewModelReleaseYearlessDate = null;
        boolean viewModelIsLocked = false;
        boolean viewModelIsReleaseDescriptionVisible = false;
        String viewModelChapterTag = null;
        boolean viewModelIsFree = false;
        String indicatorDescription = null;
        boolean viewModelIsReleaseTodayState = false;
        boolean showBadgeGet = false;
        String viewModelGetDateTextGet = null;
        boolean showPromoGet = false;
        boolean giftVisibleGet = false;
        String viewModelTitle = null;
        Drawable coverDrawableGet = null;
        int textColorGet = 0;
        boolean checkedGet = false;
        boolean checkedGetInvert = false;
        float chapterAlphaGet = 0.0F;

        // 0x1bff is every bit except 0x400. If only the click handler changed, dirtyFlags is
        // 0x400: this block is skipped, and every apply block below misses too.
        if ((dirtyFlags & 0x1bffL) != 0L) {


            // Each group mask is its slot bit plus 0x200 and 0x1000. For 0x1201, the group is
            // re-read when slot 0 fires, when the model is replaced, or on a full invalidate.
            if ((dirtyFlags & 0x1201L) != 0) {
                ObservableBoolean isCrunchy = null;
                if (viewModel != null) {
                    isCrunchy = viewModel.getAvailable();
                }
                // This runs even when the observable is null, so the slot always follows the
                // current model's observable.
                updateRegistration(0, isCrunchy);

                if (isCrunchy != null) {
                    isCrunchyGet = isCrunchy.get();
                }
            }


            // These are plain getters with no observable slot, so they are refreshed only by 0x200
            // or 0x1000. A change to them shows only after the model sends fieldId 0 or is set
            // again.
            if ((dirtyFlags & 0x1200L) != 0) {



                if (viewModel != null) {
                    viewModelReleaseYearlessDate = viewModel.getReleaseYearlessDate();
                    viewModelIsLocked = viewModel.isLocked();
                    viewModelIsReleaseDescriptionVisible = viewModel.isReleaseDescriptionVisible();
                    viewModelChapterTag = viewModel.getChapterTag();
                    viewModelIsFree = viewModel.isFree();
                    indicatorDescription = viewModel.getReleaseDescription();
                    viewModelIsReleaseTodayState = viewModel.isReleaseTodayState();
                }
            }


            if ((dirtyFlags & 0x1202L) != 0) {
                ObservableBoolean showBadge = null;
                if (viewModel != null) {
                    showBadge = viewModel.getAvailable();
                }
                updateRegistration(1, showBadge);

                if (showBadge != null) {
                    showBadgeGet = showBadge.get();
                }


            }


            if ((dirtyFlags & 0x1204L) != 0) {
                ObservableField<String> viewModelGetDateText = null;
                if (viewModel != null) {
                    viewModelGetDateText = viewModel.getDateText();
                }
                updateRegistration(2, viewModelGetDateText);

                if (viewModelGetDateText != null) {
                    viewModelGetDateTextGet = viewModelGetDateText.get();
                }
            }


            if (((dirtyFlags & 0x1208L) != 0)) {
                ObservableBoolean showPromo = null;
                if (viewModel != null) {
                    showPromo = viewModel.isPriceVisible();
                }
                updateRegistration(3, showPromo);

                if (showPromo != null) {
                    showPromoGet = showPromo.get();
                }



            }


            if ((dirtyFlags & 0x1210L) != 0) {
                ObservableBoolean isOwned = null;
                if (viewModel != null) {
                    isOwned = viewModel.getGiftVisible();
                }
                updateRegistration(4, isOwned);

                if (isOwned != null) {
                    giftVisibleGet = isOwned.get();
                }


            }


            // The title also reacts to 0x800. With dirtyFlags of 0x800, only this read and the
            // subtitleView text write run.
            if ((dirtyFlags & 0x1a00L) != 0) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                }
            }


            if ((dirtyFlags & 0x1220L) != 0) {
                ObservableField<Drawable> coverDrawable = null;
                if (viewModel != null) {
                    coverDrawable = viewModel.getTocIcon();
                }
                updateRegistration(5, coverDrawable);

                if (coverDrawable != null) {
                    coverDrawableGet = coverDrawable.get();
                }


            }


            if ((dirtyFlags & 0x1240L) != 0) {
                ObservableInt textColor = null;
                if (viewModel != null) {
                    textColor = viewModel.getPriceColor();
                }
                updateRegistration(6, textColor);



                if (textColor != null) {
                    textColorGet = textColor.get();
                }
            }


            if ((dirtyFlags & 0x1280L) != 0) {
                ObservableBoolean checked = null;
                if (viewModel != null) {
                    checked = viewModel.getChecked();
                }
                updateRegistration(7, checked);

                if (checked != null) {
                    checkedGet = checked.get();
                }


                // The inversion keeps exactly one of mBadgeImage and mBuyButton visible. With a
                // null model, checked is false, so the badge is shown.
                checkedGetInvert = !checkedGet;
            }


            if (((dirtyFlags & 0x1300L) != 0)) {
                ObservableFloat chapterAlpha = null;
                if (viewModel != null) {
                    chapterAlpha = viewModel.getChapterAlpha();
                }
                updateRegistration(8, chapterAlpha);
                if (chapterAlpha != null) {
                    chapterAlphaGet = chapterAlpha.get();
                }

            }
        }
        if ((dirtyFlags & 0x1200L) != 0) {


            ViewBindingAdapters.setVisibleIfTrue(firstRow, viewModelIsFree);
            ViewBindingAdapters.setVisibleIfTrue(mCoverImage, viewModelIsLocked);
            ViewBindingAdapters.setVisibleIfTrue(mTitleLabel, viewModelIsReleaseTodayState);
            format.BindingAdapters.setText(mTitleLabel, viewModelReleaseYearlessDate);
            ViewBindingAdapters.setVisibleIfTrue(mSubtitleLabel, viewModelIsReleaseDescriptionVisible);
            format.BindingAdapters.setText(mSubtitleLabel, indicatorDescription);
            format.BindingAdapters.setText(titleView, viewModelChapterTag);

        }
        if ((dirtyFlags & 0x1220L) != 0) {


            format.BackgroundBindingAdapter.setBackground(secondRow, coverDrawableGet);

        }
        // Runs only on a full invalidate. The listener and the color filter are applied once, not
        // on every model change.
        if ((dirtyFlags & 0x1000L) != 0) {


            this.secondRow.setOnClickListener(mOnClickListener);
            ViewBindingAdapters.applyColorFilterImage(mStatusIcon, true);

        }
        if ((dirtyFlags & 0x1280L) != 0) {


            ViewBindingAdapters.setVisibleIfTrue(mBadgeImage, checkedGetInvert);
            ViewBindingAdapters.setVisibleIfTrue(mBuyButton, checkedGet);

        }
        if ((dirtyFlags & 0x1210L) != 0) {


            ViewBindingAdapters.setVisibleIfTrue(mPriceRow, giftVisibleGet);

        }
        if ((dirtyFlags & 0x1204L) != 0) {


            format.BindingAdapters.setText(mPriceLabel, viewModelGetDateTextGet);

        }
        if ((dirtyFlags & 0x1201L) != 0) {


            ViewBindingAdapters.setVisibleIfTrue(this.mDiscountRow, isCrunchyGet);

        }
        if ((dirtyFlags & 0x1208L) != 0) {


            ViewBindingAdapters.setVisibleIfTrue(mStatusRow, showPromoGet);

        }
        if ((dirtyFlags & 0x1202L) != 0) {


            ViewBindingAdapters.setVisibleIfTrue(mPromoRow, showBadgeGet);

        }
        // View.setAlpha exists only from API level 11.
        if ((dirtyFlags & 0x1300L) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {


            this.titleView.setAlpha(chapterAlphaGet);
            this.subtitleView.setAlpha(chapterAlphaGet);

        }
        if ((dirtyFlags & 0x1a00L) != 0) {


            // subtitleView gets its text from the title and, in the block below, its color from
            // slot 6.
            format.BindingAdapters.setText(subtitleView, viewModelTitle);

        }
        if ((dirtyFlags & 0x1240L) != 0) {


            this.subtitleView.setTextColor(textColorGet);

        }
    }

    @Override
    public final void clickItem(int viewId, View view) {


        // Both fields are read when the click happens. With no click handler the tap is ignored,
        // and a null view model is still passed on.
        final ArticleView listModel1 = this.listModel;

        final ChapterItemViewModel viewModel1 = this.viewModel;

        if (listModel1 != null) {

            listModel1.onDataLoaded(viewModel1);
        }
    }
}
