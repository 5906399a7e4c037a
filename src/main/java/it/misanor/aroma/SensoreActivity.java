/*
 * Drives a screen that connects to a Bluetooth LE sensor through libreriaBluetooth, lets the user
 * switch individual measurements on and off, and shows the readings that come back through the
 * NEXTInterface callbacks. A five-thread scheduled pool runs controlloPeriodico every second, and
 * it asks the library for each enabled measurement while the sensor is connected. The callbacks
 * store the latest values in fields that newPost and AGGIORNAMENTO later pack into JSON. A Timer
 * built in AvvioTimerTask posts AGGIORNAMENTO to a main-thread Handler once a minute; that method
 * scans the area around the position received from ServizioPosizione, stores readings in STORE and
 * uploads them. Server replies that carry a key lead to AvvisoPOI, which downloads points and
 * shows them in a non-cancelable list dialog built from the shared builder.
 */
package it.misanor.aroma;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import it.misanor.next.libreriaBluetooth;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives connection, error and measurement events from the library singleton because onCreate
 * and bluetoothClick register it through setInterface and setView.
 */
public class SensoreActivity extends Activity  implements libreriaBluetooth.NEXTInterface
{
    private static final String TAG = "SENSOREACT";

    /**
     * Created in onCreate with getContext(), so its warnings attach to the hosting parent activity
     * when there is one.
     */
    public AVVISI MSG;
    /**
     * The POI list dialog most recently created in AvvisoPOI; a click on one of its points
     * dismisses it.
     */
    public Dialog avvisopoi;
    public ProgressBar batteria;
    /**
     * Configured once in onCreate with title, icon, two buttons and no cancel; AvvisoPOI swaps its
     * view for a fresh list before each create().
     */
    public AlertDialog.Builder builder;

    LocationManager lm;
    private ImageView iconabluetooth;
    ImageView sensoreimg;
    ToggleButton tbottone1,tbottone2,tbottone3,tbottone4,tbottone5;
    ToggleButton tbottone6,tbottone7,tbottone8,tbottone9;

    LinearLayout areamagnetometro;
    private AlertDialog dialog;

    public ApplicationSENSORE droneApp;
    private bottoniConFoto btnPost;
    private RelativeLayout areabluetooth;
    private Button btnbluetooth;
    /**
     * Library singleton, obtained in onCreate only on API 18 or later, and again in
     * bluetoothClick; controlloPeriodico does nothing while it is null.
     */
    private libreriaBluetooth lib;
    private Timer myTimer;

    /**
     * Taken from the ApplicationSENSORE instance, so it holds the settings, login state,
     * notification key and pending readings that all screens share.
     */
    private ARCHIVIO STORE;

    /**
     * Settings JSON, reloaded in onResume, on each polling tick and before each stored reading; it
     * supplies the unit letters and the inviodati choice.
     */
    private JSONObject impostazioni;



     /**
      * Set true by PosizioneReceiver on the first position broadcast and false by FermaGPS; it
      * gates the zone scan in AGGIORNAMENTO.
      */
     private boolean posizionevalida;
      private PosizioneReceiver ricevitore;
    /**
     * Keeps AvviaGPS from starting ServizioPosizione a second time while the activity believes it
     * is running.
     */
    private boolean servizioavviato=false;

    /**
     * Chooses what bluetoothClick does: when true it asks to disconnect, otherwise it calls
     * lib.start().
     */
    boolean bluetoothattivo=false;
    /**
     * Measurement switches. controlloPeriodico turns them into read requests, and newPost and
     * AGGIORNAMENTO send them as the True* fields.
     */
    boolean qualitaria=false;
    boolean alcool=false;
    boolean temperaturair=false;
    boolean intensitacolore=false;
    boolean perditegas=false;
    boolean prossimita=false;
    boolean temperatura=false;
    boolean umidita=false;
    boolean pressione=false;

    boolean objtemperature=false;
    boolean ambienttemperature=false;
    boolean lightintensity=false;
    boolean ultraviolet=false;

    boolean bodytemperature=false;
    boolean altitudine=false;

    boolean magnetometro=false;

    /**
     * Last value received for each measurement; newPost and AGGIORNAMENTO send them all whether or
     * not their switch is on.
     */
    double temperaturaletta=0;
    double pressioneletta=0;
    double altitudineletta=0;
    double intensitacoloreletta=0;
    double uvletta=0;
    double qualitarialetta=0;
    double temperaturairletta=0;
    double perditelette=0;
    double prossimitaletta=0;
    double umiditaletta=0;
    double magnetometroletta=0;
    public double magnetic_field_strength;

    /**
     * Set true only in connected(). The toggles (through checkSensore) and the polling task both
     * require it.
     */
    boolean sensoreattivo=false;
    boolean statotoggle=false;

    private double latitudine;
    private double longitudine;


    static final DateFormat fmt = DateFormat.getTimeInstance(DateFormat.LONG);

    private int ritardoavvio=1;

    /**
     * Minutes between stored readings, derived by reimpostaIntervalloInvio; 0 means no reading is
     * saved or uploaded.
     */
    private int intervallocontrollo;
    /**
     * Counts AGGIORNAMENTO calls since the last saved reading; it is reset to 0 when a reading is
     * saved.
     */
    private int contatoreMinuti=0;
    public boolean debug = false;
    public JSONArray listaletta;
    /**
     * 50 seconds in milliseconds, applied to every AsyncHttpClient this screen creates.
     */
    final int DEFAULT_TIMEOUT = 50 *1000;
    /**
     * Ring of up to three gas readings that CoRead averages; settaAirquality recreates it whenever
     * air quality is switched on.
     */
    private  ArrayList<Double> misure1;

    private String utemperatura;
    private String upressione;

    private String ualtitudine;

   /**
    * True while a POI alert is on screen, so that AvvisoPOI does not open a second one over it.
    */
   public boolean avvisopoiattivo=false;

    private Timer timeraggiornamento;
    /**
     * Slot in misure1 that the next gas reading fills; it cycles 0, 1, 2, 0.
     */
    private int indicemisura=0;
    /**
     * Runs taskPeriodico once a second on pool threads rather than the main thread; onDestroy
     * shuts it down.
     */
    private ScheduledThreadPoolExecutor esecutoreTask;
    private Runnable taskPeriodico;
    private Handler handleraggiornamento;
    /**
     * Created in AvvioTimerTask on the calling thread, which is the main thread when called from
     * onCreate; CHECK posts AGGIORNAMENTO to it.
     */
    private Handler handlercontrollo;


