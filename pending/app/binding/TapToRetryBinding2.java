package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ViewBindingAdapters;
import app.telmeza.ShortcutDescriptionViewModel;
import app.ui.listener.IndexedClickListener;

/**
 * Binds a list body with a retry include. The container click is routed through
 * IndexedClickListener with id 1 into clickItem. Bits 1 and 2 are the two observed LiveData
 * values, 4 is the model and 8 is the full rebind.
 */
public class TapToRetryBinding2 extends ListContentBinding implements IndexedClickListener.ClickHandler {
    private static final androidx.databinding.q_2.i_2 INCLUDES = new androidx.databinding.q_2.i_2(5);
    private static final SparseIntArray VIEW_IDS;
    private final ConstraintLayout rootLayout24;
    private final FrameLayout container;
    private final TapToRetryBinding retryBinding;
    private final View.OnClickListener clickListener;
    private long dirtyFlags = -1L;

    public TapToRetryBinding2(androidx.databinding.f_2 bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.q_2.A0(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }

    private TapToRetryBinding2(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[1], (RecyclerView) bindings[4]);
        this.rootLayout.setTag(null);
        this.rootLayout24 = (ConstraintLayout) bindings[0];
        this.rootLayout24.setTag(null);
        this.container = (FrameLayout) bindings[2];
        this.container.setTag(null);
        this.retryBinding = (TapToRetryBinding) bindings[3];
        P0(this.retryBinding);
        R0(root);
        // Created once in the constructor and attached only on a full rebind (bit 8), so the
        // listener is not recreated on every pass.
        this.clickListener = new IndexedClickListener(this, 1);
        x0();
    }

    @Override
    public boolean t0() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.retryBinding.t0()) {
            return true;
        }
        return false;
    }

    @Override
    public void x0() {
        synchronized (this) {
            // 8 is the full-rebind bit, and every mask checked in e0 (13, 14 and 15) includes it.
            this.dirtyFlags = 8;
        }
        this.retryBinding.x0();
        J0();
    }

    @Override
    public void Q0(androidx.lifecycle.F_2 lifecycleOwner) {
        super.Q0(lifecycleOwner);
        this.retryBinding.Q0(lifecycleOwner);
    }

    @Override
    protected boolean C0(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the loading LiveData and slot 1 is the retry-visible LiveData. Each
                // sets its own dirty bit.
                return onErrorChanged((androidx.lifecycle.N_2<Boolean>) object, fieldId);
            case 1:
                return onRetryVisibleChanged((androidx.lifecycle.N_2<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onErrorChanged(androidx.lifecycle.N_2<Boolean> error, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onRetryVisibleChanged(androidx.lifecycle.N_2<Boolean> retryVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean T0(int variableId, Object variable) {
        if (135 != variableId) {
            return false;
        }
        setListModel((ShortcutDescriptionViewModel) variable);
        return true;
    }

    @Override
    public void setListModel(ShortcutDescriptionViewModel model) {
        this.listModel = model;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(135);
        super.J0();
    }

    @Override
    protected void e0() {
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ShortcutDescriptionViewModel item = this.listModel;
        Boolean errorValue = null;
        Boolean error = null;
        // 13 is 8|4|1, the bits that affect loading, and 14 is 8|4|2, the bits that affect retry.
        // A new model (4) refreshes both.
        if ((15 & dirtyFlags2) != 0) {
            if ((13 & dirtyFlags2) != 0) {
                androidx.lifecycle.N_2<Boolean> rawVisible = item != null ? item.getLoading() : null;
                W0(0, rawVisible);
                if (rawVisible != null) {
                    // A LiveData with no value yet gives null here, and setVisible receives that
                    // null.
                    error = rawVisible.f();
                }
            }
            if ((14 & dirtyFlags2) != 0) {
                androidx.lifecycle.N_2<Boolean> rawRetryVisible = item != null ? item.getRetryVisible() : null;
                W0(1, rawRetryVisible);
                if (rawRetryVisible != null) {
                    errorValue = rawRetryVisible.f();
                }
            }
        }
        if ((13 & dirtyFlags2) != 0) {
            ViewBindingAdapters.setVisible(this.rootLayout, error);
        }
        if ((dirtyFlags2 & 14) != 0) {
            ViewBindingAdapters.setVisible(this.container, errorValue);
        }
        if ((8 & dirtyFlags2) != 0) {
            this.container.setOnClickListener(this.clickListener);
        }
        androidx.databinding.q_2.g0(this.retryBinding);
    }

    @Override
    public final void clickItem(int position, View view) {
        ShortcutDescriptionViewModel listModel2 = this.listModel;
        // A click before a model is set does nothing.
        if (listModel2 != null) {
            listModel2.retryLoad();
        }
    }

    static {
        INCLUDES.a(2, new String[]{"tap_to_retry"}, new int[]{3}, new int[]{2131559511});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131363862, 4);
    }
}
