/*
 * Binds a detail page layout to a DetailViewModel event handler and a DetailPresenter UI state.
 * Setting either variable, or a change in any observable the view model exposes, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits, re-reads
 * only the observables whose bits are set, registers them again in their slots and pushes the
 * values into the views. Four click listeners route through clickItem to the presenter. Two
 * included tap_to_retry layouts share this binding's lifecycle owner, invalidation and
 * pending-binding checks, and are executed at the end of each pass.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import bindingadapters.TextViewAdapters;
import app.binding.adapters.ViewBindingAdapters;
import format.BindingAdapters;
import app.binding.adapters.ImageBindingAdapter;
import detail.DetailPresenter;
import detail.DetailViewModel;
import app.model3.TapToRetryItem;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public class PageDetailBinding extends ContentBinding3 implements IndexedClickListener.ClickHandler {
    /**
     * Sized for the 19 entries that mapBindings collects; the static block below fills in the two
     * include slots.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(19);
    /**
     * Null because no view is looked up by id alone; every bound view comes from the bindings
     * array built by mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final RelativeLayout rootLayout4;
    private final TextView titleView;
    private final TextView subtitleView;
    private final FrameLayout leftFrame;
    private final FrameLayout rightFrame;
    /**
     * Binding for the tap_to_retry layout included inside rightFrame; it gets the lifecycle owner
     * and is invalidated and executed together with this binding.
     */
    private final AbstractSettingItemBinding topRetryBinding;
    private final FrameLayout overlayFrame;
    /**
     * Binding for the tap_to_retry layout included inside overlayFrame; it is the include that
     * receives the tap-to-retry item in executeBindings.
     */
    private final AbstractSettingItemBinding bottomRetryBinding;
    private final TextView footerText;
    private final ImageView coverImage;
    private final ImageView iconImage;
    private final TextView statusText;
    /**
     * Built once in the constructor and attached only during a pass with bit 0x100000 set; each
     * carries the click type that clickItem switches on.
     */
    private final View.OnClickListener commentClickListener;
    private final View.OnClickListener likeClickListener;
    private final View.OnClickListener shareClickListener;
    private final View.OnClickListener bookmarkClickListener;
    /**
     * Bit 1 << slot marks observable slots 0 to 17, 0x40000 marks uiState, 0x80000 marks
     * eventHandler and 0x100000 marks a full invalidation. It starts with every bit set until the
     * constructor's invalidateAll replaces it with 0x100000.
     */
    private long mDirtyFlags = -1L;

    static {
        // The includes sit inside the views at indexes 15 and 16 (rightFrame and overlayFrame),
        // and their bindings land at indexes 17 and 18, read as topRetryBinding and
        // bottomRetryBinding.
        sIncludes.setIncludes(15, new String[]{"tap_to_retry"}, new int[]{17}, new int[]{R.layout.tap_to_retry});
        sIncludes.setIncludes(16, new String[]{"tap_to_retry"}, new int[]{18}, new int[]{R.layout.tap_to_retry});
    }

    public PageDetailBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and collects the bound views and include bindings into
        // the array that the private constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    /**
     * Every onChange handler keeps the same rule: only fieldId 0, meaning the whole observable
     * changed, marks a bit and returns true so a rebind is scheduled; other property ids are
     * ignored. This one marks 0x200 for slot 9, the tap-to-retry item's enabled field, which
     * drives overlayFrame visibility.
     */
    private boolean onChangeVisibleFlag(ObservableField<Boolean> localFieldClass, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        return true;
    }

    /**
     * Slot 3, bit 0x8: the title observable that is shown in messageText.
     */
    private boolean onChangeTitle(ObservableField<String> localFieldClass, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    /**
     * Slot 6, bit 0x40: the icon drawable set on subtitleText.
     */
    private boolean onChangeIconDrawable(ObservableField<Drawable> localFieldClass, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }

    /**
     * Slot 15, bit 0x8000: the image URL that makes coverImage load again.
     */
    private boolean onChangeCoverUrl(ObservableField<String> localFieldClass, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8000L;
        }
        return true;
    }

    /**
     * Slot 12, bit 0x1000: the loading flag that shows or hides leftFrame.
     */
    private boolean onChangeLoadingFlag(ObservableBoolean localFieldClass, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        return true;
    }

    /**
     * Slot 2, bit 0x4: the favorite flag that shows or hides actionButton.
     */
    private boolean onChangeFavoriteFlag(ObservableBoolean localFieldClass, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    /**
     * Slot 11, bit 0x800: the bookmark flag that shows or hides retryButton.
     */
    private boolean onChangeBookmarkFlag(ObservableBoolean localFieldClass, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        return true;
    }

    /**
     * Slot 0 holds the overlay flag in executeBindings. Its bit 0x1 is also inside the
     * count-comparison mask 0x180401, so a change recomputes contentLayout visibility as well as
     * footerLayout visibility.
     */
    private boolean onChangeEnabledFlag(ObservableBoolean localFieldClass, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Slot 13, bit 0x2000: the overlay flag as registered in the first-index branch. The mask
     * 0x182400 contains this bit, so subtitleText visibility is recomputed.
     */
    private boolean onChangeOverlayFlag(ObservableBoolean localFieldClass, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        return true;
    }

    /**
     * Slot 14, bit 0x4000: the retry flag that shows or hides rightFrame.
     */
    private boolean onChangeRetryFlag(ObservableBoolean localFieldClass, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        return true;
    }

    /**
     * Slot 17, bit 0x20000: the status text written into statusText.
     */
    private boolean onChangeStatusText(ObservableField<String> localFieldClass, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20000L;
        }
        return true;
    }

    /**
     * Slot 5, bit 0x20: the cover drawable set on iconImage.
     */
    private boolean onChangeCoverDrawable(ObservableField<Drawable> localFieldClass, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    /**
     * Slot 4, bit 0x10: the background drawable of statusText.
     */
    private boolean onChangeBackgroundDrawable(ObservableField<Drawable> localFieldClass, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    /**
     * Slot 8, bit 0x100: the text color applied to statusText.
     */
    private boolean onChangeTextColor(ObservableField<Integer> localFieldClass, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        return true;
    }

    /**
     * Slot 10, bit 0x400: the count value. This bit sits in the masks for the count, first-index
     * and page-index comparisons, so one change re-evaluates contentLayout, subtitleText and
     * rootLayout visibility.
     */
    private boolean onChangeCountValue(ObservableInt localFieldClass, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        return true;
    }

    /**
     * Slot 16, bit 0x10000: the title text written into subtitleText.
     */
    private boolean onChangeTitleText(ObservableField<String> localFieldClass, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10000L;
        }
        return true;
    }

    /**
     * Slot 1, bit 0x2: the description used as actionButton's text.
     */
    private boolean onChangeDescription(ObservableField<String> localFieldClass, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * Slot 7, bit 0x80: the label used as retryButton's text.
     */
    private boolean onChangeLabel(ObservableField<String> localFieldClass, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEnabledFlag((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeDescription((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeFavoriteFlag((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeBackgroundDrawable((ObservableField<Drawable>) object, fieldId);
            case 5:
                return onChangeCoverDrawable((ObservableField<Drawable>) object, fieldId);
            case 6:
                return onChangeIconDrawable((ObservableField<Drawable>) object, fieldId);
            case 7:
                return onChangeLabel((ObservableField<String>) object, fieldId);
            case 8:
                return onChangeTextColor((ObservableField<Integer>) object, fieldId);
            case 9:
                return onChangeVisibleFlag((ObservableField<Boolean>) object, fieldId);
            case 10:
                return onChangeCountValue((ObservableInt) object, fieldId);
            case 11:
                return onChangeBookmarkFlag((ObservableBoolean) object, fieldId);
            case 12:
                return onChangeLoadingFlag((ObservableBoolean) object, fieldId);
            case 13:
                return onChangeOverlayFlag((ObservableBoolean) object, fieldId);
            case 14:
                return onChangeRetryFlag((ObservableBoolean) object, fieldId);
            case 15:
                return onChangeCoverUrl((ObservableField<String>) object, fieldId);
            case 16:
                return onChangeTitleText((ObservableField<String>) object, fieldId);
            case 17:
                return onChangeStatusText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        topRetryBinding.setLifecycleOwner(lifecycleOwner);
        bottomRetryBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (85 == variableId) {
            setUiState((DetailPresenter) variable);
        } else if (135 == variableId) {
            setEventHandler((DetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUiState(DetailPresenter uiState) {
        this.uiState = uiState;
        synchronized (this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    public void setEventHandler(DetailViewModel eventHandler) {
        this.eventHandler = eventHandler;
        synchronized (this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String titleTextGet = null;
        Drawable backgroundDrawableGet = null;
        Drawable coverDrawableGet = null;
        boolean favoriteFlagGet = false;
        String labelGet = null;
        boolean bookmarkFlagGet = false;
        String coverUrlGet = null;
        String titleGet = null;
        String descriptionGet = null;
        ObservableInt countValue = null;
        TapToRetryItem tapToRetryItemGet = null;
        Boolean visibleGet = null;
        Drawable iconDrawableGet = null;
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // therefore sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DetailViewModel eventHandler = this.eventHandler;
        int countValueGet = 0;
        int textColorGet = 0;
        String statusTextGet = null;
        boolean model3GetLoadingFlag = false;
        boolean model3GetRetryFlag = false;
        int countValueGetLast = 0;
        boolean model3GetOverlayFlag = false;
        //region Notifiable fields
        ObservableField<String> description = null;
        ObservableField<Drawable> backgroundDrawable = null;
        ObservableField<Drawable> coverDrawable = null;
        ObservableField<Drawable> iconDrawable = null;
        ObservableField<String> label = null;
        ObservableField<Integer> textColor = null;
        ObservableField<String> coverUrl = null;
        ObservableField<String> titleText = null;
        ObservableField<String> status = null;
        ObservableBoolean favoriteFlag = null;
        ObservableField<String> title = null;
        ObservableBoolean bookmarkFlag = null;
        ObservableField<Boolean> visible = null;
        ObservableBoolean loadingFlag = null;
        ObservableBoolean retryFlag = null;
        ObservableBoolean overlayFlag = null;
        //endregion

        //region If Branch
        boolean overlayFlagGetNot = false;

        boolean countMatches = false;
        boolean COUNT_VALUE_EQUALS_COUNT_VALUE_GET = false;
        boolean countEqualsLastIndex = false;

        boolean pageIsFirstIndex = false;
        boolean pageIsLastIndex = false;
        boolean overlayCondition = false;
        //endregion

        // region Calculations of Observable fields
        if ((dirtyFlags & 0x1bffffL) != 0) {

            // region Notifiable fields
            if ((dirtyFlags & 0x180001L) != 0) {
                // Each block below runs when its field bit is set, or when 0x80000 (new handler)
                // or 0x100000 (full invalidation) is set. It fetches the observable from the
                // handler and re-registers it in its slot so later changes reach onFieldChange. It
                // then reads the current value, defaulting to null, false or 0.
                overlayFlag = eventHandler != null ? eventHandler.getOverlayFlag() : null;
                // Because the overlay flag is registered in slot 0, its changes arrive through
                // onChangeEnabledFlag and bit 0x1.
                updateRegistration(0, overlayFlag);
                model3GetOverlayFlag = overlayFlag != null ? overlayFlag.get() : false;
            }
            if ((dirtyFlags & 0x180002L) != 0) {
                description = eventHandler != null ? eventHandler.getDescription() : null;
                updateRegistration(1, description);
                descriptionGet = description != null ? description.get() : null;
            }
            if ((dirtyFlags & 0x180401L) != 0) {
                // getCount returns a plain int that is not observed; it is re-read only on the
                // same triggers as the count comparison.
                countValueGetLast = eventHandler != null ? eventHandler.getCount() : 0;
            }
            if ((dirtyFlags & 0x180004L) != 0) {
                favoriteFlag = eventHandler != null ? eventHandler.getFavoriteFlag() : null;
                updateRegistration(2, favoriteFlag);
                favoriteFlagGet = favoriteFlag != null ? favoriteFlag.get() : false;
            }
            if ((dirtyFlags & 0x180008L) != 0) {
                title = eventHandler != null ? eventHandler.getTitle() : null;
                updateRegistration(3, title);
                titleGet = title != null ? title.get() : null;
            }
            if ((dirtyFlags & 0x180010L) != 0) {
                backgroundDrawable = eventHandler != null ? eventHandler.getBackgroundDrawable() : null;
                updateRegistration(4, backgroundDrawable);
                backgroundDrawableGet = backgroundDrawable != null ? backgroundDrawable.get() : null;
            }
            if ((dirtyFlags & 0x180020L) != 0) {
                coverDrawable = eventHandler != null ? eventHandler.getCoverDrawable() : null;
                updateRegistration(5, coverDrawable);
                coverDrawableGet = coverDrawable != null ? coverDrawable.get() : null;
            }
            if ((dirtyFlags & 0x180040L) != 0) {
                iconDrawable = eventHandler != null ? eventHandler.getIconDrawable() : null;
                updateRegistration(6, iconDrawable);
                iconDrawableGet = iconDrawable != null ? iconDrawable.get() : null;
            }
            if ((dirtyFlags & 0x180080L) != 0) {
                label = eventHandler != null ? eventHandler.getLabel() : null;
                updateRegistration(7, label);
                labelGet = label != null ? label.get() : null;
            }
            if ((dirtyFlags & 0x180100L) != 0) {
                textColor = eventHandler != null ? eventHandler.getTextColor() : null;
                updateRegistration(8, textColor);
                // safeUnbox turns a null Integer into 0, so a missing color still sets 0 as the
                // text color.
                textColorGet = ViewDataBinding.safeUnbox(textColor != null ? textColor.get() : null);
            }
            if ((dirtyFlags & 0x182401L) != 0) {
                // The count value is also read for the first-index bits (mask 0x182401), because
                // the comparisons further down use countValueGet.
                countValue = eventHandler != null ? eventHandler.getCountValue() : null;
                updateRegistration(10, countValue);
                countValueGet = countValue != null ? countValue.get() : 0;
                if ((dirtyFlags & 0x180401L) != 0) {
                    // Example: a count value of 5 with getCount 5 marks 0x400000 (equal). A count
                    // value of 4 with getCount 5 marks 0x200000, which later makes the last-index
                    // comparison run as a fallback.
                    COUNT_VALUE_EQUALS_COUNT_VALUE_GET = countValueGet == countValueGetLast;
                    if ((dirtyFlags & 0x180401L) != 0) {
                        if (COUNT_VALUE_EQUALS_COUNT_VALUE_GET) {
                            dirtyFlags |= 0x400000L;
                        } else {
                            dirtyFlags |= 0x200000L;
                        }
                    }
                }
            }
            if ((dirtyFlags & 0x180800L) != 0) {
                bookmarkFlag = eventHandler != null ? eventHandler.getBookmarkFlag() : null;
                updateRegistration(11, bookmarkFlag);
                bookmarkFlagGet = bookmarkFlag != null ? bookmarkFlag.get() : false;
            }
            if ((dirtyFlags & 0x180200L) != 0) {
                // The item itself is kept for bottomRetryBinding, and its enabled observable is
                // registered in slot 9 for overlayFrame visibility. A null item leaves visibleGet
                // null.
                TapToRetryItem model3 = eventHandler != null ? eventHandler.getTapToRetryItem() : null;
                visible = model3 != null ? model3.getEnabled() : null;
                updateRegistration(9, visible);
                tapToRetryItemGet = model3;
                visibleGet = visible != null ? visible.get() : null;
            }
            if ((dirtyFlags & 0x181000L) != 0) {
                loadingFlag = eventHandler != null ? eventHandler.getLoading() : null;
                updateRegistration(12, loadingFlag);
                model3GetLoadingFlag = loadingFlag != null ? loadingFlag.get() : false;
            }
            if ((dirtyFlags & 0x182400L) != 0) {
                // Compares the count value with getFirstIndex. On a match, bit 0x4000000 lets the
                // overlay flag be read for subtitleText; otherwise that branch is skipped.
                int firstIndex = eventHandler != null ? eventHandler.getFirstIndex() : 0;
                pageIsFirstIndex = countValueGet == firstIndex;
                if ((dirtyFlags & 0x182400L) != 0) {
                    if (pageIsFirstIndex) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x184000L) != 0) {
                retryFlag = eventHandler != null ? eventHandler.getRetryFlag() : null;
                updateRegistration(14, retryFlag);
                model3GetRetryFlag = retryFlag != null ? retryFlag.get() : false;
            }
            if ((dirtyFlags & 0x180400L) != 0) {
                // pageIsLastIndex is true when the count value equals getPageIndex, and it alone
                // decides rootLayout visibility.
                int pageIndex = eventHandler != null ? eventHandler.getPageIndex() : 0;
                pageIsLastIndex = countValueGet == pageIndex;
            }
            if ((dirtyFlags & 0x188000L) != 0) {
                coverUrl = eventHandler != null ? eventHandler.getImageUrl() : null;
                updateRegistration(15, coverUrl);
                coverUrlGet = coverUrl != null ? coverUrl.get() : null;
            }
            if ((dirtyFlags & 0x190000L) != 0) {
                titleText = eventHandler != null ? eventHandler.getTitleText() : null;
                updateRegistration(16, titleText);
                titleTextGet = titleText != null ? titleText.get() : null;
            }
            if ((dirtyFlags & 0x1a0000L) != 0) {
                status = eventHandler != null ? eventHandler.getStatusText() : null;
                updateRegistration(17, status);
                statusTextGet = status != null ? status.get() : null;
            }
            // endregion
        }
        //endregion

        // region If Branches processing
        // The extra dirty bits set above decide which dependent values are evaluated here.
        if ((dirtyFlags & 0x200000L) != 0) {
            // Reached only when the count value differed from getCount. For example, a count value
            // of 7 with getLastIndex 7 still makes countMatches true below.
            int lastIndex = eventHandler != null ? eventHandler.getLastIndex() : 0;
            countEqualsLastIndex = countValueGet == lastIndex;
        }
        if ((dirtyFlags & 0x4000000L) != 0) {
            // The overlay flag is registered again, this time in slot 13. Its changes then set bit
            // 0x2000 and recompute subtitleText visibility.
            overlayFlag = eventHandler != null ? eventHandler.getOverlayFlag() : overlayFlag;
            updateRegistration(13, overlayFlag);
            boolean overlayFlagGet = overlayFlag != null ? overlayFlag.get() : false;
            overlayFlagGetNot = !overlayFlagGet;
        }
        if ((dirtyFlags & 0x180401L) != 0) {
            // countMatches holds when the count value equals getCount or, failing that,
            // getLastIndex. It selects bit 0x1000000, which evaluates the overlay flag for
            // contentLayout.
            countMatches = COUNT_VALUE_EQUALS_COUNT_VALUE_GET || countEqualsLastIndex;
            if ((dirtyFlags & 0x180401L) != 0) {
                if (countMatches) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
        }
        // Resets the result when the first-index mask was not hit or the index did not match.
        // subtitleText is therefore shown only when the page is at the first index and the overlay
        // flag is off.
        if ((dirtyFlags & 0x182400L) == 0 || !pageIsFirstIndex) {
            overlayFlagGetNot = false;
        }
        if ((dirtyFlags & 0x1000000L) != 0) {
            // Registers the overlay flag in slot 0 again and takes its current value. If the
            // handler returns null, the value read earlier in this pass stays.
            overlayFlag = eventHandler != null ? eventHandler.getOverlayFlag() : overlayFlag;
            updateRegistration(0, overlayFlag);
            if (overlayFlag != null) {
                model3GetOverlayFlag = overlayFlag.get();
            }
            overlayCondition = !model3GetOverlayFlag;
        }
        // contentLayout is shown only when countMatches holds and the overlay flag is false.
        // Example: count value 3, getCount 5, getLastIndex 3 and overlay off make it visible; with
        // overlay on it is hidden.
        if ((dirtyFlags & 0x180401L) == 0 || !countMatches) {
            overlayCondition = false;
        }
        //endregion

        // region Setting values based on dirty flags
        if ((dirtyFlags & 0x180008L) != 0) {
            // Setters run after all values are computed. Each fires under the same mask as the
            // block that read its value, so a view is touched only when its input may have
            // changed.
            BindingAdapters.setText(this.messageText, titleGet);
        }
        if ((dirtyFlags & 0x100000L) != 0) {
            // Bit 0x100000 comes only from invalidateAll, so the font weights and the four click
            // listeners are applied once per full invalidation rather than on every pass.
            ImageBindingAdapter.setFontWeight(this.titleView, 1);
            ImageBindingAdapter.setFontWeight(this.subtitleView, 1);
            this.rightFrame.setOnClickListener(shareClickListener);
            this.footerText.setOnClickListener(likeClickListener);
            this.actionButton.setOnClickListener(commentClickListener);
            this.retryButton.setOnClickListener(bookmarkClickListener);
        }
        if ((dirtyFlags & 0x181000L) != 0) {
            ViewBindingAdapters.setVisible(this.leftFrame, model3GetLoadingFlag);
        }
        if ((dirtyFlags & 0x184000L) != 0) {
            ViewBindingAdapters.setVisible(this.rightFrame, model3GetRetryFlag);
        }
        if ((dirtyFlags & 0x180200L) != 0) {
            ViewBindingAdapters.setVisible(this.overlayFrame, visibleGet);
        }
        if ((dirtyFlags & 0x180000L) != 0) {
            // Runs whenever the handler changes or everything is invalidated; this class gives the
            // top include no item.
            this.bottomRetryBinding.setItem(tapToRetryItemGet);
        }
        if ((dirtyFlags & 0x188000L) != 0) {
            // loadImage receives the URL with 0 and null as its remaining arguments; a null URL is
            // passed through as it is.
            ViewBindingAdapters.loadImage(this.coverImage, coverUrlGet, 0, null);
        }
        if ((dirtyFlags & 0x180020L) != 0) {
            ImageBindingAdapter.setImageDrawable(this.iconImage, coverDrawableGet);
        }
        if ((dirtyFlags & 0x180010L) != 0) {
            BindingAdapters.setBackgroundDrawable(this.statusText, backgroundDrawableGet);
        }
        if ((dirtyFlags & 0x1a0000L) != 0) {
            BindingAdapters.setText(this.statusText, statusTextGet);
        }
        if ((dirtyFlags & 0x180100L) != 0) {
            this.statusText.setTextColor(textColorGet);
        }
        if ((dirtyFlags & 0x180004L) != 0) {
            ViewBindingAdapters.setVisible(this.actionButton, favoriteFlagGet);
        }
        if ((dirtyFlags & 0x180002L) != 0) {
            // A null description is passed straight to the button when the handler or its
            // observable is missing.
            this.actionButton.setRawButtonText(descriptionGet);
        }
        if ((dirtyFlags & 0x180040L) != 0) {
            BindingAdapters.setIconDrawable(this.subtitleText, iconDrawableGet);
        }
        if ((dirtyFlags & 0x190000L) != 0) {
            BindingAdapters.setText(this.subtitleText, titleTextGet);
        }
        if ((dirtyFlags & 0x182400L) != 0) {
            ViewBindingAdapters.setVisible(this.subtitleText, overlayFlagGetNot);
        }
        if ((dirtyFlags & 0x180401L) != 0) {
            ViewBindingAdapters.setVisible(this.contentLayout, overlayCondition);
        }
        if ((dirtyFlags & 0x180001L) != 0) {
            ViewBindingAdapters.setVisible(this.footerLayout, model3GetOverlayFlag);
        }
        if ((dirtyFlags & 0x180080L) != 0) {
            this.retryButton.setRawButtonText(labelGet);
        }
        if ((dirtyFlags & 0x180800L) != 0) {
            ViewBindingAdapters.setVisible(this.retryButton, bookmarkFlagGet);
        }
        if ((dirtyFlags & 0x180400L) != 0) {
            ViewBindingAdapters.setVisible(this.rootLayout, pageIsLastIndex);
        }
        //endregion

        ViewDataBinding.executeBindingsOn(topRetryBinding);
        // Both includes are executed after this binding's own values, even on a pass where none of
        // this binding's bits were set.
        ViewDataBinding.executeBindingsOn(bottomRetryBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports work if this binding has dirty bits or either include has pending bindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topRetryBinding.hasPendingBindings()) {
            return true;
        }
        if (bottomRetryBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x100000 rather than ORing it in. That bit is in every mask in
            // executeBindings, so the next pass recomputes every value and reattaches the
            // listeners.
            mDirtyFlags = 0x100000L;
        }
        topRetryBinding.invalidateAll();
        bottomRetryBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void clickItem(int clickType, View view) {
        DetailPresenter uiState;
        DetailViewModel eventHandler;
        switch (clickType) {
            case 1: {
                uiState = this.uiState;
                if (uiState != null) {
                    uiState.onChooseImage();
                }
                break;
            }
            case 2: {
                uiState = this.uiState;
                if (uiState != null) {
                    uiState.onChooseImage();
                }
                break;
            }
            case 3: {
                uiState = this.uiState;
                eventHandler = this.eventHandler;
                if (uiState != null) {
                    uiState.onSubmit();
                }
                break;
            }
            case 4: {
                uiState = this.uiState;
                eventHandler = this.eventHandler;
                if (uiState != null) {
                    uiState.onSubmit();
                }
                break;
            }
        }
    }

    private PageDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 18 observable slots and seven views, taken by index from the bindings array, to
        // the superclass; the remaining indexes are cast to the views this class owns.
        super(bindingComponent, root, 18, (TextView) bindings[4], (RawButton) bindings[12], (TextView) bindings[6], (LinearLayout) bindings[7],
                (LinearLayout) bindings[3], (RawButton) bindings[11], (LinearLayout) bindings[10]);
        // Tags are cleared on every mapped view, while the two includes are attached with
        // setContainedBinding instead. setRootTag then marks the root so the binding can be found
        // from it.
        this.messageText.setTag(null);
        this.rootLayout4 = (RelativeLayout) bindings[0];
        this.rootLayout4.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[13];
        this.subtitleView.setTag(null);
        this.leftFrame = (FrameLayout) bindings[14];
        this.leftFrame.setTag(null);
        this.rightFrame = (FrameLayout) bindings[15];
        this.rightFrame.setTag(null);
        this.topRetryBinding = (AbstractSettingItemBinding) bindings[17];
        setContainedBinding(this.topRetryBinding);
        this.overlayFrame = (FrameLayout) bindings[16];
        this.overlayFrame.setTag(null);
        this.bottomRetryBinding = (AbstractSettingItemBinding) bindings[18];
        setContainedBinding(this.bottomRetryBinding);
        this.footerText = (TextView) bindings[2];
        this.footerText.setTag(null);
        this.coverImage = (ImageView) bindings[5];
        this.coverImage.setTag(null);
        this.iconImage = (ImageView) bindings[8];
        this.iconImage.setTag(null);
        this.statusText = (TextView) bindings[9];
        this.statusText.setTag(null);
        this.actionButton.setTag(null);
        this.subtitleText.setTag(null);
        this.contentLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.retryButton.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.commentClickListener = new IndexedClickListener(this, 3);
        this.likeClickListener = new IndexedClickListener(this, 1);
        this.shareClickListener = new IndexedClickListener(this, 4);
        this.bookmarkClickListener = new IndexedClickListener(this, 2);
        // Replaces the initial -1 flags with 0x100000 and requests the first full rebind, which
        // also attaches the listeners.
        invalidateAll();
    }
}
