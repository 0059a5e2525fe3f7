package com.beltebex.core.loadsir

import com.beltebex.core.R
import com.kingja.loadsir.callback.Callback

/**
 * LoadSir state whose view is inflated from layout_ls_loading.
 */
class LoadingCallback : Callback() {
    override fun onCreateView(): Int = R.layout.layout_ls_loading
}
