/*
 * Binds a list content layout to a ShortcutDescriptionViewModel. Two LiveData values from the
 * model show or hide the list area and a retry container, and a tap on the container asks the
 * model to reload. LiveData is registered per slot during executeBindings, so changes are followed
 * only while a lifecycle owner is set. setLifecycleOwner also passes the owner on to the included
 * retry layout.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ViewBindingAdapters;
import app.shortcutdescription.ShortcutDescriptionViewModel;
import app.ui.listener.IndexedClickListener;

public class TapToRetryBinding2 extends ListContentBinding implements IndexedClickListener.ClickHandler {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray VIEW_IDS;
    private final ConstraintLayout rootLayout24;
    private final FrameLayout container;
    private final TapToRetryBinding retryBinding;
    /**
     * Built once in the constructor with this binding as its ClickHandler and id 1; it is attached
     * only on a full rebind.
     */
    private final View.OnClickListener clickListener;
    /**
     * Bit 1 is the loading LiveData, 2 the retry-visible LiveData, 4 a new model and 8 a full
     * rebind.
     */
    private long dirtyFlags = -1L;

    public TapToRetryBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }

    private TapToRetryBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed slots, matching the two LiveData cases in onFieldChange.
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[1], (RecyclerView) bindings[4]);
        this.rootLayout.setTag(null);
        this.rootLayout24 = (ConstraintLayout) bindings[0];
        this.rootLayout24.setTag(null);
        this.container = (FrameLayout) bindings[2];
        this.container.setTag(null);
        this.retryBinding = (TapToRetryBinding) bindings[3];
        setContainedBinding(this.retryBinding);
        setRootTag(root);
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.retryBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is part of both visibility masks and is the only bit that attaches the click
            // listener.
            this.dirtyFlags = 8;
        }
        this.retryBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.retryBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 holds the model's getLoading LiveData and slot 1 its getRetryVisible
                // LiveData.
                return onErrorChanged((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 1:
                return onRetryVisibleChanged((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onErrorChanged(androidx.lifecycle.LiveData<Boolean> error, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onRetryVisibleChanged(androidx.lifecycle.LiveData<Boolean> retryVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (135 != variableId) {
            return false;
        }
        setListModel((ShortcutDescriptionViewModel) variable);
        return true;
    }

    @Override
    public void setListModel(ShortcutDescriptionViewModel model) {
        // The model itself is not observed; its LiveData are picked up on the next pass.
        this.listModel = model;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ShortcutDescriptionViewModel item = this.listModel;
        Boolean errorValue = null;
        Boolean error = null;
        // 13 is bits 1, 4 and 8, so the loading LiveData is re-read when it changes, when the
        // model changes or on a full rebind; 14 does the same for the retry LiveData using bit 2.
        if ((15 & dirtyFlags2) != 0) {
            if ((13 & dirtyFlags2) != 0) {
                androidx.lifecycle.LiveData<Boolean> rawVisible = item != null ? item.getLoading() : null;
                // Re-registering drops the observer on the previous model's LiveData; a null model
                // or an unset value leaves the Boolean null.
                updateLiveDataRegistration(0, rawVisible);
                if (rawVisible != null) {
                    error = rawVisible.getValue();
                }
            }
            if ((14 & dirtyFlags2) != 0) {
                androidx.lifecycle.LiveData<Boolean> rawRetryVisible = item != null ? item.getRetryVisible() : null;
                updateLiveDataRegistration(1, rawRetryVisible);
                if (rawRetryVisible != null) {
                    errorValue = rawRetryVisible.getValue();
                }
            }
        }
        if ((13 & dirtyFlags2) != 0) {
            // The loading value controls rootLayout and the retry value controls container; a null
            // Boolean is passed to setVisible as it is.
            ViewBindingAdapters.setVisible(this.rootLayout, error);
        }
        if ((dirtyFlags2 & 14) != 0) {
            ViewBindingAdapters.setVisible(this.container, errorValue);
        }
        if ((8 & dirtyFlags2) != 0) {
            this.container.setOnClickListener(this.clickListener);
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.retryBinding);
    }

    @Override
    public final void clickItem(int position, View view) {
        ShortcutDescriptionViewModel listModel2 = this.listModel;
        if (listModel2 != null) {
            listModel2.retryLoad();
        }
    }

    static {
        // One layout is included into slot 3 inside the container in slot 2, and one view id maps
        // to slot 4, the RecyclerView.
        INCLUDES.setIncludes(2, new String[]{"reader_view"}, new int[]{3}, new int[]{com.dorvoza.readawrite.R.layout.reader_view});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131363862, 4);
    }
}
