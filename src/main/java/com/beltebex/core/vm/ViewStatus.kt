package com.beltebex.core.vm

/**
 * The LIST states come from BaseListViewModel; ERROR is a first-page failure.
 */
enum class ViewStatus {
    LOADING,//正在加载
    EMPTY,//空数据
    ERROR,//加载出错
    SUCCESS,//加载成功
    LIST_NO_MORE_DATA,//列表数据加载完成没有更多
    LIST_LOAD_MORE_ERROR,// 列表加载更多出错
    FINISH_ACTIVITY,// 关闭Activity
}
