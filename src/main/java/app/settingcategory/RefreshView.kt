/*
 * Screen contract with a single refresh callback.
 */
package app.settingcategory

interface RefreshView {

    fun onRefresh4()
}
