/*
 * Abstract binding for a single fixed-ratio image, carrying a picked chat image item and its click
 * listener as bindable variables.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.chatimage.picker.ImageClickListener;
import app.chatimage.picker.UserChatImageItem;

import com.dorvoza.readawrite.ui.view.FixRatioImageView;

public abstract class AbstractImageBinding extends ViewDataBinding {

    // views
    @NonNull
    public final FixRatioImageView mImage;
    // variables
    @Bindable
    protected UserChatImageItem mViewModel;
    @Bindable
    protected ImageClickListener mHelper;

    /**
     * No setters or getters are declared, so the two variables are reached only through the
     * protected fields, from subclasses or same-package code.
     */
    protected AbstractImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          FixRatioImageView Image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mImage = Image;
    }
}
