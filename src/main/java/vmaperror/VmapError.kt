package vmaperror

/** Why a VMAP document was not read: its root is not vmap:VMAP, or its content could not be parsed. */
enum class VmapError {
    VmapSchemaError,
    VmapParsingError,
}
