/*
 * Binds a donation dialog in which a DonateDialogViewModel drives a price label, an image loaded
 * from the description text, a progress bar, and two included layouts held as header and footer.
 * Each observable the model exposes is registered in its own local field slot, so a change sets
 * one dirty bit, and executeBindings recomputes only the values that depend on it before pushing
 * them into the views and the included bindings. The included bindings run at the end of every
 * pass and receive invalidation, the lifecycle owner and pending checks from this binding. A click
 * on the icon calls clickItem, which asks the model to fire its dismiss event.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.adapters.ViewAdapters;
import app.donate4.DonateDialogViewModel;
import app.ui.listener.IndexedClickListener;

public class DonateFragmentBinding extends PanelBinding4 implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Slot 1, the ConstraintLayout container, includes two layouts, which are placed at
        // binding indexes 6 and 7.
        sIncludes.setIncludes(1, new String[]{"donate_detail", "donate_button"}, new int[]{6, 7}, new int[]{2131558660, 2131558658});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ProgressBar progressBar;
    // listeners
    @NonNull
    private final View.OnClickListener clickCallback;
    /**
     * Dirty bits: 0x1 price-visible flag (field 0), 0x2 and 0x20 the included bindings (fields 1
     * and 5), 0x4 visibility LiveData (field 2), 0x8 description text (field 3), 0x10 price text
     * (field 4), 0x40 view model set, 0x80 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public DonateFragmentBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DonateFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The six local field slots match the six cases in onFieldChange; bindings 4, 7, 6, 2, 3
        // and 1 are handed to the superclass.
        super(bindingComponent, root, 6, (ImageView) bindings[4], (ChatNovelOptionsBinding) bindings[7], (ChecklistItemBinding) bindings[6], (ImageView) bindings[2], (TextView) bindings[3], (ConstraintLayout) bindings[1]);

        this.icon.setTag(null);
        // Both included bindings get this binding as their container, so their rebinds run through
        // this binding's pass.
        setContainedBinding(this.header);
        setContainedBinding(this.footer);
        this.badge.setTag(null);
        this.label.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[5];
        this.progressBar.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // The listener receives this binding as its ClickHandler; only the icon uses it.
        this.clickCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    private boolean onDonateDetailChanged(ChatNovelOptionsBinding DonateDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onDonateButtonChanged(ChecklistItemBinding DonateButton, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onLoadingChanged(ObservableBoolean observableLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(ObservableField<java.lang.String> observableTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onSubtitleChanged(ObservableField<java.lang.String> observableSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onSuccessChanged(LiveData<java.lang.Boolean> liveSuccess, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases 0, 2, 3 and 4 are the slots that executeBindings registers from the model; cases 1
        // and 5 cast to the two included binding types.
        switch (localFieldId) {
            case 0:
                return onLoadingChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onDonateDetailChanged((ChatNovelOptionsBinding) object, fieldId);
            case 2:
                return onSuccessChanged((LiveData<java.lang.Boolean>) object, fieldId);
            case 3:
                return onSubtitleChanged((ObservableField<java.lang.String>) object, fieldId);
            case 4:
                return onTitleChanged((ObservableField<java.lang.String>) object, fieldId);
            case 5:
                return onDonateButtonChanged((ChecklistItemBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded so that both included bindings share this binding's lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.footer.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (135 == variableId) {
            setViewModel((DonateDialogViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DonateDialogViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared under the lock, so an update that arrives mid-pass sets
        // new bits and starts another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDescriptionTextGet = null;
        java.lang.String viewModelPriceTextGet = null;
        java.lang.Boolean viewModelVisibilityValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelVisibi = false;
        boolean viewModelPriceVisibleGet = false;
        boolean notViewModelPriceVisibleGet = false;
        final DonateDialogViewModel viewModel = this.viewModel;

        // 0xdd joins every bit that needs a read from the model: 0x1, 0x4, 0x8 and 0x10, plus
        // model set (0x40) and invalidation (0x80). Changes in the included bindings (0x2, 0x20)
        // skip this block.
        if ((dirtyFlags & 0xddL) != 0) {

            // 0xc1 means the price-visible flag changed, a new model was set, or everything was
            // invalidated.
            if ((dirtyFlags & 0xc1L) != 0) {

                    // read viewModel != null ? viewModel.getPriceVisible() : null
                    final ObservableBoolean viewModelPriceVisible = ((viewModel) != (null)) ? (viewModel).getPriceVisible() : (null);

                    // Registering slot 0 on each pass moves the observer to the current model's
                    // flag; with a null model it is cleared and the flag reads as false.
                    updateRegistration(0, viewModelPriceVisible);

                    // read viewModelPriceVisible.get()
                    viewModelPriceVisibleGet = (viewModelPriceVisible != null) ? viewModelPriceVisible.get() : false;
                // read !viewModelPriceVisibleGet
                notViewModelPriceVisibleGet = !viewModelPriceVisibleGet;
            }
            // Example: a visibility value of true unboxes to true and is negated to false. A null
            // model or a null value unboxes to false, so the stored result becomes true.
            if ((dirtyFlags & 0xc4L) != 0) {

                    // read viewModel != null ? viewModel.getVisibility() : null
                    final LiveData<java.lang.Boolean> viewModelVisibility = ((viewModel) != (null)) ? (viewModel).getVisibility() : (null);

                    // LiveData has its own registration, so observing it follows the lifecycle
                    // owner.
                    updateLiveDataRegistration(2, viewModelVisibility);

                    // read viewModelVisibilityValue
                    viewModelVisibilityValue = (viewModelVisibility != null) ? viewModelVisibility.getValue() : null;
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModelVisibilityValue)
                androidxDatabindingViewDataBindingSafeUnboxViewModelVisibi = ViewDataBinding.safeUnbox(viewModelVisibilityValue);
                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModelVisibilityValue)
                androidxDatabindingViewDataBindingSafeUnboxViewModelVisibi = !androidxDatabindingViewDataBindingSafeUnboxViewModelVisibi;
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    // read viewModel != null ? viewModel.getDescriptionText() : null
                    final ObservableField<java.lang.String> viewModelDescriptionText = ((viewModel) != (null)) ? (viewModel).getDescriptionText() : (null);

                    updateRegistration(3, viewModelDescriptionText);

                    // read viewModelDescriptionTextGet
                    viewModelDescriptionTextGet = (viewModelDescriptionText != null) ? viewModelDescriptionText.get() : null;
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    // read viewModel != null ? viewModel.getPriceText() : null
                    final ObservableField<java.lang.String> viewModelPriceText = ((viewModel) != (null)) ? (viewModel).getPriceText() : (null);

                    updateRegistration(4, viewModelPriceText);

                    // read viewModelPriceTextGet
                    viewModelPriceTextGet = (viewModelPriceText != null) ? viewModelPriceText.get() : null;
            }
        }
        // Work that never depends on the model runs only on full invalidation.
        if ((dirtyFlags & 0x80L) != 0) {
            this.icon.setOnClickListener(this.clickCallback);

            this.header.setSecondFlag(false);
        }
        // The two flags are always opposite: a visible price sets the header's third flag to true
        // and the footer's checked state to false.
        if ((dirtyFlags & 0xc1L) != 0) {
            this.header.setThirdFlag(viewModelPriceVisibleGet);
            this.footer.setChecked(notViewModelPriceVisibleGet);
        }
        // 0xc0 means only that a model was set or everything was invalidated, so the model
        // reference itself is passed down without watching any of its fields.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.header.setContent(viewModel);
            this.footer.setListener(viewModel);
        }
        // The header gets the negated visibility, while the progress bar gets the raw Boolean,
        // which may be null.
        if ((dirtyFlags & 0xc4L) != 0) {
            this.header.setFirstFlag(androidxDatabindingViewDataBindingSafeUnboxViewModelVisibi);
            ViewBindingAdapters.setVisibleIfTrue(this.progressBar, viewModelVisibilityValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            format.BindingAdapters.setText(this.label, viewModelPriceTextGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            ViewBindingAdapters.loadImageFitCenter(this.badge, viewModelDescriptionTextGet);
        }
        // The included bindings always run last, after this pass has given them their new values.
        executeBindingsOn(this.footer);
        executeBindingsOn(this.header);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here.
        if (footer.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        // The included bindings are invalidated too, so the next pass rebinds the whole tree.
        footer.invalidateAll();
        header.invalidateAll();
        super.requestRebind();
    }

    @Override
    public final void clickItem(int viewId, View source) {
        // localize instance field access
        DonateDialogViewModel model = this.viewModel;
        // model != null
        if (model != null) {
            // A click does nothing while no view model is set.
            model.fireDismissEvent();
        }
    }
}
