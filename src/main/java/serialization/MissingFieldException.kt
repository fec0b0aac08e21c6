package serialization

import kotlinx.serialization.SerializationException

/**
 * A [SerializationException] which is thrown during decoding when a required field is missing.
 *
 * @property missingFields field names which are required but missing.
 */
public class MissingFieldException : SerializationException {
    /**
     * An empty list given to the ArrayList constructor still gets the plural message, naming no
     * field.
     */
    public val missingFields: List<String>

    /**
     * The serial name of the type in which the fields are missing.
     */
    public val serialName: String?

    /**
     * Constructs a new exception with a [message], a [cause], the names of the [missingFields]
     * and the [serialName] of the type in which they are missing.
     */
    public constructor(
        message: String?,
        cause: MissingFieldException?,
        missingFields: List<String>,
        serialName: String?
    ) : super(message, cause) {
        // The list is kept as given rather than copied, so later changes to the passed ArrayList
        // show through.
        this.missingFields = missingFields
        this.serialName = serialName
    }

    /**
     * Constructs a new exception for a single [missingField] of the type with the given [serialName].
     */
    public constructor(missingField: String, serialName: String) : this(
        "Field '$missingField' is required for type with serial name '$serialName', but it was missing",
        null,
        listOf(missingField),
        serialName
    )

    /**
     * Constructs a new exception for the [missingFields] of the type with the given [serialName].
     */
    public constructor(missingFields: ArrayList<String>, serialName: String) : this(
        if (missingFields.size == 1) {
            "Field '${missingFields[0]}' is required for type with serial name '$serialName', but it was missing"
        } else {
            "Fields $missingFields are required for type with serial name '$serialName', but they were missing"
        },
        null,
        missingFields,
        serialName
    )

}
