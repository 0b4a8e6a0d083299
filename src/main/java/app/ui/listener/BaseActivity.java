/*
 * Activity base that only forwards onCreate to AppCompatActivity.
 */
package app.ui.listener;

import android.os.Bundle;

public class BaseActivity extends androidx.appcompat.app.AppCompatActivity {

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
  }
}
