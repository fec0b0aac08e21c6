package fe.model

/** A menu entry; the same class as MenuItem2. */
typealias MenuItem = MenuItem2