    /**
     * Wires the views, prepares the POI alert builder and starts the one-second polling and the
     * one-minute update timer. The builder must exist before the timer fires, because AvvisoPOI
     * creates its dialog from it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.sensore);



        MSG=new AVVISI(getContext());
        sensoreattivo=false;

        areabluetooth= (RelativeLayout)findViewById(R.id.areabluetooth);
        iconabluetooth=(ImageView)findViewById(R.id.iconabluetooth);
        btnbluetooth=(Button) findViewById(R.id.btnbluetooth);

        btnPost=(bottoniConFoto) findViewById(R.id.btnpost);
        STORE =((ApplicationSENSORE)getApplicationContext()).STORE;


        batteria=(ProgressBar)findViewById(R.id.batteria);
        // BatteryRead passes a percentage, so a maximum of 100 lets it go straight to setProgress.
        batteria.setMax(100);
        batteria.setProgress(0);

        if (STORE.numeroLetture()>0)
        {
            System.out.println("Ci sono letture in archivio");
        }


        builder=new AlertDialog.Builder(SensoreActivity.this);
        builder.setIcon(R.drawable.icona);
        builder.setTitle(R.string.titoloIntornoPOI);
        // Cancel only clears the flag, so the next AvvisoPOI may show a new alert; the stored key
        // is kept and the same points can come back a minute later.
        builder.setNegativeButton(getString(R.string.annulla), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {
                avvisopoiattivo=false;

            }
        });
        // The alert is not cancelable, so it closes only through one of the two buttons or a chosen
        // point, and each of them resets avvisopoiattivo.
        builder.setCancelable(false);
        // Posts the user id, page, poi flag and current key to the reset endpoint, then overwrites
        // the stored key locally straight away without waiting for the reply.
        builder.setPositiveButton(getString(R.string.cancella), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {
                avvisopoiattivo = false;
                AsyncHttpClient client = new AsyncHttpClient();
                client.setTimeout(DEFAULT_TIMEOUT);
                String chiavepoi = STORE.LeggiChiaveNotifica();
                final RequestParams params = new RequestParams();
                params.put("ut", Integer.toString(STORE.leggiId()));
                params.put("page", "1");
                params.put("poi", "1");
                params.put("chiavepoi", chiavepoi.toString());
                final String url = "https://www.backend.example/APP/azzerascansione.php";
                // The reply is only logged and a failure is ignored, so the local key is replaced
                // whatever the server answers.
                client.post(url, params, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        System.out.println("RIsposta Blocca chiave: " + response.toString());
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

                    }

                    @Override
                    public void onFinish() {
                    }
                });
                STORE.SalvaChiaveNotifica("");
            }
        });


         // Executors.newScheduledThreadPool returns a ScheduledThreadPoolExecutor, which makes
         // this cast hold.
         esecutoreTask = (ScheduledThreadPoolExecutor) Executors.newScheduledThreadPool(5);
         // Every exception is caught because scheduleAtFixedRate stops all later runs of a task
         // once one run throws.
         taskPeriodico = new Runnable() {
            public void run() {
                try {
                    controlloPeriodico();
                }catch (Exception errore)
                {

                }

            }
        };




            // Bluetooth LE needs API 18 (JELLY_BEAN_MR2); on older devices lib stays null here and
            // polling is never scheduled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            {
            lib = libreriaBluetooth.getInstance();
            // After these calls the library reports back through this activity's NEXTInterface
            // methods and can show its own UI against this activity.
            lib.setView(SensoreActivity.this, getContext());
            lib.setInterface(this);
            // When the device lacks BLE support, the user is warned and the polling task is not
            // scheduled.
            boolean check = lib.controlloBLE();
            if (!check) {
                MSG.sensoreNonSupportato();
            } else
            {

                // First run immediately, then every 1000 ms; the task does nothing until
                // connected() sets sensoreattivo.
                esecutoreTask.scheduleAtFixedRate(taskPeriodico,0,1000, TimeUnit.MILLISECONDS);
            }

        }
        else
        {
            MSG.sensoreNonSupportato();

        }

        // The minute timer starts whether or not BLE is supported, so POI checks and uploads run
        // without a sensor.
        AvvioTimerTask();



    }

    /**
     * Clears the pause flag, starts listening for positions, reloads settings and refreshes the
     * post button and the unit labels. It also clears the alcool and body-temperature flags.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        STORE.SalvaPausa(false);

        ricevitore = new PosizioneReceiver();
        // Registered here and unregistered in onPause, so positions only arrive while the screen
        // is in the foreground.
        registerReceiver(ricevitore, new IntentFilter("POSIZIONE"));



        impostazioni = STORE.GetImpostazioni();

        // Air quality stays switched on across a pause, so coming back starts the location service
        // again. When the network location provider is disabled, the user is only warned.
        if (qualitaria==true) {
          lm = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
          if (!lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
          {
           MSG.AvvisoGps();

            } else {

              AvviaGPS();
            }
        }
        // Posting is only allowed while STORE reports a logged-in user.
        boolean loggato=  STORE.checkLoggato();
        System.out.println("Sono loggato : "+loggato);
        if (loggato==true)
        {
                btnPost.setEnabled(true);
        }
        else
        {
                btnPost.setEnabled(false);

        }

                 // Unit letters are compared ignoring case, so "f" also selects °F. A missing or
                 // unknown letter leaves the label as the layout set it.
                 String utemperatura = UtilityJson.EstraiStringa(impostazioni, "unitatemperatura");
                 String upressione = UtilityJson.EstraiStringa(impostazioni, "unitapressione");
                 String ualtitudine = UtilityJson.EstraiStringa(impostazioni, "unitaaltitudine");

                if (utemperatura != null && utemperatura.equalsIgnoreCase("C")) {
                  ((TextView)findViewById(R.id.labelMisuraAmbientemperature)).setText("°C");
                    ((TextView)findViewById(R.id.labelMisuraBodytemperature)).setText("°C");
                    ((TextView)findViewById(R.id.labelMisuraObjtemperature)).setText("°C");

                }

                if (utemperatura != null && utemperatura.equalsIgnoreCase("F")) {
                    ((TextView)findViewById(R.id.labelMisuraAmbientemperature)).setText("°F");
                    ((TextView)findViewById(R.id.labelMisuraBodytemperature)).setText("°F");
                    ((TextView)findViewById(R.id.labelMisuraObjtemperature)).setText("°F");

                }

                if (utemperatura != null && utemperatura.equalsIgnoreCase("K")) {
                    ((TextView)findViewById(R.id.labelMisuraAmbientemperature)).setText("°K");
                    ((TextView)findViewById(R.id.labelMisuraBodytemperature)).setText("°K");
                    ((TextView)findViewById(R.id.labelMisuraObjtemperature)).setText("°K");

                }

                // Pressure letters A, P and T select ATM, PA and TORR; altitude letters M and F
                // select MT and FT.
                if (upressione != null && upressione.equalsIgnoreCase("A")) {
                ((TextView)findViewById(R.id.labelMisuraPressione)).setText("ATM");

            }

            if (upressione != null && upressione.equalsIgnoreCase("P")) {
                ((TextView)findViewById(R.id.labelMisuraPressione)).setText("PA");

            }

            if (upressione != null && upressione.equalsIgnoreCase("T")) {
                ((TextView)findViewById(R.id.labelMisuraPressione)).setText("TORR");

            }

            if (ualtitudine != null && ualtitudine.equalsIgnoreCase("M")) {
                ((TextView)findViewById(R.id.labelMisuraAltitude)).setText("MT");

            }

            if (ualtitudine != null && ualtitudine.equalsIgnoreCase("F")) {
                ((TextView)findViewById(R.id.labelMisuraAltitude)).setText("FT");

            }

        Log.d(TAG, "OnResume sensoreActivity");

        // toggleBodytemperature sets bodytemperature before opening its screen, so clearing it
        // here stops IR polling on return unless objtemperature is on.
        alcool=false;

        bodytemperature=false;
    }


    /**
     * Unregistering here pairs with the registration in onResume; registering twice without it
     * would deliver each position twice.
     */
    @Override
    protected void onPause()
    {
        super.onPause();
        unregisterReceiver(ricevitore);
        STORE.SalvaPausa(true);
        System.out.println("App in pausa "+STORE.LeggiPausa());

    }

