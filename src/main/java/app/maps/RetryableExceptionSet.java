/*
 * HashSet of error classes that MapsRequestExecutor.parseResponse may retry; membership is tested
 * with the exact class of the error. toString lists the elements in set iteration order, for
 * example ExceptionsAllowedToRetry[A, B], or ExceptionsAllowedToRetry[] when the set is empty.
 */
package app.maps;

import java.util.HashSet;

public final class RetryableExceptionSet extends HashSet {
    private static final long serialVersionUID = 5283992240187266422L;

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("ExceptionsAllowedToRetry[");
        Object[] objArray = toArray();
        int i = 0;
        while (i < objArray.length) {
            stringBuilder.append(objArray[i]);
            if (i < objArray.length - 1) {
                stringBuilder.append(", ");
            }
            i = i + 1;
        }
        stringBuilder.append(']');
        return stringBuilder.toString();
    }
}
