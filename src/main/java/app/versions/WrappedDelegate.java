/*
 * Routes many unrelated callback interfaces through one object. Most instance methods cast target
 * to the type their role needs and forward to it, so an instance only works for the methods that
 * match what its constructor stored, and any other cast throws ClassCastException. Besides target,
 * methods share state only through the objects they reach: onApplyInsets keeps its rects and guard
 * view on the CompatDelegate, and o and u share the SignalGenerator's attempt counter and
 * initialized flag. The static helpers loadAd and checkEmpty never touch target.
 */
package app.versions;

import accessibility.ViewCommand;

import adload.AdLoadTask;

import adutil.AdExecutors;
import adutil.AdLogger;

import analytics.EventReceiver;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import api.StatusException;

import backend.BackendFactory;

import callbacks.ValueListener;

import client.ClientFlags;
import client.RequestParams;
import client.SchedulerFactory;

import com.example.starappsbluetothapplication.activities.MyBatterySettingActivity;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.internal.ads.A7;
import com.google.android.gms.internal.ads.F7;
import com.google.android.gms.internal.ads.Kw;
import com.google.android.gms.internal.ads.Se;
import com.google.android.gms.internal.ads.Yb;
import com.google.android.gms.internal.ads.g8;
import com.google.android.gms.internal.ads.if_;
import com.google.android.gms.internal.ads.BottomBannerHelper;
import com.google.android.gms.internal.ads.vl;
import com.google.android.gms.internal.measurement.PreferencesHolder;

import connector.EventSinkImpl;

import content.ColorLookup;

import core.Checks;
import core.ContextFactory;
import core.InstanceFactory;
import core.SettingsSource;
import core.TimeSource;
import core.TimeSources;
import core.TimedResult;

import crash.CrashController;
import crash.CrashTask;
import crash.TaskWaiter;

import delegate.CompatDelegate;
import delegate.ToolbarHost;
import delegate.WindowCallback;

import di.CachingProvider;

import errors.Failures;

import events.EventReporter;

import factories.IndexedFactory;

import graphics.InsetValues;

import inject.ValueProvider;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import loading.LoadCallback;

import measurement.MeasurementLogger;
import measurement.MeasurementRuntime;
import measurement.NetworkCallback;
import measurement.RequestHandler;
import measurement.VariableCursor;

import media.ServiceHost;

import menu.MenuCallback;
import menu.MenuModel;

import model.ResultHolder;

import overlay.OverlayHost;

import providers.ContextProvider;

import scheduling.SchedulingConfig;

import sdk.SdkServices;

import signals.SignalGenerator;
import signals.SignalView;

import taskutil.TaskResults;

import tasks.TaskContinuation;
import tasks.TaskResult;

import transport.ExecutorModule;
import transport.TransportComponent;

import viewcompat.Api29InsetsBuilder;
import viewcompat.Api30InsetsBuilder;
import viewcompat.CompatInsets;
import viewcompat.FlingTarget;
import viewcompat.InsetsBuilder;
import viewcompat.InsetsDispatcher;
import viewcompat.InsetsListener;
import viewcompat.LegacyInsetsBuilder;
import viewcompat.RootInsets;
import viewcompat.ViewRegistry;

import widget.FitWindowsApi29;
import widget.UploaderFactory;
import widget.ViewCallback;
import widget.ViewUtil;

// Shared callback adapter; what target holds depends on the constructor and the interface in use.
public final class WrappedDelegate implements TaskContinuation, EventReceiver, InstanceFactory, NetworkCallback, InsetsListener, ViewCommand, FlingTarget, MenuCallback, if_, ViewCallback, Kw, ValueListener {
    public static volatile WrappedDelegate sInstance;
    public static WrappedDelegate sFallback;
    /**
     * The single delegate that instance methods cast and forward to; its runtime type decides
     * which methods can be called on this instance.
     */
    public Object target;

    public WrappedDelegate(Object target) {
        this.target = target;
    }

