/*
 * Lets a user pick one of four mobile payment methods, shows that method's receiving number, and
 * checks a typed transaction ID against two Firebase Realtime Database lists before crediting the
 * account. The receiving numbers arrive from the "Ds Admin" node through a child listener and are
 * kept in BK, NG, RK and UP, while the method clicks set Type and restyle the screen. Verify
 * starts a short delayed task that reads the used-ID list, then reads the pending list, and
 * matches the input against both. A match is written to the used list and removed from pending,
 * and _OnPaySuccess then posts the amount with the stored user email and id and closes the screen.
 * Listeners are attached in initialize and detached in onDestroy.
 */
package com.torritix.tourbd;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class ShakibPaymentActivity extends AppCompatActivity {
	
	/**
	 * Runs the verify task on its own background thread after a random delay. The task must switch
	 * back to the UI thread before it touches any view or dialog.
	 */
	private Timer _timer = new Timer();
	
	private LinearLayout Bg1;
	private HorizontalScrollView Scroll;
	private LinearLayout Bg3;
	private LinearLayout Verify;
	private LinearLayout Bg2;
	private LinearLayout Bkash;
	private LinearLayout Nagad;
	private LinearLayout Rocket;
	private LinearLayout Upay;
	private ImageView Img1;
	private ImageView Img2;
	private ImageView Img3;
	private ImageView Img4;
	private ImageView Img5;
	private ImageView Img6;
	private ImageView Img7;
	private ImageView Img8;
	private TextView Tv1;
	private TextInputLayout TrxBox;
	private LinearLayout Bg4;
	private LinearLayout Line1;
	private LinearLayout Bg5;
	private LinearLayout Line2;
	private LinearLayout Bg6;
	private LinearLayout Line3;
	private LinearLayout Bg7;
	private LinearLayout Line4;
	private LinearLayout Bg8;
	private LinearLayout Line5;
	private LinearLayout Bg9;
	private LinearLayout Bg10;
	private TextInputEditText Transaction;
	private ImageView Img9;
	private TextView Tv2;
	private ImageView Img10;
	private TextView Tv3;
	private TextView Tv4;
	private ImageView Img11;
	private LinearLayout Bg11;
	private TextView Tv5;
	private LinearLayout Bg12;
	private TextView Number;
	private LinearLayout Copy;
	private ImageView Img12;
	private TextView Tv6;
	private ImageView Img13;
	private TextView Tv7;
	private ImageView Img14;
	private TextView Tv8;
	private ImageView Img15;
	private TextView Tv9;
	private TextView Tv10;
	private TextView Tv11;
	private TextView Tv12;
	private TextView Tv13;
	private TextView Tv14;
	private LinearLayout linear1;
	private ScrollView vscroll1;
	
	private AppBarLayout _app_bar;
	private CoordinatorLayout _coordinator;
	private Toolbar _toolbar;
	/**
	 * Used only by _OnPaySuccess. Its replies are delivered to _MySql_request_listener.
	 */
	private RequestNetwork MySql;
	private RequestNetwork.RequestListener _MySql_request_listener;
	private SharedPreferences Api;
	/**
	 * Read only in _OnPaySuccess, for the "Email" and "id" keys.
	 */
	private SharedPreferences User;
	
	/**
	 * Receiving number for each method, filled from the "Number" child of Admin. While one is
	 * still empty, its method click shows a placeholder number instead.
	 */
	private String BK = "";
	private String NG = "";
	private String RK = "";
	private String UP = "";
	private String Method = "";
	/**
	 * Source characters for _TransectionGenerator. _TxnChoice splits this into Choice.
	 */
	private String All = "";
	private String TrxID = "";
	/**
	 * Running character index for _TxnChoice. It is a double, so it is cast to int at each
	 * substring call.
	 */
	private double Pos = 0;
	private String TK = "";
	private String Name = "";
	private String Num = "";
	/**
	 * Selected method, set by the four method clicks and defaulted to "Bkash" in initializeLogic.
	 * Verify prefixes it to the typed ID to form the used-ID key, and it decides which pending
	 * type letter counts as a match.
	 */
	private String Type = "";
	private String TotalDP = "";
	private TimerTask SHUVO_TIMER;
	private String Bal = "";
	private String Refered = "";
	private String NB = "";
	
	/**
	 * Request parameters, rebuilt from scratch on every _OnPaySuccess call.
	 */
	private HashMap<String, Object> Map = new HashMap<>();
	private HashMap<String, Object> Money = new HashMap<>();
	private HashMap<String, Object> SHUVO_USERS = new HashMap<>();
	
	/**
	 * Single-character strings produced by _TxnChoice. _TransectionGenerator picks from this list
	 * by index.
	 */
	private ArrayList<String> Choice = new ArrayList<>();
	/**
	 * Copy of the used-ID entries, replaced on every verify read. It is never appended across
	 * reads.
	 */
	private ArrayList<HashMap<String, Object>> TrxSuccess = new ArrayList<>();
	/**
	 * Copy of the pending payment entries, replaced on every verify read.
	 */
	private ArrayList<HashMap<String, Object>> TrxPending = new ArrayList<>();
	
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	
	/**
	 * Loading dialog, created on first use and reused for every later show and hide.
	 */
	private ProgressDialog DsProg;
	
	
	
	/**
	 * The child keyed "Number" under this node holds the receiving number for each method.
	 */
	private DatabaseReference Admin = _firebase.getReference("Ds Admin");
	private ChildEventListener _Admin_child_listener;
	
	/**
	 * Used-ID list. Each key is Type concatenated with the typed transaction ID, and each value
	 * holds that same string under "txid".
	 */
	private DatabaseReference Shuvo_Used = _firebase.getReference("Demo_Used69x");
	private ChildEventListener _Shuvo_Used_child_listener;
	
	/**
	 * Pending payments. Each child carries txid, type and amount fields, and a child is deleted
	 * once it has been credited.
	 */
	private DatabaseReference anikpay = _firebase.getReference("demopay");
	private ChildEventListener _anikpay_child_listener;
	
	
	
	/**
	 * The database references above are created by field initializers, so they exist before this
	 * method runs. initialize then binds views and attaches listeners, and initializeLogic applies
	 * the default styling and the default Type.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.shakib_payment);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	/**
	 * Binds every view and sets up the toolbar, the click handlers and the network reply listener.
	 * It then attaches the three database child listeners, which stay attached until onDestroy.
	 */
	private void initialize(Bundle _savedInstanceState) {
		
		_app_bar = findViewById(R.id._app_bar);
		_coordinator = findViewById(R.id._coordinator);
		_toolbar = findViewById(R.id._toolbar);
		setSupportActionBar(_toolbar);
		// getSupportActionBar is non-null here because the toolbar was installed on the line
		// before.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				onBackPressed();
			}
		});
		
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		vscroll1 = (ScrollView) findViewById(R.id.vscroll1);
		Bg1 = (LinearLayout) findViewById(R.id.Bg1);
		Scroll = (HorizontalScrollView) findViewById(R.id.Scroll);
		Bg3 = (LinearLayout) findViewById(R.id.Bg3);
		Verify = (LinearLayout) findViewById(R.id.Verify);
		Bg2 = (LinearLayout) findViewById(R.id.Bg2);
		Bkash = (LinearLayout) findViewById(R.id.Bkash);
		Nagad = (LinearLayout) findViewById(R.id.Nagad);
		Rocket = (LinearLayout) findViewById(R.id.Rocket);
		Upay = (LinearLayout) findViewById(R.id.Upay);
		Img1 = (ImageView) findViewById(R.id.Img1);
		Img2 = (ImageView) findViewById(R.id.Img2);
		Img3 = (ImageView) findViewById(R.id.Img3);
		Img4 = (ImageView) findViewById(R.id.Img4);
		Img5 = (ImageView) findViewById(R.id.Img5);
		Img6 = (ImageView) findViewById(R.id.Img6);
		Img7 = (ImageView) findViewById(R.id.Img7);
		Img8 = (ImageView) findViewById(R.id.Img8);
		Tv1 = (TextView) findViewById(R.id.Tv1);
		TrxBox = (TextInputLayout) findViewById(R.id.TrxBox);
		Bg4 = (LinearLayout) findViewById(R.id.Bg4);
		Line1 = (LinearLayout) findViewById(R.id.Line1);
		Bg5 = (LinearLayout) findViewById(R.id.Bg5);
		Line2 = (LinearLayout) findViewById(R.id.Line2);
		Bg6 = (LinearLayout) findViewById(R.id.Bg6);
		Line3 = (LinearLayout) findViewById(R.id.Line3);
		Bg7 = (LinearLayout) findViewById(R.id.Bg7);
		Line4 = (LinearLayout) findViewById(R.id.Line4);
		Bg8 = (LinearLayout) findViewById(R.id.Bg8);
		Line5 = (LinearLayout) findViewById(R.id.Line5);
		Bg9 = (LinearLayout) findViewById(R.id.Bg9);
		Bg10 = (LinearLayout) findViewById(R.id.Bg10);
		Transaction = (TextInputEditText) findViewById(R.id.Transaction);
		Img9 = (ImageView) findViewById(R.id.Img9);
		Tv2 = (TextView) findViewById(R.id.Tv2);
		Img10 = (ImageView) findViewById(R.id.Img10);
		Tv3 = (TextView) findViewById(R.id.Tv3);
		Tv4 = (TextView) findViewById(R.id.Tv4);
		Img11 = (ImageView) findViewById(R.id.Img11);
		Bg11 = (LinearLayout) findViewById(R.id.Bg11);
		Tv5 = (TextView) findViewById(R.id.Tv5);
		Bg12 = (LinearLayout) findViewById(R.id.Bg12);
		Number = (TextView) findViewById(R.id.Number);
		Copy = (LinearLayout) findViewById(R.id.Copy);
		Img12 = (ImageView) findViewById(R.id.Img12);
		Tv6 = (TextView) findViewById(R.id.Tv6);
		Img13 = (ImageView) findViewById(R.id.Img13);
		Tv7 = (TextView) findViewById(R.id.Tv7);
		Img14 = (ImageView) findViewById(R.id.Img14);
		Tv8 = (TextView) findViewById(R.id.Tv8);
		Img15 = (ImageView) findViewById(R.id.Img15);
		Tv9 = (TextView) findViewById(R.id.Tv9);
		Tv10 = (TextView) findViewById(R.id.Tv10);
		Tv11 = (TextView) findViewById(R.id.Tv11);
		Tv12 = (TextView) findViewById(R.id.Tv12);
		Tv13 = (TextView) findViewById(R.id.Tv13);
		Tv14 = (TextView) findViewById(R.id.Tv14);
		MySql = new RequestNetwork(this);
		Api = getSharedPreferences("Api", Activity.MODE_PRIVATE);
		User = getSharedPreferences("User", Activity.MODE_PRIVATE);
		
		// Verify first validates the input and runs a device check. It then shows the loader and
		// defers the database work to a timer task.
		Verify.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
				// Hides any loader still open from an earlier tap before the new validation
				// starts.
				_TelegramLoader(false);
				// With an empty field the handler only shows a message; no timer is scheduled and
				// no database read happens.
				if (Transaction.getText().toString().isEmpty()) {
					SketchwareUtil.showMessage(getApplicationContext(), "Fill All The Details");
				}
				else {
					// If the check reports true, finishAffinity closes every activity in this task
					// and no verification runs.
					if (VpnDetection.IsVpnConnected(getApplicationContext())) {
						finishAffinity();
					}
					else {
						_TelegramLoader(true);
						// This body runs on the timer thread, so all of its work is wrapped in
						// runOnUiThread.
						SHUVO_TIMER = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// Type and the field are checked again because either can
										// change during the delay. Each failure path hides the
										// loader that was shown before scheduling.
										if (Type.equals("NULL")) {
											SketchwareUtil.showMessage(getApplicationContext(), "Select your Payment Method!");
											_TelegramLoader(false);
										}
										else {
											if (Transaction.getText().toString().isEmpty()) {
												SketchwareUtil.showMessage(getApplicationContext(), "Fill All Details");
												_TelegramLoader(false);
											}
											else {
												try {
													// Reads the whole used-ID list once, without leaving
													// a listener attached.
													Shuvo_Used.addListenerForSingleValueEvent(new ValueEventListener() {
														@Override
														public void onDataChange(DataSnapshot _dataSnapshot) {
															// If any child fails to convert to a map, the loop
															// stops at that child and TrxSuccess keeps only the
															// entries read so far. The exception is only
															// printed.
															TrxSuccess = new ArrayList<>();
															try {
																GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
																for (DataSnapshot _data : _dataSnapshot.getChildren()) {
																	HashMap<String, Object> _map = _data.getValue(_ind);
																	TrxSuccess.add(_map);
																}
															}
															catch (Exception _e) {
																_e.printStackTrace();
															}
															// The pending read starts only after the used list
															// has arrived, so both lists are loaded when the
															// matching below runs.
															anikpay.addListenerForSingleValueEvent(new ValueEventListener() {
																@Override
																public void onDataChange(DataSnapshot _dataSnapshot) {
																	TrxPending = new ArrayList<>();
																	try {
																		GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
																		for (DataSnapshot _data : _dataSnapshot.getChildren()) {
																			HashMap<String, Object> _map = _data.getValue(_ind);
																			TrxPending.add(_map);
																		}
																	}
																	catch (Exception _e) {
																		_e.printStackTrace();
																	}
																	// Set when the duplicate check has already answered
																	// the user, so the pending search is skipped.
																	boolean done = false;
																	// The used key joins Type and the input. For
																	// example, Type "Nagad" with input "ABC123" is
																	// compared against each entry's txid as
																	// "NagadABC123". Every used entry must hold a txid,
																	// or toString throws.
																	for (HashMap<String, Object> _i : TrxSuccess) {
																		if (_i.get("txid").toString().equals(Type.concat(Transaction.getText().toString()))) {
																			SketchwareUtil.showMessage(getApplicationContext(), "\u0986\u09aa\u09a8\u09be\u09b0 Transaction \u0986\u0987\u09a1\u09bf \u0986\u0997\u09c7 \u098f\u0995\u09ac\u09be\u09b0 \u09ac\u09cd\u09af\u09be\u09ac\u09b9\u09be\u09b0 \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7!");
																			_TelegramLoader(false);
																			done = true;
																			break;
																		}
																	}
																	if (!done) {
																		// A pending entry matches when its txid equals the
																		// raw input and its type letter agrees with Type:
																		// "B" for "Bkash", "N" for "Nagad", "R" for
																		// "Rocket". For example, Type "Rocket" with input
																		// "X9" matches {txid "X9", type "R"}, but the same
																		// entry is skipped when Type is "Bkash". Every entry
																		// must hold txid, type and amount.
																		for (HashMap<String, Object> d : TrxPending) {
																			String id = d.get("txid").toString();
																			String type = d.get("type").toString();
																			String amount = d.get("amount").toString();
																			if (!(id.equals(Transaction.getText().toString())) || (!(Type.equals("Bkash") && type.equals("B")) && !(Type.equals("Nagad") && type.equals("N")) && !(Type.equals("Rocket") && type.equals("R")))) {
																				continue;
																			}
																			// ✅ MATCHED! Process it
																			HashMap<String, Object> trxstore = new HashMap<>();
																			// Records the prefixed key as used before the
																			// pending entry is removed. Neither write is awaited
																			// before crediting.
																			trxstore.put("txid", Type.concat(Transaction.getText().toString()));
																			Shuvo_Used.child(Type.concat(Transaction.getText().toString())).updateChildren(trxstore);
																			// Deletes the pending child whose key equals the
																			// entry's txid value.
																			anikpay.child(id).removeValue();
																			_TelegramLoader(false);
																			_OnPaySuccess(amount);
																			// Returning here credits at most one pending entry
																			// per tap and skips the not-found message below.
																			return;
																		}
																		// ❌ Not found in pending either
																		SketchwareUtil.showMessage(getApplicationContext(), "\u0986\u09aa\u09a8\u09be\u09b0 Transaction \u0986\u0987\u09a1\u09bf \u09ad\u09c1\u09b2!");
																		_TelegramLoader(false);
																	}
																}
																@Override
																public void onCancelled(DatabaseError _databaseError) {
																	// A cancelled read only hides the loader; no message
																	// is shown.
																	_TelegramLoader(false);
																}
															});
														}
														@Override
														public void onCancelled(DatabaseError _databaseError) {
															_TelegramLoader(false);
														}
													});
												}
												catch (Exception e) {
													// Catches exceptions thrown while registering the
													// read. Errors that happen later inside the
													// callbacks are not caught here.
													e.printStackTrace();
													_TelegramLoader(false);
												}
											}
										}
									}
								});
							}
						};
						_timer.schedule(SHUVO_TIMER, SketchwareUtil.getRandom(150, 500));
					}
				}
			}
		});
		
		// Each method click sets Type, recolours the amount card, the Verify button and the Copy
		// button, and swaps the instruction texts. It also highlights its own tile and shows only
		// its own check image.
		Bkash.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Type = "Bkash";
				Bg3.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(15, 0xffcc2474));
				_RippleRound(Verify, "#CC2474", "#F8BBD8", 20, 0, "#000000");
				Tv2.setText("*247# \u09a1\u09be\u09df\u09be\u09b2 \u0995\u09b0\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 BKASH \u09ae\u09cb\u09ac\u09be\u0987\u09b2 \u09ae\u09c7\u09a8\u09c1\u09a4\u09c7 \u09af\u09be\u09a8 \u0985\u09a5\u09ac\u09be BKASH \u0985\u09cd\u09af\u09be\u09aa\u09c7 \u09af\u09be\u09a8\u0964");
				Copy.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(10, 0xff971c53));
				Tv7.setText("\u09a8\u09bf\u09b6\u09cd\u099a\u09bf\u09a4 \u0995\u09b0\u09a4\u09c7 \u098f\u0996\u09a8 \u0986\u09aa\u09a8\u09be\u09b0 BKASH \u09ae\u09cb\u09ac\u09be\u0987\u09b2 \u09ae\u09c7\u09a8\u09c1 \u09aa\u09bf\u09a8 \u09b2\u09bf\u0996\u09c1\u09a8\u0964");
				Tv8.setText("\u09b8\u09ac\u0995\u09bf\u099b\u09c1 \u09a0\u09bf\u0995 \u09a5\u09be\u0995\u09b2\u09c7, \u0986\u09aa\u09a8\u09bf BKASH \u09a5\u09c7\u0995\u09c7 \u09a8\u09bf\u09b6\u09cd\u099a\u09bf\u09a4\u0995\u09b0\u09a3 \u09ac\u09be\u09b0\u09cd\u09a4\u09be \u09aa\u09be\u09ac\u09c7\u09a8\u0964");
				_RippleRound(Bkash, "#F3ECFE", "#BDBDBD", 10, 0, "#000000");
				_RippleRound(Nagad, "#FFFFFF", "#BDBDBD", 10, 0, "#000000");
				_RippleRound(Rocket, "#FFFFFF", "#BDBDBD", 10, 0, "#000000");
				_RippleRound(Upay, "#FFFFFF", "#BDBDBD", 10, 0, "#000000");
				Img2.setVisibility(View.VISIBLE);
				Img4.setVisibility(View.INVISIBLE);
				Img6.setVisibility(View.INVISIBLE);
				Img8.setVisibility(View.INVISIBLE);
				// Shows a placeholder until the Admin listener has delivered this method's number.
				if (BK.equals("")) {
					Number.setText("01XXXXXXXXX");
				}
				else {
					Number.setText(BK);
				}
			}
		});
		
		Nagad.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Type = "Nagad";
				Bg3.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(15, 0xffcc040c));
				_RippleRound(Verify, "#CC040C", "#FFCDD2", 20, 0, "#000000");
				Tv2.setText("*167# \u09a1\u09be\u09df\u09be\u09b2 \u0995\u09b0\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 NAGAD \u09ae\u09cb\u09ac\u09be\u0987\u09b2 \u09ae\u09c7\u09a8\u09c1\u09a4\u09c7 \u09af\u09be\u09a8 \u0985\u09a5\u09ac\u09be NAGAD \u0985\u09cd\u09af\u09be\u09aa\u09c7 \u09af\u09be\u09a8\u0964");
				Copy.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(10, 0xffa10007));
				Tv7.setText("\u09a8\u09bf\u09b6\u09cd\u099a\u09bf\u09a4 \u0995\u09b0\u09a4\u09c7 \u098f\u0996\u09a8 \u0986\u09aa\u09a8\u09be\u09b0 NAGAD \u09ae\u09cb\u09ac\u09be\u0987\u09b2 \u09ae\u09c7\u09a8\u09c1 \u09aa\u09bf\u09a8 \u09b2\u09bf\u0996\u09c1\u09a8\u0964");
				Tv8.setText("\u09b8\u09ac\u0995\u09bf\u099b\u09c1 \u09a0\u09bf\u0995 \u09a5\u09be\u0995\u09b2\u09c7, \u0986\u09aa\u09a8\u09bf NAGAD \u09a5\u09c7\u0995\u09c7 \u09a8\u09bf\u09b6\u09cd\u099a\u09bf\u09a4\u0995\u09b0\u09a3 \u09ac\u09be\u09b0\u09cd\u09a4\u09be \u09aa\u09be\u09ac\u09c7\u09a8\u0964");
				_RippleRound(Bkash, "#FFFFFF", "#BDBDBD", 10, 0, "#000000");
				_RippleRound(Nagad, "#F3ECFE", "#BDBDBD", 10, 0, "#000000");
				_RippleRound(Rocket, "#FFFFFF", "#BDBDBD", 10, 0, "#000000");
				_RippleRound(Upay, "#FFFFFF", "#BDBDBD", 10, 0, "#000000");
				Img2.setVisibility(View.INVISIBLE);
				Img4.setVisibility(View.VISIBLE);
				Img6.setVisibility(View.INVISIBLE);
				Img8.setVisibility(View.INVISIBLE);
				if (NG.equals("")) {
					Number.setText("01XXXXXXXXX");
				}
				else {
					Number.setText(NG);
				}
			}
		});
		
		// Same steps as the other method clicks, using RK and Rocket's colours.
		Rocket.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Type = "Rocket";
				Bg3.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(15, 0xff8c2c8c));
				_RippleRound(Verify, "#8C2C8C", "#E1BEE7", 20, 0, "#000000");
				Tv2.setText("*322# \u09a1\u09be\u09df\u09be\u09b2 \u0995\u09b0\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 ROCKET \u09ae\u09cb\u09ac\u09be\u0987\u09b2 \u09ae\u09c7\u09a8\u09c1\u09a4\u09c7 \u09af\u09be\u09a8 \u0985\u09a5\u09ac\u09be ROCKET \u0985\u09cd\u09af\u09be\u09aa\u09c7 \u09af\u09be\u09a8\u0964");
				Copy.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(10, 0xff5d215f));
				Tv7.setText("\u09a8\u09bf\u09b6\u09cd\u099a\u09bf\u09a4 \u0995\u09b0\u09a4\u09c7 \u098f\u0996\u09a8 \u0986\u09aa\u09a8\u09be\u09b0 ROCKET \u09ae\u09cb\u09ac\u09be\u0987\u09b2 \u09ae\u09c7\u09a8\u09c1 \u09aa\u09bf\u09a8 \u09b2\u09bf\u0996\u09c1\u09a8\u0964");
				Tv8.setText("\u09b8\u09ac\u0995\u09bf\u099b\u09c1 \u09a0\u09bf\u0995 \u09a5\u09be\u0995\u09b2\u09c7, \u0986\u09aa\u09a8\u09bf ROCKET \u09a5\u09c7\u0995\u09c7 \u09a8\u09bf\u09b6\u09cd\u099a\u09bf\u09a4\u0995\u09b0\u09a3 \u09ac\u09be\u09b0\u09cd\u09a4\u09be \u09aa\u09be\u09ac\u09c7\u09a8\u0964");
				_RippleRound(Bkash, "#FFFFFF", "#BDBDBD", 10, 0, "#000000");
				_RippleRound(Nagad, "#FFFFFF", "#BDBDBD", 10, 0, "#000000");
				_RippleRound(Rocket, "#F3ECFE", "#BDBDBD", 10, 0, "#000000");
				_RippleRound(Upay, "#FFFFFF", "#BDBDBD", 10, 0, "#000000");
				Img2.setVisibility(View.INVISIBLE);
				Img4.setVisibility(View.INVISIBLE);
				Img6.setVisibility(View.VISIBLE);
				Img8.setVisibility(View.INVISIBLE);
				if (RK.equals("")) {
					Number.setText("01XXXXXXXXX");
				}
				else {
					Number.setText(RK);
				}
			}
		});
		
		// Type is assigned last here, but the outcome is the same because nothing in between reads
		// it.
		Upay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				//UPAY PAYMENT
				Bg3.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(15, 0xff0454a4));
				_RippleRound(Verify, "#0454A4", "#C5CAE9", 20, 0, "#000000");
				Tv2.setText("*168# \u09a1\u09be\u09df\u09be\u09b2 \u0995\u09b0\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 UPAY \u09ae\u09cb\u09ac\u09be\u0987\u09b2 \u09ae\u09c7\u09a8\u09c1\u09a4\u09c7 \u09af\u09be\u09a8 \u0985\u09a5\u09ac\u09be UPAY \u0985\u09cd\u09af\u09be\u09aa\u09c7 \u09af\u09be\u09a8\u0964");
				if (UP.equals("")) {
					Number.setText("01XXXXXXXXX");
				}
				else {
					Number.setText(UP);
				}
				Copy.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(10, 0xff00397c));
				Tv7.setText("\u09a8\u09bf\u09b6\u09cd\u099a\u09bf\u09a4 \u0995\u09b0\u09a4\u09c7 \u098f\u0996\u09a8 \u0986\u09aa\u09a8\u09be\u09b0 UPAY \u09ae\u09cb\u09ac\u09be\u0987\u09b2 \u09ae\u09c7\u09a8\u09c1 \u09aa\u09bf\u09a8 \u09b2\u09bf\u0996\u09c1\u09a8\u0964");
				Tv8.setText("\u09b8\u09ac\u0995\u09bf\u099b\u09c1 \u09a0\u09bf\u0995 \u09a5\u09be\u0995\u09b2\u09c7, \u0986\u09aa\u09a8\u09bf UPAY \u09a5\u09c7\u0995\u09c7 \u09a8\u09bf\u09b6\u09cd\u099a\u09bf\u09a4\u0995\u09b0\u09a3 \u09ac\u09be\u09b0\u09cd\u09a4\u09be \u09aa\u09be\u09ac\u09c7\u09a8\u0964");
				_RippleRound(Bkash, "#FFFFFF", "#BDBDBD", 10, 0, "#000000");
				_RippleRound(Nagad, "#FFFFFF", "#BDBDBD", 10, 0, "#000000");
				_RippleRound(Rocket, "#FFFFFF", "#BDBDBD", 10, 0, "#000000");
				_RippleRound(Upay, "#F3ECFE", "#BDBDBD", 10, 0, "#000000");
				Img2.setVisibility(View.INVISIBLE);
				Img4.setVisibility(View.INVISIBLE);
				Img6.setVisibility(View.INVISIBLE);
				Img8.setVisibility(View.VISIBLE);
				Type = "Upay";
			}
		});
		
		// Copies whatever Number currently shows, which may be the placeholder if no number has
		// arrived yet.
		Copy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", Number.getText().toString()));
				SketchwareUtil.showMessage(getApplicationContext(), "Copied!");
			}
		});
		
		// Runs when the addmoney request completes. This can happen after _OnPaySuccess has
		// already called finish on this screen.
		_MySql_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				// Get The Response //
				_TelegramLoader(false);
				// Clears the input after the server reply, then shows the raw reply body as a
				// message.
				Transaction.setText("");
				SketchwareUtil.showMessage(getApplicationContext(), _response);
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				/// Getting An Error on The Response //
				_TelegramLoader(false);
				SketchwareUtil.showMessage(getApplicationContext(), "NO CONNECTION!");
			}
		};
		
		// Only the child keyed "Number" is read, and each of its four keys is optional. The "Bkash
		// Number" value is also written straight into Number, whatever Type is currently selected.
		_Admin_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				if (_childKey.equals("Number")) {
					if (_childValue.containsKey("Bkash Number")) {
						Number.setText(_childValue.get("Bkash Number").toString());
						BK = _childValue.get("Bkash Number").toString();
					}
					if (_childValue.containsKey("Nagad Number")) {
						NG = _childValue.get("Nagad Number").toString();
					}
					if (_childValue.containsKey("Rocket Number")) {
						RK = _childValue.get("Rocket Number").toString();
					}
					if (_childValue.containsKey("Upay Number")) {
						UP = _childValue.get("Upay Number").toString();
					}
				}
			}
			
			// Repeats the onChildAdded handling so edits to the numbers take effect while the
			// screen is open. A key deleted from the map leaves its old value in place.
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				if (_childKey.equals("Number")) {
					if (_childValue.containsKey("Bkash Number")) {
						Number.setText(_childValue.get("Bkash Number").toString());
						BK = _childValue.get("Bkash Number").toString();
					}
					if (_childValue.containsKey("Nagad Number")) {
						NG = _childValue.get("Nagad Number").toString();
					}
					if (_childValue.containsKey("Rocket Number")) {
						RK = _childValue.get("Rocket Number").toString();
					}
					if (_childValue.containsKey("Upay Number")) {
						UP = _childValue.get("Upay Number").toString();
					}
				}
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			// Reads the removed snapshot but changes no state, so cleared numbers keep their last
			// values.
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
				final int _errorCode = _param1.getCode();
				final String _errorMessage = _param1.getMessage();
			}
		};
		Admin.addChildEventListener(_Admin_child_listener);
		
		// These callbacks only read their snapshot and keep nothing. The listener stays attached
		// until onDestroy.
		_Shuvo_Used_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
			}
			
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
				final int _errorCode = _param1.getCode();
				final String _errorMessage = _param1.getMessage();
			}
		};
		Shuvo_Used.addChildEventListener(_Shuvo_Used_child_listener);
		
		// Same pattern as the used-ID listener; it never changes TrxPending, which only the verify
		// reads fill.
		_anikpay_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
			}
			
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
				final int _errorCode = _param1.getCode();
				final String _errorMessage = _param1.getMessage();
			}
		};
		anikpay.addChildEventListener(_anikpay_child_listener);
	}
	
	/**
	 * The starting styling matches the "Bkash" click, and Type is preset so Verify can run without
	 * any method tap.
	 */
	private void initializeLogic() {
		_app_bar.setOutlineProvider(null);
		setTitle("Add Money");
		_toolbar.setNavigationContentDescription("BACK");
		// Window bar colouring is applied only on API 21 and above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); getWindow().setNavigationBarColor(0xFFFFFFFF);
			
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
		}
		Bkash.setElevation(5);
		_RippleRound(Bkash, "#F3ECFE", "#BDBDBD", 10, 0, "#000000");
		Nagad.setElevation(5);
		_RippleRound(Nagad, "#FFFFFF", "#BDBDBD", 10, 0, "#000000");
		Rocket.setElevation(5);
		_RippleRound(Rocket, "#FFFFFF", "#BDBDBD", 10, 0, "#000000");
		Upay.setElevation(5);
		_RippleRound(Upay, "#FFFFFF", "#BDBDBD", 10, 0, "#000000");
		Scroll.setHorizontalScrollBarEnabled(false);
		Bg3.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(15, 0xffcc2474));
		TrxBox.setBoxStrokeColor(0xFFFFFFFF);
		_RippleRound(Verify, "#CC2474", "#F8BBD8", 20, 0, "#000000");
		Copy.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(10, 0xff971c53));
		Img4.setVisibility(View.INVISIBLE);
		Img6.setVisibility(View.INVISIBLE);
		Img8.setVisibility(View.INVISIBLE);
		// All four check images get the same tint, but only Img2 starts out visible.
		_ImageColor(Img2, "#6200ED");
		_ImageColor(Img4, "#6200ED");
		_ImageColor(Img6, "#6200ED");
		_ImageColor(Img8, "#6200ED");
		Type = "Bkash";
	}
	
	/**
	 * Finishes without calling super and plays the reverse slide animation, matching the exit in
	 * _OnPaySuccess.
	 */
	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.slide_in_reverse, R.anim.slide_out_reverse);
	}
	
	/**
	 * Detaches the three child listeners so their callbacks stop after destruction. The
	 * single-value reads made in Verify are not tracked here.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		Admin.removeEventListener(_Admin_child_listener);
		Shuvo_Used.removeEventListener(_Shuvo_Used_child_listener);
		anikpay.removeEventListener(_anikpay_child_listener);
	}
	
	/**
	 * Builds a rounded rectangle with a fill colour and a stroke, wrapped in a RippleDrawable. The
	 * ColorStateList uses an empty state set, which matches every state, so the ripple colour
	 * always applies. The stroke colour is accepted with or without '#': both "000000" and
	 * "#000000" become "#000000". The size is in pixels, and a stroke of 0 draws no border. A
	 * malformed colour string makes Color.parseColor throw IllegalArgumentException.
	 */
	public void _RippleRound(final View _view, final String _color, final String _ripple, final double _size, final double _stroke, final String _stroke_color) {
		GradientDrawable GG = new GradientDrawable();
		GG.setColor(Color.parseColor(_color));
		GG.setCornerRadius((float)_size);
		GG.setStroke((int)_stroke, Color.parseColor("#" + _stroke_color.replace("#", "")));
		android.graphics.drawable.RippleDrawable RE = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{ Color.parseColor(_ripple)}), GG, null);
		_view.setBackground(RE);
	}
	
	
	/**
	 * Removes any old filter, then tints the image with the parsed colour using setColorFilter's
	 * default blend mode.
	 */
	public void _ImageColor(final ImageView _vImg, final String _color) {
		_vImg.clearColorFilter();
		_vImg.setColorFilter(Color.parseColor(_color));
	}
	
	
	/**
	 * With true, the dialog is built once with no title and a transparent window, then shown. Each
	 * show sets the loading layout again, which replaces the previous content, so the Progress
	 * container is empty before a new RadialProgress is added. With false it dismisses the dialog
	 * if one exists; if none was ever created, nothing happens.
	 */
	public void _TelegramLoader(final boolean _isLoading) {
		if (_isLoading) {
			if (DsProg == null) {
				DsProg = new ProgressDialog(this);
				DsProg.setCancelable(false);
				DsProg.setCanceledOnTouchOutside(false);
				DsProg.requestWindowFeature(Window.FEATURE_NO_TITLE);
				DsProg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			}
			DsProg.show();
			DsProg.setContentView(R.layout.loading);
			// تم جلب العناصر المرئية من ملف تخطيط XML
			LinearLayout mainBg = DsProg.findViewById(R.id.ProgBg);
			LinearLayout progressBarContainer = DsProg.findViewById(R.id.Progress);
			// تطبيق التعديلات إذا لزم الأمر (مثل الألوان)
			// على سبيل المثال، يمكن تغيير لون الخلفية الرئيسية:
			GradientDrawable bg = new GradientDrawable();
			bg.setColor(Color.parseColor("#E0E0E0")); // لون رمادي فاتح
			bg.setCornerRadius(30);
			bg.setStroke(0, Color.WHITE);
			mainBg.setBackground(bg);
			// إضافة مؤشر التحميل الدائري المخصص
			progressBarContainer.addView(new RadialProgress(this));
			
		}
		else {
			if (DsProg != null) {
				DsProg.dismiss();
			}
		}
	}
	
	
	/**
	 * Builds a 10-character TrxID by drawing characters from All through Choice, so duplicate
	 * characters in All are drawn more often. If All is empty, Choice is empty and Choice.get
	 * cannot succeed.
	 */
	public void _TransectionGenerator() {
		_TxnChoice(All);
		TrxID = "";
		int CharCount = 10;
		for(int _repeat47 = 0; _repeat47 < CharCount; _repeat47++) {
			TrxID = TrxID.concat(Choice.get(SketchwareUtil.getRandom(0, Choice.size() - 1)));
		}
	}
	
	
	/**
	 * Splits the string into one-character entries, keeping duplicates and order. For example,
	 * "ab1" gives ["a", "b", "1"]. An empty string leaves Choice empty.
	 */
	public void _TxnChoice(final String _Txtstring) {
		Pos = 0;
		Choice.clear();
		for(int _repeat21 = 0; _repeat21 < _Txtstring.length(); _repeat21++) {
			Choice.add(_Txtstring.substring((int)(Pos), (int)(Pos + 1)));
			Pos++;
		}
	}
	
	
	/**
	 * Sends the credited amount with the stored email and id, using an empty string for any key
	 * that is missing. The request is only started here; the success message and finish follow at
	 * once, without waiting for the reply.
	 */
	public void _OnPaySuccess(final String _Amount) {
		Map = new HashMap<>();
		Map.put("type", "success");
		Map.put("amount", _Amount);
		Map.put("email", User.getString("Email", ""));
		Map.put("id", User.getString("id", ""));
		
		MySql.setParams(Map, 0);
		class Obfuscator{private int t;Obfuscator(){}
			public String toString(){this.t=-1113956687;byte[] bytes={(byte)(1745793919>>>24),(byte)(-390212700>>>3),(byte)(1169300712>>>1),(byte)(-687855605>>>20),(byte)(-1017089108>>>8),(byte)(-17422507>>>5),(byte)(-975150577>>>21),(byte)(-711479644>>>15),(byte)(454335462>>>6),(byte)(1471774364>>>15),(byte)(971885634>>>5),(byte)(957382866>>>1),(byte)(-969557488>>>7),(byte)(-378325466>>>19),(byte)(-1508900864>>>20),(byte)(1136429763>>>15),(byte)(1068547947>>>15),(byte)(470211461>>>6),(byte)(-2006109487>>>17),(byte)(-831525558>>>22),(byte)(-879653982>>>22),(byte)(1953428652>>>24),(byte)(1937545310>>>19),(byte)(-781133505>>>16),(byte)(-127935617>>>17),(byte)(-1389212394>>>18),(byte)(-1234392306>>>3),(byte)(1852010636>>>21),(byte)(-411637325>>>9),(byte)(-1299903936>>>23),(byte)(-1587106551>>>7),(byte)(1616555489>>>5),(byte)(-842661166>>>21),(byte)(-1588745045>>>5),(byte)(2034053640>>>3),(byte)(-1986810704>>>18),(byte)(-1950650924>>>8),(byte)(1800283611>>>19),(byte)(2075965219>>>7),(byte)(-1113956687>>>9)};return new String(bytes);}
		}
		
		// The local class returns a String built from its byte array, and "addmoney.php" is
		// appended to that String to form the POST address.
		MySql.startRequestNetwork("POST", new Obfuscator().toString().concat("addmoney.php"), "", _MySql_request_listener);
		SketchwareUtil.showMessage(getApplicationContext(), "Add Money Successfully ");
		finish();
		overridePendingTransition(R.anim.slide_in_reverse, R.anim.slide_out_reverse);
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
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
	
	/**
	 * Both bounds are inclusive. For example, min 150 and max 500 gives nextInt(351), which
	 * returns 0 to 350, plus 150, so the result is 150 to 500. A max below min gives a bound of
	 * zero or less, and nextInt throws IllegalArgumentException.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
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
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		// Returns the width of the current display metrics in pixels, which changes with
		// orientation.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
