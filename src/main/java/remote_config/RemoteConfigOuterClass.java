package remote_config;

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
import java.util.Collections;
import java.util.List;

public final class RemoteConfigOuterClass {

    public static final class ParameterData extends GeneratedMessageLite<ParameterData, ParameterData.Builder> implements ParameterDataOrBuilder {
        private static final ParameterData DEFAULT_INSTANCE = new ParameterData();
        public static final int KEY_FIELD_NUMBER = 1;
        private static volatile Parser<ParameterData> PARSER = null;
        public static final int VALUE_FIELD_NUMBER = 2;
        private String key_ = "";
        private String value_ = "";

        public static final class Builder extends GeneratedMessageLite.Builder<ParameterData, Builder> implements ParameterDataOrBuilder {
            private Builder() {
                super(ParameterData.DEFAULT_INSTANCE);
            }

            @Override
            public String getKey() {
                return this.instance.getKey();
            }

            @Override
            public ByteString getKeyBytes() {
                return this.instance.getKeyBytes();
            }

            public Builder setKey(String str) {
                copyOnWrite();
                ((ParameterData) this.instance).setKey(str);
                return this;
            }

            public Builder clearKey() {
                copyOnWrite();
                ((ParameterData) this.instance).clearKey();
                return this;
            }

            public Builder setKeyBytes(ByteString byteString) {
                copyOnWrite();
                ((ParameterData) this.instance).setKeyBytes(byteString);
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

            public Builder setValue(String str) {
                copyOnWrite();
                ((ParameterData) this.instance).setValue(str);
                return this;
            }

            public Builder clearValue() {
                copyOnWrite();
                ((ParameterData) this.instance).clearValue();
                return this;
            }

            public Builder setValueBytes(ByteString byteString) {
                copyOnWrite();
                ((ParameterData) this.instance).setValueBytes(byteString);
                return this;
            }
        }

        private ParameterData() {
        }

        @Override
        public String getKey() {
            return this.key_;
        }

        @Override
        public ByteString getKeyBytes() {
            return ByteString.copyFromUtf8(this.key_);
        }

        private void setKey(String str) {
            str.getClass();
            this.key_ = str;
        }

        private void clearKey() {
            this.key_ = getDefaultInstance().getKey();
        }

        private void setKeyBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.key_ = byteString.toStringUtf8();
        }

        @Override
        public String getValue() {
            return this.value_;
        }

        @Override
        public ByteString getValueBytes() {
            return ByteString.copyFromUtf8(this.value_);
        }

        private void setValue(String str) {
            str.getClass();
            this.value_ = str;
        }

        private void clearValue() {
            this.value_ = getDefaultInstance().getValue();
        }

        private void setValueBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.value_ = byteString.toStringUtf8();
        }

