/*
 * Callback that receives the toggled button together with the article species it stands for.
 */
package app.myreading

import android.widget.ToggleButton
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies

interface SpeciesToggleListener {
    fun onSpeciesToggled(view: ToggleButton, type: ArticleSpecies)
}
