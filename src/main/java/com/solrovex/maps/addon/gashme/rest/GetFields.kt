/*
 * Response body of getFields, whose data list holds the returned Field entries.
 */
package com.solrovex.maps.addon.gashme.rest

class GetFields : BaseRest() {

    var data = ArrayList<Field>()

}
