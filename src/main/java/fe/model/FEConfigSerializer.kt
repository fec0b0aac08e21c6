package fe.model

import kotlinx.serialization.KSerializer

/** The serializer of FEConfig, by the name the hand-written serializers use. */
object FEConfigSerializer : KSerializer<FEConfig> by FEConfig.serializer()
