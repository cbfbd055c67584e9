/*
 * Makes the root LinearLayout clickable and focusable only while the item view model's zoom-level
 * LiveData holds exactly 1.0. Setting the view model (variable id 135) or a change of the observed
 * LiveData sets a bit in dirtyFlags and requests a rebind. executeBindings then takes and clears
 * those bits under the lock, re-registers the LiveData in slot 0 and applies the result to the
 * root. The RecyclerView at binding index 1 is handed to the superclass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.chatimage.picker.ChatImageViewModel;
import com.dorvoza.readawrite.R;

public class ClickableLayoutBinding2 extends RecyclerBinding5 {
    /**
     * With no included layouts, list_container is the only view found by id; it sits at binding
     * index 1 and goes to the superclass as its RecyclerView.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.list_container, 1);
    }

    private final LinearLayout rootLayout;
    /**
     * Bit 1 marks a change of the observed zoom LiveData, bit 2 a new item view model and bit 4 a
     * full rebind; every read and write is synchronized on this object.
     */
    private long dirtyFlags;

    private ClickableLayoutBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (RecyclerView) bindings[1]);
        // All bits start set, but invalidateAll at the end of the constructor replaces them with
        // 4.
        this.dirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public ClickableLayoutBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, INCLUDES, VIEW_ID_MAP));
    }

    /**
     * Only fieldId 0, a change of the whole value, counts; returning true tells the base binding
     * that a rebind is needed.
     */
    private boolean onChangeProgress(LiveData<Float> live, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field and holds the zoom-level LiveData.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeProgress((LiveData) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 135 is handled here; any other id returns false so the caller knows it
        // was not consumed.
        if (135 != variableId) {
            return false;
        }
        setItemViewModel((ChatImageViewModel) variable);
        return true;
    }

    @Override
    public void setItemViewModel(ChatImageViewModel ChatImageItemViewModel) {
        // The bit is set under the lock before notifyPropertyChanged and requestRebind, so the
        // scheduled executeBindings sees it.
        this.itemViewModel = ChatImageItemViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        LiveData<Float> helperZoomLevelLive;
        boolean clickable;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a change that arrives during
            // this pass sets a fresh bit and schedules another pass, so it is not lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChatImageViewModel chatImageItemViewModel = this.itemViewModel;
        // Any of the three bits triggers a recompute; for example flags 2 (new view model) gives 2
        // & 7 = 2, so the LiveData is fetched again and re-observed.
        long zoomChanged = flags & 7;
        if (zoomChanged != 0) {
            if (chatImageItemViewModel != null) {
                helperZoomLevelLive = chatImageItemViewModel.getZoomLevelLive();
            } else {
                helperZoomLevelLive = null;
            }
            // Registering slot 0 moves observation to the current LiveData, or drops it when null,
            // so only that LiveData's changes reach onChangeProgress.
            updateLiveDataRegistration(0, helperZoomLevelLive);
            // Only clickable while the zoom level is exactly 1
            if (ViewDataBinding.safeUnbox(helperZoomLevelLive != null ? helperZoomLevelLive.getValue() : null) == 1.0f) {
                clickable = true;
            } else {
                clickable = false;
            }
        } else {
            clickable = false;
        }
        // The views are written only when a tracked bit was set; the default false in the outer
        // else branch is never applied.
        if (zoomChanged != 0) {
            this.rootLayout.setClickable(clickable);
            this.rootLayout.setFocusable(clickable);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 instead of OR-ing replaces any pending bits; 4 alone passes the mask 7,
            // so everything is recomputed.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }
}
