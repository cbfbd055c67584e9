/*
 * Abstract ViewDataBinding base with no views that holds a ChatNovelCallback2 and an
 * ArticleCoverItem as protected variables for a subclass to set and bind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.ArticleCoverItem;
import app.chatnovel.create.ChatNovelCallback2;

public abstract class ListBaseBinding extends ViewDataBinding {

    protected ChatNovelCallback2 dataModel;

    protected ArticleCoverItem viewModel;

    protected ListBaseBinding(Object componentComponent, View viewRoot, int descriptorIndex) {
        super(componentComponent, viewRoot, descriptorIndex);
    }
}
