/*
 * Builds a white horizontal card in code: a weighted column holding the name and the address, then
 * a distance label on the right. setViewDataAtStudent fills it all; it accepts a null classroom,
 * hides an empty address line and shows a distance only when both addresses pass
 * isCalculatePossible. The static helpers need no view instance. SelectSchoolAddressView appends
 * its arrow after the distance label.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennotor.common.model.Address;
import com.zennotor.common.model.Classroom;

import java.util.Locale;

/** School card: school name, its address, and its distance from the student. */
public class SchoolAddressView extends LinearLayout {

    /**
     * Protected, so subclasses can reach the name and address column.
     */
    protected final LinearLayout textBox;
    private final TextView nameView;
    private final TextView addressView;
    private final TextView distanceView;

    public SchoolAddressView(Context context) {
        this(context, null);
    }

    public SchoolAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        int pad = ConfirmDialog.dp(context, 12);
        setPadding(pad, pad, pad, pad);
        textBox = new LinearLayout(context);
        textBox.setOrientation(VERTICAL);
        nameView = new TextView(context);
        nameView.setTextSize(15);
        nameView.setTextColor(0xFF333333);
        textBox.addView(nameView);
        addressView = new TextView(context);
        addressView.setTextSize(12);
        addressView.setTextColor(0xFF999999);
        textBox.addView(addressView);
        addView(textBox, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        distanceView = new TextView(context);
        distanceView.setTextSize(12);
        distanceView.setTextColor(0xFF999999);
        addView(distanceView);
    }

    /** Fills the card from classroom; a click on the card goes to listener (null: not clickable). */
    public void setViewDataAtStudent(Classroom classroom, Address studentAddress, View.OnClickListener listener) {
        Address school = classroom == null ? null : classroom.getAddress();
        nameView.setText(classroom == null ? "" : classroom.getName());
        addressView.setText(school == null ? "" : school.getDetail());
        // This checks the text already set, so a null or empty detail, or a null classroom, hides
        // the line instead of leaving a blank gap.
        addressView.setVisibility(TextUtils.isEmpty(addressView.getText()) ? GONE : VISIBLE);
        // Both sides are checked before getValidDistance is called; if either is null or invalid,
        // the distance is an empty string.
        String distance = isCalculatePossible(school) && isCalculatePossible(studentAddress)
                ? getValidDistance(school, studentAddress) : "";
        // The prefix is added only to a non-empty distance, for example "3.2km" becomes "距您3.2km";
        // otherwise the label is cleared.
        distanceView.setText(TextUtils.isEmpty(distance) ? "" : "距您" + distance);
        setOnClickListener(listener);
        // setOnClickListener makes a view clickable even when it is given null, so this line
        // resets clickability to match whether a listener exists.
        setClickable(listener != null);
    }

    /** For a card placed inside another card: no own background or padding. */
    public void setInnerStyle() {
        setBackground(null);
        setPadding(0, 0, 0, 0);
    }

    /** Inner style with a 10dp padding. */
    public void set10dpInnerStyle() {
        setBackground(null);
        int pad = ConfirmDialog.dp(getContext(), 10);
        setPadding(pad, pad, pad, pad);
    }

    /** True when address holds a usable position. */
    public static boolean isCalculatePossible(Address address) {
        return address != null && address.isValid();
    }

    /** The straight distance between the two places, as "850m" or "3.2km". */
    public static String getValidDistance(Address school, Address student) {
        if (!isCalculatePossible(school) || !isCalculatePossible(student)) {
            return "";
        }
        // This is the haversine formula on a sphere of radius 6371000 m; both latitudes and the
        // longitude difference are converted to radians first.
        double lat1 = Math.toRadians(school.getLatitude());
        double lat2 = Math.toRadians(student.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(student.getLongitude() - school.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // min(1, …) keeps asin's argument within range when rounding pushes sqrt(h) slightly above
        // 1.
        double meters = 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
        // Below 1000 m the metres are rounded to a whole number, so 849.6 gives "850m". From 1000
        // m on, one decimal of kilometres is shown, so 3240 gives "3.2km". Locale.US keeps the dot
        // as the decimal separator.
        return meters < 1000 ? Math.round(meters) + "m" : String.format(Locale.US, "%.1fkm", meters / 1000);
    }
}
