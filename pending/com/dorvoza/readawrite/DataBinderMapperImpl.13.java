package com.dorvoza.readawrite;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import bindings.DialogAppCoinBindingImpl;
import bindings.DialogFanficTagWarningBindingImpl;
import bindings.DialogFoodDonateBindingImpl;
import bindings.DialogFragmentAddNovelToMyListBindingImpl;
import bindings.DialogFragmentLoginBindingImpl;
import bindings.DialogFragmentMachineTranslateDescriptionBindingImpl;
import bindings.DialogFragmentMainLoginBindingImpl;
import bindings.DialogFragmentManageMyListBindingImpl;
import bindings.DialogFragmentOverPinTagBindingImpl;
import bindings.DialogFragmentSaveEditSuccessBindingImpl;
import bindings.DialogFragmentSearchMtlBindingImpl;
import bindings.DialogFragmentWithTitleLayoutBindingImpl;
import bindings.DialogGifImgBindingImpl;
import bindings.DialogGroupWritingInformationBindingImpl;
import bindings.DialogIdCardExampleBindingImpl;
import bindings.DialogItemChatSpeedChoiceBindingImpl;
import bindings.DialogLoadingWithBackgroundBindingImpl;
import bindings.DialogMainAppFontSettingsBindingImpl;
import bindings.DialogPdpaAgreementListBindingImpl;
import bindings.DialogPublishChapterContentBindingImpl;
import bindings.DialogRateAppBindingImpl;
import bindings.DialogRatingContentBindingImpl;
import bindings.DialogRatingSuccessBindingImpl;
import bindings.DialogRecyclerViewBindingImpl;
import bindings.DialogReportBindingImpl;
import bindings.DialogRequestUsernameBindingImpl;
import bindings.DialogResultMyShelfAdapterItemBindingImpl;
import bindings.DialogSaveFailBindingImpl;
import bindings.DialogSaveSuccessBindingImpl;
import bindings.DialogSearchBlockTagBindingImpl;
import bindings.DialogSeeAllTagsBindingImpl;
import bindings.DialogSelectMellaTecBindingImpl;
import bindings.DialogShareLinkInviteGroupDetailBindingImpl;
import bindings.DialogShowResultBindingImpl;
import bindings.DialogSortByDateAdapterItemBindingImpl;
import bindings.DialogSortByDateMyFollowBindingImpl;
import bindings.DialogSubCategoryBindingImpl;
import bindings.DialogSuccessLayoutBindingImpl;
import bindings.DialogUpgradeToPublisherBindingImpl;
import bindings.DialogUsePassSuccessBindingImpl;
import bindings.DialogWarningBindingImpl;
import bindings.DonateBookItemBindingImpl;
import bindings.DonateBookPaginationBindingImpl;
import bindings.DonateBookReplyItemBindingImpl;
import bindings.DonateBoxBindingImpl;
import bindings.DonateButtonBindingImpl;
import bindings.DonateButtonWhiteBindingImpl;
import bindings.DonateDetailBindingImpl;
import bindings.DonateInputBindingImpl;
import bindings.DonatedItemBindingImpl;

/**
 * Maps a layout's internal id plus the root view's tag to the binding class for that layout. This
 * part covers ids 151 to 200 only. Each id has exactly one accepted tag string.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

/**
 * Every case has the same shape. It returns a new binding when the tag matches the expected string
 * exactly, and throws IllegalArgumentException otherwise. A tag that is null, empty or of a type
 * other than String never matches, because the literal's equals is called on the tag and returns
 * false. For a null tag the message then reads "Received: null" rather than the call failing with
 * a NullPointerException. The component and view are passed through unchanged to the binding
 * constructor. Nothing is cached, so every successful call builds a fresh binding.
 */
