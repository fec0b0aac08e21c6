package settings

/**
 * A setting chosen from a list of options. Its binding maps an option's index, shifted by offset,
 * to the stored value.
 */
class ChoiceSetting(val name: String, val options: List<String>, val binding: ChoiceBinding)

class ChoiceBinding(val setting: IndexMapping, val offset: Int)

fun interface IndexMapping {
    fun mapValue(owner: Any?, index: Int): Any?
}
