/*
 * Describes the runtime type List<clazz>, so code that reads types by reflection can be given a
 * list of that element type.
 */
package com.tools.app.common

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ParameterizedTypeImpl(private val clazz: Class<*>) : ParameterizedType {

  override fun getActualTypeArguments(): Array<Type> {
    return arrayOf(clazz)
  }

  override fun getRawType(): Type {
    return List::class.java
  }

  /**
   * List is a top-level type, so there is no owner.
   */
  override fun getOwnerType(): Type? {
    return null
  }
}
