/*
 * Binds a writer-type choice screen to two models: a CreateNovelViewModel (variable 135) and a
 * YourNameFragmentView (variable 69). The radio group shows the novel model's
 * ObservableField<WriterType>, and an inverse-binding listener writes user changes back, so the
 * binding works both ways. The two option rows, both radio buttons and two text views share one
 * enabled state: true only when the novel model's H8() and its AI flag are both true. Tapping the
 * first row calls setSaveEnabled(false) on the fragment model, and the second calls
 * setSaveEnabled(true).
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapter;
import com.dorvoza.readawrite.ui.createnovel.WriterType;
import app.briderix.YourNameFragmentView;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.ui.createnovel.CreateNovelViewModel;

public class NovelOptionsBinding extends CreateNovelOptionsBinding implements IndexedClickListener.ClickHandler {

    /**
     * No includes. Three views found by id fill indices 8 to 10, after the eight tagged views.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131363219, 8);
        viewIdMap.put(2131364585, 9);
        viewIdMap.put(2131363491, 10);
    }

    private final LinearLayout rootLayout;
    private final RadioGroup radioGroup;
    private final LinearLayout firstOptionContainer;
    private final TextView statusText;
    private final LinearLayout secondOptionContainer;
    private final View.OnClickListener trueOptionClickListener;
    private final View.OnClickListener falseOptionClickListener;
    private InverseBindingListener onRadioChangeListener;
    // 1: AI-enabled flag, 2: writer type, 4: view model, 8: novel model, 16: initial bind,
    // 32/64: novel model not limited / limited
    private long dirtyFlags;

    public NovelOptionsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, includedLayouts, viewIdMap));
    }

    private NovelOptionsBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Two observable slots: 0 for the AI ObservableBoolean and 1 for the writer-type field.
        super(bindingComponent, view, 2, (LinearLayout) objArr[8], (TextView) objArr[10], (RadioButton) objArr[6], (RadioButton) objArr[3], (TextView) objArr[7], (TextView) objArr[9]);
        // Two-way path: the checked writer type is read from the group and stored in the novel
        // model's field. ObservableField.set notifies only when the value differs, so the
        // write-back does not repeat forever. With no model or no field, the change is dropped.
        this.onRadioChangeListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                WriterType checkedValue = app.binding.adapters.ImageBindingAdapter.getWriterType(radioGroup);
                // novelModel is read when the change happens, so it follows whichever model is
                // currently set.
                CreateNovelViewModel createNovelViewModel = novelModel;
                if (createNovelViewModel != null) {
                    ObservableField<WriterType> writerType = createNovelViewModel.getWriterType();
                    if (writerType != null) {
                        writerType.set(checkedValue);
                    }
                }
            }
        };
        this.dirtyFlags = -1;
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        RadioGroup radioGroup = (RadioGroup) objArr[1];
        this.radioGroup = radioGroup;
        radioGroup.setTag(null);
        LinearLayout linearLayout2 = (LinearLayout) objArr[2];
        this.firstOptionContainer = linearLayout2;
        linearLayout2.setTag(null);
        TextView textView = (TextView) objArr[4];
        this.statusText = textView;
        textView.setTag(null);
        LinearLayout linearLayout3 = (LinearLayout) objArr[5];
        this.secondOptionContainer = linearLayout3;
        linearLayout3.setTag(null);
        this.optionOne.setTag(null);
        this.optionTwo.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(view);
        // The first row uses index 1, meaning false, and the second row index 2, meaning true.
        this.trueOptionClickListener = new IndexedClickListener(this, 2);
        this.falseOptionClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    private boolean onChangeViewModelItems(ObservableField<WriterType> writerType, int i) {
        // Only property id 0 marks the bit, here 2 for the writer type and 1 for the AI flag in
        // the next handler.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelEditable(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Slot 0 is the AI flag and slot 1 the writer type. Any other slot returns false.
        if (i == 0) {
            return onChangeViewModelEditable((ObservableBoolean) obj, i2);
        }
        if (i != 1) {
            return false;
        }
        return onChangeViewModelItems((ObservableField) obj, i2);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // 69 selects the fragment model and 135 the novel model. Other ids return false.
        if (69 == i) {
            setViewModel((YourNameFragmentView) obj);
        } else if (135 != i) {
            return false;
        } else {
            setNovelModel((CreateNovelViewModel) obj);
        }
        return true;
    }

    @Override
    public void setViewModel(YourNameFragmentView yourNameFragmentView) {
        // clickItem reads this field at tap time, so a new model affects clicks straight away.
        this.viewModel = yourNameFragmentView;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setNovelModel(CreateNovelViewModel createNovelViewModel) {
        this.novelModel = createNovelViewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CreateNovelViewModel createNovelViewModel = this.novelModel;
        boolean z2 = false;
        boolean isLimited;
        WriterType categoryType;
        // 27 = AI flag (1) + writer type (2) + novel model (8) + initial (16).
        if ((dirtyFlags & 27) != 0) {
            // 25 = AI flag (1) + novel model (8) + initial (16). The enabled state is recomputed
            // only for these bits.
            long limitedFlags = dirtyFlags & 25;
            if (limitedFlags != 0) {
                if (createNovelViewModel != null) {
                    isLimited = createNovelViewModel.H8();
                } else {
                    isLimited = false;
                }
                if (limitedFlags != 0) {
                    // Bit 64 in the local copy gates the AI-flag read below, so the flag is
                    // fetched and registered only when H8() returned true.
                    if (isLimited) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
            } else {
                isLimited = false;
            }
            // 26 = writer type (2) + novel model (8) + initial (16).
            if ((dirtyFlags & 26) != 0) {
                ObservableField<WriterType> writerType = createNovelViewModel != null ? createNovelViewModel.getWriterType() : null;
                updateRegistration(1, writerType);
                categoryType = writerType != null ? writerType.get() : null;
            } else {
                categoryType = null;
            }
        } else {
            isLimited = false;
            categoryType = null;
        }
        boolean z;
        if ((dirtyFlags & 64) != 0) {
            ObservableBoolean isAiEnabled = createNovelViewModel != null ? createNovelViewModel.isAiEnabled() : null;
            updateRegistration(0, isAiEnabled);
            z = isAiEnabled != null ? isAiEnabled.get() : false;
        } else {
            z = false;
        }
        long enabledFlags = dirtyFlags & 25;
        // Example: H8() true and the AI flag true give z2 true. Either one false, or a null model,
        // gives false.
        if (enabledFlags != 0 && isLimited) {
            z2 = z;
        }
        if ((dirtyFlags & 26) != 0) {
            // Pushes the model's writer type into the group. A null model or field passes null.
            app.binding.adapters.ImageBindingAdapter.setWriterType(this.radioGroup, categoryType);
        }
        if ((dirtyFlags & 16) != 0) {
            // One-time setup: the inverse listener, both row click listeners and the color filter
            // on both radio buttons.
            ListBindingAdapters.setOnCheckedChangeListener(this.radioGroup, this.onRadioChangeListener);
            this.firstOptionContainer.setOnClickListener(this.falseOptionClickListener);
            this.secondOptionContainer.setOnClickListener(this.trueOptionClickListener);
            ViewBindingAdapters.applyColorFilterButton(this.optionOne, true);
            ViewBindingAdapters.applyColorFilterButton(this.optionTwo, true);
        }
        if (enabledFlags != 0) {
            // All six views get the same z2. The rows go through the adapter and the rest through
            // setEnabled.
            ViewBindingAdapters.setEnabledIfSet(this.firstOptionContainer, z2);
            this.statusText.setEnabled(z2);
            ViewBindingAdapters.setEnabledIfSet(this.secondOptionContainer, z2);
            this.optionOne.setEnabled(z2);
            this.optionTwo.setEnabled(z2);
            this.subtitleView.setEnabled(z2);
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
            // 16 alone meets masks 27, 25, 26 and 16, so the first pass reads H8(), the writer
            // type and the AI flag, and installs the listeners.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int i, View view) {
        // Only the fragment model is touched, and with none set the click does nothing.
        if (i == 1) {
            YourNameFragmentView yourNameFragmentView = this.viewModel;
            if (yourNameFragmentView != null) {
                yourNameFragmentView.setSaveEnabled(false);
            }
        } else if (i == 2) {
            YourNameFragmentView yourNameFragmentView2 = this.viewModel;
            if (yourNameFragmentView2 != null) {
                yourNameFragmentView2.setSaveEnabled(true);
            }
        }
    }
}
