package com.dorvoza.readawrite;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import binding.CommentHiddenBinding;
import binding.CommentHomeRatingOnlyBinding;
import binding.CommentMoreMenuBinding;
import binding.CommentPageDialogBinding;
import binding.CommentParagraphDialogViewBinding;
import binding.CommentReplyBoxBinding;
import binding.CommentReplyIconBinding;
import binding.CommentTextBinding;
import binding.CommentUserBadgeBinding;
import binding.CommentViewReplyNewBinding;
import binding.ConfirmButtonLayoutBinding;
import binding.CreateArticleSummaryChapterEmptyViewBinding;
import binding.CreateArticleSummaryCharacterListItemViewBinding;
import binding.CreateChatAssignTagBinding;
import binding.CreateChatNovelEditInputTypeLabelBinding;
import binding.CreateChatNovelSelectCategoryBinding;
import binding.DeleteButtonLayoutBinding;
import binding.DialogAcceptConsentBinding;
import binding.DialogAcknowledgeBinding;
import binding.DialogActionSuccessBinding;
import binding.DialogBottomSheetPublishChapterBinding;
import binding.DialogBottomSheetSimpleBinding;
import binding.DialogBuyAllChapterBinding;
import binding.DialogChapterPriceBinding;
import binding.DialogChapterPriceScheduleInactiveLayoutBinding;
import binding.DialogChatNovelCallTimeSelectionBinding;
import binding.DialogChatNovelCharacterDescriptionBinding;
import binding.DialogChatNovelCreateCharacterBinding;
import binding.DialogChatNovelCreateDescriptionShortcutBinding;
import binding.DialogChatNovelDescriptionBinding;
import binding.DialogChatNovelShareMessageBinding;
import binding.DialogChatSpeedChoiceBinding;
import binding.DialogConfirm2Binding;
import binding.DialogConfirmBinding;
import binding.DialogConfirmClearNotificationBinding;
import binding.DialogConfirmEditProfileBinding;
import binding.DialogConfirmNoDescriptionBinding;
import binding.DialogConfirmNotificationUnderButtonBinding;
import binding.DialogConfirmWithOptionButtonBinding;
import binding.DialogCreateChatNovelCharactersSelectBinding;
import binding.DialogDonateBinding;
import binding.DialogDonateDetailItemBinding;
import binding.DialogDonateSuccessBinding;
import binding.DialogDonateViaCodeBinding;
import binding.DialogDonatedItemsBinding;
import binding.DialogEditEndCreditBinding;
import binding.DialogEditImageProfileBinding;
import binding.DialogEditImgProfileSuccessBinding;
import binding.DialogEndOfLastChapterBinding;
import binding.DialogFailLayoutBinding;

