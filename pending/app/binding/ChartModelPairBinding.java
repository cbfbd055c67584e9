package app.binding;

import android.view.View;

import chart.ChartPrimaryModel;
import chartdata.ChartSecondaryModel;

/**
 * A base holding the primary and secondary chart models for subclasses to bind.
 */
public abstract class ChartModelPairBinding extends androidx.databinding.ViewDataBinding {
  
  protected ChartPrimaryModel primaryModel;
  
  protected ChartSecondaryModel secondaryModel;
  
  protected ChartModelPairBinding(Object paramObject, View paramView, int paramInt) {
    super(paramObject, paramView, paramInt);
  }
}
