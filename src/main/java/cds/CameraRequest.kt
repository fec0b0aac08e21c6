package cds

import app.cds.CdsRepository
import uy.com.tordevel.cds.models.CdsCamera
import uy.com.tordevel.cds.service.Data

/** The CDS request for the camera with public id [cameraId], for [CdsRepository.request]. */
class CameraRequest(val repository: CdsRepository, val cameraId: String, val completion: Any?) : suspend () -> Data<CdsCamera> {
    override suspend fun invoke(): Data<CdsCamera> =
        repository.client.getCameraById(repository.appId, repository.sessionType, cameraId)
}
