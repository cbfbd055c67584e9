/*
 * Binds a three-input form to a FormViewModel and a ChangePasswordPresenter. Each observable of
 * the view model gets a local field id and a bit in mDirtyFlags. onFieldChange and the two setters
 * only set bits and request a rebind. executeBindings later takes the bits, reads just the
 * observables whose masks match and pushes their values into the views. Text typed into the inputs
 * flows back through three InverseBindingListeners into the view model, and clicks on the action
 * button go through clickItem to the presenter's submit. The constructor ends with invalidateAll
 * so that the first pass also wires the text watchers and the click listener.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import format.BackgroundBindingAdapter;
import format.BindingAdapters;
import format.ColorBindingAdapter;
import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapter;
import app.ui.listener.IndexedClickListener;
import app.changepassword.ChangePasswordPresenter;
import app.changepassword.FormViewModel;

import com.dorvoza.readawrite.BR;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public class EditFormBindingImpl extends TextInputBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the view with id namInpT to slot 11 of the bindings array, which the private
     * constructor hands to the superclass as the TextInputLayout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.namInpT, 11);
    }

    // views
    @NonNull
    private final RelativeLayout rootRelative;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final ConstraintLayout constraintContainer;
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final RawButton actionButton;
    @NonNull
    private final android.widget.ProgressBar progressBar;

    @NonNull
    private final TextView messageText;
    /**
     * Two-way listener: copies the name input's text back into viewModel.oldPassword. It does nothing
     * while viewModel or its name field is null, so edits made before a view model is set are not
     * stored.
     */
    @NonNull
    private InverseBindingListener firstTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = BindingAdapters.getText(nameInput);
            FormViewModel vm = mViewModel;
            if (vm != null) {
                ObservableField<String> observable = vm.oldPassword;
                if (observable != null) {
                    observable.set(value);
                }
            }
        }
    };
    /**
     * Same as the name listener, but copies the email input into viewModel.newPassword.
     */
    @NonNull
    private InverseBindingListener secondTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = BindingAdapters.getText(emailInput);
            FormViewModel vm = mViewModel;
            if (vm != null) {
                ObservableField<String> observable = vm.newPassword;
                if (observable != null) {
                    observable.set(value);
                }
            }
        }
    };
    /**
     * Same as the name listener, but copies the phone input into viewModel.confirmPassword.
     */
    @NonNull
    private InverseBindingListener thirdTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = BindingAdapters.getText(phoneInput);
            FormViewModel vm = mViewModel;
            if (vm != null) {
                ObservableField<String> observable = vm.confirmPassword;
                if (observable != null) {
                    observable.set(value);
                }
            }
        }
    };

    /**
     * Dirty bits: 1 oldPassword, 2 strengthColor, 4 newPassword, 8 strengthWidth, 16 isVisible, 32
     * confirmPassword, 64 strengthReady, 128 isLoading, 256 strengthDescription, 512 presenter,
     * 1024 view model, 2048 full rebind. The -1 start value is replaced by invalidateAll in the
     * constructor.
     */
    private long mDirtyFlags = -1L;

    // Click Listener for Button

    @NonNull
    private final View.OnClickListener clickListener;

    /**
     * mapBindings walks the inflated root and fills a 12-slot array, one slot per view, which the
     * private constructor unpacks by index.
     */
    public EditFormBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private EditFormBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // 9 is the number of local observable fields; it matches ids 0 to 8 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 9,
                (com.google.android.material.textfield.TextInputEditText) bindings[9],
                (com.google.android.material.textfield.TextInputEditText) bindings[3],
                (com.google.android.material.textfield.TextInputEditText) bindings[5],
                (com.google.android.material.textfield.TextInputLayout) bindings[11]);

        // text-field
        this.nameInput.setTag(null);
        this.emailInput.setTag(null);

        this.rootRelative = (RelativeLayout) bindings[0];
        this.rootRelative.setTag(null);

        this.progressBar = (android.widget.ProgressBar) bindings[1];
        this.progressBar.setTag(null);


        this.actionButton = (RawButton) bindings[10];
        this.actionButton.setTag(null);

        this.scrollView = (ScrollView) bindings[2];
        this.scrollView.setTag(null);

        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);

        this.contentLayout = (LinearLayout) bindings[6];
        this.contentLayout.setTag(null);

        this.constraintContainer = (ConstraintLayout) bindings[7];
        this.constraintContainer.setTag(null);

        this.messageText = (TextView) bindings[8];
        this.messageText.setTag(null);

        this.phoneInput.setTag(null);

        // Root
        setRootTag(root);

        // Create Click
        this.clickListener = new IndexedClickListener(this, 1);

        // Sets bit 2048, which every mask in executeBindings includes, so the first pass binds
        // every view and installs the text watchers and click listener.
        invalidateAll();
    }

    /**
     * Field 0 is registered with viewModel.oldPassword. Only a whole-object change (BR._all) marks
     * bit 1 and returns true; any other property id returns false and schedules nothing.
     */
    private boolean onChangeTitleObservable(@NonNull ObservableField<String> observable, int nonIdx) {
        if (nonIdx == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 2, viewModel.newPassword, marks bit 4.
     */
    private boolean onChangeSubtitleObservable(@NonNull ObservableField<String> observable, int nonIdx) {
        if (nonIdx == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 7, viewModel.isLoading, marks bit 128, which toggles the progress bar and scroll view.
     */
    private boolean onChangeEnabledObservable(@NonNull ObservableBoolean observable, int nonIdx) {
        if (nonIdx == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 4, viewModel.isVisible, marks bit 16.
     */
    private boolean onChangeLoadingObservable(@NonNull ObservableBoolean observable, int nonIdx) {
        if (nonIdx == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 5, viewModel.confirmPassword, marks bit 32.
     */
    private boolean onChangeTextObservable(@NonNull ObservableField<String> observable, int nonIdx) {
        if (nonIdx == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 1, viewModel.strengthColor, marks bit 2.
     */
    private boolean onChangeCountObservable(@NonNull ObservableInt observable, int nonIdx) {
        if (nonIdx == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 8, viewModel.strengthDescription, marks bit 256.
     */
    private boolean onChangeHintObservable(@NonNull ObservableField<String> observable, int nonIdx) {
        if (nonIdx == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 3, viewModel.strengthWidth, marks bit 8.
     */
    private boolean onChangeVisibleCountObservable(@NonNull ObservableInt observable, int nonIdx) {
        if (nonIdx == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 6, viewModel.strengthReady, marks bit 64.
     */
    private boolean onChangeBusyObservable(@NonNull ObservableBoolean observable, int nonIdx) {
        if (nonIdx == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    /**
     * Dispatches on the id given to updateRegistration. Each cast holds because executeBindings
     * registers each id with only one observable type, and unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int nonIdx) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleObservable((ObservableField<String>) observable, nonIdx);
            case 1 :
                return onChangeCountObservable((ObservableInt) observable, nonIdx);
            case 2 :
                return onChangeSubtitleObservable((ObservableField<String>) observable, nonIdx);
            case 3 :
                return onChangeVisibleCountObservable((ObservableInt) observable, nonIdx);
            case 4 :
                return onChangeLoadingObservable((ObservableBoolean) observable, nonIdx);
            case 5 :
                return onChangeTextObservable((ObservableField<String>) observable, nonIdx);
            case 6 :
                return onChangeBusyObservable((ObservableBoolean) observable, nonIdx);
            case 7 :
                return onChangeEnabledObservable((ObservableBoolean) observable, nonIdx);
            case 8 :
                return onChangeHintObservable((ObservableField<String>) observable, nonIdx);
        }
        return false;
    }

    /**
     * Only the two ids checked here are accepted; any other returns false so the caller knows the
     * variable was not taken. A matched id with an object of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            setActionHandler((ChangePasswordPresenter) variable);
        }
        else if (135 == variableId) {
            setViewModel((FormViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 512 appears only in the 3621 mask, so a new presenter recomputes areAllFilled and the
     * button's enabled state without rewriting any text.
     */
    @Override
    public void setActionHandler(@Nullable ChangePasswordPresenter Handler) {
        this.mActionHandler = Handler;
        synchronized (this) {
            this.mDirtyFlags |= 512L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 1024 is in every value mask, so a new view model makes the next pass reread and
     * re-register all nine observables. With null, each id is registered with null and the views
     * get null, 0 or false.
     */
    @Override
    public void setViewModel(@Nullable FormViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1024L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * Copies and clears the dirty bits under the lock, so a change that arrives while views are
     * being updated sets fresh bits for a later pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long invalidateFlag = 0;
        synchronized (this) {
            invalidateFlag = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ChangePasswordPresenter actionHandler = this.mActionHandler;
        FormViewModel viewModel = this.mViewModel;
        String nameObservableGet = null;
        String emailObservableGet = null;
        String phoneObservableGet = null;
        String messageObservableGet = null;
        int backgroundColorObservableGet = 0;
        int topMarginObservableGet = 0;
        boolean phoneEnabledObservableGet = false;
        boolean contentVisibleObservableGet = false;
        int progressVisibility = 0;
        int scrollVisibility = 0;
        boolean allFilled = false;

        // 4095 covers bits 1 through 2048, and each inner group adds 3072 (view model plus full
        // rebind) to its own bits. Example: when only oldPassword changed, the flags are 1, so
        // only the 3621 group runs here and, below, only the name text and button steps.
        if ((invalidateFlag & 4095L) != 0L) {
            // All three texts are read together because areAllFilled needs them, passed as the
            // newPassword, confirmPassword and oldPassword values in that order. Without a
            // presenter, allFilled stays false.
            if ((invalidateFlag & 3621L) != 0L) {
                ObservableField<String> nameObservable = null;
                ObservableField<String> emailObservable = null;
                ObservableField<String> phoneObservable = null;
                if (viewModel != null) {
                    nameObservable = viewModel.oldPassword;
                    emailObservable = viewModel.newPassword;
                    phoneObservable = viewModel.confirmPassword;
                }
                // Re-registering on every pass moves the listeners onto a replaced view model's
                // fields, so later changes report under ids 0, 2 and 5.
                updateRegistration(0, nameObservable);
                updateRegistration(2, emailObservable);
                updateRegistration(5, phoneObservable);

                if (nameObservable != null) {
                    nameObservableGet = nameObservable.get();
                }
                if (emailObservable != null) {
                    emailObservableGet = emailObservable.get();
                }
                if (phoneObservable != null) {
                    phoneObservableGet = phoneObservable.get();
                }
                if (actionHandler != null) {
                    allFilled = actionHandler.areAllFilled(emailObservableGet, phoneObservableGet, nameObservableGet);
                }
            }
            // strengthColor defaults to 0 when the view model or the field is null.
            if ((invalidateFlag & 3074L) != 0L) {
                ObservableInt backgroundColorObservable = null;
                if (viewModel != null) {
                    backgroundColorObservable = viewModel.strengthColor;
                }
                updateRegistration(1, backgroundColorObservable);

                if (backgroundColorObservable != null) {
                    backgroundColorObservableGet = backgroundColorObservable.get();
                }
            }
            if ((invalidateFlag & 3080L) != 0L) {
                ObservableInt topMarginObservable = null;
                if (viewModel != null) {
                    topMarginObservable = viewModel.strengthWidth;
                }
                updateRegistration(3, topMarginObservable);

                if (topMarginObservable != null) {
                    topMarginObservableGet = topMarginObservable.get();
                }
            }
            if ((invalidateFlag & 3088L) != 0L) {
                ObservableBoolean phoneEnabledObservable = null;
                if (viewModel != null) {
                    phoneEnabledObservable = viewModel.isVisible;
                }
                updateRegistration(4, phoneEnabledObservable);

                if (phoneEnabledObservable != null) {
                    phoneEnabledObservableGet = phoneEnabledObservable.get();
                }
            }
            if ((invalidateFlag & 3136L) != 0L) {
                ObservableBoolean contentVisibleObservable = null;
                if (viewModel != null) {
                    contentVisibleObservable = viewModel.strengthReady;
                }
                updateRegistration(6, contentVisibleObservable);

                if (contentVisibleObservable != null) {
                    contentVisibleObservableGet = contentVisibleObservable.get();
                }
            }
            // isLoading decides two visibilities at once, so both views are set from one read.
            if ((invalidateFlag & 3200L) != 0L) {
                ObservableBoolean loadingObservable = null;
                boolean loadingObservableGet = false;
                if (viewModel != null) {
                    loadingObservable = viewModel.isLoading;
                }
                updateRegistration(7, loadingObservable);

                if (loadingObservable != null) {
                    loadingObservableGet = loadingObservable.get();
                }
                if ((invalidateFlag & 3200L) != 0L) {
                    if (loadingObservableGet) {
                        invalidateFlag |= 40960L;
                    } else {
                        invalidateFlag |= 20480L;
                    }
                }
                // progress bar shows while loading, the form hides
                progressVisibility = loadingObservableGet ? 0 : 8;
                // 0 and 8 are View.VISIBLE and View.GONE: loading true gives progress 0 and scroll
                // 8, and false gives the reverse.
                scrollVisibility = loadingObservableGet ? 8 : 0;
            }
            if ((invalidateFlag & 3328L) != 0L) {
                ObservableField<String> messageObservable = null;
                if (viewModel != null) {
                    messageObservable = viewModel.strengthDescription;
                }
                updateRegistration(8, messageObservable);

                if (messageObservable != null) {
                    messageObservableGet = messageObservable.get();
                }
            }
        }
        // Uses bit 1 but not 512, so a presenter change never writes into the name input.
        if ((invalidateFlag & 3073L) != 0L) {
            BindingAdapters.setText(this.nameInput, nameObservableGet);
        }
        // Only invalidateAll sets 2048, so the watchers, the click listener and the one-line
        // message setting are installed on the first pass and again only after another
        // invalidateAll.
        if ((invalidateFlag & 2048L) != 0L) {

            BindingAdapters.bindTextWatcher(this.nameInput, null, null, null, this.firstTextListener);
            BindingAdapters.bindTextWatcher(this.emailInput, null, null, null, this.secondTextListener);
            this.actionButton.setOnClickListener(this.clickListener);
            ListBindingAdapters.setTextLines(this.messageText, 1);
            BindingAdapters.bindTextWatcher(this.phoneInput, null, null, null, this.thirdTextListener);
        }
        if ((invalidateFlag & 3076L) != 0L) {
            BindingAdapters.setText(this.emailInput, emailObservableGet);
        }
        if ((invalidateFlag & 3200L) != 0L) {
            this.progressBar.setVisibility(progressVisibility);
            this.scrollView.setVisibility(scrollVisibility);
        }
        // The button's enabled state follows allFilled whenever any of the three texts, the
        // presenter or the view model changes.
        if ((invalidateFlag & 3621L) != 0L) {
            ButtonBindingAdapter.bindEnabled(this.actionButton, allFilled);
        }
        // isVisible drives both the title's visibility and whether the phone input is enabled.
        if ((invalidateFlag & 3088L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.titleText, phoneEnabledObservableGet);
            ListBindingAdapters.setEnabledState(this.phoneInput, phoneEnabledObservableGet);
        }
        if ((invalidateFlag & 3136L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.contentLayout, contentVisibleObservableGet);
        }
        // The color int becomes a drawable that is set as the container background.
        if ((invalidateFlag & 3074L) != 0L) {
            BackgroundBindingAdapter.setBackground(this.constraintContainer, ColorBindingAdapter.toDrawable(backgroundColorObservableGet));
        }
        // strengthWidth sets the container's top margin in pixels, and is 0 when unavailable.
        if ((invalidateFlag & 3080L) != 0L) {
            ListBindingAdapters.setTopMarginPx(this.constraintContainer, topMarginObservableGet);
        }
        if ((invalidateFlag & 3328L) != 0L) {
            BindingAdapters.setText(this.messageText, messageObservableGet);
        }
        // confirmPassword goes into phoneInput last; bit 32 alone skips every other text write.
        if ((invalidateFlag & 3104L) != 0L) {
            BindingAdapters.setText(this.phoneInput, phoneObservableGet);
        }
    }

    /**
     * True while any bit is set, including the 2048 left by invalidateAll before the first
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the flags with 2048 rather than adding to them; since every mask includes it,
     * nothing is lost and the next pass rebinds everything.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2048L;
        }
        requestRebind();
    }

    /**
     * Any click routed here calls submit, whatever the bindingId or view; with no presenter set,
     * the click does nothing.
     */
    @Override
    public final void clickItem(int bindingId, View view) {
        ChangePasswordPresenter actionHandler = this.mActionHandler;
        if (actionHandler != null) {
            actionHandler.submit();
        }
    }
}
