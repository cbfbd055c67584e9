package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.braberio.create.ItemActionListener;
import app.braberio.create.CreateBrabeRioSocialViewModel;

/**
 * Binds the social view model and its actions onto frames, icons and an included message binding.
 */
public abstract class BrabeRioBinding6 extends ViewDataBinding {

    protected CreateBrabeRioSocialViewModel viewModel;

    protected ItemActionListener actions;
    public final FrameLayout avatarFrame;
    public final RelativeLayout bodyLayout;
    public final FrameLayout footerFrame;
    public final RelativeLayout actionLayout;
    public final ImageView iconImage;
    public final FrameLayout imageFrame;
    public final FrameLayout countFrame;
    public final ImageView countIcon;
    public final BrabeRioSocialMessageBinding5 messageBinding;

    /**
     * The argument order differs from the field order: the message binding comes before countFrame
     * and countIcon, so callers must pass views in this parameter order.
     */
    protected BrabeRioBinding6(Object obj, View view, int localFieldCount, FrameLayout frameLayout, RelativeLayout relativeLayout, FrameLayout frameLayout2, RelativeLayout relativeLayout2, ImageView imageView, FrameLayout frameLayout3, BrabeRioSocialMessageBinding5 brabeRioSocialMessageBinding5, FrameLayout frameLayout4, ImageView imageView2) {
        super(obj, view, localFieldCount);
        this.avatarFrame = frameLayout;
        this.bodyLayout = relativeLayout;
        this.footerFrame = frameLayout2;
        this.actionLayout = relativeLayout2;
        this.iconImage = imageView;
        this.imageFrame = frameLayout3;
        this.messageBinding = brabeRioSocialMessageBinding5;
        this.countFrame = frameLayout4;
        this.countIcon = imageView2;
    }
}
