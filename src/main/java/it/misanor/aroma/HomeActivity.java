/*
 * Builds the main tabbed screen. It first hooks the notification library to this activity and its
 * private preferences, then tints the status bar according to the Android version. It then asks
 * the shared ARCHIVIO store whether the user is logged in and adds tabs to match. Logged-in users
 * get four tabs (sensor, search, map, settings); others get only the sensor and settings tabs in
 * their "grande" variants. Each tab hosts its own activity through an Intent, and CreaTab inflates
 * one custom indicator view per tab.
 */
package it.misanor.aroma;

import android.annotation.TargetApi;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

public class HomeActivity extends TabActivity implements TabHost.OnTabChangeListener {
	
	/** Oggetti dell'interfaccia */
	public TabHost tabHost;
	public View vistatab;
	
	/**
	 * Filled asynchronously by the RegidTrovato callback once registration finishes, so it stays
	 * null until then.
	 */
	public String regId;
	private ARCHIVIO STORE;

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
		public void onCreate(Bundle savedInstanceState) {
		  
			super.onCreate(savedInstanceState);
		
			setContentView(R.layout.tabprincipale);
			
			//Apri il repository con le preferenze
			SharedPreferences prefs = this.getSharedPreferences("DATIAPPLICAZIONE", Context.MODE_PRIVATE);
			
			// The notification library is a singleton; activity, context and preferences are set
			// before AvviaNotifiche so that the start call can use them.
			LibreriaNotifiche notifiche=LibreriaNotifiche.getInstance();
			notifiche.SettaActivity(this);
			notifiche.SettaContesto(getContext());
			notifiche.SettaSharedPreferences(prefs);
			// Inizializza notifiche
			notifiche.AvviaNotifiche(new LibreriaNotificheHandler() {
						// Imposta il regID dopo la registrazione su GCM
					    public void RegidTrovato(String regid) {
					    	System.out.println("regid : "+regid);
							regId = regid;
						}
					    
					    // notifica non supportate
					    public void NotificheNonSupportate() {
						}
					    
					    // altri errori
					    public void AltriErrori(int resultCode) {
						}
					    
					});  
		
			// KitKat has no API to color the status bar, so SystemBarTintManager draws a tint view
			// under it. From Lollipop on, Window.setStatusBarColor does it directly, which is why
			// onCreate carries the Lollipop TargetApi. Older versions get no tint.
			if(Build.VERSION.SDK_INT==Build.VERSION_CODES.KITKAT){
				SystemBarTintManager tintManager = new SystemBarTintManager(this);
				tintManager.setStatusBarTintEnabled(true);
				
				tintManager.setStatusBarTintColor(getResources().getColor(R.color.celestenext));
			}else
				
				if(Build.VERSION.SDK_INT>Build.VERSION_CODES.KITKAT){
					
				Window window = getWindow();

				// change the color
				window.setStatusBarColor(getResources().getColor(R.color.celestenext));		
				}
			
			//  librerie shared
			STORE=((ApplicationSENSORE)this.getApplicationContext()).STORE;
		
			//Controlla se loggato
			boolean loggato=STORE.checkLoggato();
			System.out.println("Sono loggato : "+loggato);
		
			// Crea i tab normale	
			tabHost = (TabHost) findViewById(android.R.id.tabhost);
			// The same SensoreActivity intent backs the first tab in both modes; only the tab id,
			// and so its indicator, changes.
			Intent intent = new Intent().setClass(this, SensoreActivity.class);	
			
		
				if(loggato){
					
					this.CreaTab(intent, "sensore");	
			
				}else{
					
					this.CreaTab(intent, "sensoregrande");	
			
				}

				if(loggato){				
				intent = new Intent().setClass(this, RicercaActivity.class);
				this.CreaTab(intent, "home");
				
				// Mappa
				intent = new Intent().setClass(this, RicercaMappaActivity.class);
				this.CreaTab(intent, "mappa");
				}

				// Impostazioni		
				intent = new Intent().setClass(this, ImpostazioniActivity.class);		
				if(loggato){	this.CreaTab(intent, "impostazioni");	} else{	 this.CreaTab(intent, "impostazionigrande");	 }
				
				// Index 0 is the sensor tab, because it is added first in both branches.
				tabHost.setCurrentTab(0);
				// Aggiunge il listener per i cambiamenti di Tab
				tabHost.setOnTabChangedListener(this);
		
				// Rimuove i divisori tra i tab
				tabHost.getTabWidget().setDividerDrawable(null);
				tabHost.getTabWidget().setDividerDrawable(null);
				
		}

