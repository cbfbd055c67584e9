/*
 * Base binding for a detail row layout: it holds the sixteen views that a concrete subclass pulls
 * from the inflated layout and passes in, plus two protected model references for that subclass to
 * bind. The views are public final fields, so other code can reach each one directly and it never
 * changes after construction. This class has no accessors for the two models.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;

import com.dorvoza.readawrite.ui.view.button.RawButton;

public abstract class AbstractDetailBinding extends androidx.databinding.ViewDataBinding {

    public final Barrier topBarrier;
    public final Barrier bottomBarrier;
    public final TextView titleText;
    public final TextView subtitleText;
    public final View divider;
    public final TextView dateText;
    public final TextView countText;
    public final ImageView badgeIcon;
    public final TextView ratingText;
    public final RawButton editButton;
    public final RawButton moreButton;
    public final TextView nameText;
    public final FrameLayout leftFrame;
    public final FrameLayout rightFrame;
    public final TextView timeText;
    public final FrameLayout footerFrame;
    /**
     * Both model references start null, and nothing in this class reads or writes them after
     * construction, so only subclass code assigns them.
     */
    protected app.mynovel.MyNovelListView detailState;
    protected app.mynovel.MyNovelListItemViewModel detailModel;

    /**
     * localFieldCount is handed to ViewDataBinding, which sizes its table of observable
     * registrations from it. Every view must already be resolved when this runs, because each is
     * stored once in a final field.
     */
    protected AbstractDetailBinding(Object bindingComponent, View root, int localFieldCount,
                                    Barrier topBarrier, Barrier bottomBarrier, TextView titleText,
                                    TextView subtitleText, View divider, TextView dateText, TextView countText,
                                    ImageView badgeIcon, TextView ratingText, RawButton editButton,
                                    RawButton moreButton, TextView nameText, FrameLayout leftFrame,
                                    FrameLayout rightFrame, TextView timeText, FrameLayout footerFrame) {
        super(bindingComponent, root, localFieldCount);
        this.topBarrier = topBarrier;
        this.bottomBarrier = bottomBarrier;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.dateText = dateText;
        this.countText = countText;
        this.badgeIcon = badgeIcon;
        this.ratingText = ratingText;
        this.editButton = editButton;
        this.moreButton = moreButton;
        this.nameText = nameText;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.timeText = timeText;
        this.footerFrame = footerFrame;
    }
}
