/*
 * Maps a Specifiable to the simple name of its runtime class.
 */
package app.data.query

import app.data.spec.Specifiable

object SimpleClassNameMapper : (Specifiable) -> String {
    override fun invoke(item: Specifiable): String {
        return item.javaClass.simpleName
    }
}
