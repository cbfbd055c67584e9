/*
 * Abstract data-binding base for a card layout with a title, a divider, a thumbnail icon and
 * image, an action button and count, author and date texts. The constructor forwards the binding
 * component, root view and local field count to ViewDataBinding and keeps each passed view in a
 * public final field. Subclasses bind the two protected variables onto these views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvoza.readawrite.ui.view.FixRatioImageView;
import com.dorvoza.readawrite.ui.view.button.RawButton;

import app.mynovel.MyNovelListItemViewModel;
import app.mynovel.MyNovelListView;

public abstract class ArticleCardBinding10 extends androidx.databinding.ViewDataBinding {

    // --- views ---
    public final TextView titleText;
    public final View divider;
    public final ImageView thumbIcon;
    public final FixRatioImageView thumbImage;
    public final RawButton actionButton;
    public final TextView countText;
    public final TextView authorText;
    public final TextView dateText;

    /**
     * Starts null, because the field has no initializer, and is assigned only by subclass code.
     */
    protected MyNovelListItemViewModel articleViewModel;

    /**
     * Second bound variable; like the item model it starts null until a subclass assigns it.
     */
    protected MyNovelListView articleActions;

    protected ArticleCardBinding10(Object component, View rootView, int localFieldCount, TextView titleText, View divider, ImageView thumbIcon, FixRatioImageView thumbImage, RawButton actionButton, TextView countText, TextView authorText, TextView dateText) {
        super(component, rootView, localFieldCount);
        this.titleText = titleText;
        this.divider = divider;
        this.thumbIcon = thumbIcon;
        this.thumbImage = thumbImage;
        this.actionButton = actionButton;
        this.countText = countText;
        this.authorText = authorText;
        this.dateText = dateText;
    }
}
