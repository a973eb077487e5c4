// Stand-in for the analytics event server: a local protocol.Eventd gRPC server over TLS that records the events it receives.
package protocol;

import io.grpc.Metadata;
import io.grpc.Server;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.ServerInterceptors;
import io.grpc.Status;
import io.grpc.TlsServerCredentials;
import io.grpc.okhttp.OkHttpServerBuilder;
import io.grpc.stub.StreamObserver;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;

/**
 * Listens on 127.0.0.1 only. A call without "Authorization: bearer &lt;token&gt;" is refused with
 * UNAUTHENTICATED, an event without a name with INVALID_ARGUMENT; every other event is recorded
 * and answered with status true.
 */
public class LocalEventd extends EventdGrpc.EventdImplBase {
    private static final Metadata.Key<String> AUTHORIZATION =
            Metadata.Key.of("Authorization", Metadata.ASCII_STRING_MARSHALLER);

    /** The received events, in arrival order. */
    public final List<ErrCodeOuterClass.EventRequest> events = new CopyOnWriteArrayList<>();
    private final String token;
    private Server server;

    public LocalEventd(String token) {
        this.token = token;
    }

    /** Serves TLS with the key and certificate of the PKCS12 key store; port 0 takes a free one. */
    public LocalEventd start(int port, String keyStorePath, String password) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStorePath)) {
            keyStore.load(in, password.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password.toCharArray());
        ServerInterceptor auth = new ServerInterceptor() {
            @Override
            public <Q, R> ServerCall.Listener<Q> interceptCall(ServerCall<Q, R> call, Metadata headers,
                                                               ServerCallHandler<Q, R> next) {
                if (!("bearer " + token).equals(headers.get(AUTHORIZATION))) {
                    call.close(Status.UNAUTHENTICATED.withDescription("unknown app token"), new Metadata());
                    return new ServerCall.Listener<Q>() {
                    };
                }
                return next.startCall(call, headers);
            }
        };
        server = OkHttpServerBuilder
                .forPort(new InetSocketAddress(InetAddress.getLoopbackAddress(), port),
                        TlsServerCredentials.newBuilder().keyManager(keys.getKeyManagers()).build())
                .addService(ServerInterceptors.intercept(this, auth))
                .build()
                .start();
        return this;
    }

    public int getPort() {
        return server.getPort();
    }

    public void stop() throws InterruptedException {
        server.shutdownNow().awaitTermination(5, TimeUnit.SECONDS);
    }

    @Override
    public void fireEvent(ErrCodeOuterClass.EventRequest request,
                          StreamObserver<ErrCodeOuterClass.EventResponse> responseObserver) {
        ErrCodeOuterClass.Event event = request.getEvent();
        if (event.getName().isEmpty()) {
            responseObserver.onError(Status.INVALID_ARGUMENT.withDescription("event without name").asRuntimeException());
            return;
        }
        events.add(request);
        System.out.println("FireEvent " + event.getName() + " value=" + event.getValue()
                + " param=" + event.getParam() + " timestamp=" + request.getTimestamp());
        responseObserver.onNext(ErrCodeOuterClass.EventResponse.newBuilder().setStatus(true).build());
        responseObserver.onCompleted();
    }

    /** Arguments: [port [app token [PKCS12 key store [password]]]], defaults as the app's setting. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 50443;
        String token = args.length > 1 ? args[1] : "local-eventd-token";
        String keyStore = args.length > 2 ? args[2] : "src/test/resources/eventd-localhost.p12";
        String password = args.length > 3 ? args[3] : "eventd-local";
        LocalEventd eventd = new LocalEventd(token).start(port, keyStore, password);
        System.out.println("protocol.Eventd listening on 127.0.0.1:" + port);
        eventd.server.awaitTermination();
    }
}
