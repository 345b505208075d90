/*
 * Declares an empty singleton object with no members or state.
 */
package com.tools.app.common

object ObjectHolderSix
