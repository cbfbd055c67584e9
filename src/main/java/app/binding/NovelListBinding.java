/*
 * Abstract binding for a list screen made of a root frame, a recycler view, header and footer
 * layouts, and a nested empty-state binding. It also holds a social post view as its data source
 * and a character as its presenter. Subclasses must provide both setters, and the getters return
 * whatever those setters stored.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.chatnovel.message.Character;
import app.chatnovel.social.ChatNovelSocialPostView;

public abstract class NovelListBinding extends ViewDataBinding {
   public final RelativeLayout headerLayout;
   public final RelativeLayout footerLayout;
   public final FrameLayout rootContainer;
   /**
    * The empty view is a nested binding rather than a plain view, so its child views are reached
    * through that binding's own fields.
    */
   public final ChatNovelItemBinding24 emptyView;
   public final RecyclerView recyclerView;
   protected ChatNovelSocialPostView dataSource;
   protected Character novelPresenter;

   protected NovelListBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout rootContainer, RecyclerView recyclerView,
      RelativeLayout headerLayout, RelativeLayout footerLayout, ChatNovelItemBinding24 emptyView) {
      super(_bindingComponent, _root, _localFieldCount);
      this.rootContainer = rootContainer;
      this.recyclerView = recyclerView;
      this.headerLayout = headerLayout;
      this.footerLayout = footerLayout;
      this.emptyView = emptyView;
   }

   /**
    * Abstract: each concrete subclass decides how the value is stored and applied, and
    * getDataSource only sees it if the subclass assigns the protected field.
    */
   public abstract void setDataSource(ChatNovelSocialPostView dataSource);

   public abstract void setNovelPresenter(Character novelPresenter);

    /**
     * Returns null until a setter implementation assigns the field.
     */
    public ChatNovelSocialPostView getDataSource() {
        return dataSource;
    }

    public Character getNovelPresenter() {
        return novelPresenter;
    }
}
