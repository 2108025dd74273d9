/*
 * Registers a new account with Firebase email-and-password authentication. The register button
 * runs createUser, which checks the inputs one at a time and marks only the first failing field.
 * Only when every check passes does it ask FirebaseAuth to create the user, moving to LoginPage on
 * success. The other button goes straight to LoginPage.
 */
package sg.edu.np.mad_assignment_team_c;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

public class RegisterPage extends AppCompatActivity {

    EditText emailInput, passwordInput, cPasswordInput;
    Button register, goLogin;
    FirebaseAuth mAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_page);

        emailInput = findViewById(R.id.txtRegEmail);
        passwordInput = findViewById(R.id.txtRegPassword);
        cPasswordInput = findViewById(R.id.txtRegConfirmPassword);
        register = findViewById(R.id.btnRegister);
        goLogin = findViewById(R.id.btnGotoLogin);

        mAuth = FirebaseAuth.getInstance();

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createUser();
            }
        });

        goLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(RegisterPage.this, LoginPage.class));
            }
        });
    }

    /**
     * The checks run in this order: empty email, empty password, empty confirmation, a password
     * shorter than six characters, then equality. For example, password "abc" with confirmation
     * "abcdef" is flagged on the password field for length before the mismatch is checked.
     * Password "abcdef" with "abcdeg" passes the length check and is flagged as a mismatch on the
     * confirmation field.
     */
    private void createUser() {
        String email = emailInput.getText().toString();
        String password = passwordInput.getText().toString();
        String cPassword = cPasswordInput.getText().toString();

        if (TextUtils.isEmpty(email)) {
            // Email address empty
            emailInput.setError("Email cannot be empty");
            emailInput.requestFocus();
        } else if (TextUtils.isEmpty(password)) {
            // Password empty
            passwordInput.setError("Password cannot be empty");
            passwordInput.requestFocus();
        } else if (TextUtils.isEmpty(cPassword)) {
            // Confirm password empty
            cPasswordInput.setError("Confirm Password cannot be empty");
            cPasswordInput.requestFocus();
        } else if (!(password.length() >= 6)) {
            passwordInput.setError("Passwords must be 6 or more characters");
            passwordInput.requestFocus();
        } else if (password.equals(cPassword)) {

            // Generate user if both password fields are matching
            mAuth.createUserWithEmailAndPassword(email, password).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                @Override
                public void onComplete(Task<AuthResult> task) {
                    if (task.isSuccessful()) {
                        Toast.makeText(RegisterPage.this, "Registration successful", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(RegisterPage.this, LoginPage.class));
                    } else {
                        Toast.makeText(RegisterPage.this, "Registration Error" + task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // Password fields dont match
            cPasswordInput.setError("Passwords are not the same");
            cPasswordInput.requestFocus();
        }
    }
}
