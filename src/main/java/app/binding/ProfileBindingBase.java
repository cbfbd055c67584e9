/*
 * Abstract data-binding base that keeps nine views of a profile-style layout as public final
 * fields, plus two nullable variable fields for subclasses. Its constructor passes the binding
 * object, root and local field count to ViewDataBinding, then stores each view it is given without
 * checks.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.article.list2.ChapterItemViewModel;
import app.article.view.ArticleView;

public abstract class ProfileBindingBase extends ViewDataBinding {
   @NonNull
   public final ImageView avatarImage;
   @NonNull
   public final Barrier footerBarrier;
   @NonNull
   public final LinearLayout footerLayout;
   @NonNull
   public final LinearLayout headerLayout;
   /**
    * Null until a subclass assigns it; this class never reads or writes either variable field.
    */
   @Nullable
   protected ChapterItemViewModel mProfileModel;
   @Nullable
   protected ArticleView mProfilePresenter;
   @NonNull
   public final TextView subtitleText;
   @NonNull
   public final Barrier statsBarrier;
   @NonNull
   public final LinearLayout statsLayout;
   @NonNull
   public final ConstraintLayout containerLayout;
   @NonNull
   public final TextView usernameText;

   /**
    * The view parameters come in a different order from the field declarations, so subclasses must
    * follow this parameter list, not the field list.
    */
   protected ProfileBindingBase(Object bindingObject, View cells, int mLocalFieldId, TextView usernameText, LinearLayout headerLayout, ConstraintLayout containerLayout, LinearLayout statsLayout, Barrier statsBarrier, ImageView avatarImage, TextView subtitleText, Barrier footerBarrier, LinearLayout footerLayout) {
      super(bindingObject, cells, mLocalFieldId);
      this.usernameText = usernameText;
      this.headerLayout = headerLayout;
      this.containerLayout = containerLayout;
      this.statsLayout = statsLayout;
      this.statsBarrier = statsBarrier;
      this.avatarImage = avatarImage;
      this.subtitleText = subtitleText;
      this.footerBarrier = footerBarrier;
      this.footerLayout = footerLayout;
   }
}
