package com.beltebex.common.bean

/**
 * One page of a list reply: its rows and the total count across all pages.
 */
class PagedBean<D> {
    var rows: List<D>? = null
    var total: Long = 0
}
