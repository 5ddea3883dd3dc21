/* Stand-in for the Places SDK's AutocompleteActivity (the Places server can't be had): a search box whose query goes
 * to android.location.Geocoder; picking a match ends with RESULT_OK and the Place, a Geocoder failure with
 * RESULT_ERROR and a Status, back with RESULT_CANCELED. Views: android.R.id.edit (query), android.R.id.list (matches). */
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.GeocoderPlaces;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.List;

public class AutocompleteActivity extends Activity {
    public static final int RESULT_ERROR = 2;

    private static final int MAX_MATCHES = 5;

    private final List<Place> matches = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private List<Place.Field> fields;
    private EditText query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fields = new ArrayList<>();
        ArrayList<String> names = getIntent().getStringArrayListExtra(Autocomplete.EXTRA_FIELDS);
        if (names != null) for (String name : names) fields.add(Place.Field.valueOf(name));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        query = new EditText(this);
        query.setId(android.R.id.edit);
        query.setSingleLine(true);
        query.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // A search runs only when an editor action fires, whatever its actionId, and not on each
        // keystroke as in the Places SDK widget.
        query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                search(v.getText().toString());
                return true;
            }
        });
        ListView list = new ListView(this);
        list.setId(android.R.id.list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(matches.get(position));
            }
        });
        root.addView(query, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    /** Looks the query up and lists the matches (none when the Geocoder has none). */
    private void search(String text) {
        GeocoderPlaces.search(this, GeocoderPlaces.placesLocale(), text, MAX_MATCHES)
                .addOnCompleteListener(this, new OnCompleteListener<List<Place>>() {
                    @Override
                    public void onComplete(Task<List<Place>> task) {
                        if (!task.isSuccessful()) {
                            Exception e = task.getException();
                            Status status = e instanceof ApiException ? ((ApiException) e).getStatus()
                                    : new Status(CommonStatusCodes.ERROR, String.valueOf(e));
                            setResult(RESULT_ERROR, new Intent().putExtra(Autocomplete.EXTRA_STATUS, status));
                            finish();
                            return;
                        }
                        show(task.getResult());
                    }
                });
    }

    private void show(List<Place> found) {
        matches.clear();
        matches.addAll(found);
        adapter.clear();
        for (Place place : found) {
            String label = place.getAddress() != null ? place.getAddress() : place.getName();
            adapter.add(label != null ? label : String.valueOf(place.getLatLng()));
        }
        adapter.notifyDataSetChanged();
    }

    private void pick(Place place) {
        setResult(RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_PLACE, GeocoderPlaces.restrict(place, fields)));
        finish();
    }

}
