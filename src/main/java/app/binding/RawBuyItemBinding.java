/*
 * Abstract data binding for a purchasable list item that holds 21 view references and two
 * variables. A subclass maps the layout, passes every view into the constructor and implements
 * setItemViewModel; getItemViewModel reads back whatever the subclass stored in itemViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.rawbuybutton.RawBuyButton;
import app.article.list2.ChapterItemViewModel;
import app.peldero.ShowAllChapterListener;

public abstract class RawBuyItemBinding extends ViewDataBinding {

    /**
     * This is the value returned by getItemViewModel; subclasses assign it, because the setter is
     * abstract here.
     */
    protected ChapterItemViewModel itemViewModel;

    /**
     * A second bound variable; this class only declares it and offers no accessor for it.
     */
    protected ShowAllChapterListener includedViewModel;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final RawBuyButton buyButton;

    @NonNull
    public final ImageView itemImage;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView priceLayout;

    @NonNull
    public final LinearLayout actionRowOne;

    @NonNull
    public final LinearLayout actionRowTwo;

    @NonNull
    public final LinearLayout actionRowThree;

    @NonNull
    public final LinearLayout actionRowFour;

    @NonNull
    public final LinearLayout actionRowFive;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView statusIconOne;

    @NonNull
    public final ImageView statusIconTwo;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final ImageView footerIcon;

    @NonNull
    public final TextView labelTextOne;

    @NonNull
    public final TextView labelTextTwo;

    @NonNull
    public final LinearLayout bottomLayout;

    protected RawBuyItemBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameContainer, RawBuyButton buyButton, ImageView itemImage,
            CardView cardView, TextView titleText, TextView priceLayout, LinearLayout actionRowOne, LinearLayout actionRowTwo, LinearLayout actionRowThree,
            LinearLayout actionRowFour, LinearLayout actionRowFive, TextView subtitleText, ImageView statusIconOne, ImageView statusIconTwo, View dividerView,
            ConstraintLayout contentLayout, TextView footerText, ImageView footerIcon, TextView labelTextOne, TextView labelTextTwo, LinearLayout bottomLayout) {
        super(bindingComponent, root, localFieldCount);
        this.frameContainer = frameContainer;
        this.buyButton = buyButton;
        this.itemImage = itemImage;
        this.cardView = cardView;
        this.titleText = titleText;
        this.priceLayout = priceLayout;
        this.actionRowOne = actionRowOne;
        this.actionRowTwo = actionRowTwo;
        this.actionRowThree = actionRowThree;
        this.actionRowFour = actionRowFour;
        this.actionRowFive = actionRowFive;
        this.subtitleText = subtitleText;
        this.statusIconOne = statusIconOne;
        this.statusIconTwo = statusIconTwo;
        this.dividerView = dividerView;
        this.contentLayout = contentLayout;
        this.footerText = footerText;
        this.footerIcon = footerIcon;
        this.labelTextOne = labelTextOne;
        this.labelTextTwo = labelTextTwo;
        this.bottomLayout = bottomLayout;
    }

    /**
     * Implementations are expected to store the model in itemViewModel so that getItemViewModel
     * returns it; null is allowed.
     */
    public abstract void setItemViewModel(@Nullable ChapterItemViewModel itemViewModel);

    public ChapterItemViewModel getItemViewModel() {
        return itemViewModel;
    }
}
