/*
 * Creates view models for ViewModelProvider in three ways, chosen by mode. Mode 0 builds a fresh
 * view-model component from the argument's singleton and activity-retained components. It looks
 * the requested class up in a 38-entry provider map or an assisted-factory map, and ties a
 * retained lifecycle to the view model's clearing. Mode 1 ignores the requested class and returns
 * a holder view model for a new activity-retained component. Any other mode searches the
 * argument's array of initializers, and argument must have the type that mode casts it to, or the
 * cast throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package hilt.viewmodel

import activity.HostActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer
import builders.MapBuilder
import callback.ValueFunction
import collect.CollectionChecks
import collect.SimpleImmutableMap
import com.google.android.gms.internal.measurement.EntryPointAccess
import componentbuilder.ViewModelComponentBuilder
import di.ActivityRetainedComponentImpl
import di.SingletonComponentImpl
import di.ViewModelComponentImpl
import holder.ExtrasHolder
import provider.InstanceProvider
import retained.RetainedComponentBuilderEntryPoint
import retained.RetainedComponentViewModel
import utils.CommonFunctions
import java.io.Closeable

// Kotlin class: hilt.viewmodel.HiltViewModelFactory
// mode 0: Hilt view models, mode 1: activity-retained component holder, otherwise: list of initializers
class HiltViewModelFactory(@JvmField val mode: Int, @JvmField val argument: Any?) : ViewModelProvider.Factory {

    /**
     * Fixes mode at 2, which reaches the initializer branch like any mode other than 0 and 1.
     */
    constructor(initializers: Array<ViewModelInitializer<*>>) : this(2, initializers)

    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras
    ): T {
        when (mode) {
            0 -> {
                // A new RetainedLifecycle is made for each created view model. It reaches its
                // cleared state only through the closeable added at the end.
                val lifecycle = RetainedLifecycle()
                val componentBuilder = argument as ViewModelComponentBuilder
                extras.createSavedStateHandle()
                // Each create call builds its own ViewModelComponentImpl and provider map, and
                // nothing from an earlier call is reused.
                val component = ViewModelComponentImpl(
                    componentBuilder.singletonComponent,
                    componentBuilder.activityRetainedComponent
                )
                val factoriesComponent = EntryPointAccess.resolveEntryPoint(
                    ViewModelFactoriesEntryPoint::class.java,
                    component
                ) as ViewModelComponentImpl
                // 38 is the expected size checked here and passed to MapBuilder, and it equals the
                // number of put calls below.
                CollectionChecks.checkNonnegative(38, "expectedSize")
                val mapBuilder = MapBuilder(38)
                // Keys are the view model class names
                mapBuilder.put("ja.m", factoriesComponent.viewModelProvider1)
                mapBuilder.put("u8.H", factoriesComponent.viewModelProvider2)
                mapBuilder.put("Q9.h", factoriesComponent.viewModelProvider3)
                mapBuilder.put("D8.o", factoriesComponent.viewModelProvider4)
                mapBuilder.put("pa.n", factoriesComponent.viewModelProvider5)
                mapBuilder.put("k9.u", factoriesComponent.viewModelProvider6)
                mapBuilder.put("X8.Y", factoriesComponent.viewModelProvider7)
                mapBuilder.put("f9.k", factoriesComponent.viewModelProvider8)
                mapBuilder.put("e9.x", factoriesComponent.viewModelProvider9)
                mapBuilder.put("K9.C", factoriesComponent.viewModelProvider10)
                mapBuilder.put("sa.r", factoriesComponent.viewModelProvider11)
                mapBuilder.put("N9.i", factoriesComponent.viewModelProvider12)
                mapBuilder.put("Z9.g", factoriesComponent.viewModelProvider13)
                mapBuilder.put("P8.y", factoriesComponent.viewModelProvider14)
                mapBuilder.put("V8.z", factoriesComponent.viewModelProvider15)
                mapBuilder.put("W8.y", factoriesComponent.viewModelProvider16)
                mapBuilder.put("S8.I0", factoriesComponent.viewModelProvider17)
                mapBuilder.put("O8.l", factoriesComponent.viewModelProvider18)
                mapBuilder.put("d9.K", factoriesComponent.viewModelProvider19)
                mapBuilder.put("ca.t", factoriesComponent.viewModelProvider20)
                mapBuilder.put("ua.m", factoriesComponent.viewModelProvider21)
                mapBuilder.put("v8.z", factoriesComponent.viewModelProvider22)
                mapBuilder.put("v8.J", factoriesComponent.viewModelProvider23)
                mapBuilder.put("ia.q", factoriesComponent.viewModelProvider24)
                mapBuilder.put("v8.V", factoriesComponent.viewModelProvider25)
                mapBuilder.put("va.b0", factoriesComponent.viewModelProvider26)
                mapBuilder.put("va.k0", factoriesComponent.viewModelProvider27)
                mapBuilder.put("va.L0", factoriesComponent.viewModelProvider28)
                mapBuilder.put("va.p1", factoriesComponent.viewModelProvider29)
                mapBuilder.put("ta.B", factoriesComponent.viewModelProvider30)
                mapBuilder.put("wa.E", factoriesComponent.viewModelProvider31)
                mapBuilder.put("va.K1", factoriesComponent.viewModelProvider32)
                mapBuilder.put("Da.t", factoriesComponent.viewModelProvider33)
                mapBuilder.put("ka.u", factoriesComponent.viewModelProvider34)
                mapBuilder.put("d9.n0", factoriesComponent.viewModelProvider35)
                mapBuilder.put("ja.d0", factoriesComponent.viewModelProvider36)
                mapBuilder.put("Q9.H", factoriesComponent.viewModelProvider37)
                mapBuilder.put("ka.K", factoriesComponent.viewModelProvider38)
                // Lookup is by modelClass.name, so a key must equal the class's runtime name
                // exactly. A class missing from both this map and the assisted map ends in the
                // IllegalStateException below.
                val provider = mapBuilder.build(true).get(modelClass.name) as InstanceProvider?
                val creationCallback = extras[CreationCallbackKeys.CREATION_CALLBACK_KEY] as ValueFunction?
                EntryPointAccess.resolveEntryPoint(ViewModelFactoriesEntryPoint::class.java, component)!!
                // Assisted factories are looked up by view model class
                val assistedFactory = SimpleImmutableMap.EMPTY.get(modelClass)
                val viewModel: ViewModel
                // With no assisted factory and no callback, the map provider is used. With no
                // assisted factory, either a callback or a missing provider throws
                // IllegalStateException. With an assisted factory, a map provider as well throws
                // AssertionError, and a missing callback throws IllegalStateException. Otherwise
                // the callback builds the view model from that factory.
                if (assistedFactory == null) {
                    if (creationCallback != null) {
                        throw IllegalStateException(
                            "Found creation callback but class " + modelClass.name +
                                " does not have an assisted factory specified in @HiltViewModel."
                        )
                    }
                    if (provider == null) {
                        throw IllegalStateException(
                            "Expected the @HiltViewModel-annotated class " + modelClass.name +
                                " to be available in the multi-binding of @HiltViewModelMap but none was found."
                        )
                    }
                    viewModel = provider.get() as ViewModel
                } else {
                    if (provider != null) {
                        throw AssertionError(
                            "Found the @HiltViewModel-annotated class " + modelClass.name +
                                " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap."
                        )
                    }
                    if (creationCallback == null) {
                        throw IllegalStateException(
                            "Found @HiltViewModel-annotated class " + modelClass.name +
                                " using @AssistedInject but no creation callback was provided in CreationExtras."
                        )
                    }
                    viewModel = creationCallback.apply(assistedFactory) as ViewModel
                }
                // ViewModel.addCloseable closes this closeable when the view model is cleared, and
                // that is when the retained lifecycle dispatches onCleared.
                val closeable = Closeable { lifecycle.dispatchOnCleared() }
                viewModel.addCloseable(closeable)
                return viewModel as T
            }
            1 -> {
                val extrasHolder = ExtrasHolder(7, 0.toByte())
                // The extras are stored in a holder that the returned view model receives. Nothing
                // in this branch reads them.
                extrasHolder.extras = extras
                // The singleton component is reached through the application of the HostActivity
                // argument, and any other argument type fails the cast.
                val singletonComponent = (CommonFunctions.entryPointFromApplication(
                    argument as HostActivity,
                    RetainedComponentBuilderEntryPoint::class.java
                ) as SingletonComponentImpl).singletonComponent
                val retainedComponent = ActivityRetainedComponentImpl(singletonComponent)
                // modelClass is not consulted, so every request in this mode gets a
                // RetainedComponentViewModel. The unchecked cast to T fails only where a caller
                // uses the result as another type.
                return RetainedComponentViewModel(retainedComponent, extrasHolder) as T
            }
            else -> {
                val modelKClass = modelClass.kotlin
                val initializers = argument as Array<ViewModelInitializer<*>>
                val copied = initializers.copyOf()
                var viewModel: ViewModel? = null
                var matched: ViewModelInitializer<*>? = null
                // Scans a copy of the array in order, and the first initializer whose clazz equals
                // the requested KClass wins. For example, with entries for A, B and B again, a
                // request for B runs only the second entry.
                for (entry in copied) {
                    if (entry.clazz == modelKClass) {
                        matched = entry
                        break
                    }
                }
                if (matched != null) {
                    viewModel = matched.initializer(extras) as ViewModel?
                }
                // A missing initializer and an initializer that returns null both end here with an
                // IllegalArgumentException naming the class.
                if (viewModel == null) {
                    throw IllegalArgumentException("No initializer set for given class " + modelKClass.qualifiedName)
                }
                return viewModel as T
            }
        }
    }
}