    /**
     * Type 15 builds RequestParams with one test device entry, which handleEmulatorAds may later
     * remove; any other value leaves an empty HashSet.
     */
    public WrappedDelegate(int type) {
        switch (type) {
            case 15:
                target = new RequestParams();
                ((RequestParams) target).testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
                break;
            default:
                target = new HashSet();
                break;
        }
    }

    /**
     * Returns normally only for an empty list; with any element present it throws whatever
     * Failures.fromIterator builds from the still-unadvanced iterator.
     */
    public static void checkEmpty(List pluginBindings) {
        Iterator iterator = pluginBindings.iterator();
        if (!iterator.hasNext()) return;
        throw Failures.fromIterator(iterator);
    }

    /**
     * Leaves target null, so any forwarding method passes its cast and then throws
     * NullPointerException, except buildComponent, which throws IllegalStateException.
     */
    public WrappedDelegate() {
    }

    /**
     * F7.a runs with the context before either flag is read.
     */
    public static void loadAd(Context context, RequestData adRequest, LoadCallback adLoadCallback) {
        F7.a(context);
        // Only when both g8.j and the F7.La client flag are true is the load handed to
        // AdExecutors.background as an AdLoadTask; otherwise a new Yb built from the request's
        // params is given the callback directly.
        if ((Boolean) g8.j.p()) {
            if (((Boolean) ClientFlags.instance.flags.get(F7.La)).booleanValue()) {
                AdExecutors.background.execute(new AdLoadTask(context, adRequest, adLoadCallback, 29, false));
                return;
            }
        }

        new Yb(0, context, adRequest.params).r(adLoadCallback);
    }

    @Override
    public Object create() {
        // Each call returns a new TimedResult pairing the ResultHolder target with the wall-clock
        // time source.
        TimeSource source = TimeSources.wallClock;
        Checks.notNull(source);
        return new TimedResult((ResultHolder) this.target, source);
    }

    @Override
    public void logAppEvent(Bundle bundle) {
        ((EventSinkImpl) this.target).logEvent("clx", "_ae", bundle);
    }

    @Override
    public void setProgress(int value) {
        // target must be a MyBatterySettingActivity whose systemVolumeBar is already set.
        ProgressBar volumeBar = ((MyBatterySettingActivity) this.target).systemVolumeBar;
        volumeBar.setProgress(value);
    }


    @Override
    public boolean closeDrawerFor(View dependency) {
        DrawerLayout drawerLayout = (DrawerLayout) this.target;
        // Only a drawer view that is not locked open is closed; the return value tells the caller
        // whether closeDrawer ran.
        if (DrawerLayout.isDrawerView(dependency) && drawerLayout.getDrawerLockMode(dependency) != DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
            drawerLayout.closeDrawer(dependency);
            return true;
        }

        return false;
    }

    public void handleEmulatorAds(Bundle bundle) {
        RequestParams params = (RequestParams) this.target;
        Class cls = AdMobAdapter.class;
        // The bundle is stored in the extras under the adapter's class name before the flag check,
        // so it is kept whether or not the flag is set.
        params.extras.putBundle(cls.getName(), bundle);
        if (cls.equals(AdMobAdapter.class)) {
            if (bundle.getBoolean("_emulatorLiveAds")) {
                // Undoes the test device entry added by the type 15 constructor, so live ads are
                // requested on the emulator.
                params.testDevices.remove("B3EEABB8EE11C2BE770B684D95219ECB");
            }
        }
    }

    @Override
    public void reportFailure(String str, int i8, IOException exception, byte[] bArr, Map map) {
        RequestHandler designBackend = (RequestHandler) this.target;
        // All five arguments are forwarded unchanged to the RequestHandler target.
        designBackend.onResponse(str, i8, exception, bArr, map);
    }

    @Override
    public void g(String str, int i8, String msg, boolean topAbsolute) {
        // Every argument is ignored; the call reaches a0 only when the OverlayHost currently holds
        // an adView.
        Se adView = ((OverlayHost) this.target).adView;

        if (adView != null) {
            adView.a0();
        }
    }

