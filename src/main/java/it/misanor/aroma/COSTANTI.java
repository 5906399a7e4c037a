package it.misanor.aroma;

/**
 * Constants of the app: POI keys on the post list and the Twitter sign-in settings.
 */
public class COSTANTI {

	// Le chiavi POI notificate aprono la lista dei post POI
	public static final boolean poisupost = true;

	//TWITTER
	public static final String TWITTER_CONSUMER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
	public static final String TWITTER_CONSUMER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";
	// Callback dell'autorizzazione: PostActivity la riceve in onNewIntent (intent-filter nel manifest)
	public static final String TWITTER_CALLBACK_URL = "aroma://twitter-callback";
	public static final String URL_PARAMETER_TWITTER_OAUTH_VERIFIER = "oauth_verifier";

	// Chiavi delle preferenze
	public static final String PREFERENCE_TWITTER_OAUTH_TOKEN = "TWITTER_OAUTH_TOKEN";
	public static final String PREFERENCE_TWITTER_OAUTH_TOKEN_SECRET = "TWITTER_OAUTH_TOKEN_SECRET";
	public static final String PREFERENCE_TWITTER_IS_LOGGED_IN = "TWITTER_IS_LOGGED_IN";
}
