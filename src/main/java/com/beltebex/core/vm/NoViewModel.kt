/*
 * A ViewModel with no data and no loading, for screens that need none.
 */
package com.beltebex.core.vm

class NoViewModel : BaseViewModel<Any>() {
    override fun initData() {
    }
}
