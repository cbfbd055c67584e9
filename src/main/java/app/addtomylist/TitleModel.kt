/*
 * Holds the fixed title string bound as the list screen's content view model.
 */
package app.addtomylist

class TitleModel(titleView: String) {
    val title: String = titleView
}
