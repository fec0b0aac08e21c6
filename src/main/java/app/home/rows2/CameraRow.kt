/*
 * Exposes a camera list as a home section that counts as empty when the list reports no contents.
 */
package app.home.rows2

import uy.com.tordevel.cds.models.CdsList

class CameraRow(val title:String,  var cameras: CdsList) : Section {
    override fun setData(o: Any?) {
        // Any value that is not a CdsList, null included, throws ClassCastException.
        cameras = o as CdsList
    }

    override fun getData(): Any {
        return cameras
    }

    override fun getType(): HomeSection? {
        return HomeSection.CAMERA
    }

    override fun isEmpty(): Boolean {
        return !cameras.hasContents()
    }
}
