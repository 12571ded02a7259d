/*
 * Models a mod attachment whose file and image getters turn relative paths into full URLs.
 */
package com.solrovex.maps.addon.gashme.rest

import java.io.Serializable

class Attach : BaseModel(), Serializable {

    var file = ""
        get() {
            return if (field.startsWith("http")) {
                field
            } else {
                RestApi.PATCH+field
            }
        }

    var image = ""

        get() {
            return if (field.startsWith("http")) {
                field
            } else {
                RestApi.PATCH+"/storage/"+field
            }
        }

    var download=false

    val name:String
        get() {
        // Takes the text after the last slash of the resolved file, e.g. "a/b.zip" gives "b.zip";
        // with no slash the whole string is kept.
        return file.substring(file.lastIndexOf("/")+1,file.length)
    }

}
