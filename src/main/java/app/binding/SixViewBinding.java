/*
 * Abstract data binding base exposing three text views, two frames and an icon from one layout,
 * plus a CommentItem2 variable for a concrete subclass to bind. The constructor forwards root and
 * field count to ViewDataBinding and stores the views as passed.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.chatnovel.social2.CommentItem2;

public abstract class SixViewBinding extends ViewDataBinding {

    @Nullable
    protected CommentItem2 mHelper;
    @NonNull
    public final TextView mTitle;
    @NonNull
    public final TextView mSubtitle;
    @NonNull
    public final FrameLayout mFrame;
    @NonNull
    public final ImageView mIcon;
    @NonNull
    public final FrameLayout mPanel;
    @NonNull
    public final TextView mFooter;

    /**
     * Three TextView and two FrameLayout parameters share types, so argument order alone decides
     * which field gets which view.
     */
    protected SixViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView mTitle
        , TextView mSubtitle
        , FrameLayout mFrame
        , ImageView mIcon
        , FrameLayout mPanel
        , TextView mFooter
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.mTitle = mTitle;
        this.mSubtitle = mSubtitle;
        this.mFrame = mFrame;
        this.mIcon = mIcon;
        this.mPanel = mPanel;
        this.mFooter = mFooter;
    }
}
