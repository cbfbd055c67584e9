/*
 * Extension that builds a PreOrderItemViewModel from a PaySlipData web service record, copying its
 * fields positionally.
 */
package app.preorder2

import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import com.dorvoza.readawrite.dataaccess.webservice.preorderapi.PaySlipData
import com.dorvoza.readawrite.ui.profile.preorder.viewmodel.PreOrderItemViewModel

/**
 * Arguments are positional, so this order must follow the view model's constructor; only the
 * status text and the cover type are converted, the latter through
 * UnPromotedCoverType.fromTypeValue.
 */
fun PaySlipData.toPreOrderItem(): PreOrderItemViewModel =
    PreOrderItemViewModel(
        article_guid,
        article_name,
        publisher_name,
        "",
        pre_order_thumbnail_path,
        payslip_status_text.toString(),
        payslip_status,
        payslip_id,
        quantity,
        delivery_type,
        edit_datetime,
        payment_channel_long_name_th,
        payment_channel_name,
        payslip_datetime,
        payslip_amount,
        payslip_path,
        address,
        state,
        zipcode,
        country,
        phone_no_for_pick_up,
        trouble_note,
        tracking_number,
        payslip_note,
        name,
        name_for_pick_up,
        UnPromotedCoverType.fromTypeValue(unpromotedCoverImage),
    )
