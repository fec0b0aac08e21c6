/*
 * Serializable classification with nullable urn, label and group list, plus cached per-element
 * serializers.
 */
package app.users.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
data class Classification(
    val urn: String?,
    val label: String?,
    val classificationGroup: List<ClassificationGroup>?
) {
  /**
   * Array positions match the descriptor's element indices; PUBLICATION lets racing first reads
   * each build the list serializer, and the first stored one wins.
   */
  companion object {
    // Per-element serializers; only the list element needs a lazily built one
    val lazySerializers: Array<Lazy<KSerializer<List<ClassificationGroup>>>?> = arrayOf(
        null,
        null,
        lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ClassificationGroupSerializer) }
    )
  }
}
