/*
 * Binds a price-picker form to a PriceButtonViewModel and passes a DonateCloseListener on to an
 * included pay-now binding. Eight observables taken from the model are registered under local ids
 * 0 to 7. A change in id n sets dirty bit 1 << n, so executeBindings re-reads only that observable
 * and updates only the views that depend on it. Bit 0x100 marks a new DonateCloseListener, 0x200 a
 * new model and 0x400 a full invalidation, and only 0x400 attaches the text watcher and the four
 * radio click listeners. Edits in the input field flow back into the model's custom price through
 * an inverse listener, and radio clicks reach clickItem, which asks the model to select a
 * PriceType.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;

import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import common.CommonBindingAdapters;
import app.donate2.DonateCloseListener;
import app.store.pricing.PriceButtonViewModel;
import app.store.pricing.PriceType;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.R;

/**
 * Implements ClickHandler so the four IndexedClickListener objects send clicks to clickItem with
 * their fixed id.
 */
public class PriceSelectionBinding extends RadioFormBinding implements IndexedClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // 13 slots in all: the pay_now_button layout sits inside slot 10 and its binding goes in
        // slot 11.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(10,
                new String[]{"pay_now_button"}, new int[]{11}, new int[]{R.layout.pay_now_button});
    }
    /**
     * Maps the price_panel view to slot 12, which the private constructor passes to the superclass
     * as a ConstraintLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray(); static {
        sViewsWithIds.put(R.id.price_panel, 12);
    }

    private final android.widget.ScrollView scrollContainer;
    private final TextView originalPriceText;
    private final android.widget.FrameLayout pricePanel;
    private final app.binding.TextLabelBinding3 payNowButton;
    private final TextView priceX3Text;
    private final TextView priceX5Text;

    private final android.view.View.OnClickListener originalPriceClickListener;
    private final android.view.View.OnClickListener priceX3ClickListener;
    private final android.view.View.OnClickListener customPriceClickListener;
    private final android.view.View.OnClickListener priceX5ClickListener;

    // Writes the edited price back into the model's custom price
    private androidx.databinding.InverseBindingListener mPriceTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
                // Runs on each text change in inputField once executeBindings has attached it with
                // setTextWatcher. With no model, or a null custom-price field, the edit is
                // dropped.
                String _inputFieldGetText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputField);
                PriceButtonViewModel _m = mSelection;
                if (_m != null) {
                    androidx.databinding.ObservableField<String> _m_customPrice = _m.getCustomPrice();
                    if (_m_customPrice != null) {
                        // Setting the field fires the registration at local id 5, which sets bit
                        // 0x20 and rebinds inputField with the same text. The library's setText
                        // adapter skips text that has not changed, so the round trip stops there.
                        _m_customPrice.set(_inputFieldGetText);
                    }
                }
            }
        };
        /**
         * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x400
         * before the first pass.
         */
        private long mDirtyFlags = -1;
        public PriceSelectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Fills the 13-slot array from the view tree, then hands it to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
        @Override
        @SuppressWarnings({"unchecked"})
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId)        {
                // Local ids follow the updateRegistration calls in executeBindings: 0 enabled
                // state, 1 custom checked, 2 x3 checked, 3 x5 checked, 4 price text, 5 custom
                // price, 6 custom price label, 7 original checked. The handler called for id n
                // sets bit 1 << n.
                switch (localFieldId) {
                    case 0:
                        return onChangeCustomSelected((androidx.databinding.ObservableBoolean)object, fieldId);
                    case 1:
                        return onChangeShowOriginal((androidx.databinding.ObservableBoolean)object, fieldId);
                    case 2:
                        return onChangeShowPriceX3((androidx.databinding.ObservableBoolean)object, fieldId);
                    case 3:
                        return onChangeShowPriceX5((androidx.databinding.ObservableBoolean)object, fieldId);
                    case 4:
                        return onChangeCustomPriceText((androidx.databinding.ObservableField<String>)object, fieldId);
                    case 5:
                        return onChangeOriginalPriceText((androidx.databinding.ObservableField<String>)object, fieldId);
                    case 6:
                        return onChangePriceX3Text((androidx.databinding.ObservableField<String>)object, fieldId);
                    case 7:
                        return onChangeSelectedFlag((androidx.databinding.ObservableBoolean)object, fieldId);
                }
                // An unknown local id reports no change.
                return false;
            }
        private boolean onChangeCustomPriceText(androidx.databinding.ObservableField<String> CustomPriceText, int fieldId)        {
                // Only field id 0, which the library sends when the whole observable value
                // changes, marks the binding dirty. Every other id returns false and leaves the
                // binding clean, and the same holds for the other handlers below.
                switch (fieldId) {
                    case 0:
                    {
                        synchronized(this) {
                                // Bit 0x10 makes the next pass re-read getPriceText and relabel
                                // the pay-now button.
                                mDirtyFlags |= 0x10L;
                            }
                        return true;
                    }
                }
                return false;
            }
        private boolean onChangeShowPriceX3(androidx.databinding.ObservableBoolean ShowPriceX3, int fieldId)        {
                switch (fieldId) {
                    case 0:
                    {
                        synchronized(this) {
                                // Bit 0x4 makes the next pass re-read getX3Checked and update
                                // optionOne's checked state.
                                mDirtyFlags |= 0x4L;
                            }
                        return true;
                    }
                }
                return false;
            }
        private boolean onChangeShowPriceX5(androidx.databinding.ObservableBoolean ShowPriceX5, int fieldId)        {
                switch (fieldId) {
                    case 0:
                    {
                        synchronized(this) {
                                // Bit 0x8 makes the next pass re-read getX5Checked and update
                                // optionTwo's checked state.
                                mDirtyFlags |= 0x8L;
                            }
                        return true;
                    }
                }
                return false;
            }
        private boolean onChangeShowOriginal(androidx.databinding.ObservableBoolean ShowOriginal, int fieldId)        {
                switch (fieldId) {
                    case 0:
                    {
                        synchronized(this) {
                                // Bit 0x2 makes the next pass re-read getCustomChecked and update
                                // optionThree's checked state.
                                mDirtyFlags |= 0x2L;
                            }
                        return true;
                    }
                }
                return false;
            }
        private boolean onChangeSelectedFlag(androidx.databinding.ObservableBoolean SelectedFlag, int fieldId)        {
                switch (fieldId) {
                    case 0:
                    {
                        synchronized(this) {
                                // Bit 0x80 makes the next pass re-read getOriginalChecked and
                                // update optionFour's checked state.
                                mDirtyFlags |= 0x80L;
                            }
                        return true;
                    }
                }
                return false;
            }
        private boolean onChangeOriginalPriceText(androidx.databinding.ObservableField<String> OriginalPriceText, int fieldId)        {
                switch (fieldId) {
                    case 0:
                    {
                        synchronized(this) {
                                // Bit 0x20 makes the next pass re-read getCustomPrice and rewrite
                                // inputField's text.
                                mDirtyFlags |= 0x20L;
                            }
                        return true;
                    }
                }
                return false;
            }
        private boolean onChangePriceX3Text(androidx.databinding.ObservableField<String> PriceX3Text, int fieldId)        {
                switch (fieldId) {
                    case 0:
                    {
                        synchronized(this) {
                                // Bit 0x40 makes the next pass re-read getCustomPriceLabel and
                                // rewrite optionThree's text.
                                mDirtyFlags |= 0x40L;
                            }
                        return true;
                    }
                }
                return false;
            }
        private boolean onChangeCustomSelected(androidx.databinding.ObservableBoolean CustomSelected, int fieldId)        {
                switch (fieldId) {
                    case 0:
                    {
                        synchronized(this) {
                                // Bit 0x1 makes the next pass re-read getEnabledState, which
                                // drives the pay-now button's enabled flag and labelView's state.
                                mDirtyFlags |= 0x1L;
                            }
                        return true;
                    }
                }
                return false;
            }

        @Override
        public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
            super.setLifecycleOwner(owner);
            // The included pay-now binding keeps its own owner, so the owner is forwarded to it.
            payNowButton.setLifecycleOwner(owner);
        }

    @Override
    public boolean setVariable(int variableId, Object variable)     {
            // Id 69 takes the DonateCloseListener for the pay-now button and id 135 the
            // PriceButtonViewModel. Any other id returns false, and a value of the wrong type
            // throws ClassCastException.
            switch(variableId) {
                case 69 :
                    setPriceItem((DonateCloseListener) variable);
                    return true;
                case 135 :
                    setPriceModel((PriceButtonViewModel) variable);
                    return true;
            }
            return false;
        }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the setters' lock, so bits set during this pass schedule
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DonateCloseListener model = mOption;
        PriceButtonViewModel selection = this.mSelection;
        String headerText = null;
        String priceX5Label = null;
        String priceX3Label = null;
        String detailText = null;
        String originalPriceLabel = null;
        InputFilter[] inputFilters = null;
        Drawable buttonIcon = null;
        boolean inProgress = false;
        boolean labelViewState = false;
        boolean customPriceChecked = false;
        boolean priceX3Checked = false;
        boolean priceX5Checked = false;
        boolean originalPriceChecked = false;
        String buttonText = null;
        String customPrice = null;
        String customPriceLabel = null;

        // The mask 0x6ff covers bits 0 to 7 plus 0x200 and 0x400 but not 0x100, so a new
        // DonateCloseListener on its own skips every model read. Example: setPriceModel sets
        // 0x200, which is in every sub-mask below, so all eight observables are re-registered and
        // read, and the plain getters are read as well.
        if ((dirtyFlags & 0x6ffL) != 0) {
            // Plain getters are not observed, so they are re-read only for a new model or a full
            // invalidation. With a null model every text, filter and icon stays null.
            if ((dirtyFlags & 0x600L) != 0 && selection != null) {
                headerText = selection.getTitle();
                priceX5Label = selection.getX5Label();
                priceX3Label = selection.getX3Label();
                detailText = selection.getDescription();
                originalPriceLabel = selection.getOriginalLabel();
                inputFilters = selection.getDecimalFilters();
                buttonIcon = selection.getIcon();
            }
            if ((dirtyFlags & 0x601L) != 0) {
                ObservableBoolean selectionInProgress = null;
                if (selection != null) {
                    selectionInProgress = selection.getEnabledState();
                }
                // Registering before reading ties local id 0 to the current model's object.
                // Passing null drops any earlier registration for id 0, so changes in an old model
                // no longer dirty this binding. Ids 1 to 7 below follow the same pattern.
                updateRegistration(0, selectionInProgress);
                if (selectionInProgress != null) {
                    inProgress = selectionInProgress.get();
                }
                // Example: get() returning true gives inProgress true and labelViewState false. A
                // null observable gives false and true.
                labelViewState = !inProgress;
            }
            if ((dirtyFlags & 0x602L) != 0) {
                ObservableBoolean selectionCustomPriceChecked = null;
                if (selection != null) {
                    selectionCustomPriceChecked = selection.getCustomChecked();
                }
                updateRegistration(1, selectionCustomPriceChecked);
                if (selectionCustomPriceChecked != null) {
                    customPriceChecked = selectionCustomPriceChecked.get();
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                ObservableBoolean selectionPriceX3Checked = null;
                if (selection != null) {
                    selectionPriceX3Checked = selection.getX3Checked();
                }
                updateRegistration(2, selectionPriceX3Checked);
                if (selectionPriceX3Checked != null) {
                    priceX3Checked = selectionPriceX3Checked.get();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                ObservableBoolean selectionPriceX5Checked = null;
                if (selection != null) {
                    selectionPriceX5Checked = selection.getX5Checked();
                }
                updateRegistration(3, selectionPriceX5Checked);
                if (selectionPriceX5Checked != null) {
                    priceX5Checked = selectionPriceX5Checked.get();
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {
                androidx.databinding.ObservableField<String> selectionButtonText = null;
                if (selection != null) {
                    selectionButtonText = selection.getPriceText();
                }
                updateRegistration(4, selectionButtonText);
                if (selectionButtonText != null) {
                    buttonText = selectionButtonText.get();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                androidx.databinding.ObservableField<String> selectionCustomPrice = null;
                if (selection != null) {
                    selectionCustomPrice = selection.getCustomPrice();
                }
                updateRegistration(5, selectionCustomPrice);
                if (selectionCustomPrice != null) {
                    customPrice = selectionCustomPrice.get();
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {
                androidx.databinding.ObservableField<String> selectionCustomPriceText = null;
                if (selection != null) {
                    selectionCustomPriceText = selection.getCustomPriceLabel();
                }
                updateRegistration(6, selectionCustomPriceText);
                if (selectionCustomPriceText != null) {
                    customPriceLabel = selectionCustomPriceText.get();
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {
                ObservableBoolean selectionOriginalPriceChecked = null;
                if (selection != null) {
                    selectionOriginalPriceChecked = selection.getOriginalChecked();
                }
                updateRegistration(7, selectionOriginalPriceChecked);
                if (selectionOriginalPriceChecked != null) {
                    originalPriceChecked = selectionOriginalPriceChecked.get();
                }
            }
        }
        // The title goes to originalPriceText, the description to priceX3Text, and
        // originalPriceLabel to both priceX5Text and optionFour. With a null model all of them are
        // cleared to null.
        if ((dirtyFlags & 0x600L) != 0) {
            ImageBindingAdapter.setInputFilters(this.inputField, inputFilters);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.originalPriceText, headerText);
            this.payNowButton.setLabelIcon(buttonIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceX3Text, detailText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceX5Text, originalPriceLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.optionOne, priceX3Label);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.optionTwo, priceX5Label);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.optionFour, originalPriceLabel);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            // Runs on a custom-price change (0x20), including changes written back by
            // mPriceTextListener from this same field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputField, customPrice);
        }
        // Only 0x400, set by invalidateAll, reaches this block, so the watcher and listeners are
        // attached once per full invalidation rather than on every model change.
        if ((dirtyFlags & 0x400L) != 0) {
            CommonBindingAdapters.setViewState(this.inputField, java.lang.Boolean.FALSE);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, mPriceTextListener);
            // Each radio's listener id picks its PriceType in clickItem: optionOne 2 gives
            // PRICE_X3, optionTwo 3 gives PRICE_X5, optionThree 4 gives CUSTOM_PRICE and
            // optionFour 1 gives ORIGINAL_PRICE. These match the observables that drive each
            // radio's checked state.
            this.optionOne.setOnClickListener(priceX3ClickListener);
            this.optionTwo.setOnClickListener(originalPriceClickListener);
            this.optionThree.setOnClickListener(customPriceClickListener);
            this.optionFour.setOnClickListener(priceX5ClickListener);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            this.payNowButton.setLabelText(buttonText);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // The pay-now button gets inProgress as it is, while labelView gets its negation.
            this.payNowButton.setLabelEnabled(inProgress);
            CommonBindingAdapters.setViewState(this.labelView, labelViewState);
        }
        if ((dirtyFlags & 0x500L) != 0) {
            // 0x500 means a new DonateCloseListener or a full invalidation, so a new model alone
            // (0x200) leaves the button's model as it was.
            this.payNowButton.setLabelModel(model);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.optionOne, priceX3Checked);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.optionTwo, priceX5Checked);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.optionThree, customPriceChecked);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.optionThree, customPriceLabel);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.optionFour, originalPriceChecked);
        }
        // Runs the included binding's pending work after the values above have been handed to it.
        executeBindingsOn(payNowButton);
        }

        public void setPriceItem(@Nullable DonateCloseListener item) {
            // Null is allowed and is passed on to the pay-now button on the next pass.
            this.mOption = item;
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            notifyPropertyChanged(69);
            super.requestRebind();
        }
        public void setPriceModel(@Nullable PriceButtonViewModel model) {
            // Sets 0x200, which every model-reading mask includes, so the next pass re-registers
            // all eight observables against the new model.
            this.mSelection = model;
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            notifyPropertyChanged(135);
            super.requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            // Pending if this binding has bits set or the pay-now binding has pending work.
            synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            if (payNowButton.hasPendingBindings()) {
                return true;
            }
            return false;
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                // The assignment drops other pending bits, but 0x400 is in every mask, so the next
                // pass redoes all of them.
                mDirtyFlags = 0x400L;
            }
            payNowButton.invalidateAll();
            requestRebind();
        }
        @Override
        public final void clickItem(int _sourceId, View callbackArg_0) {
            // Switched on viewId
            int viewId = _sourceId;
            // Each case reads mSelection at click time and passes inputField along with the type.
            // A click while no model is set does nothing.
            switch(viewId) {

              // View: optionFour
              case 1: {
                  // expression: selection
                  PriceButtonViewModel selection = this.mSelection;
                  // selection != null
                  boolean selectionJavaLangObjectNull = false;

                  selectionJavaLangObjectNull = (selection) != (null);
                  if (selectionJavaLangObjectNull) {

                      // selection.selectPriceType(PriceType.ORIGINAL_PRICE, inputField)
                      selection.selectPriceType(PriceType.ORIGINAL_PRICE, inputField);
                  }
                  break;
              }
              // View: optionOne
              case 2: {
                  // expression: selection
                  PriceButtonViewModel selection = this.mSelection;
                  // selection != null
                  boolean selectionJavaLangObjectNull = false;

                  selectionJavaLangObjectNull = (selection) != (null);
                  if (selectionJavaLangObjectNull) {

                      // selection.selectPriceType(PriceType.PRICE_X3, inputField)
                      selection.selectPriceType(PriceType.PRICE_X3, inputField);
                  }
                  break;
              }
              // View: optionTwo
              case 3: {
                  // expression: selection
                  PriceButtonViewModel selection = this.mSelection;
                  // selection != null
                  boolean selectionJavaLangObjectNull = false;

                  selectionJavaLangObjectNull = (selection) != (null);
                  if (selectionJavaLangObjectNull) {

                      // selection.selectPriceType(PriceType.PRICE_X5, inputField)
                      selection.selectPriceType(PriceType.PRICE_X5, inputField);
                  }
                  break;
              }
              // View: optionThree
              case 4: {
                  // expression: selection
                  PriceButtonViewModel selection = this.mSelection;
                  // selection != null
                  boolean selectionJavaLangObjectNull = false;

                  selectionJavaLangObjectNull = (selection) != (null);
                  if (selectionJavaLangObjectNull) {

                      // selection.selectPriceType(PriceType.CUSTOM_PRICE, inputField)
                      selection.selectPriceType(PriceType.CUSTOM_PRICE, inputField);
                  }
                  break;
              }
          }
      }
      private PriceSelectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
          // 8 is the number of observable fields this binding registers, matching local ids 0 to
          // 7. The views in slots 8, 5, 6, 7, 12, 4 and 9 go to superclass fields.
          super(bindingComponent, root, 8
              , (android.widget.EditText) bindings[8]
              , (android.widget.RadioButton) bindings[5]
              , (android.widget.RadioButton) bindings[6]
              , (android.widget.RadioButton) bindings[7]
              , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
              , (android.widget.RadioButton) bindings[4]
              , (android.widget.TextView) bindings[9]
              );
          this.inputField.setTag(null);
          this.scrollContainer =  (android.widget.ScrollView) bindings[0];
          this.scrollContainer.setTag(null);
          this.originalPriceText =  (TextView) bindings[1];
          this.originalPriceText.setTag(null);
          this.pricePanel =  (android.widget.FrameLayout) bindings[10];
          this.pricePanel.setTag(null);
          this.payNowButton =  (app.binding.TextLabelBinding3) bindings[11];
          setContainedBinding(this.payNowButton);
          this.priceX3Text =  (TextView) bindings[2];
          this.priceX3Text.setTag(null);
          this.priceX5Text =  (TextView) bindings[3];
          this.priceX5Text.setTag(null);
          this.optionOne.setTag(null);
          this.optionTwo.setTag(null);
          this.optionThree.setTag(null);
          this.optionFour.setTag(null);
          this.labelView.setTag(null);
          setRootTag(root);
          // These ids must match clickItem's cases 1 to 4.
          originalPriceClickListener =  (new IndexedClickListener(this, 3));
        priceX3ClickListener =  (new IndexedClickListener(this, 2));
        customPriceClickListener =  (new IndexedClickListener(this, 4));
        priceX5ClickListener =  (new IndexedClickListener(this, 1));
        // Called last so every field is set before the first pass.
        invalidateAll();
    }

}
