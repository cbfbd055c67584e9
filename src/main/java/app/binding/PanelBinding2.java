/*
 * Abstract binding base that receives nine views already found by a subclass, including a nested
 * ChatNovelSocialMessageBinding3 for the included panel, and exposes them as public final fields.
 * The presenter and view model fields have no setters here, so they are assigned only from
 * subclasses or this package.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.ItemActionListener;
import app.chatnovel.create.CreateChatNovelSocialViewModel;

/**
 * Base for a chat novel social message row: its frames and icons, the included social panel, the view model and its actions.
 */
public abstract class PanelBinding2 extends ViewDataBinding {

    public final FrameLayout topFrame;
    public final RelativeLayout topLayout;
    public final FrameLayout bottomFrame;
    public final RelativeLayout messageLayout;
    /**
     * The included layout's own binding object; its views are reached through this field rather
     * than directly.
     */
    public final ChatNovelSocialMessageBinding3 includedPanel;
    public final ImageView firstIcon;
    public final FrameLayout lastFrame;
    public final FrameLayout sideFrame;
    public final ImageView lastIcon;

    protected ItemActionListener presenter;
    protected CreateChatNovelSocialViewModel viewModel;

    protected PanelBinding2(Object bindingComponent, View root, int localFieldCount, FrameLayout topFrame, RelativeLayout topLayout, FrameLayout bottomFrame, RelativeLayout messageLayout, ChatNovelSocialMessageBinding3 includedPanel, ImageView firstIcon, FrameLayout lastFrame, FrameLayout sideFrame, ImageView lastIcon) {
        // The language requires super to run first; each final view field is then assigned exactly
        // once, as passed, with no null check.
        super(bindingComponent, root, localFieldCount);
        this.topFrame = topFrame;
        this.topLayout = topLayout;
        this.bottomFrame = bottomFrame;
        this.messageLayout = messageLayout;
        this.includedPanel = includedPanel;
        this.firstIcon = firstIcon;
        this.lastFrame = lastFrame;
        this.sideFrame = sideFrame;
        this.lastIcon = lastIcon;
    }
}
