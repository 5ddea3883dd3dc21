/*
 * Reloads the activity's zone list on the IO dispatcher, then posts a follow-up to the UI thread.
 */
package app.velvinix

import app.callback.UiDispatcher
import com.garravel.gps.trackinglocation.ui.velvinix.VelviNixListActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VelviNixRefreshCoroutine(
    private val activity: VelviNixListActivity
) {
    suspend operator fun CoroutineScope.invoke(){
        activity.zoneList.clear()
        activity.zoneList = withContext(Dispatchers.IO) {
            activity.loadZoneAlertsUseCase.invoke()
        }
        // Posting through runOnUiThread makes the follow-up run on the main thread, whatever
        // thread this coroutine resumed on.
        activity.runOnUiThread(UiDispatcher(
            target = activity,
            kind = 14
        ))
    }
}
