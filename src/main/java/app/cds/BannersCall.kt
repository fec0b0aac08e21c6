/*
 * Requests banners of the given type for the repository's app and session.
 */
package app.cds

class BannersCall(private val context: CdsRepository, private val bannerType: Int) {

    suspend operator fun invoke() = context.client.getBanners(context.appId, context.sessionType, bannerType)
}
