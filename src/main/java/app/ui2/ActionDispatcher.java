/*
 * Bundles many small library callbacks into one class: each instance holds an integer kind and two
 * untyped references, first and second, and each interface method casts them to the types that
 * callback needs. The behaviors are deleting or counting events in the transport event store,
 * recording remote config fetch outcomes, loading an event batch with its metadata, building
 * components, forwarding a deferred provider, launching the in-app review flow, continuing the
 * consent step and caching a config container. The kind only matters in methods that serve more
 * than one behavior. The creator must pair the kind with matching object types, or the first cast
 * throws ClassCastException.
 */
package app.ui2;

import com.google.firebase.components.ComponentContainer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreConfig;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewResultReceiver;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

public final class ActionDispatcher implements OnCompleteListener, Deferred.DeferredHandler, SynchronizationGuard.CriticalSection, SQLiteEventStore.Function, ComponentFactory, SuccessContinuation, Continuation, consentinfo.OnConsentInfoUpdateSuccessListener {
	/**
	 * Read only by execute, then(Task) and create, which test for 2, 7 and 5; any other value
	 * takes the else branch of each.
	 */
	public final int kind;

	/**
	 * Untyped payload, cast by each callback to what it expects, for example an Uploader in
	 * execute or an Activity in onComplete.
	 */
	public final Object first;

	/**
	 * Second payload, cast per callback like first.
	 */
	public final Object second;


