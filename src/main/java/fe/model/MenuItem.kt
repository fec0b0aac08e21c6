package fe.model

/** A menu entry; the same class as FEMenuItem. */
typealias MenuItem = FEMenuItem
