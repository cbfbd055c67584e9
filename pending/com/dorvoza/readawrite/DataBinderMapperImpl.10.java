package com.dorvoza.readawrite;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import databinding.RecyclerviewItemTwoPreOrderBindingImpl;
import databinding.RecyclerviewTitleTextViewItemBindingImpl;
import databinding.RecyclerviewItemTwoTopArticlesInCategoryBindingImpl;
import databinding.RecyclerviewTocNextPageBindingImpl;
import databinding.RecyclerviewItemUploadCartoonImageBindingImpl;
import databinding.RecyclerviewTwoSellingBookBindingImpl;
import databinding.RecyclerviewItemUserChatImageBindingImpl;
import databinding.RecycleviewItemDonorChartBindingImpl;
import databinding.RecyclerviewItemWinkBenefitsBindingImpl;
import databinding.RecycleviewItemHeaderBindingImpl;
import databinding.RecyclerviewItemWinkFeatureBindingImpl;
import databinding.RecycleviewItemNotificationHeaderBarBindingImpl;
import databinding.RecyclerviewItemWithTitleHeaderWebtoonBindingImpl;
import databinding.RecycleviewReaderViewContentsBindingImpl;
import databinding.RecyclerviewItemWriteCommentButtonBindingImpl;
import databinding.RecycleviewTwoCellDonateChartBindingImpl;
import databinding.RecyclerviewItemWriteCommentStickerBindingImpl;
import databinding.RecylcerviewItemLocationMapBindingImpl;
import databinding.RecyclerviewItemYouMayAlsoLikeBindingImpl;
import databinding.RecyclerviewItemYourNameContentBindingImpl;
import databinding.RecyclerviewItemTopChartItemCategoryGroupPageBindingImpl;
import databinding.RecyclerviewItemYourNameWithEditBindingImpl;
import databinding.RecyclerviewItemTopChartItemCategoryPageBindingImpl;
import databinding.RecyclerviewItemYourNamesNewBindingImpl;
import databinding.RecyclerviewItemTopChartItemFanFicPageBindingImpl;
import databinding.RecyclerviewItemYoutubeSearchBindingImpl;
import databinding.RecyclerviewItemTopChartItemHomePageBindingImpl;
import databinding.RecyclerviewLoadRecentCommentBindingImpl;
import databinding.RecyclerviewItemTopDonorBindingImpl;
import databinding.RecyclerviewLoadingIndicatorBindingImpl;
import databinding.RecyclerviewItemTrophyBindingImpl;
import databinding.RecyclerviewNewLoadingAdapterItemBindingImpl;
import databinding.RecyclerviewItemTrophyChildUnlockItemBindingImpl;
import databinding.RecyclerviewPickedCommentHeaderBindingImpl;
import databinding.RecyclerviewItemTrophyDetailChildItemBindingImpl;
import databinding.RecyclerviewReaderItemChapterBindingImpl;
import databinding.RecyclerviewItemTrophyDetailTopItemBindingImpl;
import databinding.RecyclerviewReaderItemChapterLnwBindingImpl;
import databinding.RecyclerviewItemTrophyGridItemBindingImpl;
import databinding.RecyclerviewReaderItemChatNovelChapterBindingImpl;
import databinding.RecyclerviewItemTwoAuthorBindingImpl;
import databinding.RecyclerviewReadingLoadingItemBindingImpl;
import databinding.RecyclerviewItemTwoBookmarkArticleBindingImpl;
import databinding.RecyclerviewReadingTapToRetryItemBindingImpl;
import databinding.RecyclerviewItemTwoListAWriteBindingImpl;
import databinding.RecyclerviewRelateStickerBindingImpl;
import databinding.RecyclerviewItemTwoMyfollowArticleBindingImpl;
import databinding.RecyclerviewRelatedArticleBindingImpl;
import databinding.RecyclerviewItemTwoMyshelfArticleBindingImpl;
import databinding.RecyclerviewTapToRetryAdapterItemBindingImpl;