	// Creates the dispatcher for the given action kind
	public ActionDispatcher(int kind, Object first, Object second) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}


	/**
	 * Kind 2 deletes the given event ids from the uploader's event store; any other kind records
	 * each map entry as a dropped log event, using the key as the log source and the Integer value
	 * as the count.
	 */
	@Override
	public final Object execute() {
		if (kind == 2) {

			SQLiteEventStore eventStore = (SQLiteEventStore) ((Uploader) this.first).eventStore;
			Iterable eventIds = (Iterable) this.second;
			// Running the DELETE only when there is at least one id avoids compiling a statement
			// with an empty id list.
			if (eventIds.iterator().hasNext()) {
				// The id list text from SQLiteEventStore.toIdList is joined into the SQL string,
				// so a new statement is compiled on each call.
				String queryString = "DELETE FROM events WHERE _id in " + SQLiteEventStore.toIdList(eventIds);
				SQLiteStatement statement = eventStore.getDb().compileStatement(queryString);

				statement.execute();
			}

			return null;
		}
		else {
			Uploader owner = (Uploader) this.first;
			// Entries map a log source name to an Integer drop count.
			Iterator entries = ((HashMap) this.second).entrySet()
					.iterator();

			while (entries.hasNext()) {
				Map.Entry entry = (Map.Entry) entries.next();

				SQLiteEventStore repository = (SQLiteEventStore) owner.clientHealthMetricsStore;
				LogEventDropped.Reason log_event_status = LogEventDropped.Reason.INVALID_PAYLOD;
				// Each entry is recorded with the INVALID_PAYLOD reason; the count is widened from
				// int to long.
				repository.recordLogEventDropped((long) ((Integer) entry.getValue()).intValue(), log_event_status, (String) entry.getKey());
			}

			return null;
		}
	}

    /**
     * The kind 7 call passes 0 as the interval argument. In the other case, second must be the
     * Date when the fetch started.
     */
    @Override
	public final Object then(Task task) {
		// Kind 7 forwards to handler.fetchIfCacheExpiredAndNotThrottled with 0 and the map. Other kinds record the fetch outcome.
		if (kind == 7) {
			ConfigFetchHandler handler = (ConfigFetchHandler) this.first;
			return handler.fetchIfCacheExpiredAndNotThrottled(task, 0L, (HashMap) this.second);
		}
		else {
			ConfigFetchHandler config = (ConfigFetchHandler) this.first;
			Date fetchTime = (Date) this.second;

			// Check if the task was successful
			if (task.isSuccessful()) {
				// Handle success case
				ConfigMetadataClient metadata = config.frcMetadata;
				// Writes are made under metadata.frcInfoLock, so status and time are updated together.
				// The status is -1 on success (with the fetch time), 2 for
				// FirebaseRemoteConfigFetchThrottledException failures and 1 for other failures.
				synchronized (metadata.frcInfoLock) {
					// SharedPreferences apply() updates memory at once and writes to disk in the
					// background.
					metadata.frcMetadata.edit()
							.putInt("last_fetch_status", -1)
							.putLong("last_fetch_time_in_millis", fetchTime.getTime()).apply();
				}
			} else {
				// Handle failure case
				Exception exception = task.getException();
				// A failed task that carries no exception leaves the stored status untouched.
				if (exception != null) {
					if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
						ConfigMetadataClient metadata = config.frcMetadata;
						synchronized (metadata.frcInfoLock) {
							metadata.frcMetadata.edit()
									.putInt("last_fetch_status", 2).apply();
						}
					} else {
						// Handle other failure cases
						ConfigMetadataClient metadata = config.frcMetadata;
						synchronized (metadata.frcInfoLock) {
							metadata.frcMetadata.edit()
									.putInt("last_fetch_status", 1).apply();
						}
					}
				}
			}

			// The input task is returned unchanged, so the next step in the chain sees the
			// original result or exception.
			return task;
		}
	}

	/**
	 * Runs with an open database. It first loads up to loadBatchSize events for the context's own
	 * priority, then tops up the batch from the other priorities in Priority.values() order, then
	 * joins event_metadata rows onto the loaded events.
	 */
	@Override
	public final Object apply(Object argument) {
		SQLiteDatabase database = (SQLiteDatabase) argument;
		SQLiteEventStore eventStore = (SQLiteEventStore) this.first;
		EventStoreConfig config = eventStore.config;
		int batchSize = config.loadBatchSize;

		TransportContext eventContext = (TransportContext) this.second;
		ArrayList events = eventStore.loadEvents(database, eventContext, batchSize);

		// Fill the remaining batch with events of the other levels
		for (Priority level : Priority.values()) {
			if (level != eventContext.priority) {
				// Example: with a batch size of 200 and 150 events already loaded, the next
				// priority is asked for 50; once the batch is full, the loop stops.
				int remaining = config.loadBatchSize - events.size();
				if (remaining <= 0) {
					break;
				}
				events.addAll(eventStore.loadEvents(database, eventContext.withPriority(level), remaining));
			}
		}

		HashMap metadata = new HashMap();
		// Builds the WHERE clause from the numeric ids, for example ids 4, 7 and 9 give event_id
		// IN (4,7,9).
		StringBuilder eventBuilder = new StringBuilder("event_id IN (");

		for (int i = 0; i < events.size(); ++i) {
			PersistedEvent event = (PersistedEvent) events.get(i);
			eventBuilder.append(event.id);

			// The comma goes only between ids, never after the last one.
			if (i < events.size() - 1) {
				eventBuilder.append(',');
			}
		}

		eventBuilder.append(')');
		Cursor cursor = database.query(
				"event_metadata",
				new String[]{"event_id", "name", "value"},
				eventBuilder.toString(),
				null,
				null,
				null,
				null
		);

		try {
			while (cursor.moveToNext()) {
				long eventId = cursor.getLong(0);
				// Metadata rows are grouped per event id into one set for each event.
				Set metadataSet = (Set) metadata.get(eventId);

				if (metadataSet == null) {
					metadataSet = new HashSet();
					metadata.put(eventId, metadataSet);
				}

				String name = cursor.getString(1);
				metadataSet.add(new SQLiteEventStore.Metadata(name, cursor.getString(2)));
			}
		}
		finally {
			// Closing in finally releases the cursor even when reading a row throws.
			cursor.close();
		}

		ListIterator iterator = events.listIterator();

		while (iterator.hasNext()) {
			PersistedEvent event = (PersistedEvent) iterator.next();
			// Events with no metadata rows stay in the list as loaded.
			if (!metadata.containsKey(event.id)) {
				continue;
			}

			EventInternal.Builder eventBuilderWithMetadata = event.event.toBuilder();
			long eventId = event.id;

			for (SQLiteEventStore.Metadata entry : (Set<SQLiteEventStore.Metadata>) metadata.get(eventId)) {
				eventBuilderWithMetadata.addMetadata(entry.key, entry.value);
			}

			EventInternal eventWithMetadata = eventBuilderWithMetadata.build();
			// set() replaces the event in place, which keeps the batch order, the id and the
			// transport context while adding the metadata.
			iterator.set(new PersistedEvent(eventId, event.transportContext, eventWithMetadata));
		}

		return events;
	}

	/**
	 * Kind 5 wraps a value chosen by the extractor's variant in a LibraryVersion named by first.
	 * Any other kind runs the component's own factory inside a trace section labeled by first.
	 */
	@Override
	public final Object create(ComponentContainer container) {
		if (kind == 5) {
			Context context = container.get(Context.class);
			int variant = ((FirebaseCommonRegistrar.VersionExtractor) this.second).variant;
			String value;

			// Variant 0 gives targetSdkVersion, 1 gives minSdkVersion, 2 gives the device type and
			// any other value gives the installer package name.
			if (variant != 0) {
				if (variant != 1) {
					if (variant != 2) {
						String installer = context.getPackageManager()
								.getInstallerPackageName(context.getPackageName());

						// An app with no recorded installer gets an empty string.
						if (installer != null) {
							value = FirebaseCommonRegistrar.safeValue(installer);
						} else {
							value = "";
						}

						return new app.versions.LibraryVersion(
								(String) this.first,
								value
						);
					}

					int sdkInt = Build.VERSION.SDK_INT;
					String feature;

					// Checks run in order and the first match wins, so a device reporting both tv
					// and watch is stored as tv; no match gives an empty string.
					if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
						feature = "tv";
					} else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
						feature = "watch";
					} else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
						feature = "auto";
					} else if (sdkInt >= Build.VERSION_CODES.O && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
						feature = "embedded";
					} else {
						feature = "";
					}

					return new app.versions.LibraryVersion(
							(String) this.first,
							feature
					);
				}

				ApplicationInfo info = context.getApplicationInfo();

				// Null application info gives an empty string instead of a number.
				if (info != null) {
					value = String.valueOf(info.minSdkVersion);
				} else {
					value = "";
				}

				return new app.versions.LibraryVersion((String) this.first, value);
			}

			ApplicationInfo info = context.getApplicationInfo();

			// Same null fallback as the minSdkVersion branch.
			if (info != null) {
				value = String.valueOf(info.targetSdkVersion);
			} else {
				value = "";
			}

			return new app.versions.LibraryVersion((String) this.first, value);
		}
		else {
			final String label = (String) first;
			final Component component = (Component) second;
			try {
				// The trace section covers only the factory call; finally ends it even if the
				// factory throws, so begin and end stay paired on this thread.
				Trace.beginSection(label);
				return component.factory.create(container);
			}
			finally {
				Trace.endSection();
			}
		}
	}

	/**
	 * Passes the same provider to first and then to second, in that order.
	 */
	@Override
	public final void handle(Provider provider) {
		Deferred.DeferredHandler handler = (Deferred.DeferredHandler) this.first;
		handler.handle(provider);
		handler = (Deferred.DeferredHandler) this.second;
		handler.handle(provider);
	}




	/**
	 * On success, launches the review flow through PlayCoreDialogWrapperActivity, passing the
	 * confirmation pending intent, the current system UI visibility flags and a result receiver.
	 * On failure, opens this app's store details page instead.
	 */
	@Override
	public final void onComplete(Task task) {
		ReviewManager reviewManager = (ReviewManager) this.first;
		Activity activity = (Activity) this.second;


		// Check if the task is successful
		if (task.isSuccessful()) {
			// Retrieve the review info from the task
			ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
			Task launchResult;

			// When reviewInfo.isNoOp is set, no review UI is launched, but ReviewFlowListener still
			// runs on an already-completed task.
			if (reviewInfo.isNoOp) {
				launchResult = Tasks.forResult(null);
				launchResult.addOnCompleteListener(new ReviewFlowListener(activity, 0));
			} else {
				Intent reviewIntent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
				reviewIntent.putExtra("confirmation_intent", reviewInfo.pendingIntent);
				reviewIntent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());

				TaskCompletionSource completionSource = new TaskCompletionSource();
				Handler handler = reviewManager.handler;

				// Create a result receiver for handling the result of the review flow
				ReviewResultReceiver receiver = new ReviewResultReceiver(handler, completionSource);
				reviewIntent.putExtra("result_receiver", receiver);
				activity.startActivity(reviewIntent);

				// This task completes only when the receiver reports back; ReviewFlowListener then
				// runs.
				launchResult = completionSource.getTask();
				launchResult.addOnCompleteListener(new ReviewFlowListener(activity, 0));
			}
		}
		else {
			Intent storeIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
			activity.startActivity(storeIntent);
		}
	}

	// Kind 10: the splash consent info is up to date; the consent form shows if required, then the splash goes on.
	@Override
	public final void onConsentInfoUpdateSuccess() {
		consentinfo.ConsentManager.loadAndShowConsentFormIfRequired((Activity) this.first, (splash.SplashCallback) this.second);
	}

	/**
	 * The argument is ignored. The container from second becomes the cached task, and a new
	 * completed task with the same container is returned.
	 */
	@Override
	public final Task then(Object argument) {
		ConfigCacheClient cache = (ConfigCacheClient) this.first;
		ConfigContainer container = (ConfigContainer) this.second;
		// The field is written while holding the cache object's monitor.
		synchronized (cache) {
			cache.cachedContainerTask = Tasks.forResult(container);
		}

		return Tasks.forResult(container);
	}
}
