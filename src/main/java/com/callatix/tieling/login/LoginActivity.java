package com.callatix.tieling.login;

import android.app.Activity;

/** The login / bind-phone screen. */
public class LoginActivity extends Activity {
}
