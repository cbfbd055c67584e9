/*
 * Declares an abstract data-binding class that holds final references to the views of a social
 * message layout and two bindable variables, a loading flag and a ChatNovelSocialMessageModel. The
 * constructor passes the binding component, root view and observable-slot count to ViewDataBinding
 * and then stores each view. A concrete subclass must implement both setters. The getters return
 * whatever that subclass stores in mShowLoading and mMessage.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialMessageModel;
import com.dorvoza.readawrite.ui.view.FixRatioImageView;

public abstract class ChatNovelSocialMessageBinding3 extends ViewDataBinding {
  public final Barrier barrierBottom;

  public final Barrier barrierEnd;

  public final Barrier barrierStart;

  public final Barrier barrierTop;

  public final ImageView badge;

  public final ImageView avatar;

  public final FrameLayout container;

  public final TextView contentText;

  public final TextView countText;

  public final FixRatioImageView image;

  public final FrameLayout imageContainer;

  public final TextView nameText;

  public final TextView timeText;

  /**
   * Null until a subclass setter stores a value; getShowLoading returns it as is.
   */
  protected Boolean mShowLoading;

  protected ChatNovelSocialMessageModel mMessage;

  /**
   * The parameters arrive in a different order from the field declarations and each one is matched
   * to its field by name. A caller that passes the arguments in the wrong order silently swaps
   * views of the same type, such as the four Barriers.
   */
  protected ChatNovelSocialMessageBinding3(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container, FixRatioImageView image,
      FrameLayout imageContainer, Barrier barrierBottom, ImageView badge, Barrier barrierEnd,
      Barrier barrierStart, TextView contentText, TextView countText, TextView nameText,
      Barrier barrierTop, ImageView avatar, TextView timeText) {
    // _localFieldCount tells ViewDataBinding how many observable slots a subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierBottom = barrierBottom;
    this.barrierEnd = barrierEnd;
    this.barrierStart = barrierStart;
    this.barrierTop = barrierTop;
    this.badge = badge;
    this.avatar = avatar;
    this.container = container;
    this.contentText = contentText;
    this.countText = countText;
    this.image = image;
    this.imageContainer = imageContainer;
    this.nameText = nameText;
    this.timeText = timeText;
  }

  /**
   * Abstract, so the subclass decides how the value is stored and when the views rebind.
   */
  public abstract void setShowLoading(Boolean showLoading);

  public abstract void setMessage(ChatNovelSocialMessageModel message);

    public Boolean getShowLoading() {
        return mShowLoading;
    }

    public ChatNovelSocialMessageModel getMessage() {
        return mMessage;
    }
}
