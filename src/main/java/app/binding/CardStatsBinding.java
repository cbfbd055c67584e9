/*
 * Abstract binding base for a layout bound to a ReplyCommentItem. Its public final fields expose
 * the author, time, like, reply, more and count texts, the avatar frame and image, and the replies
 * frame and list. The item and a CommentExpandListener sit in protected fields, left null for a
 * subclass to set.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.social2.CommentExpandListener;
import app.chatnovel.social2.ReplyCommentItem;

public abstract class CardStatsBinding extends ViewDataBinding {
    public final TextView authorText;
    public final FrameLayout avatarFrame;
    public final ImageView avatarImage;
    public final TextView countText;
    protected CommentExpandListener expandListener;
    public final TextView likeText;
    public final TextView moreText;
    public final FrameLayout repliesFrame;
    public final LinearLayout repliesLayout;
    public final TextView replyText;
    protected ReplyCommentItem replyItem;
    public final TextView timeText;

    /**
     * Ten views arrive positionally in an order unlike the field declarations. Many share a type,
     * so a swap still compiles: for example, textView3 becomes likeText and textView6 becomes
     * countText.
     */
    protected CardStatsBinding(Object obj, View view, int i, TextView textView, TextView textView2, FrameLayout frameLayout, ImageView imageView, FrameLayout frameLayout2, TextView textView3, TextView textView4, TextView textView5, LinearLayout linearLayout, TextView textView6) {
        super(obj, view, i);
        this.authorText = textView;
        this.timeText = textView2;
        this.avatarFrame = frameLayout;
        this.avatarImage = imageView;
        this.repliesFrame = frameLayout2;
        this.likeText = textView3;
        this.replyText = textView4;
        this.moreText = textView5;
        this.repliesLayout = linearLayout;
        this.countText = textView6;
    }
}
