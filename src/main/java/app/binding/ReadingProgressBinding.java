/*
 * Binds a progress row from a CampaignItem. It builds an image for the badge, sizes the badge and
 * the root, fills two texts, and sets a ProgressBar's maximum, colour and current value. The
 * campaign's donated amount and amount text are observables registered as local fields 0 and 1, so
 * their changes set bits 0x1 and 0x2 and update only the progress value or the name text. The
 * ReadingView is read only when the avatar or the badge is clicked, and both clicks forward the
 * campaign's type to it under the same conditions.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import com.dorvoza.readawrite.BR;
import app.binding.adapters.CampaignItem;
import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ReadingView;
import app.adapters.ViewAdapters;
import app.model3.ImageItem;

public class ReadingProgressBinding extends AvatarBinding implements IndexedClickListener.ClickHandler {
    /**
     * There are no includes and no views found by id.
     */
    private static final  IncludedLayouts sIncludes =null;
    private static final  SparseIntArray sViewsWithIds =null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final View.OnClickListener progressClickListener;
    @Nullable
    private final View.OnClickListener rootClickListener;

    public ReadingProgressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The mapped array has 6 entries, with index 0 being the root ConstraintLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ReadingProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two observables handled in onFieldChange.
        super(bindingComponent, root, 2
            , (ShapeableImageView) bindings[1]
            , (TextView) bindings[3]
            , (ShapeableImageView) bindings[2]
            , (TextView) bindings[4]
            , (ProgressBar) bindings[5]
            );
        this.avatarImage.setTag(null);
        this.nameText.setTag(null);
        this.badgeImage.setTag(null);
        this.statusText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // listeners
        progressClickListener = new IndexedClickListener(this, 2);
        rootClickListener = new IndexedClickListener(this, 1);
        // Replaces the all-ones starting flags with 0x10, so the first pass applies every value
        // and attaches both listeners.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bits: 0x1 means the donated amount changed, 0x2 the amount text changed, 0x4 the
            // item model was set, 0x8 the progress model was set, and 0x10 a full rebind.
            mDirtyFlags = 0x10L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (85 == variableId) {
            setItemModel((ReadingView) variable);
        }
        else if (135 == variableId) {
            setProgressModel((CampaignItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemModel(@Nullable ReadingView ItemModel) {
        this.secondaryViewModel = ItemModel;
        synchronized(this) {
            // No mask in executeBindings tests bit 0x4, so setting the item model changes no view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    public void setProgressModel(@Nullable CampaignItem ProgressModel) {
        this.primaryViewModel = ProgressModel;
        synchronized(this) {
            // Bit 0x8 is in every mask below, so a new campaign rebuilds all derived values and
            // re-registers both observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMax((ObservableInt) object, fieldId);
            case 1 :
                return onChangeCaption((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMax(ObservableInt Max, int fieldId) {
        // Only a whole-value change (BR._all) sets bit 0x1, and other field ids return false.
        // onChangeCaption follows the same rule with bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCaption(ObservableField<String> Caption, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps any change that arrives mid-pass for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImageItem SecondaryViewModelItem = null;
        Integer SecondaryViewModelColorValue = null;
        CampaignItem SecondaryViewModel = this.primaryViewModel;
        float SecondaryViewModelItemHeight = 0f;
        float SecondaryViewModelBaseHeight = 0f;
        java.lang.String SecondaryViewModelAmountTextValue = null;
        java.lang.String SecondaryViewModelDonateText = null;
        int SecondaryViewModelMaxDonate = 0;
        ColorDrawable SecondaryViewModelBackground = null;
        ObservableInt Max = null;
        int MaxInt = 0;
        ObservableField<String> Caption = null;

        // Mask 0x1b is any change except the item model alone.
        if ((dirtyFlags & 0x1bL) != 0) {

                // The non-observable values are recomputed only when the campaign bit or the
                // full-rebind bit is set. A null campaign leaves them null or zero. Three of them
                // take the root view's context.
                if ((dirtyFlags & 0x18L) != 0 && SecondaryViewModel != null) {
                    SecondaryViewModelItem = SecondaryViewModel.buildViewModel(getRoot().getContext());
                    SecondaryViewModelItemHeight = SecondaryViewModel.getItemHeight(getRoot().getContext());
                    SecondaryViewModelBaseHeight = SecondaryViewModel.getBaseHeight(getRoot().getContext());
                    SecondaryViewModelMaxDonate = SecondaryViewModel.getMaxDonate();
                    SecondaryViewModelDonateText = SecondaryViewModel.getDonateText();
                    SecondaryViewModelColorValue = SecondaryViewModel.getBgColor();
                    SecondaryViewModelBackground = SecondaryViewModel.getBackground();
                }

                if ((dirtyFlags & 0x19L) != 0) {
                    if (SecondaryViewModel != null) {
                        // read SecondaryViewModel.donatedAmount
                        Max = SecondaryViewModel.getDonatedAmount();
                    }
                    // Registering the observable as field 0 routes later changes of the donated
                    // amount to onChangeMax. A null campaign passes null here, and the progress
                    // then falls back to 0.
                    updateRegistration(0, Max);

                    if (Max != null) {
                        // read SecondaryViewModel.donatedAmount.get()
                        MaxInt = Max.get();
                    }
                }

                if ((dirtyFlags & 0x1aL) != 0) {
                    if (SecondaryViewModel != null) {
                        // read SecondaryViewModel.amountText
                        Caption = SecondaryViewModel.getAmountText();
                    }
                    // Field 1 carries the amount text, and its value is what nameText shows.
                    updateRegistration(1, Caption);

                    if (Caption != null) {
                        // read SecondaryViewModel.amountText.get()
                        SecondaryViewModelAmountTextValue = Caption.get();
                    }
                }
        }



        if ((dirtyFlags & 0x1aL) != 0) {

                format.BindingAdapters.setTextValue(this.nameText, SecondaryViewModelAmountTextValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            format.BackgroundBindingAdapter.setBackgroundDrawable(this.badgeImage, SecondaryViewModelBackground);
            // The item height sets the badge's height in pixels. A few lines down, the base height
            // sets the root layout's width.
            ViewBindingAdapters.setHeightPx(this.badgeImage, SecondaryViewModelItemHeight);
            ImageBindingAdapter.setImage(this.badgeImage, SecondaryViewModelItem, null, null, null,  false, null);
            format.BindingAdapters.setTextValue(this.statusText, SecondaryViewModelDonateText);
            ViewBindingAdapters.setWidthPx(this.rootLayout, SecondaryViewModelBaseHeight);
            // The maximum is set before the progress is applied below. Since ProgressBar clamps
            // progress to its max, the reverse order could cut the value. Example: raising max
            // from 100 to 500 with 300 donated shows 300, whereas setting the progress first would
            // clamp it to 100.
            this.progressBar.setMax(SecondaryViewModelMaxDonate);


                ListBindingAdapters.setProgressColor(this.progressBar, SecondaryViewModelColorValue);
        }
        // Mask 0x19 also contains 0x18, so the progress is re-applied after every max change, not
        // only when the donated amount fires.
        if ((dirtyFlags & 0x19L) != 0) {

            this.progressBar.setProgress(MaxInt);
        }
        // Both click listeners are attached only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {

            this.avatarImage.setOnClickListener(rootClickListener);
            this.badgeImage.setOnClickListener(progressClickListener);
        }
    }

    // callback impls
    public final void clickItem(int callbackId, View callbackArg_0) {
        switch(callbackId) {
            case 1: {
                ReadingView ItemModel = this.secondaryViewModel;
                CampaignItem SecondaryViewModel = this.primaryViewModel;

                // Forwards the click only when a campaign is set, it is not a donation campaign,
                // and an item model is set; otherwise the click is dropped. Case 2 below repeats
                // the same check.
                if (SecondaryViewModel != null && !SecondaryViewModel.isDonationCampaign() && ItemModel != null) {
                    ItemModel.onItemSelected(SecondaryViewModel.getType());
                }
                break;
            }
            case 2: {
                ReadingView ItemModel = this.secondaryViewModel;
                CampaignItem SecondaryViewModel = this.primaryViewModel;

                if (SecondaryViewModel != null && !SecondaryViewModel.isDonationCampaign() && ItemModel != null) {
                    ItemModel.onItemSelected(SecondaryViewModel.getType());
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
