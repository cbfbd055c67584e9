/*
 * Opens the details of one pre-order from its payslip id. createIntent stores the id in the
 * "intentPayslipId" extra, and onCreate reads it back and places a PreOrderFragment for that id in
 * the layout's content frame.
 */
package com.dorvoza.readawrite.ui.profile.preorder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.util.showActivityLayout
import com.dorvoza.readawrite.ui.RawActivity

/**
 * The details of one pre-order, found by its payslip id, in a [PreOrderFragment].
 */
class PreOrderInfoActivity : RawActivity() {

    companion object {
        fun createIntent(context: Context, payslipId: Int): Intent {
            return Intent(context, PreOrderInfoActivity::class.java).apply {
                putExtra("intentPayslipId", payslipId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val toolbarBinding = showActivityLayout(savedInstanceState)

        // After recreation the fragment manager restores the fragment, so a new one is added only
        // on first creation.
        if (savedInstanceState == null) {
            // A missing extra yields id 0.
            val payslipId = intent.getIntExtra("intentPayslipId", 0)
            supportFragmentManager.beginTransaction()
                .replace(toolbarBinding.contentFrame.id, PreOrderFragment.newInstanceWithPayslipId(payslipId))
                .commit()
        }
    }
}
