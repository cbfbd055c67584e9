package com.dorvoza.readawrite;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding.ActionButtonBinding2;
import app.binding.ArticleBlockBinding;
import app.binding.ArticleCardBinding11;
import app.binding.ArticleCardBinding8;
import app.binding.ArticleItemBinding2;
import app.binding.ArticleItemBinding6;
import app.binding.ArticleListBinding3;
import app.binding.ArticleListItemBinding;
import app.binding.ArticleShelfItemBinding;
import app.binding.ButtonBinding9;
import app.binding.CardItemBinding4;
import app.binding.CartoonImageBinding;
import app.binding.CheckableItemBinding;
import app.binding.ClickableRowBinding;
import app.binding.CollageItemBinding;
import app.binding.CommentItemBinding;
import app.binding.EmojiCommentBinding;
import app.binding.ImageCardBinding;
import app.binding.ImageTextItemBinding2;
import app.binding.ImageTextItemBinding4;
import app.binding.ItemBookmarkContainerBinding;
import app.binding.ItemStatusBinding2;
import app.binding.ItemThumbnailBinding;
import app.binding.LinearClickableBinding;
import app.binding.LoadingItemBinding;
import app.binding.MyFollowArticleBinding;
import app.binding.MyShelfBinding2;
import app.binding.NewsFeedItemBinding2;
import app.binding.NewsFeedItemBinding3;
import app.binding.OrderHistoryBinding3;
import app.binding.PhotoPageBinding;
import app.binding.PhotoViewerBinding;
import app.binding.PhotoViewerBinding2;
import app.binding.PreOrderItemBinding2;
import app.binding.ProgressFrameBinding;
import app.binding.ProgressRowBinding;
import app.binding.ProfileHeaderBinding;
import app.binding.PublisherArticleItemBinding5;
import app.binding.RawButtonPairBinding;
import app.binding.ReadingItemBinding;
import app.binding.RelativeItemBinding;
import app.binding.SectionRowBinding;
import app.binding.SelectCategoryItemBinding;
import app.binding.ShelfItemBinding3;
import app.binding.ShelfItemBinding5;
import app.binding.SwitchBinding;
import app.binding.ThumbnailBinding;
import app.binding.ToggleItemBinding;
import app.binding.TitleBinding2;
import app.binding.TopArticlesBinding;

