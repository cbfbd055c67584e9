package app.talvoza

import app.cyritec.ui.TagSelectionListener

/**
 * Adds no members of its own beyond TagSelectionListener.
 */
interface AllTalvoZaContract : TagSelectionListener {
}
