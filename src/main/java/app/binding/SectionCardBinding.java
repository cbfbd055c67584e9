/*
 * Declares the views of a two-column section card for a data binding: a header with a title, an
 * icon and a count, plus left and right layouts. It also keeps protected slots for an ArticleItem
 * and an ArticleClickListener.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.article.list.ArticleItem;
import topchart.callback.ArticleClickListener;

public abstract class SectionCardBinding extends ViewDataBinding {

    public final RelativeLayout headerLayout;
    public final TextView countView;
    public final TextView titleView;
    public final ShapeableImageView iconView;
    public final LinearLayout leftLayout;
    protected ArticleItem primaryPresenter;
    public final LinearLayout rightLayout;
    protected ArticleClickListener secondaryPresenter;

    protected SectionCardBinding(Object component, View view, int field, TextView titleView, ShapeableImageView iconView,
                                 RelativeLayout headerLayout, TextView countView, LinearLayout leftLayout,
                                 LinearLayout rightLayout) {
        // The third argument is the base's number of observable slots. The two protected fields
        // are not set here and start null.
        super(component, view, field);
        this.titleView = titleView;
        this.iconView = iconView;
        this.headerLayout = headerLayout;
        this.countView = countView;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }

}