/**
 * Maps a layout id and the tag on that layout's root view to the binding class generated for it.
 * This part covers only ids 101..150. The caller passes the id already shifted into this range,
 * and a null result means the id is not handled here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for layout ids 101..150 after checking the root view's tag.
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // The switch keys on the numeric id, while each case checks the tag on its own. A view
    // inflated from another layout or another variant of this layout therefore fails with an
    // exception instead of being bound to the wrong class. The layout name in each message is the
    // tag with the "layout/" prefix and the "_0" suffix removed.
    switch(localizedLayoutId) {
      case  101: {
        // The literal sits on the left of equals, so a view with no tag (null) fails the check and
        // gets the exception rather than a NullPointerException. Each layout here accepts only the
        // "_0" tag, so a layout with several variants needs a branch for each suffix.
        if ("layout/comment_hidden_0".equals(tag)) {
          return new CommentHiddenBinding(component, view);
        }
        // The message includes the tag that was received, so a null or mismatched tag appears
        // verbatim. This shows whether the view came from a different layout or had its tag
        // cleared or overwritten.
        throw new IllegalArgumentException("The tag for comment_hidden is invalid. Received: " + tag);
      }
      case  102: {
        if ("layout/comment_home_rating_only_0".equals(tag)) {
          return new CommentHomeRatingOnlyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_home_rating_only is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/comment_more_menu_0".equals(tag)) {
          return new CommentMoreMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_more_menu is invalid. Received: " + tag);
      }
      case  104: {
        if ("layout/comment_page_dialog_0".equals(tag)) {
          return new CommentPageDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_page_dialog is invalid. Received: " + tag);
      }
      case  105: {
        if ("layout/comment_paragraph_dialog_view_0".equals(tag)) {
          return new CommentParagraphDialogViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_paragraph_dialog_view is invalid. Received: " + tag);
      }
      case  106: {
        if ("layout/comment_reply_box_0".equals(tag)) {
          return new CommentReplyBoxBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_reply_box is invalid. Received: " + tag);
      }
      case  107: {
        if ("layout/comment_reply_icon_0".equals(tag)) {
          return new CommentReplyIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_reply_icon is invalid. Received: " + tag);
      }
      case  108: {
        if ("layout/comment_text_0".equals(tag)) {
          return new CommentTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_text is invalid. Received: " + tag);
      }
      case  109: {
        if ("layout/comment_user_badge_0".equals(tag)) {
          return new CommentUserBadgeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_user_badge is invalid. Received: " + tag);
      }
      case  110: {
        if ("layout/comment_view_reply_new_0".equals(tag)) {
          return new CommentViewReplyNewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_view_reply_new is invalid. Received: " + tag);
      }
      case  111: {
        if ("layout/confirm_button_layout_0".equals(tag)) {
          return new ConfirmButtonLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for confirm_button_layout is invalid. Received: " + tag);
      }
      case  112: {
        if ("layout/create_article_summary_chapter_empty_view_0".equals(tag)) {
          // Ids follow the layout names in sorted order, not the class names. This is why
          // "dialog_confirm" (133) comes before "dialog_confirm_2" (134), even though
          // DialogConfirm2Binding is imported first. Inserting a layout shifts every later id, so
          // this switch must change along with the id table.
          return new CreateArticleSummaryChapterEmptyViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for create_article_summary_chapter_empty_view is invalid. Received: " + tag);
      }
      case  113: {
        if ("layout/create_article_summary_character_list_item_view_0".equals(tag)) {
          return new CreateArticleSummaryCharacterListItemViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for create_article_summary_character_list_item_view is invalid. Received: " + tag);
      }
      case  114: {
        if ("layout/create_chat_assign_tag_0".equals(tag)) {
          // "dialog_donated_items" sorts after "dialog_donate_via_code" because '_' orders before
          // 'd'. This keeps the ids in name order.
          return new CreateChatAssignTagBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for create_chat_assign_tag is invalid. Received: " + tag);
      }
      case  115: {
        if ("layout/create_chat_novel_edit_input_type_label_0".equals(tag)) {
          return new CreateChatNovelEditInputTypeLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for create_chat_novel_edit_input_type_label is invalid. Received: " + tag);
      }
      case  116: {
        if ("layout/create_chat_novel_select_category_0".equals(tag)) {
          return new CreateChatNovelSelectCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for create_chat_novel_select_category is invalid. Received: " + tag);
      }
      case  117: {
        if ("layout/delete_button_layout_0".equals(tag)) {
          return new DeleteButtonLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for delete_button_layout is invalid. Received: " + tag);
      }
      case  118: {
        if ("layout/dialog_accept_consent_0".equals(tag)) {
          return new DialogAcceptConsentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_accept_consent is invalid. Received: " + tag);
      }
      case  119: {
        if ("layout/dialog_acknowledge_0".equals(tag)) {
          return new DialogAcknowledgeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_acknowledge is invalid. Received: " + tag);
      }
      case  120: {
        if ("layout/dialog_action_success_0".equals(tag)) {
          return new DialogActionSuccessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_action_success is invalid. Received: " + tag);
      }
      case  121: {
        if ("layout/dialog_bottom_sheet_publish_chapter_0".equals(tag)) {
          return new DialogBottomSheetPublishChapterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bottom_sheet_publish_chapter is invalid. Received: " + tag);
      }
      case  122: {
        if ("layout/dialog_bottom_sheet_simple_0".equals(tag)) {
          return new DialogBottomSheetSimpleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bottom_sheet_simple is invalid. Received: " + tag);
      }
      case  123: {
        if ("layout/dialog_buy_all_chapter_0".equals(tag)) {
          return new DialogBuyAllChapterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_buy_all_chapter is invalid. Received: " + tag);
      }
      case  124: {
        if ("layout/dialog_chapter_price_0".equals(tag)) {
          return new DialogChapterPriceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_chapter_price is invalid. Received: " + tag);
      }
      case  125: {
        if ("layout/dialog_chapter_price_schedule_inactive_layout_0".equals(tag)) {
          return new DialogChapterPriceScheduleInactiveLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_chapter_price_schedule_inactive_layout is invalid. Received: " + tag);
      }
      case  126: {
        if ("layout/dialog_chat_novel_call_time_selection_0".equals(tag)) {
          return new DialogChatNovelCallTimeSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_chat_novel_call_time_selection is invalid. Received: " + tag);
      }
      case  127: {
        if ("layout/dialog_chat_novel_character_description_0".equals(tag)) {
          return new DialogChatNovelCharacterDescriptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_chat_novel_character_description is invalid. Received: " + tag);
      }
      case  128: {
        if ("layout/dialog_chat_novel_create_character_0".equals(tag)) {
          return new DialogChatNovelCreateCharacterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_chat_novel_create_character is invalid. Received: " + tag);
      }
      case  129: {
        if ("layout/dialog_chat_novel_create_description_shortcut_0".equals(tag)) {
          return new DialogChatNovelCreateDescriptionShortcutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_chat_novel_create_description_shortcut is invalid. Received: " + tag);
      }
      case  130: {
        if ("layout/dialog_chat_novel_description_0".equals(tag)) {
          return new DialogChatNovelDescriptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_chat_novel_description is invalid. Received: " + tag);
      }
      case  131: {
        if ("layout/dialog_chat_novel_share_message_0".equals(tag)) {
          return new DialogChatNovelShareMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_chat_novel_share_message is invalid. Received: " + tag);
      }
      case  132: {
        if ("layout/dialog_chat_speed_choice_0".equals(tag)) {
          return new DialogChatSpeedChoiceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_chat_speed_choice is invalid. Received: " + tag);
      }
      case  133: {
        if ("layout/dialog_confirm_0".equals(tag)) {
          return new DialogConfirmBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_confirm is invalid. Received: " + tag);
      }
      case  134: {
        if ("layout/dialog_confirm_2_0".equals(tag)) {
          return new DialogConfirm2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_confirm_2 is invalid. Received: " + tag);
      }
      case  135: {
        if ("layout/dialog_confirm_clear_notification_0".equals(tag)) {
          return new DialogConfirmClearNotificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_confirm_clear_notification is invalid. Received: " + tag);
      }
      case  136: {
        if ("layout/dialog_confirm_edit_profile_0".equals(tag)) {
          return new DialogConfirmEditProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_confirm_edit_profile is invalid. Received: " + tag);
      }
      case  137: {
        if ("layout/dialog_confirm_no_description_0".equals(tag)) {
          return new DialogConfirmNoDescriptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_confirm_no_description is invalid. Received: " + tag);
      }
      case  138: {
        if ("layout/dialog_confirm_notification_under_button_0".equals(tag)) {
          return new DialogConfirmNotificationUnderButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_confirm_notification_under_button is invalid. Received: " + tag);
      }
      case  139: {
        if ("layout/dialog_confirm_with_option_button_0".equals(tag)) {
          return new DialogConfirmWithOptionButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_confirm_with_option_button is invalid. Received: " + tag);
      }
      case  140: {
        if ("layout/dialog_create_chat_novel_characters_select_0".equals(tag)) {
          return new DialogCreateChatNovelCharactersSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_create_chat_novel_characters_select is invalid. Received: " + tag);
      }
      case  141: {
        if ("layout/dialog_donate_0".equals(tag)) {
          return new DialogDonateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_donate is invalid. Received: " + tag);
      }
      case  142: {
        if ("layout/dialog_donate_detail_item_0".equals(tag)) {
          return new DialogDonateDetailItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_donate_detail_item is invalid. Received: " + tag);
      }
      case  143: {
        if ("layout/dialog_donate_success_0".equals(tag)) {
          return new DialogDonateSuccessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_donate_success is invalid. Received: " + tag);
      }
      case  144: {
        if ("layout/dialog_donate_via_code_0".equals(tag)) {
          return new DialogDonateViaCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_donate_via_code is invalid. Received: " + tag);
      }
      case  145: {
        if ("layout/dialog_donated_items_0".equals(tag)) {
          return new DialogDonatedItemsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_donated_items is invalid. Received: " + tag);
      }
      case  146: {
        if ("layout/dialog_edit_end_credit_0".equals(tag)) {
          return new DialogEditEndCreditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_end_credit is invalid. Received: " + tag);
      }
      case  147: {
        if ("layout/dialog_edit_image_profile_0".equals(tag)) {
          return new DialogEditImageProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_image_profile is invalid. Received: " + tag);
      }
      case  148: {
        if ("layout/dialog_edit_img_profile_success_0".equals(tag)) {
          return new DialogEditImgProfileSuccessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_img_profile_success is invalid. Received: " + tag);
      }
      case  149: {
        if ("layout/dialog_end_of_last_chapter_0".equals(tag)) {
          return new DialogEndOfLastChapterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_end_of_last_chapter is invalid. Received: " + tag);
      }
      case  150: {
        if ("layout/dialog_fail_layout_0".equals(tag)) {
          return new DialogFailLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fail_layout is invalid. Received: " + tag);
      }
    }
    // The return is reached only when the id is outside 101..150, since every case inside the
    // range either returns a binding or throws. A null here tells the caller that this mapper has
    // no binding for the id.
    return null;
  }

}
