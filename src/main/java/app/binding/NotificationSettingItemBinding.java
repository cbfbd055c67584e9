/*
 * Binding for a settings row that wraps an included item layout and forwards two variables, a
 * NotificationPresenter and a SwitchSettingItem, to that nested binding. Each setter stores its
 * value in a base-class field, sets its own dirty bit and requests a rebind. executeBindings then
 * pushes only the changed values into the child and runs the child's bindings. The lifecycle
 * owner, pending-binding checks and full invalidation are also propagated to the child.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.emailsetting.NotificationPresenter;
import app.emailsetting.SwitchSettingItem;

public class NotificationSettingItemBinding extends BaseDetailBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;
    private final AbstractRelativeBinding notificationItem;
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        // The root (slot 0) includes one layout, which is bound into slot 1 and cast to
        // AbstractRelativeBinding by the constructor.
        includedLayouts = new ViewDataBinding.IncludedLayouts(2);
        includedLayouts.setIncludes(0, new String[]{"recyclerview_item_setting_notification"}, new int[]{1}, new int[]{2131559388});
        viewIdMap = null;
    }

    public NotificationSettingItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.notificationItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the two ids this layout uses; any other id returns false so
        // callers can tell the variable was not taken.
        switch (variableId) {
            case 69:
                this.setSettingItem((NotificationPresenter) variable);
                return true;
            case 135:
                this.setSettingOption((SwitchSettingItem) variable);
                return true;
            default:
                return false;
        }
    }

    public void setSettingItem(NotificationPresenter SettingItem) {
        firstModel = SettingItem;

        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setSettingOption(SwitchSettingItem SettingOption) {
        secondModel = SettingOption;

        synchronized(this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NotificationPresenter model = firstModel;
        SwitchSettingItem presenter = secondModel;
        // Bit 0x1 comes from setSettingItem and 0x4 from invalidateAll, so mask 5 catches either.
        // For example, after only setSettingItem the flags are 1: 1&5 is nonzero and 1&6 is zero,
        // so only the model is pushed.
        if ((dirtyFlags & 5L) != 0) {
            this.notificationItem.setItemModel(model);
        }
        if ((dirtyFlags & 6L) != 0) {
            this.notificationItem.setItemPresenter(presenter);
        }
        // Runs the child's bindings in this same pass, so its views reflect the values just
        // pushed.
        ViewDataBinding.executeBindingsOn(this.notificationItem);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.notificationItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 matches both masks in executeBindings, so a full rebind pushes both the model
            // and the presenter even if neither setter was called.
            this.dirtyFlags = 0x4L;
        }
        this.notificationItem.invalidateAll();
        super.requestRebind();
    }

    private NotificationSettingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.notificationItem = (AbstractRelativeBinding) bindings[1];
        setContainedBinding(this.notificationItem);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }
}
