/*
 * Hash set backed by the arrays that ImmutableSet.construct builds. elements holds the unique
 * elements in their first-seen order in its first size slots. table is the probing table, and mask
 * is its length minus one. contains probes table the same way construct filled it, so a null slot
 * ends a search. The hash sum is stored once and returned by hashCode, and iteration goes through
 * a list view over elements that is built on first use and cached.
 */
package app.immutable

import kotlin.jvm.internal.j_2

class RegularImmutableSet<E>(
    elements: Array<Any?>,
    hashCode: Int, table: Array<Any?>,
    mask: Int,
    size: Int
) : ImmutableSet<E>() {
    @Transient
    @JvmField
    val elements: Array<Any?>

    @Transient
    @JvmField
    val hashCode: Int

    // open-addressing table with a power-of-two length; empty for the empty set
    @Transient
    @JvmField
    val table: Array<Any?>

    @Transient
    @JvmField
    val mask: Int

    @Transient
    override val size: Int

    init {
        this.elements = elements
        this.hashCode = hashCode
        this.table = table
        this.mask = mask
        this.size = size
    }

    override operator fun contains(element: E): Boolean {
        val table = table
        // A null element and the empty-table EMPTY set both answer false before any hashing is
        // done.
        if (element == null || table.isEmpty()) {
            return false
        }
        var index: Int = j_2.p(element.hashCode())
        while (true) {
            index = index and mask
            // construct stops probing at the first empty slot, so reaching null here proves the
            // element was never placed.
            val value = table[index] ?: return false
            if (value == element) {
                return true
            }
            index++
        }
    }

    override fun copyIntoArray(dst: Array<Any>): Int {
        // Only the first size slots are copied, since elements may be longer than size, with a
        // null tail.
        System.arraycopy(elements, 0, dst, 0, size)
        return size
    }

    override fun internalArray(): Array<Any?>? {
        return elements
    }

    override fun internalArrayEnd(): Int {
        return size
    }

    override fun hashCode(): Int {
        return hashCode
    }

    override fun internalArrayStart(): Int {
        return 0
    }

    override fun isHashCodeFast(): Boolean {
        return false
    }

    override fun iterator(): UnmodifiableListIterator<E> {
        var list = cachedAsList
        if (list == null) {
            // The list wraps the first size slots of elements, so iteration follows the order kept
            // by construct.
            list = createAsList()
            cachedAsList = list
        }
        return list.listIterator(0)
    }

    fun createAsList(): ImmutableList<E> {
        return ImmutableList.asImmutableList(size, elements)
    }

    companion object {
        @JvmField
        val NULL_ARRAY: Array<Any?>? = null

        @JvmField
        val EMPTY: RegularImmutableSet<Any?>

        init {
            // one empty array serves as both the elements and the table
            val empty = arrayOfNulls<Any>(0)
            EMPTY = RegularImmutableSet(empty, ZERO, empty, ZERO, ZERO)
        }
    }
}
