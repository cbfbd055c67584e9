/*
 * Base binding that keeps one frame layout and two image views from a layout, plus protected slots
 * for a ChatNovelDescriptionItem and a CreateChatNovelItemListener for a subclass to bind. The
 * constructor forwards the binding arguments to ViewDataBinding and stores the views as given.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.ChatNovelDescriptionItem;
import app.chatnovel.create.CreateChatNovelItemListener;

public abstract class FrameAndImagesBinding extends ViewDataBinding {
    public final FrameLayout containerFrame;
    public final ImageView firstImage;
    public final ImageView secondImage;
    protected ChatNovelDescriptionItem firstViewModel;
    protected CreateChatNovelItemListener secondViewModel;

    protected FrameAndImagesBinding(final Object o, final View view, final int n, final FrameLayout containerFrame, final ImageView firstImage, final ImageView secondImage) {
        super(o, view, n);
        this.containerFrame = containerFrame;
        this.firstImage = firstImage;
        this.secondImage = secondImage;

    }
}
