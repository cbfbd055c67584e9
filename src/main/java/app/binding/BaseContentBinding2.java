/*
 * Abstract base for a binding that exposes eight views of a profile-editing layout as public final
 * fields and holds an EditProfileViewModel. Subclasses pass the mapped views up through the
 * constructor and must implement setViewModel; getViewModel returns whatever mViewModel holds, and
 * this class never assigns it.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import profile.EditProfileViewModel;

public abstract class BaseContentBinding2 extends ViewDataBinding {
    // views
    public final LinearLayout headerLayout;
    public final ImageView avatarImage;
    public final ImageView iconImage;
    public final TextView titleText;
    public final RelativeLayout itemRoot;
    public final FrameLayout overlayFrame;
    public final LinearLayout footerLayout;
    public final LinearLayout actionLayout;

    @Nullable
    protected EditProfileViewModel mViewModel;

    protected BaseContentBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout headerLayout, ImageView avatarImage, ImageView iconImage, TextView titleText, RelativeLayout itemRoot, FrameLayout overlayFrame, LinearLayout footerLayout, LinearLayout actionLayout) {
        // The local field count tells the base class how many observable slots the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.itemRoot = itemRoot;
        this.overlayFrame = overlayFrame;
        this.footerLayout = footerLayout;
        this.actionLayout = actionLayout;
    }

    public abstract void setViewModel(@Nullable EditProfileViewModel viewModel);

    public EditProfileViewModel getViewModel() {
        return mViewModel;
    }
}
