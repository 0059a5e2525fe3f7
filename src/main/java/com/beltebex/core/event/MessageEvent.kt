package com.beltebex.core.event

/**
 * @Description: MessageEvent
 */
class MessageEvent(var code: String) {
    var obj: Any? = null

    constructor(code: String, obj: Any?) : this(code) {
        this.obj = obj
    }

    //如果 MessageEvent 只定义了 code 字段，在订阅时需要传的默认 code，要保证 和 MessageEvent 的 code 相同
    companion object {
        /**
         * getCodeEvent builds its fallback event with this code when the stream fails.
         */
        var DEFAULT_CODE = ""
    }
}
