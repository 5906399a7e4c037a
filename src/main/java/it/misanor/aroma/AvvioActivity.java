package it.misanor.aroma;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launcher and login screen. Logged in already: goes straight to HomeActivity. Otherwise the
 * user logs in with username and password, or enters without login.
 */
public class AvvioActivity extends Activity {

	public ARCHIVIO STORE;
	public AVVISI AVVISO;
	private EditText campoUsername;
	private EditText campoPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		STORE = ((ApplicationSENSORE) getApplicationContext()).STORE;

		//Controlla se loggato
		if (STORE.checkLoggato()) {
			ApriHome();
			return;
		}

		setContentView(R.layout.activity_avvio);
		campoUsername = (EditText) findViewById(R.id.editText1);
		campoPassword = (EditText) findViewById(R.id.editText2);
		AVVISO = new AVVISI(this);
	}

	/**
	 * Layout onClick handler of the login button: sends username and password to login.php.
	 */
	public void login(View v) {
		String username = campoUsername.getText().toString();
		String password = campoPassword.getText().toString();

		if (username.length() == 0 || password.length() == 0) {
			AVVISO.AvvisoDatiLogin();
		} else if (!SERVER.ControlloRete(this)) {
			AVVISO.AvvisoNoRete();
		} else {
			String url = "https://www.backend.example/APP/login.php";
			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			params.put("username", username);
			params.put("password", password);

			client.post(url, params, new JsonHttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					System.out.println("risposta login " + response);
					controllo(response);
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
					//server non disponibile
					System.out.println("Login fallito " + statusCode);
					AVVISO.AvvisoServerNonDisponibile();
				}
			});
		}
	}

	/**
	 * Layout onClick handler of the button that enters without login.
	 */
	public void avvia(View v) {
		ApriHome();
	}

	// Legge la risposta di login.php
	public void controllo(JSONObject oggetto) {
		try {
			String successo = oggetto.getString("successo");
			if (successo.equals("1")) {
				STORE.salvaid(oggetto.getInt("idutente"));
				ApriHome();
			} else {
				AVVISO.AvvisoLoginNO();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			AVVISO.AvvisoLoginNO();
		}
	}

	private void ApriHome() {
		Intent intent = new Intent(this, HomeActivity.class);
		startActivity(intent);
		finish();
	}
}
