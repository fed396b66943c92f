package com.ixvivan.biz.data

/** A VIP package on sale. */
data class VipGoods(val name: String, val price: Double)

/** One row of the VIP page. */
data class VipGoodsWrapper(val goods: VipGoods?)
