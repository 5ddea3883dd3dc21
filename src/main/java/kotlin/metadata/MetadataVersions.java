/*
 * Holds one shared B5.b_2 value, obtained from B5.d_2.b() when the class loads.
 */
package kotlin.metadata;

public abstract class MetadataVersions {
    public static final B5.b_2 metadataVersion = B5.d_2.b();
}
