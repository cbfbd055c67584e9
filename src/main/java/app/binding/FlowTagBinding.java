/*
 * Abstract data-binding base for a scrollable FlowLayout of tags with an arrow icon and a footer
 * layout, exposing those views as public final fields. Two inputs arrive separately through
 * abstract setters: a TagListHolder for the tag data and a TagViewListener for view events. Each
 * is kept in its own protected field for subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import app.donate.callback.TagListHolder;
import app.coin.ui.TagViewListener;

import com.dorvoza.readawrite.ui.view.FlowLayout;

public abstract class FlowTagBinding extends ViewDataBinding {

    public final ImageView arrowIcon;

    public final RelativeLayout footerLayout;

    public final ScrollView scrollView;

    public final FlowLayout tagLayout;

    protected TagListHolder tagListHolder;

    protected TagViewListener viewListener;

    protected FlowTagBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView arrowIcon, FlowLayout tagLayout, RelativeLayout footerLayout, ScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowIcon = arrowIcon;
        this.tagLayout = tagLayout;
        this.footerLayout = footerLayout;
        this.scrollView = scrollView;
    }

    /**
     * setNovelInfo receives the TagViewListener, not tag data; the tag data comes through
     * setTagList.
     */
    public abstract void setNovelInfo(TagViewListener viewListener);

    public abstract void setTagList(TagListHolder tagListHolder);
}
