/*
 * Shows one collection: a header with the title, the description and a vertical cover taken from
 * the serialized content in the intent extras, over a two-column grid of items. The grid's data is
 * loaded by a coroutine in the view model's scope, keyed by the publicId extra. The activity
 * closes itself when either extra is missing. The state observer is registered before the loading
 * flag is set and the loader is launched.
 */
package uy.com.tordevel.veratv.ui.details

import android.annotation.SuppressLint
import uy.com.tordevel.cds.models.*
import activation.DrawableSpec
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import app.action.ContentAdapter
import app.action.DetailFactoryLambda
import app.action.HomeContentViewModel
import app.action.ContentActionHandler
import app.catalog.UiUtils
import app.catalog.applyZeroInsets
import app.catalog.setInsetsListener
import app.cds.viewmodel.FilteredContentListLoader
import app.cds.viewmodel.ContentViewModel
import app.cds.viewmodel.LoadingState
import app.content2.FunctionObserver
import app.databinding.ContentsPageBinding
import app.handlers.ActionHandler
import app.home2.ImageOrientation
import android.os.Bundle
import kotlinx.coroutines.launch
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.ui.base.activity.ContentActionActivity

class CollectionDetailActivity : ContentActionActivity(), ContentActionHandler {
    lateinit var binding: ContentsPageBinding

    /**
     * The view model is built by the factory made from this activity and kept in its
     * viewModelStore, so the same instance survives configuration changes.
     */
    private val viewModel3: HomeContentViewModel by ViewModelLazy(
        HomeContentViewModel::class,
        { viewModelStore },
        DetailFactoryLambda(this),
        { defaultViewModelCreationExtras }
    )

    /**
     * It is created when the activity is constructed and attached to the grid at the end of
     * onCreate.
     */
    val adapter = ContentAdapter(this)

    /**
     * The base ContentActionActivity gets the same instance, so the base class and this screen
     * share one state.
     */
    override fun getViewModel(): ContentViewModel {
        return viewModel3
    }

    override fun onContentClick(cdsContent: CdsContent) {
        openContentDetail(cdsContent)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val contentsPageBinding =
            DataBindingUtil.setContentView<ContentsPageBinding>(this, R.layout.activity_collection_detail)
        this.binding = contentsPageBinding
        contentsPageBinding.root.applyZeroInsets()
        setInsetsListener(
            window.decorView,
            DrawableSpec(
                R.drawable.gradient_background,
                4
            )
        )

        // The observer is attached before the load is launched, so it receives the LoadingState
        // set below.
        viewModel3.state.observe(this, FunctionObserver(ActionHandler(this, 6), 17))

        val extras = intent.extras
        if (extras == null) {
        } else {
            // Both keys are required. finish() only schedules closing, so the grid setup after
            // this block still runs.
            if (!extras.containsKey("publicId") || !extras.containsKey("content")) {
                finish()
            } else {
                val string = extras.getString("publicId")


                val cdsContent = extras.getSerializable("content") as CdsContent
                // With a null publicId, no loader starts and the grid stays empty, but the header
                // below is still bound.
                if (string != null) {
                    // The loading flag is set synchronously, before the coroutine starts.
                    this.viewModel3.state.value = LoadingState(true)
                    this.viewModel3.viewModelScope.launch {
                        // The loader is built with the view model and the id, then invoked at
                        // once. It runs in viewModelScope, so it is cancelled when the view model
                        // is cleared.
                        FilteredContentListLoader(viewModel3, string)()
                    }
                }
                setupToolbar(
                    this.binding.containerToolbar,
                    showBackButton = true,
                )

                val availableWidth =
                    UiUtils.getAvailableWidth(this, 0)
                val verticalImage = cdsContent.verticalImage;

                UiUtils.loadBackgroundImage(
                    verticalImage,
                    this.binding.coverImage,
                    ImageOrientation.VERTICAL,
                    availableWidth
                )


                binding.titleView.setText(cdsContent.fantasyName)
                binding.subtitleView.setText(cdsContent.description)
            }
        }


        // The layout manager gives the grid two columns.
        val gridLayoutManager =
            GridLayoutManager(
                this, 2
            )
        this.binding.contentsList.layoutManager = gridLayoutManager
        this.binding.contentsList.adapter = this.adapter


    }
}
