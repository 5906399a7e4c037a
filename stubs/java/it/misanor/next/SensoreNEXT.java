/*
 * Stand-in for the NEXT sensor itself, a Bluetooth LE device: not a program, so a plain object
 * that holds what the sensor measures at this moment and whether it is within reach of the phone.
 * Tests and the start set its readings as the sensor would measure them; libreriaBluetooth (the
 * replacement of the maker's library) reads them.
 */
package it.misanor.next;

public class SensoreNEXT
{
	private static SensoreNEXT istanza;

	private volatile boolean inPortata = false;
	private volatile double temperatura = 0;		// °C, ambiente
	private volatile double temperaturaIR = 0;		// °C, oggetto/corpo (infrarossi)
	private volatile double umidita = 0;			// %RH
	private volatile double pressione = 0;			// hPa
	private volatile double altitudine = 0;			// m
	private volatile double lux = 0;				// lux
	private volatile double uv = 0;					// indice UV
	private volatile double gas = 0;				// ppm
	private volatile int batteria = 0;				// %

	/**
	 * The one NEXT sensor near this phone.
	 */
	public static synchronized SensoreNEXT getInstance()
	{
		if (istanza == null)
		{
			istanza = new SensoreNEXT();
		}
		return istanza;
	}

	public boolean isInPortata() { return inPortata; }
	public void setInPortata(boolean inPortata) { this.inPortata = inPortata; }

	public double getTemperatura() { return temperatura; }
	public void setTemperatura(double gradiC) { temperatura = gradiC; }

	public double getTemperaturaIR() { return temperaturaIR; }
	public void setTemperaturaIR(double gradiC) { temperaturaIR = gradiC; }

	public double getUmidita() { return umidita; }
	public void setUmidita(double percentuale) { umidita = percentuale; }

	public double getPressione() { return pressione; }
	public void setPressione(double hPa) { pressione = hPa; }

	public double getAltitudine() { return altitudine; }
	public void setAltitudine(double metri) { altitudine = metri; }

	public double getLux() { return lux; }
	public void setLux(double lux) { this.lux = lux; }

	public double getUv() { return uv; }
	public void setUv(double indice) { uv = indice; }

	public double getGas() { return gas; }
	public void setGas(double ppm) { gas = ppm; }

	public int getBatteria() { return batteria; }
	public void setBatteria(int percentuale) { batteria = percentuale; }
}
