package novelevent

/** The novel description the article form hands on when it closes with "next". */
class ChatNovelEvent(val description: String)
