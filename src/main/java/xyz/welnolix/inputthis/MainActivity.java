/*
 * Launcher and share target. Plain text shared to it becomes the input text and the activity
 * closes without any UI; otherwise it shows the settings screen.
 */
package xyz.welnolix.inputthis;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (Intent.ACTION_SEND.equals(intent.getAction()) && "text/plain".equals(intent.getType())) {
            // text shared to the app becomes the input text
            ClipboardWatcher.getInstance().setInputText(intent.getStringExtra(Intent.EXTRA_TEXT));
            finish();
        } else if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment())
                    .commit();
        }
    }
}
