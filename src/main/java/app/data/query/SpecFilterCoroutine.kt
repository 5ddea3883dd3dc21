/*
 * Filters the holder's items by the specification, tracks each match as a flow of states, and
 * collects the combined result through a SpecStateCollector.
 */
package app.data.query

import app.data.model.Specification
import app.data.source.ZoneSourceHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.distinctUntilChanged

class SpecFilterCoroutine(
    private val source: ZoneSourceHolder,
    private val spec: Specification,
    private val collector: SpecCollector
) {
    suspend fun invoke() {
        val list = source.items
        val matches = list.filter { it.matches(spec) }
        val flows: List<Flow<SpecState>> = matches.map { item ->
            item.track()
        }
        // Nothing is emitted until every tracked flow has emitted once; after that, each new state
        // reduces all the latest states to the first non-AnySpec one.
        val flow = combineTransform<SpecState, SpecState>(flows) { states ->
            FirstMatchSuspendFunction().invoke(this, states)
        }
        // Repeated equal states are dropped before they reach the collector.
        flow.distinctUntilChanged()
            .collect(SpecStateCollector(collector, spec))
    }
}
