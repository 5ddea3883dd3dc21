/*
 * Exposes one public static array of seven integer attribute IDs.
 */
package app.callbacks;

public abstract class AttrIds {
    public static final int[] attrIds = {2130903083, 2130903084, 2130903462, 2130903924, 2130904083, 2130904119, 2130904199};
}
