/*
 * Fetches one camera by id, using the repository's app id and session type.
 */
package app.cds

class CameraByIdCall(private val context: CdsRepository, private val cameraId: String) {

    suspend operator fun invoke() = context.client.getCameraById(context.appId, context.sessionType, cameraId)
}
