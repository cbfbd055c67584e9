/*
 * Binding for a consent-settings screen that frames an included consent layout and an included
 * tap-to-retry layout, held as retryView and emptyView, along with a progress bar and a message
 * frame. The ConsentSettingsViewModel is never written into views: executeBindings only attaches
 * the click listener on full invalidation and runs both included bindings. A click on the message
 * frame reaches clickItem, which calls retry on the stored model. Invalidation, pending checks and
 * the lifecycle owner are all forwarded to both included bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dorvoza.readawrite.R;

import app.block.ConsentSettingsViewModel;
import app.ui.listener.IndexedClickListener;

public class SelectAcceptConsentBinding extends LoadingBinding9 implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Slot 1 includes one layout at binding index 3, and slot 2 includes the retry layout at
        // index 4.
        sIncludes.setIncludes(1, new String[]{"fragment_select_accept_consent"}, new int[]{3}, new int[]{2131558798});
        sIncludes.setIncludes(2, new String[]{"tap_to_retry"}, new int[]{4}, new int[]{2131559511});
        // These ids are mapped to indexes 5, 6 and 7, so mapBindings also finds views that carry
        // no binding expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.error_frame, 5);
        sViewsWithIds.put(R.id.content_frame, 6);
        sViewsWithIds.put(R.id.tap_to_retry_text, 7);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    @NonNull
    private final View.OnClickListener clickCallback;
    /**
     * Dirty bits: 0x1 field 0 changed, 0x2 field 1 changed, 0x4 state set, 0x8 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public SelectAcceptConsentBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SelectAcceptConsentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots are reserved, one for each included binding type handled in
        // onFieldChange.
        super(bindingComponent, root, 2, (FilterListBinding) bindings[3], (FrameLayout) bindings[1], (FrameLayout) bindings[6], (ProgressBar) bindings[5], (AbstractSettingItemBinding) bindings[4], (FrameLayout) bindings[2], (TextView) bindings[7]);

        setContainedBinding(this.retryView);
        this.contentFrame.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.emptyView);
        this.messageFrame.setTag(null);
        setRootTag(root);
        this.clickCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    private boolean onRetryChanged(FilterListBinding Retry, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onConsentChanged(AbstractSettingItemBinding Consent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onConsentChanged((AbstractSettingItemBinding) object, fieldId);
            case 1:
                return onRetryChanged((FilterListBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.retryView.setLifecycleOwner(lifecycleOwner);
        this.emptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (135 == variableId) {
            setState((ConsentSettingsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setState(@Nullable ConsentSettingsViewModel state) {
        this.state = state;
        synchronized (this) {
            // The state bit only schedules a pass; executeBindings never reads the model, which
            // only clickItem uses.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is set only on full invalidation, because it does not depend on state.
        if ((dirtyFlags & 0x8L) != 0) {
            this.messageFrame.setOnClickListener(this.clickCallback);
        }
        // Both included bindings run on every pass, so their own pending changes are flushed.
        executeBindingsOn(this.retryView);
        executeBindingsOn(this.emptyView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (retryView.hasPendingBindings()) {
            return true;
        }
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        retryView.invalidateAll();
        emptyView.invalidateAll();
        super.requestRebind();
    }

    @Override
    public final void clickItem(int viewId, View source) {
        // localize instance field access
        ConsentSettingsViewModel model = this.state;
        // model != null
        if (model != null) {
            // With no state set, the click is dropped.
            model.retry();
        }
    }
}
