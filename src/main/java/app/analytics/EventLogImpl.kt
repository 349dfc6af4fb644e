package app.analytics

import android.content.Context
import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.appevents.AppEventsLogger
import java.math.BigDecimal
import java.util.Currency

/** Hands app events to the Facebook SDK's AppEventsLogger (set up when the app starts). */
class EventLogImpl(context: Context, applicationId: String?, accessToken: AccessToken?) {
    private val logger = AppEventsLogger.newLogger(context, applicationId, accessToken)

    fun logEvent(eventName: String, valueToSum: Double?, parameters: Bundle?) =
        if (valueToSum == null) logger.logEvent(eventName, parameters) else logger.logEvent(eventName, valueToSum, parameters)

    /** The public logger has no implicit-purchase form: every purchase is logged as explicit. */
    fun logPurchase(amount: BigDecimal, currency: Currency, parameters: Bundle?, @Suppress("UNUSED_PARAMETER") implicit: Boolean) =
        logger.logPurchase(amount, currency, parameters)
}
