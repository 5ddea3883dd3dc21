/*
 * A reusable one-argument function object that turns a CountryItem into its toString text, shared
 * through INSTANCE.
 */
package util

import items.CountryItem
import kotlin.jvm.internal.Lambda

class ItemToStringFunction(arity: Int) :
    Lambda<String>(arity),
    Function1<CountryItem, String> {
    override fun invoke(item: CountryItem): String {
        return item.toString()
    }

    companion object {
        @JvmField
        val INSTANCE: ItemToStringFunction = ItemToStringFunction(1)
    }
}
