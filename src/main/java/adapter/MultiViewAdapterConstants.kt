package adapter

/**
 * Row type of the alert-history rows in MultiViewAdapter.
 */
object MultiViewAdapterConstants {
    const val VIEW_TYPE = 0
}
