package com.dorvoza.readawrite;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding.ReadingProgressBinding;
import app.binding.ChatMessageBinding;
import app.binding.ArticleInfoBinding;
import app.binding.BrabeRioReaderMessageBinding;
import app.binding.NovelMessageBinding;
import app.binding.NovelChatBinding;
import app.binding.BrabeRioNameBinding;
import app.binding.BrabeRioMessageBinding9;
import app.binding.ArticleActionBinding;
import app.binding.BrabeRioReaderMessageBinding2;
import app.binding.SimpleRelativeBinding;
import app.binding.BrabeRioMessageBinding13;
import app.binding.PagerHeaderBinding2;
import app.binding.BrabeRioReaderMessageBinding3;
import app.binding.BannerPagerBinding;
import app.binding.BrabeRioTextMessageBinding;
import app.binding.ArticleSummaryBinding;
import app.binding.BrabeRioMessageBinding16;
import app.binding.BrabeRioLoadingBinding;
import app.binding.BrabeRioMessageBinding17;
import app.binding.CategoryItemBinding2;
import app.binding.BrabeRioMessageBinding18;
import app.binding.SettingPinTagBinding;
import app.binding.BrabeRioMessageBinding20;
import app.binding.CategorySearchTagItemBinding;
import app.binding.BrabeRioSocialMessageBinding7;
import app.binding.BrabeRioMachineTranslateBinding;
import app.binding.BrabeRioSocialMessageBinding8;
import app.binding.RawBuyButtonBinding;
import app.binding.BrabeRioSocialMessageBinding9;
import app.binding.ContainerBinding3;
import app.binding.BrabeRioSocialMessageBinding10;
import app.binding.ChapterListBinding2;
import app.binding.BrabeRioSocialMessageBinding12;
import app.binding.DonateBadgeItemBinding;
import app.binding.BrabeRioSocialMessageBinding13;
import app.binding.RawBuyButtonItemBinding;
import app.binding.BrabeRioSocialMessageBinding15;
import app.binding.BrabeRioChapterBinding;
import app.binding.BrabeRioSocialMessageBinding16;
import app.binding.NovelDescriptionBinding;
import app.binding.BrabeRioDescriptionBinding4;
import app.binding.PublisherArticleItemBinding6;
import app.binding.BrabeRioDescriptionBinding5;
import app.binding.ChatImageItemBinding2;
import app.binding.ProgressItemBinding2;
import app.binding.ChatCharacterItemBinding2;
import app.binding.BrabeRioMessageBinding39;
import app.binding.ImageItemBinding7;
import app.binding.AuthorInfoBinding5;

