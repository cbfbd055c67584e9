/*
 * Binds an app-lock screen's views to an AppLockViewModel and redraws only the parts whose inputs
 * changed. The view model comes in through setVariable or setPinViewModel. Three LiveData values
 * (title, subtitle, pass-code enabled) are observed in slots 0 to 2. Their change callbacks set
 * bits in dirtyFlags. executeBindings copies and clears those bits under the instance lock, tests
 * them against masks and updates the matching views. The action button's click goes through an
 * IndexedClickListener back to clickItem, which asks the view model to clear.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.settings.security.applock.AppLockState;
import com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter;
import com.dorvoza.readawrite.ui.view.button.RawButton;

import app.binding.adapters.ViewBindingAdapters;
import app.applock.AppLockViewModel;
import app.ui.listener.IndexedClickListener;

public class AppLockBinding extends PinLockBinding implements IndexedClickListener.ClickHandler {

    private final RawButton actionButton;
    private final LinearLayout footerLayout;

    // Click handlers
    private final View.OnClickListener actionClickListener;

    /**
     * No layout is included into this one, so mapBindings receives null for the includes.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps view ids to their slot in the nine-slot bindings array that mapBindings fills.
     */
    private static final SparseIntArray viewIdsMap = new SparseIntArray();
    static {
        viewIdsMap.put(R.id.footerLayout, 4);
        viewIdsMap.put(R.id.indicatorDots, 5);
        viewIdsMap.put(R.id.lastPinLayout, 6);
        viewIdsMap.put(R.id.pinLockView, 7);
        viewIdsMap.put(R.id.titleText, 8);
    }
    /**
     * Bits: 0x1 title LiveData, 0x2 pass-code-enabled LiveData, 0x4 subtitle LiveData, 0x8 view
     * model replaced, 0x10 full rebind. Starting at -1 marks every bit dirty until the
     * constructor's invalidateAll replaces it with 0x10.
     */
    private long dirtyFlags = -1L;
    public AppLockBinding(DataBindingComponent bindingComponent, View root) {
        // The nine slots match the indexes the private constructor reads from the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIdsMap));
    }

    /**
     * Handles observer slot 2. fieldId 0 is the whole-value change that LiveData reports. Any
     * other id returns false, so no rebind is scheduled.
     */
    private boolean onSubtitleChanged(LiveData<String> status, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1. Setting 0x2 makes executeBindings recompute the lock state and, if the screen is
     * locked, reread the enabled value.
     */
    private boolean onEnabledChanged(LiveData<Boolean> status, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0. Setting 0x1 reruns only the title-dependent branches (mask 0x19).
     */
    private boolean onHeadingChanged(LiveData<String> status, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings,
        // so these cases must stay in step with those calls: 0 title, 1 pass-code enabled, 2
        // subtitle.
        switch (localFieldId) {
            case 0 :
                return onHeadingChanged((LiveData<String>)object, fieldId);
            case 1 :
                return onEnabledChanged((LiveData<Boolean>)object, fieldId);
            case 2 :
                return onSubtitleChanged((LiveData<String>)object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 135 is accepted, and a value of another type fails the cast with
        // ClassCastException. Any other id returns false.
        if (135 == variableId) {
            setPinViewModel((AppLockViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPinViewModel(AppLockViewModel viewModel) {
        // Bit 0x8 appears in every mask that reads the view model (0x19, 0x1c, 0x18, 0x1a), so
        // replacing the model refreshes all model-derived views.
        this.pinViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared in one locked step, so bits set by a callback after this
        // point are kept for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Declare all variables first
        AppLockViewModel vm = this.pinViewModel;
        boolean shouldShowActionButtonValue = false;
        LiveData<String> heading = null;
        LiveData<String> subtitle = null;
        String heading$value = null;
        String subtitle$value = null;
        boolean actionButtonEnabledValue = false;
        boolean state$lock = false;
        int pinLength = 0;
        // Get values only if needed
        if ((dirtyFlags & 0x3fL) != 0) {
            // Update live data references and get values
            if ((dirtyFlags & 0x19L) != 0) {
                heading = vm != null ? vm.getTitle() : null;
                updateLiveDataRegistration(0, heading);
                heading$value = heading != null ? heading.getValue() : null;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                subtitle = vm != null ? vm.getSubtitle() : null;
                updateLiveDataRegistration(2, subtitle);
                subtitle$value = subtitle != null ? subtitle.getValue() : null;
            }
            // Pin length is not observed, so it refreshes only when the model is replaced or on a
            // full rebind (0x18). With a null model it stays 0.
            if ((dirtyFlags & 0x18L) != 0 && (vm != null)) {
                pinLength = vm.getPinLength();
            }
            // 0x1a means the enabled value changed, the model was replaced or a full rebind is
            // due. The state is read directly, not observed, so a state change alone does not
            // trigger this branch.
            if ((dirtyFlags & 0x1aL) != 0) {
                com.dorvoza.readawrite.ui.settings.security.applock.AppLockState state = vm != null ? vm.getState() : null;
                // A null model or a null state counts as not locked.
                state$lock = (state != null ? state == AppLockState.LOCK : false);
                if ((dirtyFlags & 0x1aL) != 0) {
                    // Records the branch for the block below: 0x40 when locked, 0x20 otherwise. It
                    // is set only in the local copy of the mask.
                    if (state$lock) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            if ((dirtyFlags & 0x10L) != 0) {
                dirtyFlags |= 0x280L;
            }
        }
        // Example: with only 0x2 set and the state LOCK, the 0x1a block adds 0x40, so slot 1 is
        // re-registered and its value read. When not locked, slot 1 is left as it was in this pass
        // and the enabled value stays false.
        if ((0x40L & dirtyFlags) != 0) {
            // The enabled flag is only read while the screen is locked
            LiveData<Boolean> surveyVisible = vm != null ? vm.getPassCodeEnabled() : null;
            updateLiveDataRegistration(1, surveyVisible);
            Boolean surveyVisible$boxed = surveyVisible != null ? surveyVisible.getValue() : null;
            // safeUnbox turns a null Boolean into false.
            actionButtonEnabledValue = ViewDataBinding.safeUnbox(surveyVisible$boxed);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The button shows only when the state is LOCK and the enabled value is true. Every
            // other combination hides it.
            if ((state$lock ? actionButtonEnabledValue : false)) {
                shouldShowActionButtonValue = true;
            } else {
                shouldShowActionButtonValue = false;
            }
        }
        // Title binding
        if ((dirtyFlags & 0x1cL) != 0) {
            // titleText receives the subtitle LiveData value. A null model or a null value passes
            // null.
            format.BindingAdapters.setText(this.titleText, subtitle$value);
        }
        // Only invalidateAll sets 0x10, so button type, size, click listener and the subtitle tint
        // are applied once per full invalidation, never on data changes.
        if ((dirtyFlags & 0x10L) != 0) {
            ButtonBindingAdapter.bindListener(this.actionButton, RawButton.ButtonType.SECONDARY_LINK);
            ButtonBindingAdapter.bindSize(this.actionButton, RawButton.ButtonSize.LARGE);
            this.actionButton.setOnClickListener(actionClickListener);
            ViewBindingAdapters.applyColorFilterText(this.subtitleText, true);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            ButtonBindingAdapter.setIntValue(this.actionButton, pinLength);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Uses the same 0x1a mask as the computation above, so visibility is only applied in a
            // pass where it was recomputed.
            ViewBindingAdapters.setVisibleIfTrue(this.actionButton, shouldShowActionButtonValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // subtitleText receives the title LiveData value.
            format.BindingAdapters.setText(this.subtitleText, heading$value);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit set by a callback or setter since the last executeBindings counts as
            // pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing: 0x10 alone satisfies every mask in executeBindings, so
            // earlier bits add nothing.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int viewId, View root) {
        // Every click id leads here to the same call. Only the action button is wired, with id 1.
        // A null model makes the click do nothing.
        AppLockViewModel vm = this.pinViewModel;
        if (vm != null) {
            vm.notifyCleared();
        }
    }
    private AppLockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observer slots used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (com.andrognito.pinlockview.IndicatorDots) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.andrognito.pinlockview.PinLockView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        // mapBindings has already located these views, so their lookup tags are cleared.
        this.titleText.setTag(null);
        this.footerLayout = (android.widget.LinearLayout) bindings[0];
        this.footerLayout.setTag(null);
        this.actionButton = (com.dorvoza.readawrite.ui.view.button.RawButton) bindings[3];
        this.actionButton.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        this.actionClickListener = new IndexedClickListener(this, 1);
        // Called last, so the first rebind finds every view field and listener assigned.
        invalidateAll();
    }
}
