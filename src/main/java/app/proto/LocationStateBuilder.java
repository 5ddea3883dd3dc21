/*
 * Builds LocationState messages with five optional sub-messages: a PositionMessage and four
 * LocationMessage slots named start, end, stop and extra. Presence is tracked per slot in
 * bitField. buildPartial copies the slots and bits into a new LocationState, and mergeFrom folds
 * another state in slot by slot, combining nested fields through MessageBuilder when both sides
 * hold a real value. readFrom parses through LocationState.PARSER and merges the result, keeping
 * partial data when parsing fails.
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

public final class LocationStateBuilder
extends EncodedMessageBuilder {
    /**
     * Bits 1, 2, 4, 8 and 16 mark position, start, end, stop and extra as present.
     */
    public int bitField;
    public PositionMessage position;
    public LocationMessage start;
    public LocationMessage end;
    public LocationMessage stop;
    public LocationMessage extra;

    // Creates a builder whose sub-messages are all default instances
    public static LocationStateBuilder getDefaultInstance() {
        // Returns a new builder on each call rather than a shared instance; the four location
        // slots start out holding the same default object.
        LocationStateBuilder locationStateBuilder = new LocationStateBuilder();
        locationStateBuilder.position = PositionMessage.DEFAULT_INSTANCE;
        LocationMessage locationMessage = LocationMessage.DEFAULT_INSTANCE;
        locationStateBuilder.start = locationMessage;
        locationStateBuilder.end = locationMessage;
        locationStateBuilder.stop = locationMessage;
        locationStateBuilder.extra = locationMessage;
        return locationStateBuilder;
    }

    @Override
    public final Encodable build() {
        LocationState state = this.buildPartial();
        if (!state.isInitialized()) {
            // Thrown when the result of buildPartial reports itself uninitialized.
            throw new MissingFieldsException();
        }
        return state;
    }

    @Override
    public final EncodableBuilder readFrom(InputReader input, ExtensionTable extensions) throws MalformedMessageException {
        LocationState partialState = null;
        LocationState parsedState;
        try {
            try {
                parsedState = (LocationState) LocationState.PARSER.parsePartial(input, extensions);
            }
            catch (MalformedMessageException e) {
                // On malformed input the half-parsed state is merged into this builder before the
                // exception is rethrown; any other throwable propagates without merging.
                partialState = (LocationState) e.unfinishedMessage;
                throw e;
            }
        }
        catch (Throwable throwable) {
            if (partialState != null) {
                this.mergeFrom(partialState);
            }
            throw throwable;
        }
        this.mergeFrom(parsedState);
        return this;
    }

    @Override
    public final EncodedMessageBuilder mergeMessage(EncodedMessage message) {
        // The cast throws ClassCastException for anything other than a LocationState.
        this.mergeFrom((LocationState) message);
        return this;
    }

    @Override
    public final Object clone() {
        LocationStateBuilder locationStateBuilder = LocationStateBuilder.getDefaultInstance();
        // The copy takes the present slots by reference, with their bits, plus the unknown bytes;
        // absent slots stay at the defaults.
        locationStateBuilder.mergeFrom(this.buildPartial());
        return locationStateBuilder;
    }

    public final LocationState buildPartial() {
        LocationState state = new LocationState(this);
        int builderBits = this.bitField;
        int stateBits = (builderBits & 1) == 1 ? 1 : 0;
        // Slots are copied whether or not their bit is set; the bits alone tell the state which
        // values are present.
        state.position = this.position;
        if ((builderBits & 2) == 2) {
            stateBits |= 2;
        }
        state.start = this.start;
        if ((builderBits & 4) == 4) {
            stateBits |= 4;
        }
        state.end = this.end;
        if ((builderBits & 8) == 8) {
            stateBits |= 8;
        }
        state.stop = this.stop;
        if ((builderBits & 16) == 16) {
            stateBits |= 0x10;
        }
        state.extra = this.extra;
        state.bitField = stateBits;
        return state;
    }

    // Fields set in the given state replace or are merged into the ones already set here
    public final void mergeFrom(LocationState state) {
        // Only this exact default object is skipped; an equal but distinct empty state falls
        // through and merges nothing but its unknown bytes.
        if (state == LocationState.DEFAULT_INSTANCE) {
            return;
        }
        PositionMessage positionMessage = state.position;
        if ((state.bitField & 1) == 1) {
            PositionMessage positionMessage2 = this.position;
            // A nested merge happens only when this slot is already present and is not the default
            // object; otherwise the incoming sub-message is taken by reference.
            if ((this.bitField & 1) == 1 && positionMessage2 != PositionMessage.DEFAULT_INSTANCE) {
                MessageBuilder messageBuilder = new MessageBuilder(0);
                messageBuilder.mergeFrom(positionMessage2);
                messageBuilder.mergeFrom(positionMessage);
                positionMessage = messageBuilder.buildPartial();
            }
            this.position = positionMessage;
            this.bitField |= 1;
        }
        LocationMessage locationMessage = state.start;
        if ((state.bitField & 2) == 2) {
            LocationMessage locationMessage2 = this.start;
            if ((this.bitField & 2) == 2 && locationMessage2 != LocationMessage.DEFAULT_INSTANCE) {
                // Example: this.start has latitude 5 set and the incoming start has only longitude
                // 7 set, so the merged start holds latitude 5 and longitude 7 with both bits set.
                MessageBuilder messageBuilder = LocationMessage.newBuilder(locationMessage2);
                messageBuilder.mergeFrom(locationMessage);
                locationMessage = messageBuilder.buildPartialLocation();
            }
            this.start = locationMessage;
            this.bitField |= 2;
        }
        LocationMessage locationMessage3 = state.end;
        if ((state.bitField & 4) == 4) {
            LocationMessage locationMessage4 = this.end;
            if ((this.bitField & 4) == 4 && locationMessage4 != LocationMessage.DEFAULT_INSTANCE) {
                MessageBuilder messageBuilder = LocationMessage.newBuilder(locationMessage4);
                messageBuilder.mergeFrom(locationMessage3);
                locationMessage3 = messageBuilder.buildPartialLocation();
            }
            this.end = locationMessage3;
            this.bitField |= 4;
        }
        LocationMessage locationMessage5 = state.stop;
        if ((state.bitField & 8) == 8) {
            LocationMessage locationMessage6 = this.stop;
            if ((this.bitField & 8) == 8 && locationMessage6 != LocationMessage.DEFAULT_INSTANCE) {
                MessageBuilder messageBuilder = LocationMessage.newBuilder(locationMessage6);
                messageBuilder.mergeFrom(locationMessage5);
                locationMessage5 = messageBuilder.buildPartialLocation();
            }
            this.stop = locationMessage5;
            this.bitField |= 8;
        }
        LocationMessage locationMessage7 = state.extra;
        if ((state.bitField & 16) == 16) {
            LocationMessage locationMessage8 = this.extra;
            if ((this.bitField & 16) == 16 && locationMessage8 != LocationMessage.DEFAULT_INSTANCE) {
                MessageBuilder messageBuilder = LocationMessage.newBuilder(locationMessage8);
                messageBuilder.mergeFrom(locationMessage7);
                locationMessage7 = messageBuilder.buildPartialLocation();
            }
            this.extra = locationMessage7;
            this.bitField |= 0x10;
        }
        // Unknown bytes are appended after the ones already collected.
        this.unknownFields = this.unknownFields.concat(state.unknownFields);
    }
}
