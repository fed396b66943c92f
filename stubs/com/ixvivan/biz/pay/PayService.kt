// Stand-in for the maker's billing service (its payment server cannot be had here): the user has not
// paid. It lists no VIP goods and no orders unless a test's own call sets them.
package com.ixvivan.biz.pay

import com.ixvivan.biz.data.OrderData
import com.ixvivan.biz.data.VipGoods

object PayService {
    /** The VIP goods on sale. */
    var goods: List<VipGoods> = emptyList()

    /** The user's orders. */
    var orders: List<OrderData> = emptyList()
}
