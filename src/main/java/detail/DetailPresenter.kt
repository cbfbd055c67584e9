package detail

import app.utils.ImageDeleteListener

/** The ID-card verification screen's actions: choosing or removing the photo and sending it. */
interface DetailPresenter : ImageDeleteListener {
    fun attachViewModel(viewModel: DetailViewModel)
    fun onChooseImage()
    fun onSubmit()
}
