// Stand-in for a StartApp ad, an ad service that is not rebuilt here.
package com.startapp.android.publish;

public class Ad {
}
