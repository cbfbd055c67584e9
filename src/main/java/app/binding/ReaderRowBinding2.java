/*
 * Abstract binding for a feed row that holds final references to twelve views: icon, title,
 * thumbnail and subtitle views, three relative-layout rows (first, second and footer), each with a
 * label and the second also with an icon, and a linear content layout. Two protected variables, an
 * ArticleCoverItem called presenter and a FeedView called handler, are left for subclasses to set
 * and bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.articlelist2.ArticleCoverItem;
import app.feed.FeedView;

public abstract class ReaderRowBinding2 extends ViewDataBinding {

    public final ImageView iconView;
    public final TextView titleView;
    public final ImageView thumbView;
    public final TextView subtitleView;
    public final RelativeLayout firstRow;
    public final TextView firstLabel;
    public final RelativeLayout secondRow;
    public final ImageView secondIcon;
    public final TextView secondLabel;
    public final LinearLayout contentLayout;
    public final RelativeLayout footerRow;
    public final TextView footerLabel;
    protected ArticleCoverItem presenter;
    protected FeedView handler;

    /**
     * Parameters labelFirst, labelSecond and labelFooter fill firstLabel, secondLabel and
     * footerLabel; several parameters share a type, so callers that pass them in the wrong order
     * still compile but wire the wrong views.
     */
    protected ReaderRowBinding2(Object _bindingComponent, View root, int localFieldCount, ImageView iconView, TextView titleView, ImageView thumbView, TextView subtitleView, RelativeLayout firstRow, TextView labelFirst, RelativeLayout secondRow, ImageView secondIcon, TextView labelSecond, LinearLayout contentLayout, RelativeLayout footerRow, TextView labelFooter) {
        super(_bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.thumbView = thumbView;
        this.subtitleView = subtitleView;
        this.firstRow = firstRow;
        this.firstLabel = labelFirst;
        this.secondRow = secondRow;
        this.secondIcon = secondIcon;
        this.secondLabel = labelSecond;
        this.contentLayout = contentLayout;
        this.footerRow = footerRow;
        this.footerLabel = labelFooter;
    }

}
