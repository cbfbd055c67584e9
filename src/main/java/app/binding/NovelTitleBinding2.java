/*
 * Abstract data-binding base exposing one ImageView and declaring three variables: a ChatNovelView
 * data, a String title and a ChatNovelViewModel info. Each has an abstract setter that the
 * concrete binding implements and a getter that only returns the protected field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.ChatNovelView;
import com.dorvoza.readawrite.ui.createnovel.chatnovel.ChatNovelViewModel;

public abstract class NovelTitleBinding2 extends ViewDataBinding {

    public final ImageView image;

    protected ChatNovelView data;

    protected String title;

    protected ChatNovelViewModel info;

    protected NovelTitleBinding2(Object bindingComponent, View root, int localFieldCount, ImageView image) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
    }


    public abstract void setData(ChatNovelView _data);

    public abstract void setTitle(String _title);

    public abstract void setInfo(ChatNovelViewModel _info);

    public ChatNovelView getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public ChatNovelViewModel getInfo() {
        return info;
    }
}
