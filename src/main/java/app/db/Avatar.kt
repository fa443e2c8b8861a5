/*
 * Runs one of many small deferred actions as a Function0, picking the branch by mType and casting
 * mPayload to the type that branch expects, so a caller must pair each code with a matching
 * payload or the cast throws ClassCastException. The actions are unrelated to each other:
 * enqueueing and rescheduling work, cancelling jobs, building a navigation controller and
 * restoring its saved state, opening SQLite helpers, starting view model loads and building serial
 * descriptors. Branches run only for their side effects return Unit; the rest return what they
 * build or fetch. No state is shared between instances.
 */
package app.db

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.database.sqlite.SQLiteOpenHelper
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.lifecycle.X_2
import androidx.lifecycle.i0_2
import androidx.navigation.fragment.NavHostFragment

import api.ResultFlow

import base.ActivityEntryPoint
import base.BaseActivity
import base.BaseFragment
import base.FragmentEntryPoint
import base.ViewModelLaunches

import books.BooksViewModel

import calls.BoundCall

import catalog.CatalogViewModel

import com.google.android.gms.internal.measurement.B1_2
import com.google.android.gms.internal.measurement.I1_2
import com.google.android.gms.internal.measurement.e2_2
import com.skydoves.balloon.internals.ViewPropertyKt

import coursenav.CourseManagementNavigation

import datastore.ActiveFiles

import dbops.DaoOperation

import descriptorinternal.DescriptorHashes
import descriptorinternal.SingletonSerializer

import descriptors.Descriptor
import descriptors.DescriptorImpl
import descriptors.ObjectKind

import detail.DetailViewModel

import enqueue.ContinuationEnqueuer
import enqueue.EnqueueChecks

import flows.BlockFlow
import flows.FileProducer

import hosts.HostObserver
import hosts.LifecycleHost

import java.io.File
import java.util.concurrent.Callable

import jobs.NamespacedJobs
import jobs.SystemJobs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

import lambdas.BuilderLambda

import listing.ListingLoadBlock
import listing.ListingViewModel

import lists.Lists

import models.Category

import navigation.BackStackEntryState
import navigation.DeepLinkPattern
import navigation.GraphInflater
import navigation.HostNavController

import navigationfragment.DialogScreenNavigator
import navigationfragment.FragmentScreenNavigator
import navigationfragment.StateProviderLambda

import navigationstate.ControllerViewModels

import net.ralterex.medad.courses.CoursesFragment
import net.ralterex.medad.home.HomeFragment
import net.ralterex.medad.my_danees.user_profile.UserProfileFragment

import pdf.PdfViewerHolder

import profile.ProfileLoader
import profile.ProfileRefreshBlock

import refs.RefHolder

import sources.SourceHolder

import sqlite.LazyDatabaseHelper
import sqlite.SqliteOpenHelperImpl

import state.StateStore

import suppliers.ValueSupplier

/**
 * Both fields are fixed at construction, so one instance always runs the same branch on the same
 * payload each time it is invoked.
 */
