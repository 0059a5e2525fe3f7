/*
 * Builds a PromptPopup through XPopup.Builder and shows it at once; the overload that takes one
 * text forwards to the one that takes a title and content.
 */
@file:JvmName("PromptPopupKt")

package com.beltebex.common.pop

import android.content.Context
import com.lxj.xpopup.XPopup

/**
 * 显示提示框
 */
fun showPromptPopup(
    context: Context,
    contentText: CharSequence,
    confirmText: CharSequence = "确认",
    cancelText: CharSequence = "取消",
    confirmCall: (() -> Unit)? = null,
    cancelCall: (() -> Unit)? = null
) {
    // The null fits only the second overload's contentText, so the given text lands in the title
    // slot and the message stays blank.
    showPromptPopup(
        context, contentText, null, confirmText, cancelText, confirmCall, cancelCall
    )
}

/**
 * 显示提示框
 */
fun showPromptPopup(
    context: Context,
    titleText: CharSequence,
    contentText: CharSequence?,
    confirmText: CharSequence = "确认",
    cancelText: CharSequence = "取消",
    confirmCall: (() -> Unit)? = null,
    cancelCall: (() -> Unit)? = null
) {
    XPopup.Builder(context).asCustom(
        PromptPopup(
            context, titleText, contentText, confirmText, cancelText, confirmCall,
            cancelCall
        )
    ).show()
}
