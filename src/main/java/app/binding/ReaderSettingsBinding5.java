/*
 * Binds a text-to-speech settings screen to the TextToSpeechViewModel held in publisherInfo, in
 * both directions. setPublisherInfo and the six LiveData observers only set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the lock, reads
 * the LiveData values and writes them into the text field, pickers, switch, labels and voice view.
 * The five InverseBindingListener fields work the other way, copying a view's current value back
 * into the matching LiveData. Clicks on three views reach clickItem by id and call the view
 * model's emit methods.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.NumberPickerBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import bindingadapter.WidgetAdapters;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.RawMockVoice;
import com.dorvoza.readawrite.ui.view.RawMockVoiceBindings;
import com.dorvoza.readawrite.ui.view.button.RawSwitchTextButton;
import com.dorvoza.readawrite.ui.view.button.RawSwitchTextButtonBindings;
import com.dorvoza.readawrite.ui.view.button.SwitchIconButton;
import app.ui.mockvoice.TextToSpeechViewModel;

public class ReaderSettingsBinding5 extends VoiceSettingsBinding2 implements
    IndexedClickListener.ClickHandler {

  /**
   * The layout has no included layouts, so mapBindings receives null for them.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views without binding tags are found by id instead. 15 and 16 are their slots in the bindings
   * array that the constructor unpacks.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.divider1, 15);
    sViewsWithIds.put(R.id.labelOne, 16);
  }
  // views
  private final ConstraintLayout rootConstraint;
  private final ProgressBar progressBar;
  private final TextView titleText;
  private final ImageView helpIcon;
  private final ConstraintLayout timeLayout;
  // variables
  private final View.OnClickListener mCallback3;
  private final View.OnClickListener mCallback1;
  private final View.OnClickListener mCallback2;
  // listeners
  private InverseBindingListener editTextWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      String callbackArg_0 = TextViewBindingAdapter.getTextString(inputText);
      TextToSpeechViewModel publisherInfo = ReaderSettingsBinding5.this.publisherInfo;
      if (publisherInfo != null) {
        MutableLiveData<String> publisherInfoText = publisherInfo.getText();
        if (publisherInfoText != null) {
          publisherInfoText.setValue(callbackArg_0);
        }
      }
    }
  };
  /**
   * Copies the left picker's value into getMinutes(). executeBindings gives this picker bounds of
   * 0 and 99.
   */
  private InverseBindingListener numberPickerWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      int callbackArg_0 = leftPicker.getValue();
      TextToSpeechViewModel publisherInfo = ReaderSettingsBinding5.this.publisherInfo;
      if (publisherInfo != null) {
        MutableLiveData<Integer> publisherInfoMinutes = publisherInfo.getMinutes();
        if (publisherInfoMinutes != null) {
          publisherInfoMinutes.setValue(callbackArg_0);
        }
      }
    }
  };
  /**
   * Copies the switch's selected state into getSwitchState(). That is the same LiveData that
   * executeBindings reads under bit 0x8.
   */
  private InverseBindingListener switchWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      SwitchIconButton.State callbackArg_0 = RawSwitchTextButtonBindings.getIconSelectedState(switchButton);
      TextToSpeechViewModel publisherInfo = ReaderSettingsBinding5.this.publisherInfo;
      if (publisherInfo != null) {
        MutableLiveData<SwitchIconButton.State> publisherInfoSwitchState = publisherInfo.getSwitchState();
        if (publisherInfoSwitchState != null) {
          publisherInfoSwitchState.setValue(callbackArg_0);
        }
      }
    }
  };
  /**
   * Copies the right picker's value into getSeconds(). executeBindings gives this picker bounds of
   * 0 and 59.
   */
  private InverseBindingListener secondPickerWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      int callbackArg_0 = rightPicker.getValue();
      TextToSpeechViewModel publisherInfo = ReaderSettingsBinding5.this.publisherInfo;
      if (publisherInfo != null) {
        MutableLiveData<Integer> publisherInfoSeconds = publisherInfo.getSeconds();
        if (publisherInfoSeconds != null) {
          publisherInfoSeconds.setValue(callbackArg_0);
        }
      }
    }
  };
  /**
   * Writes the voice view's playing flag into getLoading(). executeBindings reads that LiveData
   * back under bit 0x20 and passes it to setPlayingWithListener.
   */
  private InverseBindingListener toggleWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      boolean callbackArg_0 = mockVoice.getIsPlaying();
      TextToSpeechViewModel publisherInfo = ReaderSettingsBinding5.this.publisherInfo;
      if (publisherInfo != null) {
        MutableLiveData<Boolean> publisherInfoMute = publisherInfo.getLoading();
        if (publisherInfoMute != null) {
          publisherInfoMute.setValue(callbackArg_0);
        }
      }
    }
  };

  /**
   * The bits mean: 0x1 minutes, 0x2 getSaveEnabledLive, 0x4 seconds, 0x8 switch state, 0x10 text,
   * 0x20 getLoading, 0x40 the publisherInfo variable, 0x80 full refresh. The field starts at -1,
   * but invalidateAll in the constructor replaces that with 0x80.
   */
  private long mDirtyFlags = -1L;

  public ReaderSettingsBinding5(DataBindingComponent bindingComponent, View root) {
    // 17 is the size of the bindings array. Tagged views fill indexes 0 to 14, and the two id-only
    // views fill 15 and 16.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private ReaderSettingsBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 6 reserves one observer slot per LiveData, which matches local field ids 0 to 5 in
    // onFieldChange.
    super(bindingComponent, root, 6, (TextView) bindings[1], (TextView) bindings[3],
        (EditText) bindings[7], (NumberPicker) bindings[9], (RawSwitchTextButton) bindings[4],
        (RelativeLayout) bindings[15], (NumberPicker) bindings[10], (TextView) bindings[16],
        (TextView) bindings[11], (TextView) bindings[12], (ConstraintLayout) bindings[5],
        (RawMockVoice) bindings[13]);
    // Each view's tag is cleared once the view has been found. setRootTag then ties this binding
    // to the root view.
    titleView.setTag(null);
    subtitleView.setTag(null);
    inputText.setTag(null);
    rootConstraint = (ConstraintLayout) bindings[0];
    rootConstraint.setTag(null);
    progressBar = (ProgressBar) bindings[14];
    progressBar.setTag(null);
    titleText = (TextView) bindings[2];
    titleText.setTag(null);
    helpIcon = (ImageView) bindings[6];
    helpIcon.setTag(null);
    timeLayout = (ConstraintLayout) bindings[8];
    timeLayout.setTag(null);
    leftPicker.setTag(null);
    switchButton.setTag(null);
    rightPicker.setTag(null);
    labelTwo.setTag(null);
    labelThree.setTag(null);
    // super. is required because this class declares its own rootConstraint field, which hides the
    // inherited one. This line clears the tag on the inherited view.
    super.rootConstraint.setTag(null);
    mockVoice.setTag(null);
    setRootTag(root);
    // Each callback carries the id that clickItem switches on. executeBindings attaches 1 to
    // titleView, 2 to subtitleView and 3 to helpIcon.
    mCallback1 = new IndexedClickListener(this, 1);
    mCallback2 = new IndexedClickListener(this, 2);
    mCallback3 = new IndexedClickListener(this, 3);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x80 alone is enough for a full refresh, because every mask tested in executeBindings
      // includes that bit.
      mDirtyFlags = 128L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Only id 135 is accepted, which is the same id that setPublisherInfo announces. Any other id
    // returns false and changes nothing.
    boolean variableSet = true;
    if (135 == variableId) {
      setPublisherInfo((TextToSpeechViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPublisherInfo(TextToSpeechViewModel PublisherInfo) {
    // The field is written outside the lock. Setting 0x40 makes the next executeBindings re-read
    // every LiveData from the new model and move the observers over to it.
    this.publisherInfo = PublisherInfo;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(135);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings.
    // Returning true tells ViewDataBinding that a rebind is needed, and an unknown slot returns
    // false.
    switch (localFieldId) {
      case 0 :
        return onPrimaryIntegerChanged((MutableLiveData<Integer>) object, fieldId);
      case 1 :
        return onBooleanSourceChanged((LiveData<Boolean>) object, fieldId);
      case 2 :
        return onSecondaryIntegerChanged((MutableLiveData<Integer>) object, fieldId);
      case 3 :
        return onSwitchStateChanged((MutableLiveData<SwitchIconButton.State>) object, fieldId);
      case 4 :
        return onTextChanged((MutableLiveData<String>) object, fieldId);
      case 5 :
        return onToggleChanged((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  /**
   * This handler and the five after it each set exactly one bit, and only when fieldId is 0. Any
   * other fieldId returns false and leaves the flags unchanged.
   */
  private boolean onPrimaryIntegerChanged(MutableLiveData<Integer> PublisherInfoMinutes, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 1 is registered with getSaveEnabledLive(), so its bit 0x2 only drives the progress bar.
   */
  private boolean onBooleanSourceChanged(LiveData<Boolean> PublisherInfoLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onSecondaryIntegerChanged(MutableLiveData<Integer> PublisherInfoSeconds, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onSwitchStateChanged(MutableLiveData<SwitchIconButton.State> PublisherInfoSwitchState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onTextChanged(MutableLiveData<String> PublisherInfoText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onToggleChanged(MutableLiveData<Boolean> PublisherInfoMute, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Reading and zeroing the flags inside one lock means a change that arrives during binding
    // sets fresh bits for the next pass rather than being wiped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    TextToSpeechViewModel publisherInfo = this.publisherInfo;
    SwitchIconButton.State switchState;
    String text;
    int minutes;
    boolean isValid;
    boolean rightSelected;
    boolean leftSelected;
    boolean hasText;
    String counterText;
    Boolean loading;
    String switchLabel;
    boolean muteOn;
    int seconds;

    // If no bit in 0xff is set, the locals just take defaults and every later mask test fails, so
    // no view is written.
    if ((dirtyFlags & 0xffL) != 0L) {
      // 0xdd covers every bit except 0x2 and 0x20. A change to minutes, seconds, switch state or
      // text, a new model or a full refresh all re-read these four LiveData, because isValid
      // depends on every one of them.
      if ((dirtyFlags & 0xddL) != 0L) {
        MutableLiveData<Integer> publisherInfoMinutes;
        MutableLiveData<Integer> publisherInfoSeconds;
        MutableLiveData<SwitchIconButton.State> publisherInfoSwitchState;
        MutableLiveData<String> publisherInfoText;
        if (publisherInfo != null) {
          publisherInfoMinutes = publisherInfo.getMinutes();
          publisherInfoSeconds = publisherInfo.getSeconds();
          publisherInfoSwitchState = publisherInfo.getSwitchState();
          publisherInfoText = publisherInfo.getText();
        } else {
          publisherInfoMinutes = null;
          publisherInfoSeconds = null;
          publisherInfoSwitchState = null;
          publisherInfoText = null;
        }
        // Each call moves the observer in that slot to the current model's LiveData. Passing null
        // unregisters it, so a replaced or cleared model stops driving this binding.
        updateLiveDataRegistration(0, publisherInfoMinutes);
        updateLiveDataRegistration(2, publisherInfoSeconds);
        updateLiveDataRegistration(3, publisherInfoSwitchState);
        updateLiveDataRegistration(4, publisherInfoText);
        Integer minutesValue = publisherInfoMinutes != null ? publisherInfoMinutes.getValue() : null;
        Integer secondsValue = publisherInfoSeconds != null ? publisherInfoSeconds.getValue() : null;
        if (publisherInfoSwitchState != null) {
          switchState = publisherInfoSwitchState.getValue();
        } else {
          switchState = null;
        }
        if (publisherInfoText != null) {
          text = publisherInfoText.getValue();
        } else {
          text = null;
        }
        // safeUnbox turns a null Integer into 0. An unset value, or a model with no LiveData,
        // therefore puts 0 on the pickers.
        minutes = ViewDataBinding.safeUnbox(minutesValue);
        seconds = ViewDataBinding.safeUnbox(secondsValue);
        isValid = publisherInfo != null ? publisherInfo.isValid(switchState, text, minutes, seconds) : false;
        // Switch-derived values are only computed for bits 0x8, 0x40 or 0x80. After a lone minutes
        // change (0x1) they keep their defaults, but they are not applied either, because the same
        // 0xc8 mask guards their use further down.
        if ((dirtyFlags & 0xc8L) != 0L) {
          rightSelected = switchState == SwitchIconButton.State.RIGHT;
          if (switchState == SwitchIconButton.State.LEFT) {
            leftSelected = true;
          } else {
            leftSelected = false;
          }
          if (publisherInfo != null) {
            switchLabel = publisherInfo.getSwitchLabel(switchState);
          } else {
            switchLabel = null;
          }
        } else {
          rightSelected = false;
          leftSelected = false;
          switchLabel = null;
        }
        // For example, text "hello" gives counterText "5/150", and a null text gives "0/150".
        if ((dirtyFlags & 0xd0L) != 0L) {
          int textLength = text != null ? text.length() : 0;
          hasText = publisherInfo != null ? publisherInfo.hasText(text) : false;
          counterText = textLength + "/150";
        } else {
          counterText = null;
          hasText = false;
        }
      } else {
        minutes = 0;
        seconds = 0;
        switchState = null;
        counterText = null;
        text = null;
        isValid = false;
        hasText = false;
        rightSelected = false;
        leftSelected = false;
        switchLabel = null;
      }
      // Runs for the getSaveEnabledLive value (0x2), a new model or a full refresh. The value read
      // here feeds only the progress bar.
      if ((dirtyFlags & 0xc2L) != 0L) {
        LiveData<Boolean> publisherInfoLoading;
        if (publisherInfo != null) {
          publisherInfoLoading = publisherInfo.getSaveEnabledLive();
        } else {
          publisherInfoLoading = null;
        }
        updateLiveDataRegistration(1, publisherInfoLoading);
        if (publisherInfoLoading != null) {
          loading = publisherInfoLoading.getValue();
        } else {
          loading = null;
        }
      } else {
        loading = null;
      }
      // A null getLoading LiveData, or a null value in it, unboxes to false for muteOn.
      if ((dirtyFlags & 0xe0L) != 0L) {
        MutableLiveData<Boolean> publisherInfoMute;
        if (publisherInfo != null) {
          publisherInfoMute = publisherInfo.getLoading();
        } else {
          publisherInfoMute = null;
        }
        updateLiveDataRegistration(5, publisherInfoMute);
        muteOn = ViewDataBinding.safeUnbox(publisherInfoMute != null ? publisherInfoMute.getValue() : null);
      } else {
        muteOn = false;
      }
    } else {
      muteOn = false;
      loading = null;
      switchLabel = null;
      minutes = 0;
      seconds = 0;
      switchState = null;
      counterText = null;
      text = null;
      isValid = false;
      hasText = false;
      rightSelected = false;
      leftSelected = false;
    }
    // 0x80 is only set by invalidateAll(): one-time setup of listeners and picker ranges
    if ((dirtyFlags & 0x80L) != 0L) {
      this.titleView.setOnClickListener(mCallback1);
      this.subtitleView.setOnClickListener(mCallback2);
      TextViewBindingAdapter.setTextWatcher(this.inputText, null, null, null, editTextWatcher);
      WidgetAdapters.setMaxLines(this.titleText, 1);
      this.helpIcon.setOnClickListener(mCallback3);
      // Bounds are 0 to 99 for the left picker and 0 to 59 for the right. On the first pass they
      // are set in this block before setValue runs further down under 0xc1 and 0xc4.
      ImageBindingAdapter.setPickerMinValue(this.leftPicker, 0);
      ImageBindingAdapter.setPickerMaxValue(this.leftPicker, 99);
      NumberPickerBindingAdapter.setListeners(this.leftPicker, null, numberPickerWatcher);
      ImageBindingAdapter.setPickerMinValue(this.rightPicker, 0);
      ImageBindingAdapter.setPickerMaxValue(this.rightPicker, 59);
      NumberPickerBindingAdapter.setListeners(this.rightPicker, null, secondPickerWatcher);
    }
    if ((dirtyFlags & 0xddL) != 0L) {
      // subtitleView receives isValid, which is false whenever there is no model.
      ViewBindingAdapters.setEnabledIfSet(this.subtitleView, isValid);
    }
    // The text, the counter label and the voice view's enabled flag share mask 0xd0, so a text
    // change refreshes all three together.
    if ((dirtyFlags & 0xd0L) != 0L) {
      TextViewBindingAdapter.setText(this.inputText, text);
      TextViewBindingAdapter.setText(this.labelTwo, counterText);
      this.mockVoice.setIsEnabled(hasText);
    }
    if ((dirtyFlags & 0xc2L) != 0L) {
      ViewBindingAdapters.setVisibleIfTrue(this.progressBar, loading);
    }
    // A null switch state makes both rightSelected and leftSelected false. Those two values are
    // what this block hands to the visibility adapters and to setIsSound.
    if ((dirtyFlags & 0xc8L) != 0L) {
      ViewBindingAdapters.setVisibleIfTrue(this.timeLayout, rightSelected);
      RawSwitchTextButtonBindings.bindIconSelectedState(this.switchButton, switchState, switchWatcher);
      ViewBindingAdapters.setVisibleOrInvisible(this.labelTwo, leftSelected);
      TextViewBindingAdapter.setText(this.labelThree, switchLabel);
      ViewBindingAdapters.setVisibleOrInvisible(super.rootConstraint, leftSelected);
      this.mockVoice.setIsSound(!leftSelected);
    }
    if ((dirtyFlags & 0xc1L) != 0L) {
      // The minutes go both to the left picker and to the voice view's minute setting, so the two
      // stay in step.
      NumberPickerBindingAdapter.setValue(this.leftPicker, minutes);
      this.mockVoice.setMinSoundTime(minutes);
    }
    if ((dirtyFlags & 0xc4L) != 0L) {
      NumberPickerBindingAdapter.setValue(this.rightPicker, seconds);
      this.mockVoice.setSecSoundTime(seconds);
    }
    if ((dirtyFlags & 0xe0L) != 0L) {
      RawMockVoiceBindings.setPlayingWithListener(this.mockVoice, muteOn, toggleWatcher);
    }
  }

  /**
   * Handles the three IndexedClickListener ids. Each branch reads publisherInfo at click time and
   * does nothing if it is null, and only case 3 passes the clicked view on to the model.
   */
  public final void clickItem(int callbackId, View callbackArg_0) {
    switch(callbackId) {
      case 3: {
        TextToSpeechViewModel viewModel = publisherInfo;
        if (viewModel != null) {
          viewModel.emitAnchor(callbackArg_0);
        }
        break;
      }
      case 2: {
        TextToSpeechViewModel viewModel = publisherInfo;
        if (viewModel != null) {
          viewModel.emitSave();
        }
        break;
      }
      case 1: {
        TextToSpeechViewModel viewModel = publisherInfo;
        if (viewModel != null) {
          viewModel.emitClearText();
        }
        break;
      }
    }
  }
}
