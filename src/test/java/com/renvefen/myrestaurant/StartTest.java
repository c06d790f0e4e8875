/*
 * Drives sign-in on Login, PIN sign-in on LoginNumerico, logout and the drawer of MainActivity
 * against the replacement server, and checks what lands in the application's Session. signIn types
 * the credentials and clicks, then pumps the main looper until the app either starts a screen or
 * shows a toast, so callers get the started Intent or null. Every test begins with the server
 * running on freshly reset data. Tests that stop the server start it again in a finally block, so
 * the shared server is up for the next test.
 */
package com.renvefen.myrestaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.navigation.NavigationView;
import com.renvefen.myrestaurant.ConfigGeneral.ConfigGen;
import com.renvefen.myrestaurant.Insumos.InsumosMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Sign-in, PIN sign-in and the main screen, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Employee id the session must hold after the seeded waiter signs in, whether online, offline
     * or by PIN.
     */
    public static final String WAITER = "6f1c2b7e-0c4d-4b8a-9d3e-5a1f2e3d4c11";

    @Before
    public void server() {
        // Start leaves a server that already runs alone; reset then restores the seeded data, so
        // no test sees another test's changes.
        TestServer.start();
        TestServer.reset();
    }

    /** Signs in on the Login screen; returns the screen it opens, or null. */
    public static Intent signIn(String user, String password) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.edtUsuariologin)).setText(user);
        ((EditText) login.findViewById(R.id.edtcontrasenalogin)).setText(password);
        ((Button) login.findViewById(R.id.btnEntrarlogin)).performClick();
        // Waits for either outcome: a started screen on success or a toast on failure.
        // peekNextStartedActivity leaves the Intent queued, so the next line still takes it. That
        // line yields null when only the toast appeared.
        TestServer.await(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    static Session session() {
        // The application object is the Session, so its fields are what sign-in stored.
        return (Session) RuntimeEnvironment.getApplication();
    }

    @Test
    public void signInOpensTheMainScreenWithTheWaitersHeader() {
        Intent next = signIn("mesero1", "mesero123");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(WAITER, session().getUUIDEmpleado());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("Juan Mesero", ((TextView) main.findViewById(R.id.fechaenmenu)).getText().toString());
        assertEquals("Sucursal Centro", ((TextView) main.findViewById(R.id.NombreEmpresa)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheToastAndStays() {
        assertNull(signIn("mesero1", "otra"));
        assertEquals("Usuario o Contraseña Inconrrecta", ShadowToast.getTextOfLatestToast());
        // A failed sign-in leaves the employee id empty.
        assertEquals("", session().getUUIDEmpleado());
    }

    @Test
    public void withTheServerDownTheStoredUsersSignIn() {
        // An online sign-in runs first so that the app has the user to check against once the
        // server is gone. The id is then cleared, so the offline assertions prove that sign-in set
        // it again.
        signIn("mesero1", "mesero123");
        session().setUUIDEmpleado("");
        TestServer.stop();
        try {
            assertNull(signIn("mesero1", "otra"));
            assertEquals("Usuario o Contraseña Inconrrecta", ShadowToast.getTextOfLatestToast());
            Intent next = signIn("mesero1", "mesero123");
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(WAITER, session().getUUIDEmpleado());
            assertEquals("Sucursal Centro", session().getNombreSuscursal());
        } finally {
            // Restarted even when an assertion fails, because one server serves the whole JVM.
            TestServer.start();
        }
    }

    @Test
    public void pinSignInStoresTheSession() {
        signIn("mesero1", "mesero123");
        // Cleared so the assertion below shows that the PIN sign-in filled it.
        session().setUUIDEmpleado("");
        LoginNumerico pad = Robolectric.buildActivity(LoginNumerico.class).setup().get();
        // Four presses of the same key type 1111, the PIN that, as asserted below, signs in the
        // seeded waiter.
        for (int i = 0; i < 4; i++) ((Button) pad.findViewById(R.id.button15a)).performClick();
        assertEquals("1111", ((EditText) pad.findViewById(R.id.editTextText)).getText().toString());
        ((Button) pad.findViewById(R.id.button14)).performClick();
        // The pad finishes itself after a successful sign-in, which happens only once the server
        // has answered.
        TestServer.await(pad::isFinishing);
        assertEquals(WAITER, session().getUUIDEmpleado());
        assertEquals("Juan Mesero", session().getNombre());
    }

    @Test
    public void logoutEmptiesTheSessionAndReturnsToLogin() {
        Intent next = signIn("mesero1", "mesero123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_close, 0);
        assertEquals("", session().getUUIDEmpleado());
        assertEquals("", session().getNombre());
        Intent login = shadowOf((Activity) main).getNextStartedActivity();
        assertEquals(Login.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void theDrawerReachesEachDestinationAndTheLogoOpensTheSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn("mesero1", "mesero123")).setup().get();
        NavController nav = Navigation.findNavController(main, R.id.nav_host_fragment);
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        // Each of these menu entries is a navigation destination. Idling the looper lets the
        // navigation complete before the current destination is compared with the entry's id.
        for (int id : new int[] {R.id.nav_pedidoscompletos, R.id.nav_ReporteEjecutivo, R.id.nav_Alimentos,
                R.id.nav_Reporteinsumos, R.id.nav_pedidos}) {
            menu.performIdentifierAction(id, 0);
            ShadowLooper.idleMainLooper();
            assertEquals(id, nav.getCurrentDestination().getId());
        }
        // Insumos starts its own activity instead of changing the nav destination, as does a click
        // on the header logo.
        menu.performIdentifierAction(R.id.nav_Insumos, 0);
        assertEquals(InsumosMenu.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.imagelogorestaurante).performClick();
        assertEquals(ConfigGen.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
