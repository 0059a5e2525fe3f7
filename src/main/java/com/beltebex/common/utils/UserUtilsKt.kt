package com.beltebex.common.utils

import com.beltebex.common.arouter.toLogin
import com.beltebex.common.constants.Constants
import com.beltebex.common.extension.userSP

/**
 * A user is logged in while the user prefs hold a token.
 */
fun isLogin(): Boolean = !userSP.getString(Constants.SP.USER_TOKEN, null).isNullOrEmpty()

fun showToast(msg: String?) {
    ToastUtil.show(msg)
}

@JvmName("showToastOf")
fun String?.showToast() {
    ToastUtil.show(this)
}

/**
 * Runs loginSuccess when a user is logged in; otherwise opens the login page.
 */
fun checkLogin(loginSuccess: () -> Unit) {
    if (isLogin()) loginSuccess() else toLogin()
}
