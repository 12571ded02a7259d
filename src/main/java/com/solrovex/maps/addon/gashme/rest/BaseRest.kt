package com.solrovex.maps.addon.gashme.rest

/**
 * The "info" part of every answer; status false means the data is not there.
 */
open class BaseRest {
    var info = Info()

    class Info {
        var status = false
    }
}
