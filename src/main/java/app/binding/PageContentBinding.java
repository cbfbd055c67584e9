/*
 * Abstract binding with three text-and-icon pairs (title, subtitle, footer) set once by the
 * constructor, and an ArticleInfo item that subclasses store through setItem and getItem returns.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import articleinfo.ArticleInfo;

public abstract class PageContentBinding extends ViewDataBinding
{
    public final TextView titleText;
    public final ImageView titleIcon;
    public final TextView subtitleText;
    public final ImageView subtitleIcon;
    public final TextView footerText;
    public final ImageView footerIcon;

    protected ArticleInfo item;

    /**
     * Views are passed as text-then-icon pairs in title, subtitle, footer order.
     */
    protected PageContentBinding(Object _ui, View root, int localeFieldId, TextView titleText, ImageView titleIcon, TextView subtitleText, ImageView subtitleIcon, TextView footerText, ImageView footerIcon)
    {
        super(_ui, root, localeFieldId);
        this.titleText = titleText;
        this.titleIcon = titleIcon;
        this.subtitleText = subtitleText;
        this.subtitleIcon = subtitleIcon;
        this.footerText = footerText;
        this.footerIcon = footerIcon;
    }

    public abstract void setItem(ArticleInfo item);

    /**
     * Returns null until a subclass setter stores an item.
     */
    public ArticleInfo getItem() {
        return item;
    }
}
