package com.dorvoza.readawrite;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import databinding.RecyclerviewItemCreateChatNovelAtCharacterSelectBinding;
import databinding.RecyclerviewItemCreateChatNovelCharacterSelectBinding;
import databinding.RecyclerviewItemCreateChatNovelCharacterSelectWithMessageBinding;
import databinding.RecyclerviewItemCreateChatNovelChooseCharacterButtonBinding;
import databinding.RecyclerviewItemCreateChatNovelDescriptionImageBinding;
import databinding.RecyclerviewItemCreateChatNovelDescriptionMessageBinding;
import databinding.RecyclerviewItemCreateChatNovelDescriptionUnsupportedBinding;
import databinding.RecyclerviewItemCreateChatNovelMessageCallLeftBinding;
import databinding.RecyclerviewItemCreateChatNovelMessageCallRightBinding;
import databinding.RecyclerviewItemCreateChatNovelMessageGifLeftBinding;
import databinding.RecyclerviewItemCreateChatNovelMessageGifRightBinding;
import databinding.RecyclerviewItemCreateChatNovelMessageImageLeftBinding;
import databinding.RecyclerviewItemCreateChatNovelMessageImageRightBinding;
import databinding.RecyclerviewItemCreateChatNovelMessageLetterLeftBinding;
import databinding.RecyclerviewItemCreateChatNovelMessageLetterRightBinding;
import databinding.RecyclerviewItemCreateChatNovelMessageLocationLeftBinding;
import databinding.RecyclerviewItemCreateChatNovelMessageLocationRightBinding;
import databinding.RecyclerviewItemCreateChatNovelMessageSocialReadbookNoImageLeftBinding;
import databinding.RecyclerviewItemCreateChatNovelMessageSocialReadbookNoImageRightBinding;
import databinding.RecyclerviewItemCreateChatNovelMessageSocialReadbookWithImageLeftBinding;
import databinding.RecyclerviewItemCreateChatNovelMessageSocialReadbookWithImageRightBinding;
import databinding.RecyclerviewItemCreateChatNovelMessageSocialReadgramLeftBinding;
import databinding.RecyclerviewItemCreateChatNovelMessageSocialReadgramRightBinding;
import databinding.RecyclerviewItemCreateChatNovelMessageSocialReadtwitNoImageLeftBinding;
import databinding.RecyclerviewItemCreateChatNovelMessageSocialReadtwitNoImageRightBinding;
import databinding.RecyclerviewItemCreateChatNovelMessageSocialReadtwitWithImageLeftBinding;
import databinding.RecyclerviewItemCreateChatNovelMessageSocialReadtwitWithImageRightBinding;
import databinding.RecyclerviewItemCreateChatNovelMessageStickerLeftBinding;
import databinding.RecyclerviewItemCreateChatNovelMessageStickerRightBinding;
import databinding.RecyclerviewItemCreateChatNovelMessageTextLeftBinding;
import databinding.RecyclerviewItemCreateChatNovelMessageTextRightBinding;
import databinding.RecyclerviewItemCreateChatNovelMessageUnsupportedLeftBinding;
import databinding.RecyclerviewItemCreateChatNovelMessageUnsupportedRightBinding;
import databinding.RecyclerviewItemCreateChatNovelMessageVoiceLeftBinding;
import databinding.RecyclerviewItemCreateChatNovelMessageVoiceRightBinding;
import databinding.RecyclerviewItemCreateChatNovelMessageYoutubeLeftBinding;
import databinding.RecyclerviewItemCreateChatNovelMessageYoutubeRightBinding;
import databinding.RecyclerviewItemCreateChatNovelSummaryCharacterHeaderBinding;
import databinding.RecyclerviewItemCreateChatNovelSummaryCoverBinding;
import databinding.RecyclerviewItemCreateChatNovelSummaryManageChapterBinding;
import databinding.RecyclerviewItemCreateChatNovelSummaryManageChaptersHeaderBinding;
import databinding.RecyclerviewItemCreateChatNovelSummaryManageChaptersHeaderLnwBinding;
import databinding.RecyclerviewItemCreateChatNovelSummaryTagBinding;
import databinding.RecyclerviewItemCreateChatReadbookAuthorBinding;
import databinding.RecyclerviewItemCreateChatReadgramAuthorBinding;
import databinding.RecyclerviewItemCreateChatReadtwitAuthorBinding;
import databinding.RecyclerviewItemCreateChatSocialAddCommentBinding;
import databinding.RecyclerviewItemCreateChatSocialAddSubCommentBinding;
import databinding.RecyclerviewItemCreateChatSocialCommentBinding;
import databinding.RecyclerviewItemCreateChatSocialSubCommentBinding;

