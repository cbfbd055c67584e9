/*
 * Abstract data-binding base holding a comment-box listener and an image-or-sticker item as bound
 * variables, with no view fields, setters or getters declared here.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.ImageOrStickerItem;
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.WriteCommentBoxListener;

public abstract class WriteCommentBinding2 extends ViewDataBinding {

    // variables
    protected WriteCommentBoxListener writeCommentView;
    protected ImageOrStickerItem commentViewModel;

    protected WriteCommentBinding2(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
