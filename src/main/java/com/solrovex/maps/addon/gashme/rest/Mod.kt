/*
 * Models one mod with text, a preview resolved to a full URL, image and file attachments, and a
 * download count.
 */
package com.solrovex.maps.addon.gashme.rest

import java.io.Serializable
import kotlin.random.Random

class Mod : BaseModel(), Serializable {

    var name = ""
    var description = ""
    var preview = ""

        get() {
            return if (field.startsWith("http")) {
                field
            } else {
                RestApi.PATCH+"/storage/"+field
            }
        }


    var images = ArrayList<Attach>()
    var files = ArrayList<Attach>()
    // A count of zero is shown as a random value between 1 and 99
    var downloads=0

        get() {
            // The random value is drawn again on each read, so two reads of a zero count can
            // differ.
            return if (field==0){
                Random.nextInt(1,100)
            }else{
                field
            }
        }



}
