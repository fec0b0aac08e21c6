/*
 * Opens the category screen for a category id that arrives as input, with its title taken from the
 * section given at construction. Mode 0 treats the section as a profile section and sets the
 * isProfile flag. Any other mode treats it as a tag list row and passes list type 2. In both cases
 * an Activity or Fragment host starts the screen for a result with request code 20.
 */
package app.player

import android.app.Activity
import androidx.fragment.app.Fragment
import app.home.rows2.ProfileSection
import app.home.rows2.Section
import app.home.rows2.TagListRow
import uy.com.tordevel.veratv.ui.categories.CategoryActivity

final class CategoryLauncher(val host: Any, val data: Section, val mode: Int) : Function1<String, Unit> {
    
    override fun invoke(categoryId: String) {
        if (this.mode == 0) {
            // Casting data to the section type of the chosen mode throws ClassCastException when
            // the two do not match.
            val title = (data as ProfileSection).title
            // A host that is neither an Activity nor a Fragment makes the call do nothing.
            when (host) {
                is Activity -> {
                    val intent = android.content.Intent(host, CategoryActivity::class.java).apply {
                        putExtra("catKey", categoryId)
                        putExtra("catTitle", title)
                        putExtra("isProfile", true)
                    }
                    host.startActivityForResult(intent, 20)
                }
                is Fragment -> {
                    val intent = android.content.Intent(host.activity, CategoryActivity::class.java).apply {
                        putExtra("catKey", categoryId)
                        putExtra("catTitle", title)
                        putExtra("isProfile", true)
                    }
                    host.startActivityForResult(intent, 20)
                }
            }
        } else {
            val title = (data as TagListRow).title
            when (host) {
                is Activity -> {
                    val intent = android.content.Intent(host, CategoryActivity::class.java).apply {
                        putExtra("catKey", categoryId)
                        putExtra("catTitle", title)
                        putExtra("catListType", 2)
                    }
                    host.startActivityForResult(intent, 20)
                }
                is Fragment -> {
                    val intent = android.content.Intent(host.activity, CategoryActivity::class.java).apply {
                        putExtra("catKey", categoryId)
                        putExtra("catTitle", title)
                        putExtra("catListType", 2)
                    }
                    host.startActivityForResult(intent, 20)
                }
            }
        }
    }
}
