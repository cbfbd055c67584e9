/*
 * Binds a consent layout to a ConsentViewModel (the sort item) and a ConsentAcceptPresenter (the
 * filter item). The two setters and four observed ObservableBoolean values each OR their own bit
 * into dirtyFlags and ask for a rebind. executeBindings then takes a snapshot of the flags, clears
 * them and reapplies only the view updates whose bits are set. The radio button writes its checked
 * state back into the view model's allAccepted value. A click on the action button passes the
 * current view model to the presenter.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import app.consent.ConsentAcceptPresenter;
import app.consent.ConsentViewModel;

import com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter;
import com.dorvoza.readawrite.ui.view.button.RawButton;

import java.util.List;

public class ReaderButtonBinding
  extends FilterListBinding
  implements IndexedClickListener.ClickHandler
{
  /**
   * There are no included layouts, so mapBindings only resolves tagged views and the views listed
   * in viewIdMap.
   */
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
  /**
   * Maps one view id to binding slot 8, which is the slot passed to the superclass as the
   * Guideline.
   */
  private static final SparseIntArray viewIdMap;
  /**
   * Built once in the constructor with source id 1. Because it is the only click listener,
   * clickItem never needs to look at the id.
   */
  private final View.OnClickListener clickListener;
  // Writes the radio button's checked state back into the view model.
  private InverseBindingListener checkedListener = new InverseBindingListener()
  {
    @Override
    public void onChange()
    {
      // Runs when the user toggles the radio button. If the view model or its allAccepted value is
      // null, the change is dropped without error.
      boolean checked = ReaderButtonBinding.this.radioButton.isChecked();
      ConsentViewModel viewModel = ReaderButtonBinding.this.sortItem;
      if (viewModel != null)
      {
        ObservableBoolean allAccepted = viewModel.getAllAccepted();
        if (allAccepted != null) {
          allAccepted.set(checked);
        }
      }
    }
  };
  // Bit flags marking which bound values must be applied again.
  private long dirtyFlags = -1L;
  /**
   * Slot 0 is the layout root; it is kept here because the superclass does not take it.
   */
  private final RelativeLayout rootLayout9;
  
  static
  {
    // Runs once per class load. The static SparseIntArray is shared by every instance and is only
    // read after this point.
    SparseIntArray idMap = new SparseIntArray();
    viewIdMap = idMap;
    idMap.put(2131364635, 8);
  }
  
  public ReaderButtonBinding(DataBindingComponent bindingComponent, View root)
  {
    // mapBindings walks the view tree and fills a 9-slot array, indices 0 to 8, which the private
    // constructor below unpacks.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, viewIdMap));
  }
  
  private ReaderButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // The 4 is the number of local observable ids that onFieldChange handles (0 to 3). Each
    // bindings index is cast to the view type the superclass expects at that position.
    super(bindingComponent, root, 4, (RawButton)bindings[6], (ConstraintLayout)bindings[4], (RadioButton)bindings[5], (View)bindings[3], (ProgressBar)bindings[7], (RecyclerView)bindings[2], (View)bindings[1], (Guideline)bindings[8]);
    // Clearing the binding tags after mapping keeps them from being mistaken for app tags later.
    this.actionButton.setTag(null);
    this.rootLayout.setTag(null);
    this.radioButton.setTag(null);
    this.dividerView.setTag(null);
    this.rootLayout9 = ((RelativeLayout)bindings[0]);
    this.rootLayout9.setTag(null);
    this.progressBar.setTag(null);
    this.listView.setTag(null);
    this.bottomDivider.setTag(null);
    setRootTag(root);
    // invalidateAll sets only bit 0x40. That bit forces the first executeBindings to enter every
    // branch, including the one-time listener setup.
    this.clickListener = new IndexedClickListener(this, 1);
    invalidateAll();
  }
  
  /**
   * An ObservableBoolean reports fieldId 0 when its value changes, and only that marks bit 0x1 for
   * allSelected. Returning true lets the framework schedule a rebind; any other fieldId returns
   * false and changes nothing.
   */
  private boolean onChangeFlagZero(ObservableBoolean observable, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this)
      {
        this.dirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Same rule as above, but for local id 1 (detailsVisible) and bit 0x2.
   */
  private boolean onChangeFlagOne(ObservableBoolean observable, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this)
      {
        this.dirtyFlags |= 2L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Same rule for local id 2 (acceptAll), setting bit 0x4.
   */
  private boolean onChangeFlagTwo(ObservableBoolean observable, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this)
      {
        this.dirtyFlags |= 4L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Same rule for local id 3 (allAccepted), setting bit 0x8.
   */
  private boolean onChangeFlagThree(ObservableBoolean observable, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this)
      {
        this.dirtyFlags |= 8L;
        return true;
      }
    }
    return false;
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    if (localFieldId != 0)
    {
      if (localFieldId != 1)
      {
        if (localFieldId != 2)
        {
          if (localFieldId != 3) {
            return false;
          }
          return onChangeFlagThree((ObservableBoolean)object, fieldId);
        }
        return onChangeFlagTwo((ObservableBoolean)object, fieldId);
      }
      return onChangeFlagOne((ObservableBoolean)object, fieldId);
    }
    return onChangeFlagZero((ObservableBoolean)object, fieldId);
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    // Variable id 69 takes the presenter and 135 takes the view model. Any other id returns false,
    // so the caller knows the variable does not belong to this layout.
    if (69 == variableId) {
      setFilterItem((ConsentAcceptPresenter)variable);
    } else {
      if (135 != variableId) {
        return false;
      }
      setSortItem((ConsentViewModel)variable);
    }
    return true;
  }
  
  @Override
  public void setFilterItem(ConsentAcceptPresenter presenter)
  {
    this.filterItem = presenter;
    synchronized (this)
    {
      // Bit 0x10 marks the presenter as changed. It only feeds itemsFlags (mask 0x70), so only the
      // list is rebound.
      this.dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(69);
    super.requestRebind();
  }
  
  @Override
  public void setSortItem(ConsentViewModel viewModel)
  {
    this.sortItem = viewModel;
    synchronized (this)
    {
      // Bit 0x20 is part of every mask from 0x61 to 0x68. A new view model therefore rereads all
      // four observables and reregisters them.
      this.dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(135);
    super.requestRebind();
  }
  
  @Override
  protected void executeBindings()
  {
    // The flags are copied and zeroed under the same lock the setters use. A change that arrives
    // during binding then sets fresh bits for the next pass instead of being lost.
    long flags;
    synchronized (this)
    {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    ConsentAcceptPresenter presenter = this.filterItem;
    ConsentViewModel viewModel = this.sortItem;
    // itemsFlags is nonzero for a presenter change, a view model change or a full invalidate. For
    // example, flags 0x10 gives 0x70 & 0x10 = 0x10, so setItems runs with the current list and
    // presenter.
    long itemsFlags = 0x70L & flags;
    boolean detailsVisible;
    boolean notAcceptAll;
    boolean allAccepted;
    int resId;
    boolean acceptAll;
    boolean allSelected;
    List items;
    // 0x7F covers every bit this class sets. When it is zero, the else branch gives each value a
    // default.
    if ((0x7FL & flags) != 0L)
    {
      if ((flags & 0x61L) != 0L)
      {
        ObservableBoolean observable;
        if (viewModel != null) {
          observable = viewModel.getAllSelected();
        } else {
          observable = null;
        }
        // Registering under id 0 replaces any earlier observable for that id, and registering null
        // removes it. A new view model therefore stops the old one from triggering rebinds.
        updateRegistration(0, observable);
        if (observable != null) {
          allSelected = observable.get();
        } else {
          allSelected = false;
        }
      }
      else
      {
        allSelected = false;
      }
      if ((flags & 0x62L) != 0L)
      {
        ObservableBoolean observable;
        if (viewModel != null) {
          observable = viewModel.getDetailsVisible();
        } else {
          observable = null;
        }
        updateRegistration(1, observable);
        if (observable != null) {
          detailsVisible = observable.get();
        } else {
          detailsVisible = false;
        }
      }
      else
      {
        detailsVisible = false;
      }
      // The list is read on any itemsFlags bit but is not observed, so changes inside it do not
      // trigger a rebind on their own.
      items = itemsFlags != 0L && viewModel != null ? viewModel.getAllItems() : null;
      if ((flags & 0x64L) != 0L)
      {
        ObservableBoolean observable;
        if (viewModel != null) {
          observable = viewModel.getAcceptAll();
        } else {
          observable = null;
        }
        updateRegistration(2, observable);
        if (observable != null) {
          acceptAll = observable.get();
        } else {
          acceptAll = false;
        }
        // notAcceptAll drives the content views' visibility, so the list and its dividers are
        // hidden exactly while acceptAll is true.
        notAcceptAll = !acceptAll;
      }
      else
      {
        acceptAll = false;
        notAcceptAll = false;
      }
      if ((flags & 0x68L) != 0L)
      {
        ObservableBoolean observable;
        if (viewModel != null) {
          observable = viewModel.getAllAccepted();
        } else {
          observable = null;
        }
        updateRegistration(3, observable);
        if (observable != null) {
          allAccepted = observable.get();
        } else {
          allAccepted = false;
        }
      }
      else
      {
        allAccepted = false;
      }
      // resId is not observed. It is reread only when the view model itself changes or on a full
      // invalidate (mask 0x60), and defaults to 0.
      if ((flags & 0x60L) != 0L && viewModel != null) {
        resId = viewModel.getResId();
      } else {
        resId = 0;
      }
    }
    else
    {
      resId = 0;
      items = null;
      detailsVisible = false;
      allSelected = false;
      allAccepted = false;
      notAcceptAll = false;
      acceptAll = false;
    }
    // This only runs on invalidateAll's bit 0x40, so the listeners are attached once and not on
    // every rebind.
    if ((flags & 0x40L) != 0L)
    {
      this.actionButton.setOnClickListener(this.clickListener);
      ViewBindingAdapters.applyColorFilterButton(this.radioButton, true);
      // There is no checked-change callback, only the inverse listener. Toggling the radio button
      // therefore writes to allAccepted, which sets bit 0x8 and reapplies the checked state.
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.radioButton, null, this.checkedListener);
    }
    if ((flags & 0x61L) != 0L) {
      ButtonBindingAdapter.bindEnabled(this.actionButton, allSelected);
    }
    // For example, if acceptAll is true, then notAcceptAll is false. The content layout, divider
    // and list become invisible while the progress bar shows; when acceptAll is false the reverse
    // applies.
    if ((0x64L & flags) != 0L)
    {
      ViewBindingAdapters.setVisibleOrInvisible(this.rootLayout, notAcceptAll);
      ViewBindingAdapters.setVisibleOrInvisible(this.dividerView, notAcceptAll);
      ViewBindingAdapters.setVisibleIfTrue(this.progressBar, acceptAll);
      ViewBindingAdapters.setVisibleOrInvisible(this.listView, notAcceptAll);
    }
    if ((0x68L & flags) != 0L) {
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, allAccepted);
    }
    if ((0x60L & flags) != 0L) {
      ImageBindingAdapter.setCheckTint(this.radioButton, resId);
    }
    // The presenter goes in with the items so each row can call back into it.
    if (itemsFlags != 0L) {
      ViewBindingAdapters.setItems(this.listView, items, presenter);
    }
    if ((flags & 0x62L) != 0L) {
      ViewBindingAdapters.setVisibleOrInvisible(this.bottomDivider, detailsVisible);
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // Any set bit, including the 0x40 from invalidateAll, means executeBindings still has work
      // to do.
      if (this.dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Assigning 0x40 rather than ORing it in is enough, because 0x40 alone makes every branch in
      // executeBindings run.
      this.dirtyFlags = 64L;
    }
    requestRebind();
  }
  
  @Override
  public final void clickItem(int sourceId, View view)
  {
    // Both fields are read into locals before the call, so the presenter receives the view model
    // that is current at click time, possibly null. Without a presenter the click is ignored.
    ConsentAcceptPresenter presenter = this.filterItem;
    ConsentViewModel viewModel = this.sortItem;
    if (presenter != null) {
      presenter.onAcceptConsent(viewModel);
    }
  }
}
