/*
 * Part of the Firebase Cloud Firestore stand-in (not served by any registry): turns written data
 * into stored field values (Map, or a plain object's getters/public fields; ints become Long and
 * floats Double, as Firestore stores them) and copies stored fields back onto a class's
 * properties for DocumentSnapshot.toObject (setter, else field, found by reflection).
 */
package com.google.firebase.firestore;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Values {
    private Values() {
    }

    /** The top-level fields of written data. */
    static Map<String, Object> toFields(Object data) {
        Object value = normalize(data);
        if (!(value instanceof Map)) {
            throw new IllegalArgumentException("Invalid data. Data must be a Map<String, Object> or a suitable "
                    + "POJO object, but it was of type: " + data.getClass().getName());
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> fields = (Map<String, Object>) value;
        return fields;
    }

    /** An immutable stored copy of a value. */
    static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Long
                || value instanceof Double) {
            return value;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value instanceof Character) {
            return value.toString();
        }
        if (value instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (!(e.getKey() instanceof String)) {
                    throw new IllegalArgumentException("Invalid data. Map keys must be strings, but got: " + e.getKey());
                }
                copy.put((String) e.getKey(), normalize(e.getValue()));
            }
            return Collections.unmodifiableMap(copy);
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object item : (List<?>) value) {
                copy.add(normalize(item));
            }
            return Collections.unmodifiableList(copy);
        }
        // Arrays, enums, Dates, other java.* objects and Numbers such as BigDecimal are stored
        // unchanged here; Firestore's set rejects arrays and such Numbers, stores enums as their
        // names and Dates as Timestamps.
        if (value instanceof Number || value instanceof Enum || value.getClass().isArray()
                || value.getClass().getName().startsWith("java.")) {
            return value;
        }
        return normalize(propertiesOf(value));
    }

    /** Equality as Firestore compares values: numbers by value, 1 == 1.0. */
    static boolean sameValue(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Long && b instanceof Long) {
                return a.equals(b);
            }
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return a == null ? b == null : a.equals(b);
    }

    private static Map<String, Object> propertiesOf(Object pojo) {
        Map<String, Object> result = new LinkedHashMap<>();
        try {
            // Annotations such as @Exclude and @PropertyName are not looked at here, unlike
            // Firestore's own object mapping, which honors them.
            for (Method m : pojo.getClass().getMethods()) {
                if (Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 0
                        || m.getDeclaringClass() == Object.class) {
                    continue;
                }
                String name = m.getName();
                String property = null;
                if (name.startsWith("get") && name.length() > 3) {
                    property = name.substring(3);
                } else if (name.startsWith("is") && name.length() > 2
                        && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class)) {
                    property = name.substring(2);
                }
                if (property != null) {
                    result.put(Character.toLowerCase(property.charAt(0)) + property.substring(1), m.invoke(pojo));
                }
            }
            for (Field f : pojo.getClass().getFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && !result.containsKey(f.getName())) {
                    result.put(f.getName(), f.get(pojo));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not serialize object of class " + pojo.getClass().getName(), e);
        }
        return result;
    }

    /** A new valueType (no-argument constructor) with each field set through its setter or field. */
    static <T> T toObject(Map<String, Object> fields, Class<T> valueType) {
        T target;
        try {
            Constructor<T> constructor = valueType.getDeclaredConstructor();
            constructor.setAccessible(true);
            target = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object. Class " + valueType.getName()
                    + " does not define a no-argument constructor.", e);
        }
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            String key = e.getKey();
            if (key.isEmpty()) {
                continue;
            }
            String setterName = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
            try {
                Method setter = findSetter(valueType, setterName);
                if (setter != null) {
                    setter.invoke(target, convert(e.getValue(), setter.getParameterTypes()[0], key));
                    continue;
                }
                Field field = findField(valueType, key);
                if (field != null) {
                    field.setAccessible(true);
                    field.set(target, convert(e.getValue(), field.getType(), key));
                }
                // Fields with no matching property are ignored.
            } catch (ReflectiveOperationException ex) {
                throw new RuntimeException("Could not deserialize object. Failed to set property '" + key + "'", ex);
            }
        }
        return target;
    }

    private static Method findSetter(Class<?> type, String name) {
        for (Method m : type.getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == 1 && !Modifier.isStatic(m.getModifiers())) {
                return m;
            }
        }
        return null;
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                int mod = f.getModifiers();
                if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !Modifier.isFinal(mod)) {
                    return f;
                }
                return null;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        return null;
    }

    private static Object convert(Object value, Class<?> type, String key) {
        if (value == null) {
            if (type.isPrimitive()) {
                throw new RuntimeException("Could not deserialize object. null cannot be set on primitive property '"
                        + key + "'");
            }
            return null;
        }
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == int.class || type == Integer.class) {
                if (n.doubleValue() < Integer.MIN_VALUE || n.doubleValue() > Integer.MAX_VALUE) {
                    throw mismatch(value, type, key);
                }
                return n.intValue();
            }
            if (type == long.class || type == Long.class) {
                return n.longValue();
            }
            if (type == double.class || type == Double.class) {
                return n.doubleValue();
            }
            if (type == float.class || type == Float.class) {
                return n.floatValue();
            }
        }
        if (type == boolean.class && value instanceof Boolean) {
            return value;
        }
        if (type.isInstance(value)) {
            return value;
        }
        if (value instanceof Map && !type.isPrimitive() && !type.getName().startsWith("java.")) {
            @SuppressWarnings("unchecked")
            Map<String, Object> nested = (Map<String, Object>) value;
            return toObject(nested, type);
        }
        throw mismatch(value, type, key);
    }

    private static RuntimeException mismatch(Object value, Class<?> type, String key) {
        return new RuntimeException("Could not deserialize object. Failed to convert value of type "
                + value.getClass().getName() + " to " + type.getName() + " (found in field '" + key + "')");
    }
}
