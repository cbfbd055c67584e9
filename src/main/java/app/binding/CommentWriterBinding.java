/*
 * Base binding for a layout with no view fields that holds a sticker item and a comment box
 * listener as protected variables for subclasses to bind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.comment.ui.StickerItem;
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.WriteCommentBoxListener;

public abstract class CommentWriterBinding extends ViewDataBinding {

    // variables
    protected StickerItem mViewModel;
    protected WriteCommentBoxListener mCommentView;

    protected CommentWriterBinding(Object bindingComponent, View root, int localFieldId) {
        super(bindingComponent, root, localFieldId);
    }
}
