/*
 * Declares an open, empty base class extended by several model types here.
 */
package com.solrovex.maps.addon.gashme.rest

open class BaseModel {
}
