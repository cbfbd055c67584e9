/*
 * Holds, as public final fields, the views of an image card layout: three image views, a shapeable
 * avatar image, two text views, two linear layouts and a constraint layout, plus two protected
 * model slots. The constructor only stores the views it is handed, so a subclass must pass them in
 * the order of its parameter list.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.articlelist.ItemSelectionListener;
import app.mylist.listcover.StoreListCoverItem;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ImageCardBinding6 extends ViewDataBinding {

    public final ImageView arrowImage;

    public final ImageView badgeImage;

    public final ShapeableImageView avatarImage;

    public final ConstraintLayout cardLayout;

    public final ImageView coverImage;

    public final LinearLayout footerLayout;

    public final TextView dateText;

    public final LinearLayout infoLayout;
    /**
     * Both model slots are protected and set nowhere here, so a subclass fills them.
     */
    protected StoreListCoverItem itemModel;
    protected ItemSelectionListener imageModel;
    public final TextView nameText;

    /**
     * The parameter order differs from the field declaration order: coverImage comes first and
     * footerLayout last.
     */
    protected ImageCardBinding6(Object object, View view, int size, ImageView coverImage, TextView nameText, LinearLayout infoLayout, ConstraintLayout cardLayout, ImageView badgeImage, ImageView arrowImage, ShapeableImageView avatarImage, TextView dateText, LinearLayout footerLayout) {
        super(object, view, size);
        this.coverImage = coverImage;
        this.nameText = nameText;
        this.infoLayout = infoLayout;
        this.cardLayout = cardLayout;
        this.badgeImage = badgeImage;
        this.arrowImage = arrowImage;
        this.avatarImage = avatarImage;
        this.dateText = dateText;
        this.footerLayout = footerLayout;
    }
}
