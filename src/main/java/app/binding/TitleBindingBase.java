/*
 * Abstract data-binding base that holds a title view, an icon view and an optional subtitle view,
 * plus two nullable variable fields that this class never reads or writes. The constructor
 * forwards its first three arguments to ViewDataBinding and stores the views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import trophy.detail.HeaderModel;
import trophy.detail.TrophyHeaderItem;

public abstract class TitleBindingBase extends ViewDataBinding {
   @NonNull
   public final ImageView iconView;
   @Nullable
   public final TextView subtitleView;
   @Nullable
   protected TrophyHeaderItem mTitleModel;
   @Nullable
   protected HeaderModel mTitlePresenter;
   @NonNull
   public final TextView titleView;

   protected TitleBindingBase(Object bindingObject, View cells, int mLocalFieldId, TextView titleView, ImageView iconView, TextView subtitleView) {
      super(bindingObject, cells, mLocalFieldId);
      this.titleView = titleView;
      this.iconView = iconView;
      this.subtitleView = subtitleView;
   }
}
