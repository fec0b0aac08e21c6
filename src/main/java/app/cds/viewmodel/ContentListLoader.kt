package app.cds.viewmodel

import app.catalog.PackageCatalog
import uy.com.tordevel.cds.models.CdsContent

/**
 * Loads the sku list for a content item and posts a SkuContentState to the ViewModel.
 */
internal class ContentListLoader(
    private val viewModel: ContentViewModel,
    private val content: CdsContent,
) {
    suspend operator fun invoke() {
        val liveData = viewModel.actionLiveData
        val packageCatalog = PackageCatalog
        val contents = packageCatalog.loadPackages(content)
        // Setting value requires the main thread, so after loadPackages the coroutine must be back
        // on it.
        liveData.value = SkuContentState(contents, content)
    }
}
