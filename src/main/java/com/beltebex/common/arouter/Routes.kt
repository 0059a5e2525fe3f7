package com.beltebex.common.arouter

/**
 * ARouter groups routes by their first segment, so /user/main, /user/login and /user/service all
 * share the user group.
 */
object Routes {

    //--- 路由 ---//

    //主页
    const val MAIN = "/app/main"

    //用户
    const val FRAGMENT_USER = "/user/main"

    //签到
    const val FRAGMENT_SIGN = "/sign/main"

    //特权
    const val FRAGMENT_PRIVILEGE = "/privilege/main"

    //分享
    const val FRAGMENT_SHARE = "/share/main"

    //藏品
    const val FRAGMENT_HOME = "/home/main"

    //登录
    const val USER_LOGIN = "/user/login"

    //邀请码
    const val USER_INVITE_CODE = "/user/invite_code"

    //--- 服务 ---//

    //用户服务提供者
    const val USER_SERVICE = "/user/service"

    //积分服务提供者
    const val POINTS_SERVICE = "/points/service"

    //分享服务提供者
    const val SHARE_SERVICE = "/share/service"

}
