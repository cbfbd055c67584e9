/*
 * Binds a settings screen with two switches to a SettingItemState and a SettingPresenter. The
 * state's internetSaving and liteMode ObservableBooleans are observed as local fields 0 and 1.
 * Their changes, and the two setters, set bits in mDirtyFlags, and executeBindings then pushes the
 * values into the two SwitchButtons and the state's icon into leftPanel's background. Taps on
 * leftPanel and rightPanel return through clickItem as positions 1 and 2 and call the listener's
 * toggle methods with the current state; the binding itself never flips a switch on tap.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

import app.binding.adapters.ViewBindingAdapters;
import app.sectionicon.SettingItemState;
import app.sectionicon.SettingPresenter;
import app.ui.listener.IndexedClickListener;

public class SwitchSettingsBindingImpl extends DualPanelBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Maps view ids to their index in the bindings array
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Dirty bits: 1 is internetSaving, 2 liteMode, 4 the listener, 8 the view model, and 16 a full
     * rebind. No mask below includes bit 4, because clickItem reads mListener at tap time.
     */
    private long mDirtyFlags = -1L;
    private final ScrollView mboundView0;
    private final SwitchButton mboundView2;
    private final FrameLayout mboundView3;
    private final SwitchButton mboundView5;
    /**
     * mCallback9 reports position 1 to clickItem; mCallback10 reports position 2.
     */
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback10;

    static {
        // Slots 6 to 9 hold views found by id; slots 0 to 5 come from binding tags, giving ten
        // slots in all.
        sViewsWithIds.put(2131362846, 6);
        sViewsWithIds.put(2131364500, 7);
        sViewsWithIds.put(2131364502, 8);
        sViewsWithIds.put(2131362292, 9);
    }

    public SwitchSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    /**
     * Local field 0 is internetSaving and local field 1 is liteMode. For each, only fieldId 0 sets
     * its bit (1 or 2); other ids return false.
     */
    private boolean onChangeFirstChecked(ObservableBoolean firstChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSecondChecked(ObservableBoolean secondChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids other than 0 and 1 are not observed here and return false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeSecondChecked((ObservableBoolean) object, fieldId);
        }
        return onChangeFirstChecked((ObservableBoolean) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (85 == variableId) {
            setListener((SettingPresenter) variable);
        } else {
            if (135 != variableId) {
                return false;
            }
            setViewModel((SettingItemState) variable);
        }
        return true;
    }

    @Override
    public void setListener(SettingPresenter listener) {
        this.mListener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    public void setViewModel(SettingItemState viewModel) {
        this.mPresenter = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under the lock keeps a change marked during this pass for the next
        // pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SettingItemState viewModel = this.mPresenter;
        boolean checked = false;
        Drawable icon;
        boolean secondCheckedValue;
        // 0x1b covers every bit except the listener bit.
        if ((0x1bL & dirtyFlags) != 0L) {
            boolean firstCheckedValue;
            // Covers an internetSaving change, a new view model or a full rebind. Re-registering
            // slot 0 follows the current model's field; a null model unregisters it, and the
            // switch then reads false.
            if ((dirtyFlags & 0x19L) != 0L) {
                ObservableBoolean firstChecked;
                if (viewModel != null) {
                    firstChecked = viewModel.internetSaving;
                } else {
                    firstChecked = null;
                }
                updateRegistration(0, firstChecked);
                if (firstChecked != null) {
                    firstCheckedValue = firstChecked.get();
                } else {
                    firstCheckedValue = false;
                }
            } else {
                firstCheckedValue = false;
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                ObservableBoolean secondChecked;
                if (viewModel != null) {
                    secondChecked = viewModel.liteMode;
                } else {
                    secondChecked = null;
                }
                updateRegistration(1, secondChecked);
                if (secondChecked != null) {
                    checked = secondChecked.get();
                }
            }
            // The icon is read only for a new view model or a full rebind.
            if ((dirtyFlags & 0x18L) != 0L && viewModel != null) {
                icon = viewModel.getIcon();
                secondCheckedValue = checked;
            } else {
                secondCheckedValue = checked;
                icon = null;
            }
            // checked is reused: until here it held liteMode; now it takes internetSaving for
            // mboundView2. Example: only liteMode changes (flags 2), so 0x19 fails and
            // firstCheckedValue is false, while 0x1a reads liteMode into secondCheckedValue.
            // Below, only mboundView5 is updated, so that false never reaches mboundView2.
            checked = firstCheckedValue;
        } else {
            secondCheckedValue = false;
            icon = null;
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.leftPanel, icon);
        }
        // One-time setup on a full rebind: both click callbacks are attached, and rightPanel and
        // mboundView3 are made visible with a constant TRUE.
        if ((0x10L & dirtyFlags) != 0L) {
            this.leftPanel.setOnClickListener(this.mCallback9);
            this.rightPanel.setOnClickListener(this.mCallback10);
            RelativeLayout liteModeItem = this.rightPanel;
            Boolean visible = Boolean.TRUE;
            ViewBindingAdapters.setVisibleIfTrue(liteModeItem, visible);
            ViewBindingAdapters.setVisibleIfTrue(this.mboundView3, visible);
        }
        // setCheckedImmediately sets the switch state without the toggle animation.
        if ((dirtyFlags & 0x19L) != 0L) {
            this.mboundView2.setCheckedImmediately(checked);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            this.mboundView5.setCheckedImmediately(secondCheckedValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any bit is set, including the listener bit that no mask reads.
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 alone is enough because every mask in executeBindings contains it.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int position, View target) {
        // Position 1 (mCallback9, on leftPanel) calls toggleInternetSaving, and position 2
        // (mCallback10, on rightPanel) calls toggleLiteMode. Other positions and a null listener
        // are ignored, and the view model passed on may be null.
        if (position != 1) {
            if (position == 2) {
                SettingPresenter listener = this.mListener;
                SettingItemState viewModel = this.mPresenter;
                if (listener != null) {
                    listener.toggleLiteMode(viewModel);
                }
            }
        } else {
            SettingPresenter listener = this.mListener;
            SettingItemState viewModel = this.mPresenter;
            if (listener != null) {
                listener.toggleInternetSaving(viewModel);
            }
        }
    }

    private SwitchSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 counts the two observed booleans. The casts must follow the DualPanelBinding
        // constructor's parameter order.
        super(bindingComponent, root, 2, (RelativeLayout) bindings[9], (View) bindings[6], (RelativeLayout) bindings[1], (RelativeLayout) bindings[4],
                (TextView) bindings[7], (TextView) bindings[8]);
        this.leftPanel.setTag(null);
        this.rightPanel.setTag(null);
        // Views that have bindings but no field in the superclass are kept here: the ScrollView
        // root, the two switches and the FrameLayout.
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (SwitchButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (SwitchButton) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        this.mCallback9 = new IndexedClickListener(this, 1);
        this.mCallback10 = new IndexedClickListener(this, 2);
        // Called after the callbacks exist, because the full-rebind pass attaches them to the
        // panels.
        invalidateAll();
    }
}
