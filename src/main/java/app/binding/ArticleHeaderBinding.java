/*
 * Abstract data-binding base that keeps two strings, a UserDetailActionListener and a
 * UserDetailAction in protected fields and exposes plain getters for them. The four setters are
 * abstract, so what each one stores and whether it triggers a rebind is up to the subclass. Until
 * a subclass writes a field, its getter returns null.
 */
package app.binding;

import android.view.View;

import app.comment.event.UserDetailAction;
import app.comment.event.UserDetailActionListener;

public abstract class ArticleHeaderBinding extends androidx.databinding.ViewDataBinding {

    protected UserDetailAction footerModel;
    protected String firstText;
    protected String secondText;
    protected UserDetailActionListener headerModel;

    protected ArticleHeaderBinding(final Object component, final View view, final int localFields) {
        super(component, view, localFields);
    }

    public abstract void setFirstText(String text);

    public abstract void setSecondText(String text);

    public abstract void setHeaderModel(UserDetailActionListener listener);

    public abstract void setFooterModel(UserDetailAction model);

    public UserDetailAction getFooterModel() {
        return footerModel;
    }

    public String getFirstText() {
        return firstText;
    }

    public String getSecondText() {
        return secondText;
    }

    public UserDetailActionListener getHeaderModel() {
        return headerModel;
    }
}
