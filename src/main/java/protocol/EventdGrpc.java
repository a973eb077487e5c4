/*
 * gRPC bindings for service "protocol.Eventd", which has one unary method, FireEvent, taking an
 * EventRequest and returning an EventResponse via protobuf-lite marshallers. Clients pick an
 * async-observer, blocking or ListenableFuture stub built from a Channel, and all three issue
 * calls with the same method descriptor. Servers subclass EventdImplBase and override fireEvent;
 * bindService routes incoming calls through MethodHandlers by method id. Both the method and
 * service descriptors are built once on first use, using double-checked locking on the class.
 */
package protocol;

import com.google.common.util.concurrent.ListenableFuture;

import io.grpc.BindableService;
import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.ServerServiceDefinition;
import io.grpc.ServiceDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.AbstractAsyncStub;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.AbstractFutureStub;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;
import io.grpc.stub.annotations.RpcMethod;

public final class EventdGrpc {

/**
 * Only static members are used, so no instances are made.
 */
private EventdGrpc() {}

public static final String SERVICE_NAME = "protocol.Eventd";

/**
 * Volatile so a descriptor published by one thread is seen fully built by others.
 */
private static volatile MethodDescriptor<ErrCodeOuterClass.EventRequest,
    ErrCodeOuterClass.EventResponse> getFireEventMethod;

@RpcMethod(
fullMethodName = SERVICE_NAME + '/' + "FireEvent",
requestType = ErrCodeOuterClass.EventRequest.class,
responseType = ErrCodeOuterClass.EventResponse.class,
methodType = MethodDescriptor.MethodType.UNARY)
public static MethodDescriptor<ErrCodeOuterClass.EventRequest,
    ErrCodeOuterClass.EventResponse> getFireEventMethod() {
// The volatile field is read into a local so the fast path touches it only once.
MethodDescriptor<ErrCodeOuterClass.EventRequest, ErrCodeOuterClass.EventResponse> getFireEventMethod;
if ((getFireEventMethod = EventdGrpc.getFireEventMethod) == null) {
synchronized (EventdGrpc.class) {
if ((getFireEventMethod = EventdGrpc.getFireEventMethod) == null) {
// Rechecked under the lock so concurrent first callers build exactly one descriptor, named
// "protocol.Eventd/FireEvent".
EventdGrpc.getFireEventMethod = getFireEventMethod =
MethodDescriptor.<ErrCodeOuterClass.EventRequest, ErrCodeOuterClass.EventResponse>newBuilder()
.setType(MethodDescriptor.MethodType.UNARY)
.setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "FireEvent"))
.setSampledToLocalTracing(true)
.setRequestMarshaller(ProtoLiteUtils.marshaller(
ErrCodeOuterClass.EventRequest.getDefaultInstance()))
.setResponseMarshaller(ProtoLiteUtils.marshaller(
ErrCodeOuterClass.EventResponse.getDefaultInstance()))
.build();
}
}
}
return getFireEventMethod;
}

/**
 * Creates a new async stub that supports all call types for the service
 */
public static EventdStub newStub(Channel channel) {
// The factory lets the base class create this stub and later rebuild it with changed call options.
return AbstractAsyncStub.newStub(new AbstractStub.StubFactory<EventdStub>() {
@java.lang.Override
public EventdStub newStub(Channel channel, CallOptions callOptions) {
return new EventdStub(channel, callOptions);
}
}, channel);
}

/**
 * Creates a new blocking-style stub that supports unary and streaming output calls on the service
 */
public static EventdBlockingStub newBlockingStub(
Channel channel) {
// Same pattern as newStub, producing a stub whose calls block the calling thread.
return AbstractBlockingStub.newStub(new AbstractStub.StubFactory<EventdBlockingStub>() {
@java.lang.Override
public EventdBlockingStub newStub(Channel channel, CallOptions callOptions) {
return new EventdBlockingStub(channel, callOptions);
}
}, channel);
}

/**
 * Creates a new ListenableFuture-style stub that supports unary calls on the service
 */
public static EventdFutureStub newFutureStub(
Channel channel) {
// Same pattern, producing a stub whose calls return a ListenableFuture.
return AbstractFutureStub.newStub(new AbstractStub.StubFactory<EventdFutureStub>() {
@java.lang.Override
public EventdFutureStub newStub(Channel channel, CallOptions callOptions) {
return new EventdFutureStub(channel, callOptions);
}
}, channel);
}

/**
 * Base for a server implementation; only fireEvent needs overriding.
 */
