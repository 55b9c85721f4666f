// Stand-in for Fast Android Networking's com.androidnetworking.common.Priority (not served by any registry):
// the priority a request is built with. OkHttp has no request priorities, so it is only kept on the request.
package com.androidnetworking.common

enum class Priority {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}
