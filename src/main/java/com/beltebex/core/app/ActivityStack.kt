/*
 * Keeps live activities in creation order; the top one serves as the current activity or context,
 * falling back to the app-wide context.
 */
package com.beltebex.core.app

import android.app.Activity
import android.content.Context

import com.beltebex.common.utils.JUtils

import java.util.Stack

/**
 * @Description: ActivityStack
 */
object ActivityStack {
    val stack = Stack<Activity>()

    fun getCurActivity(): Activity? = if (stack.isEmpty()) null else stack.lastElement()

    fun getCurContext(): Context = if (stack.isEmpty()) JUtils.getContext() else stack.lastElement()

}
