/*
 * Runs as a function object on a row click, with kind choosing the adapter and the action. Kind 0
 * confirms a session logout for DeviceAdapter, kind 1 confirms a service deletion for
 * ServiceAdapter, and any other value opens a menu link. The adapter and its listener are cast to
 * the types each kind expects, so a kind that doesn't match the adapter throws ClassCastException.
 */
package adapters

import androidx.recyclerview.widget.RecyclerView
import app.main.callbacks.MenuAdapter
import app.catalog.UiUtils
import uy.com.adinet.adinettv.R
import uy.com.tordevel.elonapi.model.ElonUserService
import uy.com.tordevel.veratv.ui.main.MainActivity
import uy.com.tordevel.veratv.ui.settings.fragments.AssociatedServicesFragment
import uy.com.tordevel.veratv.ui.settings.fragments.DevicesConfigFragment

class ItemClickAction(
    val adapter: RecyclerView.Adapter<*>,
    val position: Int,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        when(kind) {
            0 -> with(adapter as DeviceAdapter) {
                // The token is read when the click runs, using the position captured at
                // construction, and the dialog's confirm action logs out that token.
                val token = sessions[position].token
                val fragment = selectedListener as DevicesConfigFragment
                UiUtils.showDialog(
                    fragment.requireContext(),
                    R.string.close_session,
                    fragment.getString(R.string.logout_warning_msg),
                    fragment.requireContext().getString(R.string.close_session)
                ) { fragment.logout(token) }
            }
            1 -> with (adapter as ServiceAdapter) {
                val serviceId = (services[position] as ElonUserService).id
                // The dialog shows the trimmed service number, while the delete request uses the
                // service id.
                val service = (services[position] as ElonUserService).serviceNumber.trim()
                val fragment = selectedListener as AssociatedServicesFragment
                UiUtils.showDialog(
                    fragment.requireContext(),
                    null,
                    fragment.getString(R.string.dialog_service_delete, service),
                    fragment.getString(R.string.continue_lbl),
                    R.string.cancel
                ) { fragment.viewModel.deleteService(serviceId) }
            }
            // A more-menu row opens its entry's link, as MoreMenuFragment does.
            else -> with(adapter as MenuAdapter) {
                // getOrNull and the null-safe link do nothing when the position is out of range or
                // the entry has no Android link.
                items.getOrNull(position)?.linkAndroid?.let { (context as MainActivity).openLink(it) }
            }
        }
    }
}
