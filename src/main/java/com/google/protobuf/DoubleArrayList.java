/*
 * Stores a list of primitive doubles in a growable array and boxes to Double only at the List
 * interface. array holds the elements in positions 0 to size − 1, and the remaining slots are
 * spare capacity. Every mutating method calls the inherited d() before it touches the array.
 * Single adds grow the array through sizes.Capacity.scaled, while addAll from another
 * DoubleArrayList grows it to exactly the needed length.
 */
package com.google.protobuf;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class DoubleArrayList extends c_2 implements T_2, RandomAccess, E0_2 {
    /**
     * This is a shared empty instance; the static block clears its inherited flag a.
     */
    public static final DoubleArrayList EMPTY_LIST;
    public double[] array;
    /**
     * size counts the used slots, and slots past size can still hold stale values after removals.
     */
    public int size;

    static {
        final DoubleArrayList empty_ARRAY_LIST = new DoubleArrayList(new double[0], 0);
        EMPTY_LIST = empty_ARRAY_LIST;
        empty_ARRAY_LIST.a = false;
    }

    public DoubleArrayList(double[] array, int size) {
        super();
        this.array = array;
        this.size = size;
    }

    public final void addDouble(double value) {
        d();
        int size = this.size;
        double[] array = this.array;
        // The array grows only when every slot is used, and the old elements are copied across
        // before the append.
        if (size == array.length) {
            double[] grown = new double[sizes.Capacity.scaled(size, 3, 2, 1)];
            System.arraycopy(array, 0, grown, 0, size);
            this.array = grown;
        }
        // The post-increment writes at the old size: with size 2, the value goes to array[2] and
        // size becomes 3.
        this.array[this.size++] = value;
    }

    public final void ensureIndexInRange(int i) {
        // Valid indexes run from 0 to size − 1, so with size 3, index 3 throws an exception whose
        // message carries both the index and the size.
        if (i >= 0 && i < this.size) {
        } else {
            throw new IndexOutOfBoundsException(com.google.android.libraries.places.internal.a_2.l("Index:", i, ", Size:")
                    .append(this.size).toString());
        }
    }

    @Override
    public final void add(int i, Object object) {
        double value = (Double) object;
        d();
        // Here i may equal size, which appends; anything above size throws.
        if (i >= 0 && i <= this.size) {
            int size = this.size;
            double[] array = this.array;
            // With spare room, the elements from i onward shift right in place: with size 3 and i
            // 1, slots 1–2 move to 2–3.
            if (size < array.length) {
                System.arraycopy(array, i, array, i + 1, size - i);
            } else {
                // When the array is full, the elements are copied in two pieces around slot i, so
                // growing and shifting take a single pass.
                double[] grown = new double[sizes.Capacity.scaled(size, 3, 2, 1)];
                System.arraycopy(array, 0, grown, 0, i);
                System.arraycopy(this.array, i, grown, i + 1, this.size - i);
                this.array = grown;
            }
            this.array[i] = value;
            this.size++;
            this.modCount++;
            return;
        }
        throw new IndexOutOfBoundsException(com.google.android.libraries.places.internal.a_2.l("Index:", i, ", Size:")
                .append(this.size).toString());
    }

    @Override
    public final boolean add(Object object) {
        addDouble((Double) object);
        return true;
    }

    @Override
    public final boolean addAll(Collection collection) {
        d();
        Charset charset = a0_2.a;
        // getClass throws NullPointerException on a null collection before anything changes.
        collection.getClass();
        // Other collection types fall back to the inherited addAll.
        if (!(collection instanceof DoubleArrayList)) {
            return super.addAll(collection);
        }
        DoubleArrayList doubleArrayList = (DoubleArrayList) collection;
        final int i = doubleArrayList.size;
        if (i == 0) {
            return false;
        }
        final int size = this.size;
        // Guards against int overflow of size + i: with size Integer.MAX_VALUE − 1, adding 2
        // elements throws.
        if (Integer.MAX_VALUE - size < i) {
            throw new OutOfMemoryError();
        }
        final int i3 = size + i;
        double[] array = this.array;
        if (i3 > array.length) {
            this.array = Arrays.copyOf(array, i3);
        }
        System.arraycopy(doubleArrayList.array, 0, this.array, this.size, doubleArrayList.size);
        this.size = i3;
        this.modCount++;
        return true;
    }

    @Override
    public final boolean contains(Object object) {
        return indexOf(object) != -1;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DoubleArrayList)) {
            return super.equals(object);
        }
        final DoubleArrayList doubleArrayList = (DoubleArrayList) object;
        if (this.size != doubleArrayList.size) {
            return false;
        }
        final double[] array = doubleArrayList.array;
        for (int i = 0; i < this.size; i++) {
            // Bit patterns are compared, so NaN equals NaN and 0.0 differs from −0.0.
            if (Double.doubleToLongBits(this.array[i]) != Double.doubleToLongBits(array[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = 1;
        for (int i3 = 0; i3 < this.size; i3++) {
            // Uses the List-style multiplier of 31, with each element's long bits passed through
            // a0_2.b.
            i = i * 31 + a0_2.b(Double.doubleToLongBits(this.array[i3]));
        }
        return i;
    }

    @Override
    public final int indexOf(Object object) {
        if (!(object instanceof Double)) {
            return -1;
        }
        double d = (Double) object;
        int size = this.size;
        for (int i = 0; i < size; i++) {
            // Uses == rather than the bit comparison in equals, so NaN is never found and
            // searching for 0.0 also matches −0.0.
            if (this.array[i] == d) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Z_2 c(int i) {
        // The new capacity must be at least size; Arrays.copyOf keeps the first size elements and
        // pads the rest with zeros.
        if (i < this.size) {
            throw new IllegalArgumentException();
        }
        return new DoubleArrayList(Arrays.copyOf(this.array, i), this.size);
    }

    @Override
    public final Object get(int i) {
        ensureIndexInRange(i);
        return this.array[i];
    }

    @Override
    public final Object remove(int i) {
        d();
        ensureIndexInRange(i);
        double[] array = this.array;
        double removed = array[i];
        int size = this.size;
        // Removing the last element needs no shift; otherwise the later elements move left by one,
        // and the old last slot keeps its stale value.
        if (i < size - 1) {
            System.arraycopy(array, i + 1, array, i, size - i - 1);
        }
        this.size--;
        this.modCount++;
        return removed;
    }

    @Override
    public final void removeRange(int i, int i2) {
        d();
        if (i2 < i) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        final double[] array = this.array;
        // Removing [1, 3) from size 5 moves slots 3–4 to 1–2, and size becomes 3.
        System.arraycopy(array, i2, array, i, this.size - i2);
        this.size -= i2 - i;
        this.modCount++;
    }

    @Override
    public final Object set(int i, Object object) {
        double value = (Double) object;
        // Changing a value is not structural, so modCount stays the same.
        d();
        ensureIndexInRange(i);
        double[] array = this.array;
        double previous = array[i];
        array[i] = value;
        return previous;
    }

    @Override
    public final int size() {
        return this.size;
    }
}
