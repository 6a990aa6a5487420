/*
 * Holds a Context for the profile screen's model and adds no methods.
 */
package com.peltaren.uschool.activities.editprofile;

import android.content.Context;

public class ProfileModel implements ProfileContract.Model {

    Context context;

}
