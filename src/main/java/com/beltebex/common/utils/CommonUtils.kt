/*
 * Declares an empty singleton object that has no members.
 */
package com.beltebex.common.utils

object CommonUtils {

}
