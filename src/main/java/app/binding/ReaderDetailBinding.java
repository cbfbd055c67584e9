/*
 * Binds a DonateBookModel's nine observable fields and a DonateController to a detail layout that
 * also contains two included tap_to_retry bindings. Setters and observable changes only set bits
 * in dirtyFlags and request a rebind. executeBindings then takes a snapshot of the bits, re-reads
 * just the fields whose masks match, and pushes their values into views through the binding
 * adapters. Clicks go through IndexedClickListener instances into clickItem, which looks up the
 * current controller on each click. Lifecycle owner, pending-state checks, invalidation and
 * execution are all forwarded to the two included bindings.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ViewBindingAdapters;
import app.details.DonateBookModel;
import app.donate5.DonateController;
import app.donate5.DonateType;
import app.ui.listener.IndexedClickListener;
import app.binding.adapters.ImageBindingAdapter;

public class ReaderDetailBinding
extends BookBinding
implements IndexedClickListener.ClickHandler {
    /**
     * Sized to the same 20 slots passed to mapBindings; the static block registers the two
     * included layouts in it.
     */
    private static final ViewDataBinding.IncludedLayouts PAGE_VIEW_INCLUDES = new ViewDataBinding.IncludedLayouts(20);
    /**
     * Maps a view id to a slot for a view that has no binding tag; its single entry fills slot 19.
     */
    private static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();
    /**
     * Each click listener wraps a fixed id that clickItem switches on; they are attached to views
     * only during a full rebind.
     */
    private final View.OnClickListener purchaseClickListener;
    private final View.OnClickListener closeClickListener;
    private final View.OnClickListener previousClickListener;
    private final View.OnClickListener reloadClickListener;
    private final View.OnClickListener cardClickListener;
    private final View.OnClickListener infoClickListener;
    private final View.OnClickListener nextClickListener;
    private final View.OnClickListener retryClickListener;
    private final View.OnClickListener overlayClickListener;
    private final View.OnClickListener receiveClickListener;
    private final RelativeLayout bookDetailBody;
    private final RelativeLayout retryContainer;
    private final RelativeLayout reloadLayout;
    /**
     * Included binding taken from slot 18, which sits inside the layout at slot 11 (reloadLayout).
     */
    private final AbstractSettingItemBinding tapToRetryTop;
    private final RelativeLayout layoutRetry;
    private final ImageView closeImage;
    private final View overlayView;
    private final RelativeLayout dragLayout;
    /**
     * Included binding taken from slot 17, which sits inside the layout at slot 9 (dragLayout).
     */
    private final AbstractSettingItemBinding tapToRetryBottom;
    // Bits 0-8: observable fields, 0x200: controller, 0x400: view model, 0x800: full rebind
    private long dirtyFlags = -1L;

    /**
     * mapBindings walks the inflated view tree and fills a 20-slot array using tags, the includes
     * and SPARSE_VIEW_IDS; the private constructor then picks its views from that array.
     */
    public ReaderDetailBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ReaderDetailBinding.mapBindings(bindingComponent, view, 20, PAGE_VIEW_INCLUDES, SPARSE_VIEW_IDS));
    }

    /**
     * Each onChange handler reacts only to property id 0, which ObservableField, ObservableBoolean
     * and ObservableFloat send when set; other ids return false, so no rebind is scheduled. The
     * bit it sets is one shifted by its slot: slot 2 (getPlaceholder) gives 4.
     */
    private boolean onChangeIconDrawable(ObservableField<Drawable> observableField, int n) {
        if (n == 0) {
            ReaderDetailBinding readerDetailBinding = this;
            synchronized (readerDetailBinding) {
                this.dirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 8 holds getBackground, so its bit is 1 << 8 = 0x100, which only the 0xD00 checks in
     * executeBindings test.
     */
    private boolean onChangeFooterDrawable(ObservableField<Drawable> observableField, int n) {
        if (n == 0) {
            ReaderDetailBinding readerDetailBinding = this;
            synchronized (readerDetailBinding) {
                this.dirtyFlags |= 0x100;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 6 holds getLoading; bit 0x40 drives closeImage and the inverse content visibility.
     */
    private boolean onChangeFlagSix(ObservableBoolean observableBoolean, int n) {
        if (n == 0) {
            ReaderDetailBinding readerDetailBinding = this;
            synchronized (readerDetailBinding) {
                this.dirtyFlags |= 0x40;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 4 holds getNextEnabled; bit 0x10 toggles retryContainer and layoutRetry.
     */
    private boolean onChangeFlagFour(ObservableBoolean observableBoolean, int n) {
        if (n == 0) {
            ReaderDetailBinding readerDetailBinding = this;
            synchronized (readerDetailBinding) {
                this.dirtyFlags |= 0x10;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 5 holds getDefaultVisible; bit 0x20 toggles recyclerViewTwo.
     */
    private boolean onChangeFlagFive(ObservableBoolean observableBoolean, int n) {
        if (n == 0) {
            ReaderDetailBinding readerDetailBinding = this;
            synchronized (readerDetailBinding) {
                this.dirtyFlags |= 0x20;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 holds getAtBoundary; bit 2 toggles reloadLayout and dragLayout.
     */
    private boolean onChangeFlagTwo(ObservableBoolean observableBoolean, int n) {
        if (n == 0) {
            ReaderDetailBinding readerDetailBinding = this;
            synchronized (readerDetailBinding) {
                this.dirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0 holds getBottomInset; bit 1 updates the bottom margins.
     */
    private boolean onChangeAlpha(ObservableFloat observableFloat, int n) {
        if (n == 0) {
            ReaderDetailBinding readerDetailBinding = this;
            synchronized (readerDetailBinding) {
                this.dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3 holds getSideMargin; bit 8 updates the left and right margins.
     */
    private boolean onChangeScale(ObservableFloat observableFloat, int n) {
        if (n == 0) {
            ReaderDetailBinding readerDetailBinding = this;
            synchronized (readerDetailBinding) {
                this.dirtyFlags |= 8;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 7 holds getTopInset; bit 0x80 updates the top margins.
     */
    private boolean onChangeFlagSeven(ObservableFloat observableFloat, int n) {
        if (n == 0) {
            ReaderDetailBinding readerDetailBinding = this;
            synchronized (readerDetailBinding) {
                this.dirtyFlags |= 0x80;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        switch (n) {
            case 8: {
                return this.onChangeFooterDrawable((ObservableField)object, n2);
            }
            case 7: {
                return this.onChangeFlagSeven((ObservableFloat)object, n2);
            }
            case 6: {
                return this.onChangeFlagSix((ObservableBoolean)object, n2);
            }
            case 5: {
                return this.onChangeFlagFive((ObservableBoolean)object, n2);
            }
            case 4: {
                return this.onChangeFlagFour((ObservableBoolean)object, n2);
            }
            case 3: {
                return this.onChangeScale((ObservableFloat)object, n2);
            }
            case 2: {
                return this.onChangeIconDrawable((ObservableField)object, n2);
            }
            case 1: {
                return this.onChangeFlagTwo((ObservableBoolean)object, n2);
            }
            case 0: {
                return this.onChangeAlpha((ObservableFloat)object, n2);
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.tapToRetryBottom.setLifecycleOwner(lifecycleOwner);
        this.tapToRetryTop.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int n, Object object) {
        if (85 == n) {
            this.setItem((DonateController)object);
        } else if (135 == n) {
            this.setViewModel((DonateBookModel)object);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(DonateController donateController) {
        this.controller = donateController;
        ReaderDetailBinding readerDetailBinding = this;
        synchronized (readerDetailBinding) {
            this.dirtyFlags |= 0x200;
        }
        this.notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    public void setViewModel(DonateBookModel bookDetailPreviewerViewModel) {
        this.viewModel = bookDetailPreviewerViewModel;
        ReaderDetailBinding readerDetailBinding = this;
        synchronized (readerDetailBinding) {
            this.dirtyFlags |= 0x400;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The snapshot and the reset happen together under the lock, so a change that arrives
        // while views are being bound sets fresh bits and triggers another pass instead of being
        // lost.
        long l;
        ReaderDetailBinding readerDetailBinding = this;
        synchronized (readerDetailBinding) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DonateBookModel viewModel = this.viewModel;
        // Set up front because the top-inset branch below only assigns it when the field is
        // non-null.
        float topMargin = 0.0f;
        boolean reloadVisible;
        boolean retryVisible;
        boolean secondListVisible;
        boolean closeVisible;
        Drawable closeDrawable;
        float bottomMargin;
        float horizontalMargin;
        Drawable imageDrawable;
        boolean contentVisible;
        // 0xDFF covers slot bits 0-8 plus 0x400 and 0x800 but not 0x200, so a pass triggered only
        // by setItem skips every read.
        if ((l & 0xDFF) != 0) {
            // Each mask joins one slot bit with 0xC00. For example, 0xC01 matches when the bottom
            // inset changed, when the view model was replaced, or on a full rebind.
            if ((l & 0xC01) != 0L) {
                ObservableFloat bottomMarginField = viewModel != null ? viewModel.getBottomInset() : null;
                // Moves the slot-0 listener onto the current field; a null field drops the
                // registration, and the value falls back to 0f.
                this.updateRegistration(0, bottomMarginField);
                bottomMargin = bottomMarginField != null ? bottomMarginField.get() : 0.0f;
            } else {
                bottomMargin = 0.0f;
            }
            if ((l & 0xC02) != 0L) {
                ObservableBoolean reloadVisibleField = viewModel != null ? viewModel.getAtBoundary() : null;
                this.updateRegistration(1, reloadVisibleField);
                reloadVisible = reloadVisibleField != null ? reloadVisibleField.get() : false;
            } else {
                reloadVisible = false;
            }
            if ((l & 0xC04) != 0L) {
                ObservableField<Drawable> imageDrawableField = viewModel != null ? viewModel.getPlaceholder() : null;
                this.updateRegistration(2, imageDrawableField);
                imageDrawable = imageDrawableField != null ? imageDrawableField.get() : null;
            } else {
                imageDrawable = null;
            }
            if ((l & 0xC08) != 0L) {
                ObservableFloat horizontalMarginField = viewModel != null ? viewModel.getSideMargin() : null;
                this.updateRegistration(3, horizontalMarginField);
                horizontalMargin = horizontalMarginField != null ? horizontalMarginField.get() : 0.0f;
            } else {
                horizontalMargin = 0.0f;
            }
            if ((l & 0xC10) != 0L) {
                ObservableBoolean retryVisibleField = viewModel != null ? viewModel.getNextEnabled() : null;
                this.updateRegistration(4, retryVisibleField);
                retryVisible = retryVisibleField != null ? retryVisibleField.get() : false;
            } else {
                retryVisible = false;
            }
            if ((l & 0xC20) != 0L) {
                ObservableBoolean secondListVisibleField = viewModel != null ? viewModel.getDefaultVisible() : null;
                this.updateRegistration(5, secondListVisibleField);
                secondListVisible = secondListVisibleField != null ? secondListVisibleField.get() : false;
            } else {
                secondListVisible = false;
            }
            // contentVisible is derived as the inverse of the loading flag: when loading is true,
            // closeImage is shown and labelTypeFour and contentLayout are hidden.
            if ((l & 0xC40) != 0L) {
                ObservableBoolean closeVisibleField = viewModel != null ? viewModel.getLoading() : null;
                this.updateRegistration(6, closeVisibleField);
                closeVisible = closeVisibleField != null ? closeVisibleField.get() : false;
                contentVisible = !closeVisible;
            } else {
                contentVisible = false;
                closeVisible = false;
            }
            if ((l & 0xC80) != 0L) {
                ObservableFloat topMarginField = viewModel != null ? viewModel.getTopInset() : null;
                this.updateRegistration(7, topMarginField);
                if (topMarginField != null) {
                    topMargin = topMarginField.get();
                }
            }
            // 0xD00 is bit 8 (0x100) plus the view-model and full-rebind bits.
            if ((l & 0xD00) != 0L) {
                ObservableField<Drawable> closeDrawableField = viewModel != null ? viewModel.getBackground() : null;
                this.updateRegistration(8, closeDrawableField);
                closeDrawable = closeDrawableField != null ? closeDrawableField.get() : null;
            } else {
                closeDrawable = null;
            }
        } else {
            // Reached when the only dirty bit is 0x200 or none; these defaults never reach the
            // views, because every apply step below checks one of the masks that failed here.
            closeDrawable = null;
            horizontalMargin = 0.0f;
            reloadVisible = false;
            contentVisible = false;
            imageDrawable = null;
            retryVisible = false;
            secondListVisible = false;
            topMargin = 0.0f;
            bottomMargin = 0.0f;
            closeVisible = false;
        }
        // Each apply step uses exactly the mask of its read, so a single-field change such as bit
        // 0x10 updates only retryContainer and layoutRetry.
        if ((l & 0xC04) != 0L) {
            ImageBindingAdapter.setImageDrawable(this.imageView, imageDrawable);
        }
        // Listeners are attached only on a full rebind, meaning after invalidateAll; the listener
        // objects never change, so one attachment is enough.
        if ((l & 0x800) != 0L) {
            this.bookDescription.setOnClickListener(this.purchaseClickListener);
            this.imageViewTwo.setOnClickListener(this.previousClickListener);
            this.bookDetailBody.setOnClickListener(this.infoClickListener);
            this.reloadLayout.setOnClickListener(this.retryClickListener);
            this.closeImage.setOnClickListener(this.closeClickListener);
            this.overlayView.setOnClickListener(this.overlayClickListener);
            this.dragLayout.setOnClickListener(this.reloadClickListener);
            this.landscapeFrameLayout.setOnClickListener(this.cardClickListener);
            this.recyclerViewTwo.setOnClickListener(this.nextClickListener);
            this.errorScreenLayoutTwo.setOnClickListener(this.receiveClickListener);
        }
        if ((l & 0xC40) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.labelTypeFour, contentVisible);
            ViewBindingAdapters.setVisibleIfTrue(this.closeImage, closeVisible);
            ViewBindingAdapters.setVisibleIfTrue(this.contentLayout, contentVisible);
        }
        if ((l & 0xC10) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.retryContainer, retryVisible);
            ViewBindingAdapters.setVisibleIfTrue(this.layoutRetry, retryVisible);
        }
        if ((l & 0xC02) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.reloadLayout, reloadVisible);
            ViewBindingAdapters.setVisibleIfTrue(this.dragLayout, reloadVisible);
        }
        if ((l & 0xD00) != 0L) {
            ImageBindingAdapter.setImageDrawable(this.closeImage, closeDrawable);
        }
        // The same side-margin value is applied to both the left and right margins of editText and
        // recyclerView.
        if ((l & 0xC08) != 0L) {
            ViewBindingAdapters.setRightMargin(this.editText, horizontalMargin);
            ViewBindingAdapters.setLeftMargin(this.editText, horizontalMargin);
            ViewBindingAdapters.setRightMargin(this.recyclerView, horizontalMargin);
            ViewBindingAdapters.setLeftMargin(this.recyclerView, horizontalMargin);
        }
        if ((l & 0xC80) != 0L) {
            ViewBindingAdapters.setTopMargin(this.editText, topMargin);
            ViewBindingAdapters.setTopMargin(this.recyclerView, topMargin);
        }
        if ((l & 0xC01) != 0L) {
            ViewBindingAdapters.setBottomMargin(this.editText, bottomMargin);
            ViewBindingAdapters.setBottomMargin(this.recyclerView, bottomMargin);
        }
        // Only recyclerViewTwo uses setVisibleOrInvisible; the other toggles use setVisibleIfTrue.
        if ((l & 0xC20) != 0L) {
            ViewBindingAdapters.setVisibleOrInvisible(this.recyclerViewTwo, secondListVisible);
        }
        // Included bindings are flushed after this binding's own views, whether or not any bits
        // were dirty here.
        ViewDataBinding.executeBindingsOn(this.tapToRetryBottom);
        ViewDataBinding.executeBindingsOn(this.tapToRetryTop);
    }

    @Override
    public boolean hasPendingBindings() {
        ReaderDetailBinding readerDetailBinding = this;
        synchronized (readerDetailBinding) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (!this.tapToRetryBottom.hasPendingBindings()) {
            if (!this.tapToRetryTop.hasPendingBindings()) return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        ReaderDetailBinding readerDetailBinding = this;
        synchronized (readerDetailBinding) {
            this.dirtyFlags = 2048;
        }
        this.tapToRetryBottom.invalidateAll();
        this.tapToRetryTop.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final void clickItem(int n, View view) {
        switch (n) {
            // closeImage carries id 10, so tapping it calls clearBoundary.
            case 10: {
                DonateController donateController = this.controller;
                if (donateController == null) return;
                donateController.clearBoundary();
                return;
            }
            case 9: {
                DonateController donateController = this.controller;
                if (donateController == null) return;
                donateController.nextPage();
                return;
            }
            case 8: {
                DonateController donateController = this.controller;
                if (donateController == null) return;
                donateController.previousPage();
                return;
            }
            case 7: {
                DonateController donateController = this.controller;
                if (donateController == null) return;
                donateController.reload();
                return;
            }
            // Ids 6 (dragLayout) and 7 (reloadLayout) both call reload; ids 1 (bookDetailBody) and
            // 5 (overlayView) both call onInfoClick.
            case 6: {
                DonateController donateController = this.controller;
                if (donateController == null) return;
                donateController.reload();
                return;
            }
            case 5: {
                DonateController donateController = this.controller;
                if (donateController == null) return;
                donateController.onInfoClick();
                return;
            }
            // Ids 4, 3 and 2 pick card, receive and purchase types for landscapeFrameLayout,
            // errorScreenLayoutTwo and bookDescription.
            case 4: {
                DonateController donateController = this.controller;
                if (donateController == null) return;
                donateController.selectDonateType(DonateType.CardType.INSTANCE);
                return;
            }
            case 3: {
                DonateController donateController = this.controller;
                if (donateController == null) return;
                donateController.selectDonateType(DonateType.ReceiveType.INSTANCE);
                return;
            }
            case 2: {
                DonateController donateController = this.controller;
                if (donateController == null) return;
                donateController.selectDonateType(DonateType.PurchaseType.INSTANCE);
                return;
            }
            case 1: {
                DonateController donateController = this.controller;
                if (donateController == null) return;
                donateController.onInfoClick();
                return;
            }
        }
    }

    private ReaderDetailBinding(DataBindingComponent bindingComponent, View view, Object[] objectArray) {
        // 9 is the number of observable slots (0-8) handled in onFieldChange; the remaining
        // arguments are superclass views taken from fixed array positions, and two are passed as
        // null.
        super(bindingComponent, view, 9, (ImageView)objectArray[2], (View)objectArray[3], (RelativeLayout)objectArray[1], (ImageView)objectArray[14], (RecyclerView)objectArray[19], (LinearLayout)objectArray[13], null, (RecyclerView)objectArray[6], (RecyclerView)objectArray[8], (View)objectArray[5], (ImageView)objectArray[15], (View)objectArray[4], null);
        // Clearing each binding tag keeps those views from being mistaken for unbound tagged views
        // later.
        this.imageView.setTag(null);
        this.bookDescription.setTag(null);
        this.labelTypeFour.setTag(null);
        this.imageViewTwo.setTag(null);
        // Views the superclass does not expose are taken from their own slots here.
        this.bookDetailBody = (RelativeLayout)objectArray[0];
        this.bookDetailBody.setTag(null);
        this.retryContainer = (RelativeLayout)objectArray[10];
        this.retryContainer.setTag(null);
        this.reloadLayout = (RelativeLayout)objectArray[11];
        this.reloadLayout.setTag(null);
        this.tapToRetryTop = (AbstractSettingItemBinding)objectArray[18];
        // Registering the included binding links it to this binding as its parent.
        this.setContainedBinding(this.tapToRetryTop);
        this.layoutRetry = (RelativeLayout)objectArray[12];
        this.layoutRetry.setTag(null);
        this.closeImage = (ImageView)objectArray[16];
        this.closeImage.setTag(null);
        this.overlayView = (View)objectArray[7];
        this.overlayView.setTag(null);
        this.dragLayout = (RelativeLayout)objectArray[9];
        this.dragLayout.setTag(null);
        this.tapToRetryBottom = (AbstractSettingItemBinding)objectArray[17];
        this.setContainedBinding(this.tapToRetryBottom);
        this.contentLayout.setTag(null);
        this.editText.setTag(null);
        this.recyclerView.setTag(null);
        this.landscapeFrameLayout.setTag(null);
        this.recyclerViewTwo.setTag(null);
        this.errorScreenLayoutTwo.setTag(null);
        this.setRootTag(view);
        // All listeners must exist before invalidateAll, because the pass it schedules attaches
        // them to views.
        this.purchaseClickListener = new IndexedClickListener(this, 2);
        this.closeClickListener = new IndexedClickListener(this, 10);
        this.previousClickListener = new IndexedClickListener(this, 8);
        this.reloadClickListener = new IndexedClickListener(this, 6);
        this.cardClickListener = new IndexedClickListener(this, 4);
        this.infoClickListener = new IndexedClickListener(this, 1);
        this.nextClickListener = new IndexedClickListener(this, 9);
        this.retryClickListener = new IndexedClickListener(this, 7);
        this.overlayClickListener = new IndexedClickListener(this, 5);
        this.receiveClickListener = new IndexedClickListener(this, 3);
        this.invalidateAll();
    }

    static {
        // Both includes use tap_to_retry: the one inside slot 9 fills slot 17 and the one inside
        // slot 11 fills slot 18, matching the casts in the private constructor.
        PAGE_VIEW_INCLUDES.setIncludes(9, new String[]{"tap_to_retry"}, new int[]{17}, new int[]{2131559511});
        PAGE_VIEW_INCLUDES.setIncludes(11, new String[]{"tap_to_retry"}, new int[]{18}, new int[]{2131559511});
        SPARSE_VIEW_IDS.put(2131363635, 19);
    }

}
