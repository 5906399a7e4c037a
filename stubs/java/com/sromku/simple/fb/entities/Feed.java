// Stand-in for Simple Facebook's com.sromku.simple.fb.entities.Feed: the library (a sign-in service)
// is not served from any registry here, so this is a plain replacement for the calls this app makes.
package com.sromku.simple.fb.entities;

public class Feed {
	private final String messaggio;
	private final String nome;

	private Feed(Builder builder) {
		messaggio = builder.messaggio;
		nome = builder.nome;
	}

	/** Read by tests. */
	public String getMessage() {
		return messaggio;
	}

	/** Read by tests. */
	public String getName() {
		return nome;
	}

	public static class Builder {
		private String messaggio;
		private String nome;

		public Builder setMessage(String message) {
			messaggio = message;
			return this;
		}

		public Builder setName(String name) {
			nome = name;
			return this;
		}

		public Feed build() {
			return new Feed(this);
		}
	}
}