        public static ParameterData parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static ParameterData parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        }

        public static ParameterData parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static ParameterData parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
        }

        public static ParameterData parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ParameterData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ParameterData parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ParameterData parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static ParameterData parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ParameterData parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static ParameterData parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ParameterData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ParameterData parameterData) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(parameterData);
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new ParameterData();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    // Encoded field layout read by the protobuf runtime, paired with the field names below
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ", new Object[]{"key_", "value_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<ParameterData> parser = PARSER;
                    if (parser == null) {
                        synchronized (ParameterData.class) {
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

        static {
            GeneratedMessageLite.registerDefaultInstance(ParameterData.class, DEFAULT_INSTANCE);
        }

        public static ParameterData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ParameterData> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface ParameterDataOrBuilder extends MessageLiteOrBuilder {
        String getKey();

        ByteString getKeyBytes();

        String getValue();

        ByteString getValueBytes();
    }

    public static final class RemoteConfigResponse extends GeneratedMessageLite<RemoteConfigResponse, RemoteConfigResponse.Builder> implements RemoteConfigResponseOrBuilder {
        private static final RemoteConfigResponse DEFAULT_INSTANCE = new RemoteConfigResponse();
        public static final int PARAMETERS_FIELD_NUMBER = 2;
        private static volatile Parser<RemoteConfigResponse> PARSER = null;
        public static final int VERSION_FIELD_NUMBER = 1;
        private Internal.ProtobufList<ParameterData> parameters_ = GeneratedMessageLite.emptyProtobufList();
        private long version_;

        public static final class Builder extends GeneratedMessageLite.Builder<RemoteConfigResponse, Builder> implements RemoteConfigResponseOrBuilder {
            private Builder() {
                super(RemoteConfigResponse.DEFAULT_INSTANCE);
            }

            @Override
            public long getVersion() {
                return this.instance.getVersion();
            }

            public Builder setVersion(long version) {
                copyOnWrite();
                ((RemoteConfigResponse) this.instance).setVersion(version);
                return this;
            }

            public Builder clearVersion() {
                copyOnWrite();
                ((RemoteConfigResponse) this.instance).clearVersion();
                return this;
            }

            @Override
            public List<ParameterData> getParametersList() {
                return Collections.unmodifiableList(((RemoteConfigResponse) this.instance).getParametersList());
            }

            @Override
            public int getParametersCount() {
                return this.instance.getParametersCount();
            }

            @Override
            public ParameterData getParameters(int i) {
                return this.instance.getParameters(i);
            }

            public Builder setParameters(int i, ParameterData parameterData) {
                copyOnWrite();
                ((RemoteConfigResponse) this.instance).setParameters(i, parameterData);
                return this;
            }

            public Builder setParameters(int i, ParameterData.Builder builder) {
                copyOnWrite();
                ((RemoteConfigResponse) this.instance).setParameters(i, builder.build());
                return this;
            }

            public Builder addParameters(ParameterData parameterData) {
                copyOnWrite();
                ((RemoteConfigResponse) this.instance).addParameters(parameterData);
                return this;
            }

            public Builder addParameters(int i, ParameterData parameterData) {
                copyOnWrite();
                ((RemoteConfigResponse) this.instance).addParameters(i, parameterData);
                return this;
            }

            public Builder addParameters(ParameterData.Builder builder) {
                copyOnWrite();
                ((RemoteConfigResponse) this.instance).addParameters(builder.build());
                return this;
            }

            public Builder addParameters(int i, ParameterData.Builder builder) {
                copyOnWrite();
                ((RemoteConfigResponse) this.instance).addParameters(i, builder.build());
                return this;
            }

            public Builder addAllParameters(Iterable<? extends ParameterData> iterable) {
                copyOnWrite();
                ((RemoteConfigResponse) this.instance).addAllParameters(iterable);
                return this;
            }

            public Builder clearParameters() {
                copyOnWrite();
                ((RemoteConfigResponse) this.instance).clearParameters();
                return this;
            }

            public Builder removeParameters(int i) {
                copyOnWrite();
                ((RemoteConfigResponse) this.instance).removeParameters(i);
                return this;
            }
        }

        private RemoteConfigResponse() {
        }

        @Override
        public long getVersion() {
            return this.version_;
        }

        private void setVersion(long version) {
            this.version_ = version;
        }

        private void clearVersion() {
            this.version_ = 0;
        }

        @Override
        public List<ParameterData> getParametersList() {
            return this.parameters_;
        }

        public List<? extends ParameterDataOrBuilder> getParametersOrBuilderList() {
            return this.parameters_;
        }

        @Override
        public int getParametersCount() {
            return this.parameters_.size();
        }

        @Override
        public ParameterData getParameters(int i) {
            return this.parameters_.get(i);
        }

        public ParameterDataOrBuilder getParametersOrBuilder(int i) {
            return this.parameters_.get(i);
        }

        // Replaces a shared immutable list with a private mutable copy before changing it
        private void ensureParametersIsMutable() {
            Internal.ProtobufList<ParameterData> parameters = this.parameters_;
            if (!parameters.isModifiable()) {
                this.parameters_ = GeneratedMessageLite.mutableCopy(parameters);
            }
        }

        private void setParameters(int i, ParameterData parameterData) {
            parameterData.getClass();
            ensureParametersIsMutable();
            this.parameters_.set(i, parameterData);
        }

        private void addParameters(ParameterData parameterData) {
            parameterData.getClass();
            ensureParametersIsMutable();
            this.parameters_.add(parameterData);
        }

        private void addParameters(int i, ParameterData parameterData) {
            parameterData.getClass();
            ensureParametersIsMutable();
            this.parameters_.add(i, parameterData);
        }

        private void addAllParameters(Iterable<? extends ParameterData> iterable) {
            ensureParametersIsMutable();
            AbstractMessageLite.addAll(iterable, this.parameters_);
        }

        private void clearParameters() {
            this.parameters_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void removeParameters(int i) {
            ensureParametersIsMutable();
            this.parameters_.remove(i);
        }

        public static RemoteConfigResponse parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static RemoteConfigResponse parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        }

        public static RemoteConfigResponse parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static RemoteConfigResponse parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
        }

        public static RemoteConfigResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RemoteConfigResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RemoteConfigResponse parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static RemoteConfigResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static RemoteConfigResponse parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static RemoteConfigResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static RemoteConfigResponse parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static RemoteConfigResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(RemoteConfigResponse remoteConfigResponse) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(remoteConfigResponse);
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new RemoteConfigResponse();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u0002\u0002\u001b", new Object[]{"version_", "parameters_", ParameterData.class});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<RemoteConfigResponse> parser = PARSER;
                    if (parser == null) {
                        synchronized (RemoteConfigResponse.class) {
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

        static {
            GeneratedMessageLite.registerDefaultInstance(RemoteConfigResponse.class, DEFAULT_INSTANCE);
        }

        public static RemoteConfigResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<RemoteConfigResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    private RemoteConfigOuterClass() {
    }

    public interface RemoteConfigResponseOrBuilder extends MessageLiteOrBuilder {
        ParameterData getParameters(int i);

        int getParametersCount();

        List<ParameterData> getParametersList();

        long getVersion();
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    public static final class RemoteConfigRequest extends GeneratedMessageLite<RemoteConfigRequest, RemoteConfigRequest.Builder> implements RemoteConfigRequestOrBuilder {
        public static final int ACQUISITIONCAMPAIGN_FIELD_NUMBER = 6;
        public static final int ACQUISITIONSOURCE_FIELD_NUMBER = 5;
        public static final int ADVERTISERID_FIELD_NUMBER = 2;
        public static final int APPUSERID_FIELD_NUMBER = 3;
        public static final int CARRIER_FIELD_NUMBER = 16;
        private static final RemoteConfigRequest DEFAULT_INSTANCE = new RemoteConfigRequest();
        public static final int DEVICEBRAND_FIELD_NUMBER = 12;
        public static final int DEVICEID_FIELD_NUMBER = 4;
        public static final int DEVICEMODEL_FIELD_NUMBER = 11;
        public static final int LOCALE_FIELD_NUMBER = 13;
        public static final int OSVERSION_FIELD_NUMBER = 8;
        public static final int OS_FIELD_NUMBER = 7;
        public static final int PACKAGENAME_FIELD_NUMBER = 9;
        public static final int PACKAGEVERSION_FIELD_NUMBER = 10;
        private static volatile Parser<RemoteConfigRequest> PARSER = null;
        public static final int TIMESTAMP_FIELD_NUMBER = 1;
        public static final int TIMEZONEABV_FIELD_NUMBER = 14;
        public static final int TIMEZONE_FIELD_NUMBER = 15;
        private String acquisitionCampaign_ = "";
        private String acquisitionSource_ = "";
        private String advertiserId_ = "";
        private String appUserId_ = "";
        private String carrier_ = "";
        private String deviceBrand_ = "";
        private String deviceId_ = "";
        private String deviceModel_ = "";
        private String locale_ = "";
        private String osVersion_ = "";
        private String oS_ = "";
        private String packageName_ = "";
        private String packageVersion_ = "";
        private long timestamp_;
        private String timeZoneAbv_ = "";
        private String timeZone_ = "";

        public static final class Builder extends GeneratedMessageLite.Builder<RemoteConfigRequest, Builder> implements RemoteConfigRequestOrBuilder {
            private Builder() {
                super(RemoteConfigRequest.DEFAULT_INSTANCE);
            }

            @Override
            public long getTimestamp() {
                return this.instance.getTimestamp();
            }

            public Builder setTimestamp(long timestamp) {
                copyOnWrite();
                ((RemoteConfigRequest) this.instance).setTimestamp(timestamp);
                return this;
            }

            public Builder clearTimestamp() {
                copyOnWrite();
                ((RemoteConfigRequest) this.instance).clearTimestamp();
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

            public Builder setAdvertiserId(String str) {
                copyOnWrite();
                ((RemoteConfigRequest) this.instance).setAdvertiserId(str);
                return this;
            }

            public Builder clearAdvertiserId() {
                copyOnWrite();
                ((RemoteConfigRequest) this.instance).clearAdvertiserId();
                return this;
            }

            public Builder setAdvertiserIdBytes(ByteString byteString) {
                copyOnWrite();
                ((RemoteConfigRequest) this.instance).setAdvertiserIdBytes(byteString);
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

            public Builder setAppUserId(String str) {
                copyOnWrite();
                ((RemoteConfigRequest) this.instance).setAppUserId(str);
                return this;
            }

            public Builder clearAppUserId() {
                copyOnWrite();
                ((RemoteConfigRequest) this.instance).clearAppUserId();
                return this;
            }

            public Builder setAppUserIdBytes(ByteString byteString) {
                copyOnWrite();
                ((RemoteConfigRequest) this.instance).setAppUserIdBytes(byteString);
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

            public Builder setDeviceId(String str) {
                copyOnWrite();
                ((RemoteConfigRequest) this.instance).setDeviceId(str);
                return this;
            }

            public Builder clearDeviceId() {
                copyOnWrite();
                ((RemoteConfigRequest) this.instance).clearDeviceId();
                return this;
            }

            public Builder setDeviceIdBytes(ByteString byteString) {
                copyOnWrite();
                ((RemoteConfigRequest) this.instance).setDeviceIdBytes(byteString);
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

            public Builder setAcquisitionSource(String str) {
                copyOnWrite();
                ((RemoteConfigRequest) this.instance).setAcquisitionSource(str);
                return this;
            }

            public Builder clearAcquisitionSource() {
                copyOnWrite();
                ((RemoteConfigRequest) this.instance).clearAcquisitionSource();
                return this;
            }

            public Builder setAcquisitionSourceBytes(ByteString byteString) {
                copyOnWrite();
                ((RemoteConfigRequest) this.instance).setAcquisitionSourceBytes(byteString);
                return this;
            }

            @Override
            public String getAcquisitionCampaign() {
                return this.instance.getAcquisitionCampaign();
            }

            @Override
            public ByteString getAcquisitionCampaignBytes() {
                return this.instance.getAcquisitionCampaignBytes();
            }

            public Builder setAcquisitionCampaign(String str) {
                copyOnWrite();
                ((RemoteConfigRequest) this.instance).setAcquisitionCampaign(str);
                return this;
            }

            public Builder clearAcquisitionCampaign() {
                copyOnWrite();
                ((RemoteConfigRequest) this.instance).clearAcquisitionCampaign();
                return this;
            }

            public Builder setAcquisitionCampaignBytes(ByteString byteString) {
                copyOnWrite();
                ((RemoteConfigRequest) this.instance).setAcquisitionCampaignBytes(byteString);
                return this;
            }

            @Override
            public String getOS() {
                return this.instance.getOS();
            }

            @Override
            public ByteString getOSBytes() {
                return this.instance.getOSBytes();
            }

            public Builder setOS(String str) {
                copyOnWrite();
                ((RemoteConfigRequest) this.instance).setOS(str);
                return this;
            }

            public Builder clearOS() {
                copyOnWrite();
                ((RemoteConfigRequest) this.instance).clearOS();
                return this;
            }

            public Builder setOSBytes(ByteString byteString) {
                copyOnWrite();
                ((RemoteConfigRequest) this.instance).setOSBytes(byteString);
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

            public Builder setOsVersion(String str) {
                copyOnWrite();
                ((RemoteConfigRequest) this.instance).setOsVersion(str);
                return this;
            }

            public Builder clearOsVersion() {
                copyOnWrite();
                ((RemoteConfigRequest) this.instance).clearOsVersion();
                return this;
            }

            public Builder setOsVersionBytes(ByteString byteString) {
                copyOnWrite();
                ((RemoteConfigRequest) this.instance).setOsVersionBytes(byteString);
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

            public Builder setPackageName(String str) {
                copyOnWrite();
                ((RemoteConfigRequest) this.instance).setPackageName(str);
                return this;
            }

            public Builder clearPackageName() {
                copyOnWrite();
                ((RemoteConfigRequest) this.instance).clearPackageName();
                return this;
            }

            public Builder setPackageNameBytes(ByteString byteString) {
                copyOnWrite();
                ((RemoteConfigRequest) this.instance).setPackageNameBytes(byteString);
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

            public Builder setPackageVersion(String str) {
                copyOnWrite();
                ((RemoteConfigRequest) this.instance).setPackageVersion(str);
                return this;
            }

            public Builder clearPackageVersion() {
                copyOnWrite();
                ((RemoteConfigRequest) this.instance).clearPackageVersion();
                return this;
            }

            public Builder setPackageVersionBytes(ByteString byteString) {
                copyOnWrite();
                ((RemoteConfigRequest) this.instance).setPackageVersionBytes(byteString);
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

            public Builder setDeviceModel(String str) {
                copyOnWrite();
                ((RemoteConfigRequest) this.instance).setDeviceModel(str);
                return this;
            }

            public Builder clearDeviceModel() {
                copyOnWrite();
                ((RemoteConfigRequest) this.instance).clearDeviceModel();
                return this;
            }

            public Builder setDeviceModelBytes(ByteString byteString) {
                copyOnWrite();
                ((RemoteConfigRequest) this.instance).setDeviceModelBytes(byteString);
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

            public Builder setDeviceBrand(String str) {
                copyOnWrite();
                ((RemoteConfigRequest) this.instance).setDeviceBrand(str);
                return this;
            }

            public Builder clearDeviceBrand() {
                copyOnWrite();
                ((RemoteConfigRequest) this.instance).clearDeviceBrand();
                return this;
            }

            public Builder setDeviceBrandBytes(ByteString byteString) {
                copyOnWrite();
                ((RemoteConfigRequest) this.instance).setDeviceBrandBytes(byteString);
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

            public Builder setLocale(String str) {
                copyOnWrite();
                ((RemoteConfigRequest) this.instance).setLocale(str);
                return this;
            }

            public Builder clearLocale() {
                copyOnWrite();
                ((RemoteConfigRequest) this.instance).clearLocale();
                return this;
            }

            public Builder setLocaleBytes(ByteString byteString) {
                copyOnWrite();
                ((RemoteConfigRequest) this.instance).setLocaleBytes(byteString);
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

            public Builder setTimeZoneAbv(String str) {
                copyOnWrite();
                ((RemoteConfigRequest) this.instance).setTimeZoneAbv(str);
                return this;
            }

            public Builder clearTimeZoneAbv() {
                copyOnWrite();
                ((RemoteConfigRequest) this.instance).clearTimeZoneAbv();
                return this;
            }

            public Builder setTimeZoneAbvBytes(ByteString byteString) {
                copyOnWrite();
                ((RemoteConfigRequest) this.instance).setTimeZoneAbvBytes(byteString);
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

            public Builder setTimeZone(String str) {
                copyOnWrite();
                ((RemoteConfigRequest) this.instance).setTimeZone(str);
                return this;
            }

            public Builder clearTimeZone() {
                copyOnWrite();
                ((RemoteConfigRequest) this.instance).clearTimeZone();
                return this;
            }

            public Builder setTimeZoneBytes(ByteString byteString) {
                copyOnWrite();
                ((RemoteConfigRequest) this.instance).setTimeZoneBytes(byteString);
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

            public Builder setCarrier(String str) {
                copyOnWrite();
                ((RemoteConfigRequest) this.instance).setCarrier(str);
                return this;
            }

            public Builder clearCarrier() {
                copyOnWrite();
                ((RemoteConfigRequest) this.instance).clearCarrier();
                return this;
            }

            public Builder setCarrierBytes(ByteString byteString) {
                copyOnWrite();
                ((RemoteConfigRequest) this.instance).setCarrierBytes(byteString);
                return this;
            }
        }

        private RemoteConfigRequest() {
        }

        @Override
        public long getTimestamp() {
            return this.timestamp_;
        }

        private void setTimestamp(long timestamp) {
            this.timestamp_ = timestamp;
        }

        private void clearTimestamp() {
            this.timestamp_ = 0;
        }

        @Override
        public String getAdvertiserId() {
            return this.advertiserId_;
        }

        @Override
        public ByteString getAdvertiserIdBytes() {
            return ByteString.copyFromUtf8(this.advertiserId_);
        }

        private void setAdvertiserId(String str) {
            str.getClass();
            this.advertiserId_ = str;
        }

        private void clearAdvertiserId() {
            this.advertiserId_ = getDefaultInstance().getAdvertiserId();
        }

        private void setAdvertiserIdBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.advertiserId_ = byteString.toStringUtf8();
        }

        @Override
        public String getAppUserId() {
            return this.appUserId_;
        }

        @Override
        public ByteString getAppUserIdBytes() {
            return ByteString.copyFromUtf8(this.appUserId_);
        }

        private void setAppUserId(String str) {
            str.getClass();
            this.appUserId_ = str;
        }

        private void clearAppUserId() {
            this.appUserId_ = getDefaultInstance().getAppUserId();
        }

        private void setAppUserIdBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.appUserId_ = byteString.toStringUtf8();
        }

        @Override
        public String getDeviceId() {
            return this.deviceId_;
        }

        @Override
        public ByteString getDeviceIdBytes() {
            return ByteString.copyFromUtf8(this.deviceId_);
        }

        private void setDeviceId(String str) {
            str.getClass();
            this.deviceId_ = str;
        }

        private void clearDeviceId() {
            this.deviceId_ = getDefaultInstance().getDeviceId();
        }

        private void setDeviceIdBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.deviceId_ = byteString.toStringUtf8();
        }

        @Override
        public String getAcquisitionSource() {
            return this.acquisitionSource_;
        }

        @Override
        public ByteString getAcquisitionSourceBytes() {
            return ByteString.copyFromUtf8(this.acquisitionSource_);
        }

        private void setAcquisitionSource(String str) {
            str.getClass();
            this.acquisitionSource_ = str;
        }

        private void clearAcquisitionSource() {
            this.acquisitionSource_ = getDefaultInstance().getAcquisitionSource();
        }

        private void setAcquisitionSourceBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.acquisitionSource_ = byteString.toStringUtf8();
        }

        @Override
        public String getAcquisitionCampaign() {
            return this.acquisitionCampaign_;
        }

        @Override
        public ByteString getAcquisitionCampaignBytes() {
            return ByteString.copyFromUtf8(this.acquisitionCampaign_);
        }

        private void setAcquisitionCampaign(String str) {
            str.getClass();
            this.acquisitionCampaign_ = str;
        }

        private void clearAcquisitionCampaign() {
            this.acquisitionCampaign_ = getDefaultInstance().getAcquisitionCampaign();
        }

        private void setAcquisitionCampaignBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.acquisitionCampaign_ = byteString.toStringUtf8();
        }

        @Override
        public String getOS() {
            return this.oS_;
        }

        @Override
        public ByteString getOSBytes() {
            return ByteString.copyFromUtf8(this.oS_);
        }

        private void setOS(String str) {
            str.getClass();
            this.oS_ = str;
        }

        private void clearOS() {
            this.oS_ = getDefaultInstance().getOS();
        }

        private void setOSBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.oS_ = byteString.toStringUtf8();
        }

        @Override
        public String getOsVersion() {
            return this.osVersion_;
        }

        @Override
        public ByteString getOsVersionBytes() {
            return ByteString.copyFromUtf8(this.osVersion_);
        }

        private void setOsVersion(String str) {
            str.getClass();
            this.osVersion_ = str;
        }

        private void clearOsVersion() {
            this.osVersion_ = getDefaultInstance().getOsVersion();
        }

        private void setOsVersionBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.osVersion_ = byteString.toStringUtf8();
        }

        @Override
        public String getPackageName() {
            return this.packageName_;
        }

        @Override
        public ByteString getPackageNameBytes() {
            return ByteString.copyFromUtf8(this.packageName_);
        }

        private void setPackageName(String str) {
            str.getClass();
            this.packageName_ = str;
        }

        private void clearPackageName() {
            this.packageName_ = getDefaultInstance().getPackageName();
        }

        private void setPackageNameBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.packageName_ = byteString.toStringUtf8();
        }

        @Override
        public String getPackageVersion() {
            return this.packageVersion_;
        }

        @Override
        public ByteString getPackageVersionBytes() {
            return ByteString.copyFromUtf8(this.packageVersion_);
        }

        private void setPackageVersion(String str) {
            str.getClass();
            this.packageVersion_ = str;
        }

        private void clearPackageVersion() {
            this.packageVersion_ = getDefaultInstance().getPackageVersion();
        }

        private void setPackageVersionBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.packageVersion_ = byteString.toStringUtf8();
        }

        @Override
        public String getDeviceModel() {
            return this.deviceModel_;
        }

        @Override
        public ByteString getDeviceModelBytes() {
            return ByteString.copyFromUtf8(this.deviceModel_);
        }

        private void setDeviceModel(String str) {
            str.getClass();
            this.deviceModel_ = str;
        }

        private void clearDeviceModel() {
            this.deviceModel_ = getDefaultInstance().getDeviceModel();
        }

        private void setDeviceModelBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.deviceModel_ = byteString.toStringUtf8();
        }

        @Override
        public String getDeviceBrand() {
            return this.deviceBrand_;
        }

        @Override
        public ByteString getDeviceBrandBytes() {
            return ByteString.copyFromUtf8(this.deviceBrand_);
        }

        private void setDeviceBrand(String str) {
            str.getClass();
            this.deviceBrand_ = str;
        }

        private void clearDeviceBrand() {
            this.deviceBrand_ = getDefaultInstance().getDeviceBrand();
        }

        private void setDeviceBrandBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.deviceBrand_ = byteString.toStringUtf8();
        }

        @Override
        public String getLocale() {
            return this.locale_;
        }

        @Override
        public ByteString getLocaleBytes() {
            return ByteString.copyFromUtf8(this.locale_);
        }

        private void setLocale(String str) {
            str.getClass();
            this.locale_ = str;
        }

        private void clearLocale() {
            this.locale_ = getDefaultInstance().getLocale();
        }

        private void setLocaleBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.locale_ = byteString.toStringUtf8();
        }

        @Override
        public String getTimeZoneAbv() {
            return this.timeZoneAbv_;
        }

        @Override
        public ByteString getTimeZoneAbvBytes() {
            return ByteString.copyFromUtf8(this.timeZoneAbv_);
        }

        private void setTimeZoneAbv(String str) {
            str.getClass();
            this.timeZoneAbv_ = str;
        }

        private void clearTimeZoneAbv() {
            this.timeZoneAbv_ = getDefaultInstance().getTimeZoneAbv();
        }

        private void setTimeZoneAbvBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.timeZoneAbv_ = byteString.toStringUtf8();
        }

        @Override
        public String getTimeZone() {
            return this.timeZone_;
        }

        @Override
        public ByteString getTimeZoneBytes() {
            return ByteString.copyFromUtf8(this.timeZone_);
        }

        private void setTimeZone(String str) {
            str.getClass();
            this.timeZone_ = str;
        }

        private void clearTimeZone() {
            this.timeZone_ = getDefaultInstance().getTimeZone();
        }

        private void setTimeZoneBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.timeZone_ = byteString.toStringUtf8();
        }

        @Override
        public String getCarrier() {
            return this.carrier_;
        }

        @Override
        public ByteString getCarrierBytes() {
            return ByteString.copyFromUtf8(this.carrier_);
        }

        private void setCarrier(String str) {
            str.getClass();
            this.carrier_ = str;
        }

        private void clearCarrier() {
            this.carrier_ = getDefaultInstance().getCarrier();
        }

        private void setCarrierBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.carrier_ = byteString.toStringUtf8();
        }

        public static RemoteConfigRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static RemoteConfigRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        }

        public static RemoteConfigRequest parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static RemoteConfigRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
        }

        public static RemoteConfigRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RemoteConfigRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RemoteConfigRequest parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static RemoteConfigRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static RemoteConfigRequest parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static RemoteConfigRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static RemoteConfigRequest parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static RemoteConfigRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(RemoteConfigRequest remoteConfigRequest) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(remoteConfigRequest);
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new RemoteConfigRequest();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0010\u0000\u0000\u0001\u0010\u0010\u0000\u0000\u0000\u0001\u0002\u0002Ȉ\u0003Ȉ\u0004Ȉ\u0005Ȉ\u0006Ȉ\u0007Ȉ\bȈ\tȈ\nȈ\u000bȈ\fȈ\rȈ\u000eȈ\u000fȈ\u0010Ȉ", new Object[]{"timestamp_", "advertiserId_", "appUserId_", "deviceId_", "acquisitionSource_", "acquisitionCampaign_", "oS_", "osVersion_", "packageName_", "packageVersion_", "deviceModel_", "deviceBrand_", "locale_", "timeZoneAbv_", "timeZone_", "carrier_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<RemoteConfigRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (RemoteConfigRequest.class) {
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

        static {
            GeneratedMessageLite.registerDefaultInstance(RemoteConfigRequest.class, DEFAULT_INSTANCE);
        }

        public static RemoteConfigRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<RemoteConfigRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface RemoteConfigRequestOrBuilder extends MessageLiteOrBuilder {
        String getAcquisitionCampaign();

        ByteString getAcquisitionCampaignBytes();

        String getAcquisitionSource();

        ByteString getAcquisitionSourceBytes();

        String getAdvertiserId();

        ByteString getAdvertiserIdBytes();

        String getAppUserId();

        ByteString getAppUserIdBytes();

        String getCarrier();

        ByteString getCarrierBytes();

        String getDeviceBrand();

        ByteString getDeviceBrandBytes();

        String getDeviceId();

        ByteString getDeviceIdBytes();

        String getDeviceModel();

        ByteString getDeviceModelBytes();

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

        String getTimeZone();

        String getTimeZoneAbv();

        ByteString getTimeZoneAbvBytes();

        ByteString getTimeZoneBytes();

        long getTimestamp();
    }
}
