/*
 * Exposes one ImageView and holds a PreviewState and a TextToSpeechAudioViewModel in protected
 * fields without accessors. Only a subclass can set or read them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.reader.tts.PreviewState;
import app.reader.tts.TextToSpeechAudioViewModel;

public abstract class PreviewBinding extends ViewDataBinding {
    public final ImageView previewImage;
    protected PreviewState previewState;
    protected TextToSpeechAudioViewModel previewModel;
    protected PreviewBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView previewImage
        ) {
        super(bindingComponent, root, localFieldCount);
        this.previewImage = previewImage;
    }
}
