/*
 * Performs add, subtract, multiply, divide and remainder on Double and Float receivers through
 * BigDecimal, so results follow decimal rather than binary arithmetic, and returns a Double. Every
 * function builds both operands from their decimal string forms, applies one operation, and
 * narrows the scale only when asked. Each operation has a Number overload and a String overload;
 * the String one parses the text first and falls back to 0.0 when parsing fails. Division always
 * rounds, to 4 places by default; the others keep full precision unless scale is 0 or more.
 */
package com.beltebex.common.extension

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * double 进行乘法运算
 */
fun Double.timesBigDecimal(value:Number,
                           scale:Int=-1,
                           mode:RoundingMode = RoundingMode.DOWN):Double{
    // Building from the decimal string keeps 0.1 as exactly 0.1, unlike BigDecimal(0.1); large
    // values print as 1.0E10, which this constructor accepts, while NaN or Infinity throw
    // NumberFormatException.
    val thisBig = BigDecimal(this.toString())
    // Any Number is widened to Double first, so an Int 3 enters as "3.0".
    val valueBig = BigDecimal(value.toDouble().toString())
    var resutBig = thisBig.multiply(valueBig)
    // Only a non-negative scale rescales; the default -1 keeps the exact product. Example:
    // 19.99.timesBigDecimal(3) gives 59.97, and with scale 1 DOWN truncates it to 59.9.
    if (scale>=0){
        resutBig = resutBig.setScale(scale,mode)
    }
    // The exact decimal is narrowed back to the nearest Double, which still prints as the decimal,
    // e.g. 59.97.
    return resutBig.toDouble()
}

/**
 * String 进行乘法运算
 */
