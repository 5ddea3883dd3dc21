package app.checked;

import app.types.TypeProjection;

import java.util.ArrayList;

/**
 * {@link ArrayList} subclass whose lookups and removals only match {@link TypeProjection} elements.
 */
public final class CheckedArrayList extends ArrayList<Object> implements CheckedList {
    
    public CheckedArrayList(int initialCapacity) {
        super(initialCapacity);
    }
    
    /**
     * Indicates whether the given TypeProjection is contained within this [ArrayList].
     * Returns true if the given element is contained, false if the provided element is not
     * a TypeProjection or does not match any elements in the collection.
     */
    
    @Override
    public final boolean contains(Object elem) {
        return elem instanceof TypeProjection ? super.contains((TypeProjection) elem) : false;
    }
    
    /**
     * Returns the index of the given TypeProjection in this [ArrayList].
     * Returns the index of the given element if found, or -1 if the element is not found
     * or is not a TypeProjection.
     */
    
    @Override
    public final int indexOf(Object elem) {
        return elem instanceof TypeProjection ? super.indexOf((TypeProjection) elem) : -1;
    }
    
    /**
     * Returns the last index of the given TypeProjection in the collection if it exists,
     * otherwise returns -1.
     */
    
    @Override
    public final int lastIndexOf(Object elem) {
        return elem instanceof TypeProjection ? super.lastIndexOf((TypeProjection) elem) : -1;
    }
    /**
     * Removes the given TypeProjection from this collection if present.
     * Returns true if the element was removed, false if the element is not a TypeProjection or is
     * not found.
     */
    
    @Override
    public final boolean remove(Object elem) {
        return elem instanceof TypeProjection ? super.remove((TypeProjection) elem) : false;
    }
    
    
}
