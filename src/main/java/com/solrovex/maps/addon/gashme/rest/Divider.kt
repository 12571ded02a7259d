/*
 * Wraps a single mutable integer h in a BaseModel subtype.
 */
package com.solrovex.maps.addon.gashme.rest

class Divider(var h:Int) : BaseModel() {
}
