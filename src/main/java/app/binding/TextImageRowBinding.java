/*
 * Abstract binding base for a row with a title, subtitle, icon and container, plus protected slots
 * for a chapter item and a reader view that a concrete subclass binds.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.items.ArticleChapterItem;
import reader.chapter.presenter.ChapterReaderView;

public abstract class TextImageRowBinding extends androidx.databinding.ViewDataBinding {

    public final TextView titleView;

    public final ImageView iconView;

    public final RelativeLayout container;

    public final TextView subtitleView;

    protected ArticleChapterItem mModel;

    protected ChapterReaderView mViewModel;

    /**
     * Only forwards to ViewDataBinding and stores the views; titleView and subtitleView share a
     * type, so their order matters.
     */
    protected TextImageRowBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, ImageView iconView, RelativeLayout container, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.container = container;
        this.subtitleView = subtitleView;
    }
}
