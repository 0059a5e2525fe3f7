/*
 * Turns numbers and dates into display strings. Double.format and Double.thousands build a
 * DecimalFormat pattern from a count of decimal places and apply a rounding mode. The String
 * variants parse the text first and return "0" when parsing or formatting throws. Dates and Long
 * epoch milliseconds go through a new SimpleDateFormat with the Chinese locale on each call.
 */
package com.beltebex.common.extension

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * With places = 2 the pattern is "##0.##", so 3.456 rounded DOWN gives "3.45" and 3.0 gives "3",
 * because '#' digits are optional. A caller-supplied pattern replaces the built one and places is
 * then not used.
 */
fun Double.format(places: Int = 2,pattern: String?=null,roundingMode: RoundingMode = RoundingMode.DOWN):String{
      var pattern = pattern
      if(pattern==null) {
            val builder = StringBuilder("##0.")
            if (places > 0) {
                  for (i in 0 until places) {
                        builder.append("#")
                  }
            } else {
                  // Even with places <= 0 one optional decimal digit is kept: the pattern becomes
                  // "##0.#", so 3.46 gives "3.4".
                  builder.append("#")
            }
            pattern = builder.toString()
      }
      val decimalFormat = DecimalFormat(pattern)
      decimalFormat.roundingMode = roundingMode
      return decimalFormat.format(this)
}

/**
 * FLOOR rounds toward negative infinity, so -1.239 with two places gives "-1.24" where DOWN would
 * give "-1.23".
 */
fun Double.thousands(places: Int = 2,roundingMode: RoundingMode = RoundingMode.FLOOR):String{
      val builder= StringBuilder("###,##0")
      if(places>0){
            builder.append(".")
            for(i in 0 until places){
                  builder.append("#")
            }
      }
      val pattern = builder.toString()
      val decimalFormat = DecimalFormat(pattern)
      decimalFormat.roundingMode = roundingMode
      return decimalFormat.format(this)
}

fun Int.thousands():String{
      // Zero places keeps the pattern "###,##0", so 1234567 gives "1,234,567".
      return this.toDouble().thousands(0)
}
/**
 * 获取double并保留小数点
 */
fun String.doubleFormat(places: Int = 2,pattern: String?=null,roundingMode: RoundingMode = RoundingMode.DOWN):String{
      var it = "0"
      try {
            it = toDouble().format(places, pattern, roundingMode)
      }catch (e: Exception) {
      }
      return it
}
/**
 * Here pattern is never null, so format uses it as given and places does not change the output.
 */
fun String.doubleFormatFn(places: Int = 2,pattern: String = "###.##",roundingMode: RoundingMode = RoundingMode.DOWN):String{
      var it = "0"
      try {
            it = toDouble().format(places, pattern, roundingMode)
      }catch (e: Exception) {
      }
      return it
}
/**
 * 格式化额度
 */
fun String.thousandsFormat(places: Int = 2,roundingMode: RoundingMode = RoundingMode.DOWN):String{
      var it = "0"
      try {
            it = toDouble().thousands(places, roundingMode)
      }catch (e: Exception) {
      }
      return it
}


fun Date.format(pattern: String="yyyy年MM月dd日"):String{
      return SimpleDateFormat(pattern, Locale.CHINA).format(this)
}

/**
 * The receiver is read as milliseconds since the epoch.
 */
fun Long.dateFormat(pattern: String="yyyy年MM月dd日"):String{
      return SimpleDateFormat(pattern, Locale.CHINA).format(Date(this))
}
