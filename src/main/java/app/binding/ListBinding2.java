/*
 * Abstract binding base for a layout of three LinearLayout rows and two TextViews, holding a
 * ChapterItemViewModel and an ArticleView for subclasses to bind. The constructor passes the
 * binding component, root and observable field count to ViewDataBinding and stores each view in a
 * public final field, so callers reach the views directly.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.article.list2.ChapterItemViewModel;
import app.article.view.ArticleView;

public abstract class ListBinding2 extends ViewDataBinding {

    protected ChapterItemViewModel viewModel;

    protected ArticleView listModel;

    public final LinearLayout firstRow;

    public final LinearLayout secondRow;

    public final TextView titleView;

    public final TextView subtitleView;

    public final LinearLayout footerRow;

    protected ListBinding2(final Object _bindingComponent, final View _root, final int _localFieldCount, final LinearLayout firstRow, final LinearLayout secondRow, final TextView titleView, final TextView subtitleView, final LinearLayout footerRow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerRow = footerRow;
    }
}
