package app.content

/**
 * One text option of a spinner row: the label it shows.
 */
interface ContentModel {
    val text: String?
}
