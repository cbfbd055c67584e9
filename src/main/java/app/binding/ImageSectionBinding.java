/*
 * Abstract base binding for a reply item with header and footer layouts, an icon and a content
 * frame. It keeps the ChatNovelSocialReplyItem in presenter and the CommentExpandListener in
 * viewModel for a subclass to bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.chatnovel.social2.ChatNovelSocialReplyItem;
import app.chatnovel.social2.CommentExpandListener;

public abstract class ImageSectionBinding extends androidx.databinding.ViewDataBinding{

public final LinearLayout headerLayout;
    public final ImageView iconImage;
    public final FrameLayout contentFrame;
    public final LinearLayout footerLayout;
    protected CommentExpandListener viewModel;
    protected ChatNovelSocialReplyItem presenter;

    protected ImageSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout headerLayout, ImageView iconImage, FrameLayout contentFrame, LinearLayout footerLayout) {
        super( _bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.iconImage = iconImage;
        this.contentFrame = contentFrame;
        this.footerLayout = footerLayout;
        }

}
