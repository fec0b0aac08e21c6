/*
 * Routes three kinds of events from a category screen into its CategoryActivity, with kind, fixed
 * at construction, choosing how the untyped param is read. Kind 0 treats param as a tapped
 * CdsContent, kind 1 as a new PagedList for the adapter, and any other kind as a FeedEntry outcome
 * from the view model. A param of the wrong type for the kind throws ClassCastException at the
 * cast.
 */
package app.category

import android.content.Intent
import androidx.paging.PagedList
import app.cds.viewmodel.ContentNotCasteable
import app.cds.viewmodel.SetupContentState
import app.action.GenericError
import app.catalog.UiUtils
import app.navigation.ContentActionHelper
import app.navigation.FeedEntry
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.ui.categories.CategoryActivity
import uy.com.tordevel.veratv.ui.details.ProfileDetailActivity

class CategoryCallback(val activity: CategoryActivity, val kind: Int) : (Any) -> Unit
{
    override fun invoke(param: Any)
    {
        val activity = this.activity
        
        when (this.kind)
        {
            0 -> {
                val content = param as CdsContent
                
                // Profile screens skip the view model and open a detail activity, passing the
                // content id as a string under "groupId".
                if (activity.isProfile)
                {
                    val id = content.getContentId().toString()
                    val intent = Intent(activity, ProfileDetailActivity::class.java)
                    intent.putExtra("groupId", id)
                    
                    activity.startActivity(intent)
                }
                else
                {
                    // The activity's view model must be a CategoryViewModel here, where
                    // selectContent opens a series by id and sends anything else to castToDevice.
                    val viewModel = activity.viewModel
                    (viewModel as CategoryViewModel).selectContent(content)
                }
            }
            
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val list = param as PagedList<CdsContent>
                activity.adapter.submitList(list)
            }
            
            else -> {
                val entry = param as FeedEntry
                
                // Entries of any other type match no branch and are ignored.
                when (entry)
                {
                    is GenericError -> {
                        val msg = activity.getString(R.string.generic_error_message)
                        activity.showErrorDialog(msg)
                    }
                    
                    is SetupContentState -> {
                        activity.handleContentClick(activity, entry.setup, activity.adapter.selectedContent)
                    }
                    
                    is ContentNotCasteable -> {
                        val msg = activity.getString(R.string.non_casteable_content_message)
                        UiUtils.showMessageDialog(activity, msg)
                    }
                }
            }
        }
    }
}
