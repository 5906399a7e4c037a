/*
 * Replacement for the NEXT sensor maker's separate Bluetooth LE library (it.misanor.next): that
 * library is not in this repository and not served, so this is a small working replacement with
 * only the members the app calls (SensoreActivity). It talks to the sensor stand-in SensoreNEXT.
 *
 * Threads: start() connects on a worker thread and calls connected() there. A read answers later
 * on the main thread (callback, then the broadcast the detail screens listen for), as the
 * callbacks touch views and SensoreActivity.settaAirquality prepares its buffer only after
 * readGas() returns. A read that finds the sensor out of reach calls lost() at once, on the
 * calling thread.
 */
package it.misanor.next;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public class libreriaBluetooth
{
	/**
	 * Temperature unit codes of the reads (Celsius is 0).
	 */
	public static class misure
	{
		public static final int KELVIN = 1;
		public static final int FAHRENHEIT = 2;
	}

	/**
	 * What the library tells the app.
	 */
	public interface NEXTInterface
	{
		void errore(int codice, String errore);
		void connected();
		void disconnected();
		void lost();
		void lowbattery();
		void TemperatureRead(double value);
		void UmidityRead(double value);
		void PressureRead(double value);
		void AltitudeRead(double value);
		void CoRead(double valore);
		void IrTemperatureRead(double value);
		void LuxRead(double value);
		void UvRead(double value);
		void BatteryRead(double value, int percent);
	}

	private static final int BATTERIA_BASSA = 10;

	private static libreriaBluetooth istanza;

	private Context contesto;
	private NEXTInterface interfaccia;
	private volatile boolean connesso = false;
	private volatile boolean batteriaAvvisata = false;

	public static synchronized libreriaBluetooth getInstance()
	{
		if (istanza == null)
		{
			istanza = new libreriaBluetooth();
		}
		return istanza;
	}

	/**
	 * Broadcasts go to contesto; the activity is not needed here.
	 */
	public void setView(Activity attivita, Context contesto)
	{
		this.contesto = contesto;
	}

	public void setInterface(NEXTInterface interfaccia)
	{
		this.interfaccia = interfaccia;
	}

	/**
	 * True when the device has Bluetooth LE and a Bluetooth adapter.
	 */
	public boolean controlloBLE()
	{
		return contesto.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
				&& BluetoothAdapter.getDefaultAdapter() != null;
	}

	/**
	 * Bluetooth off → errore(2). Otherwise connects to the sensor on a worker thread: connected()
	 * when it is in reach, errore(1) when it is not found.
	 */
	public void start()
	{
		if (!BluetoothAdapter.getDefaultAdapter().isEnabled())
		{
			interfaccia.errore(2, "Bluetooth spento");
			return;
		}
		new Thread(new Runnable()
		{
			public void run()
			{
				if (SensoreNEXT.getInstance().isInPortata())
				{
					connesso = true;
					batteriaAvvisata = false;
					interfaccia.connected();
				}
				else
				{
					interfaccia.errore(1, "Sensore NEXT non trovato");
				}
			}
		}).start();
	}

	public void disconnect()
	{
		connesso = false;
		interfaccia.disconnected();
	}

	/**
	 * Ambient temperature in the unit asked: 0 °C, 1 K, 2 °F.
	 */
	public void readTemperature(final int misura)
	{
		if (!collegato()) return;
		final double valore = convertiTemperatura(SensoreNEXT.getInstance().getTemperatura(), misura);
		consegna(new Runnable()
		{
			public void run()
			{
				interfaccia.TemperatureRead(valore);
				Intent i = new Intent("NOTIFICATEMPERATURA");
				i.putExtra("valore", valore);
				i.putExtra("misura", misura);
				contesto.sendBroadcast(i);
			}
		});
	}

	/**
	 * Object (body) temperature in the unit asked: 0 °C, 1 K, 2 °F.
	 */
	public void readTemperatureIR(final int misura)
	{
		if (!collegato()) return;
		final double valore = convertiTemperatura(SensoreNEXT.getInstance().getTemperaturaIR(), misura);
		consegna(new Runnable()
		{
			public void run()
			{
				interfaccia.IrTemperatureRead(valore);
				Intent i = new Intent("NOTIFICATEMPERATURACORPO");
				i.putExtra("valore", valore);
				i.putExtra("misura", misura);
				contesto.sendBroadcast(i);
			}
		});
	}

	public void readHumidity()
	{
		if (!collegato()) return;
		final double valore = SensoreNEXT.getInstance().getUmidita();
		consegna(new Runnable()
		{
			public void run()
			{
				interfaccia.UmidityRead(valore);
				Intent i = new Intent("NOTIFICAUMIDITA");
				i.putExtra("valore", valore);
				contesto.sendBroadcast(i);
			}
		});
	}

	/**
	 * Pressure from hPa in the unit asked: 10 atm, 11 Pa, 12 Torr.
	 */
	public void readPressure(int misura)
	{
		if (!collegato()) return;
		double hPa = SensoreNEXT.getInstance().getPressione();
		double convertito = hPa;
		switch (misura)
		{
			case 10: convertito = hPa / 1013.25; break;
			case 11: convertito = hPa * 100; break;
			case 12: convertito = hPa * 760 / 1013.25; break;
		}
		final double valore = convertito;
		consegna(new Runnable()
		{
			public void run()
			{
				interfaccia.PressureRead(valore);
			}
		});
	}

	/**
	 * Altitude from metres in the unit asked: 20 m, 21 ft.
	 */
	public void readAltitude(int misura)
	{
		if (!collegato()) return;
		double metri = SensoreNEXT.getInstance().getAltitudine();
		final double valore = (misura == 21) ? metri / 0.3048 : metri;
		consegna(new Runnable()
		{
			public void run()
			{
				interfaccia.AltitudeRead(valore);
			}
		});
	}

	public void readLux()
	{
		if (!collegato()) return;
		final double valore = SensoreNEXT.getInstance().getLux();
		consegna(new Runnable()
		{
			public void run()
			{
				interfaccia.LuxRead(valore);
			}
		});
	}

	public void readUV()
	{
		if (!collegato()) return;
		final double valore = SensoreNEXT.getInstance().getUv();
		consegna(new Runnable()
		{
			public void run()
			{
				interfaccia.UvRead(valore);
				Intent i = new Intent("NOTIFICAULTRAVIOLET");
				i.putExtra("valore", valore);
				contesto.sendBroadcast(i);
			}
		});
	}

	/**
	 * Gas (air quality) in ppm.
	 */
	public void readGas()
	{
		if (!collegato()) return;
		final double valore = SensoreNEXT.getInstance().getGas();
		consegna(new Runnable()
		{
			public void run()
			{
				interfaccia.CoRead(valore);
				Intent i = new Intent("NOTIFICAQUALITAARIA");
				i.putExtra("valore", valore);
				contesto.sendBroadcast(i);
			}
		});
	}

	/**
	 * Battery percentage; lowbattery() once when it falls to 10 % or less, again only after it
	 * has risen above.
	 */
	public void checkBattery()
	{
		if (!collegato()) return;
		final int percentuale = SensoreNEXT.getInstance().getBatteria();
		final boolean avvisa = percentuale <= BATTERIA_BASSA && !batteriaAvvisata;
		batteriaAvvisata = percentuale <= BATTERIA_BASSA;
		consegna(new Runnable()
		{
			public void run()
			{
				interfaccia.BatteryRead(percentuale, percentuale);
				Intent i = new Intent("NOTIFICABATTERIA");
				i.putExtra("percent", percentuale);
				contesto.sendBroadcast(i);
				if (avvisa)
				{
					interfaccia.lowbattery();
				}
			}
		});
	}

	/**
	 * False when not connected. A sensor gone out of reach ends the connection with lost().
	 */
	private boolean collegato()
	{
		if (!connesso) return false;
		if (!SensoreNEXT.getInstance().isInPortata())
		{
			connesso = false;
			interfaccia.lost();
			return false;
		}
		return true;
	}

	private static double convertiTemperatura(double gradiC, int misura)
	{
		if (misura == misure.KELVIN) return gradiC + 273.15;
		if (misura == misure.FAHRENHEIT) return gradiC * 1.8 + 32;
		return gradiC;
	}

	private void consegna(Runnable risposta)
	{
		new Handler(Looper.getMainLooper()).post(risposta);
	}
}
