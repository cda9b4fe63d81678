/*
 * Shows a non-cancellable rating dialog over an activity and keeps the found rating bar, plus the
 * last rating seen, as shared state for the KeyframesWrapper methods below. showRatingDialog has
 * to run before the keyframe getters, since they read ratingBar.
 */
package app.ui2

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView
import com.example.starappsbluetothapplication.R
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation
import com.airbnb.lottie.value.Keyframe

class RatingDialogHelper : BaseKeyframeAnimation.KeyframesWrapper {
    /**
     * Null until showRatingDialog stores the found RatingBar here. It is typed Any?, so every
     * reader casts it.
     */
    var ratingBar: Any? = null
    @JvmField var rating: Float = 0.0f

    fun showRatingDialog(activity: Activity) {
        val ratingDialog = Dialog(activity)
        // The window feature must be requested before setContentView.
        ratingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        ratingDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        ratingDialog.setContentView(R.layout.dialog_rate)
        ratingDialog.setCanceledOnTouchOutside(false)
        ratingDialog.setCancelable(false)

        ratingBar = ratingDialog.findViewById<RatingBar>(R.id.ratingBar)
        val dialogBack = ratingDialog.findViewById<Button>(R.id.back_button)
        val dialogSubmit = ratingDialog.findViewById<TextView>(R.id.submit_rating)

        dialogBack.setOnClickListener(DialogDismissClickListener(ratingDialog, 0))
        dialogSubmit.setOnClickListener(DialogActionClickListener(activity, this, ratingDialog, 0))

        // Showing is skipped for a finishing activity, but the rating listener below is still
        // attached.
        if (!activity.isFinishing) {
            ratingDialog.show()
        }
        (ratingBar as RatingBar?)!!.setOnRatingBarChangeListener(RatingChangeListener(this))
    }

    override fun getStartDelayProgress(): Float {
        return (ratingBar as Keyframe).startProgress
    }

    /**
     * Reports true when newRating equals the stored rating; otherwise it stores newRating and
     * reports false. For example, the first 3.5 returns false and a repeated 3.5 returns true.
     */
    override fun isCachedValueEnabled(newRating: Float): Boolean {
        if (rating == newRating) return true

        rating = newRating
        return false
    }

    override fun isEmpty(): Boolean {
        return false
    }

    override fun getEndProgress(): Float {
        return (ratingBar as Keyframe).endProgress
    }

    override fun getCurrentKeyframe(): Keyframe? {
        return ratingBar as Keyframe?
    }

    override fun isValueChanged(value: Float): Boolean {
        return !(ratingBar as Keyframe).isStatic
    }
}
