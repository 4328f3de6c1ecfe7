/*
 * Static helpers for a short toast and for a random int with both bounds included.
 */
package com.torritix.tourbd;

import android.content.Context;
import android.widget.Toast;

import java.util.Random;

public class SketchwareUtil {
	
	public static void showMessage(Context _context, String _s) {
		Toast.makeText(_context, _s, Toast.LENGTH_SHORT).show();
	}
	
	public static int getRandom(int _min, int _max) {
		Random random = new Random();
		// For 1 and 6, nextInt(6) + 1 gives 1 to 6.
		return random.nextInt(_max - _min + 1) + _min;
	}
}
