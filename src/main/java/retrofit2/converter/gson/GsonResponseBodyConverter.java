/*
 * Reads a JSON response body into a value of type T with the supplied adapter. It rejects
 * documents that contain anything after that value and closes the body whether parsing succeeds or
 * throws.
 */
package retrofit2.converter.gson;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 *
 * 应答时:将接收到的 JSON 转成实际的值供调用者使用
 * */
final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson            gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        JsonReader jsonReader = gson.newJsonReader(value.charStream());
        try {
            T result = adapter.read(jsonReader);
            // A body such as {"a":1} 5 reads one value and then finds another token, so it fails
            // here instead of dropping the trailing data silently.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            // The body is closed in finally, so the connection stream is released on both success
            // and error.
            value.close();
        }
    }
}
