/*
 * Base binding for a layout with four TextViews, a ConstraintLayout, a FrameLayout and an
 * ImageView, all held as final references, plus one ShortcutDescriptionViewModel variable. A
 * subclass implements setProfileModel, and getProfileModel only returns the protected profileModel
 * field, which is null until something assigns it.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.shortcutdescription.ShortcutDescriptionViewModel;

public abstract class ProfileBinding3 extends ViewDataBinding {
    public final TextView nameText;
    public final ConstraintLayout rootLayout;
    public final FrameLayout avatarContainer;
    public final ImageView avatarImage;
    public final TextView bioText;
    public final TextView locationText;
    public final TextView statusText;
    /**
     * Protected so that the subclass setter can assign it; this class never writes it.
     */
    protected ShortcutDescriptionViewModel profileModel;
    protected ProfileBinding3(Object bindingComponent, View root, int localFieldCount
        , TextView nameText
        , ConstraintLayout rootLayout
        , FrameLayout avatarContainer
        , ImageView avatarImage
        , TextView bioText
        , TextView locationText
        , TextView statusText
        ) {
        // The views are stored only after the parent constructor has received the component, the
        // root and the observer slot count.
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.rootLayout = rootLayout;
        this.avatarContainer = avatarContainer;
        this.avatarImage = avatarImage;
        this.bioText = bioText;
        this.locationText = locationText;
        this.statusText = statusText;
    }
    public abstract void setProfileModel(ShortcutDescriptionViewModel profileModel);

    public ShortcutDescriptionViewModel getProfileModel() {
        return profileModel;
    }
}