private final ViewDataBinding createLayoutBinding151To200(DataBindingComponent component, View view,
    int internalId, Object tag) {
  // An id outside 151 to 200 matches no case, falls out of the switch and reaches the final
  // return. The result then depends only on internalId, never on the tag. Keep the case numbers in
  // step with whatever assigns the ids. A renumbered layout would either reach a neighbouring case
  // and fail its tag check, or fall through to null.
  switch (internalId) {
  // The accepted tag is "layout/" plus the layout name plus "_0". A view carrying a different
  // suffix or prefix for the same layout is rejected, not bound.
  case 151: {
    if ("layout/dialog_fanfic_tag_warning_0".equals(tag)) {
      return new DialogFanficTagWarningBindingImpl(component, view);
    }
    // The message names the layout, not the id. A failure reported for id 151 therefore reads as
    // dialog_fanfic_tag_warning. Use this wording to find the failing case.
    throw new IllegalArgumentException("The tag for dialog_fanfic_tag_warning is invalid. Received: " + tag);
  }
  case 152: {
    if ("layout/dialog_food_donate_0".equals(tag)) {
      return new DialogFoodDonateBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_food_donate is invalid. Received: " + tag);
  }
  case 153: {
    if ("layout/dialog_fragment_add_novel_to_my_list_0".equals(tag)) {
      return new DialogFragmentAddNovelToMyListBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_fragment_add_novel_to_my_list is invalid. Received: " + tag);
  }
  case 154: {
    if ("layout/dialog_fragment_login_0".equals(tag)) {
      return new DialogFragmentLoginBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_fragment_login is invalid. Received: " + tag);
  }
  case 155: {
    if ("layout/dialog_fragment_machine_translate_description_0".equals(tag)) {
      return new DialogFragmentMachineTranslateDescriptionBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_fragment_machine_translate_description is invalid. Received: " + tag);
  }
  case 156: {
    if ("layout/dialog_fragment_main_login_0".equals(tag)) {
      return new DialogFragmentMainLoginBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_fragment_main_login is invalid. Received: " + tag);
  }
  case 157: {
    if ("layout/dialog_fragment_manage_my_list_0".equals(tag)) {
      return new DialogFragmentManageMyListBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_fragment_manage_my_list is invalid. Received: " + tag);
  }
  case 158: {
    if ("layout/dialog_fragment_over_pin_tag_0".equals(tag)) {
      return new DialogFragmentOverPinTagBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_fragment_over_pin_tag is invalid. Received: " + tag);
  }
  case 159: {
    if ("layout/dialog_fragment_save_edit_success_0".equals(tag)) {
      return new DialogFragmentSaveEditSuccessBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_fragment_save_edit_success is invalid. Received: " + tag);
  }
  case 160: {
    if ("layout/dialog_fragment_search_mtl_0".equals(tag)) {
      return new DialogFragmentSearchMtlBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_fragment_search_mtl is invalid. Received: " + tag);
  }
  case 161: {
    if ("layout/dialog_fragment_with_title_layout_0".equals(tag)) {
      return new DialogFragmentWithTitleLayoutBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_fragment_with_title_layout is invalid. Received: " + tag);
  }
  case 162: {
    if ("layout/dialog_gif_img_0".equals(tag)) {
      return new DialogGifImgBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_gif_img is invalid. Received: " + tag);
  }
  case 163: {
    if ("layout/dialog_group_writing_information_0".equals(tag)) {
      return new DialogGroupWritingInformationBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_group_writing_information is invalid. Received: " + tag);
  }
  case 164: {
    if ("layout/dialog_id_card_example_0".equals(tag)) {
      return new DialogIdCardExampleBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_id_card_example is invalid. Received: " + tag);
  }
  case 165: {
    if ("layout/dialog_item_chat_speed_choice_0".equals(tag)) {
      return new DialogItemChatSpeedChoiceBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_item_chat_speed_choice is invalid. Received: " + tag);
  }
  case 166: {
    if ("layout/dialog_loading_with_background_0".equals(tag)) {
      return new DialogLoadingWithBackgroundBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_loading_with_background is invalid. Received: " + tag);
  }
  case 167: {
    if ("layout/dialog_main_app_font_settings_0".equals(tag)) {
      return new DialogMainAppFontSettingsBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_main_app_font_settings is invalid. Received: " + tag);
  }
  // The layout name here is dialog_meb_coin, but the class built is DialogAppCoinBindingImpl. The
  // tag string and the error text both use the layout name. Renaming either the layout or the
  // class means updating this case by hand, because nothing links the two names.
  case 168: {
    // The comparison is against the literal "layout/dialog_meb_coin_0", not against anything
    // derived from the class name. Searching the class name for this tag finds nothing.
    if ("layout/dialog_meb_coin_0".equals(tag)) {
      return new DialogAppCoinBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_meb_coin is invalid. Received: " + tag);
  }
  case 169: {
    if ("layout/dialog_pdpa_agreement_list_0".equals(tag)) {
      return new DialogPdpaAgreementListBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_pdpa_agreement_list is invalid. Received: " + tag);
  }
  case 170: {
    if ("layout/dialog_publish_chapter_content_0".equals(tag)) {
      return new DialogPublishChapterContentBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_publish_chapter_content is invalid. Received: " + tag);
  }
  case 171: {
    if ("layout/dialog_rate_app_0".equals(tag)) {
      return new DialogRateAppBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_rate_app is invalid. Received: " + tag);
  }
  case 172: {
    if ("layout/dialog_rating_content_0".equals(tag)) {
      // The ids continue from 191 to 192 while the layout names move from dialog_* to donate_*.
      // The numbering follows this table, not any grouping by name prefix. Adding a layout between
      // two existing ones shifts every later id.
      return new DialogRatingContentBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_rating_content is invalid. Received: " + tag);
  }
  case 173: {
    if ("layout/dialog_rating_success_0".equals(tag)) {
      return new DialogRatingSuccessBindingImpl(component, view);
    }
    // This is the upper bound of this part. Id 201 is not handled here and returns null, the same
    // as any other id outside the range.
    throw new IllegalArgumentException("The tag for dialog_rating_success is invalid. Received: " + tag);
  }
  case 174: {
    if ("layout/dialog_recycler_view_0".equals(tag)) {
      return new DialogRecyclerViewBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_recycler_view is invalid. Received: " + tag);
  }
  case 175: {
    if ("layout/dialog_report_0".equals(tag)) {
      return new DialogReportBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_report is invalid. Received: " + tag);
  }
  case 176: {
    if ("layout/dialog_request_username_0".equals(tag)) {
      return new DialogRequestUsernameBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_request_username is invalid. Received: " + tag);
  }
  case 177: {
    if ("layout/dialog_result_my_shelf_adapter_item_0".equals(tag)) {
      return new DialogResultMyShelfAdapterItemBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_result_my_shelf_adapter_item is invalid. Received: " + tag);
  }
  case 178: {
    if ("layout/dialog_save_fail_0".equals(tag)) {
      return new DialogSaveFailBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_save_fail is invalid. Received: " + tag);
  }
  case 179: {
    if ("layout/dialog_save_success_0".equals(tag)) {
      return new DialogSaveSuccessBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_save_success is invalid. Received: " + tag);
  }
  case 180: {
    if ("layout/dialog_search_block_tag_0".equals(tag)) {
      return new DialogSearchBlockTagBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_search_block_tag is invalid. Received: " + tag);
  }
  case 181: {
    if ("layout/dialog_see_all_tags_0".equals(tag)) {
      return new DialogSeeAllTagsBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_see_all_tags is invalid. Received: " + tag);
  }
  case 182: {
    if ("layout/dialog_select_flexible_price_0".equals(tag)) {
      return new DialogSelectMellaTecBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_select_flexible_price is invalid. Received: " + tag);
  }
  case 183: {
    if ("layout/dialog_share_link_invite_group_detail_0".equals(tag)) {
      return new DialogShareLinkInviteGroupDetailBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_share_link_invite_group_detail is invalid. Received: " + tag);
  }
  case 184: {
    if ("layout/dialog_show_result_0".equals(tag)) {
      return new DialogShowResultBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_show_result is invalid. Received: " + tag);
  }
  case 185: {
    if ("layout/dialog_sort_by_date_adapter_item_0".equals(tag)) {
      return new DialogSortByDateAdapterItemBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_sort_by_date_adapter_item is invalid. Received: " + tag);
  }
  case 186: {
    if ("layout/dialog_sort_by_date_my_follow_0".equals(tag)) {
      return new DialogSortByDateMyFollowBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_sort_by_date_my_follow is invalid. Received: " + tag);
  }
  case 187: {
    if ("layout/dialog_sub_category_0".equals(tag)) {
      return new DialogSubCategoryBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_sub_category is invalid. Received: " + tag);
  }
  case 188: {
    if ("layout/dialog_success_layout_0".equals(tag)) {
      return new DialogSuccessLayoutBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_success_layout is invalid. Received: " + tag);
  }
  case 189: {
    if ("layout/dialog_upgrade_to_publisher_0".equals(tag)) {
      return new DialogUpgradeToPublisherBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_upgrade_to_publisher is invalid. Received: " + tag);
  }
  case 190: {
    if ("layout/dialog_use_pass_success_0".equals(tag)) {
      return new DialogUsePassSuccessBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_use_pass_success is invalid. Received: " + tag);
  }
  case 191: {
    if ("layout/dialog_warning_0".equals(tag)) {
      return new DialogWarningBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for dialog_warning is invalid. Received: " + tag);
  }
  case 192: {
    if ("layout/donate_book_item_0".equals(tag)) {
      return new DonateBookItemBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for donate_book_item is invalid. Received: " + tag);
  }
  case 193: {
    if ("layout/donate_book_pagination_0".equals(tag)) {
      return new DonateBookPaginationBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for donate_book_pagination is invalid. Received: " + tag);
  }
  case 194: {
    if ("layout/donate_book_reply_item_0".equals(tag)) {
      return new DonateBookReplyItemBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for donate_book_reply_item is invalid. Received: " + tag);
  }
  case 195: {
    if ("layout/donate_box_0".equals(tag)) {
      return new DonateBoxBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for donate_box is invalid. Received: " + tag);
  }
  case 196: {
    if ("layout/donate_button_0".equals(tag)) {
      return new DonateButtonBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for donate_button is invalid. Received: " + tag);
  }
  case 197: {
    if ("layout/donate_button_white_0".equals(tag)) {
      return new DonateButtonWhiteBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for donate_button_white is invalid. Received: " + tag);
  }
  case 198: {
    if ("layout/donate_detail_0".equals(tag)) {
      return new DonateDetailBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for donate_detail is invalid. Received: " + tag);
  }
  case 199: {
    if ("layout/donate_input_0".equals(tag)) {
      return new DonateInputBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for donate_input is invalid. Received: " + tag);
  }
  case 200: {
    if ("layout/donated_item_0".equals(tag)) {
      return new DonatedItemBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for donated_item is invalid. Received: " + tag);
  }
  }
  // This is reached only when internalId is not 151 to 200. Every matched case either returns a
  // binding or throws, so a null here never means a rejected tag. Callers that treat null as "not
  // my range" and try elsewhere rely on that distinction. Making an unknown id throw instead would
  // break that lookup.
  return null;
}
}
