// Stand-in for Simple Facebook's com.sromku.simple.fb.SimpleFacebookConfiguration: the library (a
// sign-in service) is not served from any registry here, so this is a plain replacement for the
// calls this app makes.
package com.sromku.simple.fb;

public class SimpleFacebookConfiguration {
	private final String appId;
	private final String namespace;
	private final Permission[] permessi;

	private SimpleFacebookConfiguration(Builder builder) {
		appId = builder.appId;
		namespace = builder.namespace;
		permessi = builder.permessi;
	}

	public static class Builder {
		private String appId;
		private String namespace;
		private Permission[] permessi = new Permission[0];

		public Builder setAppId(String appId) {
			this.appId = appId;
			return this;
		}

		public Builder setNamespace(String namespace) {
			this.namespace = namespace;
			return this;
		}

		public Builder setPermissions(Permission[] permissions) {
			permessi = permissions;
			return this;
		}

		public SimpleFacebookConfiguration build() {
			return new SimpleFacebookConfiguration(this);
		}
	}
}
