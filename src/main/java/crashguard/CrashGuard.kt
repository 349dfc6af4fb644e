package crashguard

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/** The Facebook SDK's crash shield: an object that threw is skipped from then on. */
object CrashGuard {
    fun isCrashing(o: Any) = CrashShieldHandler.isObjectCrashing(o)

    fun handleThrowable(e: Throwable, o: Any) = CrashShieldHandler.handleThrowable(e, o)
}
