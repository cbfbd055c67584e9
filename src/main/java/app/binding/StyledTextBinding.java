package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.braberio.reader.BrabeRioItemViewModel;
import app.braberio.reader.BrabeRioReaderCallbacks;

/**
 * The setters are abstract, so each layout decides which of these variables it stores and binds.
 */
public abstract class StyledTextBinding extends ViewDataBinding {

    // variables
    protected Integer colorResId;
    protected String title;
    protected BrabeRioItemViewModel sizeModel;
    protected BrabeRioReaderCallbacks colorModel;
    protected Float fontSize;

    public abstract void setSizeModel(BrabeRioItemViewModel sizeModel);
    public abstract void setFontSize(Float fontSize);
    public abstract void setColor(Integer colorResId);
    public abstract void setLabel(String title);
    public abstract void setStyle(BrabeRioReaderCallbacks colorModel);

    protected StyledTextBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root
            , localFieldCount
        );
    }

    public BrabeRioItemViewModel getSizeModel() {
        return sizeModel;
    }

    public Float getFontSize() {
        return fontSize;
    }
}
