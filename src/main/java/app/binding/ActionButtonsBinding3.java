/*
 * Binds a view model to a frame holding a labelled button, an image button and a text view, and
 * redraws only what changed. Each observable the view model exposes is registered under a local
 * field id. When one fires, onFieldChange sets that field's bit in dirtyFlags and a rebind
 * follows. executeBindings takes and clears those bits, re-reads only the observables whose masks
 * overlap them, and pushes the values into the views. Taps reach clickItem, which forwards them to
 * the view model that is bound at that moment.
 */
package app.binding;

import format.TextBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import format.BindingAdapters;
import format.ColorBindingAdapter;
import app.ui.listener.IndexedClickListener;
import app.briderix.PublishChapterSheetViewModel;
import app.binding.adapters.VisibilityBindingAdapter;

public class ActionButtonsBinding3 extends FrameTextBinding2 implements IndexedClickListener.ClickHandler {
    /**
     * With no included layouts, mapBindings has no nested bindings to build for this root.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots in the bindings array. The single entry puts its view in slot 4,
     * which the constructor passes to the superclass as the FrameLayout.
     */
    private static final SparseIntArray viewIdsByIndex;
    private final View.OnClickListener firstClickListener;
    private final ImageButton imageButton;
    private final FrameLayout rootLayout;
    private final View.OnClickListener secondClickListener;
    /**
     * Pending work as a bit set. Bits 1 to 64 are the seven observables in local field order, 128
     * is a new view model and 256 is a full invalidation. Every read and write holds the lock on
     * this.
     */
    private long dirtyFlags;
    static {
        SparseIntArray sViewsWithIds = new SparseIntArray();
        viewIdsByIndex = sViewsWithIds;
        viewIdsByIndex.put(2131362594, 4);
    }

    public ActionButtonsBinding3(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and collects five views into an array indexed by slot, and the
        // private constructor then takes them apart.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdsByIndex));
    }

    private final Button primaryButton;

