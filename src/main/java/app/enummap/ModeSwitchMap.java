/*
 * Builds a table once, when the class loads, that a switch over Mode indexes by ordinal to find
 * its case number.
 */
package app.enummap;

import app.reflect.Mode;

/**
 * Maps {@link Mode} ordinals to switch case indices.
 */
public abstract class ModeSwitchMap {
    /**
     * Indexed by Mode ordinal; ordinals 0, 1 and 2 hold case numbers 1, 2 and 3.
     */
    public static final int[] $SwitchMap$app$reflect$Mode;
    
    static {
        // Sized by the number of Mode constants, and any entry that is not set stays 0.
        int[] mapping = new int[Mode.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$reflect$Mode = mapping;
    }
}
