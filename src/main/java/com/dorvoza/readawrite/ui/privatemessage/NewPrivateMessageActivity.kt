package com.dorvoza.readawrite.ui.privatemessage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import app.chat.ChatFragment
import app.ui.util.showActivityLayout
import com.dorvoza.readawrite.ui.RawActivity
import com.dorvoza.readawrite.ui.privatemessage.chatview.ConversationInfo

/**
 * The private message conversation with one user, in a [ChatFragment].
 */
class NewPrivateMessageActivity : RawActivity() {

    companion object {
        /** A conversation with the publisher [publisherId], known by its id alone. */
        @JvmStatic
        fun createIntentForPublisher(context: Context, publisherId: Int): Intent =
            createIntent(context, ConversationInfo(null, publisherId, "", "", false, false, 0))

        @JvmStatic
        fun startWithPublisher(activity: Activity, publisherId: Int) {
            activity.startActivity(createIntentForPublisher(activity, publisherId))
        }

        @JvmStatic
        fun startWithConversation(activity: Activity, conversationInfo: ConversationInfo) {
            activity.startActivity(createIntent(activity, conversationInfo))
        }

        private fun createIntent(context: Context, conversationInfo: ConversationInfo): Intent =
            Intent(context, NewPrivateMessageActivity::class.java).apply {
                putExtra("intentConversationInfo", conversationInfo)
            }
    }

    /** Shows [text] as the screen's title. */
    fun setTitleText(text: String?) {
        supportActionBar?.setLogo(null)
        title = text
    }

    /** Shows [text] as the screen's title, marked with a warning icon (a chat that can't be used). */
    fun setTitleWithIcon(text: String?) {
        supportActionBar?.setLogo(android.R.drawable.ic_dialog_alert)
        title = text
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val toolbarBinding = showActivityLayout(savedInstanceState)

        if (savedInstanceState == null) {
            val conversationInfo = intent.getParcelableExtra<Parcelable>("intentConversationInfo") as ConversationInfo
            supportFragmentManager.beginTransaction()
                .replace(toolbarBinding.contentFrame.id, ChatFragment.newInstance(conversationInfo))
                .commit()
        }
    }
}
