/*
 * Abstract binding base that holds typed references to one layout's views: five frames, two
 * images, a root relative layout and a nested included binding. It also has two protected model
 * slots, a chat-novel image item and chat-novel actions, for subclasses to fill. The constructor
 * only stores the views it is handed and binds nothing.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import chatcreate.ChatNovelActions;
import app.chatnovel.create.ChatNovelImageItem;

public abstract class MultiFrameBinding extends androidx.databinding.ViewDataBinding {
    public final FrameLayout firstFrame;

    protected ChatNovelImageItem primaryModel;

    public final FrameLayout secondFrame;

    protected ChatNovelActions secondaryModel;

    public final FrameLayout thirdFrame;

    public final IncludedItemBinding includedItem;

    public final RelativeLayout rootLayout;

    public final ImageView firstImage;

    public final FrameLayout fourthFrame;

    public final FrameLayout fifthFrame;

    public final ImageView secondImage;

    /**
     * Receives the inflated views in a fixed parameter order and passes the binding component,
     * root view and observed-field count to the data binding base. A subclass must pass views in
     * this order, or the fields will point at the wrong widgets.
     */
    protected MultiFrameBinding(Object o, View view, int i, FrameLayout frameLayout, FrameLayout frameLayout2, FrameLayout frameLayout3,
            IncludedItemBinding includedItemBinding, RelativeLayout relativeLayout, ImageView imageView, FrameLayout frameLayout4,
            FrameLayout frameLayout5, ImageView imageView2) {
        super(o, view, i);
        this.firstFrame = frameLayout;
        this.secondFrame = frameLayout2;
        this.thirdFrame = frameLayout3;
        this.includedItem = includedItemBinding;
        this.rootLayout = relativeLayout;
        this.firstImage = imageView;
        this.fourthFrame = frameLayout4;
        this.fifthFrame = frameLayout5;
        this.secondImage = imageView2;
    }
}
