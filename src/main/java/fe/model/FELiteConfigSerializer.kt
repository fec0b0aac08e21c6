package fe.model

import kotlinx.serialization.KSerializer

/** The serializer of FELiteConfig, by the name the hand-written serializers use. */
object FELiteConfigSerializer : KSerializer<FELiteConfig> by FELiteConfig.serializer()
