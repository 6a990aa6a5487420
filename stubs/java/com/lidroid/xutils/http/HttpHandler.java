// Stand-in for xUtils' HttpHandler (com.lidroid.xutils): the handle HttpUtils.send returns for a
// request; nothing of the app uses it further.
package com.lidroid.xutils.http;

public class HttpHandler<T> {
}
