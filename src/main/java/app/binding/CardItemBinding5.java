/*
 * Declares the views and two bindable variables, headerModel of type PrivateMessageListPresenter
 * and itemState of type ConversationItem, for a conversation-list card binding. A subclass
 * resolves the views from its layout and hands them to the protected constructor, which stores
 * each one unchanged. actionView is the binding of an included ThreeLayoutBinding layout rather
 * than a view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.privatemessage.list.ConversationItem;
import app.privatemessage.list.PrivateMessageListPresenter;

public abstract class CardItemBinding5 extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;
  @NonNull
  public final TextView titleView;
  @NonNull
  public final ConstraintLayout containerLayout;
  @NonNull
  public final ImageView badgeView;
  @NonNull
  public final ImageView checkView;
  @NonNull
  public final ImageView arrowView;
  @NonNull
  public final TextView subtitleView;
  @NonNull
  public final TextView countView;
  @NonNull
  public final ThreeLayoutBinding actionView;
  @Bindable
  protected PrivateMessageListPresenter headerModel;
  @Bindable
  protected ConversationItem itemState;
  /**
   * The first three arguments go straight to ViewDataBinding; _localFieldCount sizes its table of
   * observable fields that a subclass may register.
   */
  protected CardItemBinding5(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView, TextView titleView, ConstraintLayout containerLayout,
      ImageView badgeView, ImageView checkView, ImageView arrowView, TextView subtitleView, TextView countView, ThreeLayoutBinding actionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleView = titleView;
    this.containerLayout = containerLayout;
    this.badgeView = badgeView;
    this.checkView = checkView;
    this.arrowView = arrowView;
    this.subtitleView = subtitleView;
    this.countView = countView;
    this.actionView = actionView;
  }
}
