/*
 * Binds a PreviewState to a voice row: the title text, a preview image made visible for the active
 * voice, and a text color chosen for that voice. The selected voice comes from a LiveData observed
 * in slot 0. A change to it sets bit 0x1, which makes executeBindings re-evaluate isActive and
 * getActiveTextColor against the new value. A row click passes the row's voice to the
 * TextToSpeechAudioViewModel handler through selectVoice.
 */
package app.binding;

import android.speech.tts.Voice;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import app.adapters.TextAdapters;
import app.reader.tts.PreviewState;
import app.reader.tts.TextToSpeechAudioViewModel;

public class VoiceItemBinding extends PreviewBinding implements IndexedClickListener.ClickHandler  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout mboundView0;
    private final TextView mboundView1;
    // one bit per binding that still has to be re-evaluated
    private long mDirtyFlags = -1L;

    // variable setters
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Id 69 sets the handler and id 135 the row state; other ids return false.
            if (69 == variableId) {
                this.setHandler((TextToSpeechAudioViewModel) variable);
            }
            else if (135 == variableId) {
                this.setViewModel((PreviewState) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }
    public void setHandler(TextToSpeechAudioViewModel Handler) {
        this.previewModel = Handler;
        synchronized(this) {
            // The handler is read only in clickItem, so bit 0x2 is in no mask of executeBindings
            // and merely marks a pending binding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setViewModel(PreviewState ViewModel) {
        this.previewState = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    // Dirty Notifiers
    private boolean onChangeViewModelVoice(LiveData<Voice> ViewModelVoice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // update methods
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelGetActive = false;
        LiveData<Voice> viewModelVoice = null;
        PreviewState viewModel = previewState;
        int viewModelActiveTextColor = 0;
        String viewModelTitle = null;
        Voice viewModelVoiceValue = null;

        // Mask 0xd covers the voice bit 0x1, the row state bit 0x4 and the invalidateAll bit 0x8.
        // For example, a LiveData update sets only 0x1: visibility and color are recomputed, while
        // the title under 0xc is left as it was.
        if ((dirtyFlags & 0xdL) != 0) {


            if (viewModel != null) {
                // read viewModel.selectedVoice
                viewModelVoice = viewModel.getSelectedVoice();
            }
            // Observes the LiveData in slot 0; with a null row state it passes null and drops the
            // earlier observation. Updates arrive only while a lifecycle owner is set on the
            // binding.
            updateLiveDataRegistration(0, viewModelVoice);

            if (viewModelVoice != null) {
                // read viewModel.selectedVoice's current value
                viewModelVoiceValue = viewModelVoice.getValue();
            }

            // With a null row state both values keep their defaults, false and color 0.
            if (viewModel != null) {
                // read viewModel.isActive(voice) and viewModel.getActiveTextColor(voice)
                viewModelGetActive = viewModel.isActive(viewModelVoiceValue);
                viewModelActiveTextColor = viewModel.getActiveTextColor(viewModelVoiceValue);
            }


            // The title depends only on the row state, so voice changes alone do not re-read it.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                // read viewModel.title
                viewModelTitle = viewModel.getTitle();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindingAdapters.setVisible(this.previewImage, viewModelGetActive);
            this.mboundView1.setTextColor(viewModelActiveTextColor);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The click listener depends on no variable and is attached only on a full
            // invalidation.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextAdapters.setText(this.mboundView1, viewModelTitle);
        }
    }

    // callback impls
    @Override
    public final void clickItem(int callbackId, View callbackArg_0) {

        // previewModel
        TextToSpeechAudioViewModel previewModel = this.previewModel;
        // viewModel
        PreviewState viewModel = previewState;
        // previewModel != null && viewModel != null
        boolean previewModelViewModelAndAndroidAppReaderTtsPreviewStateNull = false;
        // previewModel != null
        boolean previewModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.getVoice()
        Voice viewModelGetVoice = null;



        previewModelJavaLangObjectNull = (previewModel) != (null);
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Both the handler and the row state must be set; otherwise the click does nothing.
        previewModelViewModelAndAndroidAppReaderTtsPreviewStateNull = (previewModelJavaLangObjectNull) && (viewModelJavaLangObjectNull);
        if (previewModelViewModelAndAndroidAppReaderTtsPreviewStateNull) {


            if (viewModel != null) {
                viewModelGetVoice = viewModel.getVoice();
            }

            // Passes the row's own voice from getVoice, not the currently selected voice held by
            // the LiveData.
            previewModel.selectVoice(viewModelGetVoice);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed; 0x8 lies in all three masks, so every view is refreshed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    // Listener updates
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the selected-voice LiveData registered in executeBindings.
                return onChangeViewModelVoice((LiveData<Voice>) object, fieldId);
        }
        return false;
    }

    private VoiceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ImageView) bindings[2]
            );
        this.previewImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    public VoiceItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private final View.OnClickListener mCallback1;

}
