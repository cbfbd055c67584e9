/*
 * Holds direct references to the views of one inflated layout, so code reaches them without
 * lookups; the constructor sets each one once and the fields stay final. The included panel is
 * itself a binding, so its own views are reached through it. No code in this class assigns the
 * protected model and listener variables.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.chatnovel.create.CreateChatNovelSocialViewModel;
import app.chatnovel.create.ItemActionListener;

public abstract class CreateChatNovelSocialBinding extends androidx.databinding.ViewDataBinding{

public final FrameLayout topFrame;
    public final RelativeLayout topLayout;
    public final FrameLayout middleFrame;
    public final RelativeLayout middleLayout;
    /**
     * A nested binding of an included layout, not a view; its views are reached through its own
     * fields.
     */
    public final ChatNovelSocialReadgramBinding includedPanel;
    public final ImageView firstIcon;
    public final FrameLayout bottomFrame;
    public final FrameLayout lastFrame;
    public final ImageView lastIcon;
    protected CreateChatNovelSocialViewModel viewModel;
    protected ItemActionListener presenter;

    protected CreateChatNovelSocialBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout topFrame, RelativeLayout topLayout, FrameLayout middleFrame,
         RelativeLayout middleLayout, ChatNovelSocialReadgramBinding includedPanel, ImageView firstIcon,
         FrameLayout bottomFrame, FrameLayout lastFrame, ImageView lastIcon) {
        super( _bindingComponent, _root, _localFieldCount);
        this.topFrame = topFrame;
        this.topLayout = topLayout;
        this.middleFrame = middleFrame;
        this.middleLayout = middleLayout;
        this.includedPanel = includedPanel;
        this.firstIcon = firstIcon;
        this.bottomFrame = bottomFrame;
        this.lastFrame = lastFrame;
        this.lastIcon = lastIcon;
        }

}
