// Stand-in for Simple Facebook's com.sromku.simple.fb.Permission: the library (a sign-in service)
// is not served from any registry here, so this is a plain replacement for the members this app uses.
package com.sromku.simple.fb;

public enum Permission {
	USER_PHOTOS,
	EMAIL,
	PUBLISH_ACTION;

	public enum Type {
		READ,
		PUBLISH
	}
}
