/*
 * Binds a FrameLayout that contains one included tag layout, and forwards the two bound variables
 * to that included binding. Setting a variable marks a dirty bit and requests a rebind.
 * executeBindings then passes the handler to setImageModel and the model to setLabelModel on the
 * nested binding, and always executes that binding afterwards. No observables are tracked, so only
 * the setters and invalidateAll cause a rebind.
 */
package app.binding;

import bindings.StyleFooterBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.article.list2.ActionCallback;
import app.article.list2.StyleItemViewModel;

public class MachineTranslateBinding extends StyleFooterBinding {
  private static final ViewDataBinding.IncludedLayouts includes;

  private static final SparseIntArray viewIds;

  private final FrameLayout rootLayout;

  private final ImageLabelBindingBase machineTranslateTag;

  private long dirtyFlags;

  static {
    // The root in slot 0 includes one layout, whose binding is stored in slot 1 of a 2-entry
    // array.
    includes = new ViewDataBinding.IncludedLayouts(2);
    includes.setIncludes(0, new String[] {"machine_translate_tag_layout"},
    new int[] {1}, new int[] {2131558902});
    // There are no extra view ids to map, so mapBindings relies only on the includes.
    viewIds = null;
  }

  public MachineTranslateBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIds));
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor declares zero observable slots, so no field change can reach this method,
    // and it always reports false.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (69 == variableId) {
      setTranslateHandler((ActionCallback) variable);
    }
    else if (135 == variableId) {
      setTranslateModel((StyleItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setTranslateHandler(ActionCallback TranslateHandler) {
    // Stores the handler in the superclass field footerModel. executeBindings hands that field to
    // setImageModel.
    this.footerModel = TranslateHandler;
    synchronized(this) {
      this.dirtyFlags |= 0x1;
    }
    notifyPropertyChanged(69);
    super.requestRebind();
  }

  public void setTranslateModel(StyleItemViewModel TranslateModel) {
    // Stores the model in footerHandler, which executeBindings hands to setLabelModel.
    this.footerHandler = TranslateModel;
    synchronized(this) {
      this.dirtyFlags |= 0x2;
    }
    notifyPropertyChanged(135);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ActionCallback translateHandler = this.footerModel;
    StyleItemViewModel translateModel = this.footerHandler;
    // Bit 0x1 marks the handler, 0x2 the model, and 0x4 a full invalidation. The mask 0x5 runs
    // this step for a new handler or on invalidation, and 0x6 does the same for the model.
    if ((dirtyFlags & 0x5L) != 0) {
      this.machineTranslateTag.setImageModel(translateHandler);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      this.machineTranslateTag.setLabelModel(translateModel);
    }
    // Runs on every pass, so that changes pending in the nested binding are applied even when no
    // bits are set here.
    ViewDataBinding.executeBindingsOn(machineTranslateTag);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (machineTranslateTag.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns 0x4 alone, which both masks contain, so both variables are pushed again.
        this.dirtyFlags = 0x4;
    }
    machineTranslateTag.invalidateAll();
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    machineTranslateTag.setLifecycleOwner(lifecycleOwner);
  }

  private MachineTranslateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Starting with every bit set is only temporary, because invalidateAll at the end of the
    // constructor replaces it with 0x4.
    this.dirtyFlags = -1L;
    this.machineTranslateTag = (ImageLabelBindingBase) bindings[1];
    setContainedBinding(machineTranslateTag);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
