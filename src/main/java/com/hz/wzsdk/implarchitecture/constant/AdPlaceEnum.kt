package com.hz.wzsdk.implarchitecture.constant

/**
 * 广告位，key 为广告位标识。
 */
enum class AdPlaceEnum(val key: String) {
    DialogCenter("dialog_center"),
    CloseDialogChap("close_dialog_chap"),
    ScreenBottom("screen_bottom"),
    PageBottom("page_bottom"),
    Login("login"),
}
