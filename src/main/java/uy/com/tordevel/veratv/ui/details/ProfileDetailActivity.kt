/*
 * Shows a detail page with a header and a vertical list of rows, choosing what to load from the
 * intent extras. A serialized content extra triggers a load by that content's id. Without one, a
 * groupId extra triggers a fetch of that group. Each load clears the adapter first and runs in
 * detailsViewModel's scope. The header is bound only when the content extra exists. State from
 * detailsViewModel and from getViewModel() goes to two ProfileEventHandler instances that differ
 * only in their second argument.
 */
package uy.com.tordevel.veratv.ui.details

import android.annotation.SuppressLint
import uy.com.tordevel.cds.models.*
import activation.DrawableSpec
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.action.DetailsViewModel
import app.action.fetchContentCoroutine
import app.action.loadContentsByIdCoroutine
import app.action.ProfileEventHandler
import app.action.ProfileFactoryLambda
import app.action.ContentActionHandler
import app.catalog.SlideItemAnimator
import app.catalog.UiUtils
import app.catalog.applyZeroInsets
import app.catalog.setInsetsListener
import app.content2.FunctionObserver
import app.databinding.DetailsProfileLayoutBinding
import app.home.rows.RowsAdapter
import app.home2.ImageOrientation
import android.os.Bundle
import kotlinx.coroutines.launch
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.ui.base.activity.RowsActivity

class ProfileDetailActivity : RowsActivity(), ContentActionHandler {
    private lateinit var binding: DetailsProfileLayoutBinding

    /**
     * The adapter is lateinit and assigned in onCreate before setupRecycler or loadContent use it.
     * Calling either of them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: RowsAdapter

    private val detailsViewModel: DetailsViewModel by ViewModelLazy(
        DetailsViewModel::class,
        { viewModelStore },
        ProfileFactoryLambda(this),
        { defaultViewModelCreationExtras }
    )

    /**
     * This must run after the adapter is assigned. The list is vertical and not reversed, and row
     * changes are animated by SlideItemAnimator.
     */
    fun setupRecycler() {
        this.binding.itemList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        this.binding.itemList.adapter = this.adapter
        this.binding.itemList.itemAnimator = SlideItemAnimator()
    }

    /**
     * Sets the toolbar with a back button, a horizontal cover sized to the available width, the
     * title from fantasyName and the subtitle from description.
     */
    fun bindContent(content: CdsContent) {
        setupToolbar(
            this.binding.containerToolbar,
            showBackButton = true,
        )

        val availableWidth =
            UiUtils.getAvailableWidth(this, 0)

        UiUtils.loadBackgroundImage(
            content.horizontalImage,
            this.binding.coverImage,
            ImageOrientation.HORIZONTAL,
            availableWidth
        )

        binding.titleView.setText(content.fantasyName)
        binding.subtitleView.setText(content.description)

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val headerListBinding =
            DataBindingUtil.setContentView<DetailsProfileLayoutBinding>(this, R.layout.details_profile_layout)
        this.binding = headerListBinding
        headerListBinding.root.applyZeroInsets()
        setInsetsListener(
            window.decorView,
            DrawableSpec(
                R.drawable.gradient_background,
                4
            )
        )
        this.adapter = RowsAdapter(this)

        // With extras such as groupId set to "g1" and no content, group "g1" is fetched. With
        // content whose contentId is 42, loadContent("42") runs. With neither, nothing loads and
        // the list stays empty.
        if (intent.extras == null || !intent.extras!!.containsKey("content")) {

            val groupId = if (intent.extras != null) intent.extras!!.getString("groupId") else null
            if (groupId != null) {
                // Rows are cleared and the adapter notified before the fetch starts, so earlier
                // rows are not shown while it runs.
                this.adapter.rows.clear()
                this.adapter.notifyDataSetChanged()
                this.detailsViewModel.viewModelScope.launch {
                    fetchContentCoroutine(groupId, detailsViewModel)
                }
            }

        } else {
            // The extra is stored in the content property inherited from RowsActivity. Its id is
            // turned into a string for the load.
            this.content = intent.extras?.getSerializable("content") as CdsContent
            loadContent(content.contentId.toString())
        }


        setupRecycler()
        // The content extra is read a second time to bind the header. A launch by groupId leaves
        // the header unbound.
        if (this.intent.extras != null) {
            if (this.intent.extras!!.containsKey("content")) {
                val bundle = this.intent.extras as Bundle
                val content = bundle.getSerializable("content") as CdsContent
                this.bindContent(content)
            }
        }

        // Observers are attached both to detailsViewModel and to whatever getViewModel returns. The two
        // differ only in ProfileEventHandler's second argument.
        this.detailsViewModel.state.observe(
            this, FunctionObserver(
                ProfileEventHandler(
                    this,
                    1
                ), 18
            )
        )
        getViewModel().state.observe(
            this, FunctionObserver(
                ProfileEventHandler(
                    this,
                    0
                ), 18
            )
        )
    }

    /**
     * Clearing first means a reload for a new id starts from an empty list. The coroutine is
     * cancelled if detailsViewModel is cleared.
     */
    fun loadContent(id: String) {
        this.adapter.rows.clear()
        this.adapter.notifyDataSetChanged()
        this.detailsViewModel.viewModelScope.launch {
            loadContentsByIdCoroutine(id, detailsViewModel)
        }
    }

    override fun onContentClick(content: CdsContent) {
        openContentDetail(content)
    }

    /**
     * Selecting content plays it, while a click opens its detail page.
     */
    override fun onContentSelected(cdsContent: CdsContent) {
        this.playContent(cdsContent)
    }
}
