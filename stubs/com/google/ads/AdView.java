// Stand-in for the AdMob banner view: only the type, which the game keeps in a field that is never
// given a view.
package com.google.ads;

public class AdView {
}
