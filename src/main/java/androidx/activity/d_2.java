/*
 * Packs many unrelated one-shot actions into one Runnable type: the constructor stores an integer
 * id and a target, and run() switches on the id, casts the target to the type that branch expects
 * and acts on it. Branches refresh or recreate an activity, show the soft keyboard, pass pause and
 * stop events of a ProcessLifecycleOwner on, close a resource holder, set up or cancel workers,
 * deliver a Lottie result to listeners, or hand the target to a static helper. The worker branch
 * registers a second instance, id 10, to cancel a job. Any Throwable leaves run() unwrapped.
 */
package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker;
import androidx.work.Logger;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.facebook.GraphRequest;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.FlushReason;
import com.facebook.appevents.UserDataStore;
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests;
import com.facebook.appevents.codeless.CodelessMatcher;
import com.facebook.appevents.suggestedevents.ViewObserver;
import com.facebook.bolts.CancellationTokenSource;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;
import com.facebook.internal.FacebookWebFallbackDialog;
import com.facebook.internal.FetchedAppGateKeepersManager;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.FileLruCache;
import com.facebook.login.DeviceAuthDialog;
import com.facebook.login.widget.ToolTipPopup;
import com.google.android.material.carousel.CarouselLayoutManager;

import callbacks.CallbackExecutor;
import callbacks.CallbackRunnable;

import compat.ActivityRecreateHelper;
import compat.Dispatcher;
import compat.PermissionHelper;
import compat.RecreateCallback;

import concurrent.ListenableFuture;

import constraints.WorkConstraintsTracker;

import coroutines.ConstraintsJob;
import coroutines.CoroutineDispatcher;
import coroutines.CoroutineJob;

import database.ResourceHolder;
import database.ResourceState;

import futures.FailureMarker;
import futures.SettableFuture;

import intrinsics.Intrinsics;

import items.ItemHolder;

import lottie.LottieCache;
import lottie.LottieListener;
import lottie.LottieTask;
import lottie.LottieValue;

import lottieutils.LottieLogger;
import lottieutils.Utils;

import runnables.RecreateTask;

import scheduling.Scheduler;

import taskexecutor.TaskExecutor;

import text.StringUtils;

import trackers.Trackers;

import tracking.ConstraintTracking;

import workers.ConstraintTrackingWorkerKt;

import workmanager.WorkManagerImpl;

import workspec.WorkSpec;
import workspec.WorkSpecDao;

import java.io.Closeable;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

// Runs one of several small callbacks, chosen by id, on the target object.
public final class d_2 implements Runnable {
    /**
     * Selects the branch of run(); it is fixed at construction and never changes.
     */
    public final int id;
    /**
     * The object the chosen branch acts on; its runtime type must match what that branch casts to,
     * or run() throws ClassCastException.
     */
    public final Object target;

