/*
 * Abstract base binding for a chapter row built from a buy button, a price icon and price,
 * discount and other texts, several row layouts and dividers inside a ConstraintLayout root. A
 * subclass passes in all of these views, and they are exposed as final public fields. A
 * ChapterItemViewModel and a ChapterItemListener are held in protected fields; setViewModel is
 * left to the subclass, while getViewModel reads the field directly.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.article.list2.ChapterItemViewModel;
import app.publisher2.ChapterItemListener;

public abstract class RawBuyBinding extends androidx.databinding.ViewDataBinding{

public final FrameLayout frameLayout;
    public final com.dorvoza.readawrite.ui.view.rawbuybutton.RawBuyButton buyButton;
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;
    public final LinearLayout thirdRow;
    public final TextView firstText;
    public final View firstDivider;
    public final View secondDivider;
    public final LinearLayout fourthRow;
    public final LinearLayout fifthRow;
    public final RelativeLayout sixthRow;
    public final TextView secondText;
    public final ImageView priceIcon;
    public final TextView priceText;
    public final TextView discountText;
    public final ConstraintLayout rootLayout;
    protected ChapterItemViewModel viewModel;
    /**
     * The field named presenter holds the listener, not an item model.
     */
    protected ChapterItemListener presenter;

    protected RawBuyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout frameLayout, com.dorvoza.readawrite.ui.view.rawbuybutton.RawBuyButton buyButton, LinearLayout firstRow, LinearLayout secondRow,
         LinearLayout thirdRow, TextView firstText, View firstDivider, View secondDivider,
         LinearLayout fourthRow, LinearLayout fifthRow, RelativeLayout sixthRow, TextView secondText,
         ImageView priceIcon, TextView priceText, TextView discountText, ConstraintLayout rootLayout) {
        super( _bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.buyButton = buyButton;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.firstText = firstText;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.fourthRow = fourthRow;
        this.fifthRow = fifthRow;
        this.sixthRow = sixthRow;
        this.secondText = secondText;
        this.priceIcon = priceIcon;
        this.priceText = priceText;
        this.discountText = discountText;
        this.rootLayout = rootLayout;
        }

        /**
         * Subclasses decide how the item is stored and whether a rebind follows; getViewModel
         * returns only what ends up in the viewModel field.
         */
        public abstract void setViewModel(ChapterItemViewModel viewModel);

    public ChapterItemViewModel getViewModel() {
        return viewModel;
    }
}
