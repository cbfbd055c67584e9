/*
 * Declares the abstract data-binding base for a collaboration-invitation layout. The constructor
 * passes the binding component, root and local field count to ViewDataBinding and keeps each view
 * it receives in a public final field, so callers and subclasses can reach the views directly.
 * Binding the view model is left to subclasses: setViewModel is abstract, and getViewModel returns
 * the protected field that those subclasses fill.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.ui.view.button.RawButton;

import collaboration.InviteInArticleCollaborationViewModel;

/**
 * Base for a layout whose generated subclass binds one collaboration-invitation view model onto
 * these views.
 */
public abstract class ChatNovelContentBinding extends ViewDataBinding {

    // views
    public final ShapeableImageView avatarView;
    public final ImageView iconView;
    public final ShapeableImageView coverView;
    /**
     * Barrier is a ConstraintLayout helper that places other views by their edges and shows no
     * content of its own, so these three fields are for layout constraints rather than for setting
     * data.
     */
    public final Barrier topBarrier;
    public final TextView titleView;
    public final ShapeableImageView thumbView;
    public final Barrier bottomBarrier;
    public final Barrier endBarrier;
    public final ShapeableImageView bannerView;
    /**
     * Refers to a view inside the layout, which need not be the binding's root.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final ShapeableImageView logoView;
    public final ImageView badgeView;
    public final TextView nameView;
    public final TextView dateView;
    public final TextView authorView;
    public final ImageView shareIcon;
    public final RawButton actionButton;
    public final TextView countView;
    public final TextView tagView;
    /**
     * The type is written out in full here, but it is the same RecyclerView that the constructor
     * parameter uses through the import.
     */
    public final androidx.recyclerview.widget.RecyclerView listView;
    public final ShapeableImageView bannerImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView infoText;
    public final TextView footerText;

    /**
     * Holds the last value passed to setViewModel; subclasses read it when binding.
     */
    protected InviteInArticleCollaborationViewModel viewModel;

    /**
     * Views are matched by position, not by type. Many parameters share ShapeableImageView,
     * TextView, ImageView or Barrier, so a subclass that passes two of the same type in the wrong
     * order still compiles but puts each view in the other's field.
     */
    protected ChatNovelContentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ShapeableImageView avatarView
            , ImageView iconView
            , ShapeableImageView coverView
            , Barrier topBarrier
            , TextView titleView
            , ShapeableImageView thumbView
            , Barrier bottomBarrier
            , Barrier endBarrier
            , ShapeableImageView bannerView
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , ShapeableImageView logoView
            , ImageView badgeView
            , TextView nameView
            , TextView dateView
            , TextView authorView
            , ImageView shareIcon
            , RawButton actionButton
            , TextView countView
            , TextView tagView
            , RecyclerView listView
            , ShapeableImageView bannerImage
            , TextView titleText
            , TextView subtitleText
            , TextView infoText
            , TextView footerText
    ) {
        // The local field count is how many observable slots the subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        // Each reference is stored exactly as given. No null check is made here, so a null
        // argument stays null in its public field and fails only when a caller uses it.
        this.avatarView = avatarView;
        this.iconView = iconView;
        this.coverView = coverView;
        this.topBarrier = topBarrier;
        this.titleView = titleView;
        this.thumbView = thumbView;
        this.bottomBarrier = bottomBarrier;
        this.endBarrier = endBarrier;
        this.bannerView = bannerView;
        this.rootLayout = rootLayout;
        this.logoView = logoView;
        this.badgeView = badgeView;
        this.nameView = nameView;
        this.dateView = dateView;
        this.authorView = authorView;
        this.shareIcon = shareIcon;
        this.actionButton = actionButton;
        this.countView = countView;
        this.tagView = tagView;
        this.listView = listView;
        this.bannerImage = bannerImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.infoText = infoText;
        this.footerText = footerText;
    }

    /**
     * Implementations store the value and schedule a rebind.
     */
    public abstract void setViewModel(
            InviteInArticleCollaborationViewModel viewModel);

    /**
     * The base class never assigns the field, so this returns null until a subclass stores a
     * value, usually from its setViewModel.
     */
    public InviteInArticleCollaborationViewModel getViewModel() {
        return viewModel;
    }
}
