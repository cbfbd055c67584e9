/*
 * Binds a chat-novel letter message row: the root is clickable only while the boolean flag is not
 * true, the text view is hidden when the flag is true, and the image shows the message's content
 * model. Setters set bit 1 (listener), 2 (flag) or 4 (message), invalidateAll sets 8, and
 * executeBindings redoes only the outputs whose mask is hit. A click hands the current message to
 * the stored LetterSelectionListener, which is read at click time rather than bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.chatnovel.reader.LetterSelectionListener;
import app.model3.ImageItem;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelLetterMessageModel;

public class ChatNovelItemBinding extends ChatItemBinding implements IndexedClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static
    {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The text layout has no binding expression, so it is found by id and placed in slot 3,
        // the ConstraintLayout given to the superclass.
        sViewsWithIds.put(R.id.textLayout, 3);
    }
    // views
    private final RelativeLayout mboundView0;
    private final ImageView mboundView1;
    private final TextView mboundView2;
    // pending rebind flags
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public ChatNovelItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 the root RelativeLayout, 1 the image, 2 the text and 3 the text layout.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChatNovelItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that the first bind can attach it to the root view.
        this.mCallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        ImageItem chatViewContentModel = null;
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean clickable = false;
        java.lang.Boolean flag = this.flag;
        ChatNovelLetterMessageModel chatView = this.chatView;

        // Mask 0xa is the flag bit 2 plus the full-refresh bit 8. A null flag unboxes to false, so
        // clickable ends up true.
        if ((dirtyFlags & 0xaL) != 0) {
            // clickable only while the flag is not set
            clickable = androidx.databinding.ViewDataBinding.safeUnbox(Boolean.valueOf(!androidx.databinding.ViewDataBinding.safeUnbox(flag)));
        }
        // Mask 0xc is the message bit 4 plus bit 8; with a null message the content model stays
        // null and is still passed to setImage.
        if ((dirtyFlags & 0xcL) != 0) {

            if (chatView != null) {
                // read chatView.contentModel
                chatViewContentModel = chatView.getContentModel();
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The root receives the click callback together with the clickable state computed
            // above.
            format.BackgroundBindingAdapter.setOnClick(this.mboundView0, this.mCallback1, clickable);
            // The boxed flag goes to setGoneIfTrue unchanged, null included.
            ViewBindingAdapters.setGoneIfTrue(this.mboundView2, flag);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            app.binding.adapters.ImageBindingAdapter.setImage(this.mboundView1, chatViewContentModel, null, null, null, false, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 8 is in both masks, so the click wiring, text visibility and image are all
            // reapplied.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    // callback impls
    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // viewState != null
        boolean viewStateJavaLangObjectNull = false;
        // viewState
        LetterSelectionListener viewState = this.viewState;
        // chatView
        ChatNovelLetterMessageModel chatView = this.chatView;

        // With no listener set, the click is dropped; the message passed on may itself be null.
        viewStateJavaLangObjectNull = (viewState) != (null);
        if (viewStateJavaLangObjectNull) {

            viewState.onLetterChanged(chatView);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 69, 52 and 135 map to listener, flag and message; a value of the wrong type fails
        // its cast, and an unknown id returns false.
        boolean variableSet = true;
        if (69 == variableId) {
            setViewStateValue((LetterSelectionListener) variable);
        }
        else if  (52 == variableId) {
            setFlag((java.lang.Boolean) variable);
        }
        else if (135 == variableId) {
            setChatViewValue((ChatNovelLetterMessageModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }
    @Override
    public void setViewStateValue(LetterSelectionListener viewStateValue) {
        this.viewState = viewStateValue;
        synchronized(this) {
            // Bit 1 is in no mask in executeBindings, so this rebind applies nothing; the new
            // listener takes effect on the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setFlag(java.lang.Boolean Flag) {
        this.flag = Flag;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    public void setChatViewValue(ChatNovelLetterMessageModel ChatViewValue) {
        this.chatView = ChatViewValue;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }
}
