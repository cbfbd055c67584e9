/*
 * A book cell for a data-bound list that holds one book's values and tells the list which layout
 * to inflate. It also decides how the list compares two cells, and it turns raw fields into
 * display text, a drawable and view visibilities. The constructor builds the image URL once. The
 * two comparison methods let the list match cells by key and redraw a cell only when a shown field
 * changes. The getters are read by the layout's bindings.
 */
package app.bookstore;

import app.utils.UiHelper;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.Objects;

import androidx.databinding.BaseObservable;

import app.model3.ListItem2;

import com.dorvoza.readawrite.R;

public class BookItem extends BaseObservable implements ListItem2 {
    String key;
    String subtitle;
    String priceText;
    String imageUrl;
    String label;
    double price;
    int rating;

    public BookItem(double price, int rating, String label, String subtitle, String url, String priceText, String key, int imageRandName) {
        this.price = price;
        this.rating = rating;
        this.label = label;
        this.subtitle = subtitle;
        // The random number makes the URL differ per value: url "covers/12/" with imageRandName 7
        // gives "covers/12/small.gif?7".
        this.imageUrl = url + "small.gif?" + imageRandName;
        this.priceText = priceText;
        this.key = key;
    }

    @Override
    public int getLayoutId() {
        return R.layout.meb_book_cell;
    }

    @Override
    public boolean areItemsTheSame(ListItem2 other) {
        // Identity rests on the key alone, so an item whose price changed still counts as the same
        // cell.
        if (other instanceof BookItem) {
            BookItem otherItem = (BookItem) other;
            return otherItem.key.equals(this.key);
        } else return false;
    }

    @Override
    public boolean areContentsSame(ListItem2 other) {
        // Two BookItems have the same content when all their displayed fields match.
        if (other instanceof BookItem) {
            BookItem otherItem = (BookItem) other;
            return Double.compare(otherItem.price, price) == 0 && otherItem.rating == rating
                    && Objects.equals(otherItem.label, label) && Objects.equals(otherItem.subtitle, subtitle)
                    && Objects.equals(otherItem.priceText, priceText) && Objects.equals(otherItem.imageUrl, imageUrl);
        }
        return false;
    }

    public String getKey() {
        return key;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getPriceText() {
        //THB
        if (priceText == null) {
            return "";
        }
        // The parsed price is truncated, not rounded: "12.90" becomes 12, giving "฿ 12".
        return "฿ " + ((int) Float.parseFloat(priceText));
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return label;
    }

    /**
     * The drawable is chosen from price, not from rating.
     */
    public Drawable getIconDrawable() {
        return UiHelper.getRatingDrawable(price);
    }

    public String getRatingLabel() {
        return rating + " Rating";
    }

    /**
     * Returns INVISIBLE when the price text is null or parses to zero, and VISIBLE otherwise.
     * getNonZeroPriceVisibility always gives the opposite state, using GONE in place of INVISIBLE.
     */
    public int getZeroPriceVisibility() {
        if (priceText != null) {
            return Float.parseFloat(priceText) == 0 ? View.INVISIBLE : View.VISIBLE;
        } else {
            return View.INVISIBLE;
        }
    }

    public int getNonZeroPriceVisibility() {
        if (priceText != null) {
            return Float.parseFloat(priceText) == 0 ? View.VISIBLE : View.GONE;
        } else {
            return View.VISIBLE;
        }
    }

    @Override
    public void setSelected(boolean isSelected) {

    }
}
