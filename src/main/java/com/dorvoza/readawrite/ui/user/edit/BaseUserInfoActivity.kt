/*
 * Hosts one of the user-info fragments below a toolbar, choosing it from the BaseUserInfoType
 * parcelable that createIntent stores under "fragmentType" and readType reads back. onCreate
 * inflates the layout and finishes with RESULT_OK when no type is present. Otherwise it sets the
 * toolbar title and adds the matching fragment on first creation. The hosted fragments reach the
 * activity through UserInfoCallback: setCloseEnabled toggles whether the back handler acts, and
 * closeWithResult ends the screen with RESULT_OK.
 */
package com.dorvoza.readawrite.ui.user.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import app.changepassword.ChangePasswordFragment
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.RawActivity
import mycoupon.MyCouponFragment
import app.binding.ToolbarBinding8
import app.ui.util.showActivityLayout

/**
 * An empty [RawActivity] is a placeholder for the showed fragment in the container.
 * The container supports the callback [UserInfoCallback] for the component [BaseUserInfoType].
 */
class BaseUserInfoActivity : RawActivity(), UserInfoCallback {
    private var binding: ToolbarBinding8? = null

    /**
     * Read lazily from the launching intent on first access; null when the extra is absent.
     */
    private val type: BaseUserInfoType? by lazy { readType(this) }

    /**
     * Starts true; while false, handleCallback ignores every call from the back handler.
     */
    private var closeEnabled: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = showActivityLayout(savedInstanceState)

        // Return result when type is null
        if (type == null) {
            // finish() does not stop onCreate; the type?.run block is skipped because type is
            // null, but the back handler is still added.
            closeWithResult()
        }

        type?.run {
            updateTitle(this)
            // Only on first creation: after recreation the fragment manager restores the fragment
            // already in the container, and replacing it would drop that restored instance.
            if (savedInstanceState == null) {
                showFragment(this)
            }
        }

        addBackHandler { handleCallback(it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                disableBackCallbacks()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun setCloseEnabled(isEnabled: Boolean) {
        closeEnabled = isEnabled
    }

    override fun closeWithResult() {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Show the specify [BaseUserInfoType] fragment
     * @param type
     */
    private fun showFragment(type: BaseUserInfoType) {
        supportFragmentManager.beginTransaction().apply {
            // The when is used as an expression, so a new BaseUserInfoType subtype will not
            // compile here until it is given a fragment.
            when (type) {
                is BaseUserInfoType.EditPassword -> {
                    ChangePasswordFragment()
                }
                is BaseUserInfoType.ActivateCouponCode -> {
                    MyCouponFragment()
                }
            }.let { replace(R.id.nav_host_fragment_activity_main, it) }
        }.commit()
    }

    /**
     * Update the activity title by the [BaseUserInfoType].
     * @param type
     */
    private fun updateTitle(type: BaseUserInfoType) {
        when (type) {
            is BaseUserInfoType.EditPassword -> {
                binding?.statusText?.setText(R.string.change_password)
            }
            is BaseUserInfoType.ActivateCouponCode -> {
                binding?.statusText?.setText(R.string.activate_coupon_code)
            }
        }
    }

    private fun handleCallback(callback: OnBackPressedCallback) {
        if (closeEnabled) {
            // The callback is turned off while disableBackCallbacks runs and turned back on
            // afterward, so it stays active for the next back press.
            callback.isEnabled = false
            disableBackCallbacks()
            callback.isEnabled = true
        }
    }

    companion object {
        fun createIntent(context: Context?, type: BaseUserInfoType): Intent {
            return Intent(context, BaseUserInfoActivity::class.java).apply {
                putExtra("fragmentType", type)
            }
        }

        private fun readType(activity: BaseUserInfoActivity): BaseUserInfoType? =
            activity.intent.getParcelableExtra("fragmentType")
    }
}
