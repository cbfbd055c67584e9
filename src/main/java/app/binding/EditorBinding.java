/*
 * Abstract binding base holding an EditText, a TextView and a LinearLayout, plus two variables.
 * Subclasses must implement the variables' setters, while the getters here simply return the
 * stored fields.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.twofactor.ArticleStatusBinding;
import auth.verify.VerifyCodeViewModel;

public abstract class EditorBinding extends ViewDataBinding {

    protected VerifyCodeViewModel mPaperBookMeta;

    protected ArticleStatusBinding mPaperBookStatus;

    public final EditText editText;

    public final TextView contentView;

    public final LinearLayout containerLayout;

    protected EditorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText editText
        , TextView contentView
        , LinearLayout containerLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.contentView = contentView;
        this.containerLayout = containerLayout;
    }

    /**
     * getPaperBookMeta returns only mPaperBookMeta, so an implementation must assign that field
     * for the getter to reflect the value passed here.
     */
    public abstract void setPaperBookMeta(VerifyCodeViewModel paperBookMeta);

    /**
     * Likewise, getPaperBookStatus reads only mPaperBookStatus.
     */
    public abstract void setPaperBookStatus(ArticleStatusBinding paperBookStatus);

    public VerifyCodeViewModel getPaperBookMeta() {
        return mPaperBookMeta;
    }

    public ArticleStatusBinding getPaperBookStatus() {
        return mPaperBookStatus;
    }
}
