/*
 * Sends the choose and submit actions to the view. Image deletion goes to the view model that
 * attachViewModel stores and connects to that same view.
 */
package detail

import verifyidcard.ArticleDetailState

class DetailPresenterImpl(private val view: ArticleDetailState) : DetailPresenter {
    private var viewModel: DetailViewModel? = null

    override fun attachViewModel(viewModel: DetailViewModel) {
        this.viewModel = viewModel
        viewModel.view = view
    }

    override fun onChooseImage() = view.checkPermissions()

    override fun onSubmit() = view.onSubmit()

    override fun onDeleteImage() {
        // Before attachViewModel runs, this does nothing.
        viewModel?.clearImage()
    }
}
