/*
 * Data binding for a chat-novel header row that shows the header item's index and text in a title
 * view and clears the presenter's sub-items when the action area is clicked. Setters store the
 * presenter or header, mark a bit in dirtyFlags and request a rebind, and executeBindings then
 * applies only the views whose bits are set. Bits are 0x1 for the presenter, 0x2 for the header
 * and 0x4 for a full rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import format.TextBindingAdapter;
import app.chatnovel.create.ChatNovelHeaderItem;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateNovelSummaryInfoPresenterImpl;

public class ChatNovelItemBinding16 extends AbstractChatNovelBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout actionLayout;
    @NonNull
    private final View.OnClickListener clickListener;
    /**
     * Starting at -1 marks every bit dirty, and the constructor's invalidateAll then narrows this
     * to 0x4.
     */
    private long dirtyFlags = -1L;

    public ChatNovelItemBinding16(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // The ids 69 and 135 are the generated variable ids; any other id returns false so the
        // caller knows nothing was applied.
        if (69 == variableId) {
            setChatNovel((CreateNovelSummaryInfoPresenterImpl) value);
        } else if (135 == variableId) {
            setItemState((ChatNovelHeaderItem) value);
        } else {
            return false;
        }
        return true;
    }

    public void setChatNovel(@Nullable CreateNovelSummaryInfoPresenterImpl chatNovel) {
        this.presenter = chatNovel;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setItemState(@Nullable ChatNovelHeaderItem header) {
        this.header = header;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and clearing under the lock means changes arriving during the bind
        // mark the binding dirty again instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String chatModelText = null;
        int chatModelIndex = 0;

        ChatNovelHeaderItem chatModel = this.header;
        // 0x6 is the header bit or a full rebind; the presenter bit alone skips this, because no
        // view reads the presenter. A null header leaves index 0 and text null.
        if ((dirtyFlags & 0x6L) != 0) {



            if (chatModel != null) {
                // read chatModel.index
                chatModelIndex = chatModel.getIndex();
                // read chatModel.text
                chatModelText = chatModel.getText();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            {

                this.titleText.setTextColor(chatModelIndex);
            }
            TextBindingAdapter.setText(this.titleText, chatModelText);
        }
        // Bit 0x4 is set only by invalidateAll, so the listener is attached once per full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.actionLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public void clickItem(int sourceId, View callbackArg0) {
        // localize variables for thread safety
        CreateNovelSummaryInfoPresenterImpl presenter = this.presenter;
        boolean presenterJavaLangObjectNull = false;



        // sourceId is not checked, since this binding creates only the one listener; with no
        // presenter the click does nothing.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            presenter.clearSubItems();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x4 alone is enough, because both masks in executeBindings include it.
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    private ChatNovelItemBinding16(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable slots, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]);
        this.titleText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionLayout = (LinearLayout) bindings[1];
        this.actionLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new IndexedClickListener(this, 1);
        // This runs last so the first bind finds actionLayout and clickListener already assigned.
        invalidateAll();
    }

}
