/*
 * Binds a tabbed screen made of a toolbar with a title text, a tab layout with badges, a view
 * pager, a fragment container, an icon and an included require-login layout. setTabModel stores a
 * LifecycleAware model and sets bit 1. executeBindings passes that model to the included binding,
 * styles the icon on full invalidation (bit 2), and then runs the included binding's pending work.
 * The lifecycle owner, pending state and invalidation are forwarded to the included binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.LifecycleAware;
import app.binding.adapters.ViewBindingAdapters;

import com.dorvoza.readawrite.ui.view.TabLayoutWithBadge;
import com.dorvoza.readawrite.ui.view.viewpager.ScrollHorizonViewPager;

public class MainTabsBinding extends TabPagerBinding8 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final ImagePreviewBinding requireLoginBinding;

    static {
        // Only the view in slot 2 includes a layout; its binding fills slot 3 and becomes
        // requireLoginBinding.
        sIncludes.setIncludes(2, new String[]{"require_login_layout"}, new int[]{3}, new int[]{2131559474});
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 8 are found by view id; slots 0 to 2 are tagged views.
        sViewsWithIds.put(2131364124, 4);
        sViewsWithIds.put(2131364477, 5);
        sViewsWithIds.put(2131363498, 6);
        sViewsWithIds.put(2131363499, 7);
        sViewsWithIds.put(2131362420, 8);
    }

    public MainTabsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed local fields, so no change is ever reported.
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner to the included binding so it observes under the same lifecycle.
        this.requireLoginBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        if (69 != variableId) {
            handled = false;
        } else {
            setTabModel((LifecycleAware) variable);
        }
        return handled;
    }

    @Override
    public void setTabModel(@Nullable LifecycleAware lifecycleAware) {
        // No updateRegistration is made for the model, so only assigning a new model triggers a
        // rebind, not changes inside it.
        this.tabModel = lifecycleAware;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LifecycleAware lifecycleAware = this.tabModel;
        // 3 combines bits 1 and 2, so the model reaches the included binding when it is set or on
        // full invalidation; a null model is forwarded as null.
        if ((dirtyFlags & 3) != 0) {
            this.requireLoginBinding.setViewModel(lifecycleAware);
        }
        // Bit 2 comes only from invalidateAll, so the colour filter and the shown state are
        // applied to the icon once per full invalidation.
        if ((dirtyFlags & 2) != 0) {
            ViewBindingAdapters.applyColorFilterImage(this.iconImage, true);
            ViewBindingAdapters.setGoneIfTrue(this.iconImage, Boolean.valueOf(false));
        }
        // Runs the included binding's pending work on every pass, after it has received the model.
        executeBindingsOn(this.requireLoginBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.requireLoginBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 2, which both masks in executeBindings include.
            this.mDirtyFlags = 2;
        }
        this.requireLoginBinding.invalidateAll();
        requestRebind();
    }

    private MainTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slots 8, 0, 6, 7, 2, 4, 5 and 1 in that order, with no observed
        // local fields.
        super(bindingComponent, root, 0, (FrameLayout) bindings[8], (LinearLayout) bindings[0], (TabLayoutWithBadge) bindings[6], (ScrollHorizonViewPager) bindings[7], (FrameLayout) bindings[2], (Toolbar) bindings[4], (TextView) bindings[5], (ImageView) bindings[1]);
        // -1 is narrowed to 2 by invalidateAll below.
        this.mDirtyFlags = -1;
        this.tabsContainer.setTag(null);
        this.requireLoginBinding = (ImagePreviewBinding) bindings[3];
        setContainedBinding(this.requireLoginBinding);
        this.fragmentContainer.setTag(null);
        this.iconImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
