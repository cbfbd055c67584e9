/*
 * Binds a ConnectSocialViewModel to four included item bindings inside one container, each showing
 * a connection flag, a label and a fixed SocialOption. Four ObservableBooleans read from the model
 * are registered at slots 0 to 3 and set bits 1 to 8; setProfile sets 16 and invalidateAll sets
 * 32. executeBindings re-reads only the flags whose masks hit, picks one of two strings for each
 * flag, and pushes the flag and the label into the matching item. Icons and options are pushed
 * only on a full invalidate and the model reference whenever it changes, and all four children are
 * executed at the end of every pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.ViewBindingAdapters;
import app.ui.resources.ResourceHelper;
import com.dorvoza.readawrite.ui.profile.ConnectSocialViewModel;
import com.dorvoza.readawrite.ui.profile.SocialOption;

public class UserConnectSocialBinding extends ProfileBinding5 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(6);

    @Nullable
    private static final SparseIntArray viewsWithIds;
    private final RelativeLayout rootLayout;
    private final ProfileHeaderBinding3 firstItem;
    private final ProfileHeaderBinding3 secondItem;
    private final ProfileHeaderBinding3 thirdItem;
    private final ProfileHeaderBinding3 fourthItem;
    /**
     * Bits 1, 2, 4 and 8 mark observable slots 0 to 3, 16 the profile and 32 a full invalidate;
     * all access happens inside synchronized(this).
     */
    private long dirtyFlags;

    static {
        // The view at slot 1 hosts four includes of the same layout, whose bindings occupy slots 2
        // to 5 of the mapBindings array.
        includedLayouts.setIncludes(1, new String[]{"user_detail_connect_social_item", "user_detail_connect_social_item", "user_detail_connect_social_item", "user_detail_connect_social_item"}, new int[]{2, 3, 4, 5}, new int[]{2131559539, 2131559539, 2131559539, 2131559539});
        viewsWithIds = null;
    }

    @Override
    public void setProfile(@Nullable ConnectSocialViewModel connectSocialViewModel) {
        // Every flag mask below includes 16, so a new model alone refreshes all four flags, the
        // labels and the user reference, but not the icons or options.
        this.profile = connectSocialViewModel;
        synchronized(this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    public UserConnectSocialBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, includedLayouts, viewsWithIds));
    }

    private UserConnectSocialBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slot 1 is the container passed to the superclass; slots 2 to 5 are the four item
        // bindings, each registered as contained in this one.
        super(bindingComponent, view, 4, (LinearLayout) objArr[1]);
        // -1 marks everything dirty until invalidateAll at the end overwrites it with 32.
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.firstItem = (ProfileHeaderBinding3) objArr[2];
        setContainedBinding(this.firstItem);
        this.secondItem = (ProfileHeaderBinding3) objArr[3];
        setContainedBinding(this.secondItem);
        this.thirdItem = (ProfileHeaderBinding3) objArr[4];
        setContainedBinding(this.thirdItem);
        this.fourthItem = (ProfileHeaderBinding3) objArr[5];
        setContainedBinding(this.fourthItem);
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 32 replaces pending bits; 32 is in every mask executeBindings tests, so a
            // full pass still re-reads all four flags.
            this.dirtyFlags = 32L;
        }
        this.firstItem.invalidateAll();
        this.secondItem.invalidateAll();
        this.thirdItem.invalidateAll();
        this.fourthItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending if this binding is dirty or if any child is; the children are checked in order
        // and the first true ends the scan.
        return this.firstItem.hasPendingBindings() || this.secondItem.hasPendingBindings() || this.thirdItem.hasPendingBindings() || this.fourthItem.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.firstItem.setLifecycleOwner(lifecycleOwner);
        this.secondItem.setLifecycleOwner(lifecycleOwner);
        this.thirdItem.setLifecycleOwner(lifecycleOwner);
        this.fourthItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int i, @Nullable Object obj, int i2) {
        // Case n handles the observable given to updateRegistration(n, ...); the method names do
        // not match which item each flag feeds, e.g. slot 0 ends up on secondItem.
        switch (i) {
            case 0:
                return onFirstItemChanged((ObservableBoolean) obj, i2);
            case 1:
                return onSecondItemChanged((ObservableBoolean) obj, i2);
            case 2:
                return onThirdItemChanged((ObservableBoolean) obj, i2);
            case 3:
                return onFourthItemChanged((ObservableBoolean) obj, i2);
            default:
                return false;
        }
    }

    private boolean onFirstItemChanged(ObservableBoolean observableBoolean, int i) {
        // Only a change with field id 0 marks the bit; other ids return false and schedule
        // nothing. The three handlers below repeat this for bits 2, 4 and 8.
        if (i != 0) {
            return false;
        }
        synchronized(this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onSecondItemChanged(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized(this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onThirdItemChanged(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized(this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onFourthItemChanged(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized(this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long j;
        boolean z;
        String string;
        boolean z2;
        String string2;
        boolean z3;
        String string3;
        long j2;
        boolean z4;
        String string4;
        synchronized(this) {
            // Copying and clearing under the lock means a change during the pass sets fresh bits
            // for the next pass.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // A null profile registers null at all four slots and leaves every flag false, which
        // selects the second string of each pair.
        ConnectSocialViewModel connectSocialViewModel = this.profile;
        // 63 covers every defined bit; each inner mask is one flag bit plus 16 and 32, e.g. 50 = 2
        // + 16 + 32 for slot 1.
        if ((63 & j) != 0) {
            if ((49 & j) != 0) {
                ObservableBoolean skipConnected = connectSocialViewModel != null ? connectSocialViewModel.getFacebookConnected() : null;
                updateRegistration(0, skipConnected);
                boolean isConnected = skipConnected != null ? skipConnected.get() : false;
                if ((49 & j) != 0) {
                    j = isConnected ? j | 8192 : j | 4096;
                }
                // The flag chooses between two string resources; this flag and its label go to
                // secondItem.
                string = r0Resources().getString(isConnected ? 2131951768 : 2131952264);
                z = isConnected;
            } else {
                z = false;
                string = null;
            }
            if ((50 & j) != 0) {
                ObservableBoolean retryConnected = connectSocialViewModel != null ? connectSocialViewModel.getPasscodeEnabled() : null;
                // The slot-1 flag and its label feed firstItem, not secondItem.
                updateRegistration(1, retryConnected);
                boolean isConnected2 = retryConnected != null ? retryConnected.get() : false;
                if ((50 & j) != 0) {
                    j = isConnected2 ? j | 128 : j | 64;
                }
                String string5 = r0Resources().getString(isConnected2 ? 2131951766 : 2131952262);
                z2 = isConnected2;
                string2 = string5;
            } else {
                string2 = null;
                z2 = false;
            }
            if ((52 & j) != 0) {
                ObservableBoolean cancelConnected = connectSocialViewModel != null ? connectSocialViewModel.getLineConnected() : null;
                updateRegistration(2, cancelConnected);
                boolean isConnected3 = cancelConnected != null ? cancelConnected.get() : false;
                if ((52 & j) != 0) {
                    j = isConnected3 ? j | 2048 : j | 1024;
                }
                if (isConnected3) {
                    string4 = r0Resources().getString(2131951765);
                    z4 = isConnected3;
                } else {
                    string4 = r0Resources().getString(2131952261);
                    z4 = isConnected3;
                }
            } else {
                string4 = null;
                z4 = false;
            }
            if ((56 & j) != 0) {
                ObservableBoolean confirmConnected = connectSocialViewModel != null ? connectSocialViewModel.getTwitterConnected() : null;
                updateRegistration(3, confirmConnected);
                boolean isConnected4 = confirmConnected != null ? confirmConnected.get() : false;
                if ((56 & j) != 0) {
                    j = isConnected4 ? j | 512 : j | 256;
                }
                string3 = r0Resources().getString(isConnected4 ? 2131951767 : 2131952263);
                j2 = j;
                z3 = isConnected4;
            } else {
                string3 = null;
                j2 = j;
                z3 = false;
            }
        } else {
            string2 = null;
            string = null;
            string3 = null;
            string4 = null;
            z = false;
            z2 = false;
            z3 = false;
            j2 = j;
            z4 = false;
        }
        // Each item's update is guarded by the mask of the slot that feeds it: firstItem by 50,
        // secondItem by 49, thirdItem by 52 and fourthItem by 56.
        if ((j2 & 50) != 0) {
            this.firstItem.setVerified(z2);
            this.firstItem.setName(string2);
        }
        // 48 fires on a new profile or on a full invalidate and hands every item the same model
        // reference.
        if ((48 & j2) != 0) {
            this.firstItem.setUser(connectSocialViewModel);
            this.secondItem.setUser(connectSocialViewModel);
            this.thirdItem.setUser(connectSocialViewModel);
            this.fourthItem.setUser(connectSocialViewModel);
        }
        // Icons and SocialOption values are constant, so they are set only on a full invalidate;
        // fourthItem's root is also made visible here.
        if ((32 & j2) != 0) {
            this.firstItem.setAvatar(ResourceHelper.getDrawable(getRoot().getContext(), 2131231163));
            this.firstItem.setProfile(SocialOption.Retry.INSTANCE);
            this.secondItem.setAvatar(ResourceHelper.getDrawable(getRoot().getContext(), 2131231867));
            this.secondItem.setProfile(SocialOption.Skip.INSTANCE);
            this.thirdItem.setAvatar(ResourceHelper.getDrawable(getRoot().getContext(), 2131230843));
            this.thirdItem.setProfile(SocialOption.Cancel.INSTANCE);
            this.fourthItem.setAvatar(ResourceHelper.getDrawable(getRoot().getContext(), 2131231828));
            this.fourthItem.setProfile(SocialOption.Confirm.INSTANCE);
            ViewBindingAdapters.setVisibleIfTrue(this.fourthItem.getRoot(), Boolean.TRUE);
        }
        if ((49 & j2) != 0) {
            this.secondItem.setVerified(z);
            this.secondItem.setName(string);
        }
        if ((52 & j2) != 0) {
            this.thirdItem.setVerified(z4);
            this.thirdItem.setName(string4);
        }
        if ((56 & j2) != 0) {
            this.fourthItem.setVerified(z3);
            this.fourthItem.setName(string3);
        }
        // The children run after their setters above, so they apply the new values in this same
        // pass.
        ViewDataBinding.executeBindingsOn(this.firstItem);
        ViewDataBinding.executeBindingsOn(this.secondItem);
        ViewDataBinding.executeBindingsOn(this.thirdItem);
        ViewDataBinding.executeBindingsOn(this.fourthItem);
    }

    private android.content.res.Resources r0Resources() {
        // Strings are looked up through the root view's resources, so they follow that view's
        // context.
        return getRoot().getResources();
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Only id 135, the id setProfile notifies, is accepted; any other id returns false.
        if (135 != i) {
            return false;
        }
        setProfile((ConnectSocialViewModel) obj);
        return true;
    }
}
