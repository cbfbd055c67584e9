/*
 * Abstract binding for a profile header whose only view field is its container layout. It declares
 * five layout variables; the subclass implements their setters, which store values into the
 * protected fields that the getters return.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.dorvoza.readawrite.ui.profile.SocialOption;

import profile.ProfileCallback;

public abstract class ProfileHeaderBinding3 extends androidx.databinding.ViewDataBinding {
    public final LinearLayout container;





    public abstract void setVerified(Boolean verified);

    public abstract void setUser(ProfileCallback user);

    public abstract void setAvatar(Drawable avatar);

    public abstract void setName(String name);

    public abstract void setProfile(SocialOption profile);

    protected String name;
    /**
     * A boxed Boolean, so it can be null as well as true or false.
     */
    protected Boolean verified;
    protected Drawable avatar;
    protected ProfileCallback user;
    protected SocialOption profile;

    protected ProfileHeaderBinding3(Object binding, View content, int callback, LinearLayout container) {
        // callback is passed to ViewDataBinding as its count of observable slots.
        super(binding, content, callback);

        this.container = container;
    }

    public String getName() {
        return name;
    }

    public Boolean getVerified() {
        return verified;
    }

    public Drawable getAvatar() {
        return avatar;
    }

    public ProfileCallback getUser() {
        return user;
    }

    public SocialOption getProfile() {
        return profile;
    }
}
