/*
 * Abstract data-binding base that holds a SortOrder variable in articleInfo; subclasses implement
 * setArticleInfo, and getArticleInfo returns the stored field.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.utils.SortOrder;

public abstract class ArticleInfoBinding2 extends ViewDataBinding {

    protected SortOrder articleInfo;

    protected ArticleInfoBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setArticleInfo(SortOrder articleInfo);

    public SortOrder getArticleInfo() {
        return articleInfo;
    }
}
