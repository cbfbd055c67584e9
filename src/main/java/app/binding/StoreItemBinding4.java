/*
 * Abstract data-binding base for an item layout with two buttons, title and subtitle texts, cover,
 * avatar and badge images, a badge text, and the ConstraintLayout barrier and group helpers. The
 * constructor forwards the component, root and local field count to ViewDataBinding and stores
 * each view in a public final field. Subclasses bind the two protected variables onto these views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.ui.view.button.RawButton;

import collaboration.CollaboratorItem;
import collaboration.ItemViewModel;

public abstract class StoreItemBinding4 extends androidx.databinding.ViewDataBinding {

    /**
     * Both variables start null and are set only by subclass code.
     */
    protected ItemViewModel itemViewModel;

    protected CollaboratorItem listViewModel;

    // --- views ---
    public final RawButton primaryButton;
    public final Barrier barrier;
    public final RawButton secondaryButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView coverIcon;
    public final ShapeableImageView coverImage;
    public final Group group;
    public final ShapeableImageView avatarImage;
    public final ImageView badgeIcon;
    public final TextView badgeText;

    /**
     * Each parameter is stored unchanged in the field of the same name, so a subclass must pass
     * the views in exactly this order.
     */
    protected StoreItemBinding4(Object component, View rootView, int localFieldCount, RawButton primaryButton, Barrier barrier, RawButton secondaryButton, TextView titleText, TextView subtitleText, ImageView coverIcon, ShapeableImageView coverImage, Group group, ShapeableImageView avatarImage, ImageView badgeIcon, TextView badgeText) {
        super(component, rootView, localFieldCount);
        this.primaryButton = primaryButton;
        this.barrier = barrier;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.coverIcon = coverIcon;
        this.coverImage = coverImage;
        this.group = group;
        this.avatarImage = avatarImage;
        this.badgeIcon = badgeIcon;
        this.badgeText = badgeText;
    }
}
