/*
 * Abstract data binding for a chat novel header: it holds the title TextView and leaves the header
 * item and presenter fields for subclasses to fill.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import app.chatnovel.create.ChatNovelHeaderItem;

import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateNovelSummaryInfoPresenterImpl;

/**
 * Base binding for a chat novel header that shows a single title text.
 */
public abstract class AbstractChatNovelBinding extends androidx.databinding.ViewDataBinding {

    public final TextView titleText;
    /**
     * Not assigned in this class, so this and presenter stay null until a subclass sets them.
     */
    protected ChatNovelHeaderItem header;
    protected CreateNovelSummaryInfoPresenterImpl presenter;

    /**
     * localFieldCount goes straight to ViewDataBinding.
     */
    protected AbstractChatNovelBinding(Object bindingComponent, View root, int localFieldCount,
                                       TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }
}
