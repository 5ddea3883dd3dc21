/*
 * Uses the same two-field layout as LocationMessage: optional int32 latitude as field 1 and
 * longitude as field 2 with presence bits, plus unrecognised bytes carried through untouched.
 * Instances come from the stream constructor or from a type 0 MessageBuilder, which fills the
 * public fields directly; LocationStateBuilder keeps one as its position.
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

public final class PositionMessage
extends EncodedMessage {
    public static final MessageParser PARSER = new MessageParser(24);
    /**
     * Serves as the empty message; mergeFrom in MessageBuilder and LocationStateBuilder returns
     * early or skips the nested merge when handed this exact object.
     */
    public static final PositionMessage DEFAULT_INSTANCE;
    public int bitField;
    public int latitude;
    public int longitude;
    /**
     * -1 means undetermined and 1 means initialized; isInitialized fills it lazily.
     */
    public byte memoizedIsInitialized;
    /**
     * Cache for getSerializedSize, -1 until the first call; the cached value does not follow later
     * field changes.
     */
    public int memoizedSize;
    public final Bytes unknownFields;

    static {
        PositionMessage positionMessage;
        DEFAULT_INSTANCE = positionMessage = new PositionMessage();
        positionMessage.latitude = 0;
        positionMessage.longitude = 0;
    }

    public PositionMessage() {
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        this.unknownFields = Bytes.EMPTY;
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
        // Type 0 selects the PositionMessage paths in MessageBuilder.
        return new MessageBuilder(0);
    }

    @Override
    public final EncodableBuilder toBuilder() {
        MessageBuilder messageBuilder = new MessageBuilder(0);
        messageBuilder.mergeFrom(this);
        return messageBuilder;
    }

    @Override
    public final void writeTo(OutputWriter output) {
        // Called for its side effect of filling memoizedSize; the size itself is unused here.
        this.getSerializedSize();
        if ((this.bitField & 1) == 1) {
            output.writeInt32(1, this.latitude);
        }
        if ((this.bitField & 2) == 2) {
            output.writeInt32(2, this.longitude);
        }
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
        this.memoizedIsInitialized = 1;
        return true;
    }

    // Reads fields 1 and 2 as int32; other fields are kept as unknown bytes
    public PositionMessage(InputReader input) throws MalformedMessageException {
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        this.latitude = 0;
        this.longitude = 0;
        BytesOutput unknownFieldsOutput = new BytesOutput();
        OutputWriter unknownFieldsWriter = OutputWriter.create(unknownFieldsOutput, 1);
        // Parsing continues until a zero tag appears or skipField declines to consume a field.
        boolean done = false;
        try {
            while (!done) {
                try {
                    int tag = input.readTag();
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
                        // Fields other than tags 8 and 16 are copied into unknownFieldsWriter
                        // instead of being dropped.
                        if (input.skipField(tag, unknownFieldsWriter)) continue;
                    }
                    done = true;
                }
                catch (MalformedMessageException e) {
                    // Attaching this partial message lets MessageBuilder.readFrom merge the fields
                    // read before the error.
                    e.unfinishedMessage = this;
                    throw e;
                }
                catch (IOException iOException) {
                    // The IOException is wrapped with its message only.
                    MalformedMessageException wrapped = new MalformedMessageException(iOException.getMessage());
                    wrapped.unfinishedMessage = this;
                    throw wrapped;
                }
            }
        }
        finally {
            try {
                // A flush failure is ignored, and the bytes buffered so far are still stored in
                // unknownFields.
                unknownFieldsWriter.flush();
            }
            catch (IOException ignored) {
            }
            finally {
                this.unknownFields = unknownFieldsOutput.toBytes();
            }
        }
    }

    /**
     * Used by MessageBuilder.buildPartial, which assigns the values and presence bits after
     * construction.
     */
    public PositionMessage(EncodedMessageBuilder builder) {
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        this.unknownFields = builder.unknownFields;
    }
}
