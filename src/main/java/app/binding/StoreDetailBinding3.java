/*
 * Holds final references to a detail screen's views: title, count and note views, several layouts,
 * a barrier, a cover image and a badge layout. It also holds one detail variable of type
 * ListWriteReviewViewModel. getDetail returns whatever a subclass last stored, which is null until
 * then. Storing is left to the abstract setDetail, so each concrete subclass decides how a new
 * detail reaches the views.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class StoreDetailBinding3 extends ViewDataBinding {
    public final TextView titleText;
    public final ConstraintLayout infoLayout;
    public final LinearLayout tagsLayout;
    public final ConstraintLayout detailsLayout;
    public final TextView countText;
    public final EditText noteInput;
    public final Barrier divider;
    public final ImageView coverImage;
    public final RelativeLayout badgeLayout;
    public final ConstraintLayout rootLayout;
    /**
     * Only getDetail reads this field here, and no code in this class writes it.
     */
    protected com.dorvoza.readawrite.ui.store.mylist.detail.ListWriteReviewViewModel detail;

    protected StoreDetailBinding3(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleText, ConstraintLayout infoLayout, LinearLayout tagsLayout
            , ConstraintLayout detailsLayout, TextView countText, EditText noteInput, Barrier divider
            , ImageView coverImage, RelativeLayout badgeLayout, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.infoLayout = infoLayout;
        this.tagsLayout = tagsLayout;
        this.detailsLayout = detailsLayout;
        this.countText = countText;
        this.noteInput = noteInput;
        this.divider = divider;
        this.coverImage = coverImage;
        this.badgeLayout = badgeLayout;
        this.rootLayout = rootLayout;
    }

    public com.dorvoza.readawrite.ui.store.mylist.detail.ListWriteReviewViewModel getDetail() {
        return this.detail;
    }

    /**
     * This is abstract, so changing the bound detail always goes through the concrete binding's
     * own implementation.
     */
    public abstract void setDetail(
            com.dorvoza.readawrite.ui.store.mylist.detail.ListWriteReviewViewModel detail);

}
