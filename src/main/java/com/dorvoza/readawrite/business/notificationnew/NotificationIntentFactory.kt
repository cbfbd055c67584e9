/*
 * Turns a notification click action into the Android Intent that opens the matching screen. A
 * single extension function switches over the action's subtypes. Most branches hand the action's
 * fields to the destination activity's own intent builder. The category and browser branches build
 * the Intent directly. An unknown action falls back to the main screen.
 */
package com.dorvoza.readawrite.business.notificationnew

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.dorvoza.readawrite.ui.campaign.campaigndetail.CampaignDetailActivity
import com.dorvoza.readawrite.ui.campaign.campaigndetail.CampaignDetailInitialData
import com.dorvoza.readawrite.ui.commentdetail.CommentDetailActivity
import com.dorvoza.readawrite.ui.commentdetail.CommentDetailInitialData
import com.dorvoza.readawrite.ui.main.NewMainActivity
import com.dorvoza.readawrite.ui.main.notification.NotificationDetailActivity
import com.dorvoza.readawrite.ui.main.notification.NotificationDetailFragment
import com.dorvoza.readawrite.ui.privatemessage.NewPrivateMessageActivity
import com.dorvoza.readawrite.ui.profile.preorder.PreOrderInfoActivity
import com.dorvoza.readawrite.ui.publisher.PublisherPageActivity
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderActivity
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import com.dorvoza.readawrite.ui.store.mylist.detail.ListDetailActivity
import com.dorvoza.readawrite.ui.store.storecategory.NewStoreCategoryActivity
import com.dorvoza.readawrite.ui.webview.WebViewActivity

/**
 * A new Intent is built on every call. The when is the return value and has no else branch, so a
 * subtype added to NotificationClickAction without a branch here stops compiling instead of
 * silently falling through.
 */
fun NotificationClickAction.createIntent2(context: Context): Intent {
    return when (this) {
        is NotificationClickAction.GoToChapter -> {
            NewChapterReaderActivity.buildIntent(
                context = context,
                chapterGuid = chapterGuid
            )
        }
        is NotificationClickAction.GoToArticle -> {
            ArticleDetailActivity.createIntent(
                context = context,
                articleId = articleGuid
            )
        }
        is NotificationClickAction.GoToCategory -> {
            Intent(context, NewStoreCategoryActivity::class.java).apply {
                // Unlike most branches, the id is placed under a literal extra key rather than
                // passed through a builder on the activity.
                putExtra("category_id", categoryId)
            }
        }
        is NotificationClickAction.GoToPublisher -> {
            PublisherPageActivity.createIntent(context = context, userIdPublisher = userIdPublisher)
        }
        is NotificationClickAction.GoToBrowser -> {
            // Starting from the parsed url keeps whatever query it already has, so the token
            // parameter is appended after any existing ones.
            val uriBuilder = Uri.parse(url).buildUpon()
            if (requireToken) {
                // Only the parameter name depends on isTempToken; the same token value is sent
                // either way. For example, a url ending "?a=1" with a temporary token ends
                // "?a=1&temp_token=" followed by the token.
                val paramName = if (isTempToken) "temp_token" else "token"
                uriBuilder.appendQueryParameter(paramName, token)
            }
            // ACTION_VIEW names no target class, so the system picks the handling app; GoToWebView
            // below names WebViewActivity and asks for an in-app view instead.
            Intent(Intent.ACTION_VIEW, uriBuilder.build())
        }
        is NotificationClickAction.GoToWebView -> {
            WebViewActivity.createIntent(
                from = context,
                url = url,
                openWebViewInApp = true
            )
        }
        is NotificationClickAction.GoToComment -> {
            ArticleDetailActivity.createIntentToComment(context, articleGuid, commentOrder)
        }
        is NotificationClickAction.GoToReply -> {
            CommentDetailActivity.newIntent(
                context,
                CommentDetailInitialData(articleGuid, "", commentOrder, replyCommentOrder)
            )
        }
        is NotificationClickAction.GoToPrivateMessage -> {
            NewPrivateMessageActivity.createIntentForPublisher(context, userIdSender)
        }
        is NotificationClickAction.GoToPayslip -> {
            PreOrderInfoActivity.createIntent(context, payslipId)
        }
        is NotificationClickAction.GoToCampaign -> {
            CampaignDetailActivity.createIntent(context, CampaignDetailInitialData(campaignId, "", null))
        }
        // Unknown is matched by equality, not with is, because it is a single object rather than a
        // class with fields.
        NotificationClickAction.Unknown -> {
            NewMainActivity.newIntent(
                context,
                "ActivityFragment"
            )
        }
        is NotificationClickAction.OpenFullMessage -> {
            // This action carries the message text itself, which is handed straight to the detail
            // screen as title, body and footer.
            NotificationDetailActivity.createIntent(
                from = context,
                initialData = NotificationDetailFragment.InitialData(title, body, footer)
            )
        }
        is NotificationClickAction.GoToList -> {
            ListDetailActivity.createIntent(context, listGuid)
        }
    }
}
