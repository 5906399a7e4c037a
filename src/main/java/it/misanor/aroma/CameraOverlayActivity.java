package it.misanor.aroma;

/**
 * The post detail under a second name: DettaglioPostActivity already shows a POI (realta 1) over
 * the camera preview.
 */
public class CameraOverlayActivity extends DettaglioPostActivity {
}
