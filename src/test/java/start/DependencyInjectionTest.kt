/*
 * Checks that the app's own component injects activities and fragments when they are created. It
 * also checks that screens get view models built from the component's shared providers. The test
 * seeds a value in the settings store, then builds MainActivity, IntroSliderActivity and
 * AuthContainerActivity in turn. For each it asserts the injected flags and non-null fields, and
 * that each view model is the same instance a ViewModelProvider returns. The phone screen's view
 * model must also hold the component's own API client and Gson. freshInstall before and after each
 * test keeps sign-in and stores from leaking across the one JVM.
 */
package start

import android.content.Intent
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.auth.PhoneAuthViewModel
import app.common.appDataStore
import app.domain.CacheFlushSource
import app.setup.MainViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.ralterex.medad.DaneesApp
import net.ralterex.medad.R
import net.ralterex.medad.auth.AuthContainerActivity
import net.ralterex.medad.auth.PhoneAuthFragment
import net.ralterex.medad.intro.IntroSliderActivity
import net.ralterex.medad.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import start.StartUi.app
import support.TestApp

/**
 * The app's own Hilt-shaped DI: activities get their injected fields when created, and the view
 * models screens ask for come from the component with its real dependencies.
 */
@RunWith(RobolectricTestRunner::class)
class DependencyInjectionTest {

    @Before
    fun setUp() {
        TestApp.start()
        StartUi.freshInstall()
    }

    /** The stores outlive the test (one JVM): leave a fresh install behind, signed out. */
    @After
    fun tearDown() {
        StartUi.freshInstall()
    }

    @Test
    fun screensGetTheirDependencies() {
        val component = (app as DaneesApp).appComponent
        TestApp.signIn(TestApp.STUDENT)
        // A recognisable value in the settings store lets the assertion below show that the view
        // model reads this very store.
        runBlocking { app.appDataStore.edit { it[CacheFlushSource.skippedUpdateVersionKey] = "7.7.7" } }

        // MainActivity: injected on creation; its view model (by viewModels(), Hilt's factory) reads
        // the app's own settings store.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        assertTrue(main.injected)
        assertNotNull(main.routingNavigator)
        assertNotNull(main.settingsStore)
        // The value from h0 must be the same instance ViewModelProvider returns for this activity,
        // so both paths share one view model.
        val mainModel = main.h0.value
        assertSame(mainModel, ViewModelProvider(main)[MainViewModel::class.java])
        // The state flow's first value must be the skipped-update version seeded above.
        assertEquals("7.7.7", runBlocking { mainModel.stateFlow.first() })

        // IntroSliderActivity: its @Inject field.
        val intro = Robolectric.buildActivity(IntroSliderActivity::class.java, Intent(app, IntroSliderActivity::class.java)).setup().get()
        assertTrue(intro.injected)
        assertNotNull(intro.authNavigator)

        // AuthContainerActivity and its phone screen: the activity-scoped view model the code screen
        // shares, built on the app's API client.
        val auth = Robolectric.buildActivity(AuthContainerActivity::class.java, Intent(app, AuthContainerActivity::class.java)).setup().get()
        assertTrue(auth.injected)
        assertNotNull(auth.routingNavigator)
        val host = auth.supportFragmentManager.findFragmentById(R.id.auth_nav_host) as NavHostFragment
        val phone = host.childFragmentManager.fragments.filterIsInstance<PhoneAuthFragment>().single()
        assertTrue(phone.injected)
        // Same instance as the activity-level provider returns: the fragment's view model is
        // scoped to the activity, which lets the code screen share it.
        assertSame(phone.phoneAuthViewModel, ViewModelProvider(auth)[PhoneAuthViewModel::class.java])
        // The provider returning the very objects the repository holds shows that the client and
        // Gson are shared instances, not built per screen.
        assertSame(component.clientProvider.get(), phone.phoneAuthViewModel.repository.repository.apiService)
        assertSame(component.gsonProvider.get(), phone.phoneAuthViewModel.repository.repository.gson)
    }
}
