/*
 * Opens a page with a login button that asks only for the public profile and registers a callback
 * for its three outcomes. Each outcome shows a short toast and closes the page. Activity results
 * are passed on to the callback manager, which is how the login result reaches that callback.
 */
package com.zennolin.cleaner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.zennolin.cleaner.R;

/**
 * The Facebook sign-in page the "More" tab opens: its Facebook button signs in with the public
 * profile (or out, when signed in); the outcome is shown and the page closes.
 */
public class LoginActivity extends AppCompatActivity {
    private CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Done before super.onCreate and setContentView, so the SDK is set up before the layout's
        // LoginButton is created.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        LoginButton loginButton = findViewById(R.id.login_button);
        loginButton.setPermissions("public_profile");
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Toast.makeText(LoginActivity.this, "Login successful", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onCancel() {
                Toast.makeText(LoginActivity.this, "Login canceled", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onError(FacebookException exception) {
                Toast.makeText(LoginActivity.this, "Login error", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login flow reports back through this activity result. If it were not handed to the
        // callback manager, none of the three callback methods would run.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
