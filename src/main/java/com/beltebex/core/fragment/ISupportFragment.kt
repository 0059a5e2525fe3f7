/*
 * Declares visibility callbacks, lazy view setup and a visibility delegate for fragments.
 */
package com.beltebex.core.fragment

import android.os.Bundle

interface ISupportFragment {

    fun onSupportVisible()

    fun onSupportInvisible()

    fun isSupportVisible(): Boolean

    fun onLazyInitView(savedInstanceState: Bundle?)

    fun getVisibleDelegate(): VisibleDelegate
}
