/*
 * Drives login and registration end to end against the local ApiServer: each test starts from
 * launchMain, reaches AuthRegistrationActivity through a login-gated action, fills the forms
 * through the helpers, then checks what was stored in prefs and which activity was started next.
 * The helpers find views by id either in the whole activity or inside the current fragment's view.
 * click runs the main looper after every tap, so posted work, including Butter Knife's click
 * re-enable, is done before the next step. openProfile, authFromProfile, logIn and click are
 * static and package-visible so other test classes can reuse them.
 */
package oneplusone.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import oneplusone.video.model.entities.blocks.ItemEntity;
import oneplusone.video.view.activities.AuthRegistrationActivity;
import oneplusone.video.view.activities.MainActivity;
import oneplusone.video.view.activities.ProjectFinalActivity;
import oneplusone.video.view.fragments.LoginFragment;
import oneplusone.video.view.fragments.RegistrationFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Login and registration (AuthRegistrationActivity with its Auth, Login and Registration
 * fragments) against the stand-in, from the login-gated actions that open them.
 */
public class AuthTest extends AppTest {

    @Test
    public void emailLoginStoresTheUserAndRestartsTheMainScreen() {
        // The profile's login button leads here, so the title must be the subscribe prompt and
        // containerWithoutAuth must be hidden.
        AuthRegistrationActivity auth = authFromProfile(launchMain());
        assertEquals(auth.getString(R.string.sign_in_to_subscribe), text(auth, R.id.auth_title_txt));
        assertEquals(View.GONE, auth.findViewById(R.id.containerWithoutAuth).getVisibility());
        click(auth.findViewById(R.id.login_with_email));
        // current reads whatever fragment sits in auth_container, so this proves the email button
        // swapped it for LoginFragment.
        assertTrue(current(auth) instanceof LoginFragment);

        click(auth.findViewById(R.id.recover_pass_button));
        // Password recovery goes to a browser through ACTION_VIEW with a fixed URL, not to an app
        // screen, so only the intent is checked.
        Intent recover = nextStarted(auth);
        assertEquals(Intent.ACTION_VIEW, recover.getAction());
        assertEquals("https://streaming.example/me/recover/", recover.getDataString());

        type(auth, R.id.auth_edittext_email, "demo@example.com");
        type(auth, R.id.auth_edittext_password, "demo123");
        click(auth.findViewById(R.id.auth_button));
        // A good login starts MainActivity with FLAG_ACTIVITY_CLEAR_TASK and finishes this
        // activity; the bit test allows other flags to be set too.
        Intent main = nextStarted(auth);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(auth.isFinishing());
        // Token and user come from the server's answer for the demo account, whose name is "Demo"
        // and code "100000".
        assertNotNull(prefs.getAccessToken());
        assertEquals("Demo", prefs.getCurrentUser().getName());
        assertEquals("100000", prefs.getCurrentUser().getCode());
    }

    @Test
    public void loginFailsOnEmptyFieldsAndAWrongPassword() {
        AuthRegistrationActivity auth = authFromProfile(launchMain());
        click(auth.findViewById(R.id.login_with_email));

        // Empty fields: both errors, and nothing is sent.
        click(auth.findViewById(R.id.auth_button));
        // With both fields empty, both inline errors appear and no toast comes, since a server
        // reply would show one.
        assertEquals(auth.getString(R.string.not_valid_email), text(auth, R.id.auth_email_error));
        assertEquals(auth.getString(R.string.no_password), text(auth, R.id.auth_pass_error));
        assertNull(ShadowToast.getLatestToast());

        // A wrong password: the stand-in's 401 message is shown, no token, no next screen.
        type(auth, R.id.auth_edittext_email, "demo@example.com");
        // A wrong password does reach the server; its 401 message arrives asynchronously as a
        // toast, hence the waitFor.
        type(auth, R.id.auth_edittext_password, "wrong1");
        click(auth.findViewById(R.id.auth_button));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Невірний email або пароль", ShadowToast.getTextOfLatestToast());
        // A valid email clears the error left over from the empty attempt.
        assertEquals("", text(auth, R.id.auth_email_error));
        assertNull(prefs.getAccessToken());
        // getNextStartedActivity gives null when the activity started nothing.
        assertNull(shadowOf(auth).getNextStartedActivity());
    }

