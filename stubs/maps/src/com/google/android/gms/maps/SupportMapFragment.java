package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN for Google Maps' map fragment (Play services can't run here): its view is a plain map
 * that draws the markers, and it hands its GoogleMap to the callbacks once the view exists.
 */
public class SupportMapFragment extends Fragment {
  private final List<OnMapReadyCallback> pending = new ArrayList<>();
  private MapView mapView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mapView = new MapView(inflater.getContext());
    return mapView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    for (OnMapReadyCallback callback : pending) {
      callback.onMapReady(mapView.map);
    }
    pending.clear();
  }

  public void getMapAsync(OnMapReadyCallback callback) {
    if (mapView != null) {
      callback.onMapReady(mapView.map);
    } else {
      pending.add(callback);
    }
  }
}
