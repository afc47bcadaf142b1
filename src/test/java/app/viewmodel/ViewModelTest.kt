/*
 * Exercises the Koin view model bridge. AppModule binds the Application as both Context and
 * Application. ViewModelKt.getViewModel resolves Counter from the global Koin, or from a
 * KoinComponent owner's own Koin. The two scoped factories pass definition parameters through to
 * Counter, which records the first two so the tests can inspect them. stopKoin runs after each
 * test so that a global Koin started in one test does not reach the next.
 */
package app.viewmodel

import android.app.Application
import android.content.*
import android.content.res.Configuration
import androidx.activity.ComponentActivity
import androidx.lifecycle.*
import app.di.AppModule
import app.viewmodel2.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.context.*
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.dsl.*
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class ViewModelTest {
    class Counter(val first: Any?, val second: Any?) : ViewModel()

    // getOrNull lets the factory accept zero or one parameter, leaving any missing slot null.
    private val definitions = module { factory { p -> Counter(p.values.getOrNull(0), p.values.getOrNull(1)) } }

    // Open so that a test can extend it into a KoinComponent owner.
    private open class Owner : ViewModelStoreOwner {
        override val viewModelStore = ViewModelStore()
    }

    private fun vm(owner: ViewModelStoreOwner): Counter = ViewModelKt.getViewModel(owner, null, Counter::class, null)

    @After fun stop() = stopKoin()

    @Test fun appModuleMakesTheContextResolvableAsContextAndApplication() {
        val app = RuntimeEnvironment.getApplication()
        val koin = koinApplication { modules(Module().also { AppModule(app).invoke(it) }) }.koin
        assertSame(app, koin.get<Context>())
        assertSame(app, koin.get<Application>())
    }

    @Test fun viewModelComesFromTheStartedKoinOncePerOwner() {
        stopKoin()
        // With no global Koin started, resolving is expected to throw IllegalStateException.
        assertThrows(IllegalStateException::class.java) { vm(Owner()) }
        startKoin { modules(definitions) }
        val owner = Owner()
        // The same owner gets the instance cached in its ViewModelStore, and a different owner
        // gets a new one.
        assertSame(vm(owner), vm(owner))
        assertNotSame(vm(owner), vm(Owner()))
    }

    @Test fun aComponentThatIsAKoinComponentUsesItsOwnKoin() {
        val own = koinApplication { modules(definitions) }.koin
        val component = object : Owner(), ComponentCallbacks, KoinComponent {
            // This test starts no global Koin, so a non-null result shows that resolution used the
            // component's own Koin.
            override fun getKoin() = own
            override fun onConfigurationChanged(newConfig: Configuration) {}
            override fun onLowMemory() {}
        }
        assertNotNull(vm(component))
    }

    @OptIn(KoinInternalApi::class)
    @Test fun factoriesResolveTheParameterClassWithTheHandleFirst() {
        val scope = koinApplication { modules(definitions) }.koin.scopeRegistry.rootScope
        val plain = ViewModelParameter(Counter::class, null, { parametersOf("x") }, null, ViewModelStore(), null)
        // With no saved-state owner, the plain factory passes only "x", which lands in
        // Counter.first.
        assertEquals("x", (ScopedViewModelFactory(scope, plain).create(ViewModel::class.java) as Counter).first)
        // The saved-state factory is expected to refuse a parameter whose last argument, the
        // saved-state owner, is null.
        assertThrows(IllegalStateException::class.java) { SavedStateScopedViewModelFactory(scope, plain) }

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val saved = ViewModelParameter(Counter::class, null, { parametersOf("x") }, null, activity.viewModelStore, activity)
        val counter = ViewModelProvider(activity.viewModelStore, SavedStateScopedViewModelFactory(scope, saved))[Counter::class.java]
        // With the activity as owner, a SavedStateHandle comes first, which moves "x" to
        // Counter.second.
        assertTrue(counter.first is SavedStateHandle)
        assertEquals("x", counter.second)
    }
}
