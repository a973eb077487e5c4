/*
 * Tests Retrofit's Gson converter against a MockWebServer on loopback. A Pet is sent as a JSON
 * body and the JSON answer is read back into a Pet. A call whose answer has content after the JSON
 * document fails, even with a lenient Gson.
 */
package retrofit2.converter.gson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;

import java.net.InetAddress;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class GsonConverterFactoryTest {

    /**
     * Field order gives the serialized order, name before age, which the exact body assertion
     * depends on.
     */
    static class Pet {
        String name;
        int age;

        Pet(String name, int age) {
            this.name = name;
            this.age = age;
        }
    }

    interface PetService {
        @POST("pets")
        Call<Pet> send(@Body Pet pet);
    }

    /**
     * JUnit makes a new instance per test, so each test gets its own server.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // Port 0 picks a free port on the loopback address.
        server.start(InetAddress.getLoopbackAddress(), 0);
    }

    private PetService service(GsonConverterFactory factory) {
        // With base URL "/", the relative path "pets" resolves to /pets on the mock server.
        return new Retrofit.Builder()
                .baseUrl(server.url("/"))
                .addConverterFactory(factory)
                .build()
                .create(PetService.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void sendsTheObjectAsJsonAndReadsTheJsonAnswerBack() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"name\":\"Rex\",\"age\":4}"));

        Pet answer = service(GsonConverterFactory.create()).send(new Pet("Kit", 2)).execute().body();

        RecordedRequest request = server.takeRequest();
        assertEquals("{\"name\":\"Kit\",\"age\":2}", request.getBody().readUtf8());
        // The converter sends JSON with an explicit UTF-8 charset.
        assertEquals("application/json; charset=UTF-8", request.getHeader("Content-Type"));
        assertEquals("Rex", answer.name);
        assertEquals(4, answer.age);
    }

    @Test
    public void rejectsAnAnswerWithContentAfterTheJsonEvenWithALenientGson() {
        // Two JSON objects back to back. The converter reads the first and then requires end of
        // document, so the trailing {} fails the call.
        server.enqueue(new MockResponse().setBody("{\"name\":\"Rex\"}{}"));
        PetService lenient = service(GsonConverterFactory.create(new GsonBuilder().setLenient().create()));

        // Leniency changes what the parser accepts but not that end-of-document check, so
        // JsonIOException is thrown.
        assertThrows(JsonIOException.class, () -> lenient.send(new Pet("Kit", 2)).execute());
    }
}
