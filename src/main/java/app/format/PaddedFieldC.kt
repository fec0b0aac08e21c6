/*
 * Field schema over firstField whose width limits follow padding, with equality and hashing by
 * padding alone.
 */
package app.format

import app.fieldschema.FieldSchemaBase

/**
 * ZERO gives minimum 2 and no maximum; SPACE gives 1 to 2.
 */
class PaddedFieldC(val padding: PaddingType) :
    FieldSchemaBase(
        ContentActionsMenuBinding.firstField,
        minWidth = if (padding == PaddingType.ZERO) 2 else 1,
        maxWidth = if (padding == PaddingType.SPACE) 2 else null,
    ) {
    override fun equals(other: Any?) = other is PaddedFieldC && this.padding == other.padding
    override fun hashCode() = padding.hashCode()
}