    /**
     * Nothing ties id to target here, so a mismatched pair fails only when run() executes, not
     * when the instance is built.
     */
    public d_2(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.id;
        Object obj = this.target;
        try {
            switch (i) {
                case 0:
                    ((ComponentActivity) obj).invalidateMenu();
                    return;
                case 1:
                    // Case 1 runs the Runnable held in b and then sets b to null, so repeating
                    // this case does nothing until b is assigned again. If the runnable throws,
                    // the clear is skipped and b keeps it.
                    m_2 pendingRunnableHolder = (m_2) obj;
                    Runnable runnable = pendingRunnableHolder.b;
                    if (runnable != null) {
                        runnable.run();
                        pendingRunnableHolder.b = null;
                        return;
                    }
                    return;
                case 2:
                    n_2.a((n_2) obj);
                    return;
                case 4:
                    Activity activity = (Activity) obj;
                    int i2 = PermissionHelper.requestCode;
                    // Case 4 recreates the activity, but does nothing at all when the activity is
                    // already finishing.
                    if (!activity.isFinishing()) {
                        int i3 = Build.VERSION.SDK_INT;
                        // From SDK 28 on, the plain recreate() call is used with no reflection.
                        if (i3 >= 28) {
                            Class cls = ActivityRecreateHelper.activityClass;
                            activity.recreate();
                            return;
                        }
                        Class cls2 = ActivityRecreateHelper.activityClass;
                        // z marks SDK 26 and 27, the two levels that go through the reflected
                        // handleMethod instead of recreate(); levels below 26 call recreate()
                        // inside the same bookkeeping.
                        boolean z = i3 == 26 || i3 == 27;
                        Method method = ActivityRecreateHelper.handleMethod;
                        // Takes the reflective path only if handleMethod is present whenever it
                        // will be called and at least one of stopInfo or resumeInfo is set. For
                        // example, SDK 27 with handleMethod null, or SDK 24 with both infos null,
                        // skips straight to the plain recreate() at the end.
                        if ((!z || method != null) && (ActivityRecreateHelper.stopInfo != null || ActivityRecreateHelper.resumeInfo != null)) {
                            try {
                                // Reads the activity's token and handler objects through the
                                // reflected fields; if either is null the nested ifs fall through
                                // to the plain recreate() at the end.
                                Object obj2 = ActivityRecreateHelper.tokenField.get(activity);
                                if (obj2 != null) {
                                    Object obj3 = ActivityRecreateHelper.handlerField.get(activity);
                                    if (obj3 != null) {
                                        Application application = activity.getApplication();
                                        RecreateCallback recreateCallback = new RecreateCallback(activity);
                                        // The callback is registered, and a RecreateTask with id 2
                                        // carrying it and the token is queued on mainHandler,
                                        // before either recreate call starts.
                                        application.registerActivityLifecycleCallbacks(recreateCallback);
                                        Handler handler = ActivityRecreateHelper.mainHandler;
                                        handler.post(new RecreateTask(recreateCallback, obj2, 2));
                                        try {
                                            if (z) {
                                                // The invoked method receives the handler object as
                                                // receiver, the token as first argument, and fixed
                                                // null, zero and false values for the remaining
                                                // eight arguments.
                                                method.invoke(obj3, new Object[]{obj2, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE});
                                            } else {
                                                activity.recreate();
                                            }
                                            return;
                                        } finally {
                                            // The finally queues the id 3 RecreateTask with the
                                            // application and callback whether the call above
                                            // returns or throws; a throw then reaches the outer
                                            // catch, and the plain recreate() at the end runs.
                                            handler.post(new RecreateTask(application, recreateCallback, 3));
                                        }
                                    }
                                }
                            } catch (Throwable unused) {
                                // fall back to a plain recreate() below
                            }
                        }
                        // Also reached when the reflective path is not taken at all, so every
                        // non-finishing activity below SDK 28 ends up here unless the call inside
                        // the try block returned normally.
                        activity.recreate();
                        return;
                    }
                    return;
                case 5:
                    // Case 5 asks the InputMethodManager of the view's own context to show the
                    // soft keyboard for that view, with flags 0.
                    View view = (View) obj;
                    ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                    return;
                case 6:
                    ProcessLifecycleOwner lifecycleTracker = (ProcessLifecycleOwner) obj;
                    ProcessLifecycleOwner lifecycleTracker2 = ProcessLifecycleOwner.i;
                    Intrinsics.checkNotNullParameter(lifecycleTracker, "this$0");
                    // Case 6: when b is 0, c is set to true and ON_PAUSE is passed to f.e.
                    if (lifecycleTracker.b == 0) {
                        lifecycleTracker.c = true;
                        lifecycleTracker.f.e(androidx.lifecycle.m_2.ON_PAUSE);
                    }
                    // ON_STOP follows only when a is also 0 and c is true, and it sets d; with a
                    // and b both 0 both events go out in order, pause then stop, while b nonzero
                    // with c still false sends nothing.
                    if (lifecycleTracker.a == 0 && lifecycleTracker.c) {
                        lifecycleTracker.f.e(androidx.lifecycle.m_2.ON_STOP);
                        lifecycleTracker.d = true;
                        return;
                    }
                    return;
                case 7:
                    ResourceHolder resourceHolder = (ResourceHolder) obj;
                    // Case 7 marks the holder invalid, clears every slot and sets closed on its
                    // state, then closes the resource, all under the holder's lock; the state's
                    // own monitor is taken inside that lock.
                    synchronized (resourceHolder.lock) {
                        resourceHolder.valid = false;
                        ResourceState resourceState = resourceHolder.state;
                        synchronized (resourceState) {
                            Arrays.fill(resourceState.slots, false);
                            resourceState.closed = true;
                        }
                        // close() can throw IOException; by then the holder is already marked
                        // invalid and its state closed, and the exception leaves run() through the
                        // outer catch.
                        Closeable closeable = resourceHolder.resource;
                        if (closeable != null) {
                            closeable.close();
                        }
                    }
                    return;
                case 8:
                    CoroutineWorker coroutineWorker = (CoroutineWorker) obj;
                    Intrinsics.checkNotNullParameter(coroutineWorker, "this$0");
                    // Case 8 cancels job a, with no cause, only if future b holds a FailureMarker
                    // result; any other result leaves the job untouched.
                    if (coroutineWorker.b.result instanceof FailureMarker) {
                        coroutineWorker.a.cancel(null);
                        return;
                    }
                    return;
                case 9:
                    ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) obj;
                    Intrinsics.checkNotNullParameter(constraintTrackingWorker, "this$0");
                    // Case 9 does its setup only if the worker's own future does not already hold
                    // a FailureMarker; otherwise it returns without touching the future.
                    if (!(constraintTrackingWorker.future.result instanceof FailureMarker)) {
                        String className = constraintTrackingWorker.getInputData().b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                        Logger logger = Logger.get();
                        Intrinsics.checkNotNullExpressionValue(logger, "get()");
                        // A missing or empty class name is logged through logger.b and then falls
                        // through to the shared completion with an n_2 instance at the end of this
                        // branch.
                        if (className == null || className.length() == 0) {
                            logger.b(ConstraintTrackingWorkerKt.TAG, "No worker to delegate to.");
                        } else {
                            // The delegate is created by the worker factory from the class name,
                            // with the worker's field a as the third argument; a null result is
                            // logged and also falls through to the n_2 completion.
                            constraintTrackingWorker.delegate = constraintTrackingWorker.getWorkerFactory().a(constraintTrackingWorker.getApplicationContext(), className, constraintTrackingWorker.a);
                            if (constraintTrackingWorker.delegate == null) {
                                logger.a(ConstraintTrackingWorkerKt.TAG, "No worker to delegate to.");
                            } else {
                                WorkManagerImpl workManagerImpl = WorkManagerImpl.getInstance(constraintTrackingWorker.getApplicationContext());
                                WorkSpecDao workSpecDao = workManagerImpl.database.workSpecDao();
                                String workSpecId = constraintTrackingWorker.getId().toString();
                                Intrinsics.checkNotNullExpressionValue(workSpecId, "id.toString()");
                                // The worker's id, as a string, is the key for getWorkSpec; when
                                // no WorkSpec matches, the future is completed with an n_2 at
                                // once.
                                WorkSpec workSpec = workSpecDao.getWorkSpec(workSpecId);
                                if (workSpec == null) {
                                    SettableFuture settableFuture5 = constraintTrackingWorker.future;
                                    Intrinsics.checkNotNullExpressionValue(settableFuture5, "future");
                                    settableFuture5.set(new androidx.work.n_2());
                                    return;
                                }
                                Trackers trackers = workManagerImpl.trackers;
                                Intrinsics.checkNotNullExpressionValue(trackers, "workManagerImpl.trackers");
                                WorkConstraintsTracker workConstraintsTracker = new WorkConstraintsTracker(trackers);
                                CoroutineDispatcher coroutineDispatcher = ((TaskExecutor) workManagerImpl.workTaskExecutor).taskCoroutineDispatcher;
                                Intrinsics.checkNotNullExpressionValue(coroutineDispatcher, "workManagerImpl.workTask\u2026r.taskCoroutineDispatcher");
                                // Starts listening for constraint changes on the work task
                                // coroutine dispatcher, passing this worker as the fourth
                                // argument, and keeps the returned job.
                                ConstraintsJob job = ConstraintTracking.listen(workConstraintsTracker, workSpec, coroutineDispatcher, constraintTrackingWorker);
                                // Registered before any completion below, so whatever value the
                                // future is later set to, the id 10 instance then cancels the
                                // listening job.
                                constraintTrackingWorker.future.addListener(new d_2(job, 10), new CallbackExecutor(1));
                                // Constraints are checked once here; if any is unmet the future
                                // gets an o_2 and the delegate is never started.
                                if (!workConstraintsTracker.areAllConstraintsMet(workSpec)) {
                                    logger.a(ConstraintTrackingWorkerKt.TAG, "Constraints not met for delegate " + className + ". Requesting retry.");
                                    SettableFuture settableFuture = constraintTrackingWorker.future;
                                    Intrinsics.checkNotNullExpressionValue(settableFuture, "future");
                                    settableFuture.set(new androidx.work.o_2());
                                    return;
                                }
                                logger.a(ConstraintTrackingWorkerKt.TAG, "Constraints met for delegate ".concat(className));
                                try {
                                    ListenableWorker listenableWorker = constraintTrackingWorker.delegate;
                                    Intrinsics.checkNotNull(listenableWorker);
                                    ListenableFuture startWork = listenableWorker.startWork();
                                    Intrinsics.checkNotNullExpressionValue(startWork, "delegate!!.startWork()");
                                    // The delegate starts only after constraints are met; its
                                    // future reports back through CallbackRunnable 11 on the
                                    // background executor, and this branch returns without setting
                                    // the worker's own future.
                                    startWork.addListener(new CallbackRunnable(11, constraintTrackingWorker, startWork), constraintTrackingWorker.getBackgroundExecutor());
                                    return;
                                } catch (Throwable th) {
                                    String str = ConstraintTrackingWorkerKt.TAG;
                                    String message = StringUtils.concat("Delegated worker ", className, " threw exception in startWork.");
                                    // The stack trace goes to Log.d only when logger.a is at most
                                    // 3, the value of Log.DEBUG.
                                    if (logger.a <= 3) {
                                        Log.d(str, message, th);
                                    }
                                    // Under lock b, field c picks the completion: true gives an
                                    // o_2, false gives an n_2.
                                    synchronized (constraintTrackingWorker.b) {
                                        if (constraintTrackingWorker.c) {
                                            logger.a(str, "Constraints were unmet, Retrying.");
                                            SettableFuture settableFuture2 = constraintTrackingWorker.future;
                                            Intrinsics.checkNotNullExpressionValue(settableFuture2, "future");
                                            settableFuture2.set(new androidx.work.o_2());
                                        } else {
                                            SettableFuture settableFuture3 = constraintTrackingWorker.future;
                                            Intrinsics.checkNotNullExpressionValue(settableFuture3, "future");
                                            settableFuture3.set(new androidx.work.n_2());
                                        }
                                    }
                                    return;
                                }
                            }
                        }
                        // Shared end for the missing-class-name and null-delegate cases, which
                        // both complete the future with an n_2.
                        SettableFuture settableFuture4 = constraintTrackingWorker.future;
                        Intrinsics.checkNotNullExpressionValue(settableFuture4, "future");
                        settableFuture4.set(new androidx.work.n_2());
                        return;
                    }
                    return;
                case 10:
                    CoroutineJob coroutineJob = (CoroutineJob) obj;
                    Intrinsics.checkNotNullParameter(coroutineJob, "$job");
                    // Case 10 cancels the job with no cause; case 9 registers an instance of it as
                    // a listener on the worker's future.
                    coroutineJob.cancel(null);
                    return;
                case 11:
                    InputStream inputStream = (InputStream) obj;
                    HashMap hashMap = LottieCache.cache;
                    // Case 11 closes the stream through Utils.closeQuietly.
                    Utils.closeQuietly(inputStream);
                    return;
                case 12:
                    LottieTask lottieTask = (LottieTask) obj;
                    LottieValue lottieValue = lottieTask.result;
                    // Case 12 does nothing while the task has no result; a result with a non-null
                    // value goes to the success listeners, otherwise its exception goes to the
                    // failure listeners.
                    if (lottieValue != null) {
                        Object obj4 = lottieValue.value;
                        if (obj4 != null) {
                            synchronized (lottieTask) {
                                try {
                                    // Listeners are called on a copy of the list while the task's
                                    // monitor is held, so a listener that adds or removes
                                    // listeners on this thread during its callback cannot break
                                    // the iteration.
                                    Iterator it = new ArrayList(lottieTask.successListeners).iterator();
                                    while (it.hasNext()) {
                                        ((LottieListener) it.next()).onResult(obj4);
                                    }
                                } catch (Throwable th2) {
                                    throw th2;
                                }
                            }
                            return;
                        }
                        Throwable th3 = lottieValue.exception;
                        synchronized (lottieTask) {
                            try {
                                ArrayList arrayList = new ArrayList(lottieTask.failureListeners);
                                // With no failure listeners, the exception is logged as a warning
                                // instead of being passed anywhere.
                                if (arrayList.isEmpty()) {
                                    LottieLogger.warning("Lottie encountered an error but no failure listener was added:", th3);
                                } else {
                                    Iterator it2 = arrayList.iterator();
                                    while (it2.hasNext()) {
                                        ((LottieListener) it2.next()).onResult(th3);
                                    }
                                }
                            } catch (Throwable th4) {
                                throw th4;
                            }
                        }
                        return;
                    }
                    return;
                case 13:
                    // Cases 13 to 26 only cast the target and hand it to the named static method;
                    // a target of the wrong type throws ClassCastException before that method
                    // runs.
                    AppEventQueue.b((FlushReason) obj);
                    return;
                case 14:
                    UserDataStore.a((Bundle) obj);
                    return;
                case 15:
                    AppEventsConversionsAPITransformerWebRequests.a((GraphRequest) obj);
                    return;
                case 16:
                    CodelessMatcher.a((CodelessMatcher) obj);
                    return;
                case 17:
                    ViewObserver.a((ViewObserver) obj);
                    return;
                case 18:
                    CancellationTokenSource.a((CancellationTokenSource) obj);
                    return;
                case 19:
                    Task.Companion.f((TaskCompletionSource) obj);
                    return;
                case 20:
                    FacebookWebFallbackDialog.d((FacebookWebFallbackDialog) obj);
                    return;
                case 21:
                    FetchedAppGateKeepersManager.b((FetchedAppGateKeepersManager.Callback) obj);
                    return;
                case 22:
                    FetchedAppSettingsManager.b((FetchedAppSettingsManager.FetchedAppSettingsCallback) obj);
                    return;
                case 23:
                    FileLruCache.a((File[]) obj);
                    return;
                case 24:
                    FileLruCache.b((FileLruCache) obj);
                    return;
                case 25:
                    DeviceAuthDialog.k((DeviceAuthDialog) obj);
                    return;
                case 26:
                    ToolTipPopup.a((ToolTipPopup) obj);
                    return;
                case 27:
                    ItemHolder itemHolder = (ItemHolder) obj;
                    itemHolder.getClass();
                    // getClass() forces a NullPointerException on a null holder before anything is
                    // built; the Dispatcher with id 14 is then run through the holder's executor,
                    // cast to Scheduler.
                    Dispatcher dispatcher = new Dispatcher(itemHolder, 14);
                    ((Scheduler) itemHolder.executor).execute(dispatcher);
                    return;
                // Reached by id 3, every id above 27 and every negative id, so any such id needs a
                // CarouselLayoutManager target.
                default:
                    ((CarouselLayoutManager) obj).n0();
                    return;
            }
        } catch (Throwable th) {
            // Unchecked exceptions and errors pass through the same path, so nothing thrown by a
            // branch is wrapped here.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions (e.g. from Closeable.close) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
