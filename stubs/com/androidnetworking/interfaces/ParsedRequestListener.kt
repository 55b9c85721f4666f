// Stand-in for Fast Android Networking's com.androidnetworking.interfaces.ParsedRequestListener (not served by any
// registry): the callback getAsObject delivers to, always on the main thread. The app overrides
// onResponse(response: X?), so the parameter is nullable (an empty answer body arrives as null).
package com.androidnetworking.interfaces

import com.androidnetworking.error.ANError

interface ParsedRequestListener<T> {
    fun onResponse(response: T?)
    fun onError(anError: ANError)
}
