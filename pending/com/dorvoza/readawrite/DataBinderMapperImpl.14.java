package com.dorvoza.readawrite;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding.ArticleReaderBinding;
import app.binding.ProfileBinding;
import app.binding.PlainRelativeBinding;
import app.binding.BrabeRioBinding;
import app.binding.ClickableLayoutBinding;
import app.binding.MelriDorSettingsBinding;
import app.binding.RetryListBinding;
import app.binding.FragmentCreateBrabeRioBinding;
import app.binding.MainTabsBinding2;
import app.binding.NovelDetailBinding;
import app.binding.SimpleLayoutBinding;
import app.binding.RetryLayoutBinding;
import app.binding.ItemHeaderBinding3;
import app.binding.ListScreenBinding;
import app.binding.ReadingCardBinding;
import app.binding.ListRetryBinding;
import app.binding.ItemBinding2;
import app.binding.BuyChapterBinding2;
import app.binding.ReaderRowBinding;
import app.binding.FragmentCampaignEventBinding;
import app.binding.TitleItemBinding3;
import app.binding.RefreshStateBinding;
import app.binding.DismissSheetBinding;
import app.binding.WebProgressBinding;
import app.binding.ContentOptionsBinding;
import app.binding.PagerBinding2;
import app.binding.ImageProgressBinding2;
import app.binding.ContentRefreshBinding;
import app.binding.TitleTextBinding5;
import app.binding.LoadingStateBinding2;
import app.binding.EmptyStateBinding4;
import app.binding.BrabeRioBinding5;
import app.binding.SingleRecyclerBinding;
import app.binding.NumberPickerBinding2;
import app.binding.TagLabelBinding;
import app.binding.PageStatusBinding;
import app.binding.ItemCardBinding3;
import app.binding.ControlBarBinding;
import app.binding.TagItemBinding5;
import app.binding.RefreshListBinding6;
import app.binding.FrameBinding5;
import app.binding.CardLayoutBinding;
import app.binding.InputFormBinding2;
import app.binding.UserConnectSocialBinding;
import app.binding.EditFormBinding3;
import app.binding.WebViewPanelBinding;
import app.binding.AddAuthorBinding;
import app.binding.SelectAcceptConsentBinding;
import app.binding.EditFieldBinding;
import app.binding.ListRefreshBinding2;

