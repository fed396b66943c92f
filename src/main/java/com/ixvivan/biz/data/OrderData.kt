package com.ixvivan.biz.data

/** One order of the user, as the billing service lists it. */
data class OrderData(
    val productName: String?,
    val orderNo: String?,
    val createTime: String?,
    val money: Double,
    val statusDesc: String?,
    val status: String?,
    val refundStatusDesc: String?,
    val refundStatus: String?
)