    /**
     * Zeroes the readings and switches, stops the location service, cancels both timers and stops
     * the polling pool so no more read requests go out.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        CheckSensoreFerma();   //Azzera le letture e ferma i sensori
        FermaGPS();
        if (myTimer!=null) {
            myTimer.cancel();
        }
        if (timeraggiornamento!=null)
        {
            timeraggiornamento.cancel();
        }
        if(esecutoreTask!=null)esecutoreTask.shutdownNow();


    }


    /**
     * The back key goes to STORE.TastoIndietro, and its result tells Android whether the key was
     * consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            return STORE.TastoIndietro(SensoreActivity.this, getContext());
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Plays the standard click sound on the focused view; onContextItemSelected calls it.
     */
    public void Click()
    {
        this.getCurrentFocus().playSoundEffect(SoundEffectConstants.CLICK);
    }


    /**
     * When connected, asks for confirmation before disconnecting; otherwise starts the library,
     * whose outcome arrives later through connected() or errore().
     */
    public void bluetoothClick(View v)
    {
        lib = libreriaBluetooth.getInstance();

        //Disconnetti
        if (bluetoothattivo==true)
        {
            // This local builder hides the field, so the POI alert builder is left untouched.
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.attenzione);
            builder.setMessage(R.string.msgdisconnessione);
            builder.setIcon(R.drawable.icona);
            builder.setNegativeButton(R.string.NO, null);
            builder.setPositiveButton(R.string.SI, new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {

                    iconabluetooth.setImageResource(R.drawable.bluetooth_next);
                    areabluetooth.setBackgroundColor(getResources().getColor(R.color.trasparente));
                    // Clearing sensoreattivo before disconnect stops the polling task from sending
                    // more read requests to a closing link.
                    sensoreattivo=false;
                    lib.disconnect();
                    fermaSensori(true);
                    // NOTIFICAOFF pairs with the NOTIFICAON broadcast sent from connected().
                    Intent i = new Intent("NOTIFICAOFF");
                    sendBroadcast(i);


                }
            });
            Dialog dialog = builder.create();
            dialog.show();

        }
        else
        {
            lib.start();

        }
    }


    public void avviaTutorialPressione(View v)
    {
        apreUrlTutorial("pressione");

    }

    public void avviaTutorialUmidita(View v)
    {
        apreUrlTutorial("umidita");

    }

    public void avviaTutorialObjTemperature(View v)
    {
        apreUrlTutorial("objtemperature");

    }

    public void avviaTutorialBodyTemperature(View v)
    {
        apreUrlTutorial("bodytemperature");
    }

    public void avviaTutorialAmbientTemperature(View v)
    {
        apreUrlTutorial("ambienttemperature");
    }
    public void avviaTutorialAirQuality(View v)
    {
        apreUrlTutorial("airquality");

    }

    public void avviaTutorialLightIntensity(View v)
    {
        apreUrlTutorial("objtemperature");

    }
    public void avviaTutorialUv(View v)
    {
        apreUrlTutorial("objtemperature");

    }

    public void avviaTutorialAlcool(View v)
    {
        apreUrlTutorial("objtemperature");
    }

    public void avviaTutorialAltitude(View v)
    {
        apreUrlTutorial("objtemperature");

    }

    /**
     * Opens the tutorial page through an app chooser and shows a toast when no browser can handle
     * the link.
     */
    private void  apreUrlTutorial(String sezione)
    {
        Locale.getDefault().getLanguage();

        try
        {



            final String url = "http://www.vendor-site.example/function.html";
            System.out.println(url);
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // The chooser makes the user pick an app each time, and its title comes from
            // R.string.apricon.
            Intent chooserIntent = Intent.createChooser(browserIntent,getString(R.string.apricon));
            startActivity(chooserIntent);

        }
        catch (ActivityNotFoundException e)
        {
            Toast.makeText(this, "No application can handle this request."
                    + " Please install a webbrowser",  Toast.LENGTH_LONG).show();
        }
    }



    /**
     * Makes sure location updates are running, then hands PostActivity a readable summary of the
     * enabled measurements, a JSON snapshot of all values and the user id.
     */
    public void newPost(View v)
    {

        lm = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
        if (!lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {

           MSG.AvvisoGps();
        } else {
            AvviaGPS();
        }


        //MANDA AD UN ACTIVITY DEDICATA AI NEW POST
        Log.d("SENSORE","IMPOSTAZIONI "+impostazioni);
        Intent intent = new Intent(this, PostActivity.class);
            //PASSA I PARAMETRI DEL SENSORE
        String misuratemp="°C";
        // Unit codes sent to the server: temperature 1 C, 2 F, 3 K; pressure 1 ATM, 2 PA, 3 TORR;
        // altitude 1 metres, 2 feet. The library polling in controlloPeriodico uses a different
        // set of codes.
        int unitatemp=1;
        String misurapressione="ATM";
        int unitapressione=1;
        String misuraaltezza="MT";
        int unitaaltitudine=1;

        // Example: unitatemperatura "k" and no unitapressione give misuratemp "°K", unitatemp 3,
        // misurapressione "ATM" and unitapressione 1.
        String utemperatura = UtilityJson.EstraiStringa(impostazioni, "unitatemperatura");
        String upressione = UtilityJson.EstraiStringa(impostazioni, "unitapressione");
        String ualtitudine = UtilityJson.EstraiStringa(impostazioni , "unitaaltitudine");




        if (utemperatura != null && utemperatura.equalsIgnoreCase("F"))
        {
            misuratemp="°F";
            unitatemp=2;
        }

        if (utemperatura != null && utemperatura.equalsIgnoreCase("K"))
        {
            misuratemp="°K";
            unitatemp=3;
        }

        if (upressione != null && upressione.equalsIgnoreCase("P"))
        {
            misurapressione="PA";
            unitapressione=2;
        }

        if (upressione != null && upressione.equalsIgnoreCase("T"))
        {
            misurapressione="TORR";
            unitapressione=3;
        }

        if (ualtitudine != null && ualtitudine.equalsIgnoreCase("F"))
        {
            misuraaltezza="FT";
            unitaaltitudine=2;
        }


        // Each enabled measurement appends its label, the value with two decimals and a unit. For
        // example, humidity 45.678 adds the humidity label, then "45.68 %". String.format uses the
        // default locale, so the decimal separator may be a comma.
        String parametri="";
        if (qualitaria==true)
        {
         parametri=parametri+getString(R.string.qualitaaria1)+" "+String.format("%.2f", qualitarialetta)+" %,";

        }


        if (lightintensity==true)
        {
            parametri=parametri+getString(R.string.lightintensity)+" "+String.format("%.2f", intensitacoloreletta)+" ,";

        }

        if (ultraviolet==true)
        {
            parametri=parametri+getString(R.string.ultraviolet)+" "+String.format("%.2f", uvletta)+" ,";

        }

        if (objtemperature==true)
        {
            // The object-temperature switch is listed with the fixed text "Body temperature" and
            // the IR value.
            parametri=parametri+"Body temperature "+String.format("%.2f", temperaturairletta)+" "+misuratemp;

        }


        if (ambienttemperature==true)
        {
            parametri=parametri+"Ambient temperature "+String.format("%.2f", temperaturaletta)+" "+misuratemp;

        }

        if (umidita==true)
        {
            parametri=parametri+getString(R.string.umidita)+" "+String.format("%.2f", umiditaletta)+" %";

        }

        if (pressione==true)
        {
            parametri=parametri+getString(R.string.pressione)+" "+String.format("%.2f", pressioneletta)+" "+misurapressione;

        }

        if (altitudine==true)
        {
            parametri=parametri+getString(R.string.altitudine)+" "+String.format("%.2f", altitudineletta)+" "+misuraaltezza;

        }



        // Every value is included whatever its switch says; the True* flags tell the receiver
        // which values were actually enabled.
        JSONObject object = new JSONObject();
       try
       {
            object.put("latitudine", new Double(latitudine));
            object.put("longitudine", new Double(longitudine));
            object.put("airQuality", new Float(qualitarialetta));
            object.put("intensity",new Float(intensitacoloreletta));
            object.put("irTemperature",new Float(temperaturairletta));
            object.put("airTemperature",new Float(temperaturaletta));
            object.put("proximity",new Float(prossimitaletta));
            object.put("humidity",new Float(umiditaletta));
            object.put("altitude",new Float(altitudineletta));
            object.put("pressure",new Float(pressioneletta));
            object.put("magnetometro",new Float(magnetometroletta));
            object.put("ultraviolet", new Float (uvletta));

            object.put("TrueAirQuality",new Boolean(qualitaria));
            object.put("TrueIntensity",new Boolean(lightintensity));
            object.put("TrueIrTemperature",new Boolean(objtemperature));
            object.put("TrueAirTemperature",new Boolean(ambienttemperature));
            object.put("TrueMagnetometro",new Boolean(magnetometro));
            object.put("TrueHumidity",new Boolean(umidita));
            object.put("TrueAltitude",new Boolean(altitudine));
            object.put("TruePressure",new Boolean(pressione));
            object.put("TrueUV",new Boolean(ultraviolet));

            // Seconds since the epoch, sent as a string.
            Long tsLong = System.currentTimeMillis() / 1000;
            String ts = tsLong.toString();
            object.put("timestamp",ts);

            // tipoTIR and tipoT both carry the single temperature unit setting.
            object.put("tipoTIR",unitatemp);
            object.put("tipoT",unitatemp);
            object.put("tipoP",unitapressione);
            object.put("tipoA",unitaaltitudine);


       }  catch (JSONException e)
        {
        e.printStackTrace();
       }

        intent.putExtra("json", object.toString());
        intent.putExtra("parametri", parametri);
        intent.putExtra("id", STORE.leggiId());
        startActivity(intent);

    }


    public void esci(View v)
    {
        STORE.TastoIndietro(SensoreActivity.this, getContext());
    }


    /**
     * Returns sensoreattivo and warns that the sensor is not connected when it is false, so the
     * toggles that call it leave their switch unchanged until connected() has run.
     */
    private boolean checkSensore()
    {
        boolean controllo=false;
        if (sensoreattivo==true)
        {
           controllo=true;
        }
        else
        {
            MSG.AvvisoSensoreNonCollegato();


        }
        return controllo;
    }

    /**
     * Flips the switch and syncs its icon; the next one-second tick starts or stops pressure
     * reads.
     */
    public void togglePressione(View v)
    {
        if (checkSensore()==true)
        {
            pressione=!pressione;
            settaPressione();
        }
    }

    /**
     * The overlay icon is visible while the measurement is off and hidden while it is on; the
     * other setta methods follow the same rule.
     */
    private void settaPressione()
    {
        RelativeLayout icona =(RelativeLayout)findViewById(R.id.iconapressione);
        if (pressione==false)
        {
            icona.setVisibility(View.VISIBLE);
        }
        else
        {
            icona.setVisibility(View.GONE);
        }
    }


    public void toggleObjtemperature(View v)
    {
        if (checkSensore()==true)
        {
            objtemperature = !objtemperature;
            settaObjtemperature();
        }
    }

    private void settaObjtemperature()
    {
        RelativeLayout icona =(RelativeLayout)findViewById(R.id.iconaobjtemperature);
        if (objtemperature==false)
        {
            icona.setVisibility(View.VISIBLE);
        }
        else
        {
            icona.setVisibility(View.GONE);
        }
    }


    /**
     * Opens the ambient temperature detail screen only when the switch has just turned on.
     */
    public void toggleAmbienttemperature(View v)
    {
        if (checkSensore()==true)
        {
            ambienttemperature = !ambienttemperature;
            settaAmbienttemperature();
            if (ambienttemperature==true)
            {
                Intent intent = new Intent(getContext(), AmbientTemperatureActivity.class);
                startActivity(intent);

            }
        }


    }

    private void settaAmbienttemperature()
    {
        RelativeLayout icona =(RelativeLayout)findViewById(R.id.iconaAmbientemperature);
        if (ambienttemperature==false)
        {
            icona.setVisibility(View.VISIBLE);
        }
        else
        {
            icona.setVisibility(View.GONE);
        }
    }


    public void toggleLightintensity(View v)
    {
        if (checkSensore()==true)
        {
            lightintensity = !lightintensity;
            settaLightintensity();
        }
    }

    private void settaLightintensity()
    {
        RelativeLayout icona =(RelativeLayout)findViewById(R.id.iconaLightintensity);
        if (lightintensity==false)
        {
            icona.setVisibility(View.VISIBLE);
        }
        else
        {
            icona.setVisibility(View.GONE);
        }
    }

    public void toggleAlcool(View v)
    {
        MSG.FunzionalitaNonDisponibile();

    }

    /**
     * Opens the humidity screen only when the switch has just turned on.
     */
    public void toggleHumidity(View v)
    {
        if (checkSensore()==true)
        {
            umidita = !umidita;
            settaHumidity();
            if (umidita==true)
            {
                Intent intent = new Intent(getContext(), HumidityActivity.class);
                startActivity(intent);
            }
        }
    }

    private void settaHumidity()
    {
        RelativeLayout icona =(RelativeLayout)findViewById(R.id.iconahumidity);
        if (umidita==false)
        {
            icona.setVisibility(View.VISIBLE);
        }
        else
        {
            icona.setVisibility(View.GONE);
        }
    }




    /**
     * Sets the body-temperature flag before the connection check, so IR reads are requested while
     * BodyTemperatureActivity is open; onResume clears the flag afterwards.
     */
    public void toggleBodytemperature(View v)
    {
        bodytemperature=true;

        if (checkSensore()==true)
        {
            Intent intent = new Intent(getContext(), BodyTemperatureActivity.class);
           startActivity(intent);

        }
    }

    /**
     * Turning air quality on also triggers an immediate gas read and a fresh averaging buffer in
     * settaAirquality.
     */
    public void toggleAirquality(View v)
    {
        if (checkSensore()==true)
        {
            qualitaria = !qualitaria;
            settaAirquality();
            if (qualitaria==true)
            {
                Intent intent = new Intent(getContext(), AirQualityActivity.class);
                startActivity(intent);

            }
        }
    }

    /**
     * On enable, requests a gas reading at once and empties the three-sample buffer, so CoRead
     * shows its wait text until three new samples arrive.
     */
    private void settaAirquality()
    {
        RelativeLayout icona =(RelativeLayout)findViewById(R.id.iconaAirquality);
        if (qualitaria==false)
        {
            icona.setVisibility(View.VISIBLE);
        }
        else
        {
            Log.d("SENSORE", "qAria : " + qualitaria);
            icona.setVisibility(View.GONE);
            lib.readGas();
            misure1 = new ArrayList<Double>();
            indicemisura=0;

        }
    }

    /**
     * Starts UVActivity after every toggle, whether the switch turned on or off.
     */
    public void toggleUltraviolet(View v)
    {
        if (checkSensore()==true)
        {
            ultraviolet = !ultraviolet;
            settaUltraviolet();
            Intent intent = new Intent(getContext(), UVActivity.class);
            startActivity(intent);

        }
    }

    private void settaUltraviolet()
    {
        RelativeLayout icona =(RelativeLayout)findViewById(R.id.iconaUltraviolet);
        if (ultraviolet==false)
        {
            icona.setVisibility(View.VISIBLE);
        }
        else
        {
            icona.setVisibility(View.GONE);
        }
    }

    public void toggleAltitude(View v)
    {
        if (checkSensore()==true)
        {
            altitudine = !altitudine;
            settaAltitude();
        }
    }

    private void settaAltitude()
    {
        RelativeLayout icona =(RelativeLayout)findViewById(R.id.iconaAltitude);
        if (altitudine==false)
        {
            icona.setVisibility(View.VISIBLE);
        }
        else
        {
            icona.setVisibility(View.GONE);
        }
    }

    /**
     * Switches all measurements off and resyncs every icon on the UI thread; with qualitaria
     * false, settaAirquality only shows its icon and sends no gas read.
     */
    private void fermaSensori(boolean stato)
    {
        statotoggle=stato;
        runOnUiThread(new Runnable()
        {
            public void run()
            {
                altitudine = false;
                pressione = false;
                qualitaria = false;
                objtemperature = false;
                ambienttemperature = false;
                lightintensity = false;
                umidita = false;
                bodytemperature = false;
                temperaturair = false;
                ultraviolet = false;
                settaPressione();
                settaObjtemperature();
                settaAmbienttemperature();
                settaLightintensity();
                settaHumidity();
                settaAirquality();
                settaUltraviolet();
                settaAltitude();

            }
        });


    }


   /**
    * Runs on a pool thread every second. While the library exists and the sensor is connected, it
    * reloads settings so unit changes apply on the next tick, maps them to the library's unit
    * codes and requests each enabled measurement plus the battery level.
    */
   private void controlloPeriodico()
    {
        if (lib!=null)
        {
            if (sensoreattivo==true)
            {

                impostazioni = STORE.GetImpostazioni();
                String utemperatura = UtilityJson.EstraiStringa(impostazioni, "unitatemperatura");
                String upressione = UtilityJson.EstraiStringa(impostazioni, "unitapressione");
                String ualtitudine = UtilityJson.EstraiStringa(impostazioni, "unitaaltitudine");


                // A missing or unrecognized letter keeps the first code of each group: 0 for
                // temperature, 10 for pressure, 20 for altitude.
                int misuratemp = 0;   //DEFAULT C
                if (utemperatura != null && utemperatura.equalsIgnoreCase("C"))
                {
                    misuratemp = 0;   //CELSIUS
                }

                if (utemperatura != null && utemperatura.equalsIgnoreCase("F"))
                {
                    misuratemp = libreriaBluetooth.misure.FAHRENHEIT;   //FARENHEIT
                }

                if (utemperatura != null && utemperatura.equalsIgnoreCase("K"))
                {
                    misuratemp = libreriaBluetooth.misure.KELVIN;   //KELVIN
                }

                int misurapressione = 10;   //DEFAULT ATM
                if (upressione != null && upressione.equalsIgnoreCase("A"))
                {
                    misurapressione = 10;   //ATM;
                }

                if (upressione != null && upressione.equalsIgnoreCase("P"))
                {
                    misurapressione = 11;   //PA
                }

                if (upressione != null && upressione.equalsIgnoreCase("T"))
                {
                    misurapressione = 12;   //TORR
                }


                int misuraaltitudine = 20;                                      //DEFAULT METERS
                if (ualtitudine != null && ualtitudine.equalsIgnoreCase("M"))
                {
                    misuraaltitudine = 20;   //METERS
                }

                if (ualtitudine != null && ualtitudine.equalsIgnoreCase("F"))
                {
                    misuraaltitudine = 21;   //Feet
                }




                // While alcool is set, only the gas reading is requested and the battery check is
                // skipped.
                if (alcool == true)
                {
                    lib.readGas();
                } else
                {

                    if (pressione == true)
                    {
                        lib.readPressure(misurapressione);
                    }

                    if (ambienttemperature == true)
                    {
                        lib.readTemperature(misuratemp);
                    }

                    if (lightintensity == true)
                    {
                        lib.readLux();
                    }

                    if (umidita == true)
                    {
                        lib.readHumidity();
                    }

                    // One IR read request serves both the body and the object temperature
                    // switches.
                    if (bodytemperature == true || objtemperature == true)
                    {
                        lib.readTemperatureIR(misuratemp);
                    }

                    if (qualitaria == true)
                    {
                        lib.readGas();
                    }

                    if (ultraviolet == true)
                    {
                        lib.readUV();
                    }

                    if (altitudine == true)
                    {
                        lib.readAltitude(misuraaltitudine);
                    }

                    // The battery is polled on every tick while connected, and BatteryRead moves
                    // the progress bar.
                    lib.checkBattery();


                }

            }

        }
    }





    /**
     * The guard avoids calling startService again for a service already marked as started.
     */
    private void AvviaGPS()
    {

        if (servizioavviato==false) {
            startService(new Intent(getBaseContext(), ServizioPosizione.class));
        }
        servizioavviato=true;

    }

    /**
     * Clearing posizionevalida makes the zone scan wait for a fresh position after the service
     * starts again.
     */
    private void FermaGPS()
    {
        stopService(new Intent(getBaseContext(), ServizioPosizione.class));
        servizioavviato=false;
        posizionevalida=false;
    }

    /**
     * Only code 2 is acted on: it shows MSG.bluetoothOff and marks Bluetooth as inactive so the
     * next click starts the library again. Other codes are only logged.
     */
    @Override
    public void errore(int codice, String errore)
    {
        System.out.println("COdice "+codice+" Errore"+errore);

        if (codice==2)
        {
            MSG.bluetoothOff();
            bluetoothattivo=false;
        }


    }

    /**
     * All state changes run on the UI thread; once sensoreattivo is true, the next polling tick
     * starts requesting readings.
     */
    @Override
    public void connected()
    {
      System.out.println("Sensore connesso");
        runOnUiThread(new Runnable()
        {
            public void run()
            {
                iconabluetooth.setImageResource(R.drawable.bluetooth__selezionato_next);
                areabluetooth.setBackgroundColor(getResources().getColor(R.color.bton));
                bluetoothattivo=true;
                sensoreattivo=true;
                Intent i = new Intent("NOTIFICAON");
                sendBroadcast(i);
            }
        });
    }

    /**
     * Clears both flags on the UI thread, which stops polling and makes bluetoothClick start a new
     * connection next time.
     */
    @Override
    public void disconnected()
    {
        runOnUiThread(new Runnable()
        {
            public void run()
            {
                bluetoothattivo=false;
                sensoreattivo=false;

            }
        });

    }

    /**
     * The flags are cleared on the calling thread right away, so polling stops even before the UI
     * runnable resets the icon and shows the toast.
     */
    @Override
    public void lost()
    {
        sensoreattivo=false;
        bluetoothattivo=false;
        runOnUiThread(new Runnable()
        {
            public void run()
            {

                iconabluetooth.setImageResource(R.drawable.bluetooth_next);
                areabluetooth.setBackgroundColor(getResources().getColor(R.color.trasparente));
                sensoreattivo=false;
                Toast.makeText(SensoreActivity.this, "CONNESSIONE PERSA", Toast.LENGTH_LONG).show();

            }
        });

    }

    @Override
    public void lowbattery()
    {
        runOnUiThread(new Runnable()
        {
            public void run()
            {
                MSG.AvvisoBatteria();

            }
        });

    }

    /**
     * Stores the value for newPost and AGGIORNAMENTO; SettaTesto posts the label update to the UI
     * thread whichever thread the library calls back on.
     */
    @Override
    public void TemperatureRead(double value)
    {

        temperaturaletta=value;
        TextView label=(TextView)findViewById(R.id.labelAmbientemperature);
        String misura=""+String.format("%.2f", value);
        SettaTesto(label, misura);
        System.out.println("Temp ambiente : "+value);
    }

    @Override
    public void UmidityRead(double value)
    {
        umiditaletta=value;
        TextView label=(TextView)findViewById(R.id.labelHumidity);
        String misura=""+String.format("%.2f", value);
        SettaTesto(label, misura);

    }

    @Override
    public void PressureRead(double value)
    {
        pressioneletta=value;
        TextView label=(TextView)findViewById(R.id.labelPressione);
        String misura=""+String.format("%.2f", value);
        SettaTesto(label, misura);

    }

    @Override
    public void AltitudeRead(double value)
    {
        altitudineletta=value;
        TextView label=(TextView)findViewById(R.id.labelAltitude);
        String misura=""+String.format("%.2f", value);
        SettaTesto(label, misura);
        System.out.println("Altitudine : "+value);
    }

    /**
     * Shows a moving average of the last three gas readings and ignores readings while alcool is
     * set. Example: 10 and 20 show the wait text; 30 shows 20.00; a fourth reading of 40
     * overwrites slot 0 and shows (40+20+30)/3 = 30.00.
     */
    @Override
    public void CoRead(double valore)
    {
        TextView label=(TextView)findViewById(R.id.labelAirquality);
        if (alcool==false)
        {

        // media mobile sulle ultime tre misure
        if (indicemisura < misure1.size())
        {
            // During the first pass the list grows to three entries; after that each reading
            // replaces the oldest slot in ring order.
            misure1.set(indicemisura,valore);
        }
        else
        {
            misure1.add(indicemisura,valore);
        }
        indicemisura++;
        // Wrapping after index 2 keeps the buffer at three samples.
        if (indicemisura>2)
        {
            indicemisura=0;
        }


        // Until three samples exist, qualitarialetta keeps its previous value and the label shows
        // the wait text.
        if (misure1.size()>2)
            {

            double somma=0;
            for (int i=0; i<misure1.size();i++)
            {
                somma=somma+misure1.get(i);
            }

            qualitarialetta=somma/misure1.size();
        String misura=""+String.format("%.2f", qualitarialetta);
        SettaTesto(label, misura);

            }
            else {
                SettaTesto(label, "Attendere");
            }
    }

    }


    /**
     * Used only while objtemperature is on. The value is always stored, but the label changes only
     * below 800, so a reading of 812.0 goes into temperaturairletta while the label keeps its
     * previous text.
     */
    @Override
    public void IrTemperatureRead(double value)
    {
       if (objtemperature==true)
       {
           temperaturairletta = value;
           if (value < 800)
           {
               TextView label = (TextView) findViewById(R.id.labelObjtemperature);
               String misura = "" + String.format("%.2f", value);
               SettaTesto(label, misura);

           }
           System.out.println("OBJ : "+value);
       }

    }



    /**
     * Stores the light intensity for posts and uploads and shows it with two decimals.
     */
    @Override
    public void LuxRead(double value)
    {
        intensitacoloreletta=value;
        TextView label=(TextView)findViewById(R.id.labelLightintensity);
        String misura=""+String.format("%.2f", value);
        SettaTesto(label, misura);
        System.out.println("LUX : "+value);
    }



    /**
     * Stores the UV value for posts and uploads and shows it with two decimals.
     */
    @Override
    public void UvRead(double value)
    {
        uvletta=value;
        TextView label=(TextView)findViewById(R.id.labelUltraviolet);
        String misura=""+String.format("%.2f", value);
        SettaTesto(label, misura);
        System.out.println("Temperatura ambiente : "+value);
    }

    /**
     * Percent is expected in 0–100, matching the maximum set in onCreate.
     */
    @Override
    public void BatteryRead(double value, int percent)
    {
        batteria.setProgress(percent);
    }

    /**
     * Plays the click sound, then leaves the selection to the default handling.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        Click();
        item.getItemId();
        return super.onContextItemSelected(item);
    }


    /**
     * Resets the battery bar, the stored values and the measurement switches, cancels the update
     * timer and then switches off every icon through fermaSensori; onDestroy calls it.
     */
    public void CheckSensoreFerma()

    {
        System.out.println("Avvia la disconnessione dal sensore");
        batteria.setProgress(0);
        temperaturaletta=0;
        pressioneletta=0;
        altitudineletta=0;
        intensitacoloreletta=0;
        qualitarialetta=0;
        temperaturairletta=0;
        perditelette=0;
        prossimitaletta=0;
        umiditaletta=0;

        altitudine=false;
        temperatura=false;
        temperaturair=false;
        pressione=false;
        umidita=false;
        qualitaria=false;
        intensitacolore=false;
        prossimita=false;

        if (timeraggiornamento!=null)
        {
            timeraggiornamento.cancel();
        }

        fermaSensori(false);



    }




    /**
     * Needs a stored key longer than three characters and a network allowed by
     * SERVER.ControlloRete. It downloads the points for that key, and when the reply's count is
     * positive it shows them in a list dialog. A click opens DettaglioPostActivity when realta is
     * 0, and CameraOverlayActivity for any other value.
     */
    public void AvvisoPOI()
    {
        System.out.println("Chiave avviso " + STORE.LeggiChiaveNotifica());
        String chiavepoi = STORE.LeggiChiaveNotifica();
        if (chiavepoi.length() > 3)
        {
            boolean permessodiconnessione = SERVER.ControlloRete(getContext());
            if (permessodiconnessione == true) {
                System.out.println("Scarico dati per Chiave avviso " + STORE.LeggiChiaveNotifica());
                final String url = "https://www.backend.example/APP/downloadpoi.php";
                AsyncHttpClient client = new AsyncHttpClient();
                client.setTimeout(DEFAULT_TIMEOUT);


                final RequestParams params = new RequestParams();
                params.put("ut", Integer.toString(STORE.leggiId()));

                params.put("page", "1");
                params.put("poi", "1");
                params.put("chiavepoi", chiavepoi.toString());

                client.post(url, params, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {


                        try {
                            //VERIFICA CHE CI SIANO PUNTI DA CARICARE
                            int numeroLetture = response.getInt("count");


                            // A count of 0 or less only logs the message, and no alert appears.
                            if (numeroLetture > 0) {
                                //ci sono POI da caricare
                                listaletta = response.getJSONArray("post");
                                // Each reply gets its own ListView and adapter, and
                                // builder.setView replaces the previous list, so a dialog created
                                // from the builder shows the latest points.
                                final ListView list = new ListView(SensoreActivity.this);
                                final PoiAdapter adapter = new PoiAdapter(SensoreActivity.this, listaletta);
                                list.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                builder.setView(list);

                                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int indice, long id) {
                                        // avvisopoi may be a dialog from an earlier reply, so it
                                        // is dismissed only when still showing.
                                        if (avvisopoi.isShowing()) {
                                            avvisopoi.dismiss();
                                        }
                                        avvisopoiattivo = false;

                                        JSONObject oggetto = null;
                                        try {

                                            // the entry of this alert's own list, which a later reply doesn't replace
                                            oggetto = (JSONObject) parent.getItemAtPosition(indice);
                                            int realta = oggetto.getInt("realta");
                                            Intent vista;

                                            if (realta==0)
                                            {
                                                vista= new Intent(SensoreActivity.this, DettaglioPostActivity.class);
                                            }
                                            else
                                            {
                                                vista= new Intent(SensoreActivity.this, CameraOverlayActivity.class);
                                            }

                                            // The chosen point is passed as a JSON string under
                                            // DATIPOST.
                                            vista.putExtra("DATIPOST", oggetto.toString());

                                            startActivity(vista);

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }






                                    }
                                });

                                // avvisopoiattivo keeps a second alert from stacking over one
                                // still open; both dialog buttons and a chosen point reset it.
                                if (avvisopoiattivo == false) {
                                    // The dialog inherits the title, icon, buttons and
                                    // non-cancelable setting given to the builder in onCreate.
                                    avvisopoi = builder.create();
                                    avvisopoi.show();
                                    avvisopoiattivo = true;
                                }
                            } else {
                                System.out.println("Dati per Chiave avviso " + STORE.LeggiChiaveNotifica() + " NON DISPONIBILI ");
                            }


                        } catch (JSONException e) {

                        }

                        }




                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse)
                    {
                        System.out.println("Fallito " + statusCode);
                    }

                    @Override
                    public void onFinish()
                    {
                    }
                });
            }

        }
    }


    /**
     * Maps the stored intervalloinvio choice to minutes: 1 and 2 become 1, 3 becomes 2, 4 becomes
     * 15, 5 becomes 30, 6 becomes 60; any other value gives 0, which turns off saving and upload.
     */
    private void reimpostaIntervalloInvio()
    {
        int valore = STORE.RecuperaImpostazione("intervalloinvio");
        Log.d(TAG, "valore: " + valore);
        switch (valore)
        {
            case 1: {
                intervallocontrollo = 1;
                break;
            }
            case 2:
            {
                intervallocontrollo = 1;
                break;
            }
            case 3:
            {
                intervallocontrollo = 2;
                break;
            }
            case 4:
            {
                intervallocontrollo = 15;
                break;
            }
            case 5:
            {
                intervallocontrollo = 30;
                break;
            }
            case 6:
            {
                intervallocontrollo = 60;
                break;
            }
            default: {
                intervallocontrollo = 0;
                break;
            }
        }
    }


    /* Intervallo di periodo in cui si chiama controllo connessione: 1 minuto */
    public void AvvioTimerTask()
    {
        handlercontrollo = new Handler();
        CHECK controllo = new CHECK();
        if(myTimer!=null) {
            myTimer.cancel();
        }
        myTimer = new Timer();
        myTimer.scheduleAtFixedRate(controllo, 1*1000, 60*1000);
    }


    /**
     * Runs once a minute on the handler thread, and only for a logged-in user with a positive id.
     * It checks the connection, asks for POI alerts, scans the area when a position is known and,
     * at each save interval, stores a reading and uploads the pending ones.
     */
    public void AGGIORNAMENTO()
    {
        reimpostaIntervalloInvio();
        // The counter rises even when no user is logged in, and only a saved reading resets it.
        contatoreMinuti++;
        final int idUtente = STORE.leggiId();
        Log.d(TAG, "Aggiornamento utente: " + idUtente);
        if (idUtente > 0 && STORE.checkLoggato())
        {
            boolean permessoDiConnessione;
            // An inviodati value of 2 accepts any network checked by SERVER.ControlloRete; any
            // other value requires SERVER.CheckWiFiConnection.
            if (UtilityJson.EstraiInt(impostazioni, "inviodati") == 2)
            {
                permessoDiConnessione = SERVER.ControlloRete(getContext());
            }
            else
            {
                permessoDiConnessione = SERVER.CheckWiFiConnection(getContext());
            }

            if (permessoDiConnessione == true) {

                // Runs every minute while a connection is allowed, so a stored key is downloaded
                // again; avvisopoiattivo keeps those alerts from stacking.
                AvvisoPOI();

            }

            //prima operazione è la scansione POI
            if (permessoDiConnessione && posizionevalida)
            {
                Log.w(TAG, "preparo la richiesta di scansione ");
                final String url = "https://www.backend.example/APP/scansioneZona.php";
                System.out.println("Avvio scansione zona ");
                int raggio = STORE.RecuperaImpostazione("raggio");
                AsyncHttpClient client = new AsyncHttpClient();
                client.setTimeout(DEFAULT_TIMEOUT);
                final RequestParams params = new RequestParams();
                params.put("lat", Double.toString(latitudine));
                params.put("lon", Double.toString(longitudine));
                params.put("idUtente", Integer.toString(idUtente));
                params.put("raggio", Integer.toString(raggio));

                client.post(url, params, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        checkResponseZona(response);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        System.out.println("Fallito Scansione ZONE errore : " + statusCode);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
            }

            //Controllo intervallo di invio
            if (intervallocontrollo > 0 && contatoreMinuti%intervallocontrollo == 0) {
                contatoreMinuti = 0;
                JSONObject object = new JSONObject();
                // Settings are reloaded so the unit codes follow the latest choice; the codes
                // match those used in newPost.
                impostazioni = STORE.GetImpostazioni();
                String utemperatura = UtilityJson.EstraiStringa(impostazioni, "unitatemperatura");
                String upressione = UtilityJson.EstraiStringa(impostazioni, "unitapressione");
                String ualtitudine = UtilityJson.EstraiStringa(impostazioni, "unitaaltitudine");

                int unitatemp=1;         //DEFAULT GRADI CELSIUS
                int unitapressione=1;    //DEFAULT ATM
                int unitaaltitudine=1;   //DEFAULT METRI

                if (utemperatura != null && utemperatura.equalsIgnoreCase("F"))
                {
                    unitatemp=2;
                }

                if (utemperatura != null && utemperatura.equalsIgnoreCase("K"))
                {
                    unitatemp=3;
                }

                if (upressione != null && upressione.equalsIgnoreCase("P"))
                {
                     unitapressione=2;
                }

                if (upressione != null && upressione.equalsIgnoreCase("T"))
                {
                    unitapressione=3;
                }

                if (ualtitudine != null && ualtitudine.equalsIgnoreCase("F"))
                {
                    unitaaltitudine=2;
                }

                try
                {
                    // Same fields as the newPost snapshot, plus the user id as a string.
                    object.put("idUtente", Integer.toString(idUtente));
                    object.put("latitudine", new Double(latitudine));
                    object.put("longitudine", new Double(longitudine));
                    object.put("airQuality", new Float(qualitarialetta));
                    object.put("intensity",new Float(intensitacoloreletta));
                    object.put("irTemperature",new Float(temperaturairletta));
                    object.put("airTemperature",new Float(temperaturaletta));
                    object.put("proximity",new Float(prossimitaletta));
                    object.put("humidity",new Float(umiditaletta));
                    object.put("altitude",new Float(altitudineletta));
                    object.put("pressure",new Float(pressioneletta));
                    object.put("ultraviolet", new Float(uvletta));
                    object.put("magnetometro",new Float(magnetometroletta));


                    object.put("TrueAirQuality",new Boolean(qualitaria));
                    object.put("TrueIntensity",new Boolean(lightintensity));
                    object.put("TrueIrTemperature",new Boolean(objtemperature));
                    object.put("TrueAirTemperature",new Boolean(ambienttemperature));
                    object.put("TrueMagnetometro",new Boolean(magnetometro));
                    object.put("TrueHumidity",new Boolean(umidita));
                    object.put("TrueAltitude",new Boolean(altitudine));
                    object.put("TruePressure",new Boolean(pressione));
                    object.put("TrueUV", new Boolean(ultraviolet));


                    Long tsLong = System.currentTimeMillis() / 1000;
                    String ts = tsLong.toString();
                    object.put("timestamp", ts);
                    object.put("tipoTIR", unitatemp);
                    object.put("tipoT",unitatemp);
                    object.put("tipoP",unitapressione);
                    object.put("tipoA",unitaaltitudine);

                } catch (JSONException e)
                {
                    e.printStackTrace();
                }

                // The reading is saved even without a position fix; the coordinates are then the
                // last received ones, or 0.0 if none has arrived yet.
                STORE.salvaLettura(object);
                System.out.println("TASK PERIODICO");
                Log.d(TAG, "object:" + object.toString());

                Log.d(TAG, "utente loggato e valido id " + idUtente);
                if (!posizionevalida) {
                    Log.d(TAG, "posizione non valida, non salvo niente e procedo all'upload di quello che ce");

                }
                //controllo se posso uplodare
                Log.d(TAG, "provo l'upload");
                // Uploads every pending reading as one JSON string, together with the current
                // position, raggio and privacy. Readings stay in STORE until checkResponse sees
                // successo "1", so a failed upload is retried at the next save interval.
                if (STORE.numeroLetture() > 0 && permessoDiConnessione) {
                    Log.w(TAG, "preparo la richiesta di invio letture e scansione ");
                    String url = "https://www.backend.example/APP/aggiungiLetture.php";
                    AsyncHttpClient client = new AsyncHttpClient();
                    client.setTimeout(DEFAULT_TIMEOUT);
                    final RequestParams params = new RequestParams();
                    int raggio = STORE.RecuperaImpostazione("raggio");
                    int privacy = STORE.RecuperaImpostazione("privacyposizione");
                    params.put("letture", STORE.leggiLetture().toString());
                    params.put("lat", Double.toString(latitudine));
                    params.put("lon", Double.toString(longitudine));
                    params.put("idUtente", Integer.toString(idUtente));
                    params.put("raggio", Integer.toString(raggio));
                    params.put("privacy", Integer.toString(privacy));
                    System.out.println("Avvio scansione e upload letture CON  privacy " + privacy);


                    client.post(url, params, new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                            checkResponse(response);
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            System.out.println("Fallito invio letture errore :" + statusCode);
                        }

                        @Override
                        public void onFinish() {
                        }
                    });
                } else {
                    Log.w(TAG, "nessuna connessione permessa");

                }

            }  //Controllo intervallo di invio
        }//utente loggato e valido
    }

    /**
     * A chiave longer than two characters is saved and triggers AvvisoPOI; a shorter one still
     * triggers it when a key saved earlier is longer than two characters. A reply without chiave
     * only prints the exception.
     */
    public void checkResponseZona(final JSONObject oggetto)
    {
        System.out.println("risposta scansione "+oggetto);
        //prendo la chiave e verifico se è maggiore di 2 caratteri
        //in tal caso la salvo
        try {
            String chiave = oggetto.getString("chiave");
            if (chiave.length()>2)
            {
                //salvo la chiave
                System.out.println("Chiave poi salvata");
                STORE.SalvaChiaveNotifica(chiave);
                //faccio partire il messaggio di avviso
                AvvisoPOI();
            }
            else
            {
           if (STORE.LeggiChiaveNotifica().length()>2)
           {
               AvvisoPOI();
           }
            }


        } catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Handles the key like checkResponseZona, then empties the pending readings when successo is
     * "1". If chiave is missing, the exception is thrown before successo is read, so the readings
     * are kept.
     */
    public void checkResponse(final JSONObject oggetto)
    {
        try
        {
            String chiave = oggetto.getString("chiave");
            if (chiave.length()>2)
            {
                //salvo la chiave
                System.out.println("Chiave poi salvata");
                STORE.SalvaChiaveNotifica(chiave);
                //faccio partire il messaggio di avviso
                AvvisoPOI();
            }
            else
            {
                if (STORE.LeggiChiaveNotifica().length()>2)
                {
                    AvvisoPOI();
                }
            }

            String success = oggetto.getString("successo");
            Log.w(TAG, "Risposta upload=" + oggetto.toString() + "Successo "+ success);
            if(success.equals("1"))
            {
                STORE.svuotaLetture();
                Log.w(TAG, "svuotato");
            }

        } catch (JSONException e)
        {
            e.printStackTrace();
        }

    }



    /**
     * Copies the position from each POSIZIONE broadcast into the fields that AGGIORNAMENTO and
     * newPost send. A broadcast without extras is ignored, and a missing key reads as 0.0 through
     * getDouble.
     */
    protected class PosizioneReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context c, Intent i) {
            if(i.getAction().toString().equalsIgnoreCase("POSIZIONE"))
            {
                Bundle extras = i.getExtras();
                if (extras != null)
                {
                    latitudine = extras.getDouble("latitudine");
                    longitudine = extras.getDouble("longitudine");
                    posizionevalida = true;
                }
            }

        }

    }

    /**
     * Returns the parent activity when this one is hosted inside another, or else this activity;
     * dialogs and warnings use it as their context.
     */
    private Context getContext()
    {
        Context context;
        if (getParent()!=null)
        {
            context=getParent();
        }
        else
        {
            context=this;
        }
        return context;
    }

    /**
     * Shows a short toast with the given text.
     */
    public void AVVISO(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * Only bottonedestra is handled: it opens the context menu, whose choice reaches
     * onContextItemSelected.
     */
    View.OnClickListener GESTOREBOTTONI = new View.OnClickListener()
    {
        public void onClick(View v) {

            switch (v.getId())
            {
                case R.id.bottonedestra:
                    openContextMenu(v);
                    break;
            }
        }
    };


    /**
     * Shows a simple alert whose OK button just closes it.
     */
    public void AvvisoGenerico(String title, String msg)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setIcon(R.drawable.icona);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {

            }
        });
        Dialog dialog = builder.create();
        dialog.show();
    }







    /**
     * Posts the change to the UI thread so that callbacks and the polling thread can update
     * labels; the parameters are final so the runnable can capture them.
     */
    public void SettaTesto(final TextView textView, final String text)
    {
        runOnUiThread(new Runnable()
        {
            public void run()
            {
                textView.setText(text);
            }
        });
    }

    /**
     * Same thread hand-off as SettaTesto, for toggle button text.
     */
    public void SettaTestoToggle(final ToggleButton bottone, final String text)
    {
        runOnUiThread(new Runnable()
        {
            public void run()
            {
                bottone.setText(text);
            }
        });
    }

    /**
     * Runs on the Timer's own thread and posts AGGIORNAMENTO to handlercontrollo, so the update,
     * its dialogs and its HTTP calls start on the thread that created that Handler.
     */
    private class CHECK extends TimerTask
    {
        public void run()
        {
            handlercontrollo.post(new Runnable()
            {
                public void run()
                {
                    AGGIORNAMENTO();
                    /*PROVA L'UPLOAD DI POTENZIALI LETTURE IN ATTESA */
                }
            });
        }
    }

    private class Aggiorna extends TimerTask
    {
        public void run()
        {
            handleraggiornamento.post(new Runnable()
            {
                public void run() {


                }
            });
        }
    }



}
