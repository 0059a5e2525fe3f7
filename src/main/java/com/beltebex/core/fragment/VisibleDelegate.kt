/*
 * Fragment lifecycle callbacks are forwarded to this class, and every visibility change goes
 * through dispatch, which acts only when the new state differs from supportVisible. A child counts
 * as shown only while its ISupportFragment parent, if it has one, is itself visible.
 */
package com.beltebex.core.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Tracks whether a fragment is really visible to the user (resumed, not hidden, its visible hint
 * set) and calls onLazyInitView once at its first showing, then onSupportVisible/Invisible on
 * every change.
 */
class VisibleDelegate(private val support: ISupportFragment) {
    private val fragment = support as Fragment
    private var supportVisible = false
    private var lazyInited = false
    private var savedState: Bundle? = null

    fun onCreate(savedInstanceState: Bundle?) {
        savedState = savedInstanceState
    }

    fun onActivityCreated(savedInstanceState: Bundle?) {
        // The bundle from onActivityCreated wins, but a null one keeps the bundle from onCreate.
        savedState = savedInstanceState ?: savedState
    }

    fun onResume() {
        if (shouldBeVisible()) dispatch(true)
    }

    fun onPause() {
        dispatch(false)
    }

    fun onSaveInstanceState(outState: Bundle) {
    }

    fun onHiddenChanged(hidden: Boolean) {
        // Changes before resume are ignored; onResume computes the state then.
        if (fragment.isResumed) dispatch(!hidden && shouldBeVisible())
    }

    fun onDestroyView() {
        // Resetting the flag makes onLazyInitView run again once a new view is shown.
        lazyInited = false
    }

    fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (fragment.isResumed) dispatch(isVisibleToUser && shouldBeVisible())
    }

    fun isSupportVisible(): Boolean = supportVisible

    @Suppress("DEPRECATION")
    private fun shouldBeVisible(): Boolean {
        val parent = fragment.parentFragment as? ISupportFragment
        return !fragment.isHidden && fragment.userVisibleHint && (parent == null || parent.isSupportVisible())
    }

    private fun dispatch(visible: Boolean) {
        if (visible == supportVisible) return
        supportVisible = visible
        if (visible) {
            if (!lazyInited) {
                lazyInited = true
                // savedState is the bundle kept from onCreate or onActivityCreated, and null on a
                // fresh start.
                support.onLazyInitView(savedState)
            }
            support.onSupportVisible()
        } else {
            support.onSupportInvisible()
        }
    }
}
