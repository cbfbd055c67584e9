/*
 * Declares an abstract data-binding class for a social message layout with an image area. It
 * stores final references to the layout's containers, barriers, images and text views, and
 * declares a Boolean loading flag and a ChatNovelSocialMessageModel as bindable variables. The
 * constructor forwards the binding component, root and slot count to ViewDataBinding before
 * assigning the views. A concrete subclass implements setModel and setLoading, and the getters
 * return the protected fields that the subclass fills.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialMessageModel;
import com.dorvoza.readawrite.ui.view.FixRatioImageView;

public abstract class ChatNovelSocialMessageBinding5 extends ViewDataBinding {

    /**
     * Null until a subclass's setLoading stores a value; getLoading returns it as is.
     */
    protected Boolean mLoading;

    /**
     * Null until setModel is implemented and called by a subclass; getModel returns it unchanged.
     */
    protected ChatNovelSocialMessageModel mModel;

    public final FrameLayout mediaContainer;
    public final FixRatioImageView imageView;
    public final FrameLayout imageContainer;
    public final Barrier imageBarrier;
    public final ImageView avatarImage;
    public final Barrier headerBarrier;
    public final Barrier bodyBarrier;
    public final TextView nameText;
    public final TextView timeText;
    public final TextView contentText;
    public final Barrier footerBarrier;
    public final ImageView iconImage;
    public final TextView countText;

    /**
     * The Barrier received as frameText is stored in headerBarrier. Callers must pass the five
     * Barriers in this parameter order, because same-typed arguments in the wrong order would end
     * up in the wrong fields without any error.
     */
    protected ChatNovelSocialMessageBinding5(Object dataBindingComponent, View root,
                                             int localFieldCount, FrameLayout mediaContainer,
                                             FixRatioImageView imageView, FrameLayout imageContainer, Barrier imageBarrier,
                                             ImageView avatarImage, Barrier frameText, Barrier bodyBarrier,
                                             TextView nameText, TextView timeText, TextView contentText,
                                             Barrier footerBarrier, ImageView iconImage, TextView countText) {
        // localFieldCount sets how many observable slots the subclass may register with
        // ViewDataBinding.
        super(dataBindingComponent, root, localFieldCount);
        this.mediaContainer = mediaContainer;
        this.imageView = imageView;
        this.imageContainer = imageContainer;
        this.imageBarrier = imageBarrier;
        this.avatarImage = avatarImage;
        this.headerBarrier = frameText;
        this.bodyBarrier = bodyBarrier;
        this.nameText = nameText;
        this.timeText = timeText;
        this.contentText = contentText;
        this.footerBarrier = footerBarrier;
        this.iconImage = iconImage;
        this.countText = countText;
    }

    /**
     * Abstract: the subclass decides how the model is stored and when the views rebind.
     */
    public abstract void setModel(ChatNovelSocialMessageModel model);

    public abstract void setLoading(Boolean loading);

    public Boolean getLoading() {
        return mLoading;
    }

    public ChatNovelSocialMessageModel getModel() {
        return mModel;
    }
}
