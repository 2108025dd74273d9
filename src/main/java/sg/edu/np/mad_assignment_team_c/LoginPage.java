/*
 * Login screen that signs in with Firebase email and password and, on success, moves to the main
 * page and finishes itself. Two buttons open the registration and password reset pages. onStart
 * skips the form entirely when Firebase already has a signed-in user.
 */
package sg.edu.np.mad_assignment_team_c;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class LoginPage extends AppCompatActivity {

    FirebaseAuth mAuth;
    FirebaseUser user;
    EditText emailInput, enteredPassword;
    Button login, goReg, forgetPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_page);

        // The auth instance is set before any listener or onStart can use it.
        mAuth = FirebaseAuth.getInstance();

        emailInput = findViewById(R.id.txtEmail);
        enteredPassword = findViewById(R.id.txtPassword);
        login = findViewById(R.id.btnLogin);
        goReg = findViewById(R.id.btnGotoReg2);
        forgetPassword = findViewById(R.id.btnGotoForgetPassword);

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginUser();
            }
        });

        goReg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginPage.this, RegisterPage.class));
            }
        });


        forgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginPage.this, ResetPasswordPage.class));
            }
        });
    }

    /**
     * Checks the email field first and the password field second, so only one error shows at a
     * time, and focus moves to the field that is empty.
     */
    public void loginUser()
    {
        String email = emailInput.getText().toString();
        String password = enteredPassword.getText().toString();

        // TextUtils.isEmpty only rejects empty text; input made of spaces passes through and is
        // left for Firebase to reject.
        if(TextUtils.isEmpty(email)) {
            emailInput.setError("Email cannot be empty");
            emailInput.requestFocus();
        }
        else if(TextUtils.isEmpty(password)) {
            enteredPassword.setError("Password cannot be empty");
            enteredPassword.requestFocus();
        }

        else{
            // Sign-in runs asynchronously; this method returns at once, and the result is handled
            // in the listener.
            mAuth.signInWithEmailAndPassword(email,password).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                @Override
                public void onComplete(@NonNull Task<AuthResult> task) {
                    if (task.isSuccessful())
                    {
                        Toast.makeText(LoginPage.this, "Successfully logged in!", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(LoginPage.this, MainPage.class));
                        // Finishing removes the login page from the back stack, so Back from the
                        // main page leaves the app instead of returning here.
                        finish();
                    }
                    else
                    {
                        // On failure the exception's message is shown as it is, and the user stays
                        // on the form to try again.
                        Toast.makeText(LoginPage.this, "Login Error: " + task.getException().getMessage(), Toast.LENGTH_SHORT).show();

                    }
                }
            });
        }

    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Runs on every start, so a user who is still signed in is sent on at once; this page is
        // finished, so Back from the main page does not return here.
        user = mAuth.getCurrentUser();
        if (user != null)
        {
            Toast.makeText(this, "Logged in as : " + user.getEmail(), Toast.LENGTH_SHORT).show();
            startActivity(new Intent(LoginPage.this, MainPage.class));
            finish();
        }
    }
}
