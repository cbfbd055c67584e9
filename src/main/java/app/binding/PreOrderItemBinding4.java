/*
 * Binds a pre-order's details from a PreOrderItemViewModel onto a screen of text views, a payslip
 * image and layouts whose visibility the view model decides. It also hosts an included retry
 * layout whose binding is driven together with this one. A second variable, a
 * PreOrderInfoViewModel item, is never read during binding; it is read only when the container is
 * clicked, to call its retry. The view model is registered as local field 1, so its whole-object
 * notifications set a dirty bit and executeBindings rereads every getter. The full-rebind bit
 * additionally attaches the click listener and the image colour filter. Lifecycle owner,
 * invalidation, pending checks and execution are forwarded to the included binding.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.ViewBindingAdapter;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.profile.preorder.PreOrderInfoViewModel;
import com.dorvoza.readawrite.ui.profile.preorder.viewmodel.PreOrderItemViewModel;

public class PreOrderItemBinding4 extends PreOrderItemBinding3 implements IndexedClickListener.ClickHandler {

    /**
     * The table covers the 25 binding slots. setIncludes says the view in slot 21 contains an
     * include of tap_to_retry whose binding is placed in slot 22.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(25);
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(21, new String[] {"tap_to_retry"}, new int[] {22}, new int[] {R.layout.tap_to_retry});
        sViewsWithIds = new SparseIntArray();
        // These views have no binding tag and are found by id: the scrollview goes into slot 23
        // and the numeric id goes into slot 24, which the constructor casts to ProgressBar.
        sViewsWithIds.put(R.id.scrollview, 23);
        sViewsWithIds.put(2131364661, 24);
    }
    /**
     * The views below belong to this subclass only. The superclass keeps titleText, contentLayout,
     * the scroll view, the progress bar and container.
     */
    private final RelativeLayout mRootLayout;
    private final TextView mTitle;
    private final TextView mTrackingNumber;
    private final TextView mEditDatetime;
    private final TextView mPaymentChannelName;
    private final TextView mTicketCode;
    private final TextView mPaymentStatus;
    private final TextView mPaymentTime;
    private final ImageView mPayslipImage;
    private final TextView mAmount;
    private final TextView mRecipient;
    private final TextView mPhoneNo;
    private final LinearLayout mPickUpInfoLayout;
    private final TextView mPayslipNote;
    private final TextView mDeliveryStatus;
    private final TextView mDeliveryTime;
    private final TextView mDeliveryTimeLabel;
    private final LinearLayout mTrackingLayout;
    private final TextView mRemark;
    private final LinearLayout mRemarkLayout;
    /**
     * The single click listener attached to container. It calls clickItem with source id 1.
     */
    private final View.OnClickListener mCallback;

    // 0x1: retry layout, 0x2: viewModel, 0x4: item, 0x8: full rebind
    private long mDirtyFlags = -1L;

    public PreOrderItemBinding4(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 25 slots: 0 to 21 are views found by tag, 22 is the included binding
        // object, and 23 and 24 are views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private PreOrderItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count: id 0 is the retry binding and id 1 is the view model.
        // Slot 22 holds a binding rather than a view, so it is cast to AbstractSettingItemBinding.
        super(bindingComponent, root, 2, ((TextView)bindings[6]), ((AbstractSettingItemBinding) bindings[22]), ((ScrollView)bindings[23]), ((ProgressBar)bindings[24]), ((LinearLayout)bindings[21]));
        this.mRootLayout = ((RelativeLayout)bindings[0]);
        // Each view found through a binding tag has that tag cleared once captured, so the view's
        // tag is free for other code.
        this.mRootLayout.setTag(null);
        this.mTitle = ((TextView)bindings[1]);
        this.mTitle.setTag(null);
        this.mTrackingNumber = ((TextView)bindings[10]);
        this.mTrackingNumber.setTag(null);
        this.mEditDatetime = ((TextView)bindings[11]);
        this.mEditDatetime.setTag(null);
        this.mPaymentChannelName = ((TextView)bindings[12]);
        this.mPaymentChannelName.setTag(null);
        this.mTicketCode = ((TextView)bindings[13]);
        this.mTicketCode.setTag(null);
        this.mPaymentStatus = ((TextView)bindings[14]);
        this.mPaymentStatus.setTag(null);
        this.mPaymentTime = ((TextView)bindings[15]);
        this.mPaymentTime.setTag(null);
        this.mPayslipImage = ((ImageView)bindings[16]);
        this.mPayslipImage.setTag(null);
        this.mAmount = ((TextView)bindings[17]);
        this.mAmount.setTag(null);
        this.mRecipient = ((TextView)bindings[18]);
        this.mRecipient.setTag(null);
        this.mPhoneNo = ((TextView)bindings[19]);
        this.mPhoneNo.setTag(null);
        this.mPickUpInfoLayout = ((LinearLayout)bindings[2]);
        this.mPickUpInfoLayout.setTag(null);
        this.mPayslipNote = ((TextView)bindings[20]);
        this.mPayslipNote.setTag(null);
        this.mDeliveryStatus = ((TextView)bindings[3]);
        this.mDeliveryStatus.setTag(null);
        this.mDeliveryTime = ((TextView)bindings[4]);
        this.mDeliveryTime.setTag(null);
        this.mDeliveryTimeLabel = ((TextView)bindings[5]);
        this.mDeliveryTimeLabel.setTag(null);
        this.mTrackingLayout = ((LinearLayout)bindings[7]);
        this.mTrackingLayout.setTag(null);
        this.mRemark = ((TextView)bindings[8]);
        this.mRemark.setTag(null);
        this.mRemarkLayout = ((LinearLayout)bindings[9]);
        this.mRemarkLayout.setTag(null);
        this.titleText.setTag(null);
        // Links the included retry binding to this one, so its rebind requests go through this
        // binding rather than running on their own.
        setContainedBinding(this.contentLayout);
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new IndexedClickListener(this, 1);
        // invalidateAll runs last, so the first full pass sees every field, including mCallback,
        // already set.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 routes to the retry binding and id 1 to the view model registered in
        // setViewModel. Returning true makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeErrorRetry((AbstractSettingItemBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((PreOrderItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeErrorRetry(AbstractSettingItemBinding ErrorRetry, int fieldId) {
        // Only field id 0 is accepted; any other id returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(PreOrderItemViewModel ViewModel, int fieldId) {
        // Only a whole-object change (field id 0) marks the view model dirty. A notification for a
        // specific non-zero property id returns false, so no view is refreshed for it.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner, so any lifecycle-aware values it
        // observes follow this screen.
        this.contentLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 69 sets the item and id 135 sets the view model. Any other id returns false so the
        // caller knows it was not applied.
        if (69 == variableId) {
            setItem((PreOrderInfoViewModel) variable);
        }
        else if (135 == variableId) {
            setViewModel((PreOrderItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(PreOrderInfoViewModel Item) {

        // The item is not registered for change callbacks. Its bit 4 is tested by no mask in
        // executeBindings, so setting it refreshes no views; clickItem reads the field when the
        // click happens.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setViewModel(PreOrderItemViewModel ViewModel) {
        // Registration comes first: it moves the listener from the old view model to the new one,
        // and a null value unregisters it, so the old model's notifications stop reaching here.
        updateRegistration(1, ViewModel);

        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and reset under the lock, so changes during the pass set new bits
        // for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelAddressLineAddressLine = null;
        java.lang.String viewModelPayslipDatePayslipDate = null;
        int viewModelQuantityGoneFlagGoneFlag = 0;
        int viewModelTroubleNoteVisibilityTroubleNoteVisibility = 0;
        java.lang.String viewModelPhoneNoForPickUpPhoneNoForPickUp = null;
        java.lang.String viewModelDeliveryTypeLabelDeliveryTypeLabel = null;
        java.lang.String viewModelFormattedPayslipAmountBahtSymbolSubstringBahtUtilTextStringBahtUtilSubstringBa = null;
        java.lang.String viewModelTitle = null;
        PreOrderItemViewModel viewModel = this.viewModel;
        java.lang.String viewModelTrackingNumberTrackingNumber = null;
        java.lang.String viewModelEditDatetimeEditDatetime = null;
        java.lang.String viewModelPayslipNote = null;
        java.lang.String viewModelPayslipPath = null;
        java.lang.String viewModelQuantityTextQuantityText = null;
        java.lang.String viewModelPaymentChannelNamePaymentChannelName = null;
        java.lang.String viewModelRecipientNameRecipientName = null;
        int viewModelQuantityVisibilityVisibility = 0;
        int viewModelTrackingVisibilityVisibility = 0;
        java.lang.String viewModelSizeLabelSizeLabel = null;
        java.lang.String viewModelPayslipTimeItemPayslipTime = null;

        // Mask 0xa is view model (2) or full (8). For example, a view-model notification leaves
        // flags at 2: 2 & 0xa is non-zero, so every getter is reread, while 2 & 0x8 is 0, so the
        // listener and colour filter below are not reapplied. With a null view model, each text
        // adapter gets null and each visibility gets 0, which is View.VISIBLE.
        if ((dirtyFlags & 0xaL) != 0) {
            if (viewModel != null) {
                viewModelAddressLineAddressLine = viewModel.getAddressLine();
                viewModelPayslipDatePayslipDate = viewModel.getPayslipDate();
                viewModelQuantityGoneFlagGoneFlag = viewModel.getQuantityGoneFlag();
                viewModelTroubleNoteVisibilityTroubleNoteVisibility = viewModel.getTroubleNoteVisibility();
                viewModelPhoneNoForPickUpPhoneNoForPickUp = viewModel.getPhone_no_for_pick_up();
                viewModelDeliveryTypeLabelDeliveryTypeLabel = viewModel.getDeliveryTypeLabel();
                viewModelFormattedPayslipAmountBahtSymbolSubstringBahtUtilTextStringBahtUtilSubstringBa = viewModel.getFormattedPayslipAmount();
                viewModelTitle = viewModel.getTitle();
                viewModelTrackingNumberTrackingNumber = viewModel.getTracking_number();
                viewModelEditDatetimeEditDatetime = viewModel.getEdit_datetime();
                viewModelPayslipNote = viewModel.getPayslip_note();
                viewModelPayslipPath = viewModel.getPayslip_path();
                viewModelQuantityTextQuantityText = viewModel.getQuantityText();
                viewModelPaymentChannelNamePaymentChannelName = viewModel.getPayment_channel_name();
                viewModelRecipientNameRecipientName = viewModel.getRecipientName();
                viewModelQuantityVisibilityVisibility = viewModel.getQuantityVisibility();
                viewModelTrackingVisibilityVisibility = viewModel.getTrackingVisibility();
                viewModelSizeLabelSizeLabel = viewModel.getSizeLabel();
                viewModelPayslipTimeItemPayslipTime = viewModel.getPayslipTime();
            }
        }
        // Reading and applying use the same mask in separate blocks, so all values are gathered
        // before any view is touched.
        if ((dirtyFlags & 0xaL) != 0) {

            // The views receive values by the pairing below, not by field name. For example,
            // mTicketCode shows the formatted payslip amount and mAmount shows the recipient name.
            format.BindingAdapters.setText(this.mTitle, viewModelTitle);
            format.BindingAdapters.setText(this.mTrackingNumber, viewModelTrackingNumberTrackingNumber);
            format.BindingAdapters.setText(this.mEditDatetime, viewModelEditDatetimeEditDatetime);
            format.BindingAdapters.setText(this.mPaymentChannelName, viewModelPaymentChannelNamePaymentChannelName);
            format.BindingAdapters.setText(this.mTicketCode, viewModelFormattedPayslipAmountBahtSymbolSubstringBahtUtilTextStringBahtUtilSubstringBa);
            format.BindingAdapters.setText(this.mPaymentStatus, viewModelPayslipDatePayslipDate);
            format.BindingAdapters.setText(this.mPaymentTime, viewModelPayslipTimeItemPayslipTime);
            ViewBindingAdapters.loadImageWithPlaceholder(this.mPayslipImage, viewModelPayslipPath, 0, null);
            format.BindingAdapters.setText(this.mAmount, viewModelRecipientNameRecipientName);
            format.BindingAdapters.setText(this.mRecipient, viewModelAddressLineAddressLine);
            format.BindingAdapters.setText(this.mPhoneNo, viewModelPhoneNoForPickUpPhoneNoForPickUp);
            // The visibility getters' ints are passed straight to setVisibility, so they must be
            // View.VISIBLE, View.INVISIBLE or View.GONE.
            this.mPickUpInfoLayout.setVisibility(viewModelQuantityVisibilityVisibility);
            format.BindingAdapters.setText(this.mPayslipNote, viewModelPayslipNote);
            format.BindingAdapters.setText(this.mDeliveryStatus, viewModelQuantityTextQuantityText);
            format.BindingAdapters.setText(this.mDeliveryTime, viewModelDeliveryTypeLabelDeliveryTypeLabel);
            this.mDeliveryTimeLabel.setVisibility(viewModelQuantityGoneFlagGoneFlag);
            this.mTrackingLayout.setVisibility(viewModelTroubleNoteVisibilityTroubleNoteVisibility);
            format.BindingAdapters.setText(this.mRemark, viewModelSizeLabelSizeLabel);
            this.mRemarkLayout.setVisibility(viewModelTrackingVisibilityVisibility);
            // The superclass's titleText, slot 6, shows the same size label as mRemark.
            format.BindingAdapters.setText(this.titleText, viewModelSizeLabelSizeLabel);
        }
        // Only a full rebind applies the image colour filter and attaches mCallback to container.
        if ((dirtyFlags & 0x8L) != 0) {

            ViewBindingAdapters.applyColorFilterImage(this.mPayslipImage, true);
            this.container.setOnClickListener(mCallback);
        }
        // This runs on every pass, whatever the flags, so the included binding performs its own
        // pending work as part of this one.
        ViewDataBinding.executeBindingsOn(this.contentLayout);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The binding counts as pending if either its own flags or the included binding has
            // work outstanding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.contentLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 8 and invalidating the child makes both bindings do a full pass on
                // the next execution.
                mDirtyFlags = 8;
        }
        this.contentLayout.invalidateAll();
        requestRebind();
    }

    @Override
public final void clickItem(int sourceId, View callbackArg_0) {
        boolean itemJavaLangObjectNull = false;
        // Only one callback exists, so sourceId is not examined. The item is read when the click
        // happens, and a null item makes the click do nothing.
        PreOrderInfoViewModel item = this.item;

        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {
            item.onClickRetry();
        }
    }
}
