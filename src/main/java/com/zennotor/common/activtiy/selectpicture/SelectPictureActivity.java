/*
 * Acts as an invisible relay: it opens an image picker at once, passes the chosen picture's Uri
 * back to its own caller and finishes.
 */
package com.zennotor.common.activtiy.selectpicture;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

/**
 * Lets the user pick a picture from the gallery. Returns RESULT_OK with the picture's Uri as the
 * result's data, or RESULT_CANCELED.
 */
public class SelectPictureActivity extends Activity {
	private static final int PICK_PICTURE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After recreation the picker was already started, so it is not launched twice; its result
		// still arrives in onActivityResult.
		if (savedInstanceState != null) {
			return;
		}
		Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// Falls back to an openable GET_CONTENT request for images when no app handles ACTION_PICK
		// on the media store.
		if (pick.resolveActivity(getPackageManager()) == null) {
			pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
		}
		try {
			startActivityForResult(pick, PICK_PICTURE);
		} catch (ActivityNotFoundException e) {
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Uri picture = data == null ? null : data.getData();
		// A different request code, a cancelled pick or missing data all end as RESULT_CANCELED.
		if (requestCode == PICK_PICTURE && resultCode == RESULT_OK && picture != null) {
			setResult(RESULT_OK, new Intent().setData(picture));
		} else {
			setResult(RESULT_CANCELED);
		}
		finish();
	}
}
