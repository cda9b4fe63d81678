/*
 * Handles a dialog click chosen by kind. Kind 0 stores that the app was rated, then sends ratings
 * below 3 to an email chooser and starts an in-app review request for higher ratings. That
 * request's task is handed to ActionDispatcher.onComplete, which launches the review or opens the
 * store page. Kind 1 opens a URL. Any other kind saves an equalizer preset for the activity's
 * device from its current switches and effect levels, first replacing any preset with the same
 * name. Every path dismisses the dialog except an empty preset name, which keeps the dialog open
 * with an error.
 */
package app.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.LoudnessEnhancer;
import android.media.audiofx.Virtualizer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.example.starappsbluetothapplication.activities.MyEqualizerActivity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewFlowRequest;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewService;
import com.google.android.play.core.review.internal.PlayCoreLogger;
import com.google.android.play.core.review.internal.PlayStoreConnection;
import com.google.android.play.core.review.internal.RemoteCall;
import com.google.android.play.core.review.model.ReviewErrors;

import java.util.HashMap;
import java.util.Locale;

import kotlin.Unit;
import kotlin.text.StringsKt;

import app.storage.BluetoothDbHelper;
import app.util.ToastUtils;

// Handles the button clicks of the rating, link and preset-save dialogs
public final class DialogActionClickListener implements View.OnClickListener {
    /**
     * 0 is the rating dialog, 1 the link dialog and any other value the preset-save dialog.
     */
    public final int kind;
    /**
     * For kind 0, target is an Activity and extra a RatingDialogHelper. For kind 1, they are a
     * Context and a URL string. Otherwise, they are an EditText and a MyEqualizerActivity.
     */
    public final Object target, extra;
    public final Dialog dialog;

