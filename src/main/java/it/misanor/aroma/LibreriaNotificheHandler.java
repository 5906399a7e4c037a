/*
 * Callbacks for notification setup: unsupported device, registration id found, error code.
 */
package it.misanor.aroma;

public abstract class LibreriaNotificheHandler {
	

	

	public abstract void NotificheNonSupportate();
	public abstract void RegidTrovato(String regid);
	public abstract void AltriErrori(int errore);
	
	
	
}