/**
 * Maps layout ids to their generated binding classes. Each id accepts exactly one tag string, and
 * each match builds a new binding object with no caching.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for layout ids 201-250 after checking the root view's tag.
  private final ViewDataBinding resolveBinding(DataBindingComponent component, View view, int layoutId,
      Object tag) {
    // Ids outside 201-250 fall through to the null return below, so every entry point in this
    // switch needs its own case. Removing a case changes that layout's result from a binding to
    // null rather than an error.
    switch(layoutId) {
      case 201: {
        // The literal is compared with equals on the tag, so a null tag never matches and reaches
        // the throw instead of a NullPointerException. The "layout/" prefix and the "_0" suffix
        // are both part of the expected string, so a tag that differs only in suffix is rejected.
        if ("layout/donator_empty_item_0".equals(tag)) {
          return new SimpleLayoutBinding(component, view);
        }
        // A known id with a wrong or missing tag fails loudly here instead of returning null. This
        // separates a mismatched view from an unknown layout id. The message includes the received
        // tag, which prints as "null" when absent.
        throw new IllegalArgumentException("The tag for donator_empty_item is invalid. Received: " + tag);
      }
      case 202: {
        // Every case follows this pattern: the tag text, the layout name in the message and the
        // constructed class must stay in step. Renaming one of them without the others breaks only
        // that single id.
        if ("layout/donator_reader_item_0".equals(tag)) {
          return new ItemHeaderBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for donator_reader_item is invalid. Received: " + tag);
      }
      case 203: {
        if ("layout/donator_store_item_0".equals(tag)) {
          return new ReadingCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for donator_store_item is invalid. Received: " + tag);
      }
      case 204: {
        if ("layout/donor_chart_row_0".equals(tag)) {
          return new ItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for donor_chart_row is invalid. Received: " + tag);
      }
      case 205: {
        if ("layout/donor_chart_row_lnw_0".equals(tag)) {
          return new ReaderRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for donor_chart_row_lnw is invalid. Received: " + tag);
      }
      case 206: {
        if ("layout/drawer_toc_adapter_0".equals(tag)) {
          return new TitleItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for drawer_toc_adapter is invalid. Received: " + tag);
      }
      case 207: {
        if ("layout/earning_detail_0".equals(tag)) {
          return new DismissSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for earning_detail is invalid. Received: " + tag);
      }
      case 208: {
        if ("layout/edit_novel_detail_dialog_0".equals(tag)) {
          return new ContentOptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_novel_detail_dialog is invalid. Received: " + tag);
      }
      case 209: {
        if ("layout/empty_layout_0".equals(tag)) {
          return new ImageProgressBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for empty_layout is invalid. Received: " + tag);
      }
      case 210: {
        if ("layout/empty_view_description_0".equals(tag)) {
          return new TitleTextBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for empty_view_description is invalid. Received: " + tag);
      }
      case 211: {
        if ("layout/empty_view_layout_0".equals(tag)) {
          return new EmptyStateBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for empty_view_layout is invalid. Received: " + tag);
      }
      case 212: {
        if ("layout/event_rating_layout_0".equals(tag)) {
          return new SingleRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for event_rating_layout is invalid. Received: " + tag);
      }
      case 213: {
        if ("layout/flowlayout_item_category_shortcut_0".equals(tag)) {
          return new TagLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for flowlayout_item_category_shortcut is invalid. Received: " + tag);
      }
      case 214: {
        if ("layout/flowlayout_search_tag_item_0".equals(tag)) {
          return new ItemCardBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for flowlayout_search_tag_item is invalid. Received: " + tag);
      }
      case 215: {
        if ("layout/flowlayout_search_tag_suggestion_item_0".equals(tag)) {
          return new TagItemBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for flowlayout_search_tag_suggestion_item is invalid. Received: " + tag);
      }
      case 216: {
        if ("layout/fragment_account_setting_root_0".equals(tag)) {
          return new FrameBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_setting_root is invalid. Received: " + tag);
      }
      case 217: {
        if ("layout/fragment_activate_coupon_code_0".equals(tag)) {
          return new InputFormBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_activate_coupon_code is invalid. Received: " + tag);
      }
      case 218: {
        if ("layout/fragment_add_author_0".equals(tag)) {
          return new EditFormBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_author is invalid. Received: " + tag);
      }
      case 219: {
        if ("layout/fragment_add_author_root_0".equals(tag)) {
          return new AddAuthorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_author_root is invalid. Received: " + tag);
      }
      case 220: {
        if ("layout/fragment_add_new_author_name_0".equals(tag)) {
          return new EditFieldBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_new_author_name is invalid. Received: " + tag);
      }
      case 221: {
        if ("layout/fragment_article_detail_0".equals(tag)) {
          return new ArticleReaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_article_detail is invalid. Received: " + tag);
      }
      case 222: {
        if ("layout/fragment_article_detail_load_more_0".equals(tag)) {
          return new PlainRelativeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_article_detail_load_more is invalid. Received: " + tag);
      }
      case 223: {
        if ("layout/fragment_article_detail_tap_to_retry_0".equals(tag)) {
          return new ClickableLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_article_detail_tap_to_retry is invalid. Received: " + tag);
      }
      case 224: {
        if ("layout/fragment_author_trophy_0".equals(tag)) {
          return new RetryListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_author_trophy is invalid. Received: " + tag);
      }
      case 225: {
        if ("layout/fragment_base_tab_layout_with_title_0".equals(tag)) {
          return new MainTabsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_base_tab_layout_with_title is invalid. Received: " + tag);
      }
      case 226: {
        if ("layout/fragment_become_a_writer_0".equals(tag)) {
          return new NovelDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_become_a_writer is invalid. Received: " + tag);
      }
      case 227: {
        if ("layout/fragment_billing_list_0".equals(tag)) {
          return new RetryLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_billing_list is invalid. Received: " + tag);
      }
      case 228: {
        if ("layout/fragment_block_list_0".equals(tag)) {
          return new ListScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_block_list is invalid. Received: " + tag);
      }
      case 229: {
        if ("layout/fragment_block_tag_list_0".equals(tag)) {
          return new ListRetryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_block_tag_list is invalid. Received: " + tag);
      }
      case 230: {
        if ("layout/fragment_buy_chapter_dialog_0".equals(tag)) {
          return new BuyChapterBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_buy_chapter_dialog is invalid. Received: " + tag);
      }
      case 231: {
        if ("layout/fragment_campaign_event_0".equals(tag)) {
          return new FragmentCampaignEventBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_campaign_event is invalid. Received: " + tag);
      }
      case 232: {
        if ("layout/fragment_campaign_history_list_0".equals(tag)) {
          return new RefreshStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_campaign_history_list is invalid. Received: " + tag);
      }
      case 233: {
        if ("layout/fragment_campaign_webview_0".equals(tag)) {
          return new WebProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_campaign_webview is invalid. Received: " + tag);
      }
      case 234: {
        if ("layout/fragment_chat_character_0".equals(tag)) {
          return new PagerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_character is invalid. Received: " + tag);
      }
      case 235: {
        if ("layout/fragment_chat_list_0".equals(tag)) {
          return new ContentRefreshBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_list is invalid. Received: " + tag);
      }
      case 236: {
        if ("layout/fragment_chat_list_setting_bottom_sheet_0".equals(tag)) {
          return new LoadingStateBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_list_setting_bottom_sheet is invalid. Received: " + tag);
      }
      case 237: {
        if ("layout/fragment_chat_social_preview_0".equals(tag)) {
          return new BrabeRioBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_social_preview is invalid. Received: " + tag);
      }
      case 238: {
        if ("layout/fragment_chat_social_time_selector_0".equals(tag)) {
          return new NumberPickerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_social_time_selector is invalid. Received: " + tag);
      }
      case 239: {
        if ("layout/fragment_chat_view_0".equals(tag)) {
          return new PageStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_view is invalid. Received: " + tag);
      }
      case 240: {
        if ("layout/fragment_collection_0".equals(tag)) {
          return new ControlBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collection is invalid. Received: " + tag);
      }
      case 241: {
        if ("layout/fragment_comment_detail_0".equals(tag)) {
          return new RefreshListBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_comment_detail is invalid. Received: " + tag);
      }
      case 242: {
        if ("layout/fragment_comment_in_paragraph_dialog_0".equals(tag)) {
          return new CardLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_comment_in_paragraph_dialog is invalid. Received: " + tag);
      }
      case 243: {
        if ("layout/fragment_connect_social_0".equals(tag)) {
          return new UserConnectSocialBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_connect_social is invalid. Received: " + tag);
      }
      case 244: {
        if ("layout/fragment_consent_0".equals(tag)) {
          return new WebViewPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_consent is invalid. Received: " + tag);
      }
      case 245: {
        if ("layout/fragment_consent_settings_0".equals(tag)) {
          return new SelectAcceptConsentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_consent_settings is invalid. Received: " + tag);
      }
      case 246: {
        if ("layout/fragment_continue_reading_0".equals(tag)) {
          return new ListRefreshBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_continue_reading is invalid. Received: " + tag);
      }
      case 247: {
        if ("layout/fragment_convert_to_meb_account_0".equals(tag)) {
          return new ProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_convert_to_meb_account is invalid. Received: " + tag);
      }
      case 248: {
        if ("layout/fragment_create_cartoon_0".equals(tag)) {
          return new BrabeRioBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_cartoon is invalid. Received: " + tag);
      }
      case 249: {
        if ("layout/fragment_create_cartoon_type_0".equals(tag)) {
          return new MelriDorSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_cartoon_type is invalid. Received: " + tag);
      }
      case 250: {
        if ("layout/fragment_create_chat_novel_0".equals(tag)) {
          return new FragmentCreateBrabeRioBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_chat_novel is invalid. Received: " + tag);
      }
    }
    // Null here means the id is not handled by this method, and the caller cannot tell that apart
    // from a layout that has no binding. A tag mismatch on a handled id never reaches this line,
    // because it always throws first.
    return null;
  }
}
