package json

import P4.M
import P4.l_2
import T0.k_2
import T0.r_2
import Y3.u_2
import io.buffer.h

/** Serializes a request value with the given adapter into a JSON request body. */
class JsonRequestConverter(@JvmField val adapter: k_2) : l_2 {

  /**
   * Writes the value as JSON into an in-memory buffer, then wraps the buffered content as a body
   * with the JSON media type.
   */
  override fun convert(value: Any?): Any {
    val buffer = h()
    val writer = r_2(buffer)
    adapter.toJson(writer, value)
    val content: k4.k_2 = buffer.A(buffer.i)
    return M(JSON_MEDIA_TYPE, content)
  }

  companion object {
    @JvmField
    val JSON_MEDIA_TYPE: u_2 = n4.b_2.E("application/json; charset=UTF-8")
  }
}
