/*
 * Loads zone alerts on the IO dispatcher, then builds a fresh AlertZoneAdapter. The adapter is
 * stored on the activity, filled with the list and attached to the recycler view.
 */
package app.velvinix

import com.garravel.gps.trackinglocation.ui.velvinix.VelviNixListActivity
import databinding.ZoneAlertListBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VelviNixLoadCoroutine(
    private val activity: VelviNixListActivity,
) {
    suspend operator fun CoroutineScope.invoke() {
        activity.zoneList.clear()
        activity.zoneList = withContext(Dispatchers.IO) {
            activity.loadZoneAlertsUseCase.invoke()
        }
        // zones must exist before setData runs, and context before any row is created.
        AlertZoneAdapter().also { adapter ->
            adapter.context = activity
            adapter.zones = ArrayList()
            activity.adapter = adapter
        }.apply {
            setData(activity.zoneList)
            // Both callbacks route positions back to static handlers on the activity.
            onItemMenuClick = { position ->
                VelviNixListActivity.onItemMenuClick(activity, position)
            }
            onItemClick = { position ->
                VelviNixListActivity.onItemClick(activity, position)
            }
            (activity.binding as ZoneAlertListBinding).recyclerView.adapter = this
        }
    }
}
