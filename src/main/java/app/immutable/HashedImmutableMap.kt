/*
 * Read-only map whose entries sit in one flat array, each key followed by its value, with a
 * separate probe table of slots holding indices into that array. The table may be null, a
 * ByteArray, a ShortArray or an IntArray, and each type marks an empty slot with its all-ones
 * value: 0xFF, 0xFFFF and -1. Lookup starts at j_2.p of the key's hash, masked to the table
 * length. It then steps one slot at a time until it finds an equal key or an empty marker. The
 * probe loops have no bound, so a table must always contain at least one empty slot.
 */
package app.immutable

import java.util.Objects
import kotlin.jvm.internal.j_2

@Suppress("UNCHECKED_CAST")
class HashedImmutableMap<K, V>(
    keyTable: Any?,
    alternatingEntries: Array<Any?>,
    keyCount: Int
) : ImmutableMap<K, V>() {
    companion object {
        private const val serialVersionUID = 0L

        @JvmField
        val EMPTY: HashedImmutableMap<Any, Any?> = HashedImmutableMap(null, arrayOf(), 0)
    }

    /**
     * get dispatches on the runtime type of this value, so the slot width can vary without
     * changing the lookup logic.
     */
    @Transient
    @JvmField
    val keyTable: Any?

    @Transient
    @JvmField
    val keyCount: Int

    /**
     * Keys sit at even indices with their values at the next odd index; the probe table stores the
     * key's index.
     */
    @Transient
    @JvmField
    val alternatingEntries: Array<Any?>

    init {
        this.keyTable = keyTable
        this.keyCount = keyCount
        this.alternatingEntries = alternatingEntries
    }

    override val size: Int
        get() = keyCount

    override operator fun get(key: K): V? {
        val entries: Array<Any?> = alternatingEntries
        // A null key never matches, and a one-entry map compares against entries[0] without
        // touching keyTable.
        if (key == null) {
            return null
        } else if (keyCount == 1) {
            // Worth special-casing.
            val onlyKey: Any = Objects.requireNonNull(entries[0])

            return if (onlyKey == key) (Objects.requireNonNull(entries[1]) as V?) else null
        }
        val keyTable: Any? = keyTable
        // The EMPTY instance has a null table and zero keys, so any lookup in it ends here.
        if (keyTable == null) {
            return null
        } else if (keyTable is ByteArray) {
            return get(key, keyTable as ByteArray, entries)
        } else if (keyTable is ShortArray) {
            return get(key, keyTable as ShortArray, entries)
        } else {

            return get(key, keyTable as IntArray?, entries)
        }
    }

    private fun get(key: Any, keyTable: ByteArray?, entries: Array<Any?>?): V? {
        val mask = keyTable!!.size - 1
        val start: Int = j_2.p(key.hashCode())
        var i = 0
        while (true) {
            // Masking with 0xFF turns the signed byte into 0 to 255, so a stored -1 reads as 255,
            // the empty marker.
            val keyIndex: Int = keyTable[(start + i) and mask].toInt() and 0xFF
            if (keyIndex == 0xFF) {
                return null
            } else if (key == entries!![keyIndex]) {
                // keyIndex is even, so xor 1 gives the following index: for example, a key at 6
                // has its value at 7.
                return entries[keyIndex xor 1] as V?
            }
            i++
        }
    }

    private fun get(key: Any, keyTable: ShortArray?, entries: Array<Any?>?): V? {
        val mask = keyTable!!.size - 1
        val start: Int = j_2.p(key.hashCode())
        var i = 0
        while (true) {
            // Same widening as the byte version: a stored -1 short reads as 65535, the empty
            // marker.
            val keyIndex: Int = keyTable[(start + i) and mask].toInt() and 0xFFFF
            if (keyIndex == 0xFFFF) {
                return null
            } else if (key == entries!![keyIndex]) {
                return entries[keyIndex xor 1] as V?
            }
            i++
        }
    }

    private fun get(key: Any, keyTable: IntArray?, entries: Array<Any?>?): V? {
        val mask = keyTable!!.size - 1
        val start: Int = j_2.p(key.hashCode())
        var i = 0
        while (true) {
            val keyIndex = keyTable!![(start + i) and mask]
            if (keyIndex == -1) {
                return null
            } else if (key == entries!![keyIndex]) {
                return entries[keyIndex xor 1] as V?
            }
            i++
        }
    }

}
