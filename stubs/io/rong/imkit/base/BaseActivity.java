// Replacement for RongCloud IM kit's BaseActivity: base of the kit's activities.
package io.rong.imkit.base;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
