/*
 * Suspends, polling every 230 ms, until the activity reports visible and resumed, then runs
 * onNext.
 */
package advert

import app.light.background.BaseBindingActivity
import kotlinx.coroutines.delay

suspend fun activityAdWait(activity: BaseBindingActivity<*>, onNext: () -> Unit) {
    while (!activity.isVisibleResumed()) {
        delay(230)
    }
    onNext()
}
