/*
 * Binds a tag chip, a ConstraintLayout holding a title TextView, to a TagViewModel and reports
 * taps on the chip to a TagSelectionListener along with the current view model. Six observable
 * properties and the view model itself each occupy one registration slot from 0 to 6, and
 * onFieldChange turns a change in a slot into one bit of mDirtyFlags. executeBindings then rereads
 * and reapplies only the properties whose own bit is set, or whose reads are also triggered by the
 * view model bit 0x20 or the full-invalidate bit 0x100. All flag updates happen under the object's
 * lock.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ListBindingAdapters;
import app.coin.ui.TagSelectionListener;
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel;

public class TagItemBinding extends TagBinding implements IndexedClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // views
  private final RelativeLayout rootLayout;

  // listeners
  private final View.OnClickListener clickListener;

  private long mDirtyFlags = -1L;

  public TagItemBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root layout at 0, the container at 1 and the title text at 2, as read by
    // the private constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, sViewsWithIds));
  }

  private TagItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 7
        , (TextView) bindings[2]
        , (ConstraintLayout) bindings[1]
    );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    this.container.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new IndexedClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 256 is 0x100, the full-invalidate bit, and every mask tested in executeBindings includes
      // it, so the next pass rereads and reapplies all values and reattaches the click listener.
      mDirtyFlags = 256;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // These cases must match the updateRegistration slots in executeBindings: 0 is text color, 1
    // text size, 2 height, 3 background, 4 elevation, 5 the view model and 6 bottom margin.
    switch (localFieldId) {
      case 0 :
        return onChangeFourthCounter((ObservableInt) object, fieldId);
      case 1 :
        return onChangeFifthCounter((ObservableInt) object, fieldId);
      case 2 :
        return onChangeThirdCounter((ObservableInt) object, fieldId);
      case 3 :
        return onChangeDrawable((ObservableField<Drawable>) object, fieldId);
      case 4 :
        return onChangeSecondCounter((ObservableInt) object, fieldId);
      case 5 :
        return onChangeViewModel((TagViewModel) object, fieldId);
      case 6 :
        return onChangeFirstCounter((ObservableInt) object, fieldId);
    }
    return false;
  }
  /**
   * Tracks slot 0, the text color field. Only a change reported with field id 0 sets bit 0x1 and
   * returns true; any other id is ignored.
   */
  private boolean onChangeFourthCounter(ObservableInt FourthCounter, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFifthCounter(ObservableInt FifthCounter, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeThirdCounter(ObservableInt ThirdCounter, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDrawable(ObservableField<Drawable> Drawable, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSecondCounter(ObservableInt SecondCounter, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  /**
   * Sets 0x20, which every read mask includes, so all properties are reread from the view model on
   * its next pass.
   */
  private boolean onChangeViewModel(TagViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFirstCounter(ObservableInt FirstCounter, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 69 selects the listener and 135 the view model, the same ids the two setters pass to
    // notifyPropertyChanged; any other id returns false.
    if (69 == variableId) {
      setListener((TagSelectionListener) variable);
    }
    else if (135 == variableId) {
      setViewModel((TagViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setListener(TagSelectionListener Listener) {
    // Bit 0x80 lies outside every mask in executeBindings, so a new listener triggers a pass that
    // changes no view; clickItem reads this field at tap time instead.
    this.mTagHeader = Listener;
    synchronized (this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(69);
    super.requestRebind();
  }

  public void setViewModel(TagViewModel ViewModel) {
    // Registering before storing moves slot 5 to the new view model, so its changes reach
    // onChangeViewModel and the previous one stops reporting.
    updateRegistration(5, ViewModel);
    this.mViewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(135);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Copying and clearing under the lock means changes arriving mid-pass set new bits and
      // schedule another pass rather than being lost.
      mDirtyFlags = 0;
    }
    TagViewModel viewModel = this.mViewModel;
    int viewModelTextColor = 0;
    int viewModelTextSize = 0;
    int viewModelHeight = 0;
    Drawable viewModelBackground = null;
    int viewModelElevation = 0;
    String viewModelName = null;
    int viewModelBottomMargin = 0;

    // 0x17f covers every bit except the listener's 0x80, so a listener-only change skips all
    // reads.
    if ((dirtyFlags & 0x17fL) != 0) {
      // Each block rereads on its own bit, on 0x20 or on 0x100. For example, a text size change
      // sets 0x2, which only matches 0x122, so only the text size is read and applied.
      if ((dirtyFlags & 0x121L) != 0) {
        ObservableInt viewModelTextColorField = null;
        if (viewModel != null) {
          // read viewModel.textColor
          viewModelTextColorField = viewModel.getTextColor();
        }
        // Called even with a null field, so slot 0 drops the previous field; with no view model
        // the text color falls back to 0.
        updateRegistration(0, viewModelTextColorField);
        if (viewModelTextColorField != null) {
          viewModelTextColor = viewModelTextColorField.get();
        }
      }
      if ((dirtyFlags & 0x122L) != 0) {
        ObservableInt viewModelTextSizeField = null;
        if (viewModel != null) {
          // read viewModel.textSize
          viewModelTextSizeField = viewModel.getTextSize();
        }
        updateRegistration(1, viewModelTextSizeField);
        if (viewModelTextSizeField != null) {
          viewModelTextSize = viewModelTextSizeField.get();
        }
      }
      if ((dirtyFlags & 0x124L) != 0) {
        ObservableInt viewModelHeightField = null;
        if (viewModel != null) {
          // read viewModel.height
          viewModelHeightField = viewModel.getIconHeight();
        }
        updateRegistration(2, viewModelHeightField);
        if (viewModelHeightField != null) {
          viewModelHeight = viewModelHeightField.get();
        }
      }
      if ((dirtyFlags & 0x128L) != 0) {
        ObservableField<Drawable> viewModelBackgroundField = null;
        if (viewModel != null) {
          // read viewModel.background
          viewModelBackgroundField = viewModel.getBackground();
        }
        updateRegistration(3, viewModelBackgroundField);
        if (viewModelBackgroundField != null) {
          viewModelBackground = viewModelBackgroundField.get();
        }
      }
      if ((dirtyFlags & 0x130L) != 0) {
        ObservableInt viewModelElevationField = null;
        if (viewModel != null) {
          // read viewModel.elevation
          viewModelElevationField = viewModel.getElevation();
        }
        updateRegistration(4, viewModelElevationField);
        if (viewModelElevationField != null) {
          viewModelElevation = viewModelElevationField.get();
        }
      }
      // The name is not observable, so it is reread only when the view model is replaced or
      // reports a change, or on a full invalidate.
      if ((dirtyFlags & 0x120L) != 0) {

        if (viewModel != null) {
          // read viewModel.name
          viewModelName = viewModel.getName();
        }
      }
      if ((dirtyFlags & 0x160L) != 0) {
        ObservableInt viewModelBottomMarginField = null;
        if (viewModel != null) {
          // read viewModel.bottomMargin
          viewModelBottomMarginField = viewModel.getBottomMarginRes();
        }
        updateRegistration(6, viewModelBottomMarginField);
        if (viewModelBottomMarginField != null) {
          viewModelBottomMargin = viewModelBottomMarginField.get();
        }
      }
    }
    if ((dirtyFlags & 0x120L) != 0) {
      format.BindingAdapters.setTextValue(this.titleText, viewModelName);
    }
    if ((dirtyFlags & 0x121L) != 0) {
      this.titleText.setTextColor(viewModelTextColor);
    }
    if ((dirtyFlags & 0x122L) != 0) {
      format.BindingAdapters.setTextSize(this.titleText, viewModelTextSize);
    }
    if ((dirtyFlags & 0x124L) != 0) {
      ViewBindingAdapters.setHeightPx(this.container, viewModelHeight);
    }
    if ((dirtyFlags & 0x128L) != 0) {
      format.BackgroundBindingAdapter.setBackground(this.container, viewModelBackground);
    }
    // Attached only on a full invalidate; later listener or view model changes need no
    // reattachment because clickItem reads both fields when tapped.
    if ((dirtyFlags & 0x100L) != 0) {
      this.container.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x130L) != 0) {
      // The int elevation is widened to float and used for both corner radius and elevation, so an
      // elevation of 4 also gives a radius of 4.0.
      float viewModelElevationValue = viewModelElevation;
      format.BackgroundBindingAdapter.setCornerRadius(this.container, viewModelElevationValue);
      format.BackgroundBindingAdapter.setElevation(this.container, viewModelElevationValue);
    }
    if ((dirtyFlags & 0x160L) != 0) {
      ViewBindingAdapters.setBottomMarginRes(this.container, viewModelBottomMargin);
    }
  }

  @Override
  public final void clickItem(int sourceId, View callbackArg_0) {
    TagSelectionListener listener = this.mTagHeader;
    // Passed on as is, so the listener receives null when no view model is set.
    TagViewModel viewModel = this.mViewModel;
    // listener != null
    boolean listenerJavaLangObjectNull;



    listenerJavaLangObjectNull = (listener) != (null);
    if (listenerJavaLangObjectNull) {




      listener.onTagSelected(viewModel);
    }
  }
}
