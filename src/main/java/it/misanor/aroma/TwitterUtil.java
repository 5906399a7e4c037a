package it.misanor.aroma;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.ConfigurationBuilder;

/**
 * Shared twitter4j access with the COSTANTI consumer key and secret.
 */
public class TwitterUtil {

	private static TwitterUtil instance = null;

	private TwitterFactory twitterFactory;
	private Twitter twitter;
	private RequestToken requestToken = null;

	private TwitterUtil()
	{
		ConfigurationBuilder configurationBuilder = new ConfigurationBuilder();
		configurationBuilder.setOAuthConsumerKey(COSTANTI.TWITTER_CONSUMER_KEY);
		configurationBuilder.setOAuthConsumerSecret(COSTANTI.TWITTER_CONSUMER_SECRET);
		twitterFactory = new TwitterFactory(configurationBuilder.build());
		twitter = twitterFactory.getInstance();
	}

	//inizializza l'istanza
	public static synchronized TwitterUtil getInstance()
	{
		if (instance == null)
			instance = new TwitterUtil();

		return instance;
	}

	/**
	 * Asks for a request token with the callback URL the first time, then hands back the same one,
	 * since the access-token step reads it again. Null when the request fails.
	 */
	public RequestToken getRequestToken()
	{
		if (requestToken == null) {
			try {
				requestToken = twitterFactory.getInstance().getOAuthRequestToken(COSTANTI.TWITTER_CALLBACK_URL);
			} catch (TwitterException e) {
				e.printStackTrace();
			}
		}
		return requestToken;
	}

	public Twitter getTwitter()
	{
		return twitter;
	}

	public TwitterFactory getTwitterFactory()
	{
		return twitterFactory;
	}

	// Twitter che usa il token di accesso salvato
	public void setTwitterFactory(AccessToken accessToken)
	{
		twitter = twitterFactory.getInstance(accessToken);
	}
}
