/*
 * Abstract binding base with no views, holding a LetterLiteModeItem and a ChapterListView in
 * protected fields for a subclass to set.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.items.LetterLiteModeItem;
import reader.chapter.presenter.ChapterListView;

public abstract class ToolbarBinding7 extends ViewDataBinding {
    protected LetterLiteModeItem letterItem;
    protected ChapterListView chapterListView;

    protected ToolbarBinding7(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
