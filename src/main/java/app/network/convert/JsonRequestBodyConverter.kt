/*
 * Turns a value into a request body. The adapter writes the value as JSON onto an in-memory
 * buffer, through a writer that gson builds. The buffered bytes are then paired with a UTF-8 JSON
 * media type.
 */
package app.network.convert

import ab.c_2
import ge.g_2
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import sa.h_2
import sa.w_2
import sd.a0_2
import sd.c0_2
import sd.v_2
import se.f_2

class JsonRequestBodyConverter<T> (
  @JvmField val gson: h_2, @JvmField val adapter: w_2<T>) : f_2<T, c0_2> {

  companion object {
    @JvmField val MEDIA_TYPE_JSON: v_2 = v_2.f.a("application/json; charset=UTF-8")
    @JvmField val UTF_8: Charset = Charset.forName("UTF-8")
  }
  override fun convert(value: T): c0_2 {
    val buffer = ge.f_2()
    // The writer encodes characters as UTF-8, which matches the charset declared in
    // MEDIA_TYPE_JSON.
    val writer = OutputStreamWriter(g_2(buffer), UTF_8)
    val jsonWriter: c_2 = gson.f(writer)
    adapter.b(jsonWriter, value)
    jsonWriter.close()
    val content = buffer.P()
    return a0_2(MEDIA_TYPE_JSON, content)
  }
}
