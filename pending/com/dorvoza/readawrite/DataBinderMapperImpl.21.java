package com.dorvoza.readawrite;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;
import java.util.HashMap;

/**
 * Data binding mapper for this module. It resolves binding work by layout resource id and keeps
 * two static tables shared by every instance.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Sparse table keyed by int. The initial capacity of 965 only avoids early array growth. It is
   * not a limit: SparseIntArray grows past it, so adding layouts needs no change here.
   */
  private static final SparseIntArray layoutIdLookup = new SparseIntArray(965);

  // Maps layout resource paths (as tagged by data binding) to their layout ids.
  private static class LayoutIdLookup {
    /**
     * Keys are layout tag strings and values are R.layout ids. Several keys may map to the same id
     * when one layout exists in more than one resource folder, so the values are not unique. The
     * capacity of 973 only sizes the initial bucket array. Under the default 0.75 load factor, the
     * map resizes once it holds more than 729 entries, so it is not an entry limit.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(973);

    /**
     * Fills the static map with one entry per tagged layout file. Each key is "<resource
     * folder>/<layout name>_0", and each value is the matching R.layout constant. Repeated calls
     * put the same keys again and overwrite them with equal values, so the map's contents do not
     * change. Nothing here synchronizes access to the shared HashMap.
     */
    private static void fillLayoutPaths() {
      // Local alias for the static map, so every put below writes into LayoutIdLookup.layoutIds
      // itself rather than into a copy.
      HashMap<String, Integer> layoutIds = LayoutIdLookup.layoutIds;
      // Each key is a tag string that must match, character for character, the tag on the layout's
      // root view, including the folder prefix and the "_0" suffix. A key with a typo is never
      // found, and its lookup returns null because HashMap.get finds no entry.
      layoutIds.put("layout/activity_app_lock_0", com.dorvoza.readawrite.R.layout.activity_app_lock);
      layoutIds.put("layout/activity_create_novel_0", com.dorvoza.readawrite.R.layout.activity_create_novel);
      layoutIds.put("layout/activity_main_new_0", com.dorvoza.readawrite.R.layout.activity_main_new);
      layoutIds.put("layout/activity_manage_shortcut_description_0", com.dorvoza.readawrite.R.layout.activity_manage_shortcut_description);
      layoutIds.put("layout/activity_my_novel_frame_0", com.dorvoza.readawrite.R.layout.activity_my_novel_frame);
      layoutIds.put("layout/activity_private_message_0", com.dorvoza.readawrite.R.layout.activity_private_message);
      layoutIds.put("layout/activity_publisher_page_0", com.dorvoza.readawrite.R.layout.activity_publisher_page);
      layoutIds.put("layout/activity_search_new_0", com.dorvoza.readawrite.R.layout.activity_search_new);
      layoutIds.put("layout/activity_simple_frame_0", com.dorvoza.readawrite.R.layout.activity_simple_frame);
      layoutIds.put("layout/activity_simple_frame_no_margin_0", com.dorvoza.readawrite.R.layout.activity_simple_frame_no_margin);
      layoutIds.put("layout/activity_simple_frame_no_toolbar_0", com.dorvoza.readawrite.R.layout.activity_simple_frame_no_toolbar);
      layoutIds.put("layout/activity_test_0", com.dorvoza.readawrite.R.layout.activity_test);
      layoutIds.put("layout/activity_wink_profile_0", com.dorvoza.readawrite.R.layout.activity_wink_profile);
      layoutIds.put("layout/add_new_novel_button_0", com.dorvoza.readawrite.R.layout.add_new_novel_button);
      // Names ending in "_lnw" are separate layout files with their own R.layout ids. They are not
      // folder variants of the name without the suffix, so each one needs its own key.
      layoutIds.put("layout/add_new_novel_button_lnw_0", com.dorvoza.readawrite.R.layout.add_new_novel_button_lnw);
      layoutIds.put("layout/add_spoil_button_recyclerview_item_0", com.dorvoza.readawrite.R.layout.add_spoil_button_recyclerview_item);
      layoutIds.put("layout/all_top_fantag_dialog_0", com.dorvoza.readawrite.R.layout.all_top_fantag_dialog);
      layoutIds.put("layout/article_detail_chat_cover_tag_0", com.dorvoza.readawrite.R.layout.article_detail_chat_cover_tag);
      layoutIds.put("layout/article_detail_chat_cover_tag_lnw_0", com.dorvoza.readawrite.R.layout.article_detail_chat_cover_tag_lnw);
      layoutIds.put("layout/article_detail_item_ebook_0", com.dorvoza.readawrite.R.layout.article_detail_item_ebook);
      layoutIds.put("layout/article_detail_item_paper_book_0", com.dorvoza.readawrite.R.layout.article_detail_item_paper_book);
      layoutIds.put("layout/article_detail_lunar_write_tag_0", com.dorvoza.readawrite.R.layout.article_detail_lunar_write_tag);
      layoutIds.put("layout/article_item_grid_0", com.dorvoza.readawrite.R.layout.article_item_grid);
      layoutIds.put("layout/article_item_grid_webtoon_0", com.dorvoza.readawrite.R.layout.article_item_grid_webtoon);
      layoutIds.put("layout/article_item_info_0", com.dorvoza.readawrite.R.layout.article_item_info);
      layoutIds.put("layout/article_item_info_lnw_0", com.dorvoza.readawrite.R.layout.article_item_info_lnw);
      layoutIds.put("layout/article_item_info_merge_0", com.dorvoza.readawrite.R.layout.article_item_info_merge);
      layoutIds.put("layout/article_secondary_text_size_primary_color_0", com.dorvoza.readawrite.R.layout.article_secondary_text_size_primary_color);
      layoutIds.put("layout/article_secondary_text_view_0", com.dorvoza.readawrite.R.layout.article_secondary_text_view);
      layoutIds.put("layout/author_info_view_0", com.dorvoza.readawrite.R.layout.author_info_view);
      layoutIds.put("layout/author_trophy_sticky_item_layout_0", com.dorvoza.readawrite.R.layout.author_trophy_sticky_item_layout);
      layoutIds.put("layout/auto_scroll_bar_0", com.dorvoza.readawrite.R.layout.auto_scroll_bar);
      layoutIds.put("layout/banner_0", com.dorvoza.readawrite.R.layout.banner);
      layoutIds.put("layout/base_overlay_guide_layout_0", com.dorvoza.readawrite.R.layout.base_overlay_guide_layout);
      layoutIds.put("layout/base_recyclerview_0", com.dorvoza.readawrite.R.layout.base_recyclerview);
      layoutIds.put("layout/base_sticky_header_layout_0", com.dorvoza.readawrite.R.layout.base_sticky_header_layout);
      layoutIds.put("layout/base_sticky_item_layout_0", com.dorvoza.readawrite.R.layout.base_sticky_item_layout);
      layoutIds.put("layout/become_wink_dialog_0", com.dorvoza.readawrite.R.layout.become_wink_dialog);
      layoutIds.put("layout/block_publisher_article_item_0", com.dorvoza.readawrite.R.layout.block_publisher_article_item);
      layoutIds.put("layout/bottom_reader_menu_bar_0", com.dorvoza.readawrite.R.layout.bottom_reader_menu_bar);
      layoutIds.put("layout/bottomnavigationbar_0", com.dorvoza.readawrite.R.layout.bottomnavigationbar);
      layoutIds.put("layout/bottomnavigationbar_lnw_0", com.dorvoza.readawrite.R.layout.bottomnavigationbar_lnw);
      layoutIds.put("layout/bottomsheet_become_a_writer_0", com.dorvoza.readawrite.R.layout.bottomsheet_become_a_writer);
      layoutIds.put("layout/bottomsheet_offline_chapter_list_0", com.dorvoza.readawrite.R.layout.bottomsheet_offline_chapter_list);
      layoutIds.put("layout/bottomsheet_offline_chapter_picker_0", com.dorvoza.readawrite.R.layout.bottomsheet_offline_chapter_picker);
      layoutIds.put("layout/category_article_tag_0", com.dorvoza.readawrite.R.layout.category_article_tag);
      layoutIds.put("layout/category_search_tag_item_0", com.dorvoza.readawrite.R.layout.category_search_tag_item);
      layoutIds.put("layout/change_language_popup_dialog_0", com.dorvoza.readawrite.R.layout.change_language_popup_dialog);
      layoutIds.put("layout/change_language_popup_dialog_adapter_item_0", com.dorvoza.readawrite.R.layout.change_language_popup_dialog_adapter_item);
      layoutIds.put("layout/chapter_price_option_0", com.dorvoza.readawrite.R.layout.chapter_price_option);
      layoutIds.put("layout/chapter_reader_setting_base_fragment_0", com.dorvoza.readawrite.R.layout.chapter_reader_setting_base_fragment);
      // This is the first of several pairs where a qualified folder, here "layout-sw600dp", has
      // its own key. Both keys map to the same R.layout id, because a resource id names the layout
      // and not the folder variant chosen at runtime. Dropping either key leaves the tag from that
      // variant unresolved.
      layoutIds.put("layout-sw600dp/chapter_reader_setting_base_fragment_0", com.dorvoza.readawrite.R.layout.chapter_reader_setting_base_fragment);
      layoutIds.put("layout/chapter_reader_setting_dialog_0", com.dorvoza.readawrite.R.layout.chapter_reader_setting_dialog);
      layoutIds.put("layout/chat_novel_create_description_layout_0", com.dorvoza.readawrite.R.layout.chat_novel_create_description_layout);
      layoutIds.put("layout/chat_novel_create_message_content_call_0", com.dorvoza.readawrite.R.layout.chat_novel_create_message_content_call);
      layoutIds.put("layout/chat_novel_create_message_content_image_0", com.dorvoza.readawrite.R.layout.chat_novel_create_message_content_image);
      layoutIds.put("layout/chat_novel_create_message_content_location_0", com.dorvoza.readawrite.R.layout.chat_novel_create_message_content_location);
      layoutIds.put("layout/chat_novel_create_message_content_youtube_0", com.dorvoza.readawrite.R.layout.chat_novel_create_message_content_youtube);
      layoutIds.put("layout/chat_novel_description_content_0", com.dorvoza.readawrite.R.layout.chat_novel_description_content);
      layoutIds.put("layout/chat_novel_description_content_image_0", com.dorvoza.readawrite.R.layout.chat_novel_description_content_image);
      layoutIds.put("layout/chat_novel_description_content_message_0", com.dorvoza.readawrite.R.layout.chat_novel_description_content_message);
      layoutIds.put("layout/chat_novel_message_character_image_0", com.dorvoza.readawrite.R.layout.chat_novel_message_character_image);
      layoutIds.put("layout/chat_novel_message_character_name_0", com.dorvoza.readawrite.R.layout.chat_novel_message_character_name);
      layoutIds.put("layout/chat_novel_message_content_gif_0", com.dorvoza.readawrite.R.layout.chat_novel_message_content_gif);
      layoutIds.put("layout/chat_novel_message_content_image_0", com.dorvoza.readawrite.R.layout.chat_novel_message_content_image);
      layoutIds.put("layout/chat_novel_message_content_letter_0", com.dorvoza.readawrite.R.layout.chat_novel_message_content_letter);
      layoutIds.put("layout/chat_novel_message_content_location_0", com.dorvoza.readawrite.R.layout.chat_novel_message_content_location);
      layoutIds.put("layout/chat_novel_message_content_social_readbook_no_image_0", com.dorvoza.readawrite.R.layout.chat_novel_message_content_social_readbook_no_image);
      layoutIds.put("layout/chat_novel_message_content_social_readbook_with_image_0", com.dorvoza.readawrite.R.layout.chat_novel_message_content_social_readbook_with_image);
      layoutIds.put("layout/chat_novel_message_content_social_readgram_0", com.dorvoza.readawrite.R.layout.chat_novel_message_content_social_readgram);
      layoutIds.put("layout/chat_novel_message_content_social_readtwit_no_image_0", com.dorvoza.readawrite.R.layout.chat_novel_message_content_social_readtwit_no_image);
      layoutIds.put("layout/chat_novel_message_content_social_readtwit_with_image_0", com.dorvoza.readawrite.R.layout.chat_novel_message_content_social_readtwit_with_image);
      layoutIds.put("layout/chat_novel_message_content_sticker_0", com.dorvoza.readawrite.R.layout.chat_novel_message_content_sticker);
      layoutIds.put("layout/chat_novel_message_content_text_0", com.dorvoza.readawrite.R.layout.chat_novel_message_content_text);
      layoutIds.put("layout/chat_novel_message_content_unsupported_0", com.dorvoza.readawrite.R.layout.chat_novel_message_content_unsupported);
      layoutIds.put("layout/chat_novel_message_content_voice_0", com.dorvoza.readawrite.R.layout.chat_novel_message_content_voice);
      layoutIds.put("layout/chat_novel_message_content_youtube_0", com.dorvoza.readawrite.R.layout.chat_novel_message_content_youtube);
      layoutIds.put("layout/chat_novel_message_non_response_call_0", com.dorvoza.readawrite.R.layout.chat_novel_message_non_response_call);
      layoutIds.put("layout/chat_novel_message_normal_call_0", com.dorvoza.readawrite.R.layout.chat_novel_message_normal_call);
      layoutIds.put("layout/chat_novel_message_reject_call_0", com.dorvoza.readawrite.R.layout.chat_novel_message_reject_call);
      layoutIds.put("layout/chat_novel_no_image_0", com.dorvoza.readawrite.R.layout.chat_novel_no_image);
      layoutIds.put("layout/chat_novel_no_image_oval_0", com.dorvoza.readawrite.R.layout.chat_novel_no_image_oval);
      layoutIds.put("layout/chat_novel_reader_description_content_0", com.dorvoza.readawrite.R.layout.chat_novel_reader_description_content);
      layoutIds.put("layout/chat_novel_reader_message_content_0", com.dorvoza.readawrite.R.layout.chat_novel_reader_message_content);
      layoutIds.put("layout/chat_novel_reader_message_content_call_0", com.dorvoza.readawrite.R.layout.chat_novel_reader_message_content_call);
      layoutIds.put("layout/chat_novel_reader_message_content_image_0", com.dorvoza.readawrite.R.layout.chat_novel_reader_message_content_image);
      layoutIds.put("layout/chat_novel_reader_message_content_location_0", com.dorvoza.readawrite.R.layout.chat_novel_reader_message_content_location);
      layoutIds.put("layout/chat_novel_reader_message_content_youtube_0", com.dorvoza.readawrite.R.layout.chat_novel_reader_message_content_youtube);
      layoutIds.put("layout/chat_novel_share_description_0", com.dorvoza.readawrite.R.layout.chat_novel_share_description);
      layoutIds.put("layout/chat_novel_share_message_0", com.dorvoza.readawrite.R.layout.chat_novel_share_message);
      layoutIds.put("layout/chat_novel_social_toolbar_0", com.dorvoza.readawrite.R.layout.chat_novel_social_toolbar);
      layoutIds.put("layout/chat_novel_switch_button_0", com.dorvoza.readawrite.R.layout.chat_novel_switch_button);
      layoutIds.put("layout/chat_view_message_0", com.dorvoza.readawrite.R.layout.chat_view_message);
      layoutIds.put("layout/chat_view_sticker_0", com.dorvoza.readawrite.R.layout.chat_view_sticker);
      layoutIds.put("layout/clear_suggest_history_item_0", com.dorvoza.readawrite.R.layout.clear_suggest_history_item);
      layoutIds.put("layout/coming_soon_layout_0", com.dorvoza.readawrite.R.layout.coming_soon_layout);
      layoutIds.put("layout/comment_0", com.dorvoza.readawrite.R.layout.comment);
      layoutIds.put("layout/comment_deleted_0", com.dorvoza.readawrite.R.layout.comment_deleted);
      layoutIds.put("layout/comment_empty_full_layout_0", com.dorvoza.readawrite.R.layout.comment_empty_full_layout);
      layoutIds.put("layout/comment_empty_layout_0", com.dorvoza.readawrite.R.layout.comment_empty_layout);
      layoutIds.put("layout/comment_header_sort_button_0", com.dorvoza.readawrite.R.layout.comment_header_sort_button);
      layoutIds.put("layout/comment_hidden_0", com.dorvoza.readawrite.R.layout.comment_hidden);
      layoutIds.put("layout/comment_home_rating_only_0", com.dorvoza.readawrite.R.layout.comment_home_rating_only);
      layoutIds.put("layout/comment_more_menu_0", com.dorvoza.readawrite.R.layout.comment_more_menu);
      layoutIds.put("layout/comment_page_dialog_0", com.dorvoza.readawrite.R.layout.comment_page_dialog);
      layoutIds.put("layout/comment_paragraph_dialog_view_0", com.dorvoza.readawrite.R.layout.comment_paragraph_dialog_view);
      layoutIds.put("layout/comment_reply_box_0", com.dorvoza.readawrite.R.layout.comment_reply_box);
      layoutIds.put("layout/comment_reply_icon_0", com.dorvoza.readawrite.R.layout.comment_reply_icon);
      layoutIds.put("layout/comment_text_0", com.dorvoza.readawrite.R.layout.comment_text);
      layoutIds.put("layout/comment_user_badge_0", com.dorvoza.readawrite.R.layout.comment_user_badge);
      layoutIds.put("layout/comment_view_reply_new_0", com.dorvoza.readawrite.R.layout.comment_view_reply_new);
      layoutIds.put("layout/confirm_button_layout_0", com.dorvoza.readawrite.R.layout.confirm_button_layout);
      layoutIds.put("layout/create_article_summary_chapter_empty_view_0", com.dorvoza.readawrite.R.layout.create_article_summary_chapter_empty_view);
      layoutIds.put("layout/create_article_summary_character_list_item_view_0", com.dorvoza.readawrite.R.layout.create_article_summary_character_list_item_view);
      layoutIds.put("layout/create_chat_assign_tag_0", com.dorvoza.readawrite.R.layout.create_chat_assign_tag);
      layoutIds.put("layout/create_chat_novel_edit_input_type_label_0", com.dorvoza.readawrite.R.layout.create_chat_novel_edit_input_type_label);
      layoutIds.put("layout/create_chat_novel_select_category_0", com.dorvoza.readawrite.R.layout.create_chat_novel_select_category);
      layoutIds.put("layout/delete_button_layout_0", com.dorvoza.readawrite.R.layout.delete_button_layout);
      layoutIds.put("layout/dialog_accept_consent_0", com.dorvoza.readawrite.R.layout.dialog_accept_consent);
      layoutIds.put("layout/dialog_acknowledge_0", com.dorvoza.readawrite.R.layout.dialog_acknowledge);
      layoutIds.put("layout/dialog_action_success_0", com.dorvoza.readawrite.R.layout.dialog_action_success);
      layoutIds.put("layout/dialog_bottom_sheet_publish_chapter_0", com.dorvoza.readawrite.R.layout.dialog_bottom_sheet_publish_chapter);
      layoutIds.put("layout/dialog_bottom_sheet_simple_0", com.dorvoza.readawrite.R.layout.dialog_bottom_sheet_simple);
      layoutIds.put("layout/dialog_buy_all_chapter_0", com.dorvoza.readawrite.R.layout.dialog_buy_all_chapter);
      layoutIds.put("layout/dialog_chapter_price_0", com.dorvoza.readawrite.R.layout.dialog_chapter_price);
      layoutIds.put("layout/dialog_chapter_price_schedule_inactive_layout_0", com.dorvoza.readawrite.R.layout.dialog_chapter_price_schedule_inactive_layout);
      layoutIds.put("layout/dialog_chat_novel_call_time_selection_0", com.dorvoza.readawrite.R.layout.dialog_chat_novel_call_time_selection);
      layoutIds.put("layout/dialog_chat_novel_character_description_0", com.dorvoza.readawrite.R.layout.dialog_chat_novel_character_description);
      layoutIds.put("layout/dialog_chat_novel_create_character_0", com.dorvoza.readawrite.R.layout.dialog_chat_novel_create_character);
      layoutIds.put("layout/dialog_chat_novel_create_description_shortcut_0", com.dorvoza.readawrite.R.layout.dialog_chat_novel_create_description_shortcut);
      layoutIds.put("layout/dialog_chat_novel_description_0", com.dorvoza.readawrite.R.layout.dialog_chat_novel_description);
      layoutIds.put("layout/dialog_chat_novel_share_message_0", com.dorvoza.readawrite.R.layout.dialog_chat_novel_share_message);
      layoutIds.put("layout/dialog_chat_speed_choice_0", com.dorvoza.readawrite.R.layout.dialog_chat_speed_choice);
      layoutIds.put("layout/dialog_confirm_0", com.dorvoza.readawrite.R.layout.dialog_confirm);
      // The "_2" belongs to the layout name dialog_confirm_2, and "_0" is the usual suffix. The
      // key is therefore "dialog_confirm_2_0", not a second variant of dialog_confirm.
      layoutIds.put("layout/dialog_confirm_2_0", com.dorvoza.readawrite.R.layout.dialog_confirm_2);
      layoutIds.put("layout/dialog_confirm_clear_notification_0", com.dorvoza.readawrite.R.layout.dialog_confirm_clear_notification);
      layoutIds.put("layout/dialog_confirm_edit_profile_0", com.dorvoza.readawrite.R.layout.dialog_confirm_edit_profile);
      layoutIds.put("layout/dialog_confirm_no_description_0", com.dorvoza.readawrite.R.layout.dialog_confirm_no_description);
      layoutIds.put("layout/dialog_confirm_notification_under_button_0", com.dorvoza.readawrite.R.layout.dialog_confirm_notification_under_button);
      layoutIds.put("layout/dialog_confirm_with_option_button_0", com.dorvoza.readawrite.R.layout.dialog_confirm_with_option_button);
      layoutIds.put("layout/dialog_create_chat_novel_characters_select_0", com.dorvoza.readawrite.R.layout.dialog_create_chat_novel_characters_select);
      layoutIds.put("layout/dialog_donate_0", com.dorvoza.readawrite.R.layout.dialog_donate);
      layoutIds.put("layout/dialog_donate_detail_item_0", com.dorvoza.readawrite.R.layout.dialog_donate_detail_item);
      layoutIds.put("layout/dialog_donate_success_0", com.dorvoza.readawrite.R.layout.dialog_donate_success);
      layoutIds.put("layout/dialog_donate_via_code_0", com.dorvoza.readawrite.R.layout.dialog_donate_via_code);
      layoutIds.put("layout/dialog_donated_items_0", com.dorvoza.readawrite.R.layout.dialog_donated_items);
      layoutIds.put("layout/dialog_edit_end_credit_0", com.dorvoza.readawrite.R.layout.dialog_edit_end_credit);
      layoutIds.put("layout/dialog_edit_image_profile_0", com.dorvoza.readawrite.R.layout.dialog_edit_image_profile);
      layoutIds.put("layout/dialog_edit_img_profile_success_0", com.dorvoza.readawrite.R.layout.dialog_edit_img_profile_success);
      layoutIds.put("layout/dialog_end_of_last_chapter_0", com.dorvoza.readawrite.R.layout.dialog_end_of_last_chapter);
      layoutIds.put("layout/dialog_fail_layout_0", com.dorvoza.readawrite.R.layout.dialog_fail_layout);
      layoutIds.put("layout/dialog_fanfic_tag_warning_0", com.dorvoza.readawrite.R.layout.dialog_fanfic_tag_warning);
      layoutIds.put("layout/dialog_food_donate_0", com.dorvoza.readawrite.R.layout.dialog_food_donate);
      layoutIds.put("layout/dialog_fragment_add_novel_to_my_list_0", com.dorvoza.readawrite.R.layout.dialog_fragment_add_novel_to_my_list);
      layoutIds.put("layout/dialog_fragment_login_0", com.dorvoza.readawrite.R.layout.dialog_fragment_login);
      layoutIds.put("layout/dialog_fragment_machine_translate_description_0", com.dorvoza.readawrite.R.layout.dialog_fragment_machine_translate_description);
      layoutIds.put("layout/dialog_fragment_main_login_0", com.dorvoza.readawrite.R.layout.dialog_fragment_main_login);
      layoutIds.put("layout/dialog_fragment_manage_my_list_0", com.dorvoza.readawrite.R.layout.dialog_fragment_manage_my_list);
      layoutIds.put("layout/dialog_fragment_over_pin_tag_0", com.dorvoza.readawrite.R.layout.dialog_fragment_over_pin_tag);
      layoutIds.put("layout/dialog_fragment_save_edit_success_0", com.dorvoza.readawrite.R.layout.dialog_fragment_save_edit_success);
      layoutIds.put("layout/dialog_fragment_search_mtl_0", com.dorvoza.readawrite.R.layout.dialog_fragment_search_mtl);
      layoutIds.put("layout/dialog_fragment_with_title_layout_0", com.dorvoza.readawrite.R.layout.dialog_fragment_with_title_layout);
      layoutIds.put("layout/dialog_gif_img_0", com.dorvoza.readawrite.R.layout.dialog_gif_img);
      layoutIds.put("layout/dialog_group_writing_information_0", com.dorvoza.readawrite.R.layout.dialog_group_writing_information);
      layoutIds.put("layout/dialog_id_card_example_0", com.dorvoza.readawrite.R.layout.dialog_id_card_example);
      layoutIds.put("layout/dialog_item_chat_speed_choice_0", com.dorvoza.readawrite.R.layout.dialog_item_chat_speed_choice);
      layoutIds.put("layout/dialog_loading_with_background_0", com.dorvoza.readawrite.R.layout.dialog_loading_with_background);
      layoutIds.put("layout/dialog_main_app_font_settings_0", com.dorvoza.readawrite.R.layout.dialog_main_app_font_settings);
      layoutIds.put("layout/dialog_meb_coin_0", com.dorvoza.readawrite.R.layout.dialog_meb_coin);
      layoutIds.put("layout/dialog_pdpa_agreement_list_0", com.dorvoza.readawrite.R.layout.dialog_pdpa_agreement_list);
      layoutIds.put("layout/dialog_publish_chapter_content_0", com.dorvoza.readawrite.R.layout.dialog_publish_chapter_content);
      layoutIds.put("layout/dialog_rate_app_0", com.dorvoza.readawrite.R.layout.dialog_rate_app);
      layoutIds.put("layout/dialog_rating_content_0", com.dorvoza.readawrite.R.layout.dialog_rating_content);
      layoutIds.put("layout/dialog_rating_success_0", com.dorvoza.readawrite.R.layout.dialog_rating_success);
      layoutIds.put("layout/dialog_recycler_view_0", com.dorvoza.readawrite.R.layout.dialog_recycler_view);
      layoutIds.put("layout/dialog_report_0", com.dorvoza.readawrite.R.layout.dialog_report);
      layoutIds.put("layout/dialog_request_username_0", com.dorvoza.readawrite.R.layout.dialog_request_username);
      layoutIds.put("layout/dialog_result_my_shelf_adapter_item_0", com.dorvoza.readawrite.R.layout.dialog_result_my_shelf_adapter_item);
      layoutIds.put("layout/dialog_save_fail_0", com.dorvoza.readawrite.R.layout.dialog_save_fail);
      layoutIds.put("layout/dialog_save_success_0", com.dorvoza.readawrite.R.layout.dialog_save_success);
      layoutIds.put("layout/dialog_search_block_tag_0", com.dorvoza.readawrite.R.layout.dialog_search_block_tag);
      layoutIds.put("layout/dialog_see_all_tags_0", com.dorvoza.readawrite.R.layout.dialog_see_all_tags);
      layoutIds.put("layout/dialog_select_flexible_price_0", com.dorvoza.readawrite.R.layout.dialog_select_flexible_price);
      layoutIds.put("layout/dialog_share_link_invite_group_detail_0", com.dorvoza.readawrite.R.layout.dialog_share_link_invite_group_detail);
      layoutIds.put("layout/dialog_show_result_0", com.dorvoza.readawrite.R.layout.dialog_show_result);
      layoutIds.put("layout/dialog_sort_by_date_adapter_item_0", com.dorvoza.readawrite.R.layout.dialog_sort_by_date_adapter_item);
      layoutIds.put("layout/dialog_sort_by_date_my_follow_0", com.dorvoza.readawrite.R.layout.dialog_sort_by_date_my_follow);
      layoutIds.put("layout/dialog_sub_category_0", com.dorvoza.readawrite.R.layout.dialog_sub_category);
      layoutIds.put("layout/dialog_success_layout_0", com.dorvoza.readawrite.R.layout.dialog_success_layout);
      layoutIds.put("layout/dialog_upgrade_to_publisher_0", com.dorvoza.readawrite.R.layout.dialog_upgrade_to_publisher);
      layoutIds.put("layout/dialog_use_pass_success_0", com.dorvoza.readawrite.R.layout.dialog_use_pass_success);
      layoutIds.put("layout/dialog_warning_0", com.dorvoza.readawrite.R.layout.dialog_warning);
      layoutIds.put("layout/donate_book_item_0", com.dorvoza.readawrite.R.layout.donate_book_item);
      layoutIds.put("layout/donate_book_pagination_0", com.dorvoza.readawrite.R.layout.donate_book_pagination);
      layoutIds.put("layout/donate_book_reply_item_0", com.dorvoza.readawrite.R.layout.donate_book_reply_item);
      layoutIds.put("layout/donate_box_0", com.dorvoza.readawrite.R.layout.donate_box);
      layoutIds.put("layout/donate_button_0", com.dorvoza.readawrite.R.layout.donate_button);
      layoutIds.put("layout/donate_button_white_0", com.dorvoza.readawrite.R.layout.donate_button_white);
      layoutIds.put("layout/donate_detail_0", com.dorvoza.readawrite.R.layout.donate_detail);
      layoutIds.put("layout/donate_input_0", com.dorvoza.readawrite.R.layout.donate_input);
      layoutIds.put("layout/donated_item_0", com.dorvoza.readawrite.R.layout.donated_item);
      layoutIds.put("layout/donator_empty_item_0", com.dorvoza.readawrite.R.layout.donator_empty_item);
      layoutIds.put("layout/donator_reader_item_0", com.dorvoza.readawrite.R.layout.donator_reader_item);
      layoutIds.put("layout/donator_store_item_0", com.dorvoza.readawrite.R.layout.donator_store_item);
      layoutIds.put("layout/donor_chart_row_0", com.dorvoza.readawrite.R.layout.donor_chart_row);
      layoutIds.put("layout/donor_chart_row_lnw_0", com.dorvoza.readawrite.R.layout.donor_chart_row_lnw);
      layoutIds.put("layout/drawer_toc_adapter_0", com.dorvoza.readawrite.R.layout.drawer_toc_adapter);
      layoutIds.put("layout/earning_detail_0", com.dorvoza.readawrite.R.layout.earning_detail);
      layoutIds.put("layout/edit_novel_detail_dialog_0", com.dorvoza.readawrite.R.layout.edit_novel_detail_dialog);
      layoutIds.put("layout/empty_layout_0", com.dorvoza.readawrite.R.layout.empty_layout);
      layoutIds.put("layout/empty_view_description_0", com.dorvoza.readawrite.R.layout.empty_view_description);
      layoutIds.put("layout/empty_view_layout_0", com.dorvoza.readawrite.R.layout.empty_view_layout);
      layoutIds.put("layout/event_rating_layout_0", com.dorvoza.readawrite.R.layout.event_rating_layout);
      layoutIds.put("layout/flowlayout_item_category_shortcut_0", com.dorvoza.readawrite.R.layout.flowlayout_item_category_shortcut);
      layoutIds.put("layout/flowlayout_search_tag_item_0", com.dorvoza.readawrite.R.layout.flowlayout_search_tag_item);
      layoutIds.put("layout/flowlayout_search_tag_suggestion_item_0", com.dorvoza.readawrite.R.layout.flowlayout_search_tag_suggestion_item);
      layoutIds.put("layout/fragment_account_setting_root_0", com.dorvoza.readawrite.R.layout.fragment_account_setting_root);
      layoutIds.put("layout/fragment_activate_coupon_code_0", com.dorvoza.readawrite.R.layout.fragment_activate_coupon_code);
      layoutIds.put("layout/fragment_add_author_0", com.dorvoza.readawrite.R.layout.fragment_add_author);
      layoutIds.put("layout/fragment_add_author_root_0", com.dorvoza.readawrite.R.layout.fragment_add_author_root);
      layoutIds.put("layout/fragment_add_new_author_name_0", com.dorvoza.readawrite.R.layout.fragment_add_new_author_name);
      layoutIds.put("layout/fragment_article_detail_0", com.dorvoza.readawrite.R.layout.fragment_article_detail);
      layoutIds.put("layout/fragment_article_detail_load_more_0", com.dorvoza.readawrite.R.layout.fragment_article_detail_load_more);
      layoutIds.put("layout/fragment_article_detail_tap_to_retry_0", com.dorvoza.readawrite.R.layout.fragment_article_detail_tap_to_retry);
      layoutIds.put("layout/fragment_author_trophy_0", com.dorvoza.readawrite.R.layout.fragment_author_trophy);
      layoutIds.put("layout/fragment_base_tab_layout_with_title_0", com.dorvoza.readawrite.R.layout.fragment_base_tab_layout_with_title);
      layoutIds.put("layout/fragment_become_a_writer_0", com.dorvoza.readawrite.R.layout.fragment_become_a_writer);
      layoutIds.put("layout/fragment_billing_list_0", com.dorvoza.readawrite.R.layout.fragment_billing_list);
      layoutIds.put("layout/fragment_block_list_0", com.dorvoza.readawrite.R.layout.fragment_block_list);
      layoutIds.put("layout/fragment_block_tag_list_0", com.dorvoza.readawrite.R.layout.fragment_block_tag_list);
      layoutIds.put("layout/fragment_buy_chapter_dialog_0", com.dorvoza.readawrite.R.layout.fragment_buy_chapter_dialog);
      layoutIds.put("layout/fragment_campaign_event_0", com.dorvoza.readawrite.R.layout.fragment_campaign_event);
      layoutIds.put("layout/fragment_campaign_history_list_0", com.dorvoza.readawrite.R.layout.fragment_campaign_history_list);
      layoutIds.put("layout/fragment_campaign_webview_0", com.dorvoza.readawrite.R.layout.fragment_campaign_webview);
      layoutIds.put("layout/fragment_chat_character_0", com.dorvoza.readawrite.R.layout.fragment_chat_character);
      layoutIds.put("layout/fragment_chat_list_0", com.dorvoza.readawrite.R.layout.fragment_chat_list);
      layoutIds.put("layout/fragment_chat_list_setting_bottom_sheet_0", com.dorvoza.readawrite.R.layout.fragment_chat_list_setting_bottom_sheet);
      layoutIds.put("layout/fragment_chat_social_preview_0", com.dorvoza.readawrite.R.layout.fragment_chat_social_preview);
      layoutIds.put("layout/fragment_chat_social_time_selector_0", com.dorvoza.readawrite.R.layout.fragment_chat_social_time_selector);
      layoutIds.put("layout/fragment_chat_view_0", com.dorvoza.readawrite.R.layout.fragment_chat_view);
      layoutIds.put("layout/fragment_collection_0", com.dorvoza.readawrite.R.layout.fragment_collection);
      layoutIds.put("layout/fragment_comment_detail_0", com.dorvoza.readawrite.R.layout.fragment_comment_detail);
      layoutIds.put("layout/fragment_comment_in_paragraph_dialog_0", com.dorvoza.readawrite.R.layout.fragment_comment_in_paragraph_dialog);
      layoutIds.put("layout/fragment_connect_social_0", com.dorvoza.readawrite.R.layout.fragment_connect_social);
      layoutIds.put("layout/fragment_consent_0", com.dorvoza.readawrite.R.layout.fragment_consent);
      layoutIds.put("layout/fragment_consent_settings_0", com.dorvoza.readawrite.R.layout.fragment_consent_settings);
      layoutIds.put("layout/fragment_continue_reading_0", com.dorvoza.readawrite.R.layout.fragment_continue_reading);
      layoutIds.put("layout/fragment_convert_to_meb_account_0", com.dorvoza.readawrite.R.layout.fragment_convert_to_meb_account);
      layoutIds.put("layout/fragment_create_cartoon_0", com.dorvoza.readawrite.R.layout.fragment_create_cartoon);
      layoutIds.put("layout/fragment_create_cartoon_type_0", com.dorvoza.readawrite.R.layout.fragment_create_cartoon_type);
      layoutIds.put("layout/fragment_create_chat_novel_0", com.dorvoza.readawrite.R.layout.fragment_create_chat_novel);
      layoutIds.put("layout/fragment_create_chat_novel_choose_characters_0", com.dorvoza.readawrite.R.layout.fragment_create_chat_novel_choose_characters);
      layoutIds.put("layout/fragment_create_chat_novel_social_0", com.dorvoza.readawrite.R.layout.fragment_create_chat_novel_social);
      // "charaters" is spelled the same in the key and in the R.layout field. Renaming the layout
      // file means changing both at once.
      layoutIds.put("layout/fragment_create_chat_novel_social_choose_image_charaters_0", com.dorvoza.readawrite.R.layout.fragment_create_chat_novel_social_choose_image_charaters);
      layoutIds.put("layout/fragment_create_chat_novel_summary_info_0", com.dorvoza.readawrite.R.layout.fragment_create_chat_novel_summary_info);
      layoutIds.put("layout/fragment_create_my_list_0", com.dorvoza.readawrite.R.layout.fragment_create_my_list);
      layoutIds.put("layout/fragment_create_novel_0", com.dorvoza.readawrite.R.layout.fragment_create_novel);
      layoutIds.put("layout/fragment_create_novel_advanced_setting_0", com.dorvoza.readawrite.R.layout.fragment_create_novel_advanced_setting);
      layoutIds.put("layout/fragment_create_novel_chapter_0", com.dorvoza.readawrite.R.layout.fragment_create_novel_chapter);
      layoutIds.put("layout/fragment_create_novel_character_0", com.dorvoza.readawrite.R.layout.fragment_create_novel_character);
      layoutIds.put("layout/fragment_create_novel_lnw_0", com.dorvoza.readawrite.R.layout.fragment_create_novel_lnw);
      layoutIds.put("layout/fragment_create_novel_root_0", com.dorvoza.readawrite.R.layout.fragment_create_novel_root);
      layoutIds.put("layout/fragment_create_novel_search_tag_0", com.dorvoza.readawrite.R.layout.fragment_create_novel_search_tag);
      layoutIds.put("layout/fragment_create_novel_webview_0", com.dorvoza.readawrite.R.layout.fragment_create_novel_webview);
      layoutIds.put("layout/fragment_create_shortcut_description_0", com.dorvoza.readawrite.R.layout.fragment_create_shortcut_description);
      layoutIds.put("layout/fragment_create_yourname_0", com.dorvoza.readawrite.R.layout.fragment_create_yourname);
      layoutIds.put("layout/fragment_dialog_create_novel_0", com.dorvoza.readawrite.R.layout.fragment_dialog_create_novel);
      layoutIds.put("layout/fragment_dialog_create_novel_lnw_0", com.dorvoza.readawrite.R.layout.fragment_dialog_create_novel_lnw);
      layoutIds.put("layout/fragment_display_settings_0", com.dorvoza.readawrite.R.layout.fragment_display_settings);
      // Same layout under two folders. The qualified key comes before the plain one here, and the
      // order does not matter because the keys differ and the values are equal.
      layoutIds.put("layout-sw600dp/fragment_donate_book_0", com.dorvoza.readawrite.R.layout.fragment_donate_book);
      layoutIds.put("layout/fragment_donate_book_0", com.dorvoza.readawrite.R.layout.fragment_donate_book);
      layoutIds.put("layout/fragment_edit_my_follow_0", com.dorvoza.readawrite.R.layout.fragment_edit_my_follow);
      layoutIds.put("layout/fragment_edit_profile_0", com.dorvoza.readawrite.R.layout.fragment_edit_profile);
      layoutIds.put("layout/fragment_edit_publisher_0", com.dorvoza.readawrite.R.layout.fragment_edit_publisher);
      layoutIds.put("layout/fragment_edit_user_password_0", com.dorvoza.readawrite.R.layout.fragment_edit_user_password);
      layoutIds.put("layout/fragment_edit_user_verify_id_card_0", com.dorvoza.readawrite.R.layout.fragment_edit_user_verify_id_card);
      layoutIds.put("layout/fragment_fan_tag_color_setting_0", com.dorvoza.readawrite.R.layout.fragment_fan_tag_color_setting);
      layoutIds.put("layout/fragment_feature_summary_0", com.dorvoza.readawrite.R.layout.fragment_feature_summary);
      layoutIds.put("layout/fragment_home_comment_0", com.dorvoza.readawrite.R.layout.fragment_home_comment);
      layoutIds.put("layout/fragment_invite_in_article_collaboration_0", com.dorvoza.readawrite.R.layout.fragment_invite_in_article_collaboration);
      layoutIds.put("layout/fragment_list_bottom_sheet_0", com.dorvoza.readawrite.R.layout.fragment_list_bottom_sheet);
      layoutIds.put("layout/fragment_list_detail_0", com.dorvoza.readawrite.R.layout.fragment_list_detail);
      layoutIds.put("layout/fragment_list_dialog_0", com.dorvoza.readawrite.R.layout.fragment_list_dialog);
      // Both the key string and the R.layout field use the spelling "lunarwirte". The entry works
      // only while those two spellings and the layout file name stay the same. Correcting one of
      // them alone makes the tag lookup fail, or stops the R.layout reference from compiling.
      layoutIds.put("layout/fragment_lunarwirte_home_root_0", com.dorvoza.readawrite.R.layout.fragment_lunarwirte_home_root);
      layoutIds.put("layout/fragment_lunarwrite_home_0", com.dorvoza.readawrite.R.layout.fragment_lunarwrite_home);
      layoutIds.put("layout/fragment_manage_all_chapter_0", com.dorvoza.readawrite.R.layout.fragment_manage_all_chapter);
      layoutIds.put("layout/fragment_manage_color_shortcut_0", com.dorvoza.readawrite.R.layout.fragment_manage_color_shortcut);
      layoutIds.put("layout/fragment_manage_feature_category_0", com.dorvoza.readawrite.R.layout.fragment_manage_feature_category);
      layoutIds.put("layout/fragment_manage_full_pick_comment_0", com.dorvoza.readawrite.R.layout.fragment_manage_full_pick_comment);
      layoutIds.put("layout/fragment_manage_intro_and_character_0", com.dorvoza.readawrite.R.layout.fragment_manage_intro_and_character);
      layoutIds.put("layout/fragment_manage_pricing_and_status_chapters_0", com.dorvoza.readawrite.R.layout.fragment_manage_pricing_and_status_chapters);
      layoutIds.put("layout/fragment_meb_book_cache_0", com.dorvoza.readawrite.R.layout.fragment_meb_book_cache);
      layoutIds.put("layout/fragment_meb_search_seller_link_0", com.dorvoza.readawrite.R.layout.fragment_meb_search_seller_link);
      layoutIds.put("layout/fragment_mock_voice_0", com.dorvoza.readawrite.R.layout.fragment_mock_voice);
      layoutIds.put("layout/fragment_my_author_0", com.dorvoza.readawrite.R.layout.fragment_my_author);
      layoutIds.put("layout/fragment_my_author_root_0", com.dorvoza.readawrite.R.layout.fragment_my_author_root);
      layoutIds.put("layout/fragment_my_history_0", com.dorvoza.readawrite.R.layout.fragment_my_history);
      layoutIds.put("layout/fragment_my_novel_list_0", com.dorvoza.readawrite.R.layout.fragment_my_novel_list);
      layoutIds.put("layout/fragment_my_reading_list_a_write_0", com.dorvoza.readawrite.R.layout.fragment_my_reading_list_a_write);
      layoutIds.put("layout/fragment_my_writing_main_0", com.dorvoza.readawrite.R.layout.fragment_my_writing_main);
      layoutIds.put("layout/fragment_new_base_search_0", com.dorvoza.readawrite.R.layout.fragment_new_base_search);
      layoutIds.put("layout/fragment_new_search_article_by_tag_0", com.dorvoza.readawrite.R.layout.fragment_new_search_article_by_tag);
      layoutIds.put("layout/fragment_new_store_0", com.dorvoza.readawrite.R.layout.fragment_new_store);
      layoutIds.put("layout/fragment_new_store_category_main_0", com.dorvoza.readawrite.R.layout.fragment_new_store_category_main);
      layoutIds.put("layout/fragment_new_user_detail_0", com.dorvoza.readawrite.R.layout.fragment_new_user_detail);
      layoutIds.put("layout/fragment_newsfeed_popup_view_pager_0", com.dorvoza.readawrite.R.layout.fragment_newsfeed_popup_view_pager);
      layoutIds.put("layout/fragment_notification_detail_0", com.dorvoza.readawrite.R.layout.fragment_notification_detail);
      layoutIds.put("layout/fragment_notification_new_0", com.dorvoza.readawrite.R.layout.fragment_notification_new);
      layoutIds.put("layout/fragment_order_chapter_novel_0", com.dorvoza.readawrite.R.layout.fragment_order_chapter_novel);
      layoutIds.put("layout/fragment_order_history_0", com.dorvoza.readawrite.R.layout.fragment_order_history);
      layoutIds.put("layout/fragment_performance_settings_0", com.dorvoza.readawrite.R.layout.fragment_performance_settings);
      layoutIds.put("layout/fragment_pre_order_info_0", com.dorvoza.readawrite.R.layout.fragment_pre_order_info);
      layoutIds.put("layout/fragment_pre_order_recycler_view_0", com.dorvoza.readawrite.R.layout.fragment_pre_order_recycler_view);
      layoutIds.put("layout/fragment_preview_publish_chapter_0", com.dorvoza.readawrite.R.layout.fragment_preview_publish_chapter);
      layoutIds.put("layout/fragment_profile_0", com.dorvoza.readawrite.R.layout.fragment_profile);
      layoutIds.put("layout/fragment_publish_chapter_success_0", com.dorvoza.readawrite.R.layout.fragment_publish_chapter_success);
      layoutIds.put("layout/fragment_publisher_article_list_0", com.dorvoza.readawrite.R.layout.fragment_publisher_article_list);
      layoutIds.put("layout/fragment_recycler_view_0", com.dorvoza.readawrite.R.layout.fragment_recycler_view);
      // The key string must keep the same spelling as the layout file name
      // "fragment_recycler_view_arthor". The key matches the tag only while both spell it the same
      // way.
      layoutIds.put("layout/fragment_recycler_view_arthor_0", com.dorvoza.readawrite.R.layout.fragment_recycler_view_arthor);
      layoutIds.put("layout/fragment_recycler_view_pull_to_refresh_0", com.dorvoza.readawrite.R.layout.fragment_recycler_view_pull_to_refresh);
      layoutIds.put("layout/fragment_recycler_view_title_item_0", com.dorvoza.readawrite.R.layout.fragment_recycler_view_title_item);
      layoutIds.put("layout/fragment_recyclerview_bottom_sheet_dialog_0", com.dorvoza.readawrite.R.layout.fragment_recyclerview_bottom_sheet_dialog);
      layoutIds.put("layout/fragment_register_become_to_writer_0", com.dorvoza.readawrite.R.layout.fragment_register_become_to_writer);
      layoutIds.put("layout/fragment_release_chapter_date_selector_0", com.dorvoza.readawrite.R.layout.fragment_release_chapter_date_selector);
      layoutIds.put("layout/fragment_scrollbar_recycler_view_0", com.dorvoza.readawrite.R.layout.fragment_scrollbar_recycler_view);
      layoutIds.put("layout/fragment_search_article_by_tag_recycler_view_0", com.dorvoza.readawrite.R.layout.fragment_search_article_by_tag_recycler_view);
      layoutIds.put("layout/fragment_search_gif_0", com.dorvoza.readawrite.R.layout.fragment_search_gif);
      layoutIds.put("layout/fragment_see_all_comment_dialog_0", com.dorvoza.readawrite.R.layout.fragment_see_all_comment_dialog);
      layoutIds.put("layout/fragment_see_all_list_a_write_0", com.dorvoza.readawrite.R.layout.fragment_see_all_list_a_write);
      layoutIds.put("layout/fragment_see_all_top_donor_bottom_sheet_0", com.dorvoza.readawrite.R.layout.fragment_see_all_top_donor_bottom_sheet);
      layoutIds.put("layout/fragment_see_all_you_may_also_like_0", com.dorvoza.readawrite.R.layout.fragment_see_all_you_may_also_like);
      layoutIds.put("layout/fragment_select_accept_consent_0", com.dorvoza.readawrite.R.layout.fragment_select_accept_consent);
      layoutIds.put("layout/fragment_select_article_rating_0", com.dorvoza.readawrite.R.layout.fragment_select_article_rating);
      layoutIds.put("layout/fragment_select_chat_chapter_content_type_0", com.dorvoza.readawrite.R.layout.fragment_select_chat_chapter_content_type);
      layoutIds.put("layout/fragment_select_new_category_0", com.dorvoza.readawrite.R.layout.fragment_select_new_category);
      layoutIds.put("layout/fragment_select_new_category_lnw_0", com.dorvoza.readawrite.R.layout.fragment_select_new_category_lnw);
      layoutIds.put("layout/fragment_select_new_category_root_0", com.dorvoza.readawrite.R.layout.fragment_select_new_category_root);
      layoutIds.put("layout/fragment_select_sub_category_0", com.dorvoza.readawrite.R.layout.fragment_select_sub_category);
      layoutIds.put("layout/fragment_select_writer_lnw_0", com.dorvoza.readawrite.R.layout.fragment_select_writer_lnw);
      layoutIds.put("layout/fragment_selector_list_bottom_sheet_0", com.dorvoza.readawrite.R.layout.fragment_selector_list_bottom_sheet);
      layoutIds.put("layout/fragment_setting_type_release_chapter_date_0", com.dorvoza.readawrite.R.layout.fragment_setting_type_release_chapter_date);
      layoutIds.put("layout/fragment_settings_notification_0", com.dorvoza.readawrite.R.layout.fragment_settings_notification);
      layoutIds.put("layout/fragment_settings_privacy_0", com.dorvoza.readawrite.R.layout.fragment_settings_privacy);
      layoutIds.put("layout/fragment_share_chat_novel_0", com.dorvoza.readawrite.R.layout.fragment_share_chat_novel);
      layoutIds.put("layout/fragment_share_location_0", com.dorvoza.readawrite.R.layout.fragment_share_location);
      layoutIds.put("layout/fragment_shortcut_description_list_0", com.dorvoza.readawrite.R.layout.fragment_shortcut_description_list);
      layoutIds.put("layout/fragment_show_all_chapter_0", com.dorvoza.readawrite.R.layout.fragment_show_all_chapter);
      layoutIds.put("layout/fragment_simple_frame_0", com.dorvoza.readawrite.R.layout.fragment_simple_frame);
      layoutIds.put("layout/fragment_simple_view_pager2_no_toolbar_0", com.dorvoza.readawrite.R.layout.fragment_simple_view_pager2_no_toolbar);
      layoutIds.put("layout/fragment_sort_novel_character_0", com.dorvoza.readawrite.R.layout.fragment_sort_novel_character);
      layoutIds.put("layout/fragment_sticker_recycler_view_0", com.dorvoza.readawrite.R.layout.fragment_sticker_recycler_view);
      layoutIds.put("layout/fragment_sticker_set_0", com.dorvoza.readawrite.R.layout.fragment_sticker_set);
      layoutIds.put("layout/fragment_store_0", com.dorvoza.readawrite.R.layout.fragment_store);
      layoutIds.put("layout/fragment_store_home_0", com.dorvoza.readawrite.R.layout.fragment_store_home);
      layoutIds.put("layout/fragment_store_sub_category_filter_0", com.dorvoza.readawrite.R.layout.fragment_store_sub_category_filter);
      layoutIds.put("layout/fragment_tag_campaign_0", com.dorvoza.readawrite.R.layout.fragment_tag_campaign);
      layoutIds.put("layout/fragment_test_0", com.dorvoza.readawrite.R.layout.fragment_test);
      layoutIds.put("layout/fragment_text_to_speech_player_0", com.dorvoza.readawrite.R.layout.fragment_text_to_speech_player);
      layoutIds.put("layout/fragment_text_to_speech_setting_0", com.dorvoza.readawrite.R.layout.fragment_text_to_speech_setting);
      layoutIds.put("layout/fragment_top_chart_new_0", com.dorvoza.readawrite.R.layout.fragment_top_chart_new);
      layoutIds.put("layout/fragment_top_donor_0", com.dorvoza.readawrite.R.layout.fragment_top_donor);
      layoutIds.put("layout/fragment_trophy_detail_0", com.dorvoza.readawrite.R.layout.fragment_trophy_detail);
      layoutIds.put("layout/fragment_trophy_list_0", com.dorvoza.readawrite.R.layout.fragment_trophy_list);
      layoutIds.put("layout/fragment_user_activity_0", com.dorvoza.readawrite.R.layout.fragment_user_activity);
      layoutIds.put("layout/fragment_user_chat_image_0", com.dorvoza.readawrite.R.layout.fragment_user_chat_image);
      layoutIds.put("layout/fragment_user_chat_image_local_0", com.dorvoza.readawrite.R.layout.fragment_user_chat_image_local);
      layoutIds.put("layout/fragment_user_chat_image_network_0", com.dorvoza.readawrite.R.layout.fragment_user_chat_image_network);
      layoutIds.put("layout/fragment_web_view_0", com.dorvoza.readawrite.R.layout.fragment_web_view);
      layoutIds.put("layout/fragment_webtoon_category_0", com.dorvoza.readawrite.R.layout.fragment_webtoon_category);
      layoutIds.put("layout/fragment_webtoon_store_0", com.dorvoza.readawrite.R.layout.fragment_webtoon_store);
      layoutIds.put("layout/fragment_webview_chat_letter_dialog_0", com.dorvoza.readawrite.R.layout.fragment_webview_chat_letter_dialog);
      layoutIds.put("layout/fragment_webview_dialog_0", com.dorvoza.readawrite.R.layout.fragment_webview_dialog);
      layoutIds.put("layout/fragment_what_is_pass_0", com.dorvoza.readawrite.R.layout.fragment_what_is_pass);
      layoutIds.put("layout/fragment_write_comment_0", com.dorvoza.readawrite.R.layout.fragment_write_comment);
      layoutIds.put("layout/fragment_write_review_list_0", com.dorvoza.readawrite.R.layout.fragment_write_review_list);
      layoutIds.put("layout/fragment_youtube_search_0", com.dorvoza.readawrite.R.layout.fragment_youtube_search);
      layoutIds.put("layout/fragment_zoom_image_bottom_sheet_0", com.dorvoza.readawrite.R.layout.fragment_zoom_image_bottom_sheet);
      layoutIds.put("layout/full_tap_to_retry_item_0", com.dorvoza.readawrite.R.layout.full_tap_to_retry_item);
      layoutIds.put("layout/group_profile_0", com.dorvoza.readawrite.R.layout.group_profile);
      layoutIds.put("layout/horizontal_relate_article_0", com.dorvoza.readawrite.R.layout.horizontal_relate_article);
      layoutIds.put("layout/horizontal_relate_article_lunar_write_0", com.dorvoza.readawrite.R.layout.horizontal_relate_article_lunar_write);
      layoutIds.put("layout/horizontal_relate_article_webtoon_0", com.dorvoza.readawrite.R.layout.horizontal_relate_article_webtoon);
      layoutIds.put("layout/icon_tag_item_0", com.dorvoza.readawrite.R.layout.icon_tag_item);
      // "spiner" is spelled the same in the key and in the R.layout field. The rule is the same as
      // for the other misspelled names: key, field and file must match.
      layoutIds.put("layout/image_view_with_loading_spiner_0", com.dorvoza.readawrite.R.layout.image_view_with_loading_spiner);
      layoutIds.put("layout/introduce_character_view_0", com.dorvoza.readawrite.R.layout.introduce_character_view);
      layoutIds.put("layout/introduce_two_factor_auth_dialog_0", com.dorvoza.readawrite.R.layout.introduce_two_factor_auth_dialog);
      layoutIds.put("layout/layout_create_novel_ai_cover_0", com.dorvoza.readawrite.R.layout.layout_create_novel_ai_cover);
      layoutIds.put("layout/layout_create_novel_select_category_0", com.dorvoza.readawrite.R.layout.layout_create_novel_select_category);
      layoutIds.put("layout/layout_create_novel_suggest_tag_item_0", com.dorvoza.readawrite.R.layout.layout_create_novel_suggest_tag_item);
      layoutIds.put("layout/layout_search_filter_content_0", com.dorvoza.readawrite.R.layout.layout_search_filter_content);
      layoutIds.put("layout/layout_search_filter_content_lnw_0", com.dorvoza.readawrite.R.layout.layout_search_filter_content_lnw);
      layoutIds.put("layout/layout_search_filter_content_select_item_0", com.dorvoza.readawrite.R.layout.layout_search_filter_content_select_item);
      layoutIds.put("layout/layout_search_filter_header_0", com.dorvoza.readawrite.R.layout.layout_search_filter_header);
      layoutIds.put("layout/list_bottom_sheet_choice_item_0", com.dorvoza.readawrite.R.layout.list_bottom_sheet_choice_item);
      layoutIds.put("layout/list_bottom_sheet_choice_item_lnw_0", com.dorvoza.readawrite.R.layout.list_bottom_sheet_choice_item_lnw);
      layoutIds.put("layout/list_bottom_sheet_description_item_0", com.dorvoza.readawrite.R.layout.list_bottom_sheet_description_item);
      layoutIds.put("layout/list_bottom_sheet_line_item_0", com.dorvoza.readawrite.R.layout.list_bottom_sheet_line_item);
      layoutIds.put("layout/list_bottom_sheet_switch_item_0", com.dorvoza.readawrite.R.layout.list_bottom_sheet_switch_item);
      layoutIds.put("layout/list_bottom_tap_to_retry_0", com.dorvoza.readawrite.R.layout.list_bottom_tap_to_retry);
      layoutIds.put("layout/list_popup_dialog_view_0", com.dorvoza.readawrite.R.layout.list_popup_dialog_view);
      layoutIds.put("layout/loading_indicator_0", com.dorvoza.readawrite.R.layout.loading_indicator);
      layoutIds.put("layout/loading_section_0", com.dorvoza.readawrite.R.layout.loading_section);
      layoutIds.put("layout/login_base_fragment_0", com.dorvoza.readawrite.R.layout.login_base_fragment);
      layoutIds.put("layout/login_header_0", com.dorvoza.readawrite.R.layout.login_header);
      layoutIds.put("layout/login_loading_indicator_0", com.dorvoza.readawrite.R.layout.login_loading_indicator);
      // Three folder variants of one layout all map to a single id: "layout-w600dp", plain
      // "layout" and "layout-sw600dp-land". The width qualifier "w600dp" and the smallest-width
      // qualifier "sw600dp" are different qualifiers, so each needs its own key.
      layoutIds.put("layout-w600dp/lunarwrite_header_background_0", com.dorvoza.readawrite.R.layout.lunarwrite_header_background);
      layoutIds.put("layout/lunarwrite_header_background_0", com.dorvoza.readawrite.R.layout.lunarwrite_header_background);
      // Two qualifiers are combined in this folder name, and the key must spell the folder exactly
      // as "layout-sw600dp-land".
      layoutIds.put("layout-sw600dp-land/lunarwrite_header_background_0", com.dorvoza.readawrite.R.layout.lunarwrite_header_background);
      layoutIds.put("layout/machine_translate_tag_layout_0", com.dorvoza.readawrite.R.layout.machine_translate_tag_layout);
      layoutIds.put("layout/main_login_layout_0", com.dorvoza.readawrite.R.layout.main_login_layout);
      layoutIds.put("layout/manage_article_synopsis_0", com.dorvoza.readawrite.R.layout.manage_article_synopsis);
      layoutIds.put("layout/manage_article_writer_name_0", com.dorvoza.readawrite.R.layout.manage_article_writer_name);
      layoutIds.put("layout/meb_book_cell_0", com.dorvoza.readawrite.R.layout.meb_book_cell);
      layoutIds.put("layout/my_list_filter_0", com.dorvoza.readawrite.R.layout.my_list_filter);
      layoutIds.put("layout/my_list_filter_recyclerview_item_0", com.dorvoza.readawrite.R.layout.my_list_filter_recyclerview_item);
      layoutIds.put("layout/my_novel_information_layout_0", com.dorvoza.readawrite.R.layout.my_novel_information_layout);
      layoutIds.put("layout/my_reading_my_shelf_create_my_list_0", com.dorvoza.readawrite.R.layout.my_reading_my_shelf_create_my_list);
      layoutIds.put("layout/new_activity_reader_view_0", com.dorvoza.readawrite.R.layout.new_activity_reader_view);
      layoutIds.put("layout/new_article_cover_view_0", com.dorvoza.readawrite.R.layout.new_article_cover_view);
      layoutIds.put("layout/new_fragment_reader_view_0", com.dorvoza.readawrite.R.layout.new_fragment_reader_view);
      layoutIds.put("layout/new_profile_image_with_frame_0", com.dorvoza.readawrite.R.layout.new_profile_image_with_frame);
      layoutIds.put("layout/new_tap_to_retry_0", com.dorvoza.readawrite.R.layout.new_tap_to_retry);
      layoutIds.put("layout/new_top_menu_bar_layout_0", com.dorvoza.readawrite.R.layout.new_top_menu_bar_layout);
      layoutIds.put("layout/newsfeed_content_0", com.dorvoza.readawrite.R.layout.newsfeed_content);
      layoutIds.put("layout/not_found_article_layout_0", com.dorvoza.readawrite.R.layout.not_found_article_layout);
      layoutIds.put("layout/order_history_header_recyclerview_item_0", com.dorvoza.readawrite.R.layout.order_history_header_recyclerview_item);
      layoutIds.put("layout/overlay_block_used_app_0", com.dorvoza.readawrite.R.layout.overlay_block_used_app);
      layoutIds.put("layout/overlay_get_pass_0", com.dorvoza.readawrite.R.layout.overlay_get_pass);
      layoutIds.put("layout/overlay_guide_article_detail_can_swipe_0", com.dorvoza.readawrite.R.layout.overlay_guide_article_detail_can_swipe);
      layoutIds.put("layout/overlay_guide_category_setting_fanfic_0", com.dorvoza.readawrite.R.layout.overlay_guide_category_setting_fanfic);
      layoutIds.put("layout/overlay_guide_chat_letter_0", com.dorvoza.readawrite.R.layout.overlay_guide_chat_letter);
      layoutIds.put("layout/overlay_guide_chat_sound_0", com.dorvoza.readawrite.R.layout.overlay_guide_chat_sound);
      layoutIds.put("layout/overlay_guide_comment_in_paragraph_0", com.dorvoza.readawrite.R.layout.overlay_guide_comment_in_paragraph);
      // As with dialog_confirm_2, the "_2_0" ending is the layout name
      // overlay_guide_comment_in_paragraph_2 followed by the "_0" suffix.
      layoutIds.put("layout/overlay_guide_comment_in_paragraph_2_0", com.dorvoza.readawrite.R.layout.overlay_guide_comment_in_paragraph_2);
      layoutIds.put("layout/overlay_guide_create_my_list_0", com.dorvoza.readawrite.R.layout.overlay_guide_create_my_list);
      layoutIds.put("layout/overlay_guide_menu_chat_fanfic_0", com.dorvoza.readawrite.R.layout.overlay_guide_menu_chat_fanfic);
      layoutIds.put("layout/overlay_guide_menu_fanfic_0", com.dorvoza.readawrite.R.layout.overlay_guide_menu_fanfic);
      layoutIds.put("layout/overlay_guide_my_list_0", com.dorvoza.readawrite.R.layout.overlay_guide_my_list);
      layoutIds.put("layout/overlay_guide_offline_reading_0", com.dorvoza.readawrite.R.layout.overlay_guide_offline_reading);
      layoutIds.put("layout/overlay_guide_profile_new_location_0", com.dorvoza.readawrite.R.layout.overlay_guide_profile_new_location);
      layoutIds.put("layout/overlay_guide_setting_font_0", com.dorvoza.readawrite.R.layout.overlay_guide_setting_font);
      layoutIds.put("layout/overlay_guide_share_location_0", com.dorvoza.readawrite.R.layout.overlay_guide_share_location);
      // "_1_0" and "_2_0" on this line and the next come from the layout names
      // overlay_guide_shortcut_description_1 and _2. They are two distinct layouts, not folder
      // variants.
      layoutIds.put("layout/overlay_guide_shortcut_description_1_0", com.dorvoza.readawrite.R.layout.overlay_guide_shortcut_description_1);
      layoutIds.put("layout/overlay_guide_shortcut_description_2_0", com.dorvoza.readawrite.R.layout.overlay_guide_shortcut_description_2);
      layoutIds.put("layout/overlay_guide_voice_chat_0", com.dorvoza.readawrite.R.layout.overlay_guide_voice_chat);
      layoutIds.put("layout/pay_now_button_0", com.dorvoza.readawrite.R.layout.pay_now_button);
      layoutIds.put("layout/popup_dialog_information_layout_0", com.dorvoza.readawrite.R.layout.popup_dialog_information_layout);
      layoutIds.put("layout/pre_order_status_description_0", com.dorvoza.readawrite.R.layout.pre_order_status_description);
      layoutIds.put("layout/profile_logged_in_0", com.dorvoza.readawrite.R.layout.profile_logged_in);
      layoutIds.put("layout/profile_non_login_layout_0", com.dorvoza.readawrite.R.layout.profile_non_login_layout);
      layoutIds.put("layout/publisher_article_list_fragment_0", com.dorvoza.readawrite.R.layout.publisher_article_list_fragment);
      layoutIds.put("layout/publisher_cover_view_0", com.dorvoza.readawrite.R.layout.publisher_cover_view);
      // The plain key comes first in this pair. Both keys resolve to publisher_cover_view.
      layoutIds.put("layout-sw600dp/publisher_cover_view_0", com.dorvoza.readawrite.R.layout.publisher_cover_view);
      layoutIds.put("layout/rating_only_recyclerview_0", com.dorvoza.readawrite.R.layout.rating_only_recyclerview);
      layoutIds.put("layout/raw_calendar_date_item_0", com.dorvoza.readawrite.R.layout.raw_calendar_date_item);
      layoutIds.put("layout/read_chat_social_bottom_bar_0", com.dorvoza.readawrite.R.layout.read_chat_social_bottom_bar);
      layoutIds.put("layout/reader_change_chapter_menu_0", com.dorvoza.readawrite.R.layout.reader_change_chapter_menu);
      layoutIds.put("layout/reader_tap_to_retry_0", com.dorvoza.readawrite.R.layout.reader_tap_to_retry);
      layoutIds.put("layout/reader_view_0", com.dorvoza.readawrite.R.layout.reader_view);
      layoutIds.put("layout/reader_view_buy_chapter_0", com.dorvoza.readawrite.R.layout.reader_view_buy_chapter);
      layoutIds.put("layout/reader_view_disable_chapter_0", com.dorvoza.readawrite.R.layout.reader_view_disable_chapter);
      layoutIds.put("layout/reader_view_end_of_content_sentinel_0", com.dorvoza.readawrite.R.layout.reader_view_end_of_content_sentinel);
      layoutIds.put("layout/reader_view_load_content_failure_0", com.dorvoza.readawrite.R.layout.reader_view_load_content_failure);
      layoutIds.put("layout/recycler_item_comment_menu_0", com.dorvoza.readawrite.R.layout.recycler_item_comment_menu);
      layoutIds.put("layout/recyclerview_add_comment_header_0", com.dorvoza.readawrite.R.layout.recyclerview_add_comment_header);
      layoutIds.put("layout/recyclerview_article_author_info_view_0", com.dorvoza.readawrite.R.layout.recyclerview_article_author_info_view);
      layoutIds.put("layout/recyclerview_author_follow_item_0", com.dorvoza.readawrite.R.layout.recyclerview_author_follow_item);
      layoutIds.put("layout/recyclerview_buy_all_chapter_detail_list_0", com.dorvoza.readawrite.R.layout.recyclerview_buy_all_chapter_detail_list);
      layoutIds.put("layout/recyclerview_chat_novel_filter_popular_tag_0", com.dorvoza.readawrite.R.layout.recyclerview_chat_novel_filter_popular_tag);
      layoutIds.put("layout/recyclerview_check_box_item_0", com.dorvoza.readawrite.R.layout.recyclerview_check_box_item);
      layoutIds.put("layout/recyclerview_colab_member_item_0", com.dorvoza.readawrite.R.layout.recyclerview_colab_member_item);
      layoutIds.put("layout/recyclerview_comment_header_0", com.dorvoza.readawrite.R.layout.recyclerview_comment_header);
      layoutIds.put("layout/recyclerview_comments_box_normal_0", com.dorvoza.readawrite.R.layout.recyclerview_comments_box_normal);
      layoutIds.put("layout/recyclerview_comments_box_rating_only_0", com.dorvoza.readawrite.R.layout.recyclerview_comments_box_rating_only);
      layoutIds.put("layout/recyclerview_content_lite_mode_0", com.dorvoza.readawrite.R.layout.recyclerview_content_lite_mode);
      layoutIds.put("layout/recyclerview_content_lite_mode_initial_0", com.dorvoza.readawrite.R.layout.recyclerview_content_lite_mode_initial);
      layoutIds.put("layout/recyclerview_content_lite_mode_letter_0", com.dorvoza.readawrite.R.layout.recyclerview_content_lite_mode_letter);
      layoutIds.put("layout/recyclerview_edit_text_tag_item_0", com.dorvoza.readawrite.R.layout.recyclerview_edit_text_tag_item);
      layoutIds.put("layout/recyclerview_header_0", com.dorvoza.readawrite.R.layout.recyclerview_header);
      layoutIds.put("layout/recyclerview_home_tap_to_retry_adapter_item_0", com.dorvoza.readawrite.R.layout.recyclerview_home_tap_to_retry_adapter_item);
      layoutIds.put("layout/recyclerview_item_add_character_0", com.dorvoza.readawrite.R.layout.recyclerview_item_add_character);
      layoutIds.put("layout/recyclerview_item_add_character_fix_width_0", com.dorvoza.readawrite.R.layout.recyclerview_item_add_character_fix_width);
      layoutIds.put("layout/recyclerview_item_add_comment_2_0", com.dorvoza.readawrite.R.layout.recyclerview_item_add_comment_2);
      layoutIds.put("layout/recyclerview_item_add_new_novel_button_0", com.dorvoza.readawrite.R.layout.recyclerview_item_add_new_novel_button);
      layoutIds.put("layout/recyclerview_item_add_shortcut_description_0", com.dorvoza.readawrite.R.layout.recyclerview_item_add_shortcut_description);
      layoutIds.put("layout/recyclerview_item_add_your_name_0", com.dorvoza.readawrite.R.layout.recyclerview_item_add_your_name);
      layoutIds.put("layout/recyclerview_item_agreement_link_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_agreement_link_item);
      // "aritcle" is spelled the same in the key and in the R.layout field. The tag lookup keeps
      // working only while both continue to match the file name.
      layoutIds.put("layout/recyclerview_item_aritcle_list_detail_with_review_0", com.dorvoza.readawrite.R.layout.recyclerview_item_aritcle_list_detail_with_review);
      layoutIds.put("layout/recyclerview_item_article_0", com.dorvoza.readawrite.R.layout.recyclerview_item_article);
      layoutIds.put("layout/recyclerview_item_article_divider_0", com.dorvoza.readawrite.R.layout.recyclerview_item_article_divider);
      layoutIds.put("layout/recyclerview_item_article_group_writing_0", com.dorvoza.readawrite.R.layout.recyclerview_item_article_group_writing);
      layoutIds.put("layout/recyclerview_item_article_history_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_article_history_item);
      layoutIds.put("layout/recyclerview_item_article_history_item_webtoon_0", com.dorvoza.readawrite.R.layout.recyclerview_item_article_history_item_webtoon);
      layoutIds.put("layout/recyclerview_item_article_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_article_item);
      layoutIds.put("layout/recyclerview_item_article_one_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_article_one_item);
      layoutIds.put("layout/recyclerview_item_article_tags_0", com.dorvoza.readawrite.R.layout.recyclerview_item_article_tags);
      layoutIds.put("layout/recyclerview_item_author_0", com.dorvoza.readawrite.R.layout.recyclerview_item_author);
      layoutIds.put("layout/recyclerview_item_author_list_0", com.dorvoza.readawrite.R.layout.recyclerview_item_author_list);
      layoutIds.put("layout/recyclerview_item_author_page_cover_0", com.dorvoza.readawrite.R.layout.recyclerview_item_author_page_cover);
      // Entries are kept alphabetical by layout name, with folder variants placed next to their
      // plain entry. HashMap does not depend on this order; it only makes a missing or duplicated
      // layout easier to spot.
      layoutIds.put("layout/recyclerview_item_author_page_filter_0", com.dorvoza.readawrite.R.layout.recyclerview_item_author_page_filter);
    }
  }
}
