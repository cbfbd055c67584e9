/*
 * Loads the donation orders for one article and feeds them to an attached DonateView. attachView
 * stores the view, shows it, and starts the load; onRefresh resets the view flags and loads again.
 * The orderType picks the service call: a purchase builds summary rows with per-date totals, and a
 * receive builds plain rows. In both cases the first row of each run of equal createDate values is
 * marked selected. Every view call goes through getView()?, so results that arrive after
 * detachView are dropped.
 */
package app.reader.detail

import app.callback3.ManagerLocator
import app.callback3.ResultCallback
import app.author.AuthorInfo
import app.donate.callback.BookType
import app.utils.ArticleListHelper
import app.utils.Urls
import donate.callback.DonateView
import com.dorvoza.readawrite.business.articles.model.DonateItemDetail

class DonatePresenter(
    private val articleId: Int?,
    private val donateKey: String?,
    private val orderType: BookType?
) : AuthorInfo {
    /**
     * This is null until attachView and again after detachView; callbacks read it through
     * getView() at the moment they run.
     */
    private var view: DonateView? = null

    /**
     * The article manager is looked up from ManagerLocator only on the first request, then reused.
     */
    private val articleService = lazy { createArticleService() }
    private fun createArticleService() = ManagerLocator.getArticleManager()
    private fun getArticleService() = articleService.value

    /**
     * Nothing is requested when articleId is null or orderType is neither purchase nor receive.
     */
    private fun loadOrderDetails() {
        articleId?.let {
            when (orderType) {
                BookType.TYPE_PURCHASE -> getArticleService().getDonateItemDetail(
                    donateKey, articleId, object : ResultCallback<DonateItemDetail> {
                        @Override
                        public override fun onSuccess(donateItemDetail: DonateItemDetail) {
                            // The setVisible(false) call undoes the setVisible(true) made in
                            // attachView or onRefresh, once a result has arrived.
                            getView()?.showItemDetail(donateItemDetail)
                            getView()?.setVisible(false)

                            val donateOrderDetail = donateItemDetail.donateOrderDetail
                            // A null order list hides the donate control and disables it.
                            if (donateOrderDetail == null) {
                                getView()?.setDonateVisible(false)
                                getView()?.setDonateEnabled(false)
                            } else {
                                // The donate control is shown only when the view reports it is not
                                // active.
                                getView()?.setDonateVisible(getView()?.isActive() == false)
                                // These two variables carry state between iterations of map, which
                                // walks the list in order, so each row sees the date and total of
                                // the section it belongs to.
                                var totalOrder = 0
                                var currentDate = ""

                                val donateOrderItem = donateOrderDetail.map {

                                    // A section starts whenever the date differs from the previous
                                    // row's date, so a date that comes back after another date
                                    // opens a second section.
                                    val newSection = currentDate != it.createDate // Check if the item is a new section
                                    if (newSection) {
                                        currentDate = it.createDate

                                        // The total sums every order in the whole list with this
                                        // date, not only the adjacent run: for rows D1(2), D1(3),
                                        // D2(1), the D1 rows get 5 and the D2 row gets 1.
                                        val donateOrderPerDate = donateOrderDetail.filter { subItem ->
                                            subItem.createDate == it.createDate
                                        }
                                        val order = donateOrderPerDate.sumOf { subItem -> subItem.orderCount }
                                        totalOrder = order
                                    }
                                    if (newSection) { // New section
                                        // Only the first row of a section is selected; the rows
                                        // after it reuse the same totalOrder.
                                        DonateOrderSummaryItem(
                                            itemId = it.orderDetailId,
                                            orderCount = it.orderCount,
                                            totalOrderCount = totalOrder,
                                            selected = true,
                                            createDate = it.createDate,
                                            articleName = it.articleName,
                                            chapterTitle = it.chapterTitle,
                                            chapterSubTitle = it.chapterSubtitle,
                                            displayNameSender = it.displayNameSender,
                                            messageId = it.messageId


                                        )
                                    } else {
                                        DonateOrderSummaryItem(
                                            itemId = it.orderDetailId,
                                            orderCount = it.orderCount,
                                            totalOrderCount = totalOrder,
                                            selected = false,
                                            createDate = it.createDate,
                                            articleName = it.articleName,
                                            chapterTitle = it.chapterTitle,
                                            chapterSubTitle = it.chapterSubtitle,
                                            displayNameSender = it.displayNameSender,
                                            messageId = it.messageId
                                        )
                                    }
                                }
                                getView()?.showItems(donateOrderItem)
                            }
                        }

                        @Override
                        public override fun onFailure(
                            errorCode: Int,
                            errorMessage: String?,
                            throwable: Throwable?
                        ) {
                            // On failure the view gets setVisible(false) and setProcess(true);
                            // onRefresh sets both back before it retries.
                            getView()?.setVisible(false)
                            getView()?.setProcess(true)
                        }
                    })
                // The receive branch uses getDonateDetail and builds plain DonateOrderItem rows,
                // with no counts or totals.
                BookType.TYPE_RECEIVE -> getArticleService().getDonateDetail(
                    donateKey,
                    articleId,
                    object : ResultCallback<DonateItemDetail> {
                        @Override
                        public override fun onSuccess(donateItemDetail: DonateItemDetail) {
                            getView()?.showItemDetail(donateItemDetail)
                            getView()?.setVisible(false)

                            val donateOrderDetail = donateItemDetail.donateOrderDetail
                            if (donateOrderDetail == null) {
                                getView()?.setDonateVisible(false)
                                getView()?.setDonateEnabled(false)
                            } else {
                                getView()?.setDonateVisible(getView()?.isActive() == false)

                                var currentDate = ""

                                val donateOrderItem = donateOrderDetail.map {
                                    // Each change of date marks that row selected and remembers
                                    // its date, as in the purchase branch.
                                    if (currentDate != it.createDate) {
                                        currentDate = it.createDate
                                        DonateOrderItem(
                                            itemId = it.orderDetailId,
                                            selected = true,
                                            createDate = it.createDate,
                                            articleName = it.articleName,
                                            chapterTitle = it.chapterTitle,
                                            chapterSubTitle = it.chapterSubtitle,
                                            displayNameSender = it.displayNameSender,
                                            messageId = it.messageId
                                        )
                                    } else {
                                        DonateOrderItem(
                                            itemId = it.orderDetailId,
                                            selected = false,
                                            createDate = it.createDate,
                                            articleName = it.articleName,
                                            chapterTitle = it.chapterTitle,
                                            chapterSubTitle = it.chapterSubtitle,
                                            displayNameSender = it.displayNameSender,
                                            messageId = it.messageId
                                        )
                                    }
                                }
                                getView()?.showItems(donateOrderItem)
                            }
                        }

                        @Override
                        public override fun onFailure(
                            errorCode: Int,
                            errorMessage: String?,
                            throwable: Throwable?
                        ) {
                            getView()?.setVisible(false)
                            getView()?.setProcess(true)
                        }
                    })
                else -> ArticleListHelper.doNothing()
            }
        }
    }

    @Override
    override fun openOrderDetailUrl(donateOrderDetailType: MessageSendState, orderDetailId: Int) {
        // Only orderDetailId goes into the URL, and the URL is handed to the view's showMessage.
        val donateUrl: String = Urls.createOrderDetailUrl(orderDetailId)
        getView()?.showMessage(donateUrl)
    }

    @Override
    override fun onRefresh() {
        // The view flags are reset to the state attachView leaves them in, and a new request is
        // started.
        getView()?.setVisible(true)
        getView()?.setProcess(false)
        loadOrderDetails()
    }

    @Override
    override fun onEmpty() {
        // The donate control is hidden here but left enabled, unlike the null order list case.
        getView()?.setDonateVisible(false)
        getView()?.setDonateEnabled(true)
    }

    @Override
    override fun onCancelled() {
        getView()?.showLoading()
    }

    fun getView(): DonateView? {
        return view
    }

    fun attachView(view: DonateView) {
        // The view must be stored before loadOrderDetails runs, because the callbacks reach the
        // view only through getView(). Each attach sends a new request.
        this.view = view
        view.setVisible(true)

        loadOrderDetails()
    }

    fun detachView() {
        // Requests still in flight are not cancelled; when they finish, their view calls do
        // nothing.
        view = null
    }

}
