package com.dorvoza.readawrite;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding.ClickableItemBinding;
import app.binding.TabLayoutBinding;
import app.binding.ProfileListBinding;
import app.binding.LoadingRetryBinding;
import app.binding.PublisherArticleItemBinding;
import app.binding.RetryStateBinding;
import app.binding.ArticleItemBinding3;
import app.binding.RetryEmptyStateBinding;
import app.binding.ArticleCoverItemBinding;
import app.binding.ButtonBinding6;
import app.binding.ImageBinding3;
import app.binding.ReaderChapterBinding;
import app.binding.ProgressOverlayBinding;
import app.binding.VoiceSettingsBinding;
import app.binding.CharacterListBinding;
import app.binding.TopChartBinding2;
import app.binding.ButtonRowBinding;
import app.binding.DonateChartBinding;
import app.binding.NovelOptionsBinding;
import app.binding.ImageListItemBinding;
import app.binding.CategoryTagBinding2;
import app.binding.IxleRelBinding;
import app.binding.ToolbarBinding6;
import app.binding.TabLayoutBinding4;
import app.binding.ArticleFilterBinding;
import app.binding.TabPagerBinding5;
import app.binding.ArticleFilterBinding2;
import app.binding.ClickableLayoutBinding2;
import app.binding.TitleCardBinding;
import app.binding.ImageCardBinding5;
import app.binding.TapToRetryListBinding;
import app.binding.WebViewLoginBinding;
import app.binding.ListBottomSheetBinding;
import app.binding.ListWithHeaderBinding;
import app.binding.ListBottomSheetItemBinding;
import app.binding.CollapsingBannerBinding2;
import app.binding.ListBottomSheetBinding2;
import app.binding.WebViewBinding5;
import app.binding.WebViewBinding7;
import app.binding.SwitchItemBinding4;
import app.binding.ListBottomSheetBinding4;
import app.binding.ImageOverlayBinding2;
import app.binding.LoadingRetryBinding4;
import app.binding.WriteCommentBoxBinding;
import app.binding.RecyclerBinding10;
import app.binding.BrineLorDetailBinding;
import app.binding.LoadingBinding8;
import app.binding.CharacterListBindingImpl;
import app.binding.TextItemBindingImpl;
import app.binding.ImageItemBinding6;