/**
 * Maps layout ids to ViewDataBinding instances, so that a view inflated from a data-bound layout
 * gets the binding class generated for it. Each layout id has exactly one accepted tag and one
 * binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Handles only the layout ids 751 through 800. Any other id falls through the switch and returns
   * null, so callers must treat null as "not handled here" rather than as a failed bind. For a
   * handled id, the view's tag must equal the expected "layout/<name>_0" string exactly. A
   * mismatch or a null tag throws IllegalArgumentException instead of returning null.
   */
  private final ViewDataBinding createLayoutBinding5(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // Every case below follows the same pattern. The tag is checked first, then the binding is
    // constructed. Constructing a binding against a view whose tag names a different layout would
    // bind the wrong view hierarchy, which is why a bad tag throws.
    switch(localizedLayoutId) {
      case  751: {
        // The literal is the receiver of equals, so a null tag yields false and reaches the throw,
        // not a NullPointerException. Keep this order if you edit a case.
        if ("layout/recyclerview_item_my_novel_list_lnw_0".equals(tag)) {
          return new ArticleCardBinding11(bindingComponent, view);
        }
        // The message embeds the received tag, so the exception shows which layout the view
        // actually came from. For a null tag it prints "null".
        throw new IllegalArgumentException("The tag for recyclerview_item_my_novel_list_lnw is invalid. Received: " + tag);
      }
      // Ids run consecutively from 751 with one layout each. Adding or removing a layout without
      // renumbering the later cases would pair ids with the wrong tag, and every bind after that
      // point would then throw.
      case  752: {
        if ("layout/recyclerview_item_my_reading_list_a_write_0".equals(tag)) {
          return new CollageItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_my_reading_list_a_write is invalid. Received: " + tag);
      }
      case  753: {
        if ("layout/recyclerview_item_my_reading_my_shelf_list_a_write_0".equals(tag)) {
          return new ItemThumbnailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_my_reading_my_shelf_list_a_write is invalid. Received: " + tag);
      }
      case  754: {
        if ("layout/recyclerview_item_myfollow_article_0".equals(tag)) {
          // Related layouts are paired with distinct binding classes. Here the id for the
          // followed-article item maps to PublisherArticleItemBinding5, while id 780 maps to
          // MyFollowArticleBinding. Do not merge cases whose tag names merely look similar.
          return new PublisherArticleItemBinding5(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_myfollow_article is invalid. Received: " + tag);
      }
      case  755: {
        if ("layout/recyclerview_item_myfollow_edit_follow_0".equals(tag)) {
          return new ButtonBinding9(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_myfollow_edit_follow is invalid. Received: " + tag);
      }
      case  756: {
        if ("layout/recyclerview_item_myfollow_menu_0".equals(tag)) {
          return new ImageTextItemBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_myfollow_menu is invalid. Received: " + tag);
      }
      case  757: {
        if ("layout/recyclerview_item_myhistory_manage_item_lnw_0".equals(tag)) {
          return new ActionButtonBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_myhistory_manage_item_lnw is invalid. Received: " + tag);
      }
      case  758: {
        if ("layout/recyclerview_item_myshelf_article_0".equals(tag)) {
          return new ArticleShelfItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_myshelf_article is invalid. Received: " + tag);
      }
      case  759: {
        if ("layout/recyclerview_item_myshelf_article_grid_0".equals(tag)) {
          // The grid variant of the shelf article item has its own id and binding, separate from
          // ids 758 and 760. The tag suffix "_grid" must match exactly.
          return new ArticleListBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_myshelf_article_grid is invalid. Received: " + tag);
      }
      case  760: {
        if ("layout/recyclerview_item_myshelf_article_lnw_0".equals(tag)) {
          return new ArticleItemBinding6(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_myshelf_article_lnw is invalid. Received: " + tag);
      }
      case  761: {
        if ("layout/recyclerview_item_myshelf_menu_0".equals(tag)) {
          return new ShelfItemBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_myshelf_menu is invalid. Received: " + tag);
      }
      case  762: {
        if ("layout/recyclerview_item_myshelf_menu_lnw_0".equals(tag)) {
          // Variants with the "_lnw" suffix have separate ids and binding classes from their plain
          // counterparts. For example, 761 maps to ShelfItemBinding3 and 762 to ShelfItemBinding5,
          // so a view tagged with the plain name fails the check under the "_lnw" id.
          return new ShelfItemBinding5(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_myshelf_menu_lnw is invalid. Received: " + tag);
      }
      case  763: {
        if ("layout/recyclerview_item_new_article_0".equals(tag)) {
          return new ArticleListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_new_article is invalid. Received: " + tag);
      }
      case  764: {
        if ("layout/recyclerview_item_new_article_lnw_0".equals(tag)) {
          return new ArticleItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_new_article_lnw is invalid. Received: " + tag);
      }
      case  765: {
        if ("layout/recyclerview_item_new_continue_reading_0".equals(tag)) {
          return new ImageCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_new_continue_reading is invalid. Received: " + tag);
      }
      case  766: {
        if ("layout/recyclerview_item_new_continue_reading_webtoon_0".equals(tag)) {
          return new ProfileHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_new_continue_reading_webtoon is invalid. Received: " + tag);
      }
      case  767: {
        if ("layout/recyclerview_item_new_list_popup_dialog_choice_0".equals(tag)) {
          // The choice item and the switch item of the popup dialog take different bindings,
          // ProgressRowBinding and SwitchBinding. Their tags differ only in the last word before
          // "_0".
          return new ProgressRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_new_list_popup_dialog_choice is invalid. Received: " + tag);
      }
      case  768: {
        if ("layout/recyclerview_item_new_list_popup_dialog_switch_0".equals(tag)) {
          return new SwitchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_new_list_popup_dialog_switch is invalid. Received: " + tag);
      }
      case  769: {
        if ("layout/recyclerview_item_new_you_may_also_like_0".equals(tag)) {
          return new ArticleBlockBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_new_you_may_also_like is invalid. Received: " + tag);
      }
      case  770: {
        if ("layout/recyclerview_item_newsfeed_0".equals(tag)) {
          return new NewsFeedItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_newsfeed is invalid. Received: " + tag);
      }
      case  771: {
        if ("layout/recyclerview_item_newsfeed_popup_0".equals(tag)) {
          return new NewsFeedItemBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_newsfeed_popup is invalid. Received: " + tag);
      }
      case  772: {
        if ("layout/recyclerview_item_no_search_result_0".equals(tag)) {
          return new RelativeItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_no_search_result is invalid. Received: " + tag);
      }
      case  773: {
        if ("layout/recyclerview_item_notification_0".equals(tag)) {
          return new ImageTextItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_notification is invalid. Received: " + tag);
      }
      case  774: {
        if ("layout/recyclerview_item_notification_lnw_0".equals(tag)) {
          return new ArticleCardBinding8(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_notification_lnw is invalid. Received: " + tag);
      }
      case  775: {
        if ("layout/recyclerview_item_notification_setting_header_0".equals(tag)) {
          return new TitleBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_notification_setting_header is invalid. Received: " + tag);
      }
      case  776: {
        if ("layout/recyclerview_item_notification_type_read_all_0".equals(tag)) {
          return new LoadingItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_notification_type_read_all is invalid. Received: " + tag);
      }
      case  777: {
        if ("layout/recyclerview_item_old_category_detail_0".equals(tag)) {
          return new CardItemBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_old_category_detail is invalid. Received: " + tag);
      }
      case  778: {
        if ("layout/recyclerview_item_old_manage_feature_category_0".equals(tag)) {
          return new CheckableItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_old_manage_feature_category is invalid. Received: " + tag);
      }
      case  779: {
        if ("layout/recyclerview_item_one_bookmark_article_0".equals(tag)) {
          return new ItemBookmarkContainerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_one_bookmark_article is invalid. Received: " + tag);
      }
      case  780: {
        if ("layout/recyclerview_item_one_myfollow_article_0".equals(tag)) {
          return new MyFollowArticleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_one_myfollow_article is invalid. Received: " + tag);
      }
      case  781: {
        if ("layout/recyclerview_item_one_myshelf_article_0".equals(tag)) {
          return new MyShelfBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_one_myshelf_article is invalid. Received: " + tag);
      }
      case  782: {
        if ("layout/recyclerview_item_one_top_articles_in_category_0".equals(tag)) {
          return new TopArticlesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_one_top_articles_in_category is invalid. Received: " + tag);
      }
      case  783: {
        if ("layout/recyclerview_item_order_history_0".equals(tag)) {
          return new OrderHistoryBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_order_history is invalid. Received: " + tag);
      }
      case  784: {
        if ("layout/recyclerview_item_paragraph_info_header_0".equals(tag)) {
          return new EmojiCommentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_paragraph_info_header is invalid. Received: " + tag);
      }
      case  785: {
        if ("layout/recyclerview_item_parent_category_0".equals(tag)) {
          return new SelectCategoryItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_parent_category is invalid. Received: " + tag);
      }
      case  786: {
        if ("layout/recyclerview_item_pick_image_0".equals(tag)) {
          return new ItemStatusBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_pick_image is invalid. Received: " + tag);
      }
      case  787: {
        if ("layout/recyclerview_item_popup_author_0".equals(tag)) {
          return new ReadingItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_popup_author is invalid. Received: " + tag);
      }
      case  788: {
        if ("layout/recyclerview_item_popup_author_new_0".equals(tag)) {
          // The "_new" popup author layout binds RawButtonPairBinding, while 787 binds
          // ReadingItemBinding. The two tags share a prefix, and only an exact equals keeps them
          // apart.
          return new RawButtonPairBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_popup_author_new is invalid. Received: " + tag);
      }
      case  789: {
        if ("layout/recyclerview_item_popup_my_novel_0".equals(tag)) {
          return new ToggleItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_popup_my_novel is invalid. Received: " + tag);
      }
      case  790: {
        if ("layout/recyclerview_item_pre_order_0".equals(tag)) {
          return new PreOrderItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_pre_order is invalid. Received: " + tag);
      }
      case  791: {
        if ("layout/recyclerview_item_purchase_0".equals(tag)) {
          return new LinearClickableBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_purchase is invalid. Received: " + tag);
      }
      case  792: {
        if ("layout/recyclerview_item_purchase_history_0".equals(tag)) {
          return new ClickableRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_purchase_history is invalid. Received: " + tag);
      }
      case  793: {
        if ("layout/recyclerview_item_rating_content_icon_0".equals(tag)) {
          return new ThumbnailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_rating_content_icon is invalid. Received: " + tag);
      }
      case  794: {
        if ("layout/recyclerview_item_rating_only_comment_0".equals(tag)) {
          return new SectionRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_rating_only_comment is invalid. Received: " + tag);
      }
      case  795: {
        if ("layout/recyclerview_item_rating_only_comment_2_0".equals(tag)) {
          // The tag ends in "_2_0". "_2" belongs to the layout name and "_0" is the tag suffix
          // shared by every case. A check for "..._comment_0" would accept only id 794's layout.
          return new CommentItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_rating_only_comment_2 is invalid. Received: " + tag);
      }
      case  796: {
        if ("layout/recyclerview_item_reader_cartoon_manga_0".equals(tag)) {
          return new PhotoViewerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_reader_cartoon_manga is invalid. Received: " + tag);
      }
      case  797: {
        if ("layout/recyclerview_item_reader_cartoon_manga_double_page_0".equals(tag)) {
          // The double-page layout and its rtl variant, 797 and 798, map to PhotoPageBinding and
          // PhotoViewerBinding2 respectively. A view inflated from one layout is rejected under
          // the other's id.
          return new PhotoPageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_reader_cartoon_manga_double_page is invalid. Received: " + tag);
      }
      case  798: {
        if ("layout/recyclerview_item_reader_cartoon_manga_double_page_rtl_0".equals(tag)) {
          return new PhotoViewerBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_reader_cartoon_manga_double_page_rtl is invalid. Received: " + tag);
      }
      case  799: {
        if ("layout/recyclerview_item_reader_cartoon_new_0".equals(tag)) {
          return new CartoonImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_reader_cartoon_new is invalid. Received: " + tag);
      }
      // This is the highest id handled in this method. Ids above 800 are not matched here and
      // return null below.
      case  800: {
        if ("layout/recyclerview_item_reader_cartoon_placeholder_0".equals(tag)) {
          return new ProgressFrameBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_reader_cartoon_placeholder is invalid. Received: " + tag);
      }
    }
    // Reached only when the id is outside 751 to 800. Every matched case either returns a binding
    // or throws.
    return null;
  }

}
