/*
 * Stores distinct objects in a power-of-two table with linear probing, using equals to spot
 * duplicates. add inserts and doubles the table once size reaches three quarters of capacity.
 * removeAndShift deletes by moving later chain entries back, so every entry stays reachable from
 * its home slot. Both methods share the public table, mask and size fields.
 */
package app.concurrent;

public final class ObjectHashSet {
    public int mask;
    public int size;
    public int threshold;
    public Object[] table;

    public ObjectHashSet() {
        // numberOfLeadingZeros(15) is 28, so capacity is 1 << 4 = 16, giving mask 15 and threshold
        // 12.
        int capacity = 1 << (32 - Integer.numberOfLeadingZeros(15));
        this.mask = capacity - 1;
        this.threshold = (int) (capacity * 0.75f);
        this.table = new Object[capacity];
    }

    public final void add(Object obj) {
        Object[] entries = this.table;
        int currentMask = this.mask;
        // Fibonacci hashing spreads the hash bits before masking
        int hash = obj.hashCode() * (-1640531527);
        int index = (hash ^ (hash >>> 16)) & currentMask;
        Object existing = entries[index];
        if (existing != null) {
            if (existing.equals(obj)) {
                return;
            }
            // Probing wraps via the mask and ends at an empty slot, which exists because the table
            // grows before it fills.
            while (true) {
                index = (index + 1) & currentMask;
                existing = entries[index];
                if (existing == null) {
                    break;
                }
                if (existing.equals(obj)) {
                    return;
                }
            }
        }
        entries[index] = obj;
        int newSize = this.size + 1;
        this.size = newSize;
        // Example: the 12th insertion into a 16-slot table reaches threshold 12 and grows it to 32
        // slots with threshold 24.
        if (newSize >= this.threshold) {
            Object[] oldTable = this.table;
            int length = oldTable.length;
            int newCapacity = length << 1;
            int newMask = newCapacity - 1;
            Object[] newTable = new Object[newCapacity];
            // Walks the old table downward from its end, skipping empty slots, until size entries
            // have moved; no equals checks are needed since the entries are already distinct.
            for (int remaining = this.size; remaining != 0; remaining--) {
                do {
                    length--;
                } while (oldTable[length] == null);
                int movedHash = oldTable[length].hashCode() * (-1640531527);
                int slot = (movedHash ^ (movedHash >>> 16)) & newMask;
                if (newTable[slot] != null) {
                    do {
                        slot = (slot + 1) & newMask;
                    } while (newTable[slot] != null);
                }
                newTable[slot] = oldTable[length];
            }
            this.mask = newMask;
            this.threshold = (int) (newCapacity * 0.75f);
            this.table = newTable;
        }
    }

    /**
     * index must hold the entry being removed, and tableMask and entries must be this set's
     * current mask and table; size drops by one before any shifting.
     */
    public final void removeAndShift(int index, int tableMask, Object[] entries) {
        this.size--;
        while (true) {
            int next = index + 1;
            while (true) {
                next &= tableMask;
                Object candidate = entries[next];
                if (candidate == null) {
                    entries[index] = null;
                    return;
                }
                int hash = candidate.hashCode() * (-1640531527);
                int home = (hash ^ (hash >>> 16)) & tableMask;
                // Move the entry into the freed slot unless its home slot lies cyclically in (index, next]
                if (index <= next ? index >= home || home > next : index >= home && home > next) {
                    // Example with mask 15: freeing slot 3 while slot 4 holds an entry whose home
                    // is 3, home is not in (3, 4], so the entry moves to 3 and slot 4 becomes the
                    // new gap.
                    entries[index] = candidate;
                    index = next;
                    break;
                }
                next++;
            }
        }
    }
}
