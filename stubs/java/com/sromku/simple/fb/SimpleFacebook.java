// Stand-in for Simple Facebook's com.sromku.simple.fb.SimpleFacebook: the library (a sign-in
// service) is not served from any registry here, so this is a plain replacement for the calls this
// app makes. Sign-in is kept in memory: login signs in at once with a new access token, logout
// signs out, and published feeds are kept in a list that tests read.
package com.sromku.simple.fb;

import android.app.Activity;
import android.content.Intent;

import com.sromku.simple.fb.entities.Feed;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnLogoutListener;
import com.sromku.simple.fb.listeners.OnNewPermissionsListener;
import com.sromku.simple.fb.listeners.OnPublishListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SimpleFacebook {
	private static SimpleFacebook istanza;
	private static SimpleFacebookConfiguration configurazione;
	private static final List<Feed> pubblicati = new ArrayList<Feed>();

	/** null while signed out. */
	private String accessToken;

	private SimpleFacebook() {
	}

	public static SimpleFacebook getInstance(Activity activity) {
		if (istanza == null) istanza = new SimpleFacebook();
		return istanza;
	}

	public static void setConfiguration(SimpleFacebookConfiguration configuration) {
		configurazione = configuration;
	}

	public void login(OnLoginListener onLoginListener) {
		if (accessToken == null) accessToken = UUID.randomUUID().toString();
		onLoginListener.onLogin();
	}

	public void logout(OnLogoutListener onLogoutListener) {
		accessToken = null;
		onLogoutListener.onLogout();
	}

	public void requestNewPermissions(Permission[] permissions, boolean showPublish, OnNewPermissionsListener onNewPermissionListener) {
		if (accessToken != null) onNewPermissionListener.onSuccess(accessToken);
		else onNewPermissionListener.onFail("You are not logged in");
	}

	public void publish(Feed feed, OnPublishListener onPublishListener) {
		onPublishListener.onThinking();
		if (accessToken == null) {
			onPublishListener.onFail("You are not logged in");
			return;
		}
		pubblicati.add(feed);
		onPublishListener.onComplete(UUID.randomUUID().toString());
	}

	/**
	 * Login here finishes at once, so no result is ever pending.
	 */
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	/** Feeds published so far, read (and cleared) by tests. */
	public static List<Feed> getPubblicati() {
		return pubblicati;
	}
}