		// Crea il tab con la view personalizzata e lo aggiunge
		private void CreaTab(Intent vista,String tabid){
		
			// Inflating through getContext uses the parent activity when this one is embedded in
			// another, so the indicator takes the parent's theme.
			View view = LayoutInflater.from(getContext()).inflate(R.layout.tab_layout,null);
			
			ImageView icona = (ImageView) view.findViewById(R.id.iconatab);
			TextView titolo = (TextView) view.findViewById(R.id.titolotab);
			
			if(tabid.equals("sensore")){ icona.setImageResource(R.drawable.tab_sensore_selector); titolo.setText(R.string.tabsensore);}
			
			
			if(tabid.equals("sensoregrande")){ icona.setImageResource(R.drawable.tab_sensore_selector); titolo.setText(R.string.tabsensore);}
			
			
			if(tabid.equals("home")){ icona.setImageResource(R.drawable.tab_home_selector); titolo.setText(R.string.tabhome);}
			if(tabid.equals("mappa")){ icona.setImageResource(R.drawable.tab_mappa_selector); titolo.setText(R.string.tabmappa);}
			
			if(tabid.equals("impostazioni")){icona.setImageResource(R.drawable.tab_impostazioni_selector); titolo.setText(R.string.tabimpostazioni);}
			// The settings tab for logged-out users gets a freshly inflated view with only its
			// title set, so its icon stays whatever tab_layout defines.
			if(tabid.equals("impostazionigrande")){ 
				view= LayoutInflater.from(getContext()).inflate(R.layout.tab_layout,null);
			
				TextView titolo1 = (TextView) view.findViewById(R.id.titolotab);
				
				 titolo1.setText(R.string.tabimpostazioni);
				}
				
			

			// Each tab id must be unique within the TabHost. The content intent starts the tab's
			// activity when the tab is first shown.
			TabHost.TabSpec spec;		
		
			spec = tabHost.newTabSpec(tabid);
			spec.setIndicator(view);
			spec.setContent(vista);
			tabHost.addTab(spec);
			
			
		}

		// Tab con bordi , non usati ora
		private TabHost.TabSpec AggiungeTab(Intent vista,String tabid){
			// Builds a spec with the sfondotab indicator but does not add it; the caller must pass
			// the result to tabHost.addTab. Passing the tab widget as parent with attachToRoot
			// false gives the view its layout params without attaching it. Each call overwrites
			// vistatab.
			vistatab = LayoutInflater.from(this).inflate(R.layout.sfondotab,tabHost.getTabWidget(),false);
			ImageView icona = (ImageView) vistatab.findViewById(R.id.iconatab);
			
			
			TabHost.TabSpec spec;
			spec = tabHost.newTabSpec(tabid);
			
			
			if(tabid.equals("sensore")){ icona.setImageResource(R.drawable.sensore);}
			
			
			if(tabid.equals("mappa")){ icona.setImageResource(R.drawable.mappa);}
			if(tabid.equals("impostazioni")){icona.setImageResource(R.drawable.impostazioni);}
		spec.setIndicator(vistatab);
		spec.setContent(vista);

		return spec;
		}
		//Ottiene il Context dell'activity
		 private Context getContext()
		  {
		    Context context;
		    // getParent is non-null when this activity runs inside an activity group, and the
		    // parent then serves as the context.
		    if (getParent() != null)
		    {
		      context = getParent();
		    }
		    else
		    {
		      context = this;
		    }
		    return context;
		  }
		/**
		 Listener per il cambiamento di Tab
		 **/
		public void onTabChanged(String tabId) {
			System.out.println("Tab "+tabId);
		}

}
