/*
 * Abstract binding that exposes a progress bar with a left icon and a right icon, and holds a
 * text-to-speech audio view model. Subclasses implement setProgressState. The getter returns the
 * last value stored in the protected field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import app.reader.tts.TextToSpeechAudioViewModel;

public abstract class ProgressStateBinding extends ViewDataBinding {

    public final ImageView leftIcon;
    public final ProgressBar progressBar;
    public final ImageView rightIcon;

    protected TextToSpeechAudioViewModel progressState;
    protected ProgressStateBinding(Object bindingComponent, View root, int localFieldCount, ProgressBar progressBar, ImageView leftIcon, ImageView rightIcon) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }

    public abstract void setProgressState(TextToSpeechAudioViewModel progressState);

    public TextToSpeechAudioViewModel getProgressState() {
        return progressState;
    }
}
