package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.databinding.f_2;
import androidx.databinding.h_2;
import androidx.databinding.q_2;
import androidx.lifecycle.F_2;
import androidx.lifecycle.N_2;
import androidx.lifecycle.T_2;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoza.readawrite.R;

import app.adapters.BindingAdapters;
import app.adapters.CheckedBindingAdapter;
import app.binding.adapters.ViewBindingAdapter;
import ui.mebsellerlink.MebRalriVanViewModel;

/**
 * Dirty flag bits: 0x1 keyword, 0x2 loading, 0x4 seller-link-allowed, 0x8 status include, 0x10
 * idle, 0x20 title include, 0x40 model, 0x80 one-time setup done only after a full invalidate.
 */
public class PublisherContentBinding extends ListBinding3 {
    private static final i_2 sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ImageView imageView;
    private final RelativeLayout rootLayout;
    // Pushes text typed into the search field back into the view model's keyword.
    private androidx.databinding.h_2 mEditTextCallback = new h_2() {
        @Override
        public void onChange() {
            String textInput = BindingAdapters.getText(searchInput);
            MebRalriVanViewModel viewModel = model;
            if (viewModel != null) {
                T_2<String> viewModelKeyword = viewModel.getKeyword();
                if (viewModelKeyword != null) {
                    viewModelKeyword.p(textInput);
                }
            }
        }
    };
    /**
     * Starts with every bit set so the first pass rebinds everything before any change is
     * recorded.
     */
    private long mDirtyFlags = -1;

