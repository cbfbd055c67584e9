/*
 * Binds one list row's views to an ArticleChapterItem, showing its text fields and switching the
 * visibility of several containers from the item's observable flags. Setting the item or
 * invalidating all marks dirty bits, and a change in any of the six observed item fields marks
 * that field's own bit through onFieldChange. executeBindings then snapshots and clears those
 * bits, reads only the item values they require and re-registers each observable in its slot. It
 * also sets extra branch bits on its local copy, so later steps know which further values to fetch
 * before writing only the affected views. Every access to the shared dirty mask happens under
 * synchronized(this).
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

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
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.TextBindings;
import format.BindingAdapters;
import app.chatnovel.create.ArticleChapterItem;

/**
 * The item field that setChatItem writes and executeBindings reads is inherited from
 * ChatNovelItemBinding21.
 */
public class DetailRowBinding extends ChatNovelItemBinding21  {

    /**
     * Both tables stay null, so mapBindings collects the twenty views with no included-layout
     * table and no id-only view map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout detailContainer;
    @NonNull
    private final TextView detailTitle;
    @NonNull
    private final LinearLayout subtitleContainer;
    @NonNull
    private final TextView subtitleLabel;
    @NonNull
    private final TextView subtitleValue;
    @NonNull
    private final LinearLayout statusContainer;
    @NonNull
    private final TextView statusText;
    @NonNull
    private final LinearLayout priceContainer;
    @NonNull
    private final TextView priceText;
    @NonNull
    private final LinearLayout dateContainer;
    @NonNull
    private final TextView dateText;
    @NonNull
    private final TextView authorName;
    @NonNull
    private final ImageView authorIcon;
    @NonNull
    private final TextView authorRole;
    @NonNull
    private final LinearLayout ratingContainer;
    @NonNull
    private final TextView ratingText;
    @NonNull
    private final LinearLayout tagContainer;
    @NonNull
    private final TextView tagText;
    @NonNull
    private final LinearLayout actionContainer;
    /**
     * Bits 0x1 to 0x20 mark changes in observable slots 0 to 5 (restricted, release time text,
     * has-release-time, unpublish time text, unpublish text, unpublish scheduled), 0x40 marks a
     * new item and 0x80 a full invalidation; higher bits are set only on executeBindings' local
     * copy.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public DetailRowBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view) {
        // Twenty is the number of views collected into the array, indices 0 to 19, which the
        // private constructor unpacks one by one.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 20, DetailRowBinding.sIncludes, DetailRowBinding.sViewsWithIds));
    }

    private DetailRowBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final Object[] array) {
        // Six is the number of observable slots, matching the local field ids 0 to 5 that
        // updateRegistration and onFieldChange use.
        super(bindingComponent, view, 6);
        // The value -1 is replaced at once by invalidateAll below, which leaves only the
        // full-invalidation bit.
        this.mDirtyFlags = -1L;
        this.rootLayout = (RelativeLayout)array[0];
        // Each view's binding tag is cleared once it has been captured, and the same is done for
        // every captured view.
        this.rootLayout.setTag((Object)null);
        this.detailContainer = (LinearLayout)array[1];
        this.detailContainer.setTag((Object)null);
        this.detailTitle = (TextView)array[10];
        this.detailTitle.setTag((Object)null);
        this.subtitleContainer = (LinearLayout)array[11];
        this.subtitleContainer.setTag((Object)null);
        this.subtitleLabel = (TextView)array[12];
        this.subtitleLabel.setTag((Object)null);
        this.subtitleValue = (TextView)array[13];
        this.subtitleValue.setTag((Object)null);
        this.statusContainer = (LinearLayout)array[14];
        this.statusContainer.setTag((Object)null);
        this.statusText = (TextView)array[15];
        this.statusText.setTag((Object)null);
        this.priceContainer = (LinearLayout)array[16];
        this.priceContainer.setTag((Object)null);
        this.priceText = (TextView)array[17];
        this.priceText.setTag((Object)null);
        this.dateContainer = (LinearLayout)array[18];
        this.dateContainer.setTag((Object)null);
        this.dateText = (TextView)array[19];
        this.dateText.setTag((Object)null);
        this.authorName = (TextView)array[2];
        this.authorName.setTag((Object)null);
        this.authorIcon = (ImageView)array[3];
        this.authorIcon.setTag((Object)null);
        this.authorRole = (TextView)array[4];
        this.authorRole.setTag((Object)null);
        this.ratingContainer = (LinearLayout)array[5];
        this.ratingContainer.setTag((Object)null);
        this.ratingText = (TextView)array[6];
        this.ratingText.setTag((Object)null);
        this.tagContainer = (LinearLayout)array[7];
        this.tagContainer.setTag((Object)null);
        this.tagText = (TextView)array[8];
        this.tagText.setTag((Object)null);
        this.actionContainer = (LinearLayout)array[9];
        this.actionContainer.setTag((Object)null);
        // The root is tagged only after every view has been unpacked, then invalidateAll schedules
        // a first complete bind.
        this.setRootTag(view);
        this.invalidateAll();
    }

    /**
     * Handles slot 1, the release time text observable, by setting bit 0x2. Only a change reported
     * with field id 0 counts; any other id returns false and leaves the mask untouched.
     */
    private boolean setSubtitleLabelObservable(@Nullable final ObservableField<String> subtitleLabelObservable, final int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
            return true;
        }
    }

    /**
     * Handles slot 3, the unpublish time text observable, by setting bit 0x8; as with every
     * handler here, a non-zero field id returns false.
     */
    private boolean setDateTextObservable(@Nullable final ObservableField<String> dateTextObservable, final int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
            return true;
        }
    }

    /**
     * Handles slot 4, the unpublish text observable, by setting bit 0x10.
     */
    private boolean setTagTextObservable(@Nullable final ObservableField<String> tagTextObservable, final int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
            return true;
        }
    }

    /**
     * Handles slot 2, the has-release-time observable, by setting bit 0x4.
     */
    private boolean onChangeModelEnabled(final ObservableBoolean observableBoolean, final int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
            return true;
        }
    }

    /**
     * Handles slot 0, the restricted observable, by setting bit 0x1.
     */
    private boolean onChangeModelVisible(final ObservableBoolean observableBoolean, final int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
            return true;
        }
    }

    /**
     * Handles slot 5, the unpublish-scheduled observable, by setting bit 0x20.
     */
    private boolean onChangeModelSelected(final ObservableBoolean observableBoolean, final int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
            return true;
        }
    }

    /**
     * Routes by slot number to the handler that sets that slot's bit. The cast in each case relies
     * on the slot having been registered by executeBindings with a value of that type; an unknown
     * slot returns false.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object o, final int fieldId) {
        boolean b = false;
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                b = this.onChangeModelVisible((ObservableBoolean)o, fieldId);
                return b;
            }
            case 1: {
                b = this.setSubtitleLabelObservable((ObservableField<String>)o, fieldId);
                return b;
            }
            case 2: {
                b = this.onChangeModelEnabled((ObservableBoolean)o, fieldId);
                return b;
            }
            case 3: {
                b = this.setDateTextObservable((ObservableField<String>)o, fieldId);
                return b;
            }
            case 4: {
                b = this.setTagTextObservable((ObservableField<String>)o, fieldId);
                return b;
            }
            case 5: {
                b = this.onChangeModelSelected((ObservableBoolean)o, fieldId);
                return b;
            }
        }
    }

    /**
     * Accepts only variable id 135, routing it to setChatItem; any other id returns false so the
     * caller knows it was not taken.
     */
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object o) {
        boolean variableSet = true;
        if (135 == variableId) {
            this.setChatItem((ArticleChapterItem)o);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A null item is allowed; executeBindings then treats every text as null and every flag as
     * false, so the texts are cleared and the flag-driven views are hidden.
     */
    @Override
    public void setChatItem(@Nullable final ArticleChapterItem item) {
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        // The property notice uses the same id 135 that setVariable accepts, and the rebind
        // request lets executeBindings run later rather than here.
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * Order matters below: base values are read first, then branch bits pick which further item
     * values to fetch, and views are written last from the local mask.
     */
    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        // Copying and zeroing under the lock means a change arriving during the bind sets fresh
        // bits and causes another pass instead of being lost.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ArticleChapterItem item = this.item;
        ObservableBoolean restrictedObservable = null;
        String releaseTimeText;
        boolean hasReleaseTime;
        String schedulePeriodText;
        boolean hasSchedulePrice;
        String dateText;
        String unpublishText;
        ObservableBoolean unpublishScheduledObservable;
        boolean unpublishScheduled;
        String priceLabel;
        boolean restricted;
        // 0xFF covers every externally set bit; when none is set, all derived values fall back to
        // null or false.
        if ((mDirtyFlags & 0xFFL) != 0x0L) {
            ObservableBoolean restrictedField;
            // Restricted is read when the item changed, everything was invalidated or its own
            // observable fired (0xC1).
            if ((mDirtyFlags & 0xC1L) != 0x0L) {
                if (item != null) {
                    restrictedField = item.getRestricted();
                }
                else {
                    restrictedField = null;
                }
                // Registering slot 0 again makes later changes of this observable reach
                // onFieldChange; a null observable is registered as well when item is null.
                this.updateRegistration(0, restrictedField);
                if (restrictedField != null) {
                    restricted = restrictedField.get();
                }
                else {
                    restricted = false;
                }
                // 0x200 records restricted true and 0x100 false; the date-visibility and
                // schedule-pricing steps below test these bits.
                if ((mDirtyFlags & 0xC1L) != 0x0L) {
                    if (restricted) {
                        mDirtyFlags |= 0x200L;
                    }
                    else {
                        mDirtyFlags |= 0x100L;
                    }
                }
            }
            else {
                restrictedField = null;
                restricted = false;
            }
            // 0xC2 means the item changed, everything was invalidated or the release time text
            // fired.
            if ((mDirtyFlags & 0xC2L) != 0x0L) {
                ObservableField<String> releaseTimeField;
                if (item != null) {
                    releaseTimeField = item.getReleaseTimeText();
                }
                else {
                    releaseTimeField = null;
                }
                this.updateRegistration(1, releaseTimeField);
                if (releaseTimeField != null) {
                    releaseTimeText = releaseTimeField.get();
                }
                else {
                    releaseTimeText = null;
                }
            }
            else {
                releaseTimeText = null;
            }
            // Has-release-time is needed whenever restricted, itself or unpublish-scheduled
            // changed (0xE5), since all the combined flags below start from it.
            if ((mDirtyFlags & 0xE5L) != 0x0L) {
                ObservableBoolean hasReleaseTimeObservable;
                if (item != null) {
                    hasReleaseTimeObservable = item.getHasReleaseTime();
                }
                else {
                    hasReleaseTimeObservable = null;
                }
                this.updateRegistration(2, hasReleaseTimeObservable);
                if (hasReleaseTimeObservable != null) {
                    hasReleaseTime = hasReleaseTimeObservable.get();
                }
                else {
                    hasReleaseTime = false;
                }
                if ((mDirtyFlags & 0xE5L) != 0x0L) {
                    // True sets 0x200000 and 0x20000, false sets 0x100000 and 0x10000; the false
                    // bits make the later blocks fetch restricted and unpublish-scheduled, which
                    // the combined flags then need.
                    mDirtyFlags |= hasReleaseTime ? 2228224L : 1114112L;
                }
                // 0x80000 (true) makes schedulePricingEnabled be fetched for the status container;
                // 0x40000 records false.
                if ((mDirtyFlags & 0xC4L) != 0x0L) {
                    if (hasReleaseTime) {
                        mDirtyFlags |= 0x80000L;
                    }
                    else {
                        mDirtyFlags |= 0x40000L;
                    }
                }
            }
            else {
                hasReleaseTime = false;
            }
            // These three plain getters are read only when the item is new or everything was
            // invalidated, because none of them is observed.
            if ((mDirtyFlags & 0xC0L) != 0x0L) {
                Float scheduleBahtPrice;
                if (item != null) {
                    schedulePeriodText = item.getSchedulePeriodText();
                    scheduleBahtPrice = item.getScheduleBahtPrice();
                    priceLabel = item.getPriceLabel();
                }
                else {
                    schedulePeriodText = null;
                    scheduleBahtPrice = null;
                    priceLabel = null;
                }
                // The price is truncated to int before the test, so 0.9 gives 0 and hides the
                // icon, 1.5 gives 1 and shows it, and a null price unboxes to 0 and hides it.
                if ((int) ViewDataBinding.safeUnbox(scheduleBahtPrice) > 0) {
                    hasSchedulePrice = true;
                }
                else {
                    hasSchedulePrice = false;
                }
            }
            else {
                schedulePeriodText = null;
                priceLabel = null;
                hasSchedulePrice = false;
            }
            // 0xC8 covers the unpublish time text, which fills both the date text and tag text
            // views.
            if ((mDirtyFlags & 0xC8L) != 0x0L) {
                ObservableField<String> dateTextField;
                if (item != null) {
                    dateTextField = item.getUnpublishTimeText();
                }
                else {
                    dateTextField = null;
                }
                this.updateRegistration(3, dateTextField);
                if (dateTextField != null) {
                    dateText = dateTextField.get();
                }
                else {
                    dateText = null;
                }
            }
            else {
                dateText = null;
            }
            // 0xD0 covers the unpublish text, which fills both the price text and rating text
            // views.
            if ((mDirtyFlags & 0xD0L) != 0x0L) {
                ObservableField<String> unpublishTextField;
                if (item != null) {
                    unpublishTextField = item.getUnpublishText();
                }
                else {
                    unpublishTextField = null;
                }
                this.updateRegistration(4, unpublishTextField);
                if (unpublishTextField != null) {
                    unpublishText = unpublishTextField.get();
                }
                else {
                    unpublishText = null;
                }
            }
            else {
                unpublishText = null;
            }
            // The local restrictedObservable serves here only as a holder for the
            // unpublish-scheduled observable; it is reassigned below.
            if ((mDirtyFlags & 0xE0L) != 0x0L) {
                if (item != null) {
                    restrictedObservable = item.getUnpublishScheduled();
                }
                unpublishScheduledObservable = restrictedObservable;
                this.updateRegistration(5, unpublishScheduledObservable);
                if (unpublishScheduledObservable != null) {
                    unpublishScheduled = unpublishScheduledObservable.get();
                }
                else {
                    unpublishScheduled = false;
                }
                if ((mDirtyFlags & 0xE0L) != 0x0L) {
                    // 0x8000 records unpublish-scheduled true and 0x4000 false.
                    if (unpublishScheduled) {
                        mDirtyFlags |= 0x8000L;
                    }
                    else {
                        mDirtyFlags |= 0x4000L;
                    }
                }
            }
            else {
                unpublishScheduledObservable = null;
                unpublishScheduled = false;
            }
            // From here on restrictedObservable holds the restricted observable from the 0xC1
            // read, or null when that read was skipped.
            restrictedObservable = restrictedField;
        }
        else {
            priceLabel = null;
            releaseTimeText = null;
            schedulePeriodText = null;
            dateText = null;
            unpublishText = null;
            unpublishScheduledObservable = null;
            restricted = false;
            hasReleaseTime = false;
            hasSchedulePrice = false;
            unpublishScheduled = false;
        }
        // Values not read above are fetched lazily, depending on the dirty bits set so far
        if ((mDirtyFlags & 0x100000L) != 0x0L) {
            if (item != null) {
                restrictedObservable = item.getRestricted();
            }
            this.updateRegistration(0, restrictedObservable);
            if (restrictedObservable != null) {
                restricted = restrictedObservable.get();
            }
            if ((mDirtyFlags & 0xC1L) != 0x0L) {
                if (restricted) {
                    mDirtyFlags |= 0x200L;
                }
                else {
                    mDirtyFlags |= 0x100L;
                }
            }
        }
        boolean schedulePricingDisabled;
        boolean schedulePricingEnabled;
        // Reached only when has-release-time is true under 0xC4; the enabled flag and its negation
        // feed the status container's visibility.
        if ((mDirtyFlags & 0x80000L) != 0x0L) {
            if (item != null) {
                schedulePricingEnabled = item.getSchedulePricingEnabled();
            }
            else {
                schedulePricingEnabled = false;
            }
            schedulePricingDisabled = !schedulePricingEnabled;
        }
        else {
            schedulePricingEnabled = false;
            schedulePricingDisabled = false;
        }
        // 0x10000 also means has-release-time was false; unpublish-scheduled is fetched here
        // because a change to 0x1 or 0x4 alone skips the 0xE0 read.
        if ((mDirtyFlags & 0x10000L) != 0x0L) {
            if (item != null) {
                unpublishScheduledObservable = item.getUnpublishScheduled();
            }
            this.updateRegistration(5, unpublishScheduledObservable);
            if (unpublishScheduledObservable != null) {
                unpublishScheduled = unpublishScheduledObservable.get();
            }
            if ((mDirtyFlags & 0xE0L) != 0x0L) {
                if (unpublishScheduled) {
                    mDirtyFlags |= 0x8000L;
                }
                else {
                    mDirtyFlags |= 0x4000L;
                }
            }
        }
        boolean releaseOrUnpublish;
        boolean releaseOrRestricted;
        // Both flags short-circuit on has-release-time; their bits, 0x800 or 0x400 and 0x2000 or
        // 0x1000, mark when the third flag must still be fetched.
        if ((mDirtyFlags & 0xE5L) != 0x0L) {
            if (hasReleaseTime) {
                releaseOrUnpublish = true;
            }
            else {
                releaseOrUnpublish = unpublishScheduled;
            }
            if (hasReleaseTime) {
                releaseOrRestricted = true;
            }
            else {
                releaseOrRestricted = restricted;
            }
            if ((mDirtyFlags & 0xE5L) != 0x0L) {
                if (releaseOrUnpublish) {
                    mDirtyFlags |= 0x800L;
                }
                else {
                    mDirtyFlags |= 0x400L;
                }
            }
            if ((mDirtyFlags & 0xE5L) != 0x0L) {
                if (releaseOrRestricted) {
                    mDirtyFlags |= 0x2000L;
                }
                else {
                    mDirtyFlags |= 0x1000L;
                }
            }
        }
        else {
            releaseOrUnpublish = false;
            releaseOrRestricted = false;
        }
        // Since && binds tighter than ?:, this is has-release-time and pricing disabled, and it is
        // false when 0xC4 is clear.
        final boolean statusVisible = (mDirtyFlags & 0xC4L) != 0x0L && hasReleaseTime ? schedulePricingDisabled : false;
        // 0x400 means has-release-time and unpublish-scheduled are both false, so restricted alone
        // decides whether any state is set; with a null item the saved observable is reused.
        if ((mDirtyFlags & 0x400L) != 0x0L) {
            final ObservableBoolean restrictedField = item != null ? item.getRestricted() : restrictedObservable;
            this.updateRegistration(0, restrictedField);
            if (restrictedField != null) {
                restricted = restrictedField.get();
            }
            if ((mDirtyFlags & 0xC1L) != 0x0L) {
                if (restricted) {
                    mDirtyFlags |= 0x200L;
                }
                else {
                    mDirtyFlags |= 0x100L;
                }
            }
        }
        // 0x1000 means has-release-time and restricted are both false, so unpublish-scheduled
        // alone decides the subtitle state.
        if ((mDirtyFlags & 0x1000L) != 0x0L) {
            if (item != null) {
                unpublishScheduledObservable = item.getUnpublishScheduled();
            }
            this.updateRegistration(5, unpublishScheduledObservable);
            if (unpublishScheduledObservable != null) {
                unpublishScheduled = unpublishScheduledObservable.get();
            }
            if ((mDirtyFlags & 0xE0L) != 0x0L) {
                if (unpublishScheduled) {
                    mDirtyFlags |= 0x8000L;
                }
                else {
                    mDirtyFlags |= 0x4000L;
                }
            }
        }
        boolean anyStateForDetail;
        boolean noState;
        // Both flags reduce to has-release-time or unpublish-scheduled or restricted; 0x2000000
        // marks some state and 0x800000 marks none, and each makes the enabled flag be fetched
        // below.
        if ((mDirtyFlags & 0xE5L) != 0x0L) {
            if (releaseOrUnpublish) {
                anyStateForDetail = true;
            }
            else {
                anyStateForDetail = restricted;
            }
            boolean anyStateForSubtitle;
            if (releaseOrRestricted) {
                anyStateForSubtitle = true;
            }
            else {
                anyStateForSubtitle = unpublishScheduled;
            }
            if ((mDirtyFlags & 0xE5L) != 0x0L) {
                mDirtyFlags |= anyStateForDetail ? 33554432L : 16777216L;
            }
            noState = !anyStateForSubtitle;
            if ((mDirtyFlags & 0xE5L) != 0x0L) {
                mDirtyFlags |= !anyStateForSubtitle ? 8388608L : 4194304L;
            }
        }
        else {
            noState = false;
            anyStateForDetail = false;
        }
        // The mask 0x2808200 joins some-state, no-state, unpublish-scheduled true and restricted
        // true; in each of these cases schedulePricingEnabled is needed.
        if ((mDirtyFlags & 0x2808200L) != 0x0L) {
            if (item != null) {
                schedulePricingEnabled = item.getSchedulePricingEnabled();
            }
            // For example, when has-release-time is false, restricted is true and pricing is
            // disabled, this gives disabled true, so the date container below is shown.
            if ((mDirtyFlags & 0x8200L) != 0x0L) {
                schedulePricingDisabled = !schedulePricingEnabled;
            }
        }
        // The date container shows only when restricted is true and schedule pricing is disabled.
        final long restrictedFlags = mDirtyFlags & 0xC1L;
        final boolean dateVisible = restrictedFlags != 0x0L && restricted ? schedulePricingDisabled : false;
        final long unpublishFlags = mDirtyFlags & 0xE0L;
        // From here schedulePricingDisabled holds the price container's visibility:
        // unpublish-scheduled and pricing disabled.
        if (unpublishFlags == 0x0L || !unpublishScheduled) {
            schedulePricingDisabled = false;
        }
        final long containerFlags = mDirtyFlags & 0xE5L;
        boolean subtitleVisible;
        // With pricing enabled exactly one container shows: the subtitle when no state is set, the
        // detail container when any state is set.
        if (containerFlags != 0x0L) {
            subtitleVisible = noState ? schedulePricingEnabled : false;
            if (!anyStateForDetail) {
                schedulePricingEnabled = false;
            }
        }
        else {
            schedulePricingEnabled = false;
            subtitleVisible = false;
        }
        // These two containers are written only on 0xE5, the same condition under which their
        // flags were computed.
        if (containerFlags != 0x0L) {
            ViewBindingAdapters.setVisibleIfTrue(detailContainer, schedulePricingEnabled);
            ViewBindingAdapters.setVisibleIfTrue(subtitleContainer, subtitleVisible);
        }
        // The release time text fills both the detail title and the status text.
        if ((mDirtyFlags & 0xC2L) != 0x0L) {
            TextBindings.setText(detailTitle, releaseTimeText);
            TextBindings.setText(statusText, releaseTimeText);
        }
        // The price label fills both the subtitle label and author name, the period text fills the
        // subtitle value and author role, and the icon follows the positive-price test.
        if ((mDirtyFlags & 0xC0L) != 0x0L) {
            TextBindings.setText(subtitleLabel, priceLabel);
            TextBindings.setText(subtitleValue, schedulePeriodText);
            TextBindings.setText(authorName, priceLabel);
            ViewBindingAdapters.setVisibleIfTrue(authorIcon, hasSchedulePrice);
            TextBindings.setText(authorRole, schedulePeriodText);
        }
        // The action container follows has-release-time directly, and the status container shows
        // only when pricing is also disabled.
        if ((mDirtyFlags & 0xC4L) != 0x0L) {
            ViewBindingAdapters.setVisibleIfTrue(statusContainer, statusVisible);
            ViewBindingAdapters.setVisibleIfTrue(actionContainer, hasReleaseTime);
        }
        // The rating container follows unpublish-scheduled directly, and the price container shows
        // only when pricing is also disabled.
        if (unpublishFlags != 0x0L) {
            ViewBindingAdapters.setVisibleIfTrue(priceContainer, schedulePricingDisabled);
            ViewBindingAdapters.setVisibleIfTrue(ratingContainer, unpublishScheduled);
        }
        if ((mDirtyFlags & 0xD0L) != 0x0L) {
            TextBindings.setText(priceText, unpublishText);
            TextBindings.setText(ratingText, unpublishText);
        }
        // The tag container follows restricted directly, and the date container uses the
        // restricted-and-disabled value.
        if (restrictedFlags != 0x0L) {
            ViewBindingAdapters.setVisibleIfTrue(dateContainer, dateVisible);
            ViewBindingAdapters.setVisibleIfTrue(tagContainer, restricted);
        }
        // The field this.dateText is the view, while the plain dateText is the unpublish time text
        // read above.
        if ((mDirtyFlags & 0xC8L) != 0x0L) {
            TextBindings.setText(this.dateText, dateText);
            TextBindings.setText(tagText, dateText);
        }
    }

    /**
     * Any non-zero bit in the shared mask means a change has not yet been bound.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Bit 0x80 appears in every mask executeBindings tests, so one invalidation rereads all values
     * and rewrites every view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 128L;
        }
        this.requestRebind();
    }
}
