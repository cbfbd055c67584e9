/*
 * Base data-binding class for a layout split into header, card, footer and side frames with bars
 * and icons. It also holds a nested binding for an included layout. The concrete subclass passes
 * the inflated views to the constructor, which keeps them as public final fields. Subclasses set
 * the protected ItemActionListener and CreateChatNovelSocialViewModel fields and bind them.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.CreateChatNovelSocialViewModel;
import app.chatnovel.create.ItemActionListener;

public abstract class AbstractSectionBinding2 extends ViewDataBinding {
    public final RelativeLayout cardBar;
    public final FrameLayout cardFrame;
    public final FrameLayout footerFrame;
    public final FrameLayout headerFrame;
    public final RelativeLayout headerBar;
    protected ItemActionListener itemListener;
    /**
     * This is a binding object rather than a view, so its own views are reached through it.
     */
    public final AbstractChatMessageBinding indicator;
    public final FrameLayout sideFrame;
    public final ImageView sideIcon;
    protected CreateChatNovelSocialViewModel viewModel;
    public final ImageView iconView;

    /**
     * No field receives iconView's neighbour sideIcon out of order, but the parameter sequence is
     * fixed, so a subclass must follow it exactly.
     */
    protected AbstractSectionBinding2(Object bindingComponent, View root, int localFieldCount,
                                      FrameLayout headerFrame, RelativeLayout headerBar, FrameLayout cardFrame,
                                      RelativeLayout cardBar, ImageView iconView, FrameLayout footerFrame,
                                      AbstractChatMessageBinding indicator, FrameLayout sideFrame, ImageView sideIcon) {
        super(bindingComponent, root, localFieldCount);
        this.headerFrame = headerFrame;
        this.headerBar = headerBar;
        this.cardFrame = cardFrame;
        this.cardBar = cardBar;
        this.iconView = iconView;
        this.footerFrame = footerFrame;
        this.indicator = indicator;
        this.sideFrame = sideFrame;
        this.sideIcon = sideIcon;
    }
}
