package bindings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.braberio.create.ArticleChapterItem;
import app.braberio.create.ChapterItemActionCallback;

/**
 * Abstract holder for one chapter row layout. All views come from the concrete subclass and are
 * final, so a row keeps the same view references for its whole life.
 */
public abstract class ChapterRowBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final CheckBox checkBox;
    public final ImageView coverImage;
    public final ImageView menuIcon;
    public final ImageView likeIcon;
    public final ImageView favoriteIcon;
    public final TextView titleText;
    public final ImageView expandIcon;
    public final ImageView chatIcon;
    public final FrameLayout frameLayout;
    public final LinearLayout contentLayout;
    public final ConstraintLayout rootLayout;
    public final RelativeLayout leftLayout;
    public final LinearLayout bottomLayout;
    public final RelativeLayout topLayout;
    public final ImageView arrowIcon;
    public final TextView subtitleText;
    public final TextView footerText;
    public final View divider;

    /**
     * These are filled by the concrete subclass's setters. The handler holds the chapter item and
     * the model holds the action callback.
     */
    protected ArticleChapterItem rowHandler;
    protected ChapterItemActionCallback rowModel;

    /**
     * The nineteen view arguments are assigned by position. If one is added or reordered here,
     * every subclass call must change in the same way, or views are silently swapped.
     */
    protected ChapterRowBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, CheckBox checkBox, ImageView coverImage, ImageView menuIcon, ImageView likeIcon, ImageView favoriteIcon, TextView titleText, ImageView expandIcon, ImageView chatIcon, FrameLayout frameLayout, LinearLayout contentLayout, ConstraintLayout rootLayout, RelativeLayout leftLayout, LinearLayout bottomLayout, RelativeLayout topLayout, ImageView arrowIcon, TextView subtitleText, TextView footerText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.checkBox = checkBox;
        this.coverImage = coverImage;
        this.menuIcon = menuIcon;
        this.likeIcon = likeIcon;
        this.favoriteIcon = favoriteIcon;
        this.titleText = titleText;
        this.expandIcon = expandIcon;
        this.chatIcon = chatIcon;
        this.frameLayout = frameLayout;
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
        this.leftLayout = leftLayout;
        this.bottomLayout = bottomLayout;
        this.topLayout = topLayout;
        this.arrowIcon = arrowIcon;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.divider = divider;
    }
}
