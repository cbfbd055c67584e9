package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.ui.reader.chapter.SpeedSettingsModel;

import app.reader.chapter.AutoPlaySpeedModel;

/**
 * Exposes the shaped image; subclasses bind it from the speed model and the chapter settings.
 */
public abstract class ShapeImageBinding5 extends ViewDataBinding {

    protected ShapeImageBinding5(Object _bindingComponent, View _root, int _localFieldCount
        , ShapeableImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

    public abstract void setChapter(SpeedSettingsModel chapter);

    public abstract void setItem(AutoPlaySpeedModel item);

    public final ShapeableImageView image;

    protected AutoPlaySpeedModel item;
    protected SpeedSettingsModel chapter;

    public AutoPlaySpeedModel getItem() {
        return item;
    }

    public SpeedSettingsModel getChapter() {
        return chapter;
    }
}
