/*
 * Base class for read-only hash sets: it builds instances from raw arrays and gives them
 * Set-contract equality and hashing. construct places each input in a power-of-two table by linear
 * probing from j_2.p of its hash, moves the unique elements to the front of the argument array and
 * sums their hashes. Depending on how many elements are unique, it then returns a singleton,
 * rebuilds at a smaller size, or wraps the arrays in a RegularImmutableSet. Serialization writes a
 * SerializedForm of the elements, and direct deserialization of this class is refused.
 */
package app.immutable

import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.util.Arrays
import java.util.Objects
import com.google.android.libraries.places.internal.a_2
import kotlin.jvm.internal.j_2
import preconditions.IndexChecks

abstract class ImmutableSet<E> : ImmutableCollection<E>(), MutableSet<E> {
    /**
     * A list view built lazily and reused by RegularImmutableSet.iterator across calls.
     */
    @Transient
    @JvmField
    var cachedAsList: ImmutableList<E>? = null

    companion object {
        const val ZERO = 0

        @Suppress("UNCHECKED_CAST")
        fun <E> construct(i: Int, vararg os: Any?): ImmutableSet<E> {
            // duplicates and nulled slots are written back into the argument array
            val elements = os as Array<Any?>
            return when (i) {
                0 -> RegularImmutableSet.EMPTY as ImmutableSet<E>
                // A single element skips the table; requireNonNull throws NullPointerException if
                // it is null.
                1 -> SingletonImmutableSet(Objects.requireNonNull(elements[ZERO]) as E)
                else -> {
                    val tableSize: Int = chooseTableSize(i)
                    val table: Array<Any?> = arrayOfNulls(tableSize)
                    val mask = tableSize - 1
                    var hashCode = 0
                    var uniques = 0
                    for (position in 0 until i) {
                        val e: Any = elements[position]
                            ?: throw NullPointerException(a_2.g("at index ", position))
                        val hash: Int = (e.hashCode())
                        var j = j_2.p(hash)
                        while (true) {
                            val index = j and mask
                            val value = table[index]
                            if (value == null) {
                                // uniques never exceeds position, so this write only overwrites a
                                // slot that has already been read.
                                elements[uniques] = e
                                table[index] = e
                                hashCode += hash
                                uniques++
                                break
                            }
                            // An equal element is already in the table, so this one is a
                            // duplicate: it is not moved forward and not added to hashCode.
                            if (value == e) {
                                break
                            }
                            j++
                        }
                    }

                    Arrays.fill(elements, uniques, i, null)

                    if (uniques == 1) {
                        return SingletonImmutableSet(Objects.requireNonNull(elements[ZERO]) as E)
                    } else if (chooseTableSize(uniques) < tableSize / 2) {

                        return construct(uniques, *elements)
                    } else {
                        // The element array is trimmed only when uniques is below about three
                        // quarters of its length. For length 10 the limit is 5 + 2 = 7, so 6
                        // uniques are copied to a 6-slot array, while 7 or more keep the original
                        // with its null tail.
                        val uniqueElements =
                            if (uniques < (elements.size shr 1) + (elements.size shr 2)) Arrays.copyOf(
                                elements,
                                uniques
                            ) else elements
                        return RegularImmutableSet(
                            uniqueElements,
                            hashCode,
                            table,
                            mask,
                            uniques,
                        )
                    }
                }
            }
        }

        // smallest power of two that keeps the table at most 70% full
        fun chooseTableSize(i: Int): Int {
            // Worked value: for 10, highestOneBit(9) shl 1 is 16, and 16 * 0.7 = 11.2 is not below
            // 10, so the result is 16; for 4, the first guess 4 fails (2.8 < 4) and doubles to 8.
            val tableSize = Math.max(i, 2)
            // Below this bound the doubling search runs; at or above it the result is capped at
            // 2^30, and the size is checked against 2^30 with the message "collection too large".
            if (tableSize < 751619276) {
                var highestOneBit = Integer.highestOneBit(tableSize - 1) shl 1
                while (highestOneBit * 0.7 < tableSize) {
                    highestOneBit = highestOneBit shl 1
                }
                return highestOneBit
            }
            IndexChecks.checkArgument(tableSize < (1 shl 30), "collection too large")
            return 1 shl 30
        }
    }

    @Suppress("UNCHECKED_CAST")
    final override fun equals(other: Any?): Boolean {
        if (other !== this) {
            // When both sides are RegularImmutableSet, hashCode returns cached fields, so
            // differing hashes prove inequality without scanning any elements.
            if (other is ImmutableSet<*> && this is RegularImmutableSet<*>) {
                if (other is RegularImmutableSet<*> && hashCode() != other.hashCode()) {
                    return false
                }
            }

            if (other is Set<*>) {
                // containsAll may throw NullPointerException or ClassCastException for
                // incompatible elements; either one is treated as not equal.
                try {
                    if (size == other.size && containsAll(other as Collection<E>)) {
                        return true
                    }
                } catch (e: NullPointerException) {
                } catch (e: ClassCastException) {
                }
            }
            return false
        }
        return true
    }

    /**
     * Sums the element hash codes, with null counting as 0; construct accumulates the same sum for
     * RegularImmutableSet.
     */
    override fun hashCode(): Int {
        var hashCode = 0
        for (elem in this) {
            hashCode += elem?.hashCode() ?: 0
        }
        return hashCode
    }

    override fun writeReplace(): Any {
        return SerializedForm(toArray(ImmutableCollection.EMPTY_ARRAY))
    }

    /**
     * Always throws, so a stream cannot rebuild this class directly and must go through
     * SerializedForm.
     */
    @Throws(InvalidObjectException::class)
    private fun readObject(stream: ObjectInputStream?) {
        throw InvalidObjectException("Use SerializedForm")
    }
}
