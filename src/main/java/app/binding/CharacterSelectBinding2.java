package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.braberio.create.BrabeRioSelectionCallback;
import com.dorvoza.readawrite.ui.melridor.braberio.CreateBrabeRioCharacterSelectViewModel;

/**
 * Has no views of its own. It only holds the callback and the view model for subclasses.
 */
public abstract class CharacterSelectBinding2 extends ViewDataBinding {
    protected BrabeRioSelectionCallback selectionCallback;
    protected CreateBrabeRioCharacterSelectViewModel viewModel;

    protected CharacterSelectBinding2(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
