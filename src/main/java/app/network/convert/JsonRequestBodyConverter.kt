package app.network.convert

import com.google.gson.stream.JsonWriter
import ge.g_2
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import sd.a0_2
import okhttp3.RequestBody
import okhttp3.MediaType
import retrofit2.Converter

class JsonRequestBodyConverter<T> (
  @JvmField val gson: Gson, @JvmField val adapter: TypeAdapter<T>) : Converter<T, RequestBody> {

  companion object {
    @JvmField val MEDIA_TYPE_JSON: MediaType = MediaType.f.a("application/json; charset=UTF-8")
    @JvmField val UTF_8: Charset = Charset.forName("UTF-8")
  }
  override fun convert(value: T): RequestBody {
    val buffer = ge.Converter()
    // The writer is pinned to UTF-8 so the body bytes match the charset declared in
    // MEDIA_TYPE_JSON; change both together.
    val writer = OutputStreamWriter(g_2(buffer), UTF_8)
    val jsonWriter: JsonWriter = gson.f(writer)
    adapter.b(jsonWriter, value)
    jsonWriter.close()
    val content = buffer.P()
    return a0_2(MEDIA_TYPE_JSON, content)
  }
}
