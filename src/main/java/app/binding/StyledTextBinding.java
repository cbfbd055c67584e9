/*
 * Abstract binding base holding a color resource id, a title, a font size and two chat novel
 * models as protected variables, with abstract setters that subclasses implement and getters for
 * two of them.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.reader.ChatNovelItemViewModel;
import app.chatnovel.reader.ChatNovelReaderCallbacks;

public abstract class StyledTextBinding extends ViewDataBinding {

    // variables
    protected Integer colorResId;
    protected String title;
    protected ChatNovelItemViewModel sizeModel;
    protected ChatNovelReaderCallbacks colorModel;
    protected Float fontSize;

    /**
     * Parameter names match the fields: setColor takes colorResId, setLabel takes title and
     * setStyle takes colorModel.
     */
    public abstract void setSizeModel(ChatNovelItemViewModel sizeModel);
    public abstract void setFontSize(Float fontSize);
    public abstract void setColor(Integer colorResId);
    public abstract void setLabel(String title);
    public abstract void setStyle(ChatNovelReaderCallbacks colorModel);

    protected StyledTextBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root
            , localFieldCount
        );
    }

    /**
     * Only sizeModel and fontSize have getters in this class.
     */
    public ChatNovelItemViewModel getSizeModel() {
        return sizeModel;
    }

    public Float getFontSize() {
        return fontSize;
    }
}