/**
 * Maps a layout id and the root view's tag to the binding class built for that layout. Only layout
 * ids 351 through 400 are handled here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Each id accepts exactly one tag, the layout name with a "layout/" prefix and a "_0" suffix. If
   * the id matches but the tag differs, an IllegalArgumentException names the layout and echoes
   * the tag it received. If no case matches the id, the method returns null and throws nothing, so
   * the caller must tell "not this range" apart from "bad tag".
   */
  private final ViewDataBinding createBindingForLayout2(DataBindingComponent root, View view, int layoutId,
      Object tag) {
    // The case numbers must stay in step with the ids the rest of the mapper uses for the same
    // layouts. A mismatch would not fail to compile. It would build the wrong binding class, or
    // throw for a tag that looks right.
    switch (layoutId) {
      case 351: {
        // The comparison is written as literal.equals(tag), so a null tag does not throw a
        // NullPointerException. It fails the match and reaches the IllegalArgumentException below,
        // which prints "null". A tag that is not a String can never match either.
        if ("layout/fragment_store_0".equals(tag)) {
          return new TabLayoutBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_store is invalid. Received: " + tag);
      }
      case 352: {
        if ("layout/fragment_store_home_0".equals(tag)) {
          return new LoadingRetryBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_store_home is invalid. Received: " + tag);
      }
      case 353: {
        if ("layout/fragment_store_sub_category_filter_0".equals(tag)) {
          return new RetryStateBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_store_sub_category_filter is invalid. Received: " + tag);
      }
      case 354: {
        if ("layout/fragment_tag_campaign_0".equals(tag)) {
          return new RetryEmptyStateBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tag_campaign is invalid. Received: " + tag);
      }
      case 355: {
        if ("layout/fragment_test_0".equals(tag)) {
          return new ButtonBinding6(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test is invalid. Received: " + tag);
      }
      case 356: {
        if ("layout/fragment_text_to_speech_player_0".equals(tag)) {
          return new ReaderChapterBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_text_to_speech_player is invalid. Received: " + tag);
      }
      case 357: {
        if ("layout/fragment_text_to_speech_setting_0".equals(tag)) {
          return new VoiceSettingsBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_text_to_speech_setting is invalid. Received: " + tag);
      }
      case 358: {
        if ("layout/fragment_top_chart_new_0".equals(tag)) {
          return new TopChartBinding2(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_top_chart_new is invalid. Received: " + tag);
      }
      case 359: {
        if ("layout/fragment_top_donor_0".equals(tag)) {
          return new DonateChartBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_top_donor is invalid. Received: " + tag);
      }
      case 360: {
        if ("layout/fragment_trophy_detail_0".equals(tag)) {
          return new ImageListItemBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trophy_detail is invalid. Received: " + tag);
      }
      case 361: {
        if ("layout/fragment_trophy_list_0".equals(tag)) {
          return new IxleRelBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trophy_list is invalid. Received: " + tag);
      }
      case 362: {
        if ("layout/fragment_user_activity_0".equals(tag)) {
          return new TabLayoutBinding4(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_activity is invalid. Received: " + tag);
      }
      case 363: {
        if ("layout/fragment_user_chat_image_0".equals(tag)) {
          return new TabPagerBinding5(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_chat_image is invalid. Received: " + tag);
      }
      case 364: {
        if ("layout/fragment_user_chat_image_local_0".equals(tag)) {
          return new ClickableLayoutBinding2(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_chat_image_local is invalid. Received: " + tag);
      }
      case 365: {
        if ("layout/fragment_user_chat_image_network_0".equals(tag)) {
          return new TapToRetryListBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_chat_image_network is invalid. Received: " + tag);
      }
      case 366: {
        if ("layout/fragment_web_view_0".equals(tag)) {
          return new WebViewLoginBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
      }
      case 367: {
        if ("layout/fragment_webtoon_category_0".equals(tag)) {
          return new ListWithHeaderBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_webtoon_category is invalid. Received: " + tag);
      }
      case 368: {
        if ("layout/fragment_webtoon_store_0".equals(tag)) {
          return new CollapsingBannerBinding2(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_webtoon_store is invalid. Received: " + tag);
      }
      case 369: {
        if ("layout/fragment_webview_chat_letter_dialog_0".equals(tag)) {
          return new WebViewBinding5(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_webview_chat_letter_dialog is invalid. Received: " + tag);
      }
      case 370: {
        if ("layout/fragment_webview_dialog_0".equals(tag)) {
          return new WebViewBinding7(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_webview_dialog is invalid. Received: " + tag);
      }
      case 371: {
        if ("layout/fragment_what_is_pass_0".equals(tag)) {
          return new ImageOverlayBinding2(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_what_is_pass is invalid. Received: " + tag);
      }
      case 372: {
        if ("layout/fragment_write_comment_0".equals(tag)) {
          return new WriteCommentBoxBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_write_comment is invalid. Received: " + tag);
      }
      case 373: {
        if ("layout/fragment_write_review_list_0".equals(tag)) {
          return new BrineLorDetailBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_write_review_list is invalid. Received: " + tag);
      }
      case 374: {
        if ("layout/fragment_youtube_search_0".equals(tag)) {
          // This case constructs CharacterListBindingImpl, while case 383 constructs
          // CharacterListBinding. The two names look alike but are different classes. Neither can
          // stand in for the other here.
          return new CharacterListBindingImpl(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_youtube_search is invalid. Received: " + tag);
      }
      case 375: {
        if ("layout/fragment_zoom_image_bottom_sheet_0".equals(tag)) {
          return new ImageItemBinding6(root, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zoom_image_bottom_sheet is invalid. Received: " + tag);
      }
      case 376: {
        if ("layout/full_tap_to_retry_item_0".equals(tag)) {
          return new ClickableItemBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for full_tap_to_retry_item is invalid. Received: " + tag);
      }
      case 377: {
        if ("layout/group_profile_0".equals(tag)) {
          return new ProfileListBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for group_profile is invalid. Received: " + tag);
      }
      case 378: {
        if ("layout/horizontal_relate_article_0".equals(tag)) {
          return new PublisherArticleItemBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for horizontal_relate_article is invalid. Received: " + tag);
      }
      case 379: {
        if ("layout/horizontal_relate_article_lunar_write_0".equals(tag)) {
          // Several layouts here map to numbered binding classes, such as ArticleItemBinding3,
          // ButtonBinding6 and WebViewBinding7. Each case must keep the exact class paired with
          // its tag. A sibling with a different number is a different class with its own
          // constructor.
          return new ArticleItemBinding3(root, view);
        }
        throw new IllegalArgumentException("The tag for horizontal_relate_article_lunar_write is invalid. Received: " + tag);
      }
      case 380: {
        if ("layout/horizontal_relate_article_webtoon_0".equals(tag)) {
          return new ArticleCoverItemBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for horizontal_relate_article_webtoon is invalid. Received: " + tag);
      }
      case 381: {
        if ("layout/icon_tag_item_0".equals(tag)) {
          return new ImageBinding3(root, view);
        }
        throw new IllegalArgumentException("The tag for icon_tag_item is invalid. Received: " + tag);
      }
      case 382: {
        if ("layout/image_view_with_loading_spiner_0".equals(tag)) {
          return new ProgressOverlayBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for image_view_with_loading_spiner is invalid. Received: " + tag);
      }
      case 383: {
        if ("layout/introduce_character_view_0".equals(tag)) {
          return new CharacterListBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for introduce_character_view is invalid. Received: " + tag);
      }
      case 384: {
        if ("layout/introduce_two_factor_auth_dialog_0".equals(tag)) {
          return new ButtonRowBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for introduce_two_factor_auth_dialog is invalid. Received: " + tag);
      }
      case 385: {
        if ("layout/layout_create_novel_ai_cover_0".equals(tag)) {
          return new NovelOptionsBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for layout_create_novel_ai_cover is invalid. Received: " + tag);
      }
      case 386: {
        if ("layout/layout_create_novel_select_category_0".equals(tag)) {
          return new CategoryTagBinding2(root, view);
        }
        throw new IllegalArgumentException("The tag for layout_create_novel_select_category is invalid. Received: " + tag);
      }
      case 387: {
        if ("layout/layout_create_novel_suggest_tag_item_0".equals(tag)) {
          return new ToolbarBinding6(root, view);
        }
        throw new IllegalArgumentException("The tag for layout_create_novel_suggest_tag_item is invalid. Received: " + tag);
      }
      case 388: {
        if ("layout/layout_search_filter_content_0".equals(tag)) {
          return new ArticleFilterBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_filter_content is invalid. Received: " + tag);
      }
      case 389: {
        if ("layout/layout_search_filter_content_lnw_0".equals(tag)) {
          return new ArticleFilterBinding2(root, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_filter_content_lnw is invalid. Received: " + tag);
      }
      case 390: {
        if ("layout/layout_search_filter_content_select_item_0".equals(tag)) {
          return new TitleCardBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_filter_content_select_item is invalid. Received: " + tag);
      }
      case 391: {
        if ("layout/layout_search_filter_header_0".equals(tag)) {
          return new ImageCardBinding5(root, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_filter_header is invalid. Received: " + tag);
      }
      case 392: {
        if ("layout/list_bottom_sheet_choice_item_0".equals(tag)) {
          return new ListBottomSheetBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for list_bottom_sheet_choice_item is invalid. Received: " + tag);
      }
      case 393: {
        if ("layout/list_bottom_sheet_choice_item_lnw_0".equals(tag)) {
          return new ListBottomSheetItemBinding(root, view);
        }
        throw new IllegalArgumentException("The tag for list_bottom_sheet_choice_item_lnw is invalid. Received: " + tag);
      }
      case 394: {
        if ("layout/list_bottom_sheet_description_item_0".equals(tag)) {
          return new ListBottomSheetBinding2(root, view);
        }
        throw new IllegalArgumentException("The tag for list_bottom_sheet_description_item is invalid. Received: " + tag);
      }
      case 395: {
        if ("layout/list_bottom_sheet_line_item_0".equals(tag)) {
          return new ListBottomSheetBinding4(root, view);
        }
        throw new IllegalArgumentException("The tag for list_bottom_sheet_line_item is invalid. Received: " + tag);
      }
      case 396: {
        if ("layout/list_bottom_sheet_switch_item_0".equals(tag)) {
          return new SwitchItemBinding4(root, view);
        }
        throw new IllegalArgumentException("The tag for list_bottom_sheet_switch_item is invalid. Received: " + tag);
      }
      case 397: {
        if ("layout/list_bottom_tap_to_retry_0".equals(tag)) {
          return new LoadingRetryBinding4(root, view);
        }
        throw new IllegalArgumentException("The tag for list_bottom_tap_to_retry is invalid. Received: " + tag);
      }
      case 398: {
        if ("layout/list_popup_dialog_view_0".equals(tag)) {
          return new RecyclerBinding10(root, view);
        }
        throw new IllegalArgumentException("The tag for list_popup_dialog_view is invalid. Received: " + tag);
      }
      case 399: {
        if ("layout/loading_indicator_0".equals(tag)) {
          return new LoadingBinding8(root, view);
        }
        throw new IllegalArgumentException("The tag for loading_indicator is invalid. Received: " + tag);
      }
      case 400: {
        if ("layout/loading_section_0".equals(tag)) {
          // loading_section is mapped to TextItemBindingImpl, not to a Loading* class. Keep this
          // pairing tied to the tag rather than to the class name.
          return new TextItemBindingImpl(root, view);
        }
        throw new IllegalArgumentException("The tag for loading_section is invalid. Received: " + tag);
      }
    }
    // Ids outside 351–400, and ids inside the range with no case, end up here with null. The
    // caller is expected to try its other lookup or handle the null. Callers should not treat null
    // as an error by itself.
    return null;
  }
}
