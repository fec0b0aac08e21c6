package app.player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future
import com.bitmovin.player.api.network.HttpRequest
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.network.HttpResponse
import com.bitmovin.player.api.network.PreprocessHttpRequestCallback
import com.bitmovin.player.api.network.PreprocessHttpResponseCallback
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.util.concurrent.Future

/**
 * One object implements the app's single-method player and tab callbacks; kind names the variant
 * its creator chose (0 and 1 for the DRM request and response, 4 for tabs) and no method branches on it.
 */
class PlayerCallbacks(val kind: Int) :
    PreprocessHttpRequestCallback,
    PreprocessHttpResponseCallback,
    TabLayoutMediator.TabConfigurationStrategy {


    /**
     * The work is wrapped in a PreprocessRequest task, so the caller receives a Future, not the
     * request itself.
     */
    override fun preprocessHttpRequest(type: HttpRequestType, request: HttpRequest): Future<HttpRequest> {
        return CoroutineScope(Dispatchers.IO).future(
            block = PreprocessRequest(type, request) as suspend CoroutineScope.() -> HttpRequest
        )
    }

    /**
     * This mirrors request handling, with a PreprocessResponse task producing the Future.
     */
    override fun preprocessHttpResponse(type: HttpRequestType, response: HttpResponse): Future<HttpResponse> {
        return CoroutineScope(Dispatchers.IO).future(
            block = PreprocessResponse(type, response) as suspend CoroutineScope.() -> HttpResponse
        )
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Tabs need no configuration.
    }

}
