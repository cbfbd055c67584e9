/*
 * Binds a clickable row to an UpgradeDialogState. The row shows the state's app name and optional
 * extra text, takes its transparency and enabled state from two observable values, and uses a
 * background drawable picked from the current theme. The state's ObservableFloat alpha and
 * ObservableBoolean dimmed are registered as local fields 0 and 1, so their changes arrive through
 * onFieldChange and mark bits 1 and 2. setOption and setState mark bits 4 and 8, and invalidateAll
 * sets bit 16. executeBindings snapshots these bits and updates only the matching views. A click
 * on the row is forwarded to the presenter's copy-link action.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.ui.listener.IndexedClickListener;
import app.binding.adapters.ResourceUtils;
import app.binding.adapters.ViewBindingAdapters;

public class ExpandableRowBinding extends OptionBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private final RelativeLayout rootLayout;
    private final LinearLayout contentLayout;
    private final TextView titleView;
    private final TextView subtitleView;
    private final ConstraintLayout containerLayout;
    private final View.OnClickListener clickListener;
    private long dirtyFlags = -1L;

    static {
        // Puts the view with this id into slot 5 of the bindings array; the constructor hands that
        // view to the superclass.
        viewIdMap.put(2131364600, 5);
    }

    public ExpandableRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    private boolean onChangeAlpha(ObservableFloat alpha, int fieldId) {
        // Field id 0 means the observable as a whole changed. Returning true makes the framework
        // schedule a rebind, which then finds bit 1 set.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeEnabled(ObservableBoolean enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                // Local field 0 is the alpha registration and local field 1 is the dimmed
                // registration, matching the updateRegistration slots in executeBindings.
                return this.onChangeAlpha((ObservableFloat)object, fieldId);
            case 1:
                return this.onChangeEnabled((ObservableBoolean)object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            this.setOption((app.mynovel.UpgradeToPublisherDialogPresenter)variable);
        } else if (135 == variableId) {
            this.setState((app.mynovel.UpgradeDialogState)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setOption(app.mynovel.UpgradeToPublisherDialogPresenter option) {
        // The option is read only at click time. Bit 4 is in none of the masks tested by
        // executeBindings, so no view is rebound for it.
        this.option = option;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setState(app.mynovel.UpgradeDialogState state) {
        this.state = state;
        synchronized(this) {
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        app.mynovel.UpgradeDialogState state = this.state;
        String subtitleVal = null;
        float alphaResult = 0.0F;
        boolean disassociateEnabled = false;
        int connectionType = 0;
        String titleVal = null;
        boolean enabledResult = false;
        boolean strIsNotNull = false;

        // Bit 16 is set only by invalidateAll, so the theme is read on a full rebind and not on
        // state or observable changes.
        if ((dirtyFlags & 16L) != 0L) {
            connectionType = ResourceUtils.getCurrentTheme();
            disassociateEnabled = connectionType == 0;
            if ((dirtyFlags & 16L) != 0L) {
                if (disassociateEnabled) {
                    // Bits 32 and up are set only in the local copy, to record which theme branch
                    // was taken; they never reach the field.
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
        }

        // 27 is the union of bits 1, 2, 8 and 16, so this block runs when either observable or the
        // state changed, or on a full rebind.
        if ((27L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 24L) != 0L && state != null) {
                subtitleVal = state.getAppName();
                strIsNotNull = state.getHasExtraText();
                titleVal = state.getExtraText();
            }

            // Mask 25 is the alpha bit, the state bit and the full bit. updateRegistration moves
            // slot 0 to the current state's ObservableFloat and drops the previous one, so a
            // replaced state stops sending alpha notifications.
            if ((dirtyFlags & 25L) != 0L) {
                ObservableFloat alpha = state != null ? state.getAlpha() : null;
                this.updateRegistration(0, alpha);
                // A null state or alpha yields 0, which makes the row fully transparent.
                alphaResult = alpha != null ? alpha.get() : 0.0F;
            }

            if ((dirtyFlags & 26L) != 0L) {
                ObservableBoolean dimmed = state != null ? state.getDimmed() : null;
                this.updateRegistration(1, dimmed);
                boolean dimmedVal = dimmed != null ? dimmed.get() : false;
                // The row is enabled when dimmed is false. A null state or observable counts as
                // not dimmed, so the row is enabled.
                enabledResult = !dimmedVal;
            }
        }

        // types 0 and 2 share the same background
        if ((dirtyFlags & 32L) != 0L) {
            // Bit 32 was set only when the theme was not 0. For example, theme 2 fails the first
            // test, gets bit 32 and passes here; theme 1 fails both tests and stays false.
            disassociateEnabled = connectionType == 2;
        }

        Drawable backgroundIcon = null;
        if ((dirtyFlags & 16L) != 0L) {
            if ((dirtyFlags & 16L) != 0L) {
                if (disassociateEnabled) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }

            // Theme 0 or 2 picks the first resource and any other theme picks the second. The
            // drawable is loaded only on a full rebind.
            backgroundIcon = AppCompatResources.getDrawable(this.contentLayout.getContext(), disassociateEnabled ? 2131231071 : 2131231070);
        }

        if ((dirtyFlags & 16L) != 0L) {
            ViewBindingAdapter.setBackground(this.contentLayout, backgroundIcon);
        }

        if ((dirtyFlags & 24L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, titleVal);
            ViewBindingAdapters.setVisibleIfTrue(this.titleView, strIsNotNull);
            TextViewBindingAdapter.setText(this.subtitleView, subtitleVal);
        }

        // View.setAlpha exists only from API 11 on, hence the build check.
        if ((dirtyFlags & 25L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.containerLayout.setAlpha(alphaResult);
        }

        if ((dirtyFlags & 26L) != 0L) {
            this.containerLayout.setEnabled(enabledResult);
            // setOnClick attaches the listener and sets clickable from the same flag, so a dimmed
            // row is both disabled and not clickable.
            ViewBindingAdapter.setOnClick(this.containerLayout, this.clickListener, enabledResult);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    public final void clickItem(int index, View view) {
        app.mynovel.UpgradeToPublisherDialogPresenter option = this.option;
        if (option != null) {
            option.onClickCopyLink();
        }

    }

    private ExpandableRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 2 covers the alpha and dimmed observables. Slot 5 is the view found through
        // the id map.
        super(bindingComponent, root, 2, (TextView)bindings[5]);
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout)bindings[1];
        this.contentLayout.setTag(null);
        this.titleView = (TextView)bindings[2];
        this.titleView.setTag(null);
        this.subtitleView = (TextView)bindings[3];
        this.subtitleView.setTag(null);
        this.containerLayout = (ConstraintLayout)bindings[4];
        this.containerLayout.setTag(null);
        this.setRootTag(root);
        this.clickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }
}
