// Stand-in for Simple Facebook's com.sromku.simple.fb.listeners.OnPublishListener: the library (a sign-in service) is not
// served from any registry here, so this is a plain replacement with the callbacks this app implements.
package com.sromku.simple.fb.listeners;

public interface OnPublishListener {
	void onComplete(String postId);

	void onThinking();

	void onException(Throwable throwable);

	void onFail(String reason);
}
