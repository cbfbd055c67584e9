/*
 * Declares the views and variables shared by bindings for an ArticleItem row: a title, avatar,
 * content layout, subtitle and footer, each handed in by the subclass constructor and fixed once
 * set. The presenter and viewModel fields are protected so subclasses can store the
 * FanTagClickListener and ArticleItem they bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.article.list.ArticleItem;
import topchart.callback.FanTagClickListener;

public abstract class ProfileItemBinding5 extends ViewDataBinding {
    public final ShapeableImageView avatarImage;

    public final RelativeLayout contentLayout;

    public final LinearLayout footerLayout;

    protected FanTagClickListener presenter;

    protected ArticleItem viewModel;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * The arguments come in a different order from the fields: title, avatar, content layout,
     * subtitle, footer.
     */
    protected ProfileItemBinding5(Object obj, View view, int i, TextView titleText, ShapeableImageView avatarImage, RelativeLayout contentLayout, TextView subtitleText, LinearLayout footerLayout) {
        super(obj, view, i);
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.footerLayout = footerLayout;
    }
}
