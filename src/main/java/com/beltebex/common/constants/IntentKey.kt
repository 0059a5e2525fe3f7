/*
 * Defines string keys, grouped into nested objects, that must be identical wherever the same value
 * is written and read.
 */
package com.beltebex.common.constants

/**
 * 跳转Key
 */
object IntentKey {

    //首页跳转固定位置
    const val MAIN_TO_INDEX = "toIndex"

    object Goods{
        const val ITEM_ID="goods_item_id"
    }

    object User{
        const val PHONE="phone"
        const val OPEN_ID="open_id"
        const val VERIFICATION_CODE="verification_code"//验证码
    }

}
