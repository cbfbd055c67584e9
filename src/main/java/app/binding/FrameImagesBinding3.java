/*
 * Abstract binding that exposes a FrameLayout and three ImageViews as final fields and holds two
 * bindable values, a DonateCallback and a ProgressStep. Subclasses implement the two setters, and
 * each getter returns its field as last stored.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.details.ProgressStep;
import app.donate5.DonateCallback;

public abstract class FrameImagesBinding3 extends ViewDataBinding {

  @Bindable protected DonateCallback mItemData;
  @Bindable protected ProgressStep mAdapterData;
  public final FrameLayout frameLayout;
  public final ImageView imageA;
  public final ImageView imageB;
  public final ImageView imageC;

  /**
   * Only the component, root view and observable slot count go to the superclass. The four views
   * are stored here in the order they are passed, so two of the ImageView arguments swapped would
   * still compile.
   */
  protected FrameImagesBinding3(Object bindingComponent, View view, int localFieldCount,
      FrameLayout frameLayout, ImageView imageA, ImageView imageB, ImageView imageC) {
    super(bindingComponent, view, localFieldCount);
    this.frameLayout = frameLayout;
    this.imageA = imageA;
    this.imageB = imageB;
    this.imageC = imageC;
  }

  public abstract void setItemData(DonateCallback value);

  public abstract void setAdapterData(ProgressStep value);

    public DonateCallback getItemData() {
        return mItemData;
    }

    public ProgressStep getAdapterData() {
        return mAdapterData;
    }
}
