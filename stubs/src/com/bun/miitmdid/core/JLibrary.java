// Stand-in for the miit OAID SDK's JLibrary (com.bun.miitmdid.core), not served by the registry: there is no
// security library to load, so nothing is set up.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    public static void InitEntry(Context context) {
    }
}
