/*
 * Abstract data-binding base with a nested FormBindingBase header and an AuthorEditViewModel
 * variable. setData is left to the concrete binding; getData only returns the protected field.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import myauthor.AuthorEditViewModel;

public abstract class ContentBinding10 extends ViewDataBinding {

    public final FormBindingBase header;

    protected AuthorEditViewModel data;

    protected ContentBinding10(Object bindingComponent, View root, int localFieldCount, FormBindingBase header) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
    }


    public abstract void setData(AuthorEditViewModel _data);

    public AuthorEditViewModel getData() {
        return data;
    }
}
