/*
 * Updates loading visuals from a ValueAnimator for two screens. On Home, each frame's Float value
 * rotates both loading images; on Start, its Int value sets the progress bar. The private
 * constructor is reached only through the two public ones, so variant and target type always match
 * the casts.
 */
package app.light.background

import android.animation.ValueAnimator
import app.binding.MainBinding
import app.binding.ProgressBinding
import com.elrolix.light.ui.HomeActivity
import com.elrolix.light.ui.StartActivity

// The names this listener gives the loading images and the progress bar.
private val MainBinding.spinnerImage get() = openLoading
private val MainBinding.spinnerOverlay get() = closeLoading
private val ProgressBinding.progressBar get() = progress

/**
 * Tek sınıfta iki ayrı animasyon güncelleyicisi.
 * variant 0 = Home (dönen çark), 1 = Start (progress bar).
 */
class UiAnimationListener private constructor(
    private val variant: Int,
    private val target: Any,
) : ValueAnimator.AnimatorUpdateListener {

    constructor(activity: HomeActivity) : this(0, activity)
    constructor(activity: StartActivity) : this(1, activity)

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (variant) {
            0 -> {
                val activity = target as HomeActivity
                activity.binding.spinnerImage.rotation = animator.animatedValue as Float
                activity.binding.spinnerOverlay.rotation = animator.animatedValue as Float
            }
            else -> {
                val activity = target as StartActivity
                // The animator must produce Int values, as ValueAnimator.ofInt does; a Float here
                // throws ClassCastException.
                activity.binding.progressBar.progress = animator.animatedValue as Int
            }
        }
    }
}
