/*
 * Response body of getMods, with the returned Mod entries in data.
 */
package com.solrovex.maps.addon.gashme.rest

class GetMods : BaseRest() {

    var data = ArrayList<Mod>()
}
