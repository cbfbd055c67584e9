/*
 * Abstract data-binding base for a toolbar-style layout. It exposes title and icon views, a left
 * container, and menu, more, tick and badge containers with their text views, all as public final
 * fields assigned once in the constructor. It keeps an ArticleCoverItem and an ItemClickListener
 * in protected fields but declares no setters for them. Any logic that fills them belongs to
 * concrete subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ItemClickListener;
import app.articlelist3.ArticleCoverItem;

public abstract class ToolbarContentBinding extends ViewDataBinding {

    protected ArticleCoverItem articleItem;

    protected ItemClickListener clickListener;

    public final TextView actionsText;

    public final RelativeLayout badgeContainer;

    public final TextView badgeText;

    public final ImageView iconView;

    public final LinearLayout leftToolbarContainer;

    public final RelativeLayout menuContainer;

    public final TextView menuText;

    public final RelativeLayout moreContainer;

    public final TextView moreText;

    public final RelativeLayout tickContainer;

    public final TextView titleText;

    public final TextView toolbarTitle;

    public final ImageView toolbarIcon;

    /**
     * Every view parameter follows the field declaration order, so a new view must be added to
     * both the field list and this signature. Several parameters share the TextView and
     * RelativeLayout types, so a misordered argument still compiles but binds the wrong view.
     */
    protected ToolbarContentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView actionsText, RelativeLayout badgeContainer, TextView badgeText, ImageView iconView, LinearLayout leftToolbarContainer, RelativeLayout menuContainer, TextView menuText, RelativeLayout moreContainer, TextView moreText, RelativeLayout tickContainer, TextView titleText, TextView toolbarTitle, ImageView toolbarIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionsText = actionsText;
        this.badgeContainer = badgeContainer;
        this.badgeText = badgeText;
        this.iconView = iconView;
        this.leftToolbarContainer = leftToolbarContainer;
        this.menuContainer = menuContainer;
        this.menuText = menuText;
        this.moreContainer = moreContainer;
        this.moreText = moreText;
        this.tickContainer = tickContainer;
        this.titleText = titleText;
        this.toolbarTitle = toolbarTitle;
        this.toolbarIcon = toolbarIcon;
    }
}
