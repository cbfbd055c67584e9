/*
 * Base binding for a buy row: it exposes the buy button, price, subtitle, count, cover image and
 * layouts, and holds a sort option item and its listener as protected state for a subclass to
 * bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.rawbuybutton.RawBuyButton;

import app.article.list2.SortOptionItem;
import app.publisher2.SortOptionListener;

public abstract class RawBuyBaseBinding extends ViewDataBinding
{
    public final RawBuyButton buyButton;
    public final RelativeLayout container;
    public final TextView countView;
    public final ImageView coverImage;
    public final LinearLayout contentLayout;
    /**
     * The listener and the item are left unset here; subclasses fill and read them.
     */
    protected SortOptionListener detailViewModel;
    public final TextView priceView;
    public final TextView subtitleView;
    protected SortOptionItem viewModel;

    /**
     * Views arrive in a fixed argument order that differs from the field order; each one is stored
     * under the field of the same role.
     */
    protected RawBuyBaseBinding(final Object bindingComponent, final View view, final int localFieldCount, final RawBuyButton buyButton, final TextView priceView, final TextView subtitleView, final ImageView coverImage, final LinearLayout contentLayout, final TextView countView, final RelativeLayout container) {
        super(bindingComponent, view, localFieldCount);
        this.buyButton = buyButton;
        this.priceView = priceView;
        this.subtitleView = subtitleView;
        this.coverImage = coverImage;
        this.contentLayout = contentLayout;
        this.countView = countView;
        this.container = container;
    }
}
