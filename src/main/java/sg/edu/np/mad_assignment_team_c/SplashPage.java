package sg.edu.np.mad_assignment_team_c;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launch screen that shows its layout for four seconds, then opens the login screen.
 */
public class SplashPage extends AppCompatActivity {
    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_page);

        Context context = getApplicationContext();

        // Creates a timer for 4 seconds which will then move into the next page (Login)
        timer = new CountDownTimer(4000,1000) {
            public void onTick(long millisUntilFinished){

            }

            public void onFinish(){
                startActivity(new Intent(context, LoginPage.class));
                // Removing it from the activity stack
                finish();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving before the four seconds are over opens nothing
        timer.cancel();
    }
}
