/*
 * Base binding for a layout with five frames, a relative container, two images and a nested
 * binding stored as progressButton. A subclass finds all of them in the inflated layout and passes
 * them to the constructor in the declared order.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.chatnovel.create.ItemActionListener;
import app.chatnovel.create.CreateChatNovelSocialViewModel;

public abstract class AbstractMultiFrameBinding extends androidx.databinding.ViewDataBinding {

    public final FrameLayout firstFrame;
    public final FrameLayout secondFrame;
    public final FrameLayout thirdFrame;
    public final RelativeLayout relativeFrame;
    public final ImageView firstImage;
    public final FrameLayout fourthFrame;
    /**
     * Held as a binding rather than a view, so its own views and variables are driven through that
     * nested object.
     */
    public final AbstractChatMessageBinding progressButton;
    public final FrameLayout fifthFrame;
    public final ImageView secondImage;
    /**
     * Both model references start null, and this class has no setter for them, so binding them is
     * up to subclasses.
     */
    protected CreateChatNovelSocialViewModel stateModel;
    protected ItemActionListener listModel;

    /**
     * The parameters are positional and several share a type, so swapping two FrameLayout
     * arguments still compiles but stores the wrong view in a field.
     */
    protected AbstractMultiFrameBinding(Object bindingComponent, View root, int localFieldCount,
                                        FrameLayout firstFrame, FrameLayout secondFrame, FrameLayout thirdFrame,
                                        RelativeLayout relativeFrame, ImageView firstImage, FrameLayout fourthFrame,
                                        AbstractChatMessageBinding progressButton, FrameLayout fifthFrame,
                                        ImageView secondImage) {
        super(bindingComponent, root, localFieldCount);
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.thirdFrame = thirdFrame;
        this.relativeFrame = relativeFrame;
        this.firstImage = firstImage;
        this.fourthFrame = fourthFrame;
        this.progressButton = progressButton;
        this.fifthFrame = fifthFrame;
        this.secondImage = secondImage;
    }
}
