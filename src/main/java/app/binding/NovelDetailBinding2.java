/*
 * Abstract binding base for a ConstraintLayout screen, exposing header, content and footer views
 * as public final references alongside layout helpers (a Guideline, a Group and two Space views)
 * that draw nothing themselves. Protected model and state slots hold the bound variables, which a
 * concrete subclass sets and reads when it rebinds. The constructor takes the views a subclass has
 * already located and stores them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import app.articlelist4.MyHistoryAdapterItem;
import app.readinghistory.DetailModel;
import com.dorvoza.readawrite.ui.view.FixRatioShapeableImageView;

public abstract class NovelDetailBinding2 extends androidx.databinding.ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final LinearLayout headerLayout;

    public final TextView titleText;

    public final ConstraintLayout contentLayout;

    /**
     * A Guideline is invisible; views constrained to it move when its position changes, so code
     * can reposition them through this reference.
     */
    public final Guideline guideline;

    public final TextView subtitleText;

    public final Space spacer;

    public final TextView authorText;

    public final ImageView coverImage;

    public final ImageView avatarImage;

    public final FixRatioShapeableImageView shapeCover;

    public final ImageView badgeImage;

    /**
     * Setting visibility on this Group applies it to every view the Group references.
     */
    public final Group group;

    /**
     * Space views take up room without drawing, so hiding or resizing them shifts neighbouring
     * views.
     */
    public final Space bottomSpacer;

    public final LinearLayout footerLayout;

    public final TextView footerText;

    /**
     * Bound variable slots; nothing in this class reads or writes them.
     */
    protected DetailModel mModel;

    protected MyHistoryAdapterItem mState;

    /**
     * Argument order must match the subclass call exactly, since several parameters share a type
     * and a swap would still compile.
     */
    protected NovelDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, LinearLayout headerLayout, TextView titleText, ConstraintLayout contentLayout, Guideline guideline, TextView subtitleText, Space spacer, TextView authorText, ImageView coverImage, ImageView avatarImage, FixRatioShapeableImageView shapeCover, ImageView badgeImage, Group group, Space bottomSpacer, LinearLayout footerLayout, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.guideline = guideline;
        this.subtitleText = subtitleText;
        this.spacer = spacer;
        this.authorText = authorText;
        this.coverImage = coverImage;
        this.avatarImage = avatarImage;
        this.shapeCover = shapeCover;
        this.badgeImage = badgeImage;
        this.group = group;
        this.bottomSpacer = bottomSpacer;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
    }
}
