/*
 * Binds each OrderData to an order row, filling text fields with empty fallbacks for nulls, and
 * makes the whole row copy its order number when tapped.
 */
package app.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixvivan.biz.data.OrderData
import com.ixvivan.biz.databinding.ItemOrderListBinding
import com.ixvivan.common.base.BaseBindingAdapter

class OrderListAdapter(inflate: (LayoutInflater, ViewGroup, Boolean) -> ItemOrderListBinding) :
    BaseBindingAdapter<ItemOrderListBinding>(inflate) {
    override fun ItemOrderListBinding.onBind(pos: Int, item: Any?) {
        // A null item leaves the row's previous contents unchanged.
        val data = item as OrderData? ?: return
        apply {
            tvProductName.text = data.productName ?: ""
            tvOrderNo.text = "订单号：${data.orderNo ?: ""}"
            tvTime.text = data.createTime ?: ""
            tvMoney.text = data.money.toString()
            tvStatus.text = data.statusDesc ?: ""
            // Status and refundStatus are compared to the string "0"; a null value counts as not
            // "0", giving the grey color and a visible refund label.
            tvStatus.setTextColor(
                Color.parseColor(
                    if (data.status == "0") "#FF9500" else "#999999"
                )
            )

            tvRefund.text = data.refundStatusDesc ?: ""
            tvRefund.visibility = if (data.refundStatus == "0") View.GONE else View.VISIBLE

            root.setOnClickListener(ActionClickListener(this, 0, data))
        }
    }


}
