/*
 * Declares the type-system operations that callers run on the Checked marker handles: queries that
 * answer a boolean or an int about a type, constructor, parameter, collection or element, and
 * conversions that turn those handles into PlainType, ResolvedType, TypeProjection, constructor or
 * view objects. The interface keeps no state, so every answer comes from whichever implementation
 * is supplied. Several methods return raw List, Set or Collection values, so callers cast the
 * contents themselves.
 */
package app.checked;

import app.projection.ProjectionSource;
import app.types.DerivedType;
import app.types.ItemType;
import app.types.PlainType;
import app.types.ResolvedType;
import app.types.TypeConstructor;
import app.types.TypeProjection;
import app.types.TypeView;
import app.types.WrappedType;
import app.views.CollectionView;
import app.views.ElementView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public interface TypeConverter {
    PlainType itemLowerBound(CheckedItem item);

    PlainType lowerBoundOf(CheckedType type);

    CheckedElement originalOf(CheckedElement element);

    int statusOf(CheckedCollection collection);

    boolean isStub(CheckedElement element);

    /**
     * argumentCount and argumentAt give a count and an indexed lookup over the TypeProjection
     * arguments of a type.
     */
    int argumentCount(CheckedType type);

    TypeProjection projectionOf(ProjectionSource source);

    CheckedType normalize(CheckedType type);

    CollectionView collectionViewOf(CheckedCollection collection);

    ElementView elementViewOf(CheckedElement element);

    TypeConstructor constructorOf(CheckedType type);

    DerivedType derivedOf(CheckedElement element);

    PlainType upperBoundOf(CheckedType type);

    /**
     * Returns a raw List, so the element type is not stated here and callers must cast what they
     * read.
     */
    List parametersOf(CheckedConstructor constructor);

    boolean isNullable(CheckedType type);

    boolean isNullableResolved(ResolvedType type);

    ItemType itemTypeOf(CheckedItem item);

    /**
     * The void methods prepare, validate, bindConstructor and checkType return nothing, so they
     * act only through side effects in the implementation.
     */
    void prepare(CheckedElement element);

    boolean isCollectionStub(CheckedCollection collection);

    boolean isError(CheckedType type);

    /**
     * Takes the concrete ArrayList class, not List, so callers must pass that class; the elements
     * are unchecked.
     */
    ResolvedType combine(ArrayList types);

    void validate(CheckedElement element);

    ResolvedType lowerTypeOf(CheckedCollection collection);

    boolean isClassConstructor(CheckedConstructor constructor);

    /**
     * sizeOf and getAt give a count and an indexed TypeProjection lookup over a CheckedList.
     */
    int sizeOf(CheckedList list);

    boolean dependsOn(CheckedParameter parameter, CheckedConstructor constructor);

    boolean isInterfaceConstructor(CheckedConstructor constructor);

    boolean isPrimitive(CheckedElement element);

    boolean isFinalConstructor(CheckedConstructor constructor);

    boolean isFlexible(CheckedType type);

    boolean isCollectionNotNull(CheckedCollection collection);

    Set membersOf(CheckedElement element);

    PlainType asPlainType(CheckedType type);

    /**
     * Returns a bare int code, and this interface does not define what each value means; the same
     * holds for projectionKind and statusOf.
     */
    int varianceOf(CheckedParameter parameter);

    ResolvedType typeOf(TypeProjection projection);

    boolean isIntersection(CheckedConstructor constructor);

    void bindConstructor(CheckedElement element, CheckedConstructor constructor);

    boolean isDenotable(CheckedConstructor constructor);

    void checkType(CheckedType type);

    Collection supertypesOf(CheckedConstructor constructor);

    PlainType itemUpperBound(CheckedItem item);

    WrappedType asWrapped(CheckedType type);

    TypeProjection argumentAt(CheckedType type, int index);

    /**
     * The boolean picks whether the PlainType returned for the element is the nullable or the
     * not-null form.
     */
    PlainType withNullability(CheckedElement element, boolean nullable);

    List argumentsOf(CheckedType type);

    int projectionKind(TypeProjection projection);

    TypeProjection getAt(CheckedList list, int index);

    boolean isSameElement(CheckedElement first, CheckedElement second);

    boolean isNullableElement(CheckedElement element);

    int parameterCount(CheckedConstructor constructor);

    boolean isNothingConstructor(CheckedConstructor constructor);

    boolean isAnyConstructor(CheckedConstructor constructor);

    TypeConstructor elementConstructorOf(CheckedElement element);

    PlainType plainTypeOf(CheckedIterable iterable);

    boolean isSingleElement(CheckedElement element);

    TypeView viewOf(CheckedType type);

    CheckedCollection asCollection(CheckedElement element);

    boolean isSameConstructor(CheckedConstructor first, CheckedConstructor second);

    TypeProjection elementArgumentAt(CheckedElement element, int index);

    boolean isNotNullElement(CheckedElement element);

    CheckedList argumentListOf(CheckedElement element);

    boolean isStarProjection(TypeProjection projection);

    PlainType toPlainType(CheckedElement element);

    ResolvedType resolve(CheckedType type);

    CheckedParameter parameterAt(CheckedConstructor constructor, int index);
}
