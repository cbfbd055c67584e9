/*
 * Abstract binding base with one LinearLayout container fixed at construction and a
 * ConnectSocialViewModel whose setter subclasses implement; getProfile returns the protected
 * field, null until a subclass assigns it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.profile.ConnectSocialViewModel;

public abstract class ProfileBinding5 extends ViewDataBinding {

    public final LinearLayout container;

    protected ProfileBinding5(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    public abstract void setProfile(ConnectSocialViewModel profile);

    protected ConnectSocialViewModel profile;

    public ConnectSocialViewModel getProfile() {
        return profile;
    }
}
