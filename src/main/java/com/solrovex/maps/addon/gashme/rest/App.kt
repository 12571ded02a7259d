/*
 * Describes one listed application; its image getter turns relative paths into full storage URLs.
 */
package com.solrovex.maps.addon.gashme.rest

class App {

    var app_id = ""
    var name = ""
    var image=""
        get() {
            return if (field.startsWith("http")) {
                field
            } else {
                RestApi.PATCH+"/storage/"+field
            }
        }
}
