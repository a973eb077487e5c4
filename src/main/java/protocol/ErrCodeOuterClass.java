package protocol;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ErrCodeOuterClass {

    public interface EventExtInfoOrBuilder extends MessageLiteOrBuilder {
        int getAvailableStorageSize();

        String getCarrier();

        ByteString getCarrierBytes();

        String getDeviceBrand();

        ByteString getDeviceBrandBytes();

        String getDeviceModel();

        ByteString getDeviceModelBytes();

        int getExtStorageSize();

        String getLocale();

        ByteString getLocaleBytes();

        String getOS();

        ByteString getOSBytes();

        String getOsVersion();

        ByteString getOsVersionBytes();

        String getPackageName();

        ByteString getPackageNameBytes();

        String getPackageVersion();

        ByteString getPackageVersionBytes();

        int getPackageVersionCode();

        double getScreenDensity();

        int getScreenHeight();

        int getScreenWidth();

        String getTimeZone();

        String getTimeZoneAbv();

        ByteString getTimeZoneAbvBytes();

        ByteString getTimeZoneBytes();
    }

    public interface EventOrBuilder extends MessageLiteOrBuilder {
        String getName();

        ByteString getNameBytes();

        String getParam();

        ByteString getParamBytes();

        String getValue();

        ByteString getValueBytes();
    }

    public interface EventRequestOrBuilder extends MessageLiteOrBuilder {
        String getAcquisitionSource();

        ByteString getAcquisitionSourceBytes();

        String getAdvertiserId();

        ByteString getAdvertiserIdBytes();

        String getAppUserId();

        ByteString getAppUserIdBytes();

        String getDeviceId();

        ByteString getDeviceIdBytes();

        Event getEvent();

        EventExtInfo getExtInfo();

        String getSDKVersion();

        ByteString getSDKVersionBytes();

        String getSessionId();

        ByteString getSessionIdBytes();

        long getTimestamp();

        boolean hasEvent();

        boolean hasExtInfo();
    }

    public interface EventResponseOrBuilder extends MessageLiteOrBuilder {
        boolean getStatus();
    }

    private ErrCodeOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class EventResponse extends GeneratedMessageLite<EventResponse, EventResponse.Builder> implements EventResponseOrBuilder {
        private static final EventResponse DEFAULT_INSTANCE;
        private static volatile Parser<EventResponse> PARSER = null;
        public static final int STATUS_FIELD_NUMBER = 1;
        private boolean status_;

        private EventResponse() {
        }

        @Override
        public boolean getStatus() {
            return this.status_;
        }

        private void setStatus(boolean value) {
            this.status_ = value;
        }

        private void clearStatus() {
            this.status_ = false;
        }

        public static EventResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static EventResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static EventResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static EventResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static EventResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static EventResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static EventResponse parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static EventResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static EventResponse parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static EventResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static EventResponse parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static EventResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(EventResponse prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<EventResponse, Builder> implements EventResponseOrBuilder {
            private Builder() {
                super(EventResponse.DEFAULT_INSTANCE);
            }

            @Override
            public boolean getStatus() {
                return this.instance.getStatus();
            }

            public Builder setStatus(boolean value) {
                copyOnWrite();
                ((EventResponse) this.instance).setStatus(value);
                return this;
            }

            public Builder clearStatus() {
                copyOnWrite();
                ((EventResponse) this.instance).clearStatus();
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new EventResponse();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    // Encoded field layout read by the lite runtime, paired with the field names below
                    Object[] objects = {"status_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0007", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<EventResponse> parser = PARSER;
                    if (parser == null) {
                        synchronized (EventResponse.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static EventResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<EventResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            EventResponse eventResponse = new EventResponse();
            DEFAULT_INSTANCE = eventResponse;
            GeneratedMessageLite.registerDefaultInstance(EventResponse.class, eventResponse);
        }
    }

    public static final class Event extends GeneratedMessageLite<Event, Event.Builder> implements EventOrBuilder {
        private static final Event DEFAULT_INSTANCE;
        public static final int NAME_FIELD_NUMBER = 1;
        public static final int PARAM_FIELD_NUMBER = 13;
        private static volatile Parser<Event> PARSER = null;
        public static final int VALUE_FIELD_NUMBER = 2;
        private String name_ = "";
        private String value_ = "";
        private String param_ = "";

        private Event() {
        }

        @Override
        public String getName() {
            return this.name_;
        }

        @Override
        public ByteString getNameBytes() {
            return ByteString.copyFromUtf8(this.name_);
        }

        private void setName(String value) {
            value.getClass();
            this.name_ = value;
        }

        private void setNameBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.name_ = value.toStringUtf8();
        }

        private void clearName() {
            this.name_ = getDefaultInstance().getName();
        }

        @Override
        public String getValue() {
            return this.value_;
        }

        @Override
        public ByteString getValueBytes() {
            return ByteString.copyFromUtf8(this.value_);
        }

        private void setValue(String value) {
            value.getClass();
            this.value_ = value;
        }

        private void setValueBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.value_ = value.toStringUtf8();
        }

        private void clearValue() {
            this.value_ = getDefaultInstance().getValue();
        }

        @Override
        public String getParam() {
            return this.param_;
        }

        @Override
        public ByteString getParamBytes() {
            return ByteString.copyFromUtf8(this.param_);
        }

        private void setParam(String value) {
            value.getClass();
            this.param_ = value;
        }

        private void setParamBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.param_ = value.toStringUtf8();
        }

        private void clearParam() {
            this.param_ = getDefaultInstance().getParam();
        }

        public static Event parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Event parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Event parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Event parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Event parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Event parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Event parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Event parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Event parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Event parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Event parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Event parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Event prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Event, Builder> implements EventOrBuilder {
            private Builder() {
                super(Event.DEFAULT_INSTANCE);
            }

            @Override
            public String getName() {
                return this.instance.getName();
            }

            @Override
            public ByteString getNameBytes() {
                return this.instance.getNameBytes();
            }

            public Builder setName(String value) {
                copyOnWrite();
                ((Event) this.instance).setName(value);
                return this;
            }

            public Builder setNameBytes(ByteString value) {
                copyOnWrite();
                ((Event) this.instance).setNameBytes(value);
                return this;
            }

            public Builder clearName() {
                copyOnWrite();
                ((Event) this.instance).clearName();
                return this;
            }

            @Override
            public String getValue() {
                return this.instance.getValue();
            }

            @Override
            public ByteString getValueBytes() {
                return this.instance.getValueBytes();
            }

            public Builder setValue(String value) {
                copyOnWrite();
                ((Event) this.instance).setValue(value);
                return this;
            }

            public Builder setValueBytes(ByteString value) {
                copyOnWrite();
                ((Event) this.instance).setValueBytes(value);
                return this;
            }

            public Builder clearValue() {
                copyOnWrite();
                ((Event) this.instance).clearValue();
                return this;
            }

            @Override
            public String getParam() {
                return this.instance.getParam();
            }

            @Override
            public ByteString getParamBytes() {
                return this.instance.getParamBytes();
            }

            public Builder setParam(String value) {
                copyOnWrite();
                ((Event) this.instance).setParam(value);
                return this;
            }

            public Builder setParamBytes(ByteString value) {
                copyOnWrite();
                ((Event) this.instance).setParamBytes(value);
                return this;
            }

            public Builder clearParam() {
                copyOnWrite();
                ((Event) this.instance).clearParam();
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Event();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    // Encoded field layout read by the lite runtime, paired with the field names below
                    Object[] objects = {"name_", "value_", "param_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\r\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208\r\u0208", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<Event> parser = PARSER;
                    if (parser == null) {
                        synchronized (Event.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static Event getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Event> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            Event event = new Event();
            DEFAULT_INSTANCE = event;
            GeneratedMessageLite.registerDefaultInstance(Event.class, event);
        }
    }

    public static final class EventExtInfo extends GeneratedMessageLite<EventExtInfo, EventExtInfo.Builder> implements EventExtInfoOrBuilder {
        public static final int AVAILABLESTORAGESIZE_FIELD_NUMBER = 14;
        public static final int CARRIER_FIELD_NUMBER = 9;
        public static final int DEVICEBRAND_FIELD_NUMBER = 15;
        public static final int DEVICEMODEL_FIELD_NUMBER = 5;
        private static final EventExtInfo DEFAULT_INSTANCE;
        public static final int EXTSTORAGESIZE_FIELD_NUMBER = 13;
        public static final int LOCALE_FIELD_NUMBER = 6;
        public static final int OSVERSION_FIELD_NUMBER = 2;
        public static final int OS_FIELD_NUMBER = 1;
        public static final int PACKAGENAME_FIELD_NUMBER = 3;
        public static final int PACKAGEVERSIONCODE_FIELD_NUMBER = 16;
        public static final int PACKAGEVERSION_FIELD_NUMBER = 4;
        private static volatile Parser<EventExtInfo> PARSER = null;
        public static final int SCREENDENSITY_FIELD_NUMBER = 12;
        public static final int SCREENHEIGHT_FIELD_NUMBER = 11;
        public static final int SCREENWIDTH_FIELD_NUMBER = 10;
        public static final int TIMEZONEABV_FIELD_NUMBER = 7;
        public static final int TIMEZONE_FIELD_NUMBER = 8;
        private int availableStorageSize_;
        private int extStorageSize_;
        private int packageVersionCode_;
        private double screenDensity_;
        private int screenHeight_;
        private int screenWidth_;
        private String oS_ = "";
        private String osVersion_ = "";
        private String packageName_ = "";
        private String packageVersion_ = "";
        private String deviceModel_ = "";
        private String locale_ = "";
        private String timeZoneAbv_ = "";
        private String timeZone_ = "";
        private String carrier_ = "";
        private String deviceBrand_ = "";

        private EventExtInfo() {
        }

        @Override
        public String getOS() {
            return this.oS_;
        }

        @Override
        public ByteString getOSBytes() {
            return ByteString.copyFromUtf8(this.oS_);
        }

        private void setOS(String value) {
            value.getClass();
            this.oS_ = value;
        }

        private void setOSBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.oS_ = value.toStringUtf8();
        }

        private void clearOS() {
            this.oS_ = getDefaultInstance().getOS();
        }

        @Override
        public String getOsVersion() {
            return this.osVersion_;
        }

        @Override
        public ByteString getOsVersionBytes() {
            return ByteString.copyFromUtf8(this.osVersion_);
        }

        private void setOsVersion(String value) {
            value.getClass();
            this.osVersion_ = value;
        }

        private void setOsVersionBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.osVersion_ = value.toStringUtf8();
        }

        private void clearOsVersion() {
            this.osVersion_ = getDefaultInstance().getOsVersion();
        }

        @Override
        public String getPackageName() {
            return this.packageName_;
        }

        @Override
        public ByteString getPackageNameBytes() {
            return ByteString.copyFromUtf8(this.packageName_);
        }

        private void setPackageName(String value) {
            value.getClass();
            this.packageName_ = value;
        }

        private void setPackageNameBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.packageName_ = value.toStringUtf8();
        }

        private void clearPackageName() {
            this.packageName_ = getDefaultInstance().getPackageName();
        }

        @Override
        public String getPackageVersion() {
            return this.packageVersion_;
        }

        @Override
        public ByteString getPackageVersionBytes() {
            return ByteString.copyFromUtf8(this.packageVersion_);
        }

        private void setPackageVersion(String value) {
            value.getClass();
            this.packageVersion_ = value;
        }

        private void setPackageVersionBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.packageVersion_ = value.toStringUtf8();
        }

        private void clearPackageVersion() {
            this.packageVersion_ = getDefaultInstance().getPackageVersion();
        }

        @Override
        public String getDeviceModel() {
            return this.deviceModel_;
        }

        @Override
        public ByteString getDeviceModelBytes() {
            return ByteString.copyFromUtf8(this.deviceModel_);
        }

        private void setDeviceModel(String value) {
            value.getClass();
            this.deviceModel_ = value;
        }

        private void setDeviceModelBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.deviceModel_ = value.toStringUtf8();
        }

        private void clearDeviceModel() {
            this.deviceModel_ = getDefaultInstance().getDeviceModel();
        }

        @Override
        public String getLocale() {
            return this.locale_;
        }

        @Override
        public ByteString getLocaleBytes() {
            return ByteString.copyFromUtf8(this.locale_);
        }

        private void setLocale(String value) {
            value.getClass();
            this.locale_ = value;
        }

        private void setLocaleBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.locale_ = value.toStringUtf8();
        }

        private void clearLocale() {
            this.locale_ = getDefaultInstance().getLocale();
        }

        @Override
        public String getTimeZoneAbv() {
            return this.timeZoneAbv_;
        }

        @Override
        public ByteString getTimeZoneAbvBytes() {
            return ByteString.copyFromUtf8(this.timeZoneAbv_);
        }

        private void setTimeZoneAbv(String value) {
            value.getClass();
            this.timeZoneAbv_ = value;
        }

        private void setTimeZoneAbvBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.timeZoneAbv_ = value.toStringUtf8();
        }

        private void clearTimeZoneAbv() {
            this.timeZoneAbv_ = getDefaultInstance().getTimeZoneAbv();
        }

        @Override
        public String getTimeZone() {
            return this.timeZone_;
        }

        @Override
        public ByteString getTimeZoneBytes() {
            return ByteString.copyFromUtf8(this.timeZone_);
        }

        private void setTimeZone(String value) {
            value.getClass();
            this.timeZone_ = value;
        }

        private void setTimeZoneBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.timeZone_ = value.toStringUtf8();
        }

        private void clearTimeZone() {
            this.timeZone_ = getDefaultInstance().getTimeZone();
        }

        @Override
        public String getCarrier() {
            return this.carrier_;
        }

        @Override
        public ByteString getCarrierBytes() {
            return ByteString.copyFromUtf8(this.carrier_);
        }

        private void setCarrier(String value) {
            value.getClass();
            this.carrier_ = value;
        }

        private void setCarrierBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.carrier_ = value.toStringUtf8();
        }

        private void clearCarrier() {
            this.carrier_ = getDefaultInstance().getCarrier();
        }

        @Override
        public int getScreenWidth() {
            return this.screenWidth_;
        }

        private void setScreenWidth(int value) {
            this.screenWidth_ = value;
        }

        private void clearScreenWidth() {
            this.screenWidth_ = 0;
        }

        @Override
        public int getScreenHeight() {
            return this.screenHeight_;
        }

        private void setScreenHeight(int value) {
            this.screenHeight_ = value;
        }

        private void clearScreenHeight() {
            this.screenHeight_ = 0;
        }

        @Override
        public double getScreenDensity() {
            return this.screenDensity_;
        }

        private void setScreenDensity(double value) {
            this.screenDensity_ = value;
        }

        private void clearScreenDensity() {
            this.screenDensity_ = 0.0d;
        }

        @Override
        public int getExtStorageSize() {
            return this.extStorageSize_;
        }

        private void setExtStorageSize(int value) {
            this.extStorageSize_ = value;
        }

        private void clearExtStorageSize() {
            this.extStorageSize_ = 0;
        }

        @Override
        public int getAvailableStorageSize() {
            return this.availableStorageSize_;
        }

        private void setAvailableStorageSize(int value) {
            this.availableStorageSize_ = value;
        }

        private void clearAvailableStorageSize() {
            this.availableStorageSize_ = 0;
        }

        @Override
        public String getDeviceBrand() {
            return this.deviceBrand_;
        }

        @Override
        public ByteString getDeviceBrandBytes() {
            return ByteString.copyFromUtf8(this.deviceBrand_);
        }

        private void setDeviceBrand(String value) {
            value.getClass();
            this.deviceBrand_ = value;
        }

        private void setDeviceBrandBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.deviceBrand_ = value.toStringUtf8();
        }

        private void clearDeviceBrand() {
            this.deviceBrand_ = getDefaultInstance().getDeviceBrand();
        }

        @Override
        public int getPackageVersionCode() {
            return this.packageVersionCode_;
        }

        private void setPackageVersionCode(int value) {
            this.packageVersionCode_ = value;
        }

        private void clearPackageVersionCode() {
            this.packageVersionCode_ = 0;
        }

        public static EventExtInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static EventExtInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static EventExtInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static EventExtInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static EventExtInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static EventExtInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static EventExtInfo parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static EventExtInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static EventExtInfo parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static EventExtInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static EventExtInfo parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static EventExtInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(EventExtInfo prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<EventExtInfo, Builder> implements EventExtInfoOrBuilder {
            private Builder() {
                super(EventExtInfo.DEFAULT_INSTANCE);
            }

            @Override
            public String getOS() {
                return this.instance.getOS();
            }

            @Override
            public ByteString getOSBytes() {
                return this.instance.getOSBytes();
            }

            public Builder setOS(String value) {
                copyOnWrite();
                ((EventExtInfo) this.instance).setOS(value);
                return this;
            }

            public Builder setOSBytes(ByteString value) {
                copyOnWrite();
                ((EventExtInfo) this.instance).setOSBytes(value);
                return this;
            }

            public Builder clearOS() {
                copyOnWrite();
                ((EventExtInfo) this.instance).clearOS();
                return this;
            }

            @Override
            public String getOsVersion() {
                return this.instance.getOsVersion();
            }

            @Override
            public ByteString getOsVersionBytes() {
                return this.instance.getOsVersionBytes();
            }

            public Builder setOsVersion(String value) {
                copyOnWrite();
                ((EventExtInfo) this.instance).setOsVersion(value);
                return this;
            }

            public Builder setOsVersionBytes(ByteString value) {
                copyOnWrite();
                ((EventExtInfo) this.instance).setOsVersionBytes(value);
                return this;
            }

            public Builder clearOsVersion() {
                copyOnWrite();
                ((EventExtInfo) this.instance).clearOsVersion();
                return this;
            }

            @Override
            public String getPackageName() {
                return this.instance.getPackageName();
            }

            @Override
            public ByteString getPackageNameBytes() {
                return this.instance.getPackageNameBytes();
            }

            public Builder setPackageName(String value) {
                copyOnWrite();
                ((EventExtInfo) this.instance).setPackageName(value);
                return this;
            }

            public Builder setPackageNameBytes(ByteString value) {
                copyOnWrite();
                ((EventExtInfo) this.instance).setPackageNameBytes(value);
                return this;
            }

            public Builder clearPackageName() {
                copyOnWrite();
                ((EventExtInfo) this.instance).clearPackageName();
                return this;
            }

            @Override
            public String getPackageVersion() {
                return this.instance.getPackageVersion();
            }

            @Override
            public ByteString getPackageVersionBytes() {
                return this.instance.getPackageVersionBytes();
            }

            public Builder setPackageVersion(String value) {
                copyOnWrite();
                ((EventExtInfo) this.instance).setPackageVersion(value);
                return this;
            }

            public Builder setPackageVersionBytes(ByteString value) {
                copyOnWrite();
                ((EventExtInfo) this.instance).setPackageVersionBytes(value);
                return this;
            }

            public Builder clearPackageVersion() {
                copyOnWrite();
                ((EventExtInfo) this.instance).clearPackageVersion();
                return this;
            }

            @Override
            public String getDeviceModel() {
                return this.instance.getDeviceModel();
            }

            @Override
            public ByteString getDeviceModelBytes() {
                return this.instance.getDeviceModelBytes();
            }

            public Builder setDeviceModel(String value) {
                copyOnWrite();
                ((EventExtInfo) this.instance).setDeviceModel(value);
                return this;
            }

            public Builder setDeviceModelBytes(ByteString value) {
                copyOnWrite();
                ((EventExtInfo) this.instance).setDeviceModelBytes(value);
                return this;
            }

            public Builder clearDeviceModel() {
                copyOnWrite();
                ((EventExtInfo) this.instance).clearDeviceModel();
                return this;
            }

            @Override
            public String getLocale() {
                return this.instance.getLocale();
            }

            @Override
            public ByteString getLocaleBytes() {
                return this.instance.getLocaleBytes();
            }

            public Builder setLocale(String value) {
                copyOnWrite();
                ((EventExtInfo) this.instance).setLocale(value);
                return this;
            }

            public Builder setLocaleBytes(ByteString value) {
                copyOnWrite();
                ((EventExtInfo) this.instance).setLocaleBytes(value);
                return this;
            }

            public Builder clearLocale() {
                copyOnWrite();
                ((EventExtInfo) this.instance).clearLocale();
                return this;
            }

            @Override
            public String getTimeZoneAbv() {
                return this.instance.getTimeZoneAbv();
            }

            @Override
            public ByteString getTimeZoneAbvBytes() {
                return this.instance.getTimeZoneAbvBytes();
            }

            public Builder setTimeZoneAbv(String value) {
                copyOnWrite();
                ((EventExtInfo) this.instance).setTimeZoneAbv(value);
                return this;
            }

            public Builder setTimeZoneAbvBytes(ByteString value) {
                copyOnWrite();
                ((EventExtInfo) this.instance).setTimeZoneAbvBytes(value);
                return this;
            }

            public Builder clearTimeZoneAbv() {
                copyOnWrite();
                ((EventExtInfo) this.instance).clearTimeZoneAbv();
                return this;
            }

            @Override
            public String getTimeZone() {
                return this.instance.getTimeZone();
            }

            @Override
            public ByteString getTimeZoneBytes() {
                return this.instance.getTimeZoneBytes();
            }

            public Builder setTimeZone(String value) {
                copyOnWrite();
                ((EventExtInfo) this.instance).setTimeZone(value);
                return this;
            }

            public Builder setTimeZoneBytes(ByteString value) {
                copyOnWrite();
                ((EventExtInfo) this.instance).setTimeZoneBytes(value);
                return this;
            }

            public Builder clearTimeZone() {
                copyOnWrite();
                ((EventExtInfo) this.instance).clearTimeZone();
                return this;
            }

            @Override
            public String getCarrier() {
                return this.instance.getCarrier();
            }

            @Override
            public ByteString getCarrierBytes() {
                return this.instance.getCarrierBytes();
            }

            public Builder setCarrier(String value) {
                copyOnWrite();
                ((EventExtInfo) this.instance).setCarrier(value);
                return this;
            }

            public Builder setCarrierBytes(ByteString value) {
                copyOnWrite();
                ((EventExtInfo) this.instance).setCarrierBytes(value);
                return this;
            }

            public Builder clearCarrier() {
                copyOnWrite();
                ((EventExtInfo) this.instance).clearCarrier();
                return this;
            }

            @Override
            public int getScreenWidth() {
                return this.instance.getScreenWidth();
            }

            public Builder setScreenWidth(int value) {
                copyOnWrite();
                ((EventExtInfo) this.instance).setScreenWidth(value);
                return this;
            }

            public Builder clearScreenWidth() {
                copyOnWrite();
                ((EventExtInfo) this.instance).clearScreenWidth();
                return this;
            }

            @Override
            public int getScreenHeight() {
                return this.instance.getScreenHeight();
            }

            public Builder setScreenHeight(int value) {
                copyOnWrite();
                ((EventExtInfo) this.instance).setScreenHeight(value);
                return this;
            }

            public Builder clearScreenHeight() {
                copyOnWrite();
                ((EventExtInfo) this.instance).clearScreenHeight();
                return this;
            }

            @Override
            public double getScreenDensity() {
                return this.instance.getScreenDensity();
            }

            public Builder setScreenDensity(double value) {
                copyOnWrite();
                ((EventExtInfo) this.instance).setScreenDensity(value);
                return this;
            }

            public Builder clearScreenDensity() {
                copyOnWrite();
                ((EventExtInfo) this.instance).clearScreenDensity();
                return this;
            }

            @Override
            public int getExtStorageSize() {
                return this.instance.getExtStorageSize();
            }

            public Builder setExtStorageSize(int value) {
                copyOnWrite();
                ((EventExtInfo) this.instance).setExtStorageSize(value);
                return this;
            }

            public Builder clearExtStorageSize() {
                copyOnWrite();
                ((EventExtInfo) this.instance).clearExtStorageSize();
                return this;
            }

            @Override
            public int getAvailableStorageSize() {
                return this.instance.getAvailableStorageSize();
            }

            public Builder setAvailableStorageSize(int value) {
                copyOnWrite();
                ((EventExtInfo) this.instance).setAvailableStorageSize(value);
                return this;
            }

            public Builder clearAvailableStorageSize() {
                copyOnWrite();
                ((EventExtInfo) this.instance).clearAvailableStorageSize();
                return this;
            }

            @Override
            public String getDeviceBrand() {
                return this.instance.getDeviceBrand();
            }

            @Override
            public ByteString getDeviceBrandBytes() {
                return this.instance.getDeviceBrandBytes();
            }

            public Builder setDeviceBrand(String value) {
                copyOnWrite();
                ((EventExtInfo) this.instance).setDeviceBrand(value);
                return this;
            }

            public Builder setDeviceBrandBytes(ByteString value) {
                copyOnWrite();
                ((EventExtInfo) this.instance).setDeviceBrandBytes(value);
                return this;
            }

            public Builder clearDeviceBrand() {
                copyOnWrite();
                ((EventExtInfo) this.instance).clearDeviceBrand();
                return this;
            }

            @Override
            public int getPackageVersionCode() {
                return this.instance.getPackageVersionCode();
            }

            public Builder setPackageVersionCode(int value) {
                copyOnWrite();
                ((EventExtInfo) this.instance).setPackageVersionCode(value);
                return this;
            }

            public Builder clearPackageVersionCode() {
                copyOnWrite();
                ((EventExtInfo) this.instance).clearPackageVersionCode();
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new EventExtInfo();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    // Encoded field layout read by the lite runtime, paired with the field names below
                    Object[] objects = {"oS_", "osVersion_", "packageName_", "packageVersion_", "deviceModel_", "locale_", "timeZoneAbv_", "timeZone_", "carrier_", "screenWidth_", "screenHeight_", "screenDensity_", "extStorageSize_", "availableStorageSize_", "deviceBrand_", "packageVersionCode_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0010\u0000\u0000\u0001\u0010\u0010\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u0208\t\u0208\n\u0004\u000b\u0004\f\u0000\r\u0004\u000e\u0004\u000f\u0208\u0010\u0004", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<EventExtInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (EventExtInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static EventExtInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<EventExtInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            EventExtInfo eventExtInfo = new EventExtInfo();
            DEFAULT_INSTANCE = eventExtInfo;
            GeneratedMessageLite.registerDefaultInstance(EventExtInfo.class, eventExtInfo);
        }
    }

    public static final class EventRequest extends GeneratedMessageLite<EventRequest, EventRequest.Builder> implements EventRequestOrBuilder {
        public static final int ACQUISITIONSOURCE_FIELD_NUMBER = 8;
        public static final int ADVERTISERID_FIELD_NUMBER = 2;
        public static final int APPUSERID_FIELD_NUMBER = 3;
        public static final int DEVICEID_FIELD_NUMBER = 6;
        private static final EventRequest DEFAULT_INSTANCE;
        public static final int EVENT_FIELD_NUMBER = 5;
        public static final int EXTINFO_FIELD_NUMBER = 4;
        private static volatile Parser<EventRequest> PARSER = null;
        public static final int SDKVERSION_FIELD_NUMBER = 9;
        public static final int SESSIONID_FIELD_NUMBER = 7;
        public static final int TIMESTAMP_FIELD_NUMBER = 1;
        private Event event_;
        private EventExtInfo extInfo_;
        private long timestamp_;
        private String advertiserId_ = "";
        private String appUserId_ = "";
        private String deviceId_ = "";
        private String sessionId_ = "";
        private String acquisitionSource_ = "";
        private String sDKVersion_ = "";

        private EventRequest() {
        }

        @Override
        public long getTimestamp() {
            return this.timestamp_;
        }

        private void setTimestamp(long value) {
            this.timestamp_ = value;
        }

        private void clearTimestamp() {
            this.timestamp_ = 0L;
        }

        @Override
        public String getAdvertiserId() {
            return this.advertiserId_;
        }

        @Override
        public ByteString getAdvertiserIdBytes() {
            return ByteString.copyFromUtf8(this.advertiserId_);
        }

        private void setAdvertiserId(String value) {
            value.getClass();
            this.advertiserId_ = value;
        }

        private void setAdvertiserIdBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.advertiserId_ = value.toStringUtf8();
        }

        private void clearAdvertiserId() {
            this.advertiserId_ = getDefaultInstance().getAdvertiserId();
        }

        @Override
        public String getAppUserId() {
            return this.appUserId_;
        }

        @Override
        public ByteString getAppUserIdBytes() {
            return ByteString.copyFromUtf8(this.appUserId_);
        }

        private void setAppUserId(String value) {
            value.getClass();
            this.appUserId_ = value;
        }

        private void setAppUserIdBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.appUserId_ = value.toStringUtf8();
        }

        private void clearAppUserId() {
            this.appUserId_ = getDefaultInstance().getAppUserId();
        }

        @Override
        public boolean hasExtInfo() {
            return this.extInfo_ != null;
        }

        @Override
        public EventExtInfo getExtInfo() {
            EventExtInfo eventExtInfo = this.extInfo_;
            return eventExtInfo == null ? EventExtInfo.getDefaultInstance() : eventExtInfo;
        }

        private void setExtInfo(EventExtInfo value) {
            value.getClass();
            this.extInfo_ = value;
        }

        private void mergeExtInfo(EventExtInfo value) {
            value.getClass();
            EventExtInfo eventExtInfo = this.extInfo_;
            if (eventExtInfo == null || eventExtInfo == EventExtInfo.getDefaultInstance()) {
                this.extInfo_ = value;
            } else {
                this.extInfo_ = EventExtInfo.newBuilder(this.extInfo_).mergeFrom(value).buildPartial();
            }
        }

        private void clearExtInfo() {
            this.extInfo_ = null;
        }

        @Override
        public boolean hasEvent() {
            return this.event_ != null;
        }

        @Override
        public Event getEvent() {
            Event event = this.event_;
            return event == null ? Event.getDefaultInstance() : event;
        }

        private void setEvent(Event value) {
            value.getClass();
            this.event_ = value;
        }

        private void mergeEvent(Event value) {
            value.getClass();
            Event event = this.event_;
            if (event == null || event == Event.getDefaultInstance()) {
                this.event_ = value;
            } else {
                this.event_ = Event.newBuilder(this.event_).mergeFrom(value).buildPartial();
            }
        }

        private void clearEvent() {
            this.event_ = null;
        }

        @Override
        public String getDeviceId() {
            return this.deviceId_;
        }

        @Override
        public ByteString getDeviceIdBytes() {
            return ByteString.copyFromUtf8(this.deviceId_);
        }

        private void setDeviceId(String value) {
            value.getClass();
            this.deviceId_ = value;
        }

        private void setDeviceIdBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.deviceId_ = value.toStringUtf8();
        }

        private void clearDeviceId() {
            this.deviceId_ = getDefaultInstance().getDeviceId();
        }

        @Override
        public String getSessionId() {
            return this.sessionId_;
        }

        @Override
        public ByteString getSessionIdBytes() {
            return ByteString.copyFromUtf8(this.sessionId_);
        }

        private void setSessionId(String value) {
            value.getClass();
            this.sessionId_ = value;
        }

        private void setSessionIdBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.sessionId_ = value.toStringUtf8();
        }

        private void clearSessionId() {
            this.sessionId_ = getDefaultInstance().getSessionId();
        }

        @Override
        public String getAcquisitionSource() {
            return this.acquisitionSource_;
        }

        @Override
        public ByteString getAcquisitionSourceBytes() {
            return ByteString.copyFromUtf8(this.acquisitionSource_);
        }

        private void setAcquisitionSource(String value) {
            value.getClass();
            this.acquisitionSource_ = value;
        }

        private void setAcquisitionSourceBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.acquisitionSource_ = value.toStringUtf8();
        }

        private void clearAcquisitionSource() {
            this.acquisitionSource_ = getDefaultInstance().getAcquisitionSource();
        }

        @Override
        public String getSDKVersion() {
            return this.sDKVersion_;
        }

        @Override
        public ByteString getSDKVersionBytes() {
            return ByteString.copyFromUtf8(this.sDKVersion_);
        }

        private void setSDKVersion(String value) {
            value.getClass();
            this.sDKVersion_ = value;
        }

        private void setSDKVersionBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.sDKVersion_ = value.toStringUtf8();
        }

        private void clearSDKVersion() {
            this.sDKVersion_ = getDefaultInstance().getSDKVersion();
        }

        public static EventRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static EventRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static EventRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static EventRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static EventRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static EventRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static EventRequest parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static EventRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static EventRequest parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static EventRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static EventRequest parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static EventRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(EventRequest prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<EventRequest, Builder> implements EventRequestOrBuilder {
            private Builder() {
                super(EventRequest.DEFAULT_INSTANCE);
            }

            @Override
            public long getTimestamp() {
                return this.instance.getTimestamp();
            }

            public Builder setTimestamp(long value) {
                copyOnWrite();
                ((EventRequest) this.instance).setTimestamp(value);
                return this;
            }

            public Builder clearTimestamp() {
                copyOnWrite();
                ((EventRequest) this.instance).clearTimestamp();
                return this;
            }

            @Override
            public String getAdvertiserId() {
                return this.instance.getAdvertiserId();
            }

            @Override
            public ByteString getAdvertiserIdBytes() {
                return this.instance.getAdvertiserIdBytes();
            }

            public Builder setAdvertiserId(String value) {
                copyOnWrite();
                ((EventRequest) this.instance).setAdvertiserId(value);
                return this;
            }

            public Builder setAdvertiserIdBytes(ByteString value) {
                copyOnWrite();
                ((EventRequest) this.instance).setAdvertiserIdBytes(value);
                return this;
            }

            public Builder clearAdvertiserId() {
                copyOnWrite();
                ((EventRequest) this.instance).clearAdvertiserId();
                return this;
            }

            @Override
            public String getAppUserId() {
                return this.instance.getAppUserId();
            }

            @Override
            public ByteString getAppUserIdBytes() {
                return this.instance.getAppUserIdBytes();
            }

            public Builder setAppUserId(String value) {
                copyOnWrite();
                ((EventRequest) this.instance).setAppUserId(value);
                return this;
            }

            public Builder setAppUserIdBytes(ByteString value) {
                copyOnWrite();
                ((EventRequest) this.instance).setAppUserIdBytes(value);
                return this;
            }

            public Builder clearAppUserId() {
                copyOnWrite();
                ((EventRequest) this.instance).clearAppUserId();
                return this;
            }

            @Override
            public boolean hasExtInfo() {
                return this.instance.hasExtInfo();
            }

            @Override
            public EventExtInfo getExtInfo() {
                return this.instance.getExtInfo();
            }

            public Builder setExtInfo(EventExtInfo value) {
                copyOnWrite();
                ((EventRequest) this.instance).setExtInfo(value);
                return this;
            }

            public Builder setExtInfo(EventExtInfo.Builder builderForValue) {
                copyOnWrite();
                ((EventRequest) this.instance).setExtInfo(builderForValue.build());
                return this;
            }

            public Builder mergeExtInfo(EventExtInfo value) {
                copyOnWrite();
                ((EventRequest) this.instance).mergeExtInfo(value);
                return this;
            }

            public Builder clearExtInfo() {
                copyOnWrite();
                ((EventRequest) this.instance).clearExtInfo();
                return this;
            }

            @Override
            public boolean hasEvent() {
                return this.instance.hasEvent();
            }

            @Override
            public Event getEvent() {
                return this.instance.getEvent();
            }

            public Builder setEvent(Event value) {
                copyOnWrite();
                ((EventRequest) this.instance).setEvent(value);
                return this;
            }

            public Builder setEvent(Event.Builder builderForValue) {
                copyOnWrite();
                ((EventRequest) this.instance).setEvent(builderForValue.build());
                return this;
            }

            public Builder mergeEvent(Event value) {
                copyOnWrite();
                ((EventRequest) this.instance).mergeEvent(value);
                return this;
            }

            public Builder clearEvent() {
                copyOnWrite();
                ((EventRequest) this.instance).clearEvent();
                return this;
            }

            @Override
            public String getDeviceId() {
                return this.instance.getDeviceId();
            }

            @Override
            public ByteString getDeviceIdBytes() {
                return this.instance.getDeviceIdBytes();
            }

            public Builder setDeviceId(String value) {
                copyOnWrite();
                ((EventRequest) this.instance).setDeviceId(value);
                return this;
            }

            public Builder setDeviceIdBytes(ByteString value) {
                copyOnWrite();
                ((EventRequest) this.instance).setDeviceIdBytes(value);
                return this;
            }

            public Builder clearDeviceId() {
                copyOnWrite();
                ((EventRequest) this.instance).clearDeviceId();
                return this;
            }

            @Override
            public String getSessionId() {
                return this.instance.getSessionId();
            }

            @Override
            public ByteString getSessionIdBytes() {
                return this.instance.getSessionIdBytes();
            }

            public Builder setSessionId(String value) {
                copyOnWrite();
                ((EventRequest) this.instance).setSessionId(value);
                return this;
            }

            public Builder setSessionIdBytes(ByteString value) {
                copyOnWrite();
                ((EventRequest) this.instance).setSessionIdBytes(value);
                return this;
            }

            public Builder clearSessionId() {
                copyOnWrite();
                ((EventRequest) this.instance).clearSessionId();
                return this;
            }

            @Override
            public String getAcquisitionSource() {
                return this.instance.getAcquisitionSource();
            }

            @Override
            public ByteString getAcquisitionSourceBytes() {
                return this.instance.getAcquisitionSourceBytes();
            }

            public Builder setAcquisitionSource(String value) {
                copyOnWrite();
                ((EventRequest) this.instance).setAcquisitionSource(value);
                return this;
            }

            public Builder setAcquisitionSourceBytes(ByteString value) {
                copyOnWrite();
                ((EventRequest) this.instance).setAcquisitionSourceBytes(value);
                return this;
            }

            public Builder clearAcquisitionSource() {
                copyOnWrite();
                ((EventRequest) this.instance).clearAcquisitionSource();
                return this;
            }

            @Override
            public String getSDKVersion() {
                return this.instance.getSDKVersion();
            }

            @Override
            public ByteString getSDKVersionBytes() {
                return this.instance.getSDKVersionBytes();
            }

            public Builder setSDKVersion(String value) {
                copyOnWrite();
                ((EventRequest) this.instance).setSDKVersion(value);
                return this;
            }

            public Builder setSDKVersionBytes(ByteString value) {
                copyOnWrite();
                ((EventRequest) this.instance).setSDKVersionBytes(value);
                return this;
            }

            public Builder clearSDKVersion() {
                copyOnWrite();
                ((EventRequest) this.instance).clearSDKVersion();
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new EventRequest();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    // Encoded field layout read by the lite runtime, paired with the field names below
                    Object[] objects = {"timestamp_", "advertiserId_", "appUserId_", "extInfo_", "event_", "deviceId_", "sessionId_", "acquisitionSource_", "sDKVersion_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\t\u0000\u0000\u0001\t\t\u0000\u0000\u0000\u0001\u0002\u0002\u0208\u0003\u0208\u0004\t\u0005\t\u0006\u0208\u0007\u0208\b\u0208\t\u0208", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<EventRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (EventRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static EventRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<EventRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            EventRequest eventRequest = new EventRequest();
            DEFAULT_INSTANCE = eventRequest;
            GeneratedMessageLite.registerDefaultInstance(EventRequest.class, eventRequest);
        }
    }

    public enum ErrCode implements Internal.EnumLite {
        OK(0),
        UNRECOGNIZED(-1);

        public static final int OK_VALUE = 0;
        private static final Internal.EnumLiteMap<ErrCode> internalValueMap = new Internal.EnumLiteMap<ErrCode>() {
            @Override
            public ErrCode findValueByNumber(int number) {
                return ErrCode.forNumber(number);
            }
        };
        private final int value;

        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        @Deprecated
        public static ErrCode valueOf(int value) {
            return forNumber(value);
        }

        public static ErrCode forNumber(int value) {
            switch (value) {
                case 0:
                    return OK;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<ErrCode> internalGetValueMap() {
            return internalValueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return ErrCodeVerifier.INSTANCE;
        }

        private static final class ErrCodeVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new ErrCodeVerifier();

            private ErrCodeVerifier() {
            }

            @Override
            public boolean isInRange(int number) {
                return ErrCode.forNumber(number) != null;
            }
        }

        ErrCode(int value) {
            this.value = value;
        }
    }
}
