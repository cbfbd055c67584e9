/*
 * Abstract binding base with no bound views. It keeps two protected slots, an agreement presenter
 * and an agreement item, for subclasses to set and bind.
 */
package app.binding;

import android.view.View;

import app.consent.AgreementItem;
import app.consent.AgreementPresenter;

public abstract class ModelPairBinding extends androidx.databinding.ViewDataBinding {
  
  protected AgreementPresenter primaryModel;
  
  protected AgreementItem secondaryModel;
  
  protected ModelPairBinding(Object paramObject, View paramView, int paramInt) {
    super(paramObject, paramView, paramInt);
  }
}
