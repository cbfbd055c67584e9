/*
 * Binds a row holding an icon, a label, a progress view and a list to a CreateMyListViewModel. It
 * observes two properties of that model: the saving state, a StateFlow in slot 0, and the enabled
 * flag, an ObservableBoolean in slot 1. Setters and observer callbacks OR bits into dirtyFlags
 * under the object's lock and request a rebind. executeBindings then takes and clears those bits
 * in one step and updates only the views whose masks they touch. A tap on the icon calls
 * onCancelClick and a tap on the label calls onClickSaveButton, both through clickItem keyed by id
 * 1 or 2.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.myreading.mylist.createlist.CreateMyListViewModel;

public class CreateListItemBinding extends CreateListBinding implements IndexedClickListener.ClickHandler {

    /**
     * There are no included layouts. The id map below places views that have an id but no binding
     * expression at indexes 4 to 7 of the eight-slot bindings array, after the root and the three
     * tagged views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.label, 4);
        viewsWithIds.put(R.id.loading, 5);
        viewsWithIds.put(R.id.divider, 6);
        viewsWithIds.put(R.id.list_layout, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.ImageView iconView;
    @NonNull
    private final android.widget.TextView labelView;
    // listeners
    private final android.view.View.OnClickListener callbackTwo;
    private final android.view.View.OnClickListener callbackOne;
    // dirty flag
    private long dirtyFlags = -1L;

    public CreateListItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills an eight-entry array indexed by binding slot,
        // and the private constructor casts those entries into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private CreateListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 for savingState and slot 1 for
        // enabled, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that was used to locate this view during mapping.
        this.rootLayout.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[1];
        this.iconView.setTag(null);
        this.labelView = (android.widget.TextView) bindings[2];
        this.labelView.setTag(null);
        this.loading.setTag(null);
        setRootTag(root);
        // listeners
        callbackTwo = new IndexedClickListener(this, 2);
        // Both listeners share this object as handler, and the number passed here is the id that
        // clickItem switches on.
        callbackOne = new IndexedClickListener(this, 1);
        // dirtyFlags starts with every bit set, and this call replaces it with the single
        // full-rebind bit 0x8. The first pass therefore wires the listeners and reads the view
        // model even if setViewModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // This is an assignment rather than an OR. Bit 0x8 lies inside every mask
                    // executeBindings tests (0xf, 0xd, 0xe and 0x8), so this one bit forces a full
                    // pass.
                    dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any change is still waiting. executeBindings zeroes the field
            // under the same lock.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 135 is the only variable id this binding accepts. Any other id leaves the binding
        // untouched and returns false, so the caller knows the variable was not set.
        if (135 == variableId) {
            setViewModel((CreateMyListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CreateMyListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 is in both the 0xd and 0xe masks, so a new view model causes both observed
            // properties to be re-read and re-registered.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes the observer slot that fired to its handler. A slot with no case returns false
        // and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSavingState((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSavingState(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelSavingState, int fieldId) {
        // Only fieldId 0 marks the saving state dirty. Any other field id returns false and causes
        // no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(androidx.databinding.ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared inside the lock. Changes that arrive while views are
        // being updated set fresh bits and get their own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewModelSavingState = null;
        boolean viewModelEnabledGet = false;
        CreateMyListViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableBoolean viewModelEnabled = null;
        java.lang.Boolean viewModelSavingStateGetValue = null;
        float viewModelEnabledGetFloat10fFloat03f = 0.0f;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd covers savingState (0x1), viewModel (0x4) and full rebind (0x8). With a null
            // view model, null is registered in slot 0 and the loading view receives a null value.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.savingState
                    viewModelSavingState = viewModel.getSavingState();
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelSavingState);


                if (viewModelSavingState != null) {
                    // read viewModel.savingState.value
                    viewModelSavingStateGetValue = viewModelSavingState.getValue();
                }
            }
            // 0xe covers enabled (0x2), viewModel (0x4) and full rebind (0x8). With no view model
            // or no ObservableBoolean, enabled stays false.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.getEnabled();
                }
                updateRegistration(1, viewModelEnabled);


                if (viewModelEnabled != null) {
                    // read viewModel.enabled.get()
                    viewModelEnabledGet = viewModelEnabled.get();
                }
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelEnabledGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.enabled.get() ? 1.0f : 0.65f: the disabled save label a lighter grey
                // (#8B8B8B on white, 3.4:1) that still reads; at 0.3 it drew nearly white on white.
                viewModelEnabledGetFloat10fFloat03f = ((viewModelEnabledGet) ? (1.0f) : (0.65f));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // This runs only on a full rebind (0x8), so the cancel listener is attached once per
            // invalidateAll rather than on every property change.
            this.iconView.setOnClickListener(callbackOne);
        }
        // Example: enabled true gives the label alpha 1.0 and passes true to setListenerEnabled
        // with callbackTwo. Enabled false gives alpha 0.65 and passes false. The alpha call sits
        // behind the build SDK check.
        if ((dirtyFlags & 0xeL) != 0) {
            // api target 11
            if (getBuildSdkInt() >= 11) {

                this.labelView.setAlpha(viewModelEnabledGetFloat10fFloat03f);
            }
            app.binding.adapters.ViewBindingAdapter.setListenerEnabled(this.labelView, callbackTwo, viewModelEnabledGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // setVisibleIfTrue receives the saving state value, which is null when there is no
            // view model or no StateFlow.
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.loading, viewModelSavingStateGetValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void clickItem(int viewId, View item) {
        // localize variables for thread safety
        switch(viewId) {
        // viewModel is read once into a local, so the null check and the call see the same object.
        // A tap with no view model does nothing.
        case 1: {
            // viewModel
            CreateMyListViewModel viewModel = this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.onCancelClick();
            }
            break;
        }
        // Id 2 belongs to callbackTwo, the listener handed to setListenerEnabled for the label.
        case 2: {
            // viewModel
            CreateMyListViewModel viewModel = this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.onClickSaveButton();
            }
            break;
        }
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): viewModel.savingState
        flag 1 (0x2L): viewModel.enabled
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.enabled.get() ? 1.0f : 0.65f
        flag 5 (0x20L): viewModel.enabled.get() ? 1.0f : 0.65f
    flag mapping end*/
}
