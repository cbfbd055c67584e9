/*
 * Base data-binding class for a layout with a header and footer row, a logo image, a body frame
 * and a caption text. The concrete subclass finds these views and passes them to the constructor,
 * which stores them in public final fields for callers to reach directly. The two protected fields
 * hold a CommentExpandListener and a ChatNovelSocialCommentItem that subclasses set and read
 * during binding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.social2.ChatNovelSocialCommentItem;
import app.chatnovel.social2.CommentExpandListener;

public abstract class AbstractLinearBinding2 extends ViewDataBinding {
    protected CommentExpandListener settingsModel;
    public final FrameLayout bodyFrame;
    protected ChatNovelSocialCommentItem settingsHandler;
    public final TextView captionView;
    public final LinearLayout footerLayout;
    public final LinearLayout headerLayout;
    public final ImageView logoView;

    /**
     * The parameter order differs from the field order, so a subclass must pass views in exactly
     * this sequence or the fields end up pointing at the wrong views.
     */
    protected AbstractLinearBinding2(Object bindingComponent, View root, int localFieldCount,
                                     LinearLayout headerLayout, ImageView logoView,
                                     FrameLayout bodyFrame, LinearLayout footerLayout, TextView captionView) {
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout;
        this.logoView = logoView;
        this.bodyFrame = bodyFrame;
        this.footerLayout = footerLayout;
        this.captionView = captionView;
    }
}