class Avatar(
    @JvmField val mType: Int,
    @JvmField val mPayload: Any?
) : Function0<Any?> {

    /**
     * Codes 0 to 28 each have their own branch; any other value, negative ones included, falls to
     * the else branch and casts the payload to BooksViewModel.
     */
    override fun invoke(): Any? {
        return when (mType) {
            0 -> {
                val continuation = mPayload as WorkContinuationNode
                val visited = HashSet<String>()
                visited.addAll(continuation.ids)
                // A cycle exists when any of the continuation's own ids is among the ids it
                // depends on; with ids {A} and prerequisites {B, A}, hasCycles becomes true and
                // the branch throws before touching the database.
                val prerequisiteIds = WorkContinuationNode.prerequisitesOf(continuation)
                var hasCycles = false
                for (id in visited) {
                    if (prerequisiteIds.contains(id)) {
                        hasCycles = true
                        break
                    }
                }
                if (!hasCycles) {
                    visited.removeAll(continuation.ids)
                }
                if (hasCycles) {
                    throw IllegalStateException("WorkContinuation has cycles ($continuation)")
                }
                val workManager = continuation.workManager
                val database = workManager.workDatabase
                val configuration = workManager.configuration
                // verify and process run between database.c() and database.h(); h() sits in
                // finally so it runs even when either call throws, and u() is reached only when
                // both succeed.
                database.c()
                val needsScheduling = try {
                    EnqueueChecks.verify(database, configuration, continuation)
                    val scheduled = ContinuationEnqueuer.process(continuation)
                    database.u()
                    scheduled
                } finally {
                    database.h()
                }
                // Schedulers run only when process reported true, and only after h() has returned.
                if (needsScheduling) {
                    SchedulerRunner.schedule(configuration, workManager.workDatabase, workManager.schedulers)
                }
                Unit
            }
            1 -> {
                val workManager = mPayload as WorkManagerCore
                val context = workManager.context
                // On API 34 and above the namespaced scheduler is cleared as a whole before the
                // pending jobs of the plain system scheduler are cancelled one id at a time.
                if (Build.VERSION.SDK_INT >= 34) {
                    NamespacedJobs.scheduler(context).cancelAll()
                }
                val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler?
                val pendingJobs = SystemJobs.getPendingJobs(context, jobScheduler)
                // A null or empty pending list skips the loop, and the database step and
                // rescheduling still run.
                if (pendingJobs != null && !pendingJobs.isEmpty()) {
                    for (info in pendingJobs as ArrayList<JobInfo>) {
                        SystemJobs.cancelJob(jobScheduler, info.id)
                    }
                }
                val workDatabase = workManager.workDatabase
                val dao = workDatabase.B()
                val operation = DaoOperation(15)
                (e2_2.s(dao.database, false, true, operation) as Number).toInt()
                // Scheduling runs after the DAO operation has returned, so it sees the database as
                // that operation left it.
                SchedulerRunner.schedule(workManager.configuration, workDatabase, workManager.schedulers)
                Unit
            }
            2 -> kotlin.jvm.internal.C_2.d(mPayload as Array<Any?>)
            3 -> {
                (mPayload as Function0<*>).invoke()
                Unit
            }
            4 -> B1_2.v(ActivityEntryPoint::class.java, mPayload as BaseActivity) as ActivityEntryPoint
            5 -> B1_2.v(FragmentEntryPoint::class.java, mPayload as BaseFragment) as FragmentEntryPoint
            6 -> {
                val fragment = mPayload as HomeFragment
                // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices
                // skip the request.
                if (Build.VERSION.SDK_INT >= 33) {
                    fragment.permissionManager.request(Lists.of("android.permission.POST_NOTIFICATIONS"))
                }
                Unit
            }
            7 -> {
                val fragment = mPayload as NavHostFragment
                // A null from fragment.o() stops creation with the attach error before any
                // navigator is made.
                val context = fragment.o()
                    ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
                val navController = HostNavController(context)
                val controller = navController.impl
                // The shared observer is removed from the previous owner's lifecycle before being
                // added to the fragment's, so it stays registered with only one owner.
                if (fragment != controller.lifecycleOwner) {
                    val previousOwner = controller.lifecycleOwner
                    val observer = controller.lifecycleObserver
                    if (previousOwner != null) {
                        previousOwner.k()?.f(observer)
                    }
                    controller.lifecycleOwner = fragment
                    fragment.k0.a(observer)
                }
                val viewModelStore = fragment.i()
                // The ViewModelStore may change only while the back queue is empty; once a graph
                // has put entries there, a different store throws.
                if (controller.viewModel != ControllerViewModels.of(viewModelStore)) {
                    if (!controller.backQueue.isEmpty()) {
                        throw IllegalStateException("ViewModelStore should be set before setGraph call")
                    }
                    controller.viewModel = ControllerViewModels.of(viewModelStore)
                }
                val dialogContext = fragment.V()
                val dialogManager = fragment.childFragmentManager
                val dialogNavigator = DialogScreenNavigator(dialogContext, dialogManager)
                val navigators = controller.navigatorRegistry
                navigators.add(dialogNavigator)
                val fragmentContext = fragment.V()
                val fragmentManager = fragment.childFragmentManager
                val containerId = fragment.S
                // A container id of 0 or -1 falls back to a fixed resource id, so the fragment
                // navigator always gets a usable container.
                val resolvedContainerId = if (containerId == 0 || containerId == -1) 2131363729 else containerId
                navigators.add(FragmentScreenNavigator(fragmentContext, fragmentManager, resolvedContainerId))
                // The restored bundle is read under the same key the provider registered below
                // writes to, so state saved by one instance is restored by the next.
                val savedState = (fragment.o0.w as StateStore).consumeRestored("android-support-nav:fragment:navControllerState")
                if (savedState != null) {
                    // The bundle's class loader is set to the app's so parcelable values inside it
                    // can be unmarshalled.
                    savedState.classLoader = context.classLoader
                    val navigatorState: Bundle?
                    if (savedState.containsKey("android-support-nav:controller:navigatorState")) {
                        navigatorState = savedState.getBundle("android-support-nav:controller:navigatorState")
                            ?: I1_2.j("android-support-nav:controller:navigatorState")
                    } else {
                        navigatorState = null
                    }
                    controller.navigatorStateToRestore = navigatorState
                    controller.backStackToRestore = if (savedState.containsKey("android-support-nav:controller:backStack"))
                        B1_2.D("android-support-nav:controller:backStack", savedState).toTypedArray()
                    else null
                    val backStackStates = controller.backStackStates
                    backStackStates.clear()
                    if (savedState.containsKey("android-support-nav:controller:backStackDestIds")
                        && savedState.containsKey("android-support-nav:controller:backStackIds")
                    ) {
                        val destIds = savedState.getIntArray("android-support-nav:controller:backStackDestIds")
                            ?: I1_2.j("android-support-nav:controller:backStackDestIds")
                        val ids = savedState.getStringArrayList("android-support-nav:controller:backStackIds")
                            ?: I1_2.j("android-support-nav:controller:backStackIds")
                        // destIds and ids are parallel lists, so ids must be at least as long as
                        // destIds; with destIds [5, 7] and ids ["a", ""], 5 maps to "a" and 7 maps
                        // to null.
                        var index = 0
                        for (destId in destIds) {
                            controller.backStackMap.put(destId, if (ids[index] != "") ids[index] else null)
                            index++
                        }
                    }
                    if (savedState.containsKey("android-support-nav:controller:backStackStates")) {
                        val stateIds = savedState.getStringArrayList("android-support-nav:controller:backStackStates")
                            ?: I1_2.j("android-support-nav:controller:backStackStates")
                        // Each listed id has its own bundle key; ids whose key is missing are
                        // skipped instead of stored empty.
                        for (id in stateIds) {
                            val key = "android-support-nav:controller:backStackStates:$id"
                            if (savedState.containsKey(key)) {
                                val states = B1_2.D("android-support-nav:controller:backStackStates:$id", savedState)
                                val entries = ArrayDeque<BackStackEntryState>(states.size)
                                for (stateBundle in states) {
                                    entries.addLast(BackStackEntryState(stateBundle))
                                }
                                backStackStates.put(id, entries)
                            }
                        }
                    }
                    val deepLinkHandled = savedState.getBoolean("android-support-nav:controller:deepLinkHandled", false)
                    // a missing key reads false with one default and true with the other
                    val restoredHandled: Boolean? =
                        if (!deepLinkHandled && savedState.getBoolean("android-support-nav:controller:deepLinkHandled", true)) null
                        else deepLinkHandled
                    // The flag ends up true only when the bundle stored true; a stored false and a
                    // missing key both give false.
                    navController.deepLinkHandled = restoredHandled ?: false
                }
                (fragment.o0.w as StateStore).registerProvider(
                    "android-support-nav:fragment:navControllerState",
                    StateProviderLambda(0, navController)
                )
                val graphState = (fragment.o0.w as StateStore).consumeRestored("android-support-nav:fragment:graphId")
                if (graphState != null) {
                    // A graph id restored from saved state overrides whatever v0 held before.
                    fragment.v0 = graphState.getInt("android-support-nav:fragment:graphId")
                }
                (fragment.o0.w as StateStore).registerProvider(
                    "android-support-nav:fragment:graphId",
                    StateProviderLambda(1, fragment)
                )
                val graphId = fragment.v0
                val inflater = navController.inflaterLazy
                // Graph choice order: a nonzero v0 wins; otherwise the argument graph id is used
                // with its start destination arguments, so with v0 0 and an argument id of 12
                // graph 12 is inflated; when both are 0 no graph is set.
                if (graphId != 0) {
                    controller.setGraph((inflater.value as GraphInflater).inflate(graphId), null)
                } else {
                    val arguments = fragment.z
                    val argumentGraphId = arguments?.getInt("android-support-nav:fragment:graphId") ?: 0
                    val startDestinationArgs = arguments?.getBundle("android-support-nav:fragment:startDestinationArgs")
                    if (argumentGraphId != 0) {
                        controller.setGraph((inflater.value as GraphInflater).inflate(argumentGraphId), startDestinationArgs)
                    }
                }
                // The outer controller is returned, not its impl, and the state providers
                // registered above keep a reference to it.
                navController
            }
            8 -> DeepLinkPattern(mPayload as String, null, null)
            9 -> (mPayload as SourceHolder).source.fetch()
            10 -> (mPayload as Callable<*>).call()
            11 -> (mPayload as ValueSupplier).get()
            // The payload itself is the result, unchanged.
            12 -> mPayload
            // ":memory:" is SQLite's name for a database held only in memory, not backed by a
            // file.
            13 -> (mPayload as StateStore).open(":memory:")
            14 -> {
                val boundCall = mPayload as BoundCall
                boundCall.target.call(boundCall.argument)
            }
            15 -> X_2.g(mPayload as i0_2)
            16 -> {
                val file = mPayload as File
                // The removal holds ActiveFiles.lock, so it cannot interleave with other code that
                // locks the same object around the path set.
                synchronized(ActiveFiles.lock) {
                    ActiveFiles.paths.remove(file.absolutePath)
                }
                Unit
            }
            17 -> {
                val host = mPayload as LifecycleHost
                host.k().a(HostObserver(host))
                Unit
            }
            18 -> ViewPropertyKt.a(mPayload as View)
            19 -> {
                val fragment = mPayload as CoursesFragment
                // fails early when the navigator was never injected
                fragment.courseManagementNavigator
                CourseManagementNavigation.open(fragment.U(), null, null)
                Unit
            }
            20 -> {
                val viewModel = mPayload as DetailViewModel
                val api = viewModel.api
                // The !! throws when the selection holds no value, and the cast requires a String.
                val selected = viewModel.selection.i()!!
                api.load(selected as String)
            }
            21 -> {
                val file = (mPayload as FileProducer).invoke() as File
                val name = file.name
                // With no dot, substringAfterLast returns the empty default and the check fails;
                // "settings.preferences_pb" passes while "settings" and "a.pb" throw.
                if (name.substringAfterLast('.', "") != "preferences_pb") {
                    throw IllegalStateException(
                        "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
                    )
                }
                file.absoluteFile
            }
            22 -> {
                val factory = mPayload as LazyDatabaseHelper
                val helper: SQLiteOpenHelper
                // The no-backup directory is used only when a name exists and the flag is set;
                // otherwise the name goes to the helper unchanged, and a null name gives SQLite an
                // in-memory database.
                if (factory.name != null && factory.useNoBackupDirectory) {
                    val noBackupFilesDir = factory.context.noBackupFilesDir
                    val absolutePath = File(noBackupFilesDir, factory.name).absolutePath
                    helper = SqliteOpenHelperImpl(
                        factory.context,
                        absolutePath,
                        RefHolder(18, 0.toByte()),
                        factory.callback,
                        factory.allowDataLossOnRecovery
                    )
                } else {
                    helper = SqliteOpenHelperImpl(
                        factory.context,
                        factory.name,
                        RefHolder(18, 0.toByte()),
                        factory.callback,
                        factory.allowDataLossOnRecovery
                    )
                }
                // The write-ahead logging flag from the factory is applied to the helper whichever
                // path branch built it.
                helper.setWriteAheadLoggingEnabled(factory.writeAheadLoggingEnabled)
                helper
            }
            23 -> {
                val viewModel = (mPayload as ProfileLoader).holder.value as ListingViewModel
                val block = ListingLoadBlock(viewModel, null)
                val flow = BlockFlow(block)
                // flowOn returns a new flow whose upstream block runs on the IO dispatcher;
                // nothing runs until it is collected.
                flow.flowOn(Dispatchers.IO)
            }
            24 -> {
                val viewModel = (mPayload as UserProfileFragment).viewModel
                val refresh = ProfileRefreshBlock(viewModel, null)
                ViewModelLaunches.launch(viewModel, viewModel.profileState, refresh)
                Unit
            }
            25 -> {
                val descriptor = mPayload as DescriptorImpl
                DescriptorHashes.compute(descriptor, descriptor.typeParameters)
            }
            26 -> {
                val viewModel = mPayload as CatalogViewModel
                val searchApi = viewModel.searchApi
                val page = viewModel.page
                // The category must hold a Category; an empty value fails the cast.
                val categoryKey = (viewModel.category.i() as Category).key
                val query = viewModel.query.toString()
                // Each filter passes the pair's second value, or null when that filter is unset.
                val firstFilter = viewModel.firstFilter?.second as String?
                val secondFilter = viewModel.secondFilter?.second as String?
                searchApi.search(page, categoryKey, query, firstFilter, secondFilter)
            }
            27 -> {
                val kind = ObjectKind.instance
                val noDescriptors = arrayOf<Descriptor>()
                val serializer = mPayload as SingletonSerializer
                // The serial name kotlin.Unit is paired with the object kind and an empty
                // descriptor list, and the serializer goes into the builder lambda.
                I1_2.a("kotlin.Unit", kind, noDescriptors, BuilderLambda(25, serializer))
            }
            28 -> {
                val viewer = (mPayload as PdfViewerHolder).viewer
                viewer.i(viewer.actualDefaultPageScale)
                Unit
            }
            else -> {
                // The repository is asked for page 1 with every other filter left null.
                val flow = (mPayload as BooksViewModel).repository.fetch(1, null, null, null, null, null)
                ResultFlow(flow, 1)
            }
        }
    }
}
