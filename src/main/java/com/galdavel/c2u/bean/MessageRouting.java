/*
 * Defines the wire messages and command codes of a routing protocol on the protobuf lite runtime:
 * two top-level enums (command codes and content types) and nine message classes, each paired with
 * a nested Builder. Outgoing data is put into a Builder, frozen with build(), then written through
 * writeTo, which relies on getSerializedSize; incoming data goes through the static parseFrom and
 * parseDelimitedFrom methods, which feed a fresh Builder through its tag-dispatching mergeFrom
 * loop and finish with buildParsed, rejecting input that lacks a required field. Every singular
 * field has a presence flag beside its value, so an unset field and one explicitly set to its
 * default are encoded differently. A Builder owns one mutable message until build hands it over,
 * after which that Builder can neither build nor clear again. Each message's static initializer
 * calls internalForceInit before creating its shared default instance.
 */
package com.galdavel.c2u.bean;

/**
 * Acts purely as a container for the nested enums and message classes; nothing here holds state,
 * and the two static methods at the bottom are empty hooks that the nested classes and callers
 * invoke.
 */
public final class MessageRouting {

    /**
     * Private and empty so no MessageRouting object can ever be created; everything useful in it
     * is static or a nested type.
     */
    private MessageRouting() {
    }

    /**
     * Command codes of the routing protocol.
     */
    public enum MessageCMD
            implements com.google.protobuf.Internal.EnumLite {
        /**
         * Each constant carries two numbers, its declaration position (index) and its protocol
         * code (value), and only the code is exposed by getNumber and accepted by valueOf. The
         * heartbeat commands use 0 to 2 and the rest 0x81 to 0x89, so MESSAGE sits at position 3
         * but has code 0x81 (129), and valueOf(3) returns null rather than MESSAGE.
         */
        HEARTBEAT_INIT(0, /*heartbeat init*/0),
        HEARTBEAT(1, /*regular heartbeat*/1),
        HEARTBEAT_RESPONSE(2, /*heartbeat response*/2),
        MESSAGE(3, /*message*/0x81),
        ACKNOWLEDGEMENT(4, /*ack*/0x82),
        DEVICE_REGISTER(5, /*reg device*/0x83),
        AUTH(6, /*auth*/0x84),
        SERVICE_BIND(7, /*bind to service*/0x85),
        SERVICE_UNBIND(8, /*unbind from service*/0x86),
        RESPONSE(9, /*a response*/0x87),
        CREDENTIAL(10, /*login id and secure key*/0x88),
        SERVICE_BIND_UPDATE(11, /*update binding status*/0x89),

        /**
         * The lone semicolon ends the constant list so fields and methods can follow; a new
         * command needs both a constant above it and a matching case in valueOf, otherwise looking
         * up its code returns null.
         */
        ;

        /**
         * Adapter that lets protobuf library code turn a wire number into a constant without
         * knowing this enum; it just delegates to valueOf, so it also answers null for unlisted
         * numbers.
         */
        private static com.google.protobuf.Internal.EnumLiteMap<MessageCMD> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<MessageCMD>() {
                    public MessageCMD findValueByNumber(int number) {
                        return MessageCMD.valueOf(number);
                    }
                };
        private final int index;
        /**
         * Protocol code written on the wire for this command; keeping it apart from the
         * declaration position is what allows the codes to be sparse.
         */
        private final int value;

        MessageCMD(int index, int value) {
            this.index = index;
            this.value = value;
        }


        /**
         * Gives library code the shared lookup map for MessageCMD; the same map object is returned
         * on every call.
         */
        public static com.google.protobuf.Internal.EnumLiteMap<MessageCMD>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Returns the protocol code, not the ordinal: SERVICE_BIND.getNumber() gives 0x85 (133)
         * while SERVICE_BIND.ordinal() is 7.
         */
        public final int getNumber() {
            return value;
        }

        /**
         * Reverse of getNumber, done with an explicit switch so the gap between 2 and 0x81 needs
         * no lookup table; numbers from 3 to 0x80, above 0x89 or below 0 all reach the default
         * branch.
         */
        public static MessageCMD valueOf(int value) {
            switch (value) {
                case 0:
                    return HEARTBEAT_INIT;
                case 1:
                    return HEARTBEAT;
                case 2:
                    return HEARTBEAT_RESPONSE;
                case 0x81:
                    return MESSAGE;
                case 0x82:
                    return ACKNOWLEDGEMENT;
                case 0x83:
                    return DEVICE_REGISTER;
                case 0x84:
                    return AUTH;
                case 0x85:
                    return SERVICE_BIND;
                case 0x86:
                    return SERVICE_UNBIND;
                case 0x87:
                    return RESPONSE;
                case 0x88:
                    return CREDENTIAL;
                case 0x89:
                    return SERVICE_BIND_UPDATE;
                // Unknown codes give null rather than throwing, so every caller must check the
                // result before dereferencing it.
                default:
                    return null;
            }
        }
    }

    /**
     * Content type of a message: BINARY or JSON.
     */
    public enum MessageType
            implements com.google.protobuf.Internal.EnumLite {
        /**
         * Here declaration position and wire number coincide, so BINARY is 0 and JSON is 1 either
         * way; Message treats BINARY as the value of an unset messageType.
         */
        BINARY(0, /*binary*/0),
        JSON(1, /*json*/1),
        ;

        /**
         * Library-facing lookup for content types, delegating to valueOf and so yielding null for
         * anything other than 0 or 1.
         */
        private static com.google.protobuf.Internal.EnumLiteMap<MessageType>
                internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<MessageType>() {
                    public MessageType findValueByNumber(int number) {
                        return MessageType.valueOf(number);
                    }
                };
        private final int index;
        /**
         * Wire number of the content type, which Message.writeTo and Message.getSerializedSize
         * encode as field 9.
         */
        private final int value;

        MessageType(int index, int value) {
            this.index = index;
            this.value = value;
        }


        public static com.google.protobuf.Internal.EnumLiteMap<MessageType>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Returns the number Message writes on the wire; JSON gives 1, which encodes as a single
         * varint byte.
         */
        public final int getNumber() {
            return value;
        }

        /**
         * Maps a wire number back to a content type; Message's parsing loop relies on the null
         * result to discard numbers it does not know.
         */
        public static MessageType valueOf(int value) {
            switch (value) {
                case 0:
                    return BINARY;
                case 1:
                    return JSON;
                // Any other number, for example 2 arriving from a peer with more content types,
                // ends up here and yields null.
                default:
                    return null;
            }
        }
    }

    /**
     * response message carrying a status
     */
    public static final class Response extends com.google.protobuf.GeneratedMessageLite {

        /**
         * No-argument constructor used for every mutable instance a Builder owns, from create and
         * clear; it runs initFields so each field starts at its declared default, which for
         * Response adds nothing beyond the field initializers.
         */
        private Response() {
            initFields();
        }

        // Use Response.newBuilder() to construct.
        private Response(boolean noInit) {
        }

        /**
         * Shared empty Response filled in by the static block below; Builder.mergeFrom compares
         * against it by identity, and clearStatus reads the default status from it.
         */
        private static final Response defaultInstance;

        /**
         * Returns the same object on every call, with hasStatus false and status equal to the
         * empty string.
         */
        public static Response getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Instance-side form of getDefaultInstance that the library's message interface expects;
         * it returns the very same shared object.
         */
        public Response getDefaultInstanceForType() {
            return defaultInstance;
        }

        static {
            // Calls the outer class's hook before anything else, then makes the default instance
            // through the noInit constructor and runs initFields by hand; Java field initializers
            // still run for that constructor, so it only skips initFields.
            MessageRouting.internalForceInit();
            defaultInstance = new Response(true);
            defaultInstance.initFields();
        }

        /**
         * Tells whether status was ever set; getStatus cannot tell that, because an unset status
         * and a status set to the empty string both return the empty string.
         */
        public boolean hasStatus() {
            return hasStatus;
        }

        /**
         * Presence flag for field 1; only the nested Builder's setStatus and clearStatus change
         * it, reaching into this private field directly.
         */
        private boolean hasStatus;
        /**
         * Field number 1; combined with wire type 2 (length-delimited) it forms the tag value 10
         * that the Builder's parsing loop switches on, since 1 << 3 | 2 = 10.
         */
        public static final int STATUS_FIELD_NUMBER = 1;
        /**
         * Starts as the empty string so getStatus never returns null, not even on the default
         * instance.
         */
        private String status_ = "";

        public String getStatus() {
            return status_;
        }

        /**
         * Empty because status has a field initializer; in the message classes with enum fields
         * this is where the non-null enum default gets assigned.
         */
        private void initFields() {
        }

        /**
         * Status is the only required field: without it build() throws an uninitialized-message
         * exception and every parse method throws InvalidProtocolBufferException.
         */
        public final boolean isInitialized() {
            if (!hasStatus) return false;
            return true;
        }

        /**
         * Writes only present fields, so an unset status produces no bytes at all, while a status
         * set to the empty string still writes its tag and a zero length.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Computes and caches the size before writing; the bytes below do not use the value,
            // but the cached total is then ready for library code that needs a length prefix.
            getSerializedSize();
            if (hasStatus()) {
                output.writeString(1, getStatus());
            }
        }

        /**
         * Cached total from getSerializedSize, with -1 meaning not computed yet; since it is
         * stored once, the fields must not change after the first size computation.
         */
        private int memoizedSerializedSize = -1;

        /**
         * Adds the encoded size of each present field: status "ok" costs 1 tag byte, 1 length byte
         * and 2 content bytes, giving 4, and an unset status gives 0.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // Any value other than -1 is an earlier result and is returned without recounting.
            if (size != -1) return size;

            size = 0;
            if (hasStatus()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(1, getStatus());
            }
            // Stored before returning so later calls, including the one at the top of writeTo,
            // reuse the total instead of recomputing it.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Every parseFrom overload follows one pattern: a fresh Builder, a merge of the whole
         * input, then buildParsed, so a missing status surfaces as InvalidProtocolBufferException
         * rather than a half-filled Response.
         */
        public static Response parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return Response.newBuilder().mergeFrom(data).buildParsed();
        }

