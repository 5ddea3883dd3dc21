/*
 * Emits the first state other than AnySpec.instance, falling back to AnySpec.instance when none
 * differs.
 */
package app.data.query

import kotlinx.coroutines.flow.FlowCollector

class FirstMatchSuspendFunction {
    suspend operator fun invoke(collector: FlowCollector<SpecState>, results: Array<SpecState>) {
        collector.emit(results.firstOrNull { it != AnySpec.instance } ?: AnySpec.instance)
    }
}
