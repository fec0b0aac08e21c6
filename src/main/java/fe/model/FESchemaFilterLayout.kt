package fe.model

/** The filters of the channel, radio and camera sections; the same class as FEFilterLayout. */
typealias FESchemaFilterLayout = FEFilterLayout
