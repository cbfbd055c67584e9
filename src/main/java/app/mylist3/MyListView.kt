/*
 * Screen callbacks the presenter uses for login prompts, save results and messages.
 */
package app.mylist3

interface MyListView {
    fun showLoginDialog()
    fun onSaveSuccess()
    fun showMessage(message: String)
}
