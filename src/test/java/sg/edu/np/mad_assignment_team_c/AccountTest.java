/*
 * Drives the login, registration and reset pages under Robolectric against FirebaseAuth, which
 * keeps accounts in memory. Each test checks each form's field errors in order, the toast on a
 * refused request, and which page is started next. Host.started takes the next started intent off
 * the queue, so each check sees only what the last action started.
 */
package sg.edu.np.mad_assignment_team_c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Before
    public void signedOut() {
        // Only signs out and empties the calculator; accounts made earlier stay registered, so
        // each test uses its own email address.
        Host.reset();
    }

    private static void fill(Activity page, int field, String text) {
        ((EditText) page.findViewById(field)).setText(text);
    }

    /** Fills the fields in order, presses the button and returns the error shown on the field. */
    private static CharSequence error(Activity page, int button, int errorField, int[] fields, String... texts) {
        // Texts are matched to fields by index, so there must be at least as many texts as fields.
        for (int i = 0; i < fields.length; i++) {
            fill(page, fields[i], texts[i]);
        }
        Host.click(page, button);
        // A field error must not start any page; this also uses up any intent that was started.
        assertNull(Host.started());
        // The error is read from errorField, which need not be the last field filled.
        return ((EditText) page.findViewById(errorField)).getError();
    }

    /** Presses the button and checks that a toast tells of the failure and nothing is started. */
    private static void assertRefused(Activity page, int button, String message) {
        Host.click(page, button);
        // Matched by prefix because the page appends the exception's message to the toast.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(message));
        assertNull(Host.started());
    }

    @Test
    public void registerChecksEachFieldInOrderThenCreatesTheAccountOnce() {
        RegisterPage page = Host.open(RegisterPage.class, null);
        int[] fields = {R.id.txtRegEmail, R.id.txtRegPassword, R.id.txtRegConfirmPassword};
        int button = R.id.btnRegister;
        // With every field empty, only the email error is expected, so the email is checked first.
        assertEquals("Email cannot be empty", error(page, button, R.id.txtRegEmail, fields, "", "", ""));
        assertEquals("Password cannot be empty", error(page, button, R.id.txtRegPassword, fields, "new@example.com", "", ""));
        assertEquals("Confirm Password cannot be empty", error(page, button, R.id.txtRegConfirmPassword, fields, "new@example.com", "abc", ""));
        // With "abc" in both fields, the length rule wins over the match rule, so length is
        // checked before equality.
        assertEquals("Passwords must be 6 or more characters", error(page, button, R.id.txtRegPassword, fields, "new@example.com", "abc", "abc"));
        // "abcdef" passes the six-character rule, and the last letter differs from "abcdeg", so
        // only the mismatch remains.
        assertEquals("Passwords are not the same", error(page, button, R.id.txtRegConfirmPassword, fields, "new@example.com", "abcdef", "abcdeg"));

        // The email and password are still set from the last error call; only the confirmation is
        // made equal here.
        fill(page, R.id.txtRegConfirmPassword, "abcdef");
        Host.click(page, button);
        assertEquals("Registration successful", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginPage.class.getName(), Host.started().getComponent().getClassName());

        // The same email is sent again, and creating an existing account fails, so the page
        // refuses it.
        assertRefused(page, button, "Registration Error");
    }

    @Test
    public void loginChecksFieldsRefusesAWrongPasswordAndSkipsAheadWhenSignedIn() {
        // Creating the account also signs it in; the reset that follows signs out, so LoginPage
        // shows its form instead of skipping ahead.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("login@example.com", "secret1");
        Host.reset();
        LoginPage page = Host.open(LoginPage.class, null);
        int[] fields = {R.id.txtEmail, R.id.txtPassword};
        assertEquals("Email cannot be empty", error(page, R.id.btnLogin, R.id.txtEmail, fields, "", ""));
        assertEquals("Password cannot be empty", error(page, R.id.btnLogin, R.id.txtPassword, fields, "login@example.com", ""));

        fill(page, R.id.txtPassword, "wrong12");
        // "wrong12" differs from the stored "secret1", so sign-in fails.
        assertRefused(page, R.id.btnLogin, "Login Error: ");

        fill(page, R.id.txtPassword, "secret1");
        Host.click(page, R.id.btnLogin);
        Host.opened(MainPage.class);
        // A successful login finishes the login page as well as starting MainPage.
        assertTrue(page.isFinishing());

        // While signed in, a new LoginPage finishes itself at once and starts MainPage.
        assertTrue(Host.open(LoginPage.class, null).isFinishing());
        Host.opened(MainPage.class);
    }

    @Test
    public void resetSendsOnlyToARegisteredEmail() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("reset@example.com", "secret1");
        Host.reset();
        // The reset page is reached through the login page's button, which also checks that link.
        Host.click(Host.open(LoginPage.class, null), R.id.btnGotoForgetPassword);
        ResetPasswordPage page = Host.opened(ResetPasswordPage.class);
        int[] fields = {R.id.txtResetEmail};
        assertEquals("Email cannot be empty", error(page, R.id.btnResetPassword, R.id.txtResetEmail, fields, ""));
        // The empty-field check works on the field only and shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());

        fill(page, R.id.txtResetEmail, "nobody@example.com");
        // No account uses this address, so sendPasswordResetEmail fails and the page stays.
        assertRefused(page, R.id.btnResetPassword, "Reset Error: ");

        fill(page, R.id.txtResetEmail, "reset@example.com");
        Host.click(page, R.id.btnResetPassword);
        assertEquals("Password reset email sent", ShadowToast.getTextOfLatestToast());
        // Success starts LoginPage.
        Host.opened(LoginPage.class);
    }
}
