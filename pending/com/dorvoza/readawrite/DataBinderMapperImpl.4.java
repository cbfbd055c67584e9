package com.dorvoza.readawrite;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding.BrabeRioMessageBinding;
import app.binding.BrabeRioMessageBinding4;
import app.binding.BrabeRioMessageBinding6;
import app.binding.BrabeRioMessageBinding10;
import app.binding.BrabeRioMessageBinding14;
import app.binding.BrabeRioTitleBinding;
import app.binding.BrabeRioTitleBinding2;
import app.binding.BrabeRioTitleBinding4;
import app.binding.BrabeRioMessageCharacterBinding;
import app.binding.BrabeRioVoiceMessageBinding;
import app.binding.BrabeRioItemBinding6;
import app.binding.BrabeRioYoutubeMessageBinding;
import app.binding.BrabeRioRawButtonBinding;
import app.binding.BrabeRioYoutubeMessageBinding2;
import app.binding.BrabeRioSystemMessageBinding;
import app.binding.SingleLayoutBinding;
import app.binding.ListChoiceBinding;
import app.binding.BrabeRioDescriptionBinding;
import app.binding.MessageHeaderBinding;
import app.binding.BrabeRioLeftMessageBinding;
import app.binding.CommentReplyBinding;
import app.binding.BrabeRioMessageRightBinding;
import app.binding.BrabeRioReaderMessageContentBinding;
import app.binding.BrabeRioCardBinding;
import app.binding.BrabeRioHeaderBinding2;
import app.binding.BrabeRioNoImageBinding;
import app.binding.BrabeRioMessageBinding22;
import app.binding.BrabeRioNoImageBinding2;
import app.binding.ContinueReadingItemBinding;
import app.binding.BrabeRioSocialBadgeBinding;
import app.binding.BrabeRioSocialMessageTitleBinding;
import app.binding.BrabeRioNoImageBinding3;
import app.binding.BrabeRioCharacterItemBinding;
import app.binding.BrabeRioMessageContentBinding;
import app.binding.CreateCharacterListBinding;
import app.binding.BrabeRioTextBinding5;
import app.binding.BrabeRioTextBinding8;
import app.binding.BrabeRioCharacterDetailBinding;
import app.binding.BrabeRioNoImageBinding4;
import app.binding.BrabeRioNoImageBinding5;
import app.binding.BrabeRioSocialMessageBinding17;
import app.binding.BrabeRioSocialMessageItemBinding;
import app.binding.BrabeRioMessageBinding35;
import app.binding.BrabeRioMessageBinding37;
import app.binding.BrabeRioTextMessageBinding2;
import app.binding.BrabeRioMessageBinding41;
import app.binding.BrabeRioContainerBinding;
import app.binding.ChatViewBinding;
import app.binding.ChatViewMessageBinding;
import app.binding.BrabeRioCharacterNameBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    // Creates the binding for layout ids 551-600 after checking the view's layout tag.
    private final ViewDataBinding createLayoutBinding2(DataBindingComponent component, View view, int n, Object object) {
        switch (n) {
            // The default comes first in the switch, but that does not affect matching: Java picks
            // the case by value, and only an unmatched id reaches here.
            default: {
                return null;
            }
            // Each case accepts only the one tag string "layout/<layout name>_0". Any other tag,
            // including one that differs only in the trailing suffix, throws instead of returning
            // null.
            case 551: {
                // The literal's equals is called on the tag object, so a null tag never causes a
                // NullPointerException. It fails the check and reaches the throw, whose message
                // then reads "Received: null".
                if ("layout/recyclerview_item_chat_novel_message_social_readtwit_with_image_left_0".equals(object)) {
                    // Binding class names here do not follow the layout names. Case 551 creates
                    // BrabeRioSocialMessageBinding17, and 557 creates BrabeRioMessageBinding.
                    // Any change to a case must keep its id, its tag string and its class pointing
                    // at the same layout.
                    return new BrabeRioSocialMessageBinding17(component, view);
                }
                // The message names the layout without the "layout/" prefix and the "_0" suffix.
                // The value actually received is appended so a mismatch can be traced from the
                // exception alone.
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_social_readtwit_with_image_left is invalid. Received: " + object);
            }
            // Left and right variants of the same message kind have separate ids and separate
            // binding classes. They are never shared, so a left view cannot be bound with the
            // right-side class.
            case 552: {
                if ("layout/recyclerview_item_chat_novel_message_social_readtwit_with_image_right_0".equals(object)) {
                    return new BrabeRioSocialMessageItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_social_readtwit_with_image_right is invalid. Received: " + object);
            }
            case 553: {
                if ("layout/recyclerview_item_chat_novel_message_sticker_left_0".equals(object)) {
                    return new BrabeRioMessageBinding35(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_sticker_left is invalid. Received: " + object);
            }
            case 554: {
                if ("layout/recyclerview_item_chat_novel_message_sticker_right_0".equals(object)) {
                    return new BrabeRioMessageBinding37(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_sticker_right is invalid. Received: " + object);
            }
            case 555: {
                if ("layout/recyclerview_item_chat_novel_message_text_left_0".equals(object)) {
                    return new BrabeRioTextMessageBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_text_left is invalid. Received: " + object);
            }
            case 556: {
                if ("layout/recyclerview_item_chat_novel_message_text_right_0".equals(object)) {
                    return new BrabeRioMessageBinding41(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_text_right is invalid. Received: " + object);
            }
            // Typing indicators, 557 for left and 558 for right, follow the same strict tag check
            // as the content messages. An unexpected tag here throws too, rather than falling back
            // to another binding.
            case 557: {
                if ("layout/recyclerview_item_chat_novel_message_typing_left_0".equals(object)) {
                    return new BrabeRioMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_typing_left is invalid. Received: " + object);
            }
            case 558: {
                if ("layout/recyclerview_item_chat_novel_message_typing_right_0".equals(object)) {
                    return new BrabeRioMessageBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_typing_right is invalid. Received: " + object);
            }
            // Unsupported-message layouts, 559 and 560, still need their exact tag. Nothing here
            // turns an unknown message type into a null return.
            case 559: {
                if ("layout/recyclerview_item_chat_novel_message_unsupported_left_0".equals(object)) {
                    return new BrabeRioMessageBinding6(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_unsupported_left is invalid. Received: " + object);
            }
            case 560: {
                if ("layout/recyclerview_item_chat_novel_message_unsupported_right_0".equals(object)) {
                    return new BrabeRioMessageBinding10(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_unsupported_right is invalid. Received: " + object);
            }
            case 561: {
                if ("layout/recyclerview_item_chat_novel_message_voice_left_0".equals(object)) {
                    return new BrabeRioVoiceMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_voice_left is invalid. Received: " + object);
            }
            case 562: {
                if ("layout/recyclerview_item_chat_novel_message_voice_right_0".equals(object)) {
                    return new BrabeRioMessageBinding14(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_voice_right is invalid. Received: " + object);
            }
            case 563: {
                if ("layout/recyclerview_item_chat_novel_message_youtube_left_0".equals(object)) {
                    return new BrabeRioYoutubeMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_youtube_left is invalid. Received: " + object);
            }
            case 564: {
                if ("layout/recyclerview_item_chat_novel_message_youtube_right_0".equals(object)) {
                    return new BrabeRioYoutubeMessageBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_message_youtube_right is invalid. Received: " + object);
            }
            // From 565 on, the ids leave the message_* group but stay in the same numbered
            // sequence. Case 565 creates SingleLayoutBinding for a category item, not a chat
            // message.
            case 565: {
                if ("layout/recyclerview_item_chat_novel_new_top_article_in_category_0".equals(object)) {
                    return new SingleLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_new_top_article_in_category is invalid. Received: " + object);
            }
            case 566: {
                if ("layout/recyclerview_item_chat_novel_share_description_0".equals(object)) {
                    return new BrabeRioDescriptionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_share_description is invalid. Received: " + object);
            }
            case 567: {
                if ("layout/recyclerview_item_chat_novel_share_message_left_0".equals(object)) {
                    return new BrabeRioLeftMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_share_message_left is invalid. Received: " + object);
            }
            case 568: {
                if ("layout/recyclerview_item_chat_novel_share_message_right_0".equals(object)) {
                    return new BrabeRioMessageRightBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_novel_share_message_right is invalid. Received: " + object);
            }
            // Cases 569-578 cover the comment, post, reply and time rows of the readbook, readgram
            // and readtwit layouts. Each row has its own id and class even when the class names
            // look alike, such as BrabeRioNoImageBinding through BrabeRioNoImageBinding5.
            case 569: {
                if ("layout/recyclerview_item_chat_readbook_comment_0".equals(object)) {
                    return new BrabeRioCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_readbook_comment is invalid. Received: " + object);
            }
            case 570: {
                if ("layout/recyclerview_item_chat_readbook_post_0".equals(object)) {
                    return new BrabeRioNoImageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_readbook_post is invalid. Received: " + object);
            }
            case 571: {
                if ("layout/recyclerview_item_chat_readbook_reply_0".equals(object)) {
                    return new BrabeRioNoImageBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_readbook_reply is invalid. Received: " + object);
            }
            case 572: {
                if ("layout/recyclerview_item_chat_readgram_comment_0".equals(object)) {
                    return new BrabeRioSocialMessageTitleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_readgram_comment is invalid. Received: " + object);
            }
            case 573: {
                if ("layout/recyclerview_item_chat_readgram_post_0".equals(object)) {
                    return new BrabeRioNoImageBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_readgram_post is invalid. Received: " + object);
            }
            case 574: {
                if ("layout/recyclerview_item_chat_readgram_reply_0".equals(object)) {
                    return new BrabeRioMessageContentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_readgram_reply is invalid. Received: " + object);
            }
            // Case 575 is the only time row in this group, and it creates BrabeRioTextBinding8.
            case 575: {
                if ("layout/recyclerview_item_chat_readgram_time_0".equals(object)) {
                    return new BrabeRioTextBinding8(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_readgram_time is invalid. Received: " + object);
            }
            case 576: {
                if ("layout/recyclerview_item_chat_readtwit_comment_0".equals(object)) {
                    return new BrabeRioCharacterDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_readtwit_comment is invalid. Received: " + object);
            }
            case 577: {
                if ("layout/recyclerview_item_chat_readtwit_post_0".equals(object)) {
                    return new BrabeRioNoImageBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_readtwit_post is invalid. Received: " + object);
            }
            case 578: {
                if ("layout/recyclerview_item_chat_readtwit_reply_0".equals(object)) {
                    return new BrabeRioNoImageBinding5(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_readtwit_reply is invalid. Received: " + object);
            }
            case 579: {
                if ("layout/recyclerview_item_chat_setting_list_dialog_0".equals(object)) {
                    return new BrabeRioTitleBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_setting_list_dialog is invalid. Received: " + object);
            }
            // Cases 580-583 cover the chat view's date, loading, me and you rows. Me and you
            // create different classes, ChatViewBinding and ChatViewMessageBinding.
            case 580: {
                if ("layout/recyclerview_item_chat_view_date_0".equals(object)) {
                    return new BrabeRioCharacterNameBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_view_date is invalid. Received: " + object);
            }
            case 581: {
                if ("layout/recyclerview_item_chat_view_loading_0".equals(object)) {
                    return new BrabeRioContainerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_view_loading is invalid. Received: " + object);
            }
            case 582: {
                if ("layout/recyclerview_item_chat_view_me_0".equals(object)) {
                    return new ChatViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_view_me is invalid. Received: " + object);
            }
            case 583: {
                if ("layout/recyclerview_item_chat_view_you_0".equals(object)) {
                    return new ChatViewMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_chat_view_you is invalid. Received: " + object);
            }
            case 584: {
                if ("layout/recyclerview_item_child_category_0".equals(object)) {
                    return new BrabeRioTitleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_child_category is invalid. Received: " + object);
            }
            // Case 585 is the "_lnw" variant of 584. Its tag must carry that suffix before "_0",
            // or the check fails even though the base layout name matches.
            case 585: {
                if ("layout/recyclerview_item_child_category_lnw_0".equals(object)) {
                    return new BrabeRioTitleBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_child_category_lnw is invalid. Received: " + object);
            }
            case 586: {
                if ("layout/recyclerview_item_choose_character_0".equals(object)) {
                    return new BrabeRioMessageCharacterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_choose_character is invalid. Received: " + object);
            }
            case 587: {
                if ("layout/recyclerview_item_clear_notification_0".equals(object)) {
                    return new BrabeRioItemBinding6(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_clear_notification is invalid. Received: " + object);
            }
            case 588: {
                if ("layout/recyclerview_item_coin_faq_0".equals(object)) {
                    return new BrabeRioTextBinding5(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_coin_faq is invalid. Received: " + object);
            }
            case 589: {
                if ("layout/recyclerview_item_coin_product_0".equals(object)) {
                    return new BrabeRioRawButtonBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_coin_product is invalid. Received: " + object);
            }
            case 590: {
                if ("layout/recyclerview_item_comment_dialog_title_0".equals(object)) {
                    return new BrabeRioSystemMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_comment_dialog_title is invalid. Received: " + object);
            }
            case 591: {
                if ("layout/recyclerview_item_comment_in_paragraph_setting_0".equals(object)) {
                    return new ListChoiceBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_comment_in_paragraph_setting is invalid. Received: " + object);
            }
            case 592: {
                if ("layout/recyclerview_item_comment_option_dialog_0".equals(object)) {
                    return new MessageHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_comment_option_dialog is invalid. Received: " + object);
            }
            case 593: {
                if ("layout/recyclerview_item_comment_reply_0".equals(object)) {
                    return new CommentReplyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_comment_reply is invalid. Received: " + object);
            }
            case 594: {
                if ("layout/recyclerview_item_comment_sort_by_0".equals(object)) {
                    return new BrabeRioReaderMessageContentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_comment_sort_by is invalid. Received: " + object);
            }
            case 595: {
                if ("layout/recyclerview_item_continue_reading_0".equals(object)) {
                    return new BrabeRioHeaderBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_continue_reading is invalid. Received: " + object);
            }
            case 596: {
                if ("layout/recyclerview_item_continue_reading_hint_dialog_0".equals(object)) {
                    return new BrabeRioMessageBinding22(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_continue_reading_hint_dialog is invalid. Received: " + object);
            }
            // Cases 595-598 are the continue-reading layouts. Each expects a tag with a different
            // suffix before "_0", so the hint-dialog, one-item and webtoon views cannot be swapped
            // with one another.
            case 597: {
                if ("layout/recyclerview_item_continue_reading_one_item_0".equals(object)) {
                    return new ContinueReadingItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_continue_reading_one_item is invalid. Received: " + object);
            }
            case 598: {
                if ("layout/recyclerview_item_continue_reading_webtoon_0".equals(object)) {
                    return new BrabeRioSocialBadgeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_continue_reading_webtoon is invalid. Received: " + object);
            }
            case 599: {
                if ("layout/recyclerview_item_create_character_detail_0".equals(object)) {
                    return new BrabeRioCharacterItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_character_detail is invalid. Received: " + object);
            }
            // Case 600 is the highest id this method handles. An id of 601 or above reaches the
            // default and returns null.
            case 600: {
                if ("layout/recyclerview_item_create_character_detail_fix_width_0".equals(object)) {
                    return new CreateCharacterListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_character_detail_fix_width is invalid. Received: " + object);
            }
        }
    }


}