        /**
         * Same as the one-argument form; the registry is only passed through to the merge, since
         * Response is a plain GeneratedMessageLite without extension fields.
         */
        public static Response parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return Response.newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }

        public static Response parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return Response.newBuilder().mergeFrom(data).buildParsed();
        }

        public static Response parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return Response.newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }

        /**
         * Treats the rest of the stream as one message, so the stream must contain nothing after
         * this Response; parseDelimitedFrom is the form for several messages in a row.
         */
        public static Response parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return Response.newBuilder().mergeFrom(input).buildParsed();
        }

        public static Response parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return Response.newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, which lets several
         * Responses sit back to back in one stream; mergeDelimitedFrom returns false when the
         * stream ends before a single byte is read.
         */
        public static Response parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            Builder builder = Response.newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            } else {
                // Null marks a clean end of stream, not an error; a truncated or malformed message
                // still throws.
                return null;
            }
        }

        public static Response parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            Builder builder = Response.newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }

        /**
         * Consumes from a CodedInputStream the caller already holds, stopping when readTag reports
         * 0, which happens at the end of input or of a limit the caller pushed.
         */
        public static Response parseFrom(com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return Response.newBuilder().mergeFrom(input).buildParsed();
        }

        public static Response parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return Response.newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        /**
         * Each Builder starts from its own new mutable Response with nothing set.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies only the fields present on the prototype; the default instance as prototype gives
         * an empty builder, because mergeFrom returns early for it.
         */
        public static Builder newBuilder(Response prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        /**
         * Starts a Builder holding this message's present fields; this message is left untouched,
         * since the Builder fills a separate object of its own.
         */
        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        Response, Builder> {
            /**
             * The message being filled; buildPartial returns this very object and then sets the
             * field to null, which is how later build and clear calls detect reuse.
             */
            private Response result;

            // Construct using com.galdavel.c2u.bean.MessageRouting.Response.newBuilder()
            private Builder() {
            }

            /**
             * The only place a Builder is made, so result is non-null from creation until the
             * first build.
             */
            private static Builder create() {
                Builder builder = new Builder();
                builder.result = new Response();
                return builder;
            }

            /**
             * Hands the in-progress message to the library base class, which declares this method;
             * after a build it returns null.
             */
            protected Response internalGetResult() {
                return result;
            }

            /**
             * Swaps in a fresh empty Response rather than resetting each flag; it refuses to run
             * once build has handed the message over, because the old result must stay with its
             * new holder.
             */
            public Builder clear() {
                if (result == null) {
                    throw new IllegalStateException(
                            "Cannot call clear() after build().");
                }
                result = new Response();
                return this;
            }

            /**
             * Produces an independent Builder holding copies of the fields present so far; it
             * reads result directly, so it expects a builder that has not built yet.
             */
            public Builder clone() {
                return create().mergeFrom(result);
            }

            public Response getDefaultInstanceForType() {
                return Response.getDefaultInstance();
            }

            /**
             * Delegates to the message so build, buildParsed and any caller checking ahead of time
             * all apply the same required-field rule.
             */
            public boolean isInitialized() {
                return result.isInitialized();
            }

            /**
             * Checks required fields, then hands the message over through buildPartial.
             */
            public Response build() {
                // When result is already null the check is skipped, so buildPartial throws its
                // IllegalStateException about an earlier build instead of a null dereference
                // happening here.
                if (result != null && !isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return buildPartial();
            }

            /**
             * Called only by the parse methods; it turns the same required-field failure into
             * InvalidProtocolBufferException, so bad input is reported with one exception type
             * whichever field is missing.
             */
            private Response buildParsed()
                    throws com.google.protobuf.InvalidProtocolBufferException {
                if (!isInitialized()) {
                    throw newUninitializedMessageException(
                            result).asInvalidProtocolBufferException();
                }
                return buildPartial();
            }

            /**
             * Returns the message even when required fields are missing; build and buildParsed
             * call it only after their own checks.
             */
            public Response buildPartial() {
                if (result == null) {
                    throw new IllegalStateException(
                            "build() has already been called on this Builder.");
                }
                Response returnMe = result;
                // Dropping the reference means no later call on this Builder can change the object
                // just returned, so the built message stays fixed for whoever holds it.
                result = null;
                return returnMe;
            }

            /**
             * Copies every field that is present on other and overwrites this builder's value for
             * it; fields absent on other keep whatever this builder already had.
             */
            public Builder mergeFrom(Response other) {
                // Identity check against the shared default instance, which has nothing present,
                // so merging it would change nothing anyway.
                if (other == Response.getDefaultInstance()) return this;
                if (other.hasStatus()) {
                    setStatus(other.getStatus());
                }
                return this;
            }

            /**
             * Reads tag after tag and switches on the whole tag value, so a field only matches
             * when both its number and its wire type are the expected ones.
             */
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        // Zero is never a valid field tag and readTag returns it at the end of
                        // input, so this is the normal way out of the loop.
                        case 0:
                            return this;
                        default: {
                            // Unknown tags, including field 1 sent with an unexpected wire type,
                            // are skipped by the library and not stored anywhere on this builder;
                            // a false result, as for an end-group tag, ends the loop early.
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                return this;
                            }
                            break;
                        }
                        // Tag 10 is field 1 with wire type 2; if status appears twice, the later
                        // value wins because setStatus simply overwrites.
                        case 10: {
                            setStatus(input.readString());
                            break;
                        }
                    }
                }
            }


            /**
             * Builder-side accessors read straight from the in-progress message, so they see every
             * change made so far.
             */
            public boolean hasStatus() {
                return result.hasStatus();
            }

            public String getStatus() {
                return result.getStatus();
            }

            /**
             * Null is rejected because presence lives in the flag, not in a null value; the empty
             * string is accepted and counts as present.
             */
            public Builder setStatus(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                result.hasStatus = true;
                result.status_ = value;
                return this;
            }

            /**
             * Restores the default instance's value, the empty string, and marks status absent, so
             * writeTo skips it and isInitialized turns false again.
             */
            public Builder clearStatus() {
                result.hasStatus = false;
                result.status_ = getDefaultInstance().getStatus();
                return this;
            }
        }
    }

    /**
     * Binding request with a required application id as field 1 and an optional client id as field
     * 2; it uses the same presence flags, builder handover and parse pattern as Response.
     */
    public static final class ServiceBind extends com.google.protobuf.GeneratedMessageLite {

        private ServiceBind() {
            initFields();
        }

        // Use ServiceBind.newBuilder() to construct.
        private ServiceBind(boolean noInit) {
        }

        /**
         * Shared empty ServiceBind, built in the static block below; Builder.mergeFrom skips it by
         * identity and the clear methods read their default strings from it.
         */
        private static final ServiceBind defaultInstance;

        public static ServiceBind getDefaultInstance() {
            return defaultInstance;
        }

        public ServiceBind getDefaultInstanceForType() {
            return defaultInstance;
        }

        static {
            // Runs the outer hook before the default instance is created, then builds that
            // instance without the no-argument constructor and calls initFields explicitly.
            MessageRouting.internalForceInit();
            defaultInstance = new ServiceBind(true);
            defaultInstance.initFields();
        }

        public boolean hasApplicationId() {
            return hasApplicationId;
        }

        /**
         * Presence flag for the required application id; isInitialized looks at this flag and no
         * other.
         */
        private boolean hasApplicationId;
        /**
         * Field 1, read back as tag 10 (1 << 3 | 2).
         */
        public static final int APPLICATION_ID_FIELD_NUMBER = 1;
        private String applicationId_ = "";

        public String getApplicationId() {
            return applicationId_;
        }

        public boolean hasClientId() {
            return hasClientId;
        }

        /**
         * Presence flag for the optional client id; leaving it false is allowed and simply leaves
         * field 2 out of the encoding.
         */
        private boolean hasClientId;
        /**
         * Field 2, read back as tag 18 (2 << 3 | 2).
         */
        public static final int CLIENT_ID_FIELD_NUMBER = 2;
        private String clientId_ = "";

        public String getClientId() {
            return clientId_;
        }

        private void initFields() {
        }

        /**
         * Only the application id is required, so a ServiceBind that carries just a client id
         * fails both build and parsing.
         */
        public final boolean isInitialized() {
            if (!hasApplicationId) return false;
            return true;
        }

        /**
         * Writes fields in number order, 1 then 2, and each only when its flag is set.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            if (hasApplicationId()) {
                output.writeString(1, getApplicationId());
            }
            if (hasClientId()) {
                output.writeString(2, getClientId());
            }
        }

        private int memoizedSerializedSize = -1;

        /**
         * Sums the present fields: application id "app" costs 1 + 1 + 3 = 5 and client id "c1"
         * costs 1 + 1 + 2 = 4, so 9 in total, and the value is cached for later calls.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (hasApplicationId()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(1, getApplicationId());
            }
            if (hasClientId()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(2, getClientId());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a complete ServiceBind from a ByteString and throws
         * InvalidProtocolBufferException if the application id never appeared in the input.
         */
        public static ServiceBind parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return ServiceBind.newBuilder().mergeFrom(data).buildParsed();
        }

        public static ServiceBind parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return ServiceBind.newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }

        public static ServiceBind parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return ServiceBind.newBuilder().mergeFrom(data).buildParsed();
        }

        public static ServiceBind parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return ServiceBind.newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }

        public static ServiceBind parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return ServiceBind.newBuilder().mergeFrom(input).buildParsed();
        }

        public static ServiceBind parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return ServiceBind.newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        /**
         * Length-prefixed read for streams holding several ServiceBind messages back to back; null
         * means the stream ended before another message began.
         */
        public static ServiceBind parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            Builder builder = ServiceBind.newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }

        public static ServiceBind parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            Builder builder = ServiceBind.newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }

        public static ServiceBind parseFrom(com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return ServiceBind.newBuilder().mergeFrom(input).buildParsed();
        }

        public static ServiceBind parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return ServiceBind.newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Seeds a new Builder with the prototype's present fields; absent fields stay unset rather
         * than being copied as defaults.
         */
        public static Builder newBuilder(ServiceBind prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        ServiceBind, Builder> {
            /**
             * The ServiceBind under construction; becomes the returned message on buildPartial and
             * is then nulled so the builder cannot hand it out twice.
             */
            private ServiceBind result;

            // Construct using com.galdavel.c2u.bean.MessageRouting.ServiceBind.newBuilder()
            private Builder() {
            }

            private static Builder create() {
                Builder builder = new Builder();
                builder.result = new ServiceBind();
                return builder;
            }

            protected ServiceBind internalGetResult() {
                return result;
            }

            /**
             * Starts over with a new empty ServiceBind; throws once a build has already taken the
             * previous result.
             */
            public Builder clear() {
                if (result == null) {
                    throw new IllegalStateException(
                            "Cannot call clear() after build().");
                }
                result = new ServiceBind();
                return this;
            }

            /**
             * Copies the present fields into a separate Builder, so changing the clone leaves this
             * one unaffected.
             */
            public Builder clone() {
                return create().mergeFrom(result);
            }

            public ServiceBind getDefaultInstanceForType() {
                return ServiceBind.getDefaultInstance();
            }

            public boolean isInitialized() {
                return result.isInitialized();
            }

            /**
             * Throws when the application id is missing; otherwise transfers the message through
             * buildPartial.
             */
            public ServiceBind build() {
                if (result != null && !isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return buildPartial();
            }

            /**
             * Parse-only finish that reports a missing application id as
             * InvalidProtocolBufferException.
             */
            private ServiceBind buildParsed()
                    throws com.google.protobuf.InvalidProtocolBufferException {
                if (!isInitialized()) {
                    throw newUninitializedMessageException(
                            result).asInvalidProtocolBufferException();
                }
                return buildPartial();
            }

            /**
             * Transfers the message without checking required fields and leaves this builder
             * unable to build again.
             */
            public ServiceBind buildPartial() {
                if (result == null) {
                    throw new IllegalStateException(
                            "build() has already been called on this Builder.");
                }
                ServiceBind returnMe = result;
                result = null;
                return returnMe;
            }

            /**
             * Field-by-field overwrite from other, skipping fields other lacks; merging the
             * default instance is short-circuited by identity.
             */
            public Builder mergeFrom(ServiceBind other) {
                if (other == ServiceBind.getDefaultInstance()) return this;
                if (other.hasApplicationId()) {
                    setApplicationId(other.getApplicationId());
                }
                if (other.hasClientId()) {
                    setClientId(other.getClientId());
                }
                return this;
            }

            /**
             * Reads until readTag returns 0, routing each known tag to its setter and letting the
             * library skip the rest.
             */
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            // A false answer from the library, such as on an end-group tag, stops
                            // reading and keeps what was merged so far.
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                return this;
                            }
                            break;
                        }
                        // Tag 10 carries the application id; a repeated occurrence replaces the
                        // earlier value.
                        case 10: {
                            setApplicationId(input.readString());
                            break;
                        }
                        // Tag 18 carries the client id; a repeated occurrence replaces the earlier
                        // value.
                        case 18: {
                            setClientId(input.readString());
                            break;
                        }
                    }
                }
            }


            public boolean hasApplicationId() {
                return result.hasApplicationId();
            }

            public String getApplicationId() {
                return result.getApplicationId();
            }

            /**
             * Rejects null; any string, the empty one included, marks the application id present
             * and satisfies isInitialized.
             */
            public Builder setApplicationId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                result.hasApplicationId = true;
                result.applicationId_ = value;
                return this;
            }

            /**
             * Marks the application id absent again, so a later build fails until it is set once
             * more.
             */
            public Builder clearApplicationId() {
                result.hasApplicationId = false;
                result.applicationId_ = getDefaultInstance().getApplicationId();
                return this;
            }

            public boolean hasClientId() {
                return result.hasClientId();
            }

            public String getClientId() {
                return result.getClientId();
            }

            /**
             * Rejects null and marks the client id present; an empty string is still written as
             * field 2 with length zero.
             */
            public Builder setClientId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                result.hasClientId = true;
                result.clientId_ = value;
                return this;
            }

            /**
             * Marks the client id absent and resets it to the default instance's empty string, so
             * writeTo omits field 2.
             */
            public Builder clearClientId() {
                result.hasClientId = false;
                result.clientId_ = getDefaultInstance().getClientId();
                return this;
            }
        }
    }

    /**
     * Identity pair with a required id as field 1 and an optional secure key as field 2, encoded,
     * parsed and built in the same way as the other messages here.
     */
    public static final class Credential extends com.google.protobuf.GeneratedMessageLite {

        private Credential() {
            initFields();
        }

        // Use Credential.newBuilder() to construct.
        private Credential(boolean noInit) {
        }

        /**
         * Shared empty Credential used as the identity shortcut in mergeFrom and as the source of
         * default strings for the clear methods.
         */
        private static final Credential defaultInstance;

        public static Credential getDefaultInstance() {
            return defaultInstance;
        }

        public Credential getDefaultInstanceForType() {
            return defaultInstance;
        }

        static {
            MessageRouting.internalForceInit();
            defaultInstance = new Credential(true);
            defaultInstance.initFields();
        }

        public boolean hasId() {
            return hasId;
        }

        /**
         * Presence flag for the id; the only field isInitialized checks, so a Credential without
         * an id cannot be built or parsed.
         */
        private boolean hasId;
        public static final int ID_FIELD_NUMBER = 1;
        private String id_ = "";

        public String getId() {
            return id_;
        }

        public boolean hasSecureKey() {
            return hasSecureKey;
        }

        /**
         * Presence flag for the optional secure key; when false, field 2 is left out of the
         * encoding entirely.
         */
        private boolean hasSecureKey;
        public static final int SECURE_KEY_FIELD_NUMBER = 2;
        private String secureKey_ = "";

        public String getSecureKey() {
            return secureKey_;
        }

        private void initFields() {
        }

        /**
         * Requires only the id; a message holding just a secure key is treated as incomplete.
         */
        public final boolean isInitialized() {
            if (!hasId) return false;
            return true;
        }

        /**
         * Writes the id first and the secure key second, each only when present, matching the
         * number order the parser also accepts in any order.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            if (hasId()) {
                output.writeString(1, getId());
            }
            if (hasSecureKey()) {
                output.writeString(2, getSecureKey());
            }
        }

        private int memoizedSerializedSize = -1;

        /**
         * With id "u1" and no secure key, the total is 1 tag byte + 1 length byte + 2 content
         * bytes = 4; the sum is cached after the first call.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (hasId()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(1, getId());
            }
            if (hasSecureKey()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(2, getSecureKey());
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static Credential parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return Credential.newBuilder().mergeFrom(data).buildParsed();
        }

        public static Credential parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return Credential.newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }

        /**
         * Parses a whole byte array as one Credential; an empty array yields no id and therefore
         * an InvalidProtocolBufferException from buildParsed.
         */
        public static Credential parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return Credential.newBuilder().mergeFrom(data).buildParsed();
        }

        public static Credential parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return Credential.newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }

        public static Credential parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return Credential.newBuilder().mergeFrom(input).buildParsed();
        }

        public static Credential parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return Credential.newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        /**
         * Reads one length-prefixed Credential; null when the stream has already ended, an
         * exception when the message inside lacks an id.
         */
        public static Credential parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            Builder builder = Credential.newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }

        public static Credential parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            Builder builder = Credential.newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }

        public static Credential parseFrom(com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return Credential.newBuilder().mergeFrom(input).buildParsed();
        }

        public static Credential parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return Credential.newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies the prototype's present fields into a new builder; the default instance gives an
         * empty one.
         */
        public static Builder newBuilder(Credential prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        Credential, Builder> {
            /**
             * The Credential being assembled; nulled by buildPartial so the returned message
             * cannot be changed through this builder.
             */
            private Credential result;

            // Construct using com.galdavel.c2u.bean.MessageRouting.Credential.newBuilder()
            private Builder() {
            }

            private static Builder create() {
                Builder builder = new Builder();
                builder.result = new Credential();
                return builder;
            }

            protected Credential internalGetResult() {
                return result;
            }

            /**
             * Replaces the in-progress Credential with a new empty one; not allowed after a build.
             */
            public Builder clear() {
                if (result == null) {
                    throw new IllegalStateException(
                            "Cannot call clear() after build().");
                }
                result = new Credential();
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(result);
            }

            public Credential getDefaultInstanceForType() {
                return Credential.getDefaultInstance();
            }

            public boolean isInitialized() {
                return result.isInitialized();
            }

            /**
             * Refuses to build without an id; a null result skips the check so buildPartial
             * reports the repeated build.
             */
            public Credential build() {
                if (result != null && !isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return buildPartial();
            }

            /**
             * Used only by the parse methods, turning a missing id into
             * InvalidProtocolBufferException.
             */
            private Credential buildParsed()
                    throws com.google.protobuf.InvalidProtocolBufferException {
                if (!isInitialized()) {
                    throw newUninitializedMessageException(
                            result).asInvalidProtocolBufferException();
                }
                return buildPartial();
            }

            /**
             * Hands over the Credential whatever its fields, and ends this builder's ability to
             * build.
             */
            public Credential buildPartial() {
                if (result == null) {
                    throw new IllegalStateException(
                            "build() has already been called on this Builder.");
                }
                Credential returnMe = result;
                result = null;
                return returnMe;
            }

            /**
             * Overwrites this builder's id and secure key with those present on other; a field
             * missing on other keeps its current value here.
             */
            public Builder mergeFrom(Credential other) {
                if (other == Credential.getDefaultInstance()) return this;
                if (other.hasId()) {
                    setId(other.getId());
                }
                if (other.hasSecureKey()) {
                    setSecureKey(other.getSecureKey());
                }
                return this;
            }

            /**
             * Standard read loop: tag 0 ends it, known tags go to setters, unknown tags are
             * skipped without being kept.
             */
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                return this;
                            }
                            break;
                        }
                        // Tag 10 is the id (field 1, length-delimited); the last occurrence wins.
                        case 10: {
                            setId(input.readString());
                            break;
                        }
                        // Tag 18 is the secure key (field 2, length-delimited); the last
                        // occurrence wins.
                        case 18: {
                            setSecureKey(input.readString());
                            break;
                        }
                    }
                }
            }


            public boolean hasId() {
                return result.hasId();
            }

            public String getId() {
                return result.getId();
            }

            /**
             * Rejects null so the id can never become null; setting it marks it present.
             */
            public Builder setId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                result.hasId = true;
                result.id_ = value;
                return this;
            }

            /**
             * Marks the id absent and restores the empty string, making the builder fail build
             * until an id is set again.
             */
            public Builder clearId() {
                result.hasId = false;
                result.id_ = getDefaultInstance().getId();
                return this;
            }

            public boolean hasSecureKey() {
                return result.hasSecureKey();
            }

            public String getSecureKey() {
                return result.getSecureKey();
            }

            /**
             * Rejects null and marks the secure key present, so it will be written even when
             * empty.
             */
            public Builder setSecureKey(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                result.hasSecureKey = true;
                result.secureKey_ = value;
                return this;
            }

            /**
             * Marks the secure key absent so writeTo leaves field 2 out, and restores the default
             * empty string.
             */
            public Builder clearSecureKey() {
                result.hasSecureKey = false;
                result.secureKey_ = getDefaultInstance().getSecureKey();
                return this;
            }
        }
    }

    /**
     * Heartbeat carrying one optional int32, lastDelay, as field 1; with no required fields it
     * always counts as initialized.
     */
    public static final class Heartbeat extends com.google.protobuf.GeneratedMessageLite {

        private Heartbeat() {
            initFields();
        }

        // Use Heartbeat.newBuilder() to construct.
        private Heartbeat(boolean noInit) {
        }

        /**
         * Shared empty Heartbeat; since nothing is required, even this instance would pass
         * isInitialized.
         */
        private static final Heartbeat defaultInstance;

        public static Heartbeat getDefaultInstance() {
            return defaultInstance;
        }

        public Heartbeat getDefaultInstanceForType() {
            return defaultInstance;
        }

        static {
            MessageRouting.internalForceInit();
            defaultInstance = new Heartbeat(true);
            defaultInstance.initFields();
        }

        public boolean hasLastDelay() {
            return hasLastDelay;
        }

        /**
         * Presence flag for lastDelay; when false the field is not written, and getLastDelay still
         * answers 0.
         */
        private boolean hasLastDelay;
        /**
         * Field 1 with wire type 0 (varint), so the parser matches tag 8.
         */
        public static final int LAST_DELAY_FIELD_NUMBER = 1;
        /**
         * Default returned while the field is unset, indistinguishable from an explicit 0 without
         * hasLastDelay.
         */
        private int lastDelay_ = 0;

        public int getLastDelay() {
            return lastDelay_;
        }

        private void initFields() {
        }

        /**
         * Always true because Heartbeat has no required field, so build and buildParsed never fail
         * for missing data here.
         */
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Emits lastDelay as an int32 varint only when present; an unset Heartbeat encodes to zero
         * bytes.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            if (hasLastDelay()) {
                output.writeInt32(1, getLastDelay());
            }
        }

        private int memoizedSerializedSize = -1;

        /**
         * A lastDelay of 5 costs 1 tag byte and 1 value byte, so 2; 300 needs two varint bytes, so
         * 3; a negative value such as -1 is sign-extended to 10 varint bytes, so 11.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (hasLastDelay()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(1, getLastDelay());
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static Heartbeat parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return Heartbeat.newBuilder().mergeFrom(data).buildParsed();
        }

        public static Heartbeat parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return Heartbeat.newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }

        /**
         * An empty byte array parses successfully into a Heartbeat with lastDelay unset, since
         * nothing is required.
         */
        public static Heartbeat parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return Heartbeat.newBuilder().mergeFrom(data).buildParsed();
        }

        public static Heartbeat parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return Heartbeat.newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }

        public static Heartbeat parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return Heartbeat.newBuilder().mergeFrom(input).buildParsed();
        }

        public static Heartbeat parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return Heartbeat.newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        /**
         * Reads one length-prefixed Heartbeat, or returns null when the stream is already at its
         * end.
         */
        public static Heartbeat parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            Builder builder = Heartbeat.newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }

        public static Heartbeat parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            Builder builder = Heartbeat.newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }

        public static Heartbeat parseFrom(com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return Heartbeat.newBuilder().mergeFrom(input).buildParsed();
        }

        public static Heartbeat parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return Heartbeat.newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(Heartbeat prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        Heartbeat, Builder> {
            /**
             * The Heartbeat under construction; nulled by buildPartial so it cannot be changed
             * after handover.
             */
            private Heartbeat result;

            // Construct using com.galdavel.c2u.bean.MessageRouting.Heartbeat.newBuilder()
            private Builder() {
            }

            private static Builder create() {
                Builder builder = new Builder();
                builder.result = new Heartbeat();
                return builder;
            }

            protected Heartbeat internalGetResult() {
                return result;
            }

            /**
             * Discards everything set so far by taking a new Heartbeat; only valid before a build.
             */
            public Builder clear() {
                if (result == null) {
                    throw new IllegalStateException(
                            "Cannot call clear() after build().");
                }
                result = new Heartbeat();
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(result);
            }

            public Heartbeat getDefaultInstanceForType() {
                return Heartbeat.getDefaultInstance();
            }

            public boolean isInitialized() {
                return result.isInitialized();
            }

            /**
             * The required-field check always passes here, so this differs from buildPartial only
             * in the order of the null test.
             */
            public Heartbeat build() {
                if (result != null && !isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return buildPartial();
            }

            /**
             * Never throws for missing fields, because isInitialized is always true for Heartbeat.
             */
            private Heartbeat buildParsed()
                    throws com.google.protobuf.InvalidProtocolBufferException {
                if (!isInitialized()) {
                    throw newUninitializedMessageException(
                            result).asInvalidProtocolBufferException();
                }
                return buildPartial();
            }

            /**
             * Hands the Heartbeat over and nulls the builder's reference.
             */
            public Heartbeat buildPartial() {
                if (result == null) {
                    throw new IllegalStateException(
                            "build() has already been called on this Builder.");
                }
                Heartbeat returnMe = result;
                result = null;
                return returnMe;
            }

            /**
             * Copies lastDelay from other only when other has it set; otherwise this builder keeps
             * its own value.
             */
            public Builder mergeFrom(Heartbeat other) {
                if (other == Heartbeat.getDefaultInstance()) return this;
                if (other.hasLastDelay()) {
                    setLastDelay(other.getLastDelay());
                }
                return this;
            }

            /**
             * Read loop for Heartbeat; only tag 8 is recognized and every other tag is skipped.
             */
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                return this;
                            }
                            break;
                        }
                        // Tag 8 is field 1 as a varint; readInt32 keeps the low 32 bits, and a
                        // later occurrence overwrites an earlier one.
                        case 8: {
                            setLastDelay(input.readInt32());
                            break;
                        }
                    }
                }
            }


            public boolean hasLastDelay() {
                return result.hasLastDelay();
            }

            public int getLastDelay() {
                return result.getLastDelay();
            }

            /**
             * Primitive value, so no null check; any int including negatives is accepted and marks
             * the field present.
             */
            public Builder setLastDelay(int value) {
                result.hasLastDelay = true;
                result.lastDelay_ = value;
                return this;
            }

            /**
             * Marks lastDelay absent and sets it back to 0 directly, as primitive fields have no
             * default-instance lookup here.
             */
            public Builder clearLastDelay() {
                result.hasLastDelay = false;
                result.lastDelay_ = 0;
                return this;
            }
        }
    }

    /**
     * Reply to a heartbeat carrying a required int32 delay as field 1; a HeartbeatResponse without
     * it cannot be built or parsed.
     */
    public static final class HeartbeatResponse extends com.google.protobuf.GeneratedMessageLite {

        private HeartbeatResponse() {
            initFields();
        }

        // Use HeartbeatResponse.newBuilder() to construct.
        private HeartbeatResponse(boolean noInit) {
        }

        /**
         * Shared empty HeartbeatResponse; it has no delay, so it would fail isInitialized, and it
         * is only used as a default and for identity checks.
         */
        private static final HeartbeatResponse defaultInstance;

        public static HeartbeatResponse getDefaultInstance() {
            return defaultInstance;
        }

        public HeartbeatResponse getDefaultInstanceForType() {
            return defaultInstance;
        }

        static {
            MessageRouting.internalForceInit();
            defaultInstance = new HeartbeatResponse(true);
            defaultInstance.initFields();
        }

        public boolean hasDelay() {
            return hasDelay;
        }

        /**
         * Presence flag for delay, checked by isInitialized; setting the delay to 0 still counts
         * as present.
         */
        private boolean hasDelay;
        /**
         * Field 1 as a varint, which makes the parser's tag 8.
         */
        public static final int DELAY_FIELD_NUMBER = 1;
        private int delay_ = 0;

        public int getDelay() {
            return delay_;
        }

        private void initFields() {
        }

        /**
         * Delay is required, so an empty message fails here even though getDelay would answer 0.
         */
        public final boolean isInitialized() {
            if (!hasDelay) return false;
            return true;
        }

        /**
         * Writes delay as an int32 only when present; a present 0 is still written as two bytes.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            if (hasDelay()) {
                output.writeInt32(1, getDelay());
            }
        }

        private int memoizedSerializedSize = -1;

        /**
         * A present delay of 0 costs 1 tag byte plus 1 value byte, so 2; a delay of 200 needs two
         * varint bytes, so 3.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (hasDelay()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(1, getDelay());
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static HeartbeatResponse parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return HeartbeatResponse.newBuilder().mergeFrom(data).buildParsed();
        }

        public static HeartbeatResponse parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return HeartbeatResponse.newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }

        /**
         * Unlike Heartbeat, an empty byte array fails here, because the required delay is absent
         * when buildParsed runs.
         */
        public static HeartbeatResponse parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return HeartbeatResponse.newBuilder().mergeFrom(data).buildParsed();
        }

        public static HeartbeatResponse parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return HeartbeatResponse.newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }

        public static HeartbeatResponse parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return HeartbeatResponse.newBuilder().mergeFrom(input).buildParsed();
        }

        public static HeartbeatResponse parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return HeartbeatResponse.newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        /**
         * Reads one length-prefixed HeartbeatResponse, returning null only when no bytes remain
         * before the prefix.
         */
        public static HeartbeatResponse parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            Builder builder = HeartbeatResponse.newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }

        public static HeartbeatResponse parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            Builder builder = HeartbeatResponse.newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }

        public static HeartbeatResponse parseFrom(com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return HeartbeatResponse.newBuilder().mergeFrom(input).buildParsed();
        }

        public static HeartbeatResponse parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return HeartbeatResponse.newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(HeartbeatResponse prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        HeartbeatResponse, Builder> {
            /**
             * The HeartbeatResponse being filled; set to null after handover.
             */
            private HeartbeatResponse result;

            // Construct using com.galdavel.c2u.bean.MessageRouting.HeartbeatResponse.newBuilder()
            private Builder() {
            }

            private static Builder create() {
                Builder builder = new Builder();
                builder.result = new HeartbeatResponse();
                return builder;
            }

            protected HeartbeatResponse internalGetResult() {
                return result;
            }

            /**
             * Starts again from a new empty HeartbeatResponse; rejected after build.
             */
            public Builder clear() {
                if (result == null) {
                    throw new IllegalStateException(
                            "Cannot call clear() after build().");
                }
                result = new HeartbeatResponse();
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(result);
            }

            public HeartbeatResponse getDefaultInstanceForType() {
                return HeartbeatResponse.getDefaultInstance();
            }

            public boolean isInitialized() {
                return result.isInitialized();
            }

            /**
             * Throws an uninitialized-message exception when the delay was never set.
             */
            public HeartbeatResponse build() {
                if (result != null && !isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return buildPartial();
            }

            /**
             * Turns a missing delay during parsing into InvalidProtocolBufferException.
             */
            private HeartbeatResponse buildParsed()
                    throws com.google.protobuf.InvalidProtocolBufferException {
                if (!isInitialized()) {
                    throw newUninitializedMessageException(
                            result).asInvalidProtocolBufferException();
                }
                return buildPartial();
            }

            /**
             * Hands over the message without checks and prevents any second handover.
             */
            public HeartbeatResponse buildPartial() {
                if (result == null) {
                    throw new IllegalStateException(
                            "build() has already been called on this Builder.");
                }
                HeartbeatResponse returnMe = result;
                result = null;
                return returnMe;
            }

            /**
             * Takes other's delay only if other has one; otherwise this builder's delay is kept.
             */
            public Builder mergeFrom(HeartbeatResponse other) {
                if (other == HeartbeatResponse.getDefaultInstance()) return this;
                if (other.hasDelay()) {
                    setDelay(other.getDelay());
                }
                return this;
            }

            /**
             * Read loop recognizing only tag 8; unknown tags are skipped.
             */
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                return this;
                            }
                            break;
                        }
                        // Tag 8 carries the delay; a repeated occurrence replaces the earlier
                        // value.
                        case 8: {
                            setDelay(input.readInt32());
                            break;
                        }
                    }
                }
            }


            public boolean hasDelay() {
                return result.hasDelay();
            }

            public int getDelay() {
                return result.getDelay();
            }

            /**
             * Accepts any int and marks the delay present, which is what isInitialized needs.
             */
            public Builder setDelay(int value) {
                result.hasDelay = true;
                result.delay_ = value;
                return this;
            }

            /**
             * Marks the delay absent and zeroes it, so the builder fails build until a delay is
             * set again.
             */
            public Builder clearDelay() {
                result.hasDelay = false;
                result.delay_ = 0;
                return this;
            }
        }
    }

    /**
     * Heartbeat setup message with a required status code (lastException, field 1), a required
     * int32 lastTimeout (field 2) and an optional cause string (field 3); the status code uses the
     * nested enum below.
     */
    public static final class HeartbeatInit extends com.google.protobuf.GeneratedMessageLite {

        private HeartbeatInit() {
            initFields();
        }

        // Use HeartbeatInit.newBuilder() to construct.
        private HeartbeatInit(boolean noInit) {
        }

        /**
         * Shared empty HeartbeatInit; its lastException reads as none thanks to the initFields
         * call in the static block.
         */
        private static final HeartbeatInit defaultInstance;

        public static HeartbeatInit getDefaultInstance() {
            return defaultInstance;
        }

        public HeartbeatInit getDefaultInstanceForType() {
            return defaultInstance;
        }

        static {
            // initFields must run explicitly here because the noInit constructor skips it, and
            // without it getLastException on the default instance would return null.
            MessageRouting.internalForceInit();
            defaultInstance = new HeartbeatInit(true);
            defaultInstance.initFields();
        }


        /**
         * Status codes for HeartbeatInit; each constant's declaration position and wire number are
         * the same, 0 through 4, so valueOf(n) and the n-th constant agree.
         */
        public enum HeartbeatException
                implements com.google.protobuf.Internal.EnumLite {
            none(0, 0),
            call(1, 1),
            pause(2, 2),
            choke(3, 3),
            exception(4, 4),
            /**
             * Ends the constant list; a new status needs a constant here and a case in valueOf, or
             * parsing will drop its number.
             */
            ;

            /**
             * Library-facing lookup delegating to valueOf, so numbers outside 0 to 4 yield null.
             */
            private static com.google.protobuf.Internal.EnumLiteMap<HeartbeatException>
                    internalValueMap =
                    new com.google.protobuf.Internal.EnumLiteMap<HeartbeatException>() {
                        public HeartbeatException findValueByNumber(int number) {
                            return HeartbeatException.valueOf(number);
                        }
                    };
            private final int index;
            /**
             * Wire number written for the status; equal to the declaration position for every
             * current constant.
             */
            private final int value;

            HeartbeatException(int index, int value) {
                this.index = index;
                this.value = value;
            }


            public static com.google.protobuf.Internal.EnumLiteMap<HeartbeatException>
            internalGetValueMap() {
                return internalValueMap;
            }

            /**
             * Returns the wire number, for example 3 for choke.
             */
            public final int getNumber() {
                return value;
            }

            /**
             * Maps 0 to 4 back to their constants; the parsing loop of HeartbeatInit uses the null
             * result to skip unknown numbers.
             */
            public static HeartbeatException valueOf(int value) {
                switch (value) {
                    case 0:
                        return none;
                    case 1:
                        return call;
                    case 2:
                        return pause;
                    case 3:
                        return choke;
                    case 4:
                        return exception;
                    // Any other value, negative or above 4, returns null instead of throwing.
                    default:
                        return null;
                }
            }
        }

        /**
         * Tells whether a status code was set; getLastException alone always returns a constant,
         * none when unset, so it cannot show absence.
         */
        public boolean hasLastException() {
            return hasLastException;
        }

        /**
         * Presence flag for the required status code.
         */
        private boolean hasLastException;
        /**
         * Field 1 sent as a varint enum, read back as tag 8.
         */
        public static final int LAST_EXCEPTION_FIELD_NUMBER = 1;
        /**
         * No field initializer: initFields puts none here, which keeps the getter from ever
         * returning null for instances built through either constructor path.
         */
        private HeartbeatException lastException_;

        public HeartbeatException getLastException() {
            return lastException_;
        }

        public boolean hasLastTimeout() {
            return hasLastTimeout;
        }

        /**
         * Presence flag for the required timeout; a timeout of 0 set explicitly still counts.
         */
        private boolean hasLastTimeout;
        /**
         * Field 2 as a varint, read back as tag 16 (2 << 3 | 0).
         */
        public static final int LAST_TIMEOUT_FIELD_NUMBER = 2;
        private int lastTimeout_ = 0;

        public int getLastTimeout() {
            return lastTimeout_;
        }

        public boolean hasCause() {
            return hasCause;
        }

        /**
         * Presence flag for the optional cause; when false, field 3 is not written.
         */
        private boolean hasCause;
        /**
         * Field 3, length-delimited, read back as tag 26 (3 << 3 | 2).
         */
        public static final int CAUSE_FIELD_NUMBER = 3;
        private String cause_ = "";

        public String getCause() {
            return cause_;
        }

        /**
         * Gives lastException a non-null default; the no-argument constructor and the static block
         * both call this, so every instance starts with none.
         */
        private void initFields() {
            lastException_ = HeartbeatException.none;
        }

        /**
         * Both the status code and the timeout must be present; the cause is optional and not
         * checked.
         */
        public final boolean isInitialized() {
            if (!hasLastException) return false;
            if (!hasLastTimeout) return false;
            return true;
        }

        /**
         * Writes the status code by its wire number, then the timeout and the cause, each only
         * when present.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            if (hasLastException()) {
                output.writeEnum(1, getLastException().getNumber());
            }
            if (hasLastTimeout()) {
                output.writeInt32(2, getLastTimeout());
            }
            if (hasCause()) {
                output.writeString(3, getCause());
            }
        }

        private int memoizedSerializedSize = -1;

        /**
         * With lastException choke (3), lastTimeout 30 and no cause, the total is 2 + 2 + 0 = 4
         * bytes: one tag byte and one value byte for each of the two varints.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (hasLastException()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeEnumSize(1, getLastException().getNumber());
            }
            if (hasLastTimeout()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(2, getLastTimeout());
            }
            if (hasCause()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(3, getCause());
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static HeartbeatInit parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return HeartbeatInit.newBuilder().mergeFrom(data).buildParsed();
        }

        public static HeartbeatInit parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return HeartbeatInit.newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }

        /**
         * Fails with InvalidProtocolBufferException when either required field is missing after
         * the whole array is read.
         */
        public static HeartbeatInit parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return HeartbeatInit.newBuilder().mergeFrom(data).buildParsed();
        }

        public static HeartbeatInit parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return HeartbeatInit.newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }

        public static HeartbeatInit parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return HeartbeatInit.newBuilder().mergeFrom(input).buildParsed();
        }

        public static HeartbeatInit parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return HeartbeatInit.newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        /**
         * Reads one length-prefixed HeartbeatInit from a stream of several; null when the stream
         * has already ended.
         */
        public static HeartbeatInit parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            Builder builder = HeartbeatInit.newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }

        public static HeartbeatInit parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            Builder builder = HeartbeatInit.newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }

        public static HeartbeatInit parseFrom(com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return HeartbeatInit.newBuilder().mergeFrom(input).buildParsed();
        }

        public static HeartbeatInit parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return HeartbeatInit.newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(HeartbeatInit prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        HeartbeatInit, Builder> {
            /**
             * The HeartbeatInit being assembled; its lastException starts as none because create
             * uses the no-argument constructor.
             */
            private HeartbeatInit result;

            // Construct using com.galdavel.c2u.bean.MessageRouting.HeartbeatInit.newBuilder()
            private Builder() {
            }

            private static Builder create() {
                Builder builder = new Builder();
                builder.result = new HeartbeatInit();
                return builder;
            }

            protected HeartbeatInit internalGetResult() {
                return result;
            }

            /**
             * The new instance again gets none as its status code through the constructor's
             * initFields call.
             */
            public Builder clear() {
                if (result == null) {
                    throw new IllegalStateException(
                            "Cannot call clear() after build().");
                }
                result = new HeartbeatInit();
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(result);
            }

            public HeartbeatInit getDefaultInstanceForType() {
                return HeartbeatInit.getDefaultInstance();
            }

            public boolean isInitialized() {
                return result.isInitialized();
            }

            /**
             * Throws when the status code or the timeout has not been set.
             */
            public HeartbeatInit build() {
                if (result != null && !isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return buildPartial();
            }

            /**
             * Turns a missing required field during parsing into InvalidProtocolBufferException.
             */
            private HeartbeatInit buildParsed()
                    throws com.google.protobuf.InvalidProtocolBufferException {
                if (!isInitialized()) {
                    throw newUninitializedMessageException(
                            result).asInvalidProtocolBufferException();
                }
                return buildPartial();
            }

            /**
             * Hands the message over unchecked and nulls the reference.
             */
            public HeartbeatInit buildPartial() {
                if (result == null) {
                    throw new IllegalStateException(
                            "build() has already been called on this Builder.");
                }
                HeartbeatInit returnMe = result;
                result = null;
                return returnMe;
            }

            /**
             * Copies the status code, timeout and cause from other where present, leaving the
             * others as they were.
             */
            public Builder mergeFrom(HeartbeatInit other) {
                if (other == HeartbeatInit.getDefaultInstance()) return this;
                if (other.hasLastException()) {
                    setLastException(other.getLastException());
                }
                if (other.hasLastTimeout()) {
                    setLastTimeout(other.getLastTimeout());
                }
                if (other.hasCause()) {
                    setCause(other.getCause());
                }
                return this;
            }

            /**
             * Read loop for three fields; the status code case also filters numbers the enum does
             * not know.
             */
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                return this;
                            }
                            break;
                        }
                        // Tag 8 is the status code as a varint; the raw number is checked against
                        // the enum before anything is stored.
                        case 8: {
                            int rawValue = input.readEnum();
                            HeartbeatException value = HeartbeatException.valueOf(rawValue);
                            // An unknown number, such as 7, is simply dropped and the field stays
                            // as it was; if no valid status code ever arrives, buildParsed then
                            // fails for the missing required field.
                            if (value == null) {
                                // unknown;
                            } else {
                                setLastException(value);
                            }
                            break;
                        }
                        // Tag 16 carries the timeout; the last occurrence wins.
                        case 16: {
                            setLastTimeout(input.readInt32());
                            break;
                        }
                        // Tag 26 carries the cause text; the last occurrence wins.
                        case 26: {
                            setCause(input.readString());
                            break;
                        }
                    }
                }
            }


            public boolean hasLastException() {
                return result.hasLastException();
            }

            public HeartbeatException getLastException() {
                return result.getLastException();
            }

            /**
             * Null is rejected, so the stored status code is always a real constant; setting none
             * explicitly still marks the field present.
             */
            public Builder setLastException(HeartbeatException value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                result.hasLastException = true;
                result.lastException_ = value;
                return this;
            }

            /**
             * Marks the status code absent and puts none back, the same value initFields assigns.
             */
            public Builder clearLastException() {
                result.hasLastException = false;
                result.lastException_ = HeartbeatException.none;
                return this;
            }

            public boolean hasLastTimeout() {
                return result.hasLastTimeout();
            }

            public int getLastTimeout() {
                return result.getLastTimeout();
            }

            /**
             * Any int is accepted, including negatives, and marks the timeout present for
             * isInitialized.
             */
            public Builder setLastTimeout(int value) {
                result.hasLastTimeout = true;
                result.lastTimeout_ = value;
                return this;
            }

            /**
             * Marks the timeout absent and sets it to 0, so build fails until it is set again.
             */
            public Builder clearLastTimeout() {
                result.hasLastTimeout = false;
                result.lastTimeout_ = 0;
                return this;
            }

            public boolean hasCause() {
                return result.hasCause();
            }

            public String getCause() {
                return result.getCause();
            }

            /**
             * Rejects null and marks the cause present, so even an empty cause is written as field
             * 3.
             */
            public Builder setCause(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                result.hasCause = true;
                result.cause_ = value;
                return this;
            }

            /**
             * Marks the cause absent and restores the default empty string, so field 3 is omitted
             * on write.
             */
            public Builder clearCause() {
                result.hasCause = false;
                result.cause_ = getDefaultInstance().getCause();
                return this;
            }
        }
    }

    /**
     * Acknowledgement with a required uid (field 1), a required boolean isAppAck (field 2) and an
     * optional cid (field 3).
     */
    public static final class Acknowledgement extends com.google.protobuf.GeneratedMessageLite {

        private Acknowledgement() {
            initFields();
        }

        // Use Acknowledgement.newBuilder() to construct.
        private Acknowledgement(boolean noInit) {
        }

        /**
         * Shared empty Acknowledgement; it fails isInitialized and is used only as the default and
         * identity reference.
         */
        private static final Acknowledgement defaultInstance;

        public static Acknowledgement getDefaultInstance() {
            return defaultInstance;
        }

        public Acknowledgement getDefaultInstanceForType() {
            return defaultInstance;
        }

        static {
            MessageRouting.internalForceInit();
            defaultInstance = new Acknowledgement(true);
            defaultInstance.initFields();
        }

        public boolean hasUid() {
            return hasUid;
        }

        /**
         * Presence flag for the required uid.
         */
        private boolean hasUid;
        /**
         * Field 1, length-delimited, parsed under tag 10.
         */
        public static final int UID_FIELD_NUMBER = 1;
        private String uid_ = "";

        public String getUid() {
            return uid_;
        }

        public boolean hasIsAppAck() {
            return hasIsAppAck;
        }

        /**
         * Presence flag for isAppAck; setting it to false still makes it present, which is all
         * isInitialized asks for.
         */
        private boolean hasIsAppAck;
        /**
         * Field 2 as a varint boolean, parsed under tag 16.
         */
        public static final int ISAPPACK_FIELD_NUMBER = 2;
        /**
         * Returned while unset, so hasIsAppAck is the only way to tell an unset flag from an
         * explicit false.
         */
        private boolean isAppAck_ = false;

        public boolean getIsAppAck() {
            return isAppAck_;
        }

        public boolean hasCid() {
            return hasCid;
        }

        /**
         * Presence flag for the optional cid.
         */
        private boolean hasCid;
        /**
         * Field 3, length-delimited, parsed under tag 26.
         */
        public static final int CID_FIELD_NUMBER = 3;
        private String cid_ = "";

        public String getCid() {
            return cid_;
        }

        private void initFields() {
        }

        /**
         * Both uid and isAppAck must be present; cid may be absent.
         */
        public final boolean isInitialized() {
            if (!hasUid) return false;
            if (!hasIsAppAck) return false;
            return true;
        }

        /**
         * Writes uid, then isAppAck as a bool varint, then cid, each only when present.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            if (hasUid()) {
                output.writeString(1, getUid());
            }
            if (hasIsAppAck()) {
                output.writeBool(2, getIsAppAck());
            }
            if (hasCid()) {
                output.writeString(3, getCid());
            }
        }

        private int memoizedSerializedSize = -1;

        /**
         * With uid "m1", isAppAck true and no cid, the total is (1 + 1 + 2) + (1 + 1) = 6 bytes,
         * cached after the first call.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (hasUid()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(1, getUid());
            }
            if (hasIsAppAck()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(2, getIsAppAck());
            }
            if (hasCid()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(3, getCid());
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static Acknowledgement parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return Acknowledgement.newBuilder().mergeFrom(data).buildParsed();
        }

        public static Acknowledgement parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return Acknowledgement.newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }

        /**
         * Parses a complete Acknowledgement from a byte array and throws when uid or isAppAck is
         * missing.
         */
        public static Acknowledgement parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return Acknowledgement.newBuilder().mergeFrom(data).buildParsed();
        }

        public static Acknowledgement parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return Acknowledgement.newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }

        public static Acknowledgement parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return Acknowledgement.newBuilder().mergeFrom(input).buildParsed();
        }

        public static Acknowledgement parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return Acknowledgement.newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        /**
         * Reads one length-prefixed Acknowledgement; null only when the stream has no further
         * bytes.
         */
        public static Acknowledgement parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            Builder builder = Acknowledgement.newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }

        public static Acknowledgement parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            Builder builder = Acknowledgement.newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }

        public static Acknowledgement parseFrom(com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return Acknowledgement.newBuilder().mergeFrom(input).buildParsed();
        }

        public static Acknowledgement parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return Acknowledgement.newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(Acknowledgement prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        Acknowledgement, Builder> {
            /**
             * The Acknowledgement being built; nulled on handover.
             */
            private Acknowledgement result;

            // Construct using com.galdavel.c2u.bean.MessageRouting.Acknowledgement.newBuilder()
            private Builder() {
            }

            private static Builder create() {
                Builder builder = new Builder();
                builder.result = new Acknowledgement();
                return builder;
            }

            protected Acknowledgement internalGetResult() {
                return result;
            }

            /**
             * Resets by taking a fresh Acknowledgement; rejected after build.
             */
            public Builder clear() {
                if (result == null) {
                    throw new IllegalStateException(
                            "Cannot call clear() after build().");
                }
                result = new Acknowledgement();
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(result);
            }

            public Acknowledgement getDefaultInstanceForType() {
                return Acknowledgement.getDefaultInstance();
            }

            public boolean isInitialized() {
                return result.isInitialized();
            }

            /**
             * Throws unless both uid and isAppAck were set.
             */
            public Acknowledgement build() {
                if (result != null && !isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return buildPartial();
            }

            /**
             * Reports a missing uid or isAppAck during parsing as InvalidProtocolBufferException.
             */
            private Acknowledgement buildParsed()
                    throws com.google.protobuf.InvalidProtocolBufferException {
                if (!isInitialized()) {
                    throw newUninitializedMessageException(
                            result).asInvalidProtocolBufferException();
                }
                return buildPartial();
            }

            /**
             * Hands the message over without checks and disables further builds.
             */
            public Acknowledgement buildPartial() {
                if (result == null) {
                    throw new IllegalStateException(
                            "build() has already been called on this Builder.");
                }
                Acknowledgement returnMe = result;
                result = null;
                return returnMe;
            }

            /**
             * Copies each field other has set; an isAppAck of false on other still overwrites a
             * true here, since presence, not value, decides.
             */
            public Builder mergeFrom(Acknowledgement other) {
                if (other == Acknowledgement.getDefaultInstance()) return this;
                if (other.hasUid()) {
                    setUid(other.getUid());
                }
                if (other.hasIsAppAck()) {
                    setIsAppAck(other.getIsAppAck());
                }
                if (other.hasCid()) {
                    setCid(other.getCid());
                }
                return this;
            }

            /**
             * Read loop with three recognized tags; everything else is skipped.
             */
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                return this;
                            }
                            break;
                        }
                        // Tag 10 carries the uid; the last occurrence wins.
                        case 10: {
                            setUid(input.readString());
                            break;
                        }
                        // Tag 16 carries isAppAck; readBool treats any nonzero varint as true.
                        case 16: {
                            setIsAppAck(input.readBool());
                            break;
                        }
                        // Tag 26 carries the cid; the last occurrence wins.
                        case 26: {
                            setCid(input.readString());
                            break;
                        }
                    }
                }
            }


            public boolean hasUid() {
                return result.hasUid();
            }

            public String getUid() {
                return result.getUid();
            }

            /**
             * Rejects null and marks the uid present, satisfying half of isInitialized.
             */
            public Builder setUid(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                result.hasUid = true;
                result.uid_ = value;
                return this;
            }

            public Builder clearUid() {
                result.hasUid = false;
                result.uid_ = getDefaultInstance().getUid();
                return this;
            }

            public boolean hasIsAppAck() {
                return result.hasIsAppAck();
            }

            public boolean getIsAppAck() {
                return result.getIsAppAck();
            }

            /**
             * Primitive, so no null check; either boolean value marks the field present.
             */
            public Builder setIsAppAck(boolean value) {
                result.hasIsAppAck = true;
                result.isAppAck_ = value;
                return this;
            }

            /**
             * Marks isAppAck absent and resets it to false, so build fails until it is set again.
             */
            public Builder clearIsAppAck() {
                result.hasIsAppAck = false;
                result.isAppAck_ = false;
                return this;
            }

            public boolean hasCid() {
                return result.hasCid();
            }

            public String getCid() {
                return result.getCid();
            }

            /**
             * Rejects null and marks cid present, so it will be written even if empty.
             */
            public Builder setCid(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                result.hasCid = true;
                result.cid_ = value;
                return this;
            }

            /**
             * Marks cid absent so writeTo skips field 3.
             */
            public Builder clearCid() {
                result.hasCid = false;
                result.cid_ = getDefaultInstance().getCid();
                return this;
            }
        }
    }

    /**
     * Device description made of twelve optional fields, nine strings and three int32 values
     * numbered 1 to 12; with nothing required, an empty DeviceRegister builds and parses fine.
     */
    public static final class DeviceRegister extends com.google.protobuf.GeneratedMessageLite {

        private DeviceRegister() {
            initFields();
        }

        // Use DeviceRegister.newBuilder() to construct.
        private DeviceRegister(boolean noInit) {
        }

        /**
         * Shared empty DeviceRegister, the identity shortcut in mergeFrom and the source of
         * default strings for the clear methods.
         */
        private static final DeviceRegister defaultInstance;

        public static DeviceRegister getDefaultInstance() {
            return defaultInstance;
        }

        public DeviceRegister getDefaultInstanceForType() {
            return defaultInstance;
        }

        static {
            MessageRouting.internalForceInit();
            defaultInstance = new DeviceRegister(true);
            defaultInstance.initFields();
        }

        public boolean hasImei() {
            return hasImei;
        }

        /**
         * Presence flag for field 1; every field of this class has its own flag like this one.
         */
        private boolean hasImei;
        /**
         * Field 1, length-delimited, parsed under tag 10.
         */
        public static final int IMEI_FIELD_NUMBER = 1;
        private String imei_ = "";

        public String getImei() {
            return imei_;
        }

        public boolean hasWifiMac() {
            return hasWifiMac;
        }

        private boolean hasWifiMac;
        public static final int WIFI_MAC_FIELD_NUMBER = 2;
        private String wifiMac_ = "";

        public String getWifiMac() {
            return wifiMac_;
        }

        public boolean hasScreenWidth() {
            return hasScreenWidth;
        }

        /**
         * Presence flag for the screen width; an explicit 0 is still written when it is set.
         */
        private boolean hasScreenWidth;
        /**
         * Field 3 as a varint, parsed under tag 24 (3 << 3 | 0).
         */
        public static final int SCREEN_WIDTH_FIELD_NUMBER = 3;
        private int screenWidth_ = 0;

        public int getScreenWidth() {
            return screenWidth_;
        }

        public boolean hasScreenHeight() {
            return hasScreenHeight;
        }

        private boolean hasScreenHeight;
        /**
         * Field 4 as a varint, parsed under tag 32.
         */
        public static final int SCREEN_HEIGHT_FIELD_NUMBER = 4;
        private int screenHeight_ = 0;

        public int getScreenHeight() {
            return screenHeight_;
        }

        public boolean hasScreenColorDepth() {
            return hasScreenColorDepth;
        }

        private boolean hasScreenColorDepth;
        /**
         * Field 5 as a varint, parsed under tag 40.
         */
        public static final int SCREEN_COLOR_DEPTH_FIELD_NUMBER = 5;
        private int screenColorDepth_ = 0;

        public int getScreenColorDepth() {
            return screenColorDepth_;
        }

        public boolean hasPhoneModel() {
            return hasPhoneModel;
        }

        private boolean hasPhoneModel;
        public static final int PHONE_MODEL_FIELD_NUMBER = 6;
        private String phoneModel_ = "";

        public String getPhoneModel() {
            return phoneModel_;
        }

        public boolean hasOsName() {
            return hasOsName;
        }

        private boolean hasOsName;
        public static final int OS_NAME_FIELD_NUMBER = 7;
        private String osName_ = "";

        public String getOsName() {
            return osName_;
        }

        public boolean hasOsVersion() {
            return hasOsVersion;
        }

        private boolean hasOsVersion;
        public static final int OS_VERSION_FIELD_NUMBER = 8;
        private String osVersion_ = "";

        public String getOsVersion() {
            return osVersion_;
        }

        public boolean hasClientVersion() {
            return hasClientVersion;
        }

        private boolean hasClientVersion;
        public static final int CLIENT_VERSION_FIELD_NUMBER = 9;
        private String clientVersion_ = "";

        public String getClientVersion() {
            return clientVersion_;
        }

        public boolean hasCharset() {
            return hasCharset;
        }

        private boolean hasCharset;
        public static final int CHARSET_FIELD_NUMBER = 10;
        private String charset_ = "";

        public String getCharset() {
            return charset_;
        }

        public boolean hasEtc() {
            return hasEtc;
        }

        private boolean hasEtc;
        public static final int ETC_FIELD_NUMBER = 11;
        private String etc_ = "";

        public String getEtc() {
            return etc_;
        }

        public boolean hasApp() {
            return hasApp;
        }

        private boolean hasApp;
        /**
         * Field 12, the highest number here; its tag, 98, still fits in one byte, so every field
         * of this class has a one-byte tag.
         */
        public static final int APP_FIELD_NUMBER = 12;
        private String app_ = "";

        public String getApp() {
            return app_;
        }

        private void initFields() {
        }

        /**
         * Always true because no field is required, so build and buildParsed never fail for
         * missing data.
         */
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Writes present fields in number order from 1 to 12, strings as length-delimited and the
         * three screen values as int32 varints.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            if (hasImei()) {
                output.writeString(1, getImei());
            }
            if (hasWifiMac()) {
                output.writeString(2, getWifiMac());
            }
            if (hasScreenWidth()) {
                output.writeInt32(3, getScreenWidth());
            }
            if (hasScreenHeight()) {
                output.writeInt32(4, getScreenHeight());
            }
            if (hasScreenColorDepth()) {
                output.writeInt32(5, getScreenColorDepth());
            }
            if (hasPhoneModel()) {
                output.writeString(6, getPhoneModel());
            }
            if (hasOsName()) {
                output.writeString(7, getOsName());
            }
            if (hasOsVersion()) {
                output.writeString(8, getOsVersion());
            }
            if (hasClientVersion()) {
                output.writeString(9, getClientVersion());
            }
            if (hasCharset()) {
                output.writeString(10, getCharset());
            }
            if (hasEtc()) {
                output.writeString(11, getEtc());
            }
            if (hasApp()) {
                output.writeString(12, getApp());
            }
        }

        private int memoizedSerializedSize = -1;

        /**
         * Sums every present field; for example a screen width of 1080 costs 1 tag byte plus 2
         * varint bytes, 3 in all, and an empty DeviceRegister gives 0.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (hasImei()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(1, getImei());
            }
            if (hasWifiMac()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(2, getWifiMac());
            }
            if (hasScreenWidth()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(3, getScreenWidth());
            }
            if (hasScreenHeight()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(4, getScreenHeight());
            }
            if (hasScreenColorDepth()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(5, getScreenColorDepth());
            }
            if (hasPhoneModel()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(6, getPhoneModel());
            }
            if (hasOsName()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(7, getOsName());
            }
            if (hasOsVersion()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(8, getOsVersion());
            }
            if (hasClientVersion()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(9, getClientVersion());
            }
            if (hasCharset()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(10, getCharset());
            }
            if (hasEtc()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(11, getEtc());
            }
            if (hasApp()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(12, getApp());
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static DeviceRegister parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return DeviceRegister.newBuilder().mergeFrom(data).buildParsed();
        }

        public static DeviceRegister parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return DeviceRegister.newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }

        /**
         * An empty byte array parses into a DeviceRegister with every field unset, since nothing
         * is required.
         */
        public static DeviceRegister parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return DeviceRegister.newBuilder().mergeFrom(data).buildParsed();
        }

        public static DeviceRegister parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return DeviceRegister.newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }

        public static DeviceRegister parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return DeviceRegister.newBuilder().mergeFrom(input).buildParsed();
        }

        public static DeviceRegister parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return DeviceRegister.newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        /**
         * Reads one length-prefixed DeviceRegister; null when the stream has already ended.
         */
        public static DeviceRegister parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            Builder builder = DeviceRegister.newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }

        public static DeviceRegister parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            Builder builder = DeviceRegister.newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }

        public static DeviceRegister parseFrom(com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return DeviceRegister.newBuilder().mergeFrom(input).buildParsed();
        }

        public static DeviceRegister parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return DeviceRegister.newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(DeviceRegister prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        DeviceRegister, Builder> {
            /**
             * The DeviceRegister under construction; nulled by buildPartial.
             */
            private DeviceRegister result;

            // Construct using com.galdavel.c2u.bean.MessageRouting.DeviceRegister.newBuilder()
            private Builder() {
            }

            private static Builder create() {
                Builder builder = new Builder();
                builder.result = new DeviceRegister();
                return builder;
            }

            protected DeviceRegister internalGetResult() {
                return result;
            }

            /**
             * Drops all twelve fields at once by taking a new instance; rejected after build.
             */
            public Builder clear() {
                if (result == null) {
                    throw new IllegalStateException(
                            "Cannot call clear() after build().");
                }
                result = new DeviceRegister();
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(result);
            }

            public DeviceRegister getDefaultInstanceForType() {
                return DeviceRegister.getDefaultInstance();
            }

            public boolean isInitialized() {
                return result.isInitialized();
            }

            /**
             * Never throws for missing fields, only for a builder that has already built, via
             * buildPartial.
             */
            public DeviceRegister build() {
                if (result != null && !isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return buildPartial();
            }

            private DeviceRegister buildParsed()
                    throws com.google.protobuf.InvalidProtocolBufferException {
                if (!isInitialized()) {
                    throw newUninitializedMessageException(
                            result).asInvalidProtocolBufferException();
                }
                return buildPartial();
            }

            /**
             * Hands the message over and nulls the builder's reference.
             */
            public DeviceRegister buildPartial() {
                if (result == null) {
                    throw new IllegalStateException(
                            "build() has already been called on this Builder.");
                }
                DeviceRegister returnMe = result;
                result = null;
                return returnMe;
            }

            /**
             * Copies each of the twelve fields that other has set; fields unset on other keep this
             * builder's values.
             */
            public Builder mergeFrom(DeviceRegister other) {
                if (other == DeviceRegister.getDefaultInstance()) return this;
                if (other.hasImei()) {
                    setImei(other.getImei());
                }
                if (other.hasWifiMac()) {
                    setWifiMac(other.getWifiMac());
                }
                if (other.hasScreenWidth()) {
                    setScreenWidth(other.getScreenWidth());
                }
                if (other.hasScreenHeight()) {
                    setScreenHeight(other.getScreenHeight());
                }
                if (other.hasScreenColorDepth()) {
                    setScreenColorDepth(other.getScreenColorDepth());
                }
                if (other.hasPhoneModel()) {
                    setPhoneModel(other.getPhoneModel());
                }
                if (other.hasOsName()) {
                    setOsName(other.getOsName());
                }
                if (other.hasOsVersion()) {
                    setOsVersion(other.getOsVersion());
                }
                if (other.hasClientVersion()) {
                    setClientVersion(other.getClientVersion());
                }
                if (other.hasCharset()) {
                    setCharset(other.getCharset());
                }
                if (other.hasEtc()) {
                    setEtc(other.getEtc());
                }
                if (other.hasApp()) {
                    setApp(other.getApp());
                }
                return this;
            }

            /**
             * Read loop over twelve tags; unknown tags are skipped without being kept, and the
             * last occurrence of any known field wins.
             */
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                return this;
                            }
                            break;
                        }
                        // Tag 10, field 1, a string.
                        case 10: {
                            setImei(input.readString());
                            break;
                        }
                        case 18: {
                            setWifiMac(input.readString());
                            break;
                        }
                        // Tags 24, 32 and 40 are the three int32 fields 3, 4 and 5, each read as a
                        // varint.
                        case 24: {
                            setScreenWidth(input.readInt32());
                            break;
                        }
                        case 32: {
                            setScreenHeight(input.readInt32());
                            break;
                        }
                        case 40: {
                            setScreenColorDepth(input.readInt32());
                            break;
                        }
                        // Tags 50 through 98, stepping by 8, are the string fields 6 to 12 with
                        // wire type 2.
                        case 50: {
                            setPhoneModel(input.readString());
                            break;
                        }
                        case 58: {
                            setOsName(input.readString());
                            break;
                        }
                        case 66: {
                            setOsVersion(input.readString());
                            break;
                        }
                        case 74: {
                            setClientVersion(input.readString());
                            break;
                        }
                        case 82: {
                            setCharset(input.readString());
                            break;
                        }
                        case 90: {
                            setEtc(input.readString());
                            break;
                        }
                        // Tag 98 is field 12, the last one this loop recognizes.
                        case 98: {
                            setApp(input.readString());
                            break;
                        }
                    }
                }
            }


            public boolean hasImei() {
                return result.hasImei();
            }

            public String getImei() {
                return result.getImei();
            }

            /**
             * Rejects null and marks field 1 present; the other string setters of this builder
             * follow the same rule.
             */
            public Builder setImei(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                result.hasImei = true;
                result.imei_ = value;
                return this;
            }

            public Builder clearImei() {
                result.hasImei = false;
                result.imei_ = getDefaultInstance().getImei();
                return this;
            }

            public boolean hasWifiMac() {
                return result.hasWifiMac();
            }

            public String getWifiMac() {
                return result.getWifiMac();
            }

            public Builder setWifiMac(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                result.hasWifiMac = true;
                result.wifiMac_ = value;
                return this;
            }

            public Builder clearWifiMac() {
                result.hasWifiMac = false;
                result.wifiMac_ = getDefaultInstance().getWifiMac();
                return this;
            }

            public boolean hasScreenWidth() {
                return result.hasScreenWidth();
            }

            public int getScreenWidth() {
                return result.getScreenWidth();
            }

            /**
             * Primitive setter with no null check; any int is accepted and marks field 3 present.
             */
            public Builder setScreenWidth(int value) {
                result.hasScreenWidth = true;
                result.screenWidth_ = value;
                return this;
            }

            public Builder clearScreenWidth() {
                result.hasScreenWidth = false;
                result.screenWidth_ = 0;
                return this;
            }

            public boolean hasScreenHeight() {
                return result.hasScreenHeight();
            }

            public int getScreenHeight() {
                return result.getScreenHeight();
            }

            public Builder setScreenHeight(int value) {
                result.hasScreenHeight = true;
                result.screenHeight_ = value;
                return this;
            }

            public Builder clearScreenHeight() {
                result.hasScreenHeight = false;
                result.screenHeight_ = 0;
                return this;
            }

            public boolean hasScreenColorDepth() {
                return result.hasScreenColorDepth();
            }

            public int getScreenColorDepth() {
                return result.getScreenColorDepth();
            }

            public Builder setScreenColorDepth(int value) {
                result.hasScreenColorDepth = true;
                result.screenColorDepth_ = value;
                return this;
            }

            public Builder clearScreenColorDepth() {
                result.hasScreenColorDepth = false;
                result.screenColorDepth_ = 0;
                return this;
            }

            public boolean hasPhoneModel() {
                return result.hasPhoneModel();
            }

            public String getPhoneModel() {
                return result.getPhoneModel();
            }

            public Builder setPhoneModel(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                result.hasPhoneModel = true;
                result.phoneModel_ = value;
                return this;
            }

            public Builder clearPhoneModel() {
                result.hasPhoneModel = false;
                result.phoneModel_ = getDefaultInstance().getPhoneModel();
                return this;
            }

            public boolean hasOsName() {
                return result.hasOsName();
            }

            public String getOsName() {
                return result.getOsName();
            }

            public Builder setOsName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                result.hasOsName = true;
                result.osName_ = value;
                return this;
            }

            public Builder clearOsName() {
                result.hasOsName = false;
                result.osName_ = getDefaultInstance().getOsName();
                return this;
            }

            public boolean hasOsVersion() {
                return result.hasOsVersion();
            }

            public String getOsVersion() {
                return result.getOsVersion();
            }

            public Builder setOsVersion(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                result.hasOsVersion = true;
                result.osVersion_ = value;
                return this;
            }

            public Builder clearOsVersion() {
                result.hasOsVersion = false;
                result.osVersion_ = getDefaultInstance().getOsVersion();
                return this;
            }

            public boolean hasClientVersion() {
                return result.hasClientVersion();
            }

            public String getClientVersion() {
                return result.getClientVersion();
            }

            public Builder setClientVersion(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                result.hasClientVersion = true;
                result.clientVersion_ = value;
                return this;
            }

            public Builder clearClientVersion() {
                result.hasClientVersion = false;
                result.clientVersion_ = getDefaultInstance().getClientVersion();
                return this;
            }

            public boolean hasCharset() {
                return result.hasCharset();
            }

            public String getCharset() {
                return result.getCharset();
            }

            public Builder setCharset(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                result.hasCharset = true;
                result.charset_ = value;
                return this;
            }

            public Builder clearCharset() {
                result.hasCharset = false;
                result.charset_ = getDefaultInstance().getCharset();
                return this;
            }

            public boolean hasEtc() {
                return result.hasEtc();
            }

            public String getEtc() {
                return result.getEtc();
            }

            public Builder setEtc(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                result.hasEtc = true;
                result.etc_ = value;
                return this;
            }

            public Builder clearEtc() {
                result.hasEtc = false;
                result.etc_ = getDefaultInstance().getEtc();
                return this;
            }

            public boolean hasApp() {
                return result.hasApp();
            }

            public String getApp() {
                return result.getApp();
            }

            public Builder setApp(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                result.hasApp = true;
                result.app_ = value;
                return this;
            }

            /**
             * Marks field 12 absent and restores the default empty string, so writeTo leaves it
             * out.
             */
            public Builder clearApp() {
                result.hasApp = false;
                result.app_ = getDefaultInstance().getApp();
                return this;
            }
        }
    }

    /**
     * Routed message with five required fields (uid, to, from, content bytes and the date),
     * optional replyFor, expire, messageType, parentId and broadcast, and a repeated via list of
     * strings.
     */
    public static final class Message extends com.google.protobuf.GeneratedMessageLite {

        private Message() {
            initFields();
        }

        // Use Message.newBuilder() to construct.
        private Message(boolean noInit) {
        }

        /**
         * Shared empty Message; it fails isInitialized, its via list is the shared empty list, and
         * mergeFrom skips it by identity.
         */
        private static final Message defaultInstance;

        public static Message getDefaultInstance() {
            return defaultInstance;
        }

        public Message getDefaultInstanceForType() {
            return defaultInstance;
        }

        static {
            MessageRouting.internalForceInit();
            defaultInstance = new Message(true);
            defaultInstance.initFields();
        }

        public boolean hasUid() {
            return hasUid;
        }

        /**
         * Presence flag for the required uid.
         */
        private boolean hasUid;
        /**
         * Field 1, parsed under tag 10.
         */
        public static final int UID_FIELD_NUMBER = 1;
        private String uid_ = "";

        public String getUid() {
            return uid_;
        }

        public boolean hasTo() {
            return hasTo;
        }

        /**
         * Presence flag for the required to field, number 2, tag 18.
         */
        private boolean hasTo;
        public static final int TO_FIELD_NUMBER = 2;
        private String to_ = "";

        public String getTo() {
            return to_;
        }

        public boolean hasFrom() {
            return hasFrom;
        }

        /**
         * Presence flag for the required from field, number 3, tag 26.
         */
        private boolean hasFrom;
        public static final int FROM_FIELD_NUMBER = 3;
        private String from_ = "";

        public String getFrom() {
            return from_;
        }

        public boolean hasContent() {
            return hasContent;
        }

        /**
         * Presence flag for the required content bytes, number 4, tag 34.
         */
        private boolean hasContent;
        public static final int CONTENT_FIELD_NUMBER = 4;
        /**
         * Starts as the library's empty ByteString so getContent never returns null.
         */
        private com.google.protobuf.ByteString content_ = com.google.protobuf.ByteString.EMPTY;

        public com.google.protobuf.ByteString getContent() {
            return content_;
        }

        public boolean hasDate() {
            return hasDate;
        }

        /**
         * Presence flag for the required date; a date of 0 set explicitly still counts as present.
         */
        private boolean hasDate;
        /**
         * Field 5 as a varint int64, parsed under tag 40.
         */
        public static final int DATE_FIELD_NUMBER = 5;
        private long date_ = 0L;

        /**
         * long timestamp
         */
        public long getDate() {
            return date_;
        }

        public boolean hasReplyFor() {
            return hasReplyFor;
        }

        private boolean hasReplyFor;
        public static final int REPLY_FOR_FIELD_NUMBER = 6;
        private String replyFor_ = "";

        public String getReplyFor() {
            return replyFor_;
        }

        /**
         * Returns the backing list itself: after build it is an unmodifiable view or the shared
         * empty list, so callers cannot change a built message through it.
         */
        public java.util.List<String> getViaList() {
            return via_;
        }

        /**
         * Number of via entries, 0 while none were added.
         */
        public int getViaCount() {
            return via_.size();
        }

        /**
         * Throws IndexOutOfBoundsException for an index outside 0 to getViaCount() - 1.
         */
        public String getVia(int index) {
            return via_.get(index);
        }

        /**
         * Field 7, repeated; each element is written as its own record under tag 58.
         */
        public static final int VIA_FIELD_NUMBER = 7;
        /**
         * Begins as the immutable shared empty list; the builder swaps in an ArrayList on the
         * first add and freezes it again on build.
         */
        private java.util.List<String> via_ =
                java.util.Collections.emptyList();

        public boolean hasExpire() {
            return hasExpire;
        }

        /**
         * Presence flag for the optional int32 expire, field 8, tag 64.
         */
        private boolean hasExpire;
        public static final int EXPIRE_FIELD_NUMBER = 8;
        private int expire_ = 0;

        public int getExpire() {
            return expire_;
        }

        public boolean hasMessageType() {
            return hasMessageType;
        }

        /**
         * Presence flag for the optional content type; unset means it is not written and
         * getMessageType reports BINARY.
         */
        private boolean hasMessageType;
        public static final int MESSAGETYPE_FIELD_NUMBER = 9;
        /**
         * No field initializer; initFields sets BINARY so the getter never returns null.
         */
        private MessageType messageType_;

        /**
         * Returns BINARY when the field is unset, so hasMessageType is needed to tell absence from
         * an explicit BINARY.
         */
        public MessageType getMessageType() {
            return messageType_;
        }

        public boolean hasParentId() {
            return hasParentId;
        }

        /**
         * Presence flag for the optional parentId, field 10, tag 82.
         */
        private boolean hasParentId;
        public static final int PARENTID_FIELD_NUMBER = 10;
        private String parentId_ = "";

        public String getParentId() {
            return parentId_;
        }

        public boolean hasBroadcast() {
            return hasBroadcast;
        }

        /**
         * Presence flag for the optional broadcast flag, field 11, tag 88.
         */
        private boolean hasBroadcast;
        public static final int BROADCAST_FIELD_NUMBER = 11;
        private boolean broadcast_ = false;

        public boolean getBroadcast() {
            return broadcast_;
        }

        /**
         * Gives messageType its non-null default; the no-argument constructor and the static block
         * both run this.
         */
        private void initFields() {
            messageType_ = MessageType.BINARY;
        }

        /**
         * All five of uid, to, from, content and date must be present; replyFor, via, expire,
         * messageType, parentId and broadcast are optional.
         */
        public final boolean isInitialized() {
            if (!hasUid) return false;
            if (!hasTo) return false;
            if (!hasFrom) return false;
            if (!hasContent) return false;
            if (!hasDate) return false;
            return true;
        }

        /**
         * Writes present fields in number order, with the via list expanded into one field-7
         * record per element in list order.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            if (hasUid()) {
                output.writeString(1, getUid());
            }
            if (hasTo()) {
                output.writeString(2, getTo());
            }
            if (hasFrom()) {
                output.writeString(3, getFrom());
            }
            if (hasContent()) {
                // Content is written as raw length-delimited bytes, with no character encoding
                // applied.
                output.writeBytes(4, getContent());
            }
            // The date goes out as an int64 varint; 1000000 needs 3 varint bytes plus 1 tag byte,
            // while a negative value takes 10 varint bytes.
            if (hasDate()) {
                output.writeInt64(5, getDate());
            }
            if (hasReplyFor()) {
                output.writeString(6, getReplyFor());
            }
            // An empty via list writes nothing at all; duplicates are written as many times as
            // they occur.
            for (String element : getViaList()) {
                output.writeString(7, element);
            }
            if (hasExpire()) {
                output.writeInt32(8, getExpire());
            }
            // Writes the content type's wire number, so JSON becomes the value 1.
            if (hasMessageType()) {
                output.writeEnum(9, getMessageType().getNumber());
            }
            if (hasParentId()) {
                output.writeString(10, getParentId());
            }
            if (hasBroadcast()) {
                output.writeBool(11, getBroadcast());
            }
        }

        private int memoizedSerializedSize = -1;

        /**
         * Adds the size of each present field plus the via list; uid "u", to "t", from "f", empty
         * content and date 0 give 3 + 3 + 3 + 2 + 2 = 13 bytes.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (hasUid()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(1, getUid());
            }
            if (hasTo()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(2, getTo());
            }
            if (hasFrom()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(3, getFrom());
            }
            if (hasContent()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(4, getContent());
            }
            if (hasDate()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(5, getDate());
            }
            if (hasReplyFor()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(6, getReplyFor());
            }
            {
                // Sizes the via elements without tags first: for ["a", "bc"] that is (1 + 1) + (1
                // + 2) = 5 bytes.
                int dataSize = 0;
                for (String element : getViaList()) {
                    dataSize += com.google.protobuf.CodedOutputStream
                            .computeStringSizeNoTag(element);
                }
                size += dataSize;
                // Adds one tag byte per element because tag 58 fits in a single byte, so the
                // example above totals 5 + 2 = 7 bytes.
                size += 1 * getViaList().size();
            }
            if (hasExpire()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(8, getExpire());
            }
            if (hasMessageType()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeEnumSize(9, getMessageType().getNumber());
            }
            if (hasParentId()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(10, getParentId());
            }
            if (hasBroadcast()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(11, getBroadcast());
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static Message parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return Message.newBuilder().mergeFrom(data).buildParsed();
        }

        public static Message parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return Message.newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }

        /**
         * Parses a complete Message from a byte array and throws when any of the five required
         * fields is missing.
         */
        public static Message parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return Message.newBuilder().mergeFrom(data).buildParsed();
        }

        public static Message parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return Message.newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }

        public static Message parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return Message.newBuilder().mergeFrom(input).buildParsed();
        }

        public static Message parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return Message.newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        /**
         * Reads one length-prefixed Message; null only when the stream ended before another
         * message started.
         */
        public static Message parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            Builder builder = Message.newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }

        public static Message parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            Builder builder = Message.newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }

        public static Message parseFrom(com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return Message.newBuilder().mergeFrom(input).buildParsed();
        }

        public static Message parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return Message.newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(Message prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        Message, Builder> {
            /**
             * The Message under construction; its via list stays mutable until buildPartial
             * freezes it.
             */
            private Message result;

            // Construct using com.galdavel.c2u.bean.MessageRouting.Message.newBuilder()
            private Builder() {
            }

            private static Builder create() {
                Builder builder = new Builder();
                builder.result = new Message();
                return builder;
            }

            protected Message internalGetResult() {
                return result;
            }

            /**
             * Starts over with a new Message whose via list is the shared empty list again;
             * rejected after build.
             */
            public Builder clear() {
                if (result == null) {
                    throw new IllegalStateException(
                            "Cannot call clear() after build().");
                }
                result = new Message();
                return this;
            }

            /**
             * The copy gets its own via ArrayList, since mergeFrom copies the entries into a fresh
             * list rather than sharing this builder's list.
             */
            public Builder clone() {
                return create().mergeFrom(result);
            }

            public Message getDefaultInstanceForType() {
                return Message.getDefaultInstance();
            }

            public boolean isInitialized() {
                return result.isInitialized();
            }

            /**
             * Throws when any of uid, to, from, content or date is missing.
             */
            public Message build() {
                if (result != null && !isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return buildPartial();
            }

            /**
             * Reports a missing required field during parsing as InvalidProtocolBufferException.
             */
            private Message buildParsed()
                    throws com.google.protobuf.InvalidProtocolBufferException {
                if (!isInitialized()) {
                    throw newUninitializedMessageException(
                            result).asInvalidProtocolBufferException();
                }
                return buildPartial();
            }

            /**
             * Freezes the via list and hands the message over without checking required fields.
             */
            public Message buildPartial() {
                if (result == null) {
                    throw new IllegalStateException(
                            "build() has already been called on this Builder.");
                }
                // Wraps a non-empty list in an unmodifiable view so holders of the built message
                // cannot add to it; the shared empty list is already immutable and is left as it
                // is.
                if (result.via_ != java.util.Collections.EMPTY_LIST) {
                    result.via_ =
                            java.util.Collections.unmodifiableList(result.via_);
                }
                Message returnMe = result;
                result = null;
                return returnMe;
            }

            /**
             * Overwrites each singular field that other has set and appends other's via entries
             * after this builder's own.
             */
            public Builder mergeFrom(Message other) {
                if (other == Message.getDefaultInstance()) return this;
                if (other.hasUid()) {
                    setUid(other.getUid());
                }
                if (other.hasTo()) {
                    setTo(other.getTo());
                }
                if (other.hasFrom()) {
                    setFrom(other.getFrom());
                }
                if (other.hasContent()) {
                    setContent(other.getContent());
                }
                if (other.hasDate()) {
                    setDate(other.getDate());
                }
                if (other.hasReplyFor()) {
                    setReplyFor(other.getReplyFor());
                }
                // Appends rather than replaces: a builder with via ["a"] merged with a message
                // having ["b", "c"] ends with ["a", "b", "c"].
                if (!other.via_.isEmpty()) {
                    // An empty list is swapped for a new ArrayList before adding, because the
                    // shared empty list and a frozen list from a built message cannot be added to.
                    if (result.via_.isEmpty()) {
                        result.via_ = new java.util.ArrayList<String>();
                    }
                    result.via_.addAll(other.via_);
                }
                if (other.hasExpire()) {
                    setExpire(other.getExpire());
                }
                if (other.hasMessageType()) {
                    setMessageType(other.getMessageType());
                }
                if (other.hasParentId()) {
                    setParentId(other.getParentId());
                }
                if (other.hasBroadcast()) {
                    setBroadcast(other.getBroadcast());
                }
                return this;
            }

            /**
             * Read loop for eleven field numbers; singular fields keep their last occurrence,
             * while via entries accumulate in arrival order.
             */
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                return this;
                            }
                            break;
                        }
                        case 10: {
                            setUid(input.readString());
                            break;
                        }
                        case 18: {
                            setTo(input.readString());
                            break;
                        }
                        case 26: {
                            setFrom(input.readString());
                            break;
                        }
                        // Tag 34 carries the content as raw bytes.
                        case 34: {
                            setContent(input.readBytes());
                            break;
                        }
                        // Tag 40 carries the date as an int64 varint.
                        case 40: {
                            setDate(input.readInt64());
                            break;
                        }
                        case 50: {
                            setReplyFor(input.readString());
                            break;
                        }
                        // Tag 58 adds one via entry per occurrence, so three records give a list
                        // of three.
                        case 58: {
                            addVia(input.readString());
                            break;
                        }
                        case 64: {
                            setExpire(input.readInt32());
                            break;
                        }
                        // Tag 72 is the content type; its raw number is checked against
                        // MessageType before it is stored.
                        case 72: {
                            int rawValue = input.readEnum();
                            MessageType value = MessageType.valueOf(rawValue);
                            // An unknown number such as 2 is dropped and messageType keeps its
                            // earlier value or stays unset.
                            if (value == null) {
                                // unknown;
                            } else {
                                setMessageType(value);
                            }
                            break;
                        }
                        case 82: {
                            setParentId(input.readString());
                            break;
                        }
                        // Tag 88 carries the broadcast flag; any nonzero varint reads as true.
                        case 88: {
                            setBroadcast(input.readBool());
                            break;
                        }
                    }
                }
            }


            public boolean hasUid() {
                return result.hasUid();
            }

            public String getUid() {
                return result.getUid();
            }

            /**
             * Rejects null and marks the uid present; the other required string setters behave the
             * same way.
             */
            public Builder setUid(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                result.hasUid = true;
                result.uid_ = value;
                return this;
            }

            public Builder clearUid() {
                result.hasUid = false;
                result.uid_ = getDefaultInstance().getUid();
                return this;
            }

            public boolean hasTo() {
                return result.hasTo();
            }

            public String getTo() {
                return result.getTo();
            }

            public Builder setTo(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                result.hasTo = true;
                result.to_ = value;
                return this;
            }

            public Builder clearTo() {
                result.hasTo = false;
                result.to_ = getDefaultInstance().getTo();
                return this;
            }

            public boolean hasFrom() {
                return result.hasFrom();
            }

            public String getFrom() {
                return result.getFrom();
            }

            public Builder setFrom(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                result.hasFrom = true;
                result.from_ = value;
                return this;
            }

            public Builder clearFrom() {
                result.hasFrom = false;
                result.from_ = getDefaultInstance().getFrom();
                return this;
            }

            public boolean hasContent() {
                return result.hasContent();
            }

            public com.google.protobuf.ByteString getContent() {
                return result.getContent();
            }

            /**
             * Rejects null; an empty ByteString is accepted and still satisfies the required-field
             * check.
             */
            public Builder setContent(com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                result.hasContent = true;
                result.content_ = value;
                return this;
            }

            public Builder clearContent() {
                result.hasContent = false;
                result.content_ = getDefaultInstance().getContent();
                return this;
            }

            public boolean hasDate() {
                return result.hasDate();
            }

            /**
             * long timestamp
             */
            public long getDate() {
                return result.getDate();
            }

            /**
             * long timestamp
             */
            public Builder setDate(long value) {
                // Any long is accepted and marks the date present, which isInitialized needs.
                result.hasDate = true;
                result.date_ = value;
                return this;
            }

            /**
             * long timestamp
             */
            public Builder clearDate() {
                result.hasDate = false;
                result.date_ = 0L;
                return this;
            }

            public boolean hasReplyFor() {
                return result.hasReplyFor();
            }

            public String getReplyFor() {
                return result.getReplyFor();
            }

            public Builder setReplyFor(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                result.hasReplyFor = true;
                result.replyFor_ = value;
                return this;
            }

            public Builder clearReplyFor() {
                result.hasReplyFor = false;
                result.replyFor_ = getDefaultInstance().getReplyFor();
                return this;
            }

            /**
             * Returns a read-only view over the in-progress list, so entries can change only
             * through setVia, addVia, addAllVia and clearVia.
             */
            public java.util.List<String> getViaList() {
                return java.util.Collections.unmodifiableList(result.via_);
            }

            public int getViaCount() {
                return result.getViaCount();
            }

            public String getVia(int index) {
                return result.getVia(index);
            }

            /**
             * Replaces an existing entry in place, so the index must already exist: 0 to
             * getViaCount() - 1.
             */
            public Builder setVia(int index, String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                result.via_.set(index, value);
                return this;
            }

            /**
             * Rejects null before touching the list, so a failed call leaves it unchanged.
             */
            public Builder addVia(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // The first add replaces the shared empty list with a growable ArrayList owned by
                // this builder.
                if (result.via_.isEmpty()) {
                    result.via_ = new java.util.ArrayList<String>();
                }
                result.via_.add(value);
                return this;
            }

            /**
             * Ensures a growable list and lets the library's addAll helper append the values into
             * via_ in iteration order.
             */
            public Builder addAllVia(
                    Iterable<? extends String> values) {
                if (result.via_.isEmpty()) {
                    result.via_ = new java.util.ArrayList<String>();
                }
                super.addAll(values, result.via_);
                return this;
            }

            /**
             * Puts back the shared empty list, which buildPartial leaves as it is and writeTo
             * turns into no field-7 records.
             */
            public Builder clearVia() {
                result.via_ = java.util.Collections.emptyList();
                return this;
            }

            public boolean hasExpire() {
                return result.hasExpire();
            }

            public int getExpire() {
                return result.getExpire();
            }

            /**
             * Accepts any int and marks expire present; 0 set explicitly is still written.
             */
            public Builder setExpire(int value) {
                result.hasExpire = true;
                result.expire_ = value;
                return this;
            }

            public Builder clearExpire() {
                result.hasExpire = false;
                result.expire_ = 0;
                return this;
            }

            public boolean hasMessageType() {
                return result.hasMessageType();
            }

            public MessageType getMessageType() {
                return result.getMessageType();
            }

            /**
             * Rejects null and marks the content type present, so even BINARY is then written as
             * field 9.
             */
            public Builder setMessageType(MessageType value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                result.hasMessageType = true;
                result.messageType_ = value;
                return this;
            }

            /**
             * Marks the content type absent and puts back BINARY, the same value initFields
             * assigns.
             */
            public Builder clearMessageType() {
                result.hasMessageType = false;
                result.messageType_ = MessageType.BINARY;
                return this;
            }

            public boolean hasParentId() {
                return result.hasParentId();
            }

            public String getParentId() {
                return result.getParentId();
            }

            public Builder setParentId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                result.hasParentId = true;
                result.parentId_ = value;
                return this;
            }

            public Builder clearParentId() {
                result.hasParentId = false;
                result.parentId_ = getDefaultInstance().getParentId();
                return this;
            }

            public boolean hasBroadcast() {
                return result.hasBroadcast();
            }

            public boolean getBroadcast() {
                return result.getBroadcast();
            }

            /**
             * Either value marks broadcast present; false set explicitly is still written as field
             * 11.
             */
            public Builder setBroadcast(boolean value) {
                result.hasBroadcast = true;
                result.broadcast_ = value;
                return this;
            }

            public Builder clearBroadcast() {
                result.hasBroadcast = false;
                result.broadcast_ = false;
                return this;
            }
        }
    }

    /**
     * Registers nothing, since no type in this class declares extensions; it exists so callers can
     * use the same setup call for every message set.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    /**
     * Empty hook that each message class's static initializer calls before creating its default
     * instance, which makes sure MessageRouting itself is loaded first.
     */
    public static void internalForceInit() {
    }
}
