/*
 * Abstract holder for a layout with an action button, a linear container and a title text, each
 * stored once by a subclass constructor in a final field. Two variables, an edit-follow view and
 * an author info item, are not set here and start as null.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.author.item.AuthorInfoItem;
import app.myfollow.EditMyFollowView;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public abstract class RawButtonLayoutBinding extends ViewDataBinding {
   @NonNull
   public final RawButton actionButton;
   @NonNull
   public final LinearLayout containerLayout;
   @NonNull
   public final TextView titleText;
   protected EditMyFollowView listViewModel;
   protected AuthorInfoItem viewModel;

   protected RawButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RawButton actionButton, LinearLayout containerLayout, TextView titleText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.actionButton = actionButton;
      this.containerLayout = containerLayout;
      this.titleText = titleText;
   }
}
