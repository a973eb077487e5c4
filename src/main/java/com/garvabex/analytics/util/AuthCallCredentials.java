/*
 * Attaches a bearer token to gRPC calls as an Authorization header; GrpcEventSender builds one
 * from the app token for each event.
 */
package com.garvabex.analytics.util;

import io.grpc.CallCredentials;
import io.grpc.Metadata;
import io.grpc.Status;

import java.util.concurrent.Executor;

public class AuthCallCredentials extends CallCredentials {

    private final String token;

    public AuthCallCredentials(String token) {
        // The prefix is added once, here; a null token becomes the text "bearer null".
        this.token = "bearer " + token;
    }

    @Override
    public void applyRequestMetadata(
            RequestInfo requestInfo, Executor executor, final MetadataApplier applier) {
        executor.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Metadata headers = new Metadata();
                            headers.put(
                                    Metadata.Key.of("Authorization", Metadata.ASCII_STRING_MARSHALLER), token);
                            applier.apply(headers);
                        } catch (Throwable e) {
                            // A failure while building or applying the header fails the call as
                            // UNAUTHENTICATED, so the applier is not left without an answer.
                            applier.fail(Status.UNAUTHENTICATED.withCause(e));
                        }
                    }
                });
    }

    @Override
    public void thisUsesUnstableApi() {
    }
}
