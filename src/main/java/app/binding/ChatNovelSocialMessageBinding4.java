/*
 * Declares an abstract data-binding class that keeps final references to the views of a social
 * message layout, plus two bindable variables, a Boolean flag and a ChatNovelSocialMessageModel.
 * The constructor hands the binding component, root and slot count to ViewDataBinding and assigns
 * every view. Subclasses implement the two setters, and the getters expose what those setters
 * leave in the protected fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialMessageModel;

public abstract class ChatNovelSocialMessageBinding4 extends ViewDataBinding {
   public final TextView countText;
   public final Barrier leftBarrier;
   public final FrameLayout leftContainer;
   public final ImageView avatarImage;
   public final Barrier bottomBarrier;
   public final ImageView iconImage;
   public final TextView timeText;
   public final Barrier topBarrier;
   public final FrameLayout rightContainer;
   public final TextView titleText;
   public final TextView nameText;
   /**
    * Stays null until a subclass's setFlag stores a value; getFlag returns it unchanged.
    */
   protected Boolean flag;
   protected ChatNovelSocialMessageModel model;

   /**
    * The argument order differs from the field order. Each argument is assigned by name, so the
    * three Barriers and two FrameLayouts must be passed in exactly this order.
    */
   protected ChatNovelSocialMessageBinding4(Object _bindingComponent, View _root, int _localFieldCount, TextView countText, FrameLayout leftContainer,
      FrameLayout rightContainer, Barrier leftBarrier, ImageView avatarImage, Barrier topBarrier, TextView nameText, TextView timeText,
      Barrier bottomBarrier, ImageView iconImage, TextView titleText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.countText = countText;
      this.leftContainer = leftContainer;
      this.rightContainer = rightContainer;
      this.leftBarrier = leftBarrier;
      this.avatarImage = avatarImage;
      this.topBarrier = topBarrier;
      this.nameText = nameText;
      this.timeText = timeText;
      this.bottomBarrier = bottomBarrier;
      this.iconImage = iconImage;
      this.titleText = titleText;
   }

   /**
    * Abstract: storage and rebinding are left to the subclass.
    */
   public abstract void setFlag(Boolean flag);

   public abstract void setModel(ChatNovelSocialMessageModel model);

    public Boolean getFlag() {
        return flag;
    }

    public ChatNovelSocialMessageModel getModel() {
        return model;
    }
}
