/*
 * Abstract binding rooted in a ConstraintLayout. It carries three bound variables, a Boolean flag,
 * a ChatNovelLetterMessageModel and a LetterSelectionListener, each set through an abstract
 * setter.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.chatnovel.reader.LetterSelectionListener;

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelLetterMessageModel;

public abstract class ChatItemBinding extends ViewDataBinding {
    /**
     * Boxed, so null is possible besides true and false; getFlag returns it exactly as stored.
     */
    protected Boolean flag;
    public final ConstraintLayout rootLayout;
    protected ChatNovelLetterMessageModel chatView;
    protected LetterSelectionListener viewState;

    public abstract void setFlag(Boolean flag0);

    public abstract void setChatViewValue(ChatNovelLetterMessageModel chatNovelLetterMessageModel);

    public abstract void setViewStateValue(LetterSelectionListener listener);



    protected ChatItemBinding(Object obj, View view, int i, ConstraintLayout constraintLayout) {
        super(obj, view, i);
        this.rootLayout = constraintLayout;
    }

    public Boolean getFlag() {
        return flag;
    }
}
