/*
 * Shows one match's details and its list of joiners, and decides whether the player may go on to
 * join. onCreate binds views and registers the network and Firebase listeners in initialize.
 * initializeLogic then fills the header from the launching intent's extras and draws the dashed
 * dividers, and unless a VPN is detected it posts a request whose JSON reply feeds
 * ListView1Adapter. Two Firebase listeners write rule text into the same Rules view, picked by the
 * "Match Type" extra. The Join click opens ShakibJoinffActivity only while the button label still
 * reads "JOIN NOW", and onStart closes the screen once the "Finish" preferences hold a "Join" key.
 */
package com.torritix.tourbd;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class ShakibRulesActivity extends AppCompatActivity {
	
	/**
	 * Corner radius, in pixels, for the rounded white card backgrounds; it is set to 15 in
	 * initializeLogic before any of those drawables is built.
	 */
	private double Num = 0;
	private HashMap<String, Object> Map1 = new HashMap<>();
	private double Limit = 0;
	
	/**
	 * Joiner rows parsed from the server's JSON reply; the whole list is replaced on each
	 * successful response and handed to a new ListView1Adapter.
	 */
	private ArrayList<HashMap<String, Object>> ListMap1 = new ArrayList<>();
	/**
	 * One Intent reused for the move to the join screen; its class and extras are set again on
	 * each accepted click.
	 */
	private Intent Screen = new Intent();
	
	private LinearLayout Bg1;
	private ScrollView Scroll1;
	private LinearLayout Join;
	private LinearLayout Bg2;
	private ImageView Img1;
	private TextView Title;
	private LinearLayout Bg3;
	private LinearLayout Bg9;
	private LinearLayout Bg10;
	private TextView Tv7;
	private LinearLayout Bg11;
	private LinearLayout Bg12;
	private TextView Margin2;
	private TextView Tv8;
	private TextView Tv9;
	private TextView Rules;
	private TextView Margin3;
	private TextView Tv10;
	private TextView Tv11;
	private ExpandableListView ListView1;
	private LinearLayout Bg4;
	private LinearLayout Bg5;
	private LinearLayout Bg6;
	private TextView Tv1;
	private TextView Type;
	private TextView Tv2;
	private TextView Version;
	private TextView Tv3;
	private TextView Map;
	private LinearLayout Bg7;
	private LinearLayout Bg8;
	private TextView Tv4;
	private TextView Entry;
	private TextView Tv5;
	private TextView Fee;
	private TextView Tv6;
	private TextView Time;
	private LinearLayout Bg13;
	private LinearLayout Bg14;
	private TextView Tv12;
	private TextView Prize;
	private TextView Tv13;
	private TextView Kill;
	private TextView Tv14;
	private TextView Tv15;
	
	private RequestNetwork MySQL;
	/**
	 * Read in onStart, where the presence of a "Join" key, whatever its value, closes this screen.
	 */
	private SharedPreferences Finish;
	/**
	 * Its "Api" string is the base to which "joiners.php" is appended to form the request URL.
	 */
	private SharedPreferences Api;
	
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	private RequestNetwork.RequestListener _MySQL_request_listener;
	private ChildEventListener _Shuvo_Rules_child_listener;
	/**
	 * Rules node used only for Classic matches, read through its "Br Rules" key.
	 */
	private DatabaseReference Shuvo_Rules = _firebase.getReference("Demo_Rules69x");
	private ChildEventListener _anikvhi_child_listener;
	/**
	 * Rules node that serves every match type, with one key per type.
	 */
	private DatabaseReference anikvhi = _firebase.getReference("rulesnode");
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.shakib_rules);
		// initialize must run before initializeLogic because it binds every view that
		// initializeLogic and _GetMatchesDetails write to, and it creates MySQL and the
		// preferences that the request needs.
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		Bg1 = (LinearLayout) findViewById(R.id.Bg1);
		
		Scroll1 = (ScrollView)findViewById(R.id.Scroll1);
		
		Join = (LinearLayout) findViewById(R.id.Join);
		
		Bg2 = (LinearLayout) findViewById(R.id.Bg2);
		
		Img1 = (ImageView)findViewById(R.id.Img1);
		
		Title = (TextView) findViewById(R.id.Title);
		
		Bg3 = (LinearLayout) findViewById(R.id.Bg3);
		
		Bg9 = (LinearLayout) findViewById(R.id.Bg9);
		
		Bg10 = (LinearLayout) findViewById(R.id.Bg10);
		
		Tv7 = (TextView) findViewById(R.id.Tv7);
		
		Bg11 = (LinearLayout) findViewById(R.id.Bg11);
		
		Bg12 = (LinearLayout) findViewById(R.id.Bg12);
		
		Margin2 = (TextView) findViewById(R.id.Margin2);
		
		Tv8 = (TextView) findViewById(R.id.Tv8);
		
		Tv9 = (TextView) findViewById(R.id.Tv9);
		
		Rules = (TextView) findViewById(R.id.Rules);
		
		Margin3 = (TextView) findViewById(R.id.Margin3);
		
		Tv10 = (TextView) findViewById(R.id.Tv10);
		
		Tv11 = (TextView) findViewById(R.id.Tv11);
		
		ListView1 = (ExpandableListView)findViewById(R.id.ListView1);
		
		Bg4 = (LinearLayout) findViewById(R.id.Bg4);
		
		Bg5 = (LinearLayout) findViewById(R.id.Bg5);
		
		Bg6 = (LinearLayout) findViewById(R.id.Bg6);
		
		Tv1 = (TextView) findViewById(R.id.Tv1);
		
		Type = (TextView) findViewById(R.id.Type);
		
		Tv2 = (TextView) findViewById(R.id.Tv2);
		
		Version = (TextView) findViewById(R.id.Version);
		
		Tv3 = (TextView) findViewById(R.id.Tv3);
		
		Map = (TextView) findViewById(R.id.Map);
		
		Bg7 = (LinearLayout) findViewById(R.id.Bg7);
		
		Bg8 = (LinearLayout) findViewById(R.id.Bg8);
		
		Tv4 = (TextView) findViewById(R.id.Tv4);
		
		Entry = (TextView) findViewById(R.id.Entry);
		
		Tv5 = (TextView) findViewById(R.id.Tv5);
		
		Fee = (TextView) findViewById(R.id.Fee);
		
		Tv6 = (TextView) findViewById(R.id.Tv6);
		
		Time = (TextView) findViewById(R.id.Time);
		
		Bg13 = (LinearLayout) findViewById(R.id.Bg13);
		
		Bg14 = (LinearLayout) findViewById(R.id.Bg14);
		
		Tv12 = (TextView) findViewById(R.id.Tv12);
		
		Prize = (TextView) findViewById(R.id.Prize);
		
		Tv13 = (TextView) findViewById(R.id.Tv13);
		
		Kill = (TextView) findViewById(R.id.Kill);
		
		Tv14 = (TextView) findViewById(R.id.Tv14);
		
		Tv15 = (TextView) findViewById(R.id.Tv15);
		
		MySQL = new RequestNetwork(this);
		
		Finish = getSharedPreferences("Finish", Activity.MODE_PRIVATE);
		
		Api = getSharedPreferences("Api", Activity.MODE_PRIVATE);
		
		Join.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The label doubles as the join state: _GetMatchesDetails may overwrite it with
				// "MATCH IS FULL", "Joined" or "Registration Closed", and any of those makes a
				// click do nothing.
				if (Tv15.getText().toString().equals("JOIN NOW")) {
					Screen.setClass(getApplicationContext(), ShakibJoinffActivity.class);
					// Passes the join screen the extras taken unchanged from this screen's own
					// intent; an extra that is missing here arrives there as null.
					Screen.putExtra("Id", getIntent().getStringExtra("Id"));
					Screen.putExtra("Match Title", getIntent().getStringExtra("Match Title"));
					Screen.putExtra("Entry Fee", getIntent().getStringExtra("Entry Fee"));
					Screen.putExtra("Spots Left", getIntent().getStringExtra("Spots Left"));
					Screen.putExtra("Entry Type", getIntent().getStringExtra("Entry Type"));
					Screen.putExtra("Total Player", getIntent().getStringExtra("Total Player"));
					Screen.putExtra("Total Joiner", getIntent().getStringExtra("Total Joiner"));
					startActivity(Screen);
					overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
				}
			}
		});
		
		_MySQL_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				// The server answers with this plain sentence instead of JSON when nobody has
				// joined, and the list on screen is then left as it was.
				if (_response.equals("No Joiner Found")) {
					SketchwareUtil.showMessage(getApplicationContext(), "No Players Are Registered Yet");
				}
				else {
					try {
						// Expects a JSON array of objects, each with at least a "name" key for the
						// adapter; any failure to parse or bind is swallowed, so the previous list
						// stays on screen.
						ListMap1 = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
						// A new adapter is attached for each response, so the rows always match
						// the latest reply in full.
						ListView1.setAdapter(new ListView1Adapter(ListMap1));
						((BaseAdapter)ListView1.getAdapter()).notifyDataSetChanged();
					} catch (Exception _e) { }
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _message = _param2;
				SketchwareUtil.showMessage(getApplicationContext(), "NO CONNECTION!");
				// A network failure closes the screen with the reverse slide instead of showing an
				// empty list.
				finish();
				overridePendingTransition(R.anim.slide_in_reverse, R.anim.slide_out_reverse);
			}
		};
		
		_Shuvo_Rules_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				// Only Classic matches take text from this node, and events for other types are
				// ignored; the "Match Type" extra must be present, because equals is called on it.
				if (getIntent().getStringExtra("Match Type").equals("Classic")) {
					// The child map must hold a "Br Rules" value for this text to be set.
					Rules.setText(_childValue.get("Br Rules").toString());
				}
			}
			
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				if (getIntent().getStringExtra("Match Type").equals("Classic")) {
					Rules.setText(_childValue.get("Br Rules").toString());
				}
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				if (getIntent().getStringExtra("Match Type").equals("Classic")) {
					// A removed child blanks the rules only for Classic matches, in the same way
					// the added and changed branches only act for Classic.
					Rules.setText("");
				}
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
				final int _errorCode = _param1.getCode();
				final String _errorMessage = _param1.getMessage();
				
			}
		};
		// For a Classic match both this listener and the one below write into the same Rules view,
		// so whichever child event arrives last decides the text shown.
		Shuvo_Rules.addChildEventListener(_Shuvo_Rules_child_listener);
		
		_anikvhi_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				// Picks the key by exact "Match Type": "Classic" uses "Br Rules", "Clash Squad"
				// uses "Cs Rules", "ClassicTour" uses "Lw Rules", "Clash Squad Tour" uses "Deal
				// Rules", and any other value, such as "Solo", falls through to "Free Rules".
				if (getIntent().getStringExtra("Match Type").equals("Classic")) {
					Rules.setText(_childValue.get("Br Rules").toString());
				}
				else {
					if (getIntent().getStringExtra("Match Type").equals("Clash Squad")) {
						Rules.setText(_childValue.get("Cs Rules").toString());
					}
					else {
						if (getIntent().getStringExtra("Match Type").equals("ClassicTour")) {
							Rules.setText(_childValue.get("Lw Rules").toString());
						}
						else {
							if (getIntent().getStringExtra("Match Type").equals("Clash Squad Tour")) {
								Rules.setText(_childValue.get("Deal Rules").toString());
							}
							else {
								Rules.setText(_childValue.get("Free Rules").toString());
							}
						}
					}
				}
			}
			
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				// Uses the same mapping as onChildAdded, so an edit in the database replaces the
				// rules on screen while it is open.
				if (getIntent().getStringExtra("Match Type").equals("Classic")) {
					Rules.setText(_childValue.get("Br Rules").toString());
				}
				else {
					if (getIntent().getStringExtra("Match Type").equals("Clash Squad")) {
						Rules.setText(_childValue.get("Cs Rules").toString());
					}
					else {
						if (getIntent().getStringExtra("Match Type").equals("ClassicTour")) {
							Rules.setText(_childValue.get("Lw Rules").toString());
						}
						else {
							if (getIntent().getStringExtra("Match Type").equals("Clash Squad Tour")) {
								Rules.setText(_childValue.get("Deal Rules").toString());
							}
							else {
								Rules.setText(_childValue.get("Free Rules").toString());
							}
						}
					}
				}
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				// Unlike the other node's listener, a removal here blanks the rules for every
				// match type.
				Rules.setText("");
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
				final int _errorCode = _param1.getCode();
				final String _errorMessage = _param1.getMessage();
				
			}
		};
		anikvhi.addChildEventListener(_anikvhi_child_listener);
	}
	
	private void initializeLogic() {
		// The text size is set first because the dash loop below measures each divider at this
		// size.
		Margin2.setTextSize(8);
		Margin3.setTextSize(8);
		
		    DisplayMetrics dm = new DisplayMetrics();
		    getWindowManager().getDefaultDisplay().getMetrics(dm);
		    int width = dm.widthPixels;
		
		    // Fill each divider with dashes until it spans the screen width
		    for (TextView tvx : new TextView[]{Margin2, Margin3}) {
		        StringBuilder dashes = new StringBuilder();
		        do {
		            dashes.append("- - - ");
		            tvx.setText(dashes.toString());
		            // measure(0, 0) passes UNSPECIFIED specs, so the measured width is the full
		            // unwrapped text width. The loop stops on the first pass that reaches the
		            // screen width: if each "- - - " adds 20 px on a 1080 px screen, 54 chunks are
		            // appended.
		            tvx.measure(0, 0);
		        } while (tvx.getMeasuredWidth() < width);
		        // A single line keeps the divider from wrapping when the last chunk runs past the
		        // screen edge.
		        tvx.setSingleLine(true);
		    }
		Limit = SketchwareUtil.getRandom(100, 500);
		// 15 becomes the corner radius of every white card below.
		Num = 15;
		// Each anonymous GradientDrawable subclass adds a getIns helper so that radius and fill
		// can be set in one expression; the result is a rounded, opaque white shape.
		Bg4.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns((int)Num, 0xFFFFFFFF));
		Bg5.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns((int)Num, 0xFFFFFFFF));
		Bg6.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns((int)Num, 0xFFFFFFFF));
		Bg7.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns((int)Num, 0xFFFFFFFF));
		Bg8.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns((int)Num, 0xFFFFFFFF));
		Bg10.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns((int)Num, 0xFFFFFFFF));
		Bg13.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns((int)Num, 0xFFFFFFFF));
		Bg14.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns((int)Num, 0xFFFFFFFF));
		// The Join button starts as a white 3-pixel outline on a transparent fill;
		// _GetMatchesDetails, called next, swaps in a grey fill when joining is not allowed.
		Join.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a);setStroke(b, c); setColor(d); return this; } }.getIns(10, 3, 0xFFFFFFFF, 0x00000000));
		// Runs before the VPN check, so the header is filled even when the screen is about to
		// close.
		_GetMatchesDetails();
		if (VpnDetection.IsVpnConnected(getApplicationContext())) {
			// With a VPN active, every activity in the task is finished and no request is sent.
			finishAffinity();
		}
		else {
			Map1 = new HashMap<>();
			// The POST carries three params: a fixed "getdata" type, the match id from the "Id"
			// extra, and "freefire" as match_type.
			Map1.put("type", "getdata");
			Map1.put("id", getIntent().getStringExtra("Id"));
			Map1.put("match_type", "freefire");
			MySQL.setParams(Map1, 0);
			// The reply arrives in _MySQL_request_listener, which either fills the list or closes
			// the screen.
			MySQL.startRequestNetwork("POST", Api.getString("Api", "").concat("joiners.php"), "", _MySQL_request_listener);
			Map1.clear();
		}
		// These settings run right after the request starts, while the adapter is attached only
		// when the reply arrives.
		ListView1.setExpanded(true);
		ListView1.setSelector(android.R.color.transparent);
		Scroll1.setVerticalScrollBarEnabled(false);
		ListView1.setVerticalScrollBarEnabled(false);
	}
	
	@Override
	public void onBackPressed() {
		// Back closes the screen with the reverse slide, the same transition as the other exits
		// from this screen.
		finish();
		overridePendingTransition(R.anim.slide_in_reverse, R.anim.slide_out_reverse);
	}
	@Override
	public void onStart() {
		super.onStart();
		// onStart runs on first show and again on each return to this screen, so once any screen
		// has stored the "Join" key, coming back here closes this one too.
		if (Finish.contains("Join")) {
			finish();
			overridePendingTransition(R.anim.slide_in_reverse, R.anim.slide_out_reverse);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Both listeners are removed here; without this, Firebase would keep calling into the
		// views of a destroyed activity.
		Shuvo_Rules.removeEventListener(_Shuvo_Rules_child_listener);
		anikvhi.removeEventListener(_anikvhi_child_listener);
	}
	
	
	/**
	 * Fills the header from intent extras and sets the join button state. It needs "Entry Fee",
	 * "Match Time", "Total Prize", "Per Kill", "Total Player", "Total Joiner" and "Status"
	 * present, since they are concatenated, parsed or compared. The fee counts as Free when it
	 * parses to 0, so "0" and "0.00" show Free and "20" shows Paid. If joiners reach or pass
	 * players, as with 48 of 48 or 50 of 48, the button shows full; otherwise a Status of "True"
	 * shows Joined; otherwise a Registration of "Closed" shows closed; otherwise the label is left
	 * unchanged.
	 */
	public void _GetMatchesDetails() {
		Title.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/lato_black.ttf"), Typeface.NORMAL);
		Title.setText(getIntent().getStringExtra("Match Title"));
		Type.setText(getIntent().getStringExtra("Entry Type"));
		Version.setText(getIntent().getStringExtra("Version"));
		Map.setText(getIntent().getStringExtra("Play Map"));
		Fee.setText("৳".concat(getIntent().getStringExtra("Entry Fee")));
		// Removes the "Time: " label so only the time value is shown.
		Time.setText(getIntent().getStringExtra("Match Time").replace("Time: ", ""));
		if (Double.parseDouble(getIntent().getStringExtra("Entry Fee")) == 0) {
			Entry.setText("Free");
		}
		else {
			Entry.setText("Paid");
		}
		Prize.setText("৳".concat(getIntent().getStringExtra("Total Prize")));
		Kill.setText("৳".concat(getIntent().getStringExtra("Per Kill")));
		if ((Double.parseDouble(getIntent().getStringExtra("Total Player")) == Double.parseDouble(getIntent().getStringExtra("Total Joiner"))) || Double.parseDouble(getIntent().getStringExtra("Total Player")) < Double.parseDouble(getIntent().getStringExtra("Total Joiner"))) {
			Tv15.setText("MATCH IS FULL");
			// The grey fill marks the button as inactive, but the click handler itself checks only
			// the label text.
			Join.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a);setStroke(b, c); setColor(d); return this; } }.getIns(10, 3, 0xFFFFFFFF, 0xFF9E9E9E));
		}
		else {
			if (getIntent().getStringExtra("Status").equals("True")) {
				Tv15.setText("Joined");
				Join.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a);setStroke(b, c); setColor(d); return this; } }.getIns(10, 3, 0xFFFFFFFF, 0xFF9E9E9E));
			}
			else {
				if (getIntent().getStringExtra("Registration").equals("Closed")) {
					Tv15.setText("Registration Closed");
					Join.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a);setStroke(b, c); setColor(d); return this; } }.getIns(10, 3, 0xFFFFFFFF, 0xFF9E9E9E));
				}
			}
		}
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// The coordinates are relative to the window, not to the screen.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// Inclusive at both ends: getRandom(100, 500) calls nextInt(401) and adds 100, which gives
		// values from 100 to 500.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels with the current display density; for example, 10 dp at density
		// 2.0 gives 20 px.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	/**
	 * Binds each joiner map to one row of the joiners layout, with rows numbered from 1.
	 */
	public class ListView1Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public ListView1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			// Keeps the caller's list itself, so ListMap1 and the adapter refer to the same list.
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			return _data.size();
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			// The row index also serves as its id, so an id follows the position rather than the
			// joiner.
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = getLayoutInflater();
			View _view = _v;
			// A recycled row is reused as it is, and only its two texts are rewritten below.
			if (_view == null) {
				// Inflated with no parent, so layout params declared on the row's root in XML are
				// not applied.
				_view = _inflater.inflate(R.layout.joiners, null);
			}
			
			final LinearLayout bg1 = (LinearLayout) _view.findViewById(R.id.Bg1);
			final LinearLayout bg2 = (LinearLayout) _view.findViewById(R.id.Bg2);
			final TextView position = (TextView) _view.findViewById(R.id.Position);
			final TextView name = (TextView) _view.findViewById(R.id.Name);
			
			// Shows a 1-based rank, so the first row reads 1.
			position.setText(String.valueOf(_position + 1));
			// Each map must hold a "name" key, shown through toString; Gson parses a bare JSON
			// number here as a Double, so a name of 5 would display as 5.0.
			name.setText(_data.get(_position).get("name").toString());
			
			return _view;
		}
	}
}
