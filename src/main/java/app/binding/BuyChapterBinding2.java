/*
 * Binds a chapter-purchase view model to a fixed tree of sixteen view slots, two of which are
 * included layouts, and routes four click targets back to that model. Setting the model or calling
 * invalidateAll raises bits in mDirtyFlags, and each observed LiveData raises its own bit through
 * onFieldChange. executeBindings then reads and clears those bits under the lock and updates only
 * the views whose inputs changed. The pin code field is two-way: the model's pin code LiveData is
 * pushed into priceInput, and edits flow back through an inverse listener. Click handling reads
 * the current model when the click happens, so clicks made while no model is set do nothing.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.adapters.ViewBindingAdapters;
import format.CheckedBindingAdapter;
import format.TextBindingAdapter;
import app.ui.listener.IndexedClickListener;

import com.dorvoza.readawrite.ui.reader.buychapter.BuyChapterNativeViewModel;
import com.dorvoza.readawrite.ui.reader.buychapter.BuyChapterStateType;
import com.dorvoza.readawrite.ui.reader.buychapter.BuyChapterStateType2;
import com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public class BuyChapterBinding2 extends BuyChapterBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // Slot 11, the FrameLayout, hosts the two included layouts, whose bindings land in slots
        // 14 and 15 of the sixteen-slot array that mapBindings fills.
        sIncludes.setIncludes(11, 
            new String[] {"pay_now_button", "text_with_coin_button"},
            new int[] {14, 15},
            new int[] {com.dorvoza.readawrite.R.layout.pay_now_button,
                com.dorvoza.readawrite.R.layout.text_with_coin_button});
        // No view is located by id alone; every bound view here is found through its binding tag.
        sViewsWithIds = null;
    }
    // views
    private final RelativeLayout mboundView0;
    /**
     * These are child bindings of the included layouts, not plain views; this binding forwards its
     * pending state, invalidation, lifecycle owner and execution to them.
     */
    private final TextLabelBinding3 mboundView14;
    private final MessageItemBinding mboundView15;
    private final TextView mboundView1;
    private final RawButton mboundView10;
    private final FrameLayout mboundView11;
    private final RawButton mboundView12;
    private final ProgressBar mboundView13;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final LinearLayout mboundView5;
    private final LinearLayout mboundView7;
    private final View mboundView8;
    // listeners
    private final View.OnClickListener mCallback4;
    /**
     * Each listener wraps clickItem with a fixed index: mCallback2 uses 1 (root), mCallback3 uses
     * 2 (slot 7), mCallback5 uses 3 (button in slot 10) and mCallback4 uses 4 (button in slot 12).
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback5;
    // Inverse Binding Event Handlers
    // writes the edited pin code back into the view model
    private InverseBindingListener pinCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // This runs only after executeBindings has attached it as the text watcher on a full
            // rebind (bit 0x80), so edits made before that first pass are not written back.
            String pinCode = TextBindingAdapter.getText(priceInput);
            BuyChapterNativeViewModel buyChapter = mBuyChapter;
            // With no model, or a model without a pin code LiveData, the edited text is dropped
            // and not stored anywhere.
            if (buyChapter != null) {
                MutableLiveData<String> pinCodeData = buyChapter.getPinCode();
                if (pinCodeData != null) {
                    // Setting the value notifies the observer on local field 1, which marks bit
                    // 0x2; the next pass then writes this same text back into priceInput.
                    pinCodeData.setValue(pinCode);
                }
            }
        }
    };

    public BuyChapterBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills a sixteen-element array indexed by binding tag,
        // including the two included bindings, before the private constructor unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private BuyChapterBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields are reserved, one for each LiveData slot 0 to 5 that executeBindings
        // registers; slot 9 is the checkbox and slot 6 is the pin code EditText held by the base
        // class.
        super(bindingComponent, root, 6
            , (CheckBox) bindings[9]
            , (EditText) bindings[6]
            );
        // Clearing each tag removes the marker that mapBindings used to locate the view.
        this.priceInput.setTag(null);
        this.selectCheckBox.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (RawButton) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (FrameLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (RawButton) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (ProgressBar) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextLabelBinding3) bindings[14];
        // Registering the included bindings ties them to this binding so they are rebound along
        // with it.
        setContainedBinding(this.mboundView14);
        this.mboundView15 = (MessageItemBinding) bindings[15];
        setContainedBinding(this.mboundView15);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (View) bindings[8];
        this.mboundView8.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback4 = new IndexedClickListener(this, 4);
        // These indices must match the cases in clickItem; indices 1 and 4 both call postClose.
        mCallback2 = new IndexedClickListener(this, 1);
        mCallback3 = new IndexedClickListener(this, 2);
        mCallback5 = new IndexedClickListener(this, 3);
        // Marks a full rebind (0x80), which replaces the all-ones starting value of mDirtyFlags,
        // and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock that every writer of mDirtyFlags takes; pending
        // work in either included binding also counts as pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView14.hasPendingBindings()) {
            return true;
        }
        if (mboundView15.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This replaces the flags rather than ORing into them, because bit 0x80 alone makes
            // every mask tested in executeBindings match: each of those masks includes 0x80.
            mDirtyFlags = 0x80L;
        }
        // The included bindings are invalidated too, so their views refresh when executeBindingsOn
        // runs at the end of this binding's pass.
        mboundView14.invalidateAll();
        mboundView15.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 135 is this layout's model variable; any other id returns false, so the caller knows
        // the variable does not belong to this binding.
        if (135 == variableId) {
            setBuyChapter((BuyChapterNativeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBuyChapter(BuyChapterNativeViewModel BuyChapter) {
        // The model is stored before the dirty bit is set so the next pass reads the new model;
        // bit 0x40 recomputes every model-derived value and re-registers all six LiveData
        // observers.
        this.mBuyChapter = BuyChapter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each observer slot n sets dirty bit 1 << n, for example slot 3 sets 0x8. As registered
        // in executeBindings, slot 0 is pin code visibility, 1 the pin code, 2 loading, 3 pin code
        // state, 4 pin code visibility for the checkbox, and 5 the description title.
        switch (localFieldId) {
            case 0 :
                return onChangeIsLoading((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeTitle((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeState((LiveData<BuyChapterStateType2>) object, fieldId);
            case 4 :
                return onChangeIsDonated((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeMessage((LiveData<String>) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind is requested.
        return false;
    }
    private boolean onChangeIsLoading(MutableLiveData<Boolean> IsLoading, int fieldId) {
        // Only fieldId 0, the whole-value change a LiveData reports, counts. It sets bit 0x1 and
        // returns true so a rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(MutableLiveData<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabled(MutableLiveData<Boolean> Enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 on its own is enough to recompute every visibility, because it is part of the 0xc8
     * mask.
     */
    private boolean onChangeState(LiveData<BuyChapterStateType2> State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsDonated(MutableLiveData<Boolean> IsDonated, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessage(LiveData<String> Message, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Both included bindings get the same lifecycle owner, so their LiveData observers follow
        // the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView14.setLifecycleOwner(lifecycleOwner);
        mboundView15.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so the whole pass uses one model even if
        // setBuyChapter runs at the same time.
        BuyChapterNativeViewModel buyChapter = mBuyChapter;
        Drawable buyIcon;
        Boolean isLoading;
        BuyChapterStateType buyChapterState;
        String totalCoinText;
        int attrColor;
        boolean isNotLoading;
        boolean isBuyChapter;
        String expireText;
        boolean pinCodeStateIsNotEnoughCoin;
        boolean isWebtoon;
        String notEnoughCoinMessage;
        String message;
        boolean isPinCodeChecked;
        String title;
        Boolean pinCodeVisible;
        boolean pinCodeStateIsEmpty;
        boolean isNotEnoughCoin;
        boolean isChapterLabelShown;
        String chapterLabel;
        String pinCode;
        // 0x80 is a full rebind, 0x40 a new view model, the low bits changed live data
        if ((dirtyFlags & 0xffL) != 0) {
            // The 0xc8 mask covers a full rebind, a new model or a pin code state change; any of
            // these recomputes the state-dependent booleans.
            long stateFlags = dirtyFlags & 0xc8L;
            if (stateFlags != 0) {
                LiveData<BuyChapterStateType2> pinCodeStateData;
                if (buyChapter != null) {
                    isChapterLabelShown = buyChapter.isChapterLabelShown();
                    buyChapterState = buyChapter.getBuyChapterState();
                    pinCodeStateData = buyChapter.getPinCodeStateLiveData();
                } else {
                    isChapterLabelShown = false;
                    buyChapterState = null;
                    pinCodeStateData = null;
                }
                // Re-registering slot 3 with the current LiveData drops the observer on a previous
                // model's LiveData; passing null just unregisters the slot.
                updateLiveDataRegistration(3, pinCodeStateData);
                if (stateFlags != 0) {
                    // Bits above 0xff are never stored in mDirtyFlags. They only record, within
                    // this pass, which branch a derived boolean took so later steps can skip work;
                    // for example, 0x80000 means the state is Webtoon.
                    dirtyFlags |= isChapterLabelShown ? 0x8000L : 0x4000L;
                }
                isWebtoon = buyChapterState instanceof BuyChapterStateType.Webtoon;
                isBuyChapter = buyChapterState instanceof BuyChapterStateType.BuyChapter;
                if ((dirtyFlags & 0xc8L) != 0) {
                    if (isWebtoon) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0xc8L) != 0) {
                    dirtyFlags |= isBuyChapter ? 0x20000L : 0x10000L;
                }
                BuyChapterStateType2 pinCodeState;
                if (pinCodeStateData != null) {
                    pinCodeState = pinCodeStateData.getValue();
                } else {
                    pinCodeState = null;
                }
                pinCodeStateIsNotEnoughCoin = pinCodeState instanceof BuyChapterStateType2.NotEnoughCoin;
                pinCodeStateIsEmpty = pinCodeState instanceof BuyChapterStateType2.Empty;
                // This is evaluated only for a new model or a full rebind, because its only use is
                // in the 0xc0 block below.
                isNotEnoughCoin = (dirtyFlags & 0xc0L) != 0 ? buyChapterState instanceof BuyChapterStateType.NotEnoughCoin : false;
            } else {
                // These defaults apply when neither the model nor the pin code state changed; the
                // values are read only under 0xc8 or 0xc0 checks, which are false in that case.
                isChapterLabelShown = false;
                buyChapterState = null;
                isNotEnoughCoin = false;
                pinCodeStateIsEmpty = false;
                isWebtoon = false;
                isBuyChapter = false;
                pinCodeStateIsNotEnoughCoin = false;
            }
            // These plain getters are read only for a new model or a full rebind and are not
            // observed, so later changes inside the model do not appear until setBuyChapter or
            // invalidateAll is called.
            if ((dirtyFlags & 0xc0L) != 0 && buyChapter != null) {
                attrColor = buyChapter.getCoinColor();
                totalCoinText = buyChapter.getTotalCoinText();
                chapterLabel = buyChapter.getChapterLabel();
                title = buyChapter.getTitle();
                notEnoughCoinMessage = buyChapter.getNotEnoughCoinMessage();
                buyIcon = buyChapter.getBuyIcon();
                expireText = buyChapter.getExpireText();
            } else {
                attrColor = 0;
                totalCoinText = null;
                chapterLabel = null;
                title = null;
                notEnoughCoinMessage = null;
                buyIcon = null;
                expireText = null;
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                LiveData<Boolean> pinCodeVisibleData;
                if (buyChapter != null) {
                    pinCodeVisibleData = buyChapter.getPinCodeVisible();
                } else {
                    pinCodeVisibleData = null;
                }
                // Slot 0 observes pin code visibility, which drives the view in slot 8.
                updateLiveDataRegistration(0, pinCodeVisibleData);
                if (pinCodeVisibleData != null) {
                    pinCodeVisible = pinCodeVisibleData.getValue();
                } else {
                    pinCodeVisible = null;
                }
            } else {
                pinCodeVisible = null;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                LiveData<String> pinCodeData;
                if (buyChapter != null) {
                    pinCodeData = buyChapter.getPinCode();
                } else {
                    pinCodeData = null;
                }
                updateLiveDataRegistration(1, pinCodeData);
                if (pinCodeData != null) {
                    pinCode = pinCodeData.getValue();
                } else {
                    pinCode = null;
                }
            } else {
                pinCode = null;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                LiveData<Boolean> loadingData;
                if (buyChapter != null) {
                    loadingData = buyChapter.getLoadingState();
                } else {
                    loadingData = null;
                }
                updateLiveDataRegistration(2, loadingData);
                if (loadingData != null) {
                    isLoading = loadingData.getValue();
                } else {
                    isLoading = null;
                }
                // safeUnbox turns a null loading value into false, so a missing loading state
                // counts as not loading and leaves the included controls enabled.
                isNotLoading = !ViewDataBinding.safeUnbox(isLoading);
            } else {
                isLoading = null;
                isNotLoading = false;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                LiveData<Boolean> pinCodeCheckedData;
                if (buyChapter != null) {
                    pinCodeCheckedData = buyChapter.getPinCodeVisible();
                } else {
                    pinCodeCheckedData = null;
                }
                updateLiveDataRegistration(4, pinCodeCheckedData);
                // Slot 4 also observes getPinCodeVisible, so the checkbox state follows pin code
                // visibility.
                isPinCodeChecked = ViewDataBinding.safeUnbox(pinCodeCheckedData != null ? pinCodeCheckedData.getValue() : null);
            } else {
                isPinCodeChecked = false;
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                LiveData<String> messageData;
                if (buyChapter != null) {
                    messageData = buyChapter.getDescriptionTitle();
                } else {
                    messageData = null;
                }
                // Slot 5 observes the description title, which becomes the text of slot 2.
                updateLiveDataRegistration(5, messageData);
                if (messageData != null) {
                    message = messageData.getValue();
                } else {
                    message = null;
                }
            } else {
                message = null;
            }
        } else {
            // Nothing relevant changed, so every value gets a neutral default and none of the view
            // updates below run.
            title = null;
            isPinCodeChecked = false;
            chapterLabel = null;
            totalCoinText = null;
            isChapterLabelShown = false;
            buyChapterState = null;
            isNotEnoughCoin = false;
            notEnoughCoinMessage = null;
            expireText = null;
            isWebtoon = false;
            isBuyChapter = false;
            buyIcon = null;
            isNotLoading = false;
            attrColor = 0;
            pinCode = null;
            pinCodeVisible = null;
            message = null;
            isLoading = null;
            pinCodeStateIsNotEnoughCoin = false;
            pinCodeStateIsEmpty = false;
        }
        long stateDirty = dirtyFlags & 0xc8L;
        boolean showChapterLabel;
        boolean isBuyChapterOrWebtoon;
        if (stateDirty != 0) {
            // The chapter label shows only when the model allows it and the pin code state is
            // Empty.
            showChapterLabel = isChapterLabelShown ? pinCodeStateIsEmpty : false;
            if (isBuyChapter) {
                isBuyChapterOrWebtoon = true;
            } else {
                isBuyChapterOrWebtoon = isWebtoon;
            }
            if (stateDirty != 0) {
                if (isBuyChapterOrWebtoon) {
                    // Bit 0x800 records that the state is BuyChapter or Webtoon, and 0x400 that it
                    // is neither; 0x400 is the only case in which the Donate check below is made.
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        } else {
            showChapterLabel = false;
            isBuyChapterOrWebtoon = false;
        }
        boolean webtoonBuyable;
        // canBuyWebtoon is called only when bit 0x80000 marked a Webtoon state and a model exists.
        if ((dirtyFlags & 0x80000L) != 0 && buyChapter != null) {
            webtoonBuyable = buyChapter.canBuyWebtoon();
        } else {
            webtoonBuyable = false;
        }
        long webtoonDirty = dirtyFlags & 0xc8L;
        if (webtoonDirty != 0) {
            // A state that is not Webtoon is never treated as buyable here, whatever the model
            // reports.
            if (!isWebtoon) {
                webtoonBuyable = false;
            }
            if (webtoonDirty != 0) {
                dirtyFlags |= webtoonBuyable ? 0x200L : 0x100L;
            }
        } else {
            webtoonBuyable = false;
        }
        long donateDirty = dirtyFlags & 0xc8L;
        // Example: state Webtoon, canBuyWebtoon true and pin code state Empty gives showBuyButton
        // true; the same case with pin code state NotEnoughCoin gives false.
        boolean showBuyButton = donateDirty != 0 && webtoonBuyable ? pinCodeStateIsEmpty : false;
        boolean isPaymentState;
        // Donate is tested only when the state was neither BuyChapter nor Webtoon (bit 0x400);
        // those two states count as payment states directly.
        if ((dirtyFlags & 0x400L) != 0) {
            isPaymentState = buyChapterState instanceof BuyChapterStateType.Donate;
        } else {
            isPaymentState = false;
        }
        if (donateDirty != 0) {
            if (isBuyChapterOrWebtoon) {
                isPaymentState = true;
            }
            if (donateDirty != 0) {
                dirtyFlags |= isPaymentState ? 0x2000L : 0x1000L;
            }
        } else {
            isPaymentState = false;
        }
        long visibilityDirty = dirtyFlags & 0xc8L;
        // The not-enough-coin line shows only for a payment state whose pin code state is
        // NotEnoughCoin. Example: state Donate with NotEnoughCoin shows it, while state
        // NotEnoughCoin alone does not, because that state is not a payment state.
        boolean showNotEnoughCoin = visibilityDirty != 0 && isPaymentState ? pinCodeStateIsNotEnoughCoin : false;
        if ((0xd0L & dirtyFlags) != 0) {
            // The checkbox is updated when slot 4 changes (0x10), for a new model, or on a full
            // rebind.
            CheckedBindingAdapter.setChecked(this.selectCheckBox, isPinCodeChecked);
        }
        // Listeners, the activated state and the text watcher are set only on a full rebind: the
        // first pass and every later invalidateAll. The callbacks read mBuyChapter when clicked
        // rather than capturing it.
        if ((0x80L & dirtyFlags) != 0) {
            ViewBindingAdapters.setActivatedState(this.selectCheckBox, true);
            this.mboundView0.setOnClickListener(mCallback2);
            ButtonBindingAdapter.setClickEffect(this.mboundView10, true);
            this.mboundView10.setOnClickListener(mCallback5);
            this.mboundView12.setOnClickListener(mCallback4);
            this.mboundView7.setOnClickListener(mCallback3);
            TextBindingAdapter.setTextWatcher(this.priceInput, null, null, null, pinCodeandroidTextAttrChanged);
        }
        // These values come straight from the model. The coin label (slot 14) and the
        // not-enough-coin message (slot 15) are shown mutually exclusively, depending on
        // isNotEnoughCoin.
        if ((dirtyFlags & 0xc0L) != 0) {
            app.binding.adapters.ImageBindingAdapter.setCheckTint(this.selectCheckBox, attrColor);
            TextBindingAdapter.setText(this.mboundView1, title);
            this.mboundView10.setRawButtonText(expireText);
            this.mboundView14.setLabelIcon(buyIcon);
            this.mboundView14.setLabelText(totalCoinText);
            this.mboundView14.setLabelModel(buyChapter);
            ViewBindingAdapters.setGoneIf(this.mboundView14.getRoot(), isNotEnoughCoin);
            this.mboundView15.setLabel(notEnoughCoinMessage);
            this.mboundView15.setModel(buyChapter);
            ViewBindingAdapters.setVisible(this.mboundView15.getRoot(), isNotEnoughCoin);
            TextBindingAdapter.setText(this.mboundView4, chapterLabel);
        }
        // Visibility depends only on the state-derived booleans, so it is refreshed whenever the
        // 0xc8 mask matched.
        if (visibilityDirty != 0) {
            ViewBindingAdapters.setVisible(this.mboundView10, showBuyButton);
            ViewBindingAdapters.setVisible(this.mboundView2, pinCodeStateIsEmpty);
            ViewBindingAdapters.setVisible(this.mboundView3, showNotEnoughCoin);
            ViewBindingAdapters.setVisible(this.mboundView4, showChapterLabel);
            ViewBindingAdapters.setVisible(this.mboundView5, pinCodeStateIsNotEnoughCoin);
        }
        if ((0xc4L & dirtyFlags) != 0) {
            // While loading, both included controls are disabled and the progress bar in slot 13
            // is shown.
            this.mboundView14.setLabelEnabled(isNotLoading);
            this.mboundView15.setEnabled(isNotLoading);
            ViewBindingAdapters.setVisibleIfTrue(this.mboundView13, isLoading);
        }
        if ((0xe0L & dirtyFlags) != 0) {
            TextBindingAdapter.setText(this.mboundView2, message);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // The view in slot 8 follows pin code visibility from observer slot 0.
            ViewBindingAdapters.setVisibleIfTrue(this.mboundView8, pinCodeVisible);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // This pushes the model's pin code into the field whenever slot 1 changes, including
            // after an edit was written back by the inverse listener.
            TextBindingAdapter.setText(this.priceInput, pinCode);
        }
        // The included bindings are executed immediately, so their views update in this same pass
        // instead of waiting for their own scheduled passes.
        executeBindingsOn(mboundView14);
        executeBindingsOn(mboundView15);
    }
    // callback impls
    @Override
    public final void clickItem(int index, View callbackArg_0) {
        // The index comes from the IndexedClickListener created in the constructor; with no model
        // set, every case does nothing.
        switch(index) {
            case 1: {
                // localize variables for thread safety
                // BuyChapter
                BuyChapterNativeViewModel buyChapter = mBuyChapter;
                // BuyChapter != null
                boolean buyChapterJavaLangObjectNull = false;



                buyChapterJavaLangObjectNull = (buyChapter) != (null);
                if (buyChapterJavaLangObjectNull) {


                    // Case 1 is a tap on the root view.
                    buyChapter.postClose();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // BuyChapter
                BuyChapterNativeViewModel buyChapter = mBuyChapter;
                // BuyChapter != null
                boolean buyChapterJavaLangObjectNull = false;



                buyChapterJavaLangObjectNull = (buyChapter) != (null);
                if (buyChapterJavaLangObjectNull) {


                    // Case 4 is the button in slot 12 and does the same as a tap on the root.
                    buyChapter.postClose();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // BuyChapter != null
                boolean buyChapterJavaLangObjectNull = false;
                // BuyChapter
                BuyChapterNativeViewModel buyChapter = mBuyChapter;



                buyChapterJavaLangObjectNull = (buyChapter) != (null);
                if (buyChapterJavaLangObjectNull) {




                    // Case 2 is the row in slot 7; it toggles pin code visibility, and the
                    // observed slots 0 and 4 then show the change in the views.
                    buyChapter.togglePinCodeVisible();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // BuyChapter != null
                boolean buyChapterJavaLangObjectNull = false;
                // BuyChapter
                BuyChapterNativeViewModel buyChapter = mBuyChapter;



                buyChapterJavaLangObjectNull = (buyChapter) != (null);
                if (buyChapterJavaLangObjectNull) {


                    // Case 3 is the button in slot 10, which is visible only while showBuyButton
                    // holds.
                    buyChapter.postProductGuid();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
