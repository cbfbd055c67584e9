/*
 * Binds a frame layout that holds one included item layout, and passes the CharacterActionListener
 * it receives on to that inclusion as its character. The included binding is registered as a
 * contained binding and shares this binding's lifecycle owner, invalidation and pending state.
 * Each executeBindings run also executes it, so the two update together.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dorvoza.readawrite.ui.createnovel.chatnovel.character.CharacterActionListener;

public class AddCharacterBinding extends BaseCharacterBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);

  private static final SparseIntArray sViewsWithIds = null;

  static {
    // The root, at index 0, includes one layout whose binding lands at index 1 of the mapped
    // array, with its layout resource id alongside.
    sIncludes.setIncludes(0, new String[]{"recyclerview_item_add_character"}, new int[]{1}, new int[]{2131559046});
  }

  private final FrameLayout frameContainer;

  // included layout variables
  private final CharacterItemBinding2 addCharacterInclude;

  /**
   * Bit 0x1 marks a new view model and bit 0x2 a full invalidation.
   */
  private long mDirtyFlags = -1;

  public AddCharacterBinding(DataBindingComponent bindingComponent, View root_) {
    this(bindingComponent, root_, ViewDataBinding.mapBindings(bindingComponent, root_, 2, sIncludes, sViewsWithIds));
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding gets the same owner, so its observation follows the same lifecycle as
    // this one.
    addCharacterInclude.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (69 == variableId) {
      setViewModel((CharacterActionListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(CharacterActionListener viewModel) {
    this.model = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(69);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    CharacterActionListener characterModel = this.model;
    // Mask 0x3 covers both bits, so either a new model or invalidateAll pushes the current model
    // into the inclusion, even when it is null.
    if ((dirtyFlags & 0x3L) != 0) {
      this.addCharacterInclude.setCharacter(characterModel);
    }
    // This runs outside the mask, so the inclusion's own pending changes are applied even when
    // this binding had none.
    ViewDataBinding.executeBindingsOn(addCharacterInclude);
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (addCharacterInclude.hasPendingBindings()) {
        return true;
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2;
    }
    addCharacterInclude.invalidateAll();
    requestRebind();
  }

  private AddCharacterBinding(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
    super(bindingComponent, root_, 0);
    this.addCharacterInclude = (CharacterItemBinding2) bindings[1];
    setContainedBinding(this.addCharacterInclude);
    this.frameContainer = (FrameLayout) bindings[0];
    this.frameContainer.setTag(null);
    setRootTag(root_);
    // rebind dirty targets
    invalidateAll();
  }

}
