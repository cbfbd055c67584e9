/*
 * Binds a RawButtonState model to a button layout of two icons, a container and a label, tracking
 * ten observable fields of the model as well as several plain getters. Setting the model or
 * invalidating marks bits in mDirtyFlags and requests a rebind. An observable change reaches
 * onFieldChange, which sets one bit per registration slot. executeBindings takes and clears the
 * bits under the lock, re-reads only the dirty parts, moves their listeners with
 * updateRegistration, and pushes the values to the views through binding adapters.
 */
package app.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter;
import com.dorvoza.readawrite.ui.view.button.RawButton;
import com.dorvoza.readawrite.ui.view.button.RawButtonState;

/**
 * Concrete binding. iconLeft, iconRight, container, labelText and viewModel are inherited from
 * ButtonBinding8; this class fills the views and reads the model.
 */
public class RawButtonBinding8 extends ButtonBinding8  {

    /**
     * Both are null because the layout includes no other bound layouts and has no extra id-only
     * views, so the mapped array holds just the four bound views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // bits 0x1..0x200: observable fields, 0x400: view model, 0x800: full rebind
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks root and returns an array of four slots, one per bound view, which the
     * private constructor unpacks.
     */
    public RawButtonBinding8(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4,
            sIncludes, sViewsWithIds));
    }
    /**
     * Casts each mapped slot to the view type the superclass expects, so a layout that does not
     * match these casts fails here with ClassCastException. The 10 passed up is the number of
     * observable slots, matching indices 0 to 9 used by updateRegistration and onFieldChange.
     */
    private RawButtonBinding8(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 10
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
            );
        // Clears the tags mapBindings used to find these views. setRootTag then attaches this
        // binding to root, and invalidateAll schedules the first full bind.
        this.iconLeft.setTag(null);
        this.iconRight.setTag(null);
        this.container.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only the full-rebind bit 0x800. Assigning it instead of OR-ing loses nothing, because
     * every block mask in executeBindings includes 0x800, so the next pass re-reads every value
     * and re-registers all ten listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set. There are no included bindings whose pending state
     * would also need checking.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only variable id 135 is used, and it goes to setViewModel. Any other id returns false to
     * report that the variable does not belong to this layout. A non-RawButtonState value under id
     * 135 throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean dataBindSucceeded = true;
          if (135 == variableId) {
            setViewModel((RawButtonState) variable);
        }
        else {
            dataBindSucceeded = false;
        }
        return dataBindSucceeded;
    }

    /**
     * Dispatches by registration slot. Slot N is the observable registered as
     * updateRegistration(N, …) in executeBindings, and its handler sets bit 1<<N. For example,
     * slot 0 holds the right-description field, so a change there sets 0x1 and the next pass runs
     * the 0xc01 block. An unknown slot returns false and requests no rebind.
     */
    @Override
    protected boolean onFieldChange(int index, Object value, int fieldId) {
        switch (index) {
            case 0: {
                return onChangeModelText((ObservableField<String>) value, fieldId);
            }
            case 1: {
                return onChangeModelLeftIcon((ObservableField<Drawable>) value, fieldId);
            }
            case 2: {
                return onChangeModelTextSize((ObservableField<Float>) value, fieldId);
            }
            case 3: {
                return onChangeModelRightIcon((ObservableField<Drawable>) value, fieldId);
            }
            case 4: {
                return onChangeModelBackground((ObservableField<Drawable>) value, fieldId);
            }
            case 5: {
                return onChangeModelIconTint((ObservableField<Integer>) value, fieldId);
            }
            case 6: {
                return onChangeModelTextColor((ObservableField<ColorStateList>) value, fieldId);
            }
            case 7: {
                return onChangeModelSubtitle((ObservableField<String>) value, fieldId);
            }
            case 8: {
                return onChangeModelAlpha((ObservableField<Float>) value, fieldId);
            }
            case 9: {
                return onChangeModelDescription((ObservableField<String>) value, fieldId);
            }
        }
        return false;
    }
    /**
     * ObservableField reports a set with field id 0, so only that id marks bit 0x1 and returns
     * true to request a rebind; any other id is ignored. The nine handlers below follow the same
     * pattern for bits 0x2 through 0x200.
     */
    private boolean onChangeModelText(ObservableField<String> Model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelLeftIcon(ObservableField<Drawable> Model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelTextSize(ObservableField<Float> Model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelRightIcon(ObservableField<Drawable> Model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelBackground(ObservableField<Drawable> Model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelIconTint(ObservableField<Integer> Model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelTextColor(ObservableField<ColorStateList> Model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelSubtitle(ObservableField<String> Model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelAlpha(ObservableField<Float> Model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelDescription(ObservableField<String> Model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the model and marks bit 0x400, so every block re-reads from the new model and moves
     * its listeners off the old model's fields. It then notifies observers of variable 135 and
     * schedules a rebind. A null model is allowed: the next pass unregisters every slot and pushes
     * nulls, zeros and false to the views.
     */
    @Override
    public void setViewModel(RawButtonState ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the dirty bits under the lock. A change that lands after this point
        // sets fresh bits and requests another pass instead of being lost in this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RawButtonState viewModel = this.viewModel;
        // These defaults of null, 0f and false are what the views receive for any part whose model
        // or field is null.
        float CornerRadiusCornerRadius = 0f;
        Drawable LeftIconDrawable = null;
        Integer ExtraIntInteger = null;
        ObservableField<String> RightDescriptionJava_lang_String = null;
        Drawable RightIconDrawable = null;
        ObservableField<Drawable> RightIconJava_lang_Object = null;
        ObservableField<ColorStateList> FallbackTextColorColorStateList = null;
        ColorStateList FallbackTextColorColorStateList0 = null;
        float LeftPaddingFloat = 0f;
        ObservableField<Drawable> BackgroundObjectJava_lang_Object = null;
        ObservableField<Integer> ExtraIntInteger0 = null;
        ObservableField<Float> HeightFloat = null;
        float HeightFloat0 = 0f;
        Drawable BackgroundJava_lang_Object = null;
        float FontSizeFloat = 0f;
        String RightDescriptionJava_lang_String0 = null;
        String LeftDescriptionJava_lang_String0 = null;
        ObservableField<Float> CornerRadiusCornerRadius0 = null;
        ObservableField<String> TextJava_lang_String = null;
        String TextJava_lang_String0 = null;
        ObservableField<String> LeftDescriptionJava_lang_String = null;
        ObservableField<Drawable> LeftIconJava_lang_Object = null;
        boolean hasLeftIconNewDrawable = false;
        boolean hasRightIconNewDrawable = false;
        float RightPaddingFloat = 0f;

        // 0xfff covers all twelve bits, so the read phase is skipped only when nothing is dirty.
        if ((dirtyFlags & 0xfffL) != 0) {

                // Each read block checks its own field bit together with 0xc00, the model and
                // full-rebind bits. A single field change therefore re-reads only that field,
                // while a new model re-reads all of them.
                if ((dirtyFlags & 0xc01L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.rightDescription
                            RightDescriptionJava_lang_String = viewModel.getRightDescriptionObservable();
                        }
                        // The slot 0 listener follows the current field object. With a null model
                        // or field it is unregistered, so changes to a replaced model's field no
                        // longer mark this binding dirty.
                        updateRegistration(0, RightDescriptionJava_lang_String);


                        if (RightDescriptionJava_lang_String != null) {
                            // read viewModel.rightDescription.get()
                            RightDescriptionJava_lang_String0 = RightDescriptionJava_lang_String.get();
                        }
                }
                // These are plain getters, not observables. Font size, paddings and icon presence
                // are re-read only when the model is replaced or everything is invalidated, so
                // changing them on the same model shows nothing until then.
                if ((dirtyFlags & 0xc00L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.fontSize
                            FontSizeFloat = viewModel.getFontSize();
                            // read viewModel.leftPadding
                            LeftPaddingFloat = viewModel.getLeftPadding();
                            // read viewModel.hasIcon(RawButton.IconType.ICON_RIGHT)
                            hasRightIconNewDrawable = viewModel.hasIcon(RawButton.IconType.ICON_RIGHT);
                            // read viewModel.rightPadding
                            RightPaddingFloat = viewModel.getRightPadding();
                            // read viewModel.hasIcon(RawButton.IconType.ICON_LEFT)
                            hasLeftIconNewDrawable = viewModel.hasIcon(RawButton.IconType.ICON_LEFT);
                        }
                }
                if ((dirtyFlags & 0xc02L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.rightIcon
                            RightIconJava_lang_Object = viewModel.getRightIconObservable();
                        }
                        updateRegistration(1, RightIconJava_lang_Object);


                        if (RightIconJava_lang_Object != null) {
                            // read viewModel.rightIcon.get()
                            RightIconDrawable = RightIconJava_lang_Object.get();
                        }
                }
                // Slot 2, bit 0x4. safeUnbox turns a null model, field or value into 0f.
                if ((dirtyFlags & 0xc04L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.cornerRadius
                            CornerRadiusCornerRadius0 = viewModel.getCornerRadiusObservable();
                        }
                        updateRegistration(2, CornerRadiusCornerRadius0);


                        // read viewModel.cornerRadius.get()
                        CornerRadiusCornerRadius = safeUnbox(CornerRadiusCornerRadius0 != null ? CornerRadiusCornerRadius0.get() : null);
                }
                if ((dirtyFlags & 0xc08L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.leftIcon
                            LeftIconJava_lang_Object = viewModel.getLeftIconObservable();
                        }
                        updateRegistration(3, LeftIconJava_lang_Object);


                        if (LeftIconJava_lang_Object != null) {
                            // read viewModel.leftIcon.get()
                            LeftIconDrawable = LeftIconJava_lang_Object.get();
                        }
                }
                if ((dirtyFlags & 0xc10L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.background
                            BackgroundObjectJava_lang_Object = viewModel.getBackgroundObservable();
                        }
                        updateRegistration(4, BackgroundObjectJava_lang_Object);


                        if (BackgroundObjectJava_lang_Object != null) {
                            // read viewModel.background.get()
                            BackgroundJava_lang_Object = BackgroundObjectJava_lang_Object.get();
                        }
                }
                if ((dirtyFlags & 0xc20L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.extraInt
                            ExtraIntInteger0 = viewModel.getExtraIntObservable();
                        }
                        updateRegistration(5, ExtraIntInteger0);


                        if (ExtraIntInteger0 != null) {
                            // read viewModel.extraInt.get()
                            ExtraIntInteger = ExtraIntInteger0.get();
                        }
                }
                if ((dirtyFlags & 0xc40L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.fallbackTextColor
                            FallbackTextColorColorStateList = viewModel.getFallbackTextColorObservable();
                        }
                        updateRegistration(6, FallbackTextColorColorStateList);


                        if (FallbackTextColorColorStateList != null) {
                            // read viewModel.fallbackTextColor.get()
                            FallbackTextColorColorStateList0 = FallbackTextColorColorStateList.get();
                        }
                }
                if ((dirtyFlags & 0xc80L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.textObservable
                            TextJava_lang_String = viewModel.getTextObservable();
                        }
                        updateRegistration(7, TextJava_lang_String);


                        if (TextJava_lang_String != null) {
                            // read viewModel.textObservable.get()
                            TextJava_lang_String0 = TextJava_lang_String.get();
                        }
                }
                // Mask 0xd00 is slot 8's bit 0x100 plus the model and full-rebind bits. As with
                // slot 2, safeUnbox yields 0f when anything on the path is null, and that 0
                // becomes the container height.
                if ((dirtyFlags & 0xd00L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.height
                            HeightFloat = viewModel.getHeightObservable();
                        }
                        updateRegistration(8, HeightFloat);


                        // read viewModel.height.get()
                        HeightFloat0 = safeUnbox(HeightFloat != null ? HeightFloat.get() : null);
                }
                if ((dirtyFlags & 0xe00L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.leftDescription
                            LeftDescriptionJava_lang_String = viewModel.getLeftDescriptionObservable();
                        }
                        updateRegistration(9, LeftDescriptionJava_lang_String);


                        if (LeftDescriptionJava_lang_String != null) {
                            // read viewModel.leftDescription.get()
                            LeftDescriptionJava_lang_String0 = LeftDescriptionJava_lang_String.get();
                        }
                }
        }
        // In the apply phase, each view update uses the same mask as the read block that produced
        // its value, so a view is touched only when its input may have changed. The single radius
        // value sets the height and width of both icons; for example, a field holding 24f gives
        // each icon 24 for both.
        if ((dirtyFlags & 0xc04L) != 0) {

            app.binding.adapters.ViewBindingAdapters.setHeightPx(this.iconLeft, CornerRadiusCornerRadius);
            app.binding.adapters.ViewBindingAdapters.setWidthPx(this.iconLeft, CornerRadiusCornerRadius);
            app.binding.adapters.ViewBindingAdapters.setHeightPx(this.iconRight, CornerRadiusCornerRadius);
            app.binding.adapters.ViewBindingAdapters.setWidthPx(this.iconRight, CornerRadiusCornerRadius);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            // Within a pass, the icon drawable is always set before the description string reaches
            // loadImageWithPlaceholder further down, so when both are dirty the load call runs
            // last. The right icon follows the same order.
            app.binding.adapters.ImageBindingAdapter.setImageDrawable(this.iconLeft, LeftIconDrawable);
        }
        if ((dirtyFlags & 0xc00L) != 0) {

            // Visibility follows hasIcon; with a null model both results are false.
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.iconLeft, hasLeftIconNewDrawable);
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.iconRight, hasRightIconNewDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingRight(this.container, RightPaddingFloat);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.container, LeftPaddingFloat);
            format.TextBindingAdapter.setFontSize(this.labelText, FontSizeFloat);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            ButtonBindingAdapter.bindColorFilter(this.iconLeft, ExtraIntInteger);
            ButtonBindingAdapter.bindColorFilter(this.iconRight, ExtraIntInteger);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            app.binding.adapters.ViewBindingAdapters.loadImageWithPlaceholder(this.iconLeft, LeftDescriptionJava_lang_String0, 0, null);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            app.binding.adapters.ImageBindingAdapter.setImageDrawable(this.iconRight, RightIconDrawable);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            app.binding.adapters.ViewBindingAdapters.loadImageWithPlaceholder(this.iconRight, RightDescriptionJava_lang_String0, 0, null);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            app.binding.adapters.ViewBindingAdapters.setHeightPx(this.container, HeightFloat0);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            // This is the app's own ViewBindingAdapter class, not the androidx one used for the
            // paddings above.
            app.binding.adapters.ViewBindingAdapter.setBackground(this.container, BackgroundJava_lang_Object);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            format.TextBindingAdapter.setText(this.labelText, TextJava_lang_String0);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            // A null ColorStateList, from a null model or field, keeps the current text color.
            if (FallbackTextColorColorStateList0 != null) {
                this.labelText.setTextColor(FallbackTextColorColorStateList0);
            }
        }
    }
}
