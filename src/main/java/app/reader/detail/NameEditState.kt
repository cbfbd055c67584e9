package app.reader.detail

/**
 * The edit states of a name row. NameEditItem sets only EDIT and SAVED.
 */
enum class NameEditState {
    EDIT,
    WARNING,
    SAVED,
}
