/*
 * Binds a login dialog to a LoginDialogViewModel held in mItem and to two included layout
 * bindings, close and buttonDetail. The model's processing and loading flags are registered as
 * local fields 2 and 3 and set bits 0x4 and 0x8; setItem sets 0x10 and invalidateAll sets 0x20.
 * Each executeBindings pass updates the visibility of icon and button, hands the model to both
 * included bindings when it changes, and then runs their pending bindings. Lifecycle owner,
 * pending checks and invalidation are forwarded to the included bindings too, and a tap on the
 * icon dismisses through the model.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import com.dorvoza.readawrite.BR;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.R;
import app.login.LoginDialogViewModel;

/**
 * Gets its view fields, the included bindings and mItem from ItemListBinding; the icon's click
 * arrives in clickItem.
 */
public class LoginDialogBinding extends ItemListBinding implements IndexedClickListener.ClickHandler {

    /**
     * There are eight slots in all. The view at slot 1 holds two included layouts, bound at slots
     * 4 and 5, with the layout resources listed in the same order.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // footer 和 header
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1
                , new String[]{"dialog_fragment_login", "main_login_layout"}
                , new int[]{4, 5}
                , new int[]{R.layout.dialog_fragment_login, R.layout.main_login_layout});
    }

    /**
     * Views at slots 6 and 7 are handed to the superclass but take no bound values.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.modalBox, 6);
        sViewsWithIds.put(R.id.relativeLayout, 7);
    }

    /**
     * The view at slot 1 contains both included layouts; only its tag is cleared.
     */
    @NonNull

    private final RelativeLayout mboundView1;

    /**
     * The single click listener, with index 1, attached to icon.
     */
    @NonNull

    private final View.OnClickListener mCallback1;

    // bit flags of the bindings that still have to be evaluated
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills eight slots, including the two included bindings, and the private
     * constructor casts each one.
     */
    public LoginDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LoginDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the local field count, matching cases 0–3 in onFieldChange. Slots 4 and 5 arrive as
        // bindings rather than views.
        super(bindingComponent, root, 4
                , (ImageView) bindings[3]
                , (RelativeLayout) bindings[2]
                , (DetailBinding) bindings[5]
                , (SimpleRowBinding5) bindings[4]
                , (RelativeLayout) bindings[0]
                , (ProgressBar) bindings[6]
                , (TextView) bindings[7]
        );
        this.icon.setTag(null);
        this.button.setTag(null);
        // Registers both included bindings as children of this one.
        this.setContainedBinding(this.buttonDetail);
        this.setContainedBinding(this.close);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.content.setTag(null);
        setRootTag(root);
        // The initial -1 is replaced by 0x20 in invalidateAll, which also invalidates both
        // children.
        this.mCallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Cases 0 and 1 take the included bindings by type, and cases 2 and 3 take the model's flags;
     * executeBindings registers only fields 2 and 3. Each handler marks its bit only for BR._all.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHeaderData((DetailBinding) object, fieldId);
            case 1:
                return onChangeButtonData((SimpleRowBinding5) object, fieldId);
            case 2:
                return onChangeLoadingData((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeEnabledData((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeaderData(DetailBinding DetailBinding, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeButtonData(SimpleRowBinding5 SimpleRowBinding, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLoadingData(ObservableBoolean observableBoolean, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeEnabledData(ObservableBoolean observableBoolean, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Forwards the owner to both included bindings so their LiveData observation follows the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.close.setLifecycleOwner(lifecycleOwner);
        this.buttonDetail.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 135 is accepted and cast to LoginDialogViewModel; any other id returns false.
        if (135 == variableId) {
            setItem((LoginDialogViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x10 is in both flag masks and in the 0x30 hand-off mask, so the new model is re-read
     * and passed to close and buttonDetail.
     */
    @Override
    public void setItem(@Nullable LoginDialogViewModel item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are snapshotted and cleared under the lock, so changes during the pass set
        // bits for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // item
        final LoginDialogViewModel item = this.mItem;
        // isProcessing
        boolean isProcessing = false;
        // isLoading
        boolean isLoading = false;
        ObservableBoolean isLoading1 = null;
        ObservableBoolean isProcessing1 = null;
        if ((dirtyFlags & 0x3cL) != 0) {
            if ((dirtyFlags & 0x34L) != 0) {
                if (item != null) {
                    isProcessing1 = item.isProcessing();
                }
                // Field 2 is the processing flag. With no model, null is registered and the flag
                // stays false.
                updateRegistration(2, isProcessing1);

                if (isProcessing1 != null) {
                    isProcessing = isProcessing1.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (item != null) {
                    isLoading1 = item.isLoading();
                }
                // Field 3 is the loading flag, registered in the same way.
                updateRegistration(3, isLoading1);

                if (isLoading1 != null) {
                    isLoading = isLoading1.get();
                }
            }
        }
        // Only on a full rebind: the icon gets its touch area and click listener, and fixed
        // visibility hides buttonDetail's root and shows close's root.
        if ((dirtyFlags & 0x20L) != 0) {
            ImageBindingAdapter.expandTouchArea(this.icon, 0x14);
            this.icon.setOnClickListener(mCallback1);
            ViewBindingAdapters.setVisible(this.buttonDetail.getRoot(), Boolean.FALSE);
            ViewBindingAdapters.setVisible(this.close.getRoot(), Boolean.TRUE);
        }

        if ((dirtyFlags & 0x34L) != 0) {
            // The icon is visible only while processing is true.
            ViewBindingAdapters.setVisible(this.icon, isProcessing);
        }

        if ((dirtyFlags & 0x38L) != 0) {
            // The button is visible only while loading is true.
            ViewBindingAdapters.setVisible(this.button, isLoading);
        }

        // On a new model or a full rebind, the same model goes to both included bindings.
        if ((dirtyFlags & 0x30L) != 0) {
            this.buttonDetail.setViewModel(item);
            this.close.setSettings(item);
        }

        // This runs on every pass and after the model was handed down, so the included bindings
        // render with the current model.
        ViewDataBinding.executeBindingsOn(this.close);
        ViewDataBinding.executeBindingsOn(this.buttonDetail);
    }


    /**
     * Also true while either included binding has pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.close.hasPendingBindings()) {
            return true;
        }
        if (this.buttonDetail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Both included bindings are invalidated before the rebind request, so the next pass refreshes
     * them too.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        this.close.invalidateAll();
        this.buttonDetail.invalidateAll();
        requestRebind();
    }

    /**
     * sourceId is ignored because icon's listener is the only one; the click calls onClickDismiss
     * when a model is set.
     */
    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // item
        final LoginDialogViewModel item = this.mItem;
        if (item != null) {
            item.onClickDismiss();
        }
    }
}
