/*
 * Abstract ViewDataBinding base that exposes a set of frames, layouts and images. It also exposes
 * an included ActionSheetBinding2 as toolbar. It holds a ChatNovelImageItem and an
 * ItemActionListener as protected variables for a concrete subclass to set and bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.ChatNovelImageItem;
import app.chatnovel.create.ItemActionListener;

public abstract class ToolbarBaseBinding extends ViewDataBinding {

    public final FrameLayout contentFrame;

    public final RelativeLayout headerLayout;

    public final FrameLayout sideFrame;

    /**
     * A nested binding rather than a view; its views are reached through this object's own fields.
     */
    public final ActionSheetBinding2 toolbar;

    public final RelativeLayout bodyLayout;

    public final ImageView logoImage;

    public final FrameLayout startFrame;

    public final FrameLayout endFrame;

    public final ImageView actionImage;

    protected ItemActionListener footerModel;

    protected ChatNovelImageItem headerModel;

    /**
     * Each argument is assigned to the field of the same name, so a subclass must pass the views
     * in exactly this parameter order.
     */
    protected ToolbarBaseBinding(Object componentComponent, View viewRoot, int descriptorIndex,
                                 FrameLayout contentFrame, RelativeLayout headerLayout, FrameLayout sideFrame,
                                 ActionSheetBinding2 toolbar, RelativeLayout bodyLayout,
                                 ImageView logoImage, FrameLayout startFrame, FrameLayout endFrame,
                                 ImageView actionImage) {

        super(componentComponent, viewRoot, descriptorIndex);
        this.contentFrame = contentFrame;
        this.headerLayout = headerLayout;
        this.sideFrame = sideFrame;
        this.toolbar = toolbar;
        this.bodyLayout = bodyLayout;
        this.logoImage = logoImage;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.actionImage = actionImage;
    }
}
