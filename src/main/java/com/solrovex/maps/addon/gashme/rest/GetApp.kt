/*
 * Response body of getApp, which Gson parses into a list of App entries.
 */
package com.solrovex.maps.addon.gashme.rest

class GetApp {

    var data = ArrayList<App>()
}
