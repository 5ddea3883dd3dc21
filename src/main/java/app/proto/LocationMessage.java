/*
 * Holds two optional int32 values, latitude as field 1 and longitude as field 2, plus any
 * unrecognised bytes, and encodes and decodes them by tag. bitField records which values are
 * present, and only present values are sized and written. The stream constructor parses; a type 1
 * MessageBuilder builds and merges instances through the public fields.
 */
package app.proto;

import codec.Bytes;
import codec.BytesOutput;
import codec.EncodableBuilder;
import codec.EncodedMessage;
import codec.EncodedMessageBuilder;
import codec.InputReader;
import codec.MalformedMessageException;
import codec.OutputWriter;

import parsing.MessageParser;

import java.io.IOException;

public final class LocationMessage
extends EncodedMessage {
    public static final MessageParser PARSER = new MessageParser(25);
    /**
     * Merge code skips this instance by identity, so it acts as the empty message.
     */
    public static final LocationMessage DEFAULT_INSTANCE;
    /**
     * Bit 1 marks latitude present and bit 2 marks longitude; a value without its bit is neither
     * written nor merged.
     */
    public int bitField;
    public int latitude;
    public int longitude;
    public byte memoizedIsInitialized;
    /**
     * -1 means not yet computed; once set it is returned as is, so later changes to the public
     * fields are not reflected.
     */
    public int memoizedSize;
    public final Bytes unknownFields;

    static {
        LocationMessage locationMessage;
        DEFAULT_INSTANCE = locationMessage = new LocationMessage();
        locationMessage.latitude = 0;
        locationMessage.longitude = 0;
    }

    public LocationMessage() {
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        this.unknownFields = Bytes.EMPTY;
    }

    public static MessageBuilder newBuilder(LocationMessage locationMessage) {
        MessageBuilder messageBuilder = new MessageBuilder(1);
        messageBuilder.mergeFrom(locationMessage);
        return messageBuilder;
    }

    @Override
    public final int getSerializedSize() {
        int cached = this.memoizedSize;
        if (cached != -1) {
            return cached;
        }
        int size = 0;
        if ((this.bitField & 1) == 1) {
            size = 0 + OutputWriter.int32Size(1, this.latitude);
        }
        if ((this.bitField & 2) == 2) {
            size += OutputWriter.int32Size(2, this.longitude);
        }
        int total = this.unknownFields.size() + size;
        this.memoizedSize = total;
        return total;
    }

    @Override
    public final EncodableBuilder newBuilderForType() {
        return new MessageBuilder(1);
    }

    @Override
    public final EncodableBuilder toBuilder() {
        return LocationMessage.newBuilder(this);
    }

    @Override
    public final void writeTo(OutputWriter output) {
        // The returned size is discarded; the call only ensures memoizedSize is filled before
        // writing.
        this.getSerializedSize();
        if ((this.bitField & 1) == 1) {
            output.writeInt32(1, this.latitude);
        }
        if ((this.bitField & 2) == 2) {
            output.writeInt32(2, this.longitude);
        }
        // Unrecognised bytes kept from parsing or merging are re-emitted after the known fields.
        output.writeRawBytes(this.unknownFields);
    }

    @Override
    public final boolean isInitialized() {
        byte state = this.memoizedIsInitialized;
        if (state == 1) {
            return true;
        }
        if (state == 0) {
            return false;
        }
        // No field is required, so an undetermined state resolves to initialized and is cached.
        this.memoizedIsInitialized = 1;
        return true;
    }

    // Reads fields 1 and 2 as int32; other fields are kept as unknown bytes
    public LocationMessage(InputReader input) throws MalformedMessageException {
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        this.latitude = 0;
        this.longitude = 0;
        BytesOutput unknownFieldsOutput = new BytesOutput();
        OutputWriter unknownFieldsWriter = OutputWriter.create(unknownFieldsOutput, 1);
        boolean done = false;
        try {
            while (!done) {
                try {
                    int tag = input.readTag();
                    // A zero tag, or skipField returning false, ends the loop; tag 8 carries field
                    // 1 and tag 16 carries field 2.
                    if (tag != 0) {
                        if (tag == 8) {
                            this.bitField |= 1;
                            this.latitude = input.readInt32();
                            continue;
                        }
                        if (tag == 16) {
                            this.bitField |= 2;
                            this.longitude = input.readInt32();
                            continue;
                        }
                        if (input.skipField(tag, unknownFieldsWriter)) continue;
                    }
                    done = true;
                }
                catch (MalformedMessageException e) {
                    // The half-parsed message rides on the exception, so a builder can merge what
                    // was read before it rethrows.
                    e.unfinishedMessage = this;
                    throw e;
                }
                catch (IOException iOException) {
                    // Read errors are rethrown as MalformedMessageException, so callers handle a
                    // single exception type.
                    MalformedMessageException wrapped = new MalformedMessageException(iOException.getMessage());
                    wrapped.unfinishedMessage = this;
                    throw wrapped;
                }
            }
        }
        finally {
            try {
                unknownFieldsWriter.flush();
            }
            catch (IOException ignored) {
            }
            finally {
                // Runs even on failure, so the unfinished message attached to the exception still
                // holds the unknown bytes read so far.
                this.unknownFields = unknownFieldsOutput.toBytes();
            }
        }
    }

    /**
     * Only unknown bytes come from the builder here; buildPartialLocation sets the values and
     * bitField right after.
     */
    public LocationMessage(EncodedMessageBuilder builder) {
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        this.unknownFields = builder.unknownFields;
    }
}
