package oneplusone.video;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;

import oneplusone.video.view.activities.AuthRegistrationActivity;
import oneplusone.video.view.activities.MainActivity;

import static org.junit.Assert.*;

public class AuthTest extends AppTest {

    @Test
    public void explore() {
        MainActivity main = launchMain();
        
        com.google.android.material.navigation.NavigationView nav = main.findViewById(R.id.nav_view_main);
        nav.getMenu().performIdentifierAction(102, 0);
        waitFor(() -> main.findViewById(R.id.auth_profile_button) != null);
        main.findViewById(R.id.auth_profile_button).performClick();
        AuthRegistrationActivity auth = follow(nextStarted(main));
        auth.findViewById(R.id.login_with_email).performClick();
        waitFor(() -> auth.findViewById(R.id.auth_edittext_email) != null);
        ((android.widget.EditText) auth.findViewById(R.id.auth_edittext_email)).setText("demo@example.com");
        ((android.widget.EditText) auth.findViewById(R.id.auth_edittext_password)).setText("demo123");
        auth.findViewById(R.id.auth_button).performClick();
        Intent next = nextStarted(auth);
        System.out.println("NEXT " + next + " token " + prefs.getAccessToken());
    }
}
