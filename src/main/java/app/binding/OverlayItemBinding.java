/*
 * Declares five frame views, a relative container, an icon, a badge and a
 * ChatNovelSocialMessageBinding in include, plus presenter and model slots, for a subclass to
 * bind. The constructor forwards root and i to ViewDataBinding and stores every reference once in
 * a final field. Both variables start null.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.CreateChatNovelSocialViewModel;
import app.chatnovel.create.ItemActionListener;

public abstract class OverlayItemBinding extends ViewDataBinding {

    // views
    public final FrameLayout frame1;
    public final FrameLayout frame2;
    public final FrameLayout frame3;
    public final RelativeLayout container;
    public final ImageView icon;
    public final FrameLayout frame4;
    public final ChatNovelSocialMessageBinding include;
    public final FrameLayout frame5;
    public final ImageView badge;
    // variables
    protected CreateChatNovelSocialViewModel mPresenter;
    protected ItemActionListener mModel;

    /**
     * Arguments are positional: the frames, container and icon first, then frame4, the include
     * binding, frame5 and the badge.
     */
    protected OverlayItemBinding(Object bindings, View root, int i, FrameLayout frame1, FrameLayout frame2, FrameLayout frame3, RelativeLayout container, ImageView icon, FrameLayout frame4, ChatNovelSocialMessageBinding include, FrameLayout frame5, ImageView badge) {
        super(bindings, root, i);

        // Initialize views
        this.frame1 = frame1;
        this.frame2 = frame2;
        this.frame3 = frame3;
        this.container = container;
        this.icon = icon;
        this.frame4 = frame4;
        this.include = include;
        this.frame5 = frame5;
        this.badge = badge;
    }
}
