/*
 * Shows one category's content as a paged list. It reads the category key, title, list type and
 * profile flag from the launching intent, builds a ContentAdapter with the flag, and sets up the
 * toolbar and window insets. Updates flow from the CategoryViewModel's pagedContent into
 * CategoryCallback handlers bound to this activity. For non-profile lists, updates from its state
 * flow there as well.
 */
package uy.com.tordevel.veratv.ui.categories

import app.cds.viewmodel.ContentViewModel
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import activation.DrawableSpec
import app.catalog.SlideItemAnimator
import app.catalog.applyZeroInsets
import app.catalog.setInsetsListener
import app.category.CategoryCallback
import app.category.CategoryViewModel
import app.category.CategoryViewModelFactory
import app.category.ContentAdapter
import app.databinding.TitleBinding
import app.ui.ActionTask
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.ui.base.activity.ContentActionActivity

class CategoryActivity : ContentActionActivity() {

    lateinit var adapter: ContentAdapter

    @get:JvmName("screenViewModel")
    val viewModel: CategoryViewModel by viewModels { ActionTask(this, 19)() as CategoryViewModelFactory }

    override fun getViewModel(): ContentViewModel = viewModel

    lateinit var categoryKey: String
    private lateinit var categoryTitle: String
    var isProfile = false
    var listType = 1

    private lateinit var binding: TitleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_category)
        binding.root.applyZeroInsets()

        setInsetsListener(window.decorView, DrawableSpec(R.drawable.gradient_background, 4))

        val extras = intent.extras
        // Missing string extras become empty strings. A missing catListType gives 0 rather than
        // the field's initial 1.
        extras?.apply {
            categoryKey = getString("catKey").orEmpty()
            categoryTitle = getString("catTitle").orEmpty()
            listType = getInt("catListType")
            isProfile = getBoolean("isProfile")
        }

        // The adapter must be built after the extras are read, because it takes the isProfile
        // value from them.
        adapter = ContentAdapter(CategoryCallback(this, 0), isProfile)
        binding.setSubtitle(categoryTitle)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = SlideItemAnimator()

        configureToolbar(binding.appBarToolbar.containerToolbar)
        configureActionBar(true, false, true)

        viewModel.pagedContent.observe(this) { CategoryCallback(this, 1)(it) }
        // Profile lists never observe the state, so its changes do not reach them.
        if (!isProfile) {
            viewModel.state.observe(this) { CategoryCallback(this, 2)(it) }
        }
    }
}
