/*
 * Binds a row of playback controls to a TextToSpeechAudioViewModel: a progress bar, a play/pause
 * image inside a container, and left and right action icons. Once the model is set through
 * setProgressState, executeBindings reads its playback-state LiveData and two StateFlow<Boolean>
 * sources, registers them in observer slots 0 to 2, and pushes visibility, drawable, enabled state
 * and alpha into the views. Each change, whether from the setter or from an observed source, first
 * sets a bit in mDirtyFlags under the object's lock, so the next pass redoes only the blocks whose
 * bits are set. Clicks come back through clickItem, which forwards them to the model's action
 * methods.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LiveData;

import com.dorvoza.readawrite.BR;
import app.binding.adapters.ImageBindingAdapter;
import kotlinx.coroutines.flow.StateFlow;
import app.reader.tts.PlaybackState;
import app.reader.tts.TextToSpeechAudioViewModel;
import app.binding.adapters.ListBindingAdapters;
import app.reading.ViewStateBindingAdapter;
import app.ui.listener.IndexedClickListener;

/**
 * ClickHandler lets the three IndexedClickListener instances route each click back to clickItem
 * with the source id they were built with.
 */
public class LoadingActionBinding extends ProgressStateBinding  implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id-mapped views and no included layouts, mapBindings locates all six bound views by
     * their binding tags alone.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    /**
     * Bit set of pending work: 0x1 playback state changed, 0x2 left-action flow changed, 0x4
     * right-action flow changed, 0x8 a new progressState was set, 0x10 full refresh. The starting
     * value of -1 marks everything dirty until the constructor's invalidateAll replaces it with
     * 0x10.
     */
    private long mDirtyFlags = -1;
    /**
     * mboundView1 is the container that receives the play/pause click, and mboundView2 is the
     * image that shows the playback drawable; both take the playback alpha.
     */
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    private final ImageView mboundView2;
    /**
     * The three click listeners are built once in the constructor and attached only during the
     * 0x10 pass of executeBindings.
     */
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback5;

    public LoadingActionBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots are mapped from the inflated root, and the private constructor casts each slot
        // to its view type, so the layout's tags must match these indices.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LoadingActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (ProgressBar) bindings[4]
                , (ImageView) bindings[5]
                , (ImageView) bindings[1]
        );
        // The tags served only to locate the views during mapBindings, so they are cleared once
        // the references are held.
        this.progressBar.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[3];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so that the data binding library can find it again
        // from the view.
        setRootTag(root);
        // listeners
        mCallback4 = new IndexedClickListener(this, 2);
        mCallback3 = new IndexedClickListener(this, 1);
        mCallback5 = new IndexedClickListener(this, 3);
        // Schedules the first full bind, so the listeners and the dimmed default state are applied
        // even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough because every mask tested in executeBindings (0x1f, 0x19,
                // 0x1a, 0x1c and 0x10) includes it, so a full refresh reruns every block.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed; the lock is the same one every writer of
            // mDirtyFlags takes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only this one variable id is accepted; any other id returns false so that the caller can
        // tell the variable was not handled here.
        if (135 == variableId) {
            setProgressState((TextToSpeechAudioViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProgressState(TextToSpeechAudioViewModel ProgressState) {
        this.progressState = ProgressState;
        synchronized(this) {
            // 0x8 is part of all three source masks, so a new model makes the next pass re-read
            // and re-register the playback state and both action flows, while the 0x10 listener
            // block does not run again.
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding about the new variable before the rebind is
        // requested.
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number used by the registration calls in executeBindings: 0 for
        // the playback LiveData, 1 for the left-action flow and 2 for the right-action flow. An
        // unknown slot returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onStateChanged((LiveData<PlaybackState>) object, fieldId);
            case 1 :
                return onVisibleChanged((StateFlow<Boolean>) object, fieldId);
            case 2 :
                return onProgressChanged((StateFlow<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onProgressChanged(StateFlow<Boolean> State, int fieldId) {
        // Only a BR._all notification counts as a change; returning true lets the library request
        // a rebind, and bit 0x4 confines that rebind to the right-icon block.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onStateChanged(LiveData<PlaybackState> LiveData, int fieldId) {
        // Bit 0x1 belongs only to the 0x19 mask, so a new playback state refreshes the progress
        // bar, the drawable, the enabled state and the alpha, but leaves the icons alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onVisibleChanged(StateFlow<Boolean> State, int fieldId) {
        // Bit 0x2 belongs only to the 0x1a mask, so a left-flow emission updates only the left
        // icon.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change that arrives while the views
        // are being updated sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextToSpeechAudioViewModel progressState = this.progressState;
        // With a null progressState each block still runs when its bit is set, and ends with
        // enable false, loading false, a null drawable and an alpha of 0.3f, so the controls
        // appear dimmed and disabled.
        boolean enable = false;
        boolean loading = false;
        Boolean leftIconEnabled = null;
        Boolean rightIconEnabled = null;
        float playbackAlpha = 0;
        float leftIconAlpha = 0;
        float rightIconAlpha = 0;
        Drawable playbackDrawable = null;

        // Each inner mask combines one source bit with 0x8 and 0x10. For example, a lone 0x2 from
        // the left flow passes 0x1a but fails both 0x19 and 0x1c, so only the left icon is
        // recomputed and written.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<PlaybackState> progressStatePlaybackState = null;
                PlaybackState state = null;
                boolean buffering = false;
                if (progressState != null) {
                    // read progressState.playbackState
                    progressStatePlaybackState = progressState.getPlaybackStateFlow();
                }
                // Registering on every pass moves the slot 0 observer to the current model's
                // LiveData, or drops it when the model is null, so onStateChanged always tracks
                // the model in use.
                updateLiveDataRegistration(0, progressStatePlaybackState);
                if (progressStatePlaybackState != null) {
                    // read progressState.playbackState value
                    state = progressStatePlaybackState.getValue();
                }


                // A null state, as before the LiveData holds a value, leaves buffering and enable
                // both false.
                if (state != null) {
                    // read state.buffering
                    buffering = state.isPlaying();
                    // read state.enable
                    enable = state.isPlayable();
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(enable) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // The progress bar is shown only while the state is a
                // PlaybackState.BufferingState; instanceof also yields false for a null state.
                loading = state instanceof PlaybackState.BufferingState;

                if (progressState != null) {
                    // The model picks the drawable from the isPlaying() result held in buffering.
                    playbackDrawable = progressState.getPlaybackDrawable(buffering);
                }
                // state.enable ? 1f : 0.3f
                playbackAlpha = ((enable) ? (1f) : (0.3f));
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    StateFlow<Boolean> progressStateLeftActionEnabled = null;

                    if (progressState != null) {
                        progressStateLeftActionEnabled = progressState.getLeftActionEnabled();
                    }
                    // Slot 1 follows the current model's left-action StateFlow in the same way
                    // that slot 0 follows the playback LiveData.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 1, progressStateLeftActionEnabled);


                    if (progressStateLeftActionEnabled != null) {
                        leftIconEnabled = progressStateLeftActionEnabled.getValue();
                    }
                // safeUnbox turns a null flow or a null value into false, which gives an alpha of
                // 0.3f, while the boxed value is still what is passed to setEnabled below.
                boolean leftIconEnabledUnboxed = ViewDataBinding.safeUnbox(leftIconEnabled);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(leftIconEnabledUnboxed) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    leftIconAlpha = ((leftIconEnabledUnboxed) ? (1f) : (0.3f));
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    StateFlow<Boolean> progressStateRightActionEnabled = null;

                    if (progressState != null) {
                        progressStateRightActionEnabled = progressState.getRightActionEnabled();
                    }
                    // Slot 2 tracks the right-action flow; its bit 0x4 reaches only this block and
                    // the right-icon writes.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 2, progressStateRightActionEnabled);


                    if (progressStateRightActionEnabled != null) {
                        rightIconEnabled = progressStateRightActionEnabled.getValue();
                    }
                boolean rightIconEnabledUnboxed = ViewDataBinding.safeUnbox(rightIconEnabled);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(rightIconEnabledUnboxed) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    rightIconAlpha = ((rightIconEnabledUnboxed) ? (1f) : (0.3f));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

            ViewStateBindingAdapter.setVisible(this.progressBar, loading);
            ImageBindingAdapter.setImageDrawable(this.mboundView2, playbackDrawable);
            ViewStateBindingAdapter.setEnabled(this.mboundView2, enable);
            // setAlpha needs API 11, which explains the SDK check; the container and the image
            // receive the same playback alpha.
            if(ViewDataBinding.getBuildSdkInt() >= 11) {
                            this.mboundView1.setAlpha(playbackAlpha);
                            this.mboundView2.setAlpha(playbackAlpha);
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            ViewStateBindingAdapter.setEnabled(this.leftIcon, leftIconEnabled);
            if(ViewDataBinding.getBuildSdkInt() >= 11) {
                this.leftIcon.setAlpha(leftIconAlpha);
            }
        }
        // Click listeners, press scaling and the color filter do not depend on the model, so they
        // are applied only on a full refresh and not on every model change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.leftIcon.setOnClickListener(mCallback5);
            // All three controls receive the same press-scale arguments of 0.85f and 150L.
            ListBindingAdapters.setPressScale(this.leftIcon, 0.85f, 150L);
            this.rightIcon.setOnClickListener(mCallback3);
            ListBindingAdapters.setPressScale(this.rightIcon, 0.85f, 150L);
            this.mboundView1.setOnClickListener(mCallback4);
            ViewBindingAdapters.applyColorFilterLinear(this.mboundView1, true);
            ListBindingAdapters.setPressScale(this.mboundView1, 0.85f, 150L);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            ViewStateBindingAdapter.setEnabled(this.rightIcon, rightIconEnabled);
            if(ViewDataBinding.getBuildSdkInt() >= 11) {
                            this.rightIcon.setAlpha(rightIconAlpha);
            }
        }
    }
    // callback impls
    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // The model is read at click time, so a click goes to the model that was last set; with no
        // model the click is ignored.
        switch(sourceId) {
            // Id 1 belongs to mCallback3, which is attached to the right icon.
            case 1: {
                // progressState
                TextToSpeechAudioViewModel progressState = this.progressState;
                // progressState != null
                boolean progressStateJavaLangObjectNull = false;

                progressStateJavaLangObjectNull = (progressState) != (null);
                if (progressStateJavaLangObjectNull) {
                        progressState.onRightActionClick();
                }
                break;
            }
            // Id 2 belongs to mCallback4, which is attached to the play/pause container.
            case 2: {
                // progressState
                TextToSpeechAudioViewModel progressState = this.progressState;
                // progressState != null
                boolean progressStateJavaLangObjectNull = false;

                progressStateJavaLangObjectNull = (progressState) != (null);
                if (progressStateJavaLangObjectNull) {
                        progressState.onPlayPauseClick();
                }
                break;
            }
            // Id 3 belongs to mCallback5, which is attached to the left icon.
            case 3: {
                // progressState
                TextToSpeechAudioViewModel progressState = this.progressState;
                // progressState != null
                boolean progressStateJavaLangObjectNull = false;

                progressStateJavaLangObjectNull = (progressState) != (null);
                if (progressStateJavaLangObjectNull) {
                        progressState.onLeftActionClick();
                }
                break;
            }
        }
    }
}