    static {
        // Seventeen slots match the size of the bindings array built below; the include and id
        // indexes must stay below it.
        sIncludes = new i_2(17);
        sIncludes.a(6, new String[]{"tap_to_retry"}, new int[]{8}, new int[]{R.layout.tap_to_retry});
        sIncludes.a(7, new String[]{"tap_to_retry"}, new int[]{9}, new int[]{R.layout.tap_to_retry});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toggle_button_container, 10);
        sViewsWithIds.put(R.id.content_list, 11);
        sViewsWithIds.put(R.id.empty_view, 12);
        sViewsWithIds.put(R.id.loading_bar, 13);
        sViewsWithIds.put(R.id.seller_link_layout, 14);
        sViewsWithIds.put(R.id.seller_link_label, 15);
        sViewsWithIds.put(R.id.seller_link_toggle, 16);
    }

    public PublisherContentBinding(f_2 bindingComponent, View root) {
        this(bindingComponent, root, A0(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private PublisherContentBinding(f_2 bindingComponent, View root, Object[] bindings) {
        // Casts depend on the slot numbers registered in the static block; renumbering there
        // without updating these indexes breaks the casts.
        super(bindingComponent, root, 6, (androidx.recyclerview.widget.RecyclerView) bindings[13], (TextView) bindings[12], (EditText) bindings[4], (FrameLayout) bindings[11], (FrameLayout) bindings[7], (TapToRetryBinding) bindings[9], (LinearLayout) bindings[15], (LinearLayout) bindings[16], (ProgressBar) bindings[14], (FrameLayout) bindings[6], (ToggleButton) bindings[3], (ToggleButton) bindings[2], (LinearLayout) bindings[1], (FrameLayout) bindings[10], (TapToRetryBinding) bindings[8]);
        searchInput.setTag(null);
        contentFrame.setTag(null);
        P0(titleView);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        imageView = (ImageView) bindings[5];
        imageView.setTag(null);
        toggleContainer.setTag(null);
        idleToggle.setTag(null);
        loadingToggle.setTag(null);
        ralriVanFrame.setTag(null);
        P0(statusView);
        R0(root);
        // Runs last so every field is assigned before the first rebind is requested.
        x0();
    }

    @Override
    protected boolean C0(int index, Object object, int fieldId) {
        // Index is the local field slot passed to W0 in e0; a slot number must match its handler
        // here or changes set the wrong dirty bit.
        switch (index) {
            case 0:
                return onChangeTitleText((T_2<String>) object, fieldId);
            case 1:
                return onChangeLoadingVisible((N_2<Boolean>) object, fieldId);
            case 2:
                return onChangeEmptyVisible((N_2<Boolean>) object, fieldId);
            case 3:
                return onChangeStatusViewModel((TapToRetryBinding) object, fieldId);
            case 4:
                return onChangeProgressVisible((N_2<Boolean>) object, fieldId);
            case 5:
                return onChangeTitleViewModel((TapToRetryBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleViewModel(TapToRetryBinding title, int fieldId) {
        // Only field id 0 (the whole value) marks dirty; other property ids are ignored and return
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStatusViewModel(TapToRetryBinding status, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProgressVisible(N_2<Boolean> progressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleText(T_2<String> text, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingVisible(N_2<Boolean> loadingVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmptyVisible(N_2<Boolean> emptyVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void Q0(F_2 lifecycleOwner) {
        super.Q0(lifecycleOwner);
        statusView.Q0(lifecycleOwner);
        titleView.Q0(lifecycleOwner);
    }

    @Override
    public boolean T0(int variableId, Object variable) {
        boolean variableSet = true;
        // 135 is the model variable id; any other id is left unhandled and reported as not set.
        if (135 == variableId) {
            setModel((MebRalriVanViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable MebRalriVanViewModel Model) {
        this.model = Model;
        // Bit 0x40 is part of every group mask in e0, so a new model forces all model-derived
        // views to refresh.
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(135);
        super.J0();
    }

    @Override
    protected void e0() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so changes arriving during the rebind
            // land in the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        N_2<String> viewModelKeyword = null;
        String viewModelKeywordGetValue = null;
        N_2<Boolean> viewModelRalriVanAllowed = null;
        Boolean viewModelRalriVanAllowedGetValue = null;
        N_2<Boolean> viewModelLoadingVisible = null;
        Boolean viewModelLoadingVisibleGetValue = null;
        boolean viewModelLoadingVisibleUnboxed = false;
        N_2<Boolean> viewModelIdleVisible = null;
        Boolean viewModelIdleVisibleGetValue = null;
        boolean viewModelIdleVisibleUnboxed = false;

        MebRalriVanViewModel viewModel = model;
        // 0xd7 is the union of the four value groups below; 0x8 and 0x20 are not in it because
        // include changes are handled by g0 calls.
        if ((dirtyFlags & 0xd7L) != 0) {

            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    viewModelKeyword = viewModel.getKeyword();
                }
                // Registering even a null observable detaches the slot from the previous model's
                // observable.
                W0(0, viewModelKeyword);
                if (viewModelKeyword != null) {
                    viewModelKeywordGetValue = viewModelKeyword.f();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                if (viewModel != null) {
                    viewModelLoadingVisible = viewModel.getLoadingVisible();
                }
                W0(1, viewModelLoadingVisible);
                if (viewModelLoadingVisible != null) {
                    viewModelLoadingVisibleGetValue = viewModelLoadingVisible.f();
                }
                // Null unboxes to false here, so a missing model leaves the toggle unchecked.
                viewModelLoadingVisibleUnboxed = q_2.O0(viewModelLoadingVisibleGetValue);
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                if (viewModel != null) {
                    viewModelRalriVanAllowed = viewModel.getRalriVanAllowed();
                }
                W0(2, viewModelRalriVanAllowed);
                if (viewModelRalriVanAllowed != null) {
                    viewModelRalriVanAllowedGetValue = viewModelRalriVanAllowed.f();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                if (viewModel != null) {
                    viewModelIdleVisible = viewModel.getIdleVisible();
                }
                // Slot 4 is used here while slot 2 holds seller-link-allowed, matching the
                // handlers in C0.
                W0(4, viewModelIdleVisible);
                if (viewModelIdleVisible != null) {
                    viewModelIdleVisibleGetValue = viewModelIdleVisible.f();
                }
                viewModelIdleVisibleUnboxed = q_2.O0(viewModelIdleVisibleGetValue);
            }
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            BindingAdapters.setText(searchInput, viewModelKeywordGetValue);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Done only on the 0x80 setup pass, so the watcher is attached once instead of on
            // every keyword change.
            BindingAdapters.setTextWatcher(searchInput, null, null, null, mEditTextCallback);
            ViewBindingAdapter.applyColorFilterImage(imageView, true);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            CheckedBindingAdapter.setChecked(idleToggle, viewModelIdleVisibleUnboxed);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            CheckedBindingAdapter.setChecked(loadingToggle, viewModelLoadingVisibleUnboxed);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            ViewBindingAdapter.setVisibleIfTrue(ralriVanFrame, viewModelRalriVanAllowedGetValue);
        }
        // Include bindings are rebound on every pass regardless of flags.
        g0(statusView);
        g0(titleView);
    }

    @Override
    public boolean t0() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include also counts as pending for this binding.
        if (statusView.t0()) {
            return true;
        }
        if (titleView.t0()) {
            return true;
        }
        return false;
    }

    @Override
    public void x0() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits are discarded, and the setup bit is always
            // included.
            mDirtyFlags = 0x80L;
        }
        statusView.x0();
        titleView.x0();
        J0();
    }
}
