/*
 * A bounded single-producer, single-consumer ring buffer is built on an AtomicReferenceArray whose
 * length is the capacity rounded up to a power of two. Each side owns an AtomicLong index that is
 * masked into the array, and a null slot means free. offer probes ahead and keeps producerLimit so
 * it can skip per-slot checks. poll reads a slot and then nulls it for reuse.
 */
package concurrent.queue;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SpscArrayQueue extends AtomicReferenceArray<Object> implements SimpleQueue {
    private static final long serialVersionUID = -1296597691183856449L;
    public final AtomicLong consumerIndex;
    public final int lookAheadStep;
    public final int mask;
    public static final Integer maxLookaheadStep = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
    public long producerLimit;
    public final AtomicLong producerIndex;

    public SpscArrayQueue(int capacity) {
        // Rounds up to a power of two. Capacity 5: 4 has 29 leading zeros, 32 - 29 = 3, giving 8.
        // Capacity 8 also gives 8, and capacity 1 gives 1.
        super(1 << (32 - Integer.numberOfLeadingZeros(capacity - 1)));
        int length = length();
        this.mask = length - 1;
        this.producerIndex = new AtomicLong();
        this.consumerIndex = new AtomicLong();
        // Capacity 100 gives a step of 25, capped by the system property (default 4096).
        // Capacities below 4 give 0, so each offer checks only its own slot.
        this.lookAheadStep = Math.min(capacity / 4, maxLookaheadStep.intValue());
    }

    @Override // concurrent.queue.SimpleQueue
    public final void clear() {
        // Keeps polling until a poll finds nothing and both indices match, so it spins while a
        // published index is ahead of an element not yet visible.
        while (poll() != null || this.producerIndex.get() != this.consumerIndex.get()) {
        }
    }

    @Override // concurrent.queue.SimpleQueue
    public final boolean offer(Object obj) {
        if (obj == null) {
            throw new NullPointerException("Null is not a valid element");
        }
        AtomicLong atomicLong = this.producerIndex;
        long index = atomicLong.get();
        int mask = this.mask;
        int offset = mask & ((int) index);
        // Past the limit, the producer probes the slot lookAheadStep ahead. If that slot is null,
        // the slots up to it are treated as free and the limit moves there. Otherwise offer checks
        // only the current slot and returns false when it is taken.
        if (index >= this.producerLimit) {
            long lookAheadIndex = this.lookAheadStep + index;
            if (get(mask & ((int) lookAheadIndex)) == null) {
                this.producerLimit = lookAheadIndex;
            } else if (get(offset) != null) {
                return false;
            }
        }
        // The element is written before the index is advanced, and both use ordered lazySet
        // writes.
        lazySet(offset, obj);
        atomicLong.lazySet(index + 1);
        return true;
    }

    @Override // concurrent.queue.SimpleQueue
    public final Object poll() {
        AtomicLong atomicLong = this.consumerIndex;
        long index = atomicLong.get();
        // Casting to int keeps the low bits, so masking stays correct after the index passes
        // Integer.MAX_VALUE.
        int offset = ((int) index) & this.mask;
        Object object = get(offset);
        if (object == null) {
            return null;
        }
        atomicLong.lazySet(index + 1);
        // Nulling the slot after reading is what lets offer treat it as free again.
        lazySet(offset, null);
        return object;
    }
}
