/*
 * Declares the base binding for a large settings layout: two view-model fields, and final
 * references to forty-two views and two nested bindings, all set once in the constructor. A
 * concrete subclass finds the views, passes them in the constructor's parameter order and
 * implements the two setters; the getters here only return the stored fields. Each reference is
 * fixed for the life of the binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ListItemHost;

import com.google.android.material.imageview.ShapeableImageView;
import com.kyleduo.switchbutton.SwitchButton;
import com.dorvoza.readawrite.ui.view.ScalableFrameLayout;
import com.dorvoza.readawrite.ui.view.button.RawButton;

import profile.NewProfileViewModel;

public abstract class SettingsBinding2 extends ViewDataBinding {

    /**
     * Protected so that subclass setters can store into them. Both stay null until a subclass
     * assigns them.
     */
    protected NewProfileViewModel profileViewModel;
    protected ListItemHost settingsViewModel;


    /**
     * actionButton and secondaryButton are RawButton views themselves, so code that changes them
     * calls the view directly rather than going through a binding.
     */
    public final RawButton actionButton;

    public final ImageView iconImage;

    public final RelativeLayout headerRow;

    public final LinearLayout infoRow;

    public final RelativeLayout mainRow;

    public final RelativeLayout footerRow;

    public final LinearLayout leftColumn;

    public final ScalableFrameLayout scalableContainer;

    public final RelativeLayout centerRow;

    public final ImageView badgeImage;

    public final RelativeLayout switchRow;

    /**
     * Unlike the fields around it, this one and headerView are typed by binding classes rather
     * than view classes, so their own views are reached through these objects.
     */
    public final AvatarImageBinding profileImageBinding;

    public final SwitchButton toggleSwitch;

    public final RelativeLayout toggleRow;

    public final TextView labelOne;

    public final LinearLayout groupOne;

    public final LinearLayout groupTwo;

    public final TextView labelTwo;

    public final RelativeLayout itemOne;

    public final RelativeLayout itemTwo;

    public final RelativeLayout itemThree;

    public final RelativeLayout itemFour;

    public final ImageTextBinding7 headerView;

    public final ImageView arrowImage;

    public final RelativeLayout itemFive;

    public final RelativeLayout itemSix;

    public final LinearLayout groupThree;

    public final RelativeLayout itemSeven;

    public final RelativeLayout itemEight;

    public final LinearLayout groupFour;

    public final LinearLayout groupFive;

    public final TextView valueOne;

    public final TextView valueTwo;

    public final LinearLayout groupSix;

    public final TextView valueThree;

    public final RawButton secondaryButton;

    public final TextView valueFour;

    public final RelativeLayout rowLast;

    public final ConstraintLayout constraintRoot;

    public final TextView footerText;

    public final Barrier barrier;

    public final ShapeableImageView avatarImage;

    public final TextView captionText;

    public final TextView subtitleText;

  /**
   * Each argument goes to the same-named field with no checks beyond the declared types, so the
   * subclass's argument order alone decides which view each field names. A null argument stays
   * null in its final field for the life of the binding, since nothing here can reassign it.
   */
  protected SettingsBinding2(Object bindingComponent, View root, int localFieldCount,
      RawButton actionButton, ImageView iconImage, RelativeLayout headerRow, LinearLayout infoRow,
      RelativeLayout mainRow, RelativeLayout footerRow, LinearLayout leftColumn,
      ScalableFrameLayout scalableContainer, RelativeLayout centerRow, ImageView badgeImage,
      RelativeLayout switchRow, AvatarImageBinding profileImageBinding, SwitchButton toggleSwitch,
      RelativeLayout toggleRow, TextView labelOne, LinearLayout groupOne, LinearLayout groupTwo,
      TextView labelTwo, RelativeLayout itemOne, RelativeLayout itemTwo, RelativeLayout itemThree,
      RelativeLayout itemFour, ImageTextBinding7 headerView, ImageView arrowImage,
      RelativeLayout itemFive, RelativeLayout itemSix, LinearLayout groupThree,
      RelativeLayout itemSeven, RelativeLayout itemEight, LinearLayout groupFour,
      LinearLayout groupFive, TextView valueOne, TextView valueTwo, LinearLayout groupSix,
      TextView valueThree, RawButton secondaryButton, TextView valueFour, RelativeLayout rowLast,
      ConstraintLayout constraintRoot, TextView footerText, Barrier barrier,
      ShapeableImageView avatarImage, TextView captionText, TextView subtitleText) {
    super(bindingComponent, root, localFieldCount);
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.headerRow = headerRow;
    this.infoRow = infoRow;
    this.mainRow = mainRow;
    this.footerRow = footerRow;
    this.leftColumn = leftColumn;
    this.scalableContainer = scalableContainer;
    this.centerRow = centerRow;
    this.badgeImage = badgeImage;
    this.switchRow = switchRow;
    this.profileImageBinding = profileImageBinding;
    this.toggleSwitch = toggleSwitch;
    this.toggleRow = toggleRow;
    this.labelOne = labelOne;
    this.groupOne = groupOne;
    this.groupTwo = groupTwo;
    this.labelTwo = labelTwo;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.itemFour = itemFour;
    this.headerView = headerView;
    this.arrowImage = arrowImage;
    this.itemFive = itemFive;
    this.itemSix = itemSix;
    this.groupThree = groupThree;
    this.itemSeven = itemSeven;
    this.itemEight = itemEight;
    this.groupFour = groupFour;
    this.groupFive = groupFive;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.groupSix = groupSix;
    this.valueThree = valueThree;
    this.secondaryButton = secondaryButton;
    this.valueFour = valueFour;
    this.rowLast = rowLast;
    this.constraintRoot = constraintRoot;
    this.footerText = footerText;
    this.barrier = barrier;
    this.avatarImage = avatarImage;
    this.captionText = captionText;
    this.subtitleText = subtitleText;

  }

  /**
   * Both setters are implemented by the subclass, which decides how the value is stored and when
   * the views are rebound.
   */
  public abstract void setProfileViewModel(NewProfileViewModel profileViewModel);


  public abstract void setSettingsViewModel(ListItemHost settingsViewModel);

    /**
     * Returns the protected field as last assigned, or null if no subclass code has set it yet.
     */
    public NewProfileViewModel getProfileViewModel() {
        return profileViewModel;
    }

    public ListItemHost getSettingsViewModel() {
        return settingsViewModel;
    }
}
