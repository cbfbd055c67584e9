/*
 * Abstract ViewDataBinding base that gives subclasses a spacer item and a comment-box listener,
 * passing its constructor arguments straight to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.comment.ui.SpacerItem;
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.WriteCommentBoxListener;

public abstract class PageDetailBaseBinding extends ViewDataBinding {
    protected SpacerItem tapRetryView;
    protected WriteCommentBoxListener writeCommentButton;

    protected PageDetailBaseBinding(Object unused, View root, int localFieldCount) {
        super(unused, root, localFieldCount);
    }
}
