/*
 * Exposes declaresDefaultValue as a receiver-style function value usable as a parameter predicate.
 */
package app.filter

import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor

val declaresDefaultValue: ValueParameterDescriptor.() -> Boolean = ValueParameterDescriptor::declaresDefaultValue
