/*
 * Binds one selectable language row. The view model's language title fills the status text, its
 * position value sets that text's color, and its selected flag shows or hides the image. Setters
 * store the listener or the view model, mark a bit and request a rebind. executeBindings reads and
 * registers the model's ObservableInt and ObservableBoolean, so their later changes mark bits
 * again through onFieldChange. A tap on the row goes through clickItem to the section listener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.ui.listener.IndexedClickListener;
import app.listitem2.LanguageViewModel;
import app.lorvatix.SectionListener;
import format.TextBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;

import com.dorvoza.readawrite.utils.Language;

public class LanguageSettingBinding extends ImageBaseBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludedBindings;

    private static final SparseIntArray sViewIds;

    private final LinearLayout layoutRoot;

    private final TextView statusText;

    private final View.OnClickListener clickListener;

    /**
     * Bits: 1 is a position change, 2 a selected change, 4 the listener, 8 the view model, and 16
     * comes from invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public LanguageSettingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludedBindings, sViewIds));
    }

    /**
     * Local field 1 is registered to getSelected(). A property-0 change marks bit 2, which drives
     * the image visibility.
     */
    private boolean onChangeLanguageEnabled(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Local field 0 holds getPosition(). A change marks bit 1, so the text color is recomputed.
     */
    private boolean onChangeLanguageIndex(ObservableInt observableInt, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Field 0 goes to the ObservableInt handler and field 1 to the ObservableBoolean handler,
     * matching the updateRegistration slots in executeBindings. If these were swapped, the casts
     * would throw ClassCastException.
     */
    @Override
    protected boolean onFieldChange(int i2, Object obj, int i3) {
        if (i2 != 0) {
            if (i2 != 1) {
                return false;
            } else {
                return onChangeLanguageEnabled((ObservableBoolean) obj, i3);
            }
        } else {
            return onChangeLanguageIndex((ObservableInt) obj, i3);
        }
    }

    /**
     * Variable 85 is the section listener and 135 the view model; unknown ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object object) {
        if (85 == variableId) {
            setPresenter((SectionListener) object);
        } else if (135 != variableId) {
            return false;
        } else {
            setViewModel((LanguageViewModel) object);
        }
        return true;
    }

    /**
     * The listener is stored in the inherited sectionListener field. Only clickItem reads it, so
     * no view depends on bit 4.
     */
    public void setPresenter(SectionListener listener) {
        this.sectionListener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Take the pending dirty bits and clear them.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        int languageColor = 0;
        String language = null;
        LanguageViewModel viewModel = this.presenter;
        ObservableBoolean languageEnabled = null;
        ObservableInt languageIndex = null;
        boolean enabled = false;

        // Mask 27 is 16|8|2|1 and gates every read, so bit 4 alone (a listener change) rebinds no
        // view.
        if ((dirtyFlags & 27) != 0) {
            // Mask 24 is 16|8. Language is not observed, so the title is re-read only when the
            // model changes or on a full invalidation. A null model or null language leaves the
            // text null.
            if ((dirtyFlags & 24) != 0) {
                Language language1 = null;
                if (viewModel != null) {
                    language1 = viewModel.getLanguage();
                }
                if (language1 != null) {
                    language = language1.getTitle(false);
                }
            }
            // Mask 25 is 16|8|1. The position's int value becomes the text color, and it stays 0
            // when the model or the observable is null.
            if ((dirtyFlags & 25) != 0) {
                if (viewModel != null) {
                    languageIndex = viewModel.getPosition();
                }
                updateRegistration(0, languageIndex);
                if (languageIndex != null) {
                    languageColor = languageIndex.get();
                }
            }

            // Mask 26 is 16|8|2. With no model, null is registered in slot 1 and the image gets
            // enabled set to false.
            if ((dirtyFlags & 26) != 0) {
                if (viewModel != null) {
                    languageEnabled = viewModel.getSelected();
                }
                updateRegistration(1, languageEnabled);
                if (languageEnabled != null) {
                    enabled = languageEnabled.get();
                }
            }
        }

        if ((dirtyFlags & 26) != 0) {
            ViewBindingAdapters.setVisibleOrInvisible(this.imageView, enabled);
        }
        // Attaching the listener depends only on bit 16, so it happens on the first pass after
        // construction.
        if ((dirtyFlags & 16) != 0) {
            this.layoutRoot.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 24) != 0) {
            TextBindingAdapter.setText(this.statusText, language);
        }
        if ((dirtyFlags & 25) != 0) {
            this.statusText.setTextColor(languageColor);
        }
    }

    /**
     * Stores the model in the inherited presenter field that executeBindings and clickItem read.
     * Bit 8 is in masks 24, 25 and 26, so all three values are refreshed.
     */
    public void setViewModel(LanguageViewModel viewModel) {
        this.presenter = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Overwrites the pending bits with 16, which every mask contains, forcing a full
     * re-evaluation.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    /**
     * Slot 0 is the root row, 1 the image handed to the superclass, and 2 the status text. The 2
     * passed up is the number of observable slots.
     */
    private LanguageSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (ImageView) bindings[1]);
        this.imageView.setTag(null);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.statusText = (TextView) bindings[2];
        this.statusText.setTag(null);
        setRootTag(root);
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Only one listener exists, so the index is ignored. When a listener is set, it receives the
     * current view model, which may be null.
     */
    @Override
    public final void clickItem(int index, View view) {
        SectionListener adapter = this.sectionListener;
        LanguageViewModel viewModel = this.presenter;
        if (adapter != null) {
            adapter.onSectionSelected(viewModel);
        }
    }

    static {
        // There are no included layouts and no id-mapped views; mapBindings fills all three slots
        // from the layout itself.
        sIncludedBindings = null;
        sViewIds = null;
    }
}
