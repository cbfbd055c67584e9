/*
 * Exposes a ConstraintLayout and three bound variables, a maximum count, a minimum count and a
 * title, whose setters a subclass implements. The getters return the protected fields, which are
 * null until assigned.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TitleLabelBinding extends ViewDataBinding {
  protected TitleLabelBinding(Object bindingComponent, View root, int localFieldCount
  , ConstraintLayout container
  ) {
    super(bindingComponent, root, localFieldCount);
    this.mContainer = container;
  }
  @NonNull
  public final ConstraintLayout mContainer;

  /**
   * The counts are boxed Integer, so null can stand for unset; nothing here checks that the
   * minimum stays at or below the maximum.
   */
  public abstract void setMaxCount(@Nullable Integer maxCount);
  public abstract void setMinCount(@Nullable Integer minCount);
  public abstract void setTitle(@Nullable String title);
  protected Integer mMaxCount;
  protected Integer mMinCount;
  protected String mTitle;

    public Integer getMaxCount() {
        return mMaxCount;
    }

    public Integer getMinCount() {
        return mMinCount;
    }

    public String getTitle() {
        return mTitle;
    }
}
