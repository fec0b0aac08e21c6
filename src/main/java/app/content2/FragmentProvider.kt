package app.content2

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

// Supplies the fragment, its activity's view model store / creation extras, or its arguments, by kind.
class FragmentProvider(val fragment: Fragment, val kind: Int) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        // Kinds not listed, including unknown numbers, return the fragment itself.
        return when (kind) {
            // Activity-scoped, so view models from these kinds are shared across the activity's
            // fragments.
            1, 3, 14, 16, 18 -> fragment.requireActivity().viewModelStore
            2, 4, 15, 17, 19 -> fragment.requireActivity().defaultViewModelCreationExtras
            5 -> fragment.requireActivity()
            // Null arguments throw rather than returning null.
            12 -> fragment.arguments
                ?: throw IllegalStateException("Fragment $fragment has null arguments")
            else -> fragment
        }
    }
}