/**
 * Maps layout ids to generated binding classes. This part covers the contiguous block 601 to 650,
 * where each id corresponds to one layout name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // Creates the binding for layout ids 601 to 650 after checking the root view's tag.
    private final ViewDataBinding createLayoutBinding3(DataBindingComponent bindingComponent, View root, int layoutId, Object tag) {
        // Each case must pair a layout id with exactly one tag string and one binding class. If
        // two of these are swapped, the check still compiles but fails at runtime with the
        // IllegalArgumentException for that case.
        switch (layoutId) {
            case 601:
                // The constant is the receiver of equals, so a null tag never throws a
                // NullPointerException here; it fails the match and reaches the
                // IllegalArgumentException, whose message then ends in "Received: null".
                if ("layout/recyclerview_item_create_chat_novel_at_character_select_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatNovelAtCharacterSelectBinding(bindingComponent, root);
                }
                // A case never falls through to the next id: it either returns or throws. A root
                // whose tag does not match its layout id fails immediately instead of being bound
                // with the wrong binding class.
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_at_character_select is invalid. Received: " + tag);
            case 602:
                // Matching is exact, case-sensitive string equality on the whole tag, including
                // the "layout/" prefix and the "_0" suffix. A tag with the same layout name and a
                // different suffix is rejected.
                if ("layout/recyclerview_item_create_chat_novel_character_select_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatNovelCharacterSelectBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_character_select is invalid. Received: " + tag);
            case 603:
                if ("layout/recyclerview_item_create_chat_novel_character_select_with_message_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatNovelCharacterSelectWithMessageBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_character_select_with_message is invalid. Received: " + tag);
            case 604:
                if ("layout/recyclerview_item_create_chat_novel_choose_character_button_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatNovelChooseCharacterButtonBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_choose_character_button is invalid. Received: " + tag);
            case 605:
                if ("layout/recyclerview_item_create_chat_novel_description_image_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatNovelDescriptionImageBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_description_image is invalid. Received: " + tag);
            case 606:
                if ("layout/recyclerview_item_create_chat_novel_description_message_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatNovelDescriptionMessageBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_description_message is invalid. Received: " + tag);
            case 607:
                if ("layout/recyclerview_item_create_chat_novel_description_unsupported_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatNovelDescriptionUnsupportedBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_description_unsupported is invalid. Received: " + tag);
            case 608:
                if ("layout/recyclerview_item_create_chat_novel_message_call_left_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatNovelMessageCallLeftBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_call_left is invalid. Received: " + tag);
            case 609:
                if ("layout/recyclerview_item_create_chat_novel_message_call_right_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatNovelMessageCallRightBinding(bindingComponent, root);
                }
                // Left and right variants of a message occupy adjacent ids, left first: 608 is
                // left and 609 is right. The same pattern continues through 637, so inserting a
                // layout inside this run shifts every pairing after it.
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_call_right is invalid. Received: " + tag);
            case 610:
                if ("layout/recyclerview_item_create_chat_novel_message_gif_left_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatNovelMessageGifLeftBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_gif_left is invalid. Received: " + tag);
            case 611:
                if ("layout/recyclerview_item_create_chat_novel_message_gif_right_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatNovelMessageGifRightBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_gif_right is invalid. Received: " + tag);
            case 612:
                if ("layout/recyclerview_item_create_chat_novel_message_image_left_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatNovelMessageImageLeftBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_image_left is invalid. Received: " + tag);
            case 613:
                if ("layout/recyclerview_item_create_chat_novel_message_image_right_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatNovelMessageImageRightBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_image_right is invalid. Received: " + tag);
            case 614:
                if ("layout/recyclerview_item_create_chat_novel_message_letter_left_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatNovelMessageLetterLeftBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_letter_left is invalid. Received: " + tag);
            case 615:
                if ("layout/recyclerview_item_create_chat_novel_message_letter_right_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatNovelMessageLetterRightBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_letter_right is invalid. Received: " + tag);
            case 616:
                if ("layout/recyclerview_item_create_chat_novel_message_location_left_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatNovelMessageLocationLeftBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_location_left is invalid. Received: " + tag);
            case 617:
                if ("layout/recyclerview_item_create_chat_novel_message_location_right_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatNovelMessageLocationRightBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_location_right is invalid. Received: " + tag);
            case 618:
                if ("layout/recyclerview_item_create_chat_novel_message_social_readbook_no_image_left_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatNovelMessageSocialReadbookNoImageLeftBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_social_readbook_no_image_left is invalid. Received: " + tag);
            case 619:
                if ("layout/recyclerview_item_create_chat_novel_message_social_readbook_no_image_right_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatNovelMessageSocialReadbookNoImageRightBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_social_readbook_no_image_right is invalid. Received: " + tag);
            case 620:
                if ("layout/recyclerview_item_create_chat_novel_message_social_readbook_with_image_left_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatNovelMessageSocialReadbookWithImageLeftBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_social_readbook_with_image_left is invalid. Received: " + tag);
            case 621:
                if ("layout/recyclerview_item_create_chat_novel_message_social_readbook_with_image_right_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatNovelMessageSocialReadbookWithImageRightBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_social_readbook_with_image_right is invalid. Received: " + tag);
            case 622:
                if ("layout/recyclerview_item_create_chat_novel_message_social_readgram_left_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatNovelMessageSocialReadgramLeftBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_social_readgram_left is invalid. Received: " + tag);
            case 623:
                if ("layout/recyclerview_item_create_chat_novel_message_social_readgram_right_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatNovelMessageSocialReadgramRightBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_social_readgram_right is invalid. Received: " + tag);
            case 624:
                if ("layout/recyclerview_item_create_chat_novel_message_social_readtwit_no_image_left_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatNovelMessageSocialReadtwitNoImageLeftBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_social_readtwit_no_image_left is invalid. Received: " + tag);
            case 625:
                if ("layout/recyclerview_item_create_chat_novel_message_social_readtwit_no_image_right_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatNovelMessageSocialReadtwitNoImageRightBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_social_readtwit_no_image_right is invalid. Received: " + tag);
            case 626:
                if ("layout/recyclerview_item_create_chat_novel_message_social_readtwit_with_image_left_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatNovelMessageSocialReadtwitWithImageLeftBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_social_readtwit_with_image_left is invalid. Received: " + tag);
            case 627:
                if ("layout/recyclerview_item_create_chat_novel_message_social_readtwit_with_image_right_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatNovelMessageSocialReadtwitWithImageRightBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_social_readtwit_with_image_right is invalid. Received: " + tag);
            case 628:
                if ("layout/recyclerview_item_create_chat_novel_message_sticker_left_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatNovelMessageStickerLeftBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_sticker_left is invalid. Received: " + tag);
            case 629:
                if ("layout/recyclerview_item_create_chat_novel_message_sticker_right_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatNovelMessageStickerRightBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_sticker_right is invalid. Received: " + tag);
            case 630:
                if ("layout/recyclerview_item_create_chat_novel_message_text_left_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatNovelMessageTextLeftBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_text_left is invalid. Received: " + tag);
            case 631:
                if ("layout/recyclerview_item_create_chat_novel_message_text_right_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatNovelMessageTextRightBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_text_right is invalid. Received: " + tag);
            case 632:
                if ("layout/recyclerview_item_create_chat_novel_message_unsupported_left_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatNovelMessageUnsupportedLeftBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_unsupported_left is invalid. Received: " + tag);
            case 633:
                if ("layout/recyclerview_item_create_chat_novel_message_unsupported_right_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatNovelMessageUnsupportedRightBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_unsupported_right is invalid. Received: " + tag);
            case 634:
                if ("layout/recyclerview_item_create_chat_novel_message_voice_left_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatNovelMessageVoiceLeftBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_voice_left is invalid. Received: " + tag);
            case 635:
                if ("layout/recyclerview_item_create_chat_novel_message_voice_right_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatNovelMessageVoiceRightBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_voice_right is invalid. Received: " + tag);
            case 636:
                if ("layout/recyclerview_item_create_chat_novel_message_youtube_left_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatNovelMessageYoutubeLeftBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_youtube_left is invalid. Received: " + tag);
            case 637:
                if ("layout/recyclerview_item_create_chat_novel_message_youtube_right_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatNovelMessageYoutubeRightBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_message_youtube_right is invalid. Received: " + tag);
            case 638:
                if ("layout/recyclerview_item_create_chat_novel_summary_character_header_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatNovelSummaryCharacterHeaderBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_summary_character_header is invalid. Received: " + tag);
            case 639:
                if ("layout/recyclerview_item_create_chat_novel_summary_cover_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatNovelSummaryCoverBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_summary_cover is invalid. Received: " + tag);
            case 640:
                if ("layout/recyclerview_item_create_chat_novel_summary_manage_chapter_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatNovelSummaryManageChapterBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_summary_manage_chapter is invalid. Received: " + tag);
            case 641:
                if ("layout/recyclerview_item_create_chat_novel_summary_manage_chapters_header_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatNovelSummaryManageChaptersHeaderBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_summary_manage_chapters_header is invalid. Received: " + tag);
            case 642:
                if ("layout/recyclerview_item_create_chat_novel_summary_manage_chapters_header_lnw_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatNovelSummaryManageChaptersHeaderLnwBinding(bindingComponent, root);
                }
                // The thrown message names the layout without the "layout/" prefix or the "_0"
                // suffix. Searching logs for the bare layout name finds these failures.
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_summary_manage_chapters_header_lnw is invalid. Received: " + tag);
            case 643:
                if ("layout/recyclerview_item_create_chat_novel_summary_tag_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatNovelSummaryTagBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_novel_summary_tag is invalid. Received: " + tag);
            case 644:
                if ("layout/recyclerview_item_create_chat_readbook_author_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatReadbookAuthorBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_readbook_author is invalid. Received: " + tag);
            case 645:
                if ("layout/recyclerview_item_create_chat_readgram_author_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatReadgramAuthorBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_readgram_author is invalid. Received: " + tag);
            case 646:
                if ("layout/recyclerview_item_create_chat_readtwit_author_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatReadtwitAuthorBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_readtwit_author is invalid. Received: " + tag);
            case 647:
                if ("layout/recyclerview_item_create_chat_social_add_comment_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatSocialAddCommentBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_social_add_comment is invalid. Received: " + tag);
            case 648:
                if ("layout/recyclerview_item_create_chat_social_add_sub_comment_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatSocialAddSubCommentBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_social_add_sub_comment is invalid. Received: " + tag);
            case 649:
                if ("layout/recyclerview_item_create_chat_social_comment_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatSocialCommentBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_social_comment is invalid. Received: " + tag);
            case 650:
                if ("layout/recyclerview_item_create_chat_social_sub_comment_0".equals(tag)) {
                    return new RecyclerviewItemCreateChatSocialSubCommentBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recyclerview_item_create_chat_social_sub_comment is invalid. Received: " + tag);
            // Any id outside 601 to 650 returns null instead of throwing. A null result means "not
            // handled by this range" and is not an error, so callers must check for null. A new
            // layout id added past 650 returns null silently until a matching case is added.
            default:
                return null;
        }
    }

}
