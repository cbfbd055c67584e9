/*
 * Holds references to every view of a chapter list row, from the selection checkbox and status
 * icons to the index and name texts, as final fields assigned once in the constructor. The two
 * protected fields hold an ArticleChapterItem and a ChapterItemActionCallback, which this class
 * itself never reads or writes.
 */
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

import app.chatnovel.create.ArticleChapterItem;
import app.chatnovel.create.ChapterItemActionCallback;

public abstract class ChapterRowBinding extends ViewDataBinding {
    public final LinearLayout statusLayout;
    public final CheckBox checkbox;
    public final ImageView chapterCoverImage;
    public final ImageView checkedIcon;
    public final ImageView likeIcon;
    public final ImageView favoriteIcon;
    public final TextView editTimeText;
    public final ImageView menuIcon;
    public final ImageView actionSecondaryIcon;
    public final FrameLayout overlayFrame;
    public final LinearLayout itemLayout;
    public final ConstraintLayout rootLayout;
    public final RelativeLayout leftLayout;
    public final LinearLayout bottomLayout;
    public final RelativeLayout scheduleLayout;
    public final ImageView actionPrimaryIcon;
    public final TextView indexText;
    public final TextView chapterNameText;
    public final View pricingIndicator;

    /**
     * rowHandler is typed as the ArticleChapterItem and rowModel as the ChapterItemActionCallback;
     * both start null.
     */
    protected ArticleChapterItem rowHandler;
    protected ChapterItemActionCallback rowModel;

    /**
     * Nineteen view arguments follow the three base arguments. Several share the type ImageView or
     * LinearLayout, so passing two of them in swapped order would still compile and would bind the
     * wrong views.
     */
    protected ChapterRowBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout statusLayout, CheckBox checkbox, ImageView chapterCoverImage, ImageView checkedIcon, ImageView likeIcon, ImageView favoriteIcon, TextView editTimeText, ImageView menuIcon, ImageView actionSecondaryIcon, FrameLayout overlayFrame, LinearLayout itemLayout, ConstraintLayout rootLayout, RelativeLayout leftLayout, LinearLayout bottomLayout, RelativeLayout scheduleLayout, ImageView actionPrimaryIcon, TextView indexText, TextView chapterNameText, View pricingIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusLayout = statusLayout;
        this.checkbox = checkbox;
        this.chapterCoverImage = chapterCoverImage;
        this.checkedIcon = checkedIcon;
        this.likeIcon = likeIcon;
        this.favoriteIcon = favoriteIcon;
        this.editTimeText = editTimeText;
        this.menuIcon = menuIcon;
        this.actionSecondaryIcon = actionSecondaryIcon;
        this.overlayFrame = overlayFrame;
        this.itemLayout = itemLayout;
        this.rootLayout = rootLayout;
        this.leftLayout = leftLayout;
        this.bottomLayout = bottomLayout;
        this.scheduleLayout = scheduleLayout;
        this.actionPrimaryIcon = actionPrimaryIcon;
        this.indexText = indexText;
        this.chapterNameText = chapterNameText;
        this.pricingIndicator = pricingIndicator;
    }
}
