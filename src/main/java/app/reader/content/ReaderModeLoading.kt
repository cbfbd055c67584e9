package app.reader.content

import app.reader.detail.ReaderMode

/** Chat chapters arrive message by message; every other mode gets its content in one piece. */
fun ReaderMode.loadsAtOnce(): Boolean = this != ReaderMode.CHAT_MODE
