package app.talvoza

import app.coin.ui.TagSelectionListener

/**
 * Adds no members of its own beyond TagSelectionListener.
 */
interface AllTalvoZaContract : TagSelectionListener {
}