    @Test
    public void registrationFromAPaidProjectReopensTheProject() {
        MainActivity main = launchMain();
        ProjectFinalActivity page = FavouritesTest.openProject(main, 1);
        // For a guest, the project's buy button starts AuthRegistrationActivity instead of a
        // purchase.
        click(page.findViewById(R.id.project_final_buy_button));
        AuthRegistrationActivity auth = follow(nextStarted(page));
        click(auth.findViewById(R.id.registration_button));
        // The id registration_button exists both on the activity and in the form, so from here on
        // views are looked up inside the form to hit the fragment's button.
        View form = current(auth).getView();
        assertTrue(current(auth) instanceof RegistrationFragment);

        type(form, R.id.reg_edittext_email, "nina@example.com");
        type(form, R.id.reg_edittext_password, "secret1");
        click(form.findViewById(R.id.registration_button));
        // Email and password alone are not enough: a missing name shows not_valid_name and no
        // token is stored.
        assertEquals(auth.getString(R.string.not_valid_name), ((TextView) form.findViewById(R.id.reg_name_error)).getText().toString());
        assertNull(prefs.getAccessToken());

        type(form, R.id.reg_edittext_name, "Nina");
        click(form.findViewById(R.id.registration_button));
        Intent restart = nextStarted(auth);
        // The expected URL is built from the server's base URL, so it matches whatever port this
        // test's server got.
        String projectUrl = server.baseUrl() + "mobile/ua/project/102";
        assertEquals(projectUrl, restart.getStringExtra(MainActivity.projectToLoadUrlKey));
        assertEquals("Nina", prefs.getCurrentUser().getName());

        // The restarted main screen goes on to the project the login was asked for.
        Intent project = nextStarted(follow(restart));
        // Following the restart intent shows MainActivity reads projectToLoadUrlKey and opens
        // ProjectFinalActivity for an ItemEntity with that same URL.
        assertEquals(ProjectFinalActivity.class.getName(), project.getComponent().getClassName());
        assertEquals(projectUrl, ((ItemEntity) project.getSerializableExtra("project_entity_intent_key")).getApiUrl());
    }

    @Test
    public void socialSignIn() throws Exception {
        AuthRegistrationActivity auth = authFromProfile(launchMain());

        // Facebook's service is out of reach (stand-in): the app shows the error and stays.
        click(auth.findViewById(R.id.login_with_facebook));
        // No Facebook service can be reached from the test, so the button ends in an error toast
        // and no token.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Facebook login is not available here", ShadowToast.getTextOfLatestToast());
        assertNull(prefs.getAccessToken());

        // Google sign-in (the real package) starts its hub for a result; the test answers as the
        // hub does, with the account in the package's own JSON form.
        click(auth.findViewById(R.id.login_with_google));
        // The Google button starts the sign-in activity for a result; the test answers that
        // request itself.
        Intent hub = nextStarted(auth);
        Intent result = new Intent()
                .putExtra("googleSignInAccount", GoogleSignInAccount.zaa("{\"id\": \"g-42\", \"email\": \"gina@example.com\","
                        + " \"displayName\": \"Gina\", \"expirationTime\": \"0\", \"obfuscatedIdentifier\": \"g\", \"grantedScopes\": []}"))
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        // receiveResult delivers the built intent to the activity's result handling for the
        // request that started hub, as the sign-in activity would.
        shadowOf(auth).receiveResult(hub, Activity.RESULT_OK, result);
        // After the result, MainActivity is started and the stored user carries the account's
        // display name and email.
        assertEquals(MainActivity.class.getName(), nextStarted(auth).getComponent().getClassName());
        assertNotNull(prefs.getAccessToken());
        assertEquals("Gina", prefs.getCurrentUser().getName());
        assertEquals("gina@example.com", prefs.getCurrentUser().getEmail());
    }

    // ------------------------------------------------------------ helpers

    /** Drawer item 102, the profile. */
    static void openProfile(MainActivity main) {
        ((NavigationView) main.findViewById(R.id.nav_view_main)).getMenu().performIdentifierAction(102, 0);
        // The profile's login button exists only once the profile fragment is in place, which can
        // take several looper turns.
        waitFor(() -> main.findViewById(R.id.auth_profile_button) != null);
    }

    /** The profile's login button, followed to the login screen. */
    static AuthRegistrationActivity authFromProfile(MainActivity main) {
        openProfile(main);
        click(main.findViewById(R.id.auth_profile_button));
        return follow(nextStarted(main));
    }

    /** Email login as the demo user; returns the main screen the login starts. */
    static MainActivity logIn(AuthRegistrationActivity auth) {
        click(auth.findViewById(R.id.login_with_email));
        type(auth, R.id.auth_edittext_email, "demo@example.com");
        type(auth, R.id.auth_edittext_password, "demo123");
        click(auth.findViewById(R.id.auth_button));
        return follow(nextStarted(auth));
    }

    /** A tap, then the main looper runs (Butter Knife takes one tap until its reset has run). */
    static void click(View view) {
        // Unlike tap in AppTest, performClick works on hidden or disabled views too; idle then
        // runs posted tasks so the next click is taken.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static androidx.fragment.app.Fragment current(AuthRegistrationActivity auth) {
        // Null when no fragment is in the container.
        return auth.getSupportFragmentManager().findFragmentById(R.id.auth_container);
    }

    /**
     * This overload searches the whole activity; the one taking a View searches only inside a
     * fragment's view, for ids that occur in both.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void type(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
