/*
 * Turns an outgoing value into a JSON request body. It uses the type adapter and Gson instance the
 * factory passed in, so that Gson's writer settings apply, and encodes the text as UTF-8.
 */
package retrofit2.converter.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

// 请求时:将值序列化为 JSON 请求体
final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType      MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    private static final Charset UTF_8      = Charset.forName("UTF-8");

    private final Gson            gson;
    private final TypeAdapter<T> adapter;

    GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        okio.Buffer        buffer = new okio.Buffer();
        // The writer encodes characters as UTF-8 bytes into the in-memory buffer, which matches
        // the charset declared in MEDIA_TYPE.
        OutputStreamWriter        writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing the JsonWriter flushes the OutputStreamWriter into the buffer. Without it,
        // characters still held by the writer would be missing and the body would be cut short.
        jsonWriter.close();
        // readByteString drains the whole buffer into an immutable byte string, and that becomes
        // the body content.
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