    public DialogActionClickListener(Object target, Object extra, Dialog dialog, int kind) {
        this.target = target;
        this.extra = extra;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            Activity activity = (Activity) target;
            RatingDialogHelper ratingDialogHelper = (RatingDialogHelper) extra;

            // Save the state
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            SharedPreferences.Editor editor = prefs.edit();
            // The rated flag is saved before either path, whatever the rating.
            editor.putBoolean("app_rated", true);
            editor.apply();

            // The rating is kept up to date by RatingChangeListener; for example 2.5 opens email,
            // while 3.0 starts the review request.
            if (ratingDialogHelper.rating < 3f) {
                // Open email intent if rating is less than 3 stars
                Uri uri = Uri.fromParts("mailto", "support@mail.example", null);
                Intent emailIntent = new Intent("android.intent.action.SENDTO", uri);
                emailIntent.putExtra("android.intent.extra.SUBJECT", "This is my subject text");
                activity.startActivity(Intent.createChooser(emailIntent, null));
            } else {
                // Show in-app review dialog
                Context applicationContext = activity.getApplicationContext();
                // The application context is preferred; the activity is used when it is null.
                Context context = (applicationContext == null) ? activity : applicationContext;
                Object[] logArgs = new Object[1];
                ReviewService reviewService = new ReviewService(context);
                ReviewManager reviewManager = new ReviewManager();
                // ActionDispatcher builds its ReviewResultReceiver on this handler, so review
                // results arrive on the main thread.
                reviewManager.handler = new Handler(Looper.getMainLooper());
                reviewManager.service = reviewService;
                ReviewService service = reviewManager.service;
                logArgs[0] = service.packageName;
                PlayCoreLogger logger = ReviewService.logger;
                logger.info("requestInAppReview (%s)", logArgs);
                PlayStoreConnection connection = service.connection;
                Task reviewTask;

                // With no store connection, no request is sent; the task fails at once with an
                // ApiException carrying code -1.
                if (connection == null) {
                    if (Log.isLoggable("PlayCore", Log.ERROR)) {
                        Log.e("PlayCore",
                                PlayCoreLogger.format(logger.tag,
                                "Play Store app is either not installed or not the official version", new Object[0]));
                    }
                    HashMap errorMessages = ReviewErrors.messages;
                    Integer errorCode = -1;
                    // When ReviewErrors.messages has no entry for the code, the text ends after
                    // the colon, as in "Review Error(-1): ".
                    String message = String.format(Locale.getDefault(), "Review Error(%d): %s", errorCode,
                            !errorMessages.containsKey(errorCode) ? ""
                            : (String) errorMessages.get(errorCode)
                            + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                            + ReviewErrors.codeNames.get(errorCode) + ")");
                    Status status = new Status(-1, message, null, null);
                    reviewTask = Tasks.forException(new ApiException(status));
                } else {
                    // One completion source serves as both result targets of the request and of
                    // the remote call; the call runs on the connection's handler and completes the
                    // task.
                    TaskCompletionSource completionSource = new TaskCompletionSource();
                    ReviewFlowRequest request = new ReviewFlowRequest(service, completionSource, completionSource);
                    RemoteCall requestRunnable = new RemoteCall(connection, completionSource, completionSource, request);
                    connection.getHandler().post(requestRunnable);
                    reviewTask = completionSource.getTask();
                }

                // Either branch's task goes to ActionDispatcher.onComplete, so a failed request,
                // including a missing connection, opens the store page. The kind value 0 is not
                // read by onComplete.
                reviewTask.addOnCompleteListener(new ActionDispatcher(0, reviewManager, activity));
            }

            dialog.dismiss();
        }
        else if (kind == 1) {
            Context context = (Context) target;
            String url = (String) extra;

            try {
                // Parse the URI
                Uri uri = Uri.parse(url);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // When no app can open the URL, the trace is printed and the dialog is still
                // dismissed below.
                e.printStackTrace(); // Handle the case where no activity can handle the intent
            }

            dialog.dismiss();
        }
        else {
            RelativeLayout layout = MyEqualizerActivity.presetLayout;
            MyEqualizerActivity activity = (MyEqualizerActivity) extra;

            // A name of only spaces trims to empty and is rejected below.
            String name_str = StringsKt.trim(((EditText) target).getText()
                .toString()).toString();

            if (name_str.length() == 0) {
                ((EditText) target).setError("This field is required!");
            } else {
                Log.d("DialogSave", "Saving preset: " + name_str);

                // The count goes up before the duplicate check and becomes the new row's pos; for
                // example, 4 becomes 5. This also happens when an existing preset is being
                // replaced.
                activity.presetCount++;
                Context applicationContext = activity.getApplicationContext();
                // A new helper is created on each save and kept on the activity; the check, delete
                // and insert below all use it.
                activity.dbHelper = new BluetoothDbHelper(applicationContext, 1);

                String id_str = activity.deviceId;

                boolean exists;
                try {
                    SQLiteDatabase db = activity.dbHelper.getReadableDatabase();
                    String query = "SELECT * FROM tbl_preset WHERE device_id=? AND nama=?";
                    Cursor cursor = db.rawQuery(query, new String[]{id_str, name_str});
                    exists = cursor.getCount() != 0;
                    cursor.close();
                }
                catch (Exception e) {
                    // Any error during the check counts as "not found", so the save goes on as a
                    // plain insert.
                    exists = false;
                }

                Log.d("DialogSave", "CheckFavourite_both result: " + exists);

                // When the name already exists for this device, the row with that name is deleted,
                // so the new one replaces it.
                if (exists) {
                    SQLiteOpenHelper dbHelper = activity.dbHelper;
                    String deviceId = activity.deviceId;
                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    db.delete("tbl_preset", "device_id=? AND nama=?", new String[]{deviceId, name_str});
                    // The logged value is Unit.INSTANCE, not the number of deleted rows.
                    Log.d("DialogSave", "DeleteDataItem result: " + Unit.INSTANCE);
                }

                int pos = activity.presetCount;
                // The stored name is the trimmed text the duplicate check used. For example,
                // " Rock " is checked and saved as "Rock".
                String udName = name_str;

                CompoundButton switchButton = activity.bassSwitch;
                // Switch states are stored as 1 or 0.
                int bassBoostOn = switchButton.isChecked() ? 1 : 0;
                switchButton = activity.loudnessSwitch;
                int loudnessOn = switchButton.isChecked() ? 1 : 0;
                switchButton = activity.virtualizerSwitch;
                int virtualizerOn = switchButton.isChecked() ? 1 : 0;
                BassBoost bassBoost = activity.bassBoost;
                // A missing effect object stores 0 as its level.
                short bassStrength = bassBoost != null ? bassBoost.getRoundedStrength() : (short)0;
                Virtualizer virtualizer = activity.virtualizer;
                short virtualizerStrength = virtualizer != null ? virtualizer.getRoundedStrength() : (short)0;
                LoudnessEnhancer loudnessEnhancer = activity.loudnessEnhancer;
                float loudnessGain = loudnessEnhancer != null ? loudnessEnhancer.getTargetGain() : 0.0F;
                int slider0, slider1, slider2, slider3, slider4;


                if (activity.equalizer != null) {
                    // Initialize slider0 based on the Equalizer band level
                    slider0 = activity.equalizer.getBandLevel((short)0) * 100 / (activity.maxBandLevel - activity.minBandLevel) +50;

                    // Initialize slider1 based on the Equalizer band level
                    slider1 = activity.equalizer.getBandLevel((short)1) * 100 / (activity.maxBandLevel - activity.minBandLevel) +50;

                    // Initialize slider2 based on the Equalizer band level
                    slider2 = activity.equalizer.getBandLevel((short)2) * 100 / (activity.maxBandLevel - activity.minBandLevel) +50;

                    // Initialize slider3 based on the Equalizer band level
                    slider3 = activity.equalizer.getBandLevel((short)3) * 100 / (activity.maxBandLevel - activity.minBandLevel) +50;

                    // Initialize slider4 based on the Equalizer band level
                    slider4 = activity.equalizer.getBandLevel((short)4) * 100 / (activity.maxBandLevel - activity.minBandLevel) +50;
                }

                // Handle case where mEqualizer is null
                else {
                    Log.e("Equalizer", "mEqualizer is null, cannot initialize sliders.");
                    slider0 = slider1 = slider2 = slider3 = slider4 = 0; // Fall back to zero for all sliders
                }

                String deviceId = activity.deviceId;
                SQLiteOpenHelper dbHelper = activity.dbHelper;
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                ContentValues userInput = new ContentValues();
                userInput.put("pos", pos);
                userInput.put("nama", udName);
                userInput.put("bbswitch", bassBoostOn);
                userInput.put("virswitch", virtualizerOn);
                userInput.put("loudswitch", loudnessOn);
                userInput.put("bbslider", (int) bassStrength);
                userInput.put("virslider", (int) virtualizerStrength);
                // The loudness gain is stored as a float, unlike the integer strengths.
                userInput.put("loudslider", loudnessGain);
                userInput.put("slider0", slider0);
                userInput.put("slider1", slider1);
                userInput.put("slider2", slider2);
                userInput.put("slider3", slider3);
                userInput.put("slider4", slider4);
                userInput.put("device_id", deviceId);

                Log.d("DBsql", "add fav query " + userInput);

                db.insert("tbl_preset", null, userInput);
                db.close();

                // Reloading the list after the insert makes the new preset appear.
                activity.refreshPresetList();

                dialog.dismiss(); // Dismiss the dialog
                String info = "Preset " + name_str + " saved successfully!";
                // The toast is shown after the dialog is dismissed, using the trimmed name.
                ToastUtils.showToast(activity, info);
            }
        }
    }
}
