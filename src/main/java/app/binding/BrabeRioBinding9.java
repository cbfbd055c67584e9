package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.melridor.braberio.CharacterSelectWithMessageItem;
import app.braberio.create.BrabeRioView;

/**
 * Base binding holding two variables and no view fields.
 */
public abstract class BrabeRioBinding9 extends ViewDataBinding {
    protected CharacterSelectWithMessageItem mChatHandler;
    protected BrabeRioView mViewModel;

    protected BrabeRioBinding9(Object _bindingComponent, View root, int localFieldCount) {
        super(_bindingComponent, root, localFieldCount);
    }
}
