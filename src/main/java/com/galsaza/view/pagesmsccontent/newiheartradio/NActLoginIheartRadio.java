/*
 * Shows the iHeart login screen, prefilled with the account and password from IHeartAccountStore.
 * One LoginClickListener serves the login, maybe-later and close views. It reads the
 * package-private fields below, as does IHeartLoginCallback after login. refreshOnLeave comes from
 * the intent and decides whether leaving refreshes the device session. On the first launch the
 * client is registered through AccountApi.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.iheart.AccountApi;
import com.galsaza.iheart.IHeartAccountStore;

public class NActLoginIheartRadio extends Activity {
    TextView loginButton;
    TextView maybeLaterView;
    ImageView closeButton;
    EditText accountInput;
    EditText passwordInput;
    /**
     * onCreate overwrites this with the intent extra, which also falls back to true when missing.
     */
    boolean refreshOnLeave = true;

    /**
     * Created with the activity, before onCreate; the listener reads the views only when clicked,
     * after onCreate has set them.
     */
    View.OnClickListener clickHandler = new LoginClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_niheartradio_login);

        refreshOnLeave = getIntent().getBooleanExtra("NActLoginIheartRadio", true);


        accountInput = (EditText) findViewById(R.id.iheart_accont_edit);
        passwordInput = (EditText) findViewById(R.id.iheart_password_edit);
        loginButton = (TextView)findViewById(R.id.iheart_login_relative);
        maybeLaterView = (TextView)findViewById(R.id.iheart_maybe_relative);
        closeButton = (ImageView)findViewById(R.id.iheartradio_login_quit);

        IHeartAccountStore.getInstance();
        String cacheAccount = IHeartAccountStore.getAccount();
        IHeartAccountStore.getInstance();
        String cachePassword = IHeartAccountStore.getPassword();

        accountInput.setText(cacheAccount);
        passwordInput.setText(cachePassword);

        loginButton.setOnClickListener(clickHandler);
        maybeLaterView.setOnClickListener(clickHandler);
        closeButton.setOnClickListener(clickHandler);

        // registers the client only on the first launch
        SharedPreferences prefs = getSharedPreferences("index", MODE_PRIVATE);
        // The counter is 0 only before its first write; it is set to 1 and committed before
        // registration starts, so later launches skip registration however it ends.
        int value = prefs.getInt("index", 0);
        if (value == 0) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("index", ++value);
            editor.commit();
            AccountApi.registerClient(new RegisterClientListener(this));
        }
    }

    protected final void hideKeyboard(EditText inputText) {
        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

        // Nothing is hidden when the input service is missing or inactive; HIDE_NOT_ALWAYS leaves
        // a keyboard the user opened explicitly.
        if (inputMethodManager != null && inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(inputText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
