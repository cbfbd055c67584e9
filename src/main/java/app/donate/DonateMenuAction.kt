/*
 * Lists the menu actions the donate screens can offer. Each action carries a string resource id in
 * messageResId, which callers read to show that action's label or message.
 */
package app.donate

import androidx.annotation.StringRes
import com.dorvoza.readawrite.R

enum class DonateMenuAction(@StringRes val messageResId: Int) {
    REPORT(R.string.dialog_option_report),
    COMMENT(R.string.notification_manage),
    RATING(R.string.api_message_rating_rate_success),
    SHARE_ARTICLE(R.string.page_chapter_menu_share_article),
    SHARE_CHAPTER(R.string.page_chapter_menu_share_chapter),
    ALL_RESET_CHAT(R.string.ask_ai_reset_all_chat_on_button_tooltips),
    RESET_CHAT(R.string.ask_ai_reset_chat_on_button_tooltips),
    SEE_ALL_CHAT(R.string.ask_ai_view_history_on_button_tooltips),
    SCROLL_TO_TOP(R.string.enter_sidebar_button_tooltips),
    SHARE(R.string.common_text_option_bar_group_buy_description),
    DOWNLOAD_OFFLINE(R.string.sign_input_prompt_message_privacy_policy),
    DOWNLOAD_OFFLINE_DISABLED(R.string.pins_settings_page_label_show_info_inside_app);
}
