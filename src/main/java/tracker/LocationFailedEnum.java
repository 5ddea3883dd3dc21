package tracker;

/**
 * Why LocationTracker could not deliver a location.
 */
public enum LocationFailedEnum {
    /** Neither fine nor coarse location permission is held. */
    LOCATION_PERMISSION_NOT_GRANTED,
    /** Neither the GPS nor the network provider is enabled. */
    LOCATION_OPTIMIZATION_PERMISSION_NOT_GRANTED
}
