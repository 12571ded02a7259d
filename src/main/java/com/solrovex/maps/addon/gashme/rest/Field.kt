/*
 * Serializable key and name pair, delivered in lists by the fields endpoint.
 */
package com.solrovex.maps.addon.gashme.rest

import java.io.Serializable

class Field : Serializable {
    var key = ""
    var name = ""
}
