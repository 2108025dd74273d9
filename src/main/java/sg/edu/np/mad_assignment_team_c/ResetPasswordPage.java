/*
 * Takes an email address, shows an error on the field if it is empty, and otherwise asks
 * FirebaseAuth to send a reset email. The answer arrives later in a completion callback. On
 * success the callback shows a toast and starts LoginPage. On failure it shows a toast with the
 * exception's message and stays on this page. A second button starts LoginPage without sending
 * anything.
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
import com.google.firebase.auth.FirebaseAuth;

/**
 * Sends a password reset email to the given address, then returns to the login screen.
 */
public class ResetPasswordPage extends AppCompatActivity {

    /**
     * Set in onCreate, before any click can reach resetPassword, which uses it.
     */
    FirebaseAuth mAuth;
    EditText emailInput;
    Button reset, goLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise find
        // nothing.
        setContentView(R.layout.activity_reset_password_page);

        mAuth = FirebaseAuth.getInstance();

        emailInput = findViewById(R.id.txtResetEmail);
        reset = findViewById(R.id.btnResetPassword);
        goLogin = findViewById(R.id.btnGotoLogin);

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPassword();
            }
        });

        goLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ResetPasswordPage.this, LoginPage.class));
            }
        });
    }

    /**
     * Returns at once; the result of the send is handled only in the listener, after the task
     * completes.
     */
    public void resetPassword()
    {
        String email = emailInput.getText().toString();

        // Only a zero-length text stops here, so an address of spaces still goes on to the send.
        if(TextUtils.isEmpty(email)) {
            emailInput.setError("Email cannot be empty");
            emailInput.requestFocus();
        }
        else{
            mAuth.sendPasswordResetEmail(email).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    if (task.isSuccessful())
                    {
                        Toast.makeText(ResetPasswordPage.this, "Password reset email sent", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(ResetPasswordPage.this, LoginPage.class));
                    }
                    else
                    {
                        // The text begins with "Reset Error: ", and AccountTest matches that
                        // prefix.
                        Toast.makeText(ResetPasswordPage.this, "Reset Error: " + task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
}
