/*
 * Declares the fields of a social message item binding: a view model variable, an action listener
 * variable and nine views, one of which is an included message binding. The constructor only
 * forwards the layout data to ViewDataBinding and stores each view, and subclasses supply the
 * binding logic.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.ItemActionListener;
import app.chatnovel.create.CreateChatNovelSocialViewModel;

public abstract class ChatNovelBinding6 extends ViewDataBinding {

    protected CreateChatNovelSocialViewModel viewModel;

    protected ItemActionListener actions;
    public final FrameLayout avatarFrame;
    public final RelativeLayout bodyLayout;
    public final FrameLayout footerFrame;
    public final RelativeLayout actionLayout;
    public final ImageView iconImage;
    public final FrameLayout imageFrame;
    public final FrameLayout countFrame;
    public final ImageView countIcon;
    public final ChatNovelSocialMessageBinding5 messageBinding;

    /**
     * The parameter order differs from the field order: the included message binding comes seventh
     * and the count frame eighth, so a subclass must pass its arguments in exactly this order.
     */
    protected ChatNovelBinding6(Object obj, View view, int localFieldCount, FrameLayout frameLayout, RelativeLayout relativeLayout, FrameLayout frameLayout2, RelativeLayout relativeLayout2, ImageView imageView, FrameLayout frameLayout3, ChatNovelSocialMessageBinding5 chatNovelSocialMessageBinding5, FrameLayout frameLayout4, ImageView imageView2) {
        super(obj, view, localFieldCount);
        this.avatarFrame = frameLayout;
        this.bodyLayout = relativeLayout;
        this.footerFrame = frameLayout2;
        this.actionLayout = relativeLayout2;
        this.iconImage = imageView;
        this.imageFrame = frameLayout3;
        this.messageBinding = chatNovelSocialMessageBinding5;
        this.countFrame = frameLayout4;
        this.countIcon = imageView2;
    }
}