fun Double.timesBigDecimal(value:String,
                           scale:Int=-1,
                           mode:RoundingMode = RoundingMode.DOWN):Double{
    val thisBig = BigDecimal(this.toString())
    // Used when parsing fails, so text like "abc" multiplies as zero and the result is 0.0; the
    // exception is only printed.
    var valueStr = "0.0"
    try {
        // Parsing and re-printing turns "1e2" into "100.0"; "NaN" parses here but then throws at
        // the BigDecimal constructor, outside the try.
        valueStr =java.lang.Double.parseDouble(value).toString()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    val valueBig = BigDecimal(valueStr)
    var resutBig = thisBig.multiply(valueBig)
    if (scale>=0){
        resutBig = resutBig.setScale(scale,mode)
    }
    return resutBig.toDouble()
}

/**
 * double 进行除法运算
 */
fun Double.divBigDecimal(value:Number,
                         scale:Int=4,
                         mode:RoundingMode = RoundingMode.DOWN):Double{
    val thisBig = BigDecimal(this.toString())
    val valueBig = BigDecimal(value.toDouble().toString())
    // Giving divide an explicit scale and mode avoids the exception for non-terminating quotients:
    // 10.0.divBigDecimal(3) yields 3.3333, and -10.0 yields -3.3333 since DOWN truncates toward
    // zero. A zero divisor throws ArithmeticException.
    val resutBig = thisBig.divide(valueBig,scale,mode)
    return resutBig.toDouble()
}

/**
 * String 进行除法运算
 */
fun Double.divBigDecimal(value:String,
                         scale:Int=4,
                         mode:RoundingMode = RoundingMode.DOWN):Double{
    val thisBig = BigDecimal(this.toString())
    // Here the fallback matters: an unparseable divisor becomes 0.0, so the divide below throws
    // ArithmeticException instead of returning.
    var valueStr = "0.0"
    try {
        valueStr =java.lang.Double.parseDouble(value).toString()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    val valueBig = BigDecimal(valueStr)
    val resutBig = thisBig.divide(valueBig,scale,mode)
    return resutBig.toDouble()
}

/**
 * double 取模
 */
fun Double.modBigDecimal(value:Number,
                         scale:Int=-1,
                         mode:RoundingMode = RoundingMode.DOWN):Double{
    val thisBig = BigDecimal(this.toString())
    val valueBig = BigDecimal(value.toDouble().toString())
    // The remainder takes the receiver's sign: 7.5 mod 2 gives 1.5, -7.5 mod 2 gives -1.5; a zero
    // divisor throws ArithmeticException.
    var resutBig = thisBig.remainder(valueBig)
    if (scale>=0){
        resutBig = resutBig.setScale(scale,mode)
    }
    return resutBig.toDouble()
}

/**
 * String 取模
 */
fun Double.modBigDecimal(value:String,
                         scale:Int=-1,
                         mode:RoundingMode = RoundingMode.DOWN):Double{
    val thisBig = BigDecimal(this.toString())
    var valueStr = "0.0"
    try {
        valueStr =java.lang.Double.parseDouble(value).toString()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    val valueBig = BigDecimal(valueStr)
    // An unparseable divisor falls back to 0.0, which makes remainder throw ArithmeticException.
    var resutBig = thisBig.remainder(valueBig)
    if (scale>=0){
        resutBig = resutBig.setScale(scale,mode)
    }
    return resutBig.toDouble()
}

/**
 * double 进行加法运算
 */
fun Double.plusBigDecimal(value:Number,
                          scale:Int=-1,
                          mode:RoundingMode = RoundingMode.DOWN):Double{
    val thisBig = BigDecimal(this.toString())
    val valueBig = BigDecimal(value.toDouble().toString())
    // Exact decimal sum: 0.1.plusBigDecimal(0.2) returns 0.3, where plain 0.1 + 0.2 gives
    // 0.30000000000000004.
    var resutBig = thisBig.add(valueBig)
    if (scale>=0){
        resutBig = resutBig.setScale(scale,mode)
    }
    return resutBig.toDouble()
}

/**
 * double 进行加法运算
 */
fun Double.plusBigDecimal(value:String,
                          scale:Int=-1,
                          mode:RoundingMode = RoundingMode.DOWN):Double{
    val thisBig = BigDecimal(this.toString())
    var valueStr = "0.0"
    try {
        valueStr =java.lang.Double.parseDouble(value).toString()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    val valueBig = BigDecimal(valueStr)
    var resutBig = thisBig.add(valueBig)
    if (scale>=0){
        resutBig = resutBig.setScale(scale,mode)
    }
    return resutBig.toDouble()
}

/**
 * double 进行减法运算
 */
fun Double.minusBigDecimal(value:Number,
                           scale:Int=-1,
                           mode:RoundingMode = RoundingMode.DOWN):Double{
    val thisBig = BigDecimal(this.toString())
    val valueBig = BigDecimal(value.toDouble().toString())
    // Exact difference: 1.0.minusBigDecimal(0.9) returns 0.1 rather than 0.09999999999999998.
    var resutBig = thisBig.subtract(valueBig)
    if (scale>=0){
        resutBig = resutBig.setScale(scale,mode)
    }
    return resutBig.toDouble()
}

/**
 * double 进行减法运算
 */
fun Double.minusBigDecimal(value:String,
                           scale:Int=-1,
                           mode:RoundingMode = RoundingMode.DOWN):Double{
    val thisBig = BigDecimal(this.toString())
    var valueStr = "0.0"
    try {
        valueStr =java.lang.Double.parseDouble(value).toString()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    val valueBig = BigDecimal(valueStr)
    var resutBig = thisBig.subtract(valueBig)
    if (scale>=0){
        resutBig = resutBig.setScale(scale,mode)
    }
    return resutBig.toDouble()
}


/**
 * float 进行乘法运算
 */
fun Float.timesBigDecimal(value:Number,
                          scale:Int=-1,
                          mode:RoundingMode = RoundingMode.DOWN):Double{
    val thisBig = BigDecimal(this.toString())
    val valueBig = BigDecimal(value.toDouble().toString())
    var resutBig = thisBig.multiply(valueBig)
    if (scale>=0){
        resutBig = resutBig.setScale(scale,mode)
    }
    return resutBig.toDouble()
}

/**
 * float 进行乘法运算
 */
fun Float.timesBigDecimal(value:String,
                          scale:Int=-1,
                          mode:RoundingMode = RoundingMode.DOWN):Double{
    val thisBig = BigDecimal(this.toString())
    var valueStr = "0.0"
    try {
        valueStr =java.lang.Double.parseDouble(value).toString()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    val valueBig = BigDecimal(valueStr)
    var resutBig = thisBig.multiply(valueBig)
    if (scale>=0){
        resutBig = resutBig.setScale(scale,mode)
    }
    return resutBig.toDouble()
}

/**
 * float 进行除法运算
 */
fun Float.divBigDecimal(value:Number,
                        scale:Int=4,
                        mode:RoundingMode = RoundingMode.DOWN):Double{
    val thisBig = BigDecimal(this.toString())
    val valueBig = BigDecimal(value.toDouble().toString())
    // Float receivers divide the same way; 1f.divBigDecimal(3) gives 0.3333 at the default scale
    // of 4.
    val resutBig = thisBig.divide(valueBig,scale,mode)
    return resutBig.toDouble()
}

/**
 * float 进行除法运算
 */
fun Float.divBigDecimal(value:String,
                        scale:Int=4,
                        mode:RoundingMode = RoundingMode.DOWN):Double{
    val thisBig = BigDecimal(this.toString())
    var valueStr = "0.0"
    try {
        valueStr =java.lang.Double.parseDouble(value).toString()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    val valueBig = BigDecimal(valueStr)
    val resutBig = thisBig.divide(valueBig,scale,mode)
    return resutBig.toDouble()
}

/**
 * float 取模
 */
fun Float.modBigDecimal(value:Number,
                        scale:Int=-1,
                        mode:RoundingMode = RoundingMode.DOWN):Double{
    val thisBig = BigDecimal(this.toString())
    val valueBig = BigDecimal(value.toDouble().toString())
    // Example: 5.5f.modBigDecimal(2) computes 5.5 remainder 2.0 and gives 1.5.
    var resutBig = thisBig.remainder(valueBig)
    if (scale>=0){
        resutBig = resutBig.setScale(scale,mode)
    }
    return resutBig.toDouble()
}

/**
 * float 取模
 */
fun Float.modBigDecimal(value:String,
                        scale:Int=-1,
                        mode:RoundingMode = RoundingMode.DOWN):Double{
    val thisBig = BigDecimal(this.toString())
    var valueStr = "0.0"
    try {
        valueStr =java.lang.Double.parseDouble(value).toString()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    val valueBig = BigDecimal(valueStr)
    var resutBig = thisBig.remainder(valueBig)
    if (scale>=0){
        // Rescaling follows the remainder, so 10.25f mod 3 is 1.25 and with scale 1 becomes 1.2.
        resutBig = resutBig.setScale(scale,mode)
    }
    return resutBig.toDouble()
}

/**
 * float 进行加法运算
 */
fun Float.plusBigDecimal(value:Number,
                         scale:Int=-1,
                         mode:RoundingMode = RoundingMode.DOWN):Double{
    val thisBig = BigDecimal(this.toString())
    val valueBig = BigDecimal(value.toDouble().toString())
    // Example: 1.5f.plusBigDecimal(2.25) gives exactly 3.75.
    var resutBig = thisBig.add(valueBig)
    if (scale>=0){
        resutBig = resutBig.setScale(scale,mode)
    }
    return resutBig.toDouble()
}

/**
 * float 进行加法运算
 */
fun Float.plusBigDecimal(value:String,
                         scale:Int=-1,
                         mode:RoundingMode = RoundingMode.DOWN):Double{
    val thisBig = BigDecimal(this.toString())
    var valueStr = "0.0"
    try {
        valueStr =java.lang.Double.parseDouble(value).toString()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    val valueBig = BigDecimal(valueStr)
    var resutBig = thisBig.add(valueBig)
    if (scale>=0){
        resutBig = resutBig.setScale(scale,mode)
    }
    return resutBig.toDouble()
}

/**
 * float 进行减法运算
 */
fun Float.minusBigDecimal(value:Number,
                          scale:Int=-1,
                          mode:RoundingMode = RoundingMode.DOWN):Double{
    val thisBig = BigDecimal(this.toString())
    val valueBig = BigDecimal(value.toDouble().toString())
    // A negative difference truncates toward zero: 1.0f.minusBigDecimal(1.25, 1) gives -0.25, then
    // -0.2.
    var resutBig = thisBig.subtract(valueBig)
    if (scale>=0){
        resutBig = resutBig.setScale(scale,mode)
    }
    return resutBig.toDouble()
}

/**
 * float 进行减法运算
 */
fun Float.minusBigDecimal(value:String,
                          scale:Int=-1,
                          mode:RoundingMode = RoundingMode.DOWN):Double{
    val thisBig = BigDecimal(this.toString())
    var valueStr = "0.0"
    try {
        valueStr =java.lang.Double.parseDouble(value).toString()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // An unparseable string subtracts as 0.0, so 2.5f.minusBigDecimal("x") gives 2.5.
    val valueBig = BigDecimal(valueStr)
    var resutBig = thisBig.subtract(valueBig)
    if (scale>=0){
        resutBig = resutBig.setScale(scale,mode)
    }
    return resutBig.toDouble()
}
