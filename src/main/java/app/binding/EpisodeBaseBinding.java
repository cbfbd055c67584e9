/*
 * Declares two bound variables, a ButtonData detail and a DialogChoiceLifecycle info. Subclasses
 * implement the setters to store them in the protected fields, and the getters return those
 * fields, which are null before anything is stored.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.utils.ButtonData;
import app.utils.DialogChoiceLifecycle;

public abstract class EpisodeBaseBinding extends ViewDataBinding {

    protected ButtonData episodeDetail;
    protected DialogChoiceLifecycle episodeInfo;

    protected EpisodeBaseBinding(Object object, View view, int fieldId) {
        super(object, view, fieldId);
    }

    public abstract void setEpisodeDetail(ButtonData episodeDetail);

    public abstract void setEpisodeInfo(DialogChoiceLifecycle episodeInfo);

    public ButtonData getEpisodeDetail() {
        return episodeDetail;
    }

    public DialogChoiceLifecycle getEpisodeInfo() {
        return episodeInfo;
    }
}
