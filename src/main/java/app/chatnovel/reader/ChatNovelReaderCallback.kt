/*
 * Lets the reader screen report when it is shown or hidden.
 */
package app.chatnovel.reader

interface ChatNovelReaderCallback {

    fun onReaderShown()

    fun onReaderHidden()
}