/**
 * Maps internal layout ids 501 to 550 to the binding class for each layout. The pairing of id, tag
 * string and binding class in each case is the only link between them; binding class names do not
 * follow the layout names, so read the case to see which class a layout gets.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The ids from here to 550 are consecutive and unique. A switch cannot have two cases with the
   * same constant, so a new layout needs an unused value, such as 551.
   */
  private static final int LAYOUT_RECYCLERVIEWITEMBOOKMARKARTICLE = 501;

  private static final int LAYOUT_RECYCLERVIEWITEMBOOKMARKFILTER = 502;

  private static final int LAYOUT_RECYCLERVIEWITEMBOTTOMBARSETTINGCATEGORYADAPTERITEM = 503;

  private static final int LAYOUT_RECYCLERVIEWITEMCAMPAIGNEVENT = 504;

  private static final int LAYOUT_RECYCLERVIEWITEMCAMPAIGNEVENTCOLLECTINGDONATE = 505;

  private static final int LAYOUT_RECYCLERVIEWITEMCAMPAIGNHISTORYLIST = 506;

  private static final int LAYOUT_RECYCLERVIEWITEMCAMPAIGNLIST = 507;

  private static final int LAYOUT_RECYCLERVIEWITEMCAMPAIGNLISTFOOTERNEWS = 508;

  private static final int LAYOUT_RECYCLERVIEWITEMCAMPAIGNLISTHEADEREVENT = 509;

  private static final int LAYOUT_RECYCLERVIEWITEMCAMPAIGNLISTHEADERNEWS = 510;

  private static final int LAYOUT_RECYCLERVIEWITEMCARTOONMANGAVIEWPAGER = 511;

  private static final int LAYOUT_RECYCLERVIEWITEMCARTOONMANGAVIEWPAGERRTL = 512;

  private static final int LAYOUT_RECYCLERVIEWITEMCATEGORYDETAIL = 513;

  private static final int LAYOUT_RECYCLERVIEWITEMCATEGORYHEADER = 514;

  private static final int LAYOUT_RECYCLERVIEWITEMCATEGORYITEM = 515;

  private static final int LAYOUT_RECYCLERVIEWITEMCATEGORYPINTAGITEM = 516;

  private static final int LAYOUT_RECYCLERVIEWITEMCATEGORYSEARCHTAGITEM = 517;

  private static final int LAYOUT_RECYCLERVIEWITEMCENTERHORIZONTALMTLTAG = 518;

  private static final int LAYOUT_RECYCLERVIEWITEMCHAPTER = 519;

  private static final int LAYOUT_RECYCLERVIEWITEMCHAPTEREMPTY = 520;

  private static final int LAYOUT_RECYCLERVIEWITEMCHAPTERVIEWMORE = 521;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATLIST = 522;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELCHAPTER = 523;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELCHAPTERVIEWMORE = 524;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELDESCRIPTION = 525;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELDESCRIPTIONIMAGE = 526;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELDESCRIPTIONMESSAGE = 527;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELDESCRIPTIONSHORTCUT = 528;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELDESCRIPTIONUNSUPPORTED = 529;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELENDCHAPTER = 530;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGECALLLEFT = 531;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGECALLRIGHT = 532;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGEGIFLEFT = 533;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGEGIFRIGHT = 534;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGEIMAGELEFT = 535;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGEIMAGERIGHT = 536;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGELEFT = 537;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGELETTERLEFT = 538;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGELETTERRIGHT = 539;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGELOCATIONLEFT = 540;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGELOCATIONRIGHT = 541;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGERIGHT = 542;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGESOCIALREADBOOKNOIMAGELEFT = 543;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGESOCIALREADBOOKNOIMAGERIGHT = 544;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGESOCIALREADBOOKWITHIMAGELEFT = 545;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGESOCIALREADBOOKWITHIMAGERIGHT = 546;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGESOCIALREADGRAMLEFT = 547;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGESOCIALREADGRAMRIGHT = 548;

  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGESOCIALREADTWITNOIMAGELEFT = 549;

  /**
   * This is the last id handled by createBinding. Raising the top of the range means adding both a
   * constant and a matching case.
   */
  private static final int LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGESOCIALREADTWITNOIMAGERIGHT = 550;

  // Creates the binding for layouts 501..550 after checking the root view's tag; null for other ids.
  private final ViewDataBinding createBinding(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // Ids outside 501..550 fall through to the null return at the end. An unknown id therefore
    // gives null rather than an exception; only a known id paired with a wrong tag throws.
    switch(internalId) {
      // Each case follows the same pattern: compare the exact tag "layout/<name>_0", then build
      // the binding, or throw with the layout name and the tag received. Renaming a layout means
      // updating both strings in its case.
      case  LAYOUT_RECYCLERVIEWITEMBOOKMARKARTICLE: {
        // The literal comes first, so a null tag simply fails the match and reaches the throw
        // below instead of causing a NullPointerException. The message then reads "Received:
        // null".
        if ("layout/recyclerview_item_bookmark_article_0".equals(tag)) {
          return new PublisherArticleItemBinding6(component, view);
        }
        // This is thrown when the id matched but the tag did not. That means the inflated root
        // view does not carry the tag this layout expects, for example when the view came from
        // another layout or from a layout variant other than the "_0" one.
        throw new IllegalArgumentException("The tag for recyclerview_item_bookmark_article is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMBOOKMARKFILTER: {
        if ("layout/recyclerview_item_bookmark_filter_0".equals(tag)) {
          return new ChatImageItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_bookmark_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMBOTTOMBARSETTINGCATEGORYADAPTERITEM: {
        if ("layout/recyclerview_item_bottom_bar_setting_category_adapteritem_0".equals(tag)) {
          return new ChatCharacterItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_bottom_bar_setting_category_adapteritem is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCAMPAIGNEVENT: {
        if ("layout/recyclerview_item_campaign_event_0".equals(tag)) {
          return new ImageItemBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_campaign_event is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCAMPAIGNEVENTCOLLECTINGDONATE: {
        if ("layout/recyclerview_item_campaign_event_collecting_donate_0".equals(tag)) {
          return new ReadingProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_campaign_event_collecting_donate is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCAMPAIGNHISTORYLIST: {
        if ("layout/recyclerview_item_campaign_history_list_0".equals(tag)) {
          return new ArticleInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_campaign_history_list is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCAMPAIGNLIST: {
        if ("layout/recyclerview_item_campaign_list_0".equals(tag)) {
          return new NovelMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_campaign_list is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCAMPAIGNLISTFOOTERNEWS: {
        if ("layout/recyclerview_item_campaign_list_footer_news_0".equals(tag)) {
          return new BrabeRioNameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_campaign_list_footer_news is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCAMPAIGNLISTHEADEREVENT: {
        if ("layout/recyclerview_item_campaign_list_header_event_0".equals(tag)) {
          return new ArticleActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_campaign_list_header_event is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCAMPAIGNLISTHEADERNEWS: {
        if ("layout/recyclerview_item_campaign_list_header_news_0".equals(tag)) {
          return new SimpleRelativeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_campaign_list_header_news is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCARTOONMANGAVIEWPAGER: {
        if ("layout/recyclerview_item_cartoon_manga_viewpager_0".equals(tag)) {
          // The plain viewpager layout (511) and its rtl variant (512) get different binding
          // classes, so the two are not interchangeable.
          return new PagerHeaderBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_cartoon_manga_viewpager is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCARTOONMANGAVIEWPAGERRTL: {
        if ("layout/recyclerview_item_cartoon_manga_viewpager_rtl_0".equals(tag)) {
          // The rtl variant has its own tag, "…_rtl_0". A view inflated from the plain layout
          // fails this check and throws.
          return new BannerPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_cartoon_manga_viewpager_rtl is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCATEGORYDETAIL: {
        if ("layout/recyclerview_item_category_detail_0".equals(tag)) {
          return new ArticleSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_category_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCATEGORYHEADER: {
        if ("layout/recyclerview_item_category_header_0".equals(tag)) {
          return new BrabeRioLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_category_header is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCATEGORYITEM: {
        if ("layout/recyclerview_item_category_item_0".equals(tag)) {
          return new CategoryItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_category_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCATEGORYPINTAGITEM: {
        if ("layout/recyclerview_item_category_pin_tag_item_0".equals(tag)) {
          return new SettingPinTagBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_category_pin_tag_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCATEGORYSEARCHTAGITEM: {
        if ("layout/recyclerview_item_category_search_tag_item_0".equals(tag)) {
          return new CategorySearchTagItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_category_search_tag_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCENTERHORIZONTALMTLTAG: {
        if ("layout/recyclerview_item_center_horizontal_mtl_tag_0".equals(tag)) {
          return new BrabeRioMachineTranslateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_center_horizontal_mtl_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHAPTER: {
        if ("layout/recyclerview_item_chapter_0".equals(tag)) {
          return new RawBuyButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chapter is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHAPTEREMPTY: {
        if ("layout/recyclerview_item_chapter_empty_0".equals(tag)) {
          return new ContainerBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chapter_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHAPTERVIEWMORE: {
        if ("layout/recyclerview_item_chapter_view_more_0".equals(tag)) {
          return new ChapterListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chapter_view_more is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATLIST: {
        if ("layout/recyclerview_item_chat_list_0".equals(tag)) {
          return new DonateBadgeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_list is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELCHAPTER: {
        if ("layout/recyclerview_item_chat_novel_chapter_0".equals(tag)) {
          return new RawBuyButtonItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_chapter is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELCHAPTERVIEWMORE: {
        if ("layout/recyclerview_item_chat_novel_chapter_view_more_0".equals(tag)) {
          return new BrabeRioChapterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_chapter_view_more is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELDESCRIPTION: {
        if ("layout/recyclerview_item_chat_novel_description_0".equals(tag)) {
          return new NovelDescriptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_description is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELDESCRIPTIONIMAGE: {
        if ("layout/recyclerview_item_chat_novel_description_image_0".equals(tag)) {
          return new BrabeRioDescriptionBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_description_image is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELDESCRIPTIONMESSAGE: {
        if ("layout/recyclerview_item_chat_novel_description_message_0".equals(tag)) {
          return new BrabeRioDescriptionBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_description_message is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELDESCRIPTIONSHORTCUT: {
        if ("layout/recyclerview_item_chat_novel_description_shortcut_0".equals(tag)) {
          return new ProgressItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_description_shortcut is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELDESCRIPTIONUNSUPPORTED: {
        if ("layout/recyclerview_item_chat_novel_description_unsupported_0".equals(tag)) {
          return new BrabeRioMessageBinding39(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_description_unsupported is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELENDCHAPTER: {
        if ("layout/recyclerview_item_chat_novel_end_chapter_0".equals(tag)) {
          return new AuthorInfoBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_end_chapter is invalid. Received: " + tag);
      }
      // The left and right message layouts from here to 550 each get their own binding class. A
      // left view passed with a right id fails the tag check.
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGECALLLEFT: {
        if ("layout/recyclerview_item_chat_novel_message_call_left_0".equals(tag)) {
          return new ChatMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_call_left is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGECALLRIGHT: {
        if ("layout/recyclerview_item_chat_novel_message_call_right_0".equals(tag)) {
          return new BrabeRioReaderMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_call_right is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGEGIFLEFT: {
        if ("layout/recyclerview_item_chat_novel_message_gif_left_0".equals(tag)) {
          return new NovelChatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_gif_left is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGEGIFRIGHT: {
        if ("layout/recyclerview_item_chat_novel_message_gif_right_0".equals(tag)) {
          return new BrabeRioMessageBinding9(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_gif_right is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGEIMAGELEFT: {
        if ("layout/recyclerview_item_chat_novel_message_image_left_0".equals(tag)) {
          return new BrabeRioReaderMessageBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_image_left is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGEIMAGERIGHT: {
        if ("layout/recyclerview_item_chat_novel_message_image_right_0".equals(tag)) {
          return new BrabeRioMessageBinding13(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_image_right is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGELEFT: {
        if ("layout/recyclerview_item_chat_novel_message_left_0".equals(tag)) {
          return new BrabeRioReaderMessageBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_left is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGELETTERLEFT: {
        if ("layout/recyclerview_item_chat_novel_message_letter_left_0".equals(tag)) {
          return new BrabeRioTextMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_letter_left is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGELETTERRIGHT: {
        if ("layout/recyclerview_item_chat_novel_message_letter_right_0".equals(tag)) {
          return new BrabeRioMessageBinding16(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_letter_right is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGELOCATIONLEFT: {
        if ("layout/recyclerview_item_chat_novel_message_location_left_0".equals(tag)) {
          return new BrabeRioMessageBinding17(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_location_left is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGELOCATIONRIGHT: {
        if ("layout/recyclerview_item_chat_novel_message_location_right_0".equals(tag)) {
          return new BrabeRioMessageBinding18(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_location_right is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGERIGHT: {
        if ("layout/recyclerview_item_chat_novel_message_right_0".equals(tag)) {
          return new BrabeRioMessageBinding20(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_right is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGESOCIALREADBOOKNOIMAGELEFT: {
        if ("layout/recyclerview_item_chat_novel_message_social_readbook_no_image_left_0".equals(tag)) {
          return new BrabeRioSocialMessageBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_social_readbook_no_image_left is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGESOCIALREADBOOKNOIMAGERIGHT: {
        if ("layout/recyclerview_item_chat_novel_message_social_readbook_no_image_right_0".equals(tag)) {
          return new BrabeRioSocialMessageBinding8(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_social_readbook_no_image_right is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGESOCIALREADBOOKWITHIMAGELEFT: {
        if ("layout/recyclerview_item_chat_novel_message_social_readbook_with_image_left_0".equals(tag)) {
          return new BrabeRioSocialMessageBinding9(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_social_readbook_with_image_left is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGESOCIALREADBOOKWITHIMAGERIGHT: {
        if ("layout/recyclerview_item_chat_novel_message_social_readbook_with_image_right_0".equals(tag)) {
          return new BrabeRioSocialMessageBinding10(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_social_readbook_with_image_right is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGESOCIALREADGRAMLEFT: {
        if ("layout/recyclerview_item_chat_novel_message_social_readgram_left_0".equals(tag)) {
          return new BrabeRioSocialMessageBinding12(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_social_readgram_left is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGESOCIALREADGRAMRIGHT: {
        if ("layout/recyclerview_item_chat_novel_message_social_readgram_right_0".equals(tag)) {
          return new BrabeRioSocialMessageBinding13(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_social_readgram_right is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGESOCIALREADTWITNOIMAGELEFT: {
        if ("layout/recyclerview_item_chat_novel_message_social_readtwit_no_image_left_0".equals(tag)) {
          return new BrabeRioSocialMessageBinding15(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_social_readtwit_no_image_left is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWITEMCHATNOVELMESSAGESOCIALREADTWITNOIMAGERIGHT: {
        if ("layout/recyclerview_item_chat_novel_message_social_readtwit_no_image_right_0".equals(tag)) {
          return new BrabeRioSocialMessageBinding16(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_social_readtwit_no_image_right is invalid. Received: " + tag);
      }
    }
    // This is reached only when no case matched. Each matching case either returns or throws, so a
    // case never falls through to here.
    return null;
  }
}
