/*
 * Binds a code-entry form to one view model. The input field mirrors the model's code in both
 * directions, a hint text shows an observable message and colour, and a progress bar follows an
 * observable loading flag. The submit button calls the model's confirm action. The three
 * observables are registered in slots 0, 1 and 2, so their changes come back through onFieldChange
 * as dirty bits 0x1, 0x2 and 0x4; a new view model sets 0x8 and a full refresh 0x10.
 * executeBindings refreshes each view only when its mask meets a dirty bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import format.TextBindingAdapter;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.ui.view.button.RawButton;
import mycoupon.MyCouponViewModel;
import app.binding.adapters.ViewBindingAdapters;

public class InputFormBinding2 extends FormBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;


    static {
        // A view located by its resource id instead of a binding tag is placed at slot 5 of the
        // mapped views, which the constructor hands to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362456, 5);
    }
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final ProgressBar progressBar;
    @Nullable
    private final View.OnClickListener clickListener;
    // Pushes edits of the input field back to the view model
    private InverseBindingListener textChangeCallback =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    String textFieldText = TextBindingAdapter.getTextString(inputField);
                    MyCouponViewModel viewModel = InputFormBinding2.this.viewModel;

                    // Without a view model the typed text is kept only in the field.
                    if (viewModel != null) {
                        viewModel.setCode(textFieldText);
                    }
                }
            };
    private long dirtyFlags = -1L;

    public InputFormBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Only property id 0 sets the loading bit and reports a change; any other id returns false and
     * schedules nothing. The two handlers below follow the same rule with bits 0x1 and 0x4.
     */
    private boolean onObservableBooleanChanged(ObservableBoolean viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onObservableStringChanged(ObservableField<String> viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onObservableIntChanged(ObservableInt viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int localFieldId2) {
        // The case number is the registration slot used in executeBindings: 0 for the message
        // text, 1 for loading, 2 for the status colour. The casts depend on that pairing.
        switch (localFieldId) {
            case 0:
                return onObservableStringChanged((ObservableField<String>) object, localFieldId2);
            case 1:
                return onObservableBooleanChanged((ObservableBoolean) object, localFieldId2);
            case 2:
                return onObservableIntChanged((ObservableInt) object, localFieldId2);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (135 == variableId) {
            setViewModel((MyCouponViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MyCouponViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 appears in every view-model mask below, so a new model rereads all of its
            // values and re-registers its observables.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        MyCouponViewModel viewModel = this.viewModel;

        String viewModelInputTextInputText = null;
        int viewModelHintTextColorValue = 0;
        String viewModelHintTextHintText = null;
        boolean viewModelShowProgressBarShowProgressBar = false;
        // 0x1f is the union of all five bits; each nested mask adds 0x10 and 0x8 to its own
        // observable bit, so full refreshes and a new model reach every block.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<String> viewModelHintText = null;
                if (viewModel != null) {
                    viewModelHintText = viewModel.getMessageText();
                }
                // Registering in slot 0 ties this observable to case 0 of onFieldChange, so later
                // changes to it set bit 0x1.
                updateRegistration(0, viewModelHintText);


                if (viewModelHintText != null) {
                    viewModelHintTextHintText = viewModelHintText.get();
                }
            }
            // The code is a plain value rather than an observable, so it is read only on a new
            // model or a full refresh; mask 0x18 has no observable bit.
            if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    viewModelInputTextInputText = viewModel.getCode();
                }
            }
            // Example: the loading flag changes and onFieldChange sets 0x2. 0x2 & 0x1a is nonzero
            // while 0x2 & 0x19 and 0x2 & 0x1c are zero, so only the progress bar is rebound.
            if ((dirtyFlags & 0x1aL) != 0) {

                ObservableBoolean viewModelShowProgressBar = null;
                if (viewModel != null) {
                    viewModelShowProgressBar = viewModel.getLoading();
                }
                updateRegistration(1, viewModelShowProgressBar);


                if (viewModelShowProgressBar != null) {
                    viewModelShowProgressBarShowProgressBar = viewModelShowProgressBar.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                ObservableInt viewModelHintTextColor = null;
                if (viewModel != null) {
                    viewModelHintTextColor = viewModel.getStatusColor();
                }
                updateRegistration(2, viewModelHintTextColor);


                if (viewModelHintTextColor != null) {
                    viewModelHintTextColorValue = viewModelHintTextColor.get();
                }
            }
        }
        // The click listener and text watcher read the current view model when they fire, so they
        // are installed once on a full refresh rather than on every model change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.submitButton.setOnClickListener(this.clickListener);
            TextBindingAdapter.setTextWatcher(this.inputField, null, null, null, textChangeCallback);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextBindingAdapter.setText(this.inputField, viewModelInputTextInputText);

        }
        if ((dirtyFlags & 0x1aL) != 0) {

            ViewBindingAdapters.setVisibleIfTrue(this.progressBar, viewModelShowProgressBarShowProgressBar);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextBindingAdapter.setText(this.hintText, viewModelHintTextHintText);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.hintText.setTextColor(viewModelHintTextColorValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * The source id is ignored because the submit button is the only clickable view; with no view
     * model the click is dropped.
     */
    @Override
    public final void clickItem(int sourceId, @Nullable View callbackArg_0) {
        MyCouponViewModel finalViewModel1 = this.viewModel;

        if (finalViewModel1 != null) {
            finalViewModel1.onClickConfirm();
        }
    }

    private InputFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, matching the three slots used by updateRegistration
        // in executeBindings.
        super(bindingComponent, root, 3
                , (RawButton) bindings[3]
                , (TextView) bindings[5]
                , (EditText) bindings[1]
                , (TextView) bindings[2]
        );
        this.submitButton.setTag(null);
        this.inputField.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[4];
        this.progressBar.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }
}
