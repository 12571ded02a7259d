// Stand-in for the native ad template's partner entry (an ad service's type): it carries nothing here.
package com.google.android.ads.nativetemplates;

public class Partner {
}
