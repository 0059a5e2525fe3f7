/*
 * Looks up colors, strings and drawables from resource ids, through either a given Context or the
 * app-wide JUtils.context. The properties delegate to the function forms with JUtils.context. It
 * also tints drawables, compares nullable numeric strings without throwing, and starts an Activity
 * named by a reified type.
 */
package com.beltebex.common.extension

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import com.beltebex.common.utils.JUtils

/**
 * 获取颜色
 * 需要全局唯一获取一个上下文才能调用的地方使用这个
 */
val Int.colorInt:Int  get(){
     return colorInt(JUtils.context)
}
fun Int.colorInt(context: Context = JUtils.context):Int{
      return ContextCompat.getColor(context, this)
}
val Int.resString:String get(){
      return resString(JUtils.context)
}
fun Int.resString(context: Context = JUtils.context):String{
      return context.getString(this)
}
val Int.resDrawable:Drawable? get(){
      return resDrawable(JUtils.context)
}
fun Int.resDrawable(context: Context = JUtils.context):Drawable?{
      return ContextCompat.getDrawable(context, this)
}

fun Drawable.tint(colorInt: Int):Unit = when(this){
      is VectorDrawable-> setTint(colorInt)
      else-> DrawableCompat.setTint(DrawableCompat.wrap(this),colorInt)
}




/**
 * Returns -1 for null or unparseable text, the same result as a number below d. For example, "5"
 * against 0.0 gives 1.
 */
fun String?.toDoubleCompare( d:Double=0.0):Int{
      var it = -1
      if (this != null) {
            try {
                  it = toDouble().compareTo(d)
            }catch (e: Exception) {
            }
      }
      return it
}
/**
 * Both bounds are exclusive, so "1" in (1, 5) gives false. Null or unparseable text also gives
 * false.
 */
fun String?.isDoubleBetweenRanges(start: Double,end: Double):Boolean{
      try {
            this?.run {
                  val toDouble = toDouble()
                  return toDouble>start&&toDouble<end
            }
      }catch (e: Exception) {
            return false
      }
      return false
}

inline fun <reified T : Activity> Context.startActivity(call: (intent:Intent)->Unit = {}) {
      Intent(this, T::class.java).run {
            // The callback fills in extras or flags before launch. Inside run, startActivity(this)
            // resolves to the Context member that takes an Intent.
            apply(call)
            startActivity(this)
      }
}

inline fun <reified T : Activity> Fragment.startActivity(call: (intent:Intent)->Unit = {}) {
      Intent(context, T::class.java).run {
            apply(call)
            startActivity(this)
      }
}
