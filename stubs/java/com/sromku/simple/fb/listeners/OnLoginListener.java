// Stand-in for Simple Facebook's com.sromku.simple.fb.listeners.OnLoginListener: the library (a sign-in service) is not
// served from any registry here, so this is a plain replacement with the callbacks this app implements.
package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.Permission;

public interface OnLoginListener {
	void onLogin();

	void onNotAcceptingPermissions(Permission.Type type);

	void onThinking();

	void onException(Throwable throwable);

	void onFail(String reason);
}