/**
 * Maps a numeric layout id plus the root view's tag to the generated binding class for that
 * layout. Each layout has its own id constant, its own expected tag string and its own binding
 * class, and all three must change together when a layout is added, renamed or removed.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * These ids run from 851 to 900 with no gaps, one per layout. A switch case label must be a
   * compile-time constant, so each value has to stay a static final int, and no two constants may
   * share a value or the switch will not compile.
   */
  private static final int LAYOUT_RECYCLERVIEWITEMTOPCHARTITEMCATEGORYGROUPPAGE = 851;

  private static final int LAYOUT_RECYCLERVIEWITEMTOPCHARTITEMCATEGORYPAGE = 852;

  private static final int LAYOUT_RECYCLERVIEWITEMTOPCHARTITEMFANFICPAGE = 853;

  private static final int LAYOUT_RECYCLERVIEWITEMTOPCHARTITEMHOMEPAGE = 854;

  private static final int LAYOUT_RECYCLERVIEWITEMTOPDONOR = 855;

  private static final int LAYOUT_RECYCLERVIEWITEMTROPHY = 856;

  private static final int LAYOUT_RECYCLERVIEWITEMTROPHYCHILDUNLOCKITEM = 857;

  private static final int LAYOUT_RECYCLERVIEWITEMTROPHYDETAILCHILDITEM = 858;

  private static final int LAYOUT_RECYCLERVIEWITEMTROPHYDETAILTOPITEM = 859;

  private static final int LAYOUT_RECYCLERVIEWITEMTROPHYGRIDITEM = 860;

  private static final int LAYOUT_RECYCLERVIEWITEMTWOAUTHOR = 861;

  private static final int LAYOUT_RECYCLERVIEWITEMTWOBOOKMARKARTICLE = 862;

  private static final int LAYOUT_RECYCLERVIEWITEMTWOLISTAWRITE = 863;

  private static final int LAYOUT_RECYCLERVIEWITEMTWOMYFOLLOWARTICLE = 864;

  private static final int LAYOUT_RECYCLERVIEWITEMTWOMYSHELFARTICLE = 865;

  private static final int LAYOUT_RECYCLERVIEWITEMTWOPREORDER = 866;

  private static final int LAYOUT_RECYCLERVIEWITEMTWOTOPARTICLESINCATEGORY = 867;

  private static final int LAYOUT_RECYCLERVIEWITEMUPLOADCARTOONIMAGE = 868;

  private static final int LAYOUT_RECYCLERVIEWITEMUSERCHATIMAGE = 869;

  private static final int LAYOUT_RECYCLERVIEWITEMWINKBENEFITS = 870;

  private static final int LAYOUT_RECYCLERVIEWITEMWINKFEATURE = 871;

  private static final int LAYOUT_RECYCLERVIEWITEMWITHTITLEHEADERWEBTOON = 872;

  private static final int LAYOUT_RECYCLERVIEWITEMWRITECOMMENTBUTTON = 873;

  private static final int LAYOUT_RECYCLERVIEWITEMWRITECOMMENTSTICKER = 874;

  private static final int LAYOUT_RECYCLERVIEWITEMYOUMAYALSOLIKE = 875;

  private static final int LAYOUT_RECYCLERVIEWITEMYOURNAMECONTENT = 876;

  private static final int LAYOUT_RECYCLERVIEWITEMYOURNAMEWITHEDIT = 877;

  private static final int LAYOUT_RECYCLERVIEWITEMYOURNAMESNEW = 878;

  private static final int LAYOUT_RECYCLERVIEWITEMYOUTUBESEARCH = 879;

  private static final int LAYOUT_RECYCLERVIEWLOADRECENTCOMMENT = 880;

  private static final int LAYOUT_RECYCLERVIEWLOADINGINDICATOR = 881;

  private static final int LAYOUT_RECYCLERVIEWNEWLOADINGADAPTERITEM = 882;

  private static final int LAYOUT_RECYCLERVIEWPICKEDCOMMENTHEADER = 883;

  private static final int LAYOUT_RECYCLERVIEWREADERITEMCHAPTER = 884;

  private static final int LAYOUT_RECYCLERVIEWREADERITEMCHAPTERLNW = 885;

  private static final int LAYOUT_RECYCLERVIEWREADERITEMCHATNOVELCHAPTER = 886;

  private static final int LAYOUT_RECYCLERVIEWREADINGLOADINGITEM = 887;

  private static final int LAYOUT_RECYCLERVIEWREADINGTAPTORETRYITEM = 888;

  private static final int LAYOUT_RECYCLERVIEWRELATESTICKER = 889;

  private static final int LAYOUT_RECYCLERVIEWRELATEDARTICLE = 890;

  private static final int LAYOUT_RECYCLERVIEWTAPTORETRYADAPTERITEM = 891;

  private static final int LAYOUT_RECYCLERVIEWTITLETEXTVIEWITEM = 892;

  private static final int LAYOUT_RECYCLERVIEWTOCNEXTPAGE = 893;

  private static final int LAYOUT_RECYCLERVIEWTWOSELLINGBOOK = 894;

  /**
   * The "RECYCLEVIEW" prefix here and the "RECYLCER" spelling below copy the layout file names
   * exactly. The tag strings and binding class names in the switch use the same spelling, so a
   * constant cannot be respelled on its own without breaking the match.
   */
  private static final int LAYOUT_RECYCLEVIEWITEMDONORCHART = 895;

  private static final int LAYOUT_RECYCLEVIEWITEMHEADER = 896;

  private static final int LAYOUT_RECYCLEVIEWITEMNOTIFICATIONHEADERBAR = 897;

  private static final int LAYOUT_RECYCLEVIEWREADERVIEWCONTENTS = 898;

  private static final int LAYOUT_RECYCLEVIEWTWOCELLDONATECHART = 899;

  private static final int LAYOUT_RECYLCERVIEWITEMLOCATIONMAP = 900;

  /**
   * Returns a new binding when layoutId is one of the ids above and the tag matches that layout.
   * It throws IllegalArgumentException when the id is known but the tag differs, and it returns
   * null for any id outside 851 to 900. A caller therefore has to treat a null result as "not
   * handled here", not as a failed inflation.
   */
  private final ViewDataBinding createRecyclerViewItemBinding(DataBindingComponent component, View view, int layoutId, Object tag) {
    // The id alone only picks the layout. The tag is then checked as well, so a view whose root
    // carries another layout's tag is rejected rather than bound with the wrong class.
    switch(layoutId) {
      case LAYOUT_RECYCLERVIEWITEMTOPCHARTITEMCATEGORYGROUPPAGE: {
        // The constant is the receiver of equals, so a null tag gives false and goes on to the
        // throw instead of raising a NullPointerException. In that case the message ends in
        // "Received: null". The "_0" suffix is part of the expected string; a tag such as
        // "layout/recyclerview_item_top_chart_item_category_group_page" without it fails this
        // check.
        if ("layout/recyclerview_item_top_chart_item_category_group_page_0".equals(tag)) {
          return new RecyclerviewItemTopChartItemCategoryGroupPageBindingImpl(component, view);
        }
        // Reaching this line means the id was recognised but the tag was wrong. The exception
        // reports the tag value that arrived, and a missing tag shows up here as well.
        throw new IllegalArgumentException("The tag for recyclerview_item_top_chart_item_category_group_page is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMTOPCHARTITEMCATEGORYPAGE: {
        if ("layout/recyclerview_item_top_chart_item_category_page_0".equals(tag)) {
          return new RecyclerviewItemTopChartItemCategoryPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_top_chart_item_category_page is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMTOPCHARTITEMFANFICPAGE: {
        if ("layout/recyclerview_item_top_chart_item_fan_fic_page_0".equals(tag)) {
          return new RecyclerviewItemTopChartItemFanFicPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_top_chart_item_fan_fic_page is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMTOPCHARTITEMHOMEPAGE: {
        if ("layout/recyclerview_item_top_chart_item_home_page_0".equals(tag)) {
          return new RecyclerviewItemTopChartItemHomePageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_top_chart_item_home_page is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMTOPDONOR: {
        if ("layout/recyclerview_item_top_donor_0".equals(tag)) {
          return new RecyclerviewItemTopDonorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_top_donor is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMTROPHY: {
        if ("layout/recyclerview_item_trophy_0".equals(tag)) {
          return new RecyclerviewItemTrophyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_trophy is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMTROPHYCHILDUNLOCKITEM: {
        if ("layout/recyclerview_item_trophy_child_unlock_item_0".equals(tag)) {
          return new RecyclerviewItemTrophyChildUnlockItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_trophy_child_unlock_item is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMTROPHYDETAILCHILDITEM: {
        if ("layout/recyclerview_item_trophy_detail_child_item_0".equals(tag)) {
          return new RecyclerviewItemTrophyDetailChildItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_trophy_detail_child_item is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMTROPHYDETAILTOPITEM: {
        if ("layout/recyclerview_item_trophy_detail_top_item_0".equals(tag)) {
          return new RecyclerviewItemTrophyDetailTopItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_trophy_detail_top_item is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMTROPHYGRIDITEM: {
        if ("layout/recyclerview_item_trophy_grid_item_0".equals(tag)) {
          return new RecyclerviewItemTrophyGridItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_trophy_grid_item is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMTWOAUTHOR: {
        if ("layout/recyclerview_item_two_author_0".equals(tag)) {
          return new RecyclerviewItemTwoAuthorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_two_author is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMTWOBOOKMARKARTICLE: {
        if ("layout/recyclerview_item_two_bookmark_article_0".equals(tag)) {
          return new RecyclerviewItemTwoBookmarkArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_two_bookmark_article is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMTWOLISTAWRITE: {
        if ("layout/recyclerview_item_two_list_a_write_0".equals(tag)) {
          return new RecyclerviewItemTwoListAWriteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_two_list_a_write is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMTWOMYFOLLOWARTICLE: {
        if ("layout/recyclerview_item_two_myfollow_article_0".equals(tag)) {
          return new RecyclerviewItemTwoMyfollowArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_two_myfollow_article is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMTWOMYSHELFARTICLE: {
        if ("layout/recyclerview_item_two_myshelf_article_0".equals(tag)) {
          return new RecyclerviewItemTwoMyshelfArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_two_myshelf_article is invalid. Received: " + tag);
      }
      // The binding class for this case comes in through the import list. Every case depends on
      // its own import, so adding a layout also means adding the matching import, or the file will
      // not compile.
      case LAYOUT_RECYCLERVIEWITEMTWOPREORDER: {
        if ("layout/recyclerview_item_two_pre_order_0".equals(tag)) {
          return new RecyclerviewItemTwoPreOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_two_pre_order is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMTWOTOPARTICLESINCATEGORY: {
        if ("layout/recyclerview_item_two_top_articles_in_category_0".equals(tag)) {
          return new RecyclerviewItemTwoTopArticlesInCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_two_top_articles_in_category is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMUPLOADCARTOONIMAGE: {
        if ("layout/recyclerview_item_upload_cartoon_image_0".equals(tag)) {
          return new RecyclerviewItemUploadCartoonImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_upload_cartoon_image is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMUSERCHATIMAGE: {
        if ("layout/recyclerview_item_user_chat_image_0".equals(tag)) {
          return new RecyclerviewItemUserChatImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_user_chat_image is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMWINKBENEFITS: {
        if ("layout/recyclerview_item_wink_benefits_0".equals(tag)) {
          return new RecyclerviewItemWinkBenefitsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_wink_benefits is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMWINKFEATURE: {
        if ("layout/recyclerview_item_wink_feature_0".equals(tag)) {
          return new RecyclerviewItemWinkFeatureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_wink_feature is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMWITHTITLEHEADERWEBTOON: {
        if ("layout/recyclerview_item_with_title_header_webtoon_0".equals(tag)) {
          return new RecyclerviewItemWithTitleHeaderWebtoonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_with_title_header_webtoon is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMWRITECOMMENTBUTTON: {
        if ("layout/recyclerview_item_write_comment_button_0".equals(tag)) {
          return new RecyclerviewItemWriteCommentButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_write_comment_button is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMWRITECOMMENTSTICKER: {
        if ("layout/recyclerview_item_write_comment_sticker_0".equals(tag)) {
          return new RecyclerviewItemWriteCommentStickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_write_comment_sticker is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMYOUMAYALSOLIKE: {
        if ("layout/recyclerview_item_you_may_also_like_0".equals(tag)) {
          return new RecyclerviewItemYouMayAlsoLikeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_you_may_also_like is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMYOURNAMECONTENT: {
        if ("layout/recyclerview_item_your_name_content_0".equals(tag)) {
          return new RecyclerviewItemYourNameContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_your_name_content is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMYOURNAMEWITHEDIT: {
        if ("layout/recyclerview_item_your_name_with_edit_0".equals(tag)) {
          return new RecyclerviewItemYourNameWithEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_your_name_with_edit is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMYOURNAMESNEW: {
        if ("layout/recyclerview_item_your_names_new_0".equals(tag)) {
          return new RecyclerviewItemYourNamesNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_your_names_new is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWITEMYOUTUBESEARCH: {
        if ("layout/recyclerview_item_youtube_search_0".equals(tag)) {
          return new RecyclerviewItemYoutubeSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_youtube_search is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWLOADRECENTCOMMENT: {
        if ("layout/recyclerview_load_recent_comment_0".equals(tag)) {
          return new RecyclerviewLoadRecentCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_load_recent_comment is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWLOADINGINDICATOR: {
        if ("layout/recyclerview_loading_indicator_0".equals(tag)) {
          return new RecyclerviewLoadingIndicatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_loading_indicator is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWNEWLOADINGADAPTERITEM: {
        if ("layout/recyclerview_new_loading_adapter_item_0".equals(tag)) {
          return new RecyclerviewNewLoadingAdapterItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_new_loading_adapter_item is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWPICKEDCOMMENTHEADER: {
        if ("layout/recyclerview_picked_comment_header_0".equals(tag)) {
          return new RecyclerviewPickedCommentHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_picked_comment_header is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWREADERITEMCHAPTER: {
        if ("layout/recyclerview_reader_item_chapter_0".equals(tag)) {
          return new RecyclerviewReaderItemChapterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_reader_item_chapter is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWREADERITEMCHAPTERLNW: {
        if ("layout/recyclerview_reader_item_chapter_lnw_0".equals(tag)) {
          return new RecyclerviewReaderItemChapterLnwBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_reader_item_chapter_lnw is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWREADERITEMCHATNOVELCHAPTER: {
        if ("layout/recyclerview_reader_item_chat_novel_chapter_0".equals(tag)) {
          return new RecyclerviewReaderItemChatNovelChapterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_reader_item_chat_novel_chapter is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWREADINGLOADINGITEM: {
        if ("layout/recyclerview_reading_loading_item_0".equals(tag)) {
          return new RecyclerviewReadingLoadingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_reading_loading_item is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWREADINGTAPTORETRYITEM: {
        if ("layout/recyclerview_reading_tap_to_retry_item_0".equals(tag)) {
          return new RecyclerviewReadingTapToRetryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_reading_tap_to_retry_item is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWRELATESTICKER: {
        if ("layout/recyclerview_relate_sticker_0".equals(tag)) {
          return new RecyclerviewRelateStickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_relate_sticker is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWRELATEDARTICLE: {
        if ("layout/recyclerview_related_article_0".equals(tag)) {
          return new RecyclerviewRelatedArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_related_article is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWTAPTORETRYADAPTERITEM: {
        if ("layout/recyclerview_tap_to_retry_adapter_item_0".equals(tag)) {
          return new RecyclerviewTapToRetryAdapterItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_tap_to_retry_adapter_item is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWTITLETEXTVIEWITEM: {
        if ("layout/recyclerview_title_text_view_item_0".equals(tag)) {
          return new RecyclerviewTitleTextViewItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_title_text_view_item is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWTOCNEXTPAGE: {
        if ("layout/recyclerview_toc_next_page_0".equals(tag)) {
          return new RecyclerviewTocNextPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_toc_next_page is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWTWOSELLINGBOOK: {
        if ("layout/recyclerview_two_selling_book_0".equals(tag)) {
          return new RecyclerviewTwoSellingBookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_two_selling_book is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLEVIEWITEMDONORCHART: {
        if ("layout/recycleview_item_donor_chart_0".equals(tag)) {
          return new RecycleviewItemDonorChartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycleview_item_donor_chart is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLEVIEWITEMHEADER: {
        if ("layout/recycleview_item_header_0".equals(tag)) {
          return new RecycleviewItemHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycleview_item_header is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLEVIEWITEMNOTIFICATIONHEADERBAR: {
        if ("layout/recycleview_item_notification_header_bar_0".equals(tag)) {
          return new RecycleviewItemNotificationHeaderBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycleview_item_notification_header_bar is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLEVIEWREADERVIEWCONTENTS: {
        if ("layout/recycleview_reader_view_contents_0".equals(tag)) {
          return new RecycleviewReaderViewContentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycleview_reader_view_contents is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLEVIEWTWOCELLDONATECHART: {
        if ("layout/recycleview_two_cell_donate_chart_0".equals(tag)) {
          return new RecycleviewTwoCellDonateChartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycleview_two_cell_donate_chart is invalid. Received: " + tag);
      }
      // This is the last case, and 900 is the highest id handled. An id just past the range, such
      // as 901, matches no case and ends up at the null return.
      case LAYOUT_RECYLCERVIEWITEMLOCATIONMAP: {
        if ("layout/recylcerview_item_location_map_0".equals(tag)) {
          return new RecylcerviewItemLocationMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recylcerview_item_location_map is invalid. Received: " + tag);
      }
    }
    // This line is reached only when no case matched. A matched case never gets here, because each
    // one either returns a binding or throws.
    return null;
  }

}