    /**
     * The 7 given to super is the number of local field ids that onFieldChange handles (0 to 6).
     * Slots 0, 1 and 3 are kept here, and slots 2 and 4 go to the superclass.
     */
    private  ActionButtonsBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7, (FrameLayout) bindings[4], (TextView) bindings[2]);
        // invalidateAll at the end of the constructor overwrites this, leaving only bit 256 set.
        this.dirtyFlags = -1;
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.primaryButton = (Button) bindings[1];
        this.primaryButton.setTag(null);
        this.imageButton = (ImageButton) bindings[3];
        this.imageButton.setTag(null);
        this.mFrameText.setTag(null);
        setRootTag(root);
        // Each listener hands its id back to clickItem: 1 for the primary button and 2 for the
        // image button. They are built once and attached only on a full invalidation.
        this.firstClickListener = new IndexedClickListener(this, 1);
        this.secondClickListener = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Each case casts to the type registered under that slot in executeBindings. Every handler
     * reacts only to fieldId 0 and returns false otherwise, and a true result tells the framework
     * to schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIconDrawable((ObservableField) object, fieldId);
            case 1:
                return onChangeLabelText((ObservableField) object, fieldId);
            case 2:
                return onChangeEnabledBoolean((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeSubtitleText((ObservableField) object, fieldId);
            case 4:
                return onChangeStateBoolean((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeBadgeDrawable((ObservableField) object, fieldId);
            case 6:
                return onChangeCountInt((ObservableInt) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Bit 16 feeds mask 400, which sets the image button's visibility.
     */
    private boolean onChangeStateBoolean(ObservableBoolean stateBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 1 feeds mask 385, which sets the primary button's start drawable.
     */
    private boolean onChangeIconDrawable(ObservableField<Drawable> iconDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLabelText(ObservableField<String> labelText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 4 feeds mask 388, which sets the primary button's visibility.
     */
    private boolean onChangeEnabledBoolean(ObservableBoolean enabledBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitleText(ObservableField<String> subtitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 64 feeds mask 448, which sets both tint colour and text colour.
     */
    private boolean onChangeCountInt(ObservableInt countInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBadgeDrawable(ObservableField<Drawable> badgeDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 36 is handled. Any other id returns false, so the caller learns that
        // this binding has no such variable.
        if (36 != variableId) {
            return false;
        }
        setViewModel((PublishChapterSheetViewModel) variable);
        return true;
    }

    /**
     * Bit 128 is part of every per-observable mask. Replacing the model therefore re-reads and
     * re-registers all seven observables on the next pass, though it does not re-attach the click
     * listeners.
     */
    public void setViewModel(PublishChapterSheetViewModel ViewModel) {
        this.mFrameModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String subtitleTextGet;
        ObservableBoolean observableBoolean;
        String labelTextGet2;
        Drawable iconDrawableGet2;
        ObservableBoolean observableBoolean2;
        Drawable drawableBadgeDrawable;
        long j;
        long dirtyValues;
        // The bits are taken and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and causes another pass, so it is not lost.
        synchronized (this) {
            dirtyValues = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PublishChapterSheetViewModel viewModel = this.mFrameModel;
        int viewBooleanEnabledState = 0;
        int viewBooleanEnabledState2 = 0;
        boolean dynamicBoolean = false;
        boolean stateFlagBoolean = false;
        ObservableField<String> labelText = null;
        // 511 covers bits 1 to 256. When none of them is set, every value stays null, and the
        // setter blocks below are skipped because they test the same bits.
        if ((511 & dirtyValues) != 0) {
            // Each mask is one observable bit plus 128 and 256. For example, 385 = 256 + 128 + 1,
            // so the icon is re-read when it fires, when the model is replaced, or on a full
            // invalidation.
            if ((385 & dirtyValues) != 0) {
                ObservableField<Drawable> iconDrawable = viewModel != null ? viewModel.getIconDrawable() : null;
                // updateRegistration moves slot 0's listener to this observable, so its later
                // changes reach onChangeIconDrawable. A null model leaves nothing registered
                // there.
                updateRegistration(0, iconDrawable);
                iconDrawableGet2 = iconDrawable != null ? iconDrawable.get() : null;
            } else {
                iconDrawableGet2 = null;
            }
            if ((386 & dirtyValues) != 0) {
                if (viewModel != null) {
                    labelText = viewModel.getLabelText();
                }
                updateRegistration(1, labelText);
                labelTextGet2 = labelText != null ? labelText.get() : null;
            } else {
                labelTextGet2 = null;
            }
            if ((388 & dirtyValues) != 0) {
                if (viewModel != null) {
                    observableBoolean2 = viewModel.getEnabledState();
                } else {
                    observableBoolean2 = null;
                }
                updateRegistration(2, observableBoolean2);
                if (observableBoolean2 != null) {
                    dynamicBoolean = observableBoolean2.get();
                }
                if ((388 & dirtyValues) != 0) {
                    if (dynamicBoolean) {
                        j = dirtyValues | 1024;
                    } else {
                        j = dirtyValues | 512;
                    }
                    dirtyValues = j;
                }
                // A false or missing enabled state gives 8, which is View.GONE, and true keeps 0,
                // which is View.VISIBLE. For example, a null getEnabledState() leaves
                // dynamicBoolean false, so the button is hidden.
                if (!dynamicBoolean) {
                    viewBooleanEnabledState = 8;
                }
            }
            if ((392 & dirtyValues) != 0) {
                ObservableField<String> subtitleText = viewModel != null ? viewModel.getSubtitleText() : null;
                updateRegistration(3, subtitleText);
                subtitleTextGet = subtitleText != null ? subtitleText.get() : null;
            } else {
                subtitleTextGet = null;
            }
            if ((400 & dirtyValues) != 0) {
                if (viewModel != null) {
                    observableBoolean = viewModel.getStateFlag();
                } else {
                    observableBoolean = null;
                }
                updateRegistration(4, observableBoolean);
                if (observableBoolean != null) {
                    stateFlagBoolean = observableBoolean.get();
                }
            }
            if ((416 & dirtyValues) != 0) {
                ObservableField<Drawable> badgeDrawable = viewModel != null ? viewModel.getBadgeDrawable() : null;
                updateRegistration(5, badgeDrawable);
                drawableBadgeDrawable = badgeDrawable != null ? badgeDrawable.get() : null;
            } else {
                drawableBadgeDrawable = null;
            }
            // The int read here is applied as a colour, not as a count. It becomes the image
            // button's tint and mFrameText's text colour.
            if ((448 & dirtyValues) != 0) {
                ObservableInt countInt = viewModel != null ? viewModel.getCount() : null;
                updateRegistration(6, countInt);
                if (countInt != null) {
                    viewBooleanEnabledState2 = countInt.get();
                }
            }
        } else {
            iconDrawableGet2 = null;
            labelTextGet2 = null;
            subtitleTextGet = null;
            drawableBadgeDrawable = null;
        }
        // The listeners never change, so they are attached only on a full invalidation.
        if ((256 & dirtyValues) != 0) {
            this.primaryButton.setOnClickListener(this.firstClickListener);
            this.imageButton.setOnClickListener(this.secondClickListener);
        }
        if ((386 & dirtyValues) != 0) {
            BindingAdapters.setText(this.primaryButton, labelTextGet2);
        }
        if ((388 & dirtyValues) != 0) {
            this.primaryButton.setVisibility(viewBooleanEnabledState);
        }
        if ((385 & dirtyValues) != 0) {
            TextBindingAdapter.setDrawableStart(this.primaryButton, iconDrawableGet2);
        }
        if ((400 & dirtyValues) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.imageButton, stateFlagBoolean);
        }
        if ((448 & dirtyValues) != 0) {
            // setImageTintList exists only from API 21, so older devices get the text colour
            // without the tint.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                ImageButton imageButton2 = this.imageButton;
                imageButton2.setImageTintList(ColorBindingAdapter.toColorStateList(viewBooleanEnabledState2));
            }
            this.mFrameText.setTextColor(viewBooleanEnabledState2);
        }
        if ((392 & dirtyValues) != 0) {
            BindingAdapters.setText(this.mFrameText, subtitleTextGet);
        }
        if ((416 & dirtyValues) != 0) {
            BindingAdapters.setEndDrawable(this.mFrameText, drawableBadgeDrawable);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask above includes 256, so this single bit makes the next pass re-read all
            // observables and re-attach the listeners.
            this.dirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                PublishChapterSheetViewModel viewModel = this.mFrameModel;
                if (viewModel != null) {
                    viewModel.onSecondClick(callbackArg_0);
                }
            }
        } else {
            PublishChapterSheetViewModel viewModel2 = this.mFrameModel;
            if (viewModel2 != null) {
                viewModel2.onFirstClick(callbackArg_0);
            }
        }
    }
}
