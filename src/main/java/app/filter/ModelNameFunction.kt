/*
 * Wraps the receiver's g_4 call as a function value with receiver type j.
 */
package app.filter

import l2.j

val modelName: j.() -> Any? = { g_4() }
