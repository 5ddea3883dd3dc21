package address

/**
 * Row type of the saved-address rows in MultiViewAdapter.
 */
object AddressConstants {
    const val VIEW_TYPE = 1
}
