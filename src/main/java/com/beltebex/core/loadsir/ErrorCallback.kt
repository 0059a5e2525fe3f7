/*
 * Supplies the error-state layout that LoadSir inflates for this callback.
 */
package com.beltebex.core.loadsir

import com.beltebex.core.R
import com.kingja.loadsir.callback.Callback

class ErrorCallback: Callback() {

    override fun onCreateView(): Int = R.layout.layout_error
}
