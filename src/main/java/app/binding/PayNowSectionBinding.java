/*
 * Binds a pay-now section: a title, an action button with its own text and visibility, a content
 * area with a background color and an included label binding, driven by a ChapterInfoItem model
 * and a DonateConfirmListener handler. Setters mark a dirty bit and request a rebind; four
 * observables on the model (title color, button visibility, button text, content color) are
 * registered as local fields 0 to 3, so their changes set bits 1, 2, 4 and 8 by themselves.
 * executeBindings snapshots and clears the bits, reads only the values whose bits are set, pushes
 * them to the views and then runs the include's bindings.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dorvoza.readawrite.ui.view.button.RawButton;

import app.binding.adapters.ViewBindingAdapter;
import app.items.ChapterInfoItem;
import format.BackgroundBindingAdapter;
import format.ColorBindingAdapter;
import app.donate2.DonateConfirmListener;

public class PayNowSectionBinding extends BaseRawButtonBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Created with id 1, so action button taps call clickItem.
     */
    private final View.OnClickListener mCallback3;
    private final LinearLayout buttonContainer;
    private final TextLabelBinding3 payNowButton;
    /**
     * Bits: 1 title color, 2 button visibility, 4 button text, 8 content color, 16 handler set, 32
     * model set, 64 full rebind.
     */
    private long mDirtyFlags;

    static {
        // The view at index 3 contains one include, stored in slot 5 of the mapped array.
        sIncludes.setIncludes(3, new String[]{"pay_now_button"}, new int[]{5}, new int[]{2131559005});
    }

    public PayNowSectionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PayNowSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields match the four observables; the base class receives the views at
        // indices 1, 2, 4 and 0.
        super(bindingComponent, root, 4, (RelativeLayout) bindings[1], (TextView) bindings[2], (RawButton) bindings[4], (LinearLayout) bindings[0]);
        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.buttonContainer = (LinearLayout) bindings[3];
        this.buttonContainer.setTag(null);
        this.payNowButton = (TextLabelBinding3) bindings[5];
        setContainedBinding(this.payNowButton);
        this.actionButton.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        this.mCallback3 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.payNowButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 64, which every mask in executeBindings includes, so one full
            // rebind refreshes every view.
            this.mDirtyFlags = 64;
        }
        this.payNowButton.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        switch (localFieldId) {
            case 0:
                return onCountChanged((ObservableInt) variable, variableId);
            case 1:
                return onEnabledChanged((ObservableBoolean) variable, variableId);
            case 2:
                // The double cast only narrows the raw type to ObservableField<String>.
                return onTextChanged((ObservableField<String>) (ObservableField) variable, variableId);
            case 3:
                return onColorChanged((ObservableInt) variable, variableId);
            default:
                return false;
        }
    }

    private boolean onEnabledChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onTextChanged(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onColorChanged(ObservableInt ObservableInt, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onCountChanged(ObservableInt ObservableInt, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.payNowButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (69 == variableId) {
            setPayNowHandler((DonateConfirmListener) variable);
        } else if (135 != variableId) {
            return false;
        } else {
            setPayNowModel((ChapterInfoItem) variable);
        }
        return true;
    }

    public void setPayNowHandler(DonateConfirmListener item) {
        this.viewModel = item;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setPayNowModel(ChapterInfoItem model) {
        this.itemModel = model;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Local names are crossed: itemModel is the DonateConfirmListener from the viewModel
        // field, and viewModel is the ChapterInfoItem from itemModel.
        DonateConfirmListener itemModel = this.viewModel;
        ChapterInfoItem viewModel = this.itemModel;
        int viewModelBackgroundBlueTint = 0;
        Drawable viewModelHasChapterBoughtBlueTint = null;
        Drawable viewModelHasDiscountBlueTint = null;
        String viewModelColored = null;
        String viewModelTypeColored = null;
        int viewModelVisibleColored = 0;
        boolean viewModelVisibleChapterBought = false;
        // Mask 111 is every bit except 16, the handler bit, since the handler feeds none of the
        // values read here.
        if ((dirtyFlags & 111) != 0) {
            // 97 is bits 1, 32 and 64: the title color changed, the model was replaced, or a full
            // rebind.
            if ((dirtyFlags & 97) != 0) {
                ObservableInt titleTextColor;
                if (viewModel != null) {
                    titleTextColor = viewModel.getTitleTextColor();
                } else {
                    titleTextColor = null;
                }
                // Re-points local field 0 at the current model's color, or unregisters it when the
                // model is null.
                updateRegistration(0, titleTextColor);
                if (titleTextColor != null) {
                    viewModelVisibleColored = titleTextColor.get();
                } else {
                    // With no model the title color falls back to 0.
                    viewModelVisibleColored = 0;
                }
            }
            if ((dirtyFlags & 98) != 0) {
                ObservableBoolean actionButtonVisible;
                if (viewModel != null) {
                    actionButtonVisible = viewModel.isActionButtonVisible();
                } else {
                    actionButtonVisible = null;
                }
                updateRegistration(1, actionButtonVisible);
                if (actionButtonVisible != null) {
                    viewModelVisibleChapterBought = actionButtonVisible.get();
                } else {
                    // A null model or flag leaves the action button hidden.
                    viewModelVisibleChapterBought = false;
                }
            }
            // Header background, label text and label icon come from plain getters, not
            // observables, so they refresh only when the model is replaced or on a full rebind
            // (mask 96); a null model leaves them null.
            if ((dirtyFlags & 96) != 0 && viewModel != null) {
                viewModelHasChapterBoughtBlueTint = viewModel.getHeaderBackground();
                viewModelTypeColored = viewModel.getLabelText();
                viewModelHasDiscountBlueTint = viewModel.getLabelIcon();
            }
            if ((dirtyFlags & 100) != 0) {
                ObservableField<String> buttonText;
                if (viewModel != null) {
                    buttonText = viewModel.getButtonText();
                } else {
                    buttonText = null;
                }
                updateRegistration(2, buttonText);
                if (buttonText != null) {
                    viewModelColored = (String) buttonText.get();
                } else {
                    viewModelColored = null;
                }
            }
            if ((dirtyFlags & 104) != 0) {
                ObservableInt contentBackgroundColor;
                if (viewModel != null) {
                    contentBackgroundColor = viewModel.getContentBackgroundColor();
                } else {
                    contentBackgroundColor = null;
                }
                updateRegistration(3, contentBackgroundColor);
                if (contentBackgroundColor != null) {
                    viewModelBackgroundBlueTint = contentBackgroundColor.get();
                } else {
                    viewModelBackgroundBlueTint = 0;
                }
            }
        }
        // Example: setPayNowModel sets bit 32, which masks 96, 97, 98, 100 and 104 all contain, so
        // every model-derived view updates, while mask 80 misses it and the label keeps its
        // handler.
        if ((96 & dirtyFlags) != 0) {
            BackgroundBindingAdapter.setBackground(this.rootLayout, viewModelHasChapterBoughtBlueTint);
            this.payNowButton.setLabelIcon(viewModelHasDiscountBlueTint);
            this.payNowButton.setLabelText(viewModelTypeColored);
        }
        if ((97 & dirtyFlags) != 0) {
            this.titleText.setTextColor(viewModelVisibleColored);
        }
        // Bit 64 alone applies the fixed setup: label enabled, button click listener and flat
        // style.
        if ((64 & dirtyFlags) != 0) {
            this.payNowButton.setLabelEnabled(Boolean.valueOf(true));
            this.actionButton.setOnClickListener(this.mCallback3);
            this.actionButton.setFlat(true);
        }
        if ((80 & dirtyFlags) != 0) {
            // Mask 80 is bits 16 and 64, so the label is handed the handler whenever one is set.
            this.payNowButton.setLabelModel(itemModel);
        }
        if ((100 & dirtyFlags) != 0) {
            this.actionButton.setRawButtonText(viewModelColored);
        }
        if ((98 & dirtyFlags) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.actionButton, viewModelVisibleChapterBought);
        }
        if ((104 & dirtyFlags) != 0) {
            // The color int is wrapped in a ColorStateList before being applied as the content
            // background.
            app.binding.adapters.ViewBindingAdapter.setBackgroundFromColor(this.contentLayout, ColorBindingAdapter.toColorStateList(viewModelBackgroundBlueTint));
        }
        // The include's own bindings run now so it shows the label values set above.
        executeBindingsOn(this.payNowButton);
    }

    @Override
    public final void clickItem(int position, View view) {
        DonateConfirmListener itemModel = this.viewModel;
        if (itemModel != null) {
            // Without a handler the tap is ignored.
            itemModel.onConfirm2();
        }
    }
}
