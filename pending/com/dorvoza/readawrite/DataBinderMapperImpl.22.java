package com.dorvoza.readawrite;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;
import java.util.HashMap;

/**
 * Maps data-binding layout tags to layout resource ids. Each key is "<resource folder>/<layout
 * name>_<index>". Each value is the matching R.layout id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Created with room for 965 entries up front, so it does not need to grow while it is filled.
   * SparseIntArray keeps its int keys sorted and finds them by binary search, so filling it out of
   * key order costs extra shifting but gives the same result. Nothing shown here adds to or reads
   * from it.
   */
  private static final SparseIntArray layoutIdLookup = new SparseIntArray(965);

  /**
   * Holder class for the tag-to-id map. Its static fields are set up only when the class is first
   * used, not when DataBinderMapperImpl loads.
   */
  private static class LayoutIdLookup {

    /**
     * Keys are tag strings and values are boxed layout ids. get() returns null for a tag that is
     * not listed here. A caller that unboxes the result without a null check will throw
     * NullPointerException. With an initial capacity of 973, HashMap rounds the table up to 1024
     * buckets. At the default 0.75 load factor it resizes only after 768 entries, which is more
     * than this method adds, so filling it never triggers a rehash.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(973);

    /**
     * Fills layoutIds with one entry per layout variant. It must run before any lookup, or every
     * get() returns null. The method is private and does not clear the map first. Running it again
     * puts the same keys with the same values, so the map ends up unchanged. The order of the put
     * calls does not matter because every key is distinct.
     */
    private static void fillLayoutIds() {
      // The "_0" suffix is the index part of the tag. A layout with more than one tag would have
      // extra entries with higher indices. Every layout in this list has only index 0.
      layoutIds.put("layout/recyclerview_item_banner_recyclerview_0", com.dorvoza.readawrite.R.layout.recyclerview_item_banner_recyclerview);
      layoutIds.put("layout/recyclerview_item_billing_0", com.dorvoza.readawrite.R.layout.recyclerview_item_billing);
      layoutIds.put("layout/recyclerview_item_block_list_0", com.dorvoza.readawrite.R.layout.recyclerview_item_block_list);
      layoutIds.put("layout/recyclerview_item_blocked_tag_0", com.dorvoza.readawrite.R.layout.recyclerview_item_blocked_tag);
      layoutIds.put("layout/recyclerview_item_blocked_user_0", com.dorvoza.readawrite.R.layout.recyclerview_item_blocked_user);
      layoutIds.put("layout/recyclerview_item_bookmark_article_0", com.dorvoza.readawrite.R.layout.recyclerview_item_bookmark_article);
      layoutIds.put("layout/recyclerview_item_bookmark_filter_0", com.dorvoza.readawrite.R.layout.recyclerview_item_bookmark_filter);
      layoutIds.put("layout/recyclerview_item_bottom_bar_setting_category_adapteritem_0", com.dorvoza.readawrite.R.layout.recyclerview_item_bottom_bar_setting_category_adapteritem);
      layoutIds.put("layout/recyclerview_item_campaign_event_0", com.dorvoza.readawrite.R.layout.recyclerview_item_campaign_event);
      layoutIds.put("layout/recyclerview_item_campaign_event_collecting_donate_0", com.dorvoza.readawrite.R.layout.recyclerview_item_campaign_event_collecting_donate);
      layoutIds.put("layout/recyclerview_item_campaign_history_list_0", com.dorvoza.readawrite.R.layout.recyclerview_item_campaign_history_list);
      layoutIds.put("layout/recyclerview_item_campaign_list_0", com.dorvoza.readawrite.R.layout.recyclerview_item_campaign_list);
      layoutIds.put("layout/recyclerview_item_campaign_list_footer_news_0", com.dorvoza.readawrite.R.layout.recyclerview_item_campaign_list_footer_news);
      layoutIds.put("layout/recyclerview_item_campaign_list_header_event_0", com.dorvoza.readawrite.R.layout.recyclerview_item_campaign_list_header_event);
      layoutIds.put("layout/recyclerview_item_campaign_list_header_news_0", com.dorvoza.readawrite.R.layout.recyclerview_item_campaign_list_header_news);
      layoutIds.put("layout/recyclerview_item_cartoon_manga_viewpager_0", com.dorvoza.readawrite.R.layout.recyclerview_item_cartoon_manga_viewpager);
      layoutIds.put("layout/recyclerview_item_cartoon_manga_viewpager_rtl_0", com.dorvoza.readawrite.R.layout.recyclerview_item_cartoon_manga_viewpager_rtl);
      layoutIds.put("layout/recyclerview_item_category_detail_0", com.dorvoza.readawrite.R.layout.recyclerview_item_category_detail);
      layoutIds.put("layout/recyclerview_item_category_header_0", com.dorvoza.readawrite.R.layout.recyclerview_item_category_header);
      layoutIds.put("layout/recyclerview_item_category_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_category_item);
      layoutIds.put("layout/recyclerview_item_category_pin_tag_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_category_pin_tag_item);
      layoutIds.put("layout/recyclerview_item_category_search_tag_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_category_search_tag_item);
      layoutIds.put("layout/recyclerview_item_center_horizontal_mtl_tag_0", com.dorvoza.readawrite.R.layout.recyclerview_item_center_horizontal_mtl_tag);
      layoutIds.put("layout/recyclerview_item_chapter_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chapter);
      layoutIds.put("layout/recyclerview_item_chapter_empty_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chapter_empty);
      layoutIds.put("layout/recyclerview_item_chapter_view_more_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chapter_view_more);
      layoutIds.put("layout/recyclerview_item_chat_list_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_list);
      layoutIds.put("layout/recyclerview_item_chat_novel_chapter_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_chapter);
      layoutIds.put("layout/recyclerview_item_chat_novel_chapter_view_more_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_chapter_view_more);
      layoutIds.put("layout/recyclerview_item_chat_novel_description_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_description);
      layoutIds.put("layout/recyclerview_item_chat_novel_description_image_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_description_image);
      layoutIds.put("layout/recyclerview_item_chat_novel_description_message_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_description_message);
      layoutIds.put("layout/recyclerview_item_chat_novel_description_shortcut_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_description_shortcut);
      layoutIds.put("layout/recyclerview_item_chat_novel_description_unsupported_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_description_unsupported);
      layoutIds.put("layout/recyclerview_item_chat_novel_end_chapter_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_end_chapter);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_call_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_call_left);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_call_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_call_right);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_gif_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_gif_left);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_gif_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_gif_right);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_image_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_image_left);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_image_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_image_right);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_left);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_letter_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_letter_left);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_letter_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_letter_right);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_location_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_location_left);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_location_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_location_right);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_right);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_social_readbook_no_image_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_social_readbook_no_image_left);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_social_readbook_no_image_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_social_readbook_no_image_right);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_social_readbook_with_image_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_social_readbook_with_image_left);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_social_readbook_with_image_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_social_readbook_with_image_right);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_social_readgram_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_social_readgram_left);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_social_readgram_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_social_readgram_right);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_social_readtwit_no_image_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_social_readtwit_no_image_left);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_social_readtwit_no_image_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_social_readtwit_no_image_right);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_social_readtwit_with_image_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_social_readtwit_with_image_left);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_social_readtwit_with_image_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_social_readtwit_with_image_right);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_sticker_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_sticker_left);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_sticker_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_sticker_right);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_text_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_text_left);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_text_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_text_right);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_typing_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_typing_left);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_typing_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_typing_right);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_unsupported_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_unsupported_left);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_unsupported_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_unsupported_right);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_voice_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_voice_left);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_voice_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_voice_right);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_youtube_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_youtube_left);
      layoutIds.put("layout/recyclerview_item_chat_novel_message_youtube_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_message_youtube_right);
      layoutIds.put("layout/recyclerview_item_chat_novel_new_top_article_in_category_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_new_top_article_in_category);
      layoutIds.put("layout/recyclerview_item_chat_novel_share_description_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_share_description);
      layoutIds.put("layout/recyclerview_item_chat_novel_share_message_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_share_message_left);
      layoutIds.put("layout/recyclerview_item_chat_novel_share_message_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_novel_share_message_right);
      layoutIds.put("layout/recyclerview_item_chat_readbook_comment_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_readbook_comment);
      layoutIds.put("layout/recyclerview_item_chat_readbook_post_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_readbook_post);
      layoutIds.put("layout/recyclerview_item_chat_readbook_reply_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_readbook_reply);
      layoutIds.put("layout/recyclerview_item_chat_readgram_comment_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_readgram_comment);
      layoutIds.put("layout/recyclerview_item_chat_readgram_post_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_readgram_post);
      layoutIds.put("layout/recyclerview_item_chat_readgram_reply_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_readgram_reply);
      layoutIds.put("layout/recyclerview_item_chat_readgram_time_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_readgram_time);
      layoutIds.put("layout/recyclerview_item_chat_readtwit_comment_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_readtwit_comment);
      layoutIds.put("layout/recyclerview_item_chat_readtwit_post_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_readtwit_post);
      layoutIds.put("layout/recyclerview_item_chat_readtwit_reply_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_readtwit_reply);
      layoutIds.put("layout/recyclerview_item_chat_setting_list_dialog_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_setting_list_dialog);
      layoutIds.put("layout/recyclerview_item_chat_view_date_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_view_date);
      layoutIds.put("layout/recyclerview_item_chat_view_loading_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_view_loading);
      layoutIds.put("layout/recyclerview_item_chat_view_me_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_view_me);
      layoutIds.put("layout/recyclerview_item_chat_view_you_0", com.dorvoza.readawrite.R.layout.recyclerview_item_chat_view_you);
      layoutIds.put("layout/recyclerview_item_child_category_0", com.dorvoza.readawrite.R.layout.recyclerview_item_child_category);
      layoutIds.put("layout/recyclerview_item_child_category_lnw_0", com.dorvoza.readawrite.R.layout.recyclerview_item_child_category_lnw);
      layoutIds.put("layout/recyclerview_item_choose_character_0", com.dorvoza.readawrite.R.layout.recyclerview_item_choose_character);
      layoutIds.put("layout/recyclerview_item_clear_notification_0", com.dorvoza.readawrite.R.layout.recyclerview_item_clear_notification);
      layoutIds.put("layout/recyclerview_item_coin_faq_0", com.dorvoza.readawrite.R.layout.recyclerview_item_coin_faq);
      layoutIds.put("layout/recyclerview_item_coin_product_0", com.dorvoza.readawrite.R.layout.recyclerview_item_coin_product);
      layoutIds.put("layout/recyclerview_item_comment_dialog_title_0", com.dorvoza.readawrite.R.layout.recyclerview_item_comment_dialog_title);
      layoutIds.put("layout/recyclerview_item_comment_in_paragraph_setting_0", com.dorvoza.readawrite.R.layout.recyclerview_item_comment_in_paragraph_setting);
      layoutIds.put("layout/recyclerview_item_comment_option_dialog_0", com.dorvoza.readawrite.R.layout.recyclerview_item_comment_option_dialog);
      layoutIds.put("layout/recyclerview_item_comment_reply_0", com.dorvoza.readawrite.R.layout.recyclerview_item_comment_reply);
      layoutIds.put("layout/recyclerview_item_comment_sort_by_0", com.dorvoza.readawrite.R.layout.recyclerview_item_comment_sort_by);
      layoutIds.put("layout/recyclerview_item_continue_reading_0", com.dorvoza.readawrite.R.layout.recyclerview_item_continue_reading);
      layoutIds.put("layout/recyclerview_item_continue_reading_hint_dialog_0", com.dorvoza.readawrite.R.layout.recyclerview_item_continue_reading_hint_dialog);
      layoutIds.put("layout/recyclerview_item_continue_reading_one_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_continue_reading_one_item);
      layoutIds.put("layout/recyclerview_item_continue_reading_webtoon_0", com.dorvoza.readawrite.R.layout.recyclerview_item_continue_reading_webtoon);
      layoutIds.put("layout/recyclerview_item_create_character_detail_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_character_detail);
      layoutIds.put("layout/recyclerview_item_create_character_detail_fix_width_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_character_detail_fix_width);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_at_character_select_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_at_character_select);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_character_select_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_character_select);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_character_select_with_message_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_character_select_with_message);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_choose_character_button_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_choose_character_button);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_description_image_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_description_image);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_description_message_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_description_message);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_description_unsupported_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_description_unsupported);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_call_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_call_left);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_call_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_call_right);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_gif_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_gif_left);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_gif_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_gif_right);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_image_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_image_left);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_image_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_image_right);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_letter_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_letter_left);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_letter_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_letter_right);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_location_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_location_left);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_location_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_location_right);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_social_readbook_no_image_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_social_readbook_no_image_left);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_social_readbook_no_image_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_social_readbook_no_image_right);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_social_readbook_with_image_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_social_readbook_with_image_left);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_social_readbook_with_image_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_social_readbook_with_image_right);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_social_readgram_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_social_readgram_left);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_social_readgram_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_social_readgram_right);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_social_readtwit_no_image_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_social_readtwit_no_image_left);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_social_readtwit_no_image_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_social_readtwit_no_image_right);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_social_readtwit_with_image_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_social_readtwit_with_image_left);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_social_readtwit_with_image_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_social_readtwit_with_image_right);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_sticker_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_sticker_left);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_sticker_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_sticker_right);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_text_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_text_left);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_text_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_text_right);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_unsupported_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_unsupported_left);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_unsupported_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_unsupported_right);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_voice_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_voice_left);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_voice_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_voice_right);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_youtube_left_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_youtube_left);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_message_youtube_right_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_message_youtube_right);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_summary_character_header_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_summary_character_header);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_summary_cover_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_summary_cover);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_summary_manage_chapter_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_summary_manage_chapter);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_summary_manage_chapters_header_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_summary_manage_chapters_header);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_summary_manage_chapters_header_lnw_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_summary_manage_chapters_header_lnw);
      layoutIds.put("layout/recyclerview_item_create_chat_novel_summary_tag_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_novel_summary_tag);
      layoutIds.put("layout/recyclerview_item_create_chat_readbook_author_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_readbook_author);
      layoutIds.put("layout/recyclerview_item_create_chat_readgram_author_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_readgram_author);
      layoutIds.put("layout/recyclerview_item_create_chat_readtwit_author_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_readtwit_author);
      layoutIds.put("layout/recyclerview_item_create_chat_social_add_comment_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_social_add_comment);
      layoutIds.put("layout/recyclerview_item_create_chat_social_add_sub_comment_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_social_add_sub_comment);
      layoutIds.put("layout/recyclerview_item_create_chat_social_comment_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_social_comment);
      layoutIds.put("layout/recyclerview_item_create_chat_social_sub_comment_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_chat_social_sub_comment);
      layoutIds.put("layout/recyclerview_item_create_item_choose_image_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_item_choose_image);
      layoutIds.put("layout/recyclerview_item_create_item_description_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_item_description);
      layoutIds.put("layout/recyclerview_item_create_item_privacy_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_item_privacy);
      layoutIds.put("layout/recyclerview_item_create_my_list_save_button_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_my_list_save_button);
      layoutIds.put("layout/recyclerview_item_create_novel_summary_manage_chapter_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_novel_summary_manage_chapter);
      layoutIds.put("layout/recyclerview_item_create_novel_summary_manage_chapter_lnw_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_novel_summary_manage_chapter_lnw);
      layoutIds.put("layout/recyclerview_item_create_novel_summary_manage_chapter_schedule_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_novel_summary_manage_chapter_schedule);
      layoutIds.put("layout/recyclerview_item_create_your_name_0", com.dorvoza.readawrite.R.layout.recyclerview_item_create_your_name);
      layoutIds.put("layout/recyclerview_item_curve_divider_0", com.dorvoza.readawrite.R.layout.recyclerview_item_curve_divider);
      layoutIds.put("layout/recyclerview_item_date_header_0", com.dorvoza.readawrite.R.layout.recyclerview_item_date_header);
      layoutIds.put("layout/recyclerview_item_disable_sticker_0", com.dorvoza.readawrite.R.layout.recyclerview_item_disable_sticker);
      layoutIds.put("layout/recyclerview_item_divider_0", com.dorvoza.readawrite.R.layout.recyclerview_item_divider);
      layoutIds.put("layout/recyclerview_item_divider_item_height_12_dp_0", com.dorvoza.readawrite.R.layout.recyclerview_item_divider_item_height_12_dp);
      layoutIds.put("layout/recyclerview_item_donate_custom_price_0", com.dorvoza.readawrite.R.layout.recyclerview_item_donate_custom_price);
      layoutIds.put("layout/recyclerview_item_donate_food_0", com.dorvoza.readawrite.R.layout.recyclerview_item_donate_food);
      layoutIds.put("layout/recyclerview_item_donate_order_detail_0", com.dorvoza.readawrite.R.layout.recyclerview_item_donate_order_detail);
      layoutIds.put("layout/recyclerview_item_donate_order_detail_purchase_0", com.dorvoza.readawrite.R.layout.recyclerview_item_donate_order_detail_purchase);
      layoutIds.put("layout/recyclerview_item_donate_via_code_0", com.dorvoza.readawrite.R.layout.recyclerview_item_donate_via_code);
      layoutIds.put("layout/recyclerview_item_edit_myfollow_0", com.dorvoza.readawrite.R.layout.recyclerview_item_edit_myfollow);
      layoutIds.put("layout/recyclerview_item_edit_myfollow_menu_0", com.dorvoza.readawrite.R.layout.recyclerview_item_edit_myfollow_menu);
      layoutIds.put("layout/recyclerview_item_empty_my_novel_for_selected_specie_0", com.dorvoza.readawrite.R.layout.recyclerview_item_empty_my_novel_for_selected_specie);
      layoutIds.put("layout/recyclerview_item_empty_my_novel_lnw_0", com.dorvoza.readawrite.R.layout.recyclerview_item_empty_my_novel_lnw);
      layoutIds.put("layout/recyclerview_item_fan_tag_color_setting_0", com.dorvoza.readawrite.R.layout.recyclerview_item_fan_tag_color_setting);
      layoutIds.put("layout/recyclerview_item_fantag_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_fantag_item);
      layoutIds.put("layout/recyclerview_item_filter_article_in_promote_0", com.dorvoza.readawrite.R.layout.recyclerview_item_filter_article_in_promote);
      layoutIds.put("layout/recyclerview_item_flow_layout_0", com.dorvoza.readawrite.R.layout.recyclerview_item_flow_layout);
      layoutIds.put("layout/recyclerview_item_font_type_setting_0", com.dorvoza.readawrite.R.layout.recyclerview_item_font_type_setting);
      layoutIds.put("layout/recyclerview_item_four_list_a_write_0", com.dorvoza.readawrite.R.layout.recyclerview_item_four_list_a_write);
      layoutIds.put("layout/recyclerview_item_group_chapter_0", com.dorvoza.readawrite.R.layout.recyclerview_item_group_chapter);
      layoutIds.put("layout/recyclerview_item_hint_category_setting_0", com.dorvoza.readawrite.R.layout.recyclerview_item_hint_category_setting);
      layoutIds.put("layout/recyclerview_item_hint_shortcut_description_0", com.dorvoza.readawrite.R.layout.recyclerview_item_hint_shortcut_description);
      layoutIds.put("layout/recyclerview_item_home_fanfic_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_home_fanfic_item);
      layoutIds.put("layout/recyclerview_item_home_horizontal_tag_and_items_0", com.dorvoza.readawrite.R.layout.recyclerview_item_home_horizontal_tag_and_items);
      layoutIds.put("layout/recyclerview_item_home_horizontal_with_title_header_0", com.dorvoza.readawrite.R.layout.recyclerview_item_home_horizontal_with_title_header);
      layoutIds.put("layout/recyclerview_item_home_loading_and_retry_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_home_loading_and_retry_item);
      layoutIds.put("layout/recyclerview_item_horizontal_center_recyclerview_0", com.dorvoza.readawrite.R.layout.recyclerview_item_horizontal_center_recyclerview);
      layoutIds.put("layout/recyclerview_item_horizontal_recyclerview_0", com.dorvoza.readawrite.R.layout.recyclerview_item_horizontal_recyclerview);
      layoutIds.put("layout/recyclerview_item_image_0", com.dorvoza.readawrite.R.layout.recyclerview_item_image);
      layoutIds.put("layout/recyclerview_item_image_ratio_0", com.dorvoza.readawrite.R.layout.recyclerview_item_image_ratio);
      layoutIds.put("layout/recyclerview_item_info_yourname_0", com.dorvoza.readawrite.R.layout.recyclerview_item_info_yourname);
      layoutIds.put("layout/recyclerview_item_intro_header_0", com.dorvoza.readawrite.R.layout.recyclerview_item_intro_header);
      layoutIds.put("layout/recyclerview_item_introduce_add_chat_novel_character_0", com.dorvoza.readawrite.R.layout.recyclerview_item_introduce_add_chat_novel_character);
      layoutIds.put("layout/recyclerview_item_introduce_chat_novel_character_0", com.dorvoza.readawrite.R.layout.recyclerview_item_introduce_chat_novel_character);
      layoutIds.put("layout/recyclerview_item_language_setting_0", com.dorvoza.readawrite.R.layout.recyclerview_item_language_setting);
      layoutIds.put("layout/recyclerview_item_last_chapter_relate_article_0", com.dorvoza.readawrite.R.layout.recyclerview_item_last_chapter_relate_article);
      layoutIds.put("layout/recyclerview_item_list_a_write_0", com.dorvoza.readawrite.R.layout.recyclerview_item_list_a_write);
      layoutIds.put("layout/recyclerview_item_list_a_write_loading_0", com.dorvoza.readawrite.R.layout.recyclerview_item_list_a_write_loading);
      layoutIds.put("layout/recyclerview_item_list_cover_0", com.dorvoza.readawrite.R.layout.recyclerview_item_list_cover);
      // This layout has a second variant in the sw600dp folder. Both tags map to the same R.layout
      // id, because resource qualifiers select the file at inflation time while the id stays the
      // same. Removing either line makes lookups fail for the tag of that variant only.
      layoutIds.put("layout-sw600dp/recyclerview_item_list_cover_0", com.dorvoza.readawrite.R.layout.recyclerview_item_list_cover);
      layoutIds.put("layout/recyclerview_item_list_dialog_0", com.dorvoza.readawrite.R.layout.recyclerview_item_list_dialog);
      layoutIds.put("layout/recyclerview_item_list_font_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_list_font_item);
      layoutIds.put("layout/recyclerview_item_list_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_list_item);
      layoutIds.put("layout/recyclerview_item_list_item_with_check_icon_0", com.dorvoza.readawrite.R.layout.recyclerview_item_list_item_with_check_icon);
      layoutIds.put("layout/recyclerview_item_load_and_tap_to_retry_menu_banner_0", com.dorvoza.readawrite.R.layout.recyclerview_item_load_and_tap_to_retry_menu_banner);
      layoutIds.put("layout/recyclerview_item_load_state_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_load_state_item);
      layoutIds.put("layout/recyclerview_item_loading_0", com.dorvoza.readawrite.R.layout.recyclerview_item_loading);
      layoutIds.put("layout/recyclerview_item_loading_new_0", com.dorvoza.readawrite.R.layout.recyclerview_item_loading_new);
      layoutIds.put("layout/recyclerview_item_location_pin_0", com.dorvoza.readawrite.R.layout.recyclerview_item_location_pin);
      layoutIds.put("layout/recyclerview_item_lunar_home_category_banner_0", com.dorvoza.readawrite.R.layout.recyclerview_item_lunar_home_category_banner);
      layoutIds.put("layout/recyclerview_item_lunar_home_genre_0", com.dorvoza.readawrite.R.layout.recyclerview_item_lunar_home_genre);
      layoutIds.put("layout/recyclerview_item_lunar_home_horizontal_with_title_header_0", com.dorvoza.readawrite.R.layout.recyclerview_item_lunar_home_horizontal_with_title_header);
      layoutIds.put("layout/recyclerview_item_lunar_home_main_article_0", com.dorvoza.readawrite.R.layout.recyclerview_item_lunar_home_main_article);
      layoutIds.put("layout/recyclerview_item_lunar_home_setting_0", com.dorvoza.readawrite.R.layout.recyclerview_item_lunar_home_setting);
      layoutIds.put("layout/recyclerview_item_lunar_home_sub_article_0", com.dorvoza.readawrite.R.layout.recyclerview_item_lunar_home_sub_article);
      layoutIds.put("layout/recyclerview_item_lunar_home_tab_0", com.dorvoza.readawrite.R.layout.recyclerview_item_lunar_home_tab);
      layoutIds.put("layout/recyclerview_item_lunar_small_article_0", com.dorvoza.readawrite.R.layout.recyclerview_item_lunar_small_article);
      layoutIds.put("layout/recyclerview_item_main_banner_0", com.dorvoza.readawrite.R.layout.recyclerview_item_main_banner);
      layoutIds.put("layout/recyclerview_item_manage_article_intro_0", com.dorvoza.readawrite.R.layout.recyclerview_item_manage_article_intro);
      layoutIds.put("layout/recyclerview_item_manage_article_intro_lnw_0", com.dorvoza.readawrite.R.layout.recyclerview_item_manage_article_intro_lnw);
      layoutIds.put("layout/recyclerview_item_manage_cartoon_category_group_0", com.dorvoza.readawrite.R.layout.recyclerview_item_manage_cartoon_category_group);
      layoutIds.put("layout/recyclerview_item_manage_cartoon_category_new_0", com.dorvoza.readawrite.R.layout.recyclerview_item_manage_cartoon_category_new);
      layoutIds.put("layout/recyclerview_item_manage_category_header_0", com.dorvoza.readawrite.R.layout.recyclerview_item_manage_category_header);
      layoutIds.put("layout/recyclerview_item_manage_chapter_header_status_lnw_0", com.dorvoza.readawrite.R.layout.recyclerview_item_manage_chapter_header_status_lnw);
      layoutIds.put("layout/recyclerview_item_manage_character_single_chapter_0", com.dorvoza.readawrite.R.layout.recyclerview_item_manage_character_single_chapter);
      layoutIds.put("layout/recyclerview_item_manage_colab_member_header_0", com.dorvoza.readawrite.R.layout.recyclerview_item_manage_colab_member_header);
      layoutIds.put("layout/recyclerview_item_manage_colab_member_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_manage_colab_member_item);
      layoutIds.put("layout/recyclerview_item_manage_colab_member_title_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_manage_colab_member_title_item);
      layoutIds.put("layout/recyclerview_item_manage_content_single_chapter_0", com.dorvoza.readawrite.R.layout.recyclerview_item_manage_content_single_chapter);
      layoutIds.put("layout/recyclerview_item_manage_content_single_chapter_lnw_0", com.dorvoza.readawrite.R.layout.recyclerview_item_manage_content_single_chapter_lnw);
      layoutIds.put("layout/recyclerview_item_manage_feature_category_group_0", com.dorvoza.readawrite.R.layout.recyclerview_item_manage_feature_category_group);
      layoutIds.put("layout/recyclerview_item_manage_feature_category_new_0", com.dorvoza.readawrite.R.layout.recyclerview_item_manage_feature_category_new);
      layoutIds.put("layout/recyclerview_item_manage_feature_category_new_color_mode_0", com.dorvoza.readawrite.R.layout.recyclerview_item_manage_feature_category_new_color_mode);
      layoutIds.put("layout/recyclerview_item_manage_intro_and_character_character_header_lnw_0", com.dorvoza.readawrite.R.layout.recyclerview_item_manage_intro_and_character_character_header_lnw);
      layoutIds.put("layout/recyclerview_item_manage_intro_and_character_character_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_manage_intro_and_character_character_item);
      layoutIds.put("layout/recyclerview_item_manage_intro_and_character_intro_content_0", com.dorvoza.readawrite.R.layout.recyclerview_item_manage_intro_and_character_intro_content);
      layoutIds.put("layout/recyclerview_item_manage_intro_and_character_intro_header_lnw_0", com.dorvoza.readawrite.R.layout.recyclerview_item_manage_intro_and_character_intro_header_lnw);
      layoutIds.put("layout/recyclerview_item_manage_my_list_0", com.dorvoza.readawrite.R.layout.recyclerview_item_manage_my_list);
      layoutIds.put("layout/recyclerview_item_manage_pin_empty_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_manage_pin_empty_item);
      layoutIds.put("layout/recyclerview_item_manage_shortcut_description_0", com.dorvoza.readawrite.R.layout.recyclerview_item_manage_shortcut_description);
      layoutIds.put("layout/recyclerview_item_manage_single_chapter_ending_status_0", com.dorvoza.readawrite.R.layout.recyclerview_item_manage_single_chapter_ending_status);
      layoutIds.put("layout/recyclerview_item_menu_banner_0", com.dorvoza.readawrite.R.layout.recyclerview_item_menu_banner);
      layoutIds.put("layout/recyclerview_item_more_menu_popup_dialog_0", com.dorvoza.readawrite.R.layout.recyclerview_item_more_menu_popup_dialog);
      layoutIds.put("layout/recyclerview_item_more_reactions_0", com.dorvoza.readawrite.R.layout.recyclerview_item_more_reactions);
      layoutIds.put("layout/recyclerview_item_mtl_in_tag_list_0", com.dorvoza.readawrite.R.layout.recyclerview_item_mtl_in_tag_list);
      layoutIds.put("layout/recyclerview_item_my_author_0", com.dorvoza.readawrite.R.layout.recyclerview_item_my_author);
      layoutIds.put("layout/recyclerview_item_my_history_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_my_history_item);
      layoutIds.put("layout/recyclerview_item_my_history_item_lnw_0", com.dorvoza.readawrite.R.layout.recyclerview_item_my_history_item_lnw);
      layoutIds.put("layout/recyclerview_item_my_list_article_add_to_list_0", com.dorvoza.readawrite.R.layout.recyclerview_item_my_list_article_add_to_list);
      layoutIds.put("layout/recyclerview_item_my_novel_banner_0", com.dorvoza.readawrite.R.layout.recyclerview_item_my_novel_banner);
      layoutIds.put("layout/recyclerview_item_my_novel_list_0", com.dorvoza.readawrite.R.layout.recyclerview_item_my_novel_list);
      layoutIds.put("layout/recyclerview_item_my_novel_list_grid_view_0", com.dorvoza.readawrite.R.layout.recyclerview_item_my_novel_list_grid_view);
      layoutIds.put("layout/recyclerview_item_my_novel_list_lnw_0", com.dorvoza.readawrite.R.layout.recyclerview_item_my_novel_list_lnw);
      layoutIds.put("layout/recyclerview_item_my_reading_list_a_write_0", com.dorvoza.readawrite.R.layout.recyclerview_item_my_reading_list_a_write);
      layoutIds.put("layout/recyclerview_item_my_reading_my_shelf_list_a_write_0", com.dorvoza.readawrite.R.layout.recyclerview_item_my_reading_my_shelf_list_a_write);
      layoutIds.put("layout/recyclerview_item_myfollow_article_0", com.dorvoza.readawrite.R.layout.recyclerview_item_myfollow_article);
      layoutIds.put("layout/recyclerview_item_myfollow_edit_follow_0", com.dorvoza.readawrite.R.layout.recyclerview_item_myfollow_edit_follow);
      layoutIds.put("layout/recyclerview_item_myfollow_menu_0", com.dorvoza.readawrite.R.layout.recyclerview_item_myfollow_menu);
      layoutIds.put("layout/recyclerview_item_myhistory_manage_item_lnw_0", com.dorvoza.readawrite.R.layout.recyclerview_item_myhistory_manage_item_lnw);
      layoutIds.put("layout/recyclerview_item_myshelf_article_0", com.dorvoza.readawrite.R.layout.recyclerview_item_myshelf_article);
      layoutIds.put("layout/recyclerview_item_myshelf_article_grid_0", com.dorvoza.readawrite.R.layout.recyclerview_item_myshelf_article_grid);
      layoutIds.put("layout/recyclerview_item_myshelf_article_lnw_0", com.dorvoza.readawrite.R.layout.recyclerview_item_myshelf_article_lnw);
      layoutIds.put("layout/recyclerview_item_myshelf_menu_0", com.dorvoza.readawrite.R.layout.recyclerview_item_myshelf_menu);
      layoutIds.put("layout/recyclerview_item_myshelf_menu_lnw_0", com.dorvoza.readawrite.R.layout.recyclerview_item_myshelf_menu_lnw);
      layoutIds.put("layout/recyclerview_item_new_article_0", com.dorvoza.readawrite.R.layout.recyclerview_item_new_article);
      layoutIds.put("layout/recyclerview_item_new_article_lnw_0", com.dorvoza.readawrite.R.layout.recyclerview_item_new_article_lnw);
      layoutIds.put("layout/recyclerview_item_new_continue_reading_0", com.dorvoza.readawrite.R.layout.recyclerview_item_new_continue_reading);
      layoutIds.put("layout/recyclerview_item_new_continue_reading_webtoon_0", com.dorvoza.readawrite.R.layout.recyclerview_item_new_continue_reading_webtoon);
      layoutIds.put("layout/recyclerview_item_new_list_popup_dialog_choice_0", com.dorvoza.readawrite.R.layout.recyclerview_item_new_list_popup_dialog_choice);
      layoutIds.put("layout/recyclerview_item_new_list_popup_dialog_switch_0", com.dorvoza.readawrite.R.layout.recyclerview_item_new_list_popup_dialog_switch);
      layoutIds.put("layout/recyclerview_item_new_you_may_also_like_0", com.dorvoza.readawrite.R.layout.recyclerview_item_new_you_may_also_like);
      layoutIds.put("layout/recyclerview_item_newsfeed_0", com.dorvoza.readawrite.R.layout.recyclerview_item_newsfeed);
      layoutIds.put("layout/recyclerview_item_newsfeed_popup_0", com.dorvoza.readawrite.R.layout.recyclerview_item_newsfeed_popup);
      layoutIds.put("layout/recyclerview_item_no_search_result_0", com.dorvoza.readawrite.R.layout.recyclerview_item_no_search_result);
      layoutIds.put("layout/recyclerview_item_notification_0", com.dorvoza.readawrite.R.layout.recyclerview_item_notification);
      layoutIds.put("layout/recyclerview_item_notification_lnw_0", com.dorvoza.readawrite.R.layout.recyclerview_item_notification_lnw);
      layoutIds.put("layout/recyclerview_item_notification_setting_header_0", com.dorvoza.readawrite.R.layout.recyclerview_item_notification_setting_header);
      layoutIds.put("layout/recyclerview_item_notification_type_read_all_0", com.dorvoza.readawrite.R.layout.recyclerview_item_notification_type_read_all);
      layoutIds.put("layout/recyclerview_item_old_category_detail_0", com.dorvoza.readawrite.R.layout.recyclerview_item_old_category_detail);
      layoutIds.put("layout/recyclerview_item_old_manage_feature_category_0", com.dorvoza.readawrite.R.layout.recyclerview_item_old_manage_feature_category);
      layoutIds.put("layout/recyclerview_item_one_bookmark_article_0", com.dorvoza.readawrite.R.layout.recyclerview_item_one_bookmark_article);
      layoutIds.put("layout/recyclerview_item_one_myfollow_article_0", com.dorvoza.readawrite.R.layout.recyclerview_item_one_myfollow_article);
      layoutIds.put("layout/recyclerview_item_one_myshelf_article_0", com.dorvoza.readawrite.R.layout.recyclerview_item_one_myshelf_article);
      layoutIds.put("layout/recyclerview_item_one_top_articles_in_category_0", com.dorvoza.readawrite.R.layout.recyclerview_item_one_top_articles_in_category);
      layoutIds.put("layout/recyclerview_item_order_history_0", com.dorvoza.readawrite.R.layout.recyclerview_item_order_history);
      layoutIds.put("layout/recyclerview_item_paragraph_info_header_0", com.dorvoza.readawrite.R.layout.recyclerview_item_paragraph_info_header);
      layoutIds.put("layout/recyclerview_item_parent_category_0", com.dorvoza.readawrite.R.layout.recyclerview_item_parent_category);
      layoutIds.put("layout/recyclerview_item_pick_image_0", com.dorvoza.readawrite.R.layout.recyclerview_item_pick_image);
      layoutIds.put("layout/recyclerview_item_popup_author_0", com.dorvoza.readawrite.R.layout.recyclerview_item_popup_author);
      layoutIds.put("layout/recyclerview_item_popup_author_new_0", com.dorvoza.readawrite.R.layout.recyclerview_item_popup_author_new);
      layoutIds.put("layout/recyclerview_item_popup_my_novel_0", com.dorvoza.readawrite.R.layout.recyclerview_item_popup_my_novel);
      layoutIds.put("layout/recyclerview_item_pre_order_0", com.dorvoza.readawrite.R.layout.recyclerview_item_pre_order);
      layoutIds.put("layout/recyclerview_item_purchase_0", com.dorvoza.readawrite.R.layout.recyclerview_item_purchase);
      layoutIds.put("layout/recyclerview_item_purchase_history_0", com.dorvoza.readawrite.R.layout.recyclerview_item_purchase_history);
      layoutIds.put("layout/recyclerview_item_rating_content_icon_0", com.dorvoza.readawrite.R.layout.recyclerview_item_rating_content_icon);
      layoutIds.put("layout/recyclerview_item_rating_only_comment_0", com.dorvoza.readawrite.R.layout.recyclerview_item_rating_only_comment);
      layoutIds.put("layout/recyclerview_item_rating_only_comment_2_0", com.dorvoza.readawrite.R.layout.recyclerview_item_rating_only_comment_2);
      layoutIds.put("layout/recyclerview_item_reader_cartoon_manga_0", com.dorvoza.readawrite.R.layout.recyclerview_item_reader_cartoon_manga);
      layoutIds.put("layout/recyclerview_item_reader_cartoon_manga_double_page_0", com.dorvoza.readawrite.R.layout.recyclerview_item_reader_cartoon_manga_double_page);
      layoutIds.put("layout/recyclerview_item_reader_cartoon_manga_double_page_rtl_0", com.dorvoza.readawrite.R.layout.recyclerview_item_reader_cartoon_manga_double_page_rtl);
      layoutIds.put("layout/recyclerview_item_reader_cartoon_new_0", com.dorvoza.readawrite.R.layout.recyclerview_item_reader_cartoon_new);
      layoutIds.put("layout/recyclerview_item_reader_cartoon_placeholder_0", com.dorvoza.readawrite.R.layout.recyclerview_item_reader_cartoon_placeholder);
      layoutIds.put("layout/recyclerview_item_result_search_filter_0", com.dorvoza.readawrite.R.layout.recyclerview_item_result_search_filter);
      layoutIds.put("layout/recyclerview_item_result_search_filter_lnw_0", com.dorvoza.readawrite.R.layout.recyclerview_item_result_search_filter_lnw);
      layoutIds.put("layout/recyclerview_item_result_search_header_0", com.dorvoza.readawrite.R.layout.recyclerview_item_result_search_header);
      layoutIds.put("layout/recyclerview_item_retry_0", com.dorvoza.readawrite.R.layout.recyclerview_item_retry);
      layoutIds.put("layout/recyclerview_item_search_by_page_type_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_search_by_page_type_item);
      layoutIds.put("layout/recyclerview_item_search_by_tag_0", com.dorvoza.readawrite.R.layout.recyclerview_item_search_by_tag);
      layoutIds.put("layout/recyclerview_item_search_by_tag_group_0", com.dorvoza.readawrite.R.layout.recyclerview_item_search_by_tag_group);
      layoutIds.put("layout/recyclerview_item_search_gif_result_0", com.dorvoza.readawrite.R.layout.recyclerview_item_search_gif_result);
      layoutIds.put("layout/recyclerview_item_search_input_0", com.dorvoza.readawrite.R.layout.recyclerview_item_search_input);
      layoutIds.put("layout/recyclerview_item_search_webtoon_0", com.dorvoza.readawrite.R.layout.recyclerview_item_search_webtoon);
      layoutIds.put("layout/recyclerview_item_select_accept_consent_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_select_accept_consent_item);
      layoutIds.put("layout/recyclerview_item_select_all_0", com.dorvoza.readawrite.R.layout.recyclerview_item_select_all);
      layoutIds.put("layout/recyclerview_item_select_color_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_select_color_item);
      layoutIds.put("layout/recyclerview_item_select_sub_category_0", com.dorvoza.readawrite.R.layout.recyclerview_item_select_sub_category);
      layoutIds.put("layout/recyclerview_item_selected_block_tag_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_selected_block_tag_item);
      layoutIds.put("layout/recyclerview_item_selector_list_0", com.dorvoza.readawrite.R.layout.recyclerview_item_selector_list);
      layoutIds.put("layout/recyclerview_item_setting_category_adapteritem_0", com.dorvoza.readawrite.R.layout.recyclerview_item_setting_category_adapteritem);
      layoutIds.put("layout/recyclerview_item_setting_notification_0", com.dorvoza.readawrite.R.layout.recyclerview_item_setting_notification);
      layoutIds.put("layout/recyclerview_item_setting_notification_push_0", com.dorvoza.readawrite.R.layout.recyclerview_item_setting_notification_push);
      layoutIds.put("layout/recyclerview_item_setting_privacy_0", com.dorvoza.readawrite.R.layout.recyclerview_item_setting_privacy);
      layoutIds.put("layout/recyclerview_item_show_all_chapter_0", com.dorvoza.readawrite.R.layout.recyclerview_item_show_all_chapter);
      layoutIds.put("layout/recyclerview_item_six_you_may_also_like_0", com.dorvoza.readawrite.R.layout.recyclerview_item_six_you_may_also_like);
      layoutIds.put("layout/recyclerview_item_social_0", com.dorvoza.readawrite.R.layout.recyclerview_item_social);
      layoutIds.put("layout/recyclerview_item_social_choose_image_character_0", com.dorvoza.readawrite.R.layout.recyclerview_item_social_choose_image_character);
      layoutIds.put("layout/recyclerview_item_sort_character_0", com.dorvoza.readawrite.R.layout.recyclerview_item_sort_character);
      // The w600dp variant and the default variant share one layout id. Both keys are needed
      // because the tag written into the inflated view includes the folder it came from.
      layoutIds.put("layout-w600dp/recyclerview_item_special_donate_0", com.dorvoza.readawrite.R.layout.recyclerview_item_special_donate);
      layoutIds.put("layout/recyclerview_item_special_donate_0", com.dorvoza.readawrite.R.layout.recyclerview_item_special_donate);
      layoutIds.put("layout/recyclerview_item_special_donate_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_special_donate_item);
      layoutIds.put("layout/recyclerview_item_species_menu_0", com.dorvoza.readawrite.R.layout.recyclerview_item_species_menu);
      layoutIds.put("layout/recyclerview_item_sticker_0", com.dorvoza.readawrite.R.layout.recyclerview_item_sticker);
      layoutIds.put("layout/recyclerview_item_store_filter_button_by_type_0", com.dorvoza.readawrite.R.layout.recyclerview_item_store_filter_button_by_type);
      layoutIds.put("layout/recyclerview_item_store_filter_sub_category_0", com.dorvoza.readawrite.R.layout.recyclerview_item_store_filter_sub_category);
      layoutIds.put("layout/recyclerview_item_store_home_popular_categories_state_0", com.dorvoza.readawrite.R.layout.recyclerview_item_store_home_popular_categories_state);
      layoutIds.put("layout/recyclerview_item_sub_category_0", com.dorvoza.readawrite.R.layout.recyclerview_item_sub_category);
      layoutIds.put("layout/recyclerview_item_sub_category_description_0", com.dorvoza.readawrite.R.layout.recyclerview_item_sub_category_description);
      layoutIds.put("layout/recyclerview_item_suggest_tag_0", com.dorvoza.readawrite.R.layout.recyclerview_item_suggest_tag);
      layoutIds.put("layout/recyclerview_item_switch_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_switch_item);
      layoutIds.put("layout/recyclerview_item_tag_icon_0", com.dorvoza.readawrite.R.layout.recyclerview_item_tag_icon);
      layoutIds.put("layout/recyclerview_item_talk_content_0", com.dorvoza.readawrite.R.layout.recyclerview_item_talk_content);
      layoutIds.put("layout/recyclerview_item_text_0", com.dorvoza.readawrite.R.layout.recyclerview_item_text);
      layoutIds.put("layout/recyclerview_item_text_link_0", com.dorvoza.readawrite.R.layout.recyclerview_item_text_link);
      layoutIds.put("layout/recyclerview_item_three_you_may_also_like_0", com.dorvoza.readawrite.R.layout.recyclerview_item_three_you_may_also_like);
      layoutIds.put("layout/recyclerview_item_title_header_webtoon_0", com.dorvoza.readawrite.R.layout.recyclerview_item_title_header_webtoon);
      layoutIds.put("layout/recyclerview_item_toc_0", com.dorvoza.readawrite.R.layout.recyclerview_item_toc);
      layoutIds.put("layout/recyclerview_item_toc_header_0", com.dorvoza.readawrite.R.layout.recyclerview_item_toc_header);
      // The sw600dp-land variant and the default variant share one layout id. Only the folder
      // prefix differs between the two tags, so each variant needs its own key.
      layoutIds.put("layout-sw600dp-land/recyclerview_item_top_article_in_category_0", com.dorvoza.readawrite.R.layout.recyclerview_item_top_article_in_category);
      layoutIds.put("layout/recyclerview_item_top_article_in_category_0", com.dorvoza.readawrite.R.layout.recyclerview_item_top_article_in_category);
      layoutIds.put("layout/recyclerview_item_top_articles_in_categories_header_0", com.dorvoza.readawrite.R.layout.recyclerview_item_top_articles_in_categories_header);
      layoutIds.put("layout/recyclerview_item_top_articles_in_category_0", com.dorvoza.readawrite.R.layout.recyclerview_item_top_articles_in_category);
      layoutIds.put("layout/recyclerview_item_top_chart_category_group_0", com.dorvoza.readawrite.R.layout.recyclerview_item_top_chart_category_group);
      layoutIds.put("layout/recyclerview_item_top_chart_fan_fic_group_0", com.dorvoza.readawrite.R.layout.recyclerview_item_top_chart_fan_fic_group);
      layoutIds.put("layout/recyclerview_item_top_chart_footer_0", com.dorvoza.readawrite.R.layout.recyclerview_item_top_chart_footer);
      layoutIds.put("layout/recyclerview_item_top_chart_item_category_group_page_0", com.dorvoza.readawrite.R.layout.recyclerview_item_top_chart_item_category_group_page);
      layoutIds.put("layout/recyclerview_item_top_chart_item_category_page_0", com.dorvoza.readawrite.R.layout.recyclerview_item_top_chart_item_category_page);
      layoutIds.put("layout/recyclerview_item_top_chart_item_fan_fic_page_0", com.dorvoza.readawrite.R.layout.recyclerview_item_top_chart_item_fan_fic_page);
      layoutIds.put("layout/recyclerview_item_top_chart_item_home_page_0", com.dorvoza.readawrite.R.layout.recyclerview_item_top_chart_item_home_page);
      layoutIds.put("layout/recyclerview_item_top_donor_0", com.dorvoza.readawrite.R.layout.recyclerview_item_top_donor);
      layoutIds.put("layout/recyclerview_item_trophy_0", com.dorvoza.readawrite.R.layout.recyclerview_item_trophy);
      layoutIds.put("layout/recyclerview_item_trophy_child_unlock_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_trophy_child_unlock_item);
      layoutIds.put("layout/recyclerview_item_trophy_detail_child_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_trophy_detail_child_item);
      layoutIds.put("layout/recyclerview_item_trophy_detail_top_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_trophy_detail_top_item);
      layoutIds.put("layout/recyclerview_item_trophy_grid_item_0", com.dorvoza.readawrite.R.layout.recyclerview_item_trophy_grid_item);
      layoutIds.put("layout/recyclerview_item_two_author_0", com.dorvoza.readawrite.R.layout.recyclerview_item_two_author);
      layoutIds.put("layout/recyclerview_item_two_bookmark_article_0", com.dorvoza.readawrite.R.layout.recyclerview_item_two_bookmark_article);
      layoutIds.put("layout/recyclerview_item_two_list_a_write_0", com.dorvoza.readawrite.R.layout.recyclerview_item_two_list_a_write);
      layoutIds.put("layout/recyclerview_item_two_myfollow_article_0", com.dorvoza.readawrite.R.layout.recyclerview_item_two_myfollow_article);
      layoutIds.put("layout/recyclerview_item_two_myshelf_article_0", com.dorvoza.readawrite.R.layout.recyclerview_item_two_myshelf_article);
      layoutIds.put("layout/recyclerview_item_two_pre_order_0", com.dorvoza.readawrite.R.layout.recyclerview_item_two_pre_order);
      layoutIds.put("layout/recyclerview_item_two_top_articles_in_category_0", com.dorvoza.readawrite.R.layout.recyclerview_item_two_top_articles_in_category);
      layoutIds.put("layout/recyclerview_item_upload_cartoon_image_0", com.dorvoza.readawrite.R.layout.recyclerview_item_upload_cartoon_image);
      layoutIds.put("layout/recyclerview_item_user_chat_image_0", com.dorvoza.readawrite.R.layout.recyclerview_item_user_chat_image);
      layoutIds.put("layout/recyclerview_item_wink_benefits_0", com.dorvoza.readawrite.R.layout.recyclerview_item_wink_benefits);
      layoutIds.put("layout/recyclerview_item_wink_feature_0", com.dorvoza.readawrite.R.layout.recyclerview_item_wink_feature);
      layoutIds.put("layout/recyclerview_item_with_title_header_webtoon_0", com.dorvoza.readawrite.R.layout.recyclerview_item_with_title_header_webtoon);
      layoutIds.put("layout/recyclerview_item_write_comment_button_0", com.dorvoza.readawrite.R.layout.recyclerview_item_write_comment_button);
      layoutIds.put("layout/recyclerview_item_write_comment_sticker_0", com.dorvoza.readawrite.R.layout.recyclerview_item_write_comment_sticker);
      layoutIds.put("layout/recyclerview_item_you_may_also_like_0", com.dorvoza.readawrite.R.layout.recyclerview_item_you_may_also_like);
      layoutIds.put("layout/recyclerview_item_your_name_content_0", com.dorvoza.readawrite.R.layout.recyclerview_item_your_name_content);
      layoutIds.put("layout/recyclerview_item_your_name_with_edit_0", com.dorvoza.readawrite.R.layout.recyclerview_item_your_name_with_edit);
      layoutIds.put("layout/recyclerview_item_your_names_new_0", com.dorvoza.readawrite.R.layout.recyclerview_item_your_names_new);
      layoutIds.put("layout/recyclerview_item_youtube_search_0", com.dorvoza.readawrite.R.layout.recyclerview_item_youtube_search);
      layoutIds.put("layout/recyclerview_load_recent_comment_0", com.dorvoza.readawrite.R.layout.recyclerview_load_recent_comment);
      layoutIds.put("layout/recyclerview_loading_indicator_0", com.dorvoza.readawrite.R.layout.recyclerview_loading_indicator);
      layoutIds.put("layout/recyclerview_new_loading_adapter_item_0", com.dorvoza.readawrite.R.layout.recyclerview_new_loading_adapter_item);
      layoutIds.put("layout/recyclerview_picked_comment_header_0", com.dorvoza.readawrite.R.layout.recyclerview_picked_comment_header);
      layoutIds.put("layout/recyclerview_reader_item_chapter_0", com.dorvoza.readawrite.R.layout.recyclerview_reader_item_chapter);
      layoutIds.put("layout/recyclerview_reader_item_chapter_lnw_0", com.dorvoza.readawrite.R.layout.recyclerview_reader_item_chapter_lnw);
      layoutIds.put("layout/recyclerview_reader_item_chat_novel_chapter_0", com.dorvoza.readawrite.R.layout.recyclerview_reader_item_chat_novel_chapter);
      layoutIds.put("layout/recyclerview_reading_loading_item_0", com.dorvoza.readawrite.R.layout.recyclerview_reading_loading_item);
      layoutIds.put("layout/recyclerview_reading_tap_to_retry_item_0", com.dorvoza.readawrite.R.layout.recyclerview_reading_tap_to_retry_item);
      layoutIds.put("layout/recyclerview_relate_sticker_0", com.dorvoza.readawrite.R.layout.recyclerview_relate_sticker);
      layoutIds.put("layout/recyclerview_related_article_0", com.dorvoza.readawrite.R.layout.recyclerview_related_article);
      layoutIds.put("layout/recyclerview_tap_to_retry_adapter_item_0", com.dorvoza.readawrite.R.layout.recyclerview_tap_to_retry_adapter_item);
      layoutIds.put("layout/recyclerview_title_text_view_item_0", com.dorvoza.readawrite.R.layout.recyclerview_title_text_view_item);
      layoutIds.put("layout/recyclerview_toc_next_page_0", com.dorvoza.readawrite.R.layout.recyclerview_toc_next_page);
      layoutIds.put("layout/recyclerview_two_selling_book_0", com.dorvoza.readawrite.R.layout.recyclerview_two_selling_book);
      // These keys use the "recycleview" spelling and line 425 uses "recylcerview". The key must
      // match the layout file name exactly, including its spelling, or the lookup returns null.
      layoutIds.put("layout/recycleview_item_donor_chart_0", com.dorvoza.readawrite.R.layout.recycleview_item_donor_chart);
      layoutIds.put("layout/recycleview_item_header_0", com.dorvoza.readawrite.R.layout.recycleview_item_header);
      layoutIds.put("layout/recycleview_item_notification_header_bar_0", com.dorvoza.readawrite.R.layout.recycleview_item_notification_header_bar);
      layoutIds.put("layout/recycleview_reader_view_contents_0", com.dorvoza.readawrite.R.layout.recycleview_reader_view_contents);
      layoutIds.put("layout/recycleview_two_cell_donate_chart_0", com.dorvoza.readawrite.R.layout.recycleview_two_cell_donate_chart);
      layoutIds.put("layout/recylcerview_item_location_map_0", com.dorvoza.readawrite.R.layout.recylcerview_item_location_map);
      // From here on the keys are not RecyclerView item layouts. They follow the same rule: the
      // folder, then the file name, then "_0".
      layoutIds.put("layout/register_webview_0", com.dorvoza.readawrite.R.layout.register_webview);
      layoutIds.put("layout/replace_your_name_dialog_0", com.dorvoza.readawrite.R.layout.replace_your_name_dialog);
      layoutIds.put("layout/require_consent_layout_0", com.dorvoza.readawrite.R.layout.require_consent_layout);
      layoutIds.put("layout/require_login_layout_0", com.dorvoza.readawrite.R.layout.require_login_layout);
      layoutIds.put("layout/search_bar_0", com.dorvoza.readawrite.R.layout.search_bar);
      layoutIds.put("layout/search_bar_lnw_0", com.dorvoza.readawrite.R.layout.search_bar_lnw);
      layoutIds.put("layout/search_box_with_back_button_0", com.dorvoza.readawrite.R.layout.search_box_with_back_button);
      layoutIds.put("layout/search_no_result_layout_0", com.dorvoza.readawrite.R.layout.search_no_result_layout);
      layoutIds.put("layout/search_tag_0", com.dorvoza.readawrite.R.layout.search_tag);
      layoutIds.put("layout/search_tag_bar_0", com.dorvoza.readawrite.R.layout.search_tag_bar);
      layoutIds.put("layout/search_tag_bar_lnw_0", com.dorvoza.readawrite.R.layout.search_tag_bar_lnw);
      layoutIds.put("layout/search_tag_item_suggest_layout_0", com.dorvoza.readawrite.R.layout.search_tag_item_suggest_layout);
      layoutIds.put("layout/server_error_layout_0", com.dorvoza.readawrite.R.layout.server_error_layout);
      layoutIds.put("layout/setting_item_0", com.dorvoza.readawrite.R.layout.setting_item);
      layoutIds.put("layout/simple_slider_view_0", com.dorvoza.readawrite.R.layout.simple_slider_view);
      layoutIds.put("layout/spinner_item_comment_menu_0", com.dorvoza.readawrite.R.layout.spinner_item_comment_menu);
      layoutIds.put("layout/spinner_item_font_option_0", com.dorvoza.readawrite.R.layout.spinner_item_font_option);
      layoutIds.put("layout/spinner_item_normal_menu_0", com.dorvoza.readawrite.R.layout.spinner_item_normal_menu);
      layoutIds.put("layout/spinner_item_report_type_0", com.dorvoza.readawrite.R.layout.spinner_item_report_type);
      layoutIds.put("layout/spinner_item_sort_option_0", com.dorvoza.readawrite.R.layout.spinner_item_sort_option);
      layoutIds.put("layout/spinner_item_text_option_0", com.dorvoza.readawrite.R.layout.spinner_item_text_option);
      layoutIds.put("layout/sticky_list_popup_dialog_view_0", com.dorvoza.readawrite.R.layout.sticky_list_popup_dialog_view);
      layoutIds.put("layout/store_category_setting_tag_dialog_0", com.dorvoza.readawrite.R.layout.store_category_setting_tag_dialog);
      layoutIds.put("layout/suggestion_search_item_0", com.dorvoza.readawrite.R.layout.suggestion_search_item);
      layoutIds.put("layout/tablayout_edit_my_follow_0", com.dorvoza.readawrite.R.layout.tablayout_edit_my_follow);
      layoutIds.put("layout/tag_header_0", com.dorvoza.readawrite.R.layout.tag_header);
      layoutIds.put("layout/tag_item_view_0", com.dorvoza.readawrite.R.layout.tag_item_view);
      layoutIds.put("layout/tag_item_view_lnw_0", com.dorvoza.readawrite.R.layout.tag_item_view_lnw);
      layoutIds.put("layout/tag_item_view_vertical_0", com.dorvoza.readawrite.R.layout.tag_item_view_vertical);
      layoutIds.put("layout/tap_to_retry_0", com.dorvoza.readawrite.R.layout.tap_to_retry);
      layoutIds.put("layout/tap_to_retry_connection_0", com.dorvoza.readawrite.R.layout.tap_to_retry_connection);
      layoutIds.put("layout/text_content_dialog_0", com.dorvoza.readawrite.R.layout.text_content_dialog);
      layoutIds.put("layout/text_to_speech_control_view_0", com.dorvoza.readawrite.R.layout.text_to_speech_control_view);
      layoutIds.put("layout/text_with_coin_button_0", com.dorvoza.readawrite.R.layout.text_with_coin_button);
      layoutIds.put("layout/textview_append_imageview_layout_0", com.dorvoza.readawrite.R.layout.textview_append_imageview_layout);
      layoutIds.put("layout/toast_center_0", com.dorvoza.readawrite.R.layout.toast_center);
      layoutIds.put("layout/toc_dialog_0", com.dorvoza.readawrite.R.layout.toc_dialog);
      layoutIds.put("layout/top_article_in_category_group_radius_item_0", com.dorvoza.readawrite.R.layout.top_article_in_category_group_radius_item);
      layoutIds.put("layout/top_donate_badge_0", com.dorvoza.readawrite.R.layout.top_donate_badge);
      layoutIds.put("layout/top_donate_badge_small_0", com.dorvoza.readawrite.R.layout.top_donate_badge_small);
      layoutIds.put("layout/top_donate_top_3_donor_0", com.dorvoza.readawrite.R.layout.top_donate_top_3_donor);
      layoutIds.put("layout/top_donate_top_3_donor_all_time_0", com.dorvoza.readawrite.R.layout.top_donate_top_3_donor_all_time);
      layoutIds.put("layout/top_donate_top_donor_chart_0", com.dorvoza.readawrite.R.layout.top_donate_top_donor_chart);
      layoutIds.put("layout/top_reader_menu_bar_0", com.dorvoza.readawrite.R.layout.top_reader_menu_bar);
      layoutIds.put("layout/two_factor_auth_dialog_0", com.dorvoza.readawrite.R.layout.two_factor_auth_dialog);
      layoutIds.put("layout/two_factor_auth_insert_passcode_dialog_0", com.dorvoza.readawrite.R.layout.two_factor_auth_insert_passcode_dialog);
      layoutIds.put("layout/upload_user_chat_image_recyclerview_item_0", com.dorvoza.readawrite.R.layout.upload_user_chat_image_recyclerview_item);
      layoutIds.put("layout/user_chat_image_dialog_0", com.dorvoza.readawrite.R.layout.user_chat_image_dialog);
      layoutIds.put("layout/user_detail_connect_social_item_0", com.dorvoza.readawrite.R.layout.user_detail_connect_social_item);
      layoutIds.put("layout/user_detail_section_title_0", com.dorvoza.readawrite.R.layout.user_detail_section_title);
      layoutIds.put("layout/user_detail_single_line_item_0", com.dorvoza.readawrite.R.layout.user_detail_single_line_item);
      layoutIds.put("layout/user_detail_two_line_edittext_item_0", com.dorvoza.readawrite.R.layout.user_detail_two_line_edittext_item);
      layoutIds.put("layout/user_detail_two_line_edittext_with_error_item_0", com.dorvoza.readawrite.R.layout.user_detail_two_line_edittext_with_error_item);
      layoutIds.put("layout/user_detail_two_line_edittext_with_max_length_item_0", com.dorvoza.readawrite.R.layout.user_detail_two_line_edittext_with_max_length_item);
      layoutIds.put("layout/user_detail_two_line_item_0", com.dorvoza.readawrite.R.layout.user_detail_two_line_item);
      // Layouts meant for ViewPager pages use the same key format. The map does not record how a
      // layout is used, only its tag and id.
      layoutIds.put("layout/viewpager_item_chat_character_0", com.dorvoza.readawrite.R.layout.viewpager_item_chat_character);
      layoutIds.put("layout/viewpager_item_follow_list_0", com.dorvoza.readawrite.R.layout.viewpager_item_follow_list);
      layoutIds.put("layout/viewpager_item_recyclerview_0", com.dorvoza.readawrite.R.layout.viewpager_item_recyclerview);
      layoutIds.put("layout/viewpager_item_remove_picked_comment_0", com.dorvoza.readawrite.R.layout.viewpager_item_remove_picked_comment);
      layoutIds.put("layout/voice_text_recyclerview_item_0", com.dorvoza.readawrite.R.layout.voice_text_recyclerview_item);
      // Widget layouts are looked up the same way as screen layouts. A new layout that uses data
      // binding needs a matching key here. Without one, looking up its tag returns null.
      layoutIds.put("layout/widget_raw_button_0", com.dorvoza.readawrite.R.layout.widget_raw_button);
      layoutIds.put("layout/widget_raw_buy_button_0", com.dorvoza.readawrite.R.layout.widget_raw_buy_button);
      layoutIds.put("layout/wink_profile_bottom_sheet_0", com.dorvoza.readawrite.R.layout.wink_profile_bottom_sheet);
      layoutIds.put("layout/wink_profile_cover_0", com.dorvoza.readawrite.R.layout.wink_profile_cover);
      // This is the last entry. Adding more than 768 entries in total would make the map resize
      // once while it fills. The result stays the same, but the size chosen at line 15 would no
      // longer prevent the resize.
      layoutIds.put("layout/zoom_activity_0", com.dorvoza.readawrite.R.layout.zoom_activity);
    }
  }
}
