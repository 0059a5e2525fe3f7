/*
 * Groups fixed string constants under the nested objects Url, Event and SP: base addresses for
 * four server environments, two event names, and key names for stored user values. Each is a const
 * val, so its value is inlined at compile time wherever it is referenced.
 */
package com.beltebex.common.constants

/**
 * 常量
 */
class Constants {

    object Url{
        const val HTTP_DEV       = "https://dev.shop.example/"
        const val HTTP_SIT       = "https://sit.shop.example/"
        const val HTTP_PRE       = "https://pre.shop.example/"
        const val HTTP_FORMAL    = "https://shop.example/"
    }

    object Event{
        /**
         * Each event value repeats its constant's name, so the literal string and the constant
         * match each other.
         */
        const val USER_LOGIN="USER_LOGIN"				    //更新用户信息
        const val USER_LOGOUT="USER_LOGOUT"				    //更新用户注销
    }

     object SP{
        const val USER_SP_NAME = "user_sp"
        const val USER_CREATE_TIME = "user_create_time"
        const val USER_ID = "user_id"
        const val USER_TOKEN = "token"
        const val USER_NEW_DIALOG_CONT = "new_user_dialog_cont"
        const val USER_NICK_NAME = "user_nick_name"
        const val USER_PHOTO_URL = "user_photo_url"
        const val USER_PHONE = "phone"
        const val USER_OPEN_ID = "open_id"
        const val USER_SEX = "sex"
        const val USER_ALI_No = "aliNo"
        const val USER_ALI_NAME = "aliName"
        const val USER_PDD_URL = "pdd_url"
        const val USER_LEVEL = "user_level"
        const val USER_RELATION_ID = "relation_id"
        const val USER_INVITE_CODE = "user_invite_code"
    }

}
