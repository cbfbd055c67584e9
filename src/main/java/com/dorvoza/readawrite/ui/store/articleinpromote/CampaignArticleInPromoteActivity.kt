/*
 * Shows CampaignArticleInPromoteFragment inside the default raw layout, with the toolbar titled
 * from the launch intent. start puts the title into the "campaignTitle" extra, and onCreate reads
 * it back, falling back to "Campaign" when it is missing. The toolbar's up button acts as back.
 */
package com.dorvoza.readawrite.ui.store.articleinpromote

import app.ui.util.showDefaultLayout
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.RawActivity

class CampaignArticleInPromoteActivity : RawActivity() {
  companion object {
    fun start(from: Context, campaignTitle: String) =
      from.startActivity(Intent(from, CampaignArticleInPromoteActivity::class.java).apply {
        putExtra("campaignTitle", campaignTitle)
      })
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val component = showDefaultLayout(savedInstanceState)
    val campaignTitle = intent.getStringExtra("campaignTitle")
    component.titleText.text = campaignTitle ?: "Campaign"

    // The fragment is added only on a fresh start, because after recreation the fragment manager
    // restores it and replacing it would drop the restored instance.
    if (savedInstanceState == null) {
      supportFragmentManager
        .beginTransaction()
        .replace(R.id.content_raw, CampaignArticleInPromoteFragment.newInstance())
        .commit()
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // The up arrow is handled as back and the event is consumed.
    if (item.itemId == android.R.id.home) {
      onBackPressed()
      return true
    }
    return super.onOptionsItemSelected(item)
  }
}
