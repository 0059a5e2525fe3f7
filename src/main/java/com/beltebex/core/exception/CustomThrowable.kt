package com.beltebex.core.exception

/**
 * An error with the message to show and the server's code ("999999" means a forced logout).
 */
class CustomThrowable(val msg: String, val code: String?) : Throwable(msg)
