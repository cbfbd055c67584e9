/*
 * Abstract binding base for one text view with five variables: alpha, font size, line spacing,
 * padding and a chat message. Each setter is abstract while each getter returns its protected
 * field, so subclasses must store into those fields for the getters to reflect set values.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelTextMessageModel;

public abstract class TextSizeBinding extends ViewDataBinding {

    // views
    public final TextView textView;
    // variables
    protected Float mAlpha;
    /**
     * Boxed types allow null, which the getters return unchanged until a subclass setter stores a
     * value.
     */
    protected Float mFontSize;
    protected Integer mLineSpacing;
    protected Integer mPadding;
    protected ChatNovelTextMessageModel mMessage;

    protected TextSizeBinding(Object bindingComponent, View root, int localFieldId, TextView textView) {
        super(bindingComponent, root, localFieldId);

        this.textView = textView;
    }

    public abstract void setPadding(Integer padding);

    public abstract void setAlpha(Float alpha);

    public abstract void setLineSpacing(Integer lineSpacing);

    public abstract void setFontSize(Float fontSize);

    public abstract void setMessage(ChatNovelTextMessageModel message);

    public Float getAlpha() {
        return mAlpha;
    }

    public Float getFontSize() {
        return mFontSize;
    }

    public Integer getLineSpacing() {
        return mLineSpacing;
    }

    public Integer getPadding() {
        return mPadding;
    }

    public ChatNovelTextMessageModel getMessage() {
        return mMessage;
    }
}
