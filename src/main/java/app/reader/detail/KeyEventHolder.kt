/*
 * Pairs a key code with its KeyEvent; only the code is public.
 */
package app.reader.detail

import android.view.KeyEvent

class KeyEventHolder(val keyCode: Int, private val keyEvent: KeyEvent)
