/*
 * Holds one page of results; currentListSize defaults to contentList's size once, at construction.
 */
package com.beltebex.core.model

class PagingResult<T>(
    var totalCount: Long,
    var contentList: List<T>,
    var currentListSize: Int = contentList.size,
    var totalPage: Int = 0,
    var currentPage: Int = 0
)