public static abstract class EventdImplBase implements BindableService {

public void fireEvent(ErrCodeOuterClass.EventRequest request,
    StreamObserver<ErrCodeOuterClass.EventResponse> responseObserver) {
// Without an override, every call is answered with UNIMPLEMENTED status.
ServerCalls.asyncUnimplementedUnaryCall(getFireEventMethod(), responseObserver);
}

/**
 * Final so subclasses cannot change how the single method is wired to its unary handler.
 */
@java.lang.Override public final ServerServiceDefinition bindService() {
return ServerServiceDefinition.builder(getServiceDescriptor())
.addMethod(
getFireEventMethod(),
ServerCalls.asyncUnaryCall(
new MethodHandlers<
ErrCodeOuterClass.EventRequest,
ErrCodeOuterClass.EventResponse>(
this, METHODID_FIRE_EVENT)))
.build();
}
}

public static final class EventdStub extends AbstractAsyncStub<EventdStub> {
private EventdStub(
Channel channel, CallOptions callOptions) {
super(channel, callOptions);
}

/**
 * AbstractStub uses build to make copies when options such as a deadline change.
 */
@java.lang.Override
protected EventdStub build(
Channel channel, CallOptions callOptions) {
return new EventdStub(channel, callOptions);
}

public void fireEvent(ErrCodeOuterClass.EventRequest request,
    StreamObserver<ErrCodeOuterClass.EventResponse> responseObserver) {
// Returns at once; the response or error is delivered to responseObserver.
ClientCalls.asyncUnaryCall(
getChannel().newCall(getFireEventMethod(), getCallOptions()), request, responseObserver);
}
}

public static final class EventdBlockingStub extends AbstractBlockingStub<EventdBlockingStub> {
private EventdBlockingStub(
Channel channel, CallOptions callOptions) {
super(channel, callOptions);
}

@java.lang.Override
protected EventdBlockingStub build(
Channel channel, CallOptions callOptions) {
return new EventdBlockingStub(channel, callOptions);
}

/**
 * Blocks until the response arrives; a failed call surfaces as a StatusRuntimeException.
 */
public ErrCodeOuterClass.EventResponse fireEvent(ErrCodeOuterClass.EventRequest request) {
return ClientCalls.blockingUnaryCall(
getChannel(), getFireEventMethod(), getCallOptions(), request);
}
}

public static final class EventdFutureStub extends AbstractFutureStub<EventdFutureStub> {
private EventdFutureStub(
Channel channel, CallOptions callOptions) {
super(channel, callOptions);
}

@java.lang.Override
protected EventdFutureStub build(
Channel channel, CallOptions callOptions) {
return new EventdFutureStub(channel, callOptions);
}

public ListenableFuture<ErrCodeOuterClass.EventResponse> fireEvent(
    ErrCodeOuterClass.EventRequest request) {
// The returned future completes with the response or fails with the call's error.
return ClientCalls.futureUnaryCall(
getChannel().newCall(getFireEventMethod(), getCallOptions()), request);
}
}

/**
 * Ids select the branch in MethodHandlers.invoke; FireEvent is the only one.
 */
private static final int METHODID_FIRE_EVENT = 0;

/**
 * Implements all four handler shapes, but only the unary invoke has a method to dispatch to.
 */
private static final class MethodHandlers<Req, Resp> implements
ServerCalls.UnaryMethod<Req, Resp>,
ServerCalls.ServerStreamingMethod<Req, Resp>,
ServerCalls.ClientStreamingMethod<Req, Resp>,
ServerCalls.BidiStreamingMethod<Req, Resp> {
private final EventdImplBase serviceImpl;
private final int methodId;

MethodHandlers(EventdImplBase serviceImpl, int methodId) {
this.serviceImpl = serviceImpl;
this.methodId = methodId;
}

@java.lang.Override
@java.lang.SuppressWarnings("unchecked")
public void invoke(Req request, StreamObserver<Resp> responseObserver) {
switch (methodId) {
case METHODID_FIRE_EVENT:
serviceImpl.fireEvent((ErrCodeOuterClass.EventRequest) request,
(StreamObserver<ErrCodeOuterClass.EventResponse>) responseObserver);
break;
default:
// An unknown id can only come from a wiring mistake in this class.
throw new AssertionError();
}
}

@java.lang.Override
@java.lang.SuppressWarnings("unchecked")
public StreamObserver<Req> invoke(
StreamObserver<Resp> responseObserver) {
// There are no streaming methods, so every id fails here.
switch (methodId) {
default:
throw new AssertionError();
}
}
}

/**
 * Cached service descriptor, published the same way as the method descriptor.
 */
private static volatile ServiceDescriptor serviceDescriptor;

/**
 * Lazily built once, listing FireEvent as the service's only method.
 */
public static ServiceDescriptor getServiceDescriptor() {
ServiceDescriptor result = serviceDescriptor;
if (result == null) {
synchronized (EventdGrpc.class) {
result = serviceDescriptor;
if (result == null) {
serviceDescriptor = result = ServiceDescriptor.newBuilder(SERVICE_NAME)
.addMethod(getFireEventMethod())
.build();
}
}
}
return result;
}
}
