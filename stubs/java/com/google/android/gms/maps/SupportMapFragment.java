// Stand-in for Google Play services' maps com.google.android.gms.maps.SupportMapFragment: the
// library is not served from any registry here, so this is a plain replacement for the calls this
// app makes. Nothing is drawn: the fragment's view is an empty FrameLayout and the map is the
// state kept by its GoogleMap.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {
	private GoogleMap mappa;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new FrameLayout(inflater.getContext());
	}

	/**
	 * The one map of this fragment, made on the first call; null while the fragment has no
	 * activity.
	 */
	public final GoogleMap getMap() {
		if (mappa == null && getActivity() != null) mappa = new GoogleMap(getActivity().getApplicationContext());
		return mappa;
	}
}
