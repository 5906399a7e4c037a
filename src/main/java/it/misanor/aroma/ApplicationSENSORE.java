package it.misanor.aroma;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Application object shared by the activities: holds the archive (STORE) on the "dati"
 * preferences and the flags of the tutorial pages already seen in this run.
 */
public class ApplicationSENSORE extends Application {

	public ARCHIVIO STORE;

	//tutorial gia' visti
	public boolean tutorialhome = false;
	public boolean tutorialpost = false;
	public boolean tutorialmapppa = false;
	public boolean tutorialimpostazioni = false;
	public boolean tutorialcreapost = false;

	@Override
	public void onCreate() {
		super.onCreate();
		//Apri il repository con le preferenze
		SharedPreferences prefs = getSharedPreferences("dati", Context.MODE_PRIVATE);
		STORE = ARCHIVIO.getInstance();
		STORE.settaPrefs(prefs);
		// Primo avvio: l'archivio non esiste ancora
		if (!ARCHIVIO.ControlloArchivio(prefs))
			ARCHIVIO.CreaArchivio(prefs);
	}
}
