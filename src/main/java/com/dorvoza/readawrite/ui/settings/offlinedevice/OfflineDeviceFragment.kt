/*
 * Shows which device is kept for offline reading and offers at most one action button. The layout
 * is built in code, and loadDevice fills it once the view exists. loadDevice fetches the device
 * info from OfflineDeviceManager and picks one of four cases. A register or switch flow is started
 * from the button, and the flow is given loadDevice as its callback so the screen can re-read the
 * state.
 */
package com.dorvoza.readawrite.ui.settings.offlinedevice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.reader.offlinedevice.startOfflineDeviceSwitchFlow
import app.reader.offlinedevice.startOfflineTabRegisterFlow
import app.utils.DeviceId
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.offline.OfflineDeviceManager
import kotlinx.coroutines.launch

/**
 * The device the user keeps for offline reading: none yet offers to register this one, another
 * device offers to switch to this one.
 */
class OfflineDeviceFragment : Fragment() {
    /**
     * These references exist only between onCreateView and onDestroyView. loadDevice writes
     * through them, so a result that arrives after the view is gone finds null.
     */
    private var deviceText: TextView? = null
    private var actionButton: Button? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val padding = UiHelper.dpToPx(16f).toInt()
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { text = UiHelper.getString(R.string.offline_device_register_heading_device) })
            addView(TextView(context).also { deviceText = it })
            // The button starts hidden, so nothing can be tapped until loadDevice has chosen a
            // case.
            addView(Button(context).also { actionButton = it; it.visibility = View.GONE })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadDevice()
    }

    override fun onDestroyView() {
        deviceText = null
        actionButton = null
        super.onDestroyView()
    }

    private fun loadDevice() {
        viewLifecycleOwner.lifecycleScope.launch {
            val info = OfflineDeviceManager.getInstance().fetchDeviceInfo()
            // If the view was torn down while the fetch ran, the coroutine returns here and
            // updates nothing.
            val button = actionButton ?: return@launch
            deviceText?.text = info?.deviceName.orEmpty()
            val registeredId = info?.deviceId
            // The order of the branches matters. Missing info hides the button. A null or empty id
            // offers to register before any comparison. Otherwise the id is compared with this
            // device's id: a registered "a" against a local "a" hides the button, and "a" against
            // "b" offers a switch.
            when {
                info == null -> button.visibility = View.GONE
                registeredId.isNullOrEmpty() -> {
                    button.text = UiHelper.getString(R.string.offline_device_register_confirm_title)
                    button.visibility = View.VISIBLE
                    // Passing loadDevice as the callback lets the flow trigger a fresh fetch, so
                    // the button follows the new registration.
                    button.setOnClickListener { startOfflineTabRegisterFlow(this@OfflineDeviceFragment) { loadDevice() } }
                }
                registeredId == DeviceId.getInstance().deviceId -> button.visibility = View.GONE
                else -> {
                    button.text = UiHelper.getString(R.string.offline_device_switch_confirm_title)
                    button.visibility = View.VISIBLE
                    button.setOnClickListener { startOfflineDeviceSwitchFlow(this@OfflineDeviceFragment) { loadDevice() } }
                }
            }
        }
    }
}
