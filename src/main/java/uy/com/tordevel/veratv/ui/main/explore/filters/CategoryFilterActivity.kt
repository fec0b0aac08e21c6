/*
 * Shows a vertical, paged list of contents filtered by one category, picked from a category list
 * passed in the launching intent, with a toolbar spinner for switching category. onCreate reads
 * the provider, position and category list from the extras. It sends both the adapter's load
 * states and the view model's state to CategoryFilterCallback, then starts the filter for the
 * chosen category in lifecycleScope. Without a "proveedor" extra, the screen finishes at once. A
 * sticky SectionKey event fills the spinner from the section's filters and preselects the starting
 * position.
 */
package uy.com.tordevel.veratv.ui.main.explore.filters

import activation.DrawableSpec
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.cds.viewmodel.ContentViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.catalog.applyZeroInsets
import app.catalog.setInsetsListener
import app.cds.AppConfigRepository
import app.content.list.ProviderAdapter
import app.databinding.ListBaseBinding
import app.events.SectionKey
import app.filters.CategoryFilterCallback
import app.filters.CategoryFilterViewModel
import app.filters.applyFilter
import app.main.callbacks.CategorySpinnerListener
import app.ui.adapter.SpinnerItem
import java.util.Locale
import kotlinx.coroutines.launch
import app.action.ContentActionHandler
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.ui.base.activity.ContentActionActivity

class CategoryFilterActivity : ContentActionActivity(), ContentActionHandler {

    lateinit var binding: ListBaseBinding

    /**
     * Index into categories of the category chosen at launch; the spinner also reuses it as its
     * preselection when it has more than one entry.
     */
    var position: Int = 0
    var provider: String = ""
    var categories: List<String> = listOf()

    /**
     * Renames the JVM getter to screenViewModel, so it does not clash with the overriding
     * getViewModel() below, which would otherwise compile to the same JVM method name.
     */
    @get:JvmName("screenViewModel")
    val viewModel: CategoryFilterViewModel by viewModels()

    /**
     * Hands the base class the same view model instance, typed as ContentViewModel.
     */
    override fun getViewModel(): ContentViewModel = viewModel

    /**
     * Built at construction, before onCreate, so it exists when onCreate attaches listeners to it.
     */
    val adapter = ProviderAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this, R.layout.activity_genre_filter
        )
        binding.root.applyZeroInsets()
        setInsetsListener(window.decorView, DrawableSpec(R.drawable.gradient_background, 4))
        // The set-up branch returns early, so only a launch without extras or without "proveedor"
        // reaches finish().
        intent.extras?.let {
            if (it.containsKey("proveedor")) {
                val metadata = it.getBundle("metadata")
                position = it.getInt("position")
                provider = it.getString("proveedor", "")
                // A missing metadata bundle or missing "catListType" array leaves an empty list.
                categories =
                    metadata?.getStringArray("catListType")?.toList() ?: listOf()
                // Requires position to be a valid index into catListType; for example, position 1
                // with three categories picks the second one.
                val value = categories[position]
                configureToolbar(binding.containerToolbar)
                configureActionBar(true, false, true)
                // One callback type handles two sources: variant 1 receives the adapter's load
                // states, and variant 0 receives the view model's state.
                adapter.addLoadStateListener(CategoryFilterCallback(this, 1))
                viewModel.state.observe(this) { CategoryFilterCallback(this, 0)(it) }
                binding.contentsList.layoutManager = LinearLayoutManager(
                    this, RecyclerView.VERTICAL, false
                )
                binding.contentsList.adapter = adapter
                lifecycleScope.launch {
                    applyFilter(
                        this@CategoryFilterActivity,
                        value.lowercase(Locale.getDefault())
                    )
                }
                return
            }
        }
        finish()
    }

    /**
     * Being sticky, this still receives the last posted SectionKey when registration happens after
     * the post.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onUpdateFilterSpinner(event: SectionKey) {
        // Nothing happens unless the toolbar binding and its second spinner both exist.
        toolbarBinding?.secondSpinner?.apply {
            val categoriesList = ArrayList<SpinnerItem>().apply {
                // Each section item is wrapped as a SpinnerItem carrying its index in the list.
                addAll(AppConfigRepository.buildSectionItems(event.section.filters).mapIndexed { index, catalog -> SpinnerItem(index, catalog) })
            }

            setFragmentManager(supportFragmentManager)
            showBlurBackground = true
            setItems(categoriesList)
            setOnItemSelectedListener(CategorySpinnerListener(this@CategoryFilterActivity))
            // A single-entry spinner always selects index 0, so a launch position above 0 is never
            // applied to it.
            if (entries.size == 1) {
                setSelection(0)
            } else {
                setSelection(position)
            }
        }
    }

    override fun onContentClick(content: CdsContent) {
        openContentDetail(content)

    }
}
