package app.preorder2

import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import com.dorvoza.readawrite.dataaccess.webservice.preorderapi.PaySlipData
import com.dorvoza.readawrite.ui.profile.preorder.viewmodel.PreOrderItemViewModel

/**
 * Maps a pay-slip record onto the pre-order list row; bookImage is always empty, and only
 * backgroundImage carries a picture.
 */
fun PaySlipData.toPreOrderItem(): PreOrderItemViewModel =
    PreOrderItemViewModel(
        bookId = article_guid,
        bookName = article_name,
        storeName = publisher_name,
        bookImage = "",
        backgroundImage = pre_order_thumbnail_path,
        orderStatusTitle = payslip_status_text.toString(),
        orderStatus = payslip_status,
        paySlipId = payslip_id,
        orderQuantity = quantity,
        deliveryType = delivery_type,
        dateUpdate = edit_datetime,
        paySlipChannelTextTh = payment_channel_long_name_th,
        paySlipChannelTextEn = payment_channel_name,
        paySlipDate = payslip_datetime,
        paySlipPrice = payslip_amount,
        paySlipImagePath = payslip_path,
        paySlipAddress = address,
        paySlipState = state,
        paySlipPostalCode = zipcode,
        paySlipCountry = country,
        paySlipPhoneNumber = phone_no_for_pick_up,
        paySlipProblem = trouble_note,
        paySlipTrackingNo = tracking_number,
        paySlipNote = payslip_note,
        paySlipName = name,
        paySlipSubDistrict = name_for_pick_up,
        unpromotedCoverType =
            UnPromotedCoverType.fromTypeValue(unpromotedCoverImage),
    )
