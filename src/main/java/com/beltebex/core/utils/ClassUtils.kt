/*
 * Uses reflection to find which ViewModel subclass an object names as a type argument of its
 * direct generic superclass, so a base screen can learn which ViewModel type to create.
 */
package com.beltebex.core.utils

import androidx.lifecycle.ViewModel
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object ClassUtils {

    fun <T> getViewModel(obj: Any): Class<T>? {
        val genericClass = getGenericClass(obj.javaClass, ViewModel::class.java)
        // A match equal to ViewModel itself counts as no match, so only a subtype is returned.
        return if (genericClass == null || genericClass == ViewModel::class.java) {
            null
        } else genericClass as Class<T>
    }


    /**
     * 在当前类直接泛型父类的类型参数中，返回第一个属于过滤类的类型
     *
     * @param klass
     * @param filterClass 过滤类
     * @return 匹配的类型，没有则返回 null
     */
    private fun getGenericClass(klass: Class<*>, filterClass: Class<*>): Class<*>? {
        var genericSuperclass: Type? = klass.genericSuperclass
        // Only the immediate superclass is read, so type arguments declared higher up the
        // hierarchy are not found.
        if (genericSuperclass != null && genericSuperclass is ParameterizedType) {
            val actualTypeArguments = genericSuperclass.actualTypeArguments
            for (type in actualTypeArguments) {
                val c = type as Class<*>

                if (filterClass.isAssignableFrom(c)) {
                    return c
                }
            }
        }
        return null
    }
}