    public TransportComponent buildComponent() {
        // target must be a Context; the component is wired in the order below because each later
        // provider is built from ones assigned earlier.
        Context context = (Context) this.target;

        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        } else {
            TransportComponent component = new TransportComponent();
            component.executor = CachingProvider.wrap(ExecutorModule.instance);
            ContextFactory contextFactory = new ContextFactory(context);
            component.contextFactory = contextFactory;
            // Index 0 feeds the backends provider; a second ContextProvider with index 1 is built
            // from the same factory for the store.
            ContextProvider backendSource = new ContextProvider(contextFactory, 0);
            component.backends = CachingProvider.wrap(new PreferencesHolder(27, contextFactory, backendSource));
            ContextFactory factory = component.contextFactory;
            component.backendFactory = new BackendFactory(factory);
            backendSource = new ContextProvider(factory, 1);
            ValueProvider provider = CachingProvider.wrap(backendSource);
            BackendFactory backend = component.backendFactory;
            component.store = CachingProvider.wrap(new VariableCursor(6, backend, provider));
            SchedulingConfig config = new SchedulingConfig();
            factory = component.contextFactory;
            provider = component.store;
            // One uploader instance is shared by the scheduler, uploader and banner parts of the
            // runtime, all of which also reuse the same store provider.
            IndexedFactory uploader = new IndexedFactory(factory, provider, config, 18);
            ValueProvider executor = component.executor;
            component.runtime = CachingProvider.wrap(new IndexedFactory(new SchedulerFactory(executor, component.backends, uploader, provider, provider, 5), new UploaderFactory(factory, component.backends, provider, uploader, executor, provider, provider), new BottomBannerHelper(component.executor, provider, uploader, provider, 6), 9));
            return component;
        }
    }

    public void stopService() {
        ((ServiceHost) this.target).service.stop();
    }

    @Override
    public boolean fling(float velocityY) {
        // A zero velocity does nothing and returns false. A nonzero velocity first aborts any
        // running scroll animation, then is truncated toward zero, e.g. 1500.7f becomes 1500, and
        // -0.5f flings with 0 but still returns true.
        if (velocityY != 0.0F) {
            this.stopFling();
            ((NestedScrollView) this.target).fling((int) velocityY);
            return true;
        } else {
            return false;
        }
    }

    /**
     * A successful or cancelled task passes through unchanged. Codes 43001 to 43003 and 17 restart
     * through the client's second. Codes 43000 and 15 become failures with fixed messages. Any other
     * error returns the original failed task.
     */
    @Override
    public Object handleAppSetIdResult(TaskResult task) {
        // The client's second field must be an IndexedFactory for the retry path below.
        PreferencesHolder appSetIdClient = (PreferencesHolder) this.target;

        if (task.isSuccessful() || task.canceled) {
            return task;
        } else {
            Exception error = task.getError();

            // Errors that are not a StatusException skip every code check and reach the final
            // return, so the failed task itself is returned.
            if (error instanceof StatusException) {
                int code = ((StatusException) error).status.code;
                if (code == 43001 || code == 43002 || code == 43003 || code == 17) {
                    return ((IndexedFactory) appSetIdClient.second).start();
                }
                if (code == 43000) {
                    return TaskResults.failure(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
                }
                else if (code == 15) {
                    return TaskResults.failure(new Exception("The operation to get app set ID timed out. Please try again later."));
                }
            }
            return task;
        }
    }

    @Override
    public CompatInsets onApplyInsets(View view, CompatInsets windowInsets) {
        // The incoming insets are returned unless the guard view consumes the top inset or the
        // dispatch below yields different insets.
        CompatInsets result = windowInsets;
        int originalTop = windowInsets.getTop();
        CompatDelegate compatDelegate = (CompatDelegate) this.target;
        // newTop starts equal to originalTop and is set to 0 in only one place, which is what
        // triggers the rebuild further down.
        int newTop = windowInsets.getTop();
        View modeView = compatDelegate.modeView;
        boolean showGuard;
        // Without a mode view that has margin layout params, nothing is measured and any guard
        // view is hidden.
        if (modeView != null && modeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) compatDelegate.modeView.getLayoutParams();
            boolean updateParams;
            if (compatDelegate.modeView.isShown()) {
                // Both rects are created together on first use and then reused on every later
                // pass.
                if (compatDelegate.insetRect == null) {
                    compatDelegate.insetRect = new Rect();
                    compatDelegate.localRect = new Rect();
                }
                Rect insets = compatDelegate.insetRect;
                Rect localInsets = compatDelegate.localRect;
                // Insets are read back from this rect after the platform step below, so whatever
                // that step writes into it decides the margins.
                insets.set(windowInsets.getLeft(), windowInsets.getTop(), windowInsets.getRight(), windowInsets.getBottom());
                ViewGroup decorGroup = compatDelegate.decorGroup;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    boolean resolved = ViewUtil.resolved;
                    FitWindowsApi29.compute(decorGroup, insets, localInsets);
                } else {
                    // Look up the hidden View method once and cache it.
                    if (!ViewUtil.resolved) {
                        // The flag is set before the lookup, so a failed lookup is never retried
                        // and fitMethod stays null, which skips the call on every later pass.
                        ViewUtil.resolved = true;
                        try {
                            Class[] parameterTypes = {Rect.class, Rect.class};
                            if (!(ViewUtil.fitMethod = View.class.getDeclaredMethod("computeFitSystemWindows", parameterTypes)).isAccessible()) {
                                ViewUtil.fitMethod.setAccessible(true);
                            }
                        } catch (NoSuchMethodException e) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.");
                        }
                    }
                    Method fitMethod = ViewUtil.fitMethod;
                    if (fitMethod != null) {
                        try {
                            fitMethod.invoke(decorGroup, insets, localInsets);
                        } catch (Exception e) {
                            // On failure the rect keeps the raw window insets, and the margins
                            // below are taken from those.
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e);
                        }
                    }
                }
                int top = insets.top;
                int left = insets.left;
                int right = insets.right;
                ViewGroup group = compatDelegate.decorGroup;
                WeakHashMap viewMap = ViewRegistry.viewMap;
                // Left and right root insets of the decor only position the guard view, and each
                // falls back to 0 when the decor has no root insets.
                CompatInsets rootInsets = RootInsets.get(group);
                int rootLeft;
                if (rootInsets == null) {
                    rootLeft = 0;
                } else {
                    rootLeft = rootInsets.getLeft();
                }
                int rootRight;
                if (rootInsets == null) {
                    rootRight = 0;
                } else {
                    rootRight = rootInsets.getRight();
                }
                boolean marginsChanged;
                // Margins are written only when one of them differs, and marginsChanged later
                // decides whether setLayoutParams is called, which avoids a redundant layout pass.
                if (params.topMargin == top && params.leftMargin == left
                        && params.rightMargin == right) {
                    marginsChanged = false;
                } else {
                    params.topMargin = top;
                    params.leftMargin = left;
                    params.rightMargin = right;
                    marginsChanged = true;
                }
                Context context = compatDelegate.context;
                // The guard is created only on the first pass with a positive top. It starts
                // hidden (GONE), spans the full width and is as tall as the new top margin, and it
                // is appended as the decor's last child.
                if (top > 0 && compatDelegate.guardView == null) {
                    (compatDelegate.guardView = new View(context)).setVisibility(8);
                    FrameLayout.LayoutParams guardParams = new FrameLayout.LayoutParams(-1, params.topMargin, 51);
                    guardParams.leftMargin = rootLeft;
                    guardParams.rightMargin = rootRight;
                    compatDelegate.decorGroup.addView(compatDelegate.guardView, -1, guardParams);
                } else {
                    View guard = compatDelegate.guardView;
                    if (guard != null) {
                        ViewGroup.MarginLayoutParams guardParams = (ViewGroup.MarginLayoutParams) guard.getLayoutParams();
                        int height = guardParams.height;
                        int topMargin = params.topMargin;
                        // This branch also runs when top is 0, so an existing guard shrinks, e.g.
                        // from height 63 to 0, instead of being removed.
                        if (height != topMargin || guardParams.leftMargin != rootLeft || guardParams.rightMargin != rootRight) {
                            guardParams.height = topMargin;
                            guardParams.leftMargin = rootLeft;
                            guardParams.rightMargin = rootRight;
                            compatDelegate.guardView.setLayoutParams(guardParams);
                        }
                    }
                }
                View guard = compatDelegate.guardView;
                boolean hasGuard = guard != null;
                // The color is chosen only while the guard is not yet visible, i.e. on its first
                // pass or after it was hidden. It depends on bit 0x2000 of the window's system UI
                // visibility, which selects between two color resources.
                if (hasGuard && guard.getVisibility() != 0) {
                    View guardView = compatDelegate.guardView;
                    guardView.setBackgroundColor((guardView.getWindowSystemUiVisibility() & 0x2000) != 0
                            ? ColorLookup.getColor(context, 2131034118) : ColorLookup.getColor(context, 2131034117));
                }
                // The guard view takes the top inset unless the mode view overlays the content.
                if (!compatDelegate.overlayMode && hasGuard) {
                    newTop = 0;
                }
                // On a shown mode view, the guard is displayed whenever it exists.
                showGuard = hasGuard;
                updateParams = marginsChanged;
            } else if (params.topMargin != 0) {
                params.topMargin = 0;
                showGuard = false;
                updateParams = true;
            } else {
                showGuard = false;
                updateParams = false;
            }
            if (updateParams) {
                compatDelegate.modeView.setLayoutParams(params);
            }
        } else {
            showGuard = false;
        }
        View guard = compatDelegate.guardView;
        if (guard != null) {
            // 0 is VISIBLE and 8 is GONE.
            guard.setVisibility(showGuard ? 0 : 8);
        }
        // The insets are rebuilt with a builder that matches the SDK level, so only the top system
        // window inset changes, e.g. (0, 63, 0, 126) becomes (0, 0, 0, 126) for the content below
        // the guard.
        if (originalTop != newTop) {
            int left = windowInsets.getLeft();
            int right = windowInsets.getRight();
            int bottom = windowInsets.getBottom();
            int sdk = Build.VERSION.SDK_INT;
            InsetsBuilder builder;
            if (sdk >= Build.VERSION_CODES.R) {
                builder = new Api30InsetsBuilder(windowInsets);
            } else if (sdk >= Build.VERSION_CODES.Q) {
                builder = new Api29InsetsBuilder(windowInsets);
            } else {
                builder = new LegacyInsetsBuilder(windowInsets);
            }
            builder.setSystemWindowInsets(InsetValues.of(left, newTop, right, bottom));
            result = builder.build();
        }
        WeakHashMap viewMap = ViewRegistry.viewMap;
        WindowInsets platformInsets = result.toWindowInsets();
        // When the insets cannot be converted to platform WindowInsets, the result is returned
        // without dispatching to the view.
        if (platformInsets != null) {
            WindowInsets dispatched = InsetsDispatcher.dispatch(view, platformInsets);
            // The dispatched insets are wrapped again only when the view's own listener changed
            // them.
            if (!dispatched.equals(platformInsets)) {
                result = CompatInsets.wrap(view, dispatched);
            }
        }
        return result;
    }

    @Override
    public void o(Object result) {
        SignalView webView = (SignalView) result;
        AdLogger.debug("Initialized webview successfully for SDKCore.");
        // Only while the F7.n9 flag is on does success report an "sgs" event and set initialized,
        // which then stops u from retrying.
        if (((Boolean) ClientFlags.instance.flags.get(F7.n9)).booleanValue()) {
            SignalGenerator generator = (SignalGenerator) this.target;
            vl reporter = generator.reporter;
            EventReporter.report(reporter, "sgs", new Pair("se", "query_g"), new Pair("ad_format", "BANNER"), new Pair("rtype", Integer.toString(6)), new Pair("scar", "true"), new Pair("sgi_rn", Integer.toString(generator.attempts.get())));
            generator.initialized.set(true);
        }
    }


    @Override
    public boolean onMenuItemSelected(MenuModel menuModel, MenuItem item) {
        // Ignores target and reports every item as not handled.
        return false;
    }

    public void handleUncaughtException(SettingsSource settings, Thread thread, Throwable error) {
        CrashController controller = (CrashController) this.target;
        // Locking on the controller makes concurrent uncaught exceptions run one at a time, each
        // blocking its thread until its CrashTask finishes.
        synchronized (controller) {
            String message = "Handling uncaught exception \"" + error + "\" from thread " + thread.getName();
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", message, null);
            }

            long timestamp = System.currentTimeMillis();
            TaskResult task = controller.worker.submit(new CrashTask(controller, timestamp, error, thread, settings));
            try {
                // A timeout or any other failure while waiting is logged and swallowed, so this
                // method never rethrows.
                TaskWaiter.await(task);
            } catch (TimeoutException timeout) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception failure) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", failure);
            }
        }
    }

    @Override
    public float getVerticalScrollFactor() {
        // The compat scroll factor is returned negated.
        return -((NestedScrollView) this.target).getVerticalScrollFactorCompat();
    }

    /**
     * removeViewAt runs even when no child exists at the index. Only an existing child goes
     * through dispatchChildDetached and has its animation cleared first.
     */
    public void removeViewAtIndex(int viewIndex) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        View child = recyclerView.getChildAt(viewIndex);
        if (child != null) {
            recyclerView.dispatchChildDetached(child);
            child.clearAnimation();
        }

        recyclerView.removeViewAt(viewIndex);
    }

    @Override
    public void onMenuModeChange(MenuModel menuModel) {
        ToolbarHost host = (ToolbarHost) this.target;
        // When the toolbar's p() is true the panel is closed. Otherwise it is reported as opened
        // only if onPreparePanel accepts the menu.
        if (host.decor.toolbar.p()) {
            WindowCallback callback = host.windowCallback;
            callback.onPanelClosed(108, menuModel);
        } else if (host.windowCallback.onPreparePanel(0, (View) null, menuModel)) {
            host.windowCallback.onMenuOpened(108, menuModel);
        }

    }

    @Override
    public void u(Throwable cause) {
        SdkServices.instance.errors.report("SignalGeneratorImpl.initializeWebViewForSignalCollection", cause);
        SignalGenerator generator = (SignalGenerator) this.target;
        vl reporter = generator.reporter;
        AtomicInteger attempts = generator.attempts;
        // Every failure is reported, and sgi_rn carries the attempt count from before any
        // increment below.
        EventReporter.report(reporter, "sgf", new Pair("sgf_reason", cause.getMessage()), new Pair("se", "query_g"), new Pair("ad_format", "BANNER"), new Pair("rtype", Integer.toString(6)), new Pair("scar", "true"), new Pair("sgi_rn", Integer.toString(attempts.get())));
        AdLogger.error("Failed to initialize webview for loading SDKCore. ", cause);
        ClientFlags clientFlags = ClientFlags.instance;
        // Retries need the flag on, no earlier success, and the old counter below the F7.o9 limit.
        // getAndIncrement runs only when the first two hold, e.g. with a limit of 3, counts 0, 1
        // and 2 retry, and count 3 stops and becomes 4.
        if (((Boolean) clientFlags.flags.get(F7.n9)).booleanValue() && !generator.initialized.get() && attempts.getAndIncrement() < (Integer) clientFlags.flags.get(F7.o9)) {
            generator.initializeWebView();
        }

    }

    public boolean shouldLog() {
        MeasurementRuntime runtime = (MeasurementRuntime) this.target;
        // Logging is enabled only when no custom tag is set (null or empty) and the logger's own
        // tag is loggable at DEBUG.
        if (TextUtils.isEmpty(runtime.customTag)) {
            MeasurementLogger logger = runtime.logger;
            // The logger is checked before getLogTag is called on it.
            MeasurementRuntime.checkInitialized(logger);
            if (Log.isLoggable(logger.getLogTag(), Log.DEBUG)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void stopFling() {
        ((NestedScrollView) this.target).mScroller.abortAnimation();
    }
}
