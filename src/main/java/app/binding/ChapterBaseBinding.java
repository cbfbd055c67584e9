/*
 * Declares the two variables a chapter layout binds: a share-location view model and an item
 * action listener. Subclasses implement the setters and store the values into the protected
 * fields, which the getters return. Both are null until stored.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.ItemActionListener;
import app.chatnovel.create.CreateChatNovelShareLocationViewModel;

public abstract class ChapterBaseBinding extends ViewDataBinding {

    protected CreateChatNovelShareLocationViewModel chapterInfo;
    protected ItemActionListener chapterSettings;

    protected ChapterBaseBinding(Object object, View view, int fieldId) {
        super(object, view, fieldId);
    }

    public abstract void setChapterSettings(ItemActionListener chapterSettings);

    public abstract void setChapterInfo(CreateChatNovelShareLocationViewModel chapterInfo);

    public CreateChatNovelShareLocationViewModel getChapterInfo() {
        return chapterInfo;
    }

    public ItemActionListener getChapterSettings() {
        return chapterSettings;
    }
}
