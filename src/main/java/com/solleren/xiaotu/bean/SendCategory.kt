package com.solleren.xiaotu.bean

/** The six kinds of data the send screen offers, in the order of its cards. */
enum class SendCategory { PHOTO, VIDEO, DOCUMENT, MUSIC, APP, CONTACT }
