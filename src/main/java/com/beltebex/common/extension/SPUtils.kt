/*
 * Reads typed values from the "config" SharedPreferences file, with fixed defaults when a key is
 * missing. Both preference files are opened when this file's top-level properties are first
 * initialized, so JUtils.context must already be set by then.
 */
package com.beltebex.common.extension

import android.content.Context
import android.content.SharedPreferences
import com.beltebex.common.utils.JUtils

val configSP: SharedPreferences = JUtils.context.getSharedPreferences("config", Context.MODE_PRIVATE)
val userSP: SharedPreferences = JUtils.context.getSharedPreferences("user_sp", Context.MODE_PRIVATE)
/**
 * A null defValue lets the caller tell a missing key apart from an empty string.
 */
fun getSPString(key: String,defValue:String?=""): String?{
      return configSP.getString(key,defValue)
}
fun getSPLong(key: String,defValue:Long=-1): Long{
      return configSP.getLong(key,defValue)
}
fun getSPInt(key: String,defValue:Int=-1): Int{
      return configSP.getInt(key,defValue)
}
fun getSPBoolean(key: String,defValue:Boolean=false): Boolean{
      return configSP.getBoolean(key,defValue)
}
fun getSPFloat(key: String,defValue:Float=-1f): Float{
      return configSP.getFloat(key,defValue)
}

/**
 * A call with only a key binds to this overload rather than the defaulted one. Both return the
 * same defaults, so the result does not change.
 */
fun getSPString(key: String):String?{
      return configSP.getString(key,"")
}
fun getSPLong(key: String):Long{
      return configSP.getLong(key,-1L)
}
fun getSPInt(key: String):Int{
      return configSP.getInt(key,-1)
}
fun getSPBoolean(key: String):Boolean{
      return configSP.getBoolean(key,false)
}
fun getSPFloat(key: String):Float{
      return configSP.getFloat(key,-1f)
}
