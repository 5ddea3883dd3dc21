/*
 * A builder shared by PositionMessage and LocationMessage, whose type field picks which message
 * build, readFrom, mergeMessage and clone produce and accept. value1 and value2 hold latitude and
 * longitude, with bitField bits 1 and 2 marking each as present. mergeFrom overwrites only the
 * values the source marks present and appends its unknown bytes. buildPartial and
 * buildPartialLocation ignore type, so either can be called on any builder.
 */
package app.proto;

import codec.Encodable;
import codec.EncodableBuilder;
import codec.EncodedMessage;
import codec.EncodedMessageBuilder;
import codec.ExtensionTable;
import codec.InputReader;
import codec.MalformedMessageException;
import codec.MissingFieldsException;

public final class MessageBuilder
extends EncodedMessageBuilder {
    /**
     * Bit 1 marks value1 present and bit 2 marks value2; both carry straight into the built
     * message's bitField.
     */
    public int bitField;
    public int value1;
    public int value2;
    public final int type;

    // Type 0 builds a PositionMessage, any other type a LocationMessage
    public MessageBuilder(int type) {
        super();
        this.type = type;
    }

    @Override
    public final Encodable build() {
        // Either branch throws MissingFieldsException if the built message reports itself
        // uninitialized.
        switch (this.type) {
            case 0: {
                PositionMessage positionMessage = this.buildPartial();
                if (!positionMessage.isInitialized()) {
                    throw new MissingFieldsException();
                }
                return positionMessage;
            }
            default: {
                LocationMessage locationMessage = this.buildPartialLocation();
                if (!locationMessage.isInitialized()) {
                    throw new MissingFieldsException();
                }
                return locationMessage;
            }
        }
    }

    @Override
    public final EncodableBuilder readFrom(InputReader input, ExtensionTable extensions) throws MalformedMessageException {
        switch (this.type) {
            case 0: {
                PositionMessage partialPosition = null;
                PositionMessage parsedPosition;
                try {
                    try {
                        parsedPosition = (PositionMessage) PositionMessage.PARSER.parsePartial(input, extensions);
                    } catch (MalformedMessageException e) {
                        // Malformed input still merges the fields read before the error, and then
                        // the exception is rethrown; other throwables skip the merge.
                        partialPosition = (PositionMessage) e.unfinishedMessage;
                        throw e;
                    }
                } catch (Throwable throwable) {
                    if (partialPosition != null) {
                        this.mergeFrom(partialPosition);
                    }
                    throw throwable;
                }
                this.mergeFrom(parsedPosition);
                return this;
            }
            default: {
                LocationMessage partialLocation = null;
                LocationMessage parsedLocation;
                try {
                    try {
                        // Same recovery for the location type, through LocationMessage.PARSER.
                        parsedLocation = (LocationMessage) LocationMessage.PARSER.parsePartial(input, extensions);
                    } catch (MalformedMessageException e) {
                        partialLocation = (LocationMessage) e.unfinishedMessage;
                        throw e;
                    }
                } catch (Throwable throwable) {
                    if (partialLocation != null) {
                        this.mergeFrom(partialLocation);
                    }
                    throw throwable;
                }
                this.mergeFrom(parsedLocation);
                return this;
            }
        }
    }

    @Override
    public final EncodedMessageBuilder mergeMessage(EncodedMessage message) {
        // The cast must match type, or a ClassCastException is thrown.
        switch (this.type) {
            case 0: {
                this.mergeFrom((PositionMessage) message);
                return this;
            }
            default: {
                this.mergeFrom((LocationMessage) message);
                return this;
            }
        }
    }

    @Override
    public final Object clone() {
        switch (this.type) {
            case 0: {
                // The copy is a new builder of the same type holding a snapshot of the values,
                // bits and unknown bytes.
                MessageBuilder messageBuilder = new MessageBuilder(0);
                messageBuilder.mergeFrom(this.buildPartial());
                return messageBuilder;
            }
            default: {
                MessageBuilder messageBuilder = new MessageBuilder(1);
                messageBuilder.mergeFrom(this.buildPartialLocation());
                return messageBuilder;
            }
        }
    }

    public final PositionMessage buildPartial() {
        PositionMessage positionMessage = new PositionMessage(this);
        int builderBits = this.bitField;
        int messageBits = (builderBits & 1) == 1 ? 1 : 0;
        // Values are copied even when unset; an unset value is whatever the builder holds, 0 on a
        // fresh builder, and the bits mark it absent.
        positionMessage.latitude = this.value1;
        if ((builderBits & 2) == 2) {
            messageBits |= 2;
        }
        positionMessage.longitude = this.value2;
        positionMessage.bitField = messageBits;
        return positionMessage;
    }

    public final LocationMessage buildPartialLocation() {
        LocationMessage locationMessage = new LocationMessage(this);
        int builderBits = this.bitField;
        int messageBits = (builderBits & 1) == 1 ? 1 : 0;
        locationMessage.latitude = this.value1;
        if ((builderBits & 2) == 2) {
            messageBits |= 2;
        }
        locationMessage.longitude = this.value2;
        locationMessage.bitField = messageBits;
        return locationMessage;
    }

    public final void mergeFrom(PositionMessage positionMessage) {
        // Identity check only: the shared default object returns at once, while other empty
        // messages still run through and add no values.
        if (positionMessage == PositionMessage.DEFAULT_INSTANCE) {
            return;
        }
        // Example: a builder holding value1 3 and value2 4, merged with a message that has only
        // latitude 9 set, ends with value1 9, value2 4 and both bits set.
        if ((positionMessage.bitField & 1) == 1) {
            int latitude = positionMessage.latitude;
            this.bitField |= 1;
            this.value1 = latitude;
        }
        if ((positionMessage.bitField & 2) == 2) {
            int longitude = positionMessage.longitude;
            this.bitField |= 2;
            this.value2 = longitude;
        }
        // Unknown bytes of the source are appended after those already collected.
        this.unknownFields = this.unknownFields.concat(positionMessage.unknownFields);
    }

    /**
     * Same rules as the PositionMessage overload; LocationStateBuilder uses it for its four
     * location slots.
     */
    public final void mergeFrom(LocationMessage locationMessage) {
        if (locationMessage == LocationMessage.DEFAULT_INSTANCE) {
            return;
        }
        if ((locationMessage.bitField & 1) == 1) {
            int latitude = locationMessage.latitude;
            this.bitField |= 1;
            this.value1 = latitude;
        }
        if ((locationMessage.bitField & 2) == 2) {
            int longitude = locationMessage.longitude;
            this.bitField |= 2;
            this.value2 = longitude;
        }
        this.unknownFields = this.unknownFields.concat(locationMessage.unknownFields);
    }
}
