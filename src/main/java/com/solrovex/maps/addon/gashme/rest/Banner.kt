/*
 * Declares an empty BaseModel subtype with no fields of its own.
 */
package com.solrovex.maps.addon.gashme.rest

class Banner:BaseModel() {

}
