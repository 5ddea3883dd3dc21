/* Stand-in for the Google Geocoding web service (maps.googleapis.com, a server that can't be had): a small HTTP server
 * on this machine's loopback answering the reverse-geocoding requests of the real Java client (google-maps-services:
 * GET /maps/api/geocode/json?latlng=LAT,LNG&key=...) from android.location.Geocoder, in the web service's JSON.
 * The client is pointed at it with GeoApiContext.Builder.baseUrlOverride(url()); LocationDialog takes that address
 * from the system property maps.geocoding.url. Requests without latlng answer INVALID_REQUEST. */
package com.google.maps.localserver;

import android.content.Context;
import android.location.Address;

import com.google.android.libraries.places.api.GeocoderPlaces;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

public final class GeocodingServer implements Closeable {
    /** The system property LocationDialog reads the service's address from. */
    public static final String URL_PROPERTY = "maps.geocoding.url";

    private final Context context;
    private final ServerSocket socket;

    private GeocodingServer(Context context, ServerSocket socket) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.socket = socket;
    }

    /** Starts on a free loopback port; port 0 picks one. */
    public static GeocodingServer start(Context context, int port) throws IOException {
        final GeocodingServer server = new GeocodingServer(context,
                new ServerSocket(port, 16, InetAddress.getByName("127.0.0.1")));
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                server.serve();
            }
        }, "geocoding-server");
        thread.setDaemon(true);
        thread.start();
        return server;
    }

    /** The base URL to hand to baseUrlOverride. */
    public String url() {
        return "http://127.0.0.1:" + socket.getLocalPort();
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                handle(client);
            } catch (IOException e) {
                // closed, or the client went away
            }
        }
    }

    private void handle(Socket client) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
        String requestLine = in.readLine();
        String header;
        do {
            header = in.readLine();
        } while (header != null && !header.isEmpty());
        byte[] body = answer(requestLine).getBytes(StandardCharsets.UTF_8);
        OutputStream out = client.getOutputStream();
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json; charset=UTF-8\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(body);
        out.flush();
    }

    /** The JSON for one request line ("GET /maps/api/geocode/json?latlng=1.5,2.5&key=K HTTP/1.1"). */
    private String answer(String requestLine) {
        try {
            String[] latLng = latLngOf(requestLine);
            if (latLng == null) return status("INVALID_REQUEST", new JSONArray());
            double lat = Double.parseDouble(latLng[0]);
            double lng = Double.parseDouble(latLng[1]);
            List<Address> found;
            try {
                // The device geocoder is asked for one address, so results hold at most one entry,
                // unlike the web service, which can return several matches for a point.
                found = GeocoderPlaces.geocoder(context, Locale.getDefault()).getFromLocation(lat, lng, 1);
            } catch (IOException | RuntimeException e) {
                return status("UNKNOWN_ERROR", new JSONArray());
            }
            JSONArray results = new JSONArray();
            if (found != null) {
                for (Address address : found) results.put(result(address, lat, lng));
            }
            return status(results.length() > 0 ? "OK" : "ZERO_RESULTS", results);
        } catch (JSONException | NumberFormatException | UnsupportedEncodingException e) {
            return "{\"status\":\"INVALID_REQUEST\",\"results\":[]}";
        }
    }

    private static String[] latLngOf(String requestLine) throws UnsupportedEncodingException {
        if (requestLine == null) return null;
        String[] parts = requestLine.split(" ");
        if (parts.length < 2 || !parts[1].startsWith("/maps/api/geocode/json?")) return null;
        for (String pair : parts[1].substring(parts[1].indexOf('?') + 1).split("&")) {
            int eq = pair.indexOf('=');
            // Only latlng is read, and key, language, result_type and the rest are ignored, unlike
            // the web service, which answers REQUEST_DENIED when the key is missing or invalid.
            if (eq > 0 && pair.substring(0, eq).equals("latlng")) {
                String[] latLng = URLDecoder.decode(pair.substring(eq + 1), "UTF-8").split(",");
                return latLng.length == 2 ? latLng : null;
            }
        }
        return null;
    }

    private static String status(String status, JSONArray results) throws JSONException {
        return new JSONObject().put("status", status).put("results", results).toString();
    }

    private static JSONObject result(Address address, double lat, double lng) throws JSONException {
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (address.getAddressLine(i) == null) continue;
            if (formatted.length() > 0) formatted.append(", ");
            formatted.append(address.getAddressLine(i));
        }
        JSONArray components = new JSONArray();
        // Only country gets a distinct short_name here, as every other component repeats its long
        // name, unlike the web service, which gives abbreviations such as state codes.
        component(components, address.getSubThoroughfare(), address.getSubThoroughfare(), "street_number");
        component(components, address.getThoroughfare(), address.getThoroughfare(), "route");
        component(components, address.getLocality(), address.getLocality(), "locality");
        component(components, address.getSubAdminArea(), address.getSubAdminArea(), "administrative_area_level_2");
        component(components, address.getAdminArea(), address.getAdminArea(), "administrative_area_level_1");
        component(components, address.getCountryName(), address.getCountryCode(), "country");
        component(components, address.getPostalCode(), address.getPostalCode(), "postal_code");
        double atLat = address.hasLatitude() ? address.getLatitude() : lat;
        double atLng = address.hasLongitude() ? address.getLongitude() : lng;
        // location_type is always APPROXIMATE and place_id is built from the coordinates, unlike
        // the web service, which reports finer location types and real Place IDs.
        return new JSONObject()
                .put("formatted_address", formatted.toString())
                .put("address_components", components)
                .put("geometry", new JSONObject()
                        .put("location", new JSONObject().put("lat", atLat).put("lng", atLng))
                        .put("location_type", "APPROXIMATE"))
                .put("place_id", "geocoder:" + atLat + "," + atLng)
                .put("types", new JSONArray().put(address.getThoroughfare() != null ? "street_address" : "geocode"));
    }

    private static void component(JSONArray components, String longName, String shortName, String type)
            throws JSONException {
        if (longName == null) return;
        components.put(new JSONObject().put("long_name", longName)
                .put("short_name", shortName != null ? shortName : longName)
                .put("types", new JSONArray().put(type)));
    }
}
