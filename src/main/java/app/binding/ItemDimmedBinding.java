/*
 * Binds a login view model's loading state to a single image view that sits beside a progress
 * frame. While loading, the image is dimmed to alpha 0.3 and disabled; otherwise it is shown at
 * alpha 1.0 and enabled. The loading observable is registered twice, in slot 0 for the alpha and
 * in slot 1 for the enabled state, so a change reported through either slot reapplies only its own
 * property. setModel marks bit 4 and invalidateAll marks bit 8, and each of these reapplies both
 * properties.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.R;

import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapter;
import app.login.LoginWithAccountViewModel;

public class ItemDimmedBinding extends FrameImageBinding5 {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1;
    private final RelativeLayout rootLayout;

    static {
        // Places the view with id progress at index 2 of the mapped array, where the constructor
        // picks it up as the FrameLayout.
        viewsWithIds.put(R.id.progress, 2);
    }

    private ItemDimmedBinding(DataBindingComponent component, View view, Object[] objectArray) {
        // 2 is the number of observable slots, matching indices 0 and 1 in onFieldChange.
        super(component, view, 2, (FrameLayout) objectArray[2], (ImageView) objectArray[1]);
        this.imageView.setTag(null);
        this.rootLayout = (RelativeLayout) objectArray[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public ItemDimmedBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, includedLayouts, viewsWithIds));
    }

    private boolean onDimmedChanged(ObservableBoolean observableBoolean, int n) {
        if (n == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onEnabledChanged(ObservableBoolean observableBoolean, int n) {
        if (n == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int index, Object value, int n2) {
        switch (index) {
            case 1: {
                return this.onEnabledChanged((ObservableBoolean) value, n2);
            }
            case 0: {
                return this.onDimmedChanged((ObservableBoolean) value, n2);
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int n, Object object) {
        if (135 == n) {
            setModel((LoginWithAccountViewModel) object);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setModel(LoginWithAccountViewModel model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        this.notifyPropertyChanged(0x87);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoginWithAccountViewModel ficListItem = this.model;
        boolean enabled = false;
        float alpha = 0.0f;
        // 0xf is the union of the two masks below: 0xd (slot 0, model, invalidate) drives the
        // alpha and 0xe (slot 1, model, invalidate) drives the enabled state.
        if ((flags & 0xf) != 0L) {
            ObservableBoolean observableBoolean;
            if ((flags & 0xd) != 0L) {
                observableBoolean = ficListItem != null ? ficListItem.getLoading() : null;
                this.updateRegistration(0, observableBoolean);

                // A null model or observable counts as not loading, which gives alpha 1.0 here and
                // enabled true below.
                boolean loading = observableBoolean != null && observableBoolean.get();
                if ((flags & 0xd) != 0L) {
                    flags |= loading ? 32L : 16L;
                }

                alpha = loading ? 0.3f : 1.0f;
            }

            if ((flags & 0xe) != 0L) {
                observableBoolean = ficListItem != null ? ficListItem.getLoading() : null;
                this.updateRegistration(1, observableBoolean);

                enabled = !(observableBoolean != null && observableBoolean.get());
            }
        }
        if ((flags & 0xe) != 0L) {
            ViewBindingAdapters.setEnabledIfSet(this.imageView, enabled);
        }
        // View.setAlpha exists from API 11, so older builds skip the dimming and change only the
        // enabled state.
        if ((flags & 0xd) != 0L && (ViewDataBinding.getBuildSdkInt() >= 11)) {
            this.imageView.setAlpha(alpha);
        }
        // Bit 8 is set only by invalidateAll, so the fixed corner radius of 20 is applied on full
        // rebinds, not on model or loading changes.
        if ((flags & 8) != 0L) {
            ListBindingAdapters.setCornerRadius(this.imageView, 20);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8;
        }

        requestRebind();
    }
}
