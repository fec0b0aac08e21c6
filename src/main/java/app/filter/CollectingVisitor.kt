/*
 * Plugs into the DFS walker as a node handler. It reads its shared result from holder: a
 * Ref.ObjectRef for kinds 0 and 1, or a BooleanArray otherwise. The walker calls beforeChildren,
 * then afterChildren, and reads result at the end. Returning false from beforeChildren stops
 * descent, so each kind halts as soon as it has its answer.
 */
package app.filter

import java.io.Serializable
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer.JDKMemberStatus
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsSignatures
import kotlin.reflect.jvm.internal.impl.load.kotlin.SignatureBuildingComponents
import kotlin.reflect.jvm.internal.impl.load.kotlin.MethodSignatureBuildingUtilsKt
import kotlin.reflect.jvm.internal.impl.utils.DFS
import kotlin.jvm.internal.Ref

/**
 * Node handler whose work depends on [kind]: 0 keeps the first node the predicate accepts,
 * 1 classifies a class by its member signature, any other kind records whether a node matched.
 */
@Suppress("UNCHECKED_CAST")
class CollectingVisitor(
    val argument: Any?,
    val holder: Serializable,
    val kind: Int,
) : DFS.AbstractNodeHandler<Any?, Any?>() {

    /**
     * Builds the find-first form, kind 0, with the predicate as argument and found as the holder.
     */
    constructor(predicate: (Any?) -> Boolean, found: Ref.ObjectRef<Any?>) : this(predicate, found, 0)

    override fun afterChildren(node: Any?) {
        when (kind) {
            0 -> {
                val found = holder as Ref.ObjectRef<Any?>
                // The test runs after a node's children, so descendants are tried before their
                // ancestor. The null check keeps only the first accepted node.
                if (found.element == null && (argument as (Any?) -> Boolean)(node)) {
                    found.element = node
                }
            }
        }
    }

    override fun beforeChildren(node: Any?): Boolean =
        when (kind) {
            0 -> (holder as Ref.ObjectRef<*>).element == null
            1 -> {
                // The signature combines the class descriptor with argument, which must be a
                // String, and is then looked up in the built-in signature sets.
                val signature = MethodSignatureBuildingUtilsKt.signature(SignatureBuildingComponents.INSTANCE, node as kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor, argument as String)
                val found = holder as Ref.ObjectRef<JDKMemberStatus?>
                // Hidden is checked before visible, and visible before drop. A signature found in
                // several sets takes the first status.
                if (JvmBuiltInsSignatures.INSTANCE.getHIDDEN_METHOD_SIGNATURES().contains(signature)) {
                    found.element = JDKMemberStatus.HIDDEN
                } else if (JvmBuiltInsSignatures.INSTANCE.getVISIBLE_METHOD_SIGNATURES().contains(signature)) {
                    found.element = JDKMemberStatus.VISIBLE
                } else if (JvmBuiltInsSignatures.INSTANCE.getDROP_LIST_METHOD_SIGNATURES().contains(signature)) {
                    found.element = JDKMemberStatus.DROP
                }
                // Once a status is set, this returns false so no further classes are visited.
                found.element == null
            }
            else -> {
                val matched = (argument as (Any?) -> Boolean)(node)
                val result = holder as BooleanArray
                if (matched) {
                    result[0] = true
                }
                // The flag is never reset, so one match stops the walk.
                !result[0]
            }
        }

    override fun result(): Any? =
        when (kind) {
            0 -> (holder as Ref.ObjectRef<*>).element
            // If no set contained the signature, the result reports NOT_CONSIDERED instead of
            // null.
            1 -> (holder as Ref.ObjectRef<*>).element as JDKMemberStatus? ?: JDKMemberStatus.NOT_CONSIDERED
            else -> (holder as BooleanArray)[0]
        }
}
