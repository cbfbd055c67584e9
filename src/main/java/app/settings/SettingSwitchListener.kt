/*
 * Callbacks a settings layout binds to: one for each switch click and one for saving.
 */
package app.settings

import com.kyleduo.switchbutton.SwitchButton

interface SettingSwitchListener {
    fun onSwitchClick(switchButton: SwitchButton)
    fun onSave()
}
