/*
 * Stores each rating bar change in the owner's rating field, which DialogActionClickListener reads
 * when the rating is submitted.
 */
package app.ui2;

import android.widget.RatingBar;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final RatingDialogHelper owner;

    public RatingChangeListener(RatingDialogHelper owner) {
        this.owner = owner;
    }


    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        this.owner.rating = rating;
    }
}
