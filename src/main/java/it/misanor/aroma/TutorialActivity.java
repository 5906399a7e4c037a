/*
 * Shows a tutorial as a sequence of pictures set as a layout's background, choosing one of five
 * image arrays from the integer extra "pagina". Each call to CambiaFoto moves to the next picture;
 * after the last one it waits a second and calls Uscita. Uscita sets the tutorial flag on the
 * application object that matches the page, so the tutorial is not started automatically again,
 * and finishes the activity. The back key and Esci reach the same exit, so leaving early also sets
 * the flag.
 */
package it.misanor.aroma;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class TutorialActivity extends Activity {

	public ApplicationSENSORE droneApp;
	public RelativeLayout areafoto;
	public int pagina;
	public int[] foto;
	//Foto Home
	public int[] HOME={R.drawable.home1,
			R.drawable.home2,
			R.drawable.home3,
			R.drawable.home4,
			R.drawable.home5,
			R.drawable.home6,
			R.drawable.home7,
			R.drawable.home8};
	
	
	public int[] POST={R.drawable.hpost1,
			R.drawable.hpost2,
			R.drawable.hpost3,
			R.drawable.hpost4};
	
	public int[] MAPPA={R.drawable.hmappa1,
			R.drawable.hmappa2,
			R.drawable.hmappa3};
	
	
	public int[] IMPOSTAZIONI={R.drawable.himpostazioni1,
			R.drawable.himpostazioni2};
	
	
	public int[] NEWPOST={R.drawable.hnewpost1,
			R.drawable.hnewpost2,
			R.drawable.hnewpost3,
			R.drawable.hnewpost4,
			R.drawable.hnewpost5,
			R.drawable.hnewpost6};
	
	
	/**
	 * Index of the picture currently shown in foto.
	 */
	public int i=0;
	

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tutorial);
		areafoto =(RelativeLayout)findViewById(R.id.tutorial);
		droneApp = (ApplicationSENSORE) getApplication();
		//carico variabile per tipo di pagina
		pagina = getIntent().getExtras().getInt("pagina");
		if(pagina==1){
			foto=HOME;
		}
		if(pagina==2){
			foto=POST;
		}
		if(pagina==3){
			foto=MAPPA;
		}
		if(pagina==4){
			foto=IMPOSTAZIONI;
		}
		if(pagina==5){
			foto=NEWPOST;
		}
		//Imposto la prima foto
		areafoto.setBackgroundResource(foto[0]);
		
		
		
	}
	
	
	public void CambiaFoto(View v){
			
			i++;
			
			// With HOME (8 pictures), taps move i from 1 to 7 showing home2 to home8; the eighth
			// tap makes i equal 8, resets it to 0 and schedules the exit instead of showing a
			// picture.
			if(i==foto.length){
				i=0;
				//Breve ritardo per far capire la fine tutorial
				final Handler handler = new Handler();
				// The one-second delay keeps the last picture on screen before Uscita finishes the
				// activity.
				handler.postDelayed(new Runnable() {
				  @Override
				  public void run() {
				    Uscita();
				  }
				}, 1000);	
				
				
			}else{
				areafoto.setBackgroundResource(foto[i]);
			}
					
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		boolean consume=false;
		// Back goes through Uscita, so the flag is set; consume stays false for this key, while
		// other keys keep the default handling.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			Uscita();
		}else{
			consume=super.onKeyDown(keyCode, event);
		}
		return consume;
	}
	
	public void Esci(View v){
		Uscita();
	}	
	
	public void Uscita(){
		//setto le variabili per ignorare l'avvio automatico del tutorial
		if(pagina==1){
		droneApp.tutorialhome = true ;}
		if(pagina==2){
		droneApp.tutorialpost = true ;}
		if(pagina==3){
		droneApp.tutorialmapppa = true ;}
		if(pagina==4){
		droneApp.tutorialimpostazioni = true ;	}
		if(pagina==5){
		droneApp.tutorialcreapost = true ;	}
		finish();
	}
	
		
	

}
